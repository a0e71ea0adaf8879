/*
 * Runs the PIN enrollment screen, where the user types a new PIN into one row of digit fields and
 * confirms it in a second row. It extends the double-PIN base fragment, which drives entry through
 * the callbacks overridden here. Persona data arrives under the "FragmentDataState" key and is
 * written back on state save and in saveArgs so it survives recreation; in this class it only
 * selects the background skin. onViewCreated binds views and creates the presenter, then onResume
 * sets the title and button listeners and records the buffer height. Keyboard show and hide
 * callbacks animate that buffer and switch between the Cancel and OK buttons depending on whether
 * the second row is full.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pindouble;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.HyprStatefullEditText;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;
import com.mirinix.hyprandroidpinframework.R;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface;

import java.util.ArrayList;

public class HyprPinDoubleEnrollFragment extends HyprDoublePinFragment {
    // Constants
    private final String logTag = "HYPR_PI_" + getClass().getSimpleName();

    // Data
    private HyprPersonaExtraData personaData;
    /**
     * Laid-out height of the PIN buffer view, captured after layout in bindTitleAndButtons; it is
     * the target of the hide-keyboard animation and stays 0 until that post runs.
     */
    private int authenticatorHeight;

    // Views
    private View backgroundView;
    private ImageView backgroundImage;
    private TextView titleView;
    private LinearLayout wrongPinLayout;
    private View cancelButton;
    private View okButton;
    private View pinBufferView;
    private RelativeLayout movableParent;
    private View bottomAnchorView;
    private View pinTwoContainer;
    private View pinTwoEntry;

    /**
     * Stores the persona data under the same key that parseArguments reads back.
     */
    public static HyprPinDoubleEnrollFragment newInstance(HyprPersonaExtraData personaData) {
        Bundle args = new Bundle();
        args.putSerializable("FragmentDataState", personaData);
        HyprPinDoubleEnrollFragment fragment = new HyprPinDoubleEnrollFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written only when a value was parsed, so a missing persona is never saved as an entry.
        if (personaData != null) {
            outState.putSerializable("FragmentDataState", personaData);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void saveArgs() {
        Bundle fragmentArgs = getArguments();
        if (fragmentArgs != null && personaData != null)
            fragmentArgs.putSerializable("FragmentDataState", personaData);
        super.saveArgs();
    }

    @Override
    public void parseArguments(Bundle fragmentArgs) {
        super.parseArguments(fragmentArgs);
        // The instanceof check ignores any other type stored under the key; personaData then stays
        // null and no skin is applied.
        if (fragmentArgs != null && fragmentArgs.containsKey("FragmentDataState") && fragmentArgs.get("FragmentDataState") instanceof HyprPersonaExtraData) {
            personaData = (HyprPersonaExtraData) fragmentArgs.get("FragmentDataState");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews also creates the presenter, so it exists before onResume wires the buttons
        // that call it.
        restoreBundle(savedInstanceState);
        bindViews(view);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.hypr_fragment_pin_double_enroll;
    }

    // Lifecycle Routines
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so listeners are set again and the OK button is hidden again each
        // time the screen returns.
        bindTitleAndButtons();
        HyprPinActivityInterface baseActivity = (HyprPinActivityInterface) getBaseActivity();
        // Register timestamp
        if (baseActivity != null) {
            HyprBaseActivity hyprAppActivity = baseActivity.getBaseActivity();
            if (hyprAppActivity != null) {
                HyprPerf.getInstance().addTimestamp(hyprAppActivity, HyprTimestampType.SHOW_UI_PIN_REG, null, logTag, "Show UI PIN", "");
            }
        }
    }

    // Functional Helpers

    @Override
    public int getPinSize() {
        // The PIN size comes from the activity's data model, with 6 as the fallback when no
        // activity is attached; it decides how many digit fields both rows use.
        HyprPinActivityInterface baseActivity = (HyprPinActivityInterface) getBaseActivity();
        if (baseActivity != null)
            return baseActivity.getDataModel().getPinData().getPinSize(getBaseActivity());
        else
            return 6; // Default to 6
    }

    @Override
    protected ArrayList<Integer> getOneResIdEditTexts() {
        // Builds the first row's field ids from first to sixth. The first four are unconditional,
        // so a size below 4 still gives four ids and a size above 6 still gives six.
        ArrayList<Integer> resIds = new ArrayList<>();

        // These are always present
        resIds.add(R.id.hypr_pin_editview_pin_one_first);
        resIds.add(R.id.hypr_pin_editview_pin_one_second);
        resIds.add(R.id.hypr_pin_editview_pin_one_third);
        resIds.add(R.id.hypr_pin_editview_pin_one_fourth);

        // Dependent on pin size
        if (getPinSize() >= 5) resIds.add(R.id.hypr_pin_editview_pin_one_fifth);
        // Worked example: a size of 5 passes only the first check and yields five ids, while 6
        // yields all six.
        if (getPinSize() >= 6) resIds.add(R.id.hypr_pin_editview_pin_one_sixth);

        return resIds;
    }

    @Override
    protected ArrayList<Integer> getTwoResIdEditTexts() {
        // Mirrors the first-row list for the confirmation row, so both rows always have the same
        // number of fields.
        ArrayList<Integer> resIds = new ArrayList<>();

        // These are always present
        resIds.add(R.id.hypr_pin_editview_pin_two_first);
        resIds.add(R.id.hypr_pin_editview_pin_two_second);
        resIds.add(R.id.hypr_pin_editview_pin_two_third);
        resIds.add(R.id.hypr_pin_editview_pin_two_fourth);

        // Dependent on pin size
        if (getPinSize() >= 5) resIds.add(R.id.hypr_pin_editview_pin_two_fifth);
        if (getPinSize() >= 6) resIds.add(R.id.hypr_pin_editview_pin_two_sixth);

        return resIds;
    }

    @Override
    public void setViewsOnHideKeyboard() {
        super.setViewsOnHideKeyboard();
        // OK is shown only once the second row holds as many digits as the PIN size. Otherwise
        // Cancel is shown, for example when 4 of 6 digits are entered.
        if (getPinTwoSize() == getPinSize()) {
            if (cancelButton != null) cancelButton.setVisibility(View.GONE);
            if (okButton != null) okButton.setVisibility(View.VISIBLE);
        } else {
            if (cancelButton != null) cancelButton.setVisibility(View.VISIBLE);
            if (okButton != null) okButton.setVisibility(View.GONE);
        }
        if (pinBufferView != null) {
            // Grows the buffer from its current height back to the captured height over the
            // keyboard's animation time, so the layout reopens in step with the keyboard. If the
            // height was never captured, the target is 0 and the buffer stays collapsed.
            ValueAnimator oa = ValueAnimator.ofInt(pinBufferView.getMeasuredHeight(), authenticatorHeight);
            oa.addUpdateListener(animation -> {
                pinBufferView.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                pinBufferView.requestLayout();
            });
            oa.setInterpolator(new AccelerateDecelerateInterpolator());
            oa.setDuration(mKeyboard.getKeyboardAnimDuration());
            oa.start();
        }
        // INVISIBLE rather than GONE keeps the anchor's layout space while hiding it.
        if (bottomAnchorView != null) bottomAnchorView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setViewsOnShowKeyboard() {
        super.setViewsOnShowKeyboard();
        if (getPinTwoSize() == getPinSize()) {
            if (cancelButton != null) cancelButton.setVisibility(View.GONE);
            if (okButton != null) okButton.setVisibility(View.VISIBLE);
        } else {
            if (cancelButton != null) cancelButton.setVisibility(View.VISIBLE);
            if (okButton != null) okButton.setVisibility(View.GONE);
        }
        if (pinBufferView != null) {
            // Collapses the buffer to zero height in step with the keyboard sliding in, making
            // room for it.
            ValueAnimator oa = ValueAnimator.ofInt(pinBufferView.getMeasuredHeight(), 0);
            oa.addUpdateListener(animation -> {
                pinBufferView.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                pinBufferView.requestLayout();
            });
            oa.setInterpolator(new AccelerateDecelerateInterpolator());
            oa.setDuration(mKeyboard.getKeyboardAnimDuration());
            oa.start();
        }
        if (bottomAnchorView != null) {
            // The anchor becomes visible only after one keyboard animation duration, so it appears
            // once the keyboard has settled. The no-argument Handler posts to the calling thread's
            // looper.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bottomAnchorView.setVisibility(View.VISIBLE);
                }
            }, mKeyboard.getKeyboardAnimDuration());
        }
    }

    @Override
    protected void showWrongPinLayout() {
        super.showWrongPinLayout();
        if (wrongPinLayout != null) wrongPinLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void hideWrongPinLayout() {
        super.hideWrongPinLayout();
        if (wrongPinLayout != null) wrongPinLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onPinOneSetToPinTwoSet() {
        // Reveals the confirmation row and its entry area once the first PIN is complete.
        if (pinTwoContainer != null) pinTwoContainer.setVisibility(View.VISIBLE);
        if (pinTwoEntry != null) pinTwoEntry.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPinTwoSetToPinOneSet() {
        // Hides the confirmation row again when entry returns to the first PIN.
        if (pinTwoContainer != null) pinTwoContainer.setVisibility(View.GONE);
        if (pinTwoEntry != null) pinTwoEntry.setVisibility(View.GONE);
    }

    @Override
    protected void setPinNotMatchStateView() {
        if (cancelButton != null) cancelButton.setVisibility(View.VISIBLE);
        if (okButton != null) okButton.setVisibility(View.GONE);
    }

    @Override
    protected void setPinMatchStateView() {
        if (cancelButton != null) cancelButton.setVisibility(View.GONE);
        if (okButton != null) okButton.setVisibility(View.VISIBLE);
    }

    // View Binding

    private void bindViews(View container) {
        // The presenter is recreated each time the view is created, replacing any earlier one held
        // in mPresenter.
        mPresenter = new HyprPinDoubleEnrollPresenter(this);
        backgroundView = container.findViewById(R.id.hypr_pin_background);
        backgroundImage = container.findViewById(R.id.image_fragment_background);
        titleView = container.findViewById(R.id.text_overlay_pin_title);
        wrongPinLayout = container.findViewById(R.id.hypr_pin_layout_wrong_pin);
        cancelButton = container.findViewById(R.id.button_cancel);
        okButton = container.findViewById(R.id.button_ok);
        movableParent = container.findViewById(R.id.hypr_pin_layout_movable_parent);
        bottomAnchorView = container.findViewById(R.id.hypr_pin_view_bottom_anchor_2);
        pinBufferView = container.findViewById(R.id.hypr_pin_view_pin_entry_text_buffer);
        pinTwoContainer = container.findViewById(R.id.hypr_pin_layout_pin_two);
        pinTwoEntry = container.findViewById(R.id.hypr_pin_layout_pin_entry_text_two);
    }

    // UI Helpers

    private void bindTitleAndButtons() {
        updateTitleState();
        if (cancelButton != null) {
            final HyprPinActivityInterface baseActivity = (HyprPinActivityInterface) getBaseActivity();
            // The activity is captured when the listener is set. Pin values are cleared first,
            // then keyboard events are unregistered for this fragment before navigating back, so
            // no keyboard callback reaches the fragment while it leaves.
            cancelButton.setOnClickListener(v -> {
                // Clear data and notify presenter
                ((HyprPinDoubleEnrollPresenter) mPresenter).clearPinValues();
                // Buttons
                cancelButton.setVisibility(View.GONE);
                okButton.setVisibility(View.VISIBLE);
                if (baseActivity != null) {
                    // Dismiss keyboard
                    baseActivity.stopListeningForKeyboardEvent(HyprPinDoubleEnrollFragment.this);
                    baseActivity.onBackPressed();
                }
            });
        }
        if (okButton != null) {
            // Advancing is left entirely to the presenter, which receives this fragment.
            okButton.setOnClickListener(v -> {
                ((HyprPinDoubleEnrollPresenter) mPresenter).onSingleButtonNext(this);
            });
            // OK starts invisible on every bind and is shown again only by the keyboard callbacks
            // or the match-state callback.
            okButton.setVisibility(View.INVISIBLE);
        }
        if (pinBufferView != null) {
            // Remember the buffer's laid-out height to restore it when the keyboard hides
            pinBufferView.post(() -> authenticatorHeight = pinBufferView.getMeasuredHeight());
        }
    }

    private void updateTitleState() {
        applyBackgroundSkin();
        if (titleView != null) {
            titleView.setText(R.string.hypr_pin_registration_title);
        }
    }

    private void applyBackgroundSkin() {
        // Skin
        if (backgroundView != null && backgroundImage != null && getContext() != null && personaData != null) {
            if (personaData.isUiSkinAlt2()) {
                // The solid background replaces the image, so the image view is removed from
                // layout.
                backgroundView.setBackground(getContext().getDrawable(R.drawable.hypr_common_one_primary_alt_2_background));
                backgroundImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void setupListenersOnEditTextOne(View editText, int hyprStatefullEditTextId) {
        HyprStatefullEditText hyprStatefullEditText = editText.findViewById(hyprStatefullEditTextId);
        // A field that loses focus drops to the borderless state, and a click marks it active, so
        // the highlight follows the field being edited.
        hyprStatefullEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                ((HyprStatefullEditText) v).setState(HyprStatefullEditText.FieldState.WITHOUT_BORDER);
            }
        });
        hyprStatefullEditText.setOnClickListener(v -> ((HyprStatefullEditText) v).setState(HyprStatefullEditText.FieldState.ACTIVE));
    }

    @Override
    protected void setupListenersOnEditTextTwo(View editText, int hyprStatefullEditTextId) {
        HyprStatefullEditText hyprStatefullEditText = editText.findViewById(hyprStatefullEditTextId);
        // Same focus and click behaviour as the first row, applied to a confirmation field.
        hyprStatefullEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                ((HyprStatefullEditText) v).setState(HyprStatefullEditText.FieldState.WITHOUT_BORDER);
            }
        });
        hyprStatefullEditText.setOnClickListener(v -> ((HyprStatefullEditText) v).setState(HyprStatefullEditText.FieldState.ACTIVE));
    }

    // Getters

    @Override
    public View getMovableParentView() {
        // Returned to the base class; it is null until bindViews has run.
        return movableParent;
    }

    @Override
    public View getBottomAnchorView() {
        // The same anchor that the keyboard callbacks show and hide; it is null before binding.
        return bottomAnchorView;
    }

    @Override
    public String getTagName() {
        // The runtime class name, so a subclass reports its own tag.
        return getClass().getSimpleName();
    }


    @Override
    public int getKeyboardXmlResId() {
        // Keyboard layout definition, used together with the view id returned below.
        return R.xml.hypr_common_keyboard_view;
    }

    @Override
    public int getKeyboardViewXmlId() {
        return R.id.hypr_keyboard_view;
    }
}
