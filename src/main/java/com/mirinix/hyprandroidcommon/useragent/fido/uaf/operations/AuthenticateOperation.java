/*
 * Runs the client side of an authentication against a relying party. startOperation may first
 * fetch the device location and then hands off to the base flow. initiateOperation then either
 * passes a prefetched request straight to the authenticator or builds and sends an initial auth
 * request. completeOperation posts the authenticator's response back to the server.
 * getInitialRequest builds the request body, picking an action id from a priority chain and, when
 * App() is true, wrapping it in an OOB session envelope shaped by the negotiated rpVersion. Init
 * and completion pick endpoints the same way: rpVersion 1 uses the plain OOB endpoints and any
 * other value uses the versioned ones.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeviceSignals;
import com.mirinix.hyprandroidcommon.fidomodel.data.GetContext;
import com.mirinix.hyprandroidcommon.fidomodel.data.GetExtras;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerConfGetAuth;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoAuthInitV1;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoAuthInitV2;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobSessionBase;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult.ResolveAction;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult.StatusType;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.LocationUtils;
import com.mirinix.hyprandroidcommon.utils.hyprlink.DynamicLinkEvent;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import org.json.JSONException;

/**
 * Authentication operation layered on BaseOperation; it overrides the start, initiate and complete
 * steps and keeps no fields of its own beyond the serial id.
 */
final public class AuthenticateOperation extends BaseOperation {

    private static final long serialVersionUID = 42L;

    /**
     * The tag is built from the runtime class name, so log lines from this operation share one
     * prefix.
     */
    private String getLogTag() {
        return "HYPR_CM_" + getClass().getSimpleName();
    }

    @Override
    public void startOperation(@NonNull final HyprBaseActivity activity, @NonNull final HyprUafOperationData data, @Nullable final HyprUserAgentCallback callback) {
        // The profile may be null here; in that case device signals are skipped rather than
        // failing, and the null is only rejected later in initiateOperation.
        HyprAppProfile curProfile = data.getHyprAppProfile();
        // Wraps the base startOperation in one continuation, so the same code runs whether the
        // location lookup succeeds, fails or is skipped.
        AuthStarter authStarter = new AuthStarter() {
            @Override
            void run() {
                AuthenticateOperation.super.startOperation(activity, data, callback);
            }
        };
        // Location is only gathered when a profile exists and the signals-during-authentication
        // flag is enabled for that profile.
        boolean requestDeviceSignals = curProfile != null && getSignalsProvider().isSignalsDuringAuthenticationFlagEnabled(activity, curProfile);
        if(requestDeviceSignals) {
            // The base flow is deferred until the location callback fires; both onLocationFound
            // and onFailure call run, so a failed lookup still lets authentication proceed.
            LocationUtils.getInstance().getCurrentLocation(activity, authStarter);
        } else {
            authStarter.run();
        }
    }

    @Override
    protected void initiateOperation(@NonNull final HyprBaseActivity activity, @NonNull final HyprUafOperationData data, @Nullable final HyprUserAgentCallback callback) throws HyprException, JSONException {
        BaseFidoRelyingPartyAdapter relyingParty = getRelyingParty();
        HyprUafFidoData fidoData = data.getFidoData();
        // Without a relying party or FIDO data nothing can be sent, so the operation stops with a
        // HyprException whose resolve action is CONTACT_SUPPORT.
        if (relyingParty == null || fidoData == null) {
            if (App.isShowRelease(activity, 66561L)) {
                Log.e(getLogTag(), "initiateOperation relying party or fidoData null");
            }
            throw new HyprException(new HyprStatusResult(StatusType.HYPR_USER_AGENT, 1305, "initiateOperation relying party or fidoData null", 114300, activity.getString(R.string.hypr_error_display_op_init_null), ResolveAction.CONTACT_SUPPORT));
        }
        // A non-empty prefetched request skips the server round trip; completeOperation tests the
        // same field and then only reports success.
        if (!TextUtils.isEmpty(data.getPreFetchRequest())) {
            if (App.isShowDebug(activity, 1026L)) {
                Log.d(getLogTag(), "use prefetched data");
            }
            sendToAuthenticator(activity, callback, data.getPreFetchRequest(), data.getAaid());
        } else {
            if (App.isShowDebug(activity, 1026L)) {
                Log.d(getLogTag(), "regular auth for username " + data.getUserName());
            }
            // rpVersion comes from the current app profile in the data model, not from
            // data.getHyprAppProfile(); it drives the response callback, the request envelope and
            // the endpoint choice.
            int rpVersion = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(activity);
            // The callback is built before the request so the server's reply is handled with the
            // same rpVersion the request was sent with.
            BaseJsonObjectCallback initRespCallback = getInitResponseCallback(activity, data, callback, 1105, rpVersion);
            boolean isLocalPolicyOverride = new HyprAppProperties(activity).isStringResIdOverrideEnabled(activity, R.string.hypr_local_policy_override);
            HyprAppProfile hyprAppProfile = data.getHyprAppProfile();
            // startOperation tolerates a null profile, but building the request needs one, so a
            // null profile is rejected here.
            if (hyprAppProfile == null) {
                if (App.isShowRelease(activity, 66561L)) {
                    Log.e(getLogTag(), "initiateOperation hyprAppProfile null");
                }
                throw new HyprException(new HyprStatusResult(StatusType.HYPR_USER_AGENT, 1305, "initiateOperation hyprAppProfile null", 114300, activity.getString(R.string.hypr_error_display_op_init_null), ResolveAction.CONTACT_SUPPORT));
            }
            // machineId is empty unless the profile's QR payload is a valid QR auth; an empty
            // value makes getInitialRequest use the non-VDI unlock session at rpVersion 4 and
            // above.
            String machineId = hyprAppProfile.getQrCodePayload().isValidQrAuth() ? hyprAppProfile.getQrCodePayload().getMachineId() : "";
            if (App.isShowDebug(activity, 1026L)) {
                Log.d(getLogTag(), "startOperation initialize session");
            }
            // Stays null when the signals flag is off; the null is passed through into the request
            // envelope unchanged.
            DeviceSignals deviceSignals = null;
            if (data.getHyprAppProfile() != null) {
                if (getSignalsProvider().isSignalsDuringAuthenticationFlagEnabled(activity, data.getHyprAppProfile())) {
                    deviceSignals = getSignalsProvider().preparePayload(activity, fidoData.getRpAppId(), data.getHyprAppProfile());
                }
            }
            // The current remote device and session data may be null; getInitialRequest
            // substitutes empty instances for them locally.
            JsonObject reqObj = getInitialRequest(activity, hyprAppProfile, data.getUserName(), data.getTransactionContext(), fidoData.getRpAppId(),
                    fidoData.getRpAppActionIdAuth(), fidoData.getRpAppActionIdAuthStepUp(), isLocalPolicyOverride, App(), isDebug(),
                    data.getHyprUserData().getRemoteDeviceDatas().getCurRemoteDevice(), data.getHyprUserData().getRemoteDeviceDatas().getCurSessionData(), machineId, deviceSignals, rpVersion);
            // Example: with App() true and rpVersion 1 the URL is the base domain plus "/" plus
            // the OOB auth request endpoint; with rpVersion 3 the versioned endpoint is used. With
            // App() false the endpoint stays empty and only appears in the timestamp detail.
            String endpoint;
            if (App()) {
                if (rpVersion == 1) {
                    endpoint = fidoData.getBaseDomainUrl(activity) + "/" + fidoData.getApiEndpoints().getOobAuthReqEndpoint();
                } else {
                    endpoint = fidoData.getBaseDomainUrl(activity) + "/" + fidoData.getApiEndpoints().getOobVersionedAuthReqEndpoint();
                }
                if (App.isShowDebug(activity, 1026L)) {
                    Log.d(getLogTag(), "initiateOperation using new OOB fido protocol endpoints: " + endpoint);
                }
            } else {
                endpoint = "";
            }
            // The timestamp is recorded before the request goes out, so it marks the send time
            // rather than the reply.
            HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_TO_SERVER, 16777216L, null, getLogTag(), "Auth Req To Server", "Endpoint: " + endpoint);
            if (App()) {
                if (App.isShowDebug(activity, 1026L)) {
                    Log.d(getLogTag(), "initiateOperation sending OOB fido authentication request");
                }
                // The OOB path sends to the computed endpoint; the other path below takes no
                // endpoint and leaves the URL to the adapter.
                relyingParty.sendOobFidoAuthenticationRequest(activity, initRespCallback, reqObj, endpoint);
            } else {
                if (App.isShowDebug(activity, 1026L)) {
                    Log.d(getLogTag(), "initiateOperation sending fido authentication request");
                }
                relyingParty.sendAuthenticationRequest(activity, initRespCallback, reqObj);
            }
        }
    }

    @Override
    public void completeOperation(@NonNull final HyprBaseActivity activity, @Nullable HyprUserAgentCallback userAgentCallback, @Nullable final HyprUafOperationData operationData, @Nullable final String response) throws HyprException, JSONException {
        // The base step runs before any of the null checks below, so it sees the raw arguments.
        super.completeOperation(activity, userAgentCallback, operationData, response);
        // A missing callback is fatal because both the server completion and the prefetch shortcut
        // report through it.
        if (userAgentCallback == null) {
            if (App.isShowRelease(activity, 66561L)) {
                Log.e(getLogTag(), "completeOperation userAgentCallback null");
            }
            throw new HyprException(new HyprStatusResult(StatusType.HYPR_USER_AGENT, 1305, "completeOperation userAgentCallback null", 114300, activity.getString(R.string.hypr_error_display_op_init_null), ResolveAction.CONTACT_SUPPORT));
        }
        if (operationData == null) {
            if (App.isShowRelease(activity, 66561L)) {
                Log.e(getLogTag(), "completeOperation operationData null");
            }
            throw new HyprException(new HyprStatusResult(StatusType.HYPR_USER_AGENT, 1305, "completeOperation operationData null", 114300, activity.getString(R.string.hypr_error_display_op_init_null), ResolveAction.CONTACT_SUPPORT));
        }
        if (App.isShowDebug(activity, 1026L)) {
            Log.d(getLogTag(), "operationData :" + operationData.getPreFetchRequest());
        }
        // An empty prefetched request means the initial request went to the server, so the
        // authenticator's response must be posted back; otherwise the flow ends locally.
        if (TextUtils.isEmpty(operationData.getPreFetchRequest())) {
            BaseFidoRelyingPartyAdapter relyingParty = getRelyingParty();
            HyprUafFidoData fidoData = operationData.getFidoData();
            if (relyingParty == null || fidoData == null) {
                if (App.isShowRelease(activity, 66561L)) {
                    Log.e(getLogTag(), "completeOperation relying party or fidoData null");
                }
                throw new HyprException(new HyprStatusResult(StatusType.HYPR_USER_AGENT, 1305, "completeOperation relying party or fidoData null", 114300, activity.getString(R.string.hypr_error_display_op_init_null), ResolveAction.CONTACT_SUPPORT));
            }
            // The completion callback is tagged with the Authenticate request name, which keeps
            // its result separate from other operation types.
            BaseJsonObjectCallback compRespCallback = getCompResponseCallback(activity, userAgentCallback, 1106, Request.Authenticate.name());
            // The payload carries the id of the current session from the user's remote device
            // data.
            JsonObject payload = getCompRespJson(activity, response, App(), isDebug(), operationData.getHyprUserData().getRemoteDeviceDatas().getCurSessionData().getSessionId());
            setFidoAppIdFromCompResp(activity, response);
            String endpoint;
            if (App()) {
                // rpVersion is read again from the data model, so completion uses the same
                // endpoint family as initiation only while the negotiated version is unchanged.
                if (HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(activity) == 1) {
                    endpoint = fidoData.getBaseDomainUrl(activity) + "/" + fidoData.getApiEndpoints().getOobAuthRespEndpoint();
                } else {
                    endpoint = fidoData.getBaseDomainUrl(activity) + "/" + fidoData.getApiEndpoints().getOobVersionedAuthRespEndpoint();
                }
                if (App.isShowDebug(activity, 1026L)) {
                    Log.d(getLogTag(), "completeOperation using new OOB fido protocol endpoints: " + endpoint);
                }
                // Timestamp and send are both inside the OOB branch, so the timestamp detail
                // records the exact endpoint that was posted to.
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_TO_SERVER, 16777216L, null, getLogTag(), "Auth Comp Response To Server", "Endpoint: " + endpoint);
                relyingParty.sendOobFidoAuthenticationResponse(activity, compRespCallback, payload, endpoint);
            } else {
                if (App.isShowDebug(activity, 1026L)) {
                    Log.d(getLogTag(), "completeOperation using new OOB fido authentication API");
                }
                // The non-OOB branch records the same timestamp label with an empty detail,
                // because no endpoint is computed there.
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_TO_SERVER, 16777216L, null, getLogTag(), "Auth Comp Response To Server", "");
                relyingParty.sendAuthenticationResponse(activity, compRespCallback, payload);
            }
        } else {
            // In the prefetch path no completion is posted to the server; success is reported as
            // soon as the base step finishes.
            userAgentCallback.onSuccess(activity);
        }
    }

    /**
     * Location callback that stores the result on the shared signals provider and then continues
     * via run; subclasses supply run as the next step of the flow.
     */
    abstract class AuthStarter implements LocationUtils.LocationCallback {
        /**
         * Holds the enclosing operation, so the callbacks update the same signals provider that
         * initiateOperation later reads from.
         */
        private AuthenticateOperation operation = AuthenticateOperation.this;
        @Override
        public void onLocationFound(Location location) {
            operation.getSignalsProvider().setLocation(location);
            run();
        }

        @Override
        public void onFailure(Exception e) {
            // On failure a null location is stored, so a location from an earlier run is not left
            // in place before the flow continues.
            operation.getSignalsProvider().setLocation(null);
            run();
        }

        abstract void run();
    }

    /**
     * Function to prepare json object containing Initial request to server for authenticate
     */
    public JsonObject getInitialRequest(@NonNull Context context, @NonNull HyprAppProfile hyprAppProfile, @NonNull String userName, String msg,
                                        @Nullable String fidoAppId, @Nullable String actionIdAuth, @Nullable String actionIdAuthStepUp, boolean localPolicyOverride,
                                        boolean newProtocol, boolean addDeviceSession, @Nullable HyprRemoteDevice curRemoteDevice, @Nullable HyprSessionData curSessionData, @NonNull String machineId, DeviceSignals deviceSignals, int rpVersion) throws HyprException, JSONException {
        // Stays null when no branch below assigns it, for example when addDeviceSession is false
        // or a push has no session id; the envelope is then built with a null session.
        ServerOobSessionBase serverOobSession = null;
        //Username
        if (TextUtils.isEmpty(userName)) {
            // An empty user name is written to the support log and rejected before any part of the
            // request is built.
            HyprSupportLog.addEntry(context, 1L, "getInitialRequest username empty", getLogTag(), 66561L, null);
            throw new HyprException(new HyprStatusResult(StatusType.HYPR_USER_AGENT, 1305, "getInitialRequest username empty", 114310, context.getString(R.string.hypr_error_display_op_auth_req_username_empty), ResolveAction.CONTACT_SUPPORT));
        }
        ServerConfGetAuth getAuth = new ServerConfGetAuth();
        getAuth.setOp(Operation.Auth.name());
        // The transaction context goes into GetContext only when non-empty; otherwise the context
        // carries the user name with a null message.
        if (!TextUtils.isEmpty(msg)) {
            GetContext getContext = new GetContext(userName, msg);
            getAuth.setGetContext(getContext);
        } else {
            GetContext getContext = new GetContext(userName, null);
            getAuth.setGetContext(getContext);
        }
        GetExtras getExtras = new GetExtras();
        // The app id is set only when non-empty, so an absent id leaves the field unset rather
        // than blank.
        if (!TextUtils.isEmpty(fidoAppId)) {
            getExtras.setAppId(fidoAppId);
        }
        // Empty defaults keep the getters below from failing on null; these replacements are local
        // and do not change the caller's data.
        if (curRemoteDevice == null) {
            curRemoteDevice = new HyprRemoteDevice();
        }
        if (curSessionData == null) {
            curSessionData = new HyprSessionData();
        }
        if (App.isShowDebug(context, 1026L)) {
            Log.d(getLogTag(), "isOobPushAuthorizationStarted : " + curSessionData.isOobPushAuthorizationStarted());
            Log.d(getLogTag(), "SessionData action: " + curSessionData.getActionId());
            Log.d(getLogTag(), "RemoteDevice defaultAction " + curRemoteDevice.getDefaultAuthAction());
            Log.d(getLogTag(), "callActionOverride " + actionIdAuth);
            Log.d(getLogTag(), "callActionOverrideStepUp " + actionIdAuthStepUp);
        }
        // A flow started from a deep link is flagged in the extras so the server receives that
        // fact.
        if(DynamicLinkEvent.Companion.getStartedFromDeeplink()) {
            getExtras.setStartFromLink(true);
        }
        // Push flow with a valid transaction: precedence is override step-up, override auth,
        // session action, device default, plain step-up, plain auth. Example: with no override, an
        // empty session action and a device default of "X", "X" is sent.
        if (curSessionData.isOobPushAuthorizationStarted()) {
            if ((curSessionData.getTransactionData() != null) && (curSessionData.getTransactionData().isValid())) {
                // valid transaction: the step-up action takes precedence
                if (localPolicyOverride && !TextUtils.isEmpty(actionIdAuthStepUp)) {
                    getExtras.setActionId(actionIdAuthStepUp);
                } else if (localPolicyOverride && !TextUtils.isEmpty(actionIdAuth)) {
                    getExtras.setActionId(actionIdAuth);
                } else if (!TextUtils.isEmpty(curSessionData.getActionId())) {
                    getExtras.setActionId(curSessionData.getActionId());
                } else if (!TextUtils.isEmpty(curRemoteDevice.getDefaultAuthAction())) {
                    getExtras.setActionId(curRemoteDevice.getDefaultAuthAction());
                } else if (!TextUtils.isEmpty(actionIdAuthStepUp)) {
                    getExtras.setActionId(actionIdAuthStepUp);
                } else if (!TextUtils.isEmpty(actionIdAuth)) {
                    getExtras.setActionId(actionIdAuth);
                }
            } else {
                // Push without a valid transaction: the step-up action is never considered;
                // override auth, then session action, then device default, then plain auth.
                if (localPolicyOverride && !TextUtils.isEmpty(actionIdAuth)) {
                    getExtras.setActionId(actionIdAuth);
                } else if (!TextUtils.isEmpty(curSessionData.getActionId())) {
                    getExtras.setActionId(curSessionData.getActionId());
                } else if (!TextUtils.isEmpty(curRemoteDevice.getDefaultAuthAction())) {
                    getExtras.setActionId(curRemoteDevice.getDefaultAuthAction());
                } else if (!TextUtils.isEmpty(actionIdAuth)) {
                    getExtras.setActionId(actionIdAuth);
                }
            }
        } else {
            // Outside a push, a domain-account machine used with a web app type gets the
            // workstation auth action, but only when web enrollment is enabled; otherwise the
            // request fails with a dedicated error.
            if(HyprRpAppType.isDomainAccount(curRemoteDevice.getMachineType()) && HyprRpAppType.isWeb(hyprAppProfile.getHyprRpAppType())) {
                if(hyprAppProfile.isFeatureEnabledWebReg(context)) {
                    getExtras.setActionId(curRemoteDevice.getDefaultAuthWsAction());
                }  else {
                    HyprSupportLog.addEntry(context, 1L, "getInitialRequest rpAppType is WEB and machine is workstation but feature flag is off for WINDOWS_WEB_ENROLLMENT", getLogTag(), 66561L, null);
                    throw new HyprException(new HyprStatusResult(StatusType.HYPR_USER_AGENT, 1305, "getInitialRequest rpAppType is WEB and machine is workstation but feature flag is off for WINDOWS_WEB_ENROLLMENT", 114311, context.getString(R.string.hypr_error_display_op_auth_req_cert_ret_ff_off), ResolveAction.CONTACT_SUPPORT));
                }
            } else {
                // Otherwise the session action is ignored: override auth first, then the device
                // default, then plain auth; if all are empty no action id is set.
                if(localPolicyOverride && !TextUtils.isEmpty(actionIdAuth)) {
                    getExtras.setActionId(actionIdAuth);
                } else if(!TextUtils.isEmpty(curRemoteDevice.getDefaultAuthAction())){
                    getExtras.setActionId(curRemoteDevice.getDefaultAuthAction());
                } else if (!TextUtils.isEmpty(actionIdAuth)) {
                    getExtras.setActionId(actionIdAuth);
                }
            }
        }
        // The extras are attached only when they pass isValid(); otherwise the request goes
        // without them.
        if (getExtras.isValid()) {
            getAuth.setGetExtras(getExtras);
        }
        // When newProtocol is false the bare auth object is returned with no session envelope, and
        // deviceSignals and rpVersion are not used.
        if (newProtocol) {
            String curRemoteDeviceSessionId = curSessionData.getSessionId();
            // Without addDeviceSession no session is chosen and serverOobSession stays null in the
            // envelope.
            if (addDeviceSession) {
                if (App.isShowDebug(context, 1026L)) {
                    Log.d(getLogTag(), "getInitialRequest remote device is valid and setup : " + curRemoteDevice.isValidAndSetup());
                    Log.d(getLogTag(), "getInitialRequest fido unlock session started : " + curSessionData.isUnlockRemoteDeviceStateInProgress());
                }
                // Session selection order: an add-device flow in the FidoStarted state first, then
                // an unlock in progress, then push or no-id authentication.
                if (curSessionData.getAddRemoteDeviceState() == HyprSessionData.AddRemoteDeviceState.FidoStarted) {
                    serverOobSession = getFidoSetupSession(context, curRemoteDevice, curRemoteDeviceSessionId);
                } else if (curSessionData.isUnlockRemoteDeviceStateInProgress()) {
                    // For unlock at rpVersion 4 or higher, a non-empty machineId selects the VDI
                    // session and an empty one the V4 unlock session; lower versions use the older
                    // unlock session.
                    if(rpVersion >= 4) {
                        if(!TextUtils.isEmpty(machineId)){
                            if (App.isShowDebug(context, 1026L)) {
                                Log.d(getLogTag(), "getInitialRequest VDI setup Domain User Name: " + curRemoteDevice.getDomainMachineUserNameWS());
                                Log.d(getLogTag(), "getInitialRequest VDI setup MachineUserName: " + curRemoteDevice.getMachineUserName());
                                Log.d(getLogTag(), "getInitialRequest VDI setup MachineUserNameWs: " + curRemoteDevice.getMachineUserNameWs());
                            }
                            // The VDI user name is the domain workstation name when the 3PPP
                            // feature is on and that name is non-empty; otherwise it is the
                            // machine user name.
                            serverOobSession = getServerOobFidoInitVdiSession(context, curRemoteDevice, machineId, (hyprAppProfile.isFeatureEnabled3PPP(context) && !curRemoteDevice.getDomainMachineUserNameWS().isEmpty()) ? curRemoteDevice.getDomainMachineUserNameWS() : curRemoteDevice.getMachineUserName());
                        } else {
                            serverOobSession = getServerOobFidoUnlockAuthInitSessionV4(context, curRemoteDevice);
                        }
                    }else {
                        serverOobSession = getFidoUnlockAuthInitSession(context, curRemoteDevice);
                    }
                } else {
                    if (App.isShowDebug(context, 1026L)) {
                        Log.d(getLogTag(), "getInitialRequest is auth with id, sessionId is empty " + TextUtils.isEmpty(curSessionData.getSessionId()));
                    }
                    // A push needs the session id to join; without one the error is only logged
                    // and the session stays null.
                    if (curSessionData.isOobPushAuthorizationStarted()) {
                        if (!TextUtils.isEmpty(curSessionData.getSessionId())) {
                            serverOobSession = getFidoPushAuthInitSession(context, curRemoteDevice, curRemoteDeviceSessionId);
                        } else {
                            if (App.isShowRelease(context, 66561L)) {
                                Log.e(getLogTag(), "getInitialRequest is push but no sessionId, this will fail");
                            }
                        }
                    } else {
                        // Not a push, so the session is initiated without an existing id.
                        serverOobSession = getFidoInitNoIdSession(context, curRemoteDevice);
                    }


                }
            }
            if (App.isShowDebug(context, 1026L)) {
                Log.d(getLogTag(), "getInitialRequest using new OOB fido protocol");
            }
            // rpVersion 1 uses the V1 envelope with no version field set; any other value uses V2
            // with the version copied in, for example rpVersion 4 gives setVersion(4).
            if (rpVersion == 1) {
                ServerOobFidoAuthInitV1 serverOobFidoAuthInitV1 = new ServerOobFidoAuthInitV1(serverOobSession, getAuth, deviceSignals);
                return serverOobFidoAuthInitV1.getGsonObject();
            }else {
                ServerOobFidoAuthInitV2 serverOobFidoAuthInitV2 = new ServerOobFidoAuthInitV2(serverOobSession, getAuth, deviceSignals);
                serverOobFidoAuthInitV2.setVersion(rpVersion);
                return serverOobFidoAuthInitV2.getGsonObject();
            }
        } else {
            return getAuth.getGsonObject();
        }
    }
}
