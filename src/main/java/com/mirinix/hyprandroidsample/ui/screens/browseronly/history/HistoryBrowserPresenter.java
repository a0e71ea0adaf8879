/*
 * Turns a back request from a screen into popping the top fragment off the back stack through
 * HyprSetup's action adapter. The screen is held through a WeakReference, so the presenter does
 * not keep it alive.
 */
package com.mirinix.hyprandroidsample.ui.screens.browseronly.history;

import android.util.Log;

import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;

import java.lang.ref.WeakReference;

public final class HistoryBrowserPresenter {
        private final String LOG_TAG = "HYPR_ONE_" + getClass().getSimpleName();

        private final WeakReference<HyprBaseScreenView> mView;

        public HistoryBrowserPresenter(final HyprBaseScreenView view) {
            mView = new WeakReference<>(view);
        }

        public void onBack() {
            // The referent may already have been collected, so get() can return null.
            final HyprBaseScreenView screenView = mView.get();
            if (screenView != null) {
                if (screenView.getBaseActivity() != null) {
                    // getBaseActivity is called twice, once for the check and once for the pop.
                    HyprSetup.getHyprActionAdapter().popFragmentFromBackstack(screenView.getBaseActivity());
                } else {
                    Log.e(LOG_TAG, "onBack appCompatActivity null");
                }
            } else {
                // The same message is logged when the screen itself is gone, so the log does not
                // tell the two failures apart.
                Log.e(LOG_TAG, "onBack appCompatActivity null");
            }
        }
    }
