/*
 * Reacts only to the auto refresh action and ignores every other broadcast delivered here; on each
 * alarm the fired alarm is cancelled first and the location job scheduled second.
 */
package sk.ixrodex.waypoint;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.NearbyWidgets;

// The auto refresh alarm: asks for fresh places and arms the next alarm.
public final class WidgetRefreshReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("sk.ixrodex.waypoint.AUTO_REFRESH".equals(intent.getAction())) {
            // The fired alarm's intent still exists; dropping it lets the next alarm be armed.
            NearbyWidgets.cancelAutoRefresh(context);
            NearbyWidgets.scheduleLocationJob(context);
        }
    }
}
