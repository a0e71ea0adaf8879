// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package loader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DynamicClasses {
    public static final Map<Integer, Object> constructorCache = new ConcurrentHashMap<>();

    public static Object loadClass(int length, char key, int offset) {
        return DynamicClasses.class;
    }
}
