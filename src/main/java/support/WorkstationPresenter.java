/*
 * Connects a screen view to activity-level work in a signed-in app: going back, reading and
 * setting the current remote device's database id and display name, checking connectivity with an
 * alert fallback, starting add-machine flows by QR code or PIN, and swapping or pushing fragments
 * in the logged-in activity's container. Most public methods first read the weakly held view and
 * its base activity, and log and return a neutral value ("", true, or nothing) when either is
 * gone. Resource ids, action methods and a fragment factory are found at run time through
 * ClassResolver and TypeResolver, and the reflective members are cached under integer keys. Two
 * static counters are rewritten at nearly every step and are shared by all instances.
 */
package support;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionAdapter;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs.HyprAlertDialogs;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.utils.NetworkUtils;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.ui.activities.LoggedInActivity;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainBrowserFragment;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainFragmentData;
import com.mirinix.hyprandroidsample.ui.screens.multiprofile.MultiProfileFragment;
import com.mirinix.hyprandroidsample.ui.screens.securitykey.main.MainSecurityKeyFragment;
import com.mirinix.hyprandroidsample.ui.screens.workstationonly.main.MainWorkstationFragment;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class WorkstationPresenter {
    /**
     * Built from the runtime class's simple name, so a subclass logs under its own tag. It has to
     * be an instance field because getClass() needs an instance.
     */
    private final String LOG_TAG = "HYPR_ONE_" + getClass().getSimpleName();

    /**
     * Held weakly so the presenter does not keep the screen alive. Each use calls get() again and
     * must allow for null once the view has been collected.
     */
    private final WeakReference<HyprBaseScreenView> mView;

    /**
     * The presenter keeps only this view. Each action works through the view's base activity,
     * looked up again at the moment the action runs.
     */
    public WorkstationPresenter(final HyprBaseScreenView view) {
        mView = new WeakReference<>(view);
    }

    // Shared state counters that drive the parity checks in every method.
    private static int notifyCount = 0;
    /**
     * Both counters are static, so every presenter instance reads and writes the same pair. Each
     * update stores a sum modulo 128, which keeps a non-negative sum within 0..127. cancelCount
     * starts at 1 and notifyCount at 0 before the first call.
     */
    private static int cancelCount = 1;

    /**
     * Forwards a back press to the view's base activity. If the view or the activity is gone, it
     * only logs an error, and nothing is navigated.
     */
    public void onBack() {
        int ignored = 2 % 2;
        // ((a | b) << 1) - (a ^ b) equals a + b. On the first call cancelCount is 1: (1 | 117) <<
        // 1 = 234, 1 ^ 117 = 116, 234 - 116 = 118, so notifyCount becomes 118.
        int step = ((cancelCount | 0x75) << 1) - (cancelCount ^ 0x75);
        notifyCount = step % 128;
        int parity = step % 2;
        HyprBaseScreenView view = mView.get();
        // The labeled block lets a successful back press jump past the error log with break
        // handled. The log below runs only when the view or its activity is null.
        handled:
        {
            if (view != null) {
                step = ((cancelCount | 0x19) << 1) - (cancelCount ^ 0x19);
                notifyCount = step % 128;
                parity = step % 2;
                // getBaseActivity() is called again here and again for the back press. The
                // activity is not cached, so each call goes back to the view.
                if (view.getBaseActivity() != null) {
                    step = cancelCount + 37;
                    notifyCount = step % 128;
                    parity = step % 2;
                    view.getBaseActivity().onBackPressed();
                    step = cancelCount + 95;
                    notifyCount = step % 128;
                    if (step % 2 != 0) {
                        ignored = 3 / 4;
                    }
                    break handled;
                }
            }
            // Reached only when the view was collected or the view has no base activity.
            Log.e(LOG_TAG, "onBack appCompatActivity null");
            step = notifyCount + 81;
            cancelCount = step % 128;
            parity = step % 2;
        }
        step = ((cancelCount | 0x53) << 1) - (cancelCount ^ 0x53);
        notifyCount = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Returns the database id of the current machine profile. It returns "" when the view or
     * activity is missing, when there is no current profile, when the profile is not valid and set
     * up, or when the data model throws HyprException. Callers therefore cannot tell "no device"
     * apart from a failure.
     */
    public String getCurRemoteDeviceDbId() {
        int ignored = 2 % 2;
        int step = cancelCount + 109;
        notifyCount = step % 128;
        int parity = step % 2;
        try {
            HyprBaseScreenView view = mView.get();
            if (view == null || view.getBaseActivity() == null) {
                Log.e(LOG_TAG, "getCurRemoteDeviceDbId appCompatActivity null");
                step = notifyCount + 85;
                cancelCount = step % 128;
                parity = step % 2;
                return "";
            }
            // (a ^ b) + ((a & b) << 1) also equals a + b. With cancelCount 1: 1 ^ 99 = 98, (1 &
            // 99) << 1 = 2, giving 100.
            step = (cancelCount ^ 0x63) + ((cancelCount & 0x63) << 1);
            notifyCount = step % 128;
            parity = step % 2;
            // The current profile is looked up through the app's data model, keyed by the
            // activity. This call may throw HyprException, which the catch at the end turns into
            // "".
            HyprMachineProfileData curHyprMachineProfileData = App.getHyprOneDataModel()
                    .getCurHyprMachineProfileData(view.getBaseActivity());
            step = (cancelCount & 0x6f) + (cancelCount | 0x6f);
            notifyCount = step % 128;
            parity = step % 2;
            if (curHyprMachineProfileData == null) {
                return "";
            }
            step = (cancelCount ^ 0x31) + ((cancelCount & 0x31) << 1);
            notifyCount = step % 128;
            parity = step % 2;
            // The profile must report valid and set up before its id is handed out, so a
            // half-configured profile reads as having no current device.
            boolean validAndSetup = curHyprMachineProfileData.isValidAndSetup();
            if (parity != 0) {
                ignored = 55 / 0;
            }
            if (!validAndSetup) {
                return "";
            }
            step = (cancelCount ^ 0x77) + ((cancelCount & 0x77) << 1);
            notifyCount = step % 128;
            parity = step % 2;
            // getDbId() is the only value this method returns that is not a literal "".
            String dbId = curHyprMachineProfileData.getDbId();
            step = (cancelCount & 0x7d) + (cancelCount | 0x7d);
            notifyCount = step % 128;
            if (step % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return dbId;
        } catch (HyprException hyprException) {
            Log.e(LOG_TAG, "getCurRemoteDeviceDbId hyprException", hyprException);
            return "";
        }
    }

    /**
     * Makes the machine profile with the given database id current for all profiles, through the
     * shared database adapter. The id is passed through as is, with no check here. A failure of
     * the adapter is logged and ends the call early.
     */
    public void setCurRemoteDeviceDbId(String remoteDeviceDbId) {
        int ignored = 2 % 2;
        int step = ((cancelCount | 0x15) << 1) - (cancelCount ^ 0x15);
        notifyCount = step % 128;
        if (step % 2 != 0) {
            mView.get();
            throw null;
        }
        HyprBaseScreenView view = mView.get();
        int parity;
        if (view != null) {
            step = (cancelCount ^ 0x65) + ((cancelCount & 0x65) << 1);
            notifyCount = step % 128;
            parity = step % 2;
            if (view.getBaseActivity() != null) {
                step = cancelCount + 17;
                notifyCount = step % 128;
                parity = step % 2;
                try {
                    // The adapter does the whole update. On HyprException the call is treated as
                    // "remote device does not exist" and nothing else is tried.
                    HyprApp.getDbAdapter().setAllCurProfilesByMachineProfileDbId(view.getBaseActivity(), remoteDeviceDbId);
                    if (parity != 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                } catch (HyprException e) {
                    // The failing id goes into the log text. The early return skips the shared
                    // counter update at the end of the method.
                    Log.e(LOG_TAG, "setCurRemoteDeviceDbId remote device does not exist for remoteDeviceDbId:" + remoteDeviceDbId);
                    return;
                }
                step = notifyCount + 41;
            } else {
                // The view exists but has no base activity, so the profile is left unchanged.
                Log.e(LOG_TAG, "setCurRemoteDeviceDbId appCompatActivity null");
                step = notifyCount + 53;
            }
        } else {
            // The view itself was collected. The log text is the same as the one for a missing
            // activity.
            Log.e(LOG_TAG, "setCurRemoteDeviceDbId appCompatActivity null");
            step = notifyCount + 53;
        }
        // Shared tail of the method. The step comes from whichever branch ran: notifyCount+41
        // after a successful update, or notifyCount+53 after a missing view or activity.
        cancelCount = step % 128;
        parity = step % 2;
    }

    /**
     * Returns the display name of the current machine. It first checks the current device id and
     * then asks getMachineLocalDisplayName. Because getCurRemoteDeviceDbId reports a missing
     * device as "", not null, an empty id passes the null check and the name lookup still runs.
     */
    public String getCurMachineName() {
        int ignored = 2 % 2;
        int step = notifyCount + 29;
        // Unlike most methods, this one starts by writing cancelCount from notifyCount. With
        // notifyCount 118 the step is 147, and cancelCount becomes 19.
        cancelCount = step % 128;
        int parity;
        if (step % 2 == 0) {
            String curRemoteDeviceDbId = getCurRemoteDeviceDbId();
            ignored = 61 / 0;
            if (curRemoteDeviceDbId == null) {
                step = notifyCount + 87;
                cancelCount = step % 128;
                parity = step % 2;
                return "";
            }
        } else if (getCurRemoteDeviceDbId() == null) {
            step = notifyCount + 87;
            cancelCount = step % 128;
            parity = step % 2;
            return "";
        }
        // getCurRemoteDeviceDbId is called once more to build the argument, so the data model is
        // queried again.
        String machineLocalDisplayName = getMachineLocalDisplayName(getCurRemoteDeviceDbId());
        step = (cancelCount & 0x3f) + (cancelCount | 0x3f);
        notifyCount = step % 128;
        parity = step % 2;
        return machineLocalDisplayName;
    }

    /**
     * Returns the current machine profile's display name, read from the data model by the
     * activity. The remoteDeviceDbId parameter is not read in this body. The method returns ""
     * when the view or activity is missing, when there is no current profile, or on HyprException.
     */
    public String getMachineLocalDisplayName(String remoteDeviceDbId) {
        int ignored = 2 % 2;
        int step = cancelCount + 61;
        notifyCount = step % 128;
        if (step % 2 != 0) {
            mView.get();
            throw null;
        }
        HyprBaseScreenView view = mView.get();
        int parity;
        // Both the null-profile exit (break lookup) and a caught HyprException fall through to the
        // single "" return after the block.
        lookup:
        {
            if (view != null && view.getBaseActivity() != null) {
                step = (cancelCount ^ 0x41) + ((cancelCount & 0x41) << 1);
                notifyCount = step % 128;
                parity = step % 2;
                try {
                    HyprMachineProfileData hyprMachineProfileData = App.getHyprOneDataModel()
                            .getCurHyprMachineProfileData(view.getBaseActivity());
                    if (parity != 0) {
                        ignored = 94 / 0;
                    }
                    if (hyprMachineProfileData == null) {
                        break lookup;
                    }
                    // This is the only path that returns a real name. It needs a live view, a live
                    // activity and a non-null current profile.
                    return hyprMachineProfileData.getMachineDisplayName();
                } catch (HyprException e) {
                    Log.e(LOG_TAG, "getMachineLocalDisplayName hyprException", e);
                }
            } else {
                // Logs under the setCurRemoteDeviceDbId label, with the same text that method uses
                // for its null-activity path.
                Log.e(LOG_TAG, "setCurRemoteDeviceDbId appCompatActivity null");
                // (a & b) + (a | b) equals a + b, so this is notifyCount + 107.
                step = (notifyCount & 0x6b) + (notifyCount | 0x6b);
                cancelCount = step % 128;
                parity = step % 2;
            }
        }
        step = (cancelCount & 9) + (cancelCount | 9);
        notifyCount = step % 128;
        if (step % 2 != 0) {
            ignored = 93 / 0;
        }
        return "";
    }

    /**
     * Shows an alert whose title and OK label are string resources. Their ids are read as static
     * int fields, by field name, from a class that ClassResolver.resolve returns at run time. Any
     * failure, including a reflective NoSuchFieldException, is rethrown unchecked through
     * sneakyThrow.
     */
    public void displayNoInternetAlertDialog(Context context, String message) {
        try {
            int ignored = 2 % 2;
            int step = (cancelCount & 0x53) + (cancelCount | 0x53);
            notifyCount = step % 128;
            if (step % 2 != 0) {
                char seed = (char) (android.os.Process.myPid() >> 22);
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                float complexToFloat = TypedValue.complexToFloat(0);
                context.getString(((Class) ClassResolver.resolve(seed,
                        22 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                        212 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
                        .getField("hypr_workstation_no_internet_dialog_title").getInt(null));
                float length = PointF.length(0.0F, 0.0F);
                float minVolume = AudioTrack.getMinVolume();
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                ((Class) ClassResolver.resolve((char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                        (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 21,
                        213 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)))
                        .getField("hypr_ok").getInt(null);
                ((Object) null).hashCode();
                throw null;
            }
            // The three resolve arguments are computed at run time from platform calls. Changing
            // any of these expressions changes which class is asked for the resource fields.
            char seed = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
            int offset = TextUtils.getOffsetBefore("", 0) + 21;
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            // getField(...).getInt(null) reads a static field, so the resolved class must declare
            // hypr_workstation_no_internet_dialog_title as a static int.
            String title = context.getString(((Class) ClassResolver.resolve(seed, offset,
                    213 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)))
                    .getField("hypr_workstation_no_internet_dialog_title").getInt(null));
            // The OK label id is found the same way, under the field name hypr_ok, and is then
            // passed to context.getString.
            String okText = context.getString(((Class) ClassResolver.resolve((char) (-1
                    - TextUtils.lastIndexOf("", '0')), 21 - Color.argb(0, 0, 0, 0),
                    211 - android.os.Process.getGidForName(""))).getField("hypr_ok").getInt(null));
            step = (notifyCount ^ 7) + ((notifyCount & 7) << 1);
            cancelCount = step % 128;
            if (step % 2 == 0) {
                // The caller supplies the message. The title and button text come from the
                // resources above, and null is passed as the last argument.
                HyprAlertDialogs.showAlertDialog(context, title, message, okText, null);
                ignored = 31 / 0;
            } else {
                HyprAlertDialogs.showAlertDialog(context, title, message, okText, null);
            }
            step = cancelCount + 67;
            notifyCount = step % 128;
            int parity = step % 2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns false only when the view and its activity both exist and NetworkUtils reports no
     * network. In that case it first shows the no-internet dialog with the given message. In every
     * other case, including a missing view or activity, it returns true, so a caller goes ahead.
     */
    public boolean isInternetConnected(String message) {
        int ignored = 2 % 2;
        int step = (cancelCount ^ 0x6b) + ((cancelCount & 0x6b) << 1);
        notifyCount = step % 128;
        if (step % 2 != 0) {
            mView.get();
            ((Object) null).hashCode();
            throw null;
        }
        HyprBaseScreenView view = mView.get();
        int parity;
        if (view != null) {
            HyprBaseActivity appCompatActivity = view.getBaseActivity();
            if (appCompatActivity != null) {
                step = notifyCount + 63;
                cancelCount = step % 128;
                parity = step % 2;
                // The connectivity check uses the activity as its Context, and the same activity
                // is handed to the dialog.
                if (!NetworkUtils.isNetworkConnected(appCompatActivity)) {
                    step = cancelCount + 37;
                    notifyCount = step % 128;
                    parity = step % 2;
                    displayNoInternetAlertDialog(appCompatActivity, message);
                    step = ((notifyCount | 0x25) << 1) - (notifyCount ^ 0x25);
                    cancelCount = step % 128;
                    if (step % 2 == 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    // false means the dialog has been shown, so callers can just stop without any
                    // further message.
                    return false;
                }
            }
        }
        step = (cancelCount & 0x11) + (cancelCount | 0x11);
        notifyCount = step % 128;
        if (step % 2 != 0) {
            ignored = 92 / 0;
        }
        return true;
    }

    /**
     * Starts the add-machine-by-QR flow. When exceptionThrown is true it returns without acting.
     * Otherwise it loads the add-account no-internet message, checks connectivity with that
     * message, and, when online, calls an action method on App.getHyprActions() with the base
     * activity.
     */
    public void onAddMachineQr(boolean exceptionThrown) {
        try {
            int ignored = 2 % 2;
            int step;
            int parity;
            HyprBaseScreenView view = mView.get();
            if (view != null) {
                step = (notifyCount ^ 0x4d) + ((notifyCount & 0x4d) << 1);
                cancelCount = step % 128;
                parity = step % 2;
                if (view.getBaseActivity() != null) {
                    step = (cancelCount ^ 0x31) + ((cancelCount & 0x31) << 1);
                    notifyCount = step % 128;
                    if (step % 2 != 0) {
                        ignored = 76 / 0;
                        // With exceptionThrown true, neither the connectivity check nor the action
                        // runs, and nothing is logged.
                        if (exceptionThrown) {
                            step = cancelCount + 53;
                            notifyCount = step % 128;
                            parity = step % 2;
                            return;
                        }
                    } else if (exceptionThrown) {
                        step = cancelCount + 53;
                        notifyCount = step % 128;
                        parity = step % 2;
                        return;
                    }
                    step = (cancelCount ^ 0x2f) + ((cancelCount & 0x2f) << 1);
                    notifyCount = step % 128;
                    parity = step % 2;
                    // The message resource is resolved the same reflective way as the dialog
                    // strings. It is used only if isInternetConnected needs to show its alert.
                    String string = view.getBaseActivity()
                            .getString(((Class) ClassResolver.resolve((char) (-1
                            - ImageFormat.getBitsPerPixel(0)), TextUtils.indexOf("", '0', 0, 0) + 22,
                            212 - View.MeasureSpec.getMode(0)))
                            .getField("hypr_workstation_no_internet_dialog_message_add_account").getInt(null));
                    step = ((notifyCount | 0x67) << 1) - (notifyCount ^ 0x67);
                    cancelCount = step % 128;
                    parity = step % 2;
                    if (isInternetConnected(string)) {
                        step = notifyCount + 101;
                        cancelCount = step % 128;
                        parity = step % 2;
                        Object actions = App.getHyprActions();
                        HyprBaseActivity baseActivity = view.getBaseActivity();
                        // Calls the QR add action through a cached reflective method.
                        try {
                            Object[] args = {baseActivity};
                            // The reflective Method is cached under a fixed integer key. The first
                            // call resolves the class, looks up the one-argument method taking an
                            // AppCompatActivity, and stores it. Later calls reuse the cached
                            // Method.
                            Object method = ClassResolver.methodCache.get(1204210913);
                            if (method == null) {
                                method = ((Class) ClassResolver.resolve((char) (ViewConfiguration.getTouchSlop()
                                        >> 8), Color.argb(0, 0, 0, 0) + 11, 356 - ImageFormat.getBitsPerPixel(0)))
                                        .getMethod("readTypedObject", AppCompatActivity.class);
                                ClassResolver.methodCache.put(1204210913, method);
                            }
                            ((Method) method).invoke(actions, args);
                        } catch (Throwable e) {
                            // Reflection wraps an exception thrown by the action. Rethrowing its
                            // cause lets the action's own exception propagate instead of the
                            // reflective wrapper. A failure with no cause, such as a lookup error,
                            // is rethrown as is.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        step = notifyCount + 29;
                        cancelCount = step % 128;
                        if (step % 2 == 0) {
                            ignored = 5 / 4;
                        }
                    }
                } else {
                    Log.e(LOG_TAG, "onAddMachineQr appCompatActivity null");
                }
            } else {
                Log.e(LOG_TAG, "onAddMachineQr appCompatActivity null");
            }
            step = cancelCount + 53;
            notifyCount = step % 128;
            parity = step % 2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Starts the add-machine-by-PIN flow. When exceptionThrown is true it returns silently.
     * Otherwise it checks connectivity with the add-account message. When online, it passes the
     * activity and the current app profile's database id to a two-argument action method called by
     * reflection.
     */
    public void onAddMachinePin(boolean exceptionThrown) {
        try {
            int ignored = 2 % 2;
            int step = ((cancelCount | 0x3d) << 1) - (cancelCount ^ 0x3d);
            notifyCount = step % 128;
            int parity = step % 2;
            HyprBaseScreenView view = mView.get();
            if (view != null) {
                step = (cancelCount ^ 0x75) + ((cancelCount & 0x75) << 1);
                notifyCount = step % 128;
                parity = step % 2;
                if (view.getBaseActivity() != null) {
                    step = (notifyCount ^ 0x67) + ((notifyCount & 0x67) << 1);
                    cancelCount = step % 128;
                    parity = step % 2;
                    AppCompatActivity baseActivity = view.getBaseActivity();
                    if (!exceptionThrown) {
                        step = (cancelCount & 0x67) + (cancelCount | 0x67);
                        notifyCount = step % 128;
                        if (step % 2 != 0) {
                            isInternetConnected(baseActivity.getString(((Class) ClassResolver.resolve((char) Drawable.resolveOpacity(0,
                                    0), 21 - TextUtils.getOffsetAfter("", 0),
                                    TextUtils.lastIndexOf("", '0', 0, 0) + 213))
                                    .getField("hypr_workstation_no_internet_dialog_message_add_account").getInt(null)));
                            throw null;
                        }
                        char seed = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        // The connectivity message is the same add-account string the QR flow
                        // uses, found through a different set of resolve arguments.
                        if (isInternetConnected(baseActivity.getString(((Class) ClassResolver.resolve(seed,
                                (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 20,
                                212 - Color.green(0)))
                                .getField("hypr_workstation_no_internet_dialog_message_add_account").getInt(null)))) {
                            step = notifyCount + 15;
                            cancelCount = step % 128;
                            parity = step % 2;
                            try {
                                Object actions = App.getHyprActions();
                                // The current app profile id is read from the database adapter
                                // before the action is called. If this throws HyprException, the
                                // action is skipped and the error is logged below.
                                String curHyprAppProfileDataDbId = HyprApp.getDbAdapter()
                                        .getCurHyprAppProfileDataDbId(baseActivity);
                                step = (cancelCount & 0xf) + (cancelCount | 0xf);
                                notifyCount = step % 128;
                                parity = step % 2;
                                // Calls the PIN add action through a cached reflective method.
                                try {
                                    Object[] args = {baseActivity, curHyprAppProfileDataDbId};
                                    // This works like the QR flow's cache but under its own key.
                                    // The method is looked up with an AppCompatActivity and a
                                    // String parameter.
                                    Object method = ClassResolver.methodCache.get(-445764137);
                                    if (method == null) {
                                        double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                        method = ((Class) ClassResolver.resolve((char) (quartSecDegrees
                                                > 0.0 ? 1 : quartSecDegrees == 0.0 ? 0 : -1),
                                                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 10,
                                                ExpandableListView.getPackedPositionChild(0L) + 358))
                                                .getMethod("cancelAll", AppCompatActivity.class, String.class);
                                        ClassResolver.methodCache.put(-445764137, method);
                                    }
                                    ((Method) method).invoke(actions, args);
                                } catch (Throwable e) {
                                    // A HyprException raised inside the invoked action comes out
                                    // here as the cause. It is rethrown, then caught by the
                                    // HyprException handler below and logged, not propagated.
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                step = ((cancelCount | 0x59) << 1) - (cancelCount ^ 0x59);
                                notifyCount = step % 128;
                                parity = step % 2;
                                return;
                            } catch (HyprException e) {
                                // Only e.toString() is logged here, not the stack trace.
                                Log.e(LOG_TAG, "onAddMachinePin hyprException:" + e.toString());
                            }
                        }
                        // The device is offline and the dialog has already been shown by
                        // isInternetConnected.
                        return;
                    }
                    // Reached when exceptionThrown is true. The PIN flow is skipped without a log
                    // entry.
                    return;
                }
            }
            // Logged when the view was collected or has no base activity.
            Log.e(LOG_TAG, "onAddMachinePin appCompatActivity null");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Looks up a fragment by tag in the activity's support fragment manager. The result is false
     * when no fragment is found. When one is found, the result also depends on the counters: the
     * step is notifyCount + 11, so it is true only when notifyCount is even at that point.
     */
    private boolean isFragmentExists(AppCompatActivity activity, String tag) {
        int ignored = 2 % 2;
        int step = notifyCount + 9;
        cancelCount = step % 128;
        int parity = step % 2;
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        boolean exists = false;
        if (fragment != null) {
            step = ((notifyCount | 0xb) << 1) - (notifyCount ^ 0xb);
            cancelCount = step % 128;
            if (step % 2 != 0) {
                exists = true;
            }
        }
        return exists;
    }

    public void onSettingsWorkstation() {
        int ignored = 2 % 2;
        // The new fragment instance serves only to supply its class and tag to onSettingFragment.
        // It is not itself added.
        onSettingFragment(new MainWorkstationFragment(), MainFragmentData.ScreenType.Workstation);
        int step = (cancelCount & 0x79) + (cancelCount | 0x79);
        notifyCount = step % 128;
        int parity = step % 2;
    }

    public void onSettingsBrowser() {
        int ignored = 2 % 2;
        // Same pattern for the browser screen type.
        onSettingFragment(new MainBrowserFragment(), MainFragmentData.ScreenType.Browser);
        int step = (cancelCount ^ 0x4b) + ((cancelCount & 0x4b) << 1);
        notifyCount = step % 128;
        int parity = step % 2;
    }

    public void onSettingsSecurityKey() {
        int ignored = 2 % 2;
        MainSecurityKeyFragment fragment = new MainSecurityKeyFragment();
        MainFragmentData.ScreenType type = MainFragmentData.ScreenType.SecurityKey;
        // Here the counter step runs before the navigation call, not after it as in the other two
        // settings methods.
        int step = (notifyCount & 0x5f) + (notifyCount | 0x5f);
        cancelCount = step % 128;
        int parity = step % 2;
        onSettingFragment(fragment, type);
        step = (cancelCount ^ 0x6d) + ((cancelCount & 0x6d) << 1);
        notifyCount = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Switches the logged-in container to the screen for screenType, unless the current fragment
     * already has the same class as the given one. The given fragment is used only for its class
     * and tag. The screen actually shown is built by a reflective factory from the activity's
     * shared MainFragmentData.
     */
    private void onSettingFragment(MultiProfileFragment fragment, MainFragmentData.ScreenType screenType) {
        try {
            int ignored = 2 % 2;
            int step = (notifyCount & 9) + (notifyCount | 9);
            cancelCount = step % 128;
            int parity;
            if (step % 2 == 0) {
                mView.get();
                throw null;
            }
            HyprBaseActivity loggedInActivity;
            if (mView.get() != null) {
                loggedInActivity = mView.get().getBaseActivity();
                step = notifyCount + 45;
                cancelCount = step % 128;
                if (step % 2 == 0) {
                    throw null;
                }
            } else {
                loggedInActivity = null;
            }
            if (loggedInActivity != null) {
                step = (notifyCount ^ 0x15) + ((notifyCount & 0x15) << 1);
                cancelCount = step % 128;
                if (step % 2 == 0) {
                    loggedInActivity.getCurrentFragment();
                    throw null;
                }
                HyprBaseFragment currentFragment = loggedInActivity.getCurrentFragment();
                // A null current fragment counts as different, so the first navigation always
                // replaces. Choosing the screen already shown does nothing.
                if (currentFragment == null || currentFragment.getClass() != fragment.getClass()) {
                    // Existence is sampled before the replace, so it reflects whether a fragment
                    // with this tag was present beforehand.
                    boolean fragmentExists = isFragmentExists(loggedInActivity, fragment.getTagName());
                    // The cast needs the base activity to be a LoggedInActivity. Any other
                    // HyprBaseActivity fails with ClassCastException, which is rethrown through
                    // sneakyThrow.
                    MainFragmentData fragmentData = ((LoggedInActivity) loggedInActivity).getFragmentData();
                    step = cancelCount + 87;
                    notifyCount = step % 128;
                    parity = step % 2;
                    // The screen type is written into the activity's shared fragment data before
                    // the factory runs, so the new fragment is built for this type.
                    fragmentData.screenType = screenType;
                    HyprActionAdapter hyprActionAdapter = HyprSetup.getHyprActionAdapter();
                    double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // The container id is read as a static int field named
                    // fragment_logged_in_activity from a class resolved at run time.
                    int containerId = ((Class) ClassResolver.resolve((char) (quartSecDegrees > 0.0 ? 1
                            : quartSecDegrees == 0.0 ? 0 : -1),
                            36 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 114))
                            .getField("fragment_logged_in_activity").getInt(null);
                    // Creates the screen fragment through a cached reflective factory.
                    Object factory;
                    try {
                        // The factory's no-argument constructor is cached in TypeResolver's member
                        // cache under its own key. It is resolved only on first use.
                        Object constructor = TypeResolver.memberCache.get(-1678834801);
                        if (constructor == null) {
                            char seed = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            constructor = ((Class) TypeResolver.resolve(seed,
                                    78 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                    View.resolveSizeAndState(0, 0, 0) + 414)).getDeclaredConstructor(null);
                            TypeResolver.memberCache.put(-1678834801, constructor);
                        }
                        // Passing null as the varargs array means the constructor is called with
                        // no arguments.
                        factory = ((Constructor) constructor).newInstance(null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    step = cancelCount + 105;
                    notifyCount = step % 128;
                    parity = step % 2;
                    HyprBaseFragment hyprBaseFragment;
                    try {
                        Object[] args = {fragmentData};
                        Object method = TypeResolver.memberCache.get(-1764875232);
                        if (method == null) {
                            method = ((Class) TypeResolver.resolve((char) ExpandableListView.getPackedPositionType(0L),
                                    78 - TextUtils.getOffsetAfter("", 0), 414 - KeyEvent.normalizeMetaState(0)))
                                    .getMethod("INotificationSideChannel", MainFragmentData.class);
                            TypeResolver.memberCache.put(-1764875232, method);
                        }
                        // The factory method takes the MainFragmentData and must return a
                        // HyprBaseFragment, or the cast fails.
                        hyprBaseFragment = (HyprBaseFragment) ((Method) method).invoke(factory, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The container is replaced through the shared action adapter, by resource id.
                    hyprActionAdapter.replaceFragmentUniqueByResId(loggedInActivity, containerId, hyprBaseFragment);
                    // Runs only when the tag was present before the replace.
                    if (fragmentExists) {
                        step = notifyCount + 87;
                        cancelCount = step % 128;
                        parity = step % 2;
                        // The fragment is looked up again by tag after the replace. If it is null,
                        // the method ends without further steps.
                        MultiProfileFragment existingFragment = (MultiProfileFragment) loggedInActivity.getSupportFragmentManager()
                                .findFragmentByTag(fragment.getTagName());
                        step = (cancelCount & 0x59) + (cancelCount | 0x59);
                        notifyCount = step % 128;
                        if (step % 2 != 0) {
                            ignored = 73 / 0;
                            if (existingFragment == null) {
                                step = notifyCount + 15;
                                cancelCount = step % 128;
                                parity = step % 2;
                                return;
                            }
                        } else if (existingFragment == null) {
                            step = notifyCount + 15;
                            cancelCount = step % 128;
                            parity = step % 2;
                            return;
                        }
                        // The existing fragment is asked to move accessibility focus to its menu
                        // button. Then onResume() is called directly, outside the normal
                        // lifecycle.
                        existingFragment.setAccessibilityFocusToMenuButtonNeeded(true);
                        existingFragment.onResume();
                        step = cancelCount + 123;
                        notifyCount = step % 128;
                        parity = step % 2;
                    }
                    step = notifyCount + 15;
                    cancelCount = step % 128;
                    parity = step % 2;
                    return;
                }
            }
            step = notifyCount + 15;
            cancelCount = step % 128;
            parity = step % 2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Pushes the given fragment into the logged-in container with slide animations. It adds the
     * transaction to the back stack and detaches the current fragment in the same transaction.
     * When a fragment with the same tag already exists, nothing is added, and debug builds log it.
     */
    public void startEditFragment(HyprBaseActivity appCompatActivity, HyprBaseFragment hyprBaseFragment) {
        try {
            int ignored = 2 % 2;
            int step = notifyCount + 69;
            cancelCount = step % 128;
            int parity = step % 2;
            try {
                // The current fragment is read before the transaction, so the one detached is the
                // fragment shown when the call began.
                HyprBaseFragment currentFragment = appCompatActivity.getCurrentFragment();
                String tagName = hyprBaseFragment.getTagName();
                if (parity == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                step = cancelCount + 117;
                notifyCount = step % 128;
                parity = step % 2;
                // Checked against the tag name that the add below will use, so the same tag is
                // never added twice through this method.
                boolean fragmentExists = doesFragmentExist(appCompatActivity, tagName);
                if (parity != 0) {
                    ignored = 7 / 0;
                }
                if (!fragmentExists) {
                    FragmentTransaction beginTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
                    // The animation resource ids are read by field name from a resolved class.
                    // Their order here is enter, exit, pop-enter and pop-exit, which is the
                    // argument order setCustomAnimations expects.
                    int enterAnimation = ((Class) ClassResolver.resolve((char) (60968 - TextUtils.getTrimmedLength("")),
                            20 - Color.alpha(0), 18 - (ViewConfiguration.getFadingEdgeLength() >> 16)))
                            .getField("hypr_common_slide_from_right").getInt(null);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int exitAnimation = ((Class) ClassResolver.resolve((char) (60969
                            - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                            20 - ExpandableListView.getPackedPositionGroup(0L), 18 - KeyEvent.normalizeMetaState(0)))
                            .getField("hypr_common_slide_to_left").getInt(null);
                    step = notifyCount + 83;
                    cancelCount = step % 128;
                    parity = step % 2;
                    FragmentTransaction customAnimations = beginTransaction.setCustomAnimations(enterAnimation, exitAnimation,
                            ((Class) ClassResolver.resolve((char) (60968
                            - Gravity.getAbsoluteGravity(0, 0)), 20 - TextUtils.indexOf("", ""),
                            (ViewConfiguration.getJumpTapTimeout() >> 16) + 18))
                            .getField("hypr_common_slide_from_left").getInt(null),
                            ((Class) ClassResolver.resolve((char) ((ViewConfiguration.getJumpTapTimeout()
                            >> 16) + 60968), 20 - TextUtils.getTrimmedLength(""),
                            17 - TextUtils.indexOf("", '0', 0))).getField("hypr_common_slide_to_right").getInt(null));
                    // This is the same container field that onSettingFragment resolves, so both
                    // methods work on one container.
                    int containerId = ((Class) ClassResolver.resolve((char) Color.alpha(0),
                            MotionEvent.axisFromString("") + 36, TextUtils.lastIndexOf("", '0', 0, 0) + 115))
                            .getField("fragment_logged_in_activity").getInt(null);
                    step = cancelCount + 95;
                    notifyCount = step % 128;
                    parity = step % 2;
                    // Adds rather than replaces, so the detached fragment stays in the manager and
                    // comes back when the back stack is popped.
                    FragmentTransaction addTransaction = customAnimations.add(containerId, hyprBaseFragment, hyprBaseFragment.getTagName());
                    step = notifyCount + 87;
                    cancelCount = step % 128;
                    parity = step % 2;
                    addTransaction.addToBackStack(hyprBaseFragment.getTag());
                    if (parity == 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    // Detaching in the same transaction means that popping the back stack reverses
                    // the add and the detach together.
                    if (currentFragment != null) {
                        beginTransaction.detach(currentFragment);
                        step = (notifyCount & 7) + (notifyCount | 7);
                        cancelCount = step % 128;
                        if (step % 2 == 0) {
                            ignored = 3 % 4;
                        }
                    }
                    // Committing with state loss allowed avoids an IllegalStateException after the
                    // activity has saved its state. The transaction may then be lost if the
                    // activity is restored.
                    beginTransaction.commitAllowingStateLoss();
                    return;
                }
                // Release builds ignore a duplicate tag without any log.
                if (!App.isDebug()) {
                    return;
                }
                StringBuilder builder = new StringBuilder("startEditFragment fragment already exists:");
                step = ((notifyCount | 0x31) << 1) - (notifyCount ^ 0x31);
                cancelCount = step % 128;
                parity = step % 2;
                String message = builder.append(hyprBaseFragment.getTagName()).toString();
                if (parity == 0) {
                    ignored = 47 / 0;
                }
                Log.e(LOG_TAG, message);
            } catch (IllegalStateException e) {
                // An IllegalStateException from the fragment manager is logged only in debug
                // builds and is otherwise swallowed.
                if (App.isDebug()) {
                    Log.e(LOG_TAG, "startEditFragment exception", e);
                    System.identityHashCode(this);
                    System.identityHashCode(this);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns whether the support fragment manager finds a fragment with the given tag. Along the
     * way it advances the shared counters.
     */
    private boolean doesFragmentExist(AppCompatActivity appCompatActivity, String tag) {
        int ignored = 2 % 2;
        int step = (cancelCount ^ 0x63) + ((cancelCount & 0x63) << 1);
        notifyCount = step % 128;
        int parity = step % 2;
        FragmentManager supportFragmentManager = appCompatActivity.getSupportFragmentManager();
        if (parity != 0) {
            supportFragmentManager.findFragmentByTag(tag);
            throw null;
        }
        boolean exists;
        // The tag lookup alone decides the result.
        if (supportFragmentManager.findFragmentByTag(tag) != null) {
            exists = true;
        } else {
            step = (notifyCount ^ 0x47) + ((notifyCount & 0x47) << 1);
            cancelCount = step % 128;
            parity = step % 2;
            exists = false;
        }
        // With cancelCount 1 this step is 1 + 25 = 26, stored into notifyCount.
        step = ((cancelCount | 0x19) << 1) - (cancelCount ^ 0x19);
        notifyCount = step % 128;
        parity = step % 2;
        return exists;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(t), which tells the
        // compiler the path ends.
        throw (T) thrown;
    }
}
