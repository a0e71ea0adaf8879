/*
 * Sends a list of page identifiers and the profile's stored features fingerprint to the server's
 * versioned features-per-RP-app endpoint as a background request, then validates the reply. start
 * resolves the OOB version and endpoint URL, builds the result callback, wraps the JSON payload in
 * an Observable from the server client and hands both to the RPA held by the UA data. On success
 * the reply goes through a new FeaturesResponseProcessor; an empty result message reports success
 * to the background callback, and any other message is reported as an error. The static counters
 * sequence and state are shared by every instance and rewritten by most methods.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRpAppsReq;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRpAppsResp;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONException;

/**
 * OOB API for getting features per RP App
 */
public class FeaturesRpAppsBackgroundOp extends BaseBackgroundOp {
    /**
     * Set once at construction; the same list goes into the request payload and to the response
     * processor, so the processor sees exactly what was requested.
     */
    private final List<String> pages;
    private static final long serialVersionUID = 42;
    /**
     * Both counters are static, so all instances share them; every update takes the result modulo
     * 128, which keeps them in 0..127.
     */
    private static int sequence = 1;
    private static int state;

    /**
     * Only the reference is stored, so later changes the caller makes to the list show up in the
     * request.
     */
    public FeaturesRpAppsBackgroundOp(List<String> pages) {
        this.pages = pages;
    }

    /**
     * Each successful response gets its own processor, so no processor state carries over between
     * replies.
     */
    static FeaturesResponseProcessor createRespProcessor() {
        FeaturesResponseProcessor respProcessor = new FeaturesResponseProcessor();
        state = (sequence + 45) % 128;
        return respProcessor;
    }

    /**
     * start calls this twice, once for the callback and once for the payload; both calls return
     * the same stored list.
     */
    private List<String> getPages() {
        state = (sequence + 73) % 128;
        List<String> list = pages;
        sequence = (state + 31) % 128;
        return list;
    }

    /**
     * Reports the same Operation constant as the foreground variant, and this value is passed to
     * sendRequest and to the response processor.
     */
    @Override
    public Operation getOperation() {
        int i = sequence + 99;
        state = i % 128;
        Operation operation = Operation.FeaturesRpAppsOp;
        if (i % 2 != 0) {
            throw null;
        }
        int i2 = sequence + 121;
        state = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return operation;
    }

    @Override
    String getClassName() {
        state = (sequence + 77) % 128;
        // Runtime simple name, so a subclass would log and send under its own name.
        String simpleName = getClass().getSimpleName();
        int i = sequence + 31;
        state = i % 128;
        if (i % 2 != 0) {
            int i2 = 67 / 0;
        }
        return simpleName;
    }

    @Override
    String getLogTag() {
        // For example, this class yields "HYPR_CM_FeaturesRpAppsBackgroundOp".
        String logTag = "HYPR_CM_" + getClassName();
        int i = state + 81;
        sequence = i % 128;
        if (i % 2 == 0) {
            int i2 = 16 / 0;
        }
        return logTag;
    }

    @Override
    boolean isAsync() {
        // Always answers true; start passes this flag to both getHyprServer and sendRequest.
        sequence = (state + 75) % 128;
        int i = sequence + 71;
        state = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return true;
    }

    @Override
    boolean isSupportTokenHeader() {
        int i = sequence;
        state = (i + 19) % 128;
        int i2 = i + 57;
        state = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return false;
    }

    @Override
    String getEndpointUrl(Context context, HyprAppProfile hyprAppProfile) throws HyprException {
        HyprUafFidoData uafFidoData = hyprAppProfile.getUafFidoData();
        String baseDomainUrl = uafFidoData.getBaseDomainUrl(context);
        // Joins the base domain and the endpoint path with one "/": base "B" and path "P" give
        // "B/P". Nothing is trimmed, so a base ending in "/" yields a double slash.
        String str = baseDomainUrl + "/" + uafFidoData.getApiEndpoints().getVersionedFeaturesRpAppsEndpoint();
        int i = sequence + 75;
        state = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return str;
    }

    @Override
    public void start(Context context,
               final HyprUA.HyprUAData data,
               final HyprUA.HyprUABackgroundCallback callback,
               final HyprAppProfile hyprAppProfile) throws HyprException, JSONException {

        state = (sequence + 97) % 128;
        // Read once and reused for the payload, the server client and the failure handler, so all
        // of them agree on the version.
        final int version = hyprAppProfile.getOobVersionFromOobSetup(context);
        final HyprUafFidoData uafFidoData = hyprAppProfile.getUafFidoData();
        final String endpointUrl = getEndpointUrl(context, hyprAppProfile);
        // The callback is built before the request so that it captures the endpoint, the pages and
        // the version it will need later.
        HyprRPA.HyprRPACallback rpaCallback = createCallback(context, endpointUrl, data, callback, hyprAppProfile, getPages(), version);
        // The server client is configured with the class name, endpoint, async flag and request
        // config; featuresRpApps then binds the built payload to the endpoint.
        Observable<ServerOobVersionedFeaturesRpAppsResp> fidoSrvOobFeaturesRpApps = getHyprServer(context, data, uafFidoData, version, getClassName(), endpointUrl, isAsync(), getRequestConfig(context, hyprAppProfile))
                .featuresRpApps(endpointUrl, buildPayload(context, endpointUrl, getPages(), hyprAppProfile.getHyprFeatureDatas().getFeaturesFingerprint(), version));
        data.getHyprRPA().sendRequest(context, getClassName(), fidoSrvOobFeaturesRpApps, rpaCallback, isAsync(), getOperation());
        state = (sequence + 35) % 128;
    }

    private HyprRPA.HyprRPACallback createCallback(final Context context,
                                                   final String endpointUrl,
                                                   final HyprUA.HyprUAData data,
                                                   final HyprUA.HyprUABackgroundCallback callback,
                                                   final HyprAppProfile hyprAppProfile,
                                                   final List<String> pages,
                                                   final int version) {

        // These static fields shadow the outer counters, so inside the callback sequence and state
        // refer to the callback's own pair.
        HyprRPA.HyprRPACallback ret = new HyprRPA.HyprRPACallback() {
            private static int sequence = 1;
            private static int state = 0;

            @Override
            public void onSuccess(Object serverOobVersionedFeaturesRpAppsResp) {
                state = (sequence + 67) % 128;
                BaseOp.onResponseReceived(new Object[]{FeaturesRpAppsBackgroundOp.this, context}, 38612462, -38612460, System.identityHashCode(FeaturesRpAppsBackgroundOp.this));

                FeaturesResponseProcessor respProcessor = createRespProcessor();
                // The arguments go in a fixed order (processor, context, endpoint, profile, raw
                // reply, log tag, class name, operation, pages), and the String result is a
                // validation message.
                String invalidMessage = (String) FeaturesResponseProcessor.dispatch(new Object[]{respProcessor, context, endpointUrl, hyprAppProfile, serverOobVersionedFeaturesRpAppsResp, getLogTag(), getClassName(), getOperation(), pages}, -1449870737, 1449870737, System.identityHashCode(respProcessor));
                // TextUtils.isEmpty treats null the same as "", so a null message also counts as a
                // valid reply.
                if (TextUtils.isEmpty(invalidMessage)) {
                    callback.onSuccess(context, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
                    sequence = (state + 63) % 128;
                } else {
                    reportBackgroundError(context, callback, invalidMessage, 114490, context.getString((R.string.hypr_error_display_op_features_callback_resp_invalid)));
                }
            }

            @Override
            public void onFail(Object serverOobVersionedFeaturesRpAppsResp, HyprStatusResult hyprStatusResult) {
                int i = state + 107;
                sequence = i % 128;
                // All failure handling goes to the base class, which receives the raw reply and
                // the version boxed as an Integer.
                BaseBackgroundOp.onBackgroundRequestFailed(new Object[]{FeaturesRpAppsBackgroundOp.this, context, data, callback, hyprAppProfile, hyprStatusResult, Integer.valueOf(version), serverOobVersionedFeaturesRpAppsResp}, -501930584, 501930584, version);
                if (i % 2 == 0) {
                    throw null;
                }
                sequence = (state + 3) % 128;
            }

        };
        sequence = (state + 23) % 128;
        return ret;
    }

    /**
     * Wraps the pages and fingerprint in the request model, stamps the version and logs the
     * endpoint with the JSON text before returning the Gson form that featuresRpApps sends.
     */
    private JsonObject buildPayload(Context context, String endpointUrl, List<String> pagesArr, String fingerprint, int version) throws HyprException, JSONException {

        ServerOobVersionedFeaturesRpAppsReq payload = new ServerOobVersionedFeaturesRpAppsReq(pagesArr, fingerprint);
        payload.setVersion(version);
        log(context, 32L, getClassName() + " endpointUrl:" + endpointUrl + " - payload: " + payload.getJsonObjectStringNoEx(), 2049L, null);
        JsonObject obj = payload.getGsonObject();
        sequence = (state + 13) % 128;
        return obj;
    }
}
