/*
 * The location-stream kind forwards each fix as a map and keeps no state. The compass kind keeps
 * only the newest fix and recomputes the orientation.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;

import sk.ixrodex.waypoint.MainActivity;

/** MainActivity's location listeners: kind 1 feeds the location stream, kind 0 the compass. */
public final class LocationCallback implements LocationListener {
    public final MainActivity activity;
    public final int kind;

    public LocationCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onLocationChanged(Location location) {
        if (this.kind == 1) {
            EventSink events = activity.locationEvents;
            // After the stream is cancelled the sink is null and the fix is dropped.
            if (events != null) events.success(activity.locationToMap(location));
            return;
        }
        activity.lastKnownLocation = location;
        activity.sendOrientationUpdate();
    }
}
