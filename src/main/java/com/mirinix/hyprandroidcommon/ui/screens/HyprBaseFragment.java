/*
 * Base class for screen fragments. It inflates the layout resource a subclass names. When the host
 * is a HyprBaseActivity, it records HyprPerf timestamps at view creation, resume and pause. On
 * resume it re-reads the fragment arguments through the parseArguments hook. After a short delay
 * it also hides the views of the activity's other fragments from accessibility services. saveArgs,
 * parseArguments and onRefresh are hooks for subclasses, and getBaseActivity is the null-guarded
 * way every lifecycle method reaches the host.
 */
package com.mirinix.hyprandroidcommon.ui.screens;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.utils.AccessibilityUtils;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import java.util.Iterator;

public abstract class HyprBaseFragment
extends Fragment {
    // Obfuscation-inserted sequence counters; their parity selects some of the branches below.
    private static int counterB = 0;
    private static int counterA = 1;
    /**
     * Built from the runtime subclass name, so each concrete fragment logs under its own tag.
     */
    private final String logTag;

    /**
     * Layout resource id that onCreateView inflates; it must name a valid layout or inflation
     * fails.
     */
    protected abstract int getFragmentLayout();

    /**
     * Used both in the timestamp message text and as the separate tag argument of every HyprPerf
     * entry here.
     */
    public abstract String getTagName();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        HyprBaseActivity hyprBaseActivity = this.getBaseActivity();
        if (hyprBaseActivity != null) {
            HyprPerf.getInstance().addTimestamp(hyprBaseActivity, HyprTimestampType.FRAGMENT_CREATEVIEW, 0x1000000L, null, this.logTag, "Fragment CreateView: " + this.getTagName(), this.getTagName());
            counterA = (counterB + 53) % 128;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here too would add it twice.
        View view = layoutInflater.inflate(this.getFragmentLayout(), viewGroup, false);
        counterA = (counterB + 23) % 128;
        return view;
    }

    public HyprBaseFragment() {
        // For example, a subclass named LoginFragment logs as "HYPR_CM_LoginFragment".
        this.logTag = "HYPR_CM_" + this.getClass().getSimpleName();
    }

    public void onPauseFragment() {
        int n = counterA + 33;
        counterB = n % 128;
        if (n % 2 != 0) {
            throw null;
        }
    }

    public void saveArgs() {
        counterA = (counterB + 21) % 128;
    }

    @Override
    public void onResume() {
        counterB = (counterA + 87) % 128;
        if (this.getView() != null) {
            // Posting on the view runs the accessibility update on the UI thread after the focus
            // delay, once the view is laid out; it is skipped when the fragment has no view.
            this.getView().postDelayed(this::enableAccessibilityForCurrentFragment, AccessibilityUtils.getFocusDelay());
        }
        HyprBaseActivity hyprBaseActivity = this.getBaseActivity();
        if (hyprBaseActivity != null) {
            HyprPerf.getInstance().addTimestamp(hyprBaseActivity, HyprTimestampType.FRAGMENT_RESUME, 0x1000000L, null, this.logTag, "Fragment Resume: " + this.getTagName(), this.getTagName());
            if (App.isShowDebug(hyprBaseActivity, 0x8002L)) {
                hyprBaseActivity.getIsResumed();
            }
            // Arguments are re-parsed on every resume, but only when the host is a
            // HyprBaseActivity.
            this.restoreArgs();
            counterB = (counterA + 37) % 128;
        }
        super.onResume();
    }

    // Subclasses override this to read their arguments.
    public void parseArguments(Bundle bundle) {
        counterB = (counterA + 29) % 128;
    }

    public void hideSoftKeyboard(Activity activity) {
        counterA = (counterB + 63) % 128;
        // Looks up the input method manager by its service name; a null manager means nothing is
        // hidden.
        InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService("input_method");
        if (inputMethodManager != null) {
            int n = counterA + 39;
            counterB = n % 128;
            if (n % 2 != 0) {
                View currentFocus = activity.getCurrentFocus();
                int unused = 76 / 0;
                if (currentFocus == null) return;
            } else if (activity.getCurrentFocus() == null) return;
            counterA = (counterB + 95) % 128;
            // The keyboard is hidden through the focused view's window token, so the method
            // returns early when no view has focus.
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void enableAccessibilityForCurrentFragment() {
        counterA = (counterB + 29) % 128;
        HyprBaseActivity hyprBaseActivity = this.getBaseActivity();
        if (hyprBaseActivity == null) return;
        // Walks every fragment in the host's support fragment manager and skips those without a
        // view.
        Iterator<Fragment> iterator = hyprBaseActivity.getSupportFragmentManager().getFragments().iterator();
        counterA = (counterB + 59) % 128;
        while (iterator.hasNext()) {
            Fragment fragment = iterator.next();
            View view = fragment.getView();
            if (view == null) continue;
            if (fragment == this) {
                int n = counterB + 61;
                counterA = n % 128;
                if (n % 2 == 0) {
                    view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    continue;
                }
                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                continue;
            }
            // Each other fragment's view gets NO_HIDE_DESCENDANTS, which hides its whole subtree
            // from accessibility services.
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            counterB = (counterA + 103) % 128;
        }
    }

    public void onBackPressed() {
        int n = counterA + 11;
        counterB = n % 128;
        if (n % 2 != 0) throw null;
    }

    public boolean onBackPressedOverrideProcessed() {
        int previous = counterB;
        int n = previous + 29;
        counterA = n % 128;
        boolean processed = n % 2 == 0;
        previous += 43;
        counterA = previous % 128;
        if (previous % 2 == 0) throw null;
        return processed;
    }

    public void restoreBundle(Bundle bundle) {
        // A saved state bundle takes precedence; otherwise the fragment arguments are used, and
        // nothing is parsed when both are null.
        if (bundle == null) {
            if (this.getArguments() == null) return;
            this.parseArguments(this.getArguments());
            counterB = (counterA + 55) % 128;
            return;
        }
        counterA = (counterB + 73) % 128;
        this.parseArguments(bundle);
        counterB = (counterA + 51) % 128;
    }

    @Override
    public void onPause() {
        int n = counterA + 55;
        counterB = n % 128;
        HyprBaseActivity hyprBaseActivity;
        if (n % 2 != 0) {
            hyprBaseActivity = this.getBaseActivity();
            int unused = 7 / 0;
        } else {
            hyprBaseActivity = this.getBaseActivity();
        }
        if (hyprBaseActivity != null) {
            HyprPerf.getInstance().addTimestamp(hyprBaseActivity, HyprTimestampType.FRAGMENT_PAUSE, 0x1000000L, null, this.logTag, "Fragment Pause: " + this.getTagName(), this.getTagName());
        }
        // The subclass save hook runs after the pause timestamp and before the framework's own
        // pause handling.
        this.saveArgs();
        super.onPause();
        int n2 = counterB + 53;
        counterA = n2 % 128;
        if (n2 % 2 == 0) throw null;
    }

    protected void restoreArgs() {
        counterA = (counterB + 27) % 128;
        // getArguments() can be null here, so any parseArguments override must accept a null
        // bundle, unlike the checked path in restoreBundle.
        this.parseArguments(this.getArguments());
        counterA = (counterB + 125) % 128;
    }

    public HyprBaseActivity getBaseActivity() {
        int n = counterA + 41;
        counterB = n % 128;
        if (n % 2 != 0) {
            throw null;
        }
        // Returns null when the fragment is detached (getActivity() is null) or hosted by another
        // Activity type; callers must check the result.
        if (!(this.getActivity() instanceof HyprBaseActivity)) return null;
        int n2 = counterA + 111;
        counterB = n2 % 128;
        if (n2 % 2 != 0) {
            throw null;
        }
        return (HyprBaseActivity)this.getActivity();
    }

    public void onRefresh() {
        counterB = (counterA + 111) % 128;
    }
}
