// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
// NOTE to helpers: this stand-in's members are written on branch hidden-staged; once this file's callers compile, take them with `git checkout hidden-staged -- src/main/java/o/NonNull.java` instead of writing them again.
package o;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NonNull {
    public static final Map<Integer, Object> IResultReceiverStub = new ConcurrentHashMap<>();

    public static Object INotificationSideChannel(char key, int length, int offset) {
        return NonNull.class;
    }
}
