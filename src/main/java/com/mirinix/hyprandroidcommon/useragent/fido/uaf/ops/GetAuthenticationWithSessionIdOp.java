/*
 * Fetches a pending authentication for one session and device from the server's out-of-band API
 * and turns the reply into either a stored pending payload or a failure result. start builds the
 * endpoint URL, creates the response callback, logs the request and hands the Observable from
 * createOobApi to the relying-party adapter with false as the async flag. On success the callback
 * flattens the JSON message into a string map, then checks whether the referenced machine exists,
 * whether dynamic-link authentication is blocked for its app profile, and whether the payload is
 * complete. Only a complete, unblocked payload is saved with a timestamp, broadcast and reported
 * as success; every other outcome goes through handleFailure.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.app.Activity;
import android.content.Context;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobMessage;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprAppProfileData;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class GetAuthenticationWithSessionIdOp extends BaseForegroundOp {

    private static final long serialVersionUID = 42L;

    /**
     * Device identifier placed into the endpoint URL, either as the deviceId query parameter or as
     * the last path segment.
     */
    private final String deviceId;
    /**
     * Session identifier placed into the endpoint URL, either as the sessionId query parameter or
     * as the path segment before the device id.
     */
    private final String sessionId;
    /**
     * Returned by isSupportTokenHeader; when true, start sends the app profile's token as the
     * bearer token, otherwise an empty string.
     */
    private final boolean supportTokenHeader;

    public GetAuthenticationWithSessionIdOp(
        String deviceId,
        String sessionId,
        boolean supportTokenHeader) {
        this.deviceId = deviceId;
        this.sessionId = sessionId;
        this.supportTokenHeader = supportTokenHeader;
    }

    @Override
    final String getClassName() {
        // The class is final, so this always yields GetAuthenticationWithSessionIdOp, which names
        // the request and prefixes every log message.
        return getClass().getSimpleName();
    }

    @Override
    final String getLogTag() {
        // The resulting tag is HYPR_CM_GetAuthenticationWithSessionIdOp.
        return "HYPR_CM_" + getClassName();
    }

    @Override
    public final Operation getOperation() {
        return Operation.GetAuthenticationWithSessionIdOp;
    }

    @Override
    final boolean isSupportTokenHeader() throws HyprException {
        return supportTokenHeader;
    }

    @Override
    final String getEndpointUrl(
        Context context,
        HyprAppProfile hyprAppProfile) throws HyprException {
        String endpointUrl;
        String baseUrl = hyprAppProfile.getUafFidoData().getBaseDomainUrl(context);
        // The protected variant carries both ids as query parameters, while the other variant
        // appends them as path segments; for sessionId s1 and deviceId d1 the results are
        // base/protectedEndpoint?sessionId=s1&deviceId=d1 and base/endpoint/s1/d1.
        if (hyprAppProfile.isQRAuthProtectedEnabled(context)) {
            endpointUrl = baseUrl
                          + "/" + hyprAppProfile.getUafFidoData().getApiEndpoints().getOobVersionedDeviceGetAuthWithSessionIdProtectedEndpoint()
                          + "?sessionId=" + sessionId
                          + "&deviceId=" + deviceId;
        }
        else {
            endpointUrl = baseUrl
                          + "/" + hyprAppProfile.getUafFidoData().getApiEndpoints().getOobVersionedDeviceGetAuthWithSessionIdEndpoint()
                          + "/" + sessionId
                          + "/" + deviceId;
        }
        return endpointUrl;
    }

    @Override
    public final void start(
        HyprBaseActivity hyprBaseActivity,
        HyprUA.HyprUAData hyprUAData,
        HyprUA.HyprUACallback hyprUACallback,
        HyprAppProfile hyprAppProfile) throws HyprException, JSONException {
        // The OOB version is read once and passed to both the callback and the API factory, so the
        // request and its failure handling use the same version.
        final int oobVersion = hyprAppProfile.getOobVersionFromOobSetup(hyprBaseActivity);
        final String endpointUrl = getEndpointUrl(hyprBaseActivity, hyprAppProfile);

        // The callback is built before the request is sent so it can capture the endpoint URL for
        // response logging and the version for handleFailure.
        HyprRPA.HyprRPACallback callbackToUse = createCallback(
            hyprBaseActivity,
            endpointUrl,
            hyprUAData,
            hyprUACallback,
            hyprAppProfile,
            oobVersion
        );

        // The request carries no body, so the log line records the payload as NULL.
        logEvent(
            hyprBaseActivity,
            16L,
            getClassName() + " request endpointUrl:" + endpointUrl + " - payload: NULL",
            2049L,
            null
        );

        HyprUafFidoData hyprUafFidoData = hyprAppProfile.getUafFidoData();
        String className = getClassName();
        boolean isAsync = isAsync();
        // Without token header support the factory gets an empty string rather than the profile
        // token.
        String bearerToken = isSupportTokenHeader() ? hyprAppProfile.getToken() : "";
        // The endpoint URL goes both to the factory, together with the logging name and async
        // flag, and to getAuthenticationWithSessionId, which yields the Observable of
        // ServerOobMessage.
        Observable<ServerOobMessage> observable = createOobApi(
            hyprBaseActivity,
            hyprUAData,
            hyprUafFidoData,
            oobVersion,
            className,
            endpointUrl,
            isAsync,
            bearerToken
        ).getAuthenticationWithSessionId(endpointUrl);

        // The adapter receives the Observable together with the callback, whose onSuccess gets the
        // response object and whose onFail gets a status result.
        hyprUAData.getHyprRPA().sendRequest(
            hyprBaseActivity,
            getClassName(),
            observable,
            callbackToUse,
            isAsync(),
            getOperation()
        );
    }

    private HyprRPA.HyprRPACallback createCallback(
        HyprBaseActivity hyprBaseActivity,
        String endpointUrl,
        HyprUA.HyprUAData hyprUAData,
        HyprUA.HyprUACallback hyprUACallback,
        HyprAppProfile hyprAppProfile,
        int oobVersion) {

        return new HyprRPA.HyprRPACallback() {
            @Override
            public final void onSuccess(Object object) {
                // Hands this op and the activity to the base operation before the response is examined
                BaseOp.dispatch(
                    new Object[]{GetAuthenticationWithSessionIdOp.this, hyprBaseActivity},
                    38612462,
                    -38612460,
                    System.identityHashCode(GetAuthenticationWithSessionIdOp.this)
                );
                try {
                    // All three flags start false, so if the response is not a ServerOobMessage
                    // none of the checks run and the outcome is reported as a missing device.
                    boolean fetchedAndBroadcastedPayload = false;
                    boolean deviceExists = false;
                    boolean dynamicLinkSupportDisabled = false;

                    if (object instanceof ServerOobMessage) {
                        ServerOobMessage serverOobMessage = (ServerOobMessage) object;
                        logEvent(
                            hyprBaseActivity,
                            16L,
                            getClassName() + " response endpointUrl:" + endpointUrl + " - payload: " + serverOobMessage.getJsonObjectStringNoEx(),
                            2049L,
                            null
                        );
                        String responseJsonString = serverOobMessage.getMessage();

                        // Every top-level key of the message JSON is copied into a flat string
                        // map, the form the push payload helper checks and stores; a message that
                        // is not valid JSON throws JSONException and lands in the catch block with
                        // display code 114510.
                        Map<String, String> parameterMap = new HashMap<>();

                        JSONObject jsonObject = new JSONObject(responseJsonString);
                        Iterator keys = jsonObject.keys();
                        while (keys.hasNext()) {
                            String key = (String) keys.next();
                            parameterMap.put(key, jsonObject.getString(key));
                        }

                        deviceExists = isValidMachine(
                            hyprBaseActivity,
                            parameterMap
                        );

                        // Both the machine check and the dynamic-link check run on every parsed
                        // response, so the failure branch below can tell which one failed.
                        dynamicLinkSupportDisabled = isDynamicLinkBlocked(
                            hyprBaseActivity,
                            parameterMap
                        );

                        // When dynamic links are blocked, payload validity is never checked, so
                        // fetchedAndBroadcastedPayload stays false.
                        if (!dynamicLinkSupportDisabled) {
                            boolean isValidHyprPayloadAvailable = hasValidPushPayload(
                                hyprBaseActivity,
                                parameterMap
                            );

                            if (isValidHyprPayloadAvailable) {
                                fetchedAndBroadcastedPayload = true;

                                // Storing happens before the broadcast is queued; the broadcast
                                // runs on an executor and may be sent after the success callback
                                // below has already returned.
                                getPushPayloadHelper(hyprBaseActivity)
                                    .setPendingAuthenticationDataWithTimestamp(
                                        hyprBaseActivity,
                                        parameterMap
                                    );

                                broadcastPendingPayload(
                                    hyprBaseActivity,
                                    responseJsonString
                                );

                                hyprUACallback.onSuccess(
                                    hyprBaseActivity,
                                    new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT
                                    )
                                );
                            }
                        }
                    }
                    if (!fetchedAndBroadcastedPayload) {
                        int displayCode;
                        String message;
                        String displayMessage;
                        // Failures are ranked: a missing machine wins over a blocked dynamic link,
                        // which wins over an incomplete payload. For example, an existing machine
                        // with blocking off but an incomplete payload gives display code 114511.
                        if (!deviceExists) {
                            displayCode = 114531;
                            message = "getHyprRPACallback onSuccess machine in payload does not exist";
                            displayMessage = hyprBaseActivity.getString(R.string.hypr_error_display_op_auth_with_session_id_device_not_found);
                        } else
                        if (dynamicLinkSupportDisabled) {
                            displayCode = 114533;
                            message = "getHyprRPACallback onSuccess cancelled because deep link feature disabled";
                            displayMessage = hyprBaseActivity.getString(R.string.hypr_error_display_op_auth_with_session_id_deep_link_disabled);
                        } else {
                            displayCode = 114511;
                            message = "getHyprRPACallback onSuccess valid payload not available: " + object;
                            displayMessage = hyprBaseActivity.getString(R.string.hypr_error_display_op_pending_auth_check_payload_invalid);
                        }
                        logEvent(
                            hyprBaseActivity,
                            1L,
                            message,
                            67585L,
                            null
                        );

                        // All three failures share status code 1115 and the CONTACT_SUPPORT
                        // action; only the message, display code and display string differ.
                        HyprStatusResult hyprStatusResult = new HyprStatusResult(
                            HyprStatusResult.StatusType.HYPR_USER_AGENT,
                            1115,
                            message,
                            displayCode,
                            displayMessage,
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT
                        );

                        handleFailure(
                            hyprBaseActivity,
                            hyprUAData,
                            hyprUACallback,
                            hyprAppProfile,
                            hyprStatusResult,
                            oobVersion,
                            object
                        );
                    }
                }
                catch (Exception e) {
                    // Any exception thrown while parsing or checking, including a HyprException
                    // from isDynamicLinkBlocked, becomes a failure result here instead of
                    // propagating to the adapter.
                    String message = "getBaseJsonObjectCallback onSuccess exception: " + e;
                    logEvent(
                        hyprBaseActivity,
                        1L,
                        message,
                        67585L,
                        e
                    );
                    HyprStatusResult hyprStatusResult = new HyprStatusResult(
                        HyprStatusResult.StatusType.HYPR_USER_AGENT,
                        1115,
                        message,
                        114510,
                        hyprBaseActivity.getString(R.string.hypr_error_display_op_pending_auth_check_json_exception),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT

                    );
                    handleFailure(
                        hyprBaseActivity,
                        hyprUAData,
                        hyprUACallback,
                        hyprAppProfile,
                        hyprStatusResult,
                        oobVersion,
                        object
                    );
                }
            }

            @Override
            public final void onFail(Object object, HyprStatusResult hyprStatusResult) {
                // Only this display code is replaced, with a session-specific result that points
                // to the auth-expired string and offers TRY_AGAIN instead of the adapter's result.
                if (hyprStatusResult.getDisplayCode() == 1202045) {
                    hyprStatusResult = new HyprStatusResult(
                        HyprStatusResult.StatusType.HYPR_USER_AGENT,
                        1115,
                        "onFail No authentication payload with the provided sessionId was found",
                        114532,
                        hyprBaseActivity.getString(R.string.hypr_error_display_op_auth_with_session_id_auth_expired),
                        HyprStatusResult.ResolveAction.TRY_AGAIN
                    );
                }

                // Every other failure reaches handleFailure with the adapter's result unchanged.
                handleFailure(
                    hyprBaseActivity,
                    hyprUAData,
                    hyprUACallback,
                    hyprAppProfile,
                    hyprStatusResult,
                    oobVersion,
                    object
                );
            }
        };
    }

    final void broadcastPendingPayload(Context context, String responseJsonString) {
        // The broadcast is sent on the shared executor, so the calling thread is not blocked and
        // this method may return before the receiver is notified.
        com.mirinix.hyprandroidcommon.App.getExecutorService().execute(() -> {
            getBroadcastProvider(context)
                .getHyprPushPayloadRetrievedBroadcastReceiver()
                .sendBroadcast(context, responseJsonString);
        });
    }

    /**
     * Checks that the machine referenced in the payload is valid
     */
    static boolean isValidMachine(
        Activity hyprBaseActivity,
        Map<String, String> parameterMap) {
        return getPushPayloadHelper(hyprBaseActivity).isValidMachineFromPayload(hyprBaseActivity, parameterMap);
    }

    /**
     * Verify a payload contains all of the HYPR information we need to perform an auth
     */
    static boolean hasValidPushPayload(
        Activity hyprBaseActivity,
        Map<String, String> parameterMap) {
        return getPushPayloadHelper(hyprBaseActivity).isValidHyprPushPayloadAvailable(hyprBaseActivity, parameterMap);
    }

    static boolean isDynamicLinkBlocked(
        Activity hyprBaseActivity,
        Map<String, String> parameterMap) throws HyprException {
        // Resolves the machine named in the payload; without one there is no app profile to read
        // the feature from, so the link is treated as not blocked.
        HyprMachineProfileData hyprMachineProfileData = getPushPayloadHelper(hyprBaseActivity).getMachineFromPayload(
            hyprBaseActivity,
            parameterMap
        );
        if (hyprMachineProfileData == null) {
            return false;
        }
        HyprAppProfileData hyprAppProfileData = getDataAdapter().getAppProfileByMachineProfileDbId(
            hyprBaseActivity,
            hyprMachineProfileData.getDbId()
        );
        // The feature flag is read from the app profile that owns the machine, with false as the
        // last argument to isFeatureEnabled.
        return getDataAdapter().isFeatureEnabled(
            hyprBaseActivity,
            hyprAppProfileData.getDbId(),
            HyprFeatureData.HyprFeatureName.BLOCK_DYNAMIC_LINK_AUTH_MOBILE,
            false
        );
    }

    @Override
    final boolean isAsync() {
        // Returning false makes start pass false as the async flag to both createOobApi and
        // sendRequest.
        return false;
    }
}
