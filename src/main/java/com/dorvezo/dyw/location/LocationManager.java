/*
 * Produces one position per initLocation call. A cached fix from GPS, or else from network, is
 * used at once; otherwise one update is requested from the first enabled provider of the two. The
 * fix goes to resolveCity, which geocodes on a new thread and posts the result to the main thread,
 * where whichever listener is set at that moment is called. When no fix can be had, the failure is
 * only logged and the listener is never called.
 */
package com.dorvezo.dyw.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 定位：取系统 LocationManager 的最近位置（GPS 或网络），没有时请求一次定位，
 * 再用 Geocoder 查城市名（不可用时为 ""），在主线程回调 onLocationed。
 * 定位权限由调用方事先申请。
 */
public class LocationManager {

    private static final String TAG = "LocationManager";

    private OnLocationedListener onLocationedListener;

    public interface OnLocationedListener {
        void onLocationed(double lat, double lon, String cityName);
    }

    public void setOnLocationedListener(OnLocationedListener listener) {
        this.onLocationedListener = listener;
    }

    @SuppressLint("MissingPermission")
    public void initLocation(Context context) {
        // The application context outlives the caller, so the pending request and the geocoder
        // thread do not hold an activity.
        Context app = context.getApplicationContext();
        android.location.LocationManager manager =
                (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        String[] providers = {android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER};
        try {
            for (String provider : providers) {
                // A cached location of any age is accepted; GPS wins over network because it is
                // tried first.
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    resolveCity(app, last);
                    return;
                }
            }
            for (String provider : providers) {
                if (manager.isProviderEnabled(provider)) {
                    // Passing the main looper makes onLocationChanged run on the main thread even
                    // when initLocation is called from another thread.
                    manager.requestSingleUpdate(provider, new LocationListener() {
                        @Override
                        public void onLocationChanged(Location location) {
                            resolveCity(app, location);
                        }

                        @Override
                        public void onStatusChanged(String p, int status, Bundle extras) {
                        }

                        @Override
                        public void onProviderEnabled(String p) {
                        }

                        @Override
                        public void onProviderDisabled(String p) {
                        }
                    }, Looper.getMainLooper());
                    // Only the first enabled provider is asked; the other is not tried if this one
                    // never reports.
                    return;
                }
            }
            Log.e(TAG, "no location provider enabled");
        } catch (SecurityException | IllegalArgumentException e) {
            Log.e(TAG, "location unavailable", e);
        }
    }

    /** Geocoder 会走网络，放到子线程，结果回主线程 */
    private void resolveCity(Context context, Location location) {
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        Handler main = new Handler(Looper.getMainLooper());
        // Each fix starts its own thread, so two calls can deliver their results in either order.
        new Thread(() -> {
            String city = "";
            if (Geocoder.isPresent()) {
                try {
                    List<Address> list = new Geocoder(context, Locale.getDefault()).getFromLocation(lat, lon, 1);
                    // Only one address is requested; a missing result or locality leaves the city
                    // as an empty string.
                    if (list != null && !list.isEmpty() && list.get(0).getLocality() != null) {
                        city = list.get(0).getLocality();
                    }
                } catch (IOException | IllegalArgumentException e) {
                    Log.e(TAG, "geocoder failed", e);
                }
            }
            String cityName = city;
            main.post(() -> {
                if (onLocationedListener != null) {
                    onLocationedListener.onLocationed(lat, lon, cityName);
                }
            });
        }).start();
    }
}
