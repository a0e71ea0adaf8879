// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package o;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.mirinix.hyprandroidsample.ui.screens.aaidchooser.AaidChooserFragment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Built as the listener of the AAID chooser's closing animation after a back press or cancel: the
// choice fails when it ends.
public class RequiresPermissionWrite extends AnimatorListenerAdapter {
    public static final Map<Integer, Object> IResultReceiver = new ConcurrentHashMap<>();

    public static Object INotificationSideChannelDefault(int length, int offset, char key) {
        return RequiresPermissionWrite.class;
    }
    private final AaidChooserFragment fragment;

    public RequiresPermissionWrite(AaidChooserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.onFail();
    }
}
