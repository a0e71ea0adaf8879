// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package o;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class times {
    public static final Map<Integer, Object> getEndY = new ConcurrentHashMap<>();

    public static Object ComponentDiscovery$1(char key, int length, int offset) {
        return times.class;
    }
}
