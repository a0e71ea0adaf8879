// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package runtime;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HiddenClasses {
    public static final Map<Integer, Object> memberCache = new ConcurrentHashMap<>();

    public static Object load(char key, int length, int offset) {
        return HiddenClasses.class;
    }
}
