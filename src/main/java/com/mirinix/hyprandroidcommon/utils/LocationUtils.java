/*
 * Reads and requests the app's location permission, and fetches a one-off current location through
 * the fused location provider. getPermissionLevel is the hub: isPermissionGiven reduces it to a
 * yes/no, and getCurrentLocation uses it to pick the fix priority. The two request methods only
 * open the system permission dialog under one shared request code. The grant arrives later in the
 * activity's result callback, and getPermissionLevel reflects it from then on. Callers reach
 * everything through the single lazily created instance.
 */
package com.mirinix.hyprandroidcommon.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;

/**
 * Location permission level, requests for it, and the device's current location.
 */
public class LocationUtils {

    /**
     * The request code of the location permission request, the one LocationPermissionHelper uses.
     */
    private static final int REQUEST_CODE_LOCATION = 1013;

    /**
     * Ordered from most to least access: PRECISE stands for a fine-location grant, and APPROXIMATE
     * for coarse only.
     */
    public enum LocationPermissionLevel {
        PRECISE,
        APPROXIMATE,
        NONE
    }

    public interface LocationCallback {
        void onLocationFound(Location location);

        void onFailure(Exception exception);
    }

    private static LocationUtils instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static LocationUtils getInstance() {
        if (instance == null) {
            instance = new LocationUtils();
        }
        return instance;
    }

    public boolean isLocationServicesEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as disabled rather than causing an exception.
        return locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager);
    }

    public boolean isPermissionGiven(Context context) {
        return getPermissionLevel(context) != LocationPermissionLevel.NONE;
    }

    public LocationPermissionLevel getPermissionLevel(Context context) {
        // Fine is checked first, so a fine grant gives PRECISE whether or not coarse is also
        // granted, while coarse alone gives APPROXIMATE.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return LocationPermissionLevel.PRECISE;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return LocationPermissionLevel.APPROXIMATE;
        }
        return LocationPermissionLevel.NONE;
    }

    public void requestApproximateLocation(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_LOCATION);
    }

    /**
     * Both permissions go in one request, and it shares REQUEST_CODE_LOCATION with
     * requestApproximateLocation, so a result handler must read the granted array, not the code,
     * to tell which level the user allowed.
     */
    public void requestPreciseLocation(Activity activity) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_LOCATION);
    }

    /**
     * The callback hears of the location found, or of the failure to find one.
     */
    @SuppressLint("MissingPermission")
    public void getCurrentLocation(Context context, LocationCallback callback) {
        // No permission check happens here, so the caller is expected to hold one. PRECISE asks
        // for a high-accuracy fix, while APPROXIMATE and NONE both fall to balanced power
        // accuracy. The null cancellation token means the request cannot be cancelled from here,
        // and failures go to callback.onFailure through a listener built from this instance and
        // the callback.
        LocationServices.getFusedLocationProviderClient(context)
                .getCurrentLocation(getPermissionLevel(context) == LocationPermissionLevel.PRECISE
                        ? Priority.PRIORITY_HIGH_ACCURACY : Priority.PRIORITY_BALANCED_POWER_ACCURACY, null)
                .addOnSuccessListener(callback::onLocationFound)
                .addOnFailureListener(new LocationUtils$1(this, callback));
    }
}
