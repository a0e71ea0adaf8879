// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package lookup;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ListenerClassLookup {
    public static final Map<Integer, Object> memberCache = new ConcurrentHashMap<>();

    public static Object resolveClass(int length, int offset, char key) {
        return ListenerClassLookup.class;
    }
}
