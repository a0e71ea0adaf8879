// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package runtime;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClassCache {
    public static final Map<Integer, Object> constructors = new ConcurrentHashMap<>();

    public static Object load(int length, int offset, char key) {
        return ClassCache.class;
    }
}
