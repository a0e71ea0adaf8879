/*
 * Presents a single-field PIN verification screen built for screen readers, with one EditText
 * capped at the PIN length, a title and a cancel control, all driven by a
 * HyprPinSingleVerifyPresenter. onViewCreated restores saved state, then binds the views and
 * creates the presenter. onResume attaches the text watcher and cancel listener, records a perf
 * timestamp and schedules a delayed accessibility focus on the title. When the typed text reaches
 * the PIN length, it goes to the presenter along with a callback that empties the field. The
 * keyboard and per-digit hooks required by the base class return empty or null values, because
 * entry goes through one field.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pinsingle;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mirinix.hyprandroidcommon.authenticator.BaseTlv;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pinsingle.HyprSinglePinFragment;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprTransactionData;
import com.mirinix.hyprandroidcommon.utils.AccessibilityUtils;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;
import com.mirinix.hyprandroidpinframework.App;
import com.mirinix.hyprandroidpinframework.R;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface;

import java.util.ArrayList;

public class HyprPinSingleVerifyScreenReaderEnabledFragment extends HyprSinglePinFragment {
    /**
     * The tag is built from the runtime class name, so a subclass logs under its own name.
     */
    private final String logTag = "HYPR_PI_" + this.getClass().getSimpleName();
    private TextView titleView;
    private EditText pinEditText;
    private View cancelButton;
    private TextWatcher pinTextWatcher;

    /**
     * Stores the fragment data as a Serializable under the "FragmentDataState" key of the
     * arguments bundle; the framework restores arguments when it re-creates the fragment.
     */
    public static HyprPinSingleVerifyScreenReaderEnabledFragment newInstance(BaseFragmentData fragmentData) {
        Bundle args = new Bundle();
        args.putSerializable("FragmentDataState", fragmentData);
        HyprPinSingleVerifyScreenReaderEnabledFragment rv = new HyprPinSingleVerifyScreenReaderEnabledFragment();
        rv.setArguments(args);
        return rv;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // State is restored before bindViews runs, and bindViews must run before onResume calls
        // setupViews, which skips any view still null.
        super.onViewCreated(view, savedInstanceState);
        restoreBundle(savedInstanceState);
        bindViews(view);
    }

    @Override
    public String getTagName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.hypr_fragment_pin_single_verify_screen_reader_enabled;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume; setupViews removes the previous watcher before adding a new one,
        // so repeated resumes do not stack listeners that would submit the PIN more than once.
        setupViews();

        // The perf timestamp is recorded only when the activity exposes the PIN interface and that
        // interface returns a base activity.
        HyprPinActivityInterface hyprActivity = (HyprPinActivityInterface) getBaseActivity();
        if (hyprActivity != null) {
            HyprBaseActivity baseActivity = hyprActivity.getBaseActivity();
            if (baseActivity != null) {
                HyprPerf.getInstance().addTimestamp(baseActivity,
                        HyprTimestampType.SHOW_UI_PIN_AUTH, null,
                        logTag, "Show UI PIN with Screen Reader Enabled", "");
            }
        }
        postFocusTitle();
    }

    /**
     * Parses the current TLV's transaction content text as JSON into HyprTransactionData; returns
     * null when there is no activity, no TLV, or empty text, and also for malformed JSON, whose
     * syntax error is logged rather than rethrown.
     */
    protected HyprTransactionData getTransactionData() {
        HyprTransactionData transactionData = null;
        HyprPinActivityInterface hyprActivity = (HyprPinActivityInterface) getBaseActivity();
        if (hyprActivity != null) {
            BaseTlv baseTlv = hyprActivity.getDataModel().getHyprAuthUserData().getBaseTlv();
            FragmentActivity activity = getActivity();
            if (baseTlv != null && activity != null) {
                String transContentText = baseTlv.getTransContentText(activity);
                App.isShowDebug(activity, 18L);

                if (!TextUtils.isEmpty(transContentText)) {
                    try {
                        transactionData = new Gson().fromJson(transContentText, HyprTransactionData.class);
                    } catch (JsonSyntaxException e) {
                        if (App.isShowRelease(activity, 65553L)) Log.e(logTag, "getTransactionData() exception: " + e);
                    }
                }
            }
        }
        return transactionData;
    }

    @Override
    public ArrayList<Integer> getOneResIdEditTexts() {
        // The list is empty because there are no per-digit edit texts; the whole PIN goes into one
        // field.
        return new ArrayList<>();
    }


    @Override
    public void setupListenersOnEditText(View editText, int editTextSequence) {
        // This method is required by HyprSinglePinFragment but not used in this implementation
    }

    @Override
    public View getMovableParentView() {
        return null;
    }

    @Override
    public View getBottomAnchorView() {
        return null;
    }

    @Override
    public int getKeyboardXmlResId() {
        return R.xml.hypr_common_keyboard_view;
    }

    @Override
    public int getKeyboardViewXmlId() {
        return R.id.hypr_keyboard_view;
    }

    @Override
    public int getPinSize() {
        // Takes the length from the data model's PIN data, falling back to 6 digits when no
        // activity is available.
        HyprPinActivityInterface hyprActivity = (HyprPinActivityInterface) getBaseActivity();
        if (hyprActivity != null) {
            return hyprActivity.getDataModel().getPinData().getPinSize(getBaseActivity());
        }
        return 6;
    }

    private void bindViews(View view) {
        // Creating the presenter here means mPresenter is set once the view exists; the null
        // checks in the cancel and submit paths cover calls made before this point.
        mPresenter = new HyprPinSingleVerifyPresenter(this);
        titleView = view.findViewById(R.id.text_overlay_pin_title);
        pinEditText = view.findViewById(R.id.hypr_pin_text_pin_one);
        cancelButton = view.findViewById(R.id.button_cancel);
        if (pinEditText != null) {
            pinEditText.setContentDescription(getString(R.string.hypr_content_description_enter_pin));
            // The filter uses the PIN size at bind time; with a size of 6, a seventh character is
            // rejected, so the text never grows past the length the watcher waits for.
            pinEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getPinSize())});
        }
    }

    private void setupViews() {
        if (titleView != null) {
            titleView.setText(R.string.hypr_pin_authentication_title);
        }
        if (pinEditText != null) {
            if (pinTextWatcher != null) {
                pinEditText.removeTextChangedListener(pinTextWatcher);
            }
            pinTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                // The equality check fires once, when the capped text reaches exactly the PIN
                // size; when the callback clears the field, this runs again with length 0 and does
                // not submit.
                @Override
                public void afterTextChanged(Editable s) {
                    // Submit once the full PIN has been typed
                    if (s.length() == getPinSize()) {
                        onPinEntryComplete();
                    }
                }
            };
            pinEditText.addTextChangedListener(pinTextWatcher);
        }

        if (cancelButton != null) {
            // Cancel is forwarded to the presenter's onCancel; the cast relies on mPresenter being
            // the HyprPinSingleVerifyPresenter created in bindViews.
            cancelButton.setOnClickListener(view -> {
                if (mPresenter != null) {
                    ((HyprPinSingleVerifyPresenter) mPresenter).onCancel();
                }
            });
        }
    }

    @Override
    public void onPinEntryComplete() {
        // The presenter gets the entered text plus clearPinField as a callback, so the presenter
        // decides when the field is emptied.
        Runnable callback = this::clearPinField;
        if (mPresenter != null && pinEditText != null) {
            mPresenter.onPinEntryComplete(pinEditText.getText().toString(), callback);
        }
    }

    private void updateAccessibility() {
        if (pinEditText != null) {
            // Puts the title ahead of the PIN field in screen-reader traversal order, then sends a
            // focus event so the reader moves to the title.
            titleView.setAccessibilityTraversalBefore(pinEditText.getId());
        }
        titleView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    private void clearPinField() {
        if (pinEditText != null) {
            pinEditText.setText("");
        }
    }

    /**
     * Focus is requested after AccessibilityUtils.getFocusDelay() through postDelayed rather than
     * at once, so the resumed view hierarchy settles first; returns early when there is no title
     * view.
     */
    private void postFocusTitle() {
        if (titleView == null) {
            return;
        }
        titleView.postDelayed(this::updateAccessibility,
                AccessibilityUtils.getFocusDelay());
    }
}
