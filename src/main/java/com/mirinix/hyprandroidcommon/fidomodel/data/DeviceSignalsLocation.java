/*
 * Records whether location services are on, the granted LocationUtils permission level, and
 * longitude, latitude, accuracy and fix time as strings, in a Gson-mapped model. The
 * three-argument constructor copies readings out of an Android Location when one is given;
 * otherwise init's defaults of false, NONE and empty strings remain. The getters for the level and
 * the four strings replace null with NONE or "" and store the result. equals and hashCode cover
 * all six fields, and two static counters shared by all instances step on each call.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.location.Location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.utils.LocationUtils;

import java.util.Objects;

/**
 * Represents device location data related to an authenticator device.
 */
public class DeviceSignalsLocation extends BaseJsonObject {

    // Rolling counters; their parity selects the branches below.
    private static int stepCounter = 1;
    private static int isDebug;
    private static final long serialVersionUID = 42L;
    @SerializedName("locationServicesEnabled")
    @Expose
    private boolean mIsLocationServicesEnabled;
    @SerializedName("permissionLevel")
    @Expose
    private LocationUtils.LocationPermissionLevel mPermissionLevel;
    @SerializedName("longitude")
    @Expose
    private String mLongitude;
    @SerializedName("latitude")
    @Expose
    private String mLatitude;
    @SerializedName("accuracy")
    @Expose
    private String mAccuracy;
    @SerializedName("gpsTimestamp")
    @Expose
    private String mGpsTimestamp;

    public DeviceSignalsLocation() {
        init();
    }

    /**
     * Only the location is null-checked. A null permissionLevel is stored as null and becomes NONE
     * on the first getPermissionLevel call.
     */
    public DeviceSignalsLocation(boolean isLocationServicesEnabled, LocationUtils.LocationPermissionLevel permissionLevel, Location location) {
        init();
        this.mIsLocationServicesEnabled = isLocationServicesEnabled;
        this.mPermissionLevel = permissionLevel;
        // With no Location, the four coordinate fields keep the "" from init rather than becoming
        // null. The JSON therefore carries empty strings, whereas Gson by default would omit null
        // fields.
        if (location != null) {
            // String.valueOf keeps Java's double formatting. For example, a longitude of -122.084
            // becomes "-122.084", while a tiny value such as 0.0001 becomes "1.0E-4".
            this.mLongitude = String.valueOf(location.getLongitude());
            this.mLatitude = String.valueOf(location.getLatitude());
            // Location accuracy is a float in metres, so 12.5 is stored as "12.5".
            this.mAccuracy = String.valueOf(location.getAccuracy());
            // The fix time is stored as a plain decimal count of milliseconds since the Unix
            // epoch, not as a formatted date.
            this.mGpsTimestamp = String.valueOf(location.getTime());
        }
    }

    protected void init() {
        stepCounter = (isDebug + 109) % 128;
        this.mIsLocationServicesEnabled = false;
        // NONE matches what getPermissionLevel falls back to for null, so a fresh object and one
        // whose level was cleared report the same level.
        this.mPermissionLevel = LocationUtils.LocationPermissionLevel.NONE;
        this.mLongitude = "";
        this.mLatitude = "";
        this.mAccuracy = "";
        this.mGpsTimestamp = "";
        isDebug = (stepCounter + 87) % 128;
    }

    public boolean isLocationServicesEnabled() {
        int i = isDebug + 41;
        int i2 = i % 128;
        stepCounter = i2;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // A primitive boolean cannot be null, so this getter needs no fallback, unlike the other
        // getters.
        boolean z = this.mIsLocationServicesEnabled;
        i2 += 3;
        isDebug = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return z;
    }

    public void setIsLocationServicesEnabled(boolean isLocationServicesEnabled) {
        int i = stepCounter = (isDebug + 107) % 128;
        this.mIsLocationServicesEnabled = isLocationServicesEnabled;
        isDebug = (i + 3) % 128;
    }

    public LocationUtils.LocationPermissionLevel getPermissionLevel() {
        int i = (isDebug + 107) % 128;
        stepCounter = i;
        LocationUtils.LocationPermissionLevel locationPermissionLevel = this.mPermissionLevel;
        // Null becomes NONE and is written back, so equals and hashCode see NONE from then on.
        // Before this call, a null level and NONE compare unequal.
        if (locationPermissionLevel == null) {
            i += 33;
            isDebug = i % 128;
            locationPermissionLevel = LocationUtils.LocationPermissionLevel.NONE;
        }
        this.mPermissionLevel = locationPermissionLevel;
        stepCounter = (isDebug + 77) % 128;
        return locationPermissionLevel;
    }

    public void setPermissionLevel(LocationUtils.LocationPermissionLevel permissionLevel) {
        int i = stepCounter = (isDebug + 103) % 128;
        this.mPermissionLevel = permissionLevel;
        int i2 = i + 31;
        isDebug = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 25 / 0;
        }
    }

    public String getLongitude() {
        int i = stepCounter;
        int i2 = i + 85;
        isDebug = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        String str = this.mLongitude;
        if (str == null) {
            str = "";
        }
        // Writing "" back means a null stored by setLongitude is seen as "" by later readers, by
        // equals and by hashCode.
        this.mLongitude = str;
        i += 21;
        isDebug = i % 128;
        return str;
    }

    public void setLongitude(String longitude) {
        int i = isDebug;
        int i2 = i + 5;
        stepCounter = i2 % 128;
        if (i2 % 2 == 0) {
            this.mLongitude = longitude;
            ((Object) null).hashCode();
            throw null;
        }
        this.mLongitude = longitude;
        i += 61;
        stepCounter = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public String getLatitude() {
        int i = isDebug;
        int i2 = i + 123;
        stepCounter = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        String str = this.mLatitude;
        if (str == null) {
            str = "";
        }
        // Latitude gets the same null-to-empty write-back as longitude.
        this.mLatitude = str;
        i += 93;
        stepCounter = i % 128;
        return str;
    }

    public void setLatitude(String latitude) {
        int i = isDebug = (stepCounter + 117) % 128;
        this.mLatitude = latitude;
        int i2 = i + 103;
        stepCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 83 / 0;
        }
    }

    public String getAccuracy() {
        int i = isDebug;
        stepCounter = (i + 91) % 128;
        String str = this.mAccuracy;
        if (str == null) {
            i += 83;
            stepCounter = i % 128;
            if (i % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            str = "";
        } else {
            i += 55;
            stepCounter = i % 128;
            int i2 = i % 2;
        }
        // Stores either the original string or its "" replacement, so after any read the accuracy
        // field is non-null.
        this.mAccuracy = str;
        return str;
    }

    public void setAccuracy(String accuracy) {
        int i = stepCounter;
        isDebug = (i + 25) % 128;
        this.mAccuracy = accuracy;
        int i2 = i + 7;
        isDebug = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 33 / 0;
        }
    }

    public String getGpsTimestamp() {
        int i = (stepCounter + 63) % 128;
        isDebug = i;
        String str = this.mGpsTimestamp;
        if (str == null) {
            i += 113;
            stepCounter = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            str = "";
        }
        // The timestamp gets the same write-back. The Location constructor fills this field with a
        // millisecond count string.
        this.mGpsTimestamp = str;
        isDebug = (stepCounter + 93) % 128;
        return str;
    }

    public void setGpsTimestamp(String gpsTimestamp) {
        int i = stepCounter = (isDebug + 61) % 128;
        this.mGpsTimestamp = gpsTimestamp;
        int i2 = i + 107;
        isDebug = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        int i = stepCounter + 93;
        int i2 = i % 128;
        isDebug = i2;
        if (i % 2 != 0) {
            throw null;
        }
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            i2 += 25;
            stepCounter = i2 % 128;
            if (getClass() == obj.getClass()) {
                DeviceSignalsLocation deviceSignalsLocation = (DeviceSignalsLocation) obj;
                // True is reached only when all six fields match, checked cheapest first: the
                // boolean, then the enum, then the four strings. Enum constants compare by
                // identity through Objects.equals, and null matches only null.
                if (this.mIsLocationServicesEnabled == deviceSignalsLocation.mIsLocationServicesEnabled
                        && Objects.equals(this.mPermissionLevel, deviceSignalsLocation.mPermissionLevel)) {
                    int i3 = isDebug + 23;
                    stepCounter = i3 % 128;
                    if (i3 % 2 == 0) {
                        Objects.equals(this.mLongitude, deviceSignalsLocation.mLongitude);
                        throw null;
                    }
                    if (Objects.equals(this.mLongitude, deviceSignalsLocation.mLongitude)
                            && Objects.equals(this.mLatitude, deviceSignalsLocation.mLatitude)
                            && Objects.equals(this.mAccuracy, deviceSignalsLocation.mAccuracy)
                            && Objects.equals(this.mGpsTimestamp, deviceSignalsLocation.mGpsTimestamp)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        isDebug = (stepCounter + 35) % 128;
        // Boolean.valueOf boxes the primitive for the varargs call. The six hashed fields are the
        // ones equals compares, so equal objects hash alike.
        int hash = Objects.hash(Boolean.valueOf(this.mIsLocationServicesEnabled), this.mPermissionLevel, this.mLongitude, this.mLatitude, this.mAccuracy, this.mGpsTimestamp);
        isDebug = (stepCounter + 77) % 128;
        return hash;
    }
}
