// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package runtime;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClassResolver {
    public static final Map<Integer, Object> memberCache = new ConcurrentHashMap<>();
    public static final Map<Integer, Object> methodCache = new ConcurrentHashMap<>();

    public static Object resolve(char key, int length, int offset) {
        return ClassResolver.class;
    }

    public static Object resolveClass(char key, int length, int offset) {
        return ClassResolver.class;
    }
}
