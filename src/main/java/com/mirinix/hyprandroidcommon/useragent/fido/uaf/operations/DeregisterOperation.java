/*
 * Builds and sends a FIDO UAF deregistration request, either directly or through the out-of-band
 * (OOB) endpoint. initiateOperation validates the relying party and FIDO data, reads the
 * negotiated RP version and creates the response handler with getInitResponseCallback. It then
 * builds the request body with getInitialRequest, picks an endpoint for OOB, logs a perf timestamp
 * and sends. getInitialRequest builds a ServerConfGetDereg holding the operation name, an optional
 * user context and extras with the app id, action id and the public key ids matched to the
 * requested AAIDs. For OOB it wraps this in a V1 or V2 envelope with session data.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregAaidKey;
import com.mirinix.hyprandroidcommon.fidomodel.data.GetContext;
import com.mirinix.hyprandroidcommon.fidomodel.data.GetExtras;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerConfGetDereg;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoAuthNoSetupSession;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoDeregV1;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoDeregV2;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobSessionBase;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class DeregisterOperation extends BaseOperation {
    private static final long serialVersionUID = 42L;
    private static int counter = 0;
    private static int flag = 1;
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    @Override
    protected final void initiateOperation(HyprBaseActivity callingActivityRef, HyprUafOperationData data,
                                     HyprUserAgentCallback callback) throws HyprException, JSONException {
        BaseFidoRelyingPartyAdapter relyingParty = getRelyingParty();
        HyprUafFidoData fidoData = data.getFidoData();
        // Without an adapter or FIDO data nothing can be sent, so the operation fails at once with
        // status 1305 and CONTACT_SUPPORT.
        if (null == relyingParty || null == fidoData) {
            if (App.isShowDebug(callingActivityRef, 66561L)) {
                Log.e(logTag, "initiateOperation relying party or fidoData null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305,
                    "initiateOperation relying party or fidoData null", 114300,
                    callingActivityRef.getString(R.string.hypr_error_display_op_init_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        if (App.isShowDebug(callingActivityRef, 1026L)) {
            flag = (counter + 51) % 128;
        }
        // The negotiated version is read once here. It selects the OOB endpoint, is passed to the
        // response handler and is written into the V2 envelope.
        int rpVersion = HyprSetup.getHyprDataModel(callingActivityRef).getAppProfiles().getCurAppProfile()
                .getNegotiatedRpVersion(callingActivityRef);
        BaseJsonObjectCallback baseJsonObjectCallback = getInitResponseCallback(callingActivityRef, data,
                callback, 1107, rpVersion);
        HyprAppProperties appProperties = new HyprAppProperties(callingActivityRef);
        // When the hypr_local_policy_override property is enabled, getInitialRequest uses the
        // relying party's action id ahead of the remote device's default action.
        boolean shouldOverrideActionIdFromAppProperties = appProperties.isStringResIdOverrideEnabled(callingActivityRef, R.string.hypr_local_policy_override);
        JsonObject postData = getInitialRequest(callingActivityRef, data.getUserName(),
                data.getDeregAaids(), data.getDeregAaidKeys(), fidoData.getRpAppId(), fidoData.getRpAppActionIdReg(), shouldOverrideActionIdFromAppProperties, isOobOperation(),
                isRemoteDeviceOperation(), data.getHyprUserData().getRemoteDeviceDatas().getCurRemoteDevice(), rpVersion);
        // The endpoint stays empty for non-OOB requests: sendDeregisterRequest takes no URL, and
        // the perf entry then records "Endpoint: " with nothing after it.
        String deregEndpoint = "";
        if (isOobOperation()) {
            counter = (flag + 51) % 128;
            // Only version 1 uses the plain OOB endpoint; any other negotiated version uses the
            // versioned one.
            if (rpVersion == 1) {
                deregEndpoint = fidoData.getBaseDomainUrl(callingActivityRef) + "/" +
                        fidoData.getApiEndpoints().getOobDeregEndpoint();
            } else {
                deregEndpoint = fidoData.getBaseDomainUrl(callingActivityRef) + "/" +
                        fidoData.getApiEndpoints().getOobVersionedDeregEndpoint();
            }
        }
        HyprPerf.getInstance().addTimestamp(callingActivityRef, HyprTimestampType.REQ_TO_SERVER,
                16777216L, null, logTag, "Dereg Req To Server",
                "Endpoint: " + deregEndpoint);
        if (isOobOperation()) {
            if (App.isShowDebug(callingActivityRef, 1026L)) {
                counter = (flag + 63) % 128;
                if ((counter & 1) != 0) {
                    int crash = 51 / 0;
                }
                counter = (flag + 73) % 128;
            }
            relyingParty.sendOobFidoDeregisterRequest(callingActivityRef, baseJsonObjectCallback, postData, deregEndpoint);
            counter = (flag + 59) % 128;
        } else {
            App.isShowDebug(callingActivityRef, 1026L);
            relyingParty.sendDeregisterRequest(callingActivityRef, baseJsonObjectCallback, postData);
        }

    }

    /**
     * Returns the request body as a Gson JsonObject. It throws HyprException when AAIDs are given
     * but no key ids can be resolved for them. context_version is written only into the V2 OOB
     * envelope, and the V1/V2 choice itself is made from the profile's negotiated version.
     */
    public final JsonObject getInitialRequest(Context context, String userName, List<String> aaids,
                                        List<DeregAaidKey> deregAaidKeys, String rpAppId, String rpActionIdReg, boolean shouldUseActionOverride, boolean shouldUseOob,
                                        boolean shouldUseDeviceActionId, HyprRemoteDevice remoteDevice, int context_version) throws HyprException, JSONException {
        ServerConfGetDereg serverConfGetDereg = new ServerConfGetDereg();

        serverConfGetDereg.setOp(Operation.Dereg.name());

        // A user context is added only for a non-empty user name; otherwise the request carries no
        // context at all.
        if (!TextUtils.isEmpty(userName)) {
            GetContext getContext = new GetContext(userName, null);
            serverConfGetDereg.setGetContext(getContext);
        }

        GetExtras getExtras = new GetExtras();
        String chosenActionId = null;
        if (!TextUtils.isEmpty(rpAppId)) {
            getExtras.setAppId(rpAppId);
        }
        // An action id is set only for OOB requests. The order is: an enabled override with a
        // non-empty RP action id; otherwise the device's non-empty default registration action in
        // remote-device mode; otherwise the RP action id if non-empty.
        if (shouldUseOob) {
            if (shouldUseActionOverride && !TextUtils.isEmpty(rpActionIdReg)) {
                counter = (flag + 81) % 128;
                chosenActionId = rpActionIdReg;
                if ((counter & 1) != 0) {
                    getExtras.setActionId(rpActionIdReg);
                    int crash = 8 / 0;
                } else {
                    getExtras.setActionId(rpActionIdReg);
                }
            } else {
                // The device's default action takes precedence over the relying party's action
                boolean deviceActionIdSet = false;
                // The device's default is considered only in remote-device mode with a non-null
                // device. An empty default leaves deviceActionIdSet false so the RP action id can
                // still apply.
                if (shouldUseDeviceActionId && remoteDevice != null) {
                    flag = (counter + 125) % 128;
                    boolean noDefaultRegAction = TextUtils.isEmpty(remoteDevice.getDefaultRegAction());
                    if ((flag & 1) == 0) {
                        int crash = 62 / 0;
                    }
                    if (!noDefaultRegAction) {
                        getExtras.setActionId(remoteDevice.getDefaultRegAction());
                        deviceActionIdSet = true;
                        chosenActionId = remoteDevice.getDefaultRegAction();
                    }
                }

                if (!deviceActionIdSet && !TextUtils.isEmpty(rpActionIdReg)) {
                    flag = (counter + 35) % 128;
                    chosenActionId = rpActionIdReg;
                    if ((flag & 1) == 0) {
                        getExtras.setActionId(rpActionIdReg);
                        int crash = 37 / 0;
                    } else {
                        getExtras.setActionId(rpActionIdReg);
                    }
                }
            }
        }
        // The first set of extras is attached only if GetExtras.isValid accepts it. It may be
        // replaced below when key ids are collected.
        if (getExtras.isValid())
            serverConfGetDereg.setGetExtras(getExtras);
        if (aaids != null) {
            counter = (flag + 91) % 128;
        }
        // A null or empty AAID list skips key-id resolution and keeps the extras chosen above. A
        // non-empty list with no DeregAaidKeys fails with 114321.
        if (aaids != null && aaids.size() > 0) {
            if (deregAaidKeys.isEmpty()) {
                if (App.isShowDebug(context, 66561L)) {
                    flag = (counter + 99) % 128;
                    if ((flag & 1) == 0) {
                        Log.e(logTag, "getInitialRequest deregAaidKeys was empty");
                        int crash = 78 / 0;
                    } else {
                        Log.e(logTag, "getInitialRequest deregAaidKeys was empty");
                    }
                }
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305,
                        "getInitialRequest deregAaidKeys was empty", 114321,
                        context.getString(R.string.hypr_error_display_op_dereg_deregaaidkeys_empty),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            List<String> publicKeyIds = new ArrayList<>();
            // For each requested AAID, only the first DeregAaidKey with an equal AAID contributes
            // its key ids; the break ignores later matches. For example, AAIDs [A, B] with keys
            // [(A, [k1, k2]), (B, [])] yield [k1, k2]. An AAID listed twice adds its keys twice.
            for (String aaid : aaids) {
                counter = (flag + 123) % 128;
                for (DeregAaidKey deregAaidKey : deregAaidKeys) {
                    if (deregAaidKey.getAaid().equals(aaid)) {
                        if (!deregAaidKey.getKeyIds().isEmpty()) {
                            publicKeyIds.addAll(deregAaidKey.getKeyIds());
                        } else if (App.isShowDebug(context, 66562L)) {
                            flag = (counter + 17) % 128;
                            deregAaidKey.getAaid();
                        }
                        break;
                    }
                }
            }
            // If no AAID produced any key id, nothing identifies what to deregister, so the
            // request fails with 114320.
            if (publicKeyIds.size() > 0) {
                // The new extras are built from the app id and the collected key ids. Any
                // action id chosen for the earlier extras is set on them again.
                getExtras = new GetExtras(rpAppId, publicKeyIds);
                if (chosenActionId != null) {
                    getExtras.setActionId(chosenActionId);
                }
                serverConfGetDereg.setGetExtras(getExtras);
            } else {
                if (App.isShowDebug(context, 66561L)) {
                    Log.e(logTag, "getInitialRequest deregisterAuthenticators was empty");
                }
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305,
                        "getInitialRequest deregisterAuthenticators was empty", 114320,
                        context.getString(R.string.hypr_error_display_op_dereg_reqkeyids_empty),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
        } else {
            App.isShowDebug(context, 1026L);
        }
        // For OOB requests, the session part comes from the remote device in remote-device mode.
        // Otherwise it is a no-setup session keyed by this app's device id.
        if (shouldUseOob) {
            ServerOobSessionBase postSessionData = null;
            if (shouldUseDeviceActionId && remoteDevice != null) {
                postSessionData = this.getFidoInitNoIdSession(context, remoteDevice);
            } else {
                HyprAppProperties hyprAppProperties = new HyprAppProperties(context);
                postSessionData = new ServerOobFidoAuthNoSetupSession(hyprAppProperties.getDeviceId());
            }
            // The version is read again from the current app profile rather than taken from
            // context_version. For example, a negotiated version of 2 gives a V2 envelope stamped
            // with context_version.
            if (HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile()
                    .getNegotiatedRpVersion(context) == 1) {
                ServerOobFidoDeregV1 serverOobFidoDereg = new ServerOobFidoDeregV1(postSessionData, serverConfGetDereg);
                return serverOobFidoDereg.getGsonObject();
            }
            ServerOobFidoDeregV2 serverOobFidoDereg = new ServerOobFidoDeregV2(postSessionData, serverConfGetDereg);
            serverOobFidoDereg.setVersion(context_version);
            return serverOobFidoDereg.getGsonObject();
        }
        // Non-OOB requests send the bare ServerConfGetDereg without any session envelope.
        return serverConfGetDereg.getGsonObject();
    }

}
