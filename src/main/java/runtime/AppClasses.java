// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package runtime;

import android.view.View;

import com.mirinix.hyprandroidsample.ui.overlays.failure.DetailedFailureOverlay;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainFragmentData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Built as the detailed failure overlay's back listener. Its switch map over the main operation
// types holds no case, so every operation takes the caller's default title.
public class AppClasses implements View.OnClickListener {
    public static final Map<Integer, Object> constructorCache = new ConcurrentHashMap<>();

    public static Object resolve(int length, int offset, char key) {
        return AppClasses.class;
    }
    public static int[] notify = new int[MainFragmentData.MainOperationType.values().length];

    private final DetailedFailureOverlay overlay;

    public AppClasses(DetailedFailureOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onClick(View view) {
        overlay.onBackClicked(view);
    }
}
