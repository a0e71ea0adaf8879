package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionCallbacks.HyprActionCallback;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionCallbacks.HyprActionCallbackWrapper;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionCallbacks.HyprGetRegistrationsCallback;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionCallbacks.HyprQrScanCallback;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionCallbacks.HyprWebLoginCallback;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionCallbacks.HyprWorkstationOfflineUnlockCallback;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionCallbacks.WebLoginType;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprAddAppData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprGetRegistrationsData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprQrScanData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusExtraData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPnaData;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPushPayloadAdapter;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * HyprActions is used to trigger HYPR actions
 *
 */
public class HyprActions {

    public interface HyprActionExecutionCallback extends Serializable {
        void onDbInitialized();
    }

    private final String TAG = "HYPR_CM_HyprActions";

    private final MutableLiveData<Boolean> initialized = new MutableLiveData<>(false);

    private static HyprActions instance = null;
    protected boolean mIsWebAuthStartedFromSessionId ;
    private Context mQrScanContext;

    public static HyprActions getInstance() {
        if (instance == null) {
            instance = new HyprActions();
        }
        return instance;
    }

    public HyprActions() {
    }

    public void onInitializationComplete(){
        // Initialization completes on a background thread; the value reaches the observers on the
        // main thread.
        initialized.postValue(true);
    }

    public void executeAction(final Context context, final HyprActionExecutionCallback callback, final String tag) {
        // Each action runs once: its observer leaves as soon as it has seen the app initialized,
        // so a later initialization (every resume of the app initializes again) does not start
        // it a second time.
        initialized.observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (Boolean.TRUE.equals(value)) {
                    initialized.removeObserver(this);
                }
                notifyInitialized(context, tag, callback, Boolean.TRUE.equals(value));
            }
        });
    }

    private void notifyInitialized(final Context context, final String tag, final HyprActionExecutionCallback callback, boolean initialized) {
        App.isShowDebug(context, 2050L);
        if (initialized) {
            HyprSupportLog.addEntry(context, 256L, tag + " executeAction", TAG, 2049L, null);
            callback.onDbInitialized();
        }
    }

    /**
     * Stores the callback for an action that is started without startAction, such as the push
     * token update at initialization.
     */
    final boolean registerCallback(final HyprActionCallback hyprActionCallback) {
        CallbackHolder.getInstance().setCallbackWrapper(wrapCallback(hyprActionCallback));
        return true;
    }

    public void startingInitialReg(){
        CallbackHolder.getInstance().setEnabled(true);
    }

    /**
     * Return next OOB registration Action (Initial or Add)
     * @return next OOB registration Action
     */
    private static HyprApiAction nextOobAction() {
        if(CallbackHolder.getInstance().isEnabled()) {
            CallbackHolder.getInstance().setEnabled(false);
            return HyprApiAction.InitialOobDeviceSetup;
        } else {
            return HyprApiAction.AddOobDeviceSetup;
        }
    }

    /**
     * Submits logs
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param appProfileUUID HYPR App Profile UUID (String)
     * @param hyprActionCallback application defined callback for this action
     */
    public final void logSubmission(final Activity activity, final String appProfileUUID, final HyprActionCallback hyprActionCallback) {
        executeAction(activity, () -> {
                    HyprApiActionData hyprApiActionData = new HyprApiActionData(HyprApiAction.LogSubmission);
                    hyprApiActionData.setAppProfileDbId(appProfileUUID);
                    startAction(activity, hyprApiActionData, wrapCallback(hyprActionCallback));
                }, "logSubmission");
    }

    /**
     * Factory resets hypr module
     *<br/><br/>
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param hyprActionCallback application defined callback for this action
     */
    public void resetApplication(final Activity activity, final HyprActionCallback hyprActionCallback) {
        executeAction(activity, () -> startAction(activity, new HyprApiActionData(HyprApiAction.ResetApp), wrapCallback(hyprActionCallback)), "resetApplication");
    }

    /**
     * Starts ciphermode QrCode Scanner and scans user QRCode.
     * <br/><br/><b>Results in QrScanData</b>
     *       @see HyprQrScanData
     * <br/><br/>
     * <br/><br/><b>Will result in error_code: 1000 if no other error code is set</b>
     *
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param hyprQrScanCallback application defined callback for this action
     */
    public void qrScan(final Activity activity, final HyprQrScanCallback hyprQrScanCallback) {
        mQrScanContext = activity.getApplicationContext();
        executeAction(activity, () -> startAction(activity, new HyprApiActionData(HyprApiAction.QrScan), wrapQrScanCallback(hyprQrScanCallback)), "qrScan");
    }

    /**
     * Refresh the Feature Flags List
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param hyprActionCallback application defined callback for this action
     */
    public void refreshFeatureFlags(final Activity activity, final HyprActionCallback hyprActionCallback) {
        executeAction(activity, () -> startAction(activity, new HyprApiActionData(HyprApiAction.RefreshFeatureFlags), wrapCallback(hyprActionCallback)), "refreshFeatureFlags");
    }

    /**
     * Download the accounts list from the server
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param hyprActionCallback application defined callback for this action
     */
    public void refreshAccounts(final Activity activity, final HyprActionCallback hyprActionCallback) {
        executeAction(activity, () -> {
            HyprSetup.getHyprDataModel(activity).cleanUpLocalDb(activity);
            startAction(activity, new HyprApiActionData(HyprApiAction.RefreshAccounts), wrapCallback(hyprActionCallback));
        }, "refreshAccounts");
    }

    public void useUrlPinFallback(final Activity activity, final String uri, final String sessionId, final HyprActionCallback hyprActionCallback) {
        executeAction(activity, () -> {
                    HyprApiActionData hyprApiActionData = new HyprApiActionData(HyprApiAction.QrFallbackExternal);
            hyprApiActionData.setRpUrl(uri);
            hyprApiActionData.setExtraInfo(sessionId);
                    startAction(activity, hyprApiActionData, wrapCallback(hyprActionCallback));
                }, "useUrlPinFallback"
        );
    }

    /**
     * Retrieve all certs related to Current Accounts List
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param hyprActionCallback application defined callback for this action
     */
    public void retrieveAllPendingCerts(final Activity activity, final HyprActionCallback hyprActionCallback) {
        executeAction(activity, () -> startAction(activity, new HyprApiActionData(HyprApiAction.RetrieveAllPendingCerts), wrapCallback(hyprActionCallback)), "retrieveAllPendingCerts");
    }

    /**
     * Retrieve all certs related to Current Accounts List with silent mode.
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param hyprActionCallback application defined callback for this action
     */
    public void retrieveAllPendingCertsSilent(final Activity activity, final HyprActionCallback hyprActionCallback) {
        executeAction(activity, () -> startAction(activity, new HyprApiActionData(HyprApiAction.RetrieveAllPendingCertsSilent), wrapCallback(hyprActionCallback)), "retrieveAllPendingCertsSilent");
    }

    /**
     * Force retrieve a certificate without checking with the user.
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param hyprActionCallback application defined callback for this action
     */
    public void forceRetrievePendingCert(final Activity activity, final HyprActionCallback hyprActionCallback) {
        executeAction(activity, () -> startAction(activity, new HyprApiActionData(HyprApiAction.ForceRetrievePendingCert), wrapCallback(hyprActionCallback)), "forceRetrievePendingCert");
    }
    /**
     * Create new App profile with the provided App profile data
     * <br/><br/><b>Will result in AppProfile object</b>
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param addAppData necessary identifiers for add app call
     * @param hyprActionCallback application defined callback for this action
     */
    public void addAppProfile(final Activity activity, final HyprAddAppData addAppData, final HyprActionCallback hyprActionCallback) {
        executeAction(activity, () -> {
                    HyprApiActionData hyprApiActionData = new HyprApiActionData(HyprApiAction.AddAppProfile);
                    hyprApiActionData.setAddAppData(addAppData);
                    startAction(activity, hyprApiActionData, wrapCallback(hyprActionCallback));
                }, "addAppProfile");
    }

    /**
     * Reset an App Profile
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param appProfileUUID HYPR App Profile UUID (String)
     * @param hyprActionCallback application defined callback for this action
     */
    public void resetAppProfile(final Activity activity, final String appProfileUUID, final HyprActionCallback hyprActionCallback) {
        executeAction(activity, () -> startAction(activity, new HyprApiActionData(HyprApiAction.ResetAppProfile)
                .setAppProfileDbId(appProfileUUID), wrapCallback(hyprActionCallback)), "resetAppProfile");
    }

    /**
     * Delete an App Profile
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param appProfileUUID HYPR App Profile UUID (String)
     * @param hyprActionCallback application defined callback for this action
     */
    public void deleteAppProfile(final Activity activity, final String appProfileUUID, final HyprActionCallback hyprActionCallback) {
        executeAction(activity, () -> {
                    HyprApiActionData hyprApiActionData = new HyprApiActionData(HyprApiAction.DeleteAppProfile);
                    hyprApiActionData.setAppProfileDbId(appProfileUUID);
                    startAction(activity, hyprApiActionData, wrapCallback(hyprActionCallback));
                }, "deleteAppProfile");
    }

    /**
     * Create UserProfile under App Profile
     * <br/><br/><b>Will result in UserProfile object</b>
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param appProfileUUID HYPR App Profile UUID (String)
     * @param username username to associate with UserProfile (String)
     * @param hyprActionCallback application defined callback for this action
     */
    public void addUserProfile(final Activity activity, final String appProfileUUID, final String username, final HyprActionCallback hyprActionCallback) {
        executeAction(activity, () -> {
                    HyprApiActionData hyprApiActionData = new HyprApiActionData(HyprApiAction.AddUserProfile);
                    hyprApiActionData.setAppProfileDbId(appProfileUUID);
                    hyprApiActionData.setUserProfileName(username);
                    startAction(activity, hyprApiActionData, wrapCallback(hyprActionCallback));
                }, "addUserProfile");
    }

    /**
     * Delete an UserProfile
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param userProfileUUID HYPR UserProfile UUID (String)
     * @param hyprActionCallback application defined callback for this action
     */
    public void deleteUserProfile(final Activity activity, final String userProfileUUID, final HyprActionCallback hyprActionCallback) {
        executeAction(activity, () -> startAction(activity, new HyprApiActionData(HyprApiAction.DeleteUserProfile)
                .setUserProfileDbId(userProfileUUID), wrapCallback(hyprActionCallback)), "deleteUserProfile");
    }

    /**
     * Get Authenticators registered under UserProfile
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param userProfileUUID HYPR UserProfile UUID (String)
     * @param getRegistrationsCallback application defined callback for this action
     */
    public void getRegisteredAuthenticatorsForUserProfile(final Activity activity, final String userProfileUUID, final HyprGetRegistrationsCallback getRegistrationsCallback) {
        executeAction(activity, () -> startAction(activity, new HyprApiActionData(HyprApiAction.GetRegistrations)
                .setUserProfileDbId(userProfileUUID), wrapRegistrationsCallback(getRegistrationsCallback)), "getRegisteredAuthenticatorsForUserProfile");
    }

    /**
     * Register all available Authenticators to the UserProfile
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param userProfileUUID HYPR UserProfile UUID (String)
     * @param hyprActionCallback application defined callback for this action
     */
    public void registerAuthenticatorsForUserProfile(final Activity activity, final String userProfileUUID, final HyprActionCallback hyprActionCallback) {
        executeAction(activity, () -> startAction(activity, new HyprApiActionData(HyprApiAction.Register)
                .setUserProfileDbId(userProfileUUID), wrapCallback(hyprActionCallback)), "registerAuthenticatorsForUserProfile");
    }

    /**
     * Show UI to Authenticate UserProfile
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param userProfileUUID HYPR UserProfile UUID (String)
     * @param hyprActionCallback application defined callback for this action
     *
     */
    public void authenticateUserProfile(final Activity activity, final String userProfileUUID, final HyprActionCallback hyprActionCallback) {
        executeAction(activity, () -> startAction(activity, new HyprApiActionData(HyprApiAction.Authenticate)
                .setUserProfileDbId(userProfileUUID), wrapCallback(hyprActionCallback)), "authenticateUserProfile");
    }

    /**
     * Authenticate UserProfile offline
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param userProfileUUID HYPR UserProfile UUID (String)
     * @param hyprActionCallback application defined callback for this action
     */
    public void offlineAuthenticateUserProfile(final Activity activity, final String userProfileUUID, final HyprActionCallback hyprActionCallback) {
        executeAction(activity, () -> startAction(activity, new HyprApiActionData(HyprApiAction.AuthenticateOffline)
                .setUserProfileDbId(userProfileUUID), wrapCallback(hyprActionCallback)), "offlineAuthenticateUserProfile");
    }

    /**
     * Show UI to Authenticate UserProfile Transaction
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param userProfileUUID HYPR UserProfile UUID (String)
     * @param transactionText text to query user with (String)
     * @param hyprActionCallback application defined callback for this action
     */
    public void authenticateTransactionUserProfile(final Activity activity, final String userProfileUUID, final String transactionText, final HyprActionCallback hyprActionCallback) {
        executeAction(activity, () -> startAction(activity, new HyprApiActionData(HyprApiAction.AuthenticateTransaction)
                .setUserProfileDbId(userProfileUUID)
                .setTransactionText(transactionText), wrapCallback(hyprActionCallback)), "authenticateTransactionUserProfile");
    }

    /**
     * Deregister AAIDs from UserProfile
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param userProfileUUID HYPR UserProfile UUID (String)
     * @param aaids List<AAID>
     * @param hyprActionCallback application defined callback for this action
     */
    public void deregisterAaidsUserProfile(final Activity activity, final String userProfileUUID, final List<String> aaids, final HyprActionCallback hyprActionCallback) {
        executeAction(activity, () -> startAction(activity, new HyprApiActionData(HyprApiAction.Deregister)
                .setUserProfileDbId(userProfileUUID)
                .setAaids(aaids), wrapCallback(hyprActionCallback)), "deregisterAaidsUserProfile");
    }

    /**
     * Force all AAIDs off the UserProfile
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param userProfileUUID HYPR UserProfile UUID (String)
     * @param hyprActionCallback application defined callback for this action
     */
    public void deregisterAllAuthenticatorsForUserProfile(final Activity activity, final String userProfileUUID, final HyprActionCallback hyprActionCallback) {
        executeAction(activity, () -> startAction(activity, new HyprApiActionData(HyprApiAction.Deregister)
                .setUserProfileDbId(userProfileUUID), wrapCallback(hyprActionCallback)), "deregisterAllAuthenticatorsForUserProfile");
    }

    /**
     * InitialOOB: Add Machine Profile under App Profile
     * AddOOB: Add a Machine Profile
     *
     * Enter pin from pin screen.
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param appProfileUUID AppProfile UUID
     * @param hyprActionCallback application defined callback for this action
     */
    public void addMachineToAppProfileWithPinEntry(final Activity activity, final String appProfileUUID, final HyprActionCallback hyprActionCallback) {
        executeAction(activity, () -> startAction(activity, new HyprApiActionData(nextOobAction())
                .setAppProfileDbId(appProfileUUID)
                .setOobEntryType(HyprApiActionData.OobEntryType.Pin), wrapCallback(hyprActionCallback)), "addMachineToAppProfileWithPinEntry");
    }

    /**
     * InitialOOB: Add Machine Profile under App Profile
     * AddOOB: Add a Machine Profile
     *
     * Submit pin directly.
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param appProfileUUID AppProfile UUID
     * @param pin pin to submit, not encrypted
     * @param hyprActionCallback application defined callback for this action
     */
    public void addMachineToAppProfileWithPinDirect(final Activity activity, final String appProfileUUID, final String pin, final HyprActionCallback hyprActionCallback) {
        executeAction(activity, () -> startAction(activity, new HyprApiActionData(nextOobAction())
                .setAppProfileDbId(appProfileUUID)
                .setOobEntryType(HyprApiActionData.OobEntryType.Direct)
                .setExtraInfo(pin), wrapCallback(hyprActionCallback)), "addMachineToAppProfileWithPinDirect");
    }

    /**
     * Add Machine Profile under App Profile
     *
     * Scan a QR code.
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param hyprActionCallback application defined callback for this action
     */
    public void addMachineWithQrScanner(final Activity activity, final HyprActionCallback hyprActionCallback) {
        executeAction(activity, () -> startAction(activity, new HyprApiActionData(nextOobAction())
                .setOobEntryType(HyprApiActionData.OobEntryType.Qr), wrapCallback(hyprActionCallback)), "addMachineWithQrScanner");
    }

    /**
     * InitialOOB: Add Machine Profile under App Profile
     * AddOOB: Add a Machine Profile
     *
     * Submit payload directly.
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param base64Payload base64 encoded payload to be submitted
     * @param hyprActionCallback application defined callback for this action
     */
    public void addMachineWithJsonPayload(final Activity activity, final String base64Payload, final HyprActionCallback hyprActionCallback) {
        executeAction(activity, () -> startAction(activity, new HyprApiActionData(nextOobAction())
                .setOobEntryType(HyprApiActionData.OobEntryType.Direct)
                .setExtraInfo(base64Payload), wrapCallback(hyprActionCallback)), "addMachineWithJsonPayload");
    }

    /**
     * InitialOOB: Add Machine Profile under App Profile
     * AddOOB: Add a Machine Profile
     *
     * Submit encrypted pin directly.
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param encryptedPin encrypted pin to submit
     * @param hyprActionCallback application defined callback for this action
     */
    public void addMachineWithJsonPayloadWithEncryptedPin(final Activity activity, final String encryptedPin, final HyprActionCallback hyprActionCallback) {
        executeAction(activity, () -> startAction(activity, new HyprApiActionData(nextOobAction())
                .setOobEntryType(HyprApiActionData.OobEntryType.DirectEnc)
                .setExtraInfo(encryptedPin), wrapCallback(hyprActionCallback)), "addMachineWithJsonPayloadWithEncryptedPin");
    }

    /**
     * InitialOOB: Add Machine Profile under App Profile
     * AddOOB: Add a Machine Profile
     *
     * Opens a MagicLink using the rpUrl and token of the current session data
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param hyprActionCallback application defined callback for this action
     */
    public void addMachineWithMagicLink(final Activity activity, final HyprActionCallback hyprActionCallback) {
        executeAction(activity, () -> startAction(activity, new HyprApiActionData(nextOobAction())
                .setOobEntryType(HyprApiActionData.OobEntryType.MagicLink)
                .setRpUrl(HyprSetup.getHyprDataModel(activity).getHyprApiSessionData().getUriRpUrl())
                .setToken(HyprSetup.getHyprDataModel(activity).getHyprApiSessionData().getUriToken()), wrapCallback(hyprActionCallback)), "addMachineWithMagicLink");
    }

    /**
     * Get updated MachineProfile from server
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param machineProfileUUID HYPR MachineProfile UUID (String)
     * @param hyprActionCallback application defined callback for this action
     */
    public void refreshMachineStatus(final Activity activity, final String machineProfileUUID, final HyprActionCallback hyprActionCallback) {
        executeAction(activity, () -> {
            HyprSetup.getHyprDataModel(activity).cleanUpLocalDb(activity);
            startAction(activity, new HyprApiActionData(HyprApiAction.UpdateWorkstationStatus)
                .setAppProfileDbId(machineProfileUUID), wrapCallback(hyprActionCallback));
        }, "refreshMachineStatus");
    }

    /**
     * Updates existing push token with a new inputted token
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param token new token to replace if one already existed
     * @param hyprActionCallback application defined callback for this action
     */
    public void updatePushToken(final Activity activity, final String token, final HyprActionCallback hyprActionCallback) {
        executeAction(activity, () -> startAction(activity, new HyprApiActionData(HyprApiAction.UpdatePushToken)
                .setExtraInfo(token), wrapCallback(hyprActionCallback)), "updatePushToken");
    }

    /**
     * User interacted with an incoming push notification
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param hyprWebLoginCallback application defined callback for this action
     */
    public void startPushNotificationIntent(final Activity activity, final HyprWebLoginCallback hyprWebLoginCallback) {

        executeAction(activity, () -> {
            App.getExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    HyprPnaData hyprPnaData = new HyprPnaData(activity);
                    if (!hyprPnaData.getPendingAuthenticationData(activity).isEmpty()) {
                        if (hyprPnaData.isBEE(hyprPnaData.getPendingAuthenticationData(activity))) {
                            Log.i(TAG, "startPushNotificationIntent creating notification");
                            BeePushService beePushService = new BeePushService();
                            beePushService.createNotification(activity, hyprPnaData.getPendingAuthenticationData(activity), hyprPnaData.getPayload(activity));
                        }
                    }
                }
            });
            HyprApiActionData hyprApiActionData = new HyprApiActionData(HyprApiAction.PushNotification);
            if (mIsWebAuthStartedFromSessionId) {
                //set the HyperEventType automatically to Sessions related if authenticateWithSessionId is used
                mIsWebAuthStartedFromSessionId = false;
                hyprApiActionData.setEventType(HyprEvent.HyprEventType.SessionWebsiteAuth);
            }
            startAction(activity, hyprApiActionData, wrapWebLoginCallback(hyprWebLoginCallback, resolveWebLoginType(activity)));
            }, "startPushNotificationIntent");
    }

    /**
     * Check the server for a pending authentication
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param machineProfileUUID HYPR MachineProfile UUID (String)
     * @param hyprActionCallback application defined callback for this action
     */
    public void checkServerForPendingAuthentication(final Activity activity, final String machineProfileUUID, final HyprActionCallback hyprActionCallback) {
        executeAction(activity, () -> startAction(activity, new HyprApiActionData(HyprApiAction.PendingAuthenticationCheck)
                .setMachineProfileDbId(machineProfileUUID), wrapCallback(hyprActionCallback)), "checkServerForPendingAuthentication");
    }

    /**
     * User interacted with an inBoxLogin button.
     * BEE type pushes are handed here - pretty much the same as a normal push notification, just trigger the webauth
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param hyprWebLoginCallback application defined callback for this action
     */
    public void startPendingAuthentication(final Activity activity, final HyprWebLoginCallback hyprWebLoginCallback) {
        executeAction(activity, () -> {
            HyprPnaData hyprPnaData = new HyprPnaData(activity);
            Map<String, String> pendingAuthenticationData = hyprPnaData.getPendingAuthenticationData(activity);
            App.getExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    if (!hyprPnaData.getPendingAuthenticationData(activity).isEmpty()) {
                        if (hyprPnaData.isBEE(hyprPnaData.getPendingAuthenticationData(activity))) {
                            Log.i(TAG, "startPendingAuthentication creating notification");
                            BeePushService beePushService = new BeePushService();
                            beePushService.createNotification(activity, hyprPnaData.getPendingAuthenticationData(activity), hyprPnaData.getPayload(activity));
                        }
                    }
                }
            });

            Intent intent = new Intent();
            intent.putExtra("INTENT_KEY_PUSH_PAYLOAD_ID", HyprPushPayloadAdapter.getPushPayloadIdFromMap(activity, pendingAuthenticationData));
            intent.putExtra("INTENT_KEY_PUSH_PAYLOAD", HyprPushPayloadAdapter.getPushPayloadFromMap(activity, pendingAuthenticationData));
            HyprSetup.getHyprDbAdapter().onNewIntent(activity, intent);

            startPushNotificationIntent(activity, hyprWebLoginCallback);
        }, "startPendingAuthentication");
    }

    /**
     * Start WebSession using RpUrl found in ScanQr barcode.
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param scanQrRpUrl rpUrl found in ScanQr barcode (starts with https)
     * @param scanQrUriToken token found in ScanQr barcode
     * @param hyprWebLoginCallback application defined callback for this action
     */
    @Deprecated
    public void authenticateWebAccountWithRpUrlAndSessionId(final Activity activity, final String scanQrRpUrl, final String scanQrUriToken, final HyprWebLoginCallback hyprWebLoginCallback) {
        executeAction(activity, () -> startAction(activity, new HyprApiActionData(HyprApiAction.AuthenticateWithSessionId).
                setRpUrl(scanQrRpUrl).
                setExtraInfo(scanQrUriToken), wrapCallback(wrapWebLoginAsAction(activity, hyprWebLoginCallback))), "authenticateWebAccountWithRpUrlAndSessionId");
    }

    /**
     * Start WebSession using RpUrl found in ScanQr barcode.
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param scanQrRpUrl rpUrl found in ScanQr barcode (starts with https)
     * @param scanQrUriToken token found in ScanQr barcode
     * @param rpAppId optional ID from webpage
     * @param hyprWebLoginCallback application defined callback for this action
     */
    public void authenticateWebAccountWithRpUrlAndSessionId(final Activity activity, final String scanQrRpUrl, final String scanQrUriToken, final String rpAppId, final HyprWebLoginCallback hyprWebLoginCallback) {
        executeAction(activity, () -> startAction(activity, new HyprApiActionData(HyprApiAction.AuthenticateWithSessionId).
                setRpUrl(scanQrRpUrl).
                 setRpAppId(rpAppId).
                setExtraInfo(scanQrUriToken), wrapCallback(wrapWebLoginAsAction(activity, hyprWebLoginCallback))), "authenticateWebAccountWithRpUrlAndSessionId");
    }



    /**
     * Start WebSession using rpUrlWithSessionId found in FIDO deep link intent.
     * The method authenticateWebAccountWithWebAuthInfo can also be used to handle a linked deep link for FIDO authentication
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param deepLinkIntent FIDO deep link intent carrying the rpUrl query parameter
     * @param hyprWebLoginCallback application defined callback for this action
     */
    public void authenticateWebAccountWithDeepLink(final Activity activity, final Intent deepLinkIntent, final HyprWebLoginCallback hyprWebLoginCallback) {
        executeAction(activity, () -> {

            Uri data = deepLinkIntent.getData();
            if(data == null) {
                reportWebLoginFailure(activity, hyprWebLoginCallback, "authenticateWebAccountWithDeepLink deepLinkIntent.getData() is null");
                return;
            }
            final String rpUrl = data.getQueryParameter("rpUrl");
            final String rpAppId = data.getQueryParameter("rpAppId") != null ? data.getQueryParameter("rpAppId") : "";
            if(rpUrl != null && rpUrl.contains("/rp/")) {
                try {
                    URL rpUrlObj = new URL(rpUrl);
                    String hyprApiBaseUrl = rpUrl.substring(0, rpUrl.indexOf("/rp/"));
                    String[] url_elements = rpUrlObj.getPath().split("/");
                    String sessiodId = url_elements[url_elements.length - 1];
                    deepLinkIntent.setData(null);
                    authenticateWebAccountWithRpUrlAndSessionId(activity, hyprApiBaseUrl, sessiodId, rpAppId, hyprWebLoginCallback);
                } catch (MalformedURLException e) {
                    reportWebLoginFailure(activity, hyprWebLoginCallback, "authenticateWebAccountWithWebAuthInfo webAuthInfo is invalid");
                }
            } else {
                reportWebLoginFailure(activity, hyprWebLoginCallback, "authenticateWebAccountWithDeepLink rpUrlWithSessionId is null or invalid");
            }
          }, "authenticateWebAccountWithDeepLink");
    }

    /**
     * Start WebSession using rpUrlWithSessionId found in FIDO deep link intent.
     * The method authenticateWebAccountWithDeepLink can also be used to handle a linked deep link for FIDO authentication
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param rpUrlWithSessionId string found in FIDO deep link intent (starts with http)
     * @param hyprWebLoginCallback application defined callback for this action
     */
    public void authenticateWebAccountWithWebAuthInfo(final Activity activity, final String rpUrlWithSessionId, final HyprWebLoginCallback hyprWebLoginCallback) {
        executeAction(activity, () -> {
            String rpAppId = "";
            if(rpUrlWithSessionId.contains("/rp/oob/qr/client/landing/")) {
                try {
                    URL rpUrlObj = new URL(rpUrlWithSessionId);
                    String rpUrl = rpUrlWithSessionId.substring(0, rpUrlWithSessionId.indexOf("/rp/oob/qr/client/landing/"));
                    String[] url_elements = rpUrlObj.getPath().split("/");
                    String sessionId = url_elements[url_elements.length - 1];
                    String pathForApp = url_elements[url_elements.length - 2];
                    if (!pathForApp.equals("landing")) {
                        rpAppId = url_elements[url_elements.length - 2];
                    }
                    authenticateWebAccountWithRpUrlAndSessionId(activity, rpUrl, sessionId, rpAppId, hyprWebLoginCallback);
                } catch (MalformedURLException e) {
                    reportWebLoginFailure(activity, hyprWebLoginCallback, "authenticateWebAccountWithWebAuthInfo webAuthInfo is invalid");
                }
            } else {
                reportWebLoginFailure(activity, hyprWebLoginCallback, "authenticateWebAccountWithWebAuthInfo webAuthInfo is invalid");
            }
        }, "authenticateWebAccountWithWebAuthInfo");
    }

    private static void reportWebLoginFailure(Activity activity, HyprWebLoginCallback hyprWebLoginCallback, String message) {
        App.isShowDebug(activity, 1026L);
        if(hyprWebLoginCallback != null) {
            hyprWebLoginCallback.onFailure(WebLoginType.Authentication, new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1306,
                    message,
                    115001,
                    activity.getResources().getString(R.string.hypr_error_display_action_failed_input_not_valid),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * Delete WebAccount by server supplied uuid.
     * <br/><br/><b>Will have success message complete if successful</b>
     * <br/><br/><b>Will result in error if failed</b>
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param machineProfileUuid MachineProfile UUID
     * @param hyprActionCallback application defined callback for this action
     */
    public void deleteWebAccount(final Activity activity, final String machineProfileUuid, final HyprActionCallback hyprActionCallback) {
        executeAction(activity, () -> startAction(activity, new HyprApiActionData(HyprApiAction.DeleteWebsite).setMachineProfileDbId(machineProfileUuid), wrapCallback(hyprActionCallback)), "deleteWebAccount");
    }

    /**
     * Delete multiple WebAccounts by server supplied uuid.
     * <br/><br/><b>Will have success message complete if successful</b>
     * <br/><br/><b>Will result in error if failed</b>
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param machineProfileUuids List of UUIDs to delete
     * @param hyprActionCallback application defined callback for this action
     */
    public void deleteWebAccounts(final Activity activity, final List<String> machineProfileUuids, final HyprActionCallback hyprActionCallback) {
        executeAction(activity, () -> startAction(activity, new HyprApiActionData(HyprApiAction.DeleteWebsite).setExtraInfos(machineProfileUuids), wrapCallback(hyprActionCallback)), "deleteWebAccounts");
    }

    /**
     * Unlock workstation on server.
     * <br/><br/><b>Will result in success message complete if successful</b>
     * <br/><br/><b>Will result in error if failed</b>
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param machineProfileUuid MachineProfile UUID
     * @param hyprActionCallback application defined callback for this action
     */
    public void unlockWorkstation(final Activity activity, final String machineProfileUuid, final HyprActionCallback hyprActionCallback) {
        executeAction(activity, () -> startAction(activity, new HyprApiActionData(HyprApiAction.UnlockWorkstation).setMachineProfileDbId(machineProfileUuid), wrapCallback(hyprActionCallback)), "unlockWorkstation");
    }

    /**
     * Unlock workstation on server using a scanned QR code.
     * <br/><br/><b>Will result in success message complete if successful</b>
     * <br/><br/><b>Will result in error if failed</b>
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param qrCode QR code displayed on the workstation to be unlocked
     * @param hyprActionCallback application defined callback for this action
     */
    public void unlockWorkstationQrScan(final Activity activity, final String qrCode, final HyprActionCallback hyprActionCallback) {
        executeAction(activity, () -> startAction(activity, new HyprApiActionData(HyprApiAction.UnlockWorkstationQrScan).setUserProfileDbId(qrCode), wrapCallback(hyprActionCallback)), "unlockWorkstationQrScan");
    }

    /**
     * Unlock workstation on server using QR json.
     * <br/><br/><b>Will result in success message complete if successful</b>
     * <br/><br/><b>Will result in error if failed</b>
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param machineProfileUuid machine profile uuid to unlock workstation
     * @param qrCode QR code displayed on the workstation to be unlocked
     * @param hyprActionCallback application defined callback for this action
     */
    public void unlockWorkstationQrJson(final Activity activity, final String machineProfileUuid, final String qrCode, final HyprActionCallback hyprActionCallback) {
        executeAction(activity, () -> startAction(activity, new HyprApiActionData(HyprApiAction.UnlockWorkstationQrJson).setUserProfileDbId(machineProfileUuid).setExtraInfo(qrCode), wrapCallback(hyprActionCallback)), "unlockWorkstationQrJson");
    }

    /**
     * Lock workstation on server.
     * <br/><br/><b>Will result in success message complete if successful</b>
     * <br/><br/><b>Will result in error if failed</b>
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param machineProfileUuid MachineProfile UUID
     * @param hyprActionCallback application defined callback for this action
     */
    public void lockWorkstation(final Activity activity, final String machineProfileUuid, final HyprActionCallback hyprActionCallback) {
        executeAction(activity, () -> startAction(activity, new HyprApiActionData(HyprApiAction.LockWorkstation).setMachineProfileDbId(machineProfileUuid), wrapCallback(hyprActionCallback)), "lockWorkstation");
    }

    /**
     * Get payload for offline unlock
     * <br/><br/><b>Will result in success message complete if successful</b>
     * <br/><br/><b>Will result in error if failed</b>
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param machineProfileUuid MachineProfile UUID
     * @param offlineUnlockCallback application defined callback for this action
     */
    public void offlineUnlockWorkstation(final Activity activity, final String machineProfileUuid, final HyprWorkstationOfflineUnlockCallback offlineUnlockCallback) {
        executeAction(activity, () -> startAction(activity, new HyprApiActionData(HyprApiAction.OfflineUnlockWorkstation).setMachineProfileDbId(machineProfileUuid), wrapOfflineUnlockCallback(offlineUnlockCallback)), "offlineUnlockWorkstation");
    }

    /**
     * Delete a workstation by server supplied uuid.
     * <br/><br/><b>Will have success message complete if successful</b>
     * <br/><br/><b>Will result in error if failed</b>
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param machineProfileUuid uuid to delete
     * @param hyprActionCallback application defined callback for this action
     */
    public void deleteWorkstation(final Activity activity, final String machineProfileUuid, final HyprActionCallback hyprActionCallback) {
        executeAction(activity, () -> startAction(activity, new HyprApiActionData(HyprApiAction.DeleteWorkstation).setMachineProfileDbId(machineProfileUuid), wrapCallback(hyprActionCallback)), "deleteWorkstation");
    }

    /**
     * Delete multiple workstations by server supplied uuid.
     * <br/><br/><b>Will have success message complete if successful</b>
     * <br/><br/><b>Will result in error if failed</b>
     * @param activity valid Activity instance (Activity, Fragment, Service)
     * @param machineProfileUuids List of UUIDs to delete
     * @param hyprActionCallback application defined callback for this action
     */
    public void deleteWorkstations(final Activity activity, final List<String> machineProfileUuids, final HyprActionCallback hyprActionCallback) {
        executeAction(activity, () -> startAction(activity, new HyprApiActionData(HyprApiAction.DeleteWorkstation).setExtraInfos(machineProfileUuids), wrapCallback(hyprActionCallback)), "deleteWorkstations");
    }

    private static void startAction(Activity activity, HyprApiActionData actionData, HyprActionCallbackWrapper callbackWrapper) {
        if(isHyprInitialized()) {
            CallbackHolder.getInstance().setCallbackWrapper(callbackWrapper);
            Intent intent = new Intent(activity, HyprResultsActivity.class);
            intent.putExtra("INTENT_KEY_ACTION_DATA", actionData);
            activity.startActivity(intent);
        } else {
            HyprSupportLog.addEntry(activity, 1L, "Action could not be started because HYPR is not initialized", "HYPR_CM_HyprActions", 67585L, null);
            if(callbackWrapper != null) {
                callbackWrapper.onResult(false, notInitializedStatus());
            }
        }
    }

    private static boolean isHyprInitialized() {
        return HyprApp.isInitialized();
    }

    private static HyprStatusResult notInitializedStatus() {
        return new HyprStatusResult(
                HyprStatusResult.StatusType.HYPR_USER_AGENT,
                1500,
                "Action could not be started because HYPR is not initialized",
                115000,
                "Action could not be started because HYPR is not initialized",
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
    }

    final HyprActionCallbackWrapper wrapCallback(final HyprActionCallback hyprActionCallback) {
        return new HyprActionCallbackWrapper() {
            @Override
            public void onResult(boolean success, HyprStatusResult statusResult) {
                if (hyprActionCallback == null) {
                    Log.e(TAG, "hyprActionCallback was null");
                    return;
                }
                if (!success) {
                    hyprActionCallback.onFailure(statusResult);
                } else {
                    hyprActionCallback.onSuccess(statusResult);
                }
            }
        };
    }

    static HyprQrScanData getQrScanData(HyprStatusResult hyprStatusResult) {
        App.isDebug();
        if (hyprStatusResult.getStatusExtraData().getAuthExtraData().containsKey("EXTRA_DATA_KEY_QR_SCAN_DATA") && hyprStatusResult.getStatusExtraData().getAuthExtraData().get("EXTRA_DATA_KEY_QR_SCAN_DATA") instanceof HyprQrScanData) {
            try {
                HyprQrScanData hyprQrScanData = (HyprQrScanData) hyprStatusResult.getStatusExtraData().getAuthExtraData().get("EXTRA_DATA_KEY_QR_SCAN_DATA");
                App.isDebug();
                if (hyprQrScanData != null && (hyprQrScanData.isFidoQr || !hyprQrScanData.isEmpty())) {
                    App.isDebug();
                    return hyprQrScanData;
                } else {
                    Log.e("HYPR_CM_HyprActions", "getHyprQrScanDataFromStatusResult QR Scan empty");
                }
            } catch (Exception e) {
                Log.e("HYPR_CM_HyprActions", "getHyprQrScanDataFromStatusResult exception", e);
            }
        }
        else {
            Log.e("HYPR_CM_HyprActions", "getHyprQrScanDataFromStatusResult was not available in HyprStatusResult");
        }
        return null;
    }

    static String getSuccessPayload(HyprStatusResult hyprStatusResult) {
        return hyprStatusResult.getSuccessPayload();
    }

    static HyprGetRegistrationsData getRegistrationsData(HyprStatusResult hyprStatusResult ) {
        HyprStatusExtraData hyprStatusExtraData = hyprStatusResult.getStatusExtraData();
        if (! hyprStatusExtraData.getAuthExtraData().containsKey("EXTRA_DATA_KEY_GET_REGISTRATIONS")) {
            return null;
        }
        return (HyprGetRegistrationsData)hyprStatusExtraData.getAuthExtraData().get("EXTRA_DATA_KEY_GET_REGISTRATIONS");
    }

    private HyprActionCallbackWrapper wrapQrScanCallback(final HyprQrScanCallback qrScanCallback) {
        return new HyprActionCallbackWrapper() {
            @Override
            public void onResult(boolean success, HyprStatusResult result) {
                if (qrScanCallback == null) {
                    Log.e(TAG, "qrScanCallback was null");
                    return;
                }

                HyprQrScanData qrScanData = HyprActions.getQrScanData(result);
                if (!success || qrScanData == null) {
                    if (result.getErrorCode() == 0) {
                        // fall back to a default error code
                        result.setErrorCode(1000);
                    }
                    // make sure there is a display code
                    if (result.getDisplayCode() == -1) {
                        result.setDisplayCode(115163);
                    }
                    // make sure there is a display text
                    if (result.getDisplayText().isEmpty()) {
                        result.setDisplayText(mQrScanContext.getString(R.string.hypr_error_display_actionact_qrjson_exception));
                    }
                    qrScanCallback.onFailure(result);
                } else {
                    qrScanCallback.onSuccess(qrScanData, result);
                }
            }
        };
    }

    private HyprActionCallbackWrapper wrapWebLoginCallback(final HyprWebLoginCallback webLoginCallback, final WebLoginType webLoginType) {
        return new HyprActionCallbackWrapper() {
            @Override
            public void onResult(boolean success, HyprStatusResult statusResult) {
                if (webLoginCallback == null) {
                    Log.e(TAG, "webLoginCallback was null");
                    return;
                }

                if (!success) {
                    webLoginCallback.onFailure(webLoginType, statusResult);
                } else {
                    webLoginCallback.onSuccess(webLoginType, statusResult);
                }
            }
        };
    }

    private HyprActionCallbackWrapper wrapOfflineUnlockCallback(final HyprWorkstationOfflineUnlockCallback offlineUnlockCallback) {
        return new HyprActionCallbackWrapper() {
            @Override
            public void onResult(boolean success, HyprStatusResult statusResult) {
                if (offlineUnlockCallback == null) {
                    Log.e(TAG, "offlineUnlockCallback was null");
                    return;
                }

                String offlineUnlockPayload = HyprActions.getSuccessPayload(statusResult);
                if (!success || offlineUnlockPayload.isEmpty()) {
                    offlineUnlockCallback.onFailure(statusResult);
                } else {
                    offlineUnlockCallback.onSuccess(offlineUnlockPayload, statusResult);
                }
            }
        };
    }

    private HyprActionCallbackWrapper wrapRegistrationsCallback(final HyprGetRegistrationsCallback getRegistrationsCallback) {
        return new HyprActionCallbackWrapper() {
            @Override
            public void onResult(boolean success, HyprStatusResult statusResult) {
                if (getRegistrationsCallback == null) {
                    Log.e(TAG, "getRegistrationsCallback was null");
                    return;
                }
                HyprGetRegistrationsData hyprGetRegistrationsData = getRegistrationsData(statusResult);
                if (success && hyprGetRegistrationsData != null) {
                    getRegistrationsCallback.onSuccess( hyprGetRegistrationsData, statusResult );

                } else {
                    getRegistrationsCallback.onFailure( statusResult );
                }
            }
        };
    }

    private HyprActionCallback wrapWebLoginAsAction(final Activity activity, final HyprWebLoginCallback hyprWebLoginCallback) {
        return new HyprActionCallback() {
            @Override
            public void onSuccess(HyprStatusResult statusResult) {
                App.isShowDebug(activity, 1026L);
                mIsWebAuthStartedFromSessionId = true;
                HyprActions.this.startPendingAuthentication( activity, hyprWebLoginCallback );
            }

            @Override
            public void onFailure(HyprStatusResult statusResult) {
                App.isShowDebug(activity, 1026L);
                if (hyprWebLoginCallback != null) {
                    hyprWebLoginCallback.onFailure(WebLoginType.Authentication, statusResult);
                }
            }
        };
    }

    private static WebLoginType resolveWebLoginType(Activity activity) {
        if (hasPushPayloadRegistration(activity)) {
            return WebLoginType.Registration;
        } else if (hasPushPayloadTransaction(activity)) {
            return WebLoginType.Transaction;
        } else {
            return WebLoginType.Authentication;
        }
    }

    private static boolean hasPushPayloadRegistration(Activity activity) {
        return HyprApp.getDbAdapter().isPushPayloadRegistrationAvailable(activity);
    }

    private static boolean hasPushPayloadTransaction(Activity activity) {
        return HyprApp.getDbAdapter().isPushPayloadTransactionAvailable(activity);
    }
}
