/*
 * Runs a six-digit PIN entry screen on top of the single-PIN base fragment. It keeps one data
 * object under the "FragmentDataState" key in its arguments and saved state, and reads it back in
 * parseArguments. After the view is created, it calls restoreBundle, looks up its views and
 * creates a license-PIN presenter. On each resume it applies an alternate background skin, routes
 * cancel clicks to the presenter and, after a delay, focuses the first PIN field. Keyboard show
 * and hide callbacks switch a text buffer view and a bottom anchor view between visible and
 * hidden.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.licensepin;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pinsingle.HyprSinglePinFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.HyprStatefullEditText;

import java.util.ArrayList;

public class HyprLicensePinFragment extends HyprSinglePinFragment {
    /**
     * getPinSize returns this value, so getOneResIdEditTexts returns all six field ids.
     */
    public static final int DEFAULT_PIN_SIZE = 6;
    /**
     * Milliseconds that requestInitialFocus waits before focusing the first field.
     */
    public static final int KEYBOARD_AUTO_OPEN_DELAY_MS = 250;

    /**
     * Set by parseArguments, and applySkin reads it without a null check, so it must be filled
     * before onResume runs.
     */
    protected HyprLicensePinFragmentData mFragmentData;
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    private View fragmentView;
    private ImageView backgroundImage;
    private RelativeLayout cancelButton;
    private RelativeLayout movableParent;
    private View bottomAnchorView;
    private View pinEntryTextBuffer;


    /**
     * Uses the same key that parseArguments, saveArgs and onSaveInstanceState use, so all four
     * must stay in step.
     */
    public static HyprLicensePinFragment newInstance(HyprLicensePinFragmentData fragmentData) {
        HyprLicensePinFragment fragment = new HyprLicensePinFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("FragmentDataState", fragmentData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A null data object is not written, so the key stays absent from the saved state.
        if(this.mFragmentData != null){
            outState.putSerializable("FragmentDataState", mFragmentData);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void saveArgs(){
        Bundle arguments = getArguments();
        if(arguments != null){
            if(this.mFragmentData != null){
                // Writes the current data back into the existing arguments bundle, so later reads
                // of the arguments see its latest state.
                arguments.putSerializable("FragmentDataState", mFragmentData);
            }
        }
        super.saveArgs();
    }

    @Override
    public void parseArguments(Bundle bundle) {
        super.parseArguments(bundle);
        if(bundle != null){
            // The instanceof test is false for a missing, null or wrongly typed entry, so in those
            // cases the field keeps its value instead of failing on the cast.
            if(bundle.containsKey("FragmentDataState") &&
                    bundle.get("FragmentDataState") instanceof HyprLicensePinFragmentData){
                this.mFragmentData = (HyprLicensePinFragmentData) bundle.get("FragmentDataState");
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        restoreBundle(savedInstanceState);
        initViews(view);
    }

    @Override
    public String getTagName() {
        return getClass().getSimpleName();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.hypr_common_fragment_license_pin;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Runs on every resume, so the skin, the cancel listener and the delayed focus are all set
        // up again each time the fragment returns to the foreground.
        setupCancelButton();
    }

    @Override
    public int getPinSize() {
        return DEFAULT_PIN_SIZE;
    }

    @Override
    public ArrayList<Integer> getOneResIdEditTexts() {
        final ArrayList<Integer> allResIdEditTexts = new ArrayList<>();
        allResIdEditTexts.add(R.id.hypr_pin_editview_pin_one_first);
        allResIdEditTexts.add(R.id.hypr_pin_editview_pin_one_second);
        allResIdEditTexts.add(R.id.hypr_pin_editview_pin_one_third);
        allResIdEditTexts.add(R.id.hypr_pin_editview_pin_one_fourth);

        // With a PIN size of 6, both checks pass and the list holds six ids. A size of 4 gives
        // four ids, and any size above 6 still gives six.
        if(getPinSize() >= 5) {
            allResIdEditTexts.add(R.id.hypr_pin_editview_pin_one_fifth);
        }
        if(getPinSize() >= 6) {
            allResIdEditTexts.add(R.id.hypr_pin_editview_pin_one_sixth);
        }
        return allResIdEditTexts;
    }

    @Override
    public void setViewsOnHideKeyboard(){

        // While the keyboard is hidden, the buffer takes up space and the anchor is INVISIBLE, so
        // it keeps its layout space but is not drawn.
        if (pinEntryTextBuffer != null) {
            pinEntryTextBuffer.setVisibility(View.VISIBLE);
        }

        if (bottomAnchorView != null) {
            bottomAnchorView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setViewsOnShowKeyboard(){
        if (pinEntryTextBuffer != null) {
            pinEntryTextBuffer.setVisibility(View.GONE);
        }

        if (bottomAnchorView != null) {
            final HyprLicensePinFragment fragment = this;
            // The no-argument Handler uses the calling thread's Looper, so the delayed visibility
            // change runs on that same thread.
            final Handler handler = new Handler();
            // Show the anchor again once the keyboard animation has finished.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (fragment.bottomAnchorView != null) {
                        fragment.bottomAnchorView.setVisibility(View.VISIBLE);
                    }
                }
            }, fragment.mKeyboard.getKeyboardAnimDuration());
        }
    }

    @Override
    public int getColorPinFocusedLine(){
        // Falls back to black when the fragment has no Context, for example when it is not
        // attached.
        if(getContext() != null) {
            return getContext().getResources().getColor(R.color.hyprColorPinFocusedLine);
        } else {
            return Color.BLACK;
        }
    }

    @Override
    public int getColorPinNotFocusedLine(){
        if(getContext() != null) {
            return getContext().getResources().getColor(R.color.hyprColorPinNotFocusedLine);
        } else {
            return Color.BLACK;
        }
    }

    private void initViews(View view) {
        // A new presenter is created each time the view is created, and the cancel click casts
        // mPresenter back to this type.
        mPresenter = new HyprLicensePinPresenter(this);
        fragmentView = view.findViewById(R.id.fragment_license_pin);
        backgroundImage = view.findViewById(R.id.image_fragment_background);
        cancelButton = view.findViewById(R.id.button_cancel);
        movableParent = view.findViewById(R.id.layout_movable_parent);
        bottomAnchorView = view.findViewById(R.id.view_bottom_anchor);
        pinEntryTextBuffer = view.findViewById(R.id.view_pin_entry_text_buffer);
    }

    private void setupCancelButton() {
        // The skin is applied first, and it needs fragmentView and backgroundImage from initViews,
        // so this method must run after onViewCreated.
        applySkin();
        if(this.cancelButton != null) {
            this.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mPresenter != null) {
                        ((HyprLicensePinPresenter) mPresenter).onCancel();
                    }
                }
            });
        }
        requestInitialFocus();
    }

    private void applySkin() {
        if(fragmentView != null && backgroundImage != null && getContext() != null) {
            // Alt 1 is checked first, so it wins if both flags are set. If neither is set, the
            // layout's default background and the background image stay as they are.
            if (mFragmentData.getExtraData().isUiSkinAlt1()) {
                fragmentView.setBackground(getResources().getDrawable(R.drawable.hypr_common_one_primary_alt_1_background));
                backgroundImage.setVisibility(View.GONE);
            } else if (mFragmentData.getExtraData().isUiSkinAlt2()) {
                fragmentView.setBackground(getResources().getDrawable(R.drawable.hypr_common_one_primary_alt_2_background));
                backgroundImage.setVisibility(View.GONE);
            }
        }
    }

    // Focuses the first pin field after a short delay so the keyboard opens.
    private void requestInitialFocus() {
        final HyprLicensePinFragment owner = this;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Passes null as the second argument, whereas the click path passes the field that
                // focus moves from.
                owner.setFocus(owner.getFirstHyprStatefullEditText(), null);
            }
        }, KEYBOARD_AUTO_OPEN_DELAY_MS);
    }

    @Override
    public void setupListenersOnEditText(View view, int mEditTextResID){
        final HyprStatefullEditText editText = (HyprStatefullEditText) view.findViewById(mEditTextResID);
        final HyprLicensePinFragment owner = this;
        // Any PIN field that gains focus opens the keyboard, whatever path gave it focus.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, final boolean hasFocus) {
                if (hasFocus) {
                    owner.showKeyboard();
                }
            }
        });

        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears focus on the target field, then passes both the target and the field that
                // focus moves from to setFocus.
                owner.getOneHyprStatefullEditTextToFocusOn().clearFocus();
                owner.setFocus(owner.getOneHyprStatefullEditTextToFocusOn(), owner.getOneHyprStatefullEditTextFromFocusedOn());
            }
        });
    }

    @Override
    public View getMovableParentView(){
        // Returns null until initViews has run.
        return movableParent;
    }

    @Override
    public View getBottomAnchorView() {
        return bottomAnchorView;
    }

    @Override
    public int getKeyboardXmlResId() { return R.xml.hypr_common_keyboard_view; }

    @Override
    public int getKeyboardViewXmlId() {
        return R.id.hypr_keyboard_view;
    }
}
