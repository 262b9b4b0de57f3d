/*
 * Keeps the home-screen widgets that list nearby places in step with the device location. The
 * "nearby-widgets" shared preferences hold the state that every method here reads and writes.
 * saveLocation stores each new fix and, after a move of 100 m or once the refresh interval has
 * passed, calls scheduleLocationJob. That method also arms a one-shot refresh alarm, queues a
 * network job under id 7410, and records where and when the request was made. loadItems,
 * loadSavedLocation and the per-widget page, background and error keys feed buildWidgetViews,
 * which refreshAllWidgets calls for every placed instance of each provider, with buildItemViews
 * drawing each place; normalizeImageUrl rewrites image URLs to one thumbnail form.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.RemoteViews;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sk.ixrodex.waypoint.MainActivity;
import sk.ixrodex.waypoint.NearbyWidget1;
import sk.ixrodex.waypoint.NearbyWidget2;
import sk.ixrodex.waypoint.NearbyWidget6;
import sk.ixrodex.waypoint.NearbyWidgetJob;
import sk.ixrodex.waypoint.WidgetLocationActivity;
import sk.ixrodex.waypoint.WidgetRefreshReceiver;
import sk.ixrodex.waypoint.WidgetSettingsActivity;

public abstract class NearbyWidgets {

    // Widget provider class paired with the number of places it shows.
    public static final List<ValuePair> WIDGET_PROVIDERS = Arrays.asList(new ValuePair[]{new ValuePair(NearbyWidget1.class, 1), new ValuePair(NearbyWidget2.class, 2), new ValuePair(NearbyWidget6.class, 6)});

    /**
     * The first choice, 10, equals the default that getRefreshMinutes returns when nothing is
     * stored.
     */
    public static final List<Integer> REFRESH_INTERVALS = Arrays.asList(new Integer[]{10, 15, 30, 60, 120});

    /**
     * The lookup in cancelAutoRefresh and both the lookup and the creation in scheduleAutoRefresh
     * build the same action and request code 7410, so they all address one PendingIntent. A lookup
     * with FLAG_NO_CREATE returns null when none exists.
     */
    public static PendingIntent autoRefreshPendingIntent(Context context, int flags) {
        Intent intent = new Intent(context, WidgetRefreshReceiver.class).setAction("sk.ixrodex.waypoint.AUTO_REFRESH");
        // Always immutable on top of the requested flags.
        return PendingIntent.getBroadcast(context, 7410, intent, flags | 67108864);
    }

    /**
     * Cancelling the PendingIntent as well as the alarm matters: afterwards the no-create lookup
     * in scheduleAutoRefresh returns null, so a new alarm can be armed again.
     */
    public static void cancelAutoRefresh(Context context) {
        // 536870912: look up the existing intent without creating one.
        PendingIntent pendingIntent = autoRefreshPendingIntent(context, 536870912);
        if (pendingIntent != null) {
            context.getSystemService(AlarmManager.class).cancel(pendingIntent);
            pendingIntent.cancel();
        }
    }

    /**
     * Returns the stored place list, or an empty array when no location permission is granted or
     * the stored text is not a JSON array, so callers can read empty as nothing to show.
     */
    public static JSONArray loadItems(Context context) {
        if (!hasLocationPermission(context)) {
            return new JSONArray();
        }
        try {
            return new JSONArray(context.getSharedPreferences("nearby-widgets", 0).getString("items", "[]"));
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    /**
     * Arms at most one alarm. A pending alarm is left alone rather than pushed later, and nothing
     * is armed while no widget is placed.
     */
    public static void scheduleAutoRefresh(Context context) {
        // context.getClass() only forces a NullPointerException when context is null; the same
        // idiom recurs throughout these files.
        context.getClass();
        if (hasAnyWidget(context) && autoRefreshPendingIntent(context, 536870912) == null) {
            // 134217728 is FLAG_UPDATE_CURRENT; the immutable flag is added inside
            // autoRefreshPendingIntent.
            PendingIntent pendingIntent = autoRefreshPendingIntent(context, 134217728);
            if (pendingIntent != null) {
                AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
                // Example: with 15 refresh minutes the alarm fires 900000 ms of elapsed realtime
                // from now; elapsed realtime keeps counting through sleep and wall-clock changes.
                long triggerAt = SystemClock.elapsedRealtime() + (getRefreshMinutes(context) * 60000L);
                // Type 2 is ELAPSED_REALTIME_WAKEUP, and setAndAllowWhileIdle lets the alarm fire
                // during Doze. It fires once and must be armed again to repeat.
                alarmManager.setAndAllowWhileIdle(2, triggerAt, pendingIntent);
            }
        }
    }

    public static boolean hasLocationPermission(Context context) {
        context.getClass();
        // Either coarse or fine location is enough; 0 is PERMISSION_GRANTED.
        return context.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == 0 || context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0;
    }

    /**
     * True as soon as any provider in WIDGET_PROVIDERS has at least one placed instance; the
     * scheduling methods use it to skip work when no widget exists.
     */
    public static boolean hasAnyWidget(Context context) {
        context.getClass();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        List<ValuePair> list = WIDGET_PROVIDERS;
        if (list != null && list.isEmpty()) {
            return false;
        }
        for (ValuePair provider : list) {
            Class cls = (Class) provider.first;
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, (Class<?>) cls));
            appWidgetIds.getClass();
            if (appWidgetIds.length != 0) {
                return true;
            }
        }
        return false;
    }

    // Points the image URL at the media endpoint and asks for a 160 px wide rendition.
    public static String normalizeImageUrl(String url) throws MalformedURLException {
        String result;
        Uri uri = Uri.parse(url);
        // Flags 66 are CASE_INSENSITIVE and UNICODE_CASE. The id must be exactly 36 hex digits or
        // dashes followed by a slash or the end of the path, so a 37-character run does not match.
        Pattern pattern = Pattern.compile("/(?:ImgThumb|Img|media)/([0-9a-f-]{36})(?:/|$)", 66);
        String path = uri.getPath();
        // A URI without a path is matched as an empty string, which never matches.
        if (path == null) {
            path = "";
        }
        Matcher matcher = pattern.matcher(path);
        matcher.getClass();
        RegexMatch match = matcher.find(0) ? new RegexMatch(matcher, path) : null;
        String rawPath = uri.getPath();
        // URLs already on the media API keep their path and query and only take the base scheme
        // and authority.
        if ((rawPath != null ? rawPath : "").startsWith("/api/v1/media/")) {
            Uri base = Uri.parse("");
            result = uri.buildUpon().scheme(base.getScheme()).encodedAuthority(base.getEncodedAuthority()).build().toString();
        } else if (match != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringsKt.trimEnd("", '/'));
            sb.append("/media/");
            if (match.groupList == null) {
                match.groupList = new MatchGroupList(match);
            }
            MatchGroupList groups = (MatchGroupList) match.groupList;
            groups.getClass();
            String mediaId = (String) groups.get(1);
            // Locale.ROOT keeps the lowercasing independent of the device language, so one id
            // always maps to one URL.
            String lowerCase = mediaId.toLowerCase(Locale.ROOT);
            lowerCase.getClass();
            sb.append(lowerCase);
            result = sb.toString();
        } else {
            // Anything else is resolved against the base as a relative or absolute reference; a
            // reference java.net.URL cannot parse throws MalformedURLException to the caller.
            result = new URL(new URL(StringsKt.trimEnd("", '/') + "/"), url).toString();
        }
        String normalized = result;
        normalized.getClass();
        Uri normalizedUri = Uri.parse(normalized);
        // The query is rebuilt without any existing width values, and then width=160 is appended,
        // so the result carries exactly one width; "?width=320&x=1" becomes "?x=1&width=160".
        android.net.Uri.Builder clearQuery = normalizedUri.buildUpon().clearQuery();
        for (String name : normalizedUri.getQueryParameterNames()) {
            if (!Objects.equals(name, "width")) {
                for (String value : normalizedUri.getQueryParameters(name)) {
                    clearQuery.appendQueryParameter(name, value);
                }
            }
        }
        String withWidth = clearQuery.appendQueryParameter("width", "160").build().toString();
        withWidth.getClass();
        return withWidth;
    }

    /**
     * Stores the latest fix and decides whether it is worth fetching places again.
     */
    public static void saveLocation(Context context, Location location) {
        int needsRequest;
        // Both comparisons are false for NaN and for infinities, so such fixes are dropped without
        // touching preferences.
        if (!(Math.abs(location.getLatitude()) <= Double.MAX_VALUE && Math.abs(location.getLongitude()) <= Double.MAX_VALUE)) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("nearby-widgets", 0);
        Location requested = null;
        // The requested point is the one recorded by scheduleLocationJob. If either coordinate is
        // missing or cannot be parsed, requested stays null and a request is made. With no
        // requested_at stored, elapsed time counts from 0 and exceeds any interval.
        String latitudeText = sharedPreferences.getString("requested_latitude", null);
        if (latitudeText != null) {
            Number latitude = StringsKt.toDoubleOrNull(latitudeText);
            if (latitude != null) {
                double latitudeValue = latitude.doubleValue();
                String longitudeText = sharedPreferences.getString("requested_longitude", null);
                if (longitudeText != null) {
                    Number longitude = StringsKt.toDoubleOrNull(longitudeText);
                    if (longitude != null) {
                        double longitudeValue = longitude.doubleValue();
                        requested = new Location("requested");
                        requested.setLatitude(latitudeValue);
                        requested.setLongitude(longitudeValue);
                    }
                }
            }
        }
        // Request fresh places after moving 100 m or once the refresh interval has passed.
        needsRequest = (requested == null || requested.distanceTo(location) >= 100.0f || System.currentTimeMillis() - sharedPreferences.getLong("requested_at", 0L) >= getRefreshMinutes(context) * 60000L) ? 1 : 0;
        // The fix is written before scheduleLocationJob runs so that it records this fix as the
        // requested point; apply() updates the in-memory preferences at once.
        sharedPreferences.edit().putString("latitude", String.valueOf(location.getLatitude())).putString("longitude", String.valueOf(location.getLongitude())).putLong("location_at", location.getTime()).apply();
        if (needsRequest != 0 && hasAnyWidget(context)) {
            scheduleLocationJob(context);
        }
    }

    /**
     * Rebuilds every placed instance of each provider, passing the provider's place count as the
     * size that buildWidgetViews lays out.
     */
    public static void refreshAllWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        for (ValuePair provider : WIDGET_PROVIDERS) {
            Class cls = (Class) provider.first;
            int size = ((Number) provider.second).intValue();
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, (Class<?>) cls));
            appWidgetIds.getClass();
            for (int appWidgetId : appWidgetIds) {
                appWidgetManager.updateAppWidget(appWidgetId, buildWidgetViews(context, size, appWidgetId));
            }
        }
    }

    /**
     * Returns null unless both stored coordinates parse as doubles; the fix time is 0 when
     * location_at was never written.
     */
    public static Location loadSavedLocation(Context context) {
        context.getClass();
        SharedPreferences sharedPreferences = context.getSharedPreferences("nearby-widgets", 0);
        String latitudeText = sharedPreferences.getString("latitude", null);
        if (latitudeText != null) {
            Double latitude = StringsKt.toDoubleOrNull(latitudeText);
            if (latitude != null) {
                double latitudeValue = latitude;
                String longitudeText = sharedPreferences.getString("longitude", null);
                if (longitudeText != null) {
                    Double longitude = StringsKt.toDoubleOrNull(longitudeText);
                    if (longitude != null) {
                        double longitudeValue = longitude;
                        Location location = new Location("widget");
                        location.setLatitude(latitudeValue);
                        location.setLongitude(longitudeValue);
                        location.setTime(sharedPreferences.getLong("location_at", 0L));
                        return location;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Does nothing while no widget is placed. Arming the alarm first keeps the periodic refresh
     * going even when a job is already pending and this call returns early.
     */
    public static void scheduleLocationJob(Context context) {
        context.getClass();
        if (hasAnyWidget(context)) {
            scheduleAutoRefresh(context);
            JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
            // Only one job with id 7410 is queued at a time; a pending job is not replaced, and
            // requested_at then keeps its earlier value.
            if (jobScheduler.getPendingJob(7410) != null) {
                return;
            }
            // Network type 1 is NETWORK_TYPE_ANY and result 1 is RESULT_SUCCESS, so the request is
            // recorded only when the job was accepted.
            if (jobScheduler.schedule(new JobInfo.Builder(7410, new ComponentName(context, NearbyWidgetJob.class)).setRequiredNetworkType(1).build()) == 1) {
                Location savedLocation = loadSavedLocation(context);
                // Without a saved location, putString with null removes the requested coordinates,
                // so the next saveLocation finds no requested point and asks again.
                context.getSharedPreferences("nearby-widgets", 0).edit().putLong("requested_at", System.currentTimeMillis()).putString("requested_latitude", savedLocation != null ? String.valueOf(savedLocation.getLatitude()) : null).putString("requested_longitude", savedLocation != null ? String.valueOf(savedLocation.getLongitude()) : null).apply();
            }
        }
    }

    /**
     * Builds the whole widget for one instance: background swatch, status text, the current page
     * of places and the paging buttons. Any exception, including a JSONException from malformed
     * items, is rethrown unchanged.
     */
    public static RemoteViews buildWidgetViews(Context context, int size, int appWidgetId) {
        try {
            int rows;
            SharedPreferences sharedPreferences = context.getSharedPreferences("nearby-widgets", 0);
            JSONArray items = loadItems(context);
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), 2131296261);
            // Per-widget keys end in the widget id, so each instance keeps its own background and
            // page.
            int background = sharedPreferences.getInt("background_" + appWidgetId, -656900);
            Bitmap swatch = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
            swatch.getClass();
            Paint paint = new Paint(1);
            paint.setColor(background);
            // The colour is painted into a 48 px rounded bitmap; Paint flag 1 turns on
            // anti-aliasing.
            new Canvas(swatch).drawRoundRect(0.0f, 0.0f, 48.0f, 48.0f, 8.0f, 8.0f, paint);
            remoteViews.setImageViewBitmap(2131165295, swatch);
            // White text on dark backgrounds, dark text on light ones.
            int textColor = -1;
            // The background is forced opaque before it is measured, so a translucent colour is
            // judged by its RGB alone.
            if (Color.luminance(-16777216 | background) >= 0.4d) {
                textColor = -16751481;
            }
            remoteViews.setTextColor(2131165299, textColor);
            Intent intent = new Intent(context, (Class<?>) WidgetSettingsActivity.class);
            Uri settingsUri = Uri.parse("ixrodex-widget://settings/" + appWidgetId);
            Intent data = intent.setData(settingsUri);
            Intent settingsIntent = data.putExtra("appWidgetId", appWidgetId);
            settingsIntent.getClass();
            // Flags 201326592 are FLAG_UPDATE_CURRENT and FLAG_IMMUTABLE. The request code and the
            // data both carry the widget id, so each instance opens settings for itself.
            remoteViews.setOnClickPendingIntent(2131165311, PendingIntent.getActivity(context, appWidgetId, settingsIntent, 201326592));
            Intent locationIntent = new Intent(context, (Class<?>) WidgetLocationActivity.class);
            // The location intent is the same for every widget, so all instances share request
            // code 7410 and one PendingIntent.
            PendingIntent activity = PendingIntent.getActivity(context, 7410, locationIntent, 201326592);
            remoteViews.setOnClickPendingIntent(2131165307, activity);
            remoteViews.setOnClickPendingIntent(2131165299, activity);
            // 0 is VISIBLE and 8 is GONE: the status text shows only when there are no places, and
            // the list only when there are some.
            remoteViews.setViewVisibility(2131165299, items.length() == 0 ? 0 : 8);
            remoteViews.setViewVisibility(2131165310, items.length() > 0 ? 0 : 8);
            // Status priority: missing permission first, then no saved location, then the stored
            // error, and a loading message when there is no error.
            String status = !hasLocationPermission(context) ? "Ťukni na \u21bb a povoľ polohu." : loadSavedLocation(context) == null ? "Ťukni na \u21bb a zisti polohu." : sharedPreferences.getString("error", null);
            if (status == null) {
                status = "Najbližšie miesta sa načítavajú\u2026";
            }
            remoteViews.setTextViewText(2131165299, status);
            long itemsLocationAt = sharedPreferences.getLong("items_location_at", 0L);
            String format = new SimpleDateFormat("", new Locale("")).format(new Date(itemsLocationAt));
            // The refresh button's spoken description carries the stored error when there is one,
            // and otherwise the formatted time of the location the places were fetched for.
            String error = sharedPreferences.getString("error", null);
            StringBuilder sb = new StringBuilder("Obnoviť miesta podľa mojej polohy. ");
            sb.append(error == null ? "Poloha ".concat(format) : error);
            remoteViews.setContentDescription(2131165307, sb.toString());
            // Ceiling division: 7 places in a 2-place widget give (7+1)/2 = 4 pages and lastPage
            // 3. With no places pageCount is 0 and lastPage is clamped to 0.
            int pageCount = ((items.length() + size) - 1) / size;
            int lastPage = pageCount - 1;
            if (pageCount - 1 < 0) {
                lastPage = 0;
            }
            // A saved page beyond the list, for example after the list shrank, is clamped to the
            // last page.
            int page = Math.min(sharedPreferences.getInt("page_" + appWidgetId, 0), lastPage);
            // Old children are removed first because addView appends to what is already there.
            remoteViews.removeAllViews(2131165310);
            if (items.length() > 0) {
                RemoteViews content;
                if (size == 1) {
                    // A single-place widget shows the place whose index equals the page; page is
                    // at most lastPage, so the index is in range.
                    JSONObject jsonObject = items.getJSONObject(page);
                    jsonObject.getClass();
                    content = buildItemViews(context, jsonObject);
                } else {
                    RemoteViews grid = new RemoteViews(context.getPackageName(), 2131296263);
                    // Only size 6 gets three rows; every other size, including 2, gets one.
                    if (size == 6) {
                        rows = 3;
                    } else {
                        rows = 1;
                    }
                    // Two places per row.
                    for (int row = 0; row < rows; row++) {
                        RemoteViews rowViews = new RemoteViews(context.getPackageName(), 2131296262);
                        for (int column = 0; column < 2; column++) {
                            // Example: size 6, page 1, row 2, column 1 gives 6+4+1 = 11. Indexes
                            // past the end leave the cell empty, and every row is still added on a
                            // short last page.
                            int index = ((size * page) + (row * 2)) + column;
                            if (index < items.length()) {
                                int cellId = 2131165300;
                                if (column != 0) {
                                    cellId = 2131165308;
                                }
                                JSONObject jsonObject = items.getJSONObject(index);
                                jsonObject.getClass();
                                rowViews.addView(cellId, buildItemViews(context, jsonObject));
                            }
                        }
                        grid.addView(2131165303, rowViews);
                    }
                    content = grid;
                }
                remoteViews.addView(2131165310, content);
            }
            // Finds the provider class for this size so the paging broadcasts reach it; a size not
            // in WIDGET_PROVIDERS throws NoSuchElementException.
            ValuePair provider = null;
            for (ValuePair candidate : WIDGET_PROVIDERS) {
                if (((Number) candidate.second).intValue() == size) {
                    provider = candidate;
                    break;
                }
            }
            if (provider == null) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            Class cls = (Class) provider.first;
            for (ValuePair button : (List<ValuePair>) Arrays.asList(new ValuePair[]{new ValuePair(2131165306, "sk.ixrodex.waypoint.WIDGET_PREVIOUS"), new ValuePair(2131165302, "sk.ixrodex.waypoint.WIDGET_NEXT")})) {
                int viewId = ((Number) button.first).intValue();
                String action = (String) button.second;
                // Next is enabled below the last page and previous above the first; both are
                // hidden when there is only one page.
                boolean enabled = Objects.equals(action, "sk.ixrodex.waypoint.WIDGET_NEXT") ? page < lastPage : page > 0;
                remoteViews.setViewVisibility(viewId, lastPage > 0 ? 0 : 8);
                remoteViews.setBoolean(viewId, "setEnabled", enabled);
                // Disabled buttons are dimmed to alpha 85 out of 255.
                remoteViews.setInt(viewId, "setImageAlpha", enabled ? 255 : 85);
                // The data joins the widget id and the action. The two buttons of one widget, and
                // the buttons of different widgets, therefore get distinct PendingIntents even
                // though they share the widget id as request code.
                Intent pageIntent = new Intent(context, (Class<?>) cls).setAction(action).setData(Uri.parse("" + appWidgetId + "/" + action)).putExtra("appWidgetId", appWidgetId);
                pageIntent.getClass();
                remoteViews.setOnClickPendingIntent(viewId, PendingIntent.getBroadcast(context, appWidgetId, pageIntent, 201326592));
            }
            return remoteViews;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Renders one place cell: the name (a default label when absent), the distance text, the
     * cached image when it can be decoded, and a tap target that opens MainActivity.
     */
    public static RemoteViews buildItemViews(Context context, JSONObject jsonObject) throws JSONException {
        String distanceText;
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), 2131296264);
        String name = jsonObject.optString("name", "Miesto");
        double distance = jsonObject.optDouble("distance", 0.0d);
        // Below 1000 the distance is truncated to whole units, so 999.7 shows as 999; from 1000 up
        // the value is divided by 1000 before formatting.
        if (distance < 1000.0d) {
            distanceText = ((int) distance) + "";
        } else {
            distanceText = String.format(new Locale(""), "", Arrays.copyOf(new Object[]{Double.valueOf(distance / 1000.0d)}, 1));
        }
        remoteViews.setTextViewText(2131165301, name);
        remoteViews.setTextViewText(2131165298, distanceText);
        remoteViews.setContentDescription(2131165305, name + ", " + distanceText + ", otvoriť detail");
        File file = new File(context.getCacheDir(), "widget-" + jsonObject.optInt("") + ".png");
        // A missing file, or one BitmapFactory cannot decode, leaves the image view as the layout
        // defines it.
        if (file.isFile()) {
            String path = file.getPath();
            Bitmap image = BitmapFactory.decodeFile(path);
            if (image != null) {
                remoteViews.setImageViewBitmap(2131165304, image);
            }
        }
        Intent intent = new Intent();
        Uri placeUri = Uri.parse("ixrodex-widget://place/" + jsonObject.getInt(""));
        Intent data = intent.setData(placeUri);
        Intent putExtra = data.putExtra("widget_place_id", jsonObject.getInt("")).putExtra("widget_place_name", name);
        putExtra.getClass();
        // 603979776 is FLAG_ACTIVITY_CLEAR_TOP with FLAG_ACTIVITY_SINGLE_TOP, which brings an
        // existing MainActivity to the front instead of stacking another.
        Intent openIntent = putExtra.setClass(context, MainActivity.class).addFlags(603979776);
        // The integer sent as widget_place_id is also the request code and part of the data. Each
        // place therefore gets its own PendingIntent, and one place's extras do not overwrite
        // another's.
        remoteViews.setOnClickPendingIntent(2131165305, PendingIntent.getActivity(context, jsonObject.getInt(""), openIntent, 201326592));
        return remoteViews;
    }

    /**
     * Returns 10 when no interval was stored; callers multiply by 60000 to get milliseconds.
     */
    public static int getRefreshMinutes(Context context) {
        context.getClass();
        return context.getSharedPreferences("nearby-widgets", 0).getInt("refresh_minutes", 10);
    }
}
