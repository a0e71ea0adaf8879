// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package o;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;

import com.mirinix.hyprandroidcommon.fidoclient.model.AaidMatchList;
import com.mirinix.hyprandroidsample.ui.overlays.success.WebRegReadyOverlay;
import com.mirinix.hyprandroidsample.ui.screens.aaidchooser.AaidChooserFragment;
import com.mirinix.hyprandroidsample.ui.views.AaidListChoice;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Built as the AAID chooser's listeners and steps (each hands on to the chooser's own lambda body
// for what it is set on: a choice's click, its slide-in, the entrance, the cancel button, and the
// end of the closing animation, which reports the picked list) and as the web-registration-ready
// overlay's click listener.
public class RequiresPermission extends AnimatorListenerAdapter implements View.OnClickListener, Runnable {
    public static final Map<Integer, Object> IResultReceiverStub = new ConcurrentHashMap<>();

    public static Object cancelAll(char key, int length, int offset) {
        return RequiresPermission.class;
    }
    private final Runnable task;
    private final View.OnClickListener click;
    private final Runnable animationEnd;

    private RequiresPermission(Runnable task, View.OnClickListener click, Runnable animationEnd) {
        this.task = task;
        this.click = click;
        this.animationEnd = animationEnd;
    }

    public RequiresPermission(WebRegReadyOverlay overlay) {
        this(null, overlay::onClick, null);
    }

    public RequiresPermission(AaidChooserFragment fragment, AaidMatchList list) {
        this(null, view -> fragment._lambda$onViewCreated$0$com_mirinix_hyprandroidsample_ui_screens_aaidchooser_AaidChooserFragment(list, view), () -> fragment.onAaidPicked(list));
    }

    public RequiresPermission(AaidChooserFragment fragment, AaidListChoice choice, int position) {
        this(() -> fragment._lambda$onViewCreated$1$com_mirinix_hyprandroidsample_ui_screens_aaidchooser_AaidChooserFragment(choice, position), null, null);
    }

    public RequiresPermission(AaidChooserFragment fragment, List list, int count, Context context, int statusBarHeightId) {
        this(() -> fragment._lambda$onViewCreated$2$com_mirinix_hyprandroidsample_ui_screens_aaidchooser_AaidChooserFragment(list, count, context, statusBarHeightId), null, null);
    }

    public RequiresPermission(AaidChooserFragment fragment) {
        this(() -> AaidChooserFragment.$r8$lambda$zMn9ZydkvUpqKDfLmPbS6WMSSss(fragment),
                fragment::_lambda$onViewCreated$4$com_mirinix_hyprandroidsample_ui_screens_aaidchooser_AaidChooserFragment, null);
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
        if (animationEnd != null) {
            animationEnd.run();
        }
    }
}
