/*
 * Runs one FIDO client adapter operation inside its hosting activity. When the activity resumes,
 * it starts the work for the helper's API action; when a result comes back, it reports that result
 * to the action's callback and finishes the activity. processAction sends Register, Authenticate
 * and Deregister to the client manager's start-for-result call, the two Complete actions to a
 * completion-status launch, GetRegistrations to a separate listing activity, and ResetApp to a
 * reset by persona. processActionResult may first strip leading digits from display codes, then
 * records a perf timestamp, logs, and calls onSuccess or onFail before finishWithResult sets the
 * result intent and finishes. The class keeps no state, so every call depends only on the
 * activity, helper and manager passed in.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.fidoclientadapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.fidoclient.client.HyprFidoClientActivity;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.activities.HyprGetRegistrationsAaidsActivity;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprGetRegistrationsData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import java.util.ArrayList;
import java.util.List;

/**
 * Class to handle every HYPR operation inside the {HyprFidoClientActivity}.
 */
public final class HyprFCAActivityProcessor {

    /**
     * For all action cases, the current Activity is passed to the corresponding
     * {HyprFidoClientManager} method.
     */
    /** On each resume of the FCA activity: starts the operation the helper holds. */
    final void handleResume(HyprBaseActivity currentActivity, FcaHelper fcaHelper,
                            HyprFidoClientManager hyprFidoClientManager) {
        // Delegates straight to processAction, so whichever operation the helper's API action
        // names is started from this resume.
        processAction(currentActivity, fcaHelper, hyprFidoClientManager);
    }

    /** With the client manager's result: reports it to the operation's callback and finishes. */
    final void handleResult(HyprBaseActivity currentActivity, FcaHelper fcaHelper,
                            HyprStatusResult hyprStatusResult) {
        // Every path through processActionResult ends in finishWithResult, so this should only be
        // reached once the operation's result is final.
        processActionResult(currentActivity, fcaHelper, hyprStatusResult);
    }

    /**
     * Only the default branch finishes the activity here; the other branches launch work and leave
     * the activity open for that work to report back.
     */
    final void processAction(HyprBaseActivity currentActivity, FcaHelper fcaHelper,
                             HyprFidoClientManager hyprFidoClientManager) {
        switch (fcaHelper.getApiAction()) {
            case Register: case Authenticate: case Deregister: {
                // The payload, AAID and persona all come from the helper, and the persona lookup
                // needs the activity as context; the null second argument and the client activity
                // class are passed as they are.
                hyprFidoClientManager.operationStartActivityForResult(currentActivity, null,
                        fcaHelper.getPayload(), HyprFidoClientActivity.class,
                        fcaHelper.getAaid(), fcaHelper.getPersona(currentActivity));
                break;
            }

            case RegisterComplete: {
                // The completion launch gets 1000 by default and 0 when the helper is enabled, so
                // a disabled helper passes 1000; the unit is whatever
                // completionStatusStartActivity applies.
                int timeout = 1000;

                if (fcaHelper.isEnabled()) {
                    timeout = 0;
                }

                // The completion step is keyed by the base request name, Register here, rather
                // than by the Complete action itself.
                hyprFidoClientManager.completionStatusStartActivity(currentActivity,
                        Request.Register.name(), timeout);
                break;
            }

            case AuthenticateComplete: {
                int timeout = 1000;

                if (fcaHelper.isEnabled()) {
                    timeout = 0;
                }

                // The same timeout rule as RegisterComplete applies, but it is keyed by the
                // Authenticate request name.
                hyprFidoClientManager.completionStatusStartActivity(currentActivity,
                        Request.Authenticate.name(), timeout);
                break;
            }

            case GetRegistrations: {
                // Kick off the custom Activity for displaying Registrations
                Intent getRegIntent = new Intent(currentActivity, HyprGetRegistrationsAaidsActivity.class);
                HyprGetRegistrationsData getRegistrationsData = new HyprGetRegistrationsData();
                // The AAID list always has exactly one element, the helper's AAID, so the listing
                // activity is given only that authenticator; a null AAID would be added as a null
                // entry.
                List<String> aaids = new ArrayList<>();
                aaids.add(fcaHelper.getAaid());
                getRegistrationsData.setAaids(aaids);
                getRegIntent.putExtra("INTENT_KEY_GET_REGS_DATA",
                    getRegistrationsData);
                // The persona is resolved again through the helper with the activity as context
                // and is sent alongside the registrations data.
                getRegIntent.putExtra("INTENT_KEY_PERSONA_DATA",
                    fcaHelper.getPersona(currentActivity));

                // Request code 11040 is the code the hosting activity sees when the listing
                // activity returns its result.
                currentActivity.startActivityForResult(getRegIntent,
                    11040);
                break;
            }

            case ResetApp: {
                // The reset is driven only by the persona the helper resolves; no payload or AAID
                // is passed.
                hyprFidoClientManager.resetFidoClientByPersona(currentActivity, fcaHelper.getPersona(currentActivity));
                break;
            }

            default: {
                // Logging is gated by App.isShowDebug with the given level. Either way, the
                // activity then finishes at once with an invalid-action error marked
                // CONTACT_SUPPORT, and no callback is called.
                if (App.isShowDebug(currentActivity, 65794L)) {
                    Log.e(getLogTag(), "processAction invalid action:" + fcaHelper.getApiAction());
                }
                String message = "processAction HyprApiActionData action is invalid: " + fcaHelper.getApiAction();
                HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                        1000, message,
                        114150,
                        currentActivity.getString(R.string.hypr_error_display_fca_act_invalid_action),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                finishWithResult(currentActivity, hyprStatusResult);
            }
        }
    }

    /**
     * Reports the operation result to the matching callback and finishes the activity.
     */
    final void processActionResult(HyprBaseActivity currentActivity, FcaHelper fcaHelper,
                                   HyprStatusResult hyprStatusResult) {
        // Normalisation runs before any callback sees the result and changes the result objects in
        // place, so callbacks and the extra data copied into the final result both see the
        // shortened codes.
        if (isStripErrorCodePrefixEnabled(currentActivity)) {
            normalizeDisplayCodes(currentActivity, hyprStatusResult);
        }

        // This stays false whenever the action's callback is null, so a missing callback makes the
        // timestamp record false and skips both the logging and the callback call.
        boolean success = false;

        switch (fcaHelper.getApiAction()) {
            case RegisterComplete:
                // Both Complete actions require a callback and a successful result; their
                // timestamps receive null instead of the success flag.
                success = (fcaHelper.getRegisterCompleteCallback() != null &&
                        hyprStatusResult.isSuccess());

                HyprPerf.getInstance().addTimestamp(currentActivity,
                        HyprTimestampType.END_FCA_OP_REG_COMP, 16777216L, null, getLogTag(),
                        "FCA Register Complete", "");

                if (fcaHelper.getRegisterCompleteCallback() != null) {
                    if (success) {
                        addLog(currentActivity, 256L, (getTag() +
                                " RegisterComplete Result isSuccess: " + success), 257L);

                        fcaHelper.getRegisterCompleteCallback().onSuccess(hyprStatusResult);
                    } else {
                        // Only failures log the full result text, under level 1 and status 65793;
                        // successes log just the flag under level 256 and status 257.
                        addLog(currentActivity, 1L, (getTag() +
                                " RegisterComplete Result isSuccess: " + success +
                                " HyprStatusResult: " + hyprStatusResult.toString()),
                                65793L);

                        fcaHelper.getRegisterCompleteCallback().onFail(hyprStatusResult);
                    }
                }
                break;
            case AuthenticateComplete:
                success = (fcaHelper.getAuthenticateCompleteCallback() != null &&
                        hyprStatusResult.isSuccess());

                HyprPerf.getInstance().addTimestamp(currentActivity,
                        HyprTimestampType.END_FCA_OP_AUTH_COMP, 16777216L, null, getLogTag(),
                        "FCA Authenticate Complete", "");

                if (fcaHelper.getAuthenticateCompleteCallback() != null) {
                    if (success) {
                        addLog(currentActivity, 256L, (getTag() +
                                " AuthenticateComplete Result isSuccess: " + success), 257L);

                        fcaHelper.getAuthenticateCompleteCallback().onSuccess(hyprStatusResult);
                    } else {

                        addLog(currentActivity, 1L, (getTag() +
                                " AuthenticateComplete Result isSuccess: " + success +
                                " HyprStatusResult: " + hyprStatusResult.toString()),
                                65793L);

                        fcaHelper.getAuthenticateCompleteCallback().onFail(hyprStatusResult);
                    }
                }
                break;
            case Register:
                if (fcaHelper.getRegisterCallback() != null) {
                    // For Register, Authenticate and GetRegistrations, success is the result's own
                    // flag once a callback exists, which gives the same outcome as the combined
                    // test used by the Complete cases.
                    success = hyprStatusResult.isSuccess();
                }

                HyprPerf.getInstance().addTimestamp(currentActivity,
                        HyprTimestampType.END_FCA_OP_REG, 16777216L, success, getLogTag(),
                        "FCA Register Response", "");

                if (fcaHelper.getRegisterCallback() != null) {
                    if (success) {
                        addLog(currentActivity, 256L, (getTag() +
                                " Register Result isSuccess: " + success), 257L);

                        fcaHelper.getRegisterCallback().onSuccess(hyprStatusResult);
                    } else {
                        addLog(currentActivity, 1L, (getTag() +
                                " Register Result isSuccess: " + success +
                                " HyprStatusResult: " + hyprStatusResult.toString()),
                                65793L);

                        fcaHelper.getRegisterCallback().onFail(hyprStatusResult);
                    }
                }
                break;
            case Authenticate:
                if (fcaHelper.getAuthenticateCallback() != null) {
                    success = hyprStatusResult.isSuccess();
                }

                HyprPerf.getInstance().addTimestamp(currentActivity,
                        HyprTimestampType.END_FCA_OP_AUTH, 16777216L, success, getLogTag(),
                        "FCA Authenticate Response", "");

                if (fcaHelper.getAuthenticateCallback() != null) {
                    if (success) {
                        addLog(currentActivity, 256L, (getTag() +
                                " Authenticate Result isSuccess: " + success), 257L);

                        fcaHelper.getAuthenticateCallback().onSuccess(hyprStatusResult);
                    } else {
                        addLog(currentActivity, 1L, (getTag() +
                                " Authenticate Result isSuccess: " + success +
                                " HyprStatusResult: " + hyprStatusResult.toString()),
                                65793L);

                        fcaHelper.getAuthenticateCallback().onFail(hyprStatusResult);
                    }
                }
                break;
            case Deregister:
                // Deregister and ResetApp use the same combined test as the Complete cases,
                // written as an if that sets true.
                if (fcaHelper.getDeregisterCallback() != null &&
                        hyprStatusResult.isSuccess())  {
                    success = true;
                }

                HyprPerf.getInstance().addTimestamp(currentActivity,
                        HyprTimestampType.END_FCA_OP_DEREG, 16777216L, success, getLogTag(),
                        "FCA Deregister Finished", "");

                if (fcaHelper.getDeregisterCallback() != null) {
                    if (success) {
                        addLog(currentActivity, 256L, (getTag() +
                                " Deregister Result isSuccess: " + success), 257L);

                        fcaHelper.getDeregisterCallback().onSuccess(hyprStatusResult);
                    } else {
                        addLog(currentActivity, 1L, (getTag() +
                                " Deregister Result isSuccess: " + success +
                                " HyprStatusResult: " + hyprStatusResult.toString()),
                                65793L);

                        fcaHelper.getDeregisterCallback().onFail(hyprStatusResult);
                    }
                }
                break;
            case GetRegistrations:
                if (fcaHelper.getGetRegistrationsCallback() != null) {
                    success = hyprStatusResult.isSuccess();
                }

                HyprPerf.getInstance().addTimestamp(currentActivity,
                        HyprTimestampType.END_FCA_OP_GET_REGISTRATIONS, 16777216L,
                        success, getLogTag(), "FCA GetRegistrations Finished", "");

                if (fcaHelper.getGetRegistrationsCallback() != null) {
                    if (success) {
                        addLog(currentActivity, 256L, (getTag() +
                                " GetRegistrations Result isSuccess: " + success), 257L);

                        fcaHelper.getGetRegistrationsCallback().onSuccess(hyprStatusResult);
                    } else {
                        addLog(currentActivity, 1L, (getTag() +
                                " GetRegistrations Result isSuccess: " + success +
                                " HyprStatusResult: " + hyprStatusResult.toString()),
                                65793L);

                        fcaHelper.getGetRegistrationsCallback().onFail(hyprStatusResult);
                    }
                }
                break;
            case ResetApp:
                if (fcaHelper.getResetCallback() != null && hyprStatusResult.isSuccess())  {
                    success = true;
                }

                HyprPerf.getInstance().addTimestamp(currentActivity,
                        HyprTimestampType.END_FCA_OP_DEREG, 16777216L, success, getLogTag(),
                        "FCA Reset App Finished", "");

                if (fcaHelper.getResetCallback() != null) {
                    if (success) {
                        addLog(currentActivity, 256L, (getTag() +
                                " ResetApp Result isSuccess: " + success), 257L);

                        fcaHelper.getResetCallback().onSuccess(hyprStatusResult);
                    } else {
                        addLog(currentActivity, 1L, (getTag() +
                                " ResetApp Result isSuccess: " + success +
                                " HyprStatusResult: " + hyprStatusResult.toString()),
                                65793L);

                        fcaHelper.getResetCallback().onFail(hyprStatusResult);
                    }
                }
                break;

            default: {
                // Unlike the default in processAction, this log is gated by App.isShowRelease, and
                // a support-log entry is also written. The error result replaces the incoming one,
                // and the return skips the shared finish below, so the activity is finished only
                // once.
                if (App.isShowRelease(currentActivity, 65793L)) {
                    Log.e(getLogTag(), "processActionResult invalid action:" + fcaHelper.getApiAction());
                }
                String message = "processActionResult HyprApiActionData action is invalid: " + fcaHelper.getApiAction();
                hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                        1000, message,
                        114150,
                        currentActivity.getString(R.string.hypr_error_display_fca_act_invalid_action),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                addLog(currentActivity, 1L, (getTag() +
                        " Invalid ApiAction action: " + fcaHelper.getApiAction()),
                        65793L);

                finishWithResult(currentActivity, hyprStatusResult);
                return;
            }
        }

        // Callbacks received the full result, but the activity's own result is a new object
        // holding only the adapter status type. It takes the incoming extra data only when the
        // auth extra data list is non-empty; an empty list leaves the new object's defaults in
        // place.
        HyprStatusResult finalStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER);

        if (hyprStatusResult.getStatusExtraData().getAuthExtraData().size() > 0 ) {
            finalStatusResult.setStatusExtraData(hyprStatusResult.getStatusExtraData());
        }

        finishWithResult(currentActivity, finalStatusResult);
    }

    /**
     * Finish activity with a HYPR status result. This will be used as the response intent.
     * @param currentActivity activity to finish.
     * @param hyprStatusResult object containing data about the operation.
     */
    private static void finishWithResult(HyprBaseActivity currentActivity, HyprStatusResult hyprStatusResult) {
        // The result travels as the extra named INTENT_KEY_HYPR_STATUS_RESULT, which the receiver
        // of this activity's result reads back.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult);

        // The result code is 10011 when the given result reports success and 10012 otherwise; the
        // intent carries the result either way, and finish follows so the caller receives it.
        if (hyprStatusResult.isSuccess()) {
            currentActivity.setResult(10011,resultIntent);
        } else {
            currentActivity.setResult(10012, resultIntent);
        }

        currentActivity.finish();
    }

    /**
     * Reads a string resource as a switch: any value equal to "true" ignoring case, such as
     * "TRUE", enables stripping. An empty value, any other text, or an exception during lookup
     * leaves it false.
     */
    private static boolean isStripErrorCodePrefixEnabled(HyprBaseActivity currentActivity) {
        boolean result = false;

        try {
            String override = currentActivity.getString(R.string.hypr_fca_strip_error_code_prefix_enabled_override);

            if (!TextUtils.isEmpty(override)) {
                if (override.toLowerCase().equals("true")) {
                    result = true;
                }
            }
        } catch (Exception e) {
            // a missing or unreadable override leaves stripping disabled
        }

        return result;
    }

    /**
     * Walks the chain of nested results through getLowerLevelHyprStatusResult, starting with the
     * outer one. Each display code is rewritten in place by dropping the first two characters of
     * its decimal text.
     */
    private void normalizeDisplayCodes(HyprBaseActivity currentActivity, HyprStatusResult hyprStatusResult) {
        HyprStatusResult lowerLevelHyprStatusResult = hyprStatusResult;

        while (true) {
            int displayCode = lowerLevelHyprStatusResult.getDisplayResult().getDisplayCode();

            // Codes -1 and 0 are skipped. For example, 114150 becomes "4150" and so 4150; 42
            // leaves an empty string, which fails to parse, and 5 is too short for substring(2),
            // so both stay unchanged.
            if (displayCode != -1 && displayCode != 0) {
                try {
                    String originalDisplayCode = Integer.toString(displayCode);
                    String strippedDisplayCode = originalDisplayCode.substring(2);
                    lowerLevelHyprStatusResult.getDisplayResult().setDisplayCode(Integer.valueOf(strippedDisplayCode));
                } catch (Exception e) {
                    // codes too short to strip are left unchanged
                }
            }

            // The loop stops at the first result whose lower-level result is null, so a single
            // result with no nesting is handled in one pass.
            if (lowerLevelHyprStatusResult.getLowerLevelHyprStatusResult() == null) {
                break;
            } else {
                lowerLevelHyprStatusResult = lowerLevelHyprStatusResult.getLowerLevelHyprStatusResult();
            }
        }
    }

    private static String getTag() {
        // This short tag prefixes the message text of support-log entries.
        return "HyprFCA";
    }

    private static String getLogTag() {
        // The prefixed tag, "HYPR_CM_HyprFCA", is used both for Log calls and as the support-log
        // tag.
        return "HYPR_CM_" + getTag();
    }

    private void addLog(Context context, long level, String message, long status) {
        // Writes one support-log entry with the given level, message and status under the log tag,
        // passing null as the final argument.
        HyprSupportLog.addEntry(context, level, message, getLogTag(), status, null);
    }
}
