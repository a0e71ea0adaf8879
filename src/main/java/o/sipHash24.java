// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package o;

import android.view.View;

import com.mirinix.hyprandroidsample.ui.overlays.success.PairMachineSecKeySuccessOverlay;
import com.mirinix.hyprandroidsample.ui.overlays.success.SecKeyUsageOverlay;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Built as the security-key overlays' OK listeners (each overlay's own handler).
public class sipHash24 implements View.OnClickListener {
    public static final Map<Integer, Object> isLayoutRequested = new ConcurrentHashMap<>();

    public static Object isCompatVectorFromResourcesEnabled(int length, int offset, char key) {
        return sipHash24.class;
    }
    private final View.OnClickListener click;

    public sipHash24(PairMachineSecKeySuccessOverlay overlay) {
        click = overlay::onOkClicked;
    }

    public sipHash24(SecKeyUsageOverlay overlay) {
        click = overlay::isCompatVectorFromResourcesEnabled;
    }

    @Override
    public void onClick(View view) {
        click.onClick(view);
    }
}
