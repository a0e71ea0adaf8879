/*
 * Starts FIDO UAF operations on behalf of a calling activity and sends their outcome back through
 * a single callback. Each entry point first wraps the caller's callback so the current operation's
 * relying party is destroyed before success or failure is forwarded. It then replaces the held
 * operation with a new one and starts it with that wrapper. uafOperation validates the data and
 * picks the operation from its request type; Deregister instead launches an activity whose result
 * returns through onActivityResult. The callback and operation fields are shared across calls, so
 * only the most recently started flow is tracked, and onOperationFinished clears both.
 */
package com.mirinix.hyprandroidcommon.useragent;

import android.content.Intent;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.activities.HyprDeregisterAaidsActivity;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.fidoclientadapter.HyprFidoClientManager;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.AuthenticateOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.AuthenticationCancelOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.BaseOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.GetInfoOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.GetRegistrationsOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.MachineStatusOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.OobLicenseDeviceSetupOperationV2;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.OobMagicLinkOperationV4;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.OobRpDeviceRegistrationOperationV2;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.OobRpDeviceSetupOperationV2;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.OpenSettingsOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.PendingAuthenticationCheckOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.RegisterOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.RegistrationCancelOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.UpdatePushTokenOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.WebsiteDeregisterOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.WorkstationDeregisterOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.WorkstationLockOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.WorkstationUnlockCancelOperation;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.WorkstationUnlockCompleteOperationV2;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations.WorkstationUnlockOperation;

import java.io.Serializable;

public final class HyprUafUserAgent implements Serializable {
    /**
     * Fixed serialization version, so serialized instances stay compatible while this value is
     * unchanged.
     */
    private static final long serialVersionUID = 42;
    /**
     * Created on the first getInstance call and never reset anywhere in this class, so every
     * caller shares one callback and operation slot.
     */
    private static HyprUafUserAgent instance = null;
    /**
     * Built from the runtime simple class name, giving "HYPR_CM_HyprUafUserAgent" for this final
     * class.
     */
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();
    /**
     * Holds the wrapper made by wrapCallback, not the caller's callback; notifyFail,
     * dispatchSuccess and onActivityResult read it, and onOperationFinished sets it back to null.
     */
    private HyprUserAgentCallback callback = null;
    /**
     * The operation started most recently; each entry point overwrites it, and the callback
     * wrapper reads this field when it fires rather than when it was created.
     */
    private BaseOperation operation;

    /**
     * Lazy creation: the first call builds the instance and later calls return that same object.
     */
    public static HyprUafUserAgent getInstance() {
        if (instance == null) {
            instance = new HyprUafUserAgent();
        }
        return instance;
    }

    /**
     * Returns null before any operation has been started and after onOperationFinished.
     */
    public final BaseOperation getOperation() {
        return operation;
    }

    /**
     * we intercept the callback so we can do shared cleanup before
     * passing back to the parent of the user agent
     */
    private void wrapCallback(final HyprUserAgentCallback userCallback) {
        // The anonymous wrapper keeps a reference to userCallback and forwards every call to it,
        // so userCallback must not be null or forwarding throws NullPointerException.
        callback = new HyprUserAgentCallback() {
            @Override
            public void onSuccess(HyprBaseActivity requestActivity) {
                // Guards both the operation and its relying party, because the wrapper can fire
                // after onOperationFinished has nulled the operation or for an operation with no
                // relying party.
                if (operation != null && operation.getRelyingParty() != null) {
                    operation.getRelyingParty().onDestroy();
                }
                // Forwarding happens only after the relying party is destroyed, so the caller sees
                // a finished relying party when its callback runs.
                userCallback.onSuccess(requestActivity);
            }

            @Override
            public void onSuccess(HyprBaseActivity requestActivity, Object resultObject) {
                if (operation != null && operation.getRelyingParty() != null) {
                    operation.getRelyingParty().onDestroy();
                }
                // Same cleanup as the no-result variant; the result object is passed through
                // unchanged.
                userCallback.onSuccess(requestActivity, resultObject);
            }

            @Override
            public void onFail(HyprBaseActivity requestActivity, HyprStatusResult hyprStatusResult) {
                if (operation != null && operation.getRelyingParty() != null) {
                    operation.getRelyingParty().onDestroy();
                }
                // Failure path also runs the relying-party cleanup before forwarding the status
                // result unchanged.
                userCallback.onFail(requestActivity, hyprStatusResult);
            }
        };
    }

    public final void oobLicenseDeviceSetupV2(HyprBaseActivity requestActivity,
                                              HyprUafOperationData hyprUafOperationData,
                                              HyprUserAgentCallback userCallback) {
        // Wrapping must come first: startOperation below receives this.callback, which would
        // otherwise still hold the previous flow's wrapper or null.
        wrapCallback(userCallback);
        // Assigned before starting, so a callback fired during startOperation already sees this
        // operation in the wrapper's cleanup.
        this.operation = new OobLicenseDeviceSetupOperationV2();
        this.operation.startOperation(requestActivity, hyprUafOperationData, this.callback);
    }

    public final void oobMagicLinkV4(HyprBaseActivity requestActivity,
                                     HyprUafOperationData hyprUafOperationData,
                                     HyprUserAgentCallback userCallback) {
        // Same wrap, replace and start sequence as the other operation entry points.
        wrapCallback(userCallback);
        this.operation = new OobMagicLinkOperationV4();
        this.operation.startOperation(requestActivity, hyprUafOperationData, this.callback);
    }

    public final void oobRpDeviceSetupV2(HyprBaseActivity requestActivity,
                                         HyprUafOperationData hyprUafOperationData,
                                         HyprUserAgentCallback userCallback) {
        // Same sequence; any operation held before this call is dropped without onDestroy being
        // called on it here.
        wrapCallback(userCallback);
        this.operation = new OobRpDeviceSetupOperationV2();
        this.operation.startOperation(requestActivity, hyprUafOperationData, this.callback);
    }

    public final void oobDeviceRegistrationV2(HyprBaseActivity requestActivity,
                                              HyprUafOperationData hyprUafOperationData,
                                              HyprUserAgentCallback userCallback) {
        wrapCallback(userCallback);
        this.operation = new OobRpDeviceRegistrationOperationV2();
        this.operation.startOperation(requestActivity, hyprUafOperationData, this.callback);
    }

    public final void workstationUnlock(HyprBaseActivity requestActivity,
                                        HyprUafOperationData hyprUafOperationData,
                                        HyprUserAgentCallback userCallback) {
        wrapCallback(userCallback);
        // Replaces whatever operation was held; only the new one is reachable afterwards through
        // getOperation or the wrapper.
        this.operation = new WorkstationUnlockOperation();
        this.operation.startOperation(requestActivity, hyprUafOperationData, this.callback);
    }

    /**
     * workstationOfflineUnlock
     * Runs the same operation as an authentication.
     */
    public final void workstationOfflineUnlock(HyprBaseActivity requestActivity,
                                               HyprUafOperationData hyprUafOperationData,
                                               HyprUserAgentCallback userCallback) {
        wrapCallback(userCallback);
        this.operation = new AuthenticateOperation();
        this.operation.startOperation(requestActivity, hyprUafOperationData, this.callback);
    }

    public final void workstationUnlockCompleteV2(HyprBaseActivity requestActivity,
                                                  HyprUafOperationData hyprUafOperationData,
                                                  HyprUserAgentCallback userCallback) {
        wrapCallback(userCallback);

        // Started with the wrapper, so its relying party is destroyed before the caller hears the
        // outcome.
        this.operation = new WorkstationUnlockCompleteOperationV2();
        this.operation.startOperation(requestActivity, hyprUafOperationData, this.callback);
    }

    public final void workstationLock(HyprBaseActivity requestActivity,
                                      HyprUafOperationData hyprUafOperationData,
                                      HyprUserAgentCallback userCallback) {
        wrapCallback(userCallback);
        this.operation = new WorkstationLockOperation();
        this.operation.startOperation(requestActivity, hyprUafOperationData, this.callback);
    }

    public final void pendingAuthenticationCheck(HyprBaseActivity requestActivity,
                                                 HyprUafOperationData hyprUafOperationData,
                                                 HyprUserAgentCallback userCallback) {
        wrapCallback(userCallback);
        // Runs through the shared wrapper like every other operation entry point.
        this.operation = new PendingAuthenticationCheckOperation();
        this.operation.startOperation(requestActivity, hyprUafOperationData, this.callback);
    }

    public final void workstationUnlockCancel(HyprBaseActivity requestActivity,
                                              HyprUafOperationData hyprUafOperationData,
                                              HyprUserAgentCallback userCallback) {
        wrapCallback(userCallback);
        this.operation = new WorkstationUnlockCancelOperation();
        this.operation.startOperation(requestActivity, hyprUafOperationData, this.callback);
    }

    public final void machineStatus(HyprBaseActivity requestActivity,
                                    HyprUafOperationData hyprUafOperationData,
                                    HyprUserAgentCallback userCallback) {
        wrapCallback(userCallback);
        this.operation = new MachineStatusOperation();
        this.operation.startOperation(requestActivity, hyprUafOperationData, this.callback);
    }

    public final void workstationDeregister(HyprBaseActivity requestActivity,
                                            HyprUafOperationData hyprUafOperationData,
                                            HyprUserAgentCallback userCallback) {
        wrapCallback(userCallback);
        // Same sequence; the caller's callback receives the result only after relying-party
        // cleanup.
        this.operation = new WorkstationDeregisterOperation();
        this.operation.startOperation(requestActivity, hyprUafOperationData, this.callback);
    }

    public final void websiteDeregister(HyprBaseActivity requestActivity,
                                        HyprUafOperationData hyprUafOperationData,
                                        HyprUserAgentCallback userCallback) {
        wrapCallback(userCallback);
        this.operation = new WebsiteDeregisterOperation();
        this.operation.startOperation(requestActivity, hyprUafOperationData, this.callback);
    }

    public final void updatePushToken(HyprBaseActivity requestActivity,
                                      HyprUafOperationData hyprUafOperationData,
                                      HyprUserAgentCallback userCallback) {
        wrapCallback(userCallback);
        this.operation = new UpdatePushTokenOperation();
        this.operation.startOperation(requestActivity, hyprUafOperationData, this.callback);
    }

    public final void registrationCancel(HyprBaseActivity requestActivity,
                                         HyprUafOperationData hyprUafOperationData,
                                         HyprUserAgentCallback userCallback) {
        wrapCallback(userCallback);
        // Cancel operations are started the same way and replace the held operation.
        this.operation = new RegistrationCancelOperation();
        this.operation.startOperation(requestActivity, hyprUafOperationData, this.callback);
    }

    public final void authenticationCancel(HyprBaseActivity requestActivity,
                                           HyprUafOperationData hyprUafOperationData,
                                           HyprUserAgentCallback userCallback) {
        wrapCallback(userCallback);
        this.operation = new AuthenticationCancelOperation();
        this.operation.startOperation(requestActivity, hyprUafOperationData, this.callback);
    }

    /**
     * Starts discovery with the fido client class and persona from the operation data, if present.
     */
    public final void discover(HyprBaseActivity requestActivity,
                               HyprUafOperationData hyprUafOperationData,
                               HyprUserAgentCallback userCallback) {
        // The wrapper is stored in this.callback, but the manager below receives userCallback
        // itself, so results delivered by the manager skip the relying-party cleanup. The held
        // operation is not replaced either.
        wrapCallback(userCallback);
        // Stays null when there is no FIDO data or it names no client class, and is then passed on
        // as null.
        Class webExtensionClass = null;
        if (hyprUafOperationData.getFidoData() != null
                && hyprUafOperationData.getFidoData().getFidoClientClass() != null) {
            webExtensionClass = hyprUafOperationData.getFidoData().getFidoClientClass();
        }

        // Null when the operation data carries no persona; the manager receives it as is.
        HyprPersona persona = null;
        if (hyprUafOperationData.getPersona() != null) {
            persona = hyprUafOperationData.getPersona();
        }

        // A fresh manager on each call; no manager state is kept in this class between calls.
        HyprFidoClientManager fidoClientManager = new HyprFidoClientManager();
        fidoClientManager.discoverStartActivity(requestActivity, hyprUafOperationData, userCallback, webExtensionClass, persona);
    }

    /**
     * Uses the fido client to check the policy of a request
     */
    public final void checkPolicy(HyprBaseActivity requestActivity,
                                  HyprUafOperationData hyprUafOperationData,
                                  HyprUserAgentCallback userCallback) {
        // Like discover: this.callback gets the wrapper while the manager gets userCallback
        // directly, and the held operation is left untouched.
        wrapCallback(userCallback);
        // Null-safe lookup of the client class, identical to discover.
        Class webExtensionClass = null;
        if (hyprUafOperationData.getFidoData() != null
                && hyprUafOperationData.getFidoData().getFidoClientClass() != null) {
            webExtensionClass = hyprUafOperationData.getFidoData().getFidoClientClass();
        }

        HyprPersona persona = null;
        if (hyprUafOperationData.getPersona() != null) {
            persona = hyprUafOperationData.getPersona();
        }

        // Handed the unwrapped callback and possibly null class and persona.
        HyprFidoClientManager fidoClientManager = new HyprFidoClientManager();
        fidoClientManager.checkPolicyStartActivity(requestActivity, hyprUafOperationData, userCallback, webExtensionClass, persona);
    }

    /**
     * uafOperation.
     * <p>
     * Validates the operation data, then starts the operation for its request type.
     */
    public final void uafOperation(HyprBaseActivity requestActivity,
                                   HyprUafOperationData hyprUafOperationData,
                                   HyprUserAgentCallback userCallback) {
        // Wrapped before validation so that the failure below reaches the caller through
        // this.callback.
        wrapCallback(userCallback);

        // validate operation data
        if (!hyprUafOperationData.isValid()) {
            // The message embeds the operation data's toString output.
            String msg = "uafOperation operationData invalid:" + hyprUafOperationData.toString();
            // Invalid data produces a HYPR_USER_AGENT status with codes 1003 and 116000 plus a
            // localized display string, and suggests contacting support.
            HyprStatusResult statusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1003,
                    msg,
                    116000,
                    requestActivity.getString(R.string.hypr_error_display_ua_opdata_invalid),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            // Goes through the wrapper, whose cleanup acts on whatever operation is still held
            // from an earlier call, because none has been started yet.
            notifyFail(requestActivity, statusResult);
            return;
        }

        App.isShowDebug(requestActivity, 1026L);

        // Dispatch by request type happens only after validation has passed.
        runOperation(requestActivity, hyprUafOperationData);
    }

    /**
     * Routes activity results by request code; codes other than the four handled here are only
     * logged.
     */
    public final void onActivityResult(HyprBaseActivity activity, int requestCode, int resultCode, Intent data) {

        App.isShowDebug(activity, 1026L);
        switch (requestCode) {
            // deregister activity started in runOperation
            case 14050:
                if (App.isShowDebug(activity, 1026L)) {
                    HyprSetup.getHyprDataModel(activity).getUafFidoData().getCurrentOpAaids();
                }
                // When the adapter has no result data, the 14050 branch does nothing, and the
                // caller gets neither success nor failure.
                ActivityResultData activityResultData = HyprSetup.getHyprActionAdapter().getActivityResultData();

                if (activityResultData != null) {
                    // Marks the result as processed before success or failure is decided.
                    activityResultData.setProcessActivityResult(true);
                    // if resultCode returned as intent error
                    if (resultCode != -1) {
                        boolean isAddRemoteDeviceInProgress = false;
                        // The long chain can raise HyprException; in that case the stored status
                        // is reported and no cleanup state is set.
                        try {
                            isAddRemoteDeviceInProgress = HyprSetup.getHyprDataModel(activity)
                                    .getAppProfiles()
                                    .getCurAppProfile()
                                    .getCurUserProfile()
                                    .getRemoteDeviceDatas()
                                    .getCurSessionData().isAddRemoteDeviceStateInProgress();
                        } catch (HyprException e) {
                            notifyFail(activity, activityResultData.getHyprStatusResult());
                            return;
                        }
                        // Tags the failure for OOB-device deregistration cleanup only when an
                        // add-remote-device session is in progress.
                        if (isAddRemoteDeviceInProgress) {
                            activityResultData.setErrorCleanupState(ActivityResultData.ErrorCleanupState.AddOobDeviceDereg);
                        }

                    }
                    if (resultCode == -1) {
                        // For example, after onOperationFinished this is null. The status built
                        // below then goes to notifyFail, which also finds callback null and only
                        // logs it.
                        if (callback != null) {
                            callback.onSuccess(activity);
                        } else {
                            String errMsg = "onActivityResult callback was null, exiting. IntentType:1005";
                            HyprStatusResult statusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                                    1005,
                                    errMsg, 116001,
                                    activity.getString(R.string.hypr_error_display_ua_callback_null),
                                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                            notifyFail(activity, statusResult);
                        }
                    } else {
                        // Any non-OK result forwards the status stored in the activity result
                        // data, not one built here.
                        notifyFail(activity, activityResultData.getHyprStatusResult());
                    }

                }
                break;
            case 11070:
                App.isShowDebug(activity, 1026L);

                // Every result code except 1106 counts as success; 1106 leads to no callback at
                // all.
                if (resultCode != 1106) {
                    dispatchSuccess(activity);
                }
                break;
            case 12110:
                App.isShowDebug(activity, 1026L);
                // A new manager receives the wrapper and the currently held operation, which may
                // be null.
                new HyprFidoClientManager().onActivityResult(activity, requestCode, resultCode, data, this.callback, operation);
                break;
            // Acknowledged without any callback.
            case 16010:
                App.isShowDebug(activity, 1026L);
                break;
            default:
                // Unknown codes are only logged; no callback fires, so a caller waiting on one
                // gets no reply.
                Log.e(logTag, "onActivityResult NOT HANDLED requestCode:" + requestCode + " resultCode:" + resultCode + " data:" + data);

                break;
        }

    }  // end of onActivityResult

    /**
     * Clears the callback before destroying the operation, so later activity results reach the
     * null-callback paths. This only calls operation.onDestroy, not the relying party's onDestroy.
     */
    public final void onOperationFinished() {
        this.callback = null;
        if (operation != null)
            operation.onDestroy();
        operation = null;
    }

    //----- private utils ---------------------
    private void notifyFail(HyprBaseActivity requestActivity, HyprStatusResult hyprStatusResult) {
        // Failures are lost to the caller when no wrapper is held; they are only logged.
        if (callback != null) {
            callback.onFail(requestActivity, hyprStatusResult);
        } else {
            Log.e(logTag, "onCallbackFail mCallback was null. Cannot finish here. hyprStatusResult:" + hyprStatusResult.toString());
        }

    }

    private void runOperation(HyprBaseActivity requestActivity, HyprUafOperationData operationData) {
        // A null request would make the enum switch throw NullPointerException, so this relies on
        // the request being set.
        Request requestType = operationData.getRequest();
        switch (requestType) {
            case Register:
                // Each plain request type gets a fresh operation started with the wrapper,
                // replacing the one held before.
                this.operation = new RegisterOperation();
                this.operation.startOperation(requestActivity, operationData, this.callback);
                break;
            case Authenticate:
                this.operation = new AuthenticateOperation();
                this.operation.startOperation(requestActivity, operationData, this.callback);
                break;
            case OpenSettings:
                this.operation = new OpenSettingsOperation();
                this.operation.startOperation(requestActivity, operationData, this.callback);
                break;
            case GetInfo:
                this.operation = new GetInfoOperation();
                this.operation.startOperation(requestActivity, operationData, this.callback);
                break;
            case GetRegistrations:
                this.operation = new GetRegistrationsOperation();
                this.operation.startOperation(requestActivity, operationData, this.callback);
                break;
            // Deregister does not assign this.operation, so the previous operation stays held and
            // the wrapper cleans up its relying party when the result arrives.
            case Deregister: {
                Intent intent = new Intent(requestActivity, HyprDeregisterAaidsActivity.class);
                // The whole operation data travels in the intent, so it must stay Serializable or
                // Parcelable for putExtra.
                intent.putExtra("INTENT_KEY_OP_DATA", operationData);
                // add persona if valid
                if (operationData.getPersona() != null && operationData.getPersona().isValid()) {
                    intent.putExtra("INTENT_KEY_PERSONA_DATA", operationData.getPersona());
                }

                // do not continue if backgrounded
                try {
                    // If the app is in the background, the exception goes to the activity's own
                    // handler and nothing is launched, so no callback is fired from here.
                    HyprException.throwIfBackgrounded(requestActivity);
                } catch (HyprException e) {
                    requestActivity.handleHyprException(e);
                    return;
                }

                // the result comes back through onActivityResult, which
                // calls back success/failure
                requestActivity.startActivityForResult(intent, 14050);
            }
            break;
            default: {
                // For example, any Request constant not listed above lands here and fails with
                // codes 1003 and 116002.
                String msg = "uafOperationFido invalid requestType:" + operationData.getRequest();
                HyprStatusResult hyprUtilStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                        1003,
                        msg,
                        116002,
                        requestActivity.getString(R.string.hypr_error_display_ua_reqtype_invalid),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                notifyFail(requestActivity, hyprUtilStatusResult);

            }

        }
    }

    /**
     * Used only by the 11070 branch; without a held wrapper the success is only logged.
     */
    private void dispatchSuccess(HyprBaseActivity activity) {
        if (callback != null) {
            callback.onSuccess(activity);
        } else {
            Log.e(logTag, "onCallbackSuccess mCallback was null.");
        }
    }
}
