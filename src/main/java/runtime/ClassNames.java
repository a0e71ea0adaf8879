// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package runtime;

import com.mirinix.hyprandroidsample.R;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClassNames {
    public static final Map<Integer, Object> methodCache = new ConcurrentHashMap<>();

    public static int overlay_failure_device_reregister = R.layout.overlay_failure_device_reregister;
    public static int button_deregister_device = R.id.button_deregister_device;
    public static int button_overlay_failure_back = R.id.button_overlay_failure_back;
    public static int text_overlay_failure_error = R.id.text_overlay_failure_error;
    public static int text_overlay_failure_title = R.id.text_overlay_failure_title;
    public static int hypr_error_number = R.string.hypr_error_number;

    public static Object resolveClass(char key, int length, int offset) {
        return ClassNames.class;
    }
}
