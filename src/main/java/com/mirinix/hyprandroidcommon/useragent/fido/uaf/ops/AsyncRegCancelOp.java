/*
 * Cancels an asynchronous out-of-band registration from the foreground, with a HyprBaseActivity as
 * the context, and picks the registration by an id given to the constructor rather than by the
 * current session. start follows the same steps as the background variant: it reads the OOB
 * version, builds the URL, creates the callback, logs the request, builds the observable with
 * oobDeviceAsyncRegCancel and sends it through HyprRPA. Requests are marked not async and never
 * ask for the token header. Success reports a HYPR_USER_AGENT status to the HyprUACallback.
 * Failure is handed to this op's onRequestFailed.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import retrofit2.Response;

/**
 * Operation to cancel an async uaf registration
 */
public final class AsyncRegCancelOp extends BaseForegroundOp {
    private static int branchState = 1;
    private static int branchSeed;
    /**
     * Becomes the last path segment of the endpoint URL; a null id is appended by StringBuilder as
     * the text "null".
     */
    private final String registrationId;

    /**
     * Never sends the token header.
     */
    public static Object resolveSupportTokenHeader(Object[] args, int dispatchKey, int dispatchCheck,
            int identityHash) {
        // Returns Boolean false whatever the other arguments hold; args[0] must be an
        // AsyncRegCancelOp, or the cast throws ClassCastException.
        AsyncRegCancelOp op = (AsyncRegCancelOp) args[0];
        int state = branchState;
        branchSeed = (state + 83) % 128;
        branchSeed = (state + 13) % 128;
        return false;
    }

    public AsyncRegCancelOp(String registrationId) {
        this.registrationId = registrationId;
    }

    @Override
    final String getClassName() {
        int i = branchState + 27;
        branchSeed = i % 128;
        Class<?> c = getClass();
        if (i % 2 != 0) {
            c.getSimpleName();
            ((Object) null).hashCode();
            throw null;
        }
        // Uses the runtime simple name, so logs and sendRequest see "AsyncRegCancelOp".
        return c.getSimpleName();
    }

    @Override
    final String getLogTag() {
        // For example, the tag here becomes "HYPR_CM_AsyncRegCancelOp".
        String s = new StringBuilder("HYPR_CM_").append(getClassName()).toString();
        branchSeed = (branchState + 9) % 128;
        return s;
    }

    @Override
    final String getEndpointUrl(Context context, HyprAppProfile profile) throws HyprException {
        String baseDomainUrl = profile.getUafFidoData().getBaseDomainUrl(context);
        // Base "B", endpoint "E" and registrationId "r1" give "B/E/r1"; the profile must carry UAF
        // data with API endpoints, or the chain throws NullPointerException.
        String s = new StringBuilder().append(baseDomainUrl).append("/")
                .append(profile.getUafFidoData().getApiEndpoints().getOobDeviceRegisterAsyncEndpoint()).append("/")
                .append(this.registrationId).toString();
        int i = branchState + 39;
        branchSeed = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return s;
    }

    @Override
    final boolean isAsync() {
        int seed = branchSeed;
        branchState = (seed + 7) % 128;
        int i = seed + 63;
        branchState = i % 128;
        if (i % 2 == 0) {
            int j = 4 / 0;
        }
        // Reports false, and start passes this value both to createApiService and to sendRequest.
        return false;
    }

    @Override
    public final BaseOp.Operation getOperation() {
        branchState = (branchSeed + 5) % 128;
        // sendRequest receives this value to tell which operation a request belongs to.
        BaseOp.Operation operation = BaseOp.Operation.AsyncRegCancelOp;
        int i = branchState + 119;
        branchSeed = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return operation;
    }

    @Override
    public final void start(HyprBaseActivity activity, HyprUA.HyprUAData data, HyprUA.HyprUACallback callback,
            HyprAppProfile profile) throws HyprException {
        // The activity serves as the Context for the version lookup, the URL, logging and the API
        // service.
        int oobVersionFromOobSetup = profile.getOobVersionFromOobSetup(activity);
        String endpointUrl = getEndpointUrl(activity, profile);
        HyprRPA.HyprRPACallback rpaCallback = createRpaCallback(activity, endpointUrl, data, callback, profile,
                oobVersionFromOobSetup);
        log(activity, 16L,
                new StringBuilder().append(getClassName()).append(" request endpointUrl:").append(endpointUrl)
                .append(" - payload: NULL").toString(), 2049L, null);
        // The request carries no body, which is why the log prints "payload: NULL".
        Observable<Response<Void>> observable = createApiService(activity, data, profile.getUafFidoData(),
                oobVersionFromOobSetup, getClassName(), endpointUrl, isAsync(), getRequestOptions(activity, profile))
                .oobDeviceAsyncRegCancel(endpointUrl);
        // isAsync is called a second time here and again yields false; the outcome arrives only
        // through rpaCallback.
        data.getHyprRPA().sendRequest(activity, getClassName(), observable, rpaCallback, isAsync(), getOperation());
        int i = branchState + 75;
        branchSeed = i % 128;
        if (i % 2 != 0) {
            int j = 15 / 0;
        }
    }

    private HyprRPA.HyprRPACallback createRpaCallback(HyprBaseActivity activity, String endpointUrl,
            HyprUA.HyprUAData data, HyprUA.HyprUACallback callback, HyprAppProfile profile,
            int oobVersion) {
        AsyncRegCancelOp outer = this;
        // The callback captures the activity, URL, data, callback, profile and OOB version for use
        // when the response comes back.
        HyprRPA.HyprRPACallback rpaCallback = new HyprRPA.HyprRPACallback() {
            private static int callbackSeed;
            private static int callbackState = 1;

            @Override
            public final void onSuccess(Object response) {
                Object[] args = new Object[2];
                AsyncRegCancelOp op = (AsyncRegCancelOp) (args[0] = outer);
                args[1] = activity;
                // Shared success handling receives the op and the activity packed into a
                // two-element array, in that order.
                BaseOp.handleRequestSuccess(args, 38612462, -38612460, System.identityHashCode(op));
                outer.log(activity, 16L,
                        new StringBuilder().append(outer.getClassName()).append(" response endpointUrl:")
                        .append(endpointUrl).append(" - payload: NULL").toString(), 2049L, null);
                // The response body is not read; success is always reported as a HYPR_USER_AGENT
                // status.
                callback.onSuccess(activity,
                        new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
                callbackSeed = (callbackState + 7) % 128;
            }

            @Override
            public final void onFail(Object response, HyprStatusResult result) {
                callbackState = (callbackSeed + 75) % 128;
                // Failure goes straight to the op's onRequestFailed with the captured values and
                // the OOB version read in start.
                outer.onRequestFailed(activity, data, callback, profile, result, oobVersion, response);
                callbackState = (callbackSeed + 33) % 128;
            }
        };
        int i = branchState + 41;
        branchSeed = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return rpaCallback;
    }

    @Override
    final boolean isSupportTokenHeader() throws HyprException {
        // Delegates to resolveSupportTokenHeader, which returns false.
        return (Boolean) resolveSupportTokenHeader(new Object[]{this}, 304136681, -304136681,
                System.identityHashCode(this));
    }
}
