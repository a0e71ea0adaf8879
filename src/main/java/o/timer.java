// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package o;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.mirinix.hyprandroidsample.ui.activities.LoggedInActivity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Answers the main activity's push and dynamic-link helpers: without Firebase there is no push
// token and no dynamic link to resolve, so the activity resumes its routing at once.
public class timer {
    public static final Map<Integer, Object> uncompressedIndex = new ConcurrentHashMap<>();

    public static Object ComponentDiscovery$1(int length, char key, int offset) {
        return timer.class;
    }
    public static Boolean CipherOutputStream() {
        return false;
    }

    public static void isCompatVectorFromResourcesEnabled(LoggedInActivity.HyprPushTokenCallback callback) {
    }

    public static void getCheckAfter(Context context) {
    }

    public static void getAaidMatchLists(AppCompatActivity activity, LoggedInActivity.HyprDynamicLinkSetupCallback callback) {
        callback.onResume(null);
    }
}
