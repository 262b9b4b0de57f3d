/*
 * Answers method calls arriving over a channel, with one handler object per channel chosen by
 * handlerId: 0 logs screen views to Firebase Analytics, 1 hands over a place taken from the
 * activity, and any other id serves the main set of platform calls. Most main calls read named
 * arguments from the MethodCall and then either answer the MethodResult at once or start an
 * Android intent, a permission request or a location request. Requests that finish later park the
 * result in a field on MainActivity (exportCallback, pendingResult, cameraCallback or
 * locationPermissionCallback). Each of those calls refuses to start while its field is already
 * set.
 */
package unnamed;

import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import sk.ixrodex.waypoint.MainActivity;

public final class MainChannelHandler implements MethodCallHandler {
    /**
     * Selects which of the three behaviours onMethodCall runs; 0 and 1 are special channels and
     * every other value falls to the default branch.
     */
    public final int handlerId;
    /**
     * Holds the state that outlives a single call: pending results, export data, the PDF WebView,
     * the location listener and the timeout.
     */
    public final MainActivity activity;

    public MainChannelHandler(MainActivity activity, int handlerId) {
        this.handlerId = handlerId;
        this.activity = activity;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodResult result) {
        String screen;
        switch (this.handlerId) {
            case 0:
                // Only "screen" is handled on this channel; any other method name gets
                // notImplemented.
                if (!call.method.equals("screen")) {
                    result.notImplemented();
                    return;
                }
                Object arguments = call.arguments;
                // Non-String arguments become null, which is not in the list below, so nothing is
                // logged but the call still succeeds.
                if (arguments instanceof String) {
                    screen = (String) arguments;
                } else {
                    screen = null;
                }
                // Only these six screen names are logged; any other value, including null, is
                // ignored without an error.
                if (Arrays.asList(new String[]{"search", "news", "saved", "map", "account", "more"}).contains(screen)) {
                    ArrayList apps = new ArrayList();
                    // Copies the registered Firebase app instances while holding FirebaseApp.LOCK,
                    // so the shared map is not read while another thread changes it.
                    synchronized (FirebaseApp.LOCK) {
                        apps.addAll(FirebaseApp.INSTANCES.values());
                    }
                    // Screen views are only logged once a Firebase app exists
                    if (!apps.isEmpty()) {
                        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(this.activity);
                        Bundle bundle = new Bundle();
                        // The event is a screen_view carrying the screen name and a fixed screen
                        // class.
                        bundle.putString("screen_name", screen);
                        bundle.putString("screen_class", "Flutter");
                        MeasurementClient measurement = instance.measurement;
                        measurement.execute(new LogEventTask(measurement, null, "screen_view", bundle, false));
                    }
                }
                // Reached whether or not an event was logged, so a "screen" call gets
                // success(null) even for an unknown screen.
                result.success(null);
                return;
            case 1:
                if (call.method.equals("initialPlace")) {
                    // Replies with the value from takeWidgetPlace without checking it.
                    result.success(this.activity.takeWidgetPlace());
                    return;
                } else {
                    result.notImplemented();
                    return;
                }
            default: {
                MainActivity activity = this.activity;
                String method = call.method;
                // Dispatches on the String hash of the method name; each case repeats the check
                // with equals, so a different name with the same hash breaks out to notImplemented
                // at the end.
                switch (method.hashCode()) {
                    case -2106925323: {
                        if (!method.equals("exportRoute")) {
                            break;
                        }
                        String content = (String) call.argument("content");
                        // A missing content argument counts as empty text.
                        String text = content == null ? "" : content;
                        byte[] bytes = (byte[]) call.argument("bytes");
                        // Rejects when text and bytes are both empty, or when either exceeds
                        // 20,000,000 (characters for text, bytes for bytes); for example content
                        // "" with bytes null gives EXPORT_INVALID, while content "" with a 10-byte
                        // array passes.
                        if (text.length() == 0 && (bytes == null || bytes.length == 0)
                                || (text.length() > 20000000 || (bytes != null ? bytes.length : 0) > 20000000)) {
                            result.error("EXPORT_INVALID",
                                    "Export je pr\u00e1zdny alebo pr\u00edli\u0161 ve\u013ek\u00fd.", null);
                            return;
                        }
                        // The PDF path takes only an exact Boolean true; it renders the text as
                        // HTML and leaves answering the result to PdfExportWebViewClient, without
                        // touching exportCallback or the EXPORT_PENDING check.
                        if (Objects.equals(call.argument("pdf"), Boolean.TRUE)) {
                            WebView previous = activity.webView;
                            // Only one export WebView is kept; the previous one is destroyed
                            // before the field is replaced.
                            if (previous != null) {
                                previous.destroy();
                            }
                            WebView view = new WebView(activity);
                            activity.webView = view;
                            view.setWebViewClient(new PdfExportWebViewClient(activity, result));
                            view.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);
                            return;
                        }
                        // Only one file export may wait for the document picker at a time.
                        if (activity.exportCallback != null) {
                            result.error("EXPORT_PENDING", "Ukladanie s\u00faboru u\u017e prebieha.", null);
                            return;
                        }
                        // The callback and data stay on the activity after this method returns; on
                        // the success path this handler does not answer the result itself.
                        activity.exportCallback = result;
                        // When bytes are given they are written as they are and content is
                        // ignored; otherwise the text is written as UTF-8.
                        if (bytes == null) {
                            bytes = text.getBytes(StandardCharsets.UTF_8);
                        }
                        activity.exportData = bytes;
                        try {
                            Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                            intent.addCategory("android.intent.category.OPENABLE");
                            String mime = (String) call.argument("mime");
                            // Without mime or filename arguments the picker gets
                            // application/octet-stream and the name trasa.gpx.
                            intent.setType(mime == null ? "application/octet-stream" : mime);
                            String filename = (String) call.argument("filename");
                            intent.putExtra("android.intent.extra.TITLE", filename == null ? "trasa.gpx" : filename);
                            // startActivityForResult reports the picker's outcome back to the
                            // activity under exportRequestCode.
                            activity.startActivityForResult(intent, activity.exportRequestCode);
                            return;
                        } catch (Exception e) {
                            // Clearing both fields on failure keeps a later export from being
                            // refused with EXPORT_PENDING.
                            activity.exportCallback = null;
                            activity.exportData = null;
                            result.error("EXPORT_UNAVAILABLE",
                                    "V\u00fdber umiestnenia s\u00faboru nie je dostupn\u00fd.", null);
                            return;
                        }
                    }
                    case -1802064792: {
                        if (!method.equals("sharePlace")) {
                            break;
                        }
                        String url = (String) call.argument("url");
                        String name = (String) call.argument("name");
                        // A missing name becomes empty, so the shared text then starts with a
                        // newline before the URL.
                        if (name == null) {
                            name = "";
                        }
                        // A null, empty or whitespace-only URL skips the share sheet and yields
                        // SHARE_INVALID.
                        if (url != null && !StringsKt.isBlank(url)) {
                            try {
                                Intent intent = new Intent("android.intent.action.SEND");
                                intent.setType("text/plain");
                                intent.putExtra("android.intent.extra.SUBJECT", name);
                                // The body is the name, a newline and the URL, while the subject
                                // carries the name alone.
                                intent.putExtra("android.intent.extra.TEXT", name + "\n" + url);
                                // Wrapping the intent in a chooser shows the system picker instead
                                // of going straight to a default app.
                                activity.startActivity(Intent.createChooser(intent, ""));
                                result.success(null);
                                return;
                            } catch (Exception e) {
                                result.error("SHARE_UNAVAILABLE", "Zdie\u013eanie sa nepodarilo otvori\u0165.", null);
                                return;
                            }
                        }
                        result.error("SHARE_INVALID", "", null);
                        return;
                    }
                    case -1224573026:
                        if (!method.equals("hasLocationPermission")) {
                            break;
                        }
                        result.success(activity.hasLocationPermission());
                        return;
                    case -603780584: {
                        if (!method.equals("getCurrentLocation")) {
                            break;
                        }
                        // Permission is checked first, so no LocationManager call is made without
                        // it.
                        if (!activity.hasLocationPermission()) {
                            result.error("LOCATION_PERMISSION_REQUIRED", "Povo\u013e pr\u00edstup k polohe zariadenia.",
                                    null);
                            return;
                        }
                        // A request still waiting for a fresh fix blocks a second one.
                        if (activity.pendingResult != null) {
                            result.error("LOCATION_PENDING", "", null);
                            return;
                        }
                        Object systemService = activity.getSystemService("location");
                        LocationManager manager = (LocationManager) systemService;
                        try {
                            // getProviders(true) lists only enabled providers, and the loop keeps
                            // just gps and network among them.
                            Iterable<String> providers = manager.getProviders(true);
                            ArrayList<String> candidates = new ArrayList<>();
                            for (String provider : providers) {
                                if (!Objects.equals(provider, "gps") && !Objects.equals(provider, "network")) {
                                    continue;
                                }
                                candidates.add(provider);
                            }
                            ArrayList<Location> lastKnown = new ArrayList<>();
                            int index = 0;
                            int size = candidates.size();
                            while (index < size) {
                                String provider = candidates.get(index);
                                index++;
                                // Providers with no cached fix are skipped.
                                Location lastKnownLocation = manager.getLastKnownLocation(provider);
                                if (lastKnownLocation != null) {
                                    lastKnown.add(lastKnownLocation);
                                }
                            }
                            // Pick the most recent last known fix
                            Iterator<Location> iterator = lastKnown.iterator();
                            Location newest;
                            // Keeps the fix with the largest getTime; on equal times the earlier
                            // one in the list stays. Example: gps at t=1000 and network at t=1500
                            // picks network.
                            if (!iterator.hasNext()) {
                                newest = null;
                            } else {
                                newest = iterator.next();
                                if (iterator.hasNext()) {
                                    long time = newest.getTime();
                                    do {
                                        Location next = iterator.next();
                                        long nextTime = next.getTime();
                                        if (time < nextTime) {
                                            newest = next;
                                            time = nextTime;
                                        }
                                    } while (iterator.hasNext());
                                }
                            }
                            Location location = newest;
                            // A fix older than two minutes is not used
                            if (location == null || System.currentTimeMillis() - location.getTime() >= 120000L) {
                                location = null;
                            }
                            if (location != null) {
                                result.success(activity.locationToMap(location));
                                return;
                            }
                            // An empty Criteria with enabledOnly true asks for any enabled
                            // provider, which need not be gps or network; only when it returns
                            // null does the first candidate serve instead.
                            String bestProvider = manager.getBestProvider(new Criteria(), true);
                            if (bestProvider == null) {
                                bestProvider = (String) CollectionsKt.firstOrNull(candidates);
                                // With neither a best provider nor a candidate, the request ends
                                // with LOCATION_UNAVAILABLE.
                                if (bestProvider == null) {
                                    result.error("LOCATION_UNAVAILABLE", "Poloha zariadenia nie je dostupn\u00e1.", null);
                                    return;
                                }
                            }
                            // The result is parked before updates are requested, so the catch
                            // blocks below can clear it if the request throws.
                            activity.pendingResult = result;
                            LocationTimeout timeout = activity.locationTimeout = new LocationTimeout(activity, manager);
                            // Minimum time 0 and distance 0 ask for every update, delivered on the
                            // main looper to a CurrentLocationListener that gets the same manager
                            // and the activity.
                            manager.requestLocationUpdates(bestProvider, 0L, 0.0F,
                                    activity.currentLocationListener = new CurrentLocationListener(manager, activity),
                                    Looper.getMainLooper());
                            // The timeout is posted on mainHandler 15000 ms after the request
                            // starts, and it holds the same manager as the listener.
                            activity.mainHandler.postDelayed(timeout, 15000L);
                            return;
                        } catch (SecurityException e) {
                            activity.pendingResult = null;
                            result.error("LOCATION_UNAVAILABLE", "Poloha zariadenia nie je dostupn\u00e1.", null);
                            return;
                        } catch (RuntimeException e) {
                            activity.pendingResult = null;
                            result.error("LOCATION_UNAVAILABLE", "Poloha zariadenia nie je dostupn\u00e1.",
                                    e.getMessage());
                            return;
                        }
                    }
                    case -92397622: {
                        if (!method.equals("offlineDirectory")) {
                            break;
                        }
                        // The folder is named offline-places and lives under the app's private
                        // files directory.
                        File directory = new File(activity.getFilesDir(), "offline-places");
                        // exists() short-circuits mkdirs(), so an existing folder is reused and
                        // only a failed creation reports OFFLINE_STORAGE.
                        if (!directory.exists() && !directory.mkdirs()) {
                            result.error("OFFLINE_STORAGE", "Offline \u00falo\u017eisko sa nepodarilo pripravi\u0165.",
                                    null);
                            return;
                        }
                        result.success(directory.getAbsolutePath());
                        return;
                    }
                    case 305771395:
                        if (!method.equals("requestCameraPermission")) {
                            break;
                        }
                        // 0 is PackageManager.PERMISSION_GRANTED, so a camera permission already
                        // granted answers true without a prompt.
                        if (activity.checkSelfPermission("android.permission.CAMERA") == 0) {
                            result.success(Boolean.TRUE);
                            return;
                        }
                        // A second request while the first dialog is open gets PERMISSION_PENDING.
                        if (activity.cameraCallback != null) {
                            result.error("PERMISSION_PENDING", "\u017diados\u0165 o fotoapar\u00e1t u\u017e prebieha.", null);
                            return;
                        }
                        // The callback is stored before the dialog opens; requestPermissions
                        // reports back to the activity under cameraPermissionRequestCode.
                        activity.cameraCallback = result;
                        activity.requestPermissions(new String[]{"android.permission.CAMERA"},
                                activity.cameraPermissionRequestCode);
                        return;
                    case 761637971:
                        if (!method.equals("requestLocationPermission")) {
                            break;
                        }
                        if (activity.hasLocationPermission()) {
                            result.success(Boolean.TRUE);
                            return;
                        }
                        if (activity.locationPermissionCallback != null) {
                            result.error("PERMISSION_PENDING", "\u017diados\u0165 o polohu u\u017e prebieha.", null);
                            return;
                        }
                        activity.locationPermissionCallback = result;
                        // Fine and coarse location are asked for together in one dialog.
                        activity.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION",
                                "android.permission.ACCESS_COARSE_LOCATION"}, activity.locationPermissionRequestCode);
                        return;
                    case 1292819286:
                        if (!method.equals("refreshMapLocation")) {
                            break;
                        }
                        // Replies true right away; it does not wait for requestLocation or report
                        // its outcome.
                        activity.requestLocation();
                        result.success(Boolean.TRUE);
                        return;
                    case 1730560602: {
                        if (!method.equals("openGoogleMaps")) {
                            break;
                        }
                        String travelMode = "driving";
                        // Any Number is accepted and widened to double, so an int 48 arrives as
                        // 48.0; a missing argument leaves the coordinate null.
                        Number latitude = (Number) call.argument("latitude");
                        Double lat;
                        if (latitude != null) {
                            lat = latitude.doubleValue();
                        } else {
                            lat = null;
                        }
                        Number longitude = (Number) call.argument("longitude");
                        Double lng;
                        if (longitude != null) {
                            lng = longitude.doubleValue();
                        } else {
                            lng = null;
                        }
                        // Both coordinates must be present and finite
                        if (lat != null && lng != null && Math.abs(lat.doubleValue()) <= Double.MAX_VALUE
                                && Math.abs(lng.doubleValue()) <= Double.MAX_VALUE) {
                            // Only the exact string "driving" counts; any other or missing mode
                            // selects walking for the web fallback.
                            boolean driving = Objects.equals(call.argument("mode"), "driving");
                            String navigationMode = driving ? "" : "";
                            try {
                                if (!driving) {
                                    travelMode = "walking";
                                }
                                Intent intent = new Intent("android.intent.action.VIEW",
                                        Uri.parse("google.navigation:q=" + lat + "," + lng + "&mode=" + navigationMode))
                                        .setPackage("com.google.android.apps.maps");
                                // resolveActivity returns null when no activity in the Maps
                                // package handles the intent, and then a plain VIEW intent on a
                                // web directions URL opens instead.
                                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                    activity.startActivity(intent);
                                } else {
                                    activity.startActivity(new Intent("android.intent.action.VIEW",
                                            Uri.parse("https://www.google.com/maps/dir/?api=1&destination=" + lat
                                            + "" + lng + "&travelmode=" + travelMode)));
                                }
                                result.success(Boolean.TRUE);
                                return;
                            } catch (Exception e) {
                                result.error("MAPS_UNAVAILABLE", "Google Maps sa nepodarilo otvori\u0165.",
                                        e.getMessage());
                                return;
                            }
                        }
                        // Reached when either coordinate is missing or not finite.
                        result.error("INVALID_DESTINATION", "Cie\u013e nem\u00e1 platn\u00e9 s\u00faradnice.", null);
                        return;
                    }
                    default:
                        break;
                }
                // Reached by every unknown method name and by hash matches whose equals check
                // failed.
                result.notImplemented();
                return;
            }
        }
    }
}
