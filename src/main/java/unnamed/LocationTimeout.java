/*
 * Holds the manager only so it can remove the listener registered for the same call.
 */
package unnamed;

import android.location.LocationManager;

import sk.ixrodex.waypoint.MainActivity;

/**
 * The 15 s timeout of getCurrentLocation: without a fix by then, the listener is removed and the
 * pending call is answered with an error.
 */
public final class LocationTimeout implements Runnable {
    public final MainActivity activity;
    public final LocationManager manager;

    public LocationTimeout(MainActivity activity, LocationManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public final void run() {
        MethodResult result = activity.pendingResult;
        // A timeout from an earlier call, or one left over after a fix already answered, finds
        // itself no longer current and does nothing.
        if (activity.locationTimeout != this || result == null) {
            return;
        }
        // The listener is removed before the fields are cleared, since that field is the only
        // reference to it here.
        manager.removeUpdates(activity.currentLocationListener);
        activity.pendingResult = null;
        activity.locationTimeout = null;
        activity.currentLocationListener = null;
        result.error("LOCATION_TIMEOUT", "Poloha zariadenia nie je dostupn\u00e1.", null);
    }
}
