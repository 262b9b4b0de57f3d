/*
 * A JobService whose onStartJob hands the work to a new thread running a CallbackRunnable, which
 * gets the stop flag, a fresh BooleanHolder, the saved location and the job parameters. onStopJob
 * only raises that flag. updateWidget fetches and parses on the calling thread, so it must not run
 * on the main thread. It reads the saved location and the API base, asks for up to 12 places, and
 * writes the reduced list to the "nearby-widgets" preferences. The flag is checked once, just
 * before that write.
 */
package sk.ixrodex.waypoint;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.SharedPreferences;
import android.location.Location;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.io.TextStreamsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BooleanHolder;
import unnamed.CallbackRunnable;
import unnamed.NearbyWidgets;

// Fetches the places near the saved location for the nearby-places widgets.
public final class NearbyWidgetJob extends JobService {
    /**
     * Replaced on every start, so a stop reaches only the run started last.
     */
    private AtomicBoolean stopped;

    @Override
    public boolean onStartJob(JobParameters params) {
        stopped = new AtomicBoolean();
        new Thread(new CallbackRunnable(this, stopped, new BooleanHolder(), NearbyWidgets.loadSavedLocation(this), params, 1)).start();
        // Returning true tells the system the work goes on after this method returns.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        stopped.set(true);
        // Returning true asks the scheduler to run the job again later.
        return true;
    }

    // Stores the places around the saved location as the widgets' items; nothing is stored once stopped.
    public void updateWidget(AtomicBoolean stopped) throws IOException, JSONException {
        SharedPreferences sharedPreferences = getSharedPreferences("nearby-widgets", 0);
        Location location = NearbyWidgets.loadSavedLocation(this);
        if (location == null) {
            return;
        }
        // The API's base address ships as a string resource; the "api_url" preference overrides it.
        String base = sharedPreferences.getString("api_url", getString(R.string.nearby_api_url));
        URL url = new URL(base + "places?lat=" + location.getLatitude() + "&lon=" + location.getLongitude() + "&limit=12");
        JSONArray places;
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            places = new JSONArray(TextStreamsKt.readText(reader));
        }
        JSONArray items = new JSONArray();
        for (int i = 0; i < places.length(); i++) {
            JSONObject place = places.getJSONObject(i);
            // A place missing id, name or distance throws JSONException, which ends the update
            // with nothing stored.
            items.put(new JSONObject().put("", place.getInt("id")).put("name", place.getString("name")).put("distance", place.getDouble("distance")));
        }
        if (!stopped.get()) {
            sharedPreferences.edit().putString("items", items.toString()).putLong("items_location_at", location.getTime()).remove("error").apply();
        }
    }
}
