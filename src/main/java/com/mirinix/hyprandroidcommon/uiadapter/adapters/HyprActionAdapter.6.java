package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.QrCodePayload;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.AuditOp;

import java.io.Serializable;
import java.util.List;

public class HyprActionAdapter implements Serializable {
    // Bookkeeping counters shared with other members of this class.
    private static int branchCounter;
    private static int flowCounter;
    private static int flowCounterNext;
    private static int branchCounterNext;
    private ActivityResultData activityResultData;

    public void onActionFail(final HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
        hyprStatusResult.setTraceId(getTraceIdFromCurHyprEvent(activity));
        hyprStatusResult.setVersionRules(getCurAppProfileVersionRules(activity));
        getDataModel(activity).logProfileTree(activity, getLogTag(),
                "onActionFail");
        final ActivityResultData activityResultData = getActivityResultData();
        // With no result data there is no retry path, so the activity finishes at once with result
        // code 10012 and skips the audit.
        if (activityResultData == null) {
            logMessage(activity, 1L, "onActionFail activityResultData null", 67585L, null);
            Intent data = new Intent();
            data.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult);
            activity.setResult(10012, data);
            activity.finish();
            return;
        }
        if (App.isShowDebug(activity, 67586L)) {
            Log.e(this.getLogTag(), "onActionFail "
                    + "isPopulatedFromActivityResult:"
                    + activityResultData.isPopulatedFromActivityResult());
        }

        // The no-network path with error 1002 neither sets a result nor finishes the activity, so
        // the activity stays open after this return.
        if (!getNetworkUtils().isNetworkAvailable(activity) &&
                hyprStatusResult.getErrorCode() == 1002) {
            if (App.isShowDebug(activity, 67586L)) {
                Log.e(this.getLogTag(), "onActionFail Server returned error due " +
                        "to no internet");
            }
            // indirect call through the class's dispatcher
            dispatch(new Object[]{this, activity}, 1583829243, -1583829234, System.identityHashCode(this));
            return;
        }

        // The activity finishes here only once activityResultData has been populated, whether by
        // an activity result or by an earlier failure.
        if (activityResultData.isPopulatedFromActivityResult()) {
            if (App.isShowDebug(activity, 67586L)) {
                Log.e(this.getLogTag(), "onActionFail finishing");
            }

            processAuditOnBackgroundThread(activity, hyprStatusResult);
            dispatch(new Object[]{this, activity}, -436390032, 436390040, System.identityHashCode(this));
            logMessage(activity, 1L, "onActionFail hyprStatusResult:" + hyprStatusResult, 67585L, null);
            Intent data = new Intent();
            data.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult);
            activity.setResult(10012, data);
            activity.finish();
        } else {
            if (App.isShowDebug(activity, 67586L)) {
                Log.e(this.getLogTag(), "onActionFail not finishing yet");
            }
            // On the first failure the status is only stored and the data marked as populated, and
            // onResume runs again on the UI thread. A later failure then takes the finishing
            // branch above.
            activityResultData.setHyprStatusResult(hyprStatusResult);
            activityResultData.setPopulatedFromActivityResult(true);
            activity.runOnUiThread(() -> deregister(activity));

        }
    }

    private void deregister(final HyprBaseActivity activity) {
        onResume(activity);
    }

    public final void onCancel(final HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
        if (App.isShowDebug(activity, 67586L)) {
            Log.e(HyprActionAdapter.this.getLogTag(), "onCancel path DisplayCode: " + hyprStatusResult.getDisplayCode());
        }
        hyprStatusResult.setTraceId(getTraceIdFromCurHyprEvent(activity));
        hyprStatusResult.setVersionRules(getCurAppProfileVersionRules(activity));
        processAuditOnBackgroundThread(activity, hyprStatusResult);
        dispatch(new Object[]{this, activity}, -436390032, 436390040, System.identityHashCode(this));

        Intent data = new Intent();
        data.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult);
        // A cancel always finishes the activity with RESULT_CANCELED, unlike failures, which use
        // 10012.
        activity.setResult(Activity.RESULT_CANCELED, data);
        activity.finish();
    }

    /**
     * args[0] is this adapter and args[1] the activity. Session and action data are reset before
     * the try, so they are cleared even when the profile lookup throws. In that case the QR
     * payload reset is skipped.
     */
    private static Object cleanupBeforeFinish(Object[] args) {
        HyprActionAdapter actionActivity = (HyprActionAdapter)args[0];
        HyprBaseActivity activity = (HyprBaseActivity) args[1];
        getDataModel(activity).getHyprApiSessionData().reset();
        getDataModel(activity).getHyprApiActionData().reset();
        try {
            getDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                    .getRemoteDeviceDatas().softResetCurRemoteDevice(activity);
            getDataModel(activity).getAppProfiles().getCurAppProfile().setQrCodePayload(new QrCodePayload());
        } catch (HyprException ex) {
            actionActivity.logMessage(activity, 1L,
                    "cleanupBeforeFinish exception: " + ex, 67585L, ex);
        }
        return null;
    }

    protected final String getTraceIdFromCurHyprEvent(final Activity activity) {
        HyprEvent curHyprEvent = getDataModel(activity).getHyprEvents().getCurHyprEvent();
        if (curHyprEvent != null) {
            return curHyprEvent.getTraceId();
        }
        // An empty string is returned instead of null, so status results always get a non-null
        // trace id.
        return "";
    }

    private static void markOfflineTokenSuccessful(HyprBaseActivity activity) {
        HyprEvent curHyprEvent = getDataModel(activity).getHyprEvents().getCurHyprEvent();
        if (curHyprEvent != null) {
            // Only OfflineTokenAccess events are marked successful. Other event types are left
            // unchanged.
            if (curHyprEvent.getHyprEventType() ==
                    HyprEvent.HyprEventType.OfflineTokenAccess) {
                curHyprEvent.setSuccessful(activity, true);
            }
        }
    }

    private void runProcessAudit(final HyprBaseActivity activity,  final HyprStatusResult hyprStatusResult) {
        processAudit(activity, hyprStatusResult);
    }

    /**
     * The audit runs on the executor, so callers finish the activity without waiting. The audit
     * may still be running after the activity has finished.
     */
    public final void processAuditOnBackgroundThread(final HyprBaseActivity activity,  final HyprStatusResult hyprStatusResult) {
        getExecutor().execute(() -> {
            runProcessAudit(activity, hyprStatusResult);
        });
    }

    /**
     * The status result may be null. It is applied only when both it and a current event exist.
     */
    public final void processAudit(final HyprBaseActivity activity, final HyprStatusResult hyprStatusResultNullAllowed) {
        if (App.isShowDebug(activity, 2050L)) {
            getLogTag();
        }
        HyprEvent curHyprEvent = getDataModel(activity).getHyprEvents().getCurHyprEvent();
        if (curHyprEvent != null) {
            if (hyprStatusResultNullAllowed != null) {
                curHyprEvent.setCurHyprEventByStatusResult(activity, hyprStatusResultNullAllowed);
            }
        }

        // Invalid events are purged before the list is read, so they are never sent.
        getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);

        if (App.isShowDebug(activity, 2050L)) {
            getLogTag();
        }

        try {

            List<HyprEvent> hyprEvents = getDataModel(activity).getHyprEvents().getAllHyprEventsByAppProfileDbId(activity,
                    getDataModel(activity).getAppProfiles().getCurAppProfile().getDbId());

            if (App.isShowDebug(activity, 2050L)) {
                getLogTag();
                hyprEvents.size();
            }

            if (hyprEvents.size() > 0) {
                HyprUA hyprUA = (HyprUA) dispatch(new Object[0], 78410096, -78410086, (int) System.currentTimeMillis());
                sendAudit(activity, hyprUA, hyprEvents);
            } else {
                if (App.isShowDebug(activity, 67586L)) {
                    Log.e(this.getLogTag(), "processAudit not sending event since AppProfileDbId not match to any cached events");
                }
            }
        } catch (HyprException hyprException) {
            if (App.isShowDebug(activity, 67586L)) {
                Log.e(this.getLogTag(), "processAudit hyprException", hyprException);
            }
        }
    }

    final void sendAudit(final HyprBaseActivity activity, final HyprUA hyprUA, final List<HyprEvent> hyprEvents) throws HyprException {
        try {
            if (hyprEvents.size() > 0) {
                // The audit profile comes from the first event alone. processAudit passes only
                // events that share the current profile's db id, so all of them match.
                HyprEvent firstHyprEvent = hyprEvents.get(0);
                String hyprEventAppProfileDbId = firstHyprEvent.getAppProfileDbId();
                HyprAppProfile auditAppProfile = getDataModel(activity).getAppProfiles().getAppProfileByDbId(hyprEventAppProfileDbId);
                HyprUA.HyprUACallback callback = createAuditCallback(hyprEventAppProfileDbId);
                hyprUA.performOperation(activity, callback,
                        new AuditOp(hyprEvents),
                        auditAppProfile);
            } else {
                if (App.isShowDebug(activity, 67586L)) {
                    Log.e(this.getLogTag(), "sendAudit failed due to hyprEvents size 0");
                }
            }
        } catch (HyprException hyprException) {
            // Only the first event is dropped when sending throws. The remaining events stay
            // cached for a later audit.
            getDataModel(activity).getHyprEvents().deleteHyprEvent(activity, hyprEvents.get(0).getHyprEventDbId());
            if (App.isShowDebug(activity, 67586L)) {
                Log.e(this.getLogTag(), "sendAudit failed due to exception, removing first hyprevent", hyprException);
            }
        }
    }

    private HyprUA.HyprUACallback createAuditCallback(final String appProfileDbId) {
        return new HyprUA.HyprUACallback() {
            @Override
            public final void onSuccess(final HyprBaseActivity activity, final HyprStatusResult hyprStatusResult) {
                // Success and failure both delete every cached event for this profile, so a
                // rejected audit is not resent.
                getDataModel(activity).getHyprEvents().deleteAllHyprEventsByAppProfileDbId(activity, appProfileDbId);
                if (App.isShowDebug(activity, 2050L)) {
                    HyprActionAdapter.this.getLogTag();
                }
            }

            @Override
            public final void onFail(final HyprBaseActivity activity, final HyprStatusResult hyprStatusResult) {
                // These events are deleted even though the audit failed. Only the display text is
                // logged.
                getDataModel(activity).getHyprEvents().deleteAllHyprEventsByAppProfileDbId(activity, appProfileDbId);
                if (App.isShowDebug(activity, 67586L)) {
                    Log.e(HyprActionAdapter.this.getLogTag(), "sendAudit onFail hyprStatusResult: " + hyprStatusResult.getDisplayText());
                }
            }
        };
    }

}
