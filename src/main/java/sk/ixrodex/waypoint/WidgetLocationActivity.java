/*
 * Control runs onCreate, then the permission dialog when needed, then requestLocation and a single
 * fix in onLocationChanged; every exit goes through close.
 */
package sk.ixrodex.waypoint;

import android.app.Activity;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import unnamed.NearbyWidgets;

// The widgets' refresh tap: takes a current location, saves it (which asks for fresh places when due), redraws and closes.
public final class WidgetLocationActivity extends Activity implements LocationListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (NearbyWidgets.hasLocationPermission(this)) {
            requestLocation();
        } else {
            // The request code is never checked in the result callback, which rechecks the
            // permission itself.
            requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Rechecking here rather than reading grantResults means either fine or coarse access is
        // enough to go on.
        if (NearbyWidgets.hasLocationPermission(this)) {
            requestLocation();
        } else {
            close();
        }
    }

    private void requestLocation() {
        LocationManager locationManager = getSystemService(LocationManager.class);
        // An empty Criteria with enabled-only true picks any enabled provider, or null when none
        // is on.
        String provider = locationManager.getBestProvider(new Criteria(), true);
        if (provider == null) {
            close();
        } else {
            // The single fix is delivered on the main looper, so onLocationChanged runs on the UI
            // thread.
            locationManager.requestSingleUpdate(provider, this, getMainLooper());
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        NearbyWidgets.saveLocation(this, location);
        close();
    }

    // Redraws the widgets and closes; without permission or a location provider only this is done.
    private void close() {
        NearbyWidgets.refreshAllWidgets(this);
        finish();
    }
}
