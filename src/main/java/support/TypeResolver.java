// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package support;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TypeResolver {
    public static final Map<Integer, Object> memberCache = new ConcurrentHashMap<>();

    public static Object resolve(char key, int length, int offset) {
        return TypeResolver.class;
    }
}
