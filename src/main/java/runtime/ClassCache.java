// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package runtime;

import android.view.View;

import com.mirinix.hyprandroidsample.ui.overlays.success.PairMachineWebRegSuccessOverlay;
import com.mirinix.hyprandroidsample.ui.overlays.success.SpinnerOverlay;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Built as the web-registration success and spinner overlays' cancel listeners.
public class ClassCache implements View.OnClickListener {
    public static final Map<Integer, Object> constructors = new ConcurrentHashMap<>();

    public static Object load(int length, int offset, char key) {
        return ClassCache.class;
    }
    private final View.OnClickListener click;

    public ClassCache(PairMachineWebRegSuccessOverlay overlay) {
        click = overlay::onCancelClicked;
    }

    public ClassCache(SpinnerOverlay overlay) {
        click = overlay::onCancelClicked;
    }

    @Override
    public void onClick(View view) {
        click.onClick(view);
    }
}
