package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprGetRegistrationsData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprQrScanData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

/**
 * Callbacks through which HyprActions reports the outcome of an action to the application.
 */
public class HyprActionCallbacks {

    /**
     * What a web login push turned out to be.
     */
    public enum WebLoginType {
        Authentication,
        Registration,
        Transaction
    }

    public interface HyprActionCallback {
        void onSuccess(HyprStatusResult statusResult);

        void onFailure(HyprStatusResult statusResult);
    }

    /**
     * Stored while the action runs; HyprResultsActivity hands it the result once.
     */
    public interface HyprActionCallbackWrapper {
        void onResult(boolean success, HyprStatusResult statusResult);
    }

    public interface HyprGetRegistrationsCallback {
        void onSuccess(HyprGetRegistrationsData registrationsData, HyprStatusResult statusResult);

        void onFailure(HyprStatusResult statusResult);
    }

    public interface HyprQrScanCallback {
        void onSuccess(HyprQrScanData qrScanData, HyprStatusResult statusResult);

        void onFailure(HyprStatusResult statusResult);
    }

    public interface HyprWebLoginCallback {
        void onSuccess(WebLoginType webLoginType, HyprStatusResult statusResult);

        void onFailure(WebLoginType webLoginType, HyprStatusResult statusResult);
    }

    public interface HyprWorkstationOfflineUnlockCallback {
        void onSuccess(String offlineUnlockPayload, HyprStatusResult statusResult);

        void onFailure(HyprStatusResult statusResult);
    }
}
