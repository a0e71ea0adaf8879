/*
 * Handles the result of one features or settings operation that HyprRpAdapter.refreshFeatureFlags
 * starts, with one instance per HyprRpInfo. A success goes straight to endFeaturesOrSettingsOp.
 * The first failure restarts the same selection through startFeaturesOrSettingsOp, with this
 * instance as the callback. Only a second failure, or an exception while restarting, is recorded
 * as failed in the shared HyprOpResult.
 */
package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.content.Context;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprOpResult;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpInfo;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

final class RefreshCallback implements HyprUA.HyprUABackgroundCallback {
    private HyprRpAdapter rpAdapter;
    private HyprRpInfo rpInfo;
    private HyprOpResult opResult;
    private HyprRpAdapter.HyprRpAdapterCallback callback;
    private HyprUA ua;
    /**
     * Set on the first failure and never cleared, which allows each HyprRpInfo exactly one retry.
     */
    private boolean retried;

    RefreshCallback(HyprRpAdapter rpAdapter, HyprRpInfo rpInfo, HyprOpResult opResult, HyprRpAdapter.HyprRpAdapterCallback callback, HyprUA ua) {
        this.rpAdapter = rpAdapter;
        this.rpInfo = rpInfo;
        this.opResult = opResult;
        this.callback = callback;
        this.ua = ua;
        this.retried = false;
    }

    /**
     * Repeats the profile choice of startFeaturesOrSettingsOp: a profile with settings first,
     * otherwise the profile for the first rpAppId. A lookup exception, such as from an empty
     * rpAppIds list, is swallowed and logged only when debugging, and the profile is read only
     * inside the debug check.
     */
    private void resolveAppProfile(Context context) {
        HyprAppProfile appProfile = rpAdapter.getDataModel(context).getAppProfiles().getSettingsHyprAppProfile(context, rpInfo.rpUrl, rpInfo.rpAppIds);
        if(appProfile == null) {  // If no appProfile with settings, fall back to the first one found for the first RpAppId.
            try {
                appProfile = rpAdapter.getDataModel(context).getAppProfiles().getAppProfileByUrlAndAppId(context, rpInfo.rpUrl, rpInfo.rpAppIds.get(0));
            } catch (Exception e) {
                if (App.isShowDebug(context, 67586L))
                    Log.e(rpAdapter.logTag(), "refreshFeatureFlags ignoring exception", e);
            }
        }

        if(appProfile != null) {
            if (App.isShowDebug(context, 2050L)) {
                rpAdapter.logTag();
                appProfile.getUafFidoData().getBaseDomainUrlNoChecks();
                appProfile.getAppProfileName();
            }
        }
    }

    @Override
    public void onSuccess(Context context, HyprStatusResult hyprStatusResult) {
        resolveAppProfile(context);
        rpAdapter.endFeaturesOrSettingsOp(context, true, rpInfo, opResult, callback, hyprStatusResult);
    }

    @Override
    public void onFail(Context context, HyprStatusResult hyprStatusResult) {
        resolveAppProfile(context);
        if(retried == true) {
            HyprSupportLog.addEntry(context, 1L, "refreshFeatureFlags failed second retry hyprRpInfoCopy: " + rpInfo
                            + "  hyprStatusResult: " + hyprStatusResult, rpAdapter.logTag(),
                    67585L, null);
            rpAdapter.endFeaturesOrSettingsOp(context, false, rpInfo, opResult, callback, hyprStatusResult);
        } else {
            // Set before the restart, so a failure reported during the restart sees retried as
            // true and ends the entry. Example: the first onFail sets it, the restart fails, and
            // the second onFail logs and records the failure.
            retried = true;
            try {
                rpAdapter.startFeaturesOrSettingsOp(context, ua, rpInfo, opResult, callback, this);
            } catch (Exception e) {
                HyprSupportLog.addEntry(context, 1L, "refreshFeatureFlags failed retry hyprRpInfoCopy: " + rpInfo
                                + "   hyprStatusResult: " + hyprStatusResult, rpAdapter.logTag(),
                        67585L, e);
                // The restart threw, so the entry is recorded as failed with the status from the
                // first failure.
                rpAdapter.endFeaturesOrSettingsOp(context, false, rpInfo, opResult, callback, hyprStatusResult);
            }
        }
    }
}
