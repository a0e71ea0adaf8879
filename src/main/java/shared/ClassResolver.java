// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package shared;

import com.mirinix.hyprandroidsample.R;
import o.MainWorkstationPresenter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// The members callers look up through it are the main workstation presenter's own (cancelAll).
public class ClassResolver extends MainWorkstationPresenter {
    public static final Map<Integer, Object> methodCache = new ConcurrentHashMap<>();

    public static int overlay_offline_unlock_instructions = R.layout.overlay_offline_unlock_instructions;
    public static int button_offline_instructions_ok = R.id.button_offline_instructions_ok;
    public static int button_offline_pin_start = R.id.button_offline_pin_start;
    public static int text_offline_pin_instructions = R.id.text_offline_pin_instructions;

    public static Object load(char key, int length, int offset) {
        return ClassResolver.class;
    }
    private ClassResolver() {
        super(null);
    }
}
