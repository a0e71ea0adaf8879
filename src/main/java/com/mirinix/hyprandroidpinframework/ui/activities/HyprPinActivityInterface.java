package com.mirinix.hyprandroidpinframework.ui.activities;

import com.mirinix.hyprandroidcommon.authenticator.HyprAuthUiResult;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.keyboard.HyprKeyboardScreenView;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidpinframework.model.DataModel;

/**
 * Activity side of the PIN framework; presenters cast their HyprBaseActivity to this
 * interface.
 */

public interface HyprPinActivityInterface {

    /**
     * Completes the PIN flow successfully and runs the given action.
     */
    void finishSuccess(HyprAuthUiResult.TlvRunnableAction successAction);

    void finishFail(short originalMessageId, HyprStatusResult hyprStatusResult, HyprAuthUiResult.TlvRunnableAction action);

    DataModel getDataModel();

    /**
     * Called when the user accepts the confirmation screen.
     */
    void createVerifyFragment();

    /**
     * The same activity as its framework base type.
     */
    HyprBaseActivity getBaseActivity();

    String getAaid();

    /**
     * The screen's custom keyboard stops sending key events, as when the screen is left.
     */
    void stopListeningForKeyboardEvent(HyprKeyboardScreenView screenView);

    void onBackPressed();
}
