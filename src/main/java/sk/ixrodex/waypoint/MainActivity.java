/*
 * Runs the platform side of the app. configureChannels connects three method channels and two
 * event streams to handlers that call back into this activity. Rotation-vector sensor events
 * update heading, camera heading and pitch, and each update is merged with the last known location
 * and a destination, then pushed to the compass stream. Location uses two listeners:
 * locationListener, registered by requestLocation and removed by stopLocationUpdates, feeds the
 * location stream; fallbackLocationListener and the GNSS status callback, registered by
 * startLocationUpdates, serve the compass. onResume restarts whichever stream has a sink, and
 * onPause tears the listeners down.
 */
package sk.ixrodex.waypoint;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;
import android.view.WindowManager;
import android.webkit.WebView;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;

import unnamed.ActivityStreamHandler;
import unnamed.ApkInstaller;
import unnamed.BaseActivity;
import unnamed.CurrentLocationListener;
import unnamed.EventChannel;
import unnamed.EventSink;
import unnamed.GnssCallback;
import unnamed.LocationCallback;
import unnamed.LocationTimeout;
import unnamed.MainChannelHandler;
import unnamed.Messenger;
import unnamed.MethodChannel;
import unnamed.MethodResult;
import unnamed.NearbyWidgets;
import unnamed.OpenPlaceResult;
import unnamed.TextureListener;
import unnamed.TextureListenerSet;

public final class MainActivity extends BaseActivity implements SensorEventListener {
    /**
     * Default for the widget place extra and the lower bound for a valid id, so an id of 0 or less
     * means there is no widget place.
     */
    public static final int DEFAULT_VALUE = 0;
    public final String NAVIGATION_CHANNEL = "sk.ixrodex.waypoint/navigation";
    public final String COMPASS_CHANNEL = "sk.ixrodex.waypoint/compass";
    public final String LOCATION_CHANNEL = "sk.ixrodex.waypoint/location";
    public final String PLATFORM_CHANNEL = "sk.ixrodex.waypoint/platform";
    public final String ANALYTICS_CHANNEL = "sk.ixrodex.waypoint/analytics";
    public MethodResult pendingResult;
    public LocationTimeout locationTimeout;
    public CurrentLocationListener currentLocationListener;
    public WebView webView;
    /**
     * Iterated in onResume to re-feed already available surfaces and in onPause to dispose each
     * listener.
     */
    public final TextureListenerSet textureListeners = new TextureListenerSet();
    /**
     * Kept so onNewIntent can call openPlace; it stays null until configureChannels runs, and then
     * openPlace is skipped.
     */
    public MethodChannel navigationChannel;
    /**
     * A null sink means nobody listens; onResume and requestLocation only start work when it is
     * set.
     */
    public EventSink locationEvents;
    /**
     * When null, compass frames are computed but not sent, and compass or location errors are
     * dropped.
     */
    public EventSink compassEvents;
    public SensorManager sensorManager;
    public LocationManager locationManager;
    /**
     * Non-null only while locationListener is registered through requestLocation, so
     * stopLocationUpdates knows which manager to detach from.
     */
    public LocationManager activeLocationManager;
    public Location lastKnownLocation;
    /**
     * While null, sendOrientationUpdate emits nothing, even though sensor events keep updating
     * heading.
     */
    public Location destination;
    /**
     * Magnetic azimuth in degrees, kept in [0, 360) by onSensorChanged; declination is added only
     * when a frame is sent.
     */
    public float heading;
    public double cameraHeading;
    public double cameraPitch;
    public boolean resumed;
    /**
     * Prevents a second GNSS registration on repeated startLocationUpdates calls and tells onPause
     * whether to unregister.
     */
    public boolean gnssCallbackRegistered;
    /**
     * The satellite counts are sent as they are and reset to null in onPause, so a stale count is
     * not reported after resuming.
     */
    public Integer satellitesVisible;
    public Integer satellitesUsed;
    /**
     * Holds a place taken from a new intent until takeWidgetPlace hands it out once.
     */
    public Map<String, Object> pendingPlace;
    public ApkInstaller installer;
    /**
     * Serves requestLocation's multi-provider updates, while fallbackLocationListener below serves
     * startLocationUpdates; the two are removed in different places.
     */
    public final LocationCallback locationListener = new LocationCallback(this, 1);
    public MethodResult locationPermissionCallback;
    /**
     * The three request codes are matched in onRequestPermissionsResult and onActivityResult to
     * find the waiting callback.
     */
    public final int locationPermissionRequestCode = 4107;
    public MethodResult cameraCallback;
    public final int cameraPermissionRequestCode = 4108;
    public MethodResult exportCallback;
    public byte[] exportData;
    public final int exportRequestCode = 4109;
    /**
     * Given to registerGnssStatusCallback so satellite status callbacks run on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final GnssCallback gnssCallback = new GnssCallback(this);
    public final LocationCallback fallbackLocationListener = new LocationCallback(this, 0);

    /**
     * Opens the navigation, platform and analytics channels and the compass and location streams.
     */
    @Override
    public final void configureChannels(Messenger messenger) {
        // Only the navigation channel is stored, because onNewIntent must call into it later.
        this.navigationChannel = new MethodChannel(messenger, NAVIGATION_CHANNEL);
        this.navigationChannel.setMethodCallHandler(new MainChannelHandler(this, 1));
        new MethodChannel(messenger, PLATFORM_CHANNEL).setMethodCallHandler(new MainChannelHandler(this, 2));
        new MethodChannel(messenger, ANALYTICS_CHANNEL).setMethodCallHandler(new MainChannelHandler(this, 0));
        new EventChannel(messenger, COMPASS_CHANNEL).setStreamHandler(new ActivityStreamHandler(this, 0));
        new EventChannel(messenger, LOCATION_CHANNEL).setStreamHandler(new ActivityStreamHandler(this, 1));
    }

    /**
     * Returns a place held from onNewIntent first and clears it so it is delivered once. Otherwise
     * it reads the widget extras and removes them, so a second call returns null. Example:
     * widget_place_id 7 with no name gives {id=7, name=Miesto}; a missing id or 0 gives null.
     */
    public final Map<String, Object> takeWidgetPlace()
    {
        if(this.pendingPlace != null)
        {
            Map<String, Object> place = this.pendingPlace;
            this.pendingPlace = null;
            return place;
        }
        Intent intent = getIntent();
        int placeId = intent == null ? DEFAULT_VALUE : intent.getIntExtra("widget_place_id", DEFAULT_VALUE);
        if(placeId <= DEFAULT_VALUE) return null;
        String placeName = getIntent().getStringExtra("widget_place_name");
        if(placeName == null) placeName = "Miesto";
        getIntent().removeExtra("widget_place_id");
        getIntent().removeExtra("widget_place_name");
        Pair[] returnValue = {new Pair("id", placeId), new Pair("name", placeName)};
        return MapsKt.mapOf(returnValue);
    }
    /**
     * Nothing is sent without a destination. A missing location leaves bearing, relative bearing,
     * distance, accuracy and coordinates null and uses zero declination.
     */
    public final void sendOrientationUpdate()
    {
        Location destination = this.destination;
        if(destination != null)
        {
            Location source = this.lastKnownLocation;
            Number bearing = null;
            if(source != null) bearing = (Number)source.bearingTo(destination);
            float magneticDeclination;
            if(source != null)
            {
                // The declination at the current position and time turns the magnetic heading into
                // a true-north heading.
                magneticDeclination = new GeomagneticField((float)source.getLatitude(), (float)source.getLongitude(), (float)source.getAltitude(), System.currentTimeMillis()).getDeclination();
            }
            else
            {
                magneticDeclination = 0.0f;
            }
            // Java's % keeps the sign of the dividend, so adding 360 and taking % again maps any
            // value into [0, 360). Example: heading 350 plus declination 5 gives 355.
            float trueNorthHeading = (((this.heading + magneticDeclination) % 360.0f) + 360.0f) % 360.0f;
            Float returnValue;
            if(bearing != null)
            {
                // The bearing is relative to where the device points, in [0, 360). Example:
                // bearing 10 and heading 355 give -345 % 360 = -345, then +360 = 15.
                returnValue = (float)((((bearing.floatValue() - trueNorthHeading) % 360.0f) + 360.0f) % 360.0f);
            }
            else
            {
                returnValue = null;
            }
            Float distanceMeters;
            if(source != null) distanceMeters = source.distanceTo(destination);
            else distanceMeters = null;
            EventSink eventSink = this.compassEvents;
            if(eventSink != null)
            {
                // Unlike heading, cameraHeading gets one modulo, which relies on cameraHeading
                // plus declination staying above -360.
                Pair[] returnValue2 = {new Pair("heading", (double)trueNorthHeading), new Pair("cameraHeading", (double)(this.cameraHeading + (double)magneticDeclination + 360.0) % 360.0), new Pair("bearing", bearing != null ? Double.valueOf((((bearing.floatValue() % 360.0f) + 360.0f) % 360.0f)) : null), new Pair("accuracy", source != null && source.hasAccuracy() ? Double.valueOf(source.getAccuracy()) : null), new Pair("satellitesVisible", this.satellitesVisible), new Pair("satellitesUsed", this.satellitesUsed), new Pair("cameraPitch", this.cameraPitch), new Pair("relativeBearing", returnValue != null ? Double.valueOf(returnValue.floatValue()) : null), new Pair("distanceMeters", distanceMeters != null ? Double.valueOf(distanceMeters.floatValue()) : null), new Pair("latitude", source != null ? source.getLatitude() : null), new Pair("longitude", source != null ? source.getLongitude() : null)};
                eventSink.success(MapsKt.mapOf(returnValue2));
            }
        }
    }
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ApkInstaller apkInstaller = this.installer;
        // Request code 4110 resumes a pending installer update. On API 26 and later it fails early
        // when installing from this source is not allowed, and every failure goes to the
        // installer's handleError.
        if(apkInstaller != null && requestCode == 4110) if(apkInstaller.pendingUpdate != null) try
        {
            if(Build.VERSION.SDK_INT >= 26 && !apkInstaller.context.getPackageManager().canRequestPackageInstalls()) throw new IllegalStateException("Inštalácia nebola povolená. Skús aktualizáciu znova a povoľ ju pre Ixrodex.sk.");
            apkInstaller.startInstall();
        } catch(Exception error) {
            apkInstaller.handleError(error);
        }
        if(requestCode == this.exportRequestCode)
        {
            MethodResult result = this.exportCallback;
            if(result != null) try
            {
                try
                {
                    Uri exportUri;
                    if(data != null) exportUri = data.getData();
                    else exportUri = null;
                    // -1 is RESULT_OK; a cancelled picker or a missing URI reports false instead
                    // of an error.
                    if(resultCode != -1 || exportUri == null)
                    {
                        result.success(false);
                        return;
                    }
                    // Write the pending export bytes into the document the user picked.
                    OutputStream output = this.getContentResolver().openOutputStream(exportUri);
                    if(output == null) throw new IOException("No output stream");
                    try
                    {
                        byte[] bytes = this.exportData;
                        // A null exportData writes an empty file rather than failing.
                        output.write(bytes == null ? new byte[0] : bytes);
                    }
                    catch(Throwable closeGroupError)
                    {
                        // The write error is rethrown after closeFinally so the outer catch reports it as
                        // EXPORT_WRITE.
                        CloseableKt.closeFinally(output, closeGroupError);
                        throw closeGroupError;
                    }
                    // The stream is closed before success is reported, so a failure while closing
                    // also ends as EXPORT_WRITE.
                    output.close();
                    result.success(true);
                }
                catch(Exception error)
                {
                    result.error("EXPORT_WRITE", "Súbor sa nepodarilo uložiť.", null);
                }
            } finally
            {
                // Runs on every path, including the early return, so a later export never reuses
                // the old callback or bytes.
                this.exportCallback = null;
                this.exportData = null;
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // getClass() on the parameter throws at once if it is null.
        intent.getClass();
        super.onNewIntent(intent);
        this.setIntent(intent);
        // Clearing first makes takeWidgetPlace read the new intent instead of returning an older
        // held place.
        this.pendingPlace = null;
        Map<String, Object> place = this.takeWidgetPlace();
        if(place != null)
        {
            // The place is held so a later takeWidgetPlace call can still return it;
            // OpenPlaceResult receives the channel's reply.
            this.pendingPlace = place;
            MethodChannel channel = this.navigationChannel;
            if(channel != null)
            {
                channel.invokeMethod("openPlace", place, new OpenPlaceResult(this, place));
            }
        }
    }

    @Override
    public final void onPause() {
        this.resumed = false;
        this.stopLocationUpdates();
        // Each texture listener disposes its surface use; onResume re-feeds those surfaces that
        // are still available.
        for(TextureListener textureListener : (LinkedHashSet<TextureListener>) this.textureListeners.listeners)
        {
            textureListener.dispose();
        }
        SensorManager sensorManager = this.sensorManager;
        if(sensorManager != null) sensorManager.unregisterListener(this);
        LocationManager locationManager = this.locationManager;
        // The compass-side listener and GNSS callback are removed here, because
        // stopLocationUpdates only detaches locationListener.
        if(locationManager != null) locationManager.removeUpdates(this.fallbackLocationListener);
        if(this.gnssCallbackRegistered)
        {
            LocationManager locationManager2 = this.locationManager;
            if(locationManager2 != null) locationManager2.unregisterGnssStatusCallback(this.gnssCallback);
        }
        // Reset even when no manager was set, so the next startLocationUpdates registers the GNSS
        // callback again.
        this.gnssCallbackRegistered = false;
        this.satellitesVisible = null;
        this.satellitesUsed = null;
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissions.getClass();
        grantResults.getClass();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == this.locationPermissionRequestCode)
        {
            MethodResult locationPermissionCallback = this.locationPermissionCallback;
            // Reports the current permission state, fine or coarse, rather than reading
            // grantResults, and clears the callback so it is answered once.
            if(locationPermissionCallback != null) locationPermissionCallback.success((boolean)hasLocationPermission());
            this.locationPermissionCallback = null;
        }
        else
        {
            if(requestCode == this.cameraPermissionRequestCode)
            {
                // 0 is PackageManager.PERMISSION_GRANTED.
                boolean granted = checkSelfPermission("android.permission.CAMERA") == 0;
                MethodResult cameraCallback = this.cameraCallback;
                if(cameraCallback != null) cameraCallback.success((boolean)granted);
                this.cameraCallback = null;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.resumed = true;
        for(TextureListener textureListener : (LinkedHashSet<TextureListener>) this.textureListeners.listeners)
        {
            TextureView textureView = textureListener.view;
            if(textureView.isAvailable())
            {
                SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();
                // Surfaces that stayed available across the pause are handed back directly to the
                // listener with the view's current size.
                if(surfaceTexture != null) textureListener.onSurfaceAvailable(surfaceTexture, textureView.getWidth(), textureView.getHeight());
            }
        }
        // Restarts only the streams that have a listener; requestLocation itself also requires
        // resumed, which is set just above.
        if(this.locationEvents != null) this.requestLocation();
        if(this.compassEvents != null)
        {
            this.startCompass();
            this.startLocationUpdates();
        }
    }
    @Override
    public final void onSensorChanged(SensorEvent event) {
        event.getClass();
        // 11 is Sensor.TYPE_ROTATION_VECTOR; events from other sensors are ignored.
        if(event.sensor.getType() != 11) return;
        float[] rotation = new float[9];
        float[] oriented = new float[9];
        SensorManager.getRotationMatrixFromVector(rotation, event.values);
        Object windowService = this.getSystemService("window");
        windowService.getClass();
        // Remap the device axes so the orientation follows the current display rotation.
        int displayRotation = ((WindowManager)windowService).getDefaultDisplay().getRotation();
        Pair axisMap;
        // Display rotations 1, 2 and 3 are 90, 180 and 270 degrees; each pair remaps the axes so
        // azimuth and pitch follow the screen as the user sees it.
        if(displayRotation == 1) axisMap = new Pair(SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X);
        else if(displayRotation == 2) axisMap = new Pair(SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y);
        else if(displayRotation == 3) axisMap = new Pair(SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X);
        else axisMap = new Pair(SensorManager.AXIS_X, SensorManager.AXIS_Y);
        SensorManager.remapCoordinateSystem(rotation, ((Number)axisMap.getFirst()).intValue(), ((Number)axisMap.getSecond()).intValue(), oriented);
        float[] orientation = new float[3];
        SensorManager.getOrientation(oriented, orientation);
        // Azimuth comes back in radians in [-π, π]; after conversion it is wrapped into [0, 360),
        // so -90 becomes 270.
        this.heading = (((float)Math.toDegrees((double)orientation[0]) % 360.0f) + 360.0f) % 360.0f;
        // Elements 2 and 5 are the east and north parts of the device Z axis in world coordinates;
        // negated, they give the direction the back of the device faces.
        double lookX = -(double)oriented[2];
        double lookY = -(double)oriented[5];
        // Near vertical the horizontal part vanishes and atan2 would be unstable, so below 0.01
        // the previous cameraHeading is kept.
        if(Math.hypot(lookX, lookY) > 0.01) this.cameraHeading = (Math.toDegrees(Math.atan2(lookX, lookY)) + 360.0) % 360.0;
        double forward = -(double)oriented[8];
        // Clamping to [-1, 1] keeps asin from returning NaN when rounding pushes the value
        // slightly past the bounds.
        this.cameraPitch = Math.toDegrees(Math.asin(forward < -1.0 ? -1.0 : forward > 1.0 ? 1.0 : forward));
        this.sendOrientationUpdate();
    }
    /**
     * Either fine or coarse permission counts as location permission.
     */
    public final boolean hasLocationPermission() {
        return checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0 || checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == 0;
    }
    public final Map<String, Object> locationToMap(Location location) {
        // Converting also saves the location through NearbyWidgets as a side effect, so every fix
        // sent on the location stream is stored there.
        NearbyWidgets.saveLocation(this, location);
        Pair[] returnValue = {new Pair("latitude", location.getLatitude()), new Pair("longitude", location.getLongitude()), new Pair("accuracy", (double)location.getAccuracy())};
        return MapsKt.mapOf(returnValue);
    }

    public final void startCompass() {
        Object sensorService = this.getSystemService("sensor");
        sensorService.getClass();
        SensorManager sensorManager = (SensorManager)sensorService;
        this.sensorManager = sensorManager;
        Sensor sensor = sensorManager.getDefaultSensor(11);
        if(sensor == null)
        {
            EventSink eventSink = this.compassEvents;
            // Without a rotation vector sensor the compass stream gets an error and no listener is
            // registered.
            if(eventSink != null) eventSink.error("COMPASS_UNAVAILABLE", "Toto zariadenie nemá dostupný kompas.");
            return;
        }
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    public final void startLocationUpdates() {
        // Provider order: gps (fine permission only), then network, then whatever firstOrNull returns
        // from the enabled providers. If none is found, it returns silently.
        if(!this.hasLocationPermission()) return;
        Object locationService = this.getSystemService("location");
        locationService.getClass();
        LocationManager locationManager = (LocationManager)locationService;
        this.locationManager = locationManager;
        try
        {
            boolean canUseFineLocation = checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0;
            String provider;
            if(canUseFineLocation && locationManager.isProviderEnabled("gps")) provider = "gps";
            else if(locationManager.isProviderEnabled("network")) provider = "network";
            else
            {
                List<String> providers = locationManager.getProviders(true);
                providers.getClass();
                provider = (String) CollectionsKt.firstOrNull(providers);
            }
            // With no enabled provider it returns without an event on the compass stream.
            if(provider == null) return;
            this.lastKnownLocation = locationManager.getLastKnownLocation(provider);
            // The GNSS status callback needs fine permission; the flag keeps the value
            // registerGnssStatusCallback returned, so a failed registration is retried later.
            if(canUseFineLocation && !this.gnssCallbackRegistered) this.gnssCallbackRegistered = locationManager.registerGnssStatusCallback(this.gnssCallback, this.mainHandler);
            // Updates arrive at most every 1000 ms and only after moving 2 m.
            locationManager.requestLocationUpdates(provider, 1000L, 2.0f, this.fallbackLocationListener);
            // Sends a frame at once so the compass has the last known location before the first
            // update arrives.
            this.sendOrientationUpdate();
        } catch(SecurityException unused) {
            EventSink eventSink = this.compassEvents;
            if(eventSink != null) eventSink.error("LOCATION_UNAVAILABLE", "Poloha nie je dostupná.");
        }
    }

    /**
     * Does nothing unless the activity is resumed and the location stream has a sink; each error
     * path reports through that sink.
     */
    public final void requestLocation() {
        EventSink result = this.locationEvents;
        if(!this.resumed || result == null) return;
        if(!this.hasLocationPermission())
        {
            this.stopLocationUpdates();
            result.error("LOCATION_PERMISSION_REQUIRED", "Povoľ prístup k polohe zariadenia.");
            return;
        }
        Object locationService = this.getSystemService("location");
        locationService.getClass();
        LocationManager systemLocationManager = (LocationManager)locationService;
        boolean canUseFineLocation = false;
        try
        {
            canUseFineLocation = checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0;
            Iterable<String> allowedProviders = systemLocationManager.getProviders(true);
            allowedProviders.getClass();
            ArrayList<String> providers = new ArrayList<String>();
            // Only network, plus gps when fine permission is held, are used; every other enabled
            // provider is skipped.
            for(String provider : allowedProviders) if(Objects.equals(provider, "network") || (canUseFineLocation && Objects.equals(provider, "gps"))) providers.add(provider);
            if(providers.isEmpty())
            {
                result.error("LOCATION_DISABLED", "Zapni polohu zariadenia a skús to znova.");
                return;
            }
            // Removes an earlier registration before registering again, so repeated calls never
            // stack duplicate updates.
            this.stopLocationUpdates();
            this.activeLocationManager = systemLocationManager;
            ArrayList<Location> recentLocations = new ArrayList<Location>();
            for(String provider : providers)
            {
                Location lastKnown = systemLocationManager.getLastKnownLocation(provider);
                if(lastKnown != null) recentLocations.add(lastKnown);
            }
            // Only fixes from the last two minutes are considered; the most accurate one is sent first.
            ArrayList<Location> recentLocations2 = new ArrayList<Location>();
            for(Location location : recentLocations)
            {
                long age = System.currentTimeMillis() - location.getTime();
                // The accepted age range is 0 to 120000 ms inclusive; fixes with future timestamps
                // are dropped.
                if(0L <= age && age < 120001L) recentLocations2.add(location);
            }
            Iterator<Location> iterator = recentLocations2.iterator();
            Location accurateLastKnownLocation;
            if(!iterator.hasNext()) accurateLastKnownLocation = null;
            else
            {
                accurateLastKnownLocation = iterator.next();
                if(iterator.hasNext())
                {
                    float leastAccuracy = accurateLastKnownLocation.getAccuracy();
                    do
                    {
                        Location next = iterator.next();
                        float nextAccuracy = next.getAccuracy();
                        // Keeps the fix with the smallest accuracy radius, and on ties the earlier
                        // one. Example: 25 m, 8 m and 8 m select the first 8 m fix.
                        if(Float.compare(leastAccuracy, nextAccuracy) > 0)
                        {
                            accurateLastKnownLocation = next;
                            leastAccuracy = nextAccuracy;
                        }
                    }
                    while(iterator.hasNext());
                }
            }
            // When no recent fix exists nothing is sent now, and the first event comes from the
            // updates below.
            if(accurateLastKnownLocation != null) result.success(this.locationToMap(accurateLastKnownLocation));
            int providerIndex = 0;
            int providerCount = providers.size();
            while(providerIndex < providerCount)
            {
                // Each provider reports every 5000 ms with no minimum distance, on the main
                // looper.
                systemLocationManager.requestLocationUpdates(providers.get(providerIndex), 5000L, 0.0f, this.locationListener, Looper.getMainLooper());
                providerIndex = providerIndex + 1;
            }
        } catch(SecurityException unused) {
            this.stopLocationUpdates();
            result.error("LOCATION_PERMISSION_REQUIRED", "Povoľ prístup k polohe zariadenia.");
        } catch(RuntimeException unused2) {
            this.stopLocationUpdates();
            result.error("LOCATION_UNAVAILABLE", "Poloha zariadenia nie je dostupná.");
        }
    }

    /**
     * Only locationListener is removed here; the compass-side listener is removed in onPause.
     */
    public final void stopLocationUpdates() {
        LocationManager manager = this.activeLocationManager;
        if(manager != null) manager.removeUpdates(this.locationListener);
        this.activeLocationManager = null;
    }

}
