// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package o;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RequiresPermissionWrite {
    public static final Map<Integer, Object> IResultReceiver = new ConcurrentHashMap<>();

    public static Object INotificationSideChannelDefault(int length, int offset, char key) {
        return RequiresPermissionWrite.class;
    }
}
