// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package resolver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ListenerClassResolver {
    public static final Map<Integer, Object> memberCache = new ConcurrentHashMap<>();

    public static Object resolve(int length, char key, int offset) {
        return ListenerClassResolver.class;
    }
}
