// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package o;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class timer {
    public static final Map<Integer, Object> uncompressedIndex = new ConcurrentHashMap<>();

    public static Object ComponentDiscovery$1(int length, char key, int offset) {
        return timer.class;
    }
}
