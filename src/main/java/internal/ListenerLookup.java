// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ListenerLookup {
    public static final Map<Integer, Object> cache = new ConcurrentHashMap<>();

    public static Object findClass(int length, int offset, char key) {
        return ListenerLookup.class;
    }
}
