// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package runtime;

import android.content.Context;

import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionAdapter;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActions;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Built as the app's action adapter (App.initDefaults hands it to HyprSetup).
public class HiddenClasses extends HyprActionAdapter {
    public static final Map<Integer, Object> memberCache = new ConcurrentHashMap<>();

    // The static holder of the action facade; cancelAll hands the facade out.
    public static Object INotificationSideChannel;

    public static Object load(char key, int length, int offset) {
        return HiddenClasses.class;
    }

    public static Object cancelAll() {
        return HyprActions.getInstance();
    }

    // Whether Firebase is set up: there is no Firebase project behind this build.
    public static Boolean INotificationSideChannel() {
        return false;
    }

    public static void INotificationSideChannelDefault(Context context) {
    }

    // The push id: none without Firebase.
    public static String INotificationSideChannelDefault() {
        return null;
    }
}
