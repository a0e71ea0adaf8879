// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClassResolver {

    public static Object resolve(char key, int length, int offset) {
        return ClassResolver.class;
    }
}
