/*
 * Reports a failed authentication for the current session to the server and relays the outcome to
 * the user-agent callback. start builds the endpoint URL and callback, reads the session id from
 * the current user profile, formats the stored status result into an error message and sends the
 * Retrofit request through the relying-party adapter. isAsync and isSupportTokenHeader both return
 * false here. Failures are passed to handleFailure with no retry path.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticationFailedMessage;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import org.json.JSONException;

import retrofit2.Response;

/**
 * Hypr Authentication Failed Operation
 */
public final class AuthenticationFailedOp extends BaseForegroundOp {

    private static int counterA = 0;
    private static int counterB = 1;
    private static final long serialVersionUID = 42L;
    /**
     * The failure being reported; only its lowest-level display code and text reach the server,
     * through buildPayload.
     */
    private final HyprStatusResult hyprStatusResult;

    /**
     * Stores the result as given; buildPayload reads it only when start runs.
     */
    public AuthenticationFailedOp(final HyprStatusResult hyprStatusResult) {
        this.hyprStatusResult = hyprStatusResult;
    }

    @Override
    public final Operation getOperation() {
        counterA = (counterB + 51) % 128;
        Operation operation = Operation.AuthenticationFailedOp;
        int i = counterB + 81;
        counterA = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return operation;
    }

    @Override
    final String getClassName() {
        counterA = (counterB + 79) % 128;
        String simpleName = getClass().getSimpleName();
        counterB = (counterA + 45) % 128;
        return simpleName;
    }

    /**
     * Builds HYPR_CM_ plus the simple class name, giving HYPR_CM_AuthenticationFailedOp.
     */
    @Override
    final String getLogTag() {
        StringBuilder sb = new StringBuilder();
        sb.append("HYPR_CM_");
        sb.append(getClassName());
        String sb2 = sb.toString();
        counterB = (counterA + 121) % 128;
        return sb2;
    }

    /**
     * Returns false; the same value goes both to the Retrofit endpoint set-up and to sendRequest.
     */
    @Override
    final boolean isAsync() {
        this.counterB = (this.counterA + 25) % 128;
        return false;
    }

    /**
     * Returns false, unlike the audit operation, which returns true.
     */
    @Override
    final boolean isSupportTokenHeader() {
        this.counterB = (this.counterA + 83) % 128;
        this.counterA = (this.counterB + 119) % 128;
        return false;
    }

    /**
     * Always the authentication-failed endpoint joined to the base domain with one slash; there is
     * no device-token variant here.
     */
    @Override
    final String getEndpointUrl(final Context context, final HyprAppProfile hyprAppProfile) throws HyprException {
        final HyprUafFidoData uafFidoData = hyprAppProfile.getUafFidoData();
        final String baseDomainUrl = uafFidoData.getBaseDomainUrl(context);
        StringBuilder sb = new StringBuilder();
        sb.append(baseDomainUrl);
        sb.append("/");
        sb.append(uafFidoData.getApiEndpoints().getAuthenticationFailedEndpoint());
        String sb2 = sb.toString();
        counterA = (counterB + 105) % 128;
        return sb2;
    }

    /**
     * Start authentication failed operation
     */
    @Override
    public final void start(final HyprBaseActivity hyprBaseActivity, final HyprUA.HyprUAData hyprUADataGet, final HyprUA.HyprUACallback hyprUACallback, final HyprAppProfile hyprAppProfile) throws HyprException, JSONException {
        this.counterA = (this.counterB + 7) % 128;
        final int oobVersionFromOobSetup = hyprAppProfile.getOobVersionFromOobSetup(hyprBaseActivity);
        final HyprUafFidoData uafFidoData = hyprAppProfile.getUafFidoData();
        final String endpointUrl = getEndpointUrl(hyprBaseActivity, hyprAppProfile);
        final HyprRPA.HyprRPACallback callbackRpa = buildCallback(hyprBaseActivity, endpointUrl, hyprUADataGet, hyprUACallback, hyprAppProfile, oobVersionFromOobSetup);
        // Walks profile, remote device data and current session; a null at any step throws before
        // any request is built or sent.
        final String sessionId = hyprAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getSessionId();
        // The response type is Response<Void>, so no body is expected; the payload combines the
        // session id with the status result kept by the constructor.
        final Observable<Response<Void>> authenticationFailed = getRetrofitEndpoints(hyprBaseActivity, hyprUADataGet, uafFidoData, oobVersionFromOobSetup, getClassName(), endpointUrl, isAsync(), getDeviceToken(hyprBaseActivity, hyprAppProfile)).authenticationFailed(endpointUrl, buildPayload(hyprBaseActivity, endpointUrl, sessionId, this.hyprStatusResult));
        hyprUADataGet.getHyprRPA().sendRequest(hyprBaseActivity, getClassName(), authenticationFailed, callbackRpa, isAsync(), getOperation());
        final int i = this.counterB + 97;
        this.counterA = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Builds the callback with no retry branch: version is only forwarded to handleFailure.
     */
    private HyprRPA.HyprRPACallback buildCallback(final HyprBaseActivity hyprBaseActivity,
                                                 final String endpointUrl,
                                                 final HyprUA.HyprUAData hyprUADataGet,
                                                 final HyprUA.HyprUACallback hyprUACallback,
                                                 final HyprAppProfile hyprAppProfile,
                                                 final int version) {
        HyprRPA.HyprRPACallback rl = new HyprRPA.HyprRPACallback() {
            private static int counterC = 1;
            private static int counterD = 0;
            /**
             * Handle HTTP response
             *
             * @param response HTTP response
             */
            @Override
            public void onSuccess(final Object response) {
                // Passes this op and the activity to BaseOp.handleRequestSuccess, logs the
                // endpoint with a NULL payload because the body is not read, then reports a
                // HYPR_USER_AGENT success.
                BaseOp.handleRequestSuccess(new Object[]{AuthenticationFailedOp.this, hyprBaseActivity}, 38612462, -38612460, System.identityHashCode(AuthenticationFailedOp.this));
                log(hyprBaseActivity, 16L, getClassName() + " response endpointUrl:" + endpointUrl + " - payload: NULL", 2049L, null);
                hyprUACallback.onSuccess(hyprBaseActivity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
                counterC = (counterD + 21) % 128;
            }

            /**
             * Handle failure / exception
             *
             * @param response         HTTP response
             * @param hyprStatusResult HTTP error result
             */
            @Override
            public void onFail(final Object response, final HyprStatusResult hyprStatusResult) {
                final int i = this.counterC + 47;
                this.counterD = i % 128;
                if (i % 2 != 0) {
                    handleFailure(hyprBaseActivity, hyprUADataGet, hyprUACallback, hyprAppProfile, hyprStatusResult, version, response);
                    final int j = 17 / 0;
                } else {
                    // Failures go to handleFailure with the server response, its status result and
                    // the OOB version captured at build time.
                    handleFailure(hyprBaseActivity, hyprUADataGet, hyprUACallback, hyprAppProfile, hyprStatusResult, version, response);
                }
                final int i2 = this.counterC + 31;
                this.counterD = i2 % 128;
                if (i2 % 2 != 0) {
                    final int j = 8 / 0;
                }
            }
        };
        counterB = (counterA + 117) % 128;
        return rl;
    }

    /**
     * Formats the status as "Error <code>: <text>", so code 42 with text Timeout gives "Error 42:
     * Timeout". It wraps that message with the session id in an AuthenticationFailedMessage, logs
     * the JSON and returns the Gson form for the request body.
     */
    private JsonObject buildPayload(final Context context,
                                           final String endpointUrl,
                                           final String sessionId,
                                           final HyprStatusResult hyprStatusResult) throws HyprException, JSONException {
        final String str = "Error " + hyprStatusResult.getLowestLevelDisplayCode() + ": " + hyprStatusResult.getLowestLevelDisplayText();
        final BaseJsonObject baseJsonObject = new AuthenticationFailedMessage(sessionId, str);
        log(context, 16L, getClassName() + " endpointUrl:" + endpointUrl + " - payload: " + baseJsonObject.getJsonObjectStringNoEx(), 2049L, null);
        final JsonObject gsonObject = baseJsonObject.getGsonObject();
        this.counterA = (this.counterB + 43) % 128;
        return gsonObject;
    }

}
