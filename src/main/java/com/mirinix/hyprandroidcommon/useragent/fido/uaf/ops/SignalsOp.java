/*
 * Sends device signals, built from a location given at construction, to the signal endpoint as a
 * background operation. start reads the token version, builds the endpoint URL, the callback and
 * the payload, then posts the payload through the server service's signals call and the
 * relying-party adapter, not asynchronously. The reply is typed Response<Void>, so success only
 * records the finished request and reports a user-agent status to the background callback.
 * Failures go to the shared handleFailure with the same token version the request used.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;
import android.location.Location;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import org.json.JSONException;

import retrofit2.Response;

public final class SignalsOp extends BaseBackgroundOp
{
    private static final long serialVersionUID = 42L;
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();
    /**
     * The location is handed to the signals provider each time a payload is prepared.
     */
    private final Location location;

    public SignalsOp(Location loc) {
        this.location = loc;
    }

    @Override
    public final Operation getOperation()
    {
        return Operation.SignalsOp;
    }

    @Override
    final String getClassName()
    {
        return getClass().getSimpleName();
    }

    @Override
    final String getLogTag()
    {
        return "HYPR_CM_" + getClassName();
    }

    @Override
    final boolean isAsync()
    {
        return false;
    }

    @Override
    final boolean isSupportTokenHeader()
    {
        return true;
    }

    @Override
    final String getEndpointUrl(final Context context, final HyprAppProfile appProfile) throws HyprException
    {
        final HyprUafFidoData uafFidoData = appProfile.getUafFidoData();
        final String baseDomainUrl = uafFidoData.getBaseDomainUrl(context);
        // Joins the base domain and the signal path with one slash, so a base B and a path P give
        // B/P.
        return baseDomainUrl + '/' + uafFidoData.getApiEndpoints().getDeviceApiSignal();
    }

    @Override
    public final void start(final Context context, final HyprUA.HyprUAData uaData,
                      final HyprUA.HyprUABackgroundCallback callback, final HyprAppProfile appProfile)
        throws HyprException, JSONException
    {
        // Read once and used for both the server service and the failure handling, so they see the
        // same version.
        final int tokenVersion = appProfile.getOobVersionFromOobSetup(context);
        final HyprUafFidoData uafFidoData = appProfile.getUafFidoData();

        final String endpointUrl = getEndpointUrl(context, appProfile);
        final boolean isAsync = isAsync();

        final HyprRPA.HyprRPACallback rpaCallback = createCallback(context,
            uaData, callback, appProfile, tokenVersion);

        // Built before the observable, so a HyprException or JSONException here leaves start
        // before any request is sent.
        final JsonObject payload = getSignalsPayload(context, endpointUrl, appProfile);

        // The result of this check is not used.
        com.mirinix.hyprandroidcommon.App.isShowDebug(context, 18L);

        // The reply has no body type, so success carries no data to parse.
        final Observable<Response<Void>> observable = getServerService(context, uaData,
            uafFidoData, tokenVersion, getClassName(), endpointUrl, isAsync, getRequestExecutor(context, appProfile))
            .signals(endpointUrl, payload);

        // Make the call.
        uaData.getHyprRPA().sendRequest(context, getClassName(), observable, rpaCallback, isAsync, getOperation());
    }

    private HyprRPA.HyprRPACallback createCallback(final Context context, final HyprUA.HyprUAData uaData,
        final HyprUA.HyprUABackgroundCallback callback, final HyprAppProfile appProfile, final int tokenVersion)
    {
        return new HyprRPA.HyprRPACallback()
        {
            @Override
            public void onSuccess(final Object object)
            {
                // Marks the request as finished before the caller is told of success.
                BaseOp.onRequestSucceeded(SignalsOp.this, context);

                callback.onSuccess(context, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
            }

            @Override
            public void onFail(final Object object, final HyprStatusResult result)
            {
                // Perform error handling.
                SignalsOp.this.handleFailure(context, uaData, callback, appProfile,
                        result, tokenVersion, object);
            }
        };
    }

    private JsonObject getSignalsPayload(Context context, String endpointUrl, HyprAppProfile appProfile)
        throws HyprException, JSONException
    {
        // Sets this op's location on the provider right before preparePayload is called.
        getSignalsProvider().setLocation(location);
        final BaseJsonObject signalsPayload = getSignalsProvider()
            .preparePayload(context, appProfile.getUafFidoData().getRpAppId(), appProfile);

        // The full payload JSON is logged together with the endpoint before it is returned.
        logMessage(context, 16L, getClassName() + " endpointUrl:" + endpointUrl + " - payload: " + signalsPayload.getJsonObjectStringNoEx(), 2049L, null);

        return signalsPayload.getGsonObject();
    }
}
