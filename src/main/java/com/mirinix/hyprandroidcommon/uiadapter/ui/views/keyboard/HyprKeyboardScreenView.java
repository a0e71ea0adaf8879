/*
 * Defines what a screen must give HyprKeyboard: its KeyboardView and layout resource, the animated
 * overlay, the parent to shift up, its activity, and how to delete text.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.views.keyboard;

import android.app.Activity;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;

public interface HyprKeyboardScreenView {
    KeyboardView getKeyboardView();
    int getKeyboardViewXmlId();
    int getKeyboardXmlResId();
    View getBottomAnchorView();
    View getKeyboardOverlay();
    View getMovableParentView();
    Activity getActivity();
    void onDelete(EditText editText);
}
