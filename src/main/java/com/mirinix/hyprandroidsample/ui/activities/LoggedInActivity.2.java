package com.mirinix.hyprandroidsample.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidsample.App;
import java.lang.reflect.Method;
import o.times;

public final class LoggedInActivity extends HyprBaseActivity {

    /**
     * Both counters are static, so every instance of this activity updates the same pair of
     * values.
     */
    static int CipherOutputStream;
    static int ComponentDiscovery$1 = 1;
    public static boolean mIsStartedFromQRScanShortcut;
    private boolean mIsStartedFromDefaultWorkstationShortcut;
    private String mShortcutWorkstationId;
    final String LOG_TAG;

    @Override
    public void onNewIntent(Intent intent) {
        try {
            // CipherOutputStream and ComponentDiscovery$1 are shared counters updated along each path
            int counter = ComponentDiscovery$1 + 63;
            // Taking the remainder by 128 keeps the counter between 0 and 127 as long as the sum
            // is not negative.
            CipherOutputStream = counter % 128;
            super.onNewIntent(intent);
            handled:
            {
                // A null intent skips all shortcut and deep-link handling; super.onNewIntent has
                // already run by this point.
                if (intent == null) {
                    break handled;
                }
                counter = CipherOutputStream + 9;
                ComponentDiscovery$1 = counter % 128;
                boolean checkAfter = App.getCheckAfter();
                if (counter % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
                if (checkAfter) {
                    counter = ComponentDiscovery$1 + 36 - 1;
                    CipherOutputStream = counter % 128;
                    Log.d(LOG_TAG, "onNewIntent: " + intent);
                }

                // (a ^ b) + ((a & b) << 1) equals a + b. For example, with a = 1 and b = 0x57:
                // 0x56 + 2 = 88, which is 1 + 87.
                counter = (ComponentDiscovery$1 ^ 0x57) + ((ComponentDiscovery$1 & 0x57) << 1);
                CipherOutputStream = counter % 128;
                if (intent.getData() != null) {
                    counter = CipherOutputStream + 121;
                    ComponentDiscovery$1 = counter % 128;
                    Uri data = intent.getData();
                    String uri = data.toString();
                    // the string resource id is resolved through a reflective class lookup
                    char c = (char) (11071 - View.getDefaultSize(0, 0));
                    float maxVolume = AudioTrack.getMaxVolume();
                    // getInt(null) reads a static int field that holds the id of the string
                    // resource for the unlock action.
                    int actionResId = ((Class) times.ComponentDiscovery$1(c,
                            24 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            (ViewConfiguration.getScrollDefaultDelay() >> 16) + 206))
                            .getField("hypr_shortcut_unlock_primary_computer_action").getInt(null);
                    if (uri.equals(getString(actionResId))) {
                        // ((a | b) << 1) - (a ^ b) equals a + b. For example, with a = 0 and b =
                        // 0x77: 238 - 119 = 119.
                        counter = ((CipherOutputStream | 0x77) << 1) - (CipherOutputStream ^ 0x77);
                        ComponentDiscovery$1 = counter % 128;
                        // The stored workstation id is replaced only when the extra is present;
                        // otherwise the earlier value stays.
                        if (intent.hasExtra("WORKSTATION_SHORTCUT_ID")) {
                            mShortcutWorkstationId = intent.getStringExtra("WORKSTATION_SHORTCUT_ID");
                        }
                        // Clearing the intent consumes the shortcut, so getIntent() returns null
                        // afterwards and the action is not handled again.
                        setIntent(null);
                        mIsStartedFromDefaultWorkstationShortcut = true;
                        Object app = App.CipherOutputStream$18d1ae8();
                        try {
                            // A single false is passed as the method's only boolean parameter.
                            Object[] args = {false};
                            // The reflected Method is cached under a fixed key, so the class and
                            // method lookup happens only on the first pass.
                            Object method = times.getEndY.get(-1953563828);
                            if (method == null) {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                method = ((Class) times.ComponentDiscovery$1((char) ((scrollFriction > 0.0F ? 1
                                        : scrollFriction == 0.0F ? 0 : -1) - 1),
                                        TextUtils.lastIndexOf("", '0') + 31,
                                        725 - TextUtils.indexOf("", "", 0)))
                                        .getMethod("isCompatVectorFromResourcesEnabled", boolean.class);
                                times.getEndY.put(-1953563828, method);
                            }
                            ((Method) method).invoke(app, args);
                            // Leaving the block here skips both the QR-scan check and the
                            // deep-link handling, so the intent stays cleared.
                            break handled;
                        } catch (Throwable e) {
                            // Method.invoke wraps any exception thrown by the target. The cause is
                            // rethrown when present so that callers see the original error.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                }

                if (intent != null) {
                    counter = ComponentDiscovery$1 + 51;
                    CipherOutputStream = counter % 128;
                    if (intent.getData() != null) {
                        counter = ComponentDiscovery$1 + 39;
                        CipherOutputStream = counter % 128;
                        String uri = intent.getData().toString();
                        char c = (char) ((android.os.Process.myTid() >> 22) + 11071);
                        double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        if (uri.equals(getString(((Class) times.ComponentDiscovery$1(c,
                                23 - (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1),
                                (ViewConfiguration.getFadingEdgeLength() >> 16) + 206))
                                .getField("hypr_shortcut_qr_scan_action").getInt(null)))) {
                            counter = ComponentDiscovery$1 + 39;
                            CipherOutputStream = counter % 128;
                            // Both outcomes of this parity check clear the intent, set the QR-scan
                            // flag and make the same reflective call.
                            if (counter % 2 != 0) {
                                setIntent(null);
                                mIsStartedFromQRScanShortcut = true;
                                Object app = App.CipherOutputStream$18d1ae8();
                                try {
                                    Object[] args = {false};
                                    Object method = times.getEndY.get(-1953563828);
                                    if (method == null) {
                                        method = ((Class) times.ComponentDiscovery$1((char) ExpandableListView.getPackedPositionType(0L),
                                                30 - TextUtils.indexOf("", "", 0, 0), 725 - Color.green(0)))
                                                .getMethod("isCompatVectorFromResourcesEnabled", boolean.class);
                                        times.getEndY.put(-1953563828, method);
                                    }
                                    ((Method) method).invoke(app, args);
                                    break handled;
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                            }
                            setIntent(null);
                            mIsStartedFromQRScanShortcut = true;
                            Object app = App.CipherOutputStream$18d1ae8();
                            try {
                                Object[] args = {false};
                                Object method = times.getEndY.get(-1953563828);
                                if (method == null) {
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    method = ((Class) times.ComponentDiscovery$1((char) (1
                                            - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 29,
                                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 725))
                                            .getMethod("isCompatVectorFromResourcesEnabled", boolean.class);
                                    times.getEndY.put(-1953563828, method);
                                }
                                ((Method) method).invoke(app, args);
                                break handled;
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                        }
                    }
                }

                // When deep-link authentication is not available, the intent goes to the database
                // adapter first. The activity adopts the intent only if that call does not throw.
                if (!isDeepLinkAuthenticationAvailable(intent)) {
                    try {
                        HyprApp.getDbAdapter().onNewIntent(this, intent);
                        setIntent(intent);
                    } catch (Exception e) {
                        String message;
                        if (intent != null) {
                            message = "onNewIntent possible manipulation of intent: " + intent;
                            counter = ((CipherOutputStream | 0x17) << 1) - (CipherOutputStream ^ 0x17);
                            ComponentDiscovery$1 = counter % 128;
                        } else {
                            message = "onNewIntent possible manipulation of intent";
                        }
                        // If the adapter fails, the intent is not adopted. The failure and the
                        // intent are recorded in the support log instead.
                        HyprSupportLog.addEntry(this, 1L, message, LOG_TAG, 67585L, e);
                        counter = (ComponentDiscovery$1 ^ 0x11) + ((ComponentDiscovery$1 & 0x11) << 1);
                        CipherOutputStream = counter % 128;
                        break handled;
                    }
                    counter = ComponentDiscovery$1 + 62 - 1;
                    CipherOutputStream = counter % 128;
                    break handled;
                }
                // When deep-link authentication is available, the intent is adopted directly
                // without going through the adapter.
                setIntent(intent);
            }
            counter = ((ComponentDiscovery$1 | 0x19) << 1) - (ComponentDiscovery$1 ^ 0x19);
            CipherOutputStream = counter % 128;
        } catch (Throwable thrown) {
            // Causes that come out of reflection can be checked throwables that this method cannot
            // declare, so every throwable is passed through rethrow$.
            throw rethrow$(thrown);
        }
    }
}
