/*
 * Handles the server's reply to a pending-authentication check and reports the outcome through the
 * background callback. A successful reply first stops early if the op's attempt data says a
 * pending auth was already found, and fails if the reply is not a ServerOobPushPayload. Otherwise
 * the reply's map is stored in the push-notification data with a timestamp. Success or a not-found
 * failure is then reported, depending on whether the map passes both static checks on the op. The
 * op supplies logging, failure handling and the result object, and everything else is captured at
 * construction because the reply arrives after start has returned. Relying-party failures are
 * handed, with all captured state, to the background dispatch.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobPushPayload;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprOpResult;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPnaData;

import java.util.HashMap;

final class PendingAuthenticationCheckCallback
    implements HyprRPA.HyprRPACallback
{
    private Context context;
    private PendingAuthenticationCheckOp op;
    private HyprUA.HyprUABackgroundCallback callback;
    private HyprAppProfile profile;
    private String endpointUrl;
    private HyprUA.HyprUAData uaData;
    private int version;
    
    /**
     * Captures everything the reply handling needs, since the request is sent asynchronously and
     * this object outlives the start call.
     */
    PendingAuthenticationCheckCallback(PendingAuthenticationCheckOp op, Context context, HyprUA.HyprUABackgroundCallback callback, HyprAppProfile profile, String endpointUrl, HyprUA.HyprUAData uaData, int version)
    {
      this.op = op;
      this.context = context;
      this.callback = callback;
      this.profile = profile;
      this.endpointUrl = endpointUrl;
      this.uaData = uaData;
      this.version = version;
    }
    
    @Override
    public final void onSuccess(Object response)
    {
      BaseOp.dispatch(new Object[] { this.op, this.context }, 38612462, -38612460, System.identityHashCode(this.op));
      // attemptData is null when the op was built with the one-argument constructor, and in that
      // case this early exit is skipped.
      if ((this.op.attemptData != null) && (this.op.attemptData.isPendingAuthAlreadyFound()))
      {
        this.op.failOperation(this.context, this.callback, "getHyprRPACallback onSuccess - Pending Auth already populated by another call. Ending early.", 114651, this.context.getString(R.string.hypr_error_display_op_pending_auth_check_payload_already_found));
        return;
      }
      // A null response also fails here, because instanceof is false for null.
      if (!(response instanceof ServerOobPushPayload))
      {
        String message = "getHyprRPACallback onSuccess - Not ServerOobPushPayload instance: " + response;
        this.op.failOperation(this.context, this.callback, message, 114652, this.context.getString(R.string.hypr_error_display_op_pending_auth_check_payload_invalid));
        return;
      }
      this.profile.getUafFidoData().getBaseDomainUrlHost();
      if (App.isShowDebug(this.context, 1026L))
      {
        this.op.getLogTag();
      }
      ServerOobPushPayload payload = (ServerOobPushPayload) response;
      this.op.logEvent(this.context, 16L, this.op.getClassName() + " response endpointUrl:" + this.endpointUrl + " - payload: " + payload.getJsonObjectStringNoEx(), 2049L, null);
      HashMap<String, String> payloadMap = payload.getHashMap();
      HyprPnaData pnaData = PendingAuthenticationCheckOp.getPnaData(this.context);
      HyprOpResult opResult = this.op.createOpResult(payload);
      // Both checks must pass: the adapter's map validation, and a non-empty push payload id and
      // payload that resolve to a machine profile that is valid and set up.
      if ((PendingAuthenticationCheckOp.isPayloadValid(this.context, payloadMap)) && (PendingAuthenticationCheckOp.hasValidPushPayload(this.context, payloadMap)))
      {
        // Stores the map before reporting, so the push-notification data already holds this reply
        // when the caller is notified.
        pnaData.setPendingAuthenticationDataWithTimestamp(this.context, payloadMap);
        HyprStatusResult statusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
        // Attaches the result holding the machine database id and the raw payload, so the caller
        // can act on the pending auth.
        PendingAuthenticationCheckOp.setOpResult(statusResult, opResult);
        this.callback.onSuccess(this.context, statusResult);
        return;
      }
      String message = "getHyprRPACallback onSuccess push payload not available" + payload;
      // The map is stored in this failing branch too, so the stored pending-auth data always
      // reflects the latest reply.
      pnaData.setPendingAuthenticationDataWithTimestamp(this.context, payloadMap);
      // Uses status code 1306 and error code 114653, with a contact-support resolve action.
      HyprStatusResult statusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1306, message, 114653, this.context.getString(R.string.hypr_error_display_op_pending_auth_check_payload_not_found), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
      PendingAuthenticationCheckOp.setOpResult(statusResult, opResult);
      this.op.logEvent(this.context, 1L, message, 67585L, null);
      this.callback.onFail(this.context, statusResult);
    }
    
    @Override
    public final void onFail(Object response, HyprStatusResult statusResult)
    {
      // Passes the op, context, UA data, callback, profile, server status, version and raw
      // response on. The version is also given as the last argument.
      BaseBackgroundOp.dispatchBackground(new Object[] { this.op, this.context, this.uaData, this.callback, this.profile, statusResult, this.version, response }, -501930584, 501930584, this.version);
    }
}
