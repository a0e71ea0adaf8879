package com.mirinix.hyprandroidsample.ui.screens.securitykey.edit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.mirinix.hyprandroidsample.ui.screens.workstationonly.WorkstationFragmentData;

import resolver.ClassResolver;

/**
 * For requesting security keys, when we expect a credential provider to handle retrieving the
 * security key.
 */
public class EditSecurityKeyCredProvFragment extends EditSecurityKeyFragment {
    // Control-flow state, updated by every member.
    private static int sFlowState = 1;
    /**
     * Starts at 0. Every update stores a value mod 128, and all sums are non-negative, so both
     * fields stay in 0..127. Being static, they are shared by all instances.
     */
    private static int sFlowCounter;

    @Override
    public String getTagName() {
        int zero = 2 % 2;
        int entryStep = sFlowCounter + 111;
        sFlowState = entryStep % 128;
        int entryParity = entryStep % 2;
        String simpleName = getClass().getSimpleName();
        if (entryParity == 0) {
            int trap = 69 / 0;
        }
        return simpleName;
    }

    @Override
    public int getFragmentLayout() {
        try {
            int zero = 2 % 2;
            int entryStep = sFlowState + 89;
            sFlowCounter = entryStep % 128;
            int entryParity = entryStep % 2;
            // The layout id is read by field name from a class resolved at runtime.
            int layoutId = ((Class) ClassResolver.resolveClass((char) (ViewConfiguration.getTouchSlop() >> 8),
                    19 - TextUtils.getCapsMode("", 0, 0), 149 - ExpandableListView.getPackedPositionGroup(0L)))
                    .getField("fragment_edit_cred_prov_security_key").getInt(null);
            int counter = sFlowCounter;
            // (c ^ 1) + ((c & 1) << 1) equals c + 1. For example, c = 4 gives 5 + 0 = 5, and c = 5
            // gives 4 + 2 = 6.
            int exitStep = (counter ^ 1) + ((counter & 1) << 1);
            sFlowState = exitStep % 128;
            int exitParity = exitStep % 2;
            return layoutId;
        } catch (Throwable th) {
            // Rethrows any failure of the reflective field lookup unchanged, checked or not,
            // without wrapping it.
            throw sneakyThrow(th);
        }
    }

    /**
     * The cast to the inferred type lets a checked Throwable leave a method that declares none.
     * The RuntimeException return type only lets callers write "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Get new instance of this fragment.
     *
     * @param _dataState [REQUIRED] Any previous data state that should be transferred to the new instance.
     */
    public static EditSecurityKeyCredProvFragment newInstance(
            final WorkstationFragmentData _dataState) {
        int zero = 2 % 2;

        // Create bundle and add data.
        Bundle args = new Bundle();
        // Stored under the same "FragmentDataState" key that MainSecurityKeyFragment uses.
        args.putSerializable("FragmentDataState", _dataState);
        final EditSecurityKeyCredProvFragment result = new EditSecurityKeyCredProvFragment();
        result.setArguments(args);
        int counter = sFlowCounter;
        // (c & 0x69) + (c | 0x69) equals c + 0x69, that is c + 105.
        int exitStep = (counter & 0x69) + (counter | 0x69);
        sFlowState = exitStep % 128;
        if (exitStep % 2 == 0) {
            int trap = 60 / 0;
        }
        return result;
    }
}
