// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package shared;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.mirinix.hyprandroidsample.R;
import com.mirinix.hyprandroidsample.ui.overlays.OfflineUnlockInstructionsOverlay;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Built as the offline-unlock instructions overlay's listeners (OK, start offline unlock) and its
// accessibility focus runnable.
public class MethodCache implements View.OnClickListener, Runnable {
    public static final Map<Integer, Object> constructorCache = new ConcurrentHashMap<>();

    public static Object load(int length, char key, int offset) {
        return MethodCache.class;
    }
    private final OfflineUnlockInstructionsOverlay overlay;

    public MethodCache(OfflineUnlockInstructionsOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_offline_pin_start) {
            overlay.onOfflineUnlockClick(view);
        } else {
            overlay.onOkClick(view);
        }
    }

    @Override
    public void run() {
        View focus = overlay.getViewToSetAccessibilityFocusOn();
        if (focus != null) {
            focus.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }
}
