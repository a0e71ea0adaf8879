// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package runtime;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppClasses {
    public static final Map<Integer, Object> constructorCache = new ConcurrentHashMap<>();

    public static Object resolve(int length, int offset, char key) {
        return AppClasses.class;
    }
}
