/*
 * Runs a two-step FIDO UAF deregistration. A GetRegistrationsOperation first collects the AAID
 * keys, and a DeregisterOperation then removes them; the first step is skipped when the operation
 * data lists no AAIDs to deregister. The operation data, the two progress flags and the current
 * operation are saved into the instance-state Bundle and restored from it, so the flow resumes at
 * the right step after the activity is recreated. Each step's reply comes back through
 * onActivityResult, which turns error results into a status intent or passes the FIDO reply on to
 * processFidoIntent. Failures finish the activity with result code 10012 and an
 * INTENT_KEY_HYPR_STATUS_RESULT extra; a completed deregistration finishes with RESULT_OK and the
 * FIDO client data.
 */
package com.mirinix.hyprandroidcommon.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.constants.UafIntentType;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFidoClientResultData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprDeregisterData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.BaseOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.DeregisterOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.GetRegistrationsOperation;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import org.json.JSONException;

public final class HyprDeregisterAaidsActivity extends HyprBaseActivity {
    
    
    /**
     * Bundle keys, used by onSaveInstanceState and read back under the same names in restoreState.
     */
    private static final String OP_DATA_KEY = "OP_DATA_KEY";
    private static final String IS_GET_REGS_DONE_KEY = "IS_GET_REGS_DONE_KEY";
    private static final String IS_DEREG_DONE_KEY = "IS_DEREG_DONE_KEY";
    private static final String BASE_OPERATION_KEY = "BASE_OPERATION_KEY";
    
    
    
    
    /**
     * Evaluates to "HYPR_CM_HyprDeregisterAaidsActivity", because the class is final and
     * getSimpleName therefore always returns its own name.
     */
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();
    
    /**
     * Taken from the saved Bundle or, failing that, from the INTENT_KEY_OP_DATA extra. The
     * registrations callback also writes the dereg AAID keys into it.
     */
    private HyprUafOperationData operationData;
    /**
     * True once the GetRegistrations step is finished or was skipped; it decides which step
     * onActivityResume starts and how processFidoIntent reads a reply.
     */
    private boolean regsDone;
    /**
     * True once the deregistration reply has been received and handled.
     */
    private boolean deregDone;
    
    /**
     * The step currently running. It is kept so that its relying party can be notified and so that
     * completeOperation can be called on it later.
     */
    private BaseOperation operation;
    
    
    @Override
    protected final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // restoreState is also run from onCreate. By the time of this second call, operationData
        // is already set from the Bundle, so the intent fallback is not used again.
        restoreState(savedInstanceState);
    }
    
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // The boolean flags are autoboxed to Boolean, which restoreState reads back with
        // getBoolean. BaseOperation must be Serializable for the last put to compile.
        bundle.putSerializable(OP_DATA_KEY, operationData);
        bundle.putSerializable(IS_GET_REGS_DONE_KEY, regsDone);
        bundle.putSerializable(IS_DEREG_DONE_KEY, deregDone);
        bundle.putSerializable(BASE_OPERATION_KEY, operation);
        super.onSaveInstanceState(bundle);
    }
    
    /**
     * Restores the fields from the Bundle, or resets them when there is no saved state. It then
     * requires operationData, filling it from the launch intent if the Bundle lacked it. If
     * neither source provides the data, the method finishes the activity with a status result and
     * returns early.
     */
    private void restoreState(final Bundle savedInstanceState) {
        App.isShowDebug(this, -1L);
        if (savedInstanceState != null) {
            operationData = (HyprUafOperationData) savedInstanceState.getSerializable(OP_DATA_KEY);
            regsDone = savedInstanceState.getBoolean(IS_GET_REGS_DONE_KEY, false);
            deregDone = savedInstanceState.getBoolean(IS_DEREG_DONE_KEY, false);
            operation = (BaseOperation) savedInstanceState.getSerializable(BASE_OPERATION_KEY);
        } else {
            regsDone = false;
            deregDone = false;
            operation = null;
        }
        
        // Only consulted when the Bundle did not supply the operation data, for example on a first
        // launch.
        final Intent intent = getIntent();
        if (operationData == null) {
            if (intent.hasExtra("INTENT_KEY_OP_DATA")) {
                operationData = (HyprUafOperationData) intent.getSerializableExtra("INTENT_KEY_OP_DATA");
            } else {
                HyprSupportLog.addEntry(
                    this,
                    1L,
                    "restoreBundle OP_DATA_KEY missing",
                    logTag,
                    66561L,
                    null
                );
                // Display code 114182 covers the case where the intent has no operation-data extra
                // at all.
                finishWithStatus(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1201,
                    "restoreBundle OP_DATA_KEY missing",
                    114182,
                    getString(R.string.hypr_error_display_act_deregaaids_opdata_missing), HyprStatusResult.ResolveAction.CONTACT_SUPPORT
                ));
                return;
            }
        }
        // Reached when the extra existed but held null, or when the Bundle contained a null entry
        // and the intent extra was also null. Display code 114183 covers this.
        if (operationData == null) {
            HyprSupportLog.addEntry(
                this,
                1L,
                "restoreBundle mOperationData is null at end",
                logTag,
                66561L,
                null
            );
            finishWithStatus(new HyprStatusResult(
                HyprStatusResult.StatusType.HYPR_USER_AGENT,
                1201,
                "restoreBundle mOperationData is null at end",
                114183,
                getString(R.string.hypr_error_display_act_deregaaids_opdata_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT
            ));
            return;
        } else {
            App.isShowDebug(this, -1L);
        }
    }
    
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreState(savedInstanceState);
    }
    
    @Override
    public final void onActivityResume() {
        super.onActivityResume();
        // Sets a default result of 10012 with an empty intent. If the activity ends without a
        // later setResult, the caller still receives that code with no status extra.
        setResult(10012, new Intent());
        if (App.isShowDebug(this, -1L) && operationData.getDeregAaids() != null) {
            operationData.getDeregAaids().size();
        }
        // With no AAIDs listed, there is nothing to look up, so the flow goes straight to the
        // DeregisterOperation step.
        if ((operationData.getDeregAaids() == null)
            || (operationData.getDeregAaids().size() == 0)) {
            regsDone = true;
        }
        // Chooses the step from the saved flags. With neither flag set, it starts
        // GetRegistrations; with only regsDone set, it starts deregistration; with both set, it
        // reports an error.
        if (!regsDone) {
            operation = new GetRegistrationsOperation();
            operation.startOperation(
                this,
                operationData,
                createRegistrationsCallback()
            );
        } else {
            if (!deregDone) {
                if (App.isShowDebug(this, -1L) && operationData.getDeregAaids() != null) {
                    operationData.getDeregAaids().size();
                }
                operation = new DeregisterOperation();
                operation.startOperation(
                    this,
                    operationData,
                    createDeregisterCallback()
                );
            } else {
                // Both steps are already marked done, for example after the activity was recreated
                // with both flags restored as true. The activity finishes with display code
                // 114184.
                HyprSupportLog.addEntry(
                    this,
                    1L,
                    "onActivityResume should not get here",
                    logTag,
                    66561L,
                    null
                );
                finishWithStatus(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1201,
                    "onActivityResume should not get here",
                    114184,
                    getString(R.string.hypr_error_display_act_deregaaids_actresume_fail), HyprStatusResult.ResolveAction.CONTACT_SUPPORT
                ));
            }
            
        }
        
    }
    
    @Override
    public final void onPause() {
        // Releases the relying party only when the activity is actually closing. A plain pause,
        // such as while another activity shows its UI, leaves it intact.
        if (isFinishing()) {
            if (operation != null) {
                if (operation.getRelyingParty() != null) {
                    operation.getRelyingParty().onDestroy();
                }
            }
        }
        super.onPause();
        
    }
    
    @Override
    public final void onActivityResult(int requestCode, int resultCode, final Intent data) {
        App.isShowDebug(this, -1L);
        // 12110 is the only request code accepted. A result for any other code ends the activity
        // with display code 114185.
        if (requestCode != 12110) {
            final String msg = "onActivityResult invalid requestCode: " + requestCode;
            HyprSupportLog.addEntry(
                this,
                1L,
                msg,
                logTag,
                66561L,
                null
            );
            finishWithStatus(new HyprStatusResult(
                HyprStatusResult.StatusType.HYPR_USER_AGENT,
                1201,
                msg,
                114185,
                getString(R.string.hypr_error_display_act_deregaaids_actresult_reqcode_invalid),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT
            ));
        } else {
            // processedErrorResult returns true whenever it has already finished the activity, so
            // only a RESULT_OK reply with no status extra reaches processFidoIntent.
            if (!processedErrorResult(resultCode, data)) {
                processFidoIntent(this, data);
            }
        }
    }
    
    /**
     * Returns false only when the reply has no INTENT_KEY_HYPR_STATUS_RESULT extra and resultCode
     * is RESULT_OK; every other path finishes the activity and returns true. For example,
     * RESULT_CANCELED (0) gives status 1001 with TRY_AGAIN, while a code of 5 with no status extra
     * gives display code 114186.
     */
    protected final boolean processedErrorResult(final int resultCode, final Intent data) {
        if (data != null) {
            // Any status extra is treated as an error, even one reporting success. A successful or
            // null lower-level status gets display code 114180 instead of being attached.
            if (data.hasExtra("INTENT_KEY_HYPR_STATUS_RESULT")) {
                final HyprStatusResult mLowerLevelResult = (HyprStatusResult) data.getSerializableExtra(
                    "INTENT_KEY_HYPR_STATUS_RESULT"
                );
                HyprStatusResult result = new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1201,
                    getString(R.string.hypr_error_check_lower_level_status)
                );
                if (mLowerLevelResult != null && !mLowerLevelResult.isSuccess()) {
                    result.setLowerLevelHyprStatusResult(mLowerLevelResult);
                } else {
                    result.setExtraInfo("processedErrorResult but intent data had no lower level error status.");
                    result.setDisplayCode(114180);
                    result.setDisplayText(getString(R.string.hypr_error_display_act_dereg_aaids_no_lower));
                    result.setResolveAction(HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                }
                finishWithStatus(result);
                return true;
            }
        }
        if (Activity.RESULT_CANCELED == resultCode) {
            finishWithStatus(new HyprStatusResult(
                HyprStatusResult.StatusType.HYPR_USER_AGENT,
                1001,
                getString(R.string.hypr_error_display_default_operation_cancel),
                11100,
                getString(R.string.hypr_error_display_default_operation_cancel),
                HyprStatusResult.ResolveAction.TRY_AGAIN
            ));
        } else {
            if (Activity.RESULT_OK == resultCode) {
                return false;
            }
            HyprSupportLog.addEntry(
                this,
                1L,
                getString(R.string.hypr_error_check_lower_level_status),
                logTag,
                66561L,
                null
            );
            finishWithStatus(new HyprStatusResult(
                HyprStatusResult.StatusType.HYPR_USER_AGENT,
                1201,
                getString(R.string.hypr_error_check_lower_level_status),
                114186,
                getString(R.string.hypr_error_display_act_deregaaids_errres_nostatus),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT
            ));
        }
        return true;
    }
    
    /**
     * Tells the relying party that deregistration failed, then returns result code 10012 with the
     * status in INTENT_KEY_HYPR_STATUS_RESULT. An exception thrown by the relying party is caught,
     * so the result is still set and the activity still finishes.
     */
    private void finishWithStatus(final HyprStatusResult aErrorResult) {
        if (operation != null) {
            if (operation.getRelyingParty() != null) {
                try {
                    operation.getRelyingParty().onDeregisterFail();
                } catch (final Exception exception) {
                    if (App.isShowDebug(this, -1L)) {
                        Log.e(logTag, "returnFailFinish", exception);
                    }
                }
            }
        }
        final Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", aErrorResult);
        setResult(10012, intent);
        if (App.isShowDebug(this, -1L)) {
            Log.e(logTag, "returnFailFinish hyprStatusResult:" + aErrorResult.toString());
        }
        finish();
        
    }
    
    /**
     * Handles a FIDO client reply for whichever step is running, going by the flags. The first
     * reply is passed to completeOperation; the second ends the flow with RESULT_OK and the client
     * data copied over.
     */
    private void processFidoIntent(final HyprBaseActivity activity, final Intent intent) {
        if (intent == null || intent.getStringExtra("UAFIntentType") == null) {
            final String missingMessage = "processFidoIntent missing UafIntentType";
            HyprSupportLog.addEntry(this, 1L, missingMessage, logTag, 66561L, null);
            finishWithStatus(new HyprStatusResult(
                HyprStatusResult.StatusType.HYPR_USER_AGENT,
                1201,
                missingMessage,
                114190,
                getString(R.string.hypr_error_display_act_deregaaids_fidointent_type_invalid),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT
            ));
            return;
        }
        // A name that matches no UafIntentType constant makes valueOf throw
        // IllegalArgumentException, which this method does not catch.
        final UafIntentType mExecuteType = UafIntentType.valueOf(intent.getStringExtra("UAFIntentType"));
        String msg;
        // UAF_OPERATION_RESULT is the only accepted reply type; every other type finishes with
        // display code 114190.
        switch (mExecuteType) {
            case UAF_OPERATION_RESULT:
                break;
            default:
                msg = "processFidoIntent invalid UafIntentType" + mExecuteType;
                HyprSupportLog.addEntry(
                    this,
                    1L,
                    msg,
                    logTag,
                    66561L,
                    null
                );
                finishWithStatus(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1201,
                    msg,
                    114190,
                    getString(R.string.hypr_error_display_act_deregaaids_fidointent_type_invalid),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT
                ));
                return;
        }
        App.isShowDebug(this, -1L);
        if (!regsDone) {
            // The flag is set before the message is validated. The next accepted reply is
            // therefore handled as the deregistration reply, and any error path below finishes the
            // activity anyway.
            regsDone = true;
            if (!intent.hasExtra("message")) {
                HyprSupportLog.addEntry(
                    this,
                    1L,
                    "processFidoIntent no UafMessage in intent data.",
                    logTag,
                    66561L,
                    null
                );
                finishWithStatus(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1201,
                    "processFidoIntent no UafMessage in intent data.",
                    114189,
                    getString(R.string.hypr_error_display_act_deregaaids_intent_uafmsg_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT
                ));
                return;
            }
            final String messageExtra = intent.getStringExtra("message");
            App.isShowDebug(this, -1L);
            // TextUtils.isEmpty catches both a null value and an empty string, since hasExtra
            // alone does not rule out either.
            if (TextUtils.isEmpty(messageExtra)) {
                HyprSupportLog.addEntry(
                    this,
                    1L,
                    "processFidoIntent messageExtra was null.",
                    logTag,
                    66561L,
                    null
                );
                finishWithStatus(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1201,
                    "processFidoIntent messageExtra was null.",
                    114188,
                    getString(R.string.hypr_error_display_act_deregaaids_intent_msgextra_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT
                ));
                return;
            }
            if (operation != null) {
                try {
                    // The registrations callback's onSuccess(activity, object) stores the dereg
                    // AAID keys in operationData. The activity then stays open; with regsDone now
                    // true, the next run of onActivityResume starts the DeregisterOperation.
                    operation.completeOperation(
                        activity,
                        createRegistrationsCallback(),
                        operation.getOperationData(),
                        messageExtra
                    );
                    return;
                } catch (final HyprException exception) {
                    finishWithStatus(exception.getStatusResult());
                    return;
                } catch (final JSONException exception) {
                    String exceptionMsg = "processFidoIntent exception " + exception.toString();
                    HyprSupportLog.addEntry(
                        activity,
                        1L,
                        exceptionMsg,
                        logTag,
                        66561L,
                        exception
                    );
                    // A JSON parse failure gets status 1004 and display code 114181, and the
                    // exception itself is attached to the support log entry.
                    finishWithStatus(new HyprStatusResult(
                        HyprStatusResult.StatusType.HYPR_USER_AGENT,
                        1004,
                        exceptionMsg,
                        114181,
                        activity.getString(R.string.hypr_error_display_act_dereg_aaids_json_exception),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT
                    ));
                    return;
                }
            } else {
                HyprSupportLog.addEntry(
                    this,
                    1L,
                    "processFidoIntent mOperation was null.",
                    logTag,
                    66561L,
                    null
                );
                finishWithStatus(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1201,
                    "processFidoIntent mOperation was null.",
                    114187,
                    getString(R.string.hypr_error_display_act_deregaaids_intent_op_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT
                ));
                return;
            }
        } else {
            // This is the reply to the DeregisterOperation step. Setting the flag before finishing
            // means a repeat reply falls through to the block below instead of into this one.
            if (!deregDone) {
                App.isShowDebug(this, -1L);
                deregDone = true;
                if (operation != null) {
                    if (operation.getRelyingParty() != null) {
                        operation.getRelyingParty().onDeregisterComplete();
                    }
                }
                final Intent intent2 = new Intent();
                copyClientData(intent2, intent);
                setResult(Activity.RESULT_OK, intent2);
                finish();
                return;
            }
        }
        // Reached only when both flags were already true on entry. This path also notifies the
        // relying party and finishes with RESULT_OK.
        App.isShowDebug(this, -1L);
        if (operation != null) {
            if (operation.getRelyingParty() != null) {
                operation.getRelyingParty().onDeregisterComplete();
            }
        }
        final Intent intent3 = new Intent();
        copyClientData(intent3, intent);
        setResult(Activity.RESULT_OK, intent3);
        finish();
        return;
    }
    
    /**
     * Copies only the INTENT_KEY_FIDO_CLIENT_DATA extra. A null source, or one without that extra,
     * leaves the destination unchanged.
     */
    private static void copyClientData(final Intent destinationIntent, final Intent sourceIntent) {
        if (sourceIntent != null) {
            if (sourceIntent.hasExtra("INTENT_KEY_FIDO_CLIENT_DATA")) {
                destinationIntent.putExtra(
                    "INTENT_KEY_FIDO_CLIENT_DATA",
                    (HyprFidoClientResultData) sourceIntent.getSerializableExtra("INTENT_KEY_FIDO_CLIENT_DATA")
                );
            }
        }
    }
    
    /**
     * Used by both GetRegistrations calls: the start in onActivityResume and the completion in
     * processFidoIntent. Only onSuccess(activity, object) is the expected success path, and it
     * does not finish the activity.
     */
    private HyprUserAgentCallback createRegistrationsCallback() {
        return new HyprUserAgentCallback() {
            @Override
            public final void onSuccess(final HyprBaseActivity activity) {
                HyprSupportLog.addEntry(
                    activity,
                    1L,
                    "getRegistrationsCallback onSuccess() not expected.",
                    logTag,
                    66561L,
                    null
                );
                finishWithStatus(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1201,
                    "getRegistrationsCallback onSuccess() not expected.",
                    114191,
                    getString(R.string.hypr_error_display_act_deregaaids_regcallback_suc_invalid),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT
                ));
            }
            
            @Override
            public final void onSuccess(final HyprBaseActivity activity, final Object responseObject) {
                // A response of any other type is ignored, which leaves operationData's keys
                // unchanged.
                if (responseObject instanceof HyprDeregisterData) {
                    final HyprDeregisterData deregisterData = (HyprDeregisterData) responseObject;
                    operationData.setDeregAaidKeys(deregisterData.getDeregAaidKeys());
                }
            }
            
            @Override
            public final void onFail(final HyprBaseActivity activity, final HyprStatusResult errorResult) {
                finishWithStatus(errorResult);
            }
        };
    }
    
    /**
     * On success, this only notifies the relying party and records result code 10011 with a
     * HYPR_UI_ADAPTER status. It does not finish the activity itself.
     */
    private HyprUserAgentCallback createDeregisterCallback() {
        return new HyprUserAgentCallback() {
            @Override
            public final void onSuccess(final HyprBaseActivity activity) {
                if (operation != null) {
                    if (operation.getRelyingParty() != null) {
                        operation.getRelyingParty().onDeregisterComplete();
                    }
                }
                final Intent intent = new Intent();
                intent.putExtra(
                    "INTENT_KEY_HYPR_STATUS_RESULT",
                    new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER)
                );
                setResult(10011, intent);
            }
            
            @Override
            public final void onSuccess(final HyprBaseActivity activity, final Object responseObject) {
                HyprSupportLog.addEntry(
                    activity,
                    1L,
                    "getDeregisterCallback onSuccess(object) not expected.",
                    logTag,
                    66561L,
                    null
                );
                finishWithStatus(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1201,
                    "getDeregisterCallback onSuccess(object) not expected.",
                    114192,
                    getString(R.string.hypr_error_display_act_deregaaids_deregcallback_suc_invalid),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT
                ));
            }
            
            @Override
            public final void onFail(final HyprBaseActivity activity, final HyprStatusResult errorResult) {
                finishWithStatus(errorResult);
            }
        };
    }
    
    /**
     * Because super is not called, the default finish never runs, so the caller only receives the
     * results set in the methods above.
     */
    @Override
    public final void onBackPressed() {
        // Back navigation is ignored while the deregistration runs.
    }
    
}
