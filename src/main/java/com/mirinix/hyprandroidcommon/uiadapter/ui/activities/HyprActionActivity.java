/*
 * Runs one pending API action taken from the shared data model when onActivityResume fires. It
 * validates and resolves the profile identifiers that action needs, then hands the action data to
 * a child activity and relays that child's outcome as its own result. Actions go either to the
 * processing activity through runActionDispatch or to a UI activity through startActionUi, whose
 * class can be replaced by a string resource; both use request code 14010. Validation helpers
 * throw HyprException, which processAction turns into an ERROR_EXCEPTION result carrying the
 * status under INTENT_KEY_HYPR_STATUS_RESULT before finishing. onActivityResult maps the child's
 * status to SUCCESS_RESULT or ERROR_EXCEPTION, and onPause calls the teardown methods of the
 * shared user agent objects once the activity is finishing.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.activities;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.QrCodePayload;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprUafOobRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.RetrofitGenerator;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUafUserAgent;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprAddAppData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPushAppData;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

/**
 * Hypr Action Activity
 */
public final class HyprActionActivity extends HyprBaseActionActivity {

    // Logging
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    /**
     * Result code set when an action fails validation or is unknown, or when the child activity
     * reports a failed or null status. Its value 10012 differs from SUCCESS_RESULT so the caller
     * can tell the two outcomes apart.
     */
    static private final int ERROR_EXCEPTION = 10012;
    /**
     * Result code passed on only when the child activity returns a status whose isSuccess() is
     * true.
     */
    static private final int SUCCESS_RESULT = 10011;

    /**
     * Extra key under which the data model's HyprApiActionData is handed to the child activity, in
     * both runActionDispatch and startActionUi.
     */
    final private static String INTENT_KEY_ACTION_DATA = "INTENT_KEY_ACTION_DATA";
    /**
     * Extra key for the HyprStatusResult. It is read from the child's result intent and also
     * written into this activity's own result intent, so the caller reads the status under the
     * same key.
     */
    final private static String INTENT_KEY_HYPR_STATUS_RESULT = "INTENT_KEY_HYPR_STATUS_RESULT";


    /**
     * The pending action is read from HyprSetup's data model, not from the launching intent, so it
     * must be stored there before this activity resumes.
     */
    @Override
    public void onActivityResume() {
        super.onActivityResume();
        // Do Setup Data Check
        HyprApiActionData hyprApiActionData = HyprSetup.getHyprDataModel(this).getHyprApiActionData();
        processAction(this, hyprApiActionData);
    }

    //
    // Run Action
    //

    private static void processAction(HyprActionActivity hyprActionActivity, final HyprApiActionData hyprApiActionData) {
        // The action is read from the data model a second time here only to label the performance
        // timestamp. None is used as the label when no action is set.
        HyprApiAction hyprApiAction = HyprApiAction.None; // Log only!
        if (HyprSetup.getHyprDataModel(hyprActionActivity).getHyprApiActionData().getAction() != null) {
            hyprApiAction = HyprSetup.getHyprDataModel(hyprActionActivity).getHyprApiActionData().getAction();
        }

        // Marks the start of the operation. The matching END_ACTION_OP timestamp is added in
        // onActivityResult once the child activity returns.
        HyprPerf.getInstance().addTimestamp(hyprActionActivity, HyprTimestampType.START_ACTION_OP, 16777216L, null, hyprActionActivity.logTag, "Start Action Operation: " + hyprApiAction, "");

        // GO!
        if (hyprApiActionData.getAction() != null) {
            // Any validation helper below may throw HyprException. The catch then ends the
            // activity with an error result, so no child activity is started for that action.
            try {
                // Each case first resolves or validates the inputs its action needs and only then
                // launches a child. Reversing that order would let the child start with the
                // previous current profile or with missing data.
                switch (hyprApiActionData.getAction()) {
                    // Register, Authenticate, AuthenticateTransaction, GetRegistrations and
                    // Deregister share one path. They select the current profiles from the user or
                    // app profile DbId, then dispatch to HyprProcessActionActivity.
                    case Register:
                        hyprActionActivity.processUserProfileDbId(hyprApiActionData);
                        hyprActionActivity.runActionDispatch();
                        break;

                    case Authenticate:
                        hyprActionActivity.processUserProfileDbId(hyprApiActionData);
                        hyprActionActivity.runActionDispatch();
                        break;

                    case AuthenticateTransaction:
                        hyprActionActivity.processUserProfileDbId(hyprApiActionData);
                        hyprActionActivity.runActionDispatch();
                        break;

                    case AuthenticateWithSessionId:
                        // Session-based authentication selects no profile. It only requires both
                        // an RP URL and a session id in extra info.
                        hyprActionActivity.processRpUrlAndSessionId(hyprApiActionData);
                        hyprActionActivity.runActionDispatch();
                        break;

                    case GetRegistrations:
                        hyprActionActivity.processUserProfileDbId(hyprApiActionData);
                        hyprActionActivity.runActionDispatch();
                        break;

                    case Deregister:
                        hyprActionActivity.processUserProfileDbId(hyprApiActionData);
                        hyprActionActivity.runActionDispatch();
                        break;

                    case AuthenticateOffline:
                        hyprActionActivity.processUserProfileDbId(hyprApiActionData);
                        // Runs after the user profile is selected, because it checks the stored
                        // offline UAF request of that now-current user profile.
                        hyprActionActivity.processOfflineFidoAuthRequest();
                        hyprActionActivity.runActionDispatch();
                        break;

                    case InitialOobDeviceSetup:
                        // Both OOB device setup actions validate their inputs by entry type and
                        // then open the action UI. For some entry types this step also selects a
                        // user profile or creates a magic link profile.
                        hyprActionActivity.processOobEntryType(hyprApiActionData);
                        hyprActionActivity.startActionUi();
                        break;

                    case AddOobDeviceSetup:
                        hyprActionActivity.processOobEntryType(hyprApiActionData);
                        hyprActionActivity.startActionUi();
                        break;

                    // Host Device Security Device Actions
                    case UnlockWorkstation:
                        // Workstation actions select all current profiles from the machine profile
                        // DbId. Without one, they fall back to the current machine profile.
                        hyprActionActivity.processMachineProfileDbId(hyprApiActionData);
                        hyprActionActivity.startActionUi();
                        break;

                    case UnlockWorkstationQrScan:
                        // QR unlock needs an explicit, paired user profile DbId. There is no
                        // fallback to the current profile.
                        hyprActionActivity.processQrAuthUserProfile(hyprApiActionData);
                        hyprActionActivity.startActionUi();
                        break;

                    case UnlockWorkstationQrJson:
                        hyprActionActivity.processQrAuthUserProfile(hyprApiActionData);
                        // Runs after processQrAuthUserProfile, so the QR payload is stored on the
                        // app profile that call just made current.
                        hyprActionActivity.processQrJson(hyprApiActionData);
                        hyprActionActivity.startActionUi();
                        break;

                    case LockWorkstation:
                        hyprActionActivity.processMachineProfileDbId(hyprApiActionData);
                        hyprActionActivity.startActionUi();
                        break;

                    case StatusInitiatedDeleteWorkstation:
                        // Dispatched with no input checks at all.
                        hyprActionActivity.runActionDispatch();
                        break;

                    case DeleteWorkstation:
                        // Deletion accepts either one machine profile DbId or a list in the extra
                        // infos. Only the first entry of that list is used to select the profiles.
                        hyprActionActivity.processMachineProfileDbIdOrList(hyprApiActionData);
                        hyprActionActivity.startActionUi();
                        break;

                    case DeleteWebsite:
                        hyprActionActivity.processMachineProfileDbIdOrList(hyprApiActionData);
                        hyprActionActivity.startActionUi();
                        break;

                    case UpdateWorkstationStatus:
                        // setWindowNotTouchable is called before the DbId check, so it takes
                        // effect even when the check throws and the activity finishes with an
                        // error.
                        hyprActionActivity.setWindowNotTouchable();
                        hyprActionActivity.processAppProfileDbIdNotSet(hyprApiActionData);
                        hyprActionActivity.runActionDispatch();
                        break;

                    case OfflineUnlockWorkstation:
                        hyprActionActivity.processMachineProfileDbId(hyprApiActionData);
                        hyprActionActivity.startActionUi();
                        break;

                    case PushNotification:
                        // An expired push fails here, before the UI starts, and its payload is
                        // cleared.
                        hyprActionActivity.processPushNotification();
                        hyprActionActivity.startActionUi();
                        break;

                    case PendingAuthenticationCheck:
                        // Selects the machine profile like the other workstation actions, but
                        // dispatches to the processing activity instead of the UI.
                        hyprActionActivity.processMachineProfileDbId(hyprApiActionData);
                        hyprActionActivity.runActionDispatch();
                        break;

                    case QrScan:
                        // QrScan, the pending-certificate actions, ResetApp and QrFallbackExternal
                        // all start the UI with no input checks.
                        hyprActionActivity.startActionUi();
                        break;

                    // Host Device App Profile Actions
                    case AddUserProfile:
                        // App profile actions resolve the app profile by DbId, then by name, then
                        // by the current profile.
                        hyprActionActivity.processAppProfileDbId(hyprApiActionData);
                        hyprActionActivity.runActionDispatch();
                        break;

                    case ResetUserProfile:
                        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1301, "FUNCTIONALITY NOT IMPLEMENTED YET", 115165, hyprActionActivity.getString(R.string.hypr_error_display_actionact_action_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));

                    case DeleteUserProfile:
                        hyprActionActivity.processUserProfileDbId(hyprApiActionData);
                        hyprActionActivity.startActionUi();
                        break;

                    case RetrieveAllPendingCerts:
                        hyprActionActivity.startActionUi();
                        break;

                    case RetrieveAllPendingCertsSilent:
                        hyprActionActivity.startActionUi();
                        break;

                    case ForceRetrievePendingCert:
                        hyprActionActivity.startActionUi();
                        break;

                    case AddAppProfile:
                        // Adding an app profile needs a non-null, valid HyprAddAppData. No
                        // existing profile is selected.
                        hyprActionActivity.processAddAppData(hyprApiActionData);
                        hyprActionActivity.runActionDispatch();
                        break;

                    case ResetAppProfile:
                        hyprActionActivity.processAppProfileDbId(hyprApiActionData);
                        hyprActionActivity.startActionUi();
                        break;

                    case DeleteAppProfile:
                        hyprActionActivity.processAppProfileDbId(hyprApiActionData);
                        hyprActionActivity.startActionUi();
                        break;

                    // Host Device Log Actions
                    case LogSubmission:
                        // Log submission requires an app profile DbId. Unlike
                        // processAppProfileDbId there is no fallback, so an empty DbId ends with
                        // display code 115150.
                        hyprActionActivity.processAppProfileDbIdNotSet(hyprApiActionData);
                        hyprActionActivity.runActionDispatch();
                        break;

                    // Host Device Actions (Non-App Profile)
                    case ResetApp:
                        hyprActionActivity.startActionUi();
                        break;

                    // Push Token Actions
                    case UpdatePushToken:
                        // The push token check runs before setWindowNotTouchable, so an empty
                        // token ends the action before the window is changed.
                        hyprActionActivity.processPushToken(hyprApiActionData);
                        hyprActionActivity.setWindowNotTouchable();
                        hyprActionActivity.runActionDispatch();
                        break;

                    case RefreshFeatureFlags:
                        // Feature-flag and account refreshes take no inputs and are dispatched
                        // directly.
                        hyprActionActivity.setWindowNotTouchable();
                        hyprActionActivity.runActionDispatch();
                        break;

                    case RefreshAccounts:
                        hyprActionActivity.setWindowNotTouchable();
                        hyprActionActivity.runActionDispatch();
                        break;

                    case QrFallbackExternal:
                        hyprActionActivity.startActionUi();
                        break;
                    // Invalid Actions
                    default:
                        // Any action without a case here, for example None, ends with status 1000
                        // and display code 115165 under ERROR_EXCEPTION. The data model's action
                        // data is not reset on this path.
                        final String message = "processAction invalid action:" + HyprSetup.getHyprDataModel(hyprActionActivity).getHyprApiActionData().getAction();
                        HyprSupportLog.addEntry(hyprActionActivity, 1L, message, hyprActionActivity.logTag, 67585L, null);
                        Intent                intent           = new Intent();
                        intent.putExtra(INTENT_KEY_HYPR_STATUS_RESULT, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, message, 115165, hyprActionActivity.getString(R.string.hypr_error_display_actionact_action_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        hyprActionActivity.setResult(ERROR_EXCEPTION, intent);
                        hyprActionActivity.finish();
                        break;
                }
            } catch (HyprException e) {
                // Validation failures land here. The exception goes to the support log, and the
                // data model's action data is reset so the failed action is not kept. The
                // exception's own status result is then returned to the caller with
                // ERROR_EXCEPTION.
                HyprSupportLog.addEntry(hyprActionActivity, 1L, "processAction exception: " + e.toString(), hyprActionActivity.logTag, 67585L, e);
                HyprSetup.getHyprDataModel(hyprActionActivity).getHyprApiActionData().reset();
                Intent intent = new Intent();
                intent.putExtra(INTENT_KEY_HYPR_STATUS_RESULT, e.getStatusResult());
                hyprActionActivity.setResult(ERROR_EXCEPTION, intent);
                hyprActionActivity.finish();
            }
        } else {
            // Reached when the action field is null. The caller receives display code 115166, and
            // this activity finishes without starting any child.
            HyprSupportLog.addEntry(hyprActionActivity, 1L, "processAction hyprApiActionData null", hyprActionActivity.logTag, 67585L, null);
            Intent intent = new Intent();
            intent.putExtra(INTENT_KEY_HYPR_STATUS_RESULT, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, "processAction hyprApiActionData null", 115166, hyprActionActivity.getString(R.string.hypr_error_display_actionact_data_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            hyprActionActivity.setResult(ERROR_EXCEPTION, intent);
            hyprActionActivity.finish();
        }
    }

    // Hands the current action data to the process action activity
    private void runActionDispatch() {
        // Hands over the data model's current action data, including any DbIds the process helpers
        // wrote into it. Request code 14010 is also used by startActionUi, and onActivityResult
        // does not distinguish between the two.
        Intent intent = new Intent(this, HyprProcessActionActivity.class);
        intent.putExtra(INTENT_KEY_ACTION_DATA, HyprSetup.getHyprDataModel(this).getHyprApiActionData());
        this.startActivityForResult(intent, 14010);
    }

    /**
     * Launches the activity whose class name is in the string resource
     * hypr_ui_action_activity_class_override when Class.forName can load that class. Otherwise it
     * launches HyprUiActionActivity. Either way the current action data goes along with request
     * code 14010.
     */
    private void startActionUi() {
        try {
            final String actionActivityOverride = getString(R.string.hypr_ui_action_activity_class_override);

            if (App.isShowDebug(this, 130L)) {
            }
            // Override of the Activity?
            Class.forName(actionActivityOverride);

            // Reached only when Class.forName found the override class. setClassName with this
            // context resolves the class within this app's own package.
            Intent intent = new Intent();
            intent.setClassName(this, actionActivityOverride);
            intent.putExtra(INTENT_KEY_ACTION_DATA, HyprSetup.getHyprDataModel(this).getHyprApiActionData());
            this.startActivityForResult(intent, 14010);
        } catch (ClassNotFoundException e) {
            if (App.isShowDebug(this, 130L)) {
            }

            // Fallback when the override class name cannot be loaded.
            Intent intent = new Intent(this, HyprUiActionActivity.class);
            intent.putExtra(INTENT_KEY_ACTION_DATA, HyprSetup.getHyprDataModel(this).getHyprApiActionData());
            this.startActivityForResult(intent, 14010);
        }
    }

    /**
     * Back presses are ignored, so this activity ends only through the finish() calls in the
     * result and error paths.
     */
    @Override
    public void onBackPressed() {
        // disable hardware & software back buttons
    }

    /**
     * Teardown runs only when the activity is really finishing, not on a plain pause such as when
     * a child activity covers it.
     */
    @Override
    public void onPause() {
        if (isFinishing()) {
            if (App.isShowDebug(this, 2050L)) {
            }

            // The user agent and RetrofitGenerator are left alive while the OOB relying party
            // adapter reports that it is in use.
            if (!HyprUafOobRelyingPartyAdapter.isIsInUse()) {
                HyprUafUserAgent.getInstance().onOperationFinished();
                RetrofitGenerator.destroy();
            }

            // HyprUA is destroyed only after it reports that every operation is complete.
            HyprUA hyprUA = HyprUA.getInstance();
            if (hyprUA.isAllOperationsComplete()) {
                hyprUA.destroy();
            }
        }
        // super.onPause() is called after the teardown, whether or not the activity is finishing.
        super.onPause();
    }

    /**
     * Calls super.finish() first. On API level Q and above it then clears the window's enter and
     * exit transitions and passes 0, 0 to overridePendingTransition, so the activity closes
     * without animation. Lower levels keep the default animation.
     */
    @Override
    public void finish() {
        super.finish();
        // Finish without transition animations
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().setEnterTransition(null);
            getWindow().setExitTransition(null);
            overridePendingTransition(0, 0);
        }
    }

    /**
     * requestCode is not checked, so results from both the processing and the UI activity take
     * this path. Every branch records END_ACTION_OP and finishes. A result code is set only when
     * the child returned a status extra; otherwise the caller sees whatever result was set
     * earlier, by default RESULT_CANCELED.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (App.isShowDebug(this, 2050L)) {
        }

        // Return result
        if (data != null) {
            if (data.hasExtra(INTENT_KEY_HYPR_STATUS_RESULT)) {
                // The status is copied into a fresh intent, so only that extra reaches this
                // activity's caller.
                final HyprStatusResult statusResult = (HyprStatusResult) data.getSerializableExtra(INTENT_KEY_HYPR_STATUS_RESULT);
                Intent                 intent       = new Intent();
                intent.putExtra(INTENT_KEY_HYPR_STATUS_RESULT, statusResult);

                if (statusResult != null) {
                    // Example: a status whose isSuccess() is true yields result code 10011. A
                    // false one yields 10012 and may trigger the recovery in processStatusResult.
                    if (statusResult.isSuccess()) {
                        setResult(SUCCESS_RESULT, intent);
                    } else {
                        setResult(ERROR_EXCEPTION, intent);
                        // Processes a possible backgrounding operation
                        processStatusResult(statusResult);
                    }

                    // The action named in this timestamp is read from the data model, which the
                    // error catch in processAction may already have reset.
                    HyprPerf.getInstance().addTimestamp(this, HyprTimestampType.END_ACTION_OP, 16777216L, statusResult.isSuccess(), logTag, "End Action Operation: " + HyprSetup.getHyprDataModel(this).getHyprApiActionData().getAction(), "");
                } else {
                    // A status extra that deserializes to null counts as a failure, both in the
                    // timestamp and in the result code.
                    HyprPerf.getInstance().addTimestamp(this, HyprTimestampType.END_ACTION_OP, 16777216L, false, logTag, "End Action Operation: " + HyprSetup.getHyprDataModel(this).getHyprApiActionData().getAction(), "");
                    setResult(ERROR_EXCEPTION, intent);
                }

                finish();
            } else {
                // Without a status extra, the timestamp's success flag is null and no result code
                // is set.
                HyprPerf.getInstance().addTimestamp(this, HyprTimestampType.END_ACTION_OP, 16777216L, null, logTag, "End Action Operation: " + HyprSetup.getHyprDataModel(this).getHyprApiActionData().getAction(), "");
                finish();
            }
        } else {
            HyprPerf.getInstance().addTimestamp(this, HyprTimestampType.END_ACTION_OP, 16777216L, null, logTag, "End Action Operation: " + HyprSetup.getHyprDataModel(this).getHyprApiActionData().getAction(), "");
            finish();
        }
    }

    /**
     * Recovery for one failure kind, display code 114090. When licensing is enabled but initial
     * OOB device setup is not completed, the app is reset to the OOB start screen and nothing else
     * happens. Otherwise, if the action read through getHyprApiActionDataFromIntent is an
     * add-remote-device action, the current session's add state is set back to None. Any
     * HyprException from these calls is only logged.
     */
    private void processStatusResult(final HyprStatusResult statusResult) {

        if (App.isShowDebug(this, 2050L)) {
        }

        // Error Situations
        if (statusResult.getDisplayCode() == 114090) {
            try {
                final boolean licenseEnabled = HyprSetup.getHyprActionAdapter().isLicenseEnabled(this);
                final boolean initialOobDeviceSetupCompleted = HyprSetup.getHyprActionAdapter().isInitialOobDeviceSetupCompleted(this);
                final HyprApiActionData hyprApiActionData = getHyprApiActionDataFromIntent();

                if (App.isShowDebug(this, 2050L)) {
                }

                // Error Leave Auth Session
                if (licenseEnabled && !initialOobDeviceSetupCompleted) {
                    if (App.isShowDebug(this, 2050L)) {
                    }

                    HyprSetup.getHyprActionAdapter().onResetToOobStartScreen(this);
                    // Returning here skips the remote device reset below.
                    return;
                }

                // Error Leave Add Remote Device Session
                if (hyprApiActionData != null && hyprApiActionData.getAction() != null && HyprApiAction.isAddingRemoteDevice(hyprApiActionData.getAction())) {
                    if (App.isShowDebug(this, 2050L)) {
                    }

                    // This is the same session state that processOobEntryType sets to Start for
                    // MagicLink entries.
                    HyprSetup.getHyprDataModel(this).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.None);
                }
            } catch (HyprException e) {
                // Errors during recovery are only logged. The ERROR_EXCEPTION result already set
                // stays in place.
                if (App.isShowRelease(this, 67585L)) {
                    Log.e(logTag, "processPossibleBackgrounding", e);
                }
            }
        }
    }

    //
    // Action Data Process Methods
    //

    private void processAppProfileDbId(final HyprApiActionData hyprApiActionData) throws HyprException {
        // Check DbId?
        if (!TextUtils.isEmpty(hyprApiActionData.getAppProfileDbId())) {
            // Selection order is DbId, then profile name, then the current app profile. Example:
            // an empty DbId with the name "Work" makes the profile named Work current and writes
            // its DbId back into the action data, so the child activity receives an explicit DbId.
            HyprSetup.getHyprDbAdapter().setCurHyprAppProfileDataByDbId(this, hyprApiActionData.getAppProfileDbId());
        }

        // Fallback - no DbId given
        else {
            // If AppProfileName - select AppProfile by name
            if (!TextUtils.isEmpty(hyprApiActionData.getAppProfileName())) {
                HyprSetup.getHyprDataModel(this).getAppProfiles().setCurAppProfileByName(this, hyprApiActionData.getAppProfileName());
                hyprApiActionData.setAppProfileDbId(HyprSetup.getHyprDataModel(this).getAppProfiles().getCurAppProfile().getDbId());
            }

            // Fallback - use current AppProfile...
            else {
                // With neither a DbId nor a name, the current app profile is used as is. Only a
                // release log warns about it; no error is raised.
                hyprApiActionData.setAppProfileDbId(HyprSetup.getHyprDataModel(this).getAppProfiles().getCurAppProfile().getDbId());

                if (App.isShowRelease(this, 67585L)) {
                    Log.e(logTag, "processActionDataAppProfileDbId - Parameter Error - The HyprApiActionData did not contain an AppProfileDbId. Please populate " + "HyprApiActionData.setAppProfileDbId() with a non-empty DbId value. The current profile is being used, however, that will be deprecated in 7.x and above." + "Starting in 7.x a valid profile DbId will need to be passed in as a parameter.");
                }
            }
        }
    }

    /**
     * Strict variant of processAppProfileDbId. An empty app profile DbId always ends in
     * HyprException with display code 115150. A non-empty one passes without selecting any
     * profile.
     */
    private void processAppProfileDbIdNotSet(final HyprApiActionData hyprApiActionData) throws HyprException {
        // Check DbId? Fallback - use current AppProfile...
        if (TextUtils.isEmpty(hyprApiActionData.getAppProfileDbId())) {
            hyprApiActionData.setAppProfileDbId(HyprSetup.getHyprDataModel(this).getAppProfiles().getCurAppProfile().getDbId());

            String message = "processActionDataAppProfileDbIdNotSetActive - Parameter Error - The HyprApiActionData did not contain an AppProfileDbId. Please populate " + "HyprApiActionData.setAppProfileDbId() with a non-empty DbId value.";
            HyprSupportLog.addEntry(this, 1L, message, logTag, 67585L, null);
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, message, 115150, getString(R.string.hypr_error_display_actionact_data_appprodbid_not_set), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * Resolves the target user profile. A user profile DbId selects all current profiles from it.
     * Otherwise an app profile DbId selects that app profile and its current user profile, and
     * failing that the current user profile is kept. In both fallbacks the chosen user profile's
     * DbId is written back into the action data for later steps and the child activity. The last
     * fallback only logs a release warning and never throws.
     */
    private void processUserProfileDbId(final HyprApiActionData hyprApiActionData) throws HyprException {
        // Check DbId?
        if (!TextUtils.isEmpty(hyprApiActionData.getUserProfileDbId())) {
            HyprSetup.getHyprDbAdapter().setCurProfilesByUserProfileDbId(this, hyprApiActionData.getUserProfileDbId());
        } else {
            // Fallback - use Active AppProfile DbId?
            if (!TextUtils.isEmpty(hyprApiActionData.getAppProfileDbId())) {
                HyprSetup.getHyprDbAdapter().setCurHyprAppProfileDataByDbId(this, hyprApiActionData.getAppProfileDbId());
                hyprApiActionData.setUserProfileDbId(HyprSetup.getHyprDataModel(this).getAppProfiles().getCurAppProfile().getCurUserProfile().getDbId());
            }

            // Fallback - use current AccountProfile...
            else {
                hyprApiActionData.setUserProfileDbId(HyprSetup.getHyprDataModel(this).getAppProfiles().getCurAppProfile().getCurUserProfile().getDbId());

                if (App.isShowRelease(this, 67585L)) {
                    Log.e(logTag, "processActionDataAppProfileDbIdOrUserProfileDbId - Parameter Error - The HyprApiActionData did not contain an AppProfileDbId or a UserProfileDbId. Please populate " + "HyprApiActionData.setAppProfileDbId() or HyprApiActionData.setUserProfileDbId() with a non-empty DbId value. " + "The current profile is being used, however, that will be deprecated in 7.x and above." + "Starting in 7.x a valid profile DbId will need to be passed in as a parameter.");
                }
            }
        }
    }

    /**
     * Unlike processUserProfileDbId, this has no fallback. The DbId must be present (else 115151),
     * and its user profile must pass isAnyValidSetupQrAuthRemoteDevices (else 115152). The current
     * profiles are switched only after both checks, so a rejected DbId leaves the current
     * selection unchanged.
     */
    private void processQrAuthUserProfile(final HyprApiActionData hyprApiActionData) throws HyprException {
        final String userProfileDbId = hyprApiActionData.getUserProfileDbId();

        // Validate the UserProfileDbId
        if (TextUtils.isEmpty(userProfileDbId)) {
            final String message = "processActionDataQrAuthUserProfileDbId - Parameter Error - The HyprApiActionData did not contain an UserProfileDbId. Please populate " + "HyprApiActionData.setUserProfileDbId() with a non-empty DbId value.";
            HyprSupportLog.addEntry(this, 1L, message, logTag, 67585L, null);
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, message, 115151, getString(R.string.hypr_error_display_actionact_data_domainuserdbid_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // Validate the the UserProfileDbId as a paired Domain User Account

        if (!HyprSetup.getHyprDataModel(this).getAppProfiles().getUserProfileByDbId(userProfileDbId).getRemoteDeviceDatas().isAnyValidSetupQrAuthRemoteDevices()) {
            final String message = "processActionDataQrAuthUserProfileDbId - Parameter Error - The HyprApiActionData contained a UserProfileDbId that was not associated with a paired Domain User Account. Please populate " + "HyprApiActionData.setUserProfileDbId() with a DB ID of a paired Domain User Account.";
            HyprSupportLog.addEntry(this, 1L, message, logTag, 67585L, null);
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, message, 115152, getString(R.string.hypr_error_display_actionact_data_domainuserdbid_no_match), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // Set the Current Profiles to match the UserProfileDbId
        HyprSetup.getHyprDbAdapter().setCurProfilesByUserProfileDbId(this, hyprApiActionData.getUserProfileDbId());
    }

    /**
     * A machine profile DbId selects all current profiles from it. Without one, the current user
     * profile's current machine profile DbId is written into the action data and a release log
     * warns; no exception is thrown.
     */
    private void processMachineProfileDbId(final HyprApiActionData hyprApiActionData) throws HyprException {
        // Check DbId?
        if (!TextUtils.isEmpty(hyprApiActionData.getMachineProfileDbId())) {
            HyprSetup.getHyprDbAdapter().setAllCurProfilesByMachineProfileDbId(this, hyprApiActionData.getMachineProfileDbId());
        }

        // Fallback - use current AccountProfile...
        else {
            hyprApiActionData.setMachineProfileDbId(HyprSetup.getHyprDataModel(this).getAppProfiles().getCurAppProfile().getCurUserProfile().getCurHyprMachineProfileDataDbId());

            if (App.isShowRelease(this, 67585L)) {
                Log.e(logTag, "processActionDataMachineProfileDbId - Parameter Error - The HyprApiActionData did not contain a MachineProfileDbId. Please populate " + "HyprApiActionData.setMachineProfileDbId() with a non-empty DbId value. " + "The current profile is being used, however, that will be deprecated in 7.x and above." + "Starting in 7.x a valid profile DbId will need to be passed in as a parameter.");
            }
        }
    }

    /**
     * Example: with an empty DbId and extra infos ["a", "b"], profiles are selected from "a" and
     * "b" is ignored, while the action data's machine DbId stays empty. With both the DbId and the
     * list empty, the action fails with display code 115158.
     */
    private void processMachineProfileDbIdOrList(final HyprApiActionData hyprApiActionData) throws HyprException {
        // Check DbId?
        if (!TextUtils.isEmpty(hyprApiActionData.getMachineProfileDbId())) {
            HyprSetup.getHyprDbAdapter().setAllCurProfilesByMachineProfileDbId(this, hyprApiActionData.getMachineProfileDbId());
        } else {
            if (!hyprApiActionData.getExtraInfos().isEmpty()) {
                // Fallback - use first MachineProfile Id in list
                final String machineProfileDbId = hyprApiActionData.getExtraInfos().get(0);
                HyprSetup.getHyprDbAdapter().setAllCurProfilesByMachineProfileDbId(this, machineProfileDbId);
            } else {
                final String message = "processActionDataMachineProfileDbIdOrList - Parameter Error - The HyprApiActionData did not contain a MachineProfileDbId or a list of MachineProfileDbIds. Please populate " + "HyprApiActionData.setMachineProfileDbId() with a non-empty DbId value or populate HyprApiActionData.setExtraInfos() with a non-empty list of " + "DbId values.";
                HyprSupportLog.addEntry(this, 1L, message, logTag, 67585L, null);
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, message, 115158, getString(R.string.hypr_error_display_actionact_machineprodbid_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
        }
    }

    /**
     * Checks the current user profile rather than the action data, so it depends on
     * processUserProfileDbId having run first. An empty stored offline UAF request fails with
     * status 1305 and display code 115164.
     */
    private void processOfflineFidoAuthRequest() throws HyprException {
        // Check OfflineFidoAuthRequest?
        if (TextUtils.isEmpty(HyprSetup.getHyprDataModel(this).getAppProfiles().getCurAppProfile().getCurUserProfile().getOfflineFidoAuthUafRequest())) {
            final String message = "processActionDataValidOfflineFidoAuthUafRequest OfflineFidoAuthUafRequest empty";
            HyprSupportLog.addEntry(this, 1L, message, logTag, 67585L, null);
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1305, message, 115164, getString(R.string.hypr_error_display_actionact_offlinefidoauth_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * A null HyprAddAppData fails with 115159. A non-null one whose isValid() is false fails with
     * 115160, and getInvalidCause() is included in the logged message.
     */
    private void processAddAppData(final HyprApiActionData hyprApiActionData) throws HyprException {
        // Check AddAppData?
        HyprAddAppData hyprAddAppData = hyprApiActionData.getAddAppData();
        if (hyprAddAppData != null) {
            if (!hyprAddAppData.isValid()) {
                final String message = "processActionDataAddAppData - Parameter Error - The HyprApiActionData did not contain a valid HyprAddAppData due to: " + hyprAddAppData.getInvalidCause();
                HyprSupportLog.addEntry(this, 1L, message, logTag, 67585L, null);
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, message, 115160, getString(R.string.hypr_error_display_actionact_addappdata_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
        } else {
            final String message = "processActionDataAddAppData - Parameter Error - The HyprAddAppData was null. It needs to be populated with a valid configuration.";
            HyprSupportLog.addEntry(this, 1L, message, logTag, 67585L, null);
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, message, 115159, getString(R.string.hypr_error_display_actionact_addappdata_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * Validates the action data by OOB entry type, and a null type fails with 115154. DirectEnc
     * falls through to Direct: both resolve the user profile and need a PIN or JSON in extra info
     * (else 115155). Pin and Qr only resolve the user profile. MagicLink needs a token (else
     * 115156) and an RP URL (else 115157), then creates a profile for that URL.
     */
    private void processOobEntryType(final HyprApiActionData hyprApiActionData) throws HyprException {

        // Process Entry by Type
        if (hyprApiActionData.getOobEntryType() == null) {
            final String message = "processOobEntryType - Parameter Error - The HyprApiActionData did not contain a OobEntryType. Please populate " + "HyprApiActionData.setOobEntryType() with a non-null value.";
            HyprSupportLog.addEntry(this, 1L, message, logTag, 67585L, null);
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, message, 115154, getString(R.string.hypr_error_display_actionact_oobentrytype_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        } else {
            switch (hyprApiActionData.getOobEntryType()) {
                case DirectEnc:
                case Direct: {
                    processUserProfileDbId(hyprApiActionData);

                    // Confirm PIN or JSON
                    if (TextUtils.isEmpty(hyprApiActionData.getExtraInfo())) {
                        final String message = "processOobEntryType - Parameter Error - The HyprApiActionData did not contain a PIN or JSON value for OobEntryType.Direct. Please populate " + "HyprApiActionData.setExtraInfo() with a non-empty PIN or JSON value.";
                        HyprSupportLog.addEntry(this, 1L, message, logTag, 67585L, null);
                        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, message, 115155, getString(R.string.hypr_error_display_actionact_oobentrytype_direct_pinorjson_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    }
                    break;
                }

                case Pin: {
                    processUserProfileDbId(hyprApiActionData);
                    break;
                }

                case Qr: {
                    processUserProfileDbId(hyprApiActionData);
                    break;
                }

                case MagicLink: {
                    // Confirm Token
                    if (TextUtils.isEmpty(hyprApiActionData.getToken())) {
                        final String message = "processOobEntryType - Parameter Error - The HyprApiActionData did not contain a Token for OobEntryType.Uri. Please populate " + "HyprApiActionData.setExtraInfo() with a non-empty Token value.";
                        HyprSupportLog.addEntry(this, 1L, message, logTag, 67585L, null);
                        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, message, 115156, getString(R.string.hypr_error_display_actionact_oobentrytype_magiclink_token_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    }

                    // Confirm RP Url
                    if (TextUtils.isEmpty(hyprApiActionData.getRpUrl())) {
                        final String message = "processOobEntryType - Parameter Error - The HyprApiActionData did not contain a RP Url for OobEntryType.Uri. Please populate " + "HyprApiActionData.setRpUrl() with a non-empty RPUrl value.";
                        HyprSupportLog.addEntry(this, 1L, message, logTag, 67585L, null);
                        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, message, 115157, getString(R.string.hypr_error_display_actionact_oobentrytype_magiclink_rpurl_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    }

                    // Create MagicLink Profile
                    final String rpUrl = HyprSetup.getHyprDataModel(this).getHyprApiActionData().getRpUrl();
                    // The token and URL checks above run before the profile is created, so a
                    // missing value creates nothing. The session flags below are set on whichever
                    // user profile is current after createMagicLinkProfile returns.
                    HyprSetup.getHyprDataModel(this).getAppProfiles().createMagicLinkProfile(this, rpUrl);

                    // Add Remote Device Session - Start
                    final HyprUserData userData = HyprSetup.getHyprDataModel(this).getAppProfiles().getCurAppProfile().getCurUserProfile();

                    // Add Remote Device Session
                    userData.getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.Start);
                    // The deeplink-accept flag comes from whether HyprAppProperties reports an
                    // override of the hypr_show_deeplink_accept_override string resource.
                    final HyprAppProperties hyprAppProperties = new HyprAppProperties(this);
                    final boolean showDeeplinkAccept = hyprAppProperties.isStringResIdOverrideEnabled(this, R.string.hypr_show_deeplink_accept_override);
                    userData.getRemoteDeviceDatas().getCurSessionData().setShowDeeplinkAccept(showDeeplinkAccept);

                    break;
                }
                // Entry types not listed pass through with no validation.
                default:
                    break;
            }
        }
    }

    /**
     * Validation only. It requires both a non-empty RP URL and a non-empty session id in extra
     * info; if either is missing the action fails with 115153. No profile is selected, so the
     * current one stays in place.
     */
    private void processRpUrlAndSessionId(final HyprApiActionData hyprApiActionData) throws HyprException {
        // Check Parameters
        if (TextUtils.isEmpty(hyprApiActionData.getRpUrl()) || TextUtils.isEmpty(hyprApiActionData.getExtraInfo())) {
            final String message = "processActionDataRpUrlAndSessionId - Parameter Error - The HyprApiActionData did not contain a rpUrl and/or sessionId. " + "Please populate HyprApiActionData.setRpUrl() with a non-empty rpUrl value. " + "Please populate HyprApiActionData.setExtraInfo() with a non-empty sessionId value. ";

            HyprSupportLog.addEntry(this, 1L, message, logTag, 67585L, null);
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, message, 115153, getString(R.string.hypr_error_display_actionact_data_rpurl_sessionid_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * Parses extra info as QrCodePayload JSON. It stores the payload's PIN as the initial OOB
     * device setup PIN and the payload itself on the current app profile, then sets the current
     * session's unlock state to GetCode. Empty extra info fails with 115162.
     */
    private void processQrJson(final HyprApiActionData hyprApiActionData) throws HyprException {
        if (TextUtils.isEmpty(hyprApiActionData.getExtraInfo())) {
            final String message = "processActionDataQrJson - Parameter Error - The HyprApiActionData did not contain a QR JSON Payload. Please populate " + "HyprApiActionData.setExtraInfo() with a non-empty QrCodePayload object in JSON string format.";
            HyprSupportLog.addEntry(this, 1L, message, logTag, 67585L, null);
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, message, 115162, getString(R.string.hypr_error_display_operation_failed), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        } else {
            // Any exception inside, including a HyprException from the profile setters, is
            // rewrapped with display code 115163. A string that Gson maps to null, such as one of
            // only spaces, also ends here through the getPin call.
            try {
                Gson       gson   = new Gson();

                // Process QrCodePayload
                final QrCodePayload qrCodePayload = gson.fromJson(hyprApiActionData.getExtraInfo(), QrCodePayload.class);
                final HyprAppProfile hyprAppProfile = HyprSetup.getHyprDataModel(this).getAppProfiles().getCurAppProfile();
                // The PIN is stored before the payload, so a failure while setting the PIN leaves
                // the previous payload on the profile.
                hyprAppProfile.setInitialOobDeviceSetupPin(this, qrCodePayload.getPin());

                // Save data
                hyprAppProfile.setQrCodePayload(qrCodePayload);

                // DEBUG
                if (App.isShowDebug(this, 2050L)) {
                }

                // Start the Legacy QR Auth State Code - Server Method
                hyprAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.GetCode);
            } catch (Exception e) {
                final String message = "processActionDataQrJson - Exception - " + e.toString() + "  The HyprApiActionData did not process the QR JSON Payload. Please populate " + "HyprApiActionData.setExtraInfo() with a non-empty QrCodePayload object in JSON string format.";
                HyprSupportLog.addEntry(this, 1L, message, logTag, 67585L, null);
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, message, 115163, getString(R.string.hypr_error_display_actionact_qrjson_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
        }
    }

    /**
     * Reads the push payload from the current app profile, not from the action data. An expiration
     * time of 0 means it never expires; otherwise it is compared with System.currentTimeMillis().
     * Example: expiration 1000 at current time 2000 is expired, but equal times still count as
     * valid. An expired push fails with 114111 and ResolveAction.TRY_AGAIN, the only TRY_AGAIN in
     * this class.
     */
    private void processPushNotification() throws HyprException {
        final HyprPushAppData hyprPushAppData = HyprSetup.getHyprDataModel(this).getAppProfiles().getCurAppProfile().getPushAppData();

        // Check Expiration - 1st do not process a Push Notification that (may have) expired
        final boolean isExpired = hyprPushAppData.getExpirationTime() != 0 && System.currentTimeMillis() > hyprPushAppData.getExpirationTime();
        if (isExpired) {
            final String message = "processPushNotification failed. Push notification is expired: " + hyprPushAppData;
            HyprSupportLog.addEntry(this, 1L, message, logTag, 67585L, null);

            // The payload is cleared before the throw, so a retry does not find the same expired
            // payload.
            hyprPushAppData.resetPayload();

            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, message, 114111, getString(R.string.hypr_error_display_push_expired_error), HyprStatusResult.ResolveAction.TRY_AGAIN));
        }
    }

    /**
     * Only checks that extra info holds a non-empty push token. An empty one fails with display
     * code 115161.
     */
    private void processPushToken(final HyprApiActionData hyprApiActionData) throws HyprException {
        if (TextUtils.isEmpty(hyprApiActionData.getExtraInfo())) {
            final String message = "processUpdatePushToken - Parameter Error - The HyprApiActionData did not contain a Push Token. Please populate " + "HyprApiActionData.setExtraInfo() with a non-empty Push Token string value.";
            HyprSupportLog.addEntry(this, 1L, message, logTag, 67585L, null);
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, message, 115161, getString(R.string.hypr_error_display_actionact_pushtoken_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }
}
