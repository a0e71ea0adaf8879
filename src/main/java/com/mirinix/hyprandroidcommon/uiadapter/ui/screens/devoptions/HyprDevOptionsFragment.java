/*
 * Runs a developer options screen that lets a tester view and change test settings, error
 * injection values, a feature flag and support log limits. onViewCreated binds every widget by id.
 * Each onResume, but only while HyprTestDataModel reports test mode on and an activity is
 * attached, applyTestData fills the widgets from the stored settings and attaches all listeners,
 * including Save, Cancel and Reset. Spinner choices are kept in int fields until Save. Save reads
 * each widget back through getter helpers that fall back to defaults, writes them to the models,
 * and leaves the screen. Several getters route through the static dispatch, which picks a worker
 * from the sum of two int constants.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.devoptions;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.featureflag.HyprFeatureFlagDataModel;
import com.mirinix.hyprandroidcommon.test.Hypr3pppPasskeyWebRegErrorPath;
import com.mirinix.hyprandroidcommon.test.Hypr3pppPasskeyWsRegErrorPath;
import com.mirinix.hyprandroidcommon.test.Hypr3pppWsQrUnlockErrorPath;
import com.mirinix.hyprandroidcommon.test.HyprTestDataModel;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprActionActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.BaseData;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.BaseOp;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

public class HyprDevOptionsFragment extends HyprBaseFragment implements HyprBaseScreenView {

    /**
     * Static, so it is shared by every instance and by all code in the class; each update takes a
     * sum modulo 128, so this and flowState stay within 0 to 127.
     */
    static int flowCounter = 1;
    static int flowState;
    /**
     * Built from the runtime class, so a subclass logs under its own simple name;
     * ResetPushTokenRunnable reads it through the listener's fragment reference.
     */
    final String logTag = "HYPR_CM_" + getClass().getSimpleName();
    /**
     * Widget references are set by bindViewsStatic and stay null when the layout lacks an id.
     * applyTestData and the getters test each one for null before use.
     */
    private View prefsToAdbButton;
    private View supportLogToAdbButton;
    private View setInvalidApiTokenButton;
    private View saveButton;
    private View cancelButton;
    private View resetAppButton;
    private Switch sslPinSwitch;
    private EditText licenseUrlEdit;
    private Switch skipUiPromptsSwitch;
    private Switch skipUiPushSwitch;
    private Switch oobPinSwitch;
    private View resetPushTokenButton;
    private Switch newQrSwitch;
    private EditText supportLogSizeEdit;
    private EditText supportLogFilterEdit;
    private Switch emptyFirebaseTokenSwitch;
    private Spinner errorCodeOperationSpinner;
    private EditText serverErrorCodeEdit;
    private EditText httpErrorCodeEdit;
    private Spinner apiVersionSpinner;
    /**
     * Position chosen in errorCodeOperationSpinner. It equals a BaseOp.Operation ordinal because
     * the spinner lists values() in order. It is seeded from HyprTestDataModel on resume, changed
     * by the listener, and written back only on Save.
     */
    private int errorCodeOperation;
    /**
     * Spinner position, not the shown label. Position 0 shows "1", so a stored value of 2 selects
     * "3", and Save stores 2 again.
     */
    private int apiVersion;
    private Spinner passkeyWebRegErrorSpinner;
    /**
     * Ordinal into Hypr3pppPasskeyWebRegErrorPath.values(); it is held here until Save persists
     * it.
     */
    private int passkeyWebRegErrorPath;
    private Spinner passkeyWsRegErrorSpinner;
    /**
     * Ordinal into Hypr3pppPasskeyWsRegErrorPath.values(); it is held here until Save persists it.
     */
    private int passkeyWsRegErrorPath;
    /**
     * Ordinal into Hypr3pppWsQrUnlockErrorPath.values(); it is held here until Save persists it.
     */
    private int wsQrUnlockErrorPath;
    private Spinner wsQrUnlockErrorSpinner;

    // The selected case is first + second; salt does not change it.
    public static Object dispatch(Object[] args, int first, int second, int salt) {
        int notFirst = ~first;
        int mask = ~(salt | second);
        Object result;
        // Per bit, the weighted terms cancel to a + b for every salt bit, so the whole expression
        // is first + second modulo 2^32. For example, bindViews passes -1657904299 and 1657904303,
        // which sum to 4.
        switch (first * -109 + second * 111 + (notFirst | mask) * -220 + (mask | ~(first | second)) * 220
                + (~(first | ~second) | ~(second | notFirst)) * 110) {
            // Callers map here as follows: getServerErrorCode and case 6 sum to 1, isSslPinChecked
            // to 2, getApiVersion to 3, bindViews to 4, readSupportLogSize to 5 and
            // readHttpErrorCode to 6.
            case 1:
                result = parseHttpErrorCode(args);
                break;
            case 2:
                result = readSslPinChecked(args);
                break;
            case 3:
                result = readApiVersion(args);
                break;
            case 4:
                result = bindViewsStatic(args);
                break;
            case 5: {
                HyprDevOptionsFragment hyprDevOptionsFragment = (HyprDevOptionsFragment) args[0];
                flowCounter = (flowState + 43) % 128;
                // Calls the instance parser and boxes the long into the Object result, which
                // readSupportLogSize unboxes back to long.
                long supportLogSize = hyprDevOptionsFragment.getSupportLogSize();
                flowState = (flowCounter + 109) % 128;
                result = supportLogSize;
                break;
            }
            case 6:
                result = getServerErrorCodeFromOs(args);
                break;
            // Any sum outside 1 to 6 lands here. This includes the 0 from getLicenseUrl, whose
            // constants cancel exactly.
            default:
                result = getLicenseUrlText(args);
                break;
        }
        return result;
    }

    /**
     * Stores the screen data under "FragmentDataState" in the argument Bundle, which Android keeps
     * across fragment recreation. The data must therefore be Serializable.
     */
    public static HyprDevOptionsFragment newInstance(BaseFragmentData baseFragmentData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("FragmentDataState", baseFragmentData);
        HyprDevOptionsFragment hyprDevOptionsFragment = new HyprDevOptionsFragment();
        hyprDevOptionsFragment.setArguments(bundle);
        flowState = (flowCounter + 93) % 128;
        return hyprDevOptionsFragment;
    }

    /**
     * Returns false on every path, so this screen never claims the back press. When an activity is
     * attached, it first clears that activity's back-pressed flag.
     */
    @Override
    public boolean onBackPressedOverrideProcessed() {
        flowState = (flowCounter + 83) % 128;
        HyprBaseActivity baseActivity = getBaseActivity();
        if (baseActivity == null) {
            return false;
        }
        baseActivity.setIsBackPressed(false);
        flowState = (flowCounter + 23) % 128;
        return false;
    }

    /**
     * Binding happens here, once per view; filling the widgets waits for onResume, which Android
     * calls after the view exists.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        flowCounter = (flowState + 69) % 128;
        super.onViewCreated(view, bundle);
        // Saved state is restored before the widgets are looked up, right after the base class has
        // handled the view.
        restoreBundle(bundle);
        // Must run before applyTestData reads the widget fields; without it every field stays null
        // and the resume step silently skips all widgets.
        bindViews(view);
        int i = flowCounter + 3;
        flowState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Returns the runtime class's simple name, the same text that forms the suffix of logTag.
     */
    @Override
    public String getTagName() {
        flowCounter = (flowState + 15) % 128;
        String simpleName = getClass().getSimpleName();
        flowState = (flowCounter + 93) % 128;
        return simpleName;
    }

    private void bindViews(View view) {
        // The constants sum to 4, so dispatch runs bindViewsStatic with this fragment as args[0]
        // and the root view as args[1]; the null it returns is ignored.
        dispatch(new Object[]{this, view}, -1657904299, 1657904303, System.identityHashCode(this));
    }

    /**
     * Names the dev options layout resource that holds every id bindViewsStatic looks up.
     */
    @Override
    public int getFragmentLayout() {
        int i = flowState + 109;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            int layout = R.layout.hypr_common_fragment_dev_options;
            ((Object) null).hashCode();
            throw null;
        }
        int layout = R.layout.hypr_common_fragment_dev_options;
        int j = flowCounter + 1;
        flowState = j % 128;
        if (j % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return layout;
    }

    /**
     * Refills the widgets on every resume. Any edits not yet saved are replaced by the stored
     * values whenever test mode is on.
     */
    @Override
    public void onResume() {
        int i = flowState + 5;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            super.onResume();
            applyTestData();
            ((Object) null).hashCode();
            throw null;
        }
        super.onResume();
        applyTestData();
        int j = flowState + 45;
        flowCounter = j % 128;
        if (j % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns without effect when test mode is off or no activity is attached. In that case no
     * listener is set, so Save, Cancel, Reset and the log buttons do nothing when tapped.
     */
    private void applyTestData() {
        Log.e(this.logTag, "resumeViews HyprTestDataModel.getInstance().isTestModeOn():" + HyprTestDataModel.getInstance().isTestModeOn());
        if (HyprTestDataModel.getInstance().isTestModeOn()) {
            flowCounter = (flowState + 95) % 128;
            HyprBaseActivity baseActivity = getBaseActivity();
            if (baseActivity == null) {
                return;
            }
            if (this.sslPinSwitch != null) {
                int i = flowCounter + 81;
                flowState = i % 128;
                if (i % 2 != 0) {
                    this.sslPinSwitch.setChecked(HyprSetup.getHyprDataModel(baseActivity).getUafFidoData().isSslOn(baseActivity));
                    throw null;
                }
                // Reads the current pinning state from the FIDO data of HyprSetup's model, while
                // Save writes the switch back through HyprTestDataModel.setSslOn.
                this.sslPinSwitch.setChecked(HyprSetup.getHyprDataModel(baseActivity).getUafFidoData().isSslOn(baseActivity));
            }
            if (this.licenseUrlEdit != null) {
                flowCounter = (flowState + 69) % 128;
                // A HyprException from the license lookup is only logged; the field keeps whatever
                // text it had and the rest of the setup continues.
                try {
                    this.licenseUrlEdit.setText(HyprSetup.getHyprDataModel(baseActivity).getUafFidoData().getLicenseDomainUrl(baseActivity));
                } catch (HyprException e) {
                    Log.e(this.logTag, "resumeViews mEditTextLicenseUrl exception", e);
                }
            }
            if (this.skipUiPromptsSwitch != null) {
                int i = flowState + 25;
                flowCounter = i % 128;
                if (i % 2 == 0) {
                    this.skipUiPromptsSwitch.setChecked(HyprTestDataModel.getInstance().isSkipUiIterationTest(baseActivity));
                    throw null;
                }
                this.skipUiPromptsSwitch.setChecked(HyprTestDataModel.getInstance().isSkipUiIterationTest(baseActivity));
            }
            if (this.skipUiPushSwitch != null) {
                int i = flowState + 83;
                flowCounter = i % 128;
                if (i % 2 == 0) {
                    this.skipUiPushSwitch.setChecked(HyprTestDataModel.getInstance().isSkipUiPushScreen(baseActivity));
                    throw null;
                }
                this.skipUiPushSwitch.setChecked(HyprTestDataModel.getInstance().isSkipUiPushScreen(baseActivity));
            }
            Switch oobPin = this.oobPinSwitch;
            if (oobPin != null) {
                // Shows the stored out-of-band PIN choice; Save reads it back through
                // isOobPinChecked.
                oobPin.setChecked(HyprTestDataModel.getInstance().isUseOobPin(baseActivity));
            }
            View resetPushToken = this.resetPushTokenButton;
            if (resetPushToken != null) {
                // Deleting the push token happens through ResetPushTokenClickListener, which hands
                // the work to the app executor.
                resetPushToken.setOnClickListener(new ResetPushTokenClickListener(this));
            }
            if (this.newQrSwitch != null) {
                // The switch starts from the stored feature flag. The listener below refuses to
                // turn it on when the Firebase scanner is not available.
                this.newQrSwitch.setChecked(HyprFeatureFlagDataModel.getInstance().isUseNewQrScanner(baseActivity));
                this.newQrSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    private static int flowState;
                    private static int flowCounter = 1;

                    @Override
                    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        int i = flowState + 111;
                        flowCounter = i % 128;
                        if (i % 2 == 0) {
                            boolean firebaseScannerAvailable = HyprFeatureFlagDataModel.getInstance().isFirebaseScannerAvailable(baseActivity);
                            int trap = 1 / 0;
                            if (firebaseScannerAvailable) {
                                flowCounter = (flowState + 13) % 128;
                                return;
                            }
                        } else if (HyprFeatureFlagDataModel.getInstance().isFirebaseScannerAvailable(baseActivity)) {
                            flowCounter = (flowState + 13) % 128;
                            return;
                        }
                        // Only switching on is undone; switching off is always allowed.
                        // setChecked(false) fires this listener again with isChecked false, so
                        // that second call passes through without a second toast.
                        if (isChecked) {
                            flowState = (flowCounter + 31) % 128;
                            HyprDevOptionsFragment.this.newQrSwitch.setChecked(false);
                            Toast.makeText(baseActivity, R.string.hypr_barcode_2_firebase_scanner_not_available, Toast.LENGTH_LONG).show();
                            flowCounter = (flowState + 107) % 128;
                        }
                        flowCounter = (flowState + 13) % 128;
                    }
                });
            }
            if (this.emptyFirebaseTokenSwitch != null) {
                int i = flowCounter + 89;
                flowState = i % 128;
                if (i % 2 != 0) {
                    this.emptyFirebaseTokenSwitch.setChecked(HyprTestDataModel.getInstance().isUseEmptyFirebaseToken(baseActivity));
                    ((Object) null).hashCode();
                    throw null;
                }
                this.emptyFirebaseTokenSwitch.setChecked(HyprTestDataModel.getInstance().isUseEmptyFirebaseToken(baseActivity));
            }
            if (this.errorCodeOperationSpinner != null) {
                // Lists every BaseOp.Operation name in declaration order, so a spinner position
                // equals the enum ordinal that Save stores.
                ArrayList arrayList = new ArrayList();
                for (BaseOp.Operation operation : BaseOp.Operation.values()) {
                    arrayList.add(operation.name());
                }
                this.errorCodeOperationSpinner.setAdapter(new ArrayAdapter(baseActivity, android.R.layout.simple_spinner_item, arrayList));
                this.errorCodeOperation = HyprTestDataModel.getInstance().getErrorCodeOperation(baseActivity);
                // The stored value is used directly as a position, so it has to be a valid ordinal
                // for the current enum.
                this.errorCodeOperationSpinner.setSelection(this.errorCodeOperation);
                this.errorCodeOperationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    private static int flowState;
                    private static int flowCounter = 1;

                    @Override
                    public final void onItemSelected(AdapterView<?> adapterView, View itemView, int position, long id) {
                        flowState = (flowCounter + 115) % 128;
                        String str = (String) adapterView.getItemAtPosition(position);
                        // Only the field changes here; nothing is persisted until Save.
                        HyprDevOptionsFragment.this.errorCodeOperation = position;
                        int i = flowCounter + 45;
                        flowState = i % 128;
                        if (i % 2 != 0) {
                            throw null;
                        }
                    }

                    @Override
                    public final void onNothingSelected(AdapterView<?> adapterView) {
                        int i = flowState + 75;
                        flowCounter = i % 128;
                        if (i % 2 == 0) {
                            int trap = 84 / 0;
                        }
                    }
                });
            }
            EditText serverErrorCode = this.serverErrorCodeEdit;
            if (serverErrorCode != null) {
                // Shows the stored code as decimal text. parseServerErrorCode reads the same field
                // back on Save.
                serverErrorCode.setText(String.valueOf(HyprTestDataModel.getInstance().getServerErrorCode(baseActivity)));
            }
            EditText httpErrorCode = this.httpErrorCodeEdit;
            if (httpErrorCode != null) {
                flowCounter = (flowState + 43) % 128;
                // Shows the stored HTTP code; Save reads this field back through
                // readHttpErrorCode.
                httpErrorCode.setText(String.valueOf(HyprTestDataModel.getInstance().getHttpErrorCode(baseActivity)));
            }
            if (this.apiVersionSpinner != null) {
                // The labels run from "1" to "4", but the stored and saved value is the position,
                // 0 to 3.
                this.apiVersionSpinner.setAdapter(new ArrayAdapter(baseActivity, android.R.layout.simple_spinner_item, Arrays.asList("1", "2", "3", "4")));
                this.apiVersion = HyprTestDataModel.getInstance().getApiVersion(baseActivity);
                this.apiVersionSpinner.setSelection(this.apiVersion);
                this.apiVersionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    private static int flowCounter = 1;
                    private static int flowState;

                    @Override
                    public final void onItemSelected(AdapterView<?> adapterView, View itemView, int position, long id) {
                        int i = flowState + 81;
                        flowCounter = i % 128;
                        if (i % 2 == 0) {
                            HyprDevOptionsFragment.this.apiVersion = position;
                            HyprDevOptionsFragment.this.getApiVersion();
                            throw null;
                        }
                        HyprDevOptionsFragment.this.apiVersion = position;
                        HyprDevOptionsFragment.this.getApiVersion();
                    }

                    @Override
                    public final void onNothingSelected(AdapterView<?> adapterView) {
                        flowState = (flowCounter + 79) % 128;
                    }
                });
            }
            if (this.passkeyWebRegErrorSpinner != null) {
                ArrayList arrayList2 = new ArrayList();
                // Same pattern as the operation spinner: the names are in enum order and the
                // selected position is the ordinal.
                for (Hypr3pppPasskeyWebRegErrorPath hypr3pppPasskeyWebRegErrorPath : Hypr3pppPasskeyWebRegErrorPath.values()) {
                    arrayList2.add(hypr3pppPasskeyWebRegErrorPath.name());
                }
                this.passkeyWebRegErrorSpinner.setAdapter(new ArrayAdapter(baseActivity, android.R.layout.simple_spinner_item, arrayList2));
                this.passkeyWebRegErrorPath = HyprTestDataModel.getInstance().get3pppPasskeyWebRegErrorPath(baseActivity);
                this.passkeyWebRegErrorSpinner.setSelection(this.passkeyWebRegErrorPath);
                this.passkeyWebRegErrorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    private static int flowState;
                    private static int flowCounter = 1;

                    @Override
                    public final void onItemSelected(AdapterView<?> adapterView, View itemView, int position, long id) {
                        flowState = (flowCounter + 97) % 128;
                        HyprDevOptionsFragment.this.passkeyWebRegErrorPath = position;
                        int i = flowCounter + 37;
                        flowState = i % 128;
                        if (i % 2 != 0) {
                            ((Object) null).hashCode();
                            throw null;
                        }
                    }

                    @Override
                    public final void onNothingSelected(AdapterView<?> adapterView) {
                        flowState = (flowCounter + 35) % 128;
                    }
                });
            }
            if (this.passkeyWsRegErrorSpinner != null) {
                ArrayList arrayList3 = new ArrayList();
                for (Hypr3pppPasskeyWsRegErrorPath hypr3pppPasskeyWsRegErrorPath : Hypr3pppPasskeyWsRegErrorPath.values()) {
                    arrayList3.add(hypr3pppPasskeyWsRegErrorPath.name());
                }
                this.passkeyWsRegErrorSpinner.setAdapter(new ArrayAdapter(baseActivity, android.R.layout.simple_spinner_item, arrayList3));
                this.passkeyWsRegErrorPath = HyprTestDataModel.getInstance().get3pppPasskeyWsRegErrorPath(baseActivity);
                this.passkeyWsRegErrorSpinner.setSelection(this.passkeyWsRegErrorPath);
                this.passkeyWsRegErrorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    private static int flowCounter = 1;
                    private static int flowState;

                    @Override
                    public final void onItemSelected(AdapterView<?> adapterView, View itemView, int position, long id) {
                        flowState = (flowCounter + 109) % 128;
                        HyprDevOptionsFragment.this.passkeyWsRegErrorPath = position;
                        flowCounter = (flowState + 7) % 128;
                    }

                    @Override
                    public final void onNothingSelected(AdapterView<?> adapterView) {
                        flowCounter = (flowState + 1) % 128;
                    }
                });
            }
            if (this.wsQrUnlockErrorSpinner != null) {
                ArrayList arrayList4 = new ArrayList();
                for (Hypr3pppWsQrUnlockErrorPath hypr3pppWsQrUnlockErrorPath : Hypr3pppWsQrUnlockErrorPath.values()) {
                    arrayList4.add(hypr3pppWsQrUnlockErrorPath.name());
                }
                this.wsQrUnlockErrorSpinner.setAdapter(new ArrayAdapter(baseActivity, android.R.layout.simple_spinner_item, arrayList4));
                this.wsQrUnlockErrorPath = HyprTestDataModel.getInstance().get3pppWsQrUnlockErrorPath(baseActivity);
                this.wsQrUnlockErrorSpinner.setSelection(this.wsQrUnlockErrorPath);
                this.wsQrUnlockErrorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    private static int flowCounter = 1;
                    private static int flowState;

                    @Override
                    public final void onItemSelected(AdapterView<?> adapterView, View itemView, int position, long id) {
                        flowState = (flowCounter + 125) % 128;
                        HyprDevOptionsFragment.this.wsQrUnlockErrorPath = position;
                        int i = flowCounter + 29;
                        flowState = i % 128;
                        if (i % 2 != 0) {
                            throw null;
                        }
                    }

                    @Override
                    public final void onNothingSelected(AdapterView<?> adapterView) {
                        int i = flowCounter + 109;
                        flowState = i % 128;
                        if (i % 2 != 0) {
                            throw null;
                        }
                    }
                });
            }
            if (this.supportLogSizeEdit != null) {
                // Shows the current byte limit from HyprSupportLog; Save writes back whatever
                // getSupportLogSize parses.
                this.supportLogSizeEdit.setText(String.valueOf(HyprSupportLog.getMaxLogBytes(baseActivity)));
            }
            if (this.supportLogFilterEdit != null) {
                // Shows the current filter level; Save writes back whatever getSupportLogFilter
                // parses.
                this.supportLogFilterEdit.setText(Long.toString(HyprSupportLog.getFilterLevel(baseActivity)));
            }
            View prefsButton = this.prefsToAdbButton;
            if (prefsButton != null) {
                prefsButton.setOnClickListener(new View.OnClickListener() {

                    private static int flowCounter = 1;
                    private static int flowState;

                    @Override
                    public final void onClick(View clicked) {
                        int i = flowCounter + 105;
                        flowState = i % 128;
                        if (i % 2 != 0) {
                            Log.e("HYPR_PREFS_MAPPING", "HYPR_PREFS_MAPPINGvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv");
                            HyprPrefs.getSharedPreferences(baseActivity).getAll().entrySet().iterator();
                            throw null;
                        }
                        Log.e("HYPR_PREFS_MAPPING", "HYPR_PREFS_MAPPINGvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv");
                        // Logs each stored preference except keys containing "HyprFeatureData".
                        // Each key and value is left-aligned in a 100-character column, and the
                        // whole dump sits between the marker lines.
                        for (Map.Entry<String, ?> entry : HyprPrefs.getSharedPreferences(baseActivity).getAll().entrySet()) {
                            if (!entry.getKey().contains("HyprFeatureData")) {
                                Log.e("HYPR_PREFS_MAPPING", String.format("%-100s %-100s", entry.getKey(), entry.getValue().toString()));
                                flowState = (flowCounter + 73) % 128;
                            }
                        }
                        Log.e("HYPR_PREFS_MAPPING", "HYPR_PREFS_MAPPING^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^");
                        new BaseData().toLogSharedPrefs(baseActivity);
                    }
                });
            }
            View supportLogButton = this.supportLogToAdbButton;
            if (supportLogButton != null) {
                supportLogButton.setOnClickListener(new View.OnClickListener() {

                    private static int flowState;
                    private static int flowCounter = 1;

                    @Override
                    public final void onClick(View clicked) {
                        int i = flowState + 5;
                        flowCounter = i % 128;
                        if (i % 2 == 0) {
                            HyprSupportLog.printLogsToAdb(baseActivity);
                            ((Object) null).hashCode();
                            throw null;
                        }
                        HyprSupportLog.printLogsToAdb(baseActivity);
                    }
                });
            }
            View invalidTokenButton = this.setInvalidApiTokenButton;
            if (invalidTokenButton != null) {
                invalidTokenButton.setOnClickListener(new View.OnClickListener() {

                    private static int flowState;
                    private static int flowCounter = 1;

                    @Override
                    public final void onClick(View clicked) {
                        flowState = (flowCounter + 119) % 128;
                        // Writes the fixed value "xxx" as both token id and token on every app
                        // profile. A HyprException on one profile is logged, and the loop still
                        // tries the rest.
                        Iterator<HyprAppProfile> iterator = HyprSetup.getHyprDataModel(baseActivity).getAppProfiles().getAppProfiles().iterator();
                        flowCounter = (flowState + 33) % 128;
                        while (iterator.hasNext()) {
                            HyprAppProfile hyprAppProfile = iterator.next();
                            try {
                                hyprAppProfile.setTokenId(baseActivity, "xxx");
                                hyprAppProfile.setToken(baseActivity, "xxx");
                            } catch (HyprException e) {
                                Log.e(HyprDevOptionsFragment.this.logTag, "resumeViews mButtonSetInvalidApiToken exception", e);
                            }
                        }
                    }
                });
            }
            View save = this.saveButton;
            if (save != null) {
                save.setOnClickListener(new View.OnClickListener() {

                    private static int flowCounter = 1;
                    private static int flowState;

                    @Override
                    public final void onClick(View clicked) {
                        // Writes every option in turn. When test mode is off or a widget is
                        // missing, the getters fall back to true for the SSL, skip-UI and OOB
                        // switches, false for the new QR and empty-token switches, -1 for the
                        // numbers and "" for the URL.
                        flowState = (flowCounter + 49) % 128;
                        HyprTestDataModel.getInstance().setSslOn(baseActivity, HyprDevOptionsFragment.this.isSslPinChecked());
                        HyprTestDataModel.getInstance().setLicenseUrl(baseActivity, HyprDevOptionsFragment.this.getLicenseUrl());
                        // The skip-UI-prompts switch feeds two settings: saving key ids and
                        // skipping the UI iteration test.
                        HyprTestDataModel.getInstance().setIsSaveKeyIds(baseActivity, HyprDevOptionsFragment.this.isSkipUiPromptsChecked());
                        HyprTestDataModel.getInstance().setIsSkipUiIterationTest(baseActivity, HyprDevOptionsFragment.this.isSkipUiPromptsChecked());
                        HyprTestDataModel.getInstance().setIsSkipUiPushScreen(baseActivity, HyprDevOptionsFragment.this.isSkipUiPushChecked());
                        HyprTestDataModel.getInstance().setUseOobPin(baseActivity, HyprDevOptionsFragment.this.isOobPinChecked());
                        HyprTestDataModel.getInstance().setErrorCodeOperation(baseActivity, HyprDevOptionsFragment.this.errorCodeOperation);
                        HyprTestDataModel.getInstance().setServerErrorCode(baseActivity, HyprDevOptionsFragment.this.parseServerErrorCode());
                        // Despite its name, readHttpErrorCode reaches parseHttpErrorCode through
                        // dispatch cases 6 and 1.
                        HyprTestDataModel.getInstance().setHttpErrorCode(baseActivity, HyprDevOptionsFragment.this.readHttpErrorCode());
                        HyprTestDataModel.getInstance().setApiVersion(baseActivity, HyprDevOptionsFragment.this.getApiVersion());
                        HyprTestDataModel.getInstance().set3pppPasskeyWebRegErrorPath(baseActivity, HyprDevOptionsFragment.this.passkeyWebRegErrorPath);
                        HyprTestDataModel.getInstance().set3pppPasskeyWsRegErrorPath(baseActivity, HyprDevOptionsFragment.this.passkeyWsRegErrorPath);
                        HyprTestDataModel.getInstance().set3pppWsQrUnlockErrorPath(baseActivity, HyprDevOptionsFragment.this.wsQrUnlockErrorPath);
                        HyprSupportLog.setMaxLogBytes(baseActivity, HyprDevOptionsFragment.this.readSupportLogSize());
                        HyprSupportLog.setFilterLevel(baseActivity, HyprDevOptionsFragment.this.getSupportLogFilter());
                        HyprFeatureFlagDataModel.getInstance().setUseNewQrScanner(baseActivity, HyprDevOptionsFragment.this.isNewQrChecked());
                        HyprTestDataModel.getInstance().setUseEmptyFirebaseToken(baseActivity, HyprDevOptionsFragment.this.isEmptyFirebaseTokenChecked());
                        // Leaves the screen once everything is written, then sets the activity's
                        // back-pressed flag to false.
                        baseActivity.onBackPressed();
                        baseActivity.setIsBackPressed(false);
                        flowCounter = (flowState + 105) % 128;
                    }
                });
            }
            View cancel = this.cancelButton;
            if (cancel != null) {
                cancel.setOnClickListener(new View.OnClickListener() {

                    private static int flowState;
                    private static int flowCounter = 1;

                    // Leaves the screen without writing anything, so all widget edits since the
                    // last resume are discarded.
                    @Override
                    public final void onClick(View clicked) {
                        int i = flowCounter + 69;
                        flowState = i % 128;
                        if (i % 2 != 0) {
                            baseActivity.onBackPressed();
                            baseActivity.setIsBackPressed(true);
                        } else {
                            baseActivity.onBackPressed();
                            baseActivity.setIsBackPressed(false);
                        }
                    }
                });
            }
            View resetApp = this.resetAppButton;
            if (resetApp != null) {
                resetApp.setOnClickListener(new View.OnClickListener() {

                    private static int flowState;
                    private static int flowCounter = 1;

                    @Override
                    public final void onClick(View clicked) {
                        // Starts HyprActionActivity with a ResetApp action and request code 11110,
                        // then leaves this screen at once without waiting for that activity's
                        // result.
                        Intent intent = new Intent(baseActivity, (Class<?>) HyprActionActivity.class);
                        intent.putExtra("INTENT_KEY_ACTION_DATA", new HyprApiActionData(HyprApiAction.ResetApp));
                        baseActivity.startActivityForResult(intent, 11110);
                        baseActivity.onBackPressed();
                        baseActivity.setIsBackPressed(false);
                        int i = flowState + 83;
                        flowCounter = i % 128;
                        if (i % 2 == 0) {
                            throw null;
                        }
                    }
                });
            }
        }
    }

    /**
     * Dispatch case 4 looks up every widget. findViewById returns null for an id missing from the
     * layout, which the later null checks tolerate. A widget of the wrong type at an id would
     * throw ClassCastException here.
     */
    private static Object bindViewsStatic(Object[] args) {
        HyprDevOptionsFragment hyprDevOptionsFragment = (HyprDevOptionsFragment) args[0];
        View view = (View) args[1];
        flowState = (flowCounter + 25) % 128;
        hyprDevOptionsFragment.prefsToAdbButton = view.findViewById(R.id.button_prefs_db_to_adb);
        hyprDevOptionsFragment.supportLogToAdbButton = view.findViewById(R.id.button_support_log_to_adb);
        hyprDevOptionsFragment.setInvalidApiTokenButton = view.findViewById(R.id.button_set_invalid_api_token);
        hyprDevOptionsFragment.saveButton = view.findViewById(R.id.button_save);
        hyprDevOptionsFragment.cancelButton = view.findViewById(R.id.button_cancel);
        hyprDevOptionsFragment.resetAppButton = view.findViewById(R.id.button_reset);
        hyprDevOptionsFragment.sslPinSwitch = (Switch) view.findViewById(R.id.switch_dev_options_ssl_pin);
        hyprDevOptionsFragment.licenseUrlEdit = (EditText) view.findViewById(R.id.edittext_dev_options_license_url);
        hyprDevOptionsFragment.skipUiPromptsSwitch = (Switch) view.findViewById(R.id.switch_dev_options_skip_ui_prompts_and_auth);
        hyprDevOptionsFragment.skipUiPushSwitch = (Switch) view.findViewById(R.id.switch_dev_options_skip_ui_push);
        hyprDevOptionsFragment.oobPinSwitch = (Switch) view.findViewById(R.id.switch_dev_options_oob_qr_or_pin);
        hyprDevOptionsFragment.resetPushTokenButton = view.findViewById(R.id.button_reset_push_token);
        hyprDevOptionsFragment.newQrSwitch = (Switch) view.findViewById(R.id.switch_dev_options_feature_new_qr);
        hyprDevOptionsFragment.emptyFirebaseTokenSwitch = (Switch) view.findViewById(R.id.switch_dev_options_error_test_use_empty_firebase_token);
        hyprDevOptionsFragment.errorCodeOperationSpinner = (Spinner) view.findViewById(R.id.edittext_dev_options_error_code_operation);
        hyprDevOptionsFragment.serverErrorCodeEdit = (EditText) view.findViewById(R.id.edittext_dev_options_server_error_code);
        hyprDevOptionsFragment.httpErrorCodeEdit = (EditText) view.findViewById(R.id.edittext_dev_options_http_error_code);
        hyprDevOptionsFragment.apiVersionSpinner = (Spinner) view.findViewById(R.id.spinner_dev_options_api_version);
        hyprDevOptionsFragment.passkeyWebRegErrorSpinner = (Spinner) view.findViewById(R.id.spinner_dev_options_3ppp_passkey_web_reg_error_path);
        hyprDevOptionsFragment.passkeyWsRegErrorSpinner = (Spinner) view.findViewById(R.id.spinner_dev_options_3ppp_passkey_ws_reg_error_path);
        hyprDevOptionsFragment.wsQrUnlockErrorSpinner = (Spinner) view.findViewById(R.id.spinner_dev_options_3ppp_ws_qr_unlock_error_path);
        hyprDevOptionsFragment.supportLogSizeEdit = (EditText) view.findViewById(R.id.edittext_dev_options_support_log_size);
        hyprDevOptionsFragment.supportLogFilterEdit = (EditText) view.findViewById(R.id.edittext_dev_options_support_log_filter);
        int i = flowState + 107;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    /**
     * Dispatch case 2 returns the switch state in test mode, and true when test mode is off or the
     * switch is missing.
     */
    private static Object readSslPinChecked(Object[] args) {
        boolean isChecked;
        HyprDevOptionsFragment hyprDevOptionsFragment = (HyprDevOptionsFragment) args[0];
        if (HyprTestDataModel.getInstance().isTestModeOn()) {
            Switch sslPin = hyprDevOptionsFragment.sslPinSwitch;
            if (sslPin != null) {
                int i = flowState + 125;
                flowCounter = i % 128;
                if (i % 2 == 0) {
                    sslPin.isChecked();
                    ((Object) null).hashCode();
                    throw null;
                }
                isChecked = sslPin.isChecked();
                int j = flowState + 85;
                flowCounter = j % 128;
                if (j % 2 != 0) {
                    return isChecked;
                }
                int trap = 32 / 0;
            } else {
                isChecked = true;
            }
        } else {
            isChecked = true;
        }
        return isChecked;
    }

    private boolean isSslPinChecked() {
        // Here -355518096 + 355518098 = 2, which selects readSslPinChecked; the Boolean in the
        // Object result is unboxed.
        return (Boolean) dispatch(new Object[]{this}, -355518096, 355518098, System.identityHashCode(this));
    }

    /**
     * Default dispatch case. It returns the trimmed URL text, for example "  abc  " becomes "abc".
     * It returns "" when test mode is off, the field is missing, or the text is blank.
     */
    private static Object getLicenseUrlText(Object[] args) {
        HyprDevOptionsFragment hyprDevOptionsFragment = (HyprDevOptionsFragment) args[0];
        if (HyprTestDataModel.getInstance().isTestModeOn()) {
            EditText licenseUrl = hyprDevOptionsFragment.licenseUrlEdit;
            if (licenseUrl != null) {
                String trim = licenseUrl.getText().toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    int i = flowState + 33;
                    flowCounter = i % 128;
                    if (i % 2 == 0) {
                        int trap = 70 / 0;
                    }
                    return trim;
                }
            }
        }
        int i = flowState + 81;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return "";
    }

    private String getLicenseUrl() {
        // The constants cancel to 0, which no case matches, so dispatch falls through to
        // getLicenseUrlText.
        return (String) dispatch(new Object[]{this}, -71565871, 71565871, System.identityHashCode(this));
    }

    /**
     * Returns the switch state in test mode, and true when test mode is off or the switch is
     * missing.
     */
    private boolean isSkipUiPromptsChecked() {
        if (HyprTestDataModel.getInstance().isTestModeOn()) {
            flowState = (flowCounter + 115) % 128;
            Switch skipUiPrompts = this.skipUiPromptsSwitch;
            if (skipUiPrompts != null) {
                flowState = (flowCounter + 83) % 128;
                return skipUiPrompts.isChecked();
            }
        }
        return true;
    }

    /**
     * Returns the push-screen switch state in test mode, with a fallback of true like the other
     * skip switch.
     */
    private boolean isSkipUiPushChecked() {
        int i = flowCounter + 15;
        flowState = i % 128;
        if (i % 2 != 0) {
            HyprTestDataModel.getInstance().isTestModeOn();
            ((Object) null).hashCode();
            throw null;
        }
        if (HyprTestDataModel.getInstance().isTestModeOn()) {
            Switch skipUiPush = this.skipUiPushSwitch;
            if (skipUiPush != null) {
                flowState = (flowCounter + 89) % 128;
                return skipUiPush.isChecked();
            }
        }
        flowState = (flowCounter + 107) % 128;
        return true;
    }

    /**
     * Returns the OOB PIN switch state in test mode, with a fallback of true.
     */
    private boolean isOobPinChecked() {
        int i = flowCounter + 23;
        flowState = i % 128;
        if (i % 2 != 0) {
            HyprTestDataModel.getInstance().isTestModeOn();
            throw null;
        }
        if (HyprTestDataModel.getInstance().isTestModeOn()) {
            Switch oobPin = this.oobPinSwitch;
            if (oobPin != null) {
                int j = flowCounter + 7;
                flowState = j % 128;
                boolean isChecked;
                if (j % 2 != 0) {
                    isChecked = oobPin.isChecked();
                    int trap = 82 / 0;
                } else {
                    isChecked = oobPin.isChecked();
                }
                flowCounter = (flowState + 7) % 128;
                return isChecked;
            }
        }
        return true;
    }

    /**
     * Tests the mode through HyprFeatureFlagDataModel rather than HyprTestDataModel, and falls
     * back to false, so Save then turns the new QR flag off.
     */
    private boolean isNewQrChecked() {
        int i = flowCounter + 43;
        flowState = i % 128;
        if (i % 2 != 0) {
            HyprFeatureFlagDataModel.getInstance().isTestModeOn();
            throw null;
        }
        if (HyprFeatureFlagDataModel.getInstance().isTestModeOn()) {
            Switch newQr = this.newQrSwitch;
            if (newQr != null) {
                flowCounter = (flowState + 67) % 128;
                return newQr.isChecked();
            }
        }
        return false;
    }

    /**
     * Falls back to false when test mode is off or the switch is missing, so Save then stores that
     * an empty token is not used.
     */
    private boolean isEmptyFirebaseTokenChecked() {
        int i = flowCounter + 45;
        flowState = i % 128;
        if (i % 2 != 0) {
            boolean isTestModeOn = HyprTestDataModel.getInstance().isTestModeOn();
            int trap = 57 / 0;
            if (!isTestModeOn) {
                return false;
            }
        } else if (!HyprTestDataModel.getInstance().isTestModeOn()) {
            return false;
        }
        flowCounter = (flowState + 3) % 128;
        Switch emptyFirebaseToken = this.emptyFirebaseTokenSwitch;
        if (emptyFirebaseToken != null) {
            flowCounter = (flowState + 39) % 128;
            return emptyFirebaseToken.isChecked();
        }
        return false;
    }

    private int getServerErrorCode() {
        // The constants sum to 1, so the value comes from parseHttpErrorCode and the HTTP error
        // field.
        return ((Integer) dispatch(new Object[]{this}, -1694664765, 1694664766, System.identityHashCode(this))).intValue();
    }

    /**
     * Returns -1 when test mode is off, the field is missing or blank, or the text is not an int.
     * For example, " 503 " gives 503, while "5x" or "2147483648" throws NumberFormatException, is
     * logged, and gives -1. Save stores that -1 like any other value.
     */
    private int parseServerErrorCode() {
        try {
            if (!HyprTestDataModel.getInstance().isTestModeOn()) {
                return -1;
            }
            int i = (flowState + 99) % 128;
            flowCounter = i;
            EditText editText = this.serverErrorCodeEdit;
            if (editText == null) {
                return -1;
            }
            i += 71;
            flowState = i % 128;
            String trim;
            if (i % 2 == 0) {
                trim = editText.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    return -1;
                }
            } else {
                trim = editText.getText().toString().trim();
                boolean isEmpty = TextUtils.isEmpty(trim);
                int trap = 99 / 0;
                if (isEmpty) {
                    return -1;
                }
            }
            flowCounter = (flowState + 57) % 128;
            return Integer.parseInt(trim);
        } catch (Exception e) {
            Log.e(this.logTag, "getServerErrorCode Exception", e);
            return -1;
        }
    }

    /**
     * Dispatch case 1 reads httpErrorCodeEdit with the same rules as parseServerErrorCode, so
     * blank, missing or unparseable text gives -1. The int is boxed into the Object result.
     */
    private static Object parseHttpErrorCode(Object[] args) {
        HyprDevOptionsFragment hyprDevOptionsFragment = (HyprDevOptionsFragment) args[0];
        try {
            EditText editText;
            if (HyprTestDataModel.getInstance().isTestModeOn() && (editText = hyprDevOptionsFragment.httpErrorCodeEdit) != null) {
                int i = flowState + 59;
                flowCounter = i % 128;
                String trim;
                if (i % 2 != 0) {
                    trim = editText.getText().toString().trim();
                    if (!TextUtils.isEmpty(trim)) {
                        return Integer.parseInt(trim);
                    }
                } else {
                    trim = editText.getText().toString().trim();
                    boolean isEmpty = TextUtils.isEmpty(trim);
                    int trap = 92 / 0;
                    if (!isEmpty) {
                        return Integer.parseInt(trim);
                    }
                }
            }
            flowState = (flowCounter + 17) % 128;
        } catch (Exception e) {
            Log.e(hyprDevOptionsFragment.logTag, "getServerErrorCode Exception", e);
        }
        int i = flowState + 79;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return -1;
    }

    /**
     * Dispatch case 3 returns the held spinner position unchanged, 0 to 3, without reading the
     * spinner itself.
     */
    private static Object readApiVersion(Object[] args) {
        HyprDevOptionsFragment hyprDevOptionsFragment = (HyprDevOptionsFragment) args[0];
        int i = flowState + 119;
        flowCounter = i % 128;
        int version = hyprDevOptionsFragment.apiVersion;
        if (i % 2 == 0) {
            int trap = 51 / 0;
        }
        return version;
    }

    /**
     * Dispatch case 6 dispatches again with the same fragment and constants that sum to 1, so its
     * value is whatever parseHttpErrorCode returns.
     */
    private static Object getServerErrorCodeFromOs(Object[] args) {
        Object[] innerArgs = new Object[1];
        HyprDevOptionsFragment hyprDevOptionsFragment = (HyprDevOptionsFragment) (innerArgs[0] = (HyprDevOptionsFragment) args[0]);
        flowCounter = (flowState + 7) % 128;
        // The salt here is the fragment's identity hash, which has no effect on the chosen case.
        int intValue = ((Integer) dispatch(innerArgs, -1694664765, 1694664766, System.identityHashCode(hyprDevOptionsFragment))).intValue();
        int i = flowState + 105;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            int trap = 25 / 0;
            return intValue;
        }
        return intValue;
    }

    private long readSupportLogSize() {
        // The constants sum to 5, which runs getSupportLogSize through case 5. The clock-based
        // salt does not change the case.
        return ((Long) dispatch(new Object[]{this}, -1224022377, 1224022382, (int) System.currentTimeMillis())).longValue();
    }

    private int readHttpErrorCode() {
        // The constants sum to 6, which goes through getServerErrorCodeFromOs and then case 1 to
        // the HTTP field.
        return ((Integer) dispatch(new Object[]{this}, -1284887162, 1284887168, (int) System.currentTimeMillis())).intValue();
    }

    private int getApiVersion() {
        // Here 601082188 - 601082185 = 3, which selects readApiVersion and returns the held
        // spinner position.
        return ((Integer) dispatch(new Object[]{this}, 601082188, -601082185, (int) System.currentTimeMillis())).intValue();
    }

    /**
     * Parses the size field as a long, for example " 65536 " gives 65536. Test mode off, a missing
     * field, blank text, or unparseable text all give -1, which Save passes to
     * HyprSupportLog.setMaxLogBytes.
     */
    private long getSupportLogSize() {
        try {
            if (HyprTestDataModel.getInstance().isTestModeOn()) {
                int i = flowState;
                flowCounter = (i + 65) % 128;
                EditText editText = this.supportLogSizeEdit;
                if (editText != null) {
                    i += 17;
                    flowCounter = i % 128;
                    String trim;
                    if (i % 2 != 0) {
                        trim = editText.getText().toString().trim();
                        if (!TextUtils.isEmpty(trim)) {
                            return Long.parseLong(trim);
                        }
                    } else {
                        trim = editText.getText().toString().trim();
                        boolean isEmpty = TextUtils.isEmpty(trim);
                        int trap = 58 / 0;
                        if (!isEmpty) {
                            return Long.parseLong(trim);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(this.logTag, "getSupportLogSize Exception", e);
            return -1L;
        }
        flowCounter = (flowState + 47) % 128;
        return -1L;
    }

    /**
     * Parses the filter field as a long with the same rules. Test mode off, a missing field, blank
     * text, or a parse failure give -1 for HyprSupportLog.setFilterLevel.
     */
    private long getSupportLogFilter() {
        flowCounter = (flowState + 63) % 128;
        try {
            if (!HyprTestDataModel.getInstance().isTestModeOn()) {
                return -1L;
            }
            flowCounter = (flowState + 27) % 128;
            EditText editText = this.supportLogFilterEdit;
            if (editText == null) {
                return -1L;
            }
            String trim = editText.getText().toString().trim();
            if (TextUtils.isEmpty(trim)) {
                return -1L;
            }
            int i = flowState + 77;
            flowCounter = i % 128;
            if (i % 2 != 0) {
                return Long.parseLong(trim);
            }
            Long.parseLong(trim);
            ((Object) null).hashCode();
            throw null;
        } catch (Exception e) {
            Log.e(this.logTag, "getSupportLogSize Exception", e);
            return -1L;
        }
    }
}
