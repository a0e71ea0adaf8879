// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package o;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.mirinix.hyprandroidsample.ui.overlays.failure.PendingAuthFailureOverlay;
import com.mirinix.hyprandroidsample.ui.overlays.failure.SecKeyNotRegOverlay;
import com.mirinix.hyprandroidsample.ui.overlays.success.BaseSuccessOverlay;
import com.mirinix.hyprandroidsample.ui.overlays.success.BlueCheckSuccessOverlayAccessible;
import com.mirinix.hyprandroidsample.ui.overlays.success.TransactionSuccessOverlay;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Built as the overlays' dismiss and OK listeners (each overlay's own handler), the success
// overlay's entrance runnable (animateIn) and the listener that reports the end of its entrance
// animation.
public class NonNull extends AnimatorListenerAdapter implements View.OnClickListener, Runnable {
    public static final Map<Integer, Object> IResultReceiverStub = new ConcurrentHashMap<>();

    public static Object INotificationSideChannel(char key, int length, int offset) {
        return NonNull.class;
    }
    /**
     * Set only by the two BaseSuccessOverlay constructors; run and onAnimationEnd both invoke it,
     * so those two callbacks need an instance built from one of them.
     */
    private final Runnable task;
    /**
     * Set only by the four overlay-click constructors; onClick forwards the clicked view to the
     * handler bound there.
     */
    private final View.OnClickListener click;

    /**
     * Each public constructor fills exactly one of the two fields and leaves the other null.
     */
    private NonNull(Runnable task, View.OnClickListener click) {
        this.task = task;
        this.click = click;
    }

    public NonNull(PendingAuthFailureOverlay overlay) {
        this(null, overlay::onDismissClick);
    }

    public NonNull(SecKeyNotRegOverlay overlay) {
        this(null, overlay::onDismissClick);
    }

    public NonNull(BlueCheckSuccessOverlayAccessible overlay) {
        this(null, overlay::cancel);
    }

    public NonNull(TransactionSuccessOverlay overlay) {
        this(null, overlay::onOkClicked);
    }

    public NonNull(BaseSuccessOverlay overlay) {
        this(overlay::animateIn, null);
    }

    public NonNull(BaseSuccessOverlay overlay, View animatedView) {
        // The lambda captures the overlay and calls callSendNotification only when run or
        // onAnimationEnd fires, not at construction.
        this(() -> BaseSuccessOverlay.callSendNotification(overlay), null);
    }

    @Override
    public void run() {
        task.run();
    }

    @Override
    public void onClick(View view) {
        click.onClick(view);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Runs the same task as run; for the two-argument constructor that task is
        // callSendNotification, so the overlay is told once the animation finishes.
        task.run();
    }
}
