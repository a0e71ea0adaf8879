/*
 * Drives the last step of an asynchronous device registration against the server's out-of-band
 * async registration endpoint. start sends a plain completion request, poll re-sends that same
 * request, and patch sends the current session id as a body, each through the relying-party
 * adapter with a callback built by createCallback. When a request succeeds, the callback looks up
 * the registration state and branches. FIDO_SEND hands off to performPoll. PENDING_ACK validates
 * workstation data in handleResponse, then calls performPatch. COMPLETE resets and reports
 * success. Any other state fails. Failures clear the current remote device or adjust the error
 * shown to the user before reporting through the UA callback.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.AsyncRegCompleteResp;
import com.mirinix.hyprandroidcommon.fidomodel.data.AsyncRegCompleteRespPayload;
import com.mirinix.hyprandroidcommon.fidomodel.data.AsyncServer;
import com.mirinix.hyprandroidcommon.fidomodel.data.AsyncWorkstation;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobRpConfigV2;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobSession;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprAsyncRegistrationState;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprMachineState;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import org.json.JSONException;

import retrofit2.Response;

/**
 * AsyncRegCompleteOp completes an asynchronous device registration.
 */
public final class AsyncRegCompleteOp extends BaseForegroundOp {
    /**
     * Name passed with the context and profile to isDebug in getRegistrationState, whose result
     * getAsyncRegistrationState turns into a state; both the success and the failure paths of the
     * callback depend on it.
     */
    private static final String REG_STATE_HEADER = "HYPR-Registration-State";

    /**
     * Used for the log tag, getClassName and the operation name given to isShowDebug and
     * sendRequest, so all of these share one string, e.g. "AsyncRegCompleteOp".
     */
    private static String simpleClassName(final AsyncRegCompleteOp op) {
        return op.getClass().getSimpleName();
    }

    @Override
    public final Operation getOperation() {
        return Operation.AsyncRegCompleteOp;
    }

    @Override
    final String getLogTag() {
        // For this class the tag is "HYPR_CM_AsyncRegCompleteOp".
        return "HYPR_CM_" + simpleClassName(this);
    }

    @Override
    final boolean isSupportTokenHeader() throws HyprException {
        return false;
    }

    @Override
    final String getEndpointUrl(final Context context, final HyprAppProfile hyprAppProfile) throws HyprException {
        // Built as base domain, a "/" separator, then the async device registration endpoint;
        // start, poll and patch all target this same URL and differ only in the request built for
        // it.
        return hyprAppProfile.getUafFidoData().getBaseDomainUrl(context) + "/" + hyprAppProfile.getUafFidoData().getApiEndpoints().getOobDeviceRegisterAsyncEndpoint();
    }

    @Override
    final boolean isAsync() {
        // This false is passed to isShowDebug and to both sendRequest calls, so requests from this
        // op are never flagged as async even though the registration flow is.
        return false;
    }

    /**
     * Any exception while reading or converting the state becomes INVALID_STATUS, so neither
     * caller throws from inside the adapter callback: onSuccess sends it to its default failure
     * branch, and finishRegistration leaves the display fields unchanged.
     */
    public final HyprAsyncRegistrationState getRegistrationState(final Context context, final HyprAppProfile hyprAppProfile) {
        try {
            return HyprAsyncRegistrationState.getAsyncRegistrationState(isDebug(context, hyprAppProfile, REG_STATE_HEADER));
        } catch (final Exception ex) {
            return HyprAsyncRegistrationState.INVALID_STATUS;
        }
    }

    @Override
    public final void start(final HyprBaseActivity hyprBaseActivity,
                      final HyprUA.HyprUAData data,
                      final HyprUA.HyprUACallback callback,
                      final HyprAppProfile hyprAppProfile) throws HyprException {
        // The version and URL are computed once and captured by the callback, so later failure
        // reports use this version and logs show this URL.
        final int uafVersion = hyprAppProfile.getOobVersionFromOobSetup(hyprBaseActivity);
        final String endpointUrl = getEndpointUrl(hyprBaseActivity, hyprAppProfile);
        final HyprRPA.HyprRPACallback rpaCallback = createCallback(hyprBaseActivity, endpointUrl, data, callback, hyprAppProfile, uafVersion);

        // The response is typed as AsyncRegCompleteResp, the type handleResponse requires when the
        // state is PENDING_ACK.
        final Observable<AsyncRegCompleteResp> observable = isShowDebug(hyprBaseActivity, data, hyprAppProfile.getUafFidoData(), uafVersion, simpleClassName(this), endpointUrl, isAsync(), "").oobDeviceAsyncRegComplete(endpointUrl);
        // send request
        data.getHyprRPA().sendRequest(hyprBaseActivity, simpleClassName(this), observable, rpaCallback, isAsync(), getOperation());
    }

    @Override
    public final void poll(final HyprBaseActivity hyprBaseActivity,
                     final HyprUA.HyprUAData data,
                     final HyprUA.HyprUACallback callback,
                     final HyprAppProfile hyprAppProfile) throws HyprException {
        // Polling re-issues the identical completion request; whether to poll again is decided
        // afresh by the callback from the registration state of each response.
        start(hyprBaseActivity, data, callback, hyprAppProfile);
    }

    @Override
    public final void patch(final HyprBaseActivity hyprBaseActivity,
                     final HyprUA.HyprUAData data,
                     final HyprUA.HyprUACallback callback,
                     final HyprAppProfile hyprAppProfile) throws JSONException, HyprException {
        // Same setup as start, so a patch response is handled by an identical callback.
        final int uafVersion = hyprAppProfile.getOobVersionFromOobSetup(hyprBaseActivity);
        final String endpointUrl = getEndpointUrl(hyprBaseActivity, hyprAppProfile);
        final HyprRPA.HyprRPACallback rpaCallback = createCallback(hyprBaseActivity, endpointUrl, data, callback, hyprAppProfile, uafVersion);

        // The body comes from buildOobSessionPayload, which can throw HyprException or
        // JSONException before any request is sent; the response here carries no body type.
        final Observable<Response<Void>> observable = isShowDebug(hyprBaseActivity, data, hyprAppProfile.getUafFidoData(), uafVersion, simpleClassName(this), endpointUrl, isAsync(), "").oobDeviceAsyncRegComplete(endpointUrl, buildOobSessionPayload(hyprBaseActivity, endpointUrl, hyprAppProfile));
        // send request
        data.getHyprRPA().sendRequest(hyprBaseActivity, simpleClassName(this), observable, rpaCallback, isAsync(), getOperation());
    }

    /**
     * A new callback is built for every request and closes over the activity, URL, UA data, UA
     * callback, profile and version, which its helper methods below reuse.
     */
    private HyprRPA.HyprRPACallback createCallback(final HyprBaseActivity hyprBaseActivity, final String endpointUrl, final HyprUA.HyprUAData data, final HyprUA.HyprUACallback callback, final HyprAppProfile hyprAppProfile, final int uafVersion) {
        return new HyprRPA.HyprRPACallback() {
            @Override
            public void onSuccess(final Object payload) {
                BaseOp.isShowRelease(new Object[]{AsyncRegCompleteOp.this, hyprBaseActivity}, 38612462, -38612460, System.identityHashCode(AsyncRegCompleteOp.this));
                // handle response based on Async status
                switch (getRegistrationState(hyprBaseActivity, hyprAppProfile)) {
                    case FIDO_SEND: // Async status FIDO_SEND, start UAF poll
                        performPoll(hyprBaseActivity, data, callback, hyprAppProfile);
                        break;
                    case PENDING_ACK: // Async status PENDING_ACK, response is AsyncRegCompleteResp
                        handleResponse(payload);
                        break;
                    case COMPLETE: // Async status COMPLETE
                        completeSetup(payload);
                        break;
                    default: // Anything else, call the onFail
                        // Covers every state except the three above, including INVALID_STATUS,
                        // TIMEOUT and CANCELED; for TIMEOUT and CANCELED, finishRegistration then
                        // replaces this display code 114610 and its text.
                        finishRegistration(payload, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1021, hyprBaseActivity.getString(R.string.hypr_error_async_reg_complete_state_invalid), 114610, hyprBaseActivity.getString(R.string.hypr_error_display_op_async_reg_state_invalid), HyprStatusResult.ResolveAction.TRY_AGAIN));
                }
            }

            @Override
            public void onFail(final Object payload, final HyprStatusResult hyprStatusResult) {
                finishRegistration(payload, hyprStatusResult);
            }

            // Shared by onFail and the default success branch. It reads the state again, and for
            // TIMEOUT (114611) or CANCELED (114612) overwrites the display code and text on the
            // passed result object itself before handing it to isDebug with the UA callback. It
            // always returns null.
            private Object finishRegistration(final Object payload, final HyprStatusResult hyprStatusResult) {
                HyprUA.HyprUACallback localCallback = callback;
                switch (getRegistrationState(hyprBaseActivity, hyprAppProfile)) {
                    case TIMEOUT:
                        hyprStatusResult.setDisplayCode(114611);
                        hyprStatusResult.setDisplayText(hyprBaseActivity.getString(R.string.hypr_error_display_op_async_reg_timeout));
                        break;
                    case CANCELED:
                        hyprStatusResult.setDisplayCode(114612);
                        hyprStatusResult.setDisplayText(hyprBaseActivity.getString(R.string.hypr_error_display_op_async_reg_canceled));
                        break;
                }
                isDebug(hyprBaseActivity, data, localCallback, hyprAppProfile, hyprStatusResult, uafVersion, payload);
                return null;
            }

            // Hard-resets the current remote device first, then reports status 1109 with display
            // 114361 and CONTACT_SUPPORT; a failed reset is only passed to getExecutorService and
            // does not stop the failure report.
            private void failWithMessage(final String message, final Object payload) {
                try {
                    hyprAppProfile.getCurUserProfile().getRemoteDeviceDatas().hardResetCurRemoteDevice(hyprBaseActivity);
                } catch (HyprException hyprException) {
                    getExecutorService(hyprBaseActivity, 1L, "onFailFromOnSuccess hardResetCurRemoteDevice hyprException: " + hyprException, 67585L, hyprException);
                }


                isDebug(hyprBaseActivity, data, callback, hyprAppProfile, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1109, message, 114361, hyprBaseActivity.getString(R.string.hypr_error_display_op_dev_reg_resp_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT), uafVersion, payload);
            }

            // COMPLETE path. The device reference is read before the soft reset so it can still be
            // marked NO_STATUS afterwards; a null device or any exception goes to failWithMessage,
            // which hard-resets instead.
            private void completeSetup(final Object payload) {
                try {
                    getExecutorService(hyprBaseActivity, 16L, simpleClassName(AsyncRegCompleteOp.this) + " response completeMachineSetup endpointUrl:" + endpointUrl + " - payload: " + payload, 2049L, null);

                    final HyprRemoteDevice remoteDevice = hyprAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice();
                    hyprAppProfile.getCurUserProfile().getRemoteDeviceDatas().softResetCurRemoteDevice(hyprBaseActivity);

                    if (remoteDevice != null) {
                        // Set state to NO_STATUS
                        remoteDevice.setMachineState(hyprBaseActivity, HyprMachineState.NO_STATUS);
                        // Call up onSuccess
                        callback.onSuccess(hyprBaseActivity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
                    } else {
                        failWithMessage("completeMachineSetup remoteDevice null", payload);
                    }
                } catch (final Exception e) {
                    failWithMessage("completeMachineSetup exception: " + e, payload);
                }
            }

            private void handleResponse(final Object payload) {
                // An unexpected payload type is reported with display code 114613 and returns at
                // once, without the device reset that failWithMessage does.
                if (!(payload instanceof AsyncRegCompleteResp)) {
                    getExecutorService(hyprBaseActivity, callback, "addMachineInfoAndSendPatch response not valid: " + payload, 114613, hyprBaseActivity.getString(R.string.hypr_error_display_op_async_reg_complete_callback_resp_invalid));
                    return;
                }
                final AsyncRegCompleteResp resp = (AsyncRegCompleteResp) payload;

                getExecutorService(hyprBaseActivity, 16L, simpleClassName(AsyncRegCompleteOp.this) + " response addMachineInfoAndSendPatch endpointUrl:" + endpointUrl + " - payload: " + resp.getJsonObjectStringNoEx(), 2049L, null);

                // A throwing lookup and a null result both end in failWithMessage, so the checks
                // below can rely on a non-null device.
                final HyprRemoteDevice hyprRemoteDevice;
                try {
                    hyprRemoteDevice = hyprAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice();
                } catch (HyprException hyprException) {
                    failWithMessage("addMachineInfoAndSendPatch remoteDevice null from hyprException", payload);
                    return;
                }
                if (hyprRemoteDevice == null) {
                    failWithMessage("addMachineInfoAndSendPatch remoteDevice null", payload);
                    return;
                }

                try {
                    final AsyncRegCompleteRespPayload response;
                    final AsyncServer server;
                    final AsyncWorkstation workstation;

                    // A null anywhere in this getter chain, or in the workstation getters used
                    // below, throws inside this try and is reported by the catch at its end.
                    response = resp.getResponse();
                    server = response.getServer();
                    workstation = response.getWorkstation();

                    // Workstation requirements
                    if (HyprRpAppType.isWorkstation(hyprAppProfile.getHyprRpAppType())) {
                        // Log
                        if (com.mirinix.hyprandroidcommon.App.isShowDebug(hyprBaseActivity, 1026L)) {
                            getLogTag();
                            resp.getResponse().getWorkstation().getLogin().getLoginCert();
                        }
                        // Check whether workstation login is enabled
                        final ServerOobRpConfigV2 customerConfigV2 = hyprAppProfile.getCustomerConfigV2();
                        if (com.mirinix.hyprandroidcommon.App.isShowDebug(hyprBaseActivity, 1026L)) {
                            getLogTag();
                            customerConfigV2.isWorkstationLoginEnabled();
                        }
                        // With workstation login disabled, no certificates or tokens are checked
                        // and the patch is sent unchanged.
                        if (customerConfigV2.isWorkstationLoginEnabled()) {
                            // Validate workstation certs
                            if (!isDebug(hyprBaseActivity, hyprRemoteDevice,
                                    hyprRemoteDevice.getMachineUserName(),
                                    workstation.getLogin().getLoginCert(), workstation.getLogin().getLoginCertAuth(),
                                    workstation.getLogin().getIvLoginCert(), server.getEncCounter(), workstation.getKeyAgreement().getPublicKey(),
                                    workstation.getKeyAgreement().getPublicKeyAuth(), workstation.getLogin().getSigningCert()
                            )) {
                                // The validation failure is logged and then reported, and the
                                // return keeps performPatch from running.
                                getExecutorService(hyprBaseActivity, 1L, "addMachineInfoAndSendPatch ServerOobVersionedDeviceRegistrationsResponseV3 isProcessedLoginCert not valid", 67585L, null);
                                failWithMessage("addMachineInfoAndSendPatch ServerOobVersionedDeviceRegistrationsResponseV3 isProcessedLoginCert not valid", payload);
                                return;
                            }

                            // V3 offline access, check the offline access
                            if (hyprAppProfile.getServerOobRpConfigOfflineAccessV3().isEnabled()) {
                                // Check offline token payload.
                                if (!isShowRelease().isValidOfflineTokenPayloadV3(hyprBaseActivity, workstation.getLogin().getSigningCert(), workstation.getOffline().getTokens(), workstation.getOffline().getTokensAuth())) {
                                    getExecutorService(hyprBaseActivity, 1L, "addMachineInfoAndSendPatch ServerOobVersionedDeviceRegistrationsResponseV3 isValidOfflineTokenPayloadV3 not valid", 67585L, null);
                                    failWithMessage("addMachineInfoAndSendPatch ServerOobVersionedDeviceRegistrationsResponseV3 isValidOfflineTokenPayloadV3 not valid", payload);
                                    return;
                                }
                                // Set the offline token because is valid
                                hyprRemoteDevice.setOfflineTokens(hyprBaseActivity, workstation.getOffline().getTokens());
                            }
                        }
                    }

                    // Send patch
                    performPatch(hyprBaseActivity, data, callback, hyprAppProfile);

                } catch (Exception e) {
                    failWithMessage("addMachineInfoAndSendPatch exception: " + e, payload);
                }
            }
        };
    }

    private JsonObject buildOobSessionPayload(final Context context, final String endpointUrl, final HyprAppProfile hyprAppProfile) throws HyprException, JSONException {
        // The session id comes from the current user's remote-device session data; a HyprException
        // here propagates out of patch before sending.
        final String sessionId = hyprAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getSessionId();
        if (com.mirinix.hyprandroidcommon.App.isShowDebug(context, 1026L)) {
            getLogTag();
        }

        // Build the session payload for machine registration
        final ServerOobSession serverOobSessionV3 = new ServerOobSession(sessionId);
        // The payload is logged as a JSON string, then returned as the Gson JsonObject used as the
        // patch body.
        getExecutorService(context, 16L, simpleClassName(this) + " endpointUrl:" + endpointUrl + " - payload: " + serverOobSessionV3.getJsonObjectStringNoEx(), 2049L, null);
        return serverOobSessionV3.getGsonObject();
    }

    @Override
    final String getClassName() {
        // Returns the same simple name that ends the log tag.
        return simpleClassName(this);
    }
}
