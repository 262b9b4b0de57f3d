/*
 * Every status change overwrites the two counts on MainActivity and pushes an orientation update
 * at once.
 */
package unnamed;

import android.location.GnssStatus;

import sk.ixrodex.waypoint.MainActivity;

/** Counts the visible satellites and those used in the fix for the compass stream. */
public final class GnssCallback extends GnssStatus.Callback {
    public final MainActivity activity;

    public GnssCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSatelliteStatusChanged(GnssStatus status) {
        int count = status.getSatelliteCount();
        int used = 0;
        // usedInFix is asked for each index from 0 to count minus 1, so the used count never
        // exceeds the visible count.
        for (int i = 0; i < count; i++) if (status.usedInFix(i)) used++;
        activity.satellitesVisible = count;
        activity.satellitesUsed = used;
        activity.sendOrientationUpdate();
    }
}
