// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package loader;

import com.mirinix.hyprandroidsample.ui.views.OfflinePinTextView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Built as the offline PIN view's posted steps: the full PIN text once laid out
// (setPinTextOnly), or a refresh of its sizing (postRefresh).
public class DynamicClasses implements Runnable {
    public static final Map<Integer, Object> constructorCache = new ConcurrentHashMap<>();

    public static Object loadClass(int length, char key, int offset) {
        return DynamicClasses.class;
    }
    private final OfflinePinTextView view;
    private final String pin;

    public DynamicClasses(OfflinePinTextView view, String pin) {
        this.view = view;
        this.pin = pin;
    }

    public DynamicClasses(OfflinePinTextView view) {
        this(view, null);
    }

    @Override
    public void run() {
        if (pin != null) {
            view.setPinTextOnly(pin);
        } else {
            OfflinePinTextView.postRefresh(view);
        }
    }
}
