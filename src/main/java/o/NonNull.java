// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package o;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NonNull {
    public static final Map<Integer, Object> IResultReceiverStub = new ConcurrentHashMap<>();

    public static Object INotificationSideChannel(char key, int length, int offset) {
        return NonNull.class;
    }
}
