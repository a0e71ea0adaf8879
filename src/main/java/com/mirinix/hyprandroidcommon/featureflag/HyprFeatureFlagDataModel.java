package com.mirinix.hyprandroidcommon.featureflag;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;

public class HyprFeatureFlagDataModel {

    /**
     *  Lazily created singleton instance of the HyprFeatureFlagDataModel class
     */
    private static HyprFeatureFlagDataModel instance = null;
    /**
     * Creates the instance on first call and returns the same one afterwards.
     */
    public static HyprFeatureFlagDataModel getInstance()
    {
        if (instance == null)
        {
            instance = new HyprFeatureFlagDataModel();
        }
        return instance;
    }

    /**
     * Package-private constructor, use getInstance()
     */
    HyprFeatureFlagDataModel() {

    }

    /**
     * Whether the new QR scanner should be used. It needs Firebase Vision; in test mode the stored setting decides.
     */
    public boolean isUseNewQrScanner(Context context) {
        // isTestModeOn() always returns false. Whenever Firebase Vision is present this method
        // therefore returns true, and the stored preference is never read.
        boolean isQrScanTestModeOn = isTestModeOn();
        if (isFirebaseScannerAvailable(context)) {
            // Logic to read from preference to know if we should be using the New UI
            if (isQrScanTestModeOn) {
                return HyprPrefs.getSettingsParam(context, "HyprFeatureFlagDataModel_UseNewQrScanner",
                        true);
            } else {
                // By Default Return new Scanner
                return true;
            }
        } else {
            return false; //Firebase is not present, use the original scanner
        }
    }

    /**
     * Checks whether Firebase ML Vision is on the classpath.
     */
    public boolean isFirebaseScannerAvailable(Context context) {
        boolean ret = false;
        try {
            // NoClassDefFoundError is caught as well, so a class that cannot be loaded counts as
            // unavailable instead of crashing the caller.
            Class.forName("com.google.firebase.ml.vision.FirebaseVision");
            ret = true;
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            // class not available
        }
        return ret;
    }

    /**
     * Stores whether the new QR scanner should be used while test mode is on.
     */
    public void setUseNewQrScanner(Context context, boolean isUseFirebase) {
        // This value is read only while isTestModeOn() is true.
        HyprPrefs.setSettingsParam(context, "HyprFeatureFlagDataModel_UseNewQrScanner", isUseFirebase);
    }

    /**
     * Test mode is always off.
     */
    public boolean isTestModeOn() {
        return false;
    }
}
