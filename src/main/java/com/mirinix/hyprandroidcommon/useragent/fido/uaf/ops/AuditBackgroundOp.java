package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuditAdditionalDetails;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerBaseResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerVersionedAuditEventV4;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONException;

/**
 * Encapsulates an audit operation sent to the server.
 */
public final class AuditBackgroundOp extends BaseBackgroundOp {

    private static final long serialVersionUID = 42L;

    // List of events to audit.
    private final List<HyprEvent> events;

    // Boolean value that determines whether this Audit will be sent to the audit or standard endpoint.
    //
    // This op should attempt to be sent to the audit endpoint first, but we only want to do that if it wasn't executed yet and
    //   in the event it fails, we want to default to use the standard endpoint.
    // This field is to keep track if we attempted to go to the audit endpoint so that we can know not to try again.
    private boolean useAuditEndpoint;

    // Boolean value that determines if this operation was executed.
    // Since it can only be performed once, we want to ensure we do not perform it again.
    private boolean executed;

    /**
     * Constructor
     *
     * @param events - list of event objects to audit
     */
    public AuditBackgroundOp(List<HyprEvent> events) {
        // The list is kept as given, not copied, so later changes by the caller show up when
        // buildEvents runs. A null list fails there with a NullPointerException. An empty list
        // still sends a request with an empty array.
        this.events = events;
        useAuditEndpoint = false;
        executed = false;
    }

    /**
     * Getter: referenced in onFail()
     *
     * Determines whether this op will be sent to the audit or standard endpoint.
     *
     * @return - true - will be sent to the audit endpoint
     *         - false - will be sent to the standard endpoint
     */
    final boolean usesAuditEndpoint() {
        return useAuditEndpoint;
    }

    /**
     * Setter: referenced in getEndpointUrl()
     *
     * @param value - value to set for 'useAuditEndpoint'
     */
    private void setUsesAuditEndpoint(boolean value) {
        useAuditEndpoint = value;
    }

    /**
     * Getter: referenced getEndpointUrl()
     *
     * @return - true - this op has already been executed
     *         - false - this op has NOT already been executed
     */
    private boolean isExecuted() {
        return executed;
    }

    /**
     * Setter: referenced in onFail()
     *
     * Sets the value of 'executed' to true.
     */
    final void markExecuted() {
        executed = true;
    }

    /**
     * Getter: referenced in start()
     *
     * @return enum Operation representing this operation
     */
    @Override
    public final Operation getOperation() {
        return Operation.AuditBackgroundOp;
    }

    /**
     * Getter: referenced in start()
     *
     * @return class name
     */
    @Override
    final String getClassName() {
        return AuditBackgroundOp.class.getSimpleName();
    }

    /**
     * Getter: referenced in start()
     *
     * @return true
     */
    @Override final boolean isAsync() {
        return true;
    }

    /**
     * Logs a notice about the token header and returns an empty string.
     *
     * @param context - calling context for this method
     *
     * @return string (empty in this operation)
     */
    @Override
    final String onTokenHeaderMissing(Context context) {
        getExecutorService(context, 1L, "isTokenHeader has ENDPOINT_API_SECURITY_TOKEN_DEVICE feature on, but token or tokenId empty.", 67585L, null);
        return "";
    }

    /**
     * Getter: Grabs the endpoint url for the audit operation.
     * This is called first in start()
     *
     * @param context - calling context for this method
     * @param appProfile - app profile to grab end point information from
     *
     * @return endpoint url for the audit operation
     */
    @Override
    final String getEndpointUrl(Context context, HyprAppProfile appProfile) throws HyprException {
        HyprUafFidoData fidoData = appProfile.getUafFidoData();
        String baseUrl = fidoData.getBaseDomainUrl(context);
        // Reset on every call so that a repeat after markExecuted() does not keep the true value
        // from the earlier attempt. onFail relies on this to send the failure onward instead of
        // retrying again.
        setUsesAuditEndpoint(false);

        // The audit endpoint is only tried once and only when a token is available.
        if (isSupportTokenHeader() && !isExecuted()) {
            String token = getExecutorService(context, appProfile);
            if (!TextUtils.isEmpty(token)) {
                setUsesAuditEndpoint(true);
                // Base and endpoint path are joined with a single slash, so neither value should
                // carry its own.
                return baseUrl + "/" + fidoData.getApiEndpoints().getDeviceApiAuditEndpoint();
            }
        }
        // This is the fallback whenever the audit branch is skipped, including every call after
        // markExecuted().
        return baseUrl + "/" + fidoData.getApiEndpoints().getVersionedAuditEndpoint();
    }

    /**
     * Starts the Android UAF Audit Op to send the pending Audit events
     *
     * @param context - calling context for this method
     * @param uaData
     * @param uaCallback - UserAgent callback object
     * @param appProfile - HyprAppProfile to send the events with
     */
    @Override
    public final void start(Context context, HyprUA.HyprUAData uaData, HyprUA.HyprUABackgroundCallback uaCallback, HyprAppProfile appProfile)
            throws HyprException, JSONException {
        // getEndpointUrl runs before the callback is built, so useAuditEndpoint already reflects
        // this attempt's endpoint when onFail reads it.
        final int version = appProfile.getOobVersionFromOobSetup(context);
        final HyprUafFidoData uafFidoData = appProfile.getUafFidoData();
        final String endpointUrl = getEndpointUrl(context, appProfile);
        HyprRPA.HyprRPACallback hyprRPACallback = createCallback(context, endpointUrl, uaData, uaCallback, appProfile, version);

        Observable<ServerBaseResponse> observable =
                isShowDebug(context, uaData, uafFidoData, version, getClassName(), endpointUrl, isAsync(), getExecutorService(context, appProfile))
                        .audit(endpointUrl, buildEvents(context, endpointUrl, events, version));
        uaData.getHyprRPA().sendRequest(context, getClassName(), observable, hyprRPACallback, isAsync(), getOperation());
    }

    /**
     * Builds the callback that reports the result of the request to the UserAgent callback.
     *
     * References:
     * - start
     *
     * @param context - calling context for this method
     * @param endpointUrl - Url the request is sent to
     * @param uaData
     * @param uaCallback - UserAgent callback object
     * @param appProfile - HyprAppProfile used for the request
     * @param version
     */
    private HyprRPA.HyprRPACallback createCallback(final Context context, final String endpointUrl, final HyprUA.HyprUAData uaData, final HyprUA.HyprUABackgroundCallback uaCallback,
                                           final HyprAppProfile appProfile, final int version) {
        return new HyprRPA.HyprRPACallback() {

            /**
             * This operation sends the standard ServerBaseResponse, so no need to parse and grab oob version
             *
             * @param payload
             */
            @Override
            public final void onSuccess(Object payload) {
                // The payload is not read; the callback gets a fixed HYPR_USER_AGENT status.
                BaseOp.isShowRelease(new Object[]{AuditBackgroundOp.this, context}, 38612462, -38612460, System.identityHashCode(AuditBackgroundOp.this));
                getExecutorService(context, 16L, getClassName() + " response endpointUrl:" + endpointUrl + " - payload: NULL", 2049L, null);
                uaCallback.onSuccess(context, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
            }

            /**
             * If the audit endpoint was used and the error allows it, the op is marked as executed and
             *   performed again so that it goes to the standard endpoint.
             * Otherwise the failure is passed on to the shared failure handling.
             *
             * @param code - code
             * @param jsonError - Error to return back to rendering view if app is unable to handle the error
             */
            @Override
            public final void onFail(Object code, HyprStatusResult jsonError) {
                // Without the audit endpoint there is nothing to fall back to, so the failure goes
                // straight on. This is also the path for a failed retry, which keeps the fallback
                // to one extra attempt.
                if (!usesAuditEndpoint() || !isShowRelease(jsonError)) {
                    App(
                            new Object[]{AuditBackgroundOp.this, context, uaData, uaCallback, appProfile, jsonError, version, code},
                            -501930584,
                            501930584,
                            version);

                    return;
                }

                // This must come before performOp. getEndpointUrl only picks the audit endpoint
                // while isExecuted() is false, so setting it afterwards would send the retry to
                // the audit endpoint again.
                AuditBackgroundOp.this.markExecuted();

                // Try sending the audit to the standard endpoint.
                AuditBackgroundOp.this.performOp(context, uaData, uaCallback, appProfile);
            }
        };
    }

    /**
     * Builds JSON Array Events for the given events list.
     *
     * @param context - calling context
     * @param endpointUrl - Url to the audit endpoint
     * @param events - list of events
     * @param version protocol version.
     *
     * @return Returns JSONArray with all events
     */
    private JsonArray buildEvents(Context context, String endpointUrl, List<HyprEvent> events, int version) throws HyprException, JSONException {
        JsonArray eventsJsonArray = new JsonArray();
        // Events are written in list order. Each one is logged before it is added, so the log
        // shows every entry of a request that fails later.
        for (HyprEvent event : events) {
            String eventType = event.getHyprEventType().name();
            long eventTime = event.getEventTimeInUTC();
            String deviceId = event.getDeviceId();
            String rpAppId = event.getRpAppId();
            String machineId = event.getMachineId();
            String machineUserName = event.getMachineUserName();
            String sessionId = event.getSessionId();
            String fidoUsername = event.getFidoUser();
            String message = event.getMessage();
            boolean boolValue = event.isSuccessful();
            String errorCode = event.getErrorCode();
            // Additional details are built with the calling context, so they depend on that
            // context at send time.
            AuditAdditionalDetails additionalDetails = event.getAuditAdditionalDetails(context);
            ServerVersionedAuditEventV4 auditEvent = new ServerVersionedAuditEventV4(eventType, eventTime, deviceId, rpAppId, machineId, machineUserName,
                    sessionId, fidoUsername, message, boolValue, errorCode, additionalDetails, event.getTraceId());
            // The version from the app profile is set on each event separately; it is the same
            // value start() passes to the callback.
            auditEvent.setVersion(version);
            getExecutorService(context, 16L, getClassName() + " request ArrayEntry endpointUrl:" + endpointUrl + " - ArrayEntry payload: " + auditEvent.getJsonObjectStringNoEx(), 2049L, null);
            eventsJsonArray.add(auditEvent.getGsonObject());
        }
        return eventsJsonArray;
    }

    /**
     * @return true
     */
    @Override
    final boolean isSupportTokenHeader() {
        return true;
    }

    /**
     * @return log tag for this operation
     */
    @Override
    final String getLogTag() {
        // For example, this gives "HYPR_CM_AuditBackgroundOp".
        return "HYPR_CM_" + getClassName();
    }
}
