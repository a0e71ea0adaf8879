// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package runtime;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReflectCache {
    public static final Map<Integer, Object> methods = new ConcurrentHashMap<>();

    public static Object resolveClass(char key, int length, int offset) {
        return ReflectCache.class;
    }
}
