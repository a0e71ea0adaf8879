// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package o;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ColorInt {
    public static final Map<Integer, Object> IResultReceiverStubProxy = new ConcurrentHashMap<>();
    public static final Map<Integer, Object> cache = new ConcurrentHashMap<>();

    public static Object INotificationSideChannel(char key, int length, int offset) {
        return ColorInt.class;
    }

    public static Object loadClass(char key, int length, int offset) {
        return ColorInt.class;
    }
}
