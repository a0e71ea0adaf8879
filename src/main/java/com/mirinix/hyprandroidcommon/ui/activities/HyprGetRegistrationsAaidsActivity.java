/*
 * Runs a FIDO UAF GetRegistrations operation for a list of AAIDs and returns the resulting
 * registrations to the activity that started it. onCreate and onRestoreInstanceState call
 * restoreState. It fills registrationsData, operation and persona from the saved bundle first,
 * then from the launch intent. onActivityResume checks the AAIDs, builds the operation data and
 * starts a GetRegistrationsOperation with a callback from createCallback. The answer arrives in
 * onActivityResult: processedErrorResult screens error and cancel results, and processFidoIntent
 * hands the UAF message to completeOperation, whose callback sets the final result. Success
 * reports code 10011; every failure goes through finishWithResult with code 10012 and a
 * HyprStatusResult extra.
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
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregAaidKey;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprGetRegistrationsData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusExtraData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprDeregisterData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.BaseOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.GetRegistrationsOperation;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public final class HyprGetRegistrationsAaidsActivity extends HyprBaseActivity {
    private static int strictModeState = 1;
    private static int showReleaseState;
    /**
     * Holds the AAIDs passed in by the caller, and is also the object returned on success once the
     * callback has stored the found AAIDs and deregistration data in it.
     */
    private HyprGetRegistrationsData registrationsData;
    /**
     * Kept as a field and saved in the instance state so that processFidoIntent can still call
     * completeOperation with this operation's own data if the activity is recreated while the
     * launched activity runs.
     */
    private BaseOperation operation;
    private HyprPersona persona;
    /**
     * Built from the runtime class name, so every log entry from this activity carries the same
     * tag.
     */
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    /**
     * Builds the callback given to both startOperation and completeOperation. Only onSuccess with
     * HyprDeregisterData data ends the activity with a success code; both other outcomes go to
     * finishWithResult.
     */
    private HyprUserAgentCallback createCallback() {
        final HyprGetRegistrationsAaidsActivity owner = HyprGetRegistrationsAaidsActivity.this;
        HyprUserAgentCallback callback = new HyprUserAgentCallback() {
            private int callbackState = 1;
            private int callbackStep;

            @Override
            public final void onSuccess(HyprBaseActivity activity, Object data) {
                // Any other data type, including null, fails the operation with display code
                // 116112.
                if (data instanceof HyprDeregisterData) {
                    HyprDeregisterData hyprDeregData = (HyprDeregisterData) data;
                    if (App.isShowDebug(activity, 2050L)) {
                        callbackState = (callbackStep + 99) % 128;
                    }

                    // Keys with an empty or null AAID are dropped. For example, keys with AAIDs
                    // "A", "" and "B" give the list ["A", "B"].
                    List<String> aaids = new ArrayList<>();
                    for (DeregAaidKey deregAaidKey : hyprDeregData.getDeregAaidKeys()) {
                        if (!TextUtils.isEmpty(deregAaidKey.getAaid())) {
                            callbackStep = (callbackState + 49) % 128;
                            aaids.add(deregAaidKey.getAaid());
                        }
                    }

                    owner.registrationsData.setAaids(aaids);
                    // The whole deregistration data is stored next to the plain AAID list, so the
                    // caller gets both in one object.
                    owner.registrationsData.setAaidKeys(hyprDeregData);
                    Intent intent = new Intent();
                    // Success is reported as a HYPR_UI_ADAPTER status whose extra map holds
                    // registrationsData under "EXTRA_DATA_KEY_GET_REGISTRATIONS". The caller must
                    // read that key to get the registrations.
                    HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER);
                    HyprStatusExtraData statusExtraData = new HyprStatusExtraData();
                    Map extraDataMap = new HashMap<>();
                    extraDataMap.put("EXTRA_DATA_KEY_GET_REGISTRATIONS", owner.registrationsData);
                    statusExtraData.setAuthExtraData(extraDataMap);
                    hyprStatusResult.setStatusExtraData(statusExtraData);
                    intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult);
                    // Result code 10011 is used only on this success path; every failure path uses
                    // 10012.
                    owner.setResult(10011, intent);
                    owner.finish();
                } else {
                    HyprSupportLog.addEntry(activity, 1L, "getRegistrationsCallback onSuccess(object) not HyprDeregisterData", owner.logTag, 66561L, null);
                    HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1203, "getRegistrationsCallback onSuccess(object) not HyprDeregisterData", 116112, owner.getString(R.string.hypr_error_display_act_getregaaids_deregcallback_inst_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                    owner.finishWithResult(hyprStatusResult);
                }
            }

            @Override
            public final void onSuccess(HyprBaseActivity activity) {
                // This operation must deliver data, so a success callback with no data is treated
                // as a failure with display code 116111.
                HyprSupportLog.addEntry(activity, 1L, "getRegistrationsCallback onSuccess() not expected.", owner.logTag, 66561L, null);
                HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1203, "getRegistrationsCallback onSuccess() not expected.", 116111, owner.getString(R.string.hypr_error_display_act_getregaaids_callback_suc_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                owner.finishWithResult(hyprStatusResult);
                callbackState = (callbackStep + 9) % 128;
            }

            @Override
            public final void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
                callbackState = (callbackStep + 57) % 128;
                // The status from the operation is passed to the caller unchanged.
                owner.finishWithResult(hyprStatusResult);
                callbackStep = (callbackState + 27) % 128;
            }
        };
        strictModeState = (showReleaseState + 93) % 128;
        return callback;
    }

    /**
     * Static entry point that takes its inputs as an array. Only args is used: args[0] must be
     * this activity and args[1] the HyprStatusResult to report.
     */
    public static Object dispatch(Object[] args, int id, int modifiers, int time) {
        return reportResult(args);
    }

    /**
     * Casts the two array entries and ends the activity through the normal failure path. A wrong
     * type in either slot throws ClassCastException.
     */
    private static Object reportResult(Object[] args) {
        final HyprGetRegistrationsAaidsActivity activity = (HyprGetRegistrationsAaidsActivity) args[0];
        final HyprStatusResult result = (HyprStatusResult) args[1];
        showReleaseState = (strictModeState + 43) % 128;
        activity.finishWithResult(result);
        strictModeState = (showReleaseState + 29) % 128;
        return null;
    }

    @Override
    protected final void onRestoreInstanceState(Bundle savedInstanceState) {
        showReleaseState = (strictModeState + 31) % 128;
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate's restoreState. With a non-null bundle it reloads the three fields
        // from the saved values and only reads intent extras for the ones still null.
        restoreState(savedInstanceState);
        strictModeState = (showReleaseState + 43) % 128;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        strictModeState = (showReleaseState + 43) % 128;
        // These three keys must match the ones read in restoreState; anything not saved here is
        // read again from the launch intent.
        outState.putSerializable("GET_REGISTRATIONS_DATA_KEY", this.registrationsData);
        outState.putSerializable("BASE_OPERATION_KEY", this.operation);
        outState.putSerializable("HYPR_PERSONA_KEY", this.persona);
        super.onSaveInstanceState(outState);
        strictModeState = (showReleaseState + 17) % 128;
    }

    /**
     * Restores the three fields in a fixed order: saved bundle first, then launch intent extras
     * for registrationsData and persona. Each missing value ends the activity with its own display
     * code. operation is never read from the intent; it is only set again when onActivityResume
     * runs.
     */
    private void restoreState(Bundle savedInstanceState) {
        showReleaseState = (strictModeState + 37) % 128;
        if (App.isShowDebug(this, 2050L)) {
            showReleaseState = (strictModeState + 71) % 128;
        }
        if (savedInstanceState != null) {
            // restore from saved state
            this.registrationsData = (HyprGetRegistrationsData) savedInstanceState.getSerializable("GET_REGISTRATIONS_DATA_KEY");
            this.operation = (BaseOperation) savedInstanceState.getSerializable("BASE_OPERATION_KEY");
            this.persona = (HyprPersona) savedInstanceState.getSerializable("HYPR_PERSONA_KEY");
        } else {
            // A null bundle clears the fields, so the intent checks below decide everything on a
            // fresh start.
            this.registrationsData = null;
            this.operation = null;
            this.persona = null;
        }

        Intent intent = getIntent();

        // update registrationsData from intent if it was not already set from the saved state
        if (this.registrationsData == null) {
            // With neither saved data nor the intent extra, nothing can be looked up, so the
            // activity fails with display code 116100.
            if (!intent.hasExtra("INTENT_KEY_GET_REGS_DATA")) {
                HyprSupportLog.addEntry(this, 1L, "restoreBundle INTENT_KEY_GET_REGS_DATA missing", this.logTag, 66561L, null);
                HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1203, "restoreBundle INTENT_KEY_GET_REGS_DATA missing", 116100, getString(R.string.hypr_error_display_act_getregaaids_opdata_missing), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                finishWithResult(hyprStatusResult);
                return;
            }
            showReleaseState = (strictModeState + 57) % 128;
            this.registrationsData = (HyprGetRegistrationsData) intent.getSerializableExtra("INTENT_KEY_GET_REGS_DATA");
            showReleaseState = (strictModeState + 111) % 128;
        }

        // This catches the case where the extra exists but holds null, which the hasExtra check
        // above lets through (display code 116102).
        if (this.registrationsData == null) {
            HyprSupportLog.addEntry(this, 1L, "restoreBundle mGetRegistrationsData is null at end", this.logTag, 66561L, null);
            HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1203, "restoreBundle mGetRegistrationsData is null at end", 116102, getString(R.string.hypr_error_display_act_getregaaids_opdata_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            finishWithResult(hyprStatusResult);
            showReleaseState = (strictModeState + 87) % 128;
            return;
        }

        if (App.isShowDebug(this, 2050L)) {
            strictModeState = (showReleaseState + 1) % 128;
        }

        // Persona is needed later by the operation data; a missing extra fails with display code
        // 116103.
        if (this.persona == null) {
            if (!intent.hasExtra("INTENT_KEY_PERSONA_DATA")) {
                HyprSupportLog.addEntry(this, 1L, "restoreBundle INTENT_KEY_HYPR_PERSONA missing", this.logTag, 66561L, null);
                HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1203, "restoreBundle INTENT_KEY_HYPR_PERSONA missing", 116103, getString(R.string.hypr_error_display_act_getregaaids_hyprpersona_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                finishWithResult(hyprStatusResult);
                strictModeState = (showReleaseState + 19) % 128;
                return;
            }
            this.persona = (HyprPersona) intent.getSerializableExtra("INTENT_KEY_PERSONA_DATA");
        }

        App.isShowDebug(this, 1026L);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        strictModeState = (showReleaseState + 119) % 128;
        super.onCreate(savedInstanceState);
        // restoreState may already call finish here. onCreate does not check for that.
        restoreState(savedInstanceState);
        showReleaseState = (strictModeState + 55) % 128;
    }

    @Override
    public final void onActivityResume() {
        super.onActivityResume();
        // Sets a default failure result with no status first, so if the activity finishes without
        // a later setResult, the caller still sees code 10012.
        setResult(10012, new Intent());

        if (App.isShowDebug(this, 2050L)) {
            strictModeState = (showReleaseState + 103) % 128;
            this.registrationsData.getAaids().size();
        }

        // An empty AAID list means there is nothing to look up, so the operation is never started
        // (display code 116104).
        if (this.registrationsData.getAaids().size() == 0) {
            HyprSupportLog.addEntry(this, 1L, "onActivityResume - no passed in aaids", this.logTag, 66561L, null);
            HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1203, "onActivityResume - no passed in aaids", 116104, getString(R.string.hypr_error_display_act_getregaaids_actresume_getregdata_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            finishWithResult(hyprStatusResult);
        } else {
            HyprUserData hyprUserData = HyprSetup.getHyprDataModel(this).getUserData();
            // The request type is GetRegistrations, and the user and FIDO data come from the
            // shared data model. The two trailing arguments are passed as null.
            HyprUafOperationData operationData = new HyprUafOperationData(hyprUserData, Request.GetRegistrations,
                    HyprSetup.getHyprDataModel(this).getUafFidoData(), null, null);
            // The caller's AAIDs are passed as the dereg AAID list. The operation runs over these
            // AAIDs.
            operationData.setDeregAaids(this.registrationsData.getAaids());
            operationData.setPersona(this.persona);
            // Each call builds a new operation and replaces the field, so the operation completed
            // later is the one started by the latest resume.
            this.operation = new GetRegistrationsOperation();
            this.operation.startOperation(HyprGetRegistrationsAaidsActivity.this, operationData, createCallback());
            strictModeState = (showReleaseState + 109) % 128;
        }
    }

    /**
     * Without the call to super, back never closes this activity, so the caller gets the result
     * set by this activity's own success or failure paths.
     */
    @Override
    public final void onBackPressed() {
        // Back presses are ignored.
        strictModeState = (showReleaseState + 123) % 128;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        showReleaseState = (strictModeState + 77) % 128;
        App.isShowDebug(this, 2050L);

        // Only request code 12110 is accepted as this operation's answer; any other code ends the
        // activity with display code 116105.
        if (requestCode != 12110) {
            String message = "onActivityResult invalid request code: " + requestCode;
            HyprSupportLog.addEntry(this, 1L, message, this.logTag, 66561L, null);
            HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1203, message, 116105, getString(R.string.hypr_error_display_act_getregaaids_actresult_reqcode_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            finishWithResult(hyprStatusResult);
            strictModeState = (showReleaseState + 11) % 128;
            return;
        }

        // Check for any reported errors
        if (processedErrorResult(resultCode, data)) {
            return;
        }
        // Check for the specific UAF intent for the operation result
        showReleaseState = (strictModeState + 15) % 128;
        processFidoIntent(this, data);
    }

    /**
     * Called from onActivityResult to process any error conditions reported.
     *
     * @param resultCode            resultCode param from onActivityResult
     * @param data                  data param from onActivityResult
     * @return true if error result was found and handled, otherwise false if no error result found.
     */
    protected final boolean processedErrorResult(int resultCode, Intent data) {
        // A status extra takes priority over resultCode. Once it is present the method always
        // finishes the activity and returns true, whatever the code.
        if (data != null && data.hasExtra("INTENT_KEY_HYPR_STATUS_RESULT")) {
            HyprStatusResult errorStatus = (HyprStatusResult) data.getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");
            HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1203, getString(R.string.hypr_error_check_lower_level_status));
            // A failed lower-level status is attached as the cause. A null or successful one still
            // ends as a failure, with display code 116106 and no cause.
            if (errorStatus != null && !errorStatus.isSuccess()) {
                // Set the cause in the returned status
                hyprStatusResult.setLowerLevelHyprStatusResult(errorStatus);
            } else {
                hyprStatusResult.setExtraInfo("processedErrorResult but intent data had no lower level error status.");
                hyprStatusResult.setDisplayCode(116106);
                hyprStatusResult.setDisplayText(getString(R.string.hypr_error_display_act_getregaaids_errres_nostatus));
                hyprStatusResult.setResolveAction(HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            }
            finishWithResult(hyprStatusResult);
            return true;

        } else {
            // Handle the non-success result code cases
            if (resultCode == Activity.RESULT_CANCELED) {
                HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1001, getString(R.string.hypr_error_display_default_operation_cancel), 11100, getString(R.string.hypr_error_display_default_operation_cancel), HyprStatusResult.ResolveAction.TRY_AGAIN);
                finishWithResult(hyprStatusResult);
                showReleaseState = (strictModeState + 123) % 128;
                return true;
            } else if (resultCode != Activity.RESULT_OK) {
                String message = getString(R.string.hypr_error_check_lower_level_status);
                HyprSupportLog.addEntry(this, 1L, message, this.logTag, 66561L, null);
                HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1203, message, 116106, getString(R.string.hypr_error_display_act_getregaaids_errres_nostatus), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                finishWithResult(hyprStatusResult);
                return true;
            }
        }

        // Reached only when there is no status extra and resultCode is RESULT_OK.
        return false;
    }

    /**
     * Helper method to return a HyprStatusResult as the result of this Activity's operation.
     *
     * @param result  the status result for this operation
     */
    private void finishWithResult(HyprStatusResult result) {
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", result);
        // Uses the same failure code as the default set in onActivityResume; only the success
        // callback uses 10011.
        setResult(10012, intent);
        // The full status is written to the error log only when the debug check passes.
        if (App.isShowDebug(this, 67586L)) {
            Log.e(this.logTag, "returnFailFinish hyprStatusResult:" + result.toString());
        }
        finish();
        showReleaseState = (strictModeState + 61) % 128;
    }

    /**
     * The Activity was called due to a UAF intent, so process the data further depending on UafIntentType.
     *
     * @param intent                intent with IntentType and additional data depending on that type
     */
    private void processFidoIntent(final HyprBaseActivity activity, Intent intent) {
        strictModeState = (showReleaseState + 43) % 128;
        // A null intent and a missing type are both reported with display code 116110, the same
        // code as an unknown type in the default branch.
        if (intent == null || intent.getStringExtra("UAFIntentType") == null) {
            String missingMessage = "processFidoIntent missing UafIntentType";
            HyprSupportLog.addEntry(this, 1L, missingMessage, this.logTag, 66561L, null);
            HyprStatusResult missingResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1203, missingMessage, 116110, getString(R.string.hypr_error_display_act_getregaaids_fidointent_type_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            finishWithResult(missingResult);
            return;
        }
        // The string extra must exactly match a UafIntentType constant name for valueOf to return
        // a value.
        final UafIntentType uafIntentType = UafIntentType.valueOf(intent.getStringExtra("UAFIntentType"));

        switch (uafIntentType) {
            case UAF_OPERATION_RESULT:
                if (App.isShowDebug(this, 2050L)) {
                    strictModeState = (showReleaseState + 79) % 128;
                }
                // A missing "message" extra (display code 116109) and an empty one (116108) are
                // reported separately, so the log shows which check failed.
                if (!intent.hasExtra("message")) {
                    HyprSupportLog.addEntry(this, 1L, "processFidoIntent no UafMessage in intent data.", this.logTag, 66561L, null);
                    HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1203, "processFidoIntent no UafMessage in intent data.", 116109, getString(R.string.hypr_error_display_act_getregaaids_intent_uafmsg_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                    finishWithResult(hyprStatusResult);
                    break;
                }
                String messageExtra = intent.getStringExtra("message");

                if (App.isShowDebug(this, 2050L)) {
                    showReleaseState = (strictModeState + 91) % 128;
                }

                if (TextUtils.isEmpty(messageExtra)) {
                    HyprSupportLog.addEntry(this, 1L, "processFidoIntent messageExtra was null.", this.logTag, 66561L, null);
                    HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1203, "processFidoIntent messageExtra was null.", 116108, getString(R.string.hypr_error_display_act_getregaaids_intent_msgextra_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                    finishWithResult(hyprStatusResult);
                    break;
                }

                // A null operation here means no operation was running or it was not restored, so
                // the reply cannot be matched to one and the activity fails with display code
                // 116107.
                if (this.operation != null) {
                    try {
                        // Complete the operation with the received UAF message
                        this.operation.completeOperation(activity, createCallback(), this.operation.getOperationData(), messageExtra);
                    } catch (HyprException hyprErr) {
                        // A HyprException already carries its status, which is reported as is.
                        finishWithResult(hyprErr.getStatusResult());
                    } catch (JSONException e) {
                        // A JSON parsing failure while completing is reported with code 1004 and
                        // display code 116101, and the exception is attached to the log entry.
                        String message = "processFidoIntent exception " + e.toString();
                        HyprSupportLog.addEntry(activity, 1L, message, this.logTag, 66561L, e);
                        HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1004, message, 116101, activity.getString(R.string.hypr_error_display_act_getregaaids_json_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                        finishWithResult(hyprStatusResult);
                    }
                } else {
                    HyprSupportLog.addEntry(this, 1L, "processFidoIntent mOperation was null.", this.logTag, 66561L, null);
                    HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1203, "processFidoIntent mOperation was null.", 116107, getString(R.string.hypr_error_display_act_getregaaids_intent_op_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                    finishWithResult(hyprStatusResult);
                }
                break;
            // Any type other than UAF_OPERATION_RESULT fails the operation, and its name is added
            // to the logged message.
            default:
                // Invalid / unknown UafIntentType, so fail the operation.
                String message = "processFidoIntent invalid UafIntentType" + uafIntentType;
                HyprSupportLog.addEntry(this, 1L, message, this.logTag, 66561L, null);
                HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1203, message, 116110, getString(R.string.hypr_error_display_act_getregaaids_fidointent_type_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                finishWithResult(hyprStatusResult);
        }
    }
}
