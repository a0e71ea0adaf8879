/*
 * Sends a list of audit events to the server and reports the outcome through the user-agent
 * callback. start resolves the endpoint URL, builds a callback, turns the events into a JSON array
 * and hands the Retrofit audit request to the relying-party adapter. Endpoint choice and retry
 * share two instance flags. getEndpointUrl sets debugMode when it picks the device-API audit
 * endpoint. A token error on that endpoint makes onFail set showDebug and call performOp again, so
 * any later getEndpointUrl call skips the device-API endpoint. getEndpointUrl must run before the
 * request is sent so that debugMode matches the URL in use.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuditAdditionalDetails;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerBaseResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerVersionedAuditEventV4;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONException;

/**
 * Hypr Audit Operation
 */
public final class AuditOp extends BaseForegroundOp {

    private static int counterA = 1;
    private static int counterB = 0;

    private static final long serialVersionUID = 42L;
    /**
     * Events to audit, fixed at construction; start serialises them in list order through
     * buildAuditArray.
     */
    private final List<HyprEvent> events;

    /**
     * Keeps the list reference as given; a null list fails later, when buildAuditArray's for-each
     * loop iterates it.
     */
    public AuditOp(List<HyprEvent> events) {
        this.events = events;
    }

    /**
     * Written by getEndpointUrl: true when the device-API audit endpoint was chosen, false for the
     * versioned audit endpoint; onFail reads it to decide whether a token error is retried.
     */
    private boolean debugMode;

    /**
     * Only enableShowDebug writes this, and only to true, so once set it stays set for this op and
     * getEndpointUrl no longer picks the device-API endpoint.
     */
    private boolean showDebug;

    final boolean isDebugMode() {
        this.counterA = (this.counterB + 77) % 128;
        boolean z = this.debugMode;
        this.counterB = (this.counterA + 105) % 128;
        return z;
    }

    private void setDebugMode(boolean z) {
        this.counterA = (this.counterB + 115) % 128;
        this.debugMode = z;
        int i = this.counterB + 13;
        this.counterA = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    private boolean isShowDebug() {
        this.counterA = (this.counterB + 47) % 128;
        boolean z = this.showDebug;
        int i = this.counterB + 117;
        this.counterA = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return z;
    }

    @Override
    final boolean isAsync() {
        int i = this.counterB + 93;
        this.counterA = i % 128;
        return i % 2 == 0;
    }

    /**
     * Returns true, so getEndpointUrl considers the device-API endpoint whenever a device token
     * exists.
     */
    @Override
    final boolean isSupportTokenHeader() {
        this.counterB = (this.counterA + 115) % 128;
        this.counterA = (this.counterB + 93) % 128;
        return true;
    }

    /**
     * Marks that the device-API endpoint must be skipped; onFail calls it before rerunning the
     * operation after a token error.
     */
    final void enableShowDebug() {
        this.counterA = (this.counterB + 47) % 128;
        this.showDebug = true;
        int i = this.counterB + 41;
        this.counterA = i % 128;
        if (i % 2 == 0) {
            int j = 4 / 0;
        }
    }

    /**
     * Logs that the device-token feature is on but the token or its id is empty, then returns an
     * empty string.
     */
    @Override
    final String onTokenHeaderMissing(Context context) {
        counterA = (counterB + 67) % 128;
        log(context, 1L, "isTokenHeader has ENDPOINT_API_SECURITY_TOKEN_DEVICE feature on, but token or tokenId empty.", 67585L, null);
        counterB = (counterA + 29) % 128;
        return "";
    }

    @Override
    public final Operation getOperation() {
        int i = counterA + 69;
        counterB = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        Operation operation = Operation.AuditOp;
        counterB = (counterA + 65) % 128;
        return operation;
    }

    /**
     * Prefixes the runtime simple class name, giving HYPR_CM_AuditOp.
     */
    @Override
    final String getLogTag() {
        StringBuilder sb = new StringBuilder();
        sb.append("HYPR_CM_");
        sb.append(getClassName());
        String logTag = sb.toString();
        int i = counterA + 9;
        counterB = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return logTag;
    }

    /**
     * Picks the device-API audit endpoint only when token headers are supported, showDebug is
     * still false and getDeviceToken is non-empty; every other case falls through to the versioned
     * audit endpoint. Both are joined to the base domain with one slash, so base B and path P give
     * B/P.
     */
    @Override
    final String getEndpointUrl(Context context, HyprAppProfile hyprAppProfile) throws HyprException {
        HyprUafFidoData uafFidoData = hyprAppProfile.getUafFidoData();
        String baseDomainUrl = uafFidoData.getBaseDomainUrl(context);
        if (isSupportTokenHeader()) {
            int i = counterA + 93;
            counterB = i % 128;
            if (i % 2 != 0) {
                isShowDebug();
                throw null;
            }
            if (!isShowDebug()) {
                counterA = (counterB + 89) % 128;
                // TextUtils.isEmpty treats null and "" alike, so a missing token sends the request
                // to the versioned endpoint.
                if (!TextUtils.isEmpty(getDeviceToken(context, hyprAppProfile))) {
                    setDebugMode(true);
                    StringBuilder sb = new StringBuilder();
                    sb.append(baseDomainUrl);
                    sb.append("/");
                    sb.append(uafFidoData.getApiEndpoints().getDeviceApiAuditEndpoint());
                    return sb.toString();
                }
            }
        }
        // Cleared here so that a retry after a token error does not see a stale true left by the
        // earlier device-API attempt.
        setDebugMode(false);
        StringBuilder sb2 = new StringBuilder();
        sb2.append(baseDomainUrl);
        sb2.append("/");
        sb2.append(uafFidoData.getApiEndpoints().getVersionedAuditEndpoint());
        String endpointUrl = sb2.toString();
        counterB = (counterA + 85) % 128;
        return endpointUrl;
    }

    /**
     * Start audit operation
     */
    @Override
    public final void start(HyprBaseActivity hyprBaseActivity, HyprUA.HyprUAData hyprUADataGet, HyprUA.HyprUACallback hyprUACallback, HyprAppProfile hyprAppProfile) throws HyprException, JSONException {
        counterA = (counterB + 89) % 128;
        // The OOB version read here goes into the callback, the Retrofit endpoint set-up and every
        // audit entry, so all parts of one request use the same value.
        int oobVersionFromOobSetup = hyprAppProfile.getOobVersionFromOobSetup(hyprBaseActivity);
        HyprUafFidoData uafFidoData = hyprAppProfile.getUafFidoData();
        // Resolved before the callback and request are built, because getEndpointUrl sets
        // debugMode, which onFail later reads.
        String endpointUrl = getEndpointUrl(hyprBaseActivity, hyprAppProfile);
        HyprRPA.HyprRPACallback buildCallback = buildCallback(hyprBaseActivity, endpointUrl, hyprUADataGet, hyprUACallback, hyprAppProfile, oobVersionFromOobSetup);
        // getDeviceToken is called again here, separately from its call inside getEndpointUrl; the
        // events array is built now, before sending.
        Observable<ServerBaseResponse> audit = getRetrofitEndpoints(hyprBaseActivity, hyprUADataGet, uafFidoData, oobVersionFromOobSetup, getClassName(), endpointUrl, isAsync(), getDeviceToken(hyprBaseActivity, hyprAppProfile)).audit(endpointUrl, buildAuditArray(hyprBaseActivity, endpointUrl, this.events, oobVersionFromOobSetup));
        hyprUADataGet.getHyprRPA().sendRequest(hyprBaseActivity, getClassName(), audit, buildCallback, isAsync(), getOperation());
        counterA = (counterB + 5) % 128;
    }

    /**
     * Captures the request context so the anonymous callback can log, report success or route
     * failures; version is only forwarded to handleFailure.
     */
    private HyprRPA.HyprRPACallback buildCallback(final HyprBaseActivity hyprBaseActivity,
                                                  final String endpointUrl,
                                                  final HyprUA.HyprUAData hyprUADataGet,
                                                  final HyprUA.HyprUACallback hyprUACallback,
                                                  final HyprAppProfile hyprAppProfile,
                                                  final int version) {
        HyprRPA.HyprRPACallback rl = new HyprRPA.HyprRPACallback() {
            private static int counterC = 1;
            private static int counterD = 0;
            /**
             * Handle HTTP response
             * @param httpResponse HTTP response
             */
            @Override
            public void onSuccess(Object httpResponse) {
                // Hands this op and the activity to BaseOp.handleRequestSuccess, then logs and
                // reports a HYPR_USER_AGENT success; the response body is not read, so the log
                // shows the payload as NULL.
                BaseOp.handleRequestSuccess(new Object[]{AuditOp.this, hyprBaseActivity}, 38612462, -38612460, System.identityHashCode(AuditOp.this));
                log(hyprBaseActivity, 16L, getClassName() + " response endpointUrl:" + endpointUrl + " - payload: N" +
                        "ULL", 2049L, null);
                hyprUACallback.onSuccess(hyprBaseActivity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
                counterD = (counterC + 29) % 128;
            }

            /**
             * Handle failure / exception
             * @param httpResponse HTTP response
             * @param hyprStatusResult HTTP error result
             */
            @Override
            public void onFail(Object httpResponse, HyprStatusResult hyprStatusResult) {
                counterC = (counterD + 93) % 128;
                // A token error is retried only when the failed request went to the device-API
                // endpoint. Any other error, and any error from the versioned endpoint, goes to
                // handleFailure.
                if (isDebugMode()) {
                    int i = counterC + 107;
                    counterD = i % 128;
                    if (i % 2 != 0) {
                        boolean tokenError = isTokenError(hyprStatusResult);
                        int j = 79 / 0;
                        if (!tokenError) {
                            handleFailure(hyprBaseActivity, hyprUADataGet, hyprUACallback, hyprAppProfile, hyprStatusResult, version, httpResponse);
                            return;
                        }
                    } else if (!isTokenError(hyprStatusResult)) {
                        handleFailure(hyprBaseActivity, hyprUADataGet, hyprUACallback, hyprAppProfile, hyprStatusResult, version, httpResponse);
                        return;
                    }
                    int i2 = counterC + 11;
                    counterD = i2 % 128;
                    if (i2 % 2 != 0) {
                        enableShowDebug();
                        performOp(hyprBaseActivity, hyprUADataGet, hyprUACallback, hyprAppProfile);
                        int j = 79 / 0;
                        return;
                    }
                    // Setting showDebug first means a later getEndpointUrl call picks the
                    // versioned endpoint and clears debugMode, so a failure there goes to
                    // handleFailure instead of being retried again.
                    enableShowDebug();
                    performOp(hyprBaseActivity, hyprUADataGet, hyprUACallback, hyprAppProfile);
                    return;
                }
                handleFailure(hyprBaseActivity, hyprUADataGet, hyprUACallback, hyprAppProfile, hyprStatusResult, version, httpResponse);
            }
        };
        int i = counterA + 89;
        counterB = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return rl;
    }

    /**
     * Maps each event to a ServerVersionedAuditEventV4 in list order and collects their Gson
     * forms. An empty list yields an empty JSON array, and an exception from
     * getAuditAdditionalDetails aborts the whole array.
     */
    private JsonArray buildAuditArray(Context context, String endpointUrl,
                                      List<HyprEvent> list, int version) throws HyprException, JSONException {
        JsonArray jsonArray = new JsonArray();
        for (HyprEvent event : list) {
            String name = event.getHyprEventType().name();
            long eventTimeInUTC = event.getEventTimeInUTC();
            String deviceId = event.getDeviceId();
            String rpAppId = event.getRpAppId();
            String machineId = event.getMachineId();
            String machineUserName = event.getMachineUserName();
            String sessionId = event.getSessionId();
            String fidoUser = event.getFidoUser();
            String message = event.getMessage();
            boolean isSuccessful = event.isSuccessful();
            String errorCode = event.getErrorCode();
            AuditAdditionalDetails auditAdditionalDetails = event.getAuditAdditionalDetails(context);
            ServerVersionedAuditEventV4 baseJsonObject = new ServerVersionedAuditEventV4( name, eventTimeInUTC, 
                    deviceId, rpAppId, machineId, machineUserName, sessionId, fidoUser, 
                    message, isSuccessful, errorCode, auditAdditionalDetails, event.getTraceId());
            // Stamps every entry with the same OOB version that start passed in.
            baseJsonObject.setVersion(version);
            // Each entry is logged on its own before it is added, using the JSON string form that
            // does not throw.
            log(context, 16L, getClassName() + " request ArrayEntry endpointUrl:" + endpointUrl + " - ArrayEntry payload: " + baseJsonObject.getJsonObjectStringNoEx(), 2049L, null);
            jsonArray.add(baseJsonObject.getGsonObject());
            counterA = (this.counterB + 93) % 128;
        }
        return jsonArray;
    }

    /**
     * Uses the runtime simple name; the class is final, so this is AuditOp.
     */
    @Override
    final String getClassName() {
        counterB = (counterA + 57) % 128;
        String simpleName = getClass().getSimpleName();
        counterB = (counterA + 61) % 128;
        return simpleName;
    }

}
