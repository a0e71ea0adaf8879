/*
 * Runs a foreground user-agent operation's start, poll and patch steps off the caller's thread,
 * and turns any HyprException or JSONException they throw into a failure callback. Subclasses must
 * implement start. Poll and patch fail with a contact-support error unless a subclass overrides
 * them. performOp and performPatch first run a root check and end the process when it reports
 * true. performPoll instead hops from the shared executor to the main looper and waits before
 * polling. On a server failure, reportFailure logs and timestamps the response. checkOobVersion
 * then either forwards the failure or stores a negotiated version on the current session and
 * restarts the operation through performOp.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import org.json.JSONException;

public abstract class BaseForegroundOp extends BaseOp {

    /**
     * Runs on an executor thread through performOp, and any HyprException or JSONException it
     * throws becomes an onFail call on the same callback, so implementations may throw instead of
     * reporting failures themselves.
     */
    public abstract void start(HyprBaseActivity curActivity, HyprUA.HyprUAData startUAData, HyprUA.HyprUACallback startUACallback, HyprAppProfile curRPAppProfile) throws HyprException, JSONException;

    public void poll(HyprBaseActivity curActivity, HyprUA.HyprUAData pollUAData, HyprUA.HyprUACallback pollUACallback
            , HyprAppProfile curRPAppProfile) throws HyprException, JSONException {
        // The default fails at once with code 114305. performPoll catches this and passes the
        // status result to the callback, so a subclass that never overrides poll still gets an
        // answer back to its caller.
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT
                , 1
                , "poll method not overridden."
                , 114305
                , curActivity.getString(R.string.hypr_error_display_op_poll_method_not_overridden)
                , HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    public void patch(HyprBaseActivity curActivity, HyprUA.HyprUAData patchUAData, HyprUA.HyprUACallback patchUACallback
            , HyprAppProfile curRPAppProfile) throws HyprException, JSONException{
        // Same pattern as poll, but with code 114306, reached through performPatch.
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT
                , 1
                , "patch method not overridden."
                , 114306
                , curActivity.getString(R.string.hypr_error_display_op_patch_method_not_overridden)
                , HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    public void performOp(HyprBaseActivity curActivity, HyprUA.HyprUAData startUAData, HyprUA.HyprUACallback startUACallback
            , HyprAppProfile curRPAppProfile) {

        // Work leaves the calling thread here, so start and anything it reports run on an executor
        // thread rather than the UI thread.
        App.getExecutorService().execute(() -> {

            // The process is terminated when the security check fails
            if ((new com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.App().checkRoot(curActivity,getLogTag()))){
                Process.killProcess(Process.myPid());
                System.exit(1);
                return;
            }

            // Only these two checked exception types are caught, and each is routed to onFail on
            // the start callback.
            try {
                start(curActivity, startUAData, startUACallback, curRPAppProfile);
            } catch (HyprException e) {
                startUACallback.onFail(curActivity, e.getStatusResult());
            } catch (JSONException e) {
                startUACallback.onFail(curActivity, getJsonExceptionStatusResult(curActivity, e));
            }
        });
    }

    public void performPoll(HyprBaseActivity curActivity, HyprUA.HyprUAData startUAData, HyprUA.HyprUACallback startUACallback
            , HyprAppProfile curRPAppProfile){

        App.getExecutorService().execute(() -> {
            // The executor task only posts to the main looper, so poll itself runs on the UI
            // thread after a 2,000 ms delay rather than on the executor.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {

                try {
                    poll(curActivity, startUAData, startUACallback, curRPAppProfile);
                } catch (HyprException e) {
                    startUACallback.onFail(curActivity, e.getStatusResult());
                } catch (JSONException e) {
                    startUACallback.onFail(curActivity, getJsonExceptionStatusResult(curActivity, e));
                }
            }, 2_000);
        });
    }

    public void performPatch(HyprBaseActivity curActivity, HyprUA.HyprUAData patchUAData, HyprUA.HyprUACallback patchUACallback
            , HyprAppProfile curRPAppProfile){

        App.getExecutorService().execute(() -> {

            if ((new com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.App().checkRoot(curActivity,getLogTag()))){
                Process.killProcess(Process.myPid());
                System.exit(1);
                return;
            }

            if (App.isShowDebug(curActivity, 1026L)) {
                getLogTag();
            }

            // Failures here go to patchUACallback, not the start callback that performOp uses.
            try {
                patch(curActivity, patchUAData, patchUACallback, curRPAppProfile);
            } catch (HyprException e) {
                patchUACallback.onFail(curActivity, e.getStatusResult());
            } catch (JSONException e) {
                patchUACallback.onFail(curActivity, getJsonExceptionStatusResult(curActivity, e));
            }
        });
    }

    /**
     * Logs the message and then fails with the fixed code 1306 and contact-support. The aaid
     * argument fills the slot that poll and patch fill with a localized display string.
     */
    final void failWith(final HyprBaseActivity curActivity, final HyprUA.HyprUACallback curUACallback
            , String userAgentStatusMessage, int resolveString, String aaid){
        writeLog(curActivity,1L,userAgentStatusMessage, 67585L,null);
        curUACallback.onFail(curActivity
                , new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT
                        , 1306
                        , userAgentStatusMessage
                        , resolveString
                        , aaid
                        , HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    final void reportFailure(HyprBaseActivity curActivity, final HyprUA.HyprUAData startUAData, final HyprUA.HyprUACallback startUACallback
            , HyprAppProfile curRPAppProfile, HyprStatusResult result, int statusCode, Object nextClient) {

        // nextClient is optional. When given, its simple class name and string form are logged
        // before the failure timestamp is recorded.
        if (nextClient != null) {
            writeLog(curActivity,1L,nextClient.getClass().getSimpleName() + ": " + nextClient, 67585L,null);
        }

        logPerfTimestamp(curActivity, HyprTimestampType.REQ_FROM_SERVER, "PERF - Fail Response From Server", "Fail");
        checkOobVersion(curActivity, startUAData, startUACallback, curRPAppProfile, result, statusCode);
    }

    private void checkOobVersion(HyprBaseActivity curActivity, final HyprUA.HyprUAData startUAData, final HyprUA.HyprUACallback startUACallback
            , HyprAppProfile curRPAppProfile, HyprStatusResult result, int statusCode) {
        String versionError = result.getExtraInfo();
        // The failure's extra info and status code go to dispatch. A negative return means there
        // is no version to retry with, so the original result reaches the callback unchanged. For
        // example, a return of 2 is stored as the session's negotiated version and the operation
        // starts again, while -1 ends it.
        int negotiatedVersion = dispatch(versionError, statusCode);

        if (negotiatedVersion < 0) {
            startUACallback.onFail(curActivity, result);
            return;
        }

        // Any exception while walking this chain of profile and session lookups ends in a plain
        // failure instead of a retry without a stored version.
        try {
            getAppData(curActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setOobNegotiatedVersion(negotiatedVersion);
        } catch (Exception e3) {
            if ((App.isShowDebug(curActivity,66562L))){
                Log.e(getLogTag(), "checkVersionErrorRestartOnRpAppFailAction", e3);
            }
            startUACallback.onFail(curActivity, result);
            return;
        }

        // The restart goes back through performOp, so the root check and a fresh start run again
        // on a new executor task.
        performOp(curActivity, startUAData, startUACallback, curRPAppProfile);
    }
}
