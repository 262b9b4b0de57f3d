/*
 * One class serves both event channels, switching on kind in onListen and onCancel. Each branch
 * stores or clears the matching EventSink on MainActivity and starts or stops the sensors and
 * location updates behind it. The compass branch needs a destination before its updates start, and
 * the listen arguments supply it.
 */
package unnamed;

import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;

import java.util.Map;

import sk.ixrodex.waypoint.MainActivity;

/** MainActivity's event streams: kind 0 the compass stream, kind 1 the location stream. */
public final class ActivityStreamHandler implements StreamHandler {
    public final MainActivity activity;
    public final int kind;

    public ActivityStreamHandler(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onListen(Object arguments, EventSink events) {
        MainActivity activity = this.activity;
        if (this.kind == 1) {
            activity.locationEvents = events;
            activity.requestLocation();
            return;
        }
        activity.compassEvents = events;
        // The destination comes from the listen arguments latitude and longitude.
        Map<?, ?> args = (Map<?, ?>) arguments;
        Location destination = new Location("destination");
        destination.setLatitude(((Number) args.get("latitude")).doubleValue());
        destination.setLongitude(((Number) args.get("longitude")).doubleValue());
        activity.destination = destination;
        activity.startCompass();
        activity.startLocationUpdates();
    }

    @Override
    public final void onCancel(Object arguments) {
        MainActivity activity = this.activity;
        if (this.kind == 1) {
            // The sink is cleared before updates stop, so a fix arriving in between finds no
            // stream and is dropped.
            activity.locationEvents = null;
            activity.stopLocationUpdates();
            return;
        }
        activity.compassEvents = null;
        SensorManager sensorManager = activity.sensorManager;
        if (sensorManager != null) sensorManager.unregisterListener(activity);
        LocationManager locationManager = activity.locationManager;
        if (locationManager != null) {
            locationManager.removeUpdates(activity.fallbackLocationListener);
            // The GNSS callback is unregistered only when the flag says it was registered; the
            // flag is then reset so the next listen starts from unregistered.
            if (activity.gnssCallbackRegistered) locationManager.unregisterGnssStatusCallback(activity.gnssCallback);
        }
        activity.gnssCallbackRegistered = false;
    }
}
