// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package decoder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Hands out the decode helpers of runtime.ReflectionCache, which serve the same routines.
public class ReflectionCache {
    public static final Map<Integer, Object> methodCache = new ConcurrentHashMap<>();
    public static final Map<Integer, Object> methods = new ConcurrentHashMap<>();

    public static Object loadClass(char key, int length, int offset) {
        return runtime.ReflectionCache.class;
    }
}
