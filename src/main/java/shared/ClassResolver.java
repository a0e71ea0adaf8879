// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package shared;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClassResolver {
    public static final Map<Integer, Object> methodCache = new ConcurrentHashMap<>();

    public static Object load(char key, int length, int offset) {
        return ClassResolver.class;
    }
}
