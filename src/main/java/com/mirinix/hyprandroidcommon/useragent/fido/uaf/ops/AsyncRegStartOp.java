/*
 * Runs the start of an asynchronous out-of-band registration that pairs this mobile device with a
 * remote machine. start builds a JSON request from the current remote device's keys, the setup
 * pin, device details and push details. It sends the request to the async-registration endpoint
 * through the relying-party adapter as an RxJava Observable, and poll sends the same call again
 * without a payload. Both hand the reply to a callback built by createCallback, which keeps the
 * session id current and reads the registration-state header. It then polls again, records the
 * remote device and server config on the app profile by machine type, or reports failure. The
 * session id lives in two places, the current session data and the app profile's send headers, and
 * storeSessionId keeps them in step.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;
import android.os.Build;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.AsyncBaseRespPayload;
import com.mirinix.hyprandroidcommon.fidomodel.data.AsyncRegStartReq;
import com.mirinix.hyprandroidcommon.fidomodel.data.AsyncRegStartReqPushInfo;
import com.mirinix.hyprandroidcommon.fidomodel.data.AsyncRegStartResp;
import com.mirinix.hyprandroidcommon.fidomodel.data.AsyncRegStartRespClient;
import com.mirinix.hyprandroidcommon.fidomodel.data.AsyncRegStartRespPayload;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobDeviceV4;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobRpConfigV3;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobRpConfigV4;
import com.mirinix.hyprandroidcommon.fidomodel.data.SessionType;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprAsyncRegistrationState;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprUserProfile;

import io.reactivex.Observable;

import org.json.JSONException;

/**
 * Foreground operation whose three constructor values are read only in createPayload; every other
 * input comes from the app profile and activity passed to start or poll.
 */
public final class AsyncRegStartOp extends BaseForegroundOp {
    private static int stateCounter = 1;
    private static int opCounter = 0;
    /**
     * Sent as the machine display name of the mobile device in the registration request.
     */
    private final String deviceLabel;
    /**
     * Sent unchanged as the token inside the request's push info.
     */
    private final String pushToken;
    /**
     * Sent unchanged as the platform inside the request's push info.
     */
    private final String pushType;

    /**
     * Stores the values without checks, so whatever is passed here, null included, goes into the
     * request built by createPayload.
     */
    public AsyncRegStartOp(String deviceLabel, String pushToken, String pushType) {
        this.deviceLabel = deviceLabel;
        this.pushToken = pushToken;
        this.pushType = pushType;
    }

    /**
     * Identifies this operation to the adapter's sendRequest; start and poll both pass it, so the
     * start request and each poll request are tagged the same way.
     */
    @Override
    public final Operation getOperation() {
        stateCounter = (opCounter + 61) % 128;
        opCounter = (stateCounter + 37) % 128;
        return Operation.AsyncRegStartOp;
    }

    /**
     * The class is final, so the runtime simple name is always "AsyncRegStartOp"; it serves as the
     * request tag in start and poll and as the log prefix in createPayload.
     */
    @Override
    final String getClassName() {
        opCounter = (stateCounter + 9) % 128;
        String simpleName = this.getClass().getSimpleName();
        stateCounter = (opCounter + 57) % 128;
        return simpleName;
    }

    /**
     * Joins a fixed prefix to getClassName, so the tag ends with "_AsyncRegStartOp" for every
     * instance.
     */
    @Override
    final String getLogTag() {
        String logTag = "HYPR_CM_" + getClassName();
        opCounter = (stateCounter + 99) % 128;
        return logTag;
    }

    @Override
    final boolean isSupportTokenHeader() throws HyprException {
        stateCounter = (opCounter + 91) % 128;
        return false;
    }

    /**
     * Joins the profile's base domain and the async-registration endpoint path with one slash; a
     * base "B" and a path "P" give "B/P". start and poll both use this same URL, so a poll reaches
     * the endpoint that received the start request.
     */
    @Override
    final String getEndpointUrl(Context activity, HyprAppProfile curAppProfile) throws HyprException {
        String endpointUrl = curAppProfile.getUafFidoData().getBaseDomainUrl(activity) + "/" + curAppProfile.getUafFidoData().getApiEndpoints().getOobDeviceRegisterAsyncEndpoint();
        opCounter = (stateCounter + 53) % 128;
        return endpointUrl;
    }

    /**
     * Passed to both getApiService and sendRequest, so each request of this operation is made as a
     * plain request; the asynchronous progress of the registration is followed by polling when the
     * state header says so.
     */
    @Override
    final boolean isAsync() {
        stateCounter = (opCounter + 101) % 128;
        stateCounter = (opCounter + 111) % 128;
        return false;
    }

    /**
     * Writes the id to the current session data and sets it as the session-id request header, so
     * both copies hold the same value; handleAsyncResponse compares new ids against the header
     * copy to decide whether to call this.
     */
    final void storeSessionId(Context activity, HyprAppProfile curAppProfile, String sessionId) throws HyprException {
        opCounter = (stateCounter + 13) % 128;
        curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().
                setSessionId(activity, sessionId);
        setRpSendHeader(activity, curAppProfile, "HYPR-Session-Id", sessionId);
    }

    /**
     * Parses the registration-state response header into a state; any exception, from reading the
     * header or from parsing a missing or unknown value, is swallowed and gives INVALID_STATUS,
     * which every switch on the result treats as its default case.
     */
    final HyprAsyncRegistrationState getRegistrationState(Context activity, HyprAppProfile curAppProfile) {
        try {
            opCounter = (stateCounter + 123) % 128;
            return HyprAsyncRegistrationState.getAsyncRegistrationState(
                    getHeaderValue(activity, curAppProfile, "hypr-registration-state"));
        } catch (Exception ignore) {
            // ignore, invalid state
        }
        return HyprAsyncRegistrationState.INVALID_STATUS;
    }

    /**
     * The order matters: the callback is built before the request, and createPayload runs while
     * the Observable is built, so a missing current remote device throws HyprException before
     * sendRequest is reached and nothing is sent.
     */
    @Override
    public final void start(HyprBaseActivity activity, HyprUA.HyprUAData parentUAData, HyprUA.HyprUACallback parentUACallback, HyprAppProfile curAppProfile) throws HyprException, JSONException {
        stateCounter = (opCounter + 87) % 128;
        int oobVersion = curAppProfile.getOobVersionFromOobSetup(activity);
        String endpointUrl = getEndpointUrl(activity, curAppProfile);
        HyprRPA.HyprRPACallback rpaCallback = createCallback(activity, endpointUrl, parentUAData, parentUACallback, curAppProfile, oobVersion);
        // createPayload also stores the setup pin as the session id, so that id is in place before
        // sendRequest is called.
        Observable<AsyncRegStartResp> observable = getApiService(activity, parentUAData, curAppProfile.getUafFidoData(), oobVersion, getClassName(), endpointUrl, isAsync(), "").oobDeviceAsyncRegStart(endpointUrl, (JsonObject) createPayload(activity, endpointUrl, curAppProfile));
        parentUAData.getHyprRPA().sendRequest(activity, getClassName(), observable, rpaCallback, isAsync(), getOperation());
        opCounter = (stateCounter + 113) % 128;
    }

    /**
     * Reached from the callback through performPoll while the server reports DEVICE_REG_INITIATED;
     * each poll builds a fresh callback with the same logic, so polling repeats until the state
     * header changes.
     */
    @Override
    public final void poll(HyprBaseActivity activity, HyprUA.HyprUAData parentUAData, HyprUA.HyprUACallback parentUACallback, HyprAppProfile curAppProfile) throws HyprException {
        opCounter = (stateCounter + 95) % 128;
        int oobVersion = curAppProfile.getOobVersionFromOobSetup(activity);
        String endpointUrl = getEndpointUrl(activity, curAppProfile);
        HyprRPA.HyprRPACallback rpaCallback = createCallback(activity, endpointUrl, parentUAData, parentUACallback, curAppProfile, oobVersion);
        // Same endpoint and service as start, but the call takes no payload; the request is
        // identified through the session-id header stored earlier.
        Observable<AsyncRegStartResp> observable = getApiService(activity, parentUAData, curAppProfile.getUafFidoData(), oobVersion, getClassName(), endpointUrl, isAsync(), "").oobDeviceAsyncRegStart(endpointUrl);
        parentUAData.getHyprRPA().sendRequest(activity, getClassName(), observable, rpaCallback, isAsync(), getOperation());
        opCounter = (stateCounter + 23) % 128;
    }

    /**
     * Captures the activity, endpoint URL, UA data, parent callback, app profile and negotiated
     * OOB version for the lifetime of one request; asyncRegStartOp names this operation so the
     * anonymous class can call its methods.
     */
    private HyprRPA.HyprRPACallback createCallback(HyprBaseActivity activity, String endpointUrl, HyprUA.HyprUAData parentUAData, HyprUA.HyprUACallback parentUACallback, HyprAppProfile curAppProfile, int oobVersion) {
        opCounter = (stateCounter + 65) % 128;
        final AsyncRegStartOp asyncRegStartOp = this;
        return new HyprRPA.HyprRPACallback() {

            @Override
            public void onSuccess(Object object) {
                BaseOp.dispatch(new Object[]{asyncRegStartOp, activity}, 38612462, -38612460, System.identityHashCode(asyncRegStartOp));
                try {
                    // A reply of any other type, null included, is reported through reportFailure
                    // and changes no state.
                    if (object instanceof AsyncRegStartResp) {
                        AsyncRegStartRespPayload payload = ((AsyncRegStartResp) object).getResponse();
                        // The session id is refreshed before the state is read, so the next poll
                        // or later step carries the id from this reply even when the state leads
                        // to failure.
                        handleAsyncResponse(payload);

                        // PENDING_REG means the remote side is ready, so the device is recorded;
                        // DEVICE_REG_INITIATED means it is still waiting, so another poll goes
                        // out; any other state, INVALID_STATUS, TIMEOUT and CANCELED included,
                        // ends in onFail with a try-again result.
                        final HyprAsyncRegistrationState registrationState = getRegistrationState(activity, curAppProfile);
                        switch (registrationState) {
                            case PENDING_REG:
                                handleRegistrationResponse(payload);
                                break;
                            case DEVICE_REG_INITIATED: {
                                asyncRegStartOp.performPoll(activity, parentUAData, parentUACallback, curAppProfile);
                                break;
                            }
                            default: {
                                String errorMsg = activity.getString(R.string.hypr_error_async_reg_start_state_invalid);
                                // onFail may replace this display code and text when the state
                                // header says TIMEOUT or CANCELED.
                                onFail(object, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1021, errorMsg, 114600, activity.getString(R.string.hypr_error_display_op_async_reg_state_invalid), HyprStatusResult.ResolveAction.TRY_AGAIN));
                                break;
                            }
                        }
                    } else {
                        String errorMsg = "getHyprRPACallback onSuccess response not valid: " + object;
                        asyncRegStartOp.reportFailure(activity, parentUACallback, errorMsg, 114603, activity.getString(R.string.hypr_error_display_op_async_reg_start_callback_resp_invalid));
                    }
                } catch (HyprException e) {
                    // Errors thrown by the handlers below, such as a device-limit or an
                    // already-exists error, go through onFail with their own status result.
                    onFail(object, e.getStatusResult());
                }
            }

            // The first reply after start is compared against the setup pin stored by
            // createPayload, so a new server-issued id replaces it there; an unchanged id causes
            // no write.
            private void handleAsyncResponse(AsyncBaseRespPayload payload) throws HyprException {
                String oldSessionId = (String) curAppProfile.getRpSendHeaders().get("HYPR-Session-Id");
                String newSessionId = payload.getSession().getSessionId();
                if (!newSessionId.equals(oldSessionId)) {
                    asyncRegStartOp.storeSessionId(activity, curAppProfile, newSessionId);
                }
            }

            private void handleRegistrationResponse(AsyncBaseRespPayload payload) throws HyprException {
                if (payload instanceof AsyncRegStartRespPayload) {
                    AsyncRegStartRespPayload payload2 = (AsyncRegStartRespPayload) payload;
                    // Logs the endpoint and the whole payload before validation, so invalid
                    // replies are logged too.
                    asyncRegStartOp.logEvent(activity, 16L
                            , getClassName() + " response endpointUrl:" + endpointUrl + " - payload: " + payload2,
                            2049L
                            , null);
                    // An invalid payload is reported and nothing is stored on the profile.
                    if (!payload.isValid()) {
                        String errorMsg = "getHyprRPACallback onSuccess AsyncRegStartRespPayload not valid: " + payload2;
                        asyncRegStartOp.reportFailure(activity, parentUACallback, errorMsg, 114603, activity.getString(R.string.hypr_error_display_op_async_reg_start_callback_resp_invalid));
                        return;
                    }
                    AsyncRegStartRespClient client = payload2.getClient();
                    // Website-only and workstation-only machines share one path; domain
                    // workstations and VDI each have their own; an unknown machine type fails with
                    // a contact-support result and stores nothing.
                    switch (HyprRpAppType.getAppType(client.getMachineType())) {
                        case WebsiteOnly:
                        case WorkstationOnly: {
                            handleAppSuccess(curAppProfile, payload2);
                            break;
                        }
                        case WorkstationDomain:
                            handleWorkstationSuccess(curAppProfile, payload2);
                            break;
                        case Vdi:
                            handleVdiSuccess(curAppProfile, payload2);
                            break;
                        default: {
                            String errorMsg
                                    = "getHyprRPACallback onSuccess invalid machineType: "
                                    + client.getMachineType();
                            onFail(activity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1108, errorMsg, 114370, activity.getString(R.string.hypr_error_display_op_dev_setup_invalid_rp_type), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                            break;
                        }
                    }
                }
            }

            // Checks the remote-device limit first, which may throw, and only then compares the
            // new machine type with the profile's current type.
            private void handleAppSuccess(HyprAppProfile curAppProfile, AsyncRegStartRespPayload payload) throws HyprException {
                if(App.isShowDebug(activity, 1026L))
                {
                    getLogTag();
                }
                HyprSetup.getHyprDataModel(activity).getAppProfiles().verifyRemoteDeviceLimit(activity, HyprRpAppType.getAppType(payload.getClient().getMachineType()));
                // True when the flow came from an authenticated password-setup app profile, shown
                // by a non-empty profile db id in the API action data.
                boolean isFromPasswordSetupAuthedAppProfile = !HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getAppProfileDbId().isEmpty();
                HyprRpAppType curAppRpType = curAppProfile.getHyprRpAppType();
                HyprRpAppType newAppType = HyprRpAppType.getAppType(payload.getClient().getMachineType());
                if(App.isShowDebug(activity, 1026L))
                {
                    getLogTag();
                    HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getAppProfileDbId();
                    getLogTag();
                }
                // True only when both the current and the new type are web types; the next flag is
                // true only when both are workstation types.
                boolean bMatchedWebOrWorkstation  = (isFromPasswordSetupAuthedAppProfile && HyprRpAppType.isWeb(curAppRpType) && HyprRpAppType.isWeb(newAppType));
                boolean bMatchedWorkstation =  ( isFromPasswordSetupAuthedAppProfile && HyprRpAppType.isWorkstation(curAppRpType) && HyprRpAppType.isWorkstation(newAppType));
                // Rejects only a flagged flow whose types do not match and whose current type is
                // not None. Example: flagged, current web, new workstation gives both flags false,
                // so it fails; a current type of None, or an unflagged flow, always goes on to add
                // the device.
                if((isFromPasswordSetupAuthedAppProfile && !(bMatchedWebOrWorkstation || bMatchedWorkstation)  && !(HyprRpAppType.None == curAppRpType)))
                {
                    String errorMsg
                            = "getHyprRPACallback onSuccess machineType: "
                            + payload.getClient().getMachineType()
                            + " cannot be added to appType: "
                            + curAppRpType;
                    // This failure goes straight to the parent callback, not through onFail, so
                    // the registration-state display override and handleFailure are skipped.
                    parentUACallback.onFail(activity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1108, errorMsg, 114370, activity.getString(R.string.hypr_error_display_op_dev_setup_invalid_rp_type), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                }else {
                    // Order: add the device, copy the server config onto the profile, move the
                    // session to fetching FIDO registrations, then report success.
                    addRemoteDevice(payload, curAppProfile.getCurUserProfile());
                    applyServerConfig(curAppProfile, payload);
                    curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.GetFidoRegistrations);
                    parentUACallback.onSuccess(activity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
                }
            }

            // Finds where a domain workstation belongs: reuse the user profile of a matching
            // machine, start a new user profile, or fail if the exact machine is already
            // registered.
            private void handleWorkstationSuccess(HyprAppProfile curAppProfile, AsyncRegStartRespPayload payload) throws HyprException {
                if(App.isShowDebug(activity, 1026L))
                {
                    getLogTag();
                }
                HyprSetup.getHyprDataModel(activity).logProfileTree(activity, getLogTag(), "setupDomainWorkstationStart");
                // The negotiated OOB version is read here, before the current profiles may be
                // switched below, so it can be set on the new device afterwards.
                int oobVersionFromOobSetup = curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getOobNegotiatedVersion();
                HyprSetup.getHyprDataModel(activity).getAppProfiles().verifyRemoteDeviceLimit(activity, HyprRpAppType.getAppType(payload.getClient().getMachineType()));
                boolean isFido2Auth = curAppProfile.isFeatureEnabledFido2Auth(activity);
                HyprRemoteDevice remoteDevice = null;
                if(App.isShowDebug(activity, 1026L))
                {
                    getLogTag();
                }
                // With FIDO2 auth the match uses machine id, type and user name; without it the
                // match uses user name and type, and a match that is not valid and set up for the
                // domain is deleted so the search goes on.
                if (isFido2Auth) {
                    remoteDevice = curAppProfile.getMachineWithMatchingInfo(payload.getClient().getMachineId(), payload.getClient().getMachineType(), payload.getClient().getMachineUserName());
                } else {
                    remoteDevice = curAppProfile.getMachineByMachineUserNameAndType(payload.getClient().getMachineUserName(), payload.getClient().getMachineType());
                    if (remoteDevice != null && !remoteDevice.isValidAndSetupDomain()) {
                        if(App.isShowDebug(activity, 1026L))
                        {
                            getLogTag();
                        }
                        curAppProfile.getCurUserProfile().getRemoteDeviceDatas().deleteRemoteDevice(activity, remoteDevice.getDbId());
                        remoteDevice = null;
                    }
                }
                if(App.isShowDebug(activity, 1026L))
                {
                    getLogTag();
                    if(remoteDevice != null){

                        getLogTag();
                        remoteDevice.toDisplayText(activity);
                    }
                }
                // With no match, non-FIDO2 flows look for any domain machine with the same user
                // name; if one is found its profiles become current, so the new device joins that
                // user; otherwise ensureDefaultProfile decides whether a new user profile is
                // needed.
                if (remoteDevice == null) {
                    if (!isFido2Auth) {
                        remoteDevice = curAppProfile.getDomainMachineByMachineUserName(payload.getClient().getMachineUserName());
                    }
                    if (remoteDevice == null) {
                        if(App.isShowDebug(activity, 1026L))
                        {

                            getLogTag();
                        }
                        ensureDefaultProfile(curAppProfile);
                    } else {
                        if(App.isShowDebug(activity, 1026L))
                        {

                            getLogTag();
                        }
                        curAppProfile.setAllCurProfilesByMachineDbId(activity, remoteDevice.getDbId());
                    }
                    HyprRemoteDevice remoteDeviceNew = addRemoteDevice(payload, curAppProfile.getCurUserProfile());
                    remoteDeviceNew.setOobNegotiatedVersion(activity, oobVersionFromOobSetup);
                } else {
                    // After selecting the matching machine's profiles, the search is repeated
                    // within that user's devices, now also by machine name, to find an exact
                    // duplicate.
                    curAppProfile.setAllCurProfilesByMachineDbId(activity, remoteDevice.getDbId());
                    remoteDevice = curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getRemoteDeviceWithMatchingInfo(payload.getClient().getMachineId(), payload.getClient().getMachineName(), payload.getClient().getMachineType(), payload.getClient().getMachineUserName());
                    if(App.isShowDebug(activity, 1026L))
                    {

                        getLogTag();
                    }
                    // Without FIDO2 an invalid duplicate is deleted so registration can go on;
                    // with FIDO2 any duplicate found is kept and blocks registration.
                    if (remoteDevice != null && !remoteDevice.isValidAndSetupDomain() && !isFido2Auth) {
                        curAppProfile.getCurUserProfile().getRemoteDeviceDatas().deleteRemoteDevice(activity, remoteDevice.getDbId());
                        remoteDevice = null;
                    }
                    // A valid exact duplicate stops registration with an already-exists error,
                    // which onSuccess's catch sends to onFail.
                    if (remoteDevice != null) {
                        String errorMsg
                                = "setupDomainWorkstation Remote device already exists.";
                        asyncRegStartOp.logEvent(activity, 1L, errorMsg, 67585L, null);
                        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1302, errorMsg, 114372, activity.getString(R.string.hypr_error_display_op_dev_setup_callback_already_exists), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    }
                    if(App.isShowDebug(activity, 1026L))
                    {

                        getLogTag();
                    }
                    HyprRemoteDevice remoteDeviceNew = addRemoteDevice(payload, curAppProfile.getCurUserProfile());
                    remoteDeviceNew.setOobNegotiatedVersion(activity, oobVersionFromOobSetup);
                }
                // Both branches end here, so server config, session state and success are applied
                // once, after the device is added.
                applyServerConfig(curAppProfile, payload);
                HyprSetup.getHyprDataModel(activity).logProfileTree(activity, getLogTag(), "setupDomainWorkstationEnd");
                curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.GetFidoRegistrations);
                parentUACallback.onSuccess(activity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
            }

            // Follows the non-FIDO2 workstation rules, except that a valid match on user name and
            // type fails at once as already existing, with no second search by machine name.
            private void handleVdiSuccess(HyprAppProfile curAppProfile, AsyncRegStartRespPayload payload) throws HyprException {
                if(App.isShowDebug(activity, 1026L))
                {

                    getLogTag();
                }
                HyprSetup.getHyprDataModel(activity).logProfileTree(activity, getLogTag(), "setupDomainVdiStart");
                // Read before any profile switch, as in the workstation path, and set again on the
                // new device.
                int oobVersionFromOobSetup = curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getOobNegotiatedVersion();
                HyprSetup.getHyprDataModel(activity).getAppProfiles().verifyRemoteDeviceLimit(activity, HyprRpAppType.getAppType(payload.getClient().getMachineType()));
                HyprRemoteDevice remoteDevice = curAppProfile.getMachineByMachineUserNameAndType(payload.getClient().getMachineUserName(), payload.getClient().getMachineType());
                if (remoteDevice != null) {
                    if (!remoteDevice.isValidAndSetupDomain()) {
                        curAppProfile.getCurUserProfile().getRemoteDeviceDatas().deleteRemoteDevice(activity, remoteDevice.getDbId());
                        remoteDevice = null;
                    }
                }
                if (remoteDevice == null) {
                    remoteDevice = curAppProfile.getDomainMachineByMachineUserName(payload.getClient().getMachineUserName());
                    if (remoteDevice == null) {
                        ensureDefaultProfile(curAppProfile);
                    } else {
                        curAppProfile.setAllCurProfilesByMachineDbId(activity, remoteDevice.getDbId());
                    }
                    // Config, session state and success come only after the device is added; the
                    // else branch throws and leaves the profile unchanged.
                    HyprRemoteDevice remoteDeviceNew = addRemoteDevice(payload, curAppProfile.getCurUserProfile());
                    remoteDeviceNew.setOobNegotiatedVersion(activity, oobVersionFromOobSetup);
                    applyServerConfig(curAppProfile, payload);
                    HyprSetup.getHyprDataModel(activity).logProfileTree(activity, getLogTag(), "setupDomainVdiEnd");
                    curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.GetFidoRegistrations);
                    parentUACallback.onSuccess(activity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
                } else {
                    String errorMsg
                            = "setupDomainVdi Remote device already exists.";
                    asyncRegStartOp.logEvent(activity, 1L, errorMsg, 67585L, null);
                    throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1302, errorMsg, 114372, activity.getString(R.string.hypr_error_display_op_dev_setup_callback_already_exists), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                }
            }

            // If the current user profile already has a valid, set-up remote device, a user
            // profile with an empty name is added; otherwise the current profile is reused as it
            // is.
            private void ensureDefaultProfile(HyprAppProfile curAppProfile) throws HyprException {
                if (curAppProfile.getCurUserProfile().getRemoteDeviceDatas().isAnyValidSetupRemoteDevices()) {

                    if(App.isShowDebug(activity, 1026L))
                    {
                        getLogTag();
                    }
                    curAppProfile.addUserProfile(activity, "");
                }else if(App.isShowDebug(activity, 1026L))
                {
                    getLogTag();
                }
            }

            // Fills the pending remote device from the reply, then sets its negotiated versions;
            // returns that device so callers can set the OOB version again after any profile
            // switch.
            private HyprRemoteDevice addRemoteDevice(AsyncRegStartRespPayload payload, HyprUserProfile curProfileUser) throws HyprException {
                HyprRemoteDevice remoteDevice = curProfileUser.getRemoteDeviceDatas().addInfoToInitRemoteDevice(activity, payload, curAppProfile);
                String responseRelyingPartyVersion = payload.getVersion();
                int oobVersionFromOobSetup = curProfileUser.getRemoteDeviceDatas().getCurSessionData().getOobNegotiatedVersion();
                if(App.isShowDebug(activity, 1026L))
                {

                    getLogTag();

                    getLogTag();

                    getLogTag();

                    remoteDevice.toDisplayText(activity);
                }
                // Only a positive negotiated version is copied; zero or negative leaves the
                // device's own value untouched.
                if (oobVersionFromOobSetup > 0) {
                    remoteDevice.setOobNegotiatedVersion(activity, oobVersionFromOobSetup);
                }
                // The relying-party version comes from the reply's version field and is stored on
                // every call.
                remoteDevice.setNegRelVer(activity, responseRelyingPartyVersion);
                return remoteDevice;
            }

            // Builds a V4 server config from the reply, held through its V3 type, and writes it to
            // the profile with the display name and offline-access config. App type and session
            // type are both derived from the machine type, so they match the branch that called
            // this.
            private void applyServerConfig(HyprAppProfile curAppProfile, AsyncRegStartRespPayload payload) {
                ServerOobRpConfigV3 serverOobRpConfigV4 = new ServerOobRpConfigV4(activity, curAppProfile.getDbId(), payload);
                curAppProfile.setCustomerConfigV2(activity, serverOobRpConfigV4);
                curAppProfile.getUafFidoData().setRpDisplayName(activity, payload.getApplication().getDisplayName());
                curAppProfile.setServerOobRpConfigOfflineAccessV3(activity, serverOobRpConfigV4.getServerOobRpConfigOfflineAccessV3());
                curAppProfile.setHyprRpAppType(activity, HyprRpAppType.getAppType(payload.getClient().getMachineType()));
                curAppProfile.getUafFidoData().setSessionType(activity, SessionType.getSessiontype(payload.getClient().getMachineType()));
            }

            // Reads the registration-state header of the latest reply. TIMEOUT or CANCELED replace
            // the display code and text of the given result in place; any other state leaves it
            // unchanged. The result then goes to handleFailure with the OOB version captured when
            // the callback was built.
            @Override
            public void onFail(Object object, HyprStatusResult hyprStatusResult) {
                final HyprAsyncRegistrationState registrationState = getRegistrationState(activity, curAppProfile);
                switch (registrationState) {
                    case TIMEOUT: {
                        hyprStatusResult.setDisplayCode(114601);
                        hyprStatusResult.setDisplayText(activity.getString(R.string.hypr_error_display_op_async_reg_timeout));
                    }
                    break;
                    case CANCELED: {
                        hyprStatusResult.setDisplayCode(114602);
                        hyprStatusResult.setDisplayText(activity.getString(R.string.hypr_error_display_op_async_reg_canceled));
                    }
                    break;
                    default: {
                        break;
                    }
                }
                handleFailure(activity, parentUAData, parentUACallback, curAppProfile, hyprStatusResult, oobVersion, object);
            }
        };
    }


    /**
     * Builds the registration request; it throws before changing any state if there is no current
     * remote device, and otherwise stores the setup pin as the session id before returning.
     */
    private JsonObject createPayload(Context activity, String endpointUrl, HyprAppProfile curAppProfile) throws HyprException, JSONException {
        opCounter = (stateCounter+ 1) % 128;
        HyprRemoteDevice deviceData = curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice();
        if (deviceData == null) {
            String msg = "getJsonObject deviceData null";
            logEvent(activity, 1L, msg, 67585L, null);
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, msg, 114303, activity.getString(R.string.hypr_error_display_op_init_machine_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        String initialDeviceSetupPin = curAppProfile.getInitialOobDeviceSetupPin();
        // Both HMAC keys come from the current remote device, so they belong to the same device
        // the reply will later fill.
        String hmacDeviceKey = deviceData.generateHmacDeviceKey();
        String hmacAuthenticationKey = deviceData.generateHmacAuthenticationKey();
        // Manufacturer and model joined by a space; a maker "Maker" and model "M1" give "Maker
        // M1", which is sent both as the platform info and as the user-present info.
        String platformInfo = Build.MANUFACTURER + " " + Build.MODEL;
        String machineDisplayName = deviceLabel;
        // The mobile key-agreement public key sent with the device, from the provider returned by
        // getKeyAgreementProvider.
        String mobileKeyAgreementPublicKey = getKeyAgreementProvider().getMobileKeyAgreementPublicKey(activity);
        String clientUserPresentInfo = Build.MANUFACTURER + " " + Build.MODEL;
        String appId = curAppProfile.getUafFidoData().getRpAppId();
        // The SDK version comes from a string resource, so it follows the packaged resources
        // rather than any runtime value.
        String sdkVersion = activity.getString(R.string.hypr_sdk_version);

        String firebaseToken = pushToken;
        String platform = pushType;
        if (App.isShowDebug(activity, 1026L)) {
            getLogTag();

            getLogTag();

            getLogTag();

            getLogTag();

            getLogTag();

            getLogTag();

            getLogTag();

            getLogTag();

            getLogTag();

            getLogTag();

            getLogTag();

            getLogTag();


        }
        // the setup pin is also sent as the initial session id
        storeSessionId(activity, curAppProfile, initialDeviceSetupPin);
        // The argument order must match the ServerOobDeviceV4 constructor, because platform info
        // and user-present info are both plain strings and hold the same text here.
        ServerOobDeviceV4 oobDevice = new ServerOobDeviceV4(hmacDeviceKey, hmacAuthenticationKey, platformInfo, machineDisplayName, clientUserPresentInfo, mobileKeyAgreementPublicKey, appId, sdkVersion);
        AsyncRegStartReqPushInfo pushInfo = new AsyncRegStartReqPushInfo(firebaseToken, platform);
        // The request carries the setup pin, the device block and the push info built from the
        // constructor values.
        BaseJsonObject payload = new AsyncRegStartReq(initialDeviceSetupPin, oobDevice, pushInfo);
        logEvent(activity, 16L, getClassName() + " endpointUrl:" + endpointUrl, 2049L, null);
        // Converted to a Gson JsonObject, the type that start casts to and hands to
        // oobDeviceAsyncRegStart.
        JsonObject jsonObject = payload.getGsonObject();
        stateCounter = (opCounter+ 85) % 128;
        return jsonObject;
    }
}
