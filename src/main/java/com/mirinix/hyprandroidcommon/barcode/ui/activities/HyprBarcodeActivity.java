/*
 * Runs one barcode capture and returns its outcome to the calling activity. On resume it stores a
 * cancelled result as the default, checks the camera permission and, once the app is in the
 * foreground, starts a scanner child activity with request code 1111. The ML Kit scanner is used
 * when its barcode class can be loaded; otherwise the Google Play services capture activity is
 * used. onActivityResult turns the child's reply into a forwarded error, a passed-through URI, a
 * parsed barcode or a no-barcode error, then finishes. The persona extra data in mExtraData
 * survives recreation through the saved-state bundle and is handed to whichever scanner starts.
 */
package com.mirinix.hyprandroidcommon.barcode.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.vision.barcode.Barcode;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.barcode.BarcodeParser;
import com.mirinix.hyprandroidcommon.barcode.BarcodeParserResult;
import com.mirinix.hyprandroidcommon.barcode.barcode.BarcodeCaptureActivity;
import com.mirinix.hyprandroidcommon.barcode.mlkit.MlKitScanningActivity;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

public final class HyprBarcodeActivity extends HyprBaseCameraActivity implements HyprBarcodeActivityInterface {
    // Branch counters; their parity selects between the paired code paths below.
    private static int flowToggle = 0;
    private static int flowKey = 1;
    public static final String DEEPLINK_HYPR_PREFIX = "https://links.example";
    public static final String FIDO_PREFIX = "FIDO:/";

    /**
     * Callers pick a target through the argument pair. 2136936066 + -2136936065 = 1 reaches
     * handleFailure with {activity, message}. 1317450540 + -1317450540 = 0 reaches
     * startMlKitScanner with {activity}. The third argument, the identity hash, does not change
     * the choice, and objArr is handed on as is.
     */
    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        int i4 = ~i;
        int i5 = ~i2;
        int i6 = ~i3;
        // The expression reduces to i + i2: a sum of 1 reports a failure, anything else starts the ML Kit scanner.
        return i * -183 + i2 * 185 + (i2 | i4) * -368 + (i | i5 | i6) * 184 + (~(i | i6) | ~(i4 | i5) | ~(i2 | i)) * 184
                != 1 ? startMlKitScanner(objArr) : handleFailure(objArr);
    }

    /**
     * Returns this activity itself as its base type; the counter updates have no bearing on the
     * value returned.
     */
    public final HyprBaseActivity getBaseActivity() {
        int i = flowKey;
        flowToggle = (i + 61) % 128;
        flowToggle = (i + 9) % 128;
        return this;
    }

    @Override
    public final void onActivityResume() {
        // setCancelledResult runs before the permission check, so a caller whose user leaves
        // before any scanner replies receives the cancelled status. Each later setResult call
        // replaces it.
        flowKey = (flowToggle + 39) % 128;
        super.onActivityResume();
        int i = flowKey + 115;
        flowToggle = i % 128;
        if (i % 2 != 0) {
            findViewById(R.id.button_fallback).setVisibility(47);
        } else {
            findViewById(R.id.button_fallback).setVisibility(8);
        }
        setBackground();
        setCancelledResult();
        requestCameraPermission();
        flowToggle = (flowKey + 89) % 128;
    }

    private void setCancelledResult() {
        // Result code 0 equals Activity.RESULT_CANCELED. The status carries error 1001, display
        // code 11100 and TRY_AGAIN as the suggested action.
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1001, getString(R.string.hypr_barcode_aborted), 11100, getString(R.string.hypr_error_display_default_operation_cancel), HyprStatusResult.ResolveAction.TRY_AGAIN));
        setResult(0, intent);
        int i = flowKey + 11;
        flowToggle = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    @Override
    protected final int getLayoutId() {
        // Supplies the capture layout resource to the base class.
        flowToggle = (flowKey + 117) % 128;
        int i2 = R.layout.hypr_common_barcode_activity_capture;
        flowToggle = (flowKey + 17) % 128;
        return i2;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        flowKey = (flowToggle + 37) % 128;
        super.onCreate(bundle);
        this.mImageBackground = (ImageView) findViewById(R.id.image_background);
        // On a first launch the bundle is null, so the extra data comes from the launching intent
        // or starts empty.
        restoreExtraData(bundle);
        int i = flowKey + 89;
        flowToggle = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        flowKey = (flowToggle + 73) % 128;
        // Stored under the same key that restoreExtraData reads, so the persona data passed to the
        // scanner survives recreation of the activity.
        bundle.putSerializable("OP_DATA_KEY", this.mExtraData);
        super.onSaveInstanceState(bundle);
        int i = flowToggle + 35;
        flowKey = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    @Override
    protected final void onRestoreInstanceState(Bundle bundle) {
        flowToggle = (flowKey + 93) % 128;
        super.onRestoreInstanceState(bundle);
        restoreExtraData(bundle);
        flowKey = (flowToggle + 49) % 128;
    }

    private void restoreExtraData(Bundle bundle) {
        // Precedence is saved state first, then the intent extra INTENT_KEY_PERSONA_EXTRA_DATA,
        // then a new empty object. A bundle without OP_DATA_KEY yields null here, which falls
        // through to the intent check below.
        if (bundle != null) {
            int i = flowKey + 65;
            flowToggle = i % 128;
            this.mExtraData = (HyprPersonaExtraData) bundle.getSerializable("OP_DATA_KEY");
            if (i % 2 != 0) {
                throw null;
            }
        }
        Intent intent = getIntent();
        // Runs from both onCreate and onRestoreInstanceState. A value already restored from the
        // bundle is left unchanged.
        if (this.mExtraData == null) {
            if (intent.hasExtra("INTENT_KEY_PERSONA_EXTRA_DATA")) {
                flowToggle = (flowKey + 59) % 128;
                this.mExtraData = (HyprPersonaExtraData) intent.getSerializableExtra("INTENT_KEY_PERSONA_EXTRA_DATA");
                return;
            }
            this.mExtraData = new HyprPersonaExtraData();
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        int i3 = flowKey + 45;
        flowToggle = i3 % 128;
        boolean showDebug;
        if (i3 % 2 != 0) {
            showDebug = App.isShowDebug(this, 2050L);
            int unused = 48 / 0;
        } else {
            showDebug = App.isShowDebug(this, 2050L);
        }
        if (showDebug) {
            int i5 = flowToggle + 15;
            flowKey = i5 % 128;
            String unused2 = this.LOG_TAG;
            if (i5 % 2 == 0) {
                throw null;
            }
        }
        // A failed status from the child is returned unchanged, so the caller sees the original
        // error rather than a generic one. A manual QR fallback goes on to the handling below.
        if (i2 != RESULT_CODE_NO_CAMERA_QR_FALLBACK && intent != null && intent.hasExtra("INTENT_KEY_HYPR_STATUS_RESULT")) {
            HyprStatusResult hyprStatusResult2 = (HyprStatusResult) intent.getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");
            if (hyprStatusResult2 != null && !hyprStatusResult2.isSuccess()) {
                Intent intent3 = new Intent();
                intent3.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult2);
                setResult(i2, intent3);
                finish();
                flowKey = (flowToggle + 67) % 128;
                super.onActivityResult(i, i2, intent);
                return;
            }
        }
        // Only replies to the scanner request code 1111 are translated and end with finish. Any
        // other request goes straight to super.
        if (i == 1111) {
            Intent intent2 = new Intent();
            HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER);
            // 10011 is the scanner's success code. A data URI on the reply has priority, and the
            // whole intent is then forwarded unchanged. Only when there is no URI is the extracted
            // text parsed.
            if (i2 == 10011) {
                boolean z = false;
                String extractBarcodeValue = extractBarcodeValue(intent);
                if (intent.getData() != null) {
                    z = true;
                }
                if (App.isShowDebug(this, 2050L)) {
                    flowToggle = (flowKey + 125) % 128;
                    String unused4 = this.LOG_TAG;
                }
                if (z) {
                    if (App.isShowDebug(this, 2050L)) {
                        String unused5 = this.LOG_TAG;
                        intent.getData();
                    }
                    setResult(i2, intent);
                } else if (extractBarcodeValue != null && !extractBarcodeValue.isEmpty()) {
                    int i9 = flowKey + 21;
                    flowToggle = i9 % 128;
                    if (i9 % 2 != 0) {
                        App.isShowDebug(this, 2050L);
                        throw null;
                    }
                    if (App.isShowDebug(this, 2050L)) {
                        String unused6 = this.LOG_TAG;
                        flowKey = (flowToggle + 17) % 128;
                    }
                    try {
                        // The parser fills intent2 and hyprStatusResult and returns the result
                        // code and intent to send. On a HyprException the thrown status is nested
                        // as the lower-level status of the no-barcode result.
                        BarcodeParserResult parseBarcodeValue = new BarcodeParser(this.LOG_TAG, this).parseBarcodeValue(extractBarcodeValue, intent2, hyprStatusResult);
                        setResult(parseBarcodeValue.getCode(), parseBarcodeValue.getIntent());
                    } catch (HyprException e) {
                        if (App.isShowRelease(this, 67585L)) {
                            String str = this.LOG_TAG;
                            Log.e(str, "onActivityResult HyprException", e);
                        }
                        hyprStatusResult.setLowerLevelHyprStatusResult(e.getStatusResult());
                        setNoBarcodeResult(intent2, hyprStatusResult);
                    }
                } else {
                    if (App.isShowRelease(this, 67585L)) {
                        String str2 = this.LOG_TAG;
                        Log.e(str2, "onActivityResult barcode was null");
                    }
                    setNoBarcodeResult(intent2, hyprStatusResult);
                }
            } else if (i2 == 2) {
                setResult(10014, intent2);
            } else {
                if (App.isShowRelease(this, 67585L)) {
                    String str4 = this.LOG_TAG;
                    Log.e(str4, "onActivityResult error code:" + i2);
                }
                setNoBarcodeResult(intent2, hyprStatusResult);
            }
            // Finishing after every scanner reply means one capture per launch. The result set
            // above is what the caller receives.
            finish();
        }
        super.onActivityResult(i, i2, intent);
        flowKey = (flowToggle + 15) % 128;
    }

    /**
     * Later extras override earlier ones: the Barcode parcel's displayValue, then Barcode2, then
     * BarcodeFallback. If both Barcode and BarcodeFallback are present, the fallback string is
     * returned. A null intent, or one with none of these keys, yields null.
     */
    private static String extractBarcodeValue(Intent intent) {
        String str = null;
        if (intent != null) {
            if (intent.hasExtra("Barcode")) {
                flowKey = (flowToggle + 63) % 128;
                Barcode barcode = (Barcode) intent.getParcelableExtra("Barcode");
                if (barcode != null) {
                    flowToggle = (flowKey + 121) % 128;
                    str = barcode.displayValue;
                }
            }
            if (intent.hasExtra("Barcode2")) {
                str = intent.getStringExtra("Barcode2");
            }
            if (intent.hasExtra("BarcodeFallback")) {
                int i = flowToggle + 79;
                flowKey = i % 128;
                if (i % 2 == 0) {
                    intent.getStringExtra("BarcodeFallback");
                    throw null;
                }
                str = intent.getStringExtra("BarcodeFallback");
            }
        }
        return str;
    }

    /**
     * Changes the status object passed in rather than building a new one, so a lower-level status
     * attached earlier stays nested. It sets error 1000 and display code 114104 and returns result
     * code 10012.
     */
    private void setNoBarcodeResult(Intent intent, HyprStatusResult hyprStatusResult) {
        flowKey = (flowToggle + 53) % 128;
        hyprStatusResult.setErrorCode(1000);
        hyprStatusResult.setExtraInfo(getString(R.string.hypr_barcode_failure));
        hyprStatusResult.setDisplayCode(114104);
        hyprStatusResult.setDisplayText(getString(R.string.hypr_error_display_no_barcode_captured));
        intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult);
        setResult(10012, intent);
        int i = flowKey + 123;
        flowToggle = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * A value of 0 from checkSelfPermission is PERMISSION_GRANTED, and the scanner then starts
     * directly. Otherwise the system dialog is requested with code 1001, which
     * onRequestPermissionsResult matches. Exceptions on either path are reported through dispatch
     * with a sum of 1, ending the activity with the camera-permission error.
     */
    private void requestCameraPermission() {
        int i = flowToggle + 65;
        flowKey = i % 128;
        if (i % 2 == 0) {
            checkSelfPermission("android.permission.CAMERA");
            throw null;
        } else if (checkSelfPermission("android.permission.CAMERA") == 0) {
            try {
                checkBackgroundAndStart();
            } catch (Exception e) {
                dispatch(new Object[]{this, "checkPermissions exception: " + e}, 2136936066, -2136936065, System.identityHashCode(this));
            }
        } else {
            try {
                int i2 = flowToggle + 85;
                flowKey = i2 % 128;
                if (i2 % 2 == 0) {
                    String[] permissions = new String[1];
                    permissions[1] = "android.permission.CAMERA";
                    ActivityCompat.requestPermissions(this, permissions, 18465);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 1001);
                }
            } catch (Exception e2) {
                dispatch(new Object[]{this, "checkPermissions exception: " + e2}, 2136936066, -2136936065, System.identityHashCode(this));
            }
        }
    }

    /**
     * No scanner is started while the app is in the background. In that case the HyprException is
     * passed to handleHyprException and the method returns.
     */
    private void checkBackgroundAndStart() {
        int i = flowToggle + 59;
        flowKey = i % 128;
        try {
            HyprException.throwIfBackgrounded(this);
        } catch (HyprException e) {
            handleHyprException(e);
            return;
        }
        if (i % 2 == 0) {
            int unused = 7 / 0;
        }
        startBarcodeScanner();
        int i2 = flowKey + 121;
        flowToggle = i2 % 128;
        if (i2 % 2 != 0) {
            int unused2 = 6 / 0;
        }
    }

    /**
     * ML Kit is preferred. dispatch with a sum of 0 launches it, and the Google Play services
     * capture activity is used only when the ML Kit class is absent.
     */
    private void startBarcodeScanner() {
        int i = flowKey + 41;
        flowToggle = i % 128;
        if (i % 2 != 0) {
            boolean available = isMlKitScannerAvailable();
            int unused = 25 / 0;
            if (available) {
                dispatch(new Object[]{this}, 1317450540, -1317450540, System.identityHashCode(this));
                return;
            }
        } else if (isMlKitScannerAvailable()) {
            dispatch(new Object[]{this}, 1317450540, -1317450540, System.identityHashCode(this));
            return;
        }
        startGoogleServicesScanner();
        int i2 = flowKey + 69;
        flowToggle = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Probes for the library at run time. Both ClassNotFoundException and NoClassDefFoundError
     * count as absent, so a build without ML Kit falls back instead of failing here.
     */
    private boolean isMlKitScannerAvailable() {
        boolean z;
        flowToggle = (flowKey + 17) % 128;
        try {
            Class.forName("com.google.mlkit.vision.barcode.common.Barcode");
            z = true;
        } catch (ClassNotFoundException | NoClassDefFoundError unused) {
            z = false;
        }
        if (App.isShowDebug(this, 2050L)) {
            flowToggle = (flowKey + 1) % 128;
            String str = this.LOG_TAG;
            Log.e(str, "isMlKitScannerAvailable: " + z);
        }
        flowToggle = (flowKey + 9) % 128;
        return z;
    }

    /**
     * Static because it is reached only through dispatch. objArr[0] must be the activity. Request
     * code 1111 routes the scanner's reply to onActivityResult, and the return value is always
     * null.
     */
    private static Object startMlKitScanner(Object[] objArr) {
        HyprBarcodeActivity hyprBarcodeActivity = (HyprBarcodeActivity) objArr[0];
        int i = flowKey + 119;
        flowToggle = i % 128;
        if (i % 2 != 0) {
            boolean isShowRelease = App.isShowRelease(hyprBarcodeActivity, 2049L);
            int i2 = 44 / 0;
            if (isShowRelease) {
                Log.e(hyprBarcodeActivity.LOG_TAG, "startMlKitScanner");
            }
        } else if (App.isShowRelease(hyprBarcodeActivity, 2049L)) {
            Log.e(hyprBarcodeActivity.LOG_TAG, "startMlKitScanner");
        }
        Intent intent = new Intent(hyprBarcodeActivity, MlKitScanningActivity.class);
        intent.putExtra("INTENT_KEY_PERSONA_EXTRA_DATA", hyprBarcodeActivity.mExtraData);
        hyprBarcodeActivity.startActivityForResult(intent, 1111);
        flowKey = (flowToggle + 19) % 128;
        return null;
    }

    /**
     * Mirrors the ML Kit launch: the same extra-data key and request code 1111, so
     * onActivityResult treats both scanners alike.
     */
    private void startGoogleServicesScanner() {
        flowToggle = (flowKey + 31) % 128;
        if (App.isShowRelease(this, 2049L)) {
            Log.e(this.LOG_TAG, "startGoogleServicesScanner");
            flowKey = (flowToggle + 89) % 128;
        }
        Intent intent = new Intent(this, BarcodeCaptureActivity.class);
        intent.putExtra("INTENT_KEY_PERSONA_EXTRA_DATA", this.mExtraData);
        startActivityForResult(intent, 1111);
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        if (i == 1001) {
            if (iArr.length > 0) {
                int i2 = flowKey + 33;
                flowToggle = i2 % 128;
                if (i2 % 2 != 0 ? iArr[1] == 0 : iArr[0] == 0) {
                    flowKey = (flowToggle + 59) % 128;
                    return;
                }
            }
            if (isManualQrFallbackOn()) {
                // INTENT_KEY_QR_SCAN_FORBIDDEN is true when the system would not show a rationale,
                // which tells the caller that asking again will not bring up the dialog.
                boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, strArr[0]);
                setResult(10014, new Intent().putExtra("INTENT_KEY_QR_SCAN_FORBIDDEN", !shouldShowRequestPermissionRationale));
                finish();
                return;
            }
            // Without the manual QR fallback, a denial ends the activity through handleFailure
            // with the camera-permission status.
            dispatch(new Object[]{this, "Permissions failed"}, 2136936066, -2136936065, System.identityHashCode(this));
        }
        flowKey = (flowToggle + 59) % 128;
    }

    /**
     * objArr[0] is the activity and objArr[1] the failure message, which goes into the support
     * log. Every failure routed here, including exceptions raised while starting a scanner, is
     * reported to the caller as status 1015 with display code 114050 and the CAMERA_PERMISSION
     * action, under result code 10012.
     */
    private static Object handleFailure(Object[] objArr) {
        HyprBarcodeActivity hyprBarcodeActivity = (HyprBarcodeActivity) objArr[0];
        String str = (String) objArr[1];
        int i = flowKey + 97;
        flowToggle = i % 128;
        if (i % 2 != 0) {
            App.isShowRelease(hyprBarcodeActivity, 67585L);
            throw null;
        } else if (App.isShowRelease(hyprBarcodeActivity, 67585L)) {
            String str2 = hyprBarcodeActivity.LOG_TAG;
            Log.e(str2, "onFailure");
        }
        String str3 = hyprBarcodeActivity.LOG_TAG;
        HyprSupportLog.addEntry(hyprBarcodeActivity, 1L, str3 + " onFailure: " + str, hyprBarcodeActivity.LOG_TAG, 67585L, null);
        HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1015, hyprBarcodeActivity.getString(R.string.hypr_error_display_barcode_permissions), 114050, hyprBarcodeActivity.getString(R.string.hypr_error_display_barcode_permissions), HyprStatusResult.ResolveAction.CAMERA_PERMISSION);
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult);
        hyprBarcodeActivity.setResult(10012, intent);
        hyprBarcodeActivity.finish();
        int i2 = flowToggle + 5;
        flowKey = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return null;
    }

    private void reportFailure(String str) {
        // A sum of 1 routes the message to handleFailure.
        dispatch(new Object[]{this, str}, 2136936066, -2136936065, System.identityHashCode(this));
    }

    private void launchMlKitScanner() {
        // A sum of 0 routes to startMlKitScanner.
        dispatch(new Object[]{this}, 1317450540, -1317450540, System.identityHashCode(this));
    }
}
