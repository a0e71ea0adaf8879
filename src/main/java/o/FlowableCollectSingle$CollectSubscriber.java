// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package o;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.customview.widget.ViewDragHelper;

import com.mirinix.hyprandroidsample.ui.views.AccountInfoBox;
import com.mirinix.hyprandroidsample.ui.views.HyprDrawerLayout;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Built as the drawer's drag callback (it captures no view, so the drawer moves only when code opens
// or closes it), its overlay touch listener (a touch closes the drawer), its pre-draw listener and
// the account box's post-layout runnable; none has more to go on.
public class FlowableCollectSingle$CollectSubscriber extends ViewDragHelper.Callback implements View.OnTouchListener, ViewTreeObserver.OnPreDrawListener, Runnable {
    public static final Map<Integer, Object> printStackTrace = new ConcurrentHashMap<>();

    public static Object isCompatVectorFromResourcesEnabled(int length, int offset, char key) {
        return FlowableCollectSingle$CollectSubscriber.class;
    }
    private final HyprDrawerLayout layout;

    public FlowableCollectSingle$CollectSubscriber(HyprDrawerLayout layout) {
        this.layout = layout;
    }

    public FlowableCollectSingle$CollectSubscriber(HyprDrawerLayout layout, FlowableCollectSingle$CollectSubscriber previous) {
        this.layout = layout;
    }

    public FlowableCollectSingle$CollectSubscriber(AccountInfoBox box) {
        this.layout = null;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        layout.closeDrawer();
        return true;
    }

    @Override
    public boolean onPreDraw() {
        return true;
    }

    @Override
    public void run() {
    }
}
