package unnamed;

import android.location.LocationManager;

import sk.ixrodex.waypoint.MainActivity;

/**
 * The 15 s timeout of getCurrentLocation: without a fix by then, the listener is removed and the
 * pending call is answered with an error.
 */
public final class Helper implements Runnable {
    public final MainActivity activity;
    public final LocationManager manager;

    public Helper(MainActivity activity, LocationManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public final void run() {
        MethodResult result = activity.pendingResult;
        if (activity.helper != this || result == null) {
            return;
        }
        manager.removeUpdates(activity.eventHelper);
        activity.pendingResult = null;
        activity.helper = null;
        activity.eventHelper = null;
        result.error("LOCATION_TIMEOUT", "Poloha zariadenia nie je dostupn\u00e1.", null);
    }
}
