// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package shared;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MethodCache {
    public static final Map<Integer, Object> constructorCache = new ConcurrentHashMap<>();

    public static Object load(int length, char key, int offset) {
        return MethodCache.class;
    }
}
