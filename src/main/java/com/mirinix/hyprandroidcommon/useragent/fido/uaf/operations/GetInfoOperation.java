/*
 * Starts a FIDO client GetInfo operation. It builds a single GetRegistrationsRequest with a
 * version 1.0 GetInfo header and empty string fields, wraps its JSON in a one-element array and
 * passes it to HyprFidoClientManager, which launches the client activity.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.GetRegistrationsRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.fidomodel.data.OperationHeader;
import com.mirinix.hyprandroidcommon.fidomodel.data.Version;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.fidoclientadapter.HyprFidoClientManager;

import org.json.JSONException;

public final class GetInfoOperation extends BaseOperation {

    private static final long serialVersionUID = 42L;
    private static int flag = 1;
    private static int counter;
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    @Override
    protected final void initiateOperation(HyprBaseActivity callingActivityRef, HyprUafOperationData data,
            HyprUserAgentCallback callback) throws HyprException, JSONException {
        GetRegistrationsRequest getRegistrationsRequest = new GetRegistrationsRequest(new OperationHeader(
                new Version((short) 1, (short) 0),
                Operation.GetInfo, "", ""));

        String json = getRegistrationsRequest.getJsonObject().toString();
        // The client manager takes a JSON array of messages, so the single request is wrapped as
        // "[" + json + "]".
        String assertionsArrayJson = "[" + json + "]";

        // A fresh manager is created on each call. The activity, callback and operation data go
        // with the message, so the caller's callback receives the result through the manager
        // rather than from this method.
        HyprFidoClientManager clientManager = new HyprFidoClientManager();
        clientManager.operationStartActivityForResult(callingActivityRef, callback,
                assertionsArrayJson, "", data);
        counter = (flag + 59) % 128;
        if ((counter & 1) != 0) {
            Object obj = null;
            obj.hashCode();
        }
    }
}
