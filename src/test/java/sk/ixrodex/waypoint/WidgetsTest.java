/*
 * Robolectric tests for the nearby-places widgets: status text, colours and place rows at each
 * size, paging, scheduling the refresh job, the auto-refresh alarm, tap targets and image URL
 * normalisation. All widget state lives in the nearby-widgets preferences, so tests seed it there
 * and call refreshAllWidgets to redraw. located() fakes a finished job with places named place-0,
 * place-1 and so on, which shown() counts in the drawn view.
 */
package sk.ixrodex.waypoint;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import java.net.MalformedURLException;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import unnamed.NearbyWidgets;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    static final String FINE = "android.permission.ACCESS_FINE_LOCATION";
    final Application app = RuntimeEnvironment.getApplication();
    final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    final SharedPreferences prefs = app.getSharedPreferences("nearby-widgets", 0);

    /**
     * The provider classes differ in how many places they show per page.
     */
    int widget(Class<? extends unnamed.WidgetProvider> provider) {
        return widgets.createWidget(provider, 0x7f090005);
    }

    String status(int id) {
        return ((TextView) widgets.getViewFor(id).findViewById(0x7f070073)).getText().toString();
    }

    /**
     * Counts rows on the current page, since only place names contain place-.
     */
    int shown(int id) {
        ArrayList<View> out = new ArrayList<>();
        widgets.getViewFor(id).findViewsWithText(out, "place-", View.FIND_VIEWS_WITH_TEXT);
        return out.size();
    }

    void located(int items) throws Exception {
        shadowOf(app).grantPermissions(FINE);
        JSONArray array = new JSONArray();
        for (int i = 0; i < items; i++) {
            // Distances grow by 100 per item, so list order is nearest-first order.
            array.put(new JSONObject().put("", i).put("name", "place-" + i).put("distance", 100 * i));
        }
        // commit() is synchronous, so the redraw that follows reads the new items.
        prefs.edit().putString("latitude", "48.1").putString("longitude", "17.1").putString("items", array.toString()).commit();
        NearbyWidgets.refreshAllWidgets(app);
    }

    static Location at(double latitude) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(17.1);
        return location;
    }

    @Test
    public void widgetsDrawStatusSwatchAndPlacesPerPage() throws Exception {
        int one = widget(NearbyWidget1.class);
        View view = widgets.getViewFor(one);
        assertNotNull(((ImageView) view.findViewById(0x7f07006f)).getDrawable());
        // Default status colour; after the 0xff202020 background below it becomes -1, which is
        // white.
        assertEquals(-16751481, ((TextView) view.findViewById(0x7f070073)).getCurrentTextColor());
        assertEquals(View.VISIBLE, view.findViewById(0x7f07007b).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(0x7f07007f).getVisibility());
        // Status text goes from no permission, to permission but no location, to loading once
        // located, to a stored error, which replaces the loading text.
        assertEquals("Ťukni na ↻ a povoľ polohu.", status(one));
        shadowOf(app).grantPermissions(FINE);
        prefs.edit().putInt("background_" + one, 0xff202020).commit();
        NearbyWidgets.refreshAllWidgets(app);
        assertEquals("Ťukni na ↻ a zisti polohu.", status(one));
        assertEquals(-1, ((TextView) view.findViewById(0x7f070073)).getCurrentTextColor());
        located(0);
        assertEquals("Najbližšie miesta sa načítavajú…", status(one));
        prefs.edit().putString("error", "Chyba").commit();
        NearbyWidgets.refreshAllWidgets(app);
        assertEquals("Chyba", status(one));
        int two = widget(NearbyWidget2.class);
        int six = widget(NearbyWidget6.class);
        // With nine places the status hides and each size shows its first page: 1, 2 and 6 rows.
        located(9);
        assertEquals(View.GONE, view.findViewById(0x7f070073).getVisibility());
        assertEquals(1, shown(one));
        assertEquals(2, shown(two));
        assertEquals(6, shown(six));
    }

    @Test
    public void pageButtonsMoveBetweenPagesAndHideOnOnePage() throws Exception {
        // Eight places on a six-row widget give two pages: six rows, then two.
        located(8);
        int id = widget(NearbyWidget6.class);
        View view = widgets.getViewFor(id);
        ImageView previous = view.findViewById(0x7f07007a);
        ImageView next = view.findViewById(0x7f070076);
        assertEquals(View.VISIBLE, next.getVisibility());
        // On the first page previous is dimmed and disabled rather than hidden.
        assertEquals(85, previous.getImageAlpha());
        assertFalse(previous.isEnabled());
        next.performClick();
        // Idling the looper lets the click be handled and the widget redrawn before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shown(id));
        assertEquals(255, previous.getImageAlpha());
        assertEquals(85, next.getImageAlpha());
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Next on the last page stays put: the stored page is 1, counted from 0.
        assertEquals(1, prefs.getInt("page_" + id, 0));
        previous.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, shown(id));
        // Six places fit one page, so both buttons hide.
        located(6);
        assertEquals(View.GONE, next.getVisibility());
        assertEquals(View.GONE, previous.getVisibility());
    }

    @Test
    public void savingALocationSchedulesTheJobWhenMovedOrStale() {
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        widget(NearbyWidget1.class);
        jobs.cancelAll();
        NearbyWidgets.saveLocation(app, at(48.1));
        // The first saved location schedules the pending job 7410.
        assertNotNull(jobs.getPendingJob(7410));
        jobs.cancelAll();
        // A move of 0.0005° latitude, about 55 m, does not schedule it; 0.001°, about 111 m, does.
        NearbyWidgets.saveLocation(app, at(48.1005));
        assertNull(jobs.getPendingJob(7410));
        NearbyWidgets.saveLocation(app, at(48.101));
        assertNotNull(jobs.getPendingJob(7410));
        jobs.cancelAll();
        // Same spot, but a requested_at ten minutes old counts as stale, so the job is scheduled
        // again.
        prefs.edit().putLong("requested_at", System.currentTimeMillis() - 600000).commit();
        NearbyWidgets.saveLocation(app, at(48.101));
        assertNotNull(jobs.getPendingJob(7410));
    }

    @Test
    public void autoRefreshAsksForPlacesAndArmsTheNextAlarm() {
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        widget(NearbyWidget2.class);
        jobs.cancelAll();
        // Creating the widget armed the alarm; firing it must schedule the job and leave exactly
        // one next alarm.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(jobs.getPendingJob(7410));
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void tapsOpenSettingsPlaceAndTakeALocation() throws Exception {
        located(1);
        int id = widget(NearbyWidget1.class);
        View view = widgets.getViewFor(id);
        // The settings button opens WidgetSettingsActivity with this widget's id.
        view.findViewById(0x7f07007f).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WidgetSettingsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getIntExtra("appWidgetId", 0));
        // A place row opens MainActivity with that place's widget_place_name extra.
        view.findViewById(0x7f070079).performClick();
        intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("place-0", intent.getStringExtra("widget_place_name"));
        // The location button starts WidgetLocationActivity, which saves the next fix and
        // finishes.
        view.findViewById(0x7f07007b).performClick();
        intent = shadowOf(app).getNextStartedActivity();
        WidgetLocationActivity activity = Robolectric.buildActivity(WidgetLocationActivity.class, intent).setup().get();
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(at(48.2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("48.2", prefs.getString("latitude", null));
        assertTrue(activity.isFinishing());
        // With permission denied the activity asks for fine location; an empty result finishes it
        // and the widget is back at the permission text.
        shadowOf(app).denyPermissions(FINE);
        activity = Robolectric.buildActivity(WidgetLocationActivity.class).setup().get();
        assertEquals(FINE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertTrue(activity.isFinishing());
        assertEquals("Ťukni na ↻ a povoľ polohu.", status(id));
    }

    @Test
    public void normalizeImageUrlSetsWidthOnEachBranch() throws Exception {
        // Media URLs keep their path and query minus any width, then get width=160; thumbnail URLs
        // become a lower-cased /media path; a relative string fails URL parsing.
        assertEquals("/api/v1/media/7?a=1&width=160", NearbyWidgets.normalizeImageUrl("https://example.org/api/v1/media/7?width=90&a=1"));
        assertEquals("/media/0a1b2c3d-0000-4000-8000-00000000abcd?width=160", NearbyWidgets.normalizeImageUrl("https://example.org/ImgThumb/0A1B2C3D-0000-4000-8000-00000000ABCD/x.jpg"));
        assertThrows(MalformedURLException.class, () -> NearbyWidgets.normalizeImageUrl("pictures/a.jpg"));
    }
}
