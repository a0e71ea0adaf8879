/*
 * Screen contract for the browser list: a base screen view that also exposes its presenter.
 */
package com.mirinix.hyprandroidsample.ui.screens.browseronly.main;

import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;

public interface MainBrowserView extends HyprBaseScreenView
{
    MainBrowserPresenter getPresenter();
}
