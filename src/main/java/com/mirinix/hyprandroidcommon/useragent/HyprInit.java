/*
 * Holds one lazily created instance that owns a HyprSetup and a TrustData. Building that instance
 * runs the HyprSetup constructor, which fills in the shared static action and database adapters if
 * they are unset. Trust data setup is handed to TrustData.initialize, with either a freshly built
 * HyprDbAdapter or one the caller supplies, and the outcome goes to an InitTrustDataCallback.
 * getHyprDbAdapter reads HyprSetup's static adapter, not state held by this instance.
 */
package com.mirinix.hyprandroidcommon.useragent;

import android.content.Context;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.authenticator.TrustData;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprDbAdapter;

public class HyprInit {

    // Counters used only for branch obfuscation.
    private static int stateCounter = 1;
    private static int stepCounter = 0;
    /**
     * Log tag built from the runtime class name, for example HYPR_CM_HyprInit.
     */
    private final String tag = "HYPR_CM_" + getClass().getSimpleName();
    /**
     * The one shared instance: set on the first getInstance call and never cleared by this class.
     */
    private static HyprInit instance;
    /**
     * Kept so the HyprSetup constructor runs once; the adapters it fills are static fields on
     * HyprSetup, not fields of this object.
     */
    private final HyprSetup hyprSetup;
    private final TrustData trustData;

    private HyprInit() {
        // HyprSetup is built first so the shared adapters exist before anything below asks
        // HyprSetup for them.
        hyprSetup = new HyprSetup();
        trustData = new TrustData();
    }

    public static HyprInit getInstance() {
        stepCounter = (stateCounter + 43) % 128;
        // Lazy creation: the private constructor runs only here, so every caller gets the same
        // HyprSetup and TrustData pair.
        if (instance == null) {
            instance = new HyprInit();
        }
        HyprInit hyprInit = instance;
        stateCounter = (stepCounter + 27) % 128;
        return hyprInit;
    }

    public HyprDbAdapter getHyprDbAdapter() {
        stepCounter = (stateCounter + 23) % 128;
        // Delegates to the static getter, so an adapter injected with HyprSetup.setHyprDbAdapter
        // is returned here, and a default is built if none is set.
        HyprDbAdapter hyprDbAdapter = HyprSetup.getHyprDbAdapter();
        stepCounter = (stateCounter + 27) % 128;
        return hyprDbAdapter;
    }

    public TrustData getTrustData() {
        int i = stepCounter + 17;
        stateCounter = i % 128;
        // Returns the TrustData built in the constructor; it is the same object both initTrustData
        // overloads initialize.
        TrustData trustData = this.trustData;
        if (i % 2 == 0) {
            int i2 = 43 / 0;
        }
        return trustData;
    }

    /**
     * Initialize the trust data for the client device.
     *
     * @param context {@link Context}
     * @param initTrustDataCallback {@link  InitTrustDataCallback}
     */
    public void initTrustData(Context context, InitTrustDataCallback initTrustDataCallback) {
        if (App.isShowDebug(context, 1026L)) {
            int i = stepCounter + 29;
            stateCounter = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
        }
        // Passes a newly built HyprDbAdapter, not HyprSetup's shared one, so this overload ignores
        // any adapter the app registered; use the three-argument overload to supply one.
        this.trustData.initialize(context, initTrustDataCallback, new HyprDbAdapter());
        stepCounter = (stateCounter + 93) % 128;
    }

    /**
     * @param context {@link Context}
     * @param hyprDbAdapter {@link HyprDbAdapter}
     * @param initTrustDataCallback {@link  InitTrustDataCallback}
     */
    public void initTrustData(Context context, InitTrustDataCallback initTrustDataCallback, HyprDbAdapter hyprDbAdapter) {
        int i = stepCounter + 39;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            App.isShowDebug(context, 1026L);
            throw null;
        }
        if (App.isShowDebug(context, 1026L)) {
            int i2 = stateCounter + 95;
            stepCounter = i2 % 128;
            if (i2 % 2 != 0) {
                int i4 = 70 / 0;
            }
        }
        // The caller's adapter goes straight to TrustData, so trust data uses the same database
        // adapter the app chose.
        this.trustData.initialize(context, initTrustDataCallback, hyprDbAdapter);
        int i3 = stepCounter + 115;
        stateCounter = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Receives the result of TrustData.initialize: onInstallComplete on success, onInstallError
     * with an error code and the cause on failure.
     */
    public interface InitTrustDataCallback {
        void onInstallComplete();
        void onInstallError(String errorCode, Throwable throwable);
    }

}
