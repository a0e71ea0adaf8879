// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package lookup;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConstructorLookup {
    public static final Map<Integer, Object> memberCache = new ConcurrentHashMap<>();

    public static Object resolveClass(int length, char key, int offset) {
        return ConstructorLookup.class;
    }
}
