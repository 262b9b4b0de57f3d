/*
 * Robolectric tests for the compass and location event streams, driven by listen and cancel on the
 * messenger while the shadow sensor and location managers inject rotation vectors, GNSS status and
 * fixes. start() grants permissions before launch, then keeps the controller and both shadow
 * managers for later injection. Compass events are checked against values the test computes from
 * the same source fix, a fixed destination and the magnetic declination. The location tests check
 * which cached fix is sent first, that updates are saved for the widgets, and that pause and
 * resume stop and restart only the streams still listened to.
 */
package sk.ixrodex.waypoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import unnamed.Messenger;

/** The compass and location streams, run through the messenger with Robolectric's sensors and providers. */
@RunWith(RobolectricTestRunner.class)
public class StreamsTest {
    /**
     * Granting just this permission is what the tests use as a permitted, locatable app.
     */
    static final String FINE = "android.permission.ACCESS_FINE_LOCATION";
    ActivityController<MainActivity> c;
    MainActivity a;
    ShadowSensorManager sensors;
    ShadowLocationManager locations;

    /**
     * Permissions are granted before launch so the activity sees them from its first lifecycle
     * step.
     */
    void start(String... granted) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        c = StartTest.start(StartTest.launcher());
        a = c.get();
        // Shadows of the activity's own managers, so sensors and providers added through them are
        // the ones it uses.
        sensors = shadowOf((SensorManager) a.getSystemService("sensor"));
        locations = shadowOf((LocationManager) a.getSystemService("location"));
    }

    /**
     * Longitude is always 17.1 and the timestamp lies age milliseconds in the past; the location
     * test uses 1000 and 121000 to make a cached fix recent or old.
     */
    static Location fix(String provider, double latitude, float accuracy, long age) {
        Location fix = new Location(provider);
        fix.setLatitude(latitude);
        fix.setLongitude(17.1);
        fix.setAccuracy(accuracy);
        fix.setTime(System.currentTimeMillis() - age);
        return fix;
    }

    Messenger.Events listen(String channel) {
        // Destination 48.16, 17.12; the compass test rebuilds the same point to compute the
        // expected bearing and distance.
        return a.messenger.listen(channel, Map.of("latitude", 48.16, "longitude", 17.12));
    }

    void addSensor() {
        // The sensor can be added after start, because the compass looks for it when a stream is
        // listened to, as the no-sensor test shows.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR));
    }

    /** Device tilted 60° up from flat, turned 30° clockwise from north. */
    void rotate() {
        // The quaternion is a rotation of 2·z = -30° about Z after 2·x = 60° about X, written in
        // the x, y, z, w order rotation-vector events carry.
        double z = Math.toRadians(-15), x = Math.toRadians(30);
        float[] q = {(float) (Math.cos(z) * Math.sin(x)), (float) (Math.sin(z) * Math.sin(x)),
                (float) (Math.sin(z) * Math.cos(x)), (float) (Math.cos(z) * Math.cos(x))};
        // Delivered synchronously to registered listeners, so the stream has its new event before
        // the next line runs.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getSensorList(Sensor.TYPE_ROTATION_VECTOR).get(0)).setValues(q).build());
    }

    /**
     * Streams keep every event; the tests only look at the newest.
     */
    static Object last(Messenger.Events events) {
        return events.events.get(events.events.size() - 1);
    }

    @Test
    public void compassSendsHeadingBearingAndDistanceToDestination() {
        start(FINE);
        addSensor();
        Location source = fix("gps", 48.15, 4f, 0);
        locations.setLastKnownLocation("gps", source);
        Messenger.Events events = listen(a.COMPASS_CHANNEL);
        rotate();
        // Two satellites are visible and only the first has the used-in-fix flag, giving
        // satellitesVisible 2 and satellitesUsed 1.
        locations.simulateGnssStatus(new GnssStatus.Builder().addSatellite(1, 5, 30, 40, 50, true, true, true, false, 0, false, 0)
                .addSatellite(1, 6, 30, 40, 50, true, true, false, false, 0, false, 0).build());
        // Idling the main looper lets the GNSS callback run before the event is read.
        shadowOf(Looper.getMainLooper()).idle();
        Map<?, ?> event = (Map<?, ?>) last(events);
        Location destination = new Location("destination");
        destination.setLatitude(48.16);
        destination.setLongitude(17.12);
        // Expected heading is the 30° turn plus the declination at the source fix; a declination
        // of 5° would give 35°.
        double declination = new GeomagneticField(48.15f, 17.1f, 0, System.currentTimeMillis()).getDeclination();
        double bearing = source.bearingTo(destination);
        assertEquals(30 + declination, (Double) event.get("heading"), 0.01);
        assertEquals(30 + declination, (Double) event.get("cameraHeading"), 0.01);
        // The 60° tilt from flat shows up as a camera pitch of -30.
        assertEquals(-30, (Double) event.get("cameraPitch"), 0.01);
        assertEquals((bearing + 360) % 360, (Double) event.get("bearing"), 0.01);
        // Relative bearing is bearing minus heading, wrapped into 0..360; bearing 40 with heading
        // 35 gives (40 - 35 + 360) % 360 = 5.
        assertEquals((bearing - 30 - declination + 360) % 360, (Double) event.get("relativeBearing"), 0.01);
        assertEquals(source.distanceTo(destination), (Double) event.get("distanceMeters"), 0.01);
        // List equality also compares types: accuracy must be a double and the satellite counts
        // integers.
        assertEquals(List.of(4.0, 2, 1, 48.15, 17.1), List.of(event.get("accuracy"), event.get("satellitesVisible"),
                event.get("satellitesUsed"), event.get("latitude"), event.get("longitude")));
    }

    @Test
    public void compassWithoutSensorOrFixAndInLandscape() {
        start();
        // With no rotation vector sensor the listen fails at once with a single error.
        assertEquals(List.of("COMPASS_UNAVAILABLE"), listen(a.COMPASS_CHANNEL).errors);
        addSensor();
        Messenger.Events events = listen(a.COMPASS_CHANNEL);
        rotate();
        Map<?, ?> event = (Map<?, ?>) last(events);
        // Without a fix no declination is added, so the heading is the raw 30°.
        assertEquals(30, (Double) event.get("heading"), 0.01);
        // Every value that needs a position is absent when there is no fix.
        for (String key : new String[] {"bearing", "relativeBearing", "distanceMeters", "accuracy", "latitude", "longitude"}) {
            assertNull(key, event.get(key));
        }
        // Rotation 1 is a 90° display turn; the same pose then reads 30 + 90 = 120, since the
        // heading follows the screen.
        shadowOf(a.getWindowManager().getDefaultDisplay()).setRotation(1);
        rotate();
        assertEquals(120, (Double) ((Map<?, ?>) last(events)).get("heading"), 0.01);
        a.messenger.cancel(a.COMPASS_CHANNEL, null);
        // Cancelling must unregister the activity itself as a sensor listener.
        assertFalse(sensors.hasListener(a));
    }

    @Test
    public void locationStreamSendsBestRecentFixThenUpdates() {
        start(FINE);
        // Network is enabled so both providers can offer a cached fix.
        locations.setProviderEnabled("network", true);
        locations.setLastKnownLocation("gps", fix("gps", 48.1, 30f, 1000));
        locations.setLastKnownLocation("network", fix("network", 48.2, 10f, 1000));
        // Both cached fixes are 1 s old, and the first listen sends the more accurate network fix
        // (10 m against 30 m) at 48.2.
        Messenger.Events events = listen(a.LOCATION_CHANNEL);
        // Aging the network fix to 121 s makes the next listen fall back to the gps fix at 48.1.
        locations.setLastKnownLocation("network", fix("network", 48.2, 10f, 121000));
        Messenger.Events again = listen(a.LOCATION_CHANNEL);
        // The live fix lands after the cached one on the second listen's events, while the first
        // list still holds only its cached fix.
        locations.simulateLocation(fix("gps", 48.3, 5f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(Map.of("latitude", 48.2, "longitude", 17.1, "accuracy", 10.0)), events.events);
        assertEquals(List.of(48.1, 48.3), List.of(((Map<?, ?>) again.events.get(0)).get("latitude"),
                ((Map<?, ?>) last(again)).get("latitude")));
        // The live fix is also written as a string to the nearby-widgets preferences, the same
        // store and key the widget tests seed.
        assertEquals("48.3", a.getSharedPreferences("nearby-widgets", 0).getString("latitude", null));
    }

    @Test
    public void locationStreamNeedsPermissionAndProvider() {
        start();
        // Without any location permission the listen fails with one error.
        assertEquals(List.of("LOCATION_PERMISSION_REQUIRED"), listen(a.LOCATION_CHANNEL).errors);
        // Coarse permission alone passes the permission check, so the remaining error comes from
        // the disabled network provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
        locations.setProviderEnabled("network", false);
        assertEquals(List.of("LOCATION_DISABLED"), listen(a.LOCATION_CHANNEL).errors);
    }

    @Test
    public void pauseStopsBothStreamsAndResumeRestartsListenedOnes() {
        start(FINE);
        addSensor();
        locations.setLastKnownLocation("gps", fix("gps", 48.15, 4f, 0));
        listen(a.COMPASS_CHANNEL);
        listen(a.LOCATION_CHANNEL);
        // An empty GNSS status sets the visible count to 0, so the null after pause proves it was
        // cleared, not just never set.
        locations.simulateGnssStatus(new GnssStatus.Builder().build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, (int) a.satellitesVisible);
        c.pause();
        // Pause must drop every location listener and the sensor listener.
        assertTrue(locations.getLocationUpdateListeners().isEmpty() && !sensors.hasListener(a));
        assertNull(a.satellitesVisible);
        c.resume();
        // Resume re-registers the main and fallback location listeners and the sensor listener,
        // because both streams are still listened to.
        assertTrue(locations.getLocationUpdateListeners().containsAll(List.of(a.locationListener, a.fallbackLocationListener)));
        assertTrue(sensors.hasListener(a));
        a.messenger.cancel(a.COMPASS_CHANNEL, null);
        c.pause().resume();
        // After cancelling the compass only the location stream returns; the HashSet folds
        // repeated registrations of one listener, leaving the main one and no fallback.
        assertEquals(List.of(a.locationListener), List.copyOf(new java.util.HashSet<>(locations.getLocationUpdateListeners())));
        assertFalse(sensors.hasListener(a));
    }
}
