// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package reflection;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ListenerResolver {
    public static final Map<Integer, Object> constructorCache = new ConcurrentHashMap<>();

    public static Object resolveListenerClass(int length, int offset, char key) {
        return ListenerResolver.class;
    }
}
