package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.complex

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface

/**
 * What the complex PIN screens ask of their presenter.
 */
interface HyprComplexPinPresenter {

    /**
     * The user finished typing [pin]; [onFail] clears the input for another try.
     */
    fun onCompleted(activity: HyprBaseActivity, pin: String, onFail: () -> Unit)

    fun onCancel(activity: HyprPinActivityInterface)
}
