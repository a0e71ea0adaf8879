package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.crypto.HMAC;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedUpdatePushToken;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import org.json.JSONException;

public final class UpdatePushTokenOperation extends BaseOperation {

	/**
	 * Changing this value stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 42;

	private final String logTag;

	public UpdatePushTokenOperation() {
		// The tag is built from the runtime class name, for example
		// "HYPR_CM_UpdatePushTokenOperation".
		logTag = "HYPR_CM_" + getClass().getSimpleName();
	}

	@Override
	protected final void initiateOperation(final HyprBaseActivity activity, final HyprUafOperationData hyprUafOperationData,
			final HyprUserAgentCallback callback) throws HyprException, JSONException {

		final BaseFidoRelyingPartyAdapter relyingParty = getRelyingParty();
		final HyprUafFidoData fidoData = hyprUafOperationData.getFidoData();

		if ((relyingParty != null) && (fidoData != null)) {
			// Get URL that will be hit.
			final String url = fidoData.getBaseDomainUrl(activity) + "/" + fidoData.getApiEndpoints().getUpdatePushTokenEndpoint();

			// Get the current remote device data.
			final HyprRemoteDevice deviceData = hyprUafOperationData.getHyprUserData().getRemoteDeviceDatas().getCurRemoteDevice();
			// Every request field after this point except the device id comes from deviceData, so
			// a missing current device stops the operation before any network call.
			if (deviceData == null) {
				if (App.isShowRelease(activity, 66561L)) {
					Log.e(logTag, "initiateOperation deviceData null");
				}

				throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305,
						"initiateOperation deviceData null", 114303,
						activity.getString(R.string.hypr_error_display_op_init_machine_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
			}

			// Get callback that handles the response.
			final int oobVersion = deviceData.getOobNegotiatedVersion();
			// The callback is built before the request and captures oobVersion, so failure
			// handling sees the same negotiated version that was sent in the request.
			final BaseJsonObjectCallback objCallback = createCallback(activity, hyprUafOperationData, callback, oobVersion);

			// Get data needed for the request.
			final HyprAppProperties hyprAppProperties = new HyprAppProperties(activity);
			final String hmacDeviceKey = deviceData.generateHmacDeviceKey();
			final String newPushTokenValue = hyprUafOperationData.getPushId();
			// The HMAC is computed before the push token is checked for emptiness. An empty push
			// id is only rejected later, in buildInitialRequest.
			final String newPushTokenHmac = computeTokenHmac(hmacDeviceKey, newPushTokenValue);


			// Build the request and any values needed for it.

			App.isShowDebug(activity, 1026L);

			// This is where the inputs are checked. An empty device id, machine id, machine user
			// name, token HMAC or push token throws here, so nothing is sent.
			final JsonObject params = buildInitialRequest(activity, hyprAppProperties.getDeviceId(),
					deviceData.getMachineId(), deviceData.getMachineUserName(), newPushTokenHmac, newPushTokenValue,
					oobVersion);

			// Perform the request
			HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_TO_SERVER,
					16777216L, null, logTag, "Update Push Token To Server", "");
			// The outcome is reported only through objCallback. The REQ_TO_SERVER timestamp is
			// taken just before this call so it pairs with the timestamp taken in the callback.
			relyingParty.sendUpdatePushToken(activity, objCallback, params, url);
		} else {
			if (App.isShowRelease(activity, 66561L)) {
				Log.e(logTag, "initiateOperation relying party or fidoData null");
			}

			// One error covers both null cases, so the status does not show whether the relying
			// party or the FIDO data was missing.
			throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305,
					"initiateOperation relying party or fidoData null", 114300,
					activity.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
		}
	}

	/**
	 * Thin wrapper around HMAC.getTokenHmac, keyed by the device HMAC key.
	 */
	private static String computeTokenHmac(final String hmacDeviceKey, final String newPushTokenValue) {
		final String newPushTokenHmac = HMAC.getTokenHmac(hmacDeviceKey, newPushTokenValue);

		return newPushTokenHmac;
	}

	/**
	 * Creates the callback that handles the update push token response from the server.
	 */
	private BaseJsonObjectCallback createCallback(final HyprBaseActivity activity, final HyprUafOperationData hyprUafOperationData,
			final HyprUserAgentCallback callback, final int oobVersion) {
		return new BaseJsonObjectCallback() {

			@Override
			public final void onSuccess(final BaseJsonObject obj) {

				// Success and failure both record REQ_FROM_SERVER with the same label, so each
				// REQ_TO_SERVER timestamp gets a matching response timestamp.
				HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER,
						16777216L, null, logTag, "Update Push Token Response From Server", "");
				
				// The response body is not read. Reaching onSuccess is enough to complete the
				// operation.
				callback.onSuccess(activity);
			}

			@Override
			public final void onFail(final HyprStatusResult error) {
				HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER,
						16777216L, null, logTag, "Update Push Token Response From Server", "");

				// Hand the failure to the shared operation failure handling.
				final Object[] args = new Object[6];
				args[0] = UpdatePushTokenOperation.this;
				args[1] = activity;
				args[2] = hyprUafOperationData;
				args[3] = callback;
				args[4] = error;
				args[5] = oobVersion;
				// oobVersion is passed twice: once inside the argument array and once as the last
				// argument.
				BaseOperation.invokeDispatched(args, 969019410, -969019407, oobVersion);
			}
		};
	}


	/**
	 * Gets the json object needed for the {@link BaseFidoRelyingPartyAdapter#sendUpdatePushToken update push token} request.
	 * 
	 * @param context
	 *            - The application context used to access resources such as strings.
	 * @param deviceId
	 *            - A unique id that identifies the associated mobile device.
	 * @param machineId
	 *            - A unique id that is used to identify the machine in the request.
	 * @param machineUsername
	 *            - The username used for the machine in the request.
	 * @param newTokenHmac
	 *            - The HMAC of the push token to be saved.
	 * @param newTokenValue
	 *            - The push token to be saved.
	 * @param version
	 *            - The OOB protocol version negotiated with the remote device.
	 * @return A Json object used to makeup the payload for an {@link BaseFidoRelyingPartyAdapter#sendUpdatePushToken update push token} request.
	 * @throws HyprException
	 *             Throws an exception that contains information to display to the client.
	 * @throws JSONException
	 *             Throws an exception if the JSON object cannot be formed.
	 */
	private JsonObject buildInitialRequest(final Context context, final String deviceId,
			final String machineId, final String machineUsername, final String newTokenHmac, final String newTokenValue, final int version)
			throws HyprException, JSONException {

		// Validate the arguments to the builder.
		if (TextUtils.isEmpty(deviceId)) {
			// The checks run in parameter order, and only the first empty field is reported.
			// Unlike initiateOperation, these errors are logged without the release-logging check.
			Log.e(logTag, "getInitialRequest deviceId not populated");
			throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
					1305, "getInitialRequest deviceId not populated",
					114460, context.getString(R.string.hypr_error_display_op_push_token_req_device_id_empty),
					HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
		}

		if (TextUtils.isEmpty(machineId)) {
			Log.e(logTag, "getInitialRequest machineId not populated");
			throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
					1305, "getInitialRequest machineId not populated",
					114461, context.getString(R.string.hypr_error_display_op_push_token_req_machine_id_empty),
					HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
		}

		if (TextUtils.isEmpty(machineUsername)) {
			Log.e(logTag, "getInitialRequest machineUsername not populated");
			throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
					1305, "getInitialRequest machineUsername not populated",
					114462, context.getString(R.string.hypr_error_display_op_push_token_req_machine_username_empty),
					HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
		}

		// The new token hmac should exist in this operation.
		if (TextUtils.isEmpty(newTokenHmac)) {
			Log.e(logTag, "getInitialRequest newTokenHMAC not populated");
			throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
					1305, "getInitialRequest newTokenHMAC not populated",
					114463, context.getString(R.string.hypr_error_display_op_push_token_req_new_token_hmac_empty),
					HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
		}

		// The new token value should exist in this operation.
		if (TextUtils.isEmpty(newTokenValue)) {
			Log.e(logTag, "getInitialRequest newTokenValue not populated");
			throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
					1305, "getInitialRequest newTokenValue not populated",
					114464, context.getString(R.string.hypr_error_display_op_push_token_req_new_token_value_empty),
					HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
		}

		final ServerOobVersionedUpdatePushToken serverVersionedUpdatePushToken = new ServerOobVersionedUpdatePushToken(deviceId, machineId,
				machineUsername, newTokenHmac, newTokenValue);
		// The version is set after construction, so the payload carries the version negotiated
		// with this device.
		serverVersionedUpdatePushToken.setVersion(version);

		final JsonObject jsonObject = serverVersionedUpdatePushToken.getGsonObject();

		return jsonObject;
	}
}
