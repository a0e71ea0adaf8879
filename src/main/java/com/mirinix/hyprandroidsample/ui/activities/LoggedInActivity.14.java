package com.mirinix.hyprandroidsample.ui.activities;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.model.HyprOneDataModel;
import java.lang.reflect.Method;
import java.util.List;
import o.times;

public final class LoggedInActivity extends HyprBaseActivity {

    static int CipherOutputStream;
    static int ComponentDiscovery$1 = 1;
    final String LOG_TAG;

    private boolean shouldLaunchSecurityKeyFragment() {
        try {
            try {
                int workstationCount = App.getAaidMatchLists().getWorkstations(this).size();
                int webCount = App.getAaidMatchLists()
                        .getAllValidHyprMachineProfileDatasByType(this, HyprRpAppType.WebsiteOnly).size();
                Object fido2Wrapper = HyprOneDataModel.getInstance().getHyprFido2Wrapper$1229a1ee();
                List securityKeys;
                try {
                    Object[] args = {this};
                    // The security key lookup is resolved reflectively once and cached.
                    Object method = times.getEndY.get(-658556397);
                    if (method == null) {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        char c = (char) ((packedPositionForChild < 0L ? -1
                                : packedPositionForChild == 0L ? 0 : 1) + 1);
                        int length = 32 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        method = ((Class) times.ComponentDiscovery$1(c, length,
                                334 - (currentThreadTimeMillis < -1L ? -1
                                : currentThreadTimeMillis == -1L ? 0 : 1)))
                                .getMethod("ComponentDiscovery$1", Context.class);
                        times.getEndY.put(-658556397, method);
                    }
                    securityKeys = (List) ((Method) method).invoke(fido2Wrapper, args);
                } catch (Throwable e) {
                    // Reflective invocation wraps failures, so the underlying cause is rethrown
                    // instead. A HyprException raised by the lookup then reaches the handler below
                    // and yields false. A Throwable with no cause is rethrown as is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int securityKeyCount = securityKeys.size();
                // The security key screen applies only when there are no workstation and no
                // website profiles. For example, 0 workstations, 0 websites and 2 keys gives true,
                // while any workstation or website profile gives false.
                boolean shouldLaunch = workstationCount == 0 && webCount == 0 && securityKeyCount > 0;
                if (App.getCheckAfter()) {
                    Log.d(LOG_TAG, new StringBuilder("shouldLaunchSecurityKeyFragment: ").append(shouldLaunch)
                            .append("\n\tsecurityKeyCount: ").append(securityKeyCount)
                            .append("\n\tworkstationCount: ").append(workstationCount)
                            .append("\n\twebCount: ").append(webCount).toString());
                }
                return shouldLaunch;
            } catch (HyprException e) {
                Log.e(LOG_TAG, "shouldLaunchSecurityKeyFragment exception: " + e);
                return false;
            }
        } catch (Throwable undeclared$) {
            // Any other Throwable escapes through rethrow$ because the method declares no checked
            // exceptions.
            throw rethrow$(undeclared$);
        }
    }

    private boolean shouldLaunchBrowserFragment() {
        try {
            try {
                int workstationCount = App.getAaidMatchLists().getWorkstations(this).size();
                int webCount = App.getAaidMatchLists()
                        .getAllValidHyprMachineProfileDatasByType(this, HyprRpAppType.WebsiteOnly).size();
                // Workstations take precedence, so a single workstation blocks the browser screen
                // even when website profiles exist. For example, 1 workstation and 3 websites
                // gives false.
                boolean shouldLaunch = workstationCount == 0 && webCount > 0;
                if (App.getCheckAfter()) {
                    Log.d(LOG_TAG, new StringBuilder("shouldLaunchBrowserFragment: ").append(shouldLaunch)
                            .append("\n\tworkstationCount: ").append(workstationCount)
                            .append("\n\twebCount: ").append(webCount).toString());
                }
                return shouldLaunch;
            } catch (HyprException e) {
                Log.e(LOG_TAG, "shouldLaunchBrowserFragment exception: " + e);
                return false;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private boolean isCurrentFragment(String fragmentName) {
        // With no fragment shown the name cannot match, so this returns false instead of
        // dereferencing null.
        if (getCurrentFragment() == null) {
            return false;
        }
        HyprBaseFragment currentFragment = getCurrentFragment();
        return currentFragment.getTagName().equals(fragmentName);
    }

    private boolean isFragmentInBackstack(String fragmentName) {
        try {
            // The visible fragment is excluded, so this is true only for a fragment the manager
            // holds under that tag while another fragment is current.
            if (isCurrentFragment(fragmentName)) {
                return false;
            }
            return getSupportFragmentManager().findFragmentByTag(fragmentName) != null;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
}
