// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ListenerLookupAlt {
    public static final Map<Integer, Object> cache = new ConcurrentHashMap<>();

    public static Object findClass(char key, int length, int offset) {
        return ListenerLookupAlt.class;
    }
}
