/*
 * Base class for user-agent background operations: it drives a subclass through start, a delayed
 * poll or a patch, and turns each HyprException or JSONException from them into an onFail call on
 * the background callback. A failed server response goes through processOnFailForTokenRefresh.
 * That method either launches a token endpoint exchange, keyed by an HMAC over the relying party
 * app id and device id, or hands the failure to dispatch. dispatch logs and timestamps the
 * failure. handleFailResult then either reports it or stores a negotiated protocol version in the
 * current session and reruns performOp from the beginning. Subclasses must implement start; poll
 * and patch fail unless overridden.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.crypto.HMAC;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import org.json.JSONException;

public abstract class BaseBackgroundOp extends BaseOp {
    private static int opState = 1 ;
    private static int opStateNext = 0 ;

    // Logs the failure response and retries the operation when a negotiated protocol version is available.
    public static Object dispatch(Object[] args, int key, int keyComplement, int hash) {
        // The args array has a fixed order: operation, context, uaData, callback, profile,
        // failReason, the error code as a Number, and an optional pending auth info object. Every
        // caller in this class builds it in that order.
        BaseBackgroundOp op = (BaseBackgroundOp) args[0];
        Context context = (Context) args[1];
        HyprUA.HyprUAData uaData = (HyprUA.HyprUAData) args[2];
        HyprUA.HyprUABackgroundCallback callback = (HyprUA.HyprUABackgroundCallback) args[3];
        HyprAppProfile profile = (HyprAppProfile) args[4];
        HyprStatusResult failReason = (HyprStatusResult) args[5];
        int regOperationErrorCode = ((Number) args[6]).intValue();
        Object pendingAuthInfoObj = args[7];
        opState = ((opStateNext + 73) % 128);
        // Only retryOnFail can supply a non-null pending auth info. Both token refresh paths pass
        // null, so nothing extra is logged for them.
        if (pendingAuthInfoObj != null) {
            op.addLogEntry(context, 1L, pendingAuthInfoObj.getClass().getSimpleName() + ": " + pendingAuthInfoObj.toString(), 67585L, null);
            opStateNext = ((opState + 29) % 128);
        }
        // The timestamp is recorded before the failure is handled, so it marks the arrival of the
        // fail response, not the end of any retry.
        op.addPerfTimestamp(context, HyprTimestampType.REQ_FROM_SERVER, "PERF - Fail Response From Server", "Fail");
        op.handleFailResult(context, uaData, callback, profile, failReason, regOperationErrorCode);
        return null;
    }

    /**
     * Subclasses begin their work here. It is reached through performOp, both directly and when
     * handleFailResult retries with a negotiated protocol version.
     */
    public abstract void start(Context context, HyprUA.HyprUAData uaData, HyprUA.HyprUABackgroundCallback callback, HyprAppProfile profile) throws HyprException, JSONException;

    /**
     * Because this default throws, performPoll on a subclass that does not override it reports
     * status code 114305 to the callback once the delay has passed.
     */
    public void poll(Context context, HyprUA.HyprUAData uaData, HyprUA.HyprUABackgroundCallback callback, HyprAppProfile profile) throws HyprException, JSONException {
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                1,
                "poll method not overridden.",
                114305,
                context.getString(R.string.hypr_error_display_op_poll_method_not_overridden),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Because this default throws, performPatch on a subclass that does not override it reports
     * status code 114306 to the callback.
     */
    public void patch(Context context, HyprUA.HyprUAData uaData, HyprUA.HyprUABackgroundCallback callback, HyprAppProfile profile) throws HyprException, JSONException {
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                1,
                "patch method not overridden.",
                114306,
                context.getString(R.string.hypr_error_display_op_patch_method_not_overridden),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    public void performOp(Context context, HyprUA.HyprUAData uaData, HyprUA.HyprUABackgroundCallback callback, HyprAppProfile profile) {
        // Terminate the process when the runtime integrity check fails.
        if (new com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.App().checkRoot(context, getLogTag())) {
            // When the check returns true the process is ended, so the callback is never reached
            // for this operation.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        } else {
            try {
                opStateNext = ((opState + 111) % 128);
                // Both checked exception types become onFail calls, so callers of performOp get
                // failures only through the callback. A runtime exception from start is not caught
                // here.
                start(context, uaData, callback, profile);
            } catch (HyprException e) {
                callback.onFail(context, e.getStatusResult());
            } catch (JSONException e) {
                callback.onFail(context, getJsonExceptionStatusResult(context, e));
            }
        }
    }

    public void performPoll(final Context context, final HyprUA.HyprUAData uaData, final HyprUA.HyprUABackgroundCallback callback, final HyprAppProfile profile) {
        // A Handler built with no arguments binds to the calling thread's Looper, so performPoll
        // must be called on a thread that has one. poll then runs on that same thread 2000 ms
        // later.
        Handler handler = new Handler();
        final BaseBackgroundOp self = this;
        handler.postDelayed(new Runnable() {
            private static int runState = 1 ;
            private static int runStateNext = 0 ;
            @Override
            public final void run() {
                runState = ((runStateNext + 81) % 128);
                try {
                    self.poll(context, uaData, callback, profile);
                    runStateNext = ((runState + 113) % 128);
                } catch (HyprException e) {
                    callback.onFail(context, e.getStatusResult());
                } catch (JSONException e) {
                    callback.onFail(context, self.getJsonExceptionStatusResult(context, e));
                }
            }
        }, 2000);
        opState = ((opStateNext + 109) % 128);
    }

    public void performPatch(Context context, HyprUA.HyprUAData uaData, HyprUA.HyprUABackgroundCallback callback, HyprAppProfile profile) {
        if (new com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.App().checkRoot(context, getLogTag())) {
            // Unlike performOp, a true result here only returns: the process keeps running and the
            // callback is not notified.
            return;
        }
        if (App.isShowDebug(context, 1026L)) {
            opState = ((opStateNext + 59) % 128);
            getLogTag();
        }
        try {
            patch(context, uaData, callback, profile);
            opStateNext = ((opState + 103) % 128);
        } catch (HyprException e) {
            callback.onFail(context, e.getStatusResult());
        } catch (JSONException e) {
            callback.onFail(context, getJsonExceptionStatusResult(context, e));
        }
    }

    final void processOnFailForTokenRefresh(Context context, HyprUA hyprUA, HyprUA.HyprUAData uaData, HyprUA.HyprUABackgroundCallback callback, BaseOp.HyprTokenHeaderCallback tokenCallback, HyprAppProfile profile, int regOperationErrorCode, HyprStatusResult failReason) {
        opState = ((opStateNext + 57) % 128);
        // When token refresh is disabled for this operation, the failure goes to the token
        // callback and is logged. It then follows the normal fail path through dispatch, which may
        // still retry with a negotiated protocol version.
        if ((Boolean) BaseOp.isTokenRefreshDisabled(new Object[]{this}, -1159733173, 1159733173, System.identityHashCode(this))) {
            tokenCallback.onFail(context, failReason);
            String errorMessage = "baseOp processOnFailForTokenRefresh fail HyprStatusResult: " + String.valueOf(failReason);
            HyprSupportLog.addEntry(context, 1L, errorMessage, getLogTag(), 67585L, null);
            dispatch(new Object[]{this, context, uaData, callback, profile, failReason, Integer.valueOf(regOperationErrorCode), null}, -501930584, 501930584, regOperationErrorCode);
            return;
        }
        // A new token is attempted only when needsTokenRefresh accepts this failure. Any other
        // failure takes the same route as the disabled case.
        if (needsTokenRefresh(failReason)) {
            try {
                // The token callback is adapted through getBackgroundCallback and becomes the
                // callback of the exchange operation, so the exchange result reaches it.
                startTokenEndpointExchange(context, hyprUA, profile, getBackgroundCallback(tokenCallback));
            } catch (HyprException e) {
                // If the exchange cannot start, its status is attached to failReason as the
                // lower-level cause. Both callbacks then receive failReason, and no
                // protocol-version retry is attempted.
                failReason.setLowerLevelHyprStatusResult(e.getStatusResult());
                tokenCallback.onFail(context, failReason);
                String errorMessage2 = "baseBackgroundOp processOnFailForTokenRefresh fail hyprException";
                HyprSupportLog.addEntry(context, 1L, errorMessage2, getLogTag(), 67585L, e);
                callback.onFail(context, failReason);
                return;
            }
            opState = ((opStateNext + 5) % 128);
        } else {
            tokenCallback.onFail(context, failReason);
            String errorMessage3 = "baseOp processOnFailForTokenRefresh fail HyprStatusResult: " + String.valueOf(failReason);
            HyprSupportLog.addEntry(context, 1L, errorMessage3, getLogTag(), 67585L, null);
            dispatch(new Object[]{this, context, uaData, callback, profile, failReason, Integer.valueOf(regOperationErrorCode), null}, -501930584, 501930584, regOperationErrorCode);
            return;
        }
    }

    private void startTokenEndpointExchange(Context context, final HyprUA uaLib, final HyprAppProfile profile, final HyprUA.HyprUABackgroundCallback callback) throws HyprException {
        opStateNext = ((opState + 95) % 128);
        // The current remote device of the current user profile supplies both the HMAC key and the
        // device id. Without one, no token request can be signed.
        HyprRemoteDevice hyprRemoteDevice = profile.getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice();
        if (hyprRemoteDevice == null) {
            HyprSupportLog.addEntry(context, 1L, "baseOp startTokenEndpointExchangeOp hyprRemoteDevice null", getLogTag(), 67585L, null);
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1127, "baseOp startTokenEndpointExchangeOp hyprRemoteDevice null", 114522, context.getString(R.string.hypr_error_display_op_tokenendpointexchange_resp_failed), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        // The HMAC message is the relying party app id followed directly by the device id, with no
        // separator. For app id "a" and device id "b", the message is "ab".
        String deviceKey = hyprRemoteDevice.generateHmacDeviceKey();
        String str = profile.getUafFidoData().getRpAppId();
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(hyprRemoteDevice.getDeviceId(context));
        String tokenHmac = HMAC.getTokenHmac(deviceKey, sb.toString());
        // Both failures in this method throw the same status, code 1127 with detail 114522 and the
        // same display text. Only the message string tells them apart.
        if (tokenHmac == null) {
            HyprSupportLog.addEntry(context, 1L, "baseBackgroundOp startTokenEndpointExchangeOp hmac null", getLogTag(), 67585L, null);
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1127, "baseBackgroundOp startTokenEndpointExchangeOp hmac null", 114522, context.getString(R.string.hypr_error_display_op_tokenendpointexchange_resp_failed), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        // The exchange runs as a separate background operation through the user agent and carries
        // the computed HMAC. Its outcome is delivered to the callback passed in, not to this
        // operation.
        uaLib.performOperation(context, callback, new TokenEndpointExchangeBackgroundOp(tokenHmac), profile);
        opState = ((opStateNext + 59) % 128);
    }

    final void failWithStatus(Context context, HyprUA.HyprUABackgroundCallback callback, String errorMessage, int errorCode, String friendlyRetry) {
        addLogEntry(context, 1L, errorMessage, 67585L, null);
        // The caller's errorCode becomes the detail code, and friendlyRetry becomes the text shown
        // to the user. The status type and code 1306 are fixed for every call.
        callback.onFail(context, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1306, errorMessage, errorCode, friendlyRetry, HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        opState = ((opStateNext + 31) % 128);
    }

    final void retryOnFail(final Context context, final HyprUA.HyprUAData uaData, final HyprUA.HyprUABackgroundCallback callback, final HyprAppProfile profile, final HyprStatusResult failReason, final int regOperationErrorCode, Object pendingAuthInfoObj) {
        // This is the only entry into dispatch that passes a pending auth info object, which
        // dispatch logs before handling the failure.
        dispatch(new Object[]{this, context, uaData, callback, profile, failReason, Integer.valueOf(regOperationErrorCode), pendingAuthInfoObj}, -501930584, 501930584, regOperationErrorCode);
    }

    private void handleFailResult(Context context, HyprUA.HyprUAData uaData, HyprUA.HyprUABackgroundCallback callback, HyprAppProfile profile, HyprStatusResult failReason, int regOperationErrorCode) {
        // The highest supported protocol comes from the failure's extra info together with the
        // error code. A negative value means there is no version to retry with, so the failure is
        // reported as it is.
        int highestSupportedProtocol = getHighestSupportedProtocol(failReason.getExtraInfo(), regOperationErrorCode);
        if (highestSupportedProtocol < 0) {
            opState = ((opStateNext + 105) % 128);
            callback.onFail(context, failReason);
            opState = ((opStateNext + 41) % 128);
            return;
        }
        try {
            // Any exception along this getter chain or in the setter is swallowed, and logged only
            // in debug builds. The retry below then still runs, just without a stored version.
            profile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setOobNegotiatedVersion(highestSupportedProtocol);
        } catch (Exception e) {
            if (App.isShowDebug(context, 66562L)) {
                Log.e(getLogTag(), "checkVersionErrorRestartOnRpAppFailAction", e);
                opState = ((opStateNext + 111) % 128);
            }
        }
        // The retry goes through performOp, so the root check and start run again with the same
        // callback and profile.
        performOp(context, uaData, callback, profile);
    }
}
