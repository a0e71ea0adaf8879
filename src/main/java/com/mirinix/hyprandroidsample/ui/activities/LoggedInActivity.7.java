package com.mirinix.hyprandroidsample.ui.activities;

import android.content.Intent;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionAdapter;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprDbAdapter;
import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprActionActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.model.HyprOneDataModel;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainFragmentData;
import com.mirinix.hyprandroidsample.ui.screens.licenseflow.begin.BeginFragment;
import o.times;

public final class LoggedInActivity extends HyprBaseActivity {
    static int CipherOutputStream;
    static int ComponentDiscovery$1 = 1;
    /**
     * Static, so the value is shared by every instance and outlives any single activity.
     */
    public static boolean mIsStartedFromQRScanShortcut;
    final String LOG_TAG;
    private MainFragmentData mFragmentData;
    private HyprStatusResult mHyprStatusResult;

    private boolean isDeepLinkAuthenticationAvailable(Intent intent) {
        try {
            boolean z = false;
            // A null intent yields false without consulting the database adapter.
            if (intent != null) {
                HyprDbAdapter dbAdapter = HyprApp.getDbAdapter();
                if (dbAdapter.isDeepLinkAuthenticationAvailable(intent)) {
                    z = true;
                }
            }
            if (App.getCheckAfter()) {
                String str = LOG_TAG;
                StringBuilder sb = new StringBuilder();
                sb.append("isDeepLinkAuthenticationAvailable: ");
                sb.append(z);
                Log.d(str, sb.toString());
            }
            return z;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public boolean shouldShowBeginScreen() {
        HyprOneDataModel dataModel = App.getAaidMatchLists();
        // The begin screen is wanted exactly when app setup is not complete.
        boolean z = !dataModel.isAppSetupComplete(this);
        if (App.getCheckAfter()) {
            String str = LOG_TAG;
            StringBuilder sb = new StringBuilder();
            sb.append("shouldShowBeginScreen: ");
            sb.append(z);
            Log.d(str, sb.toString());
        }
        return z;
    }

    public boolean doesIntentContainDynamicLink() {
        boolean z = false;

        if (getIntent() != null && getIntent().getData() != null) {
            Uri data = getIntent().getData();
            // Substring test: either prefix may occur anywhere in the URI text, not only at its
            // start.
            if (data.toString().contains("https://authapp.example")
                    || getIntent().getData().toString().contains("https://authappdev.example")) {
                z = true;
            }
        }

        if (App.getCheckAfter()) {
            String str = LOG_TAG;
            StringBuilder builder14 = new StringBuilder();
            builder14.append("doesIntentContainDynamicLink: ");
            builder14.append(z);
            Log.d(str, builder14.toString());
        }
        return z;
    }

    private void onErrorResult() {
        if (App.getCheckAfter()) {
            Log.d(LOG_TAG, "onErrorResult");
        }
        // With setup incomplete the error goes to the action activity; otherwise it is dropped and
        // the main screen is shown.
        if (!App.getAaidMatchLists().isAppSetupComplete(this)) {
            // The copy is taken before reset so the extra carries the status as it was, while this
            // activity's own field is cleared for the next result.
            HyprStatusResult copy = this.mHyprStatusResult.copy();
            HyprStatusResult hyprStatusResult = this.mHyprStatusResult;
            hyprStatusResult.reset();
            Intent intent = new Intent(this, HyprActionActivity.class);
            intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", copy);
            // The result comes back to this activity tagged with request code 10012.
            startActivityForResult(intent, 10012);
        } else {
            this.mHyprStatusResult.reset();
            showMainScreen();
        }
    }

    public void showBeginScreen() {
        try {
            if (App.getCheckAfter()) {
                String str = LOG_TAG;
                StringBuilder sb = new StringBuilder();
                sb.append("showBeginScreen mFragmentData getPrevHyprStatusResult: ");
                sb.append(this.mFragmentData.getPrevHyprStatusResult().toString());
                Log.d(str, sb.toString());
            }
            HyprActionAdapter hyprActionAdapter = HyprSetup.getHyprActionAdapter();
            // The container view id is resolved by reflection on a class obtained from the obfuscated lookup
            float length = PointF.length(0.0F, 0.0F);
            // Read with getInt(null), so the looked-up field must be a static int.
            int containerId = ((Class<?>) times.ComponentDiscovery$1((char) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1)
                    + 8970), 20 - TextUtils.lastIndexOf("", '0', 0), 127 - ImageFormat.getBitsPerPixel(0)))
                    .getField("fragment_logged_in_activity").getInt(null);
            BeginFragment beginFragment = BeginFragment.getAaidMatchLists(this.mFragmentData);
            hyprActionAdapter.replaceFragmentUniqueByResId(this, containerId, beginFragment);
            // A dynamic link takes precedence; the QR scanner starts only when there is no link
            // and the shortcut flag is set.
            if (!doesIntentContainDynamicLink()) {
                if (mIsStartedFromQRScanShortcut) {
                    startQrScanner();
                }
            } else {
                startDynamicLinkIntent();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }
}
