/*
 * Shows a failure overlay that lets the user deregister the current machine profile or go back.
 * The constructor inflates the layout, finds its views by resource ids read reflectively, fills in
 * the error text and wires the back button. setup must be called afterwards to wire the deregister
 * button to an activity and callback. A deregister click reads the current profile from
 * HyprOneDataModel, gets a manager object reflectively and invokes one of two reflected
 * four-argument methods, chosen by whether the machine type is web. Two static counters, shared by
 * every instance, are stepped modulo 128 on each cancel and deregister call.
 */
package com.mirinix.hyprandroidsample.ui.overlays.failure;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionCallbacks;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidsample.model.HyprOneDataModel;
import com.mirinix.hyprandroidsample.ui.overlays.BaseOverlay;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainFragmentData;

import java.lang.reflect.Method;

import runtime.ClassNames;

public class DeviceReregisterOverlay extends BaseOverlay {
    // Shared counters stepped on each call; an unexpected parity makes the call fail.
    private static int sequence = 0;
    private static int nextSequence = 1;
    /**
     * Used only as the tag of the support log entry written when deregistration throws an
     * Exception.
     */
    private final String TAG = "HYPR_ONE_"+getClass().getSimpleName();
    private TextView titleView;
    private TextView errorView;
    private View deregisterButton;
    private View backButton;

    /**
     * Any reflective lookup failure in initViews leaves this constructor as an unchecked throw.
     */
    public DeviceReregisterOverlay(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        try {
            int id;

            // Resource ids are read reflectively from classes resolved through ClassNames.
            id = ((Class<?>) ClassNames.resolveClass((char) 0, 19, 149)).getField("overlay_failure_device_reregister").getInt(null);
            // Inflating with this as root attaches the layout to the overlay, so it must run
            // before the findViewById calls below.
            inflate(context, id, this);

            id = ((Class<?>) ClassNames.resolveClass((char) 0, 35, 114)).getField("text_overlay_failure_title").getInt(null);
            titleView = findViewById(id);
            id = ((Class<?>) ClassNames.resolveClass((char) 0, 35, 114)).getField("text_overlay_failure_error").getInt(null);
            errorView = findViewById(id);

            id = ((Class<?>) ClassNames.resolveClass((char) 0, 35, 114)).getField("button_deregister_device").getInt(null);
            deregisterButton = findViewById(id);
            id = ((Class<?>) ClassNames.resolveClass((char) 0, 35, 114)).getField("button_overlay_failure_back").getInt(null);
            backButton = findViewById(id);

            // The null checks let a layout without these views still construct, leaving those
            // parts unset.
            if (null != errorView) {
                id = ((Class<?>) ClassNames.resolveClass((char) 0, 21, 212)).getField("hypr_error_number").getInt(null);
                String text = context.getString(id);
                // A fixed code is appended to the localized string after a space.
                text+=" 1111070";
                errorView.setText(text);
            }

            if (null != backButton) {
                backButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancel(view);
                    }
                });
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public View getViewToSetAccessibilityFocusOn() {
        return titleView;
    }

    /**
     * Only this method wires the deregister button, so before it runs that button does nothing;
     * the listener keeps the given activity and callback for later clicks.
     */
    public void setup(final HyprBaseActivity activity, final HyprActionCallbacks.HyprActionCallback callback) {
        if (null != deregisterButton) {
            deregisterButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    deregister(activity, callback, view);
                }
            });
        }
        getViewToSetAccessibilityFocusOn();
    }

    public void cancel(View view) {
        // Starting from nextSequence 1, step is 8, so sequence becomes 8, parity is 0 and
        // nextSequence becomes 51; a second call gives step 58 and nextSequence 101.
        int step = nextSequence + 7;
        sequence = step % 128;
        int parity = step % 2;
        // The overlay is closed through the inherited cancel() before the parity check runs.
        cancel();
        if (parity != 0) {
            throw null;
        }
        nextSequence = (sequence + 43) % 128;
    }

    /**
     * Runs on the deregister button's click with the activity and callback given to setup.
     */
    public void deregister(HyprBaseActivity activity, HyprActionCallbacks.HyprActionCallback callback, View view) {
        String dbId;
        nextSequence = (sequence + 55) % 128;
        try {
            // With no current profile nothing is invoked and only the counters change.
            HyprMachineProfileData curHyprMachineProfileData = HyprOneDataModel.getInstance().getCurHyprMachineProfileData(activity);
            if (curHyprMachineProfileData != null) {
                int current = nextSequence;
                // Since a&b plus a|b equals a+b, step is current + 111; for current 63 it is 174,
                // giving sequence 46.
                int step = (current & 111) + (current | 111);
                sequence = step % 128;
                if (step % 2 != 0) {
                    boolean isWeb = HyprRpAppType.isWeb(curHyprMachineProfileData.getMachineType());
                    Object obj = null;
                    obj.hashCode();
                    throw null;
                }
                // Both branches get the receiver the same way and pass the profile's dbId with
                // DeregisterMachine; they differ only in the reflected method name.
                if (HyprRpAppType.isWeb(curHyprMachineProfileData.getMachineType())) {
                    // The instance is obtained through a static holder field and a getter, both resolved reflectively.
                    Object holder = ((Class<?>) ClassNames.resolveClass((char) 0, 11, 357)).getField("INotificationSideChannel").get(null);
                    Object manager;
                    try {
                        // Reflected methods are cached by integer key, filled on the first miss so
                        // later clicks skip getMethod.
                        Object getter = ClassNames.methodCache.get(-803032758);
                        if (getter == null) {
                            getter = ((Class<?>) ClassNames.resolveClass((char) 55835, 36, 368)).getMethod("cancelAll");
                            ClassNames.methodCache.put(-803032758, getter);
                        }
                        // Called with no arguments on the static holder value; its result is the
                        // receiver of the next call.
                        manager = ((Method) getter).invoke(holder);
                    } catch (Throwable e) {
                        throw unwrap(e);
                    }
                    dbId = curHyprMachineProfileData.getDbId();
                    int webStep = sequence + 107;
                    nextSequence = webStep % 128;
                    try {
                        // Looked up by name "notify" with four parameter types, under its own
                        // cache key.
                        Object notifyMethod = ClassNames.methodCache.get(74605681);
                        if (notifyMethod == null) {
                            notifyMethod = ((Class<?>) ClassNames.resolveClass((char) 0, 11, 357)).getMethod("notify",
                                    AppCompatActivity.class, String.class, MainFragmentData.MainOperationType.class,
                                    HyprActionCallbacks.HyprActionCallback.class);
                            ClassNames.methodCache.put(74605681, notifyMethod);
                        }
                        ((Method) notifyMethod).invoke(manager, activity, dbId,
                                MainFragmentData.MainOperationType.DeregisterMachine, callback);
                    } catch (Throwable e) {
                        throw unwrap(e);
                    }
                    if (webStep % 2 == 0) {
                        int ignored = 87 / 0;
                    }
                } else {
                    Object holder = ((Class<?>) ClassNames.resolveClass((char) 0, 11, 357)).getField("INotificationSideChannel").get(null);
                    Object manager;
                    try {
                        Object getter = ClassNames.methodCache.get(-803032758);
                        if (getter == null) {
                            getter = ((Class<?>) ClassNames.resolveClass((char) 55835, 36, 368)).getMethod("cancelAll");
                            ClassNames.methodCache.put(-803032758, getter);
                        }
                        manager = ((Method) getter).invoke(holder);
                    } catch (Throwable e) {
                        throw unwrap(e);
                    }
                    dbId = curHyprMachineProfileData.getDbId();
                    nextSequence = (sequence + 21) % 128;
                    try {
                        // This four-parameter "cancelAll" is distinct from the zero-argument
                        // getter above, so it is cached under a different key.
                        Object deregisterMethod = ClassNames.methodCache.get(1433622209);
                        if (deregisterMethod == null) {
                            deregisterMethod = ((Class<?>) ClassNames.resolveClass((char) 0, 11, 357)).getMethod("cancelAll",
                                    AppCompatActivity.class, String.class, MainFragmentData.MainOperationType.class,
                                    HyprActionCallbacks.HyprActionCallback.class);
                            ClassNames.methodCache.put(1433622209, deregisterMethod);
                        }
                        ((Method) deregisterMethod).invoke(manager, activity, dbId,
                                MainFragmentData.MainOperationType.DeregisterMachine, callback);
                    } catch (Throwable e) {
                        throw unwrap(e);
                    }
                    sequence = (nextSequence + 101) % 128;
                }
            }
        } catch (Exception e) {
            // Any Exception, including causes unwrapped from reflective calls, is logged with no
            // exception object attached and swallowed, so the click ends without rethrowing.
            HyprSupportLog.addEntry(activity, 1L, "setup deregister button start to dereg exception", this.TAG, 67585L, (Exception) null);
        } catch (Throwable t) {
            // Errors and other non-Exception throwables are rethrown unchanged.
            throw sneakyThrow(t);
        }
        // Runs after success, a null profile or a logged exception alike.
        sequence = (nextSequence + 7) % 128;
    }

    // Returns the underlying cause of a reflective failure, or the failure itself when it has none.
    private static Throwable unwrap(Throwable e) {
        // For a reflective invoke the cause is the exception the target method threw, so callers
        // see that rather than the wrapper.
        Throwable cause = e.getCause();
        if (cause != null) {
            return cause;
        }
        return e;
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased at runtime, so the throwable passes through as is; the
        // RuntimeException return type lets callers write throw sneakyThrow(t) so the compiler
        // sees the path end.
        throw (T) thrown;
    }
}
