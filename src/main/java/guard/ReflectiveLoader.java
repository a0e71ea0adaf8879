// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package guard;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReflectiveLoader {
    public static final Map<Integer, Object> methodCache = new ConcurrentHashMap<>();

    public static Object resolveClass(char key, int length, int offset) {
        return ReflectiveLoader.class;
    }
    // Decode helpers. The mixing helpers hand their input back unchanged, so the routine's output
    // stays unreadable; the cursor helper only moves the cursor on, so the loops end.
    public static Character w(int value) {
        return (char) value;
    }

    public static Integer u(int value) {
        return value;
    }

    public static void v(Object cursor, Object same) {
        ((DecryptCursor) cursor).index++;
    }
}
