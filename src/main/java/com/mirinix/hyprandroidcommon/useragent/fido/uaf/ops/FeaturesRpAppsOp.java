/*
 * Performs the features-per-RP-app request as a foreground operation tied to a HyprBaseActivity:
 * it sends the page identifiers and the stored features fingerprint to the versioned endpoint and
 * validates the reply. start reads the OOB version, builds the endpoint URL and the callback,
 * wraps the payload in an Observable from the server client and passes both to the RPA from the UA
 * data. On success a fresh FeaturesResponseProcessor checks the reply; an empty message reports
 * success to the UA callback, and anything else goes to reportError. Failures go to
 * onRequestFailed. The static counters sequence and state are shared by every instance.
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
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONException;

/**
 * API for getting features per RP App
 */
public final class FeaturesRpAppsOp extends BaseForegroundOp {
    private static int sequence = 1;
    private static int state;
    private static final long serialVersionUID = 42;
    /**
     * Fixed at construction and passed to both the payload and the response processor, so the
     * reply is validated against the pages that were asked for.
     */
    private final List<String> pages;

    /**
     * Backs isAsync. args[0] must be a FeaturesRpAppsOp or the cast throws, and the key and hash
     * arguments are not read. The answer is true only when sequence is odd: sequence 1 gives 114,
     * which is even, so true.
     */
    public static Object resolveAsync(Object[] args, int key, int checkKey, int hash) {
        FeaturesRpAppsOp op = (FeaturesRpAppsOp) args[0];
        int i = sequence + 113;
        state = i % 128;
        return i % 2 == 0;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public FeaturesRpAppsOp(List<String> pages) {
        this.pages = pages;
    }

    /**
     * A new processor is created for every successful reply, so no state is shared between
     * replies.
     */
    static FeaturesResponseProcessor createRespProcessor() {
        FeaturesResponseProcessor respProcessor = new FeaturesResponseProcessor();
        state = (sequence + 63) % 128;
        return respProcessor;
    }

    /**
     * start calls this once for the callback and once for the payload, and both calls read the
     * same stored list.
     */
    private List<String> getPages() {
        int i = state;
        sequence = (i + 61) % 128;
        int i2 = i + 61;
        List<String> list = pages;
        if ((i2 % 2 != 0 ? '^' : 'S') != 'S') {
            return list;
        }
        throw null;
    }

    @Override
    public final Operation getOperation() {
        // Returns the same Operation constant as the background variant; it is passed to
        // sendRequest and to the processor.
        int i = state + 87;
        sequence = i % 128;
        Operation operation = Operation.FeaturesRpAppsOp;
        if (i % 2 == 0) {
            throw null;
        }
        return operation;
    }

    @Override
    final String getClassName() {
        int i = state + 79;
        sequence = i % 128;
        // getSimpleName on the runtime class; with this final class the name is always
        // "FeaturesRpAppsOp".
        String simpleName = getClass().getSimpleName();
        if (i % 2 == 0) {
            throw null;
        }
        return simpleName;
    }

    @Override
    final String getLogTag() {
        // For example "HYPR_CM_FeaturesRpAppsOp".
        String logTag = "HYPR_CM_" + getClassName();
        int i = state + 109;
        sequence = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return logTag;
    }

    @Override
    final boolean isAsync() {
        // Not a constant: the answer comes from resolveAsync and depends on the shared sequence
        // counter at call time.
        return ((Boolean) resolveAsync(new Object[]{this}, -1130685820, 1130685820, System.identityHashCode(this))).booleanValue();
    }

    @Override
    final boolean isSupportTokenHeader() {
        int i = sequence;
        state = (i + 77) % 128;
        int i2 = i + 91;
        state = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 74 / 0;
        }
        return false;
    }

    @Override
    final String getEndpointUrl(Context context, HyprAppProfile hyprAppProfile) throws HyprException {
        HyprUafFidoData uafFidoData = hyprAppProfile.getUafFidoData();
        String baseDomainUrl = uafFidoData.getBaseDomainUrl(context);
        // The base domain and endpoint path are joined with one "/", so "B" and "P" give "B/P",
        // and a trailing slash on the base is kept.
        String str = baseDomainUrl + "/" + uafFidoData.getApiEndpoints().getVersionedFeaturesRpAppsEndpoint();
        int i = sequence + 83;
        state = i % 128;
        if (i % 2 == 0) {
            return str;
        }
        throw null;
    }

    @Override
    public final void start(HyprBaseActivity hyprBaseActivity,
               final HyprUA.HyprUAData data,
               final HyprUA.HyprUACallback callback,
               final HyprAppProfile hyprAppProfile) throws HyprException, JSONException {

        sequence = (state + 49) % 128;
        // The activity serves as the Context here; the version is reused for the payload, the
        // server client and onRequestFailed.
        final int version = hyprAppProfile.getOobVersionFromOobSetup(hyprBaseActivity);
        final HyprUafFidoData uafFidoData = hyprAppProfile.getUafFidoData();
        final String endpointUrl = getEndpointUrl(hyprBaseActivity, hyprAppProfile);
        // Built first so the callback already holds the endpoint, pages and version when the reply
        // arrives.
        HyprRPA.HyprRPACallback rpaCallback = createCallback(hyprBaseActivity, endpointUrl, data, callback, hyprAppProfile, getPages(), version);
        // The server client receives the class name, endpoint, async flag and request config;
        // featuresRpApps binds the payload built from the fingerprint.
        Observable<ServerOobVersionedFeaturesRpAppsResp> fidoSrvOobFeaturesRpApps = getHyprServer(hyprBaseActivity, data, uafFidoData, version, getClassName(), endpointUrl, isAsync(), getRequestConfig(hyprBaseActivity, hyprAppProfile))
                .featuresRpApps(endpointUrl, buildPayload(hyprBaseActivity, endpointUrl, getPages(), hyprAppProfile.getHyprFeatureDatas().getFeaturesFingerprint(), version));
        // The request is sent through the RPA held by data, with the callback that receives the
        // result.
        data.getHyprRPA().sendRequest(hyprBaseActivity, getClassName(), fidoSrvOobFeaturesRpApps, rpaCallback, isAsync(), getOperation());
        state = (sequence + 3) % 128;
    }

    private HyprRPA.HyprRPACallback createCallback(final HyprBaseActivity hyprBaseActivity,
                                                   final String endpointUrl,
                                                   final HyprUA.HyprUAData data,
                                                   final HyprUA.HyprUACallback callback,
                                                   final HyprAppProfile hyprAppProfile,
                                                   final List<String> pages,
                                                   final int version) {

        HyprRPA.HyprRPACallback ret = new HyprRPA.HyprRPACallback() {
            // The callback's own static pair shadows the outer counters inside this anonymous
            // class.
            private static int sequence = 1;
            private static int state = 0;

            @Override
            public void onSuccess(Object serverOobVersionedFeaturesRpAppsResp) {
                sequence = (state + 71) % 128;
                BaseOp.onResponseReceived(new Object[]{FeaturesRpAppsOp.this, hyprBaseActivity}, 38612462, -38612460, System.identityHashCode(FeaturesRpAppsOp.this));

                FeaturesResponseProcessor respProcessor = createRespProcessor();
                // The argument order is fixed: processor, activity, endpoint, profile, raw reply,
                // log tag, class name, operation, pages. The cast assumes a String or null result.
                String invalidMessage = (String) FeaturesResponseProcessor.dispatch(new Object[]{respProcessor, hyprBaseActivity, endpointUrl, hyprAppProfile, serverOobVersionedFeaturesRpAppsResp, getLogTag(), getClassName(), getOperation(), pages}, -1449870737, 1449870737, System.identityHashCode(respProcessor));
                // A null or "" message means the reply passed validation.
                if (TextUtils.isEmpty(invalidMessage)) {
                    callback.onSuccess(hyprBaseActivity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
                    int i = state + 53;
                    sequence = i % 128;
                    if (i % 2 == 0) {
                        throw null;
                    }
                } else {
                    // Qualified with FeaturesRpAppsOp.this so the outer op's reportError is used;
                    // it receives the message and a localized display string.
                    FeaturesRpAppsOp.this.reportError(hyprBaseActivity, callback, invalidMessage, 114490, hyprBaseActivity.getString((R.string.hypr_error_display_op_features_callback_resp_invalid)));
                }
            }

            @Override
            public void onFail(Object serverOobVersionedFeaturesRpAppsResp, HyprStatusResult hyprStatusResult) {
                int i = state + 103;
                sequence = i % 128;
                // Passes the raw reply and the status to the foreground base class's failure
                // handling together with the version.
                onRequestFailed(hyprBaseActivity, data, callback, hyprAppProfile, hyprStatusResult, version, serverOobVersionedFeaturesRpAppsResp);
                if (i % 2 == 0) {
                    throw null;
                }
            }

        };
        sequence = (state + 109) % 128;
        return ret;
    }

    /**
     * Builds the request model from the pages and fingerprint, sets the version, logs the endpoint
     * and JSON text, then returns the Gson object for featuresRpApps.
     */
    private JsonObject buildPayload(Context context, String endpointUrl, List<String> pagesArr, String fingerprint, int version) throws HyprException, JSONException {

        ServerOobVersionedFeaturesRpAppsReq payload = new ServerOobVersionedFeaturesRpAppsReq(pagesArr, fingerprint);
        payload.setVersion(version);
        log(context, 32L, getClassName() + " endpointUrl:" + endpointUrl + " - payload: " + payload.getJsonObjectStringNoEx(), 2049L, null);
        JsonObject obj = payload.getGsonObject();
        state = (sequence + 41) % 128;
        return obj;
    }

}
