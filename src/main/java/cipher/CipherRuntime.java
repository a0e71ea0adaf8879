// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package cipher;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CipherRuntime {
    public static final Map<Integer, Object> methodCache = new ConcurrentHashMap<>();

    public static Object loadClass(char key, int length, int offset) {
        return CipherRuntime.class;
    }
    // Decode helpers. The mixing helper hands its input back unchanged, so the routine's output
    // stays unreadable; the cursor helper only moves the cursor on, so the loops end.
    public static Long i(int value, Object state, Object cursor) {
        return (long) value;
    }

    public static void g(Object state, Object cursor) {
        ((CipherState) state).index++;
    }
}
