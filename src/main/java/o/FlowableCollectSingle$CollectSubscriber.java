// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package o;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FlowableCollectSingle$CollectSubscriber {
    public static final Map<Integer, Object> printStackTrace = new ConcurrentHashMap<>();

    public static Object isCompatVectorFromResourcesEnabled(int length, int offset, char key) {
        return FlowableCollectSingle$CollectSubscriber.class;
    }
}
