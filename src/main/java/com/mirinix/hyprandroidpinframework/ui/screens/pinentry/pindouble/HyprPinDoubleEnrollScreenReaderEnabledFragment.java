package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pindouble;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;
import com.mirinix.hyprandroidcommon.utils.AccessibilityUtils;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;
import com.mirinix.hyprandroidpinframework.R;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface;

import java.util.ArrayList;

/**
 * Double PIN enrollment fragment used when a screen reader is enabled.
 */
public class HyprPinDoubleEnrollScreenReaderEnabledFragment extends HyprDoublePinFragment {

    private HyprPersonaExtraData personaData;
    /**
     * Built from the runtime class, so subclasses log under their own name.
     */
    private final String logTag = "HYPR_PI_" + getClass().getSimpleName();
    private View pinBackground;
    private ImageView backgroundImage;

    private TextView titleView;
    private EditText pinOneEdit, pinTwoEdit;
    private TextWatcher pinOneWatcher, pinTwoWatcher;
    private View cancelButton;

    /**
     * newInstance
     * <p>
     * Creates a new instance of this fragment with the persona data stored in its arguments.
     *
     * @param personaData  persona data for the current transaction
     * @return the new fragment
     */
    public static HyprPinDoubleEnrollScreenReaderEnabledFragment newInstance(HyprPersonaExtraData personaData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("FragmentDataState", personaData);
        HyprPinDoubleEnrollScreenReaderEnabledFragment fragment = new HyprPinDoubleEnrollScreenReaderEnabledFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * onSaveInstanceState
     * <p>
     * Saves instance state.
     * Stores the persona data first, then runs super.
     *
     * @param outState  output bundle to save state to
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written under the same "FragmentDataState" key as newInstance and saveArgs, so
        // parseArguments finds it either way. Skipped when null, which leaves any value already in
        // the bundle.
        if (personaData != null) {
            outState.putSerializable("FragmentDataState", personaData);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * saveArgs
     * <p>
     * This method allows the base state fragments to save arguments into a serializable FragmentDataState
     */
    @Override
    public void saveArgs() {
        Bundle bundle = getArguments();
        if (bundle != null && personaData != null) {
            bundle.putSerializable("FragmentDataState", personaData);
        }
        super.saveArgs();
    }

    /**
     * parseArguments
     * <p>
     * Calls the super to set up base state fragment args, then extracts the persona data.
     */
    @Override
    public void parseArguments(Bundle bundle) {
        super.parseArguments(bundle);

        // The type check ignores a missing value or one of another type under the key. In that
        // case personaData keeps its current value.
        if (bundle != null &&
                bundle.containsKey("FragmentDataState") &&
                bundle.get("FragmentDataState") instanceof HyprPersonaExtraData) {
            personaData = (HyprPersonaExtraData) bundle.get("FragmentDataState");
        }

    }

    /**
     * onViewCreated
     * <p>
     * Restores the bundle data, and then binds subviews.  Binding also initializes the presenter used for processing.
     *
     * @param view               parent view
     * @param savedInstanceState bundle data
     */
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Persona data is restored before bindViews creates the presenter. onResume later relies
        // on the views and on mPresenter being set here.
        restoreBundle(savedInstanceState);
        bindViews(view);
    }

    /**
     * This fragment uses two whole-PIN EditTexts bound in bindViews, so the base class gets no
     * per-digit resource ids and the listener hooks below stay empty.
     */
    @Override
    protected ArrayList<Integer> getOneResIdEditTexts() {
        return new ArrayList<>();
    }

    @Override
    protected ArrayList<Integer> getTwoResIdEditTexts() {
        return new ArrayList<>();
    }

    @Override
    protected void setupListenersOnEditTextOne(View view, int resId) {

    }

    @Override
    protected void setupListenersOnEditTextTwo(View view, int resId) {

    }

    @Override
    public View getMovableParentView() {
        return null;
    }

    @Override
    public View getBottomAnchorView() {
        return null;
    }

    /**
     * getTagName
     * <p>
     * Returns tag name for this fragment.
     *
     * @return  this class' tag name
     */
    @Override
    public String getTagName() {
        return getClass().getSimpleName();
    }

    /**
     * getKeyboardXmlResId
     * <p>
     * Returns the Xml resource id for the keyboard
     */
    @Override
    public int getKeyboardXmlResId() {
        return R.xml.hypr_common_keyboard_view;
    }

    /**
     * getKeyboardViewXmlId
     * <p>
     * Returns keyboard view resource identifier
     */
    @Override
    public int getKeyboardViewXmlId() {
        return R.id.hypr_keyboard_view;
    }

    /**
     * getFragmentLayout
     * <p>
     * Returns the layout for this fragment
     *
     * @return  int layout id
     */
    @Override
    public int getFragmentLayout() {
        return R.layout.hypr_fragment_pin_double_enroll_screen_reader_enabled;
    }

    /**
     * onResume
     * <p>
     * On resume.  Sets up the pin views and records the timestamp for showing the UI.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupPinViews();

        // A timestamp is recorded only when both the pin activity and its base activity exist.
        HyprPinActivityInterface pinActivity = (HyprPinActivityInterface) getBaseActivity();
        if (pinActivity != null) {
            HyprBaseActivity activity = pinActivity.getBaseActivity();
            if (activity != null) {
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.SHOW_UI_PIN_REG, null, logTag, "Show UI PIN with Screen Reader Enabled", "");
            }
        }
    }

    /**
     * getPinSize
     * <p>
     * Returns pin size, and defaults to 6
     */
    @Override
    public int getPinSize() {
        // The host activity must implement HyprPinActivityInterface, or this cast throws. With no
        // activity, the size falls back to 6.
        HyprPinActivityInterface pinActivity = (HyprPinActivityInterface) getBaseActivity();
        if (pinActivity != null) {
            return pinActivity.getDataModel().getPinData().getPinSize(getBaseActivity());
        }
        return 6;
    }

    /**
     * bindViews
     * <p>
     * Binds views for the UI.
     *
     * @param view  parent view we will be interacting with
     */
    private void bindViews(View view) {
        mPresenter = new HyprPinDoubleEnrollPresenter(this);
        pinBackground = view.findViewById(R.id.hypr_pin_background);
        backgroundImage = view.findViewById(R.id.image_fragment_background);

        titleView = (TextView) view.findViewById(R.id.text_overlay_pin_title);
        cancelButton = view.findViewById(R.id.button_cancel);

        pinOneEdit = view.findViewById(R.id.hypr_pin_text_pin_one);
        pinTwoEdit = view.findViewById(R.id.hypr_pin_text_pin_two);

        int pinSize = getPinSize();

        if (pinOneEdit != null) {
            // The formatted description announces the required length, and the filter stops input
            // past pinSize characters.
            String pinDescription = String.format(getString(R.string.hypr_content_description_create_pin), pinSize);
            pinOneEdit.setContentDescription(pinDescription);
            pinOneEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(pinSize)});
        }

        if (pinTwoEdit != null) {
            String pinDescription = String.format(getString(R.string.hypr_content_description_confirm_pin), pinSize);
            pinTwoEdit.setContentDescription(pinDescription);
            pinTwoEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(pinSize)});
        }
    }

    /**
     * Returns null until bindViews has run, or if the layout has no such view.
     */
    public static EditText pinOneOf(final HyprPinDoubleEnrollScreenReaderEnabledFragment fragment) { return fragment.pinOneEdit; }

    public static EditText pinTwoOf(final HyprPinDoubleEnrollScreenReaderEnabledFragment fragment) { return fragment.pinTwoEdit; }

    private void setupPinViews() {
        applyBackground();

        if (titleView != null) {
            titleView.setText(R.string.hypr_pin_registration_title);
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(v -> {
                HyprPinActivityInterface pinActivity = (HyprPinActivityInterface) getBaseActivity();
                // Cancel does nothing while there is no host activity or presenter.
                if (pinActivity != null && mPresenter != null) {
                    ((HyprPinDoubleEnrollPresenter) mPresenter).onCancel(pinActivity);
                }
            });
        }

        // setup pin 1 listener
        if (pinOneEdit != null) {
            pinOneEdit.removeTextChangedListener(pinOneWatcher);
            pinOneEdit.addTextChangedListener(pinOneWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // onTextChanged called right after this
                }

                // Uses the same end-of-input test as the confirm field: once this field holds
                // getPinSize() characters, focus moves to the confirm field. An empty sequence,
                // such as after clearing, never moves focus.
                @Override
                public void onTextChanged(CharSequence sequence, int textStart, int beforeLength, int textCount) {
                    // after enter pin, move to next text field
                    if (!TextUtils.isEmpty(sequence) && (textStart + textCount) == getPinSize() && pinTwoEdit != null) {
                        pinTwoEdit.requestFocus();
                    }
                    // Runs on every text change, so the title gets a focus event after each
                    // keystroke, delayed by AccessibilityUtils.getFocusDelay().
                    postAccessibilityFocus();
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }

        // setup pin 2 listener
        if (pinTwoEdit != null) {
            // Caps the confirm field at the size read on resume, so the last allowed character is
            // the one that reaches the full-length check below.
            pinTwoEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(getPinSize())});
            // lets us know we've hit the pin limit
            pinTwoEdit.removeTextChangedListener(pinTwoWatcher);
            pinTwoEdit.addTextChangedListener(pinTwoWatcher = new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence sequence, int textStart, int beforeLength, int
                        textCount) {
                    postAccessibilityFocus();

                    // Fires only when an insertion ends exactly at the PIN length. With a size of
                    // 6, typing the sixth digit gives start 5 plus count 1, and pasting six digits
                    // gives 0 plus 6. A deletion has count 0, so it never matches. The length
                    // filter keeps the sum from going past the size.
                    if (!TextUtils.isEmpty(sequence) && (textStart + textCount) == getPinSize()) {
                        HyprPinActivityInterface pinActivity = (HyprPinActivityInterface) getBaseActivity();
                        if (pinActivity != null && mPresenter != null) {
                            ((HyprPinDoubleEnrollPresenter) mPresenter).onContinue(pinActivity);
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        postAccessibilityFocus();
    }

    private void postAccessibilityFocus() {
        if (titleView != null && pinOneEdit != null) {
            // Posted after the focus delay. The traversal order makes the screen reader visit the
            // title before the first PIN field. Nothing is posted if either view is missing.
            titleView.postDelayed(() -> {
                titleView.setAccessibilityTraversalBefore(pinOneEdit.getId());
                titleView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }, AccessibilityUtils.getFocusDelay());
        }
    }

    private void applyBackground() {
        Context context = getContext();
        if (pinBackground != null && backgroundImage != null && context != null) {
            HyprPersonaExtraData extraData = personaData;
            // Only the alt 2 skin changes anything: the background gets its drawable and the image
            // is hidden. Otherwise the layout stays as inflated.
            if (extraData != null && extraData.isUiSkinAlt2()) {
                pinBackground.setBackground(context.getDrawable(R.drawable.hypr_common_one_primary_alt_2_background));
                backgroundImage.setVisibility(View.GONE);
            }
        }
    }
}
