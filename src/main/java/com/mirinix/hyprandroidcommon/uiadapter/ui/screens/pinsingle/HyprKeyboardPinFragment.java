/*
 * Backs a single-field PIN entry screen that uses a custom soft keyboard. Subclasses supply the
 * keyboard view id and the bottom anchor view, and can override the empty hooks that run before
 * the keyboard is shown or hidden. onViewCreated must run first: it restores saved state, finds
 * the KeyboardView and builds the HyprKeyboard, and the show, hide and visibility methods all go
 * through that HyprKeyboard.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pinsingle;

import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.view.View;

import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.keyboard.HyprKeyboard;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.keyboard.HyprKeyboardScreenView;

/*
 * Abstract keyboard PIN fragment view
 */
public abstract class HyprKeyboardPinFragment extends HyprBaseFragment implements HyprBaseScreenView, HyprKeyboardScreenView {
    // Constants
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    // Members
    protected KeyboardView mKeyboardView;
    /**
     * Stays null until onViewCreated, so any keyboard call made before then throws
     * NullPointerException.
     */
    public HyprKeyboard mKeyboard;

    @Override
    public String getTagName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onBackPressed()
    {
        // Hides the keyboard before the base class handles the back press.
        hideKeyboard();
        super.onBackPressed();
    }

    // Methods
    public int getPinSize()
    {
        // The default length is six digits; subclasses may override it.
        return 6;
    }

    public boolean hasCustomKeyboardShowing()
    {
        return mKeyboard.isCustomKeyboardVisible();
    }

    protected void hideKeyboard()
    {
        // The hook runs first so subclasses can adjust their views, then the keyboard is marked
        // inactive and hidden.
        setViewsOnHideKeyboard();
        mKeyboard.setActive(false);
        mKeyboard.hideCustomKeyboard();
    }

    public void setViewsOnHideKeyboard()
    {
    }

    public void showKeyboard()
    {
        setViewsOnShowKeyboard();
        // The keyboard is shown against the view returned by getBottomAnchorView.
        mKeyboard.showCustomKeyboard(getBottomAnchorView());
    }

    public void setViewsOnShowKeyboard()
    {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        restoreBundle(savedInstanceState);
        findKeyboardView(view);
        // mKeyboardView is already assigned here, so getKeyboardView returns it while HyprKeyboard
        // is being built with this fragment.
        mKeyboard = new HyprKeyboard(this);
    }

    private void findKeyboardView(View view)
    {
        mKeyboardView = (KeyboardView) view.findViewById(getKeyboardViewXmlId());
    }

    @Override
    public KeyboardView getKeyboardView()
    {
        return mKeyboardView;
    }

    @Override
    public View getKeyboardOverlay()
    {
        // The keyboard view itself serves as the overlay.
        return getKeyboardView();
    }
}
