/*
 * Licenses and provisions the device in one request to the relying party, built from the
 * out-of-band base pin. initiateOperation checks that a relying party and FIDO data exist, reads
 * the out-of-band version from the app profile's setup and caps it at 3. It then builds the
 * callback and the request JSON, and sends the request. The server's reply returns through the
 * callback made by createCallback. A valid ServerOobLicenseDeviceSetupResponseV2 stores the
 * server's version as the session's negotiated version and is passed to the user-agent callback.
 * Any other reply, and every failure, goes back through the shared BaseOperation paths.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobLicenseDeviceSetupResponseV2;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobLicenseDeviceSetupV2;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import org.json.JSONException;

/**
 * This operation sends a base pin to licence and provision the device with a single operation
 */

public final class OobLicenseDeviceSetupOperationV2 extends BaseOperation {
    /**
     * Evaluates to "HYPR_CM_OobLicenseDeviceSetupOperationV2". It tags both the error logs and the
     * HyprPerf timestamps. The anonymous callback reads it only through getLogTag.
     */
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();
    private static final long serialVersionUID = 42L;
    private static int opCounter = 1;private static int stateIndex = 0;

    // reads the log tag for the callbacks and advances the counters
    private static String getLogTag(OobLicenseDeviceSetupOperationV2 operation) {
        int index = stateIndex;
        int i = index + 65;
        opCounter = i % 128;
        String tag = operation.logTag;
        if (i % 2 == 0) {
            throw null;
        }
        index += 47;
        opCounter = index % 128;
        if (index % 2 == 0) {
            throw null;
        }
        return tag;
    }

    /**
     * Needs both getRelyingParty() and the operation data's FIDO data to be non-null. If either is
     * null, control falls past the send to the shared error at the end, and nothing is sent.
     * Several steps can throw HyprException before the request leaves: creating the request on an
     * empty pin, and the data-model lookups.
     */
    @Override
    protected final void initiateOperation(final HyprBaseActivity activity, final HyprUafOperationData
            operationData, final HyprUserAgentCallback callback) throws HyprException, JSONException {
        int version;
        int i = stateIndex + 121;
        opCounter = i % 128;
        if (i % 2 == 0) {
            getRelyingParty();
            operationData.getFidoData();
            throw null;
        }
        BaseFidoRelyingPartyAdapter relyingParty = getRelyingParty();
        HyprUafFidoData fidoData = operationData.getFidoData();
        if(relyingParty != null) {
            opCounter = (stateIndex + 5) % 128;
            if (fidoData != null) {
                if (App.isShowDebug(activity, 1026L)) {
                    int i1 = opCounter + 49;
                    int i2 = i1 % 128;
                    stateIndex = i2;
                    if (i1 % 2 != 0) {
                        throw null;
                    }
                    i2 += 19;
                    opCounter = i2 % 128;
                }
                // The version comes from the current app profile's out-of-band setup. The same
                // value is used for the request body and is captured by the callback.
                version = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getOobVersionFromOobSetup(activity);
                // Caps the version the client offers. For example, a setup version of 5 becomes 3,
                // and 3 is written to the current session as the negotiated version before
                // sending. A version of 3 or lower is sent as is, and this branch writes nothing.
                // The session value is then set only from the server's reply.
                if(version > 3) {
                    stateIndex = (opCounter + 85) % 128;
                    version = 3;
                    HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData()
                            .setOobNegotiatedVersion(version);
                }
                // create baseJsonObjectCallback with version
                BaseJsonObjectCallback baseJsonObjectCallback = createCallback(activity, operationData,
                        callback,version);

                // fill initial OobLicenseDeviceSetup object
                JsonObject requestJson = getInitialRequest(activity, operationData.getOobPin(), version);

                // send request to relying party
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_TO_SERVER, 16777216L, null, logTag, "License Device Setup To Server", "");
                // Returns without waiting. The outcome arrives later through the callback's
                // onSuccess or onFail.
                relyingParty.sendOobLicenseDeviceSetupV2(activity, baseJsonObjectCallback, requestJson);
                return;
            }
        }
        // Reached when the relying party or the FIDO data is null. The log line depends on release
        // logging being enabled, but the HyprException (codes 1305 and 114300, resolved by
        // contacting support) is thrown either way.
        if(App.isShowRelease(activity, 66561L)) {
            opCounter = (stateIndex + 7) % 128;
            Log.e(logTag, "initiateOperation relying party or fidoData null");
        }
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                1305, "initiateOperation relying party or fidoData null", 114300,
                activity.getString(R.string.hypr_error_display_op_init_null),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }


    /**
     * The anonymous callback captures the activity, the operation data, the user-agent callback
     * and the version, so its onFail can forward all of them. The capped version reaches the
     * server in the request, while the callback holds whatever value initiateOperation passes in.
     */
    private BaseJsonObjectCallback createCallback(final HyprBaseActivity activity, final HyprUafOperationData
            operationData, final HyprUserAgentCallback callback, int version){
        BaseJsonObjectCallback baseJsonObjectCallback = new BaseJsonObjectCallback() {
            private static int callbackIndex = 1;private static int callbackFlag = 0;
            @Override
            public final void onSuccess(BaseJsonObject response) {
                callbackIndex = (callbackFlag + 5) % 128;
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER,
                        16777216L, null, getLogTag(OobLicenseDeviceSetupOperationV2.this),
                        "License Device Response From Server", "");
                String logMsg;
                // A null response also fails this test, because instanceof is false for null. It
                // then ends in the invalid-response error with "null" at the end of the message.
                if(response instanceof ServerOobLicenseDeviceSetupResponseV2) {
                    int i = callbackFlag + 49;
                    callbackIndex = i % 128;
                    if (i % 2 == 0) {
                        ((ServerOobLicenseDeviceSetupResponseV2) response).isValid();
                        throw null;
                    }
                    ServerOobLicenseDeviceSetupResponseV2 licenseDeviceSetupResponse =
                            (ServerOobLicenseDeviceSetupResponseV2) response;
                    // A response of the right type that fails isValid falls through to the same
                    // invalid-response error as one of the wrong type.
                    if (licenseDeviceSetupResponse.isValid()) {
                        try {
                            // Overwrites the negotiated version with the one the server returned,
                            // so the server's choice takes precedence over the cap applied before
                            // sending.
                            HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile()
                                    .getCurUserProfile().getRemoteDeviceDatas().getCurSessionData()
                                    .setOobNegotiatedVersion(licenseDeviceSetupResponse.getVersion());
                        } catch (HyprException hyprException) {
                            // A failure to store the version is only logged, and only when debug
                            // logging is on. The success below is still reported.
                            if(App.isShowDebug(activity, 66562L)){
                                Log.e(getLogTag(OobLicenseDeviceSetupOperationV2.this),
                                        "getBaseJsonObjectCallback onSuccess hyprException",
                                        hyprException);
                            }
                        }
                        // The user-agent callback receives the typed response itself, not just a
                        // success signal.
                        callback.onSuccess(activity, licenseDeviceSetupResponse);
                        return;
                    }
                }
                // Concatenation uses the response's toString, so the message shows what was
                // actually received.
                logMsg = "getBaseJsonObjectCallback onSuccess not " +
                        "ServerOobLicenseDeviceSetupResponseV2 instance:"  + response;
                if(App.isShowRelease(activity, 66561L)) {
                    int i = callbackFlag + 69;
                    callbackIndex = i % 128;
                    if (i % 2 == 0) {
                        Log.e(getLogTag(OobLicenseDeviceSetupOperationV2.this), logMsg);
                        throw null;
                    }
                    Log.e(getLogTag(OobLicenseDeviceSetupOperationV2.this), logMsg);
                }
                // Reports codes 1108 and 114351 through the shared onCallbackFail, with a display
                // string for an invalid license-device-setup response.
                onCallbackFail(activity, callback, new HyprStatusResult(HyprStatusResult.StatusType
                        .HYPR_USER_AGENT, 1108, logMsg, 114351, activity.getString(R.string
                        .hypr_error_display_op_lic_dev_setup_callback_resp_invalid),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                callbackFlag = (callbackIndex + 53) % 128;
            }

            // Records the response timestamp first, so failed round trips are timed like
            // successful ones.
            @Override
            public final void onFail(final HyprStatusResult statusResult) {
                callbackIndex = (callbackFlag + 25) % 128;
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER,
                        16777216L, null, getLogTag(OobLicenseDeviceSetupOperationV2.this),
                        "License Device Response From Server", "");
                // pass this operation's arguments on to the shared dispatcher
                Object[] args = new Object[6];
                // The array is positional. In order it holds the operation, the activity, the
                // operation data, the user-agent callback, the server's status result and the
                // captured version.
                args[0] = OobLicenseDeviceSetupOperationV2.this;
                args[1] = activity;
                args[2] = operationData;
                args[3] = callback;
                args[4] = statusResult;
                args[5] = version;
                BaseOperation.dispatch(args, 969019410, -969019407, version);
                int i = callbackFlag + 65;
                callbackIndex = i % 128;
                if (i % 2 == 0) {
                    throw null;
                }
            }
        };
        stateIndex = (opCounter + 55) % 128;
        return baseJsonObjectCallback;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. Either one throws HyprException (codes
     * 1305 and 114350) before any payload is built, which also stops initiateOperation before the
     * send.
     */
    private JsonObject getInitialRequest(Context context, final String basePin, int negotiatedOobVersion) throws HyprException, JSONException {
        if(TextUtils.isEmpty(basePin)) {
            stateIndex = (opCounter + 91) % 128;
            if(App.isShowRelease(context, 66561L)) {
                int i = opCounter + 69;
                stateIndex = i % 128;
                if (i % 2 != 0) {
                    Log.e(logTag, "getInitialRequest pin empty");
                    throw null;
                }
                Log.e(logTag, "getInitialRequest pin empty");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305, "getInitialRequest pin empty", 114350, context.getString(R.string
                    .hypr_error_display_op_lic_dev_setup_pin_empty),HyprStatusResult.ResolveAction
                    .CONTACT_SUPPORT));
        }

        // create payload from base pin
        ServerOobLicenseDeviceSetupV2 licenseDeviceSetup = new ServerOobLicenseDeviceSetupV2(basePin);
        // Sets the version that initiateOperation passed in, which is at most 3. A setup version
        // of 5 is therefore sent as 3.
        licenseDeviceSetup.setVersion(negotiatedOobVersion);

        // return oob license device setup as server request
        return licenseDeviceSetup.getGsonObject();
    }

}
