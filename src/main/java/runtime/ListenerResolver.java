// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package runtime;

import android.view.View;

import com.mirinix.hyprandroidsample.R;
import com.mirinix.hyprandroidsample.ui.overlays.DebugInfoOverlay;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Built as the debug-info overlay's expand, copy and picker-close listeners (the overlay's own
// on...Click handlers for the button each is set on).
public class ListenerResolver implements View.OnClickListener {
    public static final Map<Integer, Object> constructorCache = new ConcurrentHashMap<>();

    public static Object resolve(int length, char key, int offset) {
        return ListenerResolver.class;
    }

    private final DebugInfoOverlay overlay;

    public ListenerResolver(DebugInfoOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.button_expand) {
            overlay.onCancelClick(view);
        } else if (id == R.id.button_copy) {
            overlay.onCloseClick(view);
        } else if (id == R.id.button_collapsed_close) {
            overlay.onRefreshClick(view);
        }
    }
}
