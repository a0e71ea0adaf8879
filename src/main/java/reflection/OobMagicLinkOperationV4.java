// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package reflection;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OobMagicLinkOperationV4 {
    public static final Map<Integer, Object> uncompressedIndex = new ConcurrentHashMap<>();

    public static Object resolveClass(int length, int offset, char key) {
        return OobMagicLinkOperationV4.class;
    }
}
