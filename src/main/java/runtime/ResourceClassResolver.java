// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package runtime;

import com.mirinix.hyprandroidsample.R;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Layout, view and string ids for the web-registration pair-machine success overlay and the large
 * spinner fragment, copied from R when the class is initialized.
 */
public class ResourceClassResolver {

    public static int hypr_common_fragment_progress_base_large_spinner = R.layout.hypr_common_fragment_progress_base_large_spinner;
    public static int overlay_success_webreg_pair_machine = R.layout.overlay_success_webreg_pair_machine;
    /**
     * View ids inside the success layout: the OK button, the checkmark and the title and
     * description texts.
     */
    public static int enroll_success_button_ok = R.id.enroll_success_button_ok;
    public static int enroll_success_checkmark = R.id.enroll_success_checkmark;
    public static int text_success_desc = R.id.text_success_desc;
    public static int text_success_title = R.id.text_success_title;
    public static int hypr_progress_large_spinner_unlock_top = R.string.hypr_progress_large_spinner_unlock_top;
    public static int hypr_workstation_webreg_enroll_success_msg = R.string.hypr_workstation_webreg_enroll_success_msg;
    public static int hypr_workstation_webreg_enroll_success_title = R.string.hypr_workstation_webreg_enroll_success_title;

    /**
     * Returns this class object whatever key, length and offset are passed.
     */
    public static Object resolve(char key, int length, int offset) {
        return ResourceClassResolver.class;
    }
}
