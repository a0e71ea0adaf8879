package com.mirinix.hyprandroidcommon.uiadapter.adapters;
import android.content.Intent;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.QrCodePayload;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprQrScanData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusExtraData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class HyprActionAdapter implements Serializable {
    private static int pathState;
    private static int flowState;
    private static int flowSeed;
    private static int pathSeed;

    /**
     * Only HyprException is caught and turned into onActionFail; any other exception, such as a
     * null current profile, escapes, and neither callback runs.
     */
    final void onBarcodeDataReceived(HyprBaseActivity activity, HyprStatusResult result) {
        try {
            // Build the QR scan data from the current app profile
            HyprAppProfile appProfile = getDataModel(activity).getAppProfiles().getCurAppProfile();
            final String pin = appProfile.getInitialOobDeviceSetupPin();
            final String webAuthId = appProfile.getWebAuthInfo();
            final QrCodePayload qrCodePayload = appProfile.getQrCodePayload().copy();

            if (App.isShowDebug(activity, 2050L)) {
                getDebugString();
                getDebugString();
                getDebugString();
            }

            HyprQrScanData scanData = new HyprQrScanData();
            scanData.setPin(pin);
            scanData.setWebAuthInfo(webAuthId);
            scanData.setQrCodePayload(qrCodePayload);

            if (App.isShowDebug(activity, 2050L)) {
                getDebugString();
            }

            // Create status extra data
            Map<String, HyprStatusExtraData.HyprAuthExtraData> extraDataMap = new HashMap<String, HyprStatusExtraData.HyprAuthExtraData>();
            // The scan data reaches the success callback only through this map, under this exact
            // key string.
            extraDataMap.put("EXTRA_DATA_KEY_QR_SCAN_DATA", scanData);

            HyprStatusExtraData extraData = new HyprStatusExtraData();
            extraData.setAuthExtraData(extraDataMap);

            // Run callback with valid status
            onActionSuccess(activity, result.getSuccessPayload(), extraData);
        } catch (HyprException e) {
            // The same text goes to the event log and into both message fields of the failure
            // result, so the two sources stay in step.
            String msg = "onBarcodeDataReceived success QR Scan failed exception: " + e;
            logEvent(activity, 1L, msg, 67585L, e);
            onActionFail(activity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, msg, 114010, msg, HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    // args[0] is the result Intent; a forbidden QR scan maps to a permission fallback
    private static Object getQrFallbackCause(Object[] args) {
        // A missing first element or one that is not an Intent throws here rather than falling
        // back to Default.
        Intent intent = (Intent) args[0];
        if (intent == null) return HyprApiActionData.QRFallbackCause.Default;
        if (intent.getExtras() == null) return HyprApiActionData.QRFallbackCause.Default;
        // A missing key reads as false, so only an explicit true flag yields the Permission cause.
        if (!intent.getExtras().getBoolean("INTENT_KEY_QR_SCAN_FORBIDDEN", false)) return HyprApiActionData.QRFallbackCause.Default;
        return HyprApiActionData.QRFallbackCause.Permission;
    }
}
