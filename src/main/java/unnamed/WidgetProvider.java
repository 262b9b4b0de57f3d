/*
 * Each subclass is one widget size, looked up by class in NearbyWidgets.WIDGET_PROVIDERS. An
 * update rebuilds every widget and schedules the location job. The page buttons move a per-widget
 * page kept in preferences, and the alarm is cancelled once no widget of any size is left.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

// Base of the nearby-places widget providers; the subclass sets how many places a page shows.
public abstract class WidgetProvider extends AppWidgetProvider {

    private int size() {
        int size = 1;
        for (ValuePair provider : NearbyWidgets.WIDGET_PROVIDERS) {
            // A class missing from the table gets a page size of 1; with several matches, the last
            // one wins.
            if (provider.first == getClass()) {
                size = ((Number) provider.second).intValue();
            }
        }
        return size;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, NearbyWidgets.buildWidgetViews(context, size(), appWidgetId));
        }
        NearbyWidgets.scheduleLocationJob(context);
    }

    // The previous / next buttons move this widget's page by one within its pages.
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        int step = "sk.ixrodex.waypoint.WIDGET_NEXT".equals(action) ? 1 : "sk.ixrodex.waypoint.WIDGET_PREVIOUS".equals(action) ? -1 : 0;
        if (step == 0) {
            return;
        }
        int appWidgetId = intent.getIntExtra("appWidgetId", 0);
        int size = size();
        // The number of pages minus one: 12 items at 5 a page give (12 + 4) / 5 - 1 = 2, and no
        // items give -1, so no page passes the check below.
        int lastPage = (NearbyWidgets.loadItems(context).length() + size - 1) / size - 1;
        SharedPreferences sharedPreferences = context.getSharedPreferences("nearby-widgets", 0);
        // A stored page beyond the last is pulled back first. A stored 5 with last page 2 goes to
        // 1 on previous, and next is refused.
        int page = Math.min(sharedPreferences.getInt("page_" + appWidgetId, 0), lastPage) + step;
        if (page >= 0 && page <= lastPage) {
            sharedPreferences.edit().putInt("page_" + appWidgetId, page).apply();
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, NearbyWidgets.buildWidgetViews(context, size, appWidgetId));
        }
    }

    @Override
    public void onDisabled(Context context) {
        if (!NearbyWidgets.hasAnyWidget(context)) {
            NearbyWidgets.cancelAutoRefresh(context);
        }
    }
}
