// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package o;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionCallbacks;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActions;
import com.mirinix.hyprandroidcommon.uiadapter.ui.config.HyprColorConfig;
import com.mirinix.hyprandroidcommon.uiadapter.ui.config.HyprImageConfig;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprQrScanData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.R;
import com.mirinix.hyprandroidsample.ui.overlays.BaseOverlay;
import com.mirinix.hyprandroidsample.ui.views.CustomHorizontalScrollView;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Built as the toolbar's colour and image configuration, and as the overlays' runnables (restoring
// a parent's layout transition, aligning a view with the workstation button) and the scroll view's
// task; the getMethod("") decode helpers are not answered.
public class ColorInt extends HyprColorConfig implements Runnable, HyprActionCallbacks.HyprActionCallback {
    /**
     * Two static maps keyed by integer. Being ConcurrentHashMaps, they allow access from several
     * threads without outside locking and reject null keys and values.
     */
    public static final Map<Integer, Object> IResultReceiverStubProxy = new ConcurrentHashMap<>();
    public static final Map<Integer, Object> cache = new ConcurrentHashMap<>();

    /**
     * Layout ids read from R at class load: the AAID chooser, the main scan-QR view, the toolbar,
     * and the success and failure overlays.
     */
    public static int fragment_aaid_chooser = R.layout.fragment_aaid_chooser;
    public static int hypr_view_main_scan_qr = R.layout.hypr_view_main_scan_qr;
    public static int hypr_view_overlay_pending_auth_fail = R.layout.hypr_view_overlay_pending_auth_fail;
    public static int hypr_view_toolbar_one = R.layout.hypr_view_toolbar_one;
    public static int overlay_failure_sec_key_not_reg = R.layout.overlay_failure_sec_key_not_reg;
    public static int overlay_success_offline_unlock = R.layout.overlay_success_offline_unlock;
    public static int overlay_success_unlock_workstation = R.layout.overlay_success_unlock_workstation;
    public static int overlay_success_unlock_workstation_accessible = R.layout.overlay_success_unlock_workstation_accessible;
    public static int overlay_success_web_reg_ready = R.layout.overlay_success_web_reg_ready;
    /**
     * View ids used by those overlays and the toolbar: their buttons, texts, logo, choice and
     * scan-QR areas.
     */
    public static int button_cancel = R.id.button_cancel;
    public static int button_continue = R.id.button_continue;
    public static int button_offline_pin_ok = R.id.button_offline_pin_ok;
    public static int button_ok = R.id.button_ok;
    public static int button_overlay_failure_back = R.id.button_overlay_failure_back;
    public static int button_overlay_pending_auth_fail_ok = R.id.button_overlay_pending_auth_fail_ok;
    public static int button_workstation = R.id.button_workstation;
    public static int image_config_logo = R.id.image_config_logo;
    public static int image_fragment_background = R.id.image_fragment_background;
    public static int layout_choices = R.id.layout_choices;
    public static int layout_offline_pin_full_info = R.id.layout_offline_pin_full_info;
    public static int layout_top_scan_qr = R.id.layout_top_scan_qr;
    public static int offline_layout_buttons = R.id.offline_layout_buttons;
    public static int scan_qr_dashed_line = R.id.scan_qr_dashed_line;
    public static int text_instructions = R.id.text_instructions;
    public static int text_offline_pin_title = R.id.text_offline_pin_title;
    public static int text_overlay_failure_error = R.id.text_overlay_failure_error;
    public static int text_overlay_failure_title = R.id.text_overlay_failure_title;
    public static int text_overlay_pending_auth_fail_title = R.id.text_overlay_pending_auth_fail_title;
    public static int text_pin = R.id.text_pin;
    public static int text_success_completed = R.id.text_success_completed;
    public static int text_title = R.id.text_title;
    public static int text_warning_low_access_days = R.id.text_warning_low_access_days;
    public static int unlock_workstation_success_checkmark = R.id.unlock_workstation_success_checkmark;
    public static int view_logo_bottom_border = R.id.view_logo_bottom_border;
    /**
     * String ids for the overlays' messages, including the single and multiple forms of the
     * low-access-days warning, followed by the two colour ids.
     */
    public static int hypr_browser_no_internet_delete = R.string.hypr_browser_no_internet_delete;
    public static int hypr_error_number = R.string.hypr_error_number;
    public static int hypr_offline_warning_low_access_days_multiple = R.string.hypr_offline_warning_low_access_days_multiple;
    public static int hypr_offline_warning_low_access_days_single = R.string.hypr_offline_warning_low_access_days_single;
    public static int hyprColorBlack = R.color.hyprColorBlack;
    public static int hyprColorCommonButtonDarkBlue = R.color.hyprColorCommonButtonDarkBlue;

    /**
     * Both lookups return ColorInt.class whatever key, length and offset are passed.
     */
    public static Object INotificationSideChannel(char key, int length, int offset) {
        return ColorInt.class;
    }

    public static Object loadClass(char key, int length, int offset) {
        return ColorInt.class;
    }

    /**
     * The work run() performs, fixed by the constructor and final afterwards. The context-only
     * constructor leaves it null, so run() is only for instances built with a view or parent.
     */
    private final Runnable task;

    /**
     * Used where an instance is needed only as a colour configuration or action callback, as in
     * notify below.
     */
    public ColorInt(Context context) {
        super(context);
        task = null;
    }

    /**
     * Gives the same task as the parent-and-transition constructor: run() puts the transition back
     * on the parent.
     */
    public ColorInt(BaseOverlay overlay, ViewGroup parent, LayoutTransition transition) {
        this(parent, transition);
    }

    /**
     * The lambda captures parent and transition, so the transition is set only when run()
     * executes, not here. The colour configuration takes the parent's context.
     */
    public ColorInt(ViewGroup parent, LayoutTransition transition) {
        super(parent.getContext());
        task = () -> parent.setLayoutTransition(transition);
    }

    /**
     * Captures all five arguments. run() forwards them unchanged to
     * BaseOverlay.alignToWorkstationButton, so the alignment happens when the runnable runs, for
     * example after layout, rather than at construction.
     */
    public ColorInt(View workstationButton, Context context, View alignView, boolean wasVisible, View view) {
        super(context);
        task = () -> BaseOverlay.alignToWorkstationButton(workstationButton, context, alignView, wasVisible, view);
    }

    /**
     * The task here is empty, so run() returns at once.
     */
    public ColorInt(CustomHorizontalScrollView view) {
        super(view.getContext());
        task = () -> { };
    }

    /**
     * Delegates to the task the constructor chose.
     */
    @Override
    public void run() {
        task.run();
    }

    /**
     * Builds a new HyprImageConfig on the inherited mContext on each call and returns its customer
     * logo. Nothing is kept between calls.
     */
    public Bitmap getCustomerLogo() {
        return new HyprImageConfig(mContext).getCustomerLogo();
    }

    // The results of the actions started here reach the screens through the data model.
    @Override
    public void onSuccess(HyprStatusResult statusResult) {
    }

    /**
     * Returns without using the status result, like onSuccess above.
     */
    @Override
    public void onFailure(HyprStatusResult statusResult) {
    }

    // The options overlay's lock button.
    public static void notify(AppCompatActivity activity, String curHyprAppProfileDataDbId) {
        // Locks the workstation whose profile id is passed, through the HyprActions singleton. A
        // fresh ColorInt on the activity is the callback, so the outcome ends in the two empty
        // handlers above.
        HyprActions.getInstance().lockWorkstation(activity, curHyprAppProfileDataDbId, new ColorInt(activity));
    }

    // The scan-QR buttons: scan, then pair or unlock as the QR says (as a QR payload handed to the
    // main activity is).
    public static void readTypedObject(AppCompatActivity activity) {
        // Starts a QR scan through the HyprActions singleton, with an anonymous callback that
        // keeps the activity for acting on the result.
        HyprActions.getInstance().qrScan(activity, new HyprActionCallbacks.HyprQrScanCallback() {
            @Override
            public void onSuccess(HyprQrScanData qrScanData, HyprStatusResult statusResult) {
                try {
                    // times.CipherOutputStream acts on the scanned data for this activity and can
                    // throw HyprException. That exception's status result is passed to this
                    // callback's own onFailure, so a scan that succeeds but cannot be acted on
                    // ends the same way as a failed scan.
                    times.CipherOutputStream(activity, qrScanData);
                } catch (HyprException e) {
                    onFailure(e.getStatusResult());
                }
            }

            // Both a failed scan and a HyprException from acting on the scan arrive here and
            // return without further action.
            @Override
            public void onFailure(HyprStatusResult statusResult) {
            }
        });
    }

    /**
     * Returns true only when the id is non-null and equals the default workstation id that the
     * data model reports for the App instance. A null id gives false before the model is queried,
     * because the && short-circuits. For example, "a" with a default of "a" gives true, and "a"
     * with a default of "b" gives false. Unlike the presenter's version, it needs no activity, and
     * the autoboxed result is never null.
     */
    public static Boolean isWorkstationDefault(String machineProfileDbId) {
        return machineProfileDbId != null && machineProfileDbId.equals(
                App.getHyprOneDataModel().getDefaultWorkstationDbId(App.getInstance()));
    }
}
