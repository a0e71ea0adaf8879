/*
 * Sends a FIDO2 advertise request to the relying-party server in the background. start reads the
 * OOB version and FIDO data from the app profile and resolves the endpoint URL. It then builds a
 * JSON payload from the debug flag, RP app id, device id and machine ids, and hands the resulting
 * Observable and a callback to the profile's RPA for sending. The callback turns a successful
 * Fido2Resp into a user-agent success status, routes bad or wrong-typed payloads to failOperation,
 * and routes transport failures to handleFailure. The static fields counter and nextIndex are
 * shared by all instances and rewritten by almost every method.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.Fido2AdvertiseReq;
import com.mirinix.hyprandroidcommon.fidomodel.data.Fido2Resp;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONException;

/**
 * Holds the request inputs given to the constructor and reads them back through private getters
 * when start builds the payload.
 */
public final class Fido2AdvertiseBackgroundOp extends BaseBackgroundOp
{
    // Rolling counters updated on every call; their parity guards the throwing branches below.
    private static int counter = 1;
    /**
     * Paired with counter: each method derives one from the other modulo 128, so after any update
     * both lie in 0..127 (counter starts at 1, nextIndex at 0).
     */
    private static int nextIndex;
    private static final long serialVersionUID = 42L;
    private boolean isDebug;
    /**
     * Stored by reference as given; a null list fails with NullPointerException at the isEmpty
     * check in buildPayload, and an empty one is rejected there.
     */
    private List<String> machineIds;
    private String traceId;

    // Yields whether the op runs asynchronously, derived from the counter parity.
    public static Object dispatchFlag(Object[] args, int i, int i1, int i2) {
        Fido2AdvertiseBackgroundOp op = (Fido2AdvertiseBackgroundOp) args[0];
        int i3 = counter + 75;
        nextIndex = i3 % 128;
        return i3 % 2 == 0;
    }

    /**
     * No validation happens here; missing fields are only detected later, when buildPayload runs
     * inside start.
     */
    public Fido2AdvertiseBackgroundOp(boolean isDebug, List<String> machineIds, String traceId) {
        this.isDebug = isDebug;
        this.machineIds = machineIds;
        this.traceId = traceId;
    }

    private boolean isDebug() {
        int i = nextIndex = (counter + 1) % 128;
        boolean debug = this.isDebug;
        counter = (i + 17) % 128;
        return debug;
    }

    private List<String> getMachineIds() {
        int i = counter;
        nextIndex = (i + 91) % 128;
        List<String> machineIds = this.machineIds;
        int i1 = i + 77;
        nextIndex = i1 % 128;
        if (i1 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return machineIds;
    }

    /**
     * The trace id is passed to createRpaService and to every log call in buildPayload, so one
     * request's log lines can be correlated.
     */
    public final String getTraceId() {
        int i = nextIndex + 89;
        counter = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return traceId;
    }

    @Override
    public final BaseOp.Operation getOperation() {
        nextIndex = (counter + 49) % 128;
        BaseOp.Operation operation = BaseOp.Operation.Fido2AdvertiseBackgroundOp;
        nextIndex = (counter + 53) % 128;
        return operation;
    }

    @Override
    final String getClassName() {
        int i = nextIndex + 95;
        counter = i % 128;
        String simpleName = getClass().getSimpleName();
        if (i % 2 == 0) {
            int i1 = 31 / 0;
        }
        return simpleName;
    }

    @Override
    final String getLogTag() {
        // Produces "HYPR_CM_Fido2AdvertiseBackgroundOp".
        String logTag = new StringBuilder("HYPR_CM_").append(getClassName()).toString();
        int i = nextIndex + 11;
        counter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return logTag;
    }

    @Override
    final boolean isSupportTokenHeader() {
        nextIndex = (counter + 69) % 128;
        return true;
    }

    @Override
    final String getEndpointUrl(Context context, HyprAppProfile appProfile) throws HyprException {
        // The URL is the base domain, a single "/", then the advertise endpoint path: base B and
        // path P give "B/P", with no trimming of slashes on either side.
        HyprUafFidoData uafFidoData = appProfile.getUafFidoData();
        String baseDomainUrl = uafFidoData.getBaseDomainUrl(context);
        String endpointUrl = new StringBuilder().append(baseDomainUrl).append("/")
                .append(uafFidoData.getApiEndpoints().getFido2AdvertiseEndpoint()).toString();
        counter = (nextIndex + 29) % 128;
        return endpointUrl;
    }

    @Override
    public final void start(Context context, HyprUA.HyprUAData uaData, HyprUA.HyprUABackgroundCallback callback, HyprAppProfile appProfile) throws HyprException, JSONException {
        nextIndex = (counter + 61) % 128;
        // The OOB version is read first because both the callback and the RPA service are built
        // with it.
        int oobVer = appProfile.getOobVersionFromOobSetup(context);
        HyprUafFidoData uafFidoData = appProfile.getUafFidoData();
        String endpointUrl = this.getEndpointUrl(context, appProfile);
        // The callback captures context, uaData, callback, appProfile and oobVer so its later
        // onSuccess and onFail can report back without this method's frame.
        HyprRPA.HyprRPACallback rpaCallback = this.getHyprRPACallback(context, uaData, callback, appProfile, oobVer);
        // Java evaluates createRpaService before buildPayload's arguments. A HyprException from
        // buildPayload for a missing field therefore escapes start after the service exists but
        // before sendRequest is reached. The endpoint URL goes both to the service factory and to
        // fido2Advertise.
        Observable<Fido2Resp> observable = createRpaService(context, uaData, uafFidoData, oobVer, 4, this.getClassName(), endpointUrl,
                ((Boolean) dispatchFlag(new Object[]{this}, 1252293709, -1252293709, System.identityHashCode(this))).booleanValue(),
                this.getTokenHeader(context, appProfile), this.getTraceId())
                .fido2Advertise(endpointUrl, this.buildPayload(context, endpointUrl, this.isDebug(), uafFidoData.getRpAppId(), getDeviceId(context), this.getMachineIds()));
        // The async flag is recomputed here from the current counter rather than reused from the
        // earlier call.
        uaData.getHyprRPA().sendRequest(context, this.getClassName(), observable, rpaCallback,
                (Boolean) dispatchFlag(new Object[]{this}, 1252293709, -1252293709, System.identityHashCode(this)), this.getOperation());
        int i = counter + 41;
        nextIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    private HyprRPA.HyprRPACallback getHyprRPACallback(final Context context, final HyprUA.HyprUAData uaData, final HyprUA.HyprUABackgroundCallback callback, final HyprAppProfile appProfile, final int oobVer) {
        final Fido2AdvertiseBackgroundOp outer = this;
        // The anonymous callback keeps its own static innerIndex/innerCounter pair, separate from
        // the outer class's counters.
        HyprRPA.HyprRPACallback rpaCallback = new HyprRPA.HyprRPACallback() {
            private static int innerIndex;
            private static int innerCounter = 1;

            @Override
            public final void onSuccess(Object payload) {
                if (com.mirinix.hyprandroidcommon.App.isShowDebug(context, 2050L)) {
                    int i = innerCounter + 9;
                    innerIndex = i % 128;
                    if (i % 2 != 0) {
                        outer.getLogTag();
                        int i2 = 97 / 0;
                    } else {
                        outer.getLogTag();
                    }
                }
                Object[] args = new Object[2];
                Fido2AdvertiseBackgroundOp op = (Fido2AdvertiseBackgroundOp) (args[0] = outer);
                args[1] = context;
                // handleResponse runs for every success callback, before the payload type is
                // checked, so it sees wrong-typed payloads too.
                BaseOp.handleResponse(args, 38612462, -38612460, System.identityHashCode(op));
                // There are three outcomes. A successful Fido2Resp reports HYPR_USER_AGENT
                // success. An unsuccessful Fido2Resp fails with code 114682 and the response text
                // in the message. Anything else, including null, for which instanceof is false,
                // fails with code 114681.
                if (payload instanceof Fido2Resp) {
                    innerCounter = (innerIndex + 99) % 128;
                    Fido2Resp fido2Resp = (Fido2Resp) payload;
                    if (!fido2Resp.isSuccess()) {
                        String message = "getHyprRPACallback onSuccess with fail code fido2Resp: "
                                .concat(String.valueOf(fido2Resp));
                        outer.failOperation(context, callback, message, 114682,
                                context.getString(R.string.hypr_error_display_op_fido2_advertise_payload_error));
                        return;
                    }
                    callback.onSuccess(context, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
                    return;
                }
                outer.failOperation(context, callback, "getHyprRPACallback onSuccess invalid payload", 114681,
                        context.getString(R.string.hypr_error_display_op_fido2_advertise_invalid_payload));
            }

            @Override
            public final void onFail(Object errPayload, HyprStatusResult statusResult) {
                innerCounter = (innerIndex + 29) % 128;
                if (com.mirinix.hyprandroidcommon.App.isShowDebug(context, 2050L)) {
                    outer.getLogTag();
                }
                // The eight values are packed in the order op, context, uaData, callback,
                // appProfile, statusResult, oobVer, errPayload. oobVer is boxed into slot 6 and
                // also passed as the last int argument.
                Object[] args = new Object[8];
                args[0] = outer;
                args[1] = context;
                args[2] = uaData;
                args[3] = callback;
                args[4] = appProfile;
                args[5] = statusResult;
                int i = oobVer;
                args[6] = i;
                args[7] = errPayload;
                BaseBackgroundOp.handleFailure(args, -501930584, 501930584, i);
                int i2 = innerIndex + 65;
                innerCounter = i2 % 128;
                if (i2 % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
            }
        };
        int i1 = counter + 57;
        Fido2AdvertiseBackgroundOp.nextIndex = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return rpaCallback;
    }

    /**
     * Fields are checked in the order rpAppId, deviceId, machineIds, and only the first missing
     * one is reported. TextUtils.isEmpty treats both null and "" as missing.
     */
    private JsonObject buildPayload(Context context, String endpointUrl, boolean isDebug, String rpAppId, String deviceId, List<String> machineIds) throws HyprException, JSONException {
        int i = nextIndex + 35;
        counter = i % 128;
        if (i % 2 == 0) {
            TextUtils.isEmpty(rpAppId);
            throw null;
        }
        if (TextUtils.isEmpty(rpAppId)) {
            log(context, 1L, "getJsonObject rpAppId not populated", 67585L, getTraceId());
            HyprStatusResult.StatusType type = HyprStatusResult.StatusType.HYPR_USER_AGENT;
            // All three checks throw status 1305, code 114680, the same display string and
            // CONTACT_SUPPORT, so only the logged message text tells which field was missing.
            throw new HyprException(new HyprStatusResult(type, 1305, "getJsonObject rpAppId not populated", 114680,
                    context.getString(R.string.hypr_error_display_op_fido2_advertise_req_fields_empty),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        if (TextUtils.isEmpty(deviceId)) {
            log(context, 1L, "getJsonObject deviceId not populated", 67585L, getTraceId());
            HyprStatusResult.StatusType type = HyprStatusResult.StatusType.HYPR_USER_AGENT;
            throw new HyprException(new HyprStatusResult(type, 1305, "getJsonObject deviceId not populated", 114680,
                    context.getString(R.string.hypr_error_display_op_fido2_advertise_req_fields_empty),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        if (machineIds.isEmpty()) {
            log(context, 1L, "getJsonObject machineIds not populated", 67585L, getTraceId());
            HyprStatusResult.StatusType type = HyprStatusResult.StatusType.HYPR_USER_AGENT;
            throw new HyprException(new HyprStatusResult(type, 1305, "getJsonObject machineIds not populated", 114680,
                    context.getString(R.string.hypr_error_display_op_fido2_advertise_req_fields_empty),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        // The request is serialized twice: once to a string, through the no-exception variant, for
        // the log line, and once to the Gson object that is returned and sent.
        BaseJsonObject request = new Fido2AdvertiseReq(isDebug, rpAppId, deviceId, machineIds);
        log(context, 16L,
                new StringBuilder().append(getClassName()).append(" request endpointUrl:").append(endpointUrl)
                .append(" - payload: ").append(request.getJsonObjectStringNoEx()).toString(), 2049L, getTraceId());
        JsonObject gsonObject = request.getGsonObject();
        int i1 = counter + 31;
        nextIndex = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 95 / 0;
        }
        return gsonObject;
    }

    @Override
    final boolean isAsync() {
        return (Boolean) dispatchFlag(new Object[]{this}, 1252293709, -1252293709, System.identityHashCode(this));
    }
}
