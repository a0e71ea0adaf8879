/*
 * Sends a PIN-carrying registration-cancel request to the relying-party server as an asynchronous
 * background operation, and reports the outcome through the caller's background callback. start
 * reads the OOB version and the FIDO data from the app profile and builds the endpoint URL. It
 * then creates the response callback, builds the request body with buildRequest, and passes the
 * resulting observable to HyprRPA.sendRequest. A null or empty PIN stops the flow inside
 * buildRequest with a HyprException, before any request is sent.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerBaseResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedRegistrationCancel;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import org.json.JSONException;

public final class RegistrationCancelBackgroundOp extends BaseBackgroundOp {

    private static final long serialVersionUID = 42L;

    /**
     * Set only by the constructor and read only by start, which passes it to buildRequest as the
     * request body; it is never written to the log.
     */
    private final String pin;

    // Shared state counters; their parity decides the throwing branches below.
    private static int stateCounter = 1;
    private static int appCounter;

    // State counters of the request callback.
    private static int callbackCounter = 1;
    private static int callbackState;

    /**
     * No check is made here, so a null or empty PIN is accepted and only rejected once start calls
     * buildRequest.
     */
    public RegistrationCancelBackgroundOp(String registrationCancelPIN) {
        this.pin = registrationCancelPIN;
    }

    @Override
    public final Operation getOperation() {
        int i = stateCounter + 99;
        appCounter = i % 128;
        Operation operation = Operation.RegistrationCancelBackgroundOp;
        if (i % 2 != 0) {
            throw null;
        }
        return operation;
    }

    @Override
    final String getClassName() {
        appCounter = (stateCounter + 63) % 128;
        String simpleName = getClass().getSimpleName();
        int i = appCounter + 73;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return simpleName;
    }

    @Override
    final String getLogTag() {
        // The tag is the fixed prefix plus the simple class name, giving
        // "HYPR_CM_RegistrationCancelBackgroundOp" for this class.
        String str = "HYPR_CM_" + getClassName();
        int i = stateCounter + 75;
        appCounter = i % 128;
        if (i % 2 != 0) {
            int i1 = 73 / 0;
        }
        return str;
    }

    @Override
    final boolean isAsync() {
        stateCounter = (appCounter + 87) % 128;
        // Always true, so start sends the request asynchronously, both when building the API
        // service and when calling sendRequest.
        boolean z = true;
        return z;
    }

    @Override
    final boolean isSupportTokenHeader() {
        int i = stateCounter + 17;
        appCounter = i % 128;
        boolean z = i % 2 != 0;
        stateCounter = (appCounter + 83) % 128;
        return z;
    }

    @Override
    final String getEndpointUrl(Context context, HyprAppProfile appProfile) throws HyprException {
        HyprUafFidoData uafFidoData = appProfile.getUafFidoData();
        StringBuilder sb = new StringBuilder();
        sb.append(uafFidoData.getBaseDomainUrl(context));
        sb.append("/");
        sb.append(uafFidoData.getApiEndpoints().getRegistrationCancelEndpoint());
        String endpointUrl = sb.toString();
        int i = stateCounter + 115;
        appCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return endpointUrl;
    }

    @Override
    public final void start(Context context, HyprUA.HyprUAData appInstance, HyprUA.HyprUABackgroundCallback backgroundCallback, HyprAppProfile appProfile) throws HyprException, JSONException {
        appCounter = (stateCounter + 47) % 128;
        int oobVersion = appProfile.getOobVersionFromOobSetup(context);
        HyprUafFidoData uafFidoData = appProfile.getUafFidoData();
        // The URL is computed once and reused for the callback's log line, the API service, the
        // request call and buildRequest's log, so all of them name the same endpoint.
        String endpointUrl = getEndpointUrl(context, appProfile);
        HyprRPA.HyprRPACallback requestCallback = createCallback(context, endpointUrl, appInstance, backgroundCallback, appProfile, oobVersion);
        // buildRequest is evaluated here, before sendRequest runs, so a blank-PIN HyprException
        // leaves start early: no request goes out and neither callback method runs.
        Observable<ServerBaseResponse> registrationCancel = createApiService(context, appInstance, uafFidoData, oobVersion, getClassName(), endpointUrl, isAsync(), getExecutorService(context, appProfile)).registrationCancel(endpointUrl, buildRequest(context, endpointUrl, this.pin));
        // getOperation tags the request as RegistrationCancelBackgroundOp.
        appInstance.getHyprRPA().sendRequest(context, getClassName(), registrationCancel, requestCallback, isAsync(), getOperation());
        stateCounter = (appCounter + 63) % 128;
    }

    private JsonObject buildRequest(Context context, String endpointUrl, String registrationCancelPIN) throws HyprException, JSONException {
        int i = appCounter + 57;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            TextUtils.isEmpty(registrationCancelPIN);
            throw null;
        }
        // TextUtils.isEmpty is true for both null and "", but a PIN of only spaces passes this
        // check.
        if (TextUtils.isEmpty(registrationCancelPIN)) {
            // Only the log line depends on the debug setting; the exception below is thrown either
            // way.
            if (com.mirinix.hyprandroidcommon.App.isShowDebug(context, 66561L)) {
                Log.e(getLogTag(), "getInitialRequest invalid pin");
                appCounter = (stateCounter + 57) % 128;
            }
            HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.HYPR_USER_AGENT;
            // Reports error code 1305 with the user-agent status type, a localized message about
            // the empty PIN, and a contact-support resolve action.
            throw new HyprException(new HyprStatusResult(statusType, 1305, "getInitialRequest invalid pin", 114470, context.getString(R.string.hypr_error_display_op_registration_cancel_req_pin_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        ServerOobVersionedRegistrationCancel registrationCancelRequest = new ServerOobVersionedRegistrationCancel(registrationCancelPIN);

        // The payload carries the PIN, so it is not written to the log.
        StringBuilder logMessage = new StringBuilder();
        logMessage.append(getClassName());
        logMessage.append(" endpointUrl:");
        logMessage.append(endpointUrl);
        logMessage.append(" - payload: <redacted>");
        logMessage(context, 16L, logMessage.toString(), 2049L, null);

        // The Gson form of the versioned request object becomes the body that start passes to
        // registrationCancel.
        JsonObject request = registrationCancelRequest.getGsonObject();
        stateCounter = (appCounter + 43) % 128;
        return request;
    }

    private HyprRPA.HyprRPACallback createCallback(final Context context, final String endpointUrl, final HyprUA.HyprUAData appInstance, final HyprUA.HyprUABackgroundCallback backgroundCallback, final HyprAppProfile appProfile, final int oobVersion) {
        // Keeps a reference to this op so the anonymous callback can reach its class name, its
        // logging and the shared handlers.
        final RegistrationCancelBackgroundOp op = this;
        HyprRPA.HyprRPACallback requestCallback = new HyprRPA.HyprRPACallback() {
            @Override
            public final void onSuccess(Object response) {
                Object[] objArr = {op, context};
                BaseOp.handleSuccess(objArr, 38612462, -38612460, System.identityHashCode(op));
                StringBuilder logMessage = new StringBuilder();
                logMessage.append(op.getClassName());
                logMessage.append(" response endpointUrl:");
                logMessage.append(endpointUrl);
                logMessage.append(" - payload: NULL");
                op.logMessage(context, 16L, logMessage.toString(), 2049L, null);
                // Success reports a bare user-agent status; the server response object is not
                // read, which is why the log line shows the payload as NULL.
                backgroundCallback.onSuccess(context, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
                int i = callbackCounter + 119;
                callbackState = i % 128;
                if (i % 2 != 0) {
                    throw null;
                }
            }

            @Override
            public final void onFail(Object response, HyprStatusResult error) {
                int i = callbackState + 13;
                callbackCounter = i % 128;
                // onFail never calls backgroundCallback itself; it passes it to
                // BaseBackgroundOp.handleFailure together with the app data, the profile, the
                // error, the OOB version and the raw response.
                BaseBackgroundOp.handleFailure(new Object[]{op, context, appInstance, backgroundCallback, appProfile, error, Integer.valueOf(oobVersion), response}, -501930584, 501930584, oobVersion);
                if (i % 2 == 0) {
                    throw null;
                }
                int i1 = callbackCounter + 35;
                callbackState = i1 % 128;
                if (i1 % 2 != 0) {
                    throw null;
                }
            }
        };
        // The callback is only built here; nothing calls it until start hands it to sendRequest.
        appCounter = (stateCounter + 55) % 128;
        return requestCallback;
    }

}
