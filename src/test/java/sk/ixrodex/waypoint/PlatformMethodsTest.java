/*
 * Robolectric tests that drive MainActivity through its messenger on the platform, location and
 * analytics channels. They check answers, started intents and permission requests. Each Answer
 * records whether, how and how often a call was answered. Shadows control location fixes, granted
 * permissions, resolvable intents, content output streams and page loads. Several tests check that
 * a second call made while one is open is refused with a pending code.
 */
package sk.ixrodex.waypoint;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowWebView;

import unnamed.LogEventTask;
import unnamed.Messenger.Answer;
import unnamed.Messenger.Events;

@RunWith(RobolectricTestRunner.class)
public class PlatformMethodsTest {
    /**
     * JUnit builds a new instance for each test, so every test gets a fresh activity and
     * permission state.
     */
    private final MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final ShadowActivity sa = shadowOf(a);
    private final ShadowLocationManager lm = shadowOf((LocationManager) a.getSystemService("location"));

    private Answer call(String method, Object... kv) {
        Map<String, Object> args = new HashMap<>();
        // Arguments come as key, value pairs; keys must be strings, and an odd count throws.
        for (int i = 0; i < kv.length; i += 2) args.put((String) kv[i], kv[i + 1]);
        return a.messenger.invokeMethod(a.PLATFORM_CHANNEL, method, args);
    }

    private void grant(String... permissions) {
        shadowOf(a.getApplication()).grantPermissions(permissions);
    }

    private static Location fix(String provider, long age, double latitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        // The fix's time is set age milliseconds in the past, so 60000 makes it a minute old.
        location.setTime(System.currentTimeMillis() - age);
        return location;
    }

    private static Object latitude(Object map) {
        return ((Map<?, ?>) map).get("latitude");
    }

    @Test
    public void exportRouteWritesPickedDocument() throws Exception {
        // The content is written only once the picker returns a Uri. The character č decodes back
        // only if it was written as UTF-8, and the title defaults to trasa.gpx.
        Answer r = call("exportRoute", "content", "<gpx>\u010d</gpx>", "mime", "application/gpx+xml");
        Intent picker = sa.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        assertEquals("application/gpx+xml", picker.getType());
        assertEquals("trasa.gpx", picker.getStringExtra(Intent.EXTRA_TITLE));
        Uri uri = Uri.parse("content://docs/1");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        shadowOf(a.getContentResolver()).registerOutputStream(uri, out);
        sa.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals("<gpx>\u010d</gpx>", out.toString("UTF-8"));
        assertEquals(true, r.result);
    }

    @Test
    public void exportRouteErrorsAndCancel() {
        assertEquals("EXPORT_INVALID", call("exportRoute").errorCode);
        // A call with neither content nor bytes, or with 20000001 bytes, is refused at once.
        assertEquals("EXPORT_INVALID", call("exportRoute", "bytes", new byte[20000001]).errorCode);
        // With bytes and a filename, the picker asks for a generic binary type.
        Answer r = call("exportRoute", "bytes", new byte[] {1}, "filename", "a.bin");
        Intent picker = sa.getNextStartedActivityForResult().intent;
        assertEquals("application/octet-stream", picker.getType());
        // While a picker is open, another export is refused.
        assertEquals("EXPORT_PENDING", call("exportRoute", "content", "x").errorCode);
        sa.receiveResult(picker, Activity.RESULT_CANCELED, null);
        // Cancelling the picker answers false rather than an error.
        assertEquals(false, r.result);
    }

    @Test
    public void exportRoutePdfPrintsLoadedPage() {
        Answer r = call("exportRoute", "content", "<p>trasa</p>", "pdf", true);
        ShadowWebView view = shadowOf(a.webView);
        assertEquals("<p>trasa</p>", view.getLastLoadDataWithBaseURL().data);
        // The PDF export stays unanswered until the page has loaded.
        assertFalse(r.answered);
        view.getWebViewClient().onPageFinished(a.webView, "about:blank");
        assertEquals(true, r.result);
    }

    @Test
    public void sharePlaceOpensChooser() {
        Answer r = call("sharePlace", "name", "Hrad", "url", "https://x.sk/1");
        Intent send = sa.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps the send intent, whose text is the name, a newline and the URL; the
        // call answers null.
        assertEquals("Hrad\nhttps://x.sk/1", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("success null", r.toString());
    }

    @Test
    public void locationPermissionIsRequestedThenAnswered() {
        assertEquals(false, call("hasLocationPermission").result);
        Answer r = call("requestLocationPermission");
        // The request goes out with the activity's location request code, and the call stays open
        // until the result arrives.
        assertEquals(a.locationPermissionRequestCode, sa.getLastRequestedPermission().requestCode);
        assertEquals("PERMISSION_PENDING", call("requestLocationPermission").errorCode);
        // Coarse access alone is enough for a true answer.
        grant(ACCESS_COARSE_LOCATION);
        a.onRequestPermissionsResult(a.locationPermissionRequestCode, new String[0], new int[0]);
        assertEquals(true, r.result);
        // Once permission is granted, a request answers at once without a dialog.
        assertEquals(true, call("requestLocationPermission").result);
        assertEquals(true, call("hasLocationPermission").result);
    }

    @Test
    public void cameraPermissionIsRequestedThenAnswered() {
        Answer r = call("requestCameraPermission");
        assertEquals("PERMISSION_PENDING", call("requestCameraPermission").errorCode);
        // The answer comes from the granted permissions, not from the empty arrays passed in, so
        // it is false here.
        a.onRequestPermissionsResult(a.cameraPermissionRequestCode, new String[0], new int[0]);
        assertEquals(false, r.result);
        grant(CAMERA);
        assertEquals(true, call("requestCameraPermission").result);
    }

    @Test
    public void currentLocationAnswersNewestRecentFix() {
        grant(ACCESS_FINE_LOCATION);
        lm.setLastKnownLocation("network", fix("network", 60000, 1));
        lm.setLastKnownLocation("gps", fix("gps", 1000, 2));
        // Both fixes are recent, one a minute old and one a second old; the newer one, latitude 2,
        // is answered.
        assertEquals(2.0, latitude(call("getCurrentLocation").result));
    }

    @Test
    public void currentLocationAnswersFirstFixOnce() {
        grant(ACCESS_FINE_LOCATION);
        // With only a 130 s old fix, the call waits for a new one.
        lm.setLastKnownLocation("gps", fix("gps", 130000, 1));
        Answer r = call("getCurrentLocation");
        assertFalse(r.answered);
        lm.simulateLocation(fix("gps", 0, 3));
        // Letting the 15 s timeout pass after the fix checks that the call is answered only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(3.0, latitude(r.result));
        assertEquals(1, r.count);
    }

    @Test
    public void currentLocationErrors() {
        // Without permission the call is refused at once.
        assertEquals("LOCATION_PERMISSION_REQUIRED", call("getCurrentLocation").errorCode);
        grant(ACCESS_FINE_LOCATION);
        Answer r = call("getCurrentLocation");
        assertEquals("LOCATION_PENDING", call("getCurrentLocation").errorCode);
        // With no fix within 15 s, the call is answered once with an error and the listener is
        // removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(1, r.count);
        assertNotNull(r.errorCode);
        assertTrue(lm.getLocationUpdateListeners().isEmpty());
        lm.setLocationEnabled(false);
        // With location turned off, the call is refused at once.
        assertEquals("LOCATION_UNAVAILABLE", call("getCurrentLocation").errorCode);
    }

    @Test
    public void offlineDirectoryIsCreated() {
        File dir = new File((String) call("offlineDirectory").result);
        // The directory sits under the app's files dir and exists after the call.
        assertEquals(new File(a.getFilesDir(), "offline-places"), dir);
        assertTrue(dir.isDirectory());
    }

    @Test
    public void openGoogleMapsStartsNavigation() {
        assertEquals(true, call("openGoogleMaps", "latitude", 48.1, "longitude", 17.1).result);
        // With no navigation app resolvable, a directions https URL is opened.
        assertTrue(sa.getNextStartedActivity().getDataString().startsWith("https://www.google.com/maps/dir/"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.google.android.apps.maps";
        info.activityInfo.name = "Nav";
        Intent nav = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=48.1,17.1&mode=")).setPackage(info.activityInfo.packageName);
        // Once a package resolves the navigation intent, that intent's Uri is started instead.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(nav, info);
        assertEquals(true, call("openGoogleMaps", "latitude", 48.1, "longitude", 17.1, "mode", "driving").result);
        assertEquals(nav.getData(), sa.getNextStartedActivity().getData());
    }

    @Test
    public void refreshMapLocationRestartsStream() {
        grant(ACCESS_FINE_LOCATION);
        Events events = a.messenger.listen(a.LOCATION_CHANNEL, null);
        lm.setLastKnownLocation("gps", fix("gps", 0, 4));
        // The stream's newest event carries the last known fix, latitude 4.
        assertEquals(true, call("refreshMapLocation").result);
        assertEquals(4.0, latitude(events.events.get(events.events.size() - 1)));
    }

    @Test
    public void invalidArgumentsAndUnknownMethod() {
        assertEquals("SHARE_INVALID", call("sharePlace", "url", " ").errorCode);
        assertEquals("SHARE_INVALID", call("sharePlace", "name", "Hrad").errorCode);
        // A missing or infinite longitude is refused.
        assertEquals("INVALID_DESTINATION", call("openGoogleMaps", "latitude", 1.0).errorCode);
        assertEquals("INVALID_DESTINATION",
                call("openGoogleMaps", "latitude", 1.0, "longitude", Double.POSITIVE_INFINITY).errorCode);
        // Unknown methods answer not implemented.
        assertFalse(call("unknown").implemented);
    }

    @Test
    public void screenLogsKnownScreensWhileAnAppIsRegistered() {
        List<LogEventTask> logged = FirebaseAnalytics.getInstance(a).measurement.events;
        int before = logged.size();
        List<String> screens = List.of("search", "news", "saved", "map", "account", "more");
        for (String screen : screens) {
            // Each known screen answers null and logs one screen_view event with the screen name
            // and the class Flutter.
            assertEquals("success null", a.messenger.invokeMethod(a.ANALYTICS_CHANNEL, "screen", screen).toString());
        }
        // An unknown screen name is not logged.
        a.messenger.invokeMethod(a.ANALYTICS_CHANNEL, "screen", "unknown");
        assertEquals(before + 6, logged.size());
        for (int i = 0; i < 6; i++) {
            LogEventTask event = logged.get(before + i);
            assertEquals(List.of("screen_view", screens.get(i), "Flutter"), List.of(event.name,
                    event.params.getString("screen_name"), event.params.getString("screen_class")));
        }
        Map<String, FirebaseApp> apps = new HashMap<>(FirebaseApp.INSTANCES);
        // With no Firebase app registered, the call still succeeds but logs nothing; the apps are
        // restored afterwards so later tests see them.
        FirebaseApp.INSTANCES.clear();
        try {
            assertEquals("success null", a.messenger.invokeMethod(a.ANALYTICS_CHANNEL, "screen", "map").toString());
            assertEquals(before + 6, logged.size());
        } finally {
            FirebaseApp.INSTANCES.putAll(apps);
        }
        // Other analytics methods answer not implemented.
        assertFalse(a.messenger.invokeMethod(a.ANALYTICS_CHANNEL, "other", null).implemented);
    }
}
