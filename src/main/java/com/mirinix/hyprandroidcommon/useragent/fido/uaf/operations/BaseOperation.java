/*
 * Runs a FIDO UAF client operation from start to the authenticator and back. startOperation picks
 * or builds a relying-party adapter from the operation data, runs an environment check, and hands
 * off to the subclass's initiateOperation. The callback from getInitResponseCallback turns the
 * server's init reply into a UAF request, applying the AAID policy, version and deregister rules,
 * and passes it to HyprFidoClientManager. The callback from getCompResponseCallback reports the
 * completion status and stores OOB links and session ids. Init failures go through dispatch, whose
 * version routines save a supported server version and call startOperation again; many later
 * methods are aliases.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.crypto.OfflineMode;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregAaidKey;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregisterAuthenticator;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregistrationInitialRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.Epk;
import com.mirinix.hyprandroidcommon.fidomodel.data.MatchCriteria;
import com.mirinix.hyprandroidcommon.fidomodel.data.Policy;
import com.mirinix.hyprandroidcommon.fidomodel.data.RegistrationRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.RelyingPartyType;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerConfBaseResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerConfGetResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerConfSend;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoCompResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoCompV1;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoCompV2;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoInitNoIdSession;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoInitResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoInitVdiSession;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoRegNoSetupSession;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoSetupSession;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoUnlockAuthInitSessionV4;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobSession;
import com.mirinix.hyprandroidcommon.fidomodel.data.UafMessage;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprUafOobRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprUafRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprDbAdapter;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfiles;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPnaData;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.fidoclientadapter.HyprFidoClientManager;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.BaseOp;
import com.mirinix.hyprandroidcommon.utils.VersionUtils;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;
import com.mirinix.hyprandroidcommon.utils.signals.SignalsPayloadProvider;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Serializable with a fixed serialVersionUID. relyingParty and operationData hold one run's state:
 * startOperation sets them and onDestroy clears the adapter.
 */
public abstract class BaseOperation implements Serializable
{

    /**
     * The base class answers NotSet, so code that reads this on an instance that does not override
     * it cannot tell which request is running.
     */
    public BaseOp.Operation getOperation()
    {
        prevOpState = (opState + 13) % 128;
        return BaseOp.Operation.NotSet;
    }

    /**
     * Null until startOperation resolves an adapter, and null again after onDestroy or after
     * startOperation fails for lack of fido data.
     */
    private BaseFidoRelyingPartyAdapter relyingParty;

    /**
     * Package-private so operations in this package can read it directly. startOperation sets it
     * before any check, so the is* helpers and the callbacks below need startOperation to have run
     * first.
     */
    HyprUafOperationData operationData;
    static int opState = 1;
    static int prevOpState = 0;
    private static final long serialVersionUID = 42L;
    /**
     * Created on first use by the default branch of dispatch, then reused for every later
     * getOfflineMode call on this instance.
     */
    private OfflineMode offlineMode;
    /**
     * One provider per operation instance; getSignalsProvider returns this same object on every
     * call.
     */
    private final SignalsPayloadProvider signalsProvider = new SignalsPayloadProvider();

    /**
     * Passes only this in the parameter array. The default branch of dispatch is the branch that
     * treats params[0] as a BaseOperation and returns its OfflineMode, so the cast holds there.
     */
    final OfflineMode getOfflineMode()
    {
        return (OfflineMode) dispatch(new Object[] { this }, 181310478, -181310478, System.identityHashCode(this));
    }

    /**
     * Validation of the V3 registration login-cert payload against the key agreement key and
     * signing cert is left wholly to OfflineMode; this adds no checks of its own.
     */
    final boolean checkRegLoginCert(Context ctx, String regLoginPayloadJson, String keyAgreementPublicKey, String signingCert)
    {
        prevOpState = (opState + 101) % 128;
        return getOfflineMode().isValidRegLoginCertKeyAgreementPayloadV3(ctx, regLoginPayloadJson, keyAgreementPublicKey, signingCert);
    }

    /**
     * Builds a V3 login-cert payload and saves it on the remote device. If the Epk carries a
     * passkey, the passkey is the cert input and the result is stored as a passkey with its FIDO2
     * fields. Otherwise loginCert is the input and the result is stored as the login cert.
     * getLoginCertRegV3 can throw HyprException before anything is saved.
     */
    final void storeLoginCert(Context ctx, HyprRemoteDevice remoteDevice, Epk epkFido, String loginCert, String signingKeyId, String certPayload,
            String encCounter, String keyAgreementPublicKey, String signingCert) throws HyprException
    {
        if (App.isShowDebug(ctx, 1026L))
        {
            getLogTag();
            getLogTag();
            epkFido.getPasskey();
        }

        // Passkey wins over loginCert: with an empty passkey, loginCert is encoded, and with
        // passkey "p", "p" is encoded and loginCert is ignored.
        String loginCertPayloadV3 = getOfflineMode().getLoginCertRegV3(ctx, remoteDevice.getMachineUserName(), remoteDevice.getDeviceId(ctx),
                (TextUtils.isEmpty(epkFido.getPasskey())) ? loginCert : epkFido.getPasskey(), signingKeyId, certPayload, encCounter,
                keyAgreementPublicKey);

        // The signing cert, key agreement key and counter are saved on both paths, ahead of the
        // branch that picks the slot for the payload.
        remoteDevice.setSigningCert(ctx, signingCert);
        remoteDevice.setKeyAgreementPublicKey(ctx, keyAgreementPublicKey);
        remoteDevice.setEncCounter(ctx, encCounter);
        // Repeats the emptiness test used to build the payload, so the slot it lands in always
        // matches the input it was built from.
        if (TextUtils.isEmpty(epkFido.getPasskey()))
        {
            remoteDevice.setLoginCert(ctx, loginCertPayloadV3);
        }
        else
        {
            // Credential id, RP id, username and domain are copied only with a passkey; the
            // login-cert path leaves any earlier values on the device untouched.
            remoteDevice.setPasskey(ctx, loginCertPayloadV3);
            remoteDevice.setCredentialId(ctx, epkFido.getCredentialId());
            remoteDevice.setFido2RpId(ctx, epkFido.getFido2RpId());
            remoteDevice.setFido2Username(ctx, epkFido.getFido2Username());
            remoteDevice.setDomain(ctx, epkFido.getDomain());
        }
    }

    public BaseFidoRelyingPartyAdapter getRelyingParty()
    {
        prevOpState = (opState + 87) % 128;
        return relyingParty;
    }

    public HyprUafOperationData getOperationData()
    {
        prevOpState = (opState + 13) % 128;
        return operationData;
    }

    /**
     * Adapter choice: an adapter already on operationData is reused. Otherwise fido data of type
     * RelayFido gets an OOB adapter, and any other type gets the plain UAF adapter. With neither,
     * the call fails with code 1000. The version routines call this again, so each retry rebuilds
     * the adapter.
     */
    public void startOperation(HyprBaseActivity ctx, HyprUafOperationData operationData, HyprUserAgentCallback callback)
    {
        this.operationData = operationData;

        if (operationData.getRelyingParty() != null)
        {
            this.relyingParty = operationData.getRelyingParty();
            prevOpState = (opState + 87) % 128;
        }
        else if (this.operationData.getFidoData() != null)
        {
            if (this.operationData.getFidoData().getRelyingPartyType() == RelyingPartyType.RelayFido)
            {
                this.relyingParty = new HyprUafOobRelyingPartyAdapter(operationData.getFidoData());
            }
            else
            {
                this.relyingParty = new HyprUafRelyingPartyAdapter(operationData.getFidoData());
            }
        }
        else
        {
            // Returning here keeps initiateOperation from running with no relying party.
            onCallbackFail(ctx, callback, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1000,
                    "startOperation failed - fido data null", 114308, ctx.getString(R.string.hypr_error_display_operation_failed),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            return;
        }

        if (App.isShowDebug(ctx, 1026L))
            getLogTag();

        // a failed environment check ends the process
        boolean checkFailed = new RootDetector().runRootDetection(ctx, getLogTag());
        // A false result from runRootDetection is the only path that reaches initiateOperation.
        if (!checkFailed)
        {
            try
            {
                initiateOperation(ctx, operationData, callback);
            }
            catch (HyprException e)
            {
                // HyprException already carries its own status result, which is passed on as is.
                onCallbackFail(ctx, callback, e.getStatusResult());
            }
            catch (JSONException e)
            {
                String errMsg = "startOperation exception " + e.toString();
                // This log line depends on the release flag rather than the debug flag, so it can
                // appear in release builds.
                if (App.isShowRelease(ctx, 66561L))
                    Log.e(getLogTag(), errMsg, e); // keep on release
                // JSON failures get fixed code 1004 with the exception text as the message.
                onCallbackFail(ctx, callback, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1004, errMsg,
                        114307, ctx.getString(R.string.hypr_error_display_op_json_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                prevOpState = (opState + 125) % 128;
            }
        }
        else
        {
            // The process is killed first, and System.exit(1) follows in case killProcess has not
            // ended it yet.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    /**
     * Subclasses start their request here. Either checked exception is caught by startOperation
     * and turned into a callback failure, so implementations may let them propagate.
     */
    protected abstract void initiateOperation(HyprBaseActivity ctx, final HyprUafOperationData operationData, HyprUserAgentCallback callback)
            throws HyprException, JSONException;

    /**
     * Releases the adapter and drops the reference. A second call finds null and skips the
     * adapter's onDestroy.
     */
    public void onDestroy()
    {
        prevOpState = (opState + 41) % 128;
        if (relyingParty != null)
        {
            relyingParty.onDestroy();
            opState = (prevOpState + 47) % 128;
        }
        relyingParty = null;
    }

    /**
     * Uses the runtime class, so a subclass named Foo logs under "HYPR_CM_Foo" even when the code
     * runs here in the base class.
     */
    private String getLogTag()
    {
        return "HYPR_CM_" + this.getClass().getSimpleName();
    }

    /**
     * With a null callback the failure is dropped without any other report.
     */
    protected void onCallbackFail(HyprBaseActivity ctx, HyprUserAgentCallback callback, HyprStatusResult result)
    {
        opState = (prevOpState + 81) % 128;
        if (callback != null)
        {
            callback.onFail(ctx, result);
            prevOpState = (opState + 95) % 128;
        }
    }

    /**
     * A new client manager is made per call. The current operationData is passed along with the
     * request and AAID, so it must be set before this runs.
     */
    protected void sendToAuthenticator(HyprBaseActivity ctx, HyprUserAgentCallback callback, String uafRequest, String aaid)
    {
        HyprFidoClientManager fidoClientManager = new HyprFidoClientManager();
        fidoClientManager.operationStartActivityForResult(ctx, callback, uafRequest, aaid, operationData);
        opState = (prevOpState + 43) % 128;
    }

    /**
     * No-op in the base class; the response is not inspected here.
     */
    public void completeOperation(HyprBaseActivity ctx, HyprUserAgentCallback callback, HyprUafOperationData operationData, String uafResponse)
            throws HyprException, JSONException
    {
        prevOpState = (opState + 101) % 128;
    }

    /**
     * Reads the app ID from the first registration request inside the response's UAF protocol
     * message and writes it to both the operation data and its fido data. Failures inside the try
     * (bad inner JSON, empty list, missing header) are swallowed and leave both app IDs as they
     * were.
     */
    protected void setFidoAppIdFromCompResp(HyprBaseActivity ctx, String uafResponse)
    {
        Gson gson = new Gson();
        // This parse sits outside the try, so malformed outer JSON throws to the caller. A null
        // uafResponse makes Gson return null, and the NPE that follows inside the try is
        // swallowed.
        UafMessage uafMsg = gson.fromJson(uafResponse, UafMessage.class);

        try
        {
            Type type = new TypeToken<List<RegistrationRequest>>()
            {
            }.getType();
            List<RegistrationRequest> regReqList = gson.fromJson(uafMsg.getUafProtocolMessage(), type);
            RegistrationRequest regReq = regReqList.get(0);
            operationData.setFidoAppId(regReq.getHeader().getAppID());
            operationData.getFidoData().setFidoAppId(regReq.getHeader().getAppID());
            prevOpState = (opState + 29) % 128;
        }
        catch (Exception e)
        {
            // do nothing
        }
    }

    /**
     * Outside OOB, the bare ServerConfSend JSON is returned. In OOB mode it is wrapped by
     * buildCompJson, which gets a ServerOobSession only when isGetLatestLinks is true and
     * sessionId is non-empty. For example, isOob true, isGetLatestLinks false and sessionId "abc"
     * still sends a null session.
     */
    public JsonObject getCompRespJson(Context ctx, String uafCompResponse, boolean isOob, boolean isGetLatestLinks, String sessionId)
            throws HyprException, JSONException
    {
        // comp json
        Gson gson = new Gson();
        UafMessage uafMessage = gson.fromJson(uafCompResponse, UafMessage.class);
        ServerConfSend serverConfSend = new ServerConfSend(uafMessage.getUafProtocolMessage());

        if (isOob)
        {
            prevOpState = (opState + 109) % 128;
            if (isGetLatestLinks)
            {
                opState = (prevOpState + 63) % 128;
                if (!TextUtils.isEmpty(sessionId))
                {
                    return buildCompJson(ctx, new ServerOobSession(sessionId), serverConfSend);
                }
                else
                {
                    JsonObject obj = buildCompJson(ctx, null, serverConfSend);
                    opState = (prevOpState + 87) % 128;
                    return obj;
                }
            }
            else
            {
                return buildCompJson(ctx, null, serverConfSend);
            }
        }
        return serverConfSend.getGsonObject();

    }

    /**
     * Reads the negotiated RP version from the current app profile. Version 1 gets the V1 wrapper.
     * Any other value gets V2 stamped with that version, so a negotiated version of 3 yields a V2
     * object whose version is 3.
     */
    private static JsonObject buildCompJson(Context ctx, ServerOobSession session, ServerConfSend uafCompJson) throws HyprException, JSONException
    {
        // The two arms of the ternary evaluate the same comparison, so the parity of state does
        // not change isVersion1.
        int state = prevOpState + 107;
        opState = state % 128;
        boolean isVersion1 = (state % 2 == 0) ? getAppProfile(ctx).getNegotiatedRpVersion(ctx) == 1
                : getAppProfile(ctx).getNegotiatedRpVersion(ctx) == 1;
        if (isVersion1)
        {
            ServerOobFidoCompV1 compV1 = new ServerOobFidoCompV1(session, uafCompJson);
            return compV1.getGsonObject();
        }
        else
        {
            ServerOobFidoCompV2 compV2 = new ServerOobFidoCompV2(session, uafCompJson);
            compV2.setVersion(getAppProfile(ctx).getNegotiatedRpVersion(ctx));
            prevOpState = (opState + 77) % 128;
            return compV2.getGsonObject();
        }

    }

    /**
     * Returns the profile token only when the flag is true, and "" otherwise. It never returns
     * null through the false path.
     */
    static String tokenOrEmpty(HyprAppProfile appProfile, boolean isMobileFinger)
    {
        if (isMobileFinger)
        {
            opState = (prevOpState + 77) % 128;
            return appProfile.getToken();
        }
        opState = (prevOpState + 49) % 128;
        return "";
    }

    static HyprPnaData newPnaData(Context ctx)
    {
        prevOpState = (opState + 9) % 128;
        return new HyprPnaData(ctx);
    }

    static HyprDbAdapter newDbAdapter()
    {
        prevOpState = (opState + 67) % 128;
        return new HyprDbAdapter();
    }

    /**
     * False when fido data is null. The RelayFido type test matches the one startOperation uses to
     * pick the OOB adapter.
     */
    final boolean isRelayFido()
    {
        prevOpState = (opState + 21) % 128;
        if (operationData.getFidoData() != null)
        {
            if (operationData.getFidoData().getRelyingPartyType() == RelyingPartyType.RelayFido)
            {
                opState = (prevOpState + 29) % 128;
                return true;
            }
        }
        return false;
    }

    /**
     * False when fido data is null, otherwise the fido data's own OOB flag. operationData itself
     * must already be set.
     */
    final boolean isOobEnabled()
    {
        prevOpState = (opState + 101) % 128;
        if (operationData.getFidoData() != null)
        {
            if (operationData.getFidoData().isOobEnabled())
            {
                opState = (prevOpState + 47) % 128;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles the server's completion reply. Each branch reports to completionStatusStartActivity,
     * with status 0 on a valid reply and errorCode otherwise. A valid ServerConfBaseResponse also
     * calls hostCallback.onSuccess here. A valid OOB completion only reports status. Failures go
     * through onCallbackFail.
     */
    protected BaseJsonObjectCallback getCompResponseCallback(final HyprBaseActivity hostActivity, final HyprUserAgentCallback hostCallback,
            final int errorCode, final String authRespJsonLogString)
    {
        opState = (prevOpState + 83) % 128;
        return new BaseJsonObjectCallback()
        {

            @Override
            public void onSuccess(BaseJsonObject result)
            {
                if (App.isShowDebug(hostActivity, 1026L))
                    getLogTag();

                // Timestamped before the type checks, so valid, invalid and unexpected replies are
                // all timed alike.
                HyprPerf.getInstance().addTimestamp(hostActivity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, getLogTag(),
                        "Comp Response From Server", "");

                HyprFidoClientManager fidoClientManager = new HyprFidoClientManager();

                if (result instanceof ServerConfBaseResponse)
                {
                    ServerConfBaseResponse base = (ServerConfBaseResponse) result;
                    if (base.isValid())
                    {
                        fidoClientManager.completionStatusStartActivity(hostActivity, hostCallback, authRespJsonLogString, 0, operationData);
                        hostCallback.onSuccess(hostActivity);
                    }
                    else
                    {
                        String errMsg = "getCompResponseCallback ServerConfBaseResponse error:" + base.getStatusCode();
                        fidoClientManager.completionStatusStartActivity(hostActivity, hostCallback, authRespJsonLogString, errorCode,
                                operationData);
                        onCallbackFail(hostActivity, hostCallback, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                                errorCode, errMsg, 114291,
                                hostActivity.getString(R.string.hypr_error_display_op_invalid_server_conf_resp),
                                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    }
                }
                else if (result instanceof ServerOobFidoCompResponse)
                {
                    ServerOobFidoCompResponse compRes = (ServerOobFidoCompResponse) result;
                    if (App.isShowDebug(hostActivity, 1026L))
                    {
                        getLogTag();
                        compRes.isValid();
                    }
                    if (compRes.isValid())
                    {
                        if (App.isShowDebug(hostActivity, 1026L))
                        {
                            opState = (prevOpState + 17) % 128;
                            getLogTag();
                            operationData.getFidoData().isOobEnabled();
                        }
                        // Links and session id are stored only when fido data says OOB is on;
                        // otherwise a valid OOB reply only reports status.
                        if (operationData.getFidoData().isOobEnabled())
                        {
                            // OOB: keep the latest links
                            operationData.getHyprUserData().getRemoteDeviceDatas().getCurSessionData().setLatestLinks(compRes.getLinks());

                            // update the session id
                            opState = (prevOpState + 47) % 128;
                            String sessionId = compRes.getResponse().getSessionId();
                            if (App.isShowDebug(hostActivity, 1026L))
                            {
                                getLogTag();
                                operationData.getFidoData().isOobEnabled();
                            }
                            // An empty session id leaves both the stored session id and the
                            // event's id as they were.
                            if (!TextUtils.isEmpty(sessionId))
                            {
                                operationData.getHyprUserData().getRemoteDeviceDatas().getCurSessionData().setSessionId(hostActivity, sessionId);

                                // hyprevent server session id update
                                HyprEvent hyprEvent = HyprSetup.getHyprDataModel(hostActivity).getHyprEvents().getCurHyprEvent();
                                // With no current event, only the session data gets the new id.
                                if (hyprEvent != null)
                                {
                                    prevOpState = (opState + 31) % 128;
                                    hyprEvent.setSessionId(hostActivity, sessionId);
                                }
                                if (App.isShowDebug(hostActivity, 1026L))
                                {
                                    getLogTag();
                                    operationData.getHyprUserData().getRemoteDeviceDatas().getCurSessionData().getSessionId();
                                }
                            }
                        }

                        fidoClientManager.completionStatusStartActivity(hostActivity, hostCallback, authRespJsonLogString, 0, operationData);
                    }
                    else
                    {

                        // The server's OOB response code goes into the message, so the log shows
                        // why the reply was rejected.
                        String errMsg = "getCompResponseCallback ServerOobFidoCompResponse error:" + compRes.getServerOobStatus().getResponseCode();
                        fidoClientManager.completionStatusStartActivity(hostActivity, hostCallback, authRespJsonLogString, errorCode,
                                operationData);

                        onCallbackFail(hostActivity, hostCallback, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                                errorCode, errMsg, 114292,
                                hostActivity.getString(R.string.hypr_error_display_op_invalid_fido_comp_resp),
                                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    }
                }
                else
                {
                    // A null result also lands here, since instanceof is false for null, and the
                    // message then ends in "null".
                    String errMsg = "getCompResponseCallback not ServerConfBaseResponse/ServerOobFidoCompResponse instance:" + result;
                    fidoClientManager.completionStatusStartActivity(hostActivity, hostCallback, authRespJsonLogString, errorCode,
                            operationData);

                    onCallbackFail(hostActivity, hostCallback, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                            errorCode, errMsg, 114290,
                            hostActivity.getString(R.string.hypr_error_display_op_invalid_server_resp_instance),
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                }
            }

            @Override
            public void onFail(HyprStatusResult result)
            {
                // Server-side failures are timed the same way as successes.
                HyprPerf.getInstance().addTimestamp(hostActivity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, getLogTag(),
                        "Comp Response From Server", "");
                HyprFidoClientManager fidoClientManager = new HyprFidoClientManager();
                // Status uses this callback's errorCode, while the host callback receives the
                // server's own result unchanged.
                fidoClientManager.completionStatusStartActivity(hostActivity, hostCallback, authRespJsonLogString, errorCode,
                        operationData);

                onCallbackFail(hostActivity, hostCallback, result);
            }
        };
    }

    /**
     * Handles the server's init reply and sends the resulting UAF request to the authenticator. A
     * ServerConfGetResponse gets only the optional AAID policy. An OOB init reply also stores
     * offline requests, settles the negotiated version for Register and fills deregister
     * authenticators for Deregister. Transport failures go to checkVersionResult with
     * clientVersion.
     */
    public BaseJsonObjectCallback getInitResponseCallback(final HyprBaseActivity hostActivity, final HyprUafOperationData hostData,
            final HyprUserAgentCallback hostCallback, final int errorCode, final int clientVersion)
    {
        prevOpState = (opState + 9) % 128;
        return new BaseJsonObjectCallback()
        {
            @Override
            public void onSuccess(BaseJsonObject result)
            {
                HyprPerf.getInstance().addTimestamp(hostActivity, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null, getLogTag(),
                        "Response From Server", "");

                if (result instanceof ServerConfGetResponse)
                {
                    ServerConfGetResponse serverConfGetResponse = (ServerConfGetResponse) result;
                    String uafRequest = serverConfGetResponse.getUafRequest();

                    // Add Policy
                    if (isRegisterOrAuthWithAaid())
                    {
                        // The policy is added only when isRegisterOrAuthWithAaid holds; otherwise
                        // the server's request is sent unchanged.
                        uafRequest = addPolicyToRequest(uafRequest);
                    }
                    sendToAuthenticator(hostActivity, hostCallback, uafRequest, operationData.getAaid());

                }
                else if (result instanceof ServerOobFidoInitResponse)
                {
                    ServerOobFidoInitResponse serverRes = (ServerOobFidoInitResponse) result;
                    try
                    {
                        // Everything in this try that throws HyprException, including the profile
                        // lookups, ends in onCallbackFail and no request is sent.
                        String uafRequest = serverRes.getResponse().getFidoResponse().getUafRequest();

                        if (isRegisterOrAuthWithAaid())
                        {
                            uafRequest = addPolicyToRequest(uafRequest);
                        }

                        HyprRemoteDevice curRemoteDevice;

                        HyprUserData userData = getAppProfile(hostActivity).getCurUserProfile();
                        if (operationData.getRequest() == Request.Authenticate)
                        {
                            // Only Authenticate requests are kept as the offline auth request, and
                            // they are kept after any policy has been added.
                            userData.setOfflineFidoAuthUafRequest(hostActivity, uafRequest);
                        }

                        // During an unlock, the request is also kept on the current remote device;
                        // with no current device this is skipped.
                        if (userData.getRemoteDeviceDatas().isUnlockRemoteDeviceStateInProgress())
                        {
                            // Store the offline Unlock request for later
                            curRemoteDevice = userData.getRemoteDeviceDatas().getCurRemoteDevice();
                            if (curRemoteDevice != null)
                            {
                                curRemoteDevice.setOfflineUnlockUafRequest(hostActivity, uafRequest);
                            }
                        }

                        int oobNegotiatedVersion = userData.getRemoteDeviceDatas().getCurSessionData().getOobNegotiatedVersion();
                        int serverResVersion = serverRes.getVersion();
                        boolean isVersionSetOnProfile = getAppProfile(hostActivity).isNegotiatedVersionSet(hostActivity);
                        // Version check and set
                        if (App.isShowDebug(hostActivity, 1026L))
                        {
                            getLogTag();
                            hostData.getRequest();
                        }
                        // Version rules for Register. A server version above 4 fails and sends
                        // nothing. Versions 1 to 4 are saved unless the profile already has one.
                        // With no server version, a cached session version above 0 is saved
                        // instead. With server 3 and nothing set, 3 is saved; with server 0 and
                        // cache 2, 2 is saved.
                        if (operationData.getRequest() == Request.Register)
                        {
                            opState = (prevOpState + 51) % 128;
                            if (serverResVersion > 0)
                            {
                                // versions above 4 are not supported
                                if (serverResVersion > 4)
                                {
                                    onCallbackFail(hostActivity, hostCallback, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                                            errorCode,
                                            "getInitResponseCallback response version greater than max supported version", 114302,
                                            hostActivity.getString(R.string.hypr_error_display_op_init_low_version),
                                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                                    return;
                                }

                                if (App.isShowDebug(hostActivity, 1026L))
                                {
                                    getLogTag();
                                }
                                if (!isVersionSetOnProfile)
                                {
                                    userData.setFidoNegotiatedVersion(hostActivity, serverResVersion);
                                }
                            }
                            else if (oobNegotiatedVersion > 0)
                            {
                                // server response has no version - fall back to the cached one
                                if (!isVersionSetOnProfile)
                                {
                                    userData.setFidoNegotiatedVersion(hostActivity, oobNegotiatedVersion);
                                }
                            }
                        }
                        else if (operationData.getRequest() == Request.Deregister)
                        {
                            opState = (prevOpState + 111) % 128;
                            // For Deregister, an empty authenticator list in the server request is
                            // filled from the caller's AAID keys before sending.
                            uafRequest = collectDeregisterRequest(uafRequest);
                        }

                        // Register, Authenticate and Deregister all end here unless the version
                        // check failed above.
                        sendToAuthenticator(hostActivity, hostCallback, uafRequest, operationData.getAaid());

                    }
                    catch (HyprException e)
                    {
                        onCallbackFail(hostActivity, hostCallback, e.getStatusResult());
                    }
                }

                else
                {
                    String errMsg = "getInitResponseCallback not ServerConfGetResponse/ServerOobFidoInitResponse instance:" + result;

                    onCallbackFail(hostActivity, hostCallback, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                            errorCode, errMsg, 114290,
                            hostActivity.getString(R.string.hypr_error_display_op_invalid_server_resp_instance),
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                }
            }

            @Override
            public void onFail(HyprStatusResult result)
            {
                prevOpState = (opState + 11) % 128;
                // Passes the failure and the client's version on, so a version-mismatch error can
                // lead to a retry instead of a plain failure.
                checkVersionResult(hostActivity, hostData, hostCallback, result, clientVersion);
            }

            // Parses the request as a list. Anything other than exactly one entry is returned
            // unchanged. With one entry whose authenticator list is empty, the list is filled from
            // hostData and the request is re-serialized. A non-empty list is kept, but the output
            // is still Gson's re-serialized form rather than the input string.
            private String collectDeregisterRequest(String request) throws HyprException
            {
                Gson gson = new Gson();

                Type ListType = new TypeToken<List<DeregistrationInitialRequest>>()
                {
                }.getType();
                List<DeregistrationInitialRequest> deregInitReq = gson.fromJson(request, ListType);

                if (deregInitReq.size() != 1)
                {
                    if (App.isShowDebug(hostActivity, 1026L))
                        getLogTag();
                    return request;
                }

                opState = (prevOpState + 51) % 128;
                List<DeregisterAuthenticator> deregisterAuthenticators = deregInitReq.get(0).getDeregisterAuthenticators();

                if (0 == deregisterAuthenticators.size())
                {
                    // Populate Deregister Authenticators
                    deregisterAuthenticators.addAll(collectDeregisterAuthenticators());
                }
                String regString = gson.toJson(deregInitReq);
                if (App.isShowDebug(hostActivity, 1026L))
                    getLogTag();

                return regString;
            }

            // Makes one entry per (aaid, keyId) pair, in list order. Keys A:[k1,k2] and B:[k3]
            // give (A,k1), (A,k2), (B,k3). Null keys give an empty list, which leaves the
            // deregister request with no authenticators.
            private List<DeregisterAuthenticator> collectDeregisterAuthenticators()
            {
                List<DeregisterAuthenticator> mAuthenticators = new ArrayList<>();
                List<DeregAaidKey> aaidKeys = hostData.getDeregAaidKeys();
                if (null == aaidKeys)
                {
                    return mAuthenticators;
                }
                for (DeregAaidKey key : aaidKeys)
                {
                    String aaid = key.getAaid();
                    List<String> keyIds = key.getKeyIds();
                    for (String id : keyIds)
                    {
                        mAuthenticators.add(new DeregisterAuthenticator(aaid, id));
                        opState = (prevOpState + 47) % 128;
                    }
                    prevOpState = (opState + 75) % 128;
                }

                return mAuthenticators;
            }
        };
    }

    /**
     * Session built from the session id and the device's machine, machine user name and device id.
     */
    public ServerOobFidoSetupSession getFidoSetupSession(Context ctx, HyprRemoteDevice remoteDevice, String sessionId)
    {
        opState = (prevOpState + 111) % 128;
        if (App.isShowDebug(ctx, 1026L))
            getLogTag();
        ServerOobFidoSetupSession stupSession = new ServerOobFidoSetupSession(sessionId, remoteDevice.getMachine(), remoteDevice.getMachineUserName(),
                remoteDevice.getDeviceId(ctx));
        opState = (prevOpState + 13) % 128;
        return stupSession;
    }

    /**
     * Builds the same four-field session as getFidoSetupSession, from the same device fields.
     */
    public ServerOobFidoSetupSession getFidoVersionedDeviceSetupSession(Context ctx, HyprRemoteDevice remoteDevice, String sessionId)
    {
        prevOpState = (opState + 39) % 128;
        if (App.isShowDebug(ctx, 1026L))
            getLogTag();
        ServerOobFidoSetupSession stupSession = new ServerOobFidoSetupSession(sessionId, remoteDevice.getMachine(), remoteDevice.getMachineUserName(),
                remoteDevice.getDeviceId(ctx));
        prevOpState = (opState + 1) % 128;
        return stupSession;
    }

    /**
     * Only the device id is sent; no session id or machine data.
     */
    public ServerOobFidoRegNoSetupSession getFidoRegNoSetupSession(Context ctx, HyprRemoteDevice remoteDevice)
    {
        ServerOobFidoRegNoSetupSession regSession = new ServerOobFidoRegNoSetupSession(remoteDevice.getDeviceId(ctx));
        opState = (prevOpState + 69) % 128;
        return regSession;
    }

    /**
     * Builds the same session type and fields as getFidoSetupSession.
     */
    public ServerOobFidoSetupSession getFidoPushAuthInitSession(Context ctx, HyprRemoteDevice remoteDevice, String sessionId)
    {
        prevOpState = (opState + 111) % 128;
        if (App.isShowDebug(ctx, 1026L))
        {
            prevOpState = (opState + 109) % 128;
            getLogTag();
            remoteDevice.getMachine();
            remoteDevice.getDeviceId(ctx);
        }
        return new ServerOobFidoSetupSession(sessionId, remoteDevice.getMachine(), remoteDevice.getMachineUserName(), remoteDevice.getDeviceId(ctx));
    }

    /**
     * Uses the machine id, while getFidoInitNoIdSession builds the same type from getMachine().
     */
    public ServerOobFidoInitNoIdSession getFidoUnlockAuthInitSession(Context ctx, HyprRemoteDevice remoteDevice)
    {
        prevOpState = (opState + 103) % 128;
        if (App.isShowDebug(ctx, 1026L))
        {
            prevOpState = (opState + 125) % 128;
            getLogTag();
            remoteDevice.getMachineId();
            remoteDevice.getDeviceId(ctx);
            prevOpState = (opState + 7) % 128;
        }
        ServerOobFidoInitNoIdSession unlockAuthSession = new ServerOobFidoInitNoIdSession(remoteDevice.getMachineId(), remoteDevice.getDeviceId(ctx));

        return unlockAuthSession;
    }

    /**
     * Unlike the no-id session, the machine user name is added as well.
     */
    public ServerOobFidoUnlockAuthInitSessionV4 getServerOobFidoUnlockAuthInitSessionV4(Context ctx, HyprRemoteDevice remoteDevice)
    {
        if (App.isShowDebug(ctx, 1026L))
        {
            prevOpState = (opState + 105) % 128;
            getLogTag();
            remoteDevice.getMachineId();
            remoteDevice.getDeviceId(ctx);
            remoteDevice.getMachineUserName();
        }
        ServerOobFidoUnlockAuthInitSessionV4 unlockAuthSession = new ServerOobFidoUnlockAuthInitSessionV4(remoteDevice.getMachineId(),
                remoteDevice.getDeviceId(ctx), remoteDevice.getMachineUserName());
        prevOpState = (opState + 115) % 128;
        return unlockAuthSession;
    }

    /**
     * Uses getMachine() where getFidoUnlockAuthInitSession uses getMachineId().
     */
    public ServerOobFidoInitNoIdSession getFidoInitNoIdSession(Context ctx, HyprRemoteDevice remoteDevice)
    {
        prevOpState = (opState + 41) % 128;
        if (App.isShowDebug(ctx, 1026L))
        {
            opState = (prevOpState + 117) % 128;
            getLogTag();
            remoteDevice.getMachine();
            remoteDevice.getDeviceId(ctx);
        }
        ServerOobFidoInitNoIdSession unlockAuthSession = new ServerOobFidoInitNoIdSession(remoteDevice.getMachine(), remoteDevice.getDeviceId(ctx));

        return unlockAuthSession;
    }

    /**
     * The machine user name comes from the argument, not from remoteDevice.
     */
    public ServerOobFidoInitVdiSession getServerOobFidoInitVdiSession(Context ctx, HyprRemoteDevice remoteDevice, String sessionId, String machineUserName)

    {
        prevOpState = (opState + 71) % 128;
        if (App.isShowDebug(ctx, 1026L))
        {
            getLogTag();
            remoteDevice.getDeviceId(ctx);
        }
        ServerOobFidoInitVdiSession session = new ServerOobFidoInitVdiSession(sessionId, remoteDevice.getDeviceId(ctx), machineUserName);
        opState = (prevOpState + 9) % 128;
        return session;
    }

    /**
     * Returns the instance created with this operation; no new provider is made per call.
     */
    public SignalsPayloadProvider getSignalsProvider()
    {
        opState = (prevOpState + 117) % 128;
        SignalsPayloadProvider theSignal = signalsProvider;
        opState = (prevOpState + 95) % 128;
        return theSignal;
    }

    final void checkVersionResult(HyprBaseActivity ctx, HyprUafOperationData operationData, HyprUserAgentCallback callback, HyprStatusResult result,
            int clientVersion)
    {
        // Six-slot layout with clientVersion boxed at index 5. The version routines in dispatch
        // read their arguments from these positions.
        dispatch(new Object[] { this, ctx, operationData, callback, result, Integer.valueOf(clientVersion) }, 741566321, -741566319, clientVersion);
    }

    final void checkOobVersionResult(HyprBaseActivity ctx, HyprUafOperationData operationData, HyprUserAgentCallback callback, HyprStatusResult result,
            int clientVersion)
    {
        // Same six-slot layout as checkVersionResult, passed to dispatch with different selector
        // arguments.
        dispatch(new Object[] { this, ctx, operationData, callback, result, Integer.valueOf(clientVersion) }, 969019410, -969019407, clientVersion);
    }

    final void checkVersionOrComplete(HyprBaseActivity ctx, HyprUafOperationData operationData, HyprUserAgentCallback callback,
            HyprStatusResult result, int clientVersion)
    {
        // Finds a version both sides support from the failure's extra info; a negative value means
        // none.
        int serverVersion = VersionUtils.getSupportedVersion(result.getExtraInfo(), clientVersion);
        if (serverVersion < 0)
        {
            // no supported version - report the failure without restarting
            opState = (prevOpState + 75) % 128;
            // No restart: the original server failure is passed on unchanged.
            onCallbackFail(ctx, callback, result);
            return;
        }
        try
        {
            // save oob version in session storage
            getAppProfile(ctx).getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setOobNegotiatedVersion(serverVersion);
        }
        catch (HyprException e)
        {
            // A failed save is logged only under this debug flag, and the operation still restarts
            // without a stored version.
            if (App.isShowDebug(ctx, 66562L))
            {
                Log.e(getLogTag(), "checkVersionErrorRestartOnUserFailAction", e);
                prevOpState = (opState + 9) % 128;
            }
        }
        // Restarts the whole operation, including adapter choice and the environment check, with
        // the same data and callback.
        startOperation(ctx, operationData, callback);
    }

    static HyprAppProfile getAppProfile(Context ctx) throws HyprException
    {
        // VALUE is the current time truncated to int. Of the branches in dispatch, the one that
        // reads a Context from params[0] and returns a profile is loadCurAppProfile, whose
        // HyprException reaches callers through sneakyThrow.
        return (HyprAppProfile) dispatch(new Object[] { ctx }, 1550719677, -1550719676, (int) System.currentTimeMillis());
    }

    /**
     * Returns the first registration request with a policy that accepts only the AAID set for
     * policy use, wrapped in a JSON array. Entries after the first are dropped, so a two-entry
     * request goes out with one. Any exception, such as bad JSON or an empty list, returns the
     * input unchanged.
     */
    private String addPolicyToRequest(String uafRequest)
    {
        String updatedRequest = null;
        try
        {
            Gson gson = new Gson();
            Type ListType = new TypeToken<ArrayList<RegistrationRequest>>()
            {
            }.getType();
            List<RegistrationRequest> regReqList = gson.fromJson(uafRequest, ListType);
            RegistrationRequest regReq = regReqList.get(0);

            Policy policy = new Policy();
            List<List<MatchCriteria>> accepted = new ArrayList<>();
            List<MatchCriteria> matchCriteriaList = new ArrayList<>();

            MatchCriteria matchCriteria = new MatchCriteria();

            List<String> aaids = new ArrayList<>();
            aaids.add(operationData.getFidoData().getAaidOnlyUsedInPolicy());
            matchCriteria.setAaid(aaids);

            matchCriteriaList.add(matchCriteria);
            accepted.add(matchCriteriaList);

            policy.setAccepted(accepted);
            regReq.setPolicy(policy);

            // The brackets make the result a one-element JSON array again, matching the list form
            // the input was parsed from.
            updatedRequest = "[" + regReq.getJsonObject().toString() + "]";
            prevOpState = (opState + 123) % 128;
        }
        catch (Exception e)
        {
            updatedRequest = uafRequest;
        }

        return updatedRequest;

    }

    /*
     * checks if request and aaid are valid
     */
    final boolean isRegisterOrAuthWithAaid()
    {
        prevOpState = (opState + 65) % 128;
        // True only when the AAID is non-empty, equals the policy AAID and the request is Register
        // or Authenticate; Deregister never qualifies.
        if (!TextUtils.isEmpty(operationData.getAaid()) && operationData.getAaid().equals(operationData.getFidoData().getAaidOnlyUsedInPolicy()))
        {
            if (operationData.getRequest() == Request.Register || operationData.getRequest() == Request.Authenticate)
            {
                return true;
            }
        }
        opState = (prevOpState + 115) % 128;
        return false;
    }

    /**
     * Routes a call by a number computed from its three int arguments. Cases 1 to 3 go to the
     * static helpers below, and any other value treats params[0] as a BaseOperation and returns
     * its OfflineMode. The array layout must match the branch chosen, or a ClassCastException or
     * ArrayIndexOutOfBoundsException follows.
     */
    public static Object dispatch(Object[] params, final int SEED, final int CONST, final int VALUE)
    {
        // The mix uses int arithmetic, so products that overflow wrap modulo 2^32 as Java defines.
        int value = SEED * 758 +
                CONST * -756 +
                (SEED | ~VALUE) * -757 +
                ~(~CONST | SEED | VALUE) * 1514 +
                (~(~SEED | ~CONST) | ~(~VALUE | ~CONST) | ~(CONST | SEED | VALUE)) * 757;

        switch (value)
        {
            case 1:
                return loadCurAppProfile(params);

            case 2:
                return checkOobVersion(params);

            case 3:
                return checkVersionAndStart(params);

            default:
                BaseOperation che = (BaseOperation) params[0];
                prevOpState = (opState + 95) % 128;
                // Created once per instance on first access; later calls return the same object.
                if (che.offlineMode == null)
                    che.offlineMode = new OfflineMode();
                prevOpState = (opState + 29) % 128;
                return che.offlineMode;
        }
    }

    /**
     * Reads the six-slot layout built by checkOobVersionResult. With no supported version it fails
     * through the operation's callback. Otherwise it saves the version in session data, logging a
     * failed save only under the debug flag, and restarts the operation. It always returns null.
     */
    private static Object checkOobVersion(Object[] params)
    {
        BaseOperation checkVersion = (BaseOperation) params[0];
        HyprBaseActivity ctx = (HyprBaseActivity) params[1];
        HyprUafOperationData operationData = (HyprUafOperationData) params[2];
        HyprUserAgentCallback callback = (HyprUserAgentCallback) params[3];
        HyprStatusResult result = (HyprStatusResult) params[4];
        int clientVersion = ((Number) params[5]).intValue();

        opState = (prevOpState + 113) % 128;
        int serverVersion = VersionUtils.getSupportedVersion(result.getExtraInfo(), clientVersion);
        if (serverVersion < 0)
        {
            opState = (prevOpState + 19) % 128;
            checkVersion.onCallbackFail(ctx, callback, result);
            opState = (prevOpState + 121) % 128;
            return null;
        }
        try
        {
            // save oob version in session storage
            getAppProfile(ctx).getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setOobNegotiatedVersion(serverVersion);
        }
        catch (HyprException e)
        {
            if (App.isShowDebug(ctx, 66562L))
                Log.e(checkVersion.getLogTag(), "checkVersionErrorRestartOnUserFailAction", e);
        }

        checkVersion.startOperation(ctx, operationData, callback);
        return null;
    }

    /**
     * Same outcome as checkOobVersion: fail when no version is supported, else save and restart. A
     * failed save restarts from the catch block; a successful one restarts after it. Either way
     * startOperation runs once and null is returned.
     */
    private static Object checkVersionAndStart(Object[] params)
    {
        BaseOperation checkVersion = (BaseOperation) params[0];
        HyprBaseActivity ctx = (HyprBaseActivity) params[1];
        HyprUafOperationData operationData = (HyprUafOperationData) params[2];
        HyprUserAgentCallback callback = (HyprUserAgentCallback) params[3];
        HyprStatusResult result = (HyprStatusResult) params[4];
        int clientVersion = ((Number) params[5]).intValue();

        int serverVersion = VersionUtils.getSupportedVersion(result.getExtraInfo(), clientVersion);
        if (serverVersion < 0)
        {
            opState = (prevOpState + 73) % 128;
            checkVersion.onCallbackFail(ctx, callback, result);
            return null;
        }
        try
        {
            // save oob version in session storage
            getAppProfile(ctx).getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setOobNegotiatedVersion(serverVersion);
        }
        catch (HyprException e)
        {
            if (App.isShowDebug(ctx, 66562L))
            {
                Log.e(checkVersion.getLogTag(), "checkVersionErrorRestartOnUserFailAction", e);
                prevOpState = (opState + 109) % 128;
            }
            checkVersion.startOperation(ctx, operationData, callback);
            return null;
        }
        prevOpState = (opState + 67) % 128;
        checkVersion.startOperation(ctx, operationData, callback);
        return null;
    }

    private static Object loadCurAppProfile(Object[] params)
    {
        try
        {
            Context ctx = (Context) params[0];
            prevOpState = (opState + 117) % 128;
            // Reads the current app profile from the shared data model; the profile is not cached
            // here, so each call looks it up again.
            HyprAppProfiles profiles = HyprSetup.getHyprDataModel(ctx).getAppProfiles();
            HyprAppProfile appProfile = profiles.getCurAppProfile();
            prevOpState = (opState + 111) % 128;
            return appProfile;
        }
        catch (Throwable t)
        {
            // rethrows checked exceptions unchanged through the untyped dispatcher
            throw sneakyThrow(t);
        }
    }

    // The shared steps above, under the other names the operations call them by.

    public static Object dispatchCall(Object[] params, int seed, int constant, int value)
    {
        // Each of these forwards its four arguments to dispatch unchanged, so results and
        // exceptions are those of dispatch.
        return dispatch(params, seed, constant, value);
    }

    public static Object dispatchFailure(Object[] params, int seed, int constant, int value)
    {
        return dispatch(params, seed, constant, value);
    }

    public static Object getExecutorService(Object[] params, int seed, int constant, int value)
    {
        return dispatch(params, seed, constant, value);
    }

    public static Object handleFailResult(Object[] params, int seed, int constant, int value)
    {
        return dispatch(params, seed, constant, value);
    }

    public static Object invokeDispatched(Object[] params, int seed, int constant, int value)
    {
        return dispatch(params, seed, constant, value);
    }

    public static Object invokeHandler(Object[] params, int seed, int constant, int value)
    {
        return dispatch(params, seed, constant, value);
    }

    public static Object invokeIndirect(Object[] params, int seed, int constant, int value)
    {
        return dispatch(params, seed, constant, value);
    }

    final void handleOperationFailure(HyprBaseActivity ctx, HyprUafOperationData operationData, HyprUserAgentCallback callback,
            HyprStatusResult result, int clientVersion)
    {
        // Forwards to checkOobVersionResult, so it shares that method's layout and retry
        // behaviour.
        checkOobVersionResult(ctx, operationData, callback, result, clientVersion);
    }

    static String getApiEndpointToken(HyprAppProfile appProfile, boolean isUseApiEndpointToken)
    {
        // Same result as tokenOrEmpty: the profile token when the flag is true, "" when it is
        // false.
        return tokenOrEmpty(appProfile, isUseApiEndpointToken);
    }

    static String getEndpointToken(HyprAppProfile appProfile, boolean isUseApiEndpointToken)
    {
        // Same result as tokenOrEmpty.
        return tokenOrEmpty(appProfile, isUseApiEndpointToken);
    }

    static String isDebug(HyprAppProfile appProfile, boolean isUseApiEndpointToken)
    {
        // Same result as tokenOrEmpty, returning a String token or "".
        return tokenOrEmpty(appProfile, isUseApiEndpointToken);
    }

    static HyprPnaData isShowDebug(Context ctx)
    {
        // Returns a new HyprPnaData for the context on each call.
        return newPnaData(ctx);
    }

    static HyprDbAdapter getDbAdapter()
    {
        // A new adapter on each call, as from newDbAdapter.
        return newDbAdapter();
    }

    static HyprDbAdapter getFeatureData()
    {
        return newDbAdapter();
    }

    final OfflineMode getKeyAgreementHelper()
    {
        // Same lazily created OfflineMode instance as getOfflineMode.
        return getOfflineMode();
    }

    final boolean App()
    {
        // Same result as isOobEnabled, including false when fido data is null.
        return isOobEnabled();
    }

    final boolean isOobOperation()
    {
        return isOobEnabled();
    }

    final boolean isDebug()
    {
        // Same result as isRelayFido.
        return isRelayFido();
    }

    final boolean isRemoteDeviceOperation()
    {
        return isRelayFido();
    }

    final boolean isValidKeyAgreementPayloadV3(Context ctx, String signingCert, String keyAgreementPublicKey, String keyAgreementPublicKeyAuth)
    {
        // Arguments pass by position: the value named signingCert here fills checkRegLoginCert's
        // regLoginPayloadJson, and keyAgreementPublicKeyAuth fills its signingCert.
        return checkRegLoginCert(ctx, signingCert, keyAgreementPublicKey, keyAgreementPublicKeyAuth);
    }

    final boolean isNewCertValid(Context ctx, String signingCert, String keyAgreementPublicKey, String keyAgreementPublicKeyAuth)
    {
        // Same positional mapping into checkRegLoginCert as isValidKeyAgreementPayloadV3.
        return checkRegLoginCert(ctx, signingCert, keyAgreementPublicKey, keyAgreementPublicKeyAuth);
    }

    final boolean isCertRenewalDue(Context ctx, String signingCert, String keyAgreementPublicKey, String keyAgreementPublicKeyAuth)
    {
        // Same positional mapping into checkRegLoginCert; the result is that validation's outcome.
        return checkRegLoginCert(ctx, signingCert, keyAgreementPublicKey, keyAgreementPublicKeyAuth);
    }

    final void cacheLoginCertPayload(Context ctx, HyprRemoteDevice remoteDevice, Epk epkFido, String loginCert, String signingKeyId,
            String certPayload, String encCounter, String keyAgreementPublicKey, String signingCert) throws HyprException
    {
        // Forwards every argument in the same order to storeLoginCert, including its
        // HyprException.
        storeLoginCert(ctx, remoteDevice, epkFido, loginCert, signingKeyId, certPayload, encCounter, keyAgreementPublicKey, signingCert);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
