package com.mirinix.hyprandroidsample.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.QrCodePayload;
import com.mirinix.hyprandroidcommon.test.HyprTestDataModel;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActions;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprQrScanData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprQrType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfiles;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainFragmentData;
import java.lang.reflect.Method;
import o.timer;
import o.times;

public final class LoggedInActivity extends HyprBaseActivity {

    /**
     * Both counters start at 0 and 1. Every update stores a non-negative sum modulo 128, so they
     * stay within 0 to 127 and cannot overflow.
     */
    static int CipherOutputStream;
    static int ComponentDiscovery$1 = 1;
    private MainFragmentData mFragmentData;

    private HyprStatusResult mHyprStatusResult;
    final String LOG_TAG;

    /**
     * Resume routing runs in a fixed order, and the first match wins and returns. The order is:
     * action in progress, pending error, return from failure, QR JSON extra, magic link, push
     * payload, pending authentication, deep link, then the begin screen or the main screen. Moving
     * a check changes which source wins when several are present.
     */
    private void onResumeStart() {
        try {
            if (App.getCheckAfter()) {
                // (a & k) + (a | k) equals a + k. For example, a = 1 and k = 0x41 give 1 + 65 =
                // 66, which is 66 modulo 128.
                int i = (CipherOutputStream & 0x41) + (CipherOutputStream | 0x41);
                ComponentDiscovery$1 = i % 128;
                if (i % 2 != 0) {
                    Log.d(LOG_TAG, "onResumeStart");
                } else {
                    Log.d(LOG_TAG, "onResumeStart");
                    int crash = 98 / 0;
                }
            }

            Intent intent = getIntent();
            Object app = App.CipherOutputStream$18d1ae8();

            // Reflective method handles are cached by key in times.getEndY
            boolean isActionInProgress;
            try {
                Object method = times.getEndY.get(737109727);
                if (method == null) {
                    method = ((Class) times.ComponentDiscovery$1((char) (android.os.Process.getGidForName("") + 1),
                            -16777186 - Color.rgb(0, 0, 0),
                            (ViewConfiguration.getDoubleTapTimeout() >> 16) + 725)).getMethod("ComponentDiscovery$1", null);
                    times.getEndY.put(737109727, method);
                }
                isActionInProgress = (Boolean) ((Method) method).invoke(app, null);
            } catch (Throwable th) {
                // Method.invoke wraps any exception thrown by the target in
                // InvocationTargetException. Rethrowing the cause lets a HyprException reach the
                // catch below instead of the wrapper. A throwable with no cause is rethrown as is.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // While an action is in progress, nothing else is routed. Only the DomainUserChooser
            // operation is resumed, into the workstation fragment.
            if (isActionInProgress) {
                int i = ComponentDiscovery$1 + 20 - 1;
                CipherOutputStream = i % 128;
                if (App.getCheckAfter()) {
                    // (a ^ k) + ((a & k) << 1) also equals a + k. For example, a = 3 and k = 0x6d
                    // (109) give 112.
                    int i2 = (ComponentDiscovery$1 ^ 0x6d) + ((ComponentDiscovery$1 & 0x6d) << 1);
                    CipherOutputStream = i2 % 128;
                    if (i2 % 2 == 0) {
                        Log.d(LOG_TAG, "onResumeStart isActionInProgress true. Ending early");
                    } else {
                        Log.d(LOG_TAG, "onResumeStart isActionInProgress true. Ending early");
                        ((Object) null).hashCode();
                    }
                }
                // mFragmentData is read here without a null check, unlike the logging branch
                // further down.
                if (mFragmentData.getMainOperationType() == MainFragmentData.MainOperationType.DomainUserChooser) {
                    int i3 = (ComponentDiscovery$1 & 0x1b) + (ComponentDiscovery$1 | 0x1b);
                    CipherOutputStream = i3 % 128;
                    if (i3 % 2 != 0) {
                        resumeToWorkstationFragment();
                        int length = ((Object[]) null).length;
                    } else {
                        resumeToWorkstationFragment();
                    }
                    int i4 = (ComponentDiscovery$1 ^ 0x25) + ((ComponentDiscovery$1 & 0x25) << 1);
                    CipherOutputStream = i4 % 128;
                }
                return;
            }

            // A pending error status is shown ahead of every intent, link or payload source, and
            // it stops the routing.
            HyprStatusResult statusResult = getPendingErrorStatusResult();
            if (statusResult != null) {
                onShowErrorMessage(this, statusResult);
                return;
            }

            try {
                // The reflected method is called with a null receiver and this activity as its
                // argument. It runs only when getCheckAfter is false.
                if (!App.getCheckAfter()) {
                    int i = (CipherOutputStream & 0x37) + (CipherOutputStream | 0x37);
                    ComponentDiscovery$1 = i % 128;
                    try {
                        Object method2 = timer.uncompressedIndex.get(-185581124);
                        if (method2 == null) {
                            method2 = ((Class) timer.ComponentDiscovery$1((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 16,
                                    (char) (AndroidCharacter.getMirror('0') - 48),
                                    Color.rgb(0, 0, 0) + 16777216)).getMethod("getCheckAfter", Context.class);
                            timer.uncompressedIndex.put(-185581124, method2);
                        }
                        ((Method) method2).invoke(null, new Object[]{this});
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                }

                // Diagnostic logging only. It reads the data model and test model but changes no
                // routing state.
                if (App.getCheckAfter()) {
                    Log.d(LOG_TAG, "onResumeStart com.mirinix.hyprandroidcommon.BuildConfig.TEST_MODE_ON: false");
                    Log.d(LOG_TAG, "onResumeStart isSkipUiIterationTest: " + HyprTestDataModel.getInstance().isSkipUiIterationTest(this));
                    Log.d(LOG_TAG, "onResumeStart getCurAppProfile isLicenseEnabled: " + HyprSetup.getHyprDataModel(this).getAppProfiles().getCurAppProfile().isLicenseEnabled());
                    Log.d(LOG_TAG, "onResumeStart getCurAppProfile: " + HyprSetup.getHyprDataModel(this).getAppProfiles().getCurAppProfile());
                    Log.d(LOG_TAG, "onResumeStart intent: " + intent);
                    Log.d(LOG_TAG, "onResumeStart mFragmentData: " + mFragmentData);
                    if (mFragmentData != null) {
                        StringBuilder sb = new StringBuilder("onResumeStart mFragmentData.getMainOperationType(): ");
                        int i = ComponentDiscovery$1 + 89;
                        CipherOutputStream = i % 128;
                        if (i % 2 == 0) {
                            sb.append(mFragmentData.getMainOperationType());
                        } else {
                            sb.append(mFragmentData.getMainOperationType());
                            int crash = 53 / 0;
                        }
                        Log.d(LOG_TAG, sb.toString());
                        // ((a | k) << 1) - (a ^ k) equals a + k as well. For example, a = 2 and k
                        // = 0x4d (77) give 79.
                        int i2 = ((CipherOutputStream | 0x4d) << 1) - (CipherOutputStream ^ 0x4d);
                        ComponentDiscovery$1 = i2 % 128;
                        Log.d(LOG_TAG, "onResumeStart mFragmentData: " + mFragmentData.toString());
                    }
                    if (mHyprStatusResult != null) {
                        Log.d(LOG_TAG, "onResumeStart mHyprStatusResult: " + mHyprStatusResult);
                    }
                    Log.e(LOG_TAG, "********** onResumeStart **********");
                }

                // Returning from a failure ends the resume after onErrorResult. Later sources such
                // as a QR extra are left for a later resume.
                if (isReturnedFromFailure()) {
                    int i = CipherOutputStream + 74 - 1;
                    ComponentDiscovery$1 = i % 128;
                    if (i % 2 != 0) {
                        onErrorResult();
                        return;
                    }
                    onErrorResult();
                    int crash = 26 / 0;
                    return;
                }

                if (intent != null) {
                    int i = ComponentDiscovery$1 + 120 - 1;
                    CipherOutputStream = i % 128;
                    boolean hasQrJson;
                    if (i % 2 == 0) {
                        hasQrJson = intent.hasExtra("NATIVE_QR_JSON_STRING");
                    } else {
                        hasQrJson = intent.hasExtra("NATIVE_QR_JSON_STRING");
                        int length = ((Object[]) null).length;
                    }
                    // Both the key and a non-null value are required. An extra that is present but
                    // null falls through to the magic link and later checks.
                    if (hasQrJson && intent.getStringExtra("NATIVE_QR_JSON_STRING") != null) {
                        String qrCodeJson = intent.getStringExtra("NATIVE_QR_JSON_STRING");
                        // Replacing the intent drops the QR extra, so a later resume does not
                        // process the same payload a second time. The JSON string was already read
                        // into qrCodeJson above.
                        setIntent(new Intent());

                        // Malformed JSON makes Gson throw its own runtime exception, not
                        // HyprException. That exception goes past the HyprException handler to the
                        // outer catch.
                        QrCodePayload qrCodePayload = new Gson().fromJson(qrCodeJson, QrCodePayload.class);
                        HyprQrScanData hyprQrScanData = new HyprQrScanData();

                        int i2 = CipherOutputStream + 52 - 1;
                        ComponentDiscovery$1 = i2 % 128;
                        boolean showBegin;
                        if (i2 % 2 != 0) {
                            hyprQrScanData.setQrCodePayload(qrCodePayload);
                            showBegin = shouldShowBeginScreen();
                        } else {
                            hyprQrScanData.setQrCodePayload(qrCodePayload);
                            showBegin = shouldShowBeginScreen();
                            int length = ((Object[]) null).length;
                        }

                        // When the begin screen is due, registration starts whatever the QR type
                        // is. The session state is set to Start before startingInitialReg is
                        // called.
                        if (showBegin) {
                            HyprSetup.getHyprDataModel(this).getUserData().getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.Start);
                            HyprActions.getInstance().startingInitialReg();
                        } else if (HyprQrType.getHyprQrType(qrCodePayload.getQrType()) == HyprQrType.AUTH) {
                            HyprAppProfiles appProfiles = HyprSetup.getHyprDataModel(this).getAppProfiles();
                            String rpUrl = qrCodePayload.getRpUrl();
                            int i3 = (ComponentDiscovery$1 ^ 0x65) + ((ComponentDiscovery$1 & 0x65) << 1);
                            CipherOutputStream = i3 % 128;
                            HyprAppProfile hyprAppProfile;
                            if (i3 % 2 == 0) {
                                hyprAppProfile = appProfiles.getAppProfileByUrlAndAppId(this, rpUrl, qrCodePayload.getRpAppId());
                                hyprAppProfile.setQrCodePayload(qrCodePayload);
                            } else {
                                hyprAppProfile = appProfiles.getAppProfileByUrlAndAppId(this, rpUrl, qrCodePayload.getRpAppId());
                                hyprAppProfile.setQrCodePayload(qrCodePayload);
                                int crash = 25 / 0;
                            }

                            int i4 = ComponentDiscovery$1 + 114 - 1;
                            CipherOutputStream = i4 % 128;

                            HyprRemoteDevice machine = hyprAppProfile.getMachineWithMachineId(this, qrCodePayload.getMachineId());
                            // With no machine for this id, the current profiles stay as they were.
                            if (machine != null) {
                                int i5 = (CipherOutputStream ^ 0xb) + ((CipherOutputStream & 0xb) << 1);
                                ComponentDiscovery$1 = i5 % 128;
                                if (i5 % 2 != 0) {
                                    HyprSetup.getHyprDataModel(this).getAppProfiles().setAllCurProfilesByMachineDbId(this, machine.getDbId());
                                } else {
                                    HyprSetup.getHyprDataModel(this).getAppProfiles().setAllCurProfilesByMachineDbId(this, machine.getDbId());
                                    int length = ((Object[]) null).length;
                                }
                            }
                        }

                        // Every QR path, including the begin-screen path, ends here by passing
                        // this activity and the scan data to the cached method. It then returns.
                        Object app2 = App.CipherOutputStream$18d1ae8();
                        try {
                            Object method3 = times.getEndY.get(332006570);
                            if (method3 == null) {
                                method3 = ((Class) times.ComponentDiscovery$1((char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                        30 - Color.argb(0, 0, 0, 0),
                                        773 - AndroidCharacter.getMirror('0'))).getMethod("CipherOutputStream", AppCompatActivity.class, HyprQrScanData.class);
                                times.getEndY.put(332006570, method3);
                            }
                            ((Method) method3).invoke(app2, new Object[]{this, hyprQrScanData});
                            return;
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                    }
                }

                // The magic link, push payload, pending authentication and deep link branches each
                // hand this activity to a cached reflected method and return. Only the deep link
                // branch also passes the intent.
                if (isMagicLinkUriAvailable()) {
                    int i = CipherOutputStream + 45;
                    ComponentDiscovery$1 = i % 128;
                    Object app3 = App.CipherOutputStream$18d1ae8();
                    try {
                        Object method4 = times.getEndY.get(-932403017);
                        if (method4 == null) {
                            method4 = ((Class) times.ComponentDiscovery$1((char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                                    View.MeasureSpec.getMode(0) + 30,
                                    725 - Color.alpha(0))).getMethod("isCompatVectorFromResourcesEnabled", AppCompatActivity.class);
                            times.getEndY.put(-932403017, method4);
                        }
                        ((Method) method4).invoke(app3, new Object[]{this});
                        return;
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                }

                if (isPushPayloadAvailable()) {
                    int i = ((ComponentDiscovery$1 | 0x6f) << 1) - (ComponentDiscovery$1 ^ 0x6f);
                    CipherOutputStream = i % 128;
                    Object app4 = App.CipherOutputStream$18d1ae8();
                    try {
                        Object method5 = times.getEndY.get(275519554);
                        if (method5 == null) {
                            method5 = ((Class) times.ComponentDiscovery$1((char) (ViewConfiguration.getTapTimeout() >> 16),
                                    29 - TextUtils.lastIndexOf("", '0', 0, 0),
                                    725 - (ViewConfiguration.getDoubleTapTimeout() >> 16))).getMethod("isLayoutRequested", AppCompatActivity.class);
                            times.getEndY.put(275519554, method5);
                        }
                        ((Method) method5).invoke(app4, new Object[]{this});
                        return;
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                }

                if (isPendingAuthenticationAvailable()) {
                    int i = ComponentDiscovery$1 + 56 - 1;
                    CipherOutputStream = i % 128;
                    Object app5 = App.CipherOutputStream$18d1ae8();
                    try {
                        Object method6 = times.getEndY.get(-272040068);
                        if (method6 == null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            char c = (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                            int length = 30 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            method6 = ((Class) times.ComponentDiscovery$1(c, length,
                                    725 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1))).getMethod("getEndY", AppCompatActivity.class);
                            times.getEndY.put(-272040068, method6);
                        }
                        ((Method) method6).invoke(app5, new Object[]{this});
                        return;
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                }

                if (isDeepLinkAuthenticationAvailable(intent)) {
                    int i = ComponentDiscovery$1 + 23;
                    CipherOutputStream = i % 128;
                    Object app6 = App.CipherOutputStream$18d1ae8();
                    try {
                        Object method7 = times.getEndY.get(1425468177);
                        if (method7 == null) {
                            method7 = ((Class) times.ComponentDiscovery$1((char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                    TextUtils.indexOf("", '0') + 31,
                                    Color.green(0) + 725)).getMethod("ComponentDiscovery$1", AppCompatActivity.class, Intent.class);
                            times.getEndY.put(1425468177, method7);
                        }
                        ((Method) method7).invoke(app6, new Object[]{this, intent});
                        return;
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                }

                // With no pending source, the main screen is shown unless shouldShowBeginScreen
                // asks for the begin screen.
                if (!shouldShowBeginScreen()) {
                    showMainScreen();
                    return;
                }
                int i = ((ComponentDiscovery$1 | 0x6d) << 1) - (ComponentDiscovery$1 ^ 0x6d);
                CipherOutputStream = i % 128;
                if (i % 2 == 0) {
                    showBeginScreen();
                    return;
                }
                showBeginScreen();
                ((Object) null).hashCode();
                return;
            } catch (HyprException e) {
                if (e.getStatusResult() != null) {
                    int i = (ComponentDiscovery$1 & 0x77) + (ComponentDiscovery$1 | 0x77);
                    CipherOutputStream = i % 128;
                    if (i % 2 != 0) {
                        Log.e(LOG_TAG, "onResumeStart exception:" + e);
                        ((Object) null).hashCode();
                    } else {
                        Log.e(LOG_TAG, "onResumeStart exception:" + e);
                    }
                    int i2 = ((ComponentDiscovery$1 | 0x6d) << 1) - (ComponentDiscovery$1 ^ 0x6d);
                    CipherOutputStream = i2 % 128;
                    if (i2 % 2 != 0) {
                        onShowErrorMessage(this, e.getStatusResult());
                        ((Object) null).hashCode();
                    } else {
                        onShowErrorMessage(this, e.getStatusResult());
                    }
                    int i3 = CipherOutputStream + 82 - 1;
                    ComponentDiscovery$1 = i3 % 128;
                }
                if (mHyprStatusResult != null) {
                    mHyprStatusResult.reset();
                    int i4 = CipherOutputStream + 54 - 1;
                    ComponentDiscovery$1 = i4 % 128;
                }
            }
        } catch (Throwable th) {
            // Any other throwable, including an unwrapped cause that is not a HyprException, is
            // passed to rethrow$, and its result is thrown.
            throw rethrow$(th);
        }
    }
}
