// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package decoder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReflectionCache {
    public static final Map<Integer, Object> methodCache = new ConcurrentHashMap<>();
    public static final Map<Integer, Object> methods = new ConcurrentHashMap<>();

    public static Object loadClass(char key, int length, int offset) {
        return ReflectionCache.class;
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
}
