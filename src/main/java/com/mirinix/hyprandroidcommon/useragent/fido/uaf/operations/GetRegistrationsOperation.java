/*
 * Asks the FIDO client for the registrations it holds and returns them to the caller as
 * deregistration data. initiateOperation builds a version 1.0 GetReg request, wraps it in a JSON
 * array and passes it to HyprFidoClientManager along with the activity and callback.
 * completeOperation later receives the client's response string, rejects a null callback, and
 * decodes the response in two Gson passes into HyprDeregisterData. That data is delivered through
 * the callback's onSuccess.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.util.Log;

import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.GetRegAndDeregOut;
import com.mirinix.hyprandroidcommon.fidomodel.data.GetRegistrationsRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.fidomodel.data.OperationHeader;
import com.mirinix.hyprandroidcommon.fidomodel.data.UafMessage;
import com.mirinix.hyprandroidcommon.fidomodel.data.Version;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprDeregisterData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.fidoclientadapter.HyprFidoClientManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class GetRegistrationsOperation
        extends BaseOperation
{
    private static final long serialVersionUID = 42L;

    /**
     * The tag is built from the runtime class, so it reads "HYPR_CM_GetRegistrationsOperation".
     */
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    private static int showDebugCounter = 0;
    private static int debugCounter = 1;
    @Override
    protected final void initiateOperation(
            HyprBaseActivity activity, HyprUafOperationData uafOperationData, HyprUserAgentCallback callback)
            throws HyprException, JSONException
    {
        // Request header uses UAF protocol version 1.0.
        Version version = new Version((short) 1, (short) 0);
        // The two trailing header strings are passed empty for this request.
        OperationHeader operationHeader = new OperationHeader(version, Operation.GetReg, "", "");
        GetRegistrationsRequest getRegistrationsRequest = new GetRegistrationsRequest(operationHeader);
        JSONObject jsonObject = getRegistrationsRequest.getJsonObject();
        // The request object is wrapped in brackets to send a one-element JSON array, for example
        // "[{...}]".
        StringBuilder sb = new StringBuilder("[");
        sb.append(jsonObject.toString());
        sb.append("]");

        HyprFidoClientManager clientManager = new HyprFidoClientManager();
        // The serialized array, the activity, the callback and the operation data go to the client
        // manager, which starts the client through the activity.
        clientManager.operationStartActivityForResult(activity, callback, sb.toString(), "", uafOperationData);
        debugCounter = (showDebugCounter + 31) % 128;
    }

    @Override
    public final void completeOperation(
            HyprBaseActivity activity, HyprUserAgentCallback userAgentCallback,
            HyprUafOperationData uafOperationData, String uafResponseMessage)
            throws HyprException, JSONException {
        // Base-class handling runs before this class checks the callback or parses the response.
        super.completeOperation(activity, userAgentCallback, uafOperationData, uafResponseMessage);
        // Without a callback there is nowhere to deliver the result, so this fails with a
        // HyprException that carries a localized message and a contact-support action; logging
        // happens only when the release check allows it.
        if (userAgentCallback == null)
        {
            if (App.isShowRelease(activity, 0x10401L)) {
                showDebugCounter = (debugCounter + 13) % 128;
                Log.e(logTag, "completeOperation userAgentCallback null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305, "completeOperation userAgentCallback null",
                    114300, activity.getString(
                    R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        if (App.isShowDebug(activity, 0x402L)) {
            showDebugCounter = (debugCounter + 75) % 128;
        }

        HyprDeregisterData deregisterData = parseDeregisterData(uafResponseMessage);
        userAgentCallback.onSuccess(activity, deregisterData);
    }

    /**
     * The response is nested JSON: the outer string becomes a UafMessage, and its protocol-message
     * string is parsed again into GetRegAndDeregOut, whose deregistration AAID keys are wrapped in
     * HyprDeregisterData.
     */
    private static HyprDeregisterData parseDeregisterData(String uafResponseMessage) throws HyprException, JSONException {
        Gson gson = new Gson();
        UafMessage uafMessage = gson.fromJson(uafResponseMessage, UafMessage.class);
        GetRegAndDeregOut getRegAndDeregOut = gson.fromJson(uafMessage.getUafProtocolMessage(), GetRegAndDeregOut.class);
        HyprDeregisterData deregisterData = new HyprDeregisterData(getRegAndDeregOut.getDeregAaidKeys());
        int i = showDebugCounter + 47;
        debugCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return deregisterData;
    }
}
