// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package runtime;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.mirinix.hyprandroidsample.R;
import com.mirinix.hyprandroidsample.ui.overlays.DebugInfoOverlay;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Built as the debug-info overlay's listeners, each doing what the button it is set on stands for
// (the overlay's own on...Click handlers), and as its accessibility focus runnable.
public class LambdaResolver implements Runnable, View.OnClickListener {
    /**
     * A ConcurrentHashMap, so several threads can fill it without outside locking.
     */
    public static final Map<Integer, Object> constructorCache = new ConcurrentHashMap<>();

    public static Object resolve(char key, int length, int offset) {
        return LambdaResolver.class;
    }
    /**
     * Together, the context and list fields decide where a click goes: with a list, to one of the
     * send handlers, and without one, to the handler picked by the clicked view's id.
     */
    private final DebugInfoOverlay overlay;
    private final Context context;
    private final List list;

    /**
     * Leaves context and list null, so this form dispatches clicks by view id and can also serve
     * as the focus runnable.
     */
    public LambdaResolver(DebugInfoOverlay overlay) {
        this(overlay, null, null);
    }

    /**
     * List without a context: a click calls onSendMultipleClick with that list.
     */
    public LambdaResolver(DebugInfoOverlay overlay, List list) {
        this(overlay, null, list);
    }

    /**
     * With both a context and a list, a click calls onSendSingleClick.
     */
    public LambdaResolver(DebugInfoOverlay overlay, Context context, List list) {
        this.overlay = overlay;
        this.context = context;
        this.list = list;
    }

    @Override
    public void run() {
        // Asks the overlay which view should take accessibility focus; when it answers null, no
        // event is sent.
        View focus = overlay.getViewToSetAccessibilityFocusOn();
        if (focus != null) {
            focus.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    @Override
    public void onClick(View view) {
        // The list check comes before the id checks, so a listener built with a list ignores which
        // view was clicked.
        if (list != null) {
            if (context != null) {
                overlay.onSendSingleClick(context, list, view);
            } else {
                overlay.onSendMultipleClick(list, view);
            }
            return;
        }
        // A view whose id matches none of the four branches gets no action.
        int id = view.getId();
        if (id == R.id.text_error) {
            overlay.onDebugClick(view);
        } else if (id == R.id.button_collapsed_close) {
            overlay.onExpandClick(view);
        } else if (id == R.id.button_send) {
            overlay.onSendWithoutSupportClick(view);
        } else if (id == R.id.button_expanded_cancel) {
            // A missing picker counts as hidden: when the support picker is on screen, the
            // expanded cancel button goes to onListClick, and otherwise it goes to onSendClick.
            View picker = overlay.findViewById(R.id.layout_pick_support);
            if (picker != null && picker.getVisibility() == View.VISIBLE) {
                overlay.onListClick(view);
            } else {
                overlay.onSendClick(view);
            }
        }
    }
}
