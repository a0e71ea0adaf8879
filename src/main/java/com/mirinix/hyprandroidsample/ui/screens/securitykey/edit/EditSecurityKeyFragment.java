package com.mirinix.hyprandroidsample.ui.screens.securitykey.edit;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mirinix.hyprandroidcommon.fido2.HyprCredProv;
import com.mirinix.hyprandroidcommon.fido2.HyprFido2DataSessionCred;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidsample.R;
import com.mirinix.hyprandroidsample.ui.screens.workstationonly.WorkstationFragmentData;

/**
 * Shows one security key of this device, its name and relying party, and deletes it. The
 * subclass supplies the layout, which holds text_account_name, text_subtitle and button_delete.
 */
public abstract class EditSecurityKeyFragment extends HyprBaseFragment {
    private WorkstationFragmentData mFragmentDataState;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        restoreBundle(savedInstanceState);
        HyprFido2DataSessionCred cred = mFragmentDataState.getHyprFido2DataSessionCred();
        ((TextView) view.findViewById(R.id.text_account_name)).setText(cred.getUserNameToDisplay());
        ((TextView) view.findViewById(R.id.text_subtitle)).setText(cred.rpServerUrl);
        view.findViewById(R.id.button_delete).setOnClickListener(v -> onDeleteClick());
    }

    /**
     * The data held by this instance wins over the arguments, which are read under
     * "FragmentDataState" only while it is unset.
     */
    @Override
    public void restoreBundle(Bundle savedInstanceState) {
        super.restoreBundle(savedInstanceState);
        if (mFragmentDataState == null && getArguments() != null) {
            mFragmentDataState = (WorkstationFragmentData) getArguments().getSerializable("FragmentDataState");
        }
    }

    // Deletes the passkey from this device and goes back to the list of security keys.
    private void onDeleteClick() {
        new HyprCredProv().clearPasskey(getActivity(), mFragmentDataState.getHyprFido2DataSessionCred());
        getBaseActivity().onBackPressed();
    }
}
