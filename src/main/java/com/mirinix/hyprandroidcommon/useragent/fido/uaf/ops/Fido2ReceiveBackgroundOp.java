/*
 * Sends a FIDO2 receive request to the relying-party server and reports the reply to a user-agent
 * background callback. start builds the endpoint URL from the profile's base domain and receive
 * endpoint, creates the server callback, builds a JSON body from the RP app id and device id,
 * wraps it in an Observable from newRequest(...).fido2Receive and hands it to HyprRPA.sendRequest.
 * The callback from buildCallback turns a successful Fido2Resp into a success result carrying the
 * machine id and raw data. An unsuccessful response, a payload of another type, or an RPA failure
 * instead each end in onFail with status 1305 and a contact-support action.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.Fido2ReceiveReq;
import com.mirinix.hyprandroidcommon.fidomodel.data.Fido2Resp;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFido2ReceiveRespInfo;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusExtraData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Background operation for FIDO2 receive; isAsync and isSupportTokenHeader both return true, and
 * the operation tag given to sendRequest is Operation.Fido2ReceiveBackgroundOp.
 */
final public class Fido2ReceiveBackgroundOp extends BaseBackgroundOp
{
    private static final long serialVersionUID = 42L;
    /**
     * Source label handed to newRequest and to every log call in buildRequest through getSource.
     */
    private String mSource;

    private static int sCounter = 1;
    private static int sState;
    private static int sCallbackCounter = 1;
    private static int sCallbackState;

    public Fido2ReceiveBackgroundOp(String source)
    {
        this.mSource = source;
    }

    // Static entry point taking {op, context, callback}; the int arguments are ignored.
    public static Object newCallback(Object[] args, int code, int mask, int hash)
    {
        // buildCallback casts args[0], args[1] and args[2] to the op, Context and callback in that
        // order, so an array in another order or shorter than three fails with ClassCastException
        // or ArrayIndexOutOfBoundsException.
        return buildCallback(args);
    }

    private String getSource() {
        int i = sCounter + 37;
        sState = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this.mSource;
    }

    @Override
    public final Operation getOperation()
    {
        int i = sCounter + 61;
        sState = i % 128;
        Operation operation = Operation.Fido2ReceiveBackgroundOp;
        if (i % 2 != 0) {
            throw null;
        }
        return operation;
    }

    @Override
    final String getClassName()
    {
        int i = sState + 81;
        sCounter = i % 128;
        String simpleName = getClass().getSimpleName();
        if (i % 2 == 0) {
            int i1 = 63 / 0;
        }
        return simpleName;
    }

    @Override
    final String getLogTag()
    {
        // The tag is the prefix plus the simple class name, e.g.
        // "HYPR_CM_Fido2ReceiveBackgroundOp".
        String format = String.format("%s%s", "HYPR_CM_", getClassName());
        int i = sCounter + 125;
        sState = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return format;
    }

    @Override
    final boolean isAsync()
    {
        sCounter = ((sState = (sCounter + 99) % 128) + 125) % 128;
        // Always true; start passes this value to both newRequest and sendRequest.
        return true;
    }

    @Override
    final boolean isSupportTokenHeader()
    {
        int counter = sCounter;
        sState = (counter + 25) % 128;
        int i = counter + 33;
        sState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return true;
    }

    @Override
    final String getEndpointUrl(Context context, HyprAppProfile appProfile) throws HyprException
    {
        // The profile's FIDO data supplies both the base domain and the receive endpoint path.
        HyprUafFidoData uafFidoData = appProfile.getUafFidoData();
        String baseDomainUrl = uafFidoData.getBaseDomainUrl(context);
        StringBuilder url = new StringBuilder();
        url.append(baseDomainUrl);
        // The two parts are joined exactly as given with one "/" between them: base B and endpoint
        // E give "B/E", with no check for slashes already present in either part.
        url.append("/");
        String fido2ReceiveEndpoint = uafFidoData.getApiEndpoints().getFido2ReceiveEndpoint();
        url.append(fido2ReceiveEndpoint);
        String endpointUrl = url.toString();
        sState = (sCounter + 21) % 128;
        return endpointUrl;
    }

    @Override
    public final void start(Context context, HyprUA.HyprUAData uaData, HyprUA.HyprUABackgroundCallback callback,
                      HyprAppProfile appProfile) throws HyprException, JSONException {
        sState = (sCounter + 105) % 128;
        // The OOB version from the profile's OOB setup is forwarded to newRequest.
        int oobVersion = appProfile.getOobVersionFromOobSetup(context);
        HyprUafFidoData uafFidoData = appProfile.getUafFidoData();
        // Computed once and used twice: as a newRequest argument and as the URL passed to
        // fido2Receive.
        String endpointUrl = getEndpointUrl(context, appProfile);
        // Created before the request so sendRequest receives a ready callback bound to this op,
        // the context and the caller's callback.
        HyprRPA.HyprRPACallback hyprRPACallback = createCallback(context, callback);
        Observable<Fido2Resp> observableRpa = newRequest(context,
                uaData,
                uafFidoData,
                oobVersion,
                4,
                getClassName(),
                endpointUrl,
                isAsync(),
                getExecutorService(context, appProfile),
                getSource())
                .fido2Receive(endpointUrl,
                        buildRequest(context, endpointUrl, uafFidoData.getRpAppId(), getDeviceId(context)));
        // Delivery of the Observable and routing of its result to hyprRPACallback happen in
        // HyprRPA.
        uaData.getHyprRPA().sendRequest(context, getClassName(),
                observableRpa,
                hyprRPACallback,
                isAsync(),
                getOperation());
        int i = sCounter + 83;
        sState = i % 128;
        if (i % 2 != 0) {
            int i1 = 65 / 0;
        }
    }

    /**
     * Builds the anonymous HyprRPACallback that captures the op, context and caller callback, so
     * every outcome is reported through that caller callback.
     */
    private static Object buildCallback(Object[] args)
    {
        final Fido2ReceiveBackgroundOp op = (Fido2ReceiveBackgroundOp) args[0];
        final Context context = (Context) args[1];
        final HyprUA.HyprUABackgroundCallback callback = (HyprUA.HyprUABackgroundCallback) args[2];
        HyprRPA.HyprRPACallback hyprRPACallback = new HyprRPA.HyprRPACallback()
        {
            @Override
            public void onSuccess(Object obj)
            {
                if (App.isShowDebug(context, 2050L))
                {
                    op.getLogTag();
                }
                Object[] dispatchArgs = new Object[2];
                dispatchArgs[0] = op;
                dispatchArgs[1] = context;
                // Runs before the payload type is checked, so it happens for successful,
                // unsuccessful and invalid replies alike.
                BaseOp.dispatch(dispatchArgs, 38612462, -38612460, System.identityHashCode(op));
                // A null or non-Fido2Resp object skips this block and falls through to the
                // invalid-payload failure below.
                if (obj instanceof Fido2Resp)
                {
                    Fido2Resp fido2Resp = (Fido2Resp) obj;
                    // Only a response reporting success reaches callback.onSuccess, with the
                    // machine id and raw data attached as extra data.
                    if (fido2Resp.isSuccess())
                    {
                        HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
                        addReceiveExtraData(hyprStatusResult, fido2Resp);
                        callback.onSuccess(context, hyprStatusResult);
                        return;
                    }
                    // Builds a detail message such as "getHyprRPACallback onSuccess status error
                    // code: <code> msg: <text> machineId: <id>" from the server's reply.
                    StringBuilder message = new StringBuilder();
                    message.append("getHyprRPACallback onSuccess status error code: ");
                    message.append(fido2Resp.getStatusCode());
                    message.append(" msg: ");
                    message.append(fido2Resp.getStatusText());
                    message.append(" machineId: ");
                    message.append(fido2Resp.getMachineId());
                    String errorMessage = message.toString();
                    if (App.isShowDebug(context, 2050L)) {
                        int i = sCallbackCounter + 47;
                        sCallbackState = i % 128;
                        if (i % 2 != 0) {
                            op.getLogTag();
                            int i1 = 77 / 0;
                        } else {
                            op.getLogTag();
                        }
                    }
                    HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback = callback;
                    HyprStatusResult.StatusType hyprUserAgent = HyprStatusResult.StatusType.HYPR_USER_AGENT;
                    // Status 1305, code 114701, the receive-error display string and
                    // CONTACT_SUPPORT are shared by all three failure paths; only the detail
                    // message tells them apart.
                    HyprStatusResult hyprStatusResult2 = new HyprStatusResult(hyprUserAgent, 1305, errorMessage, 114701,
                            context.getString(R.string.hypr_error_display_op_fido2_receive_error),
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                    hyprUABackgroundCallback.onFail(context, hyprStatusResult2);
                    return;
                }
                if (App.isShowDebug(context, 2050L))
                {
                    op.getLogTag();
                }
                HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback2 = callback;
                HyprStatusResult.StatusType hyprUserAgent2 = HyprStatusResult.StatusType.HYPR_USER_AGENT;
                // Reached when the server call succeeded but delivered something other than a
                // Fido2Resp.
                HyprStatusResult hyprStatusResult3 = new HyprStatusResult(hyprUserAgent2, 1305, "getHyprRPACallback onSuccess invalid payload", 114701,
                        context.getString(R.string.hypr_error_display_op_fido2_receive_error),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                hyprUABackgroundCallback2.onFail(context, hyprStatusResult3);
                int i5 = sCallbackCounter + 29;
                sCallbackState = i5 % 128;
                if (i5 % 2 != 0) {
                    int i6 = 94 / 0;
                }
            }

            @Override
            public void onFail(Object obj, HyprStatusResult statusResult)
            {
                int i = sCallbackCounter + 109;
                sCallbackState = i % 128;
                if (i % 2 != 0) {
                    App.isShowDebug(context, 2050L);
                    ((Object) null).hashCode();
                    throw null;
                }
                if (App.isShowDebug(context, 2050L)) {
                    op.getLogTag();
                    int i2 = sCallbackCounter + 79;
                    sCallbackState = i2 % 128;
                    if (i2 % 2 != 0) {
                        int i3 = 4 / 2;
                    }
                }
                HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback = callback;
                HyprStatusResult.StatusType hyprUserAgent = HyprStatusResult.StatusType.HYPR_USER_AGENT;
                HyprStatusResult hyprStatusResult = new HyprStatusResult(hyprUserAgent, 1305, "getHyprRPACallback onFail", 114701,
                        context.getString(R.string.hypr_error_display_op_fido2_receive_error),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                hyprUABackgroundCallback.onFail(context, hyprStatusResult);
                int i4 = sCallbackState + 17;
                sCallbackCounter = i4 % 128;
                if (i4 % 2 == 0) {
                    int i5 = 90 / 0;
                }
            }
        };
        int i = sCounter + 41;
        sState = i % 128;
        if (i % 2 != 0) {
            int i1 = 5 / 0;
        }
        return hyprRPACallback;
    }

    /**
     * Packs the response's machine id and raw data into a HyprFido2ReceiveRespInfo stored under
     * "EXTRA_DATA_KEY_FIDO2_RECEIVE", which is the key callers read it from.
     */
    static void addReceiveExtraData(HyprStatusResult statusResult, Fido2Resp fido2Resp)
    {
        HyprFido2ReceiveRespInfo receiveRespInfo = new HyprFido2ReceiveRespInfo();
        receiveRespInfo.machineId = fido2Resp.getMachineId();
        receiveRespInfo.rawData = fido2Resp.getRawData();
        Map<String, HyprStatusExtraData.HyprAuthExtraData> hashMap = new HashMap<>();
        hashMap.put("EXTRA_DATA_KEY_FIDO2_RECEIVE", receiveRespInfo);
        HyprStatusExtraData hyprStatusExtraData = new HyprStatusExtraData();
        // The single-entry map becomes the auth extra data of a new HyprStatusExtraData, which is
        // then set on the result.
        hyprStatusExtraData.setAuthExtraData(hashMap);
        statusResult.setStatusExtraData(hyprStatusExtraData);
        sState = (sCounter + 83) % 128;
    }

    /**
     * Validates the inputs, logs the request, and returns the Gson body for fido2Receive; failures
     * surface as HyprException with code 114700 rather than the 114701 used for server-side
     * failures.
     */
    private JsonObject buildRequest(Context context, String endpointUrl, String rpAppId, String deviceId) throws HyprException, JSONException
    {
        sCounter = (sState + 105) % 128;
        // The RP app id is checked first, so when both values are empty only the RP app id error
        // is logged and thrown.
        if (TextUtils.isEmpty(rpAppId)) {
            log(context, 1L, "getJsonObject rpAppId not populated", 67585L, getSource());
            String rpAppIdMessage = "getJsonObject rpAppId not populated";
            HyprException hyprException = new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, rpAppIdMessage, 114700,
                    context.getString(R.string.hypr_error_display_op_fido2_receive_req_fields_empty),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            throw hyprException;
        } else if (TextUtils.isEmpty(deviceId)) {
            log(context, 1L, "getJsonObject deviceId not populated", 67585L, getSource());
            String deviceIdMessage = "getJsonObject deviceId not populated";
            HyprException hyprException2 = new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, deviceIdMessage, 114700,
                    context.getString(R.string.hypr_error_display_op_fido2_receive_req_fields_empty),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            throw hyprException2;
        } else {
            // Both fields are known to be non-empty at this point.
            BaseJsonObject receiveReq = new Fido2ReceiveReq(rpAppId, deviceId);
            StringBuilder logMessage = new StringBuilder();
            String className = getClassName();
            logMessage.append(className);
            logMessage.append(" request endpointUrl:");
            logMessage.append(endpointUrl);
            logMessage.append(" - payload: ");
            String jsonObjectStringNoEx = receiveReq.getJsonObjectStringNoEx();
            logMessage.append(jsonObjectStringNoEx);
            String requestLog = logMessage.toString();
            // The log line holds the class name, the endpoint URL and the full JSON payload, e.g.
            // "Fido2ReceiveBackgroundOp request endpointUrl:<url> - payload: <json>".
            log(context, 16L, requestLog, 2049L, getSource());
            // The same request object yields both the logged string and the returned Gson object.
            JsonObject gsonObject = receiveReq.getGsonObject();
            sCounter = (sState + 111) % 128;
            return gsonObject;
        }
    }

    /**
     * The three array entries must stay in the order buildCallback reads them: op, context,
     * callback.
     */
    private HyprRPA.HyprRPACallback createCallback(Context context, HyprUA.HyprUABackgroundCallback callback)
    {
        return (HyprRPA.HyprRPACallback) newCallback(new Object[]{this, context, callback}, 887681684, -887681684,
                System.identityHashCode(this));
    }

}
