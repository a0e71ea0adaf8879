// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package reflection;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClassResolver {
    public static final Map<Integer, Object> memberCache = new ConcurrentHashMap<>();

    public static Object resolveClass(char key, int length, int offset) {
        return ClassResolver.class;
    }
}
