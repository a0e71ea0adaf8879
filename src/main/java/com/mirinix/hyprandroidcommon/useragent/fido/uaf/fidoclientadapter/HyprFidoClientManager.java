/*
 * Launches a FIDO UAF client activity for reset, operation, completion-status, discover and
 * check-policy requests, then interprets the intent the client returns. Each launcher builds an
 * Intent aimed at either an explicit client class or the generic FIDO_OPERATION action, adds the
 * persona when allowed, the UAF client MIME type and a UAFIntentType extra, and starts it for
 * result under request code 12110, or 11070 for completion status. Results come back through one
 * of two onActivityResult overloads, which check the returned intent with validateResultIntent and
 * pass it to handleFidoIntent to dispatch on the returned intent type. Failures become
 * HyprStatusResult values that are returned and, through reportError and notifyFailure, passed to
 * the callback's onFail when a callback is given. Operation starts clear the current-operation
 * AAIDs in the shared data model from HyprSetup, and the callback-taking onActivityResult overload
 * refills them from the client's result data.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.fidoclientadapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidoclient.client.HyprFidoClientActivity;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.constants.UafIntentType;
import com.mirinix.hyprandroidcommon.fidomodel.data.CompletionStatusMessage;
import com.mirinix.hyprandroidcommon.fidomodel.data.DiscoveryData;
import com.mirinix.hyprandroidcommon.fidomodel.data.HyprAdditionalData;
import com.mirinix.hyprandroidcommon.fidomodel.data.RelyingPartyType;
import com.mirinix.hyprandroidcommon.fidomodel.data.UafMessage;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFidoClientResultData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult.StatusType;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.BaseOperation;

import org.json.JSONException;

/**
 * Has no mutable fields, so each call works only from its arguments and from the shared objects
 * reached through HyprSetup and FcaHelper.
 */
@SuppressWarnings({"JavadocReference", "StringBufferReplaceableByString"})
public final class HyprFidoClientManager {

    // Built from the runtime class name, and the class is final, so the tag is always
    // "HYPR_CM_HyprFidoClientManager". Each Log.e that uses it runs only when an App.isShowRelease
    // or App.isShowDebug call returns true.
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    // Sent unchanged as the "channelBindings" extra of every UAF_OPERATION request built by
    // operationStartActivityForResult, as an empty JSON object with no binding values.
    public static final String CHANNEL_BINDINGS = "{}";

    /**
     * Starts HyprFidoClient in a mode to reset the authenticators for the user.
     *
     * @return HyprStatusResult HyprFidoClient started OK.
     */
    @SuppressWarnings("unused")
    public HyprStatusResult resetFidoClientByPersona(HyprBaseActivity hyprActivity, HyprPersona hyprPersona) {
        // The flag is set on the caller's own persona object before the intent is built, and it
        // stays set even if the launch below is refused.
        hyprPersona.getExtraData().setAllDeregAaidsCleanupRequired(true);
        Intent intent;
        intent = new Intent(hyprActivity, HyprFidoClientActivity.class);
        // Unlike the other launchers, this adds the persona without an isValid check and sets
        // neither a MIME type nor a UAFIntentType extra. It always targets HyprFidoClientActivity.
        intent.putExtra("INTENT_KEY_PERSONA_DATA", hyprPersona);

        try {
            HyprException.throwIfBackgrounded(hyprActivity);
        } catch (HyprException e) {
            hyprActivity.handleHyprException(e);
            // This is the same value returned after a successful launch, so a caller cannot tell a
            // refused launch from the return value. The refusal reaches only handleHyprException.
            return new HyprStatusResult(StatusType.HYPR_USER_AGENT);
        }

        // The result comes back with request code 12110, so it is handled by the 11040/12110
        // branch of whichever onActivityResult overload the activity calls.
        hyprActivity.startActivityForResult(intent, 12110);

        return new HyprStatusResult(StatusType.HYPR_USER_AGENT);
    }

    /**
     * Convenience wrapper for {@link #operationStartActivityForResult(HyprBaseActivity, HyprUserAgentCallback, String, Class, String, HyprPersona)}. Prepares intent data
     * for FIDO start activity.
     *
     * @param hyprFidoAction  data from which intent will be prepared.
     * @return HyprStatusResult HyprFidoClient started OK.
     */
    public HyprStatusResult operationStartActivityForResult(HyprBaseActivity hyprActivity, HyprUserAgentCallback hyprUserAgentCallback, String message, String additionalData, HyprUafOperationData hyprFidoAction) {
        // Picks the client class passed to the full overload. A null action or a FidoData with no
        // client class leaves it null, which makes the full overload use the generic
        // FIDO_OPERATION action. A null FidoData selects HyprFidoClientActivity. For example, an
        // action whose FidoData exists but has no class gets the generic action, while an action
        // with no FidoData at all gets the explicit activity.
        Class fidoClientClass = null;
        HyprPersona hyprPersona = null;
        if (hyprFidoAction != null) {
            if (hyprFidoAction.getFidoData() == null) {
                fidoClientClass = HyprFidoClientActivity.class;
            } else if (hyprFidoAction.getFidoData().getFidoClientClass() != null) {
                fidoClientClass = hyprFidoAction.getFidoData().getFidoClientClass();
            } else {
                // In this branch fidoClientClass stays null, so the generic action intent is used.
                App.isShowDebug(hyprActivity, 258L);
            }

            // A null persona is passed on as null. Its validity is checked only in the full
            // overload.
            if (hyprFidoAction.getPersona() != null) {
                hyprPersona = hyprFidoAction.getPersona();
            }
        }

        return operationStartActivityForResult(hyprActivity, hyprUserAgentCallback, message, fidoClientClass, additionalData, hyprPersona);
    }

    /**
     * Prepares the intent and starts FidoClient activity. If there was an error starting FidoClient, the application
     * callback is called with the error details.
     *
     * @param hyprActivity      Activity that starts the FIDO client.
     * @param message           FIDO UAF operation message.
     * @param hyprPersona       data from which intent will be prepared.
     * @return HyprStatusResult HyprFidoClient started OK.
     */
    public HyprStatusResult operationStartActivityForResult(HyprBaseActivity hyprActivity,
                                                            HyprUserAgentCallback hyprUserAgentCallback,
                                                            String message, Class fidoClientClass,
                                                            String additionalDataStr,
                                                            HyprPersona hyprPersona) {
        // The shared current-operation AAIDs are reset before anything else, even if the launch
        // later fails. This way the set recorded from the client's result in the callback-taking
        // onActivityResult belongs only to this operation.
        HyprSetup.getHyprDataModel(hyprActivity).getUafFidoData().resetCurrentOpAaids();

        // A null or empty string keeps the default HyprAdditionalData. Any other string is handed
        // to the parsing constructor.
        HyprAdditionalData additionalData = new HyprAdditionalData();
        if (!TextUtils.isEmpty(additionalDataStr)) {
            additionalData = new HyprAdditionalData(additionalDataStr);
        }

        Intent intent;
        BaseJsonObject uafMessage;
        // Only an explicitly named client class receives the additional data. The generic action
        // intent carries the message with null additional data, so the parsed value is dropped in
        // that case.
        if (fidoClientClass != null) {
            App.isShowDebug(hyprActivity, 258L);
            intent = new Intent(hyprActivity, fidoClientClass);
            uafMessage = new UafMessage(message, additionalData);
        } else {
            App.isShowDebug(hyprActivity, 258L);
            intent = new Intent("org.fidoalliance.intent.FIDO_OPERATION");
            uafMessage = new UafMessage(message, null);
        }

        // A persona that fails isValid is left out without any error, and the intent is still
        // sent.
        if (hyprPersona != null) {
            if (hyprPersona.isValid()) {
                intent.putExtra("INTENT_KEY_PERSONA_DATA", hyprPersona);
            }
        }
        // For the generic action this MIME type is part of how Android matches the intent to an
        // activity, so a client must declare a filter for this type to be found.
        intent.setType("application/fido.uaf_client+json");

        try {
            // These three extras are what the receiving client reads. The message is the UAF
            // message serialized as a JSON string.
            intent.putExtra("UAFIntentType", UafIntentType.UAF_OPERATION.name());
            intent.putExtra("channelBindings", CHANNEL_BINDINGS);
            // getJsonObject can throw JSONException. The catch below maps it to codes 1004 and
            // 114160 before any activity is started.
            intent.putExtra("message", uafMessage.getJsonObject().toString());

            if (App.isShowDebug(hyprActivity, 258L)) {
                uafMessage.getJsonObject();
            }

            // The background check runs only after every extra has been built. A refusal is
            // handled by the activity and returns the exception's own status, and the callback is
            // not told.
            try {
                HyprException.throwIfBackgrounded(hyprActivity);
            } catch (HyprException e) {
                hyprActivity.handleHyprException(e);
                return e.getStatusResult();
            }

            // Android throws ActivityNotFoundException here when no activity answers the generic
            // action and type, or when the named class cannot be started. The catch below maps it
            // to codes 1006 and 114161.
            hyprActivity.startActivityForResult(intent, 12110);
        } catch (JSONException e) {
            String errorMsg = "uafOperation asmRequest JSONException:" + e.toString();
            // The error is reported to the callback only when one exists. The same status is
            // returned in both cases, built a second time so the caller and the callback each get
            // their own object.
            if (hyprUserAgentCallback != null) {
                reportError(hyprActivity, hyprUserAgentCallback, 1004,
                        errorMsg, 114160, hyprActivity.getString(R.string.hypr_error_display_fcm_json_exception),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            }
            return new HyprStatusResult(StatusType.HYPR_USER_AGENT,
                    1004,
                    errorMsg, 114160,
                    hyprActivity.getString(R.string.hypr_error_display_fcm_json_exception),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        } catch (ActivityNotFoundException e) {
            String errorMsg = "uafOperation ActivityNotFoundException - no FIDO Client Activity found.";
            if (hyprUserAgentCallback != null) {
                reportError(hyprActivity, hyprUserAgentCallback, 1006,
                        errorMsg, 114161,
                        hyprActivity.getString(R.string.hypr_error_display_fcm_fc_act_not_found),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            }
            return new HyprStatusResult(StatusType.HYPR_USER_AGENT,
                    1006, errorMsg,
                    114161,
                    hyprActivity.getString(R.string.hypr_error_display_fcm_fc_act_not_found),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        }

        // Success here means only that the client was launched. The operation's real outcome
        // arrives later through onActivityResult.
        return new HyprStatusResult(StatusType.HYPR_USER_AGENT);
    }

    /**
     * Convenience wrapper for {@link #completionStatusStartActivity(HyprBaseActivity, HyprUserAgentCallback, String,
     * int, Class, String, String, HyprPersona)}.
     *
     * @param hyprActivity        Activity that starts the FIDO client.
     * @param fidoOperationStatus uafOperationCompletionStatus.
     * @param hyprFidoAction      operation data from which intent will be prepared.
     * @return HyprStatusResult HyprFidoClient started OK.
     */
    @SuppressWarnings("unused")
    public HyprStatusResult completionStatusStartActivity(HyprBaseActivity hyprActivity, HyprUserAgentCallback hyprUserAgentCallback, String requestToken, int fidoOperationStatus, HyprUafOperationData hyprFidoAction) {
        // Unlike the operation wrapper, a missing FidoData or a FidoData without a client class
        // both leave the class null, so the generic action intent is used. The AAID and app id
        // default to empty strings when the action lacks them or holds empty values.
        Class fidoClientClass = null;
        String fidoAppId = "";
        String aaid = "";
        HyprPersona hyprPersona = null;
        if (hyprFidoAction != null) {
            if (hyprFidoAction.getFidoData() != null) {
                if (hyprFidoAction.getFidoData().getFidoClientClass() != null) {
                    fidoClientClass = hyprFidoAction.getFidoData().getFidoClientClass();
                }
            }

            if (!TextUtils.isEmpty(hyprFidoAction.getAaid())) {
                aaid = hyprFidoAction.getAaid();
            }

            if (!TextUtils.isEmpty(hyprFidoAction.getFidoAppId())) {
                fidoAppId = hyprFidoAction.getFidoAppId();
            }

            if (hyprFidoAction.getPersona() != null) {
                hyprPersona = hyprFidoAction.getPersona();
            }
        }

        return completionStatusStartActivity(hyprActivity, hyprUserAgentCallback, requestToken, fidoOperationStatus,
                fidoClientClass, aaid, fidoAppId, hyprPersona);
    }

    /**
     * Convenience wrapper for {@link #completionStatusStartActivity(HyprBaseActivity, HyprUserAgentCallback, String,
     * int, Class, String, String, HyprPersona)}.
     *
     * @param hyprActivity        Activity that starts the FIDO client.
     * @param fidoOperationStatus uafOperationCompletionStatus.
     */
    public HyprStatusResult completionStatusStartActivity(final HyprBaseActivity hyprActivity,
                                                          String requestToken, int fidoOperationStatus) {
        // Always targets HyprFidoClientActivity and takes the persona from the FcaHelper
        // singleton. Because the callback is null, any launch error reaches only the return value,
        // since notifyFailure skips onFail without a callback.
        final Class fidoDmAdapterClazz = HyprFidoClientActivity.class;
        final String aaid = "";
        final String fidoAppId = "";
        final HyprPersona hyprPersona = FcaHelper.getInstance().getPersona(hyprActivity);

        return completionStatusStartActivity(hyprActivity, null, requestToken, fidoOperationStatus, fidoDmAdapterClazz,
                aaid, fidoAppId, hyprPersona);
    }

    /**
     * Prepares the intent and starts FidoClient activity. If there was an error starting FidoClient, the application
     * callback is called with the error details.
     *
     * @param hyprActivity       Activity that starts the FIDO client.
     * @param hyprPersona        data from which intent will be prepared.
     * @param aaid               AAID of the authenticator.
     * @param fidoAppId          FIDO app id.
     * @param operationCompleted operation completion status.
     * @return HyprStatusResult HyprFidoClient started OK.
     */
    public HyprStatusResult completionStatusStartActivity(final HyprBaseActivity hyprActivity,
                                                          HyprUserAgentCallback hyprUserAgentCallback,
                                                          String requestToken, int operationCompleted,
                                                          Class fidoClientClass, String aaid,
                                                          String fidoAppId,
                                                          HyprPersona hyprPersona) {
        // Builds the same kind of intent as operationStartActivityForResult but with type
        // UAF_OPERATION_COMPLETION_STATUS. It does not reset the current-operation AAIDs and
        // starts under request code 11070.
        App.isShowDebug(hyprActivity, 258L);

        Intent intent;
        if (fidoClientClass != null) {
            intent = new Intent(hyprActivity, fidoClientClass);
        } else {
            App.isShowDebug(hyprActivity, 258L);
            intent = new Intent("org.fidoalliance.intent.FIDO_OPERATION");
        }

        if (hyprPersona != null) {
            if (hyprPersona.isValid()) {
                intent.putExtra("INTENT_KEY_PERSONA_DATA", hyprPersona);
            }
        }
        intent.setType("application/fido.uaf_client+json");

        try {
            intent.putExtra("UAFIntentType", UafIntentType.UAF_OPERATION_COMPLETION_STATUS.name());
            // The "message" extra holds an empty UafMessage with no additional data. The actual
            // completion details travel separately under INTENT_KEY_COMP_STATUS_MESSAGE.
            UafMessage uafMessage = new UafMessage("", null);

            intent.putExtra("message", uafMessage.getJsonObject().toString());

            // Bundles the request token, the completion status code, the AAID and the app id. Like
            // the UafMessage above, its getJsonObject can throw JSONException, which is handled by
            // the catch below.
            CompletionStatusMessage completionStatusMessage = new CompletionStatusMessage(requestToken, operationCompleted, aaid, fidoAppId);
            intent.putExtra("INTENT_KEY_COMP_STATUS_MESSAGE", completionStatusMessage.getJsonObject().toString());

            try {
                HyprException.throwIfBackgrounded(hyprActivity);
            } catch (HyprException e) {
                hyprActivity.handleHyprException(e);
                return e.getStatusResult();
            }

            // Request code 11070 is answered by the four-argument onActivityResult without
            // inspecting the result. The callback-taking overload has no case for it, so it
            // reaches that overload's default branch.
            hyprActivity.startActivityForResult(intent, 11070);
        } catch (JSONException e) {
            // Here reportError is called without a null check. With a null callback, notifyFailure
            // only logs, so the three-argument overload reports errors through the return value
            // alone.
            String errorMsg = "uafOperation asmRequest JSONException:" + e.toString();
            reportError(hyprActivity, hyprUserAgentCallback, 1004,
                    errorMsg, 114160,
                    hyprActivity.getString(R.string.hypr_error_display_fcm_json_exception),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            return new HyprStatusResult(StatusType.HYPR_USER_AGENT,
                    1004, errorMsg,
                    114160,
                    hyprActivity.getString(R.string.hypr_error_display_fcm_json_exception),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        } catch (ActivityNotFoundException e) {
            String errorMsg = "uafOperation ActivityNotFoundException - no FIDO Client Activity found.";
            reportError(hyprActivity, hyprUserAgentCallback, 1006,
                    errorMsg, 114161,
                    hyprActivity.getString(R.string.hypr_error_display_fcm_fc_act_not_found),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            return new HyprStatusResult(StatusType.HYPR_USER_AGENT,
                    1006, errorMsg,
                    114161,
                    hyprActivity.getString(R.string.hypr_error_display_fcm_fc_act_not_found),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        }

        return new HyprStatusResult(StatusType.HYPR_USER_AGENT);
    }

    // Sends a DISCOVER request with no message extra. The reply comes back as DISCOVER_RESULT to
    // handleFidoIntent, which parses its "discoveryData" extra and passes the result to the
    // callback's onSuccess.
    public HyprStatusResult discoverStartActivity(final HyprBaseActivity hyprActivity,
                                                  final HyprUafOperationData hyprFidoAction,
                                                  final HyprUserAgentCallback hyprUserAgentCallback,
                                                  final Class fidoClientClass,
                                                  final HyprPersona hyprPersona) {
        Intent intent;
        if (fidoClientClass != null) {
            App.isShowDebug(hyprActivity, 258L);
            intent = new Intent(hyprActivity, fidoClientClass);
        } else {
            App.isShowDebug(hyprActivity, 258L);
            intent = new Intent("org.fidoalliance.intent.FIDO_OPERATION");
        }

        if (hyprPersona != null) {
            if (hyprPersona.isValid()) {
                intent.putExtra("INTENT_KEY_PERSONA_DATA", hyprPersona);
            }
        }
        intent.setType("application/fido.uaf_client+json");
        intent.putExtra("UAFIntentType", UafIntentType.DISCOVER.name());

        // Here the background check runs before the launch attempt. Only ActivityNotFoundException
        // is caught, and it is mapped to code 1101, which separates a discover launch failure from
        // the operation code 1006 and the check-policy code 1102.
        try {
            HyprException.throwIfBackgrounded(hyprActivity);
        } catch (HyprException e) {
            hyprActivity.handleHyprException(e);
            return e.getStatusResult();
        }

        try {
            hyprActivity.startActivityForResult(intent, 12110);
        } catch (ActivityNotFoundException e) {
            String errorMsg = "discoverStartActivity ActivityNotFoundException - no FIDO Client Activity found.";
            reportError(hyprActivity, hyprUserAgentCallback, 1101,
                    errorMsg, 114161,
                    hyprActivity.getString(R.string.hypr_error_display_fcm_fc_act_not_found),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            return new HyprStatusResult(StatusType.HYPR_USER_AGENT,
                    1101, errorMsg,
                    114161,
                    hyprActivity.getString(R.string.hypr_error_display_fcm_fc_act_not_found),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        }
        return new HyprStatusResult(StatusType.HYPR_USER_AGENT);
    }


    /**
     * Prepares the intent and starts FidoClient activity. If there was an error starting FidoClient, the application
     * callback is called with the error details.
     *
     * @param hyprActivity Activity that starts the FIDO client.
     * @param hyprFidoAction  operation data.
     * @param hyprPersona                    data from which intent will be prepared.
     */
    public HyprStatusResult checkPolicyStartActivity(final HyprBaseActivity hyprActivity,
                                                     final HyprUafOperationData hyprFidoAction,
                                                     final HyprUserAgentCallback hyprUserAgentCallback,
                                                     final Class fidoClientClass,
                                                     final HyprPersona hyprPersona) {
        Intent intent;
        if (fidoClientClass != null) {
            App.isShowDebug(hyprActivity, 258L);
            intent = new Intent(hyprActivity, fidoClientClass);
        } else {
            App.isShowDebug(hyprActivity, 258L);
            intent = new Intent("org.fidoalliance.intent.FIDO_OPERATION");
        }

        if (hyprPersona != null) {
            if (hyprPersona.isValid()) {
                intent.putExtra("INTENT_KEY_PERSONA_DATA", hyprPersona);
            }
        }
        intent.setType("application/fido.uaf_client+json");
        // A CHECK_POLICY request carries no message. Its CHECK_POLICY_RESULT reply makes
        // handleFidoIntent call onSuccess(activity) with no payload.
        intent.putExtra("UAFIntentType", UafIntentType.CHECK_POLICY.name());

        try {
            HyprException.throwIfBackgrounded(hyprActivity);
        } catch (HyprException e) {
            hyprActivity.handleHyprException(e);
            return e.getStatusResult();
        }

        try {
            hyprActivity.startActivityForResult(intent, 12110);
        } catch (ActivityNotFoundException e) {
            String errorMsg = "checkPolicy ActivityNotFoundException - no FIDO Client Activity found.";
            reportError(hyprActivity, hyprUserAgentCallback, 1102,
                    errorMsg, 114161,
                    hyprActivity.getString(R.string.hypr_error_display_fcm_fc_act_not_found),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            return new HyprStatusResult(StatusType.HYPR_USER_AGENT,
                    1102, errorMsg,
                    114161,
                    hyprActivity.getString(R.string.hypr_error_display_fcm_fc_act_not_found),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        }
        return new HyprStatusResult(StatusType.HYPR_USER_AGENT);
    }

    /**
     * Centralized processing of result intent from FIDO or other activities. Determines intent action
     * based on UAFIntentType.
     *
     * @return HyprStatusResult
     */
    public HyprStatusResult onActivityResult(final HyprBaseActivity hyprActivity, int requestCode, int resultCode,
                                             Intent data) {
        // This overload has no callback, so validateResultIntent and handleFidoIntent report only
        // through the returned status. Request codes 11040 and 12110 share one branch. For
        // example, a DISCOVER_RESULT reply arriving here becomes error 1005/114165, because
        // handleFidoIntent needs a callback for discovery data.
        switch (requestCode) {
            case 11040:
            case 12110:
                if (resultCode == Activity.RESULT_OK) {
                    HyprStatusResult hyprStatusResult = validateResultIntent(hyprActivity, null, data);
                    // A failed validation returns its own detailed status.
                    if (hyprStatusResult.isSuccess()) {
                        dumpPrefs(hyprActivity);
                        return handleFidoIntent(hyprActivity, data, null, null);
                    } else {
                        dumpPrefs(hyprActivity);
                        return hyprStatusResult;
                    }
                } else {
                    // For a result other than RESULT_OK, the client's own serialized status is
                    // returned if present. Otherwise a generic 10012/114162 error is returned. For
                    // example, RESULT_CANCELED with null data gives the generic error. Every path
                    // in this branch returns, so control never falls into the 11070 case.
                    dumpPrefs(hyprActivity);
                    if (data != null && data.hasExtra("INTENT_KEY_HYPR_STATUS_RESULT")) {
                        HyprStatusResult fidoHyprStatusResult =
                                (HyprStatusResult) data.getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");
                        if (fidoHyprStatusResult != null) {
                            return fidoHyprStatusResult;
                        }
                    }

                    String errorMsg = "Unknown Error - HyprStatusResult not returned from FidoClient.";
                    return new HyprStatusResult(StatusType.HYPR_USER_AGENT,
                            10012, errorMsg,
                            114162,
                            hyprActivity.getString(R.string.hypr_error_display_fcm_no_status_result_received),
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                }
            // The completion-status result is accepted whatever its resultCode or data, and a
            // plain status is returned.
            case 11070:
                dumpPrefs(hyprActivity);
                return new HyprStatusResult(StatusType.HYPR_USER_AGENT);
            default:
                // Any other request code is logged when the release check passes and becomes error
                // 10012/114163.
                if (App.isShowRelease(hyprActivity, 65793L)) {
                    Log.e(logTag,
                            "onActivityResult NOT HANDLED requestCode:" + requestCode + " resultCode:" + resultCode
                                    + " data:" + data);
                }
                dumpPrefs(hyprActivity);
                String errorMsg = "Unknown Error - not handled request code: " + requestCode;
                return new HyprStatusResult(StatusType.HYPR_USER_AGENT,
                        10012, errorMsg,
                        114163,
                        hyprActivity.getString(R.string.hypr_error_display_fcm_invalid_activity_result),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        }
    }

    /**
     * Centralized processing of result intent from FIDO or other activities. Determines intent action
     * based on UAFIntentType and calls appropriate callback.
     *
     * @return HyprStatusResult
     */
    public HyprStatusResult onActivityResult(final HyprBaseActivity hyprActivity, int requestCode, int resultCode,
                                             Intent data, HyprUserAgentCallback hyprUserAgentCallback,
                                             BaseOperation baseOperation) {
        // Unlike the four-argument overload, this one records the client's AAID choice and
        // notifies the callback. For a result other than RESULT_OK, it never returns the status
        // serialized by the client.
        App.isShowDebug(hyprActivity, 258L);

        switch (requestCode) {
            case 11040:
            case 12110:
                // The ActivityResultData lives on the shared action adapter. One is created and
                // stored when missing, so later readers see the same object. Its process flag is
                // set to true before any checks, and only the suppressed out-of-band case below
                // sets it to false.
                ActivityResultData activityResultData = HyprSetup.getHyprActionAdapter().getActivityResultData();
                if (activityResultData == null) {
                    activityResultData = new ActivityResultData();
                    HyprSetup.getHyprActionAdapter().setActivityResultData(activityResultData);
                }

                activityResultData.setProcessActivityResult(true);

                // The AAIDs chosen by the client are stored whatever the resultCode, replacing the
                // set cleared when the operation started.
                if (data != null) {
                    if (data.hasExtra("INTENT_KEY_FIDO_CLIENT_DATA")) {
                        HyprFidoClientResultData fidoClientResultData =
                                (HyprFidoClientResultData) data.getSerializableExtra("INTENT_KEY_FIDO_CLIENT_DATA");
                        if (fidoClientResultData != null) {
                            HyprSetup.getHyprDataModel(hyprActivity).getUafFidoData().setCurrentOpAaids(fidoClientResultData.getAaidsSelected());
                            if (App.isShowDebug(hyprActivity, 258L)) {
                                HyprSetup.getHyprDataModel(hyprActivity).getUafFidoData().getCurrentOpAaids();
                            }
                        }
                    }
                }

                if (resultCode == Activity.RESULT_OK) {
                    // A failed check has already been sent to the callback's onFail inside
                    // validateResultIntent. The caller then receives only a plain status, not the
                    // detailed one the four-argument overload returns.
                    HyprStatusResult hyprStatusResult = validateResultIntent(hyprActivity, hyprUserAgentCallback, data);
                    if (hyprStatusResult.isSuccess()) {
                        dumpPrefs(hyprActivity);
                        return handleFidoIntent(hyprActivity, data, hyprUserAgentCallback, baseOperation);
                    } else {
                        dumpPrefs(hyprActivity);
                        return new HyprStatusResult(StatusType.HYPR_USER_AGENT);
                    }
                } else if (HyprSetup.getHyprDataModel(hyprActivity).getUafFidoData().getRelyingPartyType() ==
                        RelyingPartyType.RelayFido &&
                        HyprSetup.getHyprDataModel(hyprActivity).getUafFidoData().isOobEnabled()) {
                    try {
                        // Reaching the current user profile can throw HyprException. The catch
                        // below treats that the same as having no remote devices.
                        HyprUserData hyprUserData =
                                HyprSetup.getHyprDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile();

                        // With remote devices present, the failure is suppressed when a
                        // mobile-initiated machine unlock has started and an unlock, add or delete
                        // of a remote device is in progress. In that case the process flag is
                        // cleared, no callback is made, and the plain status below is returned.
                        // Otherwise the status already held in ActivityResultData is sent to
                        // onFail and returned.
                        if (hyprUserData.getRemoteDeviceDatas().getSize() > 0) {
                            if (hyprUserData.getRemoteDeviceDatas().getCurSessionData().isOobMobileInitiatedMachineUnlockStarted()
                                    && (hyprUserData.getRemoteDeviceDatas().isUnlockRemoteDeviceStateInProgress()
                                    || hyprUserData.getRemoteDeviceDatas().isAddRemoteDeviceStateInProgress()
                                    || hyprUserData.getRemoteDeviceDatas().isDeleteRemoteDeviceStateInProgress())) {
                                App.isShowDebug(hyprActivity, 258L);
                                activityResultData.setProcessActivityResult(false);
                            } else {
                                if (hyprUserAgentCallback != null) {
                                    notifyFailure(hyprActivity, hyprUserAgentCallback, activityResultData.getHyprStatusResult());
                                }
                                dumpPrefs(hyprActivity);
                                return activityResultData.getHyprStatusResult();
                            }
                        } else {
                            notifyFailure(hyprActivity, hyprUserAgentCallback, activityResultData.getHyprStatusResult());
                            dumpPrefs(hyprActivity);
                            return activityResultData.getHyprStatusResult();
                        }
                    } catch (HyprException e2) {
                        if (App.isShowRelease(hyprActivity, 65793L)) {
                            Log.e(logTag, "onActivityResult hyprException: " + e2.toString());
                        }
                        notifyFailure(hyprActivity, hyprUserAgentCallback, activityResultData.getHyprStatusResult());
                        dumpPrefs(hyprActivity);
                        return activityResultData.getHyprStatusResult();
                    }
                }
                dumpPrefs(hyprActivity);
                return new HyprStatusResult(StatusType.HYPR_USER_AGENT);
            // Unknown request codes here are only logged and then reach the shared exit with a
            // plain status. The four-argument overload returns an error status for them instead.
            default:
                if (App.isShowRelease(hyprActivity, 65793L)) {
                    Log.e(logTag,
                            "onActivityResult NOT HANDLED requestCode:" + requestCode + " resultCode:" + resultCode
                                    + " data:" + data);
                }
        }
        // Every exit of both onActivityResult overloads calls dumpPrefs before returning.
        dumpPrefs(hyprActivity);
        return new HyprStatusResult(StatusType.HYPR_USER_AGENT);
    }

    /**
     * Sends UAFIntentType.UAF_OPERATION related messages to callback.
     *
     * @return HyprStatusResult
     */
    private HyprStatusResult handleFidoIntent(HyprBaseActivity hyprActivity, Intent data,
                                              HyprUserAgentCallback hyprUserAgentCallback,
                                              BaseOperation baseOperation) {
        if (data == null) {
            String errorMsg = "processFidoIntent data was null.";
            reportError(hyprActivity, hyprUserAgentCallback, 1005, errorMsg,
                    114164,
                    hyprActivity.getString(R.string.hypr_error_display_fcm_data_result_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            return new HyprStatusResult(StatusType.HYPR_USER_AGENT,
                    1005,
                    errorMsg, 114164,
                    hyprActivity.getString(R.string.hypr_error_display_fcm_data_result_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        }

        // validateResultIntent only ensures the name is present and not empty. A name that matches
        // no UafIntentType constant makes valueOf throw IllegalArgumentException, which is not
        // caught here.
        UafIntentType intentType = UafIntentType.valueOf(data.getStringExtra("UAFIntentType"));
        App.isShowDebug(hyprActivity, 258L);
        switch (intentType) {
            case UAF_OPERATION_RESULT:
                // Starts from a plain status and copies only the extra data from the client's
                // serialized status. The client's response string later becomes the success
                // payload.
                HyprStatusResult hyprStatusResult = new HyprStatusResult(StatusType.HYPR_USER_AGENT);

                if (data.hasExtra("INTENT_KEY_HYPR_STATUS_RESULT")) {
                    HyprStatusResult fidoHyprStatusResult =
                            (HyprStatusResult) data.getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");
                    if (fidoHyprStatusResult != null) {
                        hyprStatusResult.setStatusExtraData(fidoHyprStatusResult.getStatusExtraData());
                    }
                }

                // Without a "message" extra, the plain status is returned with just that extra
                // data, and no operation is completed.
                if (data.hasExtra("message")) {
                    String fidoResponse = data.getStringExtra("message");
                    App.isShowDebug(hyprActivity, 258L);
                    // A null or empty response becomes "", so completeOperation and the payload
                    // never receive null.
                    if (TextUtils.isEmpty(fidoResponse)) {
                        fidoResponse = "";
                    }

                    try {
                        // With a null baseOperation, as on the four-argument path, the response is
                        // only stored as the payload. If completeOperation throws, the payload is
                        // never set, and the failure goes to onFail and back to the caller.
                        if (baseOperation != null) {
                            baseOperation.completeOperation(hyprActivity, hyprUserAgentCallback,
                                    baseOperation.getOperationData(),
                                    fidoResponse);
                        }
                        hyprStatusResult.setSuccessPayload(fidoResponse);
                        return hyprStatusResult;
                    } catch (HyprException e) {
                        notifyFailure(hyprActivity, hyprUserAgentCallback, e.getStatusResult());
                        return e.getStatusResult();
                    } catch (JSONException e) {
                        // A JSON failure during completion is mapped to 1004/114160, with the
                        // exception text as the message.
                        HyprStatusResult statusReport = new HyprStatusResult(StatusType.HYPR_USER_AGENT,
                                1004, e.toString(),
                                114160,
                                hyprActivity.getString(R.string.hypr_error_display_fcm_json_exception),
                                HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                        notifyFailure(hyprActivity, hyprUserAgentCallback, statusReport);
                        return statusReport;
                    }
                }
                return hyprStatusResult;
            case CHECK_POLICY_RESULT:
                // A missing callback is only logged here, and a plain status is still returned.
                // DISCOVER_RESULT treats the same case as an error.
                if (hyprUserAgentCallback != null) {
                    hyprUserAgentCallback.onSuccess(hyprActivity);
                } else {
                    if (App.isShowRelease(hyprActivity, 65793L)) {
                        Log.e(logTag, "processFidoIntent HyprAuthenticatorListener was null, exiting. IntentType:"
                                + intentType);
                    }
                }
                return new HyprStatusResult(StatusType.HYPR_USER_AGENT);
            case DISCOVER_RESULT:
                if (data.hasExtra("discoveryData")) {
                    String fidoResponse = data.getStringExtra("discoveryData");
                    // The JSON string is parsed with Gson into DiscoveryData. A malformed string
                    // makes Gson throw an unchecked exception, which is not caught here.
                    DiscoveryData discoveryData = new Gson().fromJson(fidoResponse, DiscoveryData.class);
                    if (hyprUserAgentCallback != null) {
                        hyprUserAgentCallback.onSuccess(hyprActivity, discoveryData);
                        return new HyprStatusResult(StatusType.HYPR_USER_AGENT);
                    } else {
                        // This branch is reached only with a null callback, so reportError can
                        // only log. The caller receives the 1005/114165 error.
                        String errorMsg =
                                "processFidoIntent HyprAuthenticatorListener was null, exiting. IntentType:" + intentType;
                        reportError(hyprActivity, hyprUserAgentCallback, 1005,
                                errorMsg, 114165,
                                hyprActivity.getString(R.string.hypr_error_display_fcm_callback_null),
                                HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                        return new HyprStatusResult(StatusType.HYPR_USER_AGENT,
                                1005,
                                errorMsg, 114165,
                                hyprActivity.getString(R.string.hypr_error_display_fcm_callback_null),
                                HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                    }
                } else {
                    String errorMsg = "processFidoIntent no DiscoveryData in intent data.";
                    reportError(hyprActivity, hyprUserAgentCallback, 1005,
                            errorMsg, 114166,
                            hyprActivity.getString(R.string.hypr_error_display_fcm_no_discovery_data),
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                    return new HyprStatusResult(StatusType.HYPR_USER_AGENT,
                            1005,
                            errorMsg, 114166,
                            hyprActivity.getString(R.string.hypr_error_display_fcm_no_discovery_data),
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                }
            // Any other constant, such as a request type sent back unchanged, is rejected with
            // 1005/114167.
            default:
                String errorMsg = "processFidoIntent invalid UafIntentType" + intentType;
                reportError(hyprActivity, hyprUserAgentCallback, 1005, errorMsg,
                        114167,
                        hyprActivity.getString(R.string.hypr_error_display_fcm_invalid_uaf_intent_type),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                return new HyprStatusResult(StatusType.HYPR_USER_AGENT,
                        1005,
                        errorMsg, 114167,
                        hyprActivity.getString(R.string.hypr_error_display_fcm_invalid_uaf_intent_type),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        }
    }

    /**
     * Validates intent object that is returned from fidoclient or other sources and
     * notifies callback in case of error.
     */
    private HyprStatusResult validateResultIntent(HyprBaseActivity hyprActivity,
                                                  HyprUserAgentCallback hyprUserAgentCallback, Intent data) {
        // Checks run in a fixed order, and each failure uses code 1005 with its own UI code: null
        // data gives 114168, a missing errorCode gives 114169, a non-zero errorCode gives 114170,
        // and a missing or empty UAFIntentType gives 114167. For example, errorCode 0 with
        // UAFIntentType "DISCOVER_RESULT" passes all checks.
        if (data == null) {
            String errorMsg = "onActivityResult no intent data";
            reportError(hyprActivity, hyprUserAgentCallback, 1005, errorMsg,
                    114168,
                    hyprActivity.getString(R.string.hypr_error_display_fcm_intent_invalid_missing),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            return new HyprStatusResult(StatusType.HYPR_USER_AGENT,
                    1005,
                    errorMsg, 114168,
                    hyprActivity.getString(R.string.hypr_error_display_fcm_intent_invalid_missing),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        } else if (!data.hasExtra("errorCode")) {
            String errorMsg = "onActivityResult missing extra:errorCode";
            reportError(hyprActivity, hyprUserAgentCallback, 1005, errorMsg,
                    114169,
                    hyprActivity.getString(R.string.hypr_error_display_fcm_intent_invalid_missing_error_code),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            return new HyprStatusResult(StatusType.HYPR_USER_AGENT,
                    1005, errorMsg,
                    114169,
                    hyprActivity.getString(R.string.hypr_error_display_fcm_intent_invalid_missing_error_code),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        } else {
            // The default of 0xFF (255) is used only when the extra exists but is not stored as a
            // short, because Bundle returns the default on a type mismatch. So an int errorCode of
            // 0 reads as 255 and fails the next check.
            short errorCode = data.getShortExtra("errorCode", (short) 0xFF);
            if (errorCode != 0) {
                String errorMsg = "onActivityResult errorCode extra:" + errorCode;
                reportError(hyprActivity, hyprUserAgentCallback, 1005, errorMsg,
                        114170,
                        hyprActivity.getString(R.string.hypr_error_display_fcm_intent_invalid_error_code),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                return new HyprStatusResult(StatusType.HYPR_USER_AGENT,
                        1005, errorMsg,
                        114170,
                        hyprActivity.getString(R.string.hypr_error_display_fcm_intent_invalid_error_code),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            } else if (!data.hasExtra("UAFIntentType")) {
                String errorMsg = "onActivityResult missing extra:UAFIntentType";
                reportError(hyprActivity, hyprUserAgentCallback, 1005, errorMsg,
                        114167,
                        hyprActivity.getString(R.string.hypr_error_display_fcm_invalid_uaf_intent_type),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                return new HyprStatusResult(StatusType.HYPR_USER_AGENT,
                        1005, errorMsg,
                        114167,
                        hyprActivity.getString(R.string.hypr_error_display_fcm_invalid_uaf_intent_type),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            } else {
                // An extra that is present but null or empty is rejected with the same 114167 code
                // as a missing one.
                if (TextUtils.isEmpty(data.getStringExtra("UAFIntentType"))) {
                    String errorMsg = "onActivityResult extra:UAFIntentType was empty.";
                    reportError(hyprActivity, hyprUserAgentCallback, 1005,
                            errorMsg, 114167,
                            hyprActivity.getString(R.string.hypr_error_display_fcm_invalid_uaf_intent_type),
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                    return new HyprStatusResult(StatusType.HYPR_USER_AGENT,
                            1005,
                            errorMsg, 114167,
                            hyprActivity.getString(R.string.hypr_error_display_fcm_invalid_uaf_intent_type),
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                }
                // Passing means only that the intent is well formed. Whether the type name is a
                // real UafIntentType constant is left to handleFidoIntent.
                return new HyprStatusResult(StatusType.HYPR_USER_AGENT);
            }
        }
    }

    /**
     * Notifies UserAgent callbacks of error.
     *
     * @param hyprStatusResult status details of error.
     */
    private void notifyFailure(HyprBaseActivity hyprActivity, HyprUserAgentCallback hyprUserAgentCallback,
                               HyprStatusResult hyprStatusResult) {
        // The status is logged only when the debug check passes. With a null callback the failure
        // is dropped after an optional log line, so callers must rely on the returned status.
        if (App.isShowDebug(hyprActivity, 65794L)) {
            Log.e(logTag, "onCallbackFail statusReport" + hyprStatusResult.toString());
        }
        if (hyprUserAgentCallback != null) {
            hyprUserAgentCallback.onFail(hyprActivity, hyprStatusResult);
        } else {
            if (App.isShowDebug(hyprActivity, 65794L)) {
                Log.e(logTag, "onCallbackFail callback was null.");
            }
        }
    }

    // Both onActivityResult overloads call this on each exit. It does work only when the debug
    // check passes, logging markers around a HyprPrefs.sharedPrefs call.
    private void dumpPrefs(Context context) {
        if (App.isShowDebug(context, 65794L)) {
            Log.e(logTag, "onActivityResult ======PRINTING OUT DB======\n");
            HyprPrefs.sharedPrefs(context);
            Log.e(logTag, "onActivityResult ===========================");
        }
    }

    /**
     * Builds a HyprStatusResult for the FCM error and reports it through {@link #notifyFailure}.
     */
    private void reportError(HyprBaseActivity hyprActivity, HyprUserAgentCallback hyprUserAgentCallback, int code,
                             String message, int uiCode, String uiMessage,
                             HyprStatusResult.ResolveAction resolveAction) {
        // Callers build an equal HyprStatusResult again for their return value, so the callback
        // and the caller each receive their own object with the same fields.
        HyprStatusResult hyprStatusResult =
                new HyprStatusResult(StatusType.HYPR_USER_AGENT, code, message, uiCode, uiMessage, resolveAction);
        notifyFailure(hyprActivity, hyprUserAgentCallback, hyprStatusResult);
    }
}
