/*
 * Contract for a screen view that can supply the base activity hosting it.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;

public interface HyprBaseScreenView {

    HyprBaseActivity getBaseActivity();
}
