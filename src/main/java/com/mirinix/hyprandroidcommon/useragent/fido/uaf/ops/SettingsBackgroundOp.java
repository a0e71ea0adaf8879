/*
 * Sends the device settings request for one app profile and routes the reply to a
 * SettingsBackgroundOpCallback. start reads the profile's OOB version once. It builds the URL from
 * the profile's base domain and settings endpoint path, packs the callback and builds a payload of
 * app names, device id, settings fingerprint and that version. It then hands the resulting
 * observable to the profile's RPA. If the failure path's token header callback succeeds, it reruns
 * a fresh op with the device flag set. If that callback fails, it reports a failed SSL pins
 * update, sends stored audits and passes the failure on.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRpAppsResp;
import com.mirinix.hyprandroidcommon.fidomodel.data.SettingsReq;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONException;

public class SettingsBackgroundOp extends BaseBackgroundOp {

    private static final long serialVersionUID = 42L;
    /**
     * Kept as the caller's list, not a copy; the same list goes into the payload, the reply
     * callback and every rerun op built from this one.
     */
    private final List<String> appNames;

    /**
     * Builds the RP request callback from the packed arguments
     * {op, context, endpointUrl, hyprUA, hyprUAData, callback, hyprAppProfile, appNames, oobVersion}.
     */
    public static Object newRequestCallback(Object[] args, int key, int keyCheck, int version) {
        // Slot order here must match the array built in createRequestCallback; reordering either
        // side breaks the casts with a ClassCastException.
        SettingsBackgroundOp op = (SettingsBackgroundOp) args[0];
        Context context = (Context) args[1];
        String endpointUrl = (String) args[2];
        HyprUA hyprUA = (HyprUA) args[3];
        HyprUA.HyprUAData hyprUAData = (HyprUA.HyprUAData) args[4];
        HyprUA.HyprUABackgroundCallback callback = (HyprUA.HyprUABackgroundCallback) args[5];
        HyprAppProfile hyprAppProfile = (HyprAppProfile) args[6];
        List appNames = (List) args[7];
        // Read through Number because the packing side boxes the version as an Integer.
        int oobVersion = ((Number) args[8]).intValue();
        return new SettingsBackgroundOpCallback(op, context, endpointUrl, hyprAppProfile, appNames, hyprUA,
                callback, hyprUAData, oobVersion);
    }

    /**
     * The device flag goes to the base class; reruns started from the token header callback always
     * pass true here.
     */
    public SettingsBackgroundOp(List<String> appNames, boolean device) {
        super();
        this.appNames = appNames;
        this.setDeviceFlag(device);
    }

    /**
     * Returns a new processor on every call, so no processor state is shared between requests.
     */
    static FeaturesResponseProcessor newHelper() {
        return new FeaturesResponseProcessor();
    }

    final List<String> getAppNames() {
        return appNames;
    }

    @Override
    public Operation getOperation() {
        return Operation.SettingsOp;
    }

    @Override
    String getClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    String getLogTag() {
        // Uses the runtime class name, so this op logs under "HYPR_CM_SettingsBackgroundOp".
        return "HYPR_CM_" + getClassName();
    }

    @Override
    boolean isAsync() {
        // The same true value is passed to both createApiService and sendRequest in start.
        return true;
    }

    @Override
    boolean isSupportTokenHeader() {
        return true;
    }

    @Override
    String getEndpointUrl(Context context, HyprAppProfile hyprAppProfile) throws HyprException {
        final HyprUafFidoData hyprUafFidoData = hyprAppProfile.getUafFidoData();
        final String domainUrl = hyprUafFidoData.getBaseDomainUrl(context);
        // Joined with a single "/" and no trimming, so a domain ending in "/" gives a double
        // slash; e.g. domain D and path P give "D/P".
        final String url = domainUrl + "/" + hyprUafFidoData.getApiEndpoints().getDeviceApiSettings();
        return url;
    }

    @Override
    public void start(final Context context, final HyprUA.HyprUAData hyprUAData,
                      final HyprUA.HyprUABackgroundCallback callback,
                      final HyprAppProfile hyprAppProfile) throws HyprException, JSONException {
        final HyprUafFidoData hyprUafFidoData = hyprAppProfile.getUafFidoData();
        // Read once so the callback, the API service and the payload all carry the same version.
        final int oobVersion = hyprAppProfile.getOobVersionFromOobSetup(context);
        final String rpUrl = getEndpointUrl(context, hyprAppProfile);
        final HyprUA hyprUA = HyprUA.getInstance();
        // The callback captures the same URL, app names and version as the request, so the reply
        // is processed against what was sent.
        final HyprRPA.HyprRPACallback hyprRPACallback =
                createRequestCallback(context, rpUrl, hyprUA, hyprUAData, callback, hyprAppProfile, getAppNames(), oobVersion);
        // The payload is built, and logged, here, before sendRequest runs.
        final Observable<ServerOobVersionedFeaturesRpAppsResp> observable =
                this.createApiService(context, hyprUAData, hyprUafFidoData, oobVersion, getClassName(), rpUrl,
                        isAsync(), getExecutorService(context, hyprAppProfile)).
                        settings(rpUrl,
                                buildSettingsPayload(context, rpUrl, getAppNames(), getDeviceId(context),
                                        hyprAppProfile.getHyprFeatureDatas().getSettingsFingerprint(), oobVersion));
        // The RPA delivers the outcome to the callback's onSuccess or onFail.
        hyprUAData.getHyprRPA().sendRequest(context, getClassName(), observable, hyprRPACallback, isAsync(), getOperation());
    }

    /**
     * Used only by the reply callback's onFail, which passes this to handleFailure.
     */
    final HyprTokenHeaderCallback createTokenHeaderCallback(final HyprUA hyprUA,
                                                            final HyprUA.HyprUABackgroundCallback callback,
                                                            final HyprAppProfile hyprAppProfile) {
        return new HyprTokenHeaderCallback() {
            @Override
            public final void onSuccess(final Context context, final HyprStatusResult hyprStatusResult) {
                if (App.isShowDebug(context, 2050L)) {
                    getLogTag();
                }
                // A fresh op with the device flag set replaces this one, so the whole settings
                // request is sent again rather than resumed.
                final SettingsBackgroundOp overrideOp = new SettingsBackgroundOp(getAppNames(), true);
                hyprUA.performOperation(context, callback, overrideOp, hyprAppProfile);
            }

            @Override
            public final void onFail(final Context context, final HyprStatusResult hyprStatusResult) {
                SettingsBackgroundOp.newHelper();
                // On failure, the SSL pins failure is reported and stored audits are sent before
                // the caller is told, so both happen even if the caller's onFail throws.
                FeaturesResponseProcessor.reportFailedSslPinsUpdate(context, hyprAppProfile);
                SettingsBackgroundOp.getAuditManager().sendExistingAuditsBackground(context);
                if (App.isShowDebug(context, 2050L)) {
                    getLogTag();
                }
                callback.onFail(context, hyprStatusResult);
            }
        };
    }

    private JsonObject buildSettingsPayload(final Context context, final String url,
                                            final List<String> appNames, final String deviceId,
                                            final String settingsFingerprint, final int oobVersion) throws HyprException, JSONException {
        // The version is set after construction because SettingsReq takes only the app names,
        // device id and fingerprint.
        final SettingsReq settingsReq = new SettingsReq(appNames, deviceId, settingsFingerprint);
        settingsReq.setVersion(oobVersion);
        // The logged line holds the endpoint and the full payload JSON.
        logEvent(context, 32L, getClassName() + " endpointUrl:" + url + " - payload: " + settingsReq.getJsonObjectStringNoEx(),
                2049L, null);
        final JsonObject requestPayload = settingsReq.getGsonObject();
        return requestPayload;
    }

    private HyprRPA.HyprRPACallback createRequestCallback(final Context context, final String url,
                                                          final HyprUA hyprUA,
                                                          final HyprUA.HyprUAData hyprUAData,
                                                          final HyprUA.HyprUABackgroundCallback callback,
                                                          final HyprAppProfile hyprAppProfile,
                                                          final List<String> appNames, final int oobVersion) {
        // The version is boxed as an Integer here and read back as a Number in newRequestCallback.
        return (HyprRPA.HyprRPACallback) newRequestCallback(new Object[]{this, context, url, hyprUA, hyprUAData,
                callback, hyprAppProfile, appNames, Integer.valueOf(oobVersion)}, 1762751539, -1762751539, oobVersion);
    }
}
