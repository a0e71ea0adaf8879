/*
 * Posts a settings request carrying the app list, a fingerprint API version and the stored
 * settings fingerprint, then acts on the reply. start reads the token version once, builds the
 * endpoint URL and a callback, and hands the request observable to the relying-party adapter
 * synchronously. On success the reply goes through a FeaturesResponseProcessor. A returned error
 * message fails the op. A non-empty sslPinsAllPayload in the session data starts a new SettingsOp
 * through the user agent. Otherwise the caller gets success. On failure a failed SSL pin update is
 * reported before the shared failure handling runs.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRpAppsResp;
import com.mirinix.hyprandroidcommon.fidomodel.data.SettingsReq;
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
 * Foreground op that posts the settings request. If a success leaves a staged SSL pin change in
 * the session, it runs itself again and reports the result of that run instead.
 */
public final class SettingsOp extends BaseForegroundOp
{
    public static final String MIN_FINGERPRINT_API_VER = "9.3.0";
    public static final String MIN_SETTINGS_API_VER = "8.4.0";
    private static final long serialVersionUID = 42L;
    /**
     * App list from the constructor, sent in every payload and handed to any rerun; the reference
     * is stored as passed, so later changes by the caller show up here.
     */
    private final List<String> apps;

    public SettingsOp(List<String> modes) {
        this.apps = modes;
    }

    private List<String> getApps() {
        return this.apps;
    }

    @Override
    public final Operation getOperation()
    {
        return Operation.SettingsOp;
    }

    @Override
    final String getClassName()
    {
        return getClass().getSimpleName();
    }

    @Override
    final String getLogTag()
    {
        // For this class the tag is "HYPR_CM_SettingsOp".
        return "HYPR_CM_" + getClassName();
    }

    @Override
    final boolean isAsync()
    {
        // This false value is passed both to getServerService and to sendRequest, so the service
        // and the adapter agree on the call mode.
        return false;
    }

    @Override
    final boolean isSupportTokenHeader()
    {
        return true;
    }

    @Override
    final String getEndpointUrl(Context context, final HyprAppProfile appProfile) throws HyprException
    {
        final HyprUafFidoData uafFidoData = appProfile.getUafFidoData();
        final String baseDomainUrl = uafFidoData.getBaseDomainUrl(context);
        // Joins the base domain and the settings path with one slash, so a base B and a path P
        // give B/P.
        return baseDomainUrl + '/' + uafFidoData.getApiEndpoints().getDeviceApiSettings();
    }

    @Override
    public final void start(final HyprBaseActivity activity, final HyprUA.HyprUAData uaData,
        final HyprUA.HyprUACallback callback, final HyprAppProfile appProfile)
        throws HyprException, JSONException
    {
        // Read once and reused for the callback, the server service and the payload version, so
        // the request and the failure handling see the same version.
        final int tokenVersion = appProfile.getOobVersionFromOobSetup(activity);
        final HyprUafFidoData uafFidoData = appProfile.getUafFidoData();

        final String endpointUrl = getEndpointUrl(activity, appProfile);
        final boolean isAsync = isAsync();

        // The callback captures the endpoint, app list and token version now, so the rerun and
        // failure paths use the values this request was sent with.
        final HyprRPA.HyprRPACallback rpaCallback = createCallback(activity,
            endpointUrl, HyprUA.getInstance(), uaData, callback, appProfile, this.getApps(), tokenVersion);

        // Create the request with the settings payload.
        final Observable<ServerOobVersionedFeaturesRpAppsResp> observable = getServerService(activity, uaData,
            uafFidoData, tokenVersion, getClassName(), endpointUrl, isAsync, getRequestExecutor(activity, appProfile))
            .settings(endpointUrl, buildSettingsPayload(activity, endpointUrl, this.getApps(),
                getFingerprintApiVersion(activity), appProfile.getHyprFeatureDatas().getSettingsFingerprint(),
                tokenVersion));

        // Make the call.
        uaData.getHyprRPA().sendRequest(activity, getClassName(), observable, rpaCallback, isAsync, getOperation());
    }

    private HyprRPA.HyprRPACallback createCallback(final HyprBaseActivity activity, final String endpointUrl,
        final HyprUA ua, final HyprUA.HyprUAData uaData, final HyprUA.HyprUACallback callback,
        final HyprAppProfile appProfile, final List<String> modes, final int tokenVersion)
    {
        return new HyprRPA.HyprRPACallback()
        {
            @Override
            public void onSuccess(final Object object)
            {
                // Runs before the reply is processed, so it is recorded even when processing then
                // fails the op.
                BaseOp.onRequestSucceeded(SettingsOp.this, activity);

                final String errorMessage = newHelper().processResponse(activity,
                    endpointUrl, appProfile, object, getLogTag(), getClassName(), getOperation(), modes);

                // TextUtils.isEmpty treats null and "" alike, so either one means processing
                // succeeded.
                if(!TextUtils.isEmpty(errorMessage)) {
                    // The caller gets this error and the display string; no rerun happens on this
                    // path.
                    failWithError(activity, callback, errorMessage,
                        114490, activity.getString(R.string.hypr_error_display_op_features_callback_resp_invalid));
                    return;
                }

                // A pin change was staged, so run the settings request again.
                final List<String> allPayloadPins = appProfile.getUafFidoData().getHyprAppSessionData().sslPinsAllPayload;
                // A null or empty list ends the chain. Each rerun goes through the same check, so
                // runs repeat while processing leaves pins staged.
                if(allPayloadPins != null && !allPayloadPins.isEmpty()) {

                    // The same callback is passed on, and this path returns without reporting, so
                    // the caller hears only the final run's result.
                    final SettingsOp op = new SettingsOp(modes);
                    ua.performOperation(activity, callback, op, appProfile);
                    return;
                }

                // Reached only when processing gave no error and no pin change is staged.
                callback.onSuccess(activity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
            }

            @Override
            public void onFail(final Object object, final HyprStatusResult result)
            {
                // Perform error handling.
                FeaturesResponseProcessor.reportFailedSslPinsUpdate(activity, appProfile);
                // Called after the pin failure is reported, with the token version this request
                // used.
                SettingsOp.this.handleFailure(activity, uaData, callback, appProfile, result, tokenVersion, object);
            }
        };
    }

    private JsonObject buildSettingsPayload(Context context, String endpointUrl, List<String> modes,
                                                            String fingerPrintApiVer, String settingsFingerPrint, int tokenVersion)
            throws HyprException, JSONException
    {
        final SettingsReq payload = new SettingsReq(modes, fingerPrintApiVer, settingsFingerPrint);
        // The version is set after construction, so the payload carries the same token version
        // used for the request.
        payload.setVersion(tokenVersion);

        // The full payload JSON is logged together with the endpoint before it is returned.
        logMessage(context, 32L, getClassName() + " endpointUrl:" + endpointUrl + " - payload: " + payload.getJsonObjectStringNoEx(), 2049L, null);

        return payload.getGsonObject();
    }

    static FeaturesResponseProcessor newHelper() {
        // Returns a new processor on each call, so every success reply is handled by its own
        // instance.
        return new FeaturesResponseProcessor();
    }
}
