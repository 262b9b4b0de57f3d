/*
 * Robolectric tests for NearbyWidgetJob. Each test starts a local NearbyPlacesServer and seeds the
 * widget preferences with a saved location, its timestamp and the server's URL. It then runs the
 * job and waits for it to finish. widgetAfterJob creates a widget first, so tests can check both
 * the stored items and the redrawn widget, and it asserts that a reschedule is asked for exactly
 * when an error text is stored.
 */
package sk.ixrodex.waypoint;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.SharedPreferences;
import android.location.Location;
import android.widget.TextView;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import unnamed.NearbyPlacesServer;

@RunWith(RobolectricTestRunner.class)
public class WidgetJobTest {
    final Application app = RuntimeEnvironment.getApplication();
    final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    final SharedPreferences prefs = app.getSharedPreferences("nearby-widgets", 0);
    final NearbyPlacesServer server;
    final int port;

    public WidgetJobTest() throws Exception {
        // Port 0 lets the server take any free port; start() returns it and api_url is built from
        // it.
        server = new NearbyPlacesServer(0);
        port = server.start();
        shadowOf(app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
        // commit() writes synchronously so the job reads these values; location_at 1234 is
        // expected back as items_location_at.
        prefs.edit().putString("latitude", "48.1438").putString("longitude", "17.1085").putLong("location_at", 1234)
                .putString("api_url", "http://127.0.0.1:" + port + "/").commit();
    }

    int widgetAfterJob() throws Exception {
        int id = widgets.createWidget(NearbyWidget2.class, 0x7f090005);
        NearbyWidgetJob job = Robolectric.setupService(NearbyWidgetJob.class);
        // A true return means the work goes on asynchronously and ends with jobFinished.
        assertTrue(job.onStartJob(null));
        // Polls up to 500 × 20 ms = 10 s for the job to report it is finished.
        for (int i = 0; i < 500 && !shadowOf(job).getIsJobFinished(); i++) {
            Thread.sleep(20);
        }
        // A stored error must come with a reschedule request, and no error with none.
        assertEquals(prefs.contains("error"), shadowOf(job).getIsRescheduleNeeded());
        return id;
    }

    @Test
    public void jobStoresNearestPlacesThatTheWidgetShows() throws Exception {
        int id = widgetAfterJob();
        // The second test stops the server before the job instead, to make the API unreachable.
        server.stop();
        JSONArray items = new JSONArray(prefs.getString("items", "[]"));
        // The job keeps 12 places.
        assertEquals(12, items.length());
        assertEquals(102, items.getJSONObject(0).getInt(""));
        float[] distance = new float[1];
        // Expected distance uses the same platform formula from the saved location to the first
        // place, within half a metre.
        Location.distanceBetween(48.1438, 17.1085, 48.1439, 17.1087, distance);
        assertEquals(distance[0], items.getJSONObject(0).getDouble("distance"), 0.5);
        // Items must be in ascending distance, nearest first.
        for (int i = 1; i < 12; i++) {
            assertTrue(items.getJSONObject(i - 1).getDouble("distance") <= items.getJSONObject(i).getDouble("distance"));
        }
        assertEquals(1234, prefs.getLong("items_location_at", 0));
        assertFalse(prefs.contains("error"));
        // The widget is redrawn from the stored items, so the nearest place's name shows without
        // another refresh.
        TextView name = widgets.getViewFor(id).findViewById(0x7f070075);
        assertEquals("Stará studňa", name.getText().toString());
    }

    @Test
    public void unreachableApiLeavesErrorTextAndAsksForRetry() throws Exception {
        // Stopping first makes the request fail, which must store the error text, show it on the
        // widget and ask for a retry.
        server.stop();
        int id = widgetAfterJob();
        assertEquals("Miesta sa nepodarilo obnoviť. Ťukni na ↻.", prefs.getString("error", null));
        TextView status = widgets.getViewFor(id).findViewById(0x7f070073);
        assertEquals(prefs.getString("error", null), status.getText().toString());
    }
}
