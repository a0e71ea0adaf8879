package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.content.Intent;
import android.net.Uri;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.barcode.ui.activities.QRFallbackActivity;
import com.mirinix.hyprandroidcommon.barcode.ui.activities.QrFallbackData;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUafUserAgent;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprRpDeregQueue;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFidoClientResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprQrScanData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusExtraData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Routes each activity result by request code to a callback, a data model update or a screen
 * change. The static counters are not part of the serialized state, and all instances share them.
 * The stored result data is an instance field, so it survives from one result to the next.
 */
public class HyprActionAdapter implements Serializable {
    // Counters stepped along the flow checks in onActivityResult.
    private static int stateCursorCopy;
    private static int slotIndex;
    private static int lastSlot;
    private static int stateCursor;

    private ActivityResultData pendingResultData;

    /**
     * The steps before the request code routing run for every result: reading the message, copying
     * any selected AAIDs, and loading the stored result data. Each routed branch ends in a return,
     * so only one of them acts on a given result.
     */
    public final void onActivityResult(HyprBaseActivity baseActivity,
                                       int requestCode,
                                       int resultCode,
                                       Intent data) {
        int seed = 2 % 2;
        if (App.isShowDebug(baseActivity, 2050L)) {
            int step = stateCursor + 9;
            stateCursorCopy = step % 128;
            if (step % 2 != 0) {
                getDebugInfo();
                int trap = 16 / 0;
                if (data != null) {
                    getDebugInfo();
                    data.hasExtra("INTENT_KEY_FIDO_CLIENT_DATA");
                }
            } else {
                getDebugInfo();
                if (data != null) {
                    getDebugInfo();
                    data.hasExtra("INTENT_KEY_FIDO_CLIENT_DATA");
                }
            }
        }
        // When the intent is null or has no "message" extra, this becomes an empty string rather
        // than null, so the stored result always gets a message value from this path.
        String hyprAuthMessage = data != null && data.hasExtra("message") ? data.getStringExtra("message") : "";

        if (data != null) {
            lastSlot = (slotIndex + 73) % 128;
            // A FIDO client result updates the current operation's AAIDs before any routing. The
            // branches below, including those handed to the user agent, then see the selection
            // from this result.
            if (data.hasExtra("INTENT_KEY_FIDO_CLIENT_DATA")) {
                HyprFidoClientResultData hyprFidoClientResultData = (HyprFidoClientResultData) data.getSerializableExtra("INTENT_KEY_FIDO_CLIENT_DATA");

                if (hyprFidoClientResultData != null) {
                    slotIndex = (lastSlot + 13) % 128;
                    getDataModel(baseActivity).getUafFidoData().setCurrentOpAaids(hyprFidoClientResultData.getAaidsSelected());
                } else {
                    // A present key with a null value is logged and the earlier AAID selection is
                    // kept.
                    logEvent(baseActivity, 1L, "onActivityResult hyprFidoClientResultData was null", 67585L, null);
                }
                if (App.isShowDebug(baseActivity, 2050L)) {
                    getDebugInfo();
                    getDataModel(baseActivity).getUafFidoData().getCurrentOpAaids();
                }
            }
        }

        // Reused only by the cleanup branches below, which reset its error cleanup state. A fresh
        // instance covers the case where nothing is stored yet.
        ActivityResultData myAppActivityResultData = getActivityResultData();
        if (myAppActivityResultData == null) {
            myAppActivityResultData = new ActivityResultData();
        }

        // 15025 skips every other branch and goes to the deregistration queue handling at the end.
        // 15075 and 16010 each have their own cleanup path after this chain.
        if (requestCode != 15025) {
            if (requestCode != 15075) {
                if (requestCode != 16010) {
                    int gate = stateCursor + 55;
                    stateCursorCopy = gate % 128;
                    if (gate % 2 != 0 ? requestCode != 11624 : requestCode != 16020) {
                        // The previous status is copied before the pending result is replaced
                        // further down. The copy can then be attached to the new result as its
                        // predecessor and lend it extra data.
                        ActivityResultData previousData = this.pendingResultData;
                        HyprStatusResult prevActivityResult;
                        if (previousData != null) {
                            int check = slotIndex + 109;
                            lastSlot = check % 128;
                            if (check % 2 != 0) {
                                previousData.getHyprStatusResult().copy();
                                throw null;
                            }
                            prevActivityResult = previousData.getHyprStatusResult().copy();
                        } else {
                            prevActivityResult = null;
                        }

                        HyprStatusResult statusFromIntent;
                        if (data != null && data.hasExtra("INTENT_KEY_HYPR_STATUS_RESULT")) {
                            statusFromIntent = (HyprStatusResult) data.getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");
                        } else {
                            statusFromIntent = null;
                        }
                        // A result without a status extra still gets a status object, so the
                        // checks below never see null here.
                        HyprStatusResult receivedHyprStatusResult = statusFromIntent == null
                                ? new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER) : statusFromIntent;

                        // On success, non-empty auth extra data from the previous result replaces
                        // whatever extra data came with this one. An empty previous map leaves the
                        // received data as it is.
                        if (receivedHyprStatusResult.isSuccess() && prevActivityResult != null
                                && !prevActivityResult.getStatusExtraData().getAuthExtraData().isEmpty()) {
                            receivedHyprStatusResult.setStatusExtraData(prevActivityResult.getStatusExtraData());
                        }

                        // Stored on the instance and through setActivityResultData before
                        // branching, so every path below, including the early returns, leaves this
                        // result as the current one.
                        this.pendingResultData = new ActivityResultData(requestCode, resultCode, hyprAuthMessage, receivedHyprStatusResult, true, null);
                        this.pendingResultData.setPrevHyprStatusResult(prevActivityResult);
                        setActivityResultData(this.pendingResultData);

                        if (App.isShowDebug(baseActivity, 2050L)) {
                            getDebugInfo();
                        }

                        // Failure routing: 15210 goes to the reset block. 15110, 15120 and 15220
                        // clear the add-device state and then fail. 15310 and 15315 fail without
                        // touching that state. Any other code goes to the user agent.
                        if (!receivedHyprStatusResult.isSuccess()) {
                            // leaving this block resets to the OOB start screen
                            toResetScreen:
                            {
                                if (requestCode != 15110) {
                                    if (requestCode != 15120) {
                                        int base = stateCursor;
                                        int step = base + 99;
                                        stateCursorCopy = step % 128;
                                        int parity = step % 2;
                                        if (requestCode == 15210) {
                                            break toResetScreen;
                                        }
                                        if (requestCode != 15220) {
                                            if (requestCode != 15310 && requestCode != 15315) {
                                                base += 111;
                                                stateCursorCopy = base % 128;
                                                int baseParity = base % 2;
                                                // A cancel gets the default cancel text and display
                                                // code 11100 before the user agent handles the
                                                // result. Other failures keep their received text.
                                                if (receivedHyprStatusResult.isCancel()) {
                                                    this.pendingResultData.getHyprStatusResult()
                                                            .setDisplayText(baseActivity.getString(R.string.hypr_error_display_default_operation_cancel));
                                                    this.pendingResultData.getHyprStatusResult().setDisplayCode(11100);
                                                }
                                                HyprUafUserAgent.getInstance().onActivityResult(baseActivity, requestCode, resultCode, data);
                                                return;
                                            }
                                            // Marks the stored result as filled from this activity
                                            // result before the fail callback runs.
                                            this.pendingResultData.setPopulatedFromActivityResult(true);
                                            if (App.isShowDebug(baseActivity, 2050L)) {
                                                getDebugInfo();
                                            }
                                            onActionFail(baseActivity, receivedHyprStatusResult);
                                            return;
                                        }
                                    }
                                    // The add-device state is reset to None before the failure is
                                    // reported. If the profile lookup throws, the error is logged
                                    // and the failure is still reported.
                                    try {
                                        getDataModel(baseActivity).getAppProfiles().getCurAppProfile()
                                                .getCurUserProfile().getRemoteDeviceDatas().getCurSessionData()
                                                .setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.None);
                                    } catch (HyprException e) {
                                        logEvent(baseActivity, 1L, "onActivityResult Adding a new machine failed exception: " + e, 67585L, e);
                                    }
                                    this.pendingResultData.setPopulatedFromActivityResult(true);
                                    if (App.isShowDebug(baseActivity, 2050L)) {
                                        getDebugInfo();
                                    }
                                    onActionFail(baseActivity, receivedHyprStatusResult);
                                    return;
                                }
                            }
                            // Only 15210 failures reach this point. The reset is tried first, and
                            // a failed reset is logged without stopping the fail callback below.
                            try {
                                if (App.isShowDebug(baseActivity, 2050L)) {
                                    getDebugInfo();
                                }
                                onResetToOobStartScreen(baseActivity);
                            } catch (HyprException e) {
                                logEvent(baseActivity, 1L, "onActivityResult onResetToOobStartScreen failed exception: " + e, 67585L, e);
                            }
                            // A cancelled 15210 resets the screen but reports no failure.
                            if (!receivedHyprStatusResult.isCancel()) {
                                if (App.isShowDebug(baseActivity, 2050L)) {
                                    int step = stateCursor + 71;
                                    stateCursorCopy = step % 128;
                                    int parity = step % 2;
                                    lastSlot = (slotIndex + 95) % 128;
                                    getDebugInfo();
                                }
                                onActionFail(baseActivity, receivedHyprStatusResult);
                                return;
                            }
                        } else {
                            // A successful 11090 only recreates the activity. The stored result
                            // set above stays in place.
                            if (requestCode == 11090) {
                                baseActivity.recreate();
                                return;
                            }
                            int step = stateCursorCopy + 55;
                            int slot = step % 128;
                            stateCursor = slot;
                            int parity = step % 2;
                            // 14070 does nothing further on success. 13010 finishes the activity
                            // with result 10012, but only when the returned result code is 0.
                            if (requestCode != 13010) {
                                if (requestCode != 14070) {
                                    // leaving this block marks the start screen as completed
                                    toStartScreen:
                                    {
                                        // 15110, 15120 and 15220 skip the QR handling and go to
                                        // the app link and fallback checks below. 15210 marks the
                                        // start screen as completed.
                                        if (requestCode != 15110) {
                                            if (requestCode != 15120) {
                                                slot += 35;
                                                stateCursorCopy = slot % 128;
                                                if (slot % 2 != 0 ? requestCode == 3813 : requestCode == 15140) {
                                                    return;
                                                }
                                                if (requestCode == 15210) {
                                                    break toStartScreen;
                                                }
                                                if (requestCode != 15220) {
                                                    if (requestCode != 15310 && requestCode != 15315) {
                                                        // Codes not matched here are passed to the user
                                                        // agent. 15240 and 15241 store the fallback data
                                                        // carried by the intent.
                                                        if (requestCode != 15240 && requestCode != 15241) {
                                                            HyprUafUserAgent.getInstance()
                                                                    .onActivityResult(baseActivity, requestCode, resultCode, data);
                                                            return;
                                                        }
                                                        try {
                                                            HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(baseActivity)
                                                                    .getAppProfiles().getCurAppProfile();
                                                            HyprSessionData curSessionData = curAppProfile.getCurUserProfile()
                                                                    .getRemoteDeviceDatas().getCurSessionData();
                                                            if (data != null) {
                                                                curAppProfile.setQrFallbackData((QrFallbackData) data.getParcelableExtra("INTENT_KEY_QR_FALLBACK_DATA"));
                                                            }
                                                            // 15240 moves the add-device flow to receiving QR
                                                            // data. 15241, the code used when QRFallbackActivity
                                                            // is started below, queues a QrFallback API action
                                                            // instead.
                                                            if (requestCode != 15240) {
                                                                if (requestCode == 15241) {
                                                                    getDataModel(baseActivity)
                                                                            .setHyprApiActionData(new HyprApiActionData(HyprApiAction.QrFallback));
                                                                    return;
                                                                }
                                                            } else {
                                                                curSessionData.setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.ReceiveQrData);
                                                            }
                                                            return;
                                                        } catch (HyprException e) {
                                                            logEvent(baseActivity, 1L, "onActivityResult success QR Scan failed exception: " + e, 67585L, e);
                                                            return;
                                                        }
                                                    }
                                                    if (App.isShowDebug(baseActivity, 2050L)) {
                                                        getDebugInfo();
                                                    }
                                                    // QR scan results for 15310 and 15315. The checks
                                                    // run in this order: a "FIDO:/" barcode, then an app
                                                    // link in the intent data, then result code 10014,
                                                    // then the generic scan handler.
                                                    barcode:
                                                    {
                                                        if (data != null) {
                                                            int check = slotIndex + 37;
                                                            lastSlot = check % 128;
                                                            if (check % 2 != 0) {
                                                                data.getExtras();
                                                                throw null;
                                                            }
                                                            if (data.getExtras() != null
                                                                    && data.getExtras().get("Barcode2") != null) {
                                                                int probe = lastSlot + 95;
                                                                slotIndex = probe % 128;
                                                                if (probe % 2 == 0) {
                                                                    data.getExtras().containsKey("Barcode2");
                                                                    throw null;
                                                                }
                                                                int flag = stateCursorCopy + 123;
                                                                stateCursor = flag % 128;
                                                                if (flag % 2 == 0) {
                                                                    boolean containsKey = data.getExtras().containsKey("Barcode2");
                                                                    int trap = 44 / 0;
                                                                    if (!containsKey) {
                                                                        break barcode;
                                                                    }
                                                                } else if (!data.getExtras().containsKey("Barcode2")) {
                                                                    break barcode;
                                                                }
                                                                // Only barcodes starting with "FIDO:/" take this
                                                                // path. Any other barcode value falls through to the
                                                                // app link check.
                                                                if (data.getExtras().get("Barcode2").toString().startsWith("FIDO:/")) {
                                                                    if (App.isShowDebug(baseActivity, 2050L)) {
                                                                        getDebugInfo();
                                                                    }
                                                                    if (data.getExtras().containsKey("Barcode2")) {
                                                                        int turn = stateCursor + 71;
                                                                        stateCursorCopy = turn % 128;
                                                                        if (turn % 2 != 0) {
                                                                            int current = lastSlot;
                                                                            slotIndex = current - 16558;
                                                                            if (current - 53 == 0) {
                                                                                data.getExtras().get("Barcode2").toString().isEmpty();
                                                                                throw null;
                                                                            }
                                                                        } else {
                                                                            int other = lastSlot + 93;
                                                                            slotIndex = other % 128;
                                                                            if (other % 2 == 0) {
                                                                                data.getExtras().get("Barcode2").toString().isEmpty();
                                                                                throw null;
                                                                            }
                                                                        }
                                                                        String url2 = data.getExtras().get("Barcode2").toString();
                                                                        // The emptiness check is repeated on a fresh read of
                                                                        // the extra before the URI is parsed and opened.
                                                                        if (!url2.isEmpty() && url2.startsWith("FIDO:/")) {
                                                                            try {
                                                                                Uri uri = Uri.parse(url2);

                                                                                // open the FIDO link from the scanned QR code
                                                                                baseActivity.startActivity(new Intent("android.intent.action.VIEW", uri));
                                                                            } catch (Exception e) {
                                                                                // A link that cannot be opened is only logged. The
                                                                                // success with the FIDO scan data below is still
                                                                                // reported.
                                                                                logEvent(baseActivity, 1L, "onActivityResult error opening url exception: " + e, 67585L, e);
                                                                            }
                                                                        }
                                                                    }

                                                                    HyprQrScanData hyprQrScanData = new HyprQrScanData();

                                                                    // mark the scan as a FIDO QR code
                                                                    hyprQrScanData.isFidoQr = true;

                                                                    // The scan data is passed under the
                                                                    // "EXTRA_DATA_KEY_QR_SCAN_DATA" key. The success
                                                                    // payload comes from the received status, not from
                                                                    // the barcode.
                                                                    Map<String, HyprStatusExtraData.HyprAuthExtraData> authExtraDataMap = new HashMap<>();
                                                                    authExtraDataMap.put("EXTRA_DATA_KEY_QR_SCAN_DATA", hyprQrScanData);

                                                                    HyprStatusExtraData hyprStatusExtraData = new HyprStatusExtraData();
                                                                    hyprStatusExtraData.setAuthExtraData(authExtraDataMap);
                                                                    onActionSuccess(baseActivity, receivedHyprStatusResult.getSuccessPayload(), hyprStatusExtraData);
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // An app link URL in the intent data is reported as
                                                    // the success payload itself, with no extra data.
                                                    if (data != null && data.getData() != null
                                                            && data.getData().toString() != null && data.getData()
                                                            .toString().startsWith("https://app-links.example")) {
                                                        if (App.isShowDebug(baseActivity, 2050L)) {
                                                            getDebugInfo();
                                                        }
                                                        onActionSuccess(baseActivity, data.getData().toString(), null);
                                                        return;
                                                    }
                                                    // For result code 10014, the fallback screen is
                                                    // started with request code 15241. Its result comes
                                                    // back through this method and into the 15240/15241
                                                    // branch. The boolean extra is true only when the
                                                    // fallback cause is Permission.
                                                    if (resultCode == 10014) {
                                                        // Set before the fallback activity starts, so the
                                                        // stored result is already flagged when that
                                                        // activity's result arrives.
                                                        this.pendingResultData.setProcessActivityResult(true);
                                                        baseActivity.startActivityForResult(new Intent(baseActivity,
                                                                QRFallbackActivity.class)
                                                                .putExtra("INTENT_KEY_QR_SCAN_FORBIDDEN",
                                                                        (HyprApiActionData.QRFallbackCause) dispatch(new Object[]{data},
                                                                                -1947743288, 1947743305,
                                                                                (int) System.currentTimeMillis())
                                                                                == HyprApiActionData.QRFallbackCause.Permission), 15241);
                                                        return;
                                                    }
                                                    if (App.isShowDebug(baseActivity, 2050L)) {
                                                        getDebugInfo();
                                                        lastSlot = (slotIndex + 97) % 128;
                                                    }
                                                    // Scan results that match none of the checks above
                                                    // go to the generic handler with the received
                                                    // status.
                                                    handleQrScanResult(baseActivity, receivedHyprStatusResult);
                                                    return;
                                                }
                                            }
                                            if (data.getData() != null && data.getData().toString() != null
                                                    && data.getData().toString()
                                                    .startsWith("https://app-links.example")) {
                                                onActionSuccess(baseActivity, data.getData().toString(), null);
                                                return;
                                            }
                                            // For result code 10014 on these codes, the fallback
                                            // cause is stored on the profile and the add-device
                                            // state moves to QrFallbackData, without opening
                                            // another screen. Other result codes do nothing.
                                            if (resultCode == 10014) {
                                                try {
                                                    HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(baseActivity)
                                                            .getAppProfiles().getCurAppProfile();
                                                    curAppProfile.setQRFallbackCause((HyprApiActionData.QRFallbackCause) dispatch(new Object[]{data},
                                                            -1947743288, 1947743305, (int) System.currentTimeMillis()));
                                                    curAppProfile.getCurUserProfile().getRemoteDeviceDatas()
                                                            .getCurSessionData()
                                                            .setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.QrFallbackData);
                                                    return;
                                                } catch (HyprException e) {
                                                    logEvent(baseActivity, 1L, "onActivityResult success QR Scan failed exception: " + e, 67585L, e);
                                                    return;
                                                }
                                            }
                                            return;
                                        }
                                    }
                                    // Reached only by a successful 15210. A profile lookup failure
                                    // is logged and nothing else happens.
                                    try {
                                        getDataModel(baseActivity).getAppProfiles().getCurAppProfile()
                                                .getCurUserProfile().setStartScreenCompleted(baseActivity, true);
                                        return;
                                    } catch (HyprException e) {
                                        logEvent(baseActivity, 1L, "onActivityResult Adding a new machine failed exception: " + e, 67585L, e);
                                        return;
                                    }
                                }
                                return;
                            }
                            if (resultCode == 0) {
                                baseActivity.setResult(10012, new Intent());
                                baseActivity.finish();
                            }
                        }
                        return;
                    }
                    if (App.isShowDebug(baseActivity, 2050L)) {
                        lastSlot = (slotIndex + 65) % 128;
                        getDebugInfo();
                    }
                    // The cleanup path first clears the error cleanup state, then resets the
                    // current app, then resets all users. If the app reset throws, the user reset
                    // is skipped and the error is only logged.
                    myAppActivityResultData.setErrorCleanupState(ActivityResultData.ErrorCleanupState.None);
                    try {
                        getDataModel(baseActivity).resetCurApp(baseActivity);
                        getDataModel(baseActivity).getAppProfiles().getCurAppProfile()
                                .resetAllUsersWhenDeregFails(baseActivity);
                        return;
                    } catch (HyprException e) {
                        logEvent(baseActivity, 1L, "onActivityResult HYPR_RESET_APP_DEREG_AAID_CLEANUP_ACT_REQ_CODE failed exception: " + e, 67585L, e);
                        return;
                    }
                }
                if (App.isShowDebug(baseActivity, 2050L)) {
                    getDebugInfo();
                    getDebugInfo();
                    myAppActivityResultData.getHyprStatusResult();
                }
                // 16010 only clears the error cleanup state on the stored result. No data is
                // reset.
                myAppActivityResultData.setErrorCleanupState(ActivityResultData.ErrorCleanupState.None);
                return;
            }
            if (App.isShowDebug(baseActivity, 2050L)) {
                int step = slotIndex + 59;
                lastSlot = step % 128;
                if (step % 2 != 0) {
                    int turn = stateCursorCopy + 77;
                    stateCursor = turn % 128;
                    int parity = turn % 2;
                    getDebugInfo();
                    int trap = 51 / 0;
                } else {
                    getDebugInfo();
                }
            }
            // 15075 performs the same reset as the cleanup path, but then recreates the activity.
            // The recreate happens even when the reset throws.
            myAppActivityResultData.setErrorCleanupState(ActivityResultData.ErrorCleanupState.None);
            try {
                getDataModel(baseActivity).resetCurApp(baseActivity);
                getDataModel(baseActivity).getAppProfiles().getCurAppProfile().resetAllUsersWhenDeregFails(baseActivity);
            } catch (HyprException e) {
                logEvent(baseActivity, 1L, "onActivityResult HYPR_RESET_APP_PROFILE_ACT_REQ_CODE failed exception: " + e, 67585L, e);
            }
            baseActivity.recreate();
            return;
        }

        // 15025: the local database is cleaned and success is reported only once no
        // deregistrations are queued. Otherwise the queue is processed and no callback fires here.
        HyprRpDeregQueue hyprRpDeregQueue = getDataModel(baseActivity).getHyprApiSessionData().getHyprRpDeregQueue();
        if (hyprRpDeregQueue.isQueueEmpty()) {
            getDataModel(baseActivity).cleanUpLocalDb(baseActivity);
            onActionSuccess(baseActivity);
            return;
        }
        processDeregQueue(baseActivity, hyprRpDeregQueue);
    }

}
