/*
 * Handles the user's confirmation on the transaction screen. onOk records a "Finished UI Conf"
 * timestamp and then asks the hosting activity, through HyprPinActivityInterface, to create the
 * verify fragment. The rest of the presenter's behaviour comes from
 * HyprAcceptTransactionPresenter.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.accepttransaction;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.accepttransaction.HyprAcceptTransactionPresenter;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface;

/**
 * Package-private; in the shown code only AcceptTransactionFragment.onResume creates one, passing
 * itself as the view.
 */
class AcceptTransactionPresenter extends HyprAcceptTransactionPresenter {
    private static int stateCode = 1;
    private static int lastStateCode = 0;
    private final String logTag = new StringBuilder("HYPR_PI_").append(getClass().getSimpleName()).toString();

    public AcceptTransactionPresenter(HyprBaseScreenView view) {
        super(view);
    }

    /**
     * The activity is cast to HyprPinActivityInterface, so passing one that does not implement it
     * ends in a ClassCastException. The finish timestamp is recorded before control moves to the
     * verify screen.
     */
    @Override
    public void onOk(HyprBaseActivity baseActivity) {
        // Adds 13 to the shared counter; with stateCode at 1 this is 14, stored modulo 128.
        int i = stateCode + 13;
        lastStateCode = i % 128;
        if (i % 2 != 0) {
            HyprPerf.getInstance()
                    .addTimestamp(baseActivity, HyprTimestampType.FINISH_UI_PIN_CONF, null, logTag, "Finished UI Conf",
                    "");
            ((HyprPinActivityInterface) baseActivity).createVerifyFragment();
            throw null;
        }
        HyprPerf.getInstance()
                .addTimestamp(baseActivity, HyprTimestampType.FINISH_UI_PIN_CONF, null, logTag, "Finished UI Conf", "");
        ((HyprPinActivityInterface) baseActivity).createVerifyFragment();
    }
}
