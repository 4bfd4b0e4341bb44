/*
 * Gets a single location fix and passes it to the listener wrapped as an AMapLocation. The chosen
 * provider's last known position is used if there is one. Only when there is none does it register
 * for updates, and it removes the listener after the first update. The callback therefore comes
 * either synchronously from start or later on the main looper.
 */
package com.jalvimex.cardriver.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.amap.api.location.AMapLocation;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * One location fix for the hall's distances, taken from the system LocationManager (GPS if
 * enabled, else network) and handed on as an AMapLocation. Without the location permission no
 * fix is delivered.
 */
public class LocationUtils {

    public interface onLocationListener {
        void getData(AMapLocation data);
    }

    public static void start(Activity activity, onLocationListener listener) {
        // Without fine location permission it returns silently and the listener is never called.
        if (!EasyPermissions.hasPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return;
        }
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        List<String> enabled = manager.getProviders(true);
        // GPS is chosen when it is enabled; e.g. with only network enabled, network is used, and
        // with neither nothing is delivered.
        String provider = enabled.contains(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                : enabled.contains(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
        if (provider == null) {
            return;
        }
        // A cached fix may be old, but it is delivered at once without waiting for a new one.
        Location last = manager.getLastKnownLocation(provider);
        if (last != null) {
            listener.getData(new AMapLocation(last));
            return;
        }
        // Zero time and distance thresholds, so the first fix is reported as soon as it comes;
        // callbacks run on the main looper.
        manager.requestLocationUpdates(provider, 0, 0, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Unregistering before delivering makes this a one-shot listener.
                manager.removeUpdates(this);
                listener.getData(new AMapLocation(location));
            }

            // Abstract before API 29.
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        }, Looper.getMainLooper());
    }
}
