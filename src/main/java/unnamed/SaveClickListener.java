/*
 * Reads the chosen interval and colour from WidgetSettingsActivity, writes both to the
 * "nearby-widgets" preferences, and touches the alarm only when the interval really changed.
 */
package unnamed;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import java.util.List;

import sk.ixrodex.waypoint.WidgetSettingsActivity;

/**
 * "Uložiť": stores the widget's background and the shared refresh interval, re-arms the auto
 * refresh when the interval changed, redraws every widget and closes with RESULT_OK.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final WidgetSettingsActivity activity;
    public final int appWidgetId;
    public final List<Integer> refreshIntervals;

    public SaveClickListener(WidgetSettingsActivity activity, int appWidgetId, List<Integer> refreshIntervals) {
        this.activity = activity;
        this.appWidgetId = appWidgetId;
        this.refreshIntervals = refreshIntervals;
    }

    @Override
    public final void onClick(View view) {
        // The spinner position indexes refreshIntervals, so both must list the intervals in the
        // same order.
        int minutes = refreshIntervals.get(activity.refreshSpinner.getSelectedItemPosition());
        // Read before the edit below is applied, so the old interval is the one compared.
        boolean intervalChanged = minutes != NearbyWidgets.getRefreshMinutes(activity);
        // The background key carries the widget id, while refresh_minutes is a single value for
        // all widgets.
        activity.getSharedPreferences("nearby-widgets", 0).edit()
                .putInt("background_" + appWidgetId, activity.getSelectedColor())
                .putInt("refresh_minutes", minutes)
                .apply();
        if (intervalChanged) {
            // The pending alarm was set with the old interval; drop it so the next one uses the new.
            NearbyWidgets.cancelAutoRefresh(activity);
            NearbyWidgets.scheduleAutoRefresh(activity);
        }
        NearbyWidgets.refreshAllWidgets(activity);
        // The result carries the widget id, as a widget configuration screen must return it.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
        activity.finish();
    }
}
