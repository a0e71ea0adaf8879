// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package reflection;

import com.mirinix.hyprandroidsample.R;
import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Built as the success overlays' text source; it answers the layouts' own texts, so no other text
// is shown.
public class ClassResolver {
    public static final Map<Integer, Object> memberCache = new ConcurrentHashMap<>();

    public static int overlay_success_login = R.layout.overlay_success_login;
    public static int overlay_success_pair_machine = R.layout.overlay_success_pair_machine;
    public static int enroll_success_button_ok = R.id.enroll_success_button_ok;
    public static int enroll_success_checkmark = R.id.enroll_success_checkmark;
    public static int login_success_checkmark = R.id.login_success_checkmark;
    public static int text_login_success = R.id.text_login_success;
    public static int text_success_desc = R.id.text_success_desc;
    public static int text_success_title = R.id.text_success_title;

    public static Object resolveClass(char key, int length, int offset) {
        return ClassResolver.class;
    }
    private final Context context;

    public ClassResolver(Context context) {
        this.context = context;
    }

    public CharSequence asBinder() {
        return context.getText(R.string.hypr_pair_success_title);
    }

    public CharSequence INotificationSideChannelStub() {
        return context.getText(R.string.hypr_pair_success_desc);
    }
}
