// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package support;

import com.mirinix.hyprandroidsample.R;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClassResolver {
    public static final Map<Integer, Object> methodCache = new ConcurrentHashMap<>();

    public static int fragment_logged_in_activity = R.id.fragment_logged_in_activity;
    public static int hypr_ok = R.string.hypr_ok;
    public static int hypr_workstation_no_internet_dialog_message_add_account = R.string.hypr_workstation_no_internet_dialog_message_add_account;
    public static int hypr_workstation_no_internet_dialog_title = R.string.hypr_workstation_no_internet_dialog_title;
    public static int hypr_common_slide_from_left = R.anim.hypr_common_slide_from_left;
    public static int hypr_common_slide_from_right = R.anim.hypr_common_slide_from_right;
    public static int hypr_common_slide_to_left = R.anim.hypr_common_slide_to_left;
    public static int hypr_common_slide_to_right = R.anim.hypr_common_slide_to_right;

    public static Object resolve(char key, int length, int offset) {
        return ClassResolver.class;
    }

    public static Object resolveClass(char key, int length, int offset) {
        return ClassResolver.class;
    }
}
