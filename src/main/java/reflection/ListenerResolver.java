// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package reflection;

import android.view.View;

import com.mirinix.hyprandroidsample.ui.overlays.success.PairMachineSuccessOverlay;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Built as the pairing success overlay's OK listener.
public class ListenerResolver implements View.OnClickListener {
    public static final Map<Integer, Object> constructorCache = new ConcurrentHashMap<>();

    public static Object resolveListenerClass(int length, int offset, char key) {
        return ListenerResolver.class;
    }
    private final PairMachineSuccessOverlay overlay;

    public ListenerResolver(PairMachineSuccessOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onClick(View view) {
        overlay.onOkClicked(view);
    }
}
