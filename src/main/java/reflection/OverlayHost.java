// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package reflection;


import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionCallbacks;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActions;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidsample.R;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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

    // The begin button: pair the first workstation or account with the QR scanner.
    public void isCompatVectorFromResourcesEnabled() {
        if (view.getBaseActivity() == null) {
            return;
        }
        HyprActions.getInstance().addMachineWithQrScanner(view.getBaseActivity(),
                new HyprActionCallbacks.HyprActionCallback() {
                    @Override
                    public void onSuccess(HyprStatusResult statusResult) {
                    }

                    @Override
                    public void onFailure(HyprStatusResult statusResult) {
                    }
                });
    }

    // The dialog the begin screen shows while there is no network.
    public static AlertDialog CipherOutputStream(AppCompatActivity activity) {
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.hypr_workstation_no_internet_dialog_title)
                .setPositiveButton(R.string.hypr_ok, null)
                .show();
    }
}
