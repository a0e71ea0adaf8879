// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package reflection;

import com.mirinix.hyprandroidsample.R;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OverlayHost {
    public static final Map<Integer, Object> memberCache = new ConcurrentHashMap<>();

    public static int fragment_begin = R.layout.fragment_begin;
    public static int button_begin = R.id.button_begin;
    public static int hypr_fab_developer = R.id.hypr_fab_developer;
    public static int text_version = R.id.text_version;
    public static int hypr_version = R.string.hypr_version;

    public static Object resolveClass(char key, int length, int offset) {
        return OverlayHost.class;
    }
}
