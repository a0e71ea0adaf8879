/*
 * Builds the JSON payloads for FIDO UAF registration, authentication and deregistration. Each call
 * creates a fresh RegisterOperation, AuthenticateOperation or DeregisterOperation and returns that
 * operation's result as text. The request builders also read the local-policy override flag from
 * HyprAppProperties. They also call getCurAppProfile() on the HyprSetup data model and use the
 * result without a null check, so a current profile must already exist. Calls share no mutable
 * state. Each method turns a JSONException into a HyprException that carries a HyprStatusResult,
 * so callers handle one failure type.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.fidopayloadadapter;

import android.content.Context;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregAaidKey;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeviceSignals;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.AuthenticateOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.DeregisterOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.RegisterOperation;
import com.mirinix.hyprandroidcommon.utils.signals.SignalsPayloadProvider;

import java.util.List;

import org.json.JSONException;

public final class HyprFPA implements HyprFPAInterface {

    /**
     * Log tag built from a fixed prefix and the runtime simple class name, so it reads as the
     * prefix followed by HyprFPA.
     */
    private final String App_2 = "HYPR_CM_" + getClass().getSimpleName();
    
    /**
     * The override flag, the caller's values and the profile's negotiated RP version are passed to
     * RegisterOperation.getInitialRequest, and the returned JSON is serialized with toString.
     */
    @Override
    public String getRegisterRequest(Context context, String un, String fc, String op, boolean isWF, boolean isAAIdPreselect, HyprRemoteDevice hyprRemoteDevice, HyprSessionData hyprSessionData) throws HyprException {
       
        String appJsonRegRequest = null;
        RegisterOperation registerOperation = new RegisterOperation();
        try {
            // The flag and the RP version are read anew on every call, so a profile change between
            // two calls produces different requests.
            appJsonRegRequest = registerOperation.getInitialRequest(context, un, fc, op, new HyprAppProperties(context).isStringResIdOverrideEnabled(context, R.string.hypr_local_policy_override), isWF, isAAIdPreselect, hyprRemoteDevice, hyprSessionData, HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(context)).toString();
        } catch (JSONException e) {
            // This text goes only into the log entry and the status result; the method returns
            // nothing on this path because it always throws below.
            appJsonRegRequest = "getRegisterRequest exception " + e.toString();
            // Logging happens only when App.isShowRelease returns true for this code; the
            // exception is thrown either way.
            if (App.isShowRelease(context, 66561L)) {
                Log.e(App_2, appJsonRegRequest, e);
            }
            // The status result pairs the raw exception text with a localized display string from
            // resources and the CONTACT_SUPPORT resolve action; every method here uses the same
            // codes.
            HyprStatusResult statusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1004, appJsonRegRequest, 114140, context.getString(R.string.hypr_error_display_fpa_json_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            throw new HyprException(statusResult);
            
        }
        return appJsonRegRequest;
    }

    /**
     * RegisterOperation.getCompRespJson turns the authenticator output in aco into the response;
     * unlike the request builders, this step reads neither the override flag nor the RP version.
     */
    @Override
    public String getRegisterResponse(Context context, String un, boolean isWF, boolean isAAIdPreselect, String aco) throws HyprException {
        String appJsonRegResponse = null;
        RegisterOperation registerOperation = new RegisterOperation();
        try {
            appJsonRegResponse = registerOperation.getCompRespJson(context, un, isWF, isAAIdPreselect, aco).toString();
        } catch (JSONException e) {
            appJsonRegResponse = "getRegisterRequest exception " + e.toString();
            if (App.isShowRelease(context, 66561L)) {
                Log.e(App_2, appJsonRegResponse, e);
            }
            HyprStatusResult statusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1004, appJsonRegResponse, 114140, context.getString(R.string.hypr_error_display_fpa_json_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            throw new HyprException(statusResult);
        }
        return appJsonRegResponse;
    }

    @Override
    public String getAuthenticateRequest(Context context, String un, String fc, String op, String aaid, String kh, boolean isWF, boolean isAAIDPreselect, HyprRemoteDevice hyprRemoteDevice, HyprSessionData hyprSessionData) throws HyprException {
        String appJsonAuthRequest = null;
        AuthenticateOperation authenticateOperation = new AuthenticateOperation();
        try {
            boolean isLPOEnabled = new HyprAppProperties(context).isStringResIdOverrideEnabled(context, R.string.hypr_local_policy_override);
            // The profile is fetched once and reused for the RP version, the signals check and the
            // operation call, so all three see the same profile.
            HyprAppProfile profile = HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile();
            int rpVersion = profile.getNegotiatedRpVersion(context);

            // Device signals are only attached when enabled for the current profile.
            SignalsPayloadProvider signalsProvider = new SignalsPayloadProvider();
            DeviceSignals deviceSignals = null;
            if (signalsProvider.isSignalsDuringAuthenticationFlagEnabled(context, profile)) {
                // op is passed both here and to the operation below, so the signals are prepared
                // for the same operation value. When the flag is off, deviceSignals stays null and
                // is passed on as null.
                deviceSignals = signalsProvider.preparePayload(context, op, profile);
            }

            // Unlike registration, the profile object itself is passed, along with aaid, kh, an
            // empty string and the possibly null signals.
            appJsonAuthRequest = authenticateOperation.getInitialRequest(context, profile, un, fc, op, aaid, kh, isLPOEnabled, isWF, isAAIDPreselect, hyprRemoteDevice, hyprSessionData, "", deviceSignals, rpVersion).toString();
        } catch (JSONException e) {
            appJsonAuthRequest = "getRegisterRequest exception " + e.toString();
            if (App.isShowRelease(context, 66561L)) {
                Log.e(App_2, appJsonAuthRequest, e);
            }
            HyprStatusResult statusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1004, appJsonAuthRequest, 114140, context.getString(R.string.hypr_error_display_fpa_json_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            throw new HyprException(statusResult);
        }
        return appJsonAuthRequest;
    }

    /**
     * Follows getRegisterResponse but uses AuthenticateOperation, with the same error codes and
     * display message on JSONException.
     */
    @Override
    public String getAuthenticateResponse(Context context, String un, boolean isWF, boolean isAAIdPreselect, String aco) throws HyprException {
        String appJsonRegResponse;
        AuthenticateOperation authenticateOperation = new AuthenticateOperation();
        try {
            appJsonRegResponse = authenticateOperation.getCompRespJson(context, un, isWF, isAAIdPreselect, aco).toString();
        } catch (JSONException e) {
            appJsonRegResponse = "getRegisterRequest exception " + e.toString();
            if (App.isShowRelease(context, 66561L)) {
                Log.e(App_2, appJsonRegResponse, e);
            }
            HyprStatusResult statusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1004, appJsonRegResponse, 114140, context.getString(R.string.hypr_error_display_fpa_json_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            throw new HyprException(statusResult);
        }
        return appJsonRegResponse;
    }

    /**
     * Takes both the aaids list and the deregAaidKeys list but no session data; the override flag
     * and RP version are read the same way as in getRegisterRequest.
     */
    @Override
    public String getDeregister(Context context, String un, List<String> aaids, List<DeregAaidKey> deregAaidKeys, String fc, String op, boolean isWF, boolean isAAIDPreselect, HyprRemoteDevice hyprRemoteDevice) throws HyprException {
        String mAppJsonDeRegRequest = null;
        DeregisterOperation deregisterOperation = new DeregisterOperation();
        try {
            mAppJsonDeRegRequest = deregisterOperation.getInitialRequest(context, un, aaids, deregAaidKeys, fc, op, new HyprAppProperties(context).isStringResIdOverrideEnabled(context, R.string.hypr_local_policy_override), isWF, isAAIDPreselect, hyprRemoteDevice, HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(context)).toString();
        } catch (JSONException e) {
            mAppJsonDeRegRequest = "getRegisterRequest exception " + e.toString();
            if (App.isShowRelease(context, 66561L)) {
                Log.e(App_2, mAppJsonDeRegRequest, e);
            }
            HyprStatusResult statusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1004, mAppJsonDeRegRequest, 114140, context.getString(R.string.hypr_error_display_fpa_json_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            throw new HyprException(statusResult);
        }
        return mAppJsonDeRegRequest;
    }

    private static int isDebug = 0;private static int isShowDebug = 1;
}
