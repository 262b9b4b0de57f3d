/*
 * Works with LocationTimeout through three MainActivity fields: pendingResult,
 * currentLocationListener and locationTimeout. Whichever of the two runs first clears all three,
 * so the other finds itself stale and does nothing.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import sk.ixrodex.waypoint.MainActivity;

/**
 * The one-shot listener of getCurrentLocation: the first fix answers the pending call and removes
 * the listener and the timeout.
 */
public final class CurrentLocationListener implements LocationListener {
    public final LocationManager manager;
    public final MainActivity activity;

    public CurrentLocationListener(LocationManager manager, MainActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Removed before any check, so even a stale listener stops receiving fixes.
        manager.removeUpdates(this);
        MethodResult result = activity.pendingResult;
        // A listener replaced by a newer call, or one whose call already timed out, returns
        // without answering.
        if (activity.currentLocationListener != this || result == null) {
            return;
        }
        activity.mainHandler.removeCallbacks(activity.locationTimeout);
        activity.pendingResult = null;
        activity.locationTimeout = null;
        activity.currentLocationListener = null;
        result.success(activity.locationToMap(location));
    }
}
