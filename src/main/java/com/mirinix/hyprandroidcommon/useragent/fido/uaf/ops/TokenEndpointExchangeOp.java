/*
 * Exchanges an HMAC for an access token for a foreground activity: it posts the profile's rpAppId,
 * the device's API id and the HMAC to the token endpoint exchange URL, then saves the returned
 * tokenId and token into the profile. start() resolves the OOB version, URL and callback, builds
 * the call with its request body, and hands it to HyprRPA to send synchronously. Missing request
 * fields throw from start() before sending. A valid response ends in HyprUACallback.onSuccess, and
 * other outcomes go through failOp or handleRequestFail.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeviceKeyHmac;
import com.mirinix.hyprandroidcommon.fidomodel.data.TokenEndpointExchangeReq;
import com.mirinix.hyprandroidcommon.fidomodel.data.TokenEndpointExchangeResp;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import org.json.JSONException;

final public class TokenEndpointExchangeOp extends BaseForegroundOp
{
	private static final long serialVersionUID = 42L;
	
	/**
	 * Passed in by the caller and carried unchanged into the DeviceKeyHmac body; null or empty
	 * makes start() throw.
	 */
	private final String hmac;

	@Override
	public final Operation getOperation() {
		return Operation.TokenEndpointExchangeOp;
	}
	
	@Override
	final boolean isSupportTokenHeader() {
		return false;
	}
	
	@Override
	final boolean isAsync() {
		return false;
	}
	
	@Override
	final String getClassName() {
		return getClass().getSimpleName();
	}
	
	@Override
	final String getLogTag() {
		// For example, "HYPR_CM_TokenEndpointExchangeOp".
		return new StringBuilder().append("HYPR_CM_").append(getClassName()).toString();
	}
	
	@Override
	final String getEndpointUrl(final Context context, final HyprAppProfile profile) throws HyprException {
		HyprUafFidoData ufd = profile.getUafFidoData();
		String baseHost = ufd.getBaseDomainUrl(context);
		// Plain concatenation with one "/", so base "B" and path "P" give "B/P"; a trailing slash
		// on the base is not removed.
		return new StringBuilder().append(baseHost).append("/").append(ufd.getApiEndpoints().getTokenEndpointExchangeEndpoint()).toString();
	}

	/**
	 * Creates tokenId and token in user profile.
	 * @param hmac
	 * Hmac sent with the rpAppId and deviceId.
	 */
	public TokenEndpointExchangeOp(final String hmac)
	{
		this.hmac = hmac;
	}
	
	@Override
	public final void start(final HyprBaseActivity activity, final HyprUA.HyprUAData uafData, final HyprUA.HyprUACallback callback, final HyprAppProfile profile) throws HyprException, JSONException {
		
		// Computed once and shared by the REST client and the failure handler inside the callback.
		int oobVersion = profile.getOobVersionFromOobSetup(activity);
		final HyprUafFidoData ufd = profile.getUafFidoData();
		final String endpointUrl = getEndpointUrl(activity, profile);
		
		final HyprRPA.HyprRPACallback apiCallback = createCallback(activity, endpointUrl, uafData, callback, profile, oobVersion);
		
		// Goes into the body together with rpAppId and hmac; if it is empty, buildRequestBody
		// rejects the request.
		final String deviceId = getApiDeviceId(activity);

		// The REST client is created before the request body is built
		final Observable<TokenEndpointExchangeResp> theCall = getRestApi(activity, uafData, ufd, oobVersion, getClassName(), endpointUrl, isAsync(), getRequestOptions(activity, profile))
				.tokenEndpointExchange(endpointUrl, buildRequestBody(activity, endpointUrl, ufd.getRpAppId(), deviceId, hmac));

        // Sends with isAsync() false and reports the result to apiCallback.
        uafData.getHyprRPA().sendRequest(activity, getClassName(), theCall, apiCallback, isAsync(), getOperation());
    }

	private HyprRPA.HyprRPACallback createCallback(final HyprBaseActivity activity, final String endpointUrl, final HyprUA.HyprUAData uafData, final HyprUA.HyprUACallback callback, final HyprAppProfile profile, final int oobVersion) {
		return new HyprRPA.HyprRPACallback() {

			@Override
			public final void onSuccess(final Object response) {
				// Called before the response is examined, so it runs even when the response is
				// later rejected.
				onResponseReceived(activity);
				
				// A null response fails this check and is reported with the text "null".
				if (response instanceof TokenEndpointExchangeResp) {
					TokenEndpointExchangeResp resp = (TokenEndpointExchangeResp) response;
					log(activity, 16L, new StringBuilder().append(getClassName()).append(" response endpointUrl:").append(endpointUrl).toString(), 2049L, null);

					if (resp.isValid()) {
						// Set the tokenId and token in user profile.
						try {
							// Two separate writes: if setToken throws after setTokenId succeeded,
							// the saved tokenId is left in place and the catch reports failure
							// instead of success.
							profile.setTokenId(activity, resp.getTokenId());
							profile.setToken(activity, resp.getToken());

							callback.onSuccess(activity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
						} catch (HyprException e) {
							final String msg = new StringBuilder().append("getHyprRPACallback onSuccess exception when saving token: ").append(e).toString();
							// Code 114520 and its display string are shared by all three rejection
							// paths below, and the log message says which one occurred.
							failOp(activity, callback, msg, 114520, activity.getString(R.string.hypr_error_display_op_tokenendpointexchange_callback_resp_invalid));
						}
					} else {
						final String msg = new StringBuilder().append("getHyprRPACallback onSuccess TokenEndpointExchangeResp not valid").toString();
						failOp(activity, callback, msg, 114520, activity.getString(R.string.hypr_error_display_op_tokenendpointexchange_callback_resp_invalid));
					}
				} else {
					final String msg = new StringBuilder().append("getHyprRPACallback onSuccess not TokenEndpointExchangeResp instance: ").append(null != response ? response.toString() : null).toString();
					failOp(activity, callback, msg, 114520, activity.getString(R.string.hypr_error_display_op_tokenendpointexchange_callback_resp_invalid));
				}
			}

			@Override
			public final void onFail(Object response, HyprStatusResult status) {

				// Server or network failures go to the base foreground handler with the activity,
				// the OOB version and the raw response.
				handleRequestFail(activity, uafData, callback, profile, status, oobVersion, response);
			}
		};
	}

	/**
	 * Builds the {@link TokenEndpointExchangeReq} body sent to the TokenEndpointExchange URL.
	 * @throws HyprException if rpAppId, deviceId or hmac is empty
	 * @throws JSONException
	 */
	private JsonObject buildRequestBody(final Context context, final String endpointUrl, final String rpAppId, final String deviceId, final String hmac) throws HyprException, JSONException {
		// isEmpty treats null and "" alike, so any absent field stops the request here.
		if (TextUtils.isEmpty(rpAppId) || TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(hmac)) {
			// Only an emptiness flag is logged for hmac, while rpAppId and deviceId are logged in
			// full.
			final String msg = new StringBuilder().append("getJsonObject invalid empty field rpAppId:").append(rpAppId).append(" deviceId:").append(deviceId).append(" isEmpty hmac:").append(TextUtils.isEmpty(hmac)).toString();
			log(context, 1L, msg, 67585L, null);
			// Status 1305 with code 114521 and a CONTACT_SUPPORT action reaches the caller of
			// start(), because this runs while the call is built.
			throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, msg, 114521, context.getString(R.string.hypr_error_display_op_tokenendpointexchange_req_fields_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
		}
		
		// The request model wraps a DeviceKeyHmac, and getGsonObject turns it into the Gson
		// JsonObject passed to tokenEndpointExchange.
		BaseJsonObject jsonObject = new TokenEndpointExchangeReq(new DeviceKeyHmac(rpAppId, deviceId, hmac));
		log(context, 16L, new StringBuilder().append(getClassName()).append(" endpointUrl:").append(endpointUrl).toString(), 2049L, null);
		
		return jsonObject.getGsonObject();
	}
}
