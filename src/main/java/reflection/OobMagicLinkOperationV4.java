// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package reflection;

import android.view.View;

import com.mirinix.hyprandroidsample.R;
import com.mirinix.hyprandroidsample.ui.screens.licenseflow.begin.BeginFragment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Built as the begin screen's listeners (the begin button starts, the version text opens the
// developer info) and as the callback the debug overlay runs when it closes.
public class OobMagicLinkOperationV4 implements Runnable, View.OnClickListener {
    public static final Map<Integer, Object> uncompressedIndex = new ConcurrentHashMap<>();

    public static Object resolveClass(int length, int offset, char key) {
        return OobMagicLinkOperationV4.class;
    }

    private final BeginFragment fragment;

    public OobMagicLinkOperationV4(BeginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_begin) {
            fragment.onBeginClick(view);
        } else {
            fragment.onDeveloperClick(view);
        }
    }

    @Override
    public void run() {
        BeginFragment.refreshVersionText(fragment);
    }
}
