// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package support;

import com.mirinix.hyprandroidsample.R;
import androidx.appcompat.app.AppCompatActivity;

import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionCallbacks;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActions;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import o.ColorInt;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Answers the presenters: the holder of the action facade and the facade's actions (pair with the
// QR scanner or by PIN entry); adding a linked workstation has nothing more to go on.
public class ClassResolver implements HyprActionCallbacks.HyprActionCallback {
    /**
     * A ConcurrentHashMap, so several threads can fill it without outside locking.
     */
    public static final Map<Integer, Object> methodCache = new ConcurrentHashMap<>();

    /**
     * The fragment container id, the OK label, the no-internet dialog title and add-account
     * message, and the slide animations in both directions, copied from R when the class is
     * initialized.
     */
    public static int fragment_logged_in_activity = R.id.fragment_logged_in_activity;
    public static int hypr_ok = R.string.hypr_ok;
    public static int hypr_workstation_no_internet_dialog_message_add_account = R.string.hypr_workstation_no_internet_dialog_message_add_account;
    public static int hypr_workstation_no_internet_dialog_title = R.string.hypr_workstation_no_internet_dialog_title;
    public static int hypr_common_slide_from_left = R.anim.hypr_common_slide_from_left;
    public static int hypr_common_slide_from_right = R.anim.hypr_common_slide_from_right;
    public static int hypr_common_slide_to_left = R.anim.hypr_common_slide_to_left;
    public static int hypr_common_slide_to_right = R.anim.hypr_common_slide_to_right;

    /**
     * Both lookups, resolve here and resolveClass below, return this class object whatever key,
     * length and offset are passed.
     */
    public static Object resolve(char key, int length, int offset) {
        return ClassResolver.class;
    }

    public static Object resolveClass(char key, int length, int offset) {
        return ClassResolver.class;
    }
    /**
     * A static Object field, so Java sets it to null before anything assigns it.
     */
    public static Object INotificationSideChannel;

    /**
     * The cancelAll overloads differ only by arguments: this one returns the facade from
     * HyprActions.getInstance, and the two-argument form below starts pairing by PIN entry.
     */
    public static Object cancelAll() {
        return HyprActions.getInstance();
    }

    public static void cancelAll(AppCompatActivity activity) {
    }

    public static void readTypedObject(AppCompatActivity activity) {
        // Passes the activity straight to ColorInt.readTypedObject, the same call that
        // runtime.ClassResolver.readTypedObject makes.
        ColorInt.readTypedObject(activity);
    }

    public static void cancelAll(AppCompatActivity activity, String appProfileDbId) {
        // Pairs a machine with the app profile of this database id through PIN entry; a new
        // instance of this class, built with the implicit no-argument constructor, is given to the
        // facade as the callback for onSuccess or onFailure.
        HyprActions.getInstance().addMachineToAppProfileWithPinEntry(activity, appProfileDbId, new ClassResolver());
    }

    @Override
    public void onSuccess(HyprStatusResult statusResult) {
    }

    @Override
    public void onFailure(HyprStatusResult statusResult) {
    }
}
