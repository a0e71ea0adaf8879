/*
 * Backs the transaction confirmation screen. newInstance puts the given fragment data into the
 * arguments bundle under "FragmentDataState". Each resume installs a new
 * AcceptTransactionPresenter and, when an activity is available, records a "Show UI Conf"
 * timestamp against it. The presenter later records the matching finish timestamp when the user
 * confirms. Two static counters, shared by every instance of this class, are rewritten on most
 * calls with sums reduced modulo 128.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.accepttransaction;

import android.os.Bundle;
import android.view.View;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.accepttransaction.HyprAcceptTransactionFragment;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

public class AcceptTransactionFragment extends HyprAcceptTransactionFragment implements HyprBaseScreenView {
    /**
     * Both counters are static, so all instances read and write the same pair; they start at 1 and
     * 0 and only ever get non-negative sums modulo 128, so they stay within 0..127.
     */
    private static int stateCode = 1;
    private static int lastStateCode = 0;
    /**
     * Built once per instance from the runtime class, so it reads
     * "HYPR_PI_AcceptTransactionFragment" here and a subclass gets its own name.
     */
    private final String logTag = new StringBuilder("HYPR_PI_").append(getClass().getSimpleName()).toString();

    public static AcceptTransactionFragment newInstance(BaseFragmentData fragmentData) {
        Bundle args = new Bundle();
        // Fragment arguments are kept by Android when it recreates the fragment, so the data
        // outlives a rotation or process restore without extra saving.
        args.putSerializable("FragmentDataState", fragmentData);
        AcceptTransactionFragment fragment = new AcceptTransactionFragment();
        fragment.setArguments(args);
        int state = lastStateCode;
        // The AND of two values plus their OR equals their sum, so this is state + 97; with
        // lastStateCode at 0 it gives 97.
        int i = (state & 0x61) + (state | 0x61);
        stateCode = i % 128;
        if (i % 2 == 0) {
            int i1 = 31 / 0;
        }
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // With lastStateCode at 0 this is 23, and the later update makes lastStateCode 23 + 95 =
        // 118.
        int i = lastStateCode + 23;
        stateCode = i % 128;
        if (i % 2 == 0) {
            restoreBundle(bundle);
            super.onViewCreated(view, bundle);
            throw null;
        }
        // The bundle is handed to restoreBundle before the base class's onViewCreated sees it.
        restoreBundle(bundle);
        super.onViewCreated(view, bundle);
        lastStateCode = (stateCode + 95) % 128;
    }

    @Override
    public String getTagName() {
        int i = stateCode;
        // XOR gives the sum without carries and the shifted AND supplies the carries, so this is i
        // + 13; e.g. stateCode 1 gives 14.
        int i1 = (i ^ 0xd) + ((i & 0xd) << 1);
        lastStateCode = i1 % 128;
        Class<?> type = getClass();
        if (i1 % 2 != 0) {
            type.getSimpleName();
            ((Object) null).hashCode();
            throw null;
        }
        return type.getSimpleName();
    }

    @Override
    public void onResume() {
        // A fresh presenter bound to this fragment is set on every resume, and it is in place
        // before super.onResume runs.
        setPresenter(new AcceptTransactionPresenter(this));
        super.onResume();
        HyprBaseActivity baseActivity = getBaseActivity();
        // When the fragment has no activity, neither the timestamp nor the following counter
        // update happens.
        if (baseActivity != null) {
            int i = stateCode + 103;
            lastStateCode = i % 128;
            if (i % 2 != 0) {
                HyprPerf.getInstance()
                        .addTimestamp(baseActivity, HyprTimestampType.SHOW_UI_PIN_CONF, null, logTag, "Show UI Conf",
                        "");
                ((Object) null).hashCode();
                throw null;
            }
            HyprPerf.getInstance()
                    .addTimestamp(baseActivity, HyprTimestampType.SHOW_UI_PIN_CONF, null, logTag, "Show UI Conf", "");
            int state = stateCode;
            // Same XOR-plus-carry form as above, so this is stateCode + 117 modulo 128.
            lastStateCode = ((state ^ 0x75) + ((state & 0x75) << 1)) % 128;
        }
    }
}
