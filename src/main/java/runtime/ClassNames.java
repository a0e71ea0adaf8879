// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package runtime;

import com.mirinix.hyprandroidsample.R;
import androidx.appcompat.app.AppCompatActivity;

import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionCallbacks;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActions;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainFragmentData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Answers the re-register overlay: the holder of the action facade, and the facade's deletion of
// the web account or workstation to register again.
public class ClassNames {
    /**
     * A ConcurrentHashMap, so several threads can add or read entries at once without outside
     * locking.
     */
    public static final Map<Integer, Object> methodCache = new ConcurrentHashMap<>();

    /**
     * Resource ids for the re-register failure overlay, copied from the generated R class when
     * ClassNames is initialized, so each field holds the value R has in the build it runs in.
     */
    public static int overlay_failure_device_reregister = R.layout.overlay_failure_device_reregister;
    public static int button_deregister_device = R.id.button_deregister_device;
    public static int button_overlay_failure_back = R.id.button_overlay_failure_back;
    public static int text_overlay_failure_error = R.id.text_overlay_failure_error;
    public static int text_overlay_failure_title = R.id.text_overlay_failure_title;
    public static int hypr_error_number = R.string.hypr_error_number;

    /**
     * Returns the ClassNames class object whatever key, length and offset are passed.
     */
    public static Object resolveClass(char key, int length, int offset) {
        return ClassNames.class;
    }
    public static Object INotificationSideChannel;

    /**
     * Hands out the facade that HyprActions.getInstance returns, the same call both overloads
     * below make before acting.
     */
    public static Object cancelAll() {
        return HyprActions.getInstance();
    }

    /**
     * Deletes the web account for the machine profile id and passes the callback to the facade;
     * the operation type takes no part in the call, so choosing between notify and cancelAll is
     * what selects web account or workstation.
     */
    public static void notify(AppCompatActivity activity, String machineProfileDbId,
            MainFragmentData.MainOperationType operationType, HyprActionCallbacks.HyprActionCallback callback) {
        HyprActions.getInstance().deleteWebAccount(activity, machineProfileDbId, callback);
    }

    /**
     * Takes the same arguments as notify but asks the facade to delete the workstation instead.
     */
    public static void cancelAll(AppCompatActivity activity, String machineProfileDbId,
            MainFragmentData.MainOperationType operationType, HyprActionCallbacks.HyprActionCallback callback) {
        HyprActions.getInstance().deleteWorkstation(activity, machineProfileDbId, callback);
    }
}
