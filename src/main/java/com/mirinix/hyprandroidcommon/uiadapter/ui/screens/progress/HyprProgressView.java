/*
 * Screen view contract for progress screens; the progress presenter reads its fragment data
 * through the getter when it is constructed.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress;

import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;

public interface HyprProgressView extends HyprBaseScreenView {
    void setHyprProgressFragmentData(HyprProgressFragmentData hyprProgressFragmentData);
    HyprProgressFragmentData getHyprProgressFragmentData();

    /**
     * Forces the view to refresh.
     */
    void refresh();
}
