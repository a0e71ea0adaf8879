/*
 * Exchanges an HMAC for an access token in the background: it posts the profile's rpAppId, this
 * device's API id and the HMAC to the token endpoint exchange URL, and stores the returned tokenId
 * and token in the profile. start() works out the OOB version, the URL and the response callback,
 * then builds the REST call and hands it to the profile data's HyprRPA. The request body is built
 * while the call is created, so empty fields throw from start() and nothing is sent. The result
 * reaches the HyprUABackgroundCallback either as onSuccess or through the base class's background
 * failure helpers.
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
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import org.json.JSONException;

final public class TokenEndpointExchangeBackgroundOp extends BaseBackgroundOp
{
	private static final long serialVersionUID = 42L;
	
	/**
	 * Fixed at construction and sent unchanged in the request body; a null or empty value makes
	 * buildRequestBody throw before any request is sent.
	 */
	private final String hmac;
	
	@Override
	public final Operation getOperation() {
		return Operation.TokenEndpointExchangeBackgroundOp;
	}
	
	@Override
	final boolean isSupportTokenHeader() {
		return false;
	}
	
	@Override
	final boolean isAsync() {
		return true;
	}
	
	@Override
	final String getClassName() {
		return getClass().getSimpleName();
	}
	
	@Override
	final String getLogTag() {
		return new StringBuilder().append("HYPR_CM_").append(getClassName()).toString();
	}
	
	@Override
	final String getEndpointUrl(final Context context, final HyprAppProfile profile) throws HyprException {
		HyprUafFidoData ufd = profile.getUafFidoData();
		String baseHost = ufd.getBaseDomainUrl(context);
		return new StringBuilder().append(baseHost).append("/").append(ufd.getApiEndpoints().getTokenEndpointExchangeEndpoint()).toString();
		
	}
	
	public TokenEndpointExchangeBackgroundOp(final String hmac)
	{
		this.hmac = hmac;
	}

	@Override
	public final void start(final Context context, final HyprUA.HyprUAData uafData, final HyprUA.HyprUABackgroundCallback callback, final HyprAppProfile profile) throws HyprException, JSONException {

		// Read once so the REST client and the callback's failure handler both use the same OOB
		// version.
		int oobVersion = profile.getOobVersionFromOobSetup(context);
		final HyprUafFidoData ufd = profile.getUafFidoData();
		final String endpointUrl = getEndpointUrl(context, profile);

		final HyprRPA.HyprRPACallback apiCallback = createCallback(context, endpointUrl, uafData, callback, profile, oobVersion);

		final String deviceId = getApiDeviceId(context);
		
		// The REST client is created before the request body is built
		final Observable<TokenEndpointExchangeResp> theCall = getRestApi(context, uafData, ufd, oobVersion, getClassName(), endpointUrl, isAsync(), getRequestOptions(context, profile))
				.tokenEndpointExchange(endpointUrl, buildRequestBody(context, endpointUrl, ufd.getRpAppId(), deviceId, hmac));
		
        // The operation and the async flag go to the RPA with the call, and the response is
        // delivered to apiCallback.
        uafData.getHyprRPA().sendRequest(context, getClassName(), theCall, apiCallback, isAsync(), getOperation());
	}
	
	/**
	 * Saves the token and tokenId of a valid response to the profile, then calls onSuccess.
	 */
	private HyprRPA.HyprRPACallback createCallback(final Context context, final String endpointUrl, final HyprUA.HyprUAData uafData, final HyprUA.HyprUABackgroundCallback callback, final HyprAppProfile profile, final int oobVersion) {
		return new HyprRPA.HyprRPACallback() {
			
			@Override
			public final void onSuccess(final Object response) {
				// This runs before any check of the response, so the base class is told a response
				// arrived even when the response is then rejected.
				onResponseReceived(context);
				
				// instanceof is false for null, so a null response takes the else branch and is
				// logged as "null".
				if (response instanceof TokenEndpointExchangeResp) {
					TokenEndpointExchangeResp resp = (TokenEndpointExchangeResp) response;
					log(context, 16L, new StringBuilder().append(getClassName()).append(" response endpointUrl:").append(endpointUrl).toString(), 2049L, null);
					
					if (resp.isValid()) {
						// Set the tokenId and token in user profile.
						try {
							// tokenId is saved before token. If either setter throws, the catch
							// reports the failure and onSuccess is not called, and nothing here
							// undoes a tokenId that was already saved.
							profile.setTokenId(context, resp.getTokenId());
							profile.setToken(context, resp.getToken());

							callback.onSuccess(context, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
						} catch (HyprException e) {
							final String msg = new StringBuilder().append("getHyprRPACallback onSuccess exception when saving token: ").append(e).toString();
							// All three rejection paths use code 114520 and the same display
							// string, and only the log message tells them apart.
							failBackgroundOp(context, callback, msg, 114520, context.getString(R.string.hypr_error_display_op_tokenendpointexchange_callback_resp_invalid));
						}
					} else {
						final String msg = new StringBuilder().append("getHyprRPACallback onSuccess TokenEndpointExchangeResp not valid").toString();
						failBackgroundOp(context, callback, msg, 114520, context.getString(R.string.hypr_error_display_op_tokenendpointexchange_callback_resp_invalid));	
					}
				} else {
					final String msg = new StringBuilder().append("getHyprRPACallback onSuccess not TokenEndpointExchangeResp instance: ").append(null != response ? response.toString() : null).toString();
					failBackgroundOp(context, callback, msg, 114520, context.getString(R.string.hypr_error_display_op_tokenendpointexchange_callback_resp_invalid));
				}
			}

			@Override
			public final void onFail(Object response, HyprStatusResult status) {
				
				// Transport and server failures go to the shared background handler, along with
				// the OOB version and the raw response.
				handleBackgroundRequestFail(context, uafData, callback, profile, status, oobVersion, response);
			}
		};
	}
	
	/**
	 * build the request for the server
	 */
	private JsonObject buildRequestBody(final Context context, final String endpointUrl, final String rpAppId, final String deviceId, final String hmac) throws HyprException, JSONException {
		// TextUtils.isEmpty is true for both null and "", so a missing value and a blank value are
		// rejected alike.
		if (TextUtils.isEmpty(rpAppId) || TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(hmac)) {
			// The message holds the rpAppId and deviceId values but only whether hmac is empty, so
			// the HMAC itself is never logged.
			final String msg = new StringBuilder().append("getJsonObject invalid empty field rpAppId:").append(rpAppId).append(" deviceId:").append(deviceId).append(" isEmpty hmac:").append(TextUtils.isEmpty(hmac)).toString();
			log(context, 1L, msg, 67585L, null);
			// Status 1305 with code 114521 and CONTACT_SUPPORT, thrown out of start() through the
			// body built for the call.
			throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, msg, 114521, context.getString(R.string.hypr_error_display_op_tokenendpointexchange_req_fields_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
		}
		
		// The three values are nested as a DeviceKeyHmac inside the request model, and
		// getGsonObject turns that into the JsonObject the REST call takes.
		BaseJsonObject jsonObject = new TokenEndpointExchangeReq(new DeviceKeyHmac(rpAppId, deviceId, hmac));
		log(context, 16L, new StringBuilder().append(getClassName()).append(" endpointUrl:").append(endpointUrl).toString(), 2049L, null);
		
		return jsonObject.getGsonObject();
	}
}
