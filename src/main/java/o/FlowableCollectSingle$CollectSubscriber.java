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

// Built as the drawer's drag callback (a drag from the left edge moves the content between closed
// and open, with the menu and the overlay following it), its overlay touch listener (a touch
// closes the drawer), its pre-draw listener (opens the drawer once it is laid out) and the account
// box's post-layout runnable; none has more to go on.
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
    public void onEdgeDragStarted(int edgeFlags, int pointerId) {
        HyprDrawerLayout.accessDragHelper(layout).captureChildView(HyprDrawerLayout.accessContentView(layout), pointerId);
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        return Math.max(0, Math.min(left, (int) openLeft()));
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        // kept for the next layout pass, which puts the content back at its stored offset
        HyprDrawerLayout.accessSetContentOffsetX(layout, left);
        HyprDrawerLayout.accessSetContentOffsetY(layout, top);
        float offset = HyprDrawerLayout.accessSetDragOffset(layout, HyprDrawerLayout.accessMapValue(layout, left, 0, openLeft(), 0, 1));
        float contentScale = HyprDrawerLayout.accessMapValue(layout, offset, 0, 1,
                HyprDrawerLayout.accessContentScaleClosed(layout), HyprDrawerLayout.accessContentScaleOpen(layout));
        changedView.setScaleX(contentScale);
        changedView.setScaleY(contentScale);
        View menu = HyprDrawerLayout.accessMenuView(layout);
        float menuScale = HyprDrawerLayout.accessMapValue(layout, offset, 0, 1,
                HyprDrawerLayout.accessMenuScaleClosed(layout), HyprDrawerLayout.accessMenuScaleOpen(layout));
        menu.setScaleX(menuScale);
        menu.setScaleY(menuScale);
        menu.setAlpha(HyprDrawerLayout.accessMapValue(layout, offset, 0, 1,
                HyprDrawerLayout.accessMenuAlphaClosed(layout), HyprDrawerLayout.accessMenuAlphaOpen(layout)));
        HyprDrawerLayout.accessSetViewEnabled(layout, menu, offset > 0);
        if (offset > 0) {
            HyprDrawerLayout.accessUpdateOverlay(layout);
        } else {
            HyprDrawerLayout.accessHideOverlay(layout);
        }
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        if (xvel > 0 || xvel == 0 && HyprDrawerLayout.accessDragOffset(layout) > 0.5f) {
            layout.settleContent();
        } else {
            layout.closeDrawer();
        }
    }

    /** The content's left when the drawer is open. */
    private float openLeft() {
        return layout.getWidth() * HyprDrawerLayout.accessMarginFactor(layout);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        layout.closeDrawer();
        return true;
    }

    @Override
    public boolean onPreDraw() {
        layout.getViewTreeObserver().removeOnPreDrawListener(this);
        layout.settleContent();
        return true;
    }

    @Override
    public void run() {
    }
}
