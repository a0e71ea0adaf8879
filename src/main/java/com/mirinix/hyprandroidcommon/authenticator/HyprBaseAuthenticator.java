package com.mirinix.hyprandroidcommon.authenticator;

import android.app.Activity;
import android.content.Intent;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.asm.AsmAuthErrorHandling;
import com.mirinix.hyprandroidcommon.asm.HyprAsmInterface;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.io.UnsupportedEncodingException;

/**
 * Common base authenticator.
 */
public abstract class HyprBaseAuthenticator implements HyprAuthenticator {
    /**
     * Only matters when instances are serialized; a fixed value keeps earlier serialized forms
     * readable after the class changes.
     */
    private static final long serialVersionUID = 42L;
    /**
     * Used for log entries
     */
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    /**
     * Given the tlvC identifier routes the execution to the correct method to handle it.
     * Register, authenticate and deregister launch an Activity to interact directly with the user and return null;
     * their tlvResp arrives through onActivityResult.
     * @param prevHyprStatusResult - receives the error details if the tlvC is invalid
     * @param baseActivity - used to get context and to launch activities
     * @param tlvRequest - tlv data that needs to be processed
     * @param persona - persona the request is made for
     * @return - Byte[] tlvResp dependent on tlvC input, null when an activity was launched or on error
     * @throws UnsupportedEncodingException - if the tlv data is corrupt
     */
    @Override
    public byte[] receiveTlvCommand(HyprStatusResult prevHyprStatusResult, HyprBaseActivity baseActivity,
                                    byte[] tlvRequest, HyprPersona persona) throws UnsupportedEncodingException {
        // A fresh processor per call, so no parsing state carries over from one command to the
        // next.
        TlvProcessor tlvProcessor = new TlvProcessor();
        int tlvC = tlvProcessor.getTagCommand(tlvRequest);
        // Only the five ids below are handled; any other value writes an error into
        // prevHyprStatusResult and finishes baseActivity.
        switch (tlvC) {
            // ---
            case 13313: {
                // Answered synchronously: the returned bytes are the response, and no activity is
                // started.
                byte[] b = tlvProcessor.processGetInfoCommand(baseActivity, getAaid(), (short) 0,
                        getUserVerification(), getIndex(), getAttestationTypes(), persona);
                int state = executorState;
                // (a & b) + (a | b) equals a + b, so this is (state + 21) % 128; from the initial
                // state 1 it gives 22.
                debugState = ((state & 0x15) + (state | 0x15)) % 128;
                return b;
            }
            // ---
            case 13314: {
                // pass in tlvRequest and persona as extras in an intent
                startAuthActivity(baseActivity, tlvRequest, persona, 11010);
                // From the initial state 1 the step is 118, which is even, so the call returns
                // null normally.
                int step = executorState + 117;
                debugState = step % 128;
                if (step % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                // Null here means the response comes later through onActivityResult with request
                // code 11010.
                return null;
            }
            // ---
            case 13315: {
                // pass in tlvRequest and persona as extras in an intent
                startAuthActivity(baseActivity, tlvRequest, persona, 11020);
                int state = executorState;
                // Equals state + 5; state 1 gives 6, which is even, so the throw below is skipped.
                int step = (state & 5) + (state | 5);
                debugState = step % 128;
                if (step % 2 != 0) {
                    throw null;
                }
                // The response arrives through onActivityResult with request code 11020.
                return null;
            }
            // ---
            case 13316:
                // pass in tlvRequest and persona as extras in an intent
                startAuthActivity(baseActivity, tlvRequest, persona, 11030);
                // The response arrives through onActivityResult with request code 11030.
                return null;
            // ---
            case 13318:
                // Also synchronous; no request code or activity is involved.
                return tlvProcessor.processOpenSettingsCommand(persona);
            // ---
            default: {
                String message = "sendTlvCommand invalid tlvC:" + String.valueOf(tlvC);
                // Logged before the status is built, so the unknown id is recorded even if
                // prevHyprStatusResult is null and the setters below throw.
                HyprSupportLog.addEntry(baseActivity, 1L, message, logTag, 65553L, null);
                // unknown tlvC, so the only resolve action offered is to contact support
                HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV;
                int internalErrorCode = 112530;
                String displayText = baseActivity.getString(R.string.hypr_error_display_auth_base_rectlv_invalid);
                HyprStatusResult.ResolveAction resolveAction = HyprStatusResult.ResolveAction.CONTACT_SUPPORT;

                // The specific error goes in as the lower-level result; the outer result only
                // points to it, with error code 1.
                prevHyprStatusResult.setLowerLevelHyprStatusResult(
                        new HyprStatusResult(statusType, 6, message, internalErrorCode, displayText, resolveAction));
                prevHyprStatusResult.setErrorCode(1);
                prevHyprStatusResult.setExtraInfo(baseActivity.getString(R.string.hypr_error_check_lower_level_status));
                prevHyprStatusResult.setDisplayText(baseActivity.getString(R.string.hypr_error_display_auth_base_rectlv_invalid));
                prevHyprStatusResult.setDisplayCode(internalErrorCode);
                prevHyprStatusResult.setResolveAction(resolveAction);
                // return the status up the stack so this can be handled at the exit of the SDK
                Intent intent = new Intent();
                intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", prevHyprStatusResult);
                // RESULT_OK is used even for this error, so the caller must read the status extra,
                // not the result code, to see the failure.
                baseActivity.setResult(Activity.RESULT_OK, intent);
                // Finishing ends the flow; the result is already set, and null is returned to the
                // caller.
                baseActivity.finish();
                int state = executorState;
                debugState = ((state ^ 0x39) + ((state & 0x39) << 1)) % 128;
                return null;
            }
        }
    }


    /**
     * Precondition: persona must be non-null, since isValid() is called on it unconditionally.
     * reqCode is what onActivityResult later dispatches on.
     */
    private void startAuthActivity(HyprBaseActivity baseActivity, byte[] tlvRequest, HyprPersona persona, int reqCode) {
        int state = debugState;
        // Equals (debugState + 45) % 128.
        executorState = ((state ^ 0x2d) + ((state & 0x2d) << 1)) % 128;
        Intent intent = getActivityIntent(baseActivity);

        // pass in tlvRequest and persona as extras in an intent
        intent.putExtra("INTENT_KEY_TLV", tlvRequest);

        // HyprPersonas only passed across during requests if they're valid
        if (persona.isValid()) {
            // On an even step the extra is added and a NullPointerException follows.
            int personaStep = debugState + 77;
            executorState = personaStep % 128;
            if (personaStep % 2 == 0) {
                intent.putExtra("INTENT_KEY_PERSONA_DATA", persona);
                throw null;
            }
            intent.putExtra("INTENT_KEY_PERSONA_DATA", persona);
        }

        // block starting activities if the app is backgrounded
        try {
            // Runs after the extras are filled. A backgrounded app gets the exception handed to
            // baseActivity, no activity starts, and no result will arrive for this request.
            HyprException.throwIfBackgrounded(baseActivity);
        } catch (HyprException e) {
            baseActivity.handleHyprException(e);
            return;
        }

        state = executorState;
        debugState = (state + 87) % 128;
        // Equals state + 73; an odd sum starts the activity and then throws.
        int step = (state ^ 0x49) + ((state & 0x49) << 1);
        debugState = step % 128;
        if (step % 2 != 0) {
            baseActivity.startActivityForResult(intent, reqCode);
            ((Object) null).hashCode();
            throw null;
        }
        baseActivity.startActivityForResult(intent, reqCode);
    }

    // step counters shared by all instances; an odd step on the checked paths aborts with a NullPointerException
    private static int executorState = 1, debugState = 0;


    /**
     * Utility call used by subclasses to handle general processing of the return of the Hypr start command.
     * Passes the returned tlv data to the listener or finishes with an error.
     * @param asm
     * @param requestCode
     * @param resultCode
     * @param data
     * @param hyprAuthenticatorListener
     */
    @Override
    public void onActivityResult(HyprAsmInterface asm, int requestCode, int resultCode,
                                 Intent data, HyprAuthenticatorListener hyprAuthenticatorListener) {
        // if there is an HyprStatusResult returned, then check if there was an error saved in it
        int state = executorState;
        // ((a | b) << 1) - (a ^ b) equals a + b, so step is state + 75. An odd step divides by
        // zero and throws ArithmeticException before any result is examined; the initial state 1
        // gives 76.
        int step = ((state | 0x4b) << 1) - (state ^ 0x4b);
        debugState = step % 128;
        if (step % 2 != 0) {
            int unused = 37 / 0;
        }
        // A failed status result is handled before the request code is checked, so even an unknown
        // request code reaches the error finish here.
        if (data != null && data.hasExtra("INTENT_KEY_HYPR_STATUS_RESULT")) {
            HyprStatusResult hyprStatusResult =
                    (HyprStatusResult) data.getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");
            // A null or successful status falls through to the checks below.
            if (hyprStatusResult != null && !hyprStatusResult.isSuccess()) {
                int next = (debugState + 37) % 128;
                executorState = next;
                // a failed registration drops its unconfirmed ASM token
                if (requestCode == 11010) {
                    debugState = ((next & 0x61) + (next | 0x61)) % 128;
                    // Only for registration requests; for 11020 and 11030 the token is not touched
                    // here.
                    asm.removeAsmTokenIfNotConfirmed();
                }
                // Ends the flow with the returned status; nothing is passed to the listener.
                AsmAuthErrorHandling.onAsmErrorFinishWithAuth(asm, asm.getBaseActivity().getString(
                        R.string.hypr_error_check_lower_level_status), hyprStatusResult);
                int current = debugState;
                int finalStep = ((current | 0x4f) << 1) - (current ^ 0x4f);
                executorState = finalStep % 128;
                if (finalStep % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return;
            }
        }


        // only register, authenticate and deregister requests are handled here
        if (requestCode != 11010 &&
                requestCode != 11020 &&
                requestCode != 11030) {
            // Unknown request codes are only logged; neither the ASM nor the listener is notified.
            String errMsg = "BaseAuthAct invalid request code requestCode:" + String.valueOf(requestCode);
            HyprSupportLog.addEntry(asm.getBaseActivity(), 1L, errMsg,
                    logTag, 65553L, null);
            return;
        }
        // The request code is checked first, so an unknown code with a wrong result code is only
        // logged.
        if (resultCode != 10011) {
            HyprSupportLog.addEntry(asm.getBaseActivity(), 1L,
                    "onActivityResult should not have gotten here without a HyprStatusResult returned from the authenticator to this asm",
                    logTag, 65553L, null);
            // not something a user can act on so suggest contacting support
            HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV;
            int errorCode = 1;
            String extraInfo = "onActivityResult should not have gotten here without a HyprStatusResult returned from the authenticator to this asm";
            int internalErrorCode = 112529;
            String displayText = asm.getBaseActivity().getString(R.string.hypr_error_display_auth_base_res_no_statusdata);
            HyprStatusResult.ResolveAction resolveAction = HyprStatusResult.ResolveAction.CONTACT_SUPPORT;
            HyprStatusResult hyprStatusResult = new HyprStatusResult(statusType, errorCode,
                    extraInfo, internalErrorCode, displayText, resolveAction);
            AsmAuthErrorHandling.onAsmErrorFinishWithAuth(asm, extraInfo, hyprStatusResult);
            return;
        }


        // Checked after the error paths, so errors still reach the ASM without a listener. Here
        // only a log entry is written.
        if (hyprAuthenticatorListener == null) {
            HyprSupportLog.addEntry(asm.getBaseActivity(), 1L,
                    "BaseAuthAct HyprAuthenticatorListener was null, exiting. resultCode:" + String.valueOf(resultCode),
                    logTag, 65553L, null);
            // without a listener there is nowhere to deliver the result, so processing stops here
            executorState = (debugState + 101) % 128;
            return;
        }

        state = executorState;
        step = ((state | 0x49) << 1) - (state ^ 0x49);
        debugState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        // Success needs non-null data, the tlv extra and a non-null byte array; any other
        // combination ends in one of the errors below.
        if (data != null) {
            debugState = ((state & 0xf) + (state | 0xf)) % 128;
            if (data.hasExtra("HYPR_ACT_RES_DATA_TLV")) {
                // Default used when the status extra is absent or deserializes to null, so
                // onSuccess never receives a null status.
                HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.FIDO_ASM);
                if (data.hasExtra("INTENT_KEY_HYPR_STATUS_RESULT")) {
                    hyprStatusResult = (HyprStatusResult) data.getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");
                    if (hyprStatusResult == null) {
                        hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.FIDO_ASM);
                    }
                }
                byte[] bytes = data.getByteArrayExtra("HYPR_ACT_RES_DATA_TLV");
                if (bytes != null) {
                    // here we are in the success case, so notify the Listener with it
                    int successStep = executorState + 63;
                    debugState = successStep % 128;
                    if (successStep % 2 != 0) {
                        hyprAuthenticatorListener.onSuccess(bytes, hyprStatusResult);
                        ((Object) null).hashCode();
                        throw null;
                    }
                    hyprAuthenticatorListener.onSuccess(bytes, hyprStatusResult);
                    return;
                }
                else {
                    // Reached when the tlv key is present but holds no byte array, including a
                    // value of another type, for which getByteArrayExtra returns null.
                    String errMsg = "onActivityResult - prevHyprStatusResult null";
                    HyprSupportLog.addEntry(asm.getBaseActivity(), 1L,
                            errMsg, logTag, 65553L, null);
                    // the authenticator returned the tlv key without data, so suggest contacting support
                    HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV;
                    int internalErrorCode = 112527;
                    HyprStatusResult.ResolveAction resolveAction = HyprStatusResult.ResolveAction.CONTACT_SUPPORT;
                    String displayText = asm.getBaseActivity().getString(R.string.hypr_error_display_auth_base_res_tlvresp_null);
                    HyprStatusResult errorResult = new HyprStatusResult(statusType, 1,
                            errMsg, internalErrorCode, displayText, resolveAction);
                    AsmAuthErrorHandling.onAsmErrorFinishWithAuth(asm, errMsg, errorResult);
                    return;
                }
            }
        }

        // separating the data check out from the key check for logging
        boolean dataNull;
        // Reached only when data is null or lacks the tlv key; every other case returned above.
        if (data == null) {
            dataNull = true;
        } else {
            state = debugState;
            executorState = ((state & 0x77) + (state | 0x77)) % 128;
            dataNull = false;
        }
        // A present key always returned above, so isKeyPresent is logged as false here.
        boolean keyPresent = true;
        if (data != null) {
            debugState = (executorState + 123) % 128;
            if (data.hasExtra("HYPR_ACT_RES_DATA_TLV")) {
                state = debugState;
                executorState = ((state & 9) + (state | 9)) % 128;
            } else {
                state = debugState;
                executorState = ((state ^ 0x1f) + ((state & 0x1f) << 1)) % 128;
                keyPresent = false;
            }
        } else {
            state = debugState;
            executorState = ((state ^ 0x1f) + ((state & 0x1f) << 1)) % 128;
            keyPresent = false;
        }
        String logMsg = "onActivityResult - success route but invalid data passed back - isDataNull:" +
                String.valueOf(dataNull) + " isKeyPresent:" + String.valueOf(keyPresent);
        HyprSupportLog.addEntry(asm.getBaseActivity(), 1L,
                logMsg, logTag, 65553L, null);
        HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV;
        int errorCode = 1;
        String extraInfo = logMsg;
        int internalErrorCode = 112528;
        String displayText = asm.getBaseActivity().getString(R.string.hypr_error_display_auth_base_res_data_null);
        HyprStatusResult.ResolveAction resolveAction = HyprStatusResult.ResolveAction.CONTACT_SUPPORT;
        HyprStatusResult hyprStatusResult = new HyprStatusResult(statusType, errorCode,
                extraInfo, internalErrorCode, displayText, resolveAction);
        AsmAuthErrorHandling.onAsmErrorFinishWithAuth(asm, extraInfo, hyprStatusResult);
    }

}
