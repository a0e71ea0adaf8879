// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package o;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionCallbacks;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActions;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprPushNotificationAdapter;
import com.mirinix.hyprandroidcommon.uiadapter.ui.config.HyprColorConfig;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprQrScanData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidsample.R;
import com.mirinix.hyprandroidsample.ui.activities.LoggedInActivity;
import com.mirinix.hyprandroidsample.utils.GeneralUtils;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainFragmentData;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Plays two roles: as a HyprColorConfig it supplies colours, and as a HyprActionCallback and
 * HyprWebLoginCallback it writes each result into the LoggedInActivity's MainFragmentData. Each
 * static helper below starts one HyprActions or HyprPushNotificationAdapter call with a fresh
 * instance from callback, tagged with the operation type that result should be stored as. An
 * instance tagged None stores nothing through the plain callbacks. It still stores web-login
 * results, whose type comes from the WebLoginType passed with them.
 */
public class times extends HyprColorConfig implements HyprActionCallbacks.HyprActionCallback,
        HyprActionCallbacks.HyprWebLoginCallback {
    public static final Map<Integer, Object> getEndY = new ConcurrentHashMap<>();

    /**
     * These and the fields below are non-final statics set once when the class initialises; being
     * public and non-final they can be reassigned, so a reader sees whatever value was last
     * stored.
     */
    public static int activity_logged_in = R.layout.activity_logged_in;
    public static int fragment_delete_browser = R.layout.fragment_delete_browser;
    public static int hypr_common_view_progress_spinner = R.layout.hypr_common_view_progress_spinner;
    public static int hypr_view_account_info_box = R.layout.hypr_view_account_info_box;
    public static int overlay_failure_web_reg_not_ready = R.layout.overlay_failure_web_reg_not_ready;
    public static int overlay_sec_key_usage = R.layout.overlay_sec_key_usage;
    public static int overlay_success_pair_machine = R.layout.overlay_success_pair_machine;
    public static int view_aaid_choice = R.layout.view_aaid_choice;
    public static int account_info_box = R.id.account_info_box;
    public static int button_cancel = R.id.button_cancel;
    public static int button_delete = R.id.button_delete;
    public static int button_delete_centered = R.id.button_delete_centered;
    public static int button_history = R.id.button_history;
    public static int button_ok = R.id.button_ok;
    public static int button_overlay_failure_back = R.id.button_overlay_failure_back;
    public static int button_retry_cert_retrieval = R.id.button_retry_cert_retrieval;
    public static int enroll_success_button_ok = R.id.enroll_success_button_ok;
    public static int enroll_success_checkmark = R.id.enroll_success_checkmark;
    public static int five_aaids = R.id.five_aaids;
    public static int four_aaids = R.id.four_aaids;
    public static int fragment_logged_in_activity = R.id.fragment_logged_in_activity;
    public static int icon_fail = R.id.icon_fail;
    public static int image_account_type = R.id.image_account_type;
    public static int image_background = R.id.image_background;
    public static int info_date_used = R.id.info_date_used;
    public static int info_web_system_name = R.id.info_web_system_name;
    public static int layout_delete = R.id.layout_delete;
    public static int layout_delete_centered = R.id.layout_delete_centered;
    public static int layout_history = R.id.layout_history;
    public static int layout_login = R.id.layout_login;
    public static int layout_overlay_delete_fail = R.id.layout_overlay_delete_fail;
    public static int single_aaid = R.id.single_aaid;
    public static int single_aaid_image = R.id.single_aaid_image;
    public static int single_aaid_text = R.id.single_aaid_text;
    public static int text_account_name = R.id.text_account_name;
    public static int text_delete_title = R.id.text_delete_title;
    public static int text_instructions_delete_singlereg = R.id.text_instructions_delete_singlereg;
    public static int text_overlay_failure_error = R.id.text_overlay_failure_error;
    public static int text_overlay_failure_title = R.id.text_overlay_failure_title;
    public static int text_overlay_sec_key_usage_title = R.id.text_overlay_sec_key_usage_title;
    public static int text_success_desc = R.id.text_success_desc;
    public static int text_success_title = R.id.text_success_title;
    public static int three_aaids = R.id.three_aaids;
    public static int two_aaids = R.id.two_aaids;
    public static int two_aaids_image_1 = R.id.two_aaids_image_1;
    public static int two_aaids_image_2 = R.id.two_aaids_image_2;
    public static int two_aaids_text = R.id.two_aaids_text;
    public static int content_description_delete_browser_success = R.string.content_description_delete_browser_success;
    public static int content_description_web_account_details_name = R.string.content_description_web_account_details_name;
    public static int hypr_aaid_chooser_native = R.string.hypr_aaid_chooser_native;
    public static int hypr_aaid_chooser_pin = R.string.hypr_aaid_chooser_pin;
    public static int hypr_edit_browser_info_not_available = R.string.hypr_edit_browser_info_not_available;
    public static int hypr_error_display_default_operation_cancel = R.string.hypr_error_display_default_operation_cancel;
    public static int hypr_error_message = R.string.hypr_error_message;
    public static int hypr_error_number = R.string.hypr_error_number;
    public static int hypr_error_result = R.string.hypr_error_result;
    public static int hypr_error_title_oob_reg_req = R.string.hypr_error_title_oob_reg_req;
    public static int hypr_ok = R.string.hypr_ok;
    public static int hypr_sec_key_pair_suc_overlay_desc = R.string.hypr_sec_key_pair_suc_overlay_desc;
    public static int hypr_sec_key_pair_suc_overlay_title = R.string.hypr_sec_key_pair_suc_overlay_title;
    public static int hypr_shortcut_qr_scan_action = R.string.hypr_shortcut_qr_scan_action;
    public static int hypr_shortcut_unlock_primary_computer_action = R.string.hypr_shortcut_unlock_primary_computer_action;
    public static int hypr_shortcut_unlock_workstation_no_ws_dialog_desc = R.string.hypr_shortcut_unlock_workstation_no_ws_dialog_desc;
    public static int hypr_shortcut_unlock_workstation_no_ws_dialog_title = R.string.hypr_shortcut_unlock_workstation_no_ws_dialog_title;
    public static int hyprColorDeleteMultipleWorkstationsWorkstation = R.color.hyprColorDeleteMultipleWorkstationsWorkstation;
    public static int hyprColorHistoryOptions = R.color.hyprColorHistoryOptions;
    public static int hyprColorIconDefault = R.color.hyprColorIconDefault;
    public static int hyprColorManageWorkstationsWorkstation = R.color.hyprColorManageWorkstationsWorkstation;
    public static int hyprColorRedFail = R.color.hyprColorRedFail;
    public static int hyprColorWhite = R.color.hyprColorWhite;
    public static int hypr_common_icon_close_x = R.drawable.hypr_common_icon_close_x;
    public static int hypr_common_icon_dashed_line = R.drawable.hypr_common_icon_dashed_line;
    public static int hypr_common_icon_decentralized = R.drawable.hypr_common_icon_decentralized;
    public static int hypr_common_icon_delete_workstation = R.drawable.hypr_common_icon_delete_workstation;
    public static int hypr_common_icon_history = R.drawable.hypr_common_icon_history;
    public static int hypr_common_icon_native = R.drawable.hypr_common_icon_native;
    public static int hypr_common_icon_ok = R.drawable.hypr_common_icon_ok;
    public static int hypr_common_icon_pin = R.drawable.hypr_common_icon_pin;
    public static int hypr_common_icon_touch_id = R.drawable.hypr_common_icon_touch_id;
    public static int hypr_common_icon_workstation = R.drawable.hypr_common_icon_workstation;
    public static int hypr_common_edit_info_no_delete_margin_bottom = R.dimen.hypr_common_edit_info_no_delete_margin_bottom;
    public static int shake = R.anim.shake;
    /**
     * Under Android's styleable convention the AccountInfoBox_ fields below are indices into this
     * array, which is the order obtainStyledAttributes returns those attributes in.
     */
    public static int[] AccountInfoBox = R.styleable.AccountInfoBox;
    public static int AccountInfoBox_contentDescriptionForDelete = R.styleable.AccountInfoBox_contentDescriptionForDelete;
    public static int AccountInfoBox_contentDescriptionForHistory = R.styleable.AccountInfoBox_contentDescriptionForHistory;
    public static int AccountInfoBox_showButtons = R.styleable.AccountInfoBox_showButtons;
    public static int AccountInfoBox_showLoginButton = R.styleable.AccountInfoBox_showLoginButton;
    public static int AccountInfoBox_showOnlyCenteredDelete = R.styleable.AccountInfoBox_showOnlyCenteredDelete;
    public static int AccountInfoBox_typeImageSrc = R.styleable.AccountInfoBox_typeImageSrc;

    // The static holder that callers read before asking it for the instance; the members below are static.
    public static Object getCheckAfter;

    /**
     * Kept so setResult can reach the LoggedInActivity's screen data; with any other kind of
     * context every result is dropped.
     */
    private final Context context;
    /**
     * Read only by the single-argument onSuccess and onFailure; None, which the public constructor
     * sets, makes those two store nothing.
     */
    private final MainFragmentData.MainOperationType operationType;

    // Built as the colour configuration the icons read getPrimaryColor from.
    public times(Context context) {
        // Defaults to None, so an instance built here stores only web-login results, which carry
        // their own type.
        this(context, MainFragmentData.MainOperationType.None);
    }

    /**
     * super(context) sets up the inherited colour configuration, so every instance, callbacks
     * included, is also a usable HyprColorConfig.
     */
    private times(Context context, MainFragmentData.MainOperationType operationType) {
        super(context);
        this.context = context;
        this.operationType = operationType;
    }

    public static Object ComponentDiscovery$1(char key, int length, int offset) {
        return times.class;
    }

    // The result of an action started below (or from a tile, MainWorkstationPresenter) goes into the
    // launcher's screen state, whose main screen shows its success or failure overlay on the
    // activity's next resume.
    private void setResult(MainFragmentData.MainOperationType type, boolean success, HyprStatusResult statusResult) {
        // Both checks must pass. A plain Context, or a None type, leaves the screen data
        // untouched; for example, a certificate retry started with callback(activity) stores
        // nothing here, because its type is None.
        if (context instanceof LoggedInActivity && type != MainFragmentData.MainOperationType.None) {
            // All three values go onto the same MainFragmentData object and nothing here clears
            // them, so a later result overwrites an earlier one.
            MainFragmentData fragmentData = ((LoggedInActivity) context).getFragmentData();
            fragmentData.setMainOperationType(type);
            fragmentData.setMainOperationSuccess(success);
            fragmentData.setPrevHyprStatusResult(statusResult);
        }
    }

    /**
     * Only Transaction maps to Transaction; every other web-login type, null included, is stored
     * as Login.
     */
    private static MainFragmentData.MainOperationType operationType(HyprActionCallbacks.WebLoginType webLoginType) {
        return webLoginType == HyprActionCallbacks.WebLoginType.Transaction
                ? MainFragmentData.MainOperationType.Transaction : MainFragmentData.MainOperationType.Login;
    }

    @Override
    public void onSuccess(HyprStatusResult statusResult) {
        // Uses the instance's own tag; for example callback(activity, UnlockMachine) stores
        // UnlockMachine with success true and this status.
        setResult(operationType, true, statusResult);
    }

    @Override
    public void onFailure(HyprStatusResult statusResult) {
        setResult(operationType, false, statusResult);
    }

    @Override
    public void onSuccess(HyprActionCallbacks.WebLoginType webLoginType, HyprStatusResult statusResult) {
        // Ignores the instance's tag, so even a None instance stores a web login: Transaction
        // becomes Transaction, anything else Login.
        setResult(operationType(webLoginType), true, statusResult);
    }

    @Override
    public void onFailure(HyprActionCallbacks.WebLoginType webLoginType, HyprStatusResult statusResult) {
        // Same mapping as the success path but with success false, so the stored status describes
        // the failure for that type.
        setResult(operationType(webLoginType), false, statusResult);
    }

    /**
     * Private factory for None-tagged instances; the two-argument form below is package-private,
     * so other classes in package o can pick the type.
     */
    private static times callback(Context context) {
        return new times(context);
    }

    static times callback(Context context, MainFragmentData.MainOperationType operationType) {
        return new times(context, operationType);
    }

    // The QR unlock actions name the paired user they unlock for: the current one.
    private static String curUserProfileDbId(Context context) throws HyprException {
        // Walks from the data model through the current app profile to the current user profile.
        // Any HyprException raised along the way propagates to the caller before its action
        // starts.
        return HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().getDbId();
    }

    // The flag callers pass to the action facade.
    public static void isCompatVectorFromResourcesEnabled(boolean value) {
    }

    // Whether an action is in progress (the facade), or whether the security-key presence/reset prompt shows.
    public static Boolean ComponentDiscovery$1() {
        return false;
    }

    /**
     * Returns a boxed false on every call.
     */
    public static Boolean CipherOutputStream() {
        return false;
    }

    // The security keys known to the security-key wrapper: the device's FIDO2 credentials.
    public static List<?> ComponentDiscovery$1(Context context) {
        // Asks the FIDO2 helper for this context's stored session credentials; the element type is
        // left open as List<?>.
        return HyprSetup.getHyprFido2(context).getHyprFido2DataSessionCreds(context);
    }

    /**
     * Passes the email-body text straight through from GeneralUtils for this context.
     */
    public static String getAaidMatchLists(Context context) {
        return GeneralUtils.getEmailBody(context);
    }

    /**
     * These four return at once and leave the activity as it was.
     */
    public static void isDecoratedIdentitySupported(AppCompatActivity activity) {
    }

    public static void setViewTopMarginAndGravity(AppCompatActivity activity) {
    }

    public static void getCertificatePinner(AppCompatActivity activity) {
    }

    public static void getCheckAfter() {
    }

    // Permission results that the security-key wrapper does not handle.
    public static Boolean getCheckAfter(AppCompatActivity activity, int requestCode, String[] permissions,
            int[] grantResults) {
        return false;
    }

    // The web-login callback the activity registers for push broadcasts.
    public static HyprActionCallbacks.HyprWebLoginCallback HyprUserMachineDbIdsData(AppCompatActivity activity) {
        // The returned instance is tagged None, so of its results only web-login ones reach the
        // screen data.
        return callback(activity);
    }

    // A QR payload handed to the activity: pairing, or unlocking the workstation it names.
    public static void CipherOutputStream(AppCompatActivity activity, HyprQrScanData hyprQrScanData)
            throws HyprException {
        // The payload is serialised once, before the branch, so the unlock path and the pairing
        // path both receive the same JSON string.
        String json = new Gson().toJson(hyprQrScanData.getQrCodePayload());
        // A payload that passes isValidQrAuth becomes an unlock for the current user, stored as
        // UnlockMachine; any other payload falls through to pairing, stored as AddMachine.
        if (hyprQrScanData.getQrCodePayload().isValidQrAuth()) {
            // curUserProfileDbId is evaluated before unlockWorkstationQrJson runs, so if the
            // lookup throws a HyprException, no unlock is attempted.
            HyprActions.getInstance().unlockWorkstationQrJson(activity, curUserProfileDbId(activity), json,
                    callback(activity, MainFragmentData.MainOperationType.UnlockMachine));
            // Without this return, a valid auth payload would also be sent on to
            // addMachineWithJsonPayload.
            return;
        }
        HyprActions.getInstance().addMachineWithJsonPayload(activity, json, callback(activity, MainFragmentData.MainOperationType.AddMachine));
    }

    // The magic link waiting in the database.
    public static void isCompatVectorFromResourcesEnabled(AppCompatActivity activity) {
        // Stored as AddMachine, like the other pairing entry points.
        HyprActions.getInstance().addMachineWithMagicLink(activity, callback(activity, MainFragmentData.MainOperationType.AddMachine));
    }

    // The push payload waiting in the database.
    public static void isLayoutRequested(AppCompatActivity activity) {
        // Passes the activity's current intent, which is the one that started it unless setIntent
        // replaced it; the None-tagged callback stores only web-login results.
        HyprPushNotificationAdapter.getInstance().startPushNotificationIntent(activity, activity.getIntent(),
                callback(activity));
    }

    // The pending authentication waiting in the database.
    public static void getEndY(AppCompatActivity activity) {
        // Also tagged None: a pending authentication is stored only if its result comes through
        // the web-login callbacks, as Transaction or Login.
        HyprPushNotificationAdapter.getInstance().startPendingAuthentication(activity, callback(activity));
    }

    // The deep-link login in the intent.
    public static void ComponentDiscovery$1(AppCompatActivity activity, Intent intent) {
        // The intent passed in, not activity.getIntent(), carries the deep link; the result is
        // stored as Transaction or Login according to its web-login type.
        HyprActions.getInstance().authenticateWebAccountWithDeepLink(activity, intent, callback(activity));
    }

    // The QR-scan shortcut once set up: scan the workstation's QR to unlock it.
    public static void wipeDevice(AppCompatActivity activity) throws HyprException {
        // The profile lookup runs first, and if it throws, no scanner is opened; success or
        // failure is stored as UnlockMachine.
        HyprActions.getInstance().unlockWorkstationQrScan(activity, curUserProfileDbId(activity), callback(activity, MainFragmentData.MainOperationType.UnlockMachine));
    }

    // The QR-scan shortcut before set-up: pair with the scanner.
    public static void uncompressedIndex(AppCompatActivity activity) {
        // Needs no profile lookup, so unlike wipeDevice it declares no HyprException.
        HyprActions.getInstance().addMachineWithQrScanner(activity, callback(activity, MainFragmentData.MainOperationType.AddMachine));
    }

    // The unlock shortcut: the launcher made the workstation it opens current (the shortcut's, else
    // the default one); it is unlocked as its tile on the main screen unlocks it.
    public static void Grpc(AppCompatActivity activity) throws HyprException {
        // The device id comes from the current remote device of the current user profile of the
        // current app profile; any HyprException in that lookup propagates before
        // unlockWorkstation is called.
        HyprActions.getInstance().unlockWorkstation(activity, HyprSetup.getHyprDataModel(activity).getAppProfiles()
                .getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice().getDbId(),
                callback(activity, MainFragmentData.MainOperationType.UnlockMachine));
    }

    // Retrying the certificate retrieval of a web registration.
    public static void getCheckAfter(AppCompatActivity activity) {
        // Tagged None, so the retry's plain success or failure callbacks store nothing in the
        // screen data.
        HyprActions.getInstance().forceRetrievePendingCert(activity, callback(activity));
    }

    // Deleting the web account.
    public static void getCheckAfter(AppCompatActivity activity, String machineProfileDbId,
            MainFragmentData.MainOperationType operationType, HyprActionCallbacks.HyprActionCallback callback) {
        // The caller's callback is passed through unchanged, so the result reaches only that
        // callback; it is stored here only if the caller passed a times instance.
        HyprActions.getInstance().deleteWebAccount(activity, machineProfileDbId, callback);
    }
}
