/*
 * Shows one FIDO2 session credential as a list row. The constructor inflates a layout and finds a
 * title view, an rpId view and a container, taking each resource id from a static int field of a
 * class returned by ClassResolver.resolve. setup(view, cred) then fills those views and attaches a
 * click listener built reflectively from a WeakReference to the view plus the credential.
 * onItemClick forwards the credential to the browser view's presenter. The two static counters are
 * shared by every instance and by onItemClick, so the constructor must run before setup.
 */
package com.mirinix.hyprandroidsample.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirinix.hyprandroidcommon.fido2.HyprFido2DataSessionCred;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainBrowserView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;

import resolver.ClassResolver;
import resolver.ListenerClassResolver;

public class SecurityKeyListItem extends RelativeLayout {

    // Counters that drive the opaque branch checks below
    private static int parityCounter;
    /**
     * Every update stores a counter plus a small positive constant, modulo 128, so both fields
     * stay within 0..127 no matter how many rows or clicks update them.
     */
    private static int sequenceCounter = 1;

    /**
     * The three view fields are filled once by initViews; setup null-checks each of them because
     * findViewById returns null when an id is not in the inflated layout.
     */
    private TextView titleView;
    private TextView rpIdView;
    private LinearLayout container;

    /**
     * key, negatedKey and identityHash are ignored; args must hold {item, context} in that order
     * because initViews casts by position.
     */
    public static Object dispatchInit(Object[] args, int key, int negatedKey, int identityHash) {
        return initViews(args);
    }

    public SecurityKeyListItem(Context context) {
        super(context);
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = context;
        // The argument array is built by hand so the same entry point can serve both the
        // constructor and init.
        dispatchInit(args, -1254951770, 1254951770, System.identityHashCode(this));
    }

    // Inflates the layout and looks up the child views through reflectively resolved resource ids
    private static Object initViews(Object[] args) {
        try {
            SecurityKeyListItem item = (SecurityKeyListItem) args[0];
            Context context = (Context) args[1];
            int zero = 2 % 2;
            int counter = parityCounter;
            // (c & 0x3d) + (c | 0x3d) always equals c + 0x3d; with parityCounter at 0 this gives
            // 61, so sequenceCounter becomes 61 and the parity is 1.
            int next = (counter & 0x3d) + (counter | 0x3d);
            sequenceCounter = next % 128;
            int parity = next % 2;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            // The layout id is read with getField(...).getInt(null) on the resolved class, and
            // inflate attaches the result to this row as its root. The resolve arguments come from
            // platform calls and sign comparisons rather than literals, so they depend on those
            // runtime values.
            inflate(context,
                    ((Class) ClassResolver.resolve((char) ((elapsedRealtime < 0L ? -1
                    : elapsedRealtime == 0L ? 0 : 1) - 1),
                    (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 19,
                    149 - (ViewConfiguration.getTapTimeout() >> 16))).getField("hypr_view_security_key").getInt(null),
                    item);
            char accountNameKey = (char) View.MeasureSpec.getMode(0);
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            int accountNameId = ((Class) ClassResolver.resolve(accountNameKey,
                    (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 34,
                    114 - (ViewConfiguration.getJumpTapTimeout() >> 16))).getField("text_account_name_setup")
                    .getInt(null);
            int accountCounter = parityCounter;
            int accountNext = (accountCounter & 0x27) + (accountCounter | 0x27);
            sequenceCounter = accountNext % 128;
            int accountParity = accountNext % 2;
            // The account-name TextView becomes the title that setup fills with the user's display
            // name.
            item.titleView = (TextView) item.findViewById(accountNameId);
            int rpIdId = ((Class) ClassResolver.resolve((char) View.MeasureSpec.makeMeasureSpec(0, 0),
                    TextUtils.getOffsetBefore("", 0) + 35, (ViewConfiguration.getPressedStateDuration() >> 16) + 114))
                    .getField("text_rpid_setup").getInt(null);
            // Adding 29 moves the counter forward; with sequenceCounter at 61 this gives 90, so
            // parityCounter becomes 90.
            int rpIdNext = sequenceCounter + 29;
            parityCounter = rpIdNext % 128;
            int rpIdParity = rpIdNext % 2;
            item.rpIdView = (TextView) item.findViewById(rpIdId);
            char containerKey = (char) (KeyEvent.getMaxKeyCode() >> 16);
            long uptimeMillis = SystemClock.uptimeMillis();
            float complexToFloat = TypedValue.complexToFloat(0);
            int containerId = ((Class) ClassResolver.resolve(containerKey,
                    36 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                    (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 114))
                    .getField("layout_security_key_setup").getInt(null);
            int containerCounter = parityCounter;
            int containerNext = (containerCounter & 0x41) + (containerCounter | 0x41);
            sequenceCounter = containerNext % 128;
            int containerParity = containerNext % 2;
            LinearLayout layout = (LinearLayout) item.findViewById(containerId);
            if (containerParity == 0) {
                item.container = layout;
                throw null;
            }
            item.container = layout;
            return null;
        } catch (Throwable undeclared) {
            // Reflection failures such as NoSuchFieldException propagate unchanged as unchecked
            // throws instead of being wrapped.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Fills the texts first and then attaches the listener, so a click can never see a row whose
     * views have not been set for this credential.
     */
    public void setup(MainBrowserView view, HyprFido2DataSessionCred cred) {
        int zero = 2 % 2;
        int next = parityCounter + 87;
        sequenceCounter = next % 128;
        if (next % 2 == 0) {
            setup(cred);
            setClick(view, cred);
            throw null;
        }
        setup(cred);
        setClick(view, cred);
    }

    private void setup(HyprFido2DataSessionCred cred) {
        int zero = 2 % 2;
        // The display name is read once and reused for both the title and the content description,
        // even when rpId is empty.
        String userNameToDisplay = cred.getUserNameToDisplay();
        // An empty or null rpId hides the whole container; the title and rpId texts keep whatever
        // they held before, and only the content description is updated.
        if (TextUtils.isEmpty(cred.rpId)) {
            LinearLayout container = this.container;
            if (container != null) {
                container.setVisibility(View.GONE);
            }
        } else {
            int counter = sequenceCounter;
            // ((c | k) << 1) - (c ^ k) equals c + k; for c = 61 and k = 0x7d (125) this gives 186,
            // and 186 % 128 stores 58.
            int next = ((counter | 0x7d) << 1) - (counter ^ 0x7d);
            parityCounter = next % 128;
            LinearLayout container;
            if (next % 2 != 0) {
                container = this.container;
                int failure = 25 / 0;
                if (container != null) {
                    container.setVisibility(View.VISIBLE);
                }
            } else {
                container = this.container;
                if (container != null) {
                    container.setVisibility(View.VISIBLE);
                }
            }
            if (titleView != null) {
                int titleCounter = parityCounter;
                int titleNext = (titleCounter & 0x4f) + (titleCounter | 0x4f);
                sequenceCounter = titleNext % 128;
                if (titleNext % 2 == 0) {
                    TextUtils.isEmpty(userNameToDisplay);
                    throw null;
                }
                // The title is only overwritten for a non-empty name, so an empty name leaves the
                // layout's default text showing.
                if (!TextUtils.isEmpty(userNameToDisplay)) {
                    titleView.setText(userNameToDisplay);
                }
            }
            TextView rpIdView = this.rpIdView;
            if (rpIdView != null) {
                int rpIdCounter = sequenceCounter;
                int rpIdNext = (rpIdCounter ^ 0x79) + ((rpIdCounter & 0x79) << 1);
                parityCounter = rpIdNext % 128;
                int rpIdParity = rpIdNext % 2;
                // The relying-party id is displayed exactly as stored in the credential.
                rpIdView.setText(cred.rpId);
                int afterCounter = sequenceCounter;
                int afterNext = ((afterCounter | 0x5f) << 1) - (afterCounter ^ 0x5f);
                parityCounter = afterNext % 128;
                int afterParity = afterNext % 2;
            }
        }
        int next = parityCounter + 13;
        sequenceCounter = next % 128;
        int parity = next % 2;
        // String concatenation turns a null name into "Manage null" rather than failing.
        setContentDescription("Manage " + userNameToDisplay);
        if (parity == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int last = sequenceCounter + 123;
        parityCounter = last % 128;
        if (last % 2 != 0) {
            int failure = 31 / 0;
        }
    }

    // Attaches a click listener whose class is resolved and instantiated reflectively
    private void setClick(MainBrowserView view, HyprFido2DataSessionCred cred) {
        try {
            int zero = 2 % 2;
            WeakReference reference = new WeakReference<>(view);
            View.OnClickListener listener;
            try {
                Object[] args = {reference, cred};
                // The constructor is looked up once and cached under a fixed key in
                // ListenerClassResolver.memberCache, so later rows skip the class resolution and
                // the getDeclaredConstructor call.
                Object constructor = ListenerClassResolver.memberCache.get(-646300776);
                if (constructor == null) {
                    int classKey = Color.red(0) + 470;
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    constructor = ((Class) ListenerClassResolver.resolve(classKey,
                            (char) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                            (ViewConfiguration.getEdgeSlop() >> 16) + 25))
                            .getDeclaredConstructor(WeakReference.class, HyprFido2DataSessionCred.class);
                    ListenerClassResolver.memberCache.put(-646300776, constructor);
                }
                listener = (View.OnClickListener) ((Constructor) constructor).newInstance(args);
            } catch (Throwable e) {
                // newInstance wraps a constructor's own exception in InvocationTargetException;
                // rethrowing the cause surfaces the real error.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int counter = parityCounter;
            int next = (counter & 0x1d) + (counter | 0x1d);
            sequenceCounter = next % 128;
            int parity = next % 2;
            setOnClickListener(listener);
            if (parity == 0) {
                int failure = 77 / 0;
            }
            int last = sequenceCounter + 13;
            parityCounter = last % 128;
            if (last % 2 != 0) {
                throw null;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Static click handler used by the listener; it does nothing when the weak reference has been
     * cleared or the view has no base activity, otherwise it passes cred to the presenter's
     * onAccount.
     */
    public static void onItemClick(WeakReference reference, HyprFido2DataSessionCred cred, View view) {
        int zero = 2 % 2;
        int next = parityCounter + 93;
        sequenceCounter = next % 128;
        if (next % 2 == 0) {
            MainBrowserView browserView = (MainBrowserView) reference.get();
            ((Object) null).hashCode();
            throw null;
        }
        MainBrowserView browserView = (MainBrowserView) reference.get();
        // Both checks guard against the screen having been torn down between binding the row and
        // the click.
        if (browserView != null && browserView.getBaseActivity() != null) {
            int counter = sequenceCounter;
            int accountNext = ((counter | 0x71) << 1) - (counter ^ 0x71);
            parityCounter = accountNext % 128;
            int accountParity = accountNext % 2;
            browserView.getPresenter().onAccount(cred);
            int afterNext = sequenceCounter + 27;
            parityCounter = afterNext % 128;
            if (afterNext % 2 != 0) {
                int remainder = 3 % 2;
            }
        }
        int last = parityCounter + 47;
        sequenceCounter = last % 128;
        if (last % 2 == 0) {
            int failure = 63 / 0;
        }
    }

    /**
     * Runs the same initialisation as the constructor for this instance, through dispatchInit.
     */
    private void init(Context context) {
        dispatchInit(new Object[]{this, context}, -1254951770, 1254951770, System.identityHashCode(this));
    }

    /**
     * T is inferred as RuntimeException at each call site, so checked throwables pass through
     * undeclared; the RuntimeException return type lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
