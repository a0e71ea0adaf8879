// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package cipher;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CipherSupport {
    public static final Map<Integer, Object> methodCache = new ConcurrentHashMap<>();

    public static Object resolveClass(char key, int length, int offset) {
        return CipherSupport.class;
    }
}
