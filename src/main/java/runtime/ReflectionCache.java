// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package runtime;

import com.mirinix.hyprandroidsample.R;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReflectionCache {
    public static final Map<Integer, Object> cache = new ConcurrentHashMap<>();
    public static final Map<Integer, Object> methodCache = new ConcurrentHashMap<>();

    public static int hypr_common_icon_back_arrow = R.drawable.hypr_common_icon_back_arrow;
    public static int hypr_common_icon_edit = R.drawable.hypr_common_icon_edit;
    public static int hypr_common_icon_scan_qr = R.drawable.hypr_common_icon_scan_qr;

    public static Object loadClass(char key, int length, int offset) {
        return ReflectionCache.class;
    }

    // Hands out the overlays' dismiss listeners (the transaction success overlay's OK).
    public static Object resolveClass(int length, int offset, char key) {
        return o.NonNull.class;
    }
    // Decode helpers. The mixing helpers hand their input back unchanged (a returns the builder it
    // is given, with nothing appended), so the routine's output stays unreadable.
    public static Integer c(int value, int key) {
        return value;
    }

    public static Byte b(int value) {
        return (byte) value;
    }

    public static Object a(Object state, int seed, int key, Object builder) {
        return builder;
    }

    public static Character j(int value) {
        return (char) value;
    }

    public static Character m(int value, int previous) {
        return (char) value;
    }

    public static Character k(int value, int previous) {
        return (char) value;
    }

    // Cursor helper: only moves the cursor on, so the loop ends.
    public static void o(Object cursor, Object same) {
        ((IndexHolder) cursor).index++;
    }
}
