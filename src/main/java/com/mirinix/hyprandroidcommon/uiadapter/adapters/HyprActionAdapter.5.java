package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import androidx.fragment.app.Fragment;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.barcode.ui.activities.QrFallbackData;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprVersionRules;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusExtraData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.QrDataOp;

import java.io.Serializable;

public class HyprActionAdapter implements Serializable {
    // Branch counters used by other members of this class.
    private static int routeCounter;
    private static int stepCounter;
    private static int passCounter;
    private static int turnCounter;
    private ActivityResultData resultData = null;

    protected HyprVersionRules getCurAppProfileVersionRules(HyprBaseActivity activity) {
        HyprAppProfile curAppProfile;
        try {
            // Version rules come from the current profile only when its VERSION_CONTROL feature is
            // enabled, looked up by that profile's database id. When the feature is off, execution
            // falls through to the empty rules below.
            if (getDbAdapter().isFeatureEnabled(activity, (curAppProfile = getDataModel((Context) activity).getAppProfiles().getCurAppProfile()).getDbId(), HyprFeatureData.HyprFeatureName.VERSION_CONTROL, false)) {
                if (App.isLoggingEnabled(activity, 66562L)) {
                    getLogTag();
                }
                return curAppProfile.getVersionRules();
            }
        } catch (HyprException e) {
            logException(activity, 1L, "getCurAppProfileVersionRules exception: " + e, 67585L, e);
        }
        // Reached when the feature is off or the lookup throws. Callers always get a rules object,
        // never null.
        return new HyprVersionRules();
    }

    /**
     * Reuses the current event only for remote-device adding or workstation unlock; otherwise it
     * creates a new NotSet event. Any exception is logged and swallowed, and the plain HyprEvent
     * made at the start is returned, so the result is never null.
     */
    protected HyprEvent getHyprEventForCurAction(HyprBaseActivity activity) {
        HyprEvent event = new HyprEvent();
        try {
            HyprEvent curHyprEvent = getDataModel((Context) activity).getHyprEvents().getCurHyprEvent();
            if (curHyprEvent != null) {
                if (shouldUseCurHyprEvent(activity)) {
                    return curHyprEvent;
                }
            }
            event = getDataModel((Context) activity).getHyprEvents().createHyprEvent(activity, HyprEvent.HyprEventType.NotSet, "");
        } catch (Exception e) {
            if (App.isLoggingEnabled(activity, 67586L)) {
                Log.e(getLogTag(), "getHyprEventForCurAction ignoring exception:", e);
            }
        }
        return event;
    }

    protected boolean shouldUseCurHyprEvent(Activity activity) {
        HyprApiAction action = getDataModel(activity).getHyprApiActionData().getAction();
        // A null action never reuses the current event.
        return action != null && (HyprApiAction.isAddingRemoteDevice(action) || action == HyprApiAction.UnlockWorkstation);
    }

    public void onActionSuccess(HyprBaseActivity activity, String successPayload, HyprStatusExtraData extraData) {
        // Captured before cleanUpAction and the action-data reset, so the value comes from the
        // event state as it stood when the action succeeded.
        String traceId = getTraceIdFromCurHyprEvent(activity);
        getDataModel((Context) activity).logProfileTree(activity, getLogTag(), "onActionSuccess");
        cleanUpAction(activity);
        processAuditOnBackgroundThread(activity, (HyprStatusResult) null);
        getDataModel((Context) activity).getHyprApiActionData().reset();
        // A failed soft reset is only logged; the result is still set and the activity still
        // finishes.
        try {
            getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas()
                    .softResetCurRemoteDevice(activity);
        } catch (HyprException e) {
            logException(activity, 1L, "onActionSuccess exception: " + e, 67585L, e);
        }
        ActivityResultData resultData2 = getActivityResultData();
        if (App.isLoggingEnabled(activity, 2050L)) {
            if (resultData2 != null) {
                getLogTag();
            } else {
                getLogTag();
            }
        }
        Intent activityResult = new Intent();
        HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER);
        // Extra data stored in the activity result data is copied first so that a non-null
        // extraData argument below replaces it.
        if (resultData2 != null) {
            hyprStatusResult.setStatusExtraData(resultData2.getHyprStatusResult().getStatusExtraData());
        }
        hyprStatusResult.setTraceId(traceId);
        hyprStatusResult.setVersionRules(getCurAppProfileVersionRules(activity));
        // A null or empty payload leaves the success payload unset.
        if (!TextUtils.isEmpty(successPayload)) {
            hyprStatusResult.setSuccessPayload(successPayload);
        }
        if (extraData != null) {
            hyprStatusResult.setStatusExtraData(extraData);
        }
        activityResult.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult);
        // setResult must come before finish() so the caller receives the status result under this
        // key.
        activity.setResult(10011, activityResult);
        if (App.isLoggingEnabled(activity, 2050L)) {
            getLogTag();
        }
        activity.finish();
    }

    /**
     * Same success flow as the overload above, but with no payload and no caller-supplied extra
     * data.
     */
    public void onActionSuccess(HyprBaseActivity activity) {
        String traceId = getTraceIdFromCurHyprEvent(activity);
        getDataModel((Context) activity).logProfileTree(activity, getLogTag(), "onActionSuccess");
        cleanUpAction(activity);
        processAuditOnBackgroundThread(activity, (HyprStatusResult) null);
        dispatch(new Object[]{this, activity}, -436390032, 436390040, System.identityHashCode(this));
        ActivityResultData resultData2 = getActivityResultData();
        if (App.isLoggingEnabled(activity, 2050L)) {
            if (resultData2 != null) {
                getLogTag();
            } else {
                getLogTag();
            }
        }
        Intent activityResult = new Intent();
        HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER);
        if (resultData2 != null) {
            hyprStatusResult.setStatusExtraData(resultData2.getHyprStatusResult().getStatusExtraData());
        }
        hyprStatusResult.setTraceId(traceId);
        hyprStatusResult.setVersionRules(getCurAppProfileVersionRules(activity));
        activityResult.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult);
        activity.setResult(10011, activityResult);
        if (App.isLoggingEnabled(activity, 2050L)) {
            getLogTag();
        }
        activity.finish();
    }

    /**
     * Shows the QR progress screen in the login fragment container, adding at most one progress
     * fragment.
     */
    private void showQrProgress(HyprBaseActivity activity) throws HyprException {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
        if (App.isLoggingEnabled(activity, 2050L)) {
            getLogTag();
            getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas()
                    .getCurSessionData().getDeleteRemoteDeviceState();
        }
        if (!(fragment instanceof HyprProgressFragment)) {
            if (App.isLoggingEnabled(activity, 2050L)) {
                getLogTag();
            }
            addFragmentUniqueByResId(activity, R.id.fragment_login_activity, HyprProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE, activity.getString(R.string.hypr_progress_large_spinner_manual_qr_top), "", activity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom), true, false, HyprProgressFragmentData.OperationMode.ReceiveQrPayload)));
            return;
        }
        if (App.isLoggingEnabled(activity, 2050L)) {
            getLogTag();
        }
        // A progress fragment is already in the container, so its resume handling is run again
        // instead of adding a second instance.
        fragment.onResume();
    }

    private void performQrFallback(HyprBaseActivity activity, HyprUA ua) throws HyprException {
        HyprAppProfile curAppProfile = getDataModel((Context) activity).getAppProfiles().getCurAppProfile();
        QrFallbackData qrFallbackData = curAppProfile.getQrFallbackData();
        // Without an app name, the action fails with a contact-support resolution and no QR
        // operation is started. The same string serves as both title and message.
        if (qrFallbackData.getAppName().isEmpty()) {
            String title = activity.getString(R.string.hypr_error_display_qr_cede_appname);
            String message = title;
            onActionFail(activity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1016, title, 114071, message, HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            return;
        }
        // The operation is started before the progress screen is shown. Its outcome arrives
        // through the callback, not through this method's return.
        ua.performOperation(activity, createQrDataCallback(), new QrDataOp(qrFallbackData), curAppProfile);
        showQrProgress(activity);
    }

    /**
     * The callback keeps a reference to this adapter. Success is routed to handleOperationSuccess
     * and failure to onActionFail.
     */
    private HyprUA.HyprUACallback createQrDataCallback() {
        final HyprActionAdapter adapter = this;
        return new HyprUA.HyprUACallback() {
            @Override
            public final void onSuccess(HyprBaseActivity callerActivity, HyprStatusResult successStatusResult) {
                adapter.handleOperationSuccess(callerActivity, successStatusResult);
            }

            @Override
            public final void onFail(HyprBaseActivity callerActivity, HyprStatusResult failureStatusResult) {
                adapter.onActionFail(callerActivity, failureStatusResult);
            }
        };
    }

}
