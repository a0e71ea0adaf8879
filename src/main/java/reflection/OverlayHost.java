// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package reflection;


import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidsample.R;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import o.times;

// Built as the begin screen's presenter.
public class OverlayHost {
    public static final Map<Integer, Object> memberCache = new ConcurrentHashMap<>();

    public static int fragment_begin = R.layout.fragment_begin;
    public static int button_begin = R.id.button_begin;
    public static int hypr_fab_developer = R.id.hypr_fab_developer;
    public static int text_version = R.id.text_version;
    public static int hypr_version = R.string.hypr_version;

    public static Object resolveClass(char key, int length, int offset) {
        return OverlayHost.class;
    }

    private final HyprBaseScreenView view;

    public OverlayHost(HyprBaseScreenView view) {
        this.view = view;
    }

    // The begin button: pair the first workstation or account with the QR scanner, its result
    // handed to the launcher as the QR-scan shortcut's is (o.times).
    public void isCompatVectorFromResourcesEnabled() {
        if (view.getBaseActivity() == null) {
            return;
        }
        times.uncompressedIndex(view.getBaseActivity());
    }

    // The dialog the begin screen shows while there is no network.
    public static AlertDialog CipherOutputStream(AppCompatActivity activity) {
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.hypr_workstation_no_internet_dialog_title)
                .setPositiveButton(R.string.hypr_ok, null)
                .show();
    }
}
