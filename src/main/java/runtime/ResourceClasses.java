// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package runtime;

import com.mirinix.hyprandroidsample.R;

/**
 * Ids for the detailed failure overlay: its layout, back button and text views, the error-number
 * string, and a set of title strings, one for each kind of failed action.
 */
public class ResourceClasses {

    public static int overlay_failure_detailed = R.layout.overlay_failure_detailed;
    public static int button_overlay_failure_back = R.id.button_overlay_failure_back;
    public static int text_overlay_failure_amount = R.id.text_overlay_failure_amount;
    public static int text_overlay_failure_desc = R.id.text_overlay_failure_desc;
    public static int text_overlay_failure_error = R.id.text_overlay_failure_error;
    public static int text_overlay_failure_title = R.id.text_overlay_failure_title;
    /**
     * Points at the same R.string.hypr_error_number as the field of that name in ClassNames, so
     * both failure overlays format the error number from one resource.
     */
    public static int hypr_error_number = R.string.hypr_error_number;
    /**
     * Each title string below names one failed action, such as login, transaction, workstation
     * unlock or lock, machine deletion or QR scan; all are copied from R when the class is
     * initialized.
     */
    public static int hypr_error_title_account_temporarily_blocked = R.string.hypr_error_title_account_temporarily_blocked;
    public static int hypr_error_title_add_ws_web = R.string.hypr_error_title_add_ws_web;
    public static int hypr_error_title_delete_machine = R.string.hypr_error_title_delete_machine;
    public static int hypr_error_title_login = R.string.hypr_error_title_login;
    public static int hypr_error_title_oob_reg_req = R.string.hypr_error_title_oob_reg_req;
    public static int hypr_error_title_transaction = R.string.hypr_error_title_transaction;
    public static int hypr_error_title_workstation_unlock = R.string.hypr_error_title_workstation_unlock;
    public static int hypr_workstation_lock_error_title = R.string.hypr_workstation_lock_error_title;
    public static int hypr_workstation_scan_qr_error_title = R.string.hypr_workstation_scan_qr_error_title;

    /**
     * Returns the ResourceClasses class object whatever key, length and offset are passed.
     */
    public static Object resolve(char key, int length, int offset) {
        return ResourceClasses.class;
    }
}
