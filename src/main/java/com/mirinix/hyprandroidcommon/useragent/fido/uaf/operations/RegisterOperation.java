/*
 * Drives a FIDO UAF registration in two round trips through a relying-party adapter.
 * initiateOperation checks the adapter and FIDO data, builds the first request with
 * getInitialRequest and sends it either to an out-of-band endpoint or through the adapter's plain
 * registration call, with the reply going to a callback from the base class. completeOperation
 * later takes the authenticator's response string, wraps it as JSON with the current session id,
 * records the server's AppID and posts it the same way. The negotiated relying-party version picks
 * both the out-of-band endpoint and the request wrapper shape.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.GetContext;
import com.mirinix.hyprandroidcommon.fidomodel.data.GetExtras;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerConfGetReg;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoRegInitV1;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoRegInitV2;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoRegNoSetupSession;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobSessionBase;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import org.json.JSONException;

public final class RegisterOperation extends BaseOperation {

    private static final long serialVersionUID = 42L;

    /**
     * The tag is rebuilt on every call from the runtime simple class name plus a fixed prefix, and
     * it is used for every log line and perf timestamp in this class.
     */
    private String getLogTag() {
        String TAG = "HYPR_CM_" + this.getClass().getSimpleName();

        return TAG;
    }

    @Override
    protected final void initiateOperation(final HyprBaseActivity act, final HyprUafOperationData operationData, final HyprUserAgentCallback userAgentCallback)
        throws HyprException, JSONException {

        BaseFidoRelyingPartyAdapter relyingParty = getRelyingParty();
        HyprUafFidoData fidoData = operationData.getFidoData();
        // Both values are dereferenced below, so either being null stops the operation before any
        // request is built.
        if(relyingParty == null || fidoData == null){
            // Only the log line is gated by App.isShowRelease; the exception is thrown either way,
            // so the caller always sees the failure.
            if(App.isShowRelease(act, 66561L)) {
                Log.e(getLogTag(), "initiateOperation relying party or fidoData null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation relying party or fidoData null",
                114300, act.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // A negotiated version of 1 selects the legacy out-of-band endpoint and the V1 wrapper;
        // any other value selects the versioned endpoint and the V2 wrapper carrying that version.
        final int rpVersion = HyprSetup.getHyprDataModel(act).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(act);

        final BaseJsonObjectCallback initRespRpCallback = getInitResponseCallback(act, operationData, userAgentCallback,
            1104, rpVersion);

        HyprAppProperties appProperties = new HyprAppProperties(act);
        // The local-policy override is read from app properties by string resource id and decides
        // whether the app's own action id takes priority in getInitialRequest.
        boolean bIsLocalPolicyOvr = appProperties.isStringResIdOverrideEnabled(act, R.string.hypr_local_policy_override);
        // The arguments go in by position: bIsLocalPolicyOvr fills hasActionOverride,
        // isOobEnabled() fills hasRpPolicyOverride and isDebug() fills isDebugView. With
        // out-of-band off, the result is the bare registration request with no action id.
        JsonObject initialRequest = getInitialRequest(act, operationData.getUserName(), fidoData.getRpAppId(), fidoData.getRpAppActionIdReg(),
            bIsLocalPolicyOvr, isOobEnabled(), isDebug(),
            operationData.getHyprUserData().getRemoteDeviceDatas().getCurRemoteDevice(),
            operationData.getHyprUserData().getRemoteDeviceDatas().getCurSessionData(),
            rpVersion);

        // This stays empty when out-of-band is off, so the perf entry then logs just "Endpoint: ".
        String postPathMethod = "";
        if(isOobEnabled()) {
            final String initDomainUrl = fidoData.getBaseDomainUrl(act);
            // For example, with rpVersion 2 the path is the base domain URL, a slash, then the
            // versioned registration-request endpoint.
            final String initEndomain = rpVersion == 1 ? fidoData.getApiEndpoints().getOobRegReqEndpoint() : fidoData.getApiEndpoints().getOobVersionedRegReqEndpoint();
            postPathMethod = initDomainUrl + "/" + initEndomain;
        }

        //HYPR Back-end Server FIDO - OOB Session
        //Start
        HyprPerf.getInstance().addTimestamp(act, HyprTimestampType.REQ_TO_SERVER, 16777216L, null,
            getLogTag(), "Reg Req To Server", "Endpoint: " + postPathMethod);

        // The out-of-band path posts to the URL built above, while the plain path leaves routing
        // to the adapter.
        if(isOobEnabled()) {
            //FIDO
            relyingParty.sendOobFidoRegistrationRequest(act, initRespRpCallback, initialRequest, postPathMethod);
        } else {
            relyingParty.sendRegistrationRequest(act, initRespRpCallback, initialRequest);
        }
        //HYPR Back-end Server FIDO - OOB Session
        //End
    }

    @Override
    public final void completeOperation(final HyprBaseActivity act, final HyprUserAgentCallback userAgentCallback, final HyprUafOperationData operationData,
        String ukeyfactsResponse)
        throws HyprException, JSONException {

        // The base class runs first, so it sees the arguments before the null checks below.
        super.completeOperation(act, userAgentCallback, operationData, ukeyfactsResponse);
        if(userAgentCallback == null) {
            if(App.isShowRelease(act, 66561L)) {
                Log.e(getLogTag(), "completeOperation userAgentCallback null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "completeOperation userAgentCallback null",
                114300, act.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        if(operationData == null) {
            if(App.isShowRelease(act, 66561L)) {
                Log.e(getLogTag(), "completeOperation operationData null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "completeOperation operationData null",
                114300, act.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        BaseFidoRelyingPartyAdapter relyingParty = getRelyingParty();
        HyprUafFidoData fidoData = operationData.getFidoData();
        if(relyingParty == null || fidoData == null){
            if(App.isShowRelease(act, 66561L)) {
                Log.e(getLogTag(), "initiateOperation relying party or fidoData null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation relying party or fidoData null",
                114300, act.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // The completion callback is labelled with the Register request name rather than the
        // operation data.
        final BaseJsonObjectCallback compRespRpCallback = getCompResponseCallback(act, userAgentCallback,
            1104, Request.Register.name());

        // auth_resp
        final JsonObject compRespAuthResp = getCompRespJson(act, ukeyfactsResponse,
            isOobEnabled(), isDebug(), operationData.getHyprUserData().getRemoteDeviceDatas().getCurSessionData().getSessionId());

        // Remember a FIDO AppID sent by the server
        setFidoAppIdFromCompResp(act, ukeyfactsResponse);

        String postPathMethod = "";
        if(isOobEnabled()) {
            // Here the version is read only on the out-of-band path, because only the endpoint
            // choice needs it.
            final int rpVersion = HyprSetup.getHyprDataModel(act).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(act);
            final String compDomainUrl = fidoData.getBaseDomainUrl(act);
            final String compEndPoint = rpVersion == 1 ? fidoData.getApiEndpoints().getOobRegRespEndpoint() : fidoData.getApiEndpoints().getOobVersionedRegRespEndpoint();
            postPathMethod = compDomainUrl + "/" +  compEndPoint;
        }

        //HYPR Back-end Server FIDO - OOB Session or Web FIDO
        //Start
        HyprPerf.getInstance().addTimestamp(act, HyprTimestampType.REQ_TO_SERVER, 16777216L, null,
            getLogTag(), "Reg Comp Req To Server", "Endpoint: " + postPathMethod);

        if(isOobEnabled()) {
            relyingParty.sendOobFidoRegistrationResponse(act, compRespRpCallback, compRespAuthResp, postPathMethod);
        } else {
            relyingParty.sendRegistrationResponse(act, compRespRpCallback, compRespAuthResp);
        }
        //HYPR Back-end Server FIDO - OOB Session or Web FIDO
        //End
    }

    /**
     * Returns the bare ServerConfGetReg JSON when hasRpPolicyOverride is false. Otherwise it wraps
     * that request with an out-of-band session object in a V1 or V2 envelope chosen by rpVersion.
     */
    public final JsonObject getInitialRequest(final Context context, final String username, final String appId,
           final String actionId, final boolean hasActionOverride,
           final boolean hasRpPolicyOverride,final boolean isDebugView, final HyprRemoteDevice curRemoteDevice,
           final HyprSessionData hyprSessionData, final int rpVersion) throws HyprException, JSONException {

        final ServerConfGetReg authGetRequest =
             new ServerConfGetReg(Operation.Reg.name(), new GetContext(username, null), null);

        // extras
        final GetExtras getExtras = new GetExtras();
        // An empty appId is left unset, which can leave the extras invalid and therefore not
        // attached.
        if(!TextUtils.isEmpty(appId)){
            getExtras.setAppId(appId);
        }
        //ONLY set the fields server expects
        if(hasRpPolicyOverride) {
            // The action id is chosen in priority order: first the given actionId under a local
            // override, then the current device's default registration action in debug view, then
            // the given actionId. For example, with no override, debug view on and a device
            // default present, the device default wins even when actionId is set.
            if(hasActionOverride && !TextUtils.isEmpty(actionId)) {
                //Local policy override: use the given action id
                getExtras.setActionId(actionId);
            }
            else if(isDebugView && curRemoteDevice != null && !TextUtils.isEmpty(curRemoteDevice.getDefaultRegAction())) {
                //Use the default reg action of the current remote device
                getExtras.setActionId(curRemoteDevice.getDefaultRegAction());
            }
            else if(!TextUtils.isEmpty(actionId)) {
                //Dev has not overridden rp's policy with the local, use the returned value from rp
                getExtras.setActionId(actionId);
            }
        }
        // The extras are attached only when GetExtras reports them valid, for example when at
        // least one of appId or actionId was set.
        if(getExtras.isValid()) {
            authGetRequest.setGetExtras(getExtras);
        }

        // Without this flag no session object is built and no versioned envelope is added.
        if(!hasRpPolicyOverride) {
            return authGetRequest.getGsonObject();
        }

        //HYPR Back-end Server FIDO/QR - OOB Session/QR
        //Start

        ServerOobSessionBase oobSession;
        // If any of debug view, device or session data is missing, a no-setup session keyed only
        // by this device's id is used.
        if(!isDebugView || curRemoteDevice == null || hyprSessionData == null) {
            HyprAppProperties appProperties = new HyprAppProperties(context);
            //No active remote device or session data
            oobSession = new ServerOobFidoRegNoSetupSession(appProperties.getDeviceId());
        }
        else {
            String sessionID = hyprSessionData.getSessionId();

            // FidoStarted marks a device setup in progress; any other state is treated as not
            // setting up.
            boolean bSetupFidoDevice = hyprSessionData.getAddRemoteDeviceState() == HyprSessionData.AddRemoteDeviceState.FidoStarted;

            // FIDO device setup not started, but the remote device is already valid and set up
            if(!bSetupFidoDevice && curRemoteDevice.isValidAndSetup()) {
                // An already valid device that is not mid-setup gets an init session without a
                // setup id.
                oobSession = getFidoInitNoIdSession(context, curRemoteDevice);
            }
            //Setup FIDO - machine name and session id are both known
            else if(bSetupFidoDevice && !TextUtils.isEmpty(curRemoteDevice.getMachineName()) && !TextUtils.isEmpty(hyprSessionData.getSessionId())) {
                // This case requires both the machine name and the session id to be non-empty.
                oobSession = getFidoSetupSession(context, curRemoteDevice, sessionID);
            }
            //Setup FIDO - machineName may not have been set yet but got back sessionId
            else if(bSetupFidoDevice && !TextUtils.isEmpty(hyprSessionData.getSessionId())) {
                // A session id alone is enough here, and the versioned setup session does not need
                // the machine name yet.
                oobSession = getFidoVersionedDeviceSetupSession(context, curRemoteDevice, sessionID);
            }
            else{
                //FIDO No Setup
                oobSession = getFidoRegNoSetupSession(context, curRemoteDevice);
            }
        }

        //HYPR Back-end Server FIDO/QR - OOB Session/QR
        //End

        if (rpVersion == 1){
            // Version 1 takes the V1 envelope, which carries no explicit version field.
            return new ServerOobFidoRegInitV1(oobSession, authGetRequest).getGsonObject();
        }
        else {
            ServerOobFidoRegInitV2 oobSessionRpV2 = new ServerOobFidoRegInitV2(oobSession, authGetRequest);
            // Any version other than 1, including values above 2, is written into the V2 envelope
            // as given.
            oobSessionRpV2.setVersion(rpVersion);
            return oobSessionRpV2.getGsonObject();
        }
    }
}
