/*
 * Only a successful answer clears the pending place; errors and not-implemented leave it, so
 * initialPlace can still return it.
 */
package unnamed;

import java.util.Map;

import sk.ixrodex.waypoint.MainActivity;

/** The Dart side's answer to openPlace: once it has the place, initialPlace no longer returns it. */
public final class OpenPlaceResult implements MethodResult {
    public final MainActivity activity;
    public final Map<String, Object> place;

    public OpenPlaceResult(MainActivity activity, Map<String, Object> place) {
        this.activity = activity;
        this.place = place;
    }

    @Override
    public final void success(Object result) {
        // Compared by identity, so a newer place stored in the meantime is kept.
        if (activity.pendingPlace == place) activity.pendingPlace = null;
    }

    @Override
    public final void error(String code, String message, Object details) {
    }

    @Override
    public final void notImplemented() {
    }
}
