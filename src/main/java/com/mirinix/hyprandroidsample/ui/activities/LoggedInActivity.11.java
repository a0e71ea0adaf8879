package com.mirinix.hyprandroidsample.ui.activities;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionAdapter;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.model.HyprOneDataModel;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainFragmentData;
import com.mirinix.hyprandroidsample.ui.screens.multiprofile.MultiProfileFragment;
import com.mirinix.hyprandroidsample.ui.screens.workstationonly.main.MainWorkstationFragment;
import java.lang.reflect.Method;
import java.util.List;
import o.times;

/**
 * Picks which screen the logged-in container shows: the workstation screen, the security key
 * screen or the browser screen.
 */
public final class LoggedInActivity extends HyprBaseActivity {

    private MainFragmentData mFragmentData;
    final String LOG_TAG;

    /**
     * True when at least one workstation is paired. Otherwise it is true only for a ScanQr or
     * Fido2ScanQr operation whose payload is non-null and a valid QR auth.
     */
    boolean shouldResumeToWorkstationFragment() {
        // A paired workstation, or a valid QR authentication for a QR scan operation
        boolean workStationOp = App.getAaidMatchLists().getWorkstations(this).size() > 0;
        if (!workStationOp
                && (mFragmentData.getMainOperationType() == MainFragmentData.MainOperationType.ScanQr
                || mFragmentData.getMainOperationType() == MainFragmentData.MainOperationType.Fido2ScanQr)) {
            workStationOp = App.getAaidMatchLists().getQrCodePayload() != null
                    && App.getAaidMatchLists().getQrCodePayload().isValidQrAuth();
        }
        if (App.getCheckAfter()) Log.d(LOG_TAG, "shouldResumeToWorkstationFragment: " + workStationOp);
        return workStationOp;
    }

    private void resumeToWorkstationFragment() {
        try {
            if (App.getCheckAfter()) Log.d(LOG_TAG, "resumeToWorkstationFragment");

            // Get workstation fragment TAG name
            String fragmentTAGName = new MainWorkstationFragment().getTagName();
            // Change the screen type of fragment data
            this.mFragmentData.screenType = MainFragmentData.ScreenType.Workstation;

            // If the workstation fragment is already shown, only update its data
            if (isCurrentFragment(fragmentTAGName)) {
                // invoke fragment data changed state to redraw view
                MultiProfileFragment multiProfileFragment = (MultiProfileFragment) getCurrentFragment();
                // Pass a copy so the shown fragment does not share this activity's data object.
                multiProfileFragment.setFragmentDataState(this.mFragmentData.copy());
                return;
            }

            // Get the adapter that replaces fragments
            HyprActionAdapter adapter = HyprSetup.getHyprActionAdapter();
            // Resolve the container resource id through the protected resource class
            float minVolume = AudioTrack.getMinVolume();
            // getInt(null) reads a static field, so no instance of the resolved class is needed.
            int containerResId = ((Class) times.ComponentDiscovery$1((char) ((minVolume > 0.0F ? 1
                    : minVolume == 0.0F ? 0 : -1) + 8970), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 21,
                    Color.rgb(0, 0, 0) + 16777344)).getField("fragment_logged_in_activity").getInt(null);
            // Create new fragment to switch with actual content
            final MainWorkstationFragment fragment = MainWorkstationFragment.CipherOutputStream(mFragmentData);
            // Replace fragment content
            adapter.replaceFragmentUniqueByResId(this, containerResId, fragment);
            return;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Order matters here. A workstation wins over security keys, and the browser screen is the
     * fallback when neither applies.
     */
    private void resumeToMultiProfileFragment() {
        if (App.getCheckAfter()) {
            Log.d(LOG_TAG, "resumeFromSuccess");
        }

        // Check if Workstation is detected
        if (shouldResumeToWorkstationFragment()) {
            // Redirect to workstation fragment
            resumeToWorkstationFragment();
            return;
        } else if (!shouldResumeToSecurityKeyFragment()) {
            // Redirect to browser fragment
            resumeToBrowserFragment();
            return;
        }

        // Redirect to Security key fragment
        resumeToSecurityKeyFragment();
    }

    /**
     * Checks whether any security key device is available.
     *
     * @return true if at least one security key device was found
     */
    private boolean shouldResumeToSecurityKeyFragment() {
        try {
            Object mFido2 = HyprOneDataModel.getInstance().getHyprFido2Wrapper$1229a1ee();
            // Get all security key devices currently lined-up
            List<?> devices;
            try {
                // The reflective lookup is cached under this key, so getMethod runs only when the
                // cache has no entry.
                Object method = times.getEndY.get(-658556397);
                if (method == null) {
                    char c = (char) Color.blue(0);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    method = ((Class) times.ComponentDiscovery$1(c,
                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 31,
                            333 - View.getDefaultSize(0, 0))).getMethod("ComponentDiscovery$1", Context.class);
                    times.getEndY.put(-658556397, method);
                }
                devices = (List<?>) ((Method) method).invoke(mFido2, new Object[]{this});
            } catch (Throwable e) {
                // Method.invoke wraps a failure of the target in InvocationTargetException.
                // Rethrowing its cause lets callers see the original error.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // An empty device list gives false, which sends the caller to the browser screen.
            boolean shouldLaunchSecurityKeyFragment = devices.size() > 0;

            if (App.getCheckAfter())
                Log.d(LOG_TAG, "shouldLaunchSecurityKeyFragment: " + shouldLaunchSecurityKeyFragment +
                        "\n\tsecurityKeyCount: " + devices.size());

            return shouldLaunchSecurityKeyFragment;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
}
