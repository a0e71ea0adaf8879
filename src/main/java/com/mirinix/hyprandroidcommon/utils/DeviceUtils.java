/*
 * Reports device facts as strings: battery charge, OS release, API level, manufacturer and model,
 * read from BatteryManager and android.os.Build. The methods are instance methods but read no
 * instance state, and getManufacturerModel builds its result from getManufacturer and getModel.
 */
package com.mirinix.hyprandroidcommon.utils;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;

/**
 * Device attributes.
 *
 */
public class DeviceUtils {
    private static int counterB = 0;

    private static int counterA = 1;

    /**
     * Returns the remaining battery charge as a whole percentage in decimal text, or an empty
     * string when the system returns no BatteryManager, so callers must treat "" as unknown.
     */
    public String getBatteryLevel(Context context) {
        BatteryManager bm;
        int level;
        counterA = (counterB + 43) % 128;
        if (counterA % 2 == 0) {
            bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            int v = 55 / 0;
            if (bm == null) {
                return "";
            }
        } else {
            bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            if (bm == null) {
                return "";
            }
        }
        // BATTERY_PROPERTY_CAPACITY is an integer percent, so a reading of 57 becomes "57".
        level = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        counterA = (counterB + 41) % 128;
        if (counterA % 2 == 0) {
            throw null;
        }
        return String.valueOf(level);
    }

    public String getOsVersion() {
        counterA = (counterB + 79) % 128;
        if (counterA % 2 == 0) {
            String v = Build.VERSION.RELEASE;
            throw null;
        } else {
            String v = Build.VERSION.RELEASE;
            counterB = (counterA + 65) % 128;
            return v;
        }
    }

    public String getApiVersion() {
        // Concatenating with "" turns the integer SDK level into text, e.g. 33 becomes "33".
        String v = "" + Build.VERSION.SDK_INT;
        counterB = (counterA + 99) % 128;
        return v;
    }

    public String getManufacturer() {
        counterB = (counterA + 7) % 128;
        String v =  Build.MANUFACTURER;
        if (counterB % 2 != 0) {
            int z = 63 / 0;
        }
        return v;
    }

    public String getModel() {
        // Model and product are joined with the product in parentheses and no space: model "X1"
        // and product "x1eu" give "X1(x1eu)".
        String _ret = Build.MODEL + "(" + Build.PRODUCT + ")";
        counterB = (counterA + 117) % 128;
        if (counterB % 2 != 0) {
            throw null;
        }
        return _ret;
    }

    public String getManufacturerModel() {
        // With manufacturer "Acme" and the model above, the result is "Acme - X1(x1eu)".
        String v = getManufacturer() + " - " + getModel();
        counterB = (counterA + 79) % 128;
        return v;
    }

}
