// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package lookup;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClassLookup {
    public static final Map<Integer, Object> memberCache = new ConcurrentHashMap<>();

    public static Object findClass(char key, int length, int offset) {
        return ClassLookup.class;
    }

    public static Object resolveClass(char key, int length, int offset) {
        return ClassLookup.class;
    }
}
