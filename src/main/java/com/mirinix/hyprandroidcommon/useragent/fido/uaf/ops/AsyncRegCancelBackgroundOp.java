/*
 * Cancels a pending asynchronous out-of-band device registration as a background task, with only a
 * Context and no activity. start reads the OOB version and builds the endpoint URL from the
 * profile's base domain, the async-register endpoint path and the current session id. It then logs
 * the request, builds the API observable with oobDeviceAsyncRegCancel for that URL, and hands it
 * to HyprRPA.sendRequest together with a callback made by createRpaCallback. On success the
 * callback runs the shared success handling, logs the response and reports a HYPR_USER_AGENT
 * status to the background callback. On failure it passes everything it captured to
 * BaseBackgroundOp.handleRequestFailure.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import retrofit2.Response;

/**
 * Operation to cancel an async uaf registration on background
 */
public final class AsyncRegCancelBackgroundOp extends BaseBackgroundOp {
    private static int branchSeed;
    private static int branchState = 1;

    /**
     * Always reports the operation as asynchronous.
     */
    public static Object resolveIsAsync(Object[] args, int dispatchKey, int dispatchCheck, int identityHash) {
        // Returns Boolean true whatever the other arguments hold; args[0] must still be an
        // AsyncRegCancelBackgroundOp, or the cast throws ClassCastException.
        AsyncRegCancelBackgroundOp op = (AsyncRegCancelBackgroundOp) args[0];
        int seed = branchSeed;
        branchState = (seed + 79) % 128;
        branchState = (seed + 7) % 128;
        return true;
    }

    @Override
    final String getClassName() {
        branchState = (branchSeed + 71) % 128;
        // Uses the runtime simple name, so request logs, the log tag and the name passed to
        // sendRequest all read "AsyncRegCancelBackgroundOp".
        String simpleName = getClass().getSimpleName();
        int i = branchState + 83;
        branchSeed = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return simpleName;
    }

    @Override
    final String getLogTag() {
        // For example, the tag here becomes "HYPR_CM_AsyncRegCancelBackgroundOp".
        String s = new StringBuilder("HYPR_CM_").append(getClassName()).toString();
        int i = branchSeed + 109;
        branchState = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return s;
    }

    @Override
    final boolean isSupportTokenHeader() throws HyprException {
        int state = branchState;
        branchSeed = (state + 61) % 128;
        int i = state + 105;
        branchSeed = i % 128;
        if (i % 2 != 0) {
            int j = 27 / 0;
        }
        // Reports false, so this operation never asks for the token header.
        return false;
    }

    @Override
    final String getEndpointUrl(Context context, HyprAppProfile profile) throws HyprException {
        // Every link of this chain must be present: a profile without UAF data, a current user
        // profile, remote device data or a current session throws NullPointerException before any
        // request is built.
        String baseDomainUrl = profile.getUafFidoData().getBaseDomainUrl(context);
        // The URL is base, endpoint and session id joined by "/", so base "B", endpoint "E" and
        // session "S7" give "B/E/S7"; the session id, not a registration id, picks what is
        // cancelled.
        String s = new StringBuilder().append(baseDomainUrl).append("/")
                .append(profile.getUafFidoData().getApiEndpoints().getOobDeviceRegisterAsyncEndpoint()).append("/")
                .append(profile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getSessionId())
                .toString();
        int i = branchSeed + 43;
        branchState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return s;
    }

    @Override
    public final BaseOp.Operation getOperation() {
        int i = branchState + 113;
        branchSeed = i % 128;
        BaseOp.Operation operation;
        if (i % 2 != 0) {
            // sendRequest receives this value to tell which operation a request belongs to.
            operation = BaseOp.Operation.AsyncRegCancelBackgroundOp;
            int j = 6 / 0;
        } else {
            operation = BaseOp.Operation.AsyncRegCancelBackgroundOp;
        }
        branchSeed = (branchState + 33) % 128;
        return operation;
    }

    @Override
    public final void start(Context context, HyprUA.HyprUAData data, HyprUA.HyprUABackgroundCallback callback,
            HyprAppProfile profile) throws HyprException {
        // Read once and given to both the callback and the API service, so failure handling sees
        // the same version the request used.
        int oobVersionFromOobSetup = profile.getOobVersionFromOobSetup(context);
        // Built once and reused for the request log, the service, the call itself and the response
        // log, so all of them name the same URL.
        String endpointUrl = getEndpointUrl(context, profile);
        HyprRPA.HyprRPACallback rpaCallback = createRpaCallback(context, endpointUrl, data, callback, profile,
                oobVersionFromOobSetup);
        log(context, 16L,
                new StringBuilder().append(getClassName()).append(" request endpointUrl:").append(endpointUrl)
                .append(" - payload: NULL").toString(), 2049L, null);
        // The request carries no body, which is why the log line prints "payload: NULL"; the async
        // flag comes from resolveIsAsync and is true.
        Observable<Response<Void>> observable = createApiService(context, data, profile.getUafFidoData(),
                oobVersionFromOobSetup, getClassName(), endpointUrl,
                ((Boolean) resolveIsAsync(new Object[]{this}, -2938333, 2938333, System.identityHashCode(this)))
                .booleanValue(), getRequestOptions(context, profile)).oobDeviceAsyncRegCancel(endpointUrl);
        // The result comes back only through rpaCallback; start returns without waiting for it.
        data.getHyprRPA()
                .sendRequest(context, getClassName(), observable, rpaCallback,
                (Boolean) resolveIsAsync(new Object[]{this}, -2938333, 2938333, System.identityHashCode(this)),
                getOperation());
        int i = branchState + 29;
        branchSeed = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    private HyprRPA.HyprRPACallback createRpaCallback(Context context, String endpointUrl, HyprUA.HyprUAData data,
            HyprUA.HyprUABackgroundCallback callback, HyprAppProfile profile, int oobVersion) {
        AsyncRegCancelBackgroundOp outer = this;
        // The anonymous callback captures the context, URL, data, callback, profile and OOB
        // version, so it must be built before sendRequest is called.
        HyprRPA.HyprRPACallback rpaCallback = new HyprRPA.HyprRPACallback() {
            private static int callbackState = 1;
            private static int callbackSeed;

            @Override
            public final void onSuccess(Object response) {
                Object[] args = new Object[2];
                AsyncRegCancelBackgroundOp op = (AsyncRegCancelBackgroundOp) (args[0] = outer);
                args[1] = context;
                // Shared success handling receives the op and the context packed into a
                // two-element array, in that order.
                BaseOp.handleRequestSuccess(args, 38612462, -38612460, System.identityHashCode(op));
                outer.log(context, 16L,
                        new StringBuilder().append(outer.getClassName())
                        .append(" response endpointUrl:").append(endpointUrl).append(" - payload: NULL").toString(),
                        2049L, null);
                // The response body is never read; success is reported as a fixed HYPR_USER_AGENT
                // status.
                callback.onSuccess(context, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
                int i = callbackState + 63;
                callbackSeed = i % 128;
                if (i % 2 != 0) {
                    throw null;
                }
            }

            @Override
            public final void onFail(Object response, HyprStatusResult result) {
                callbackState = (callbackSeed + 83) % 128;
                // handleRequestFailure reads these eight values by position, so their order must
                // not change; the OOB version is also passed as its last int argument.
                Object[] args = new Object[8];
                args[0] = outer;
                args[1] = context;
                args[2] = data;
                args[3] = callback;
                args[4] = profile;
                args[5] = result;
                int i = oobVersion;
                args[6] = i;
                args[7] = response;
                BaseBackgroundOp.handleRequestFailure(args, -501930584, 501930584, i);
                int j = callbackSeed + 117;
                callbackState = j % 128;
                if (j % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
            }
        };
        branchSeed = (branchState + 35) % 128;
        return rpaCallback;
    }

    @Override
    final boolean isAsync() {
        // Always true here, unlike the foreground cancel, which reports false.
        return (Boolean) resolveIsAsync(new Object[]{this}, -2938333, 2938333, System.identityHashCode(this));
    }
}
