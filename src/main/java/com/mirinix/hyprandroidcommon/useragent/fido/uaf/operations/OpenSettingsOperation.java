/*
 * Opens the device settings screen. It builds an OpenSettings request with a version 1.0 header,
 * serializes it to JSON, wraps it in a one-element JSON array, and hands it to a new
 * HyprFidoClientManager. The manager starts the activity, and the result comes back through the
 * given callback.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.OpenSettingsRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.fidomodel.data.OperationHeader;
import com.mirinix.hyprandroidcommon.fidomodel.data.Version;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.fidoclientadapter.HyprFidoClientManager;

import org.json.JSONException;

/**
 * This operation launches the device settings activity
 */

public final class OpenSettingsOperation extends BaseOperation{
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();
    private static final long serialVersionUID = 42L;
    private static int opIndex = 1;private static int stateIndex = 0;
    @Override
    protected final void initiateOperation(HyprBaseActivity activity, HyprUafOperationData
            operationData, HyprUserAgentCallback operationCallback) throws HyprException, JSONException {
        // The header carries version 1.0, the OpenSettings operation and two empty strings. No
        // data from the operation itself goes into the request.
        OpenSettingsRequest openSettings = new OpenSettingsRequest(new
                OperationHeader(new Version((short) 1, (short) 0), Operation.OpenSettings, "", ""));

        String authenticationRequest2 = openSettings.getJsonObject().toString();
        // Wraps the single request object in a JSON array, so an object {…} is sent as [{…}].
        String authenticationRequest = "[" + authenticationRequest2 + "]";
        // A new manager is created for each call. The empty string is passed in the argument after
        // the request text, and the operation data is handed through unchanged.
        new HyprFidoClientManager().operationStartActivityForResult(activity, operationCallback,
                authenticationRequest,"", operationData);
        int i = opIndex + 19;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }
}
