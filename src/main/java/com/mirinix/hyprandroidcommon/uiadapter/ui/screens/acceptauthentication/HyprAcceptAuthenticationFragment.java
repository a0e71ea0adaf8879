/*
 * Shows a screen where the user accepts or cancels an authentication request, and hands the button
 * clicks to a presenter. newInstance stores the data state in the argument bundle. onViewCreated
 * restores saved state and caches the views. Each onResume creates the presenter if there is none
 * yet and then binds the listeners. The account label and the out-of-band push flag both come from
 * the current user profile's session data, which is reached through the data model from HyprSetup.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.acceptauthentication;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

public class HyprAcceptAuthenticationFragment extends HyprBaseFragment implements HyprBaseScreenView {
    /**
     * getSimpleName gives the runtime class, so a subclass logs under its own name.
     */
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    /**
     * Stays null until the first onResume creates it, and later resumes reuse the same instance.
     */
    public HyprAcceptAuthenticationPresenter mPresenter;

    // ui
    private View okButton;
    private View cancelButton;
    private TextView accountText;

    /**
     * Stores the state under the "FragmentDataState" key of the arguments, which the framework
     * keeps when it re-creates the fragment, so build the fragment through this method rather than
     * the bare constructor.
     */
    public static HyprAcceptAuthenticationFragment newInstance(BaseFragmentData fragmentDataState) {
        Bundle args = new Bundle();
        args.putSerializable("FragmentDataState", fragmentDataState);
        HyprAcceptAuthenticationFragment acceptAuthenticationFragment = new HyprAcceptAuthenticationFragment();
        acceptAuthenticationFragment.setArguments(args);
        return acceptAuthenticationFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Saved state is restored first, and the cached views are then read by bindListeners on
        // resume.
        restoreBundle(savedInstanceState);
        bindViews(view);
    }

    @Override
    public String getTagName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.hypr_common_fragment_accept_authentication;
    }

    @Override
    // after view creation just before bind listeners to views
    public void onResume() {
        super.onResume();

        // Only the first resume builds a presenter, but listeners are rebound on every resume,
        // which also refreshes the account label from the current session.
        if (mPresenter == null) {
            if (getBaseActivity() != null) {
                App.isShowDebug(getBaseActivity(), 2050L);
            }
            setPresenter(new HyprAcceptAuthenticationPresenter(this));
        }

        bindListeners();
    }

    @Override
    public void onPauseFragment() {
        // Without an attached base activity the data model can't be reached, so the flag keeps its
        // previous value.
        final HyprBaseActivity curActivity = getBaseActivity();
        if (curActivity == null) return;

        // Marks on the current session whether out-of-band push authorization counts as started.
        // It stays started while the screen is only re-created (a configuration change), and is
        // released otherwise so the push can be processed again.
        if (curActivity.isChangingConfigurations()) {
            // A HyprException anywhere in the lookup chain goes to the support log, and the flag
            // is left unchanged.
            try {
                HyprSessionData curSessionData = HyprSetup.getHyprDataModel(curActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
                curSessionData.setOobPushAuthorizationStarted(true);
            } catch (HyprException hyprException) {
                HyprSupportLog.addEntry(curActivity, 1L, "onPauseFragment hyprException: " + hyprException.toString(), logTag, 67585L, hyprException);
            }
        } else {
            // Same lookup as above; on failure it logs the same way and leaves the flag as it was.
            try {
                HyprSessionData curSessionData = HyprSetup.getHyprDataModel(curActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
                curSessionData.setOobPushAuthorizationStarted(false);
            } catch (HyprException hyprException) {
                HyprSupportLog.addEntry(curActivity, 1L, "onPauseFragment hyprException: " + hyprException.toString(), logTag, 67585L, hyprException);
            }
        }

    }

    /**
     * onResume only builds a presenter when none has been set through this method.
     */
    protected void setPresenter(final HyprAcceptAuthenticationPresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * findViewById returns null for an id the layout lacks, and bindListeners checks each view
     * before using it.
     */
    private void bindViews(View view) {
        okButton = view.findViewById(R.id.button_ok);
        cancelButton = view.findViewById(R.id.button_cancel);
        accountText = view.findViewById(R.id.text_authentication_account);
    }

    private void bindListeners() {
        // The listeners capture this activity reference, so with no base activity no listener is
        // attached and the label isn't filled.
        final HyprBaseActivity curActivity = getBaseActivity();
        if (curActivity == null) return;

        if (okButton != null) {
            okButton.setOnClickListener((View v) -> {
                if (mPresenter != null) {
                    mPresenter.onOk(curActivity);
                }
            });
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener((View v) -> {
                if (mPresenter != null) {
                    mPresenter.onCancel(curActivity);
                }
            });
        }

        // show the requester's name, or else the remote device's name
        if (accountText != null) {
            try {
                // When isFca() is true, the label keeps whatever text the layout gives it.
                if (!HyprSetup.isFca()) {
                    HyprUserData curUserProfile = HyprSetup.getHyprDataModel(curActivity).getAppProfiles().getCurAppProfile().getCurUserProfile();
                    HyprSessionData curSessionData = curUserProfile.getRemoteDeviceDatas().getCurSessionData();
                    // A null session, a null name or an empty name all fall through to the remote
                    // device. For example, a requester name of "" shows the device's name instead.
                    if (curSessionData != null && curSessionData.getRequestedByName() != null && !curSessionData.getRequestedByName().isEmpty()) {
                        accountText.setText(curSessionData.getRequestedByName());
                    } else {
                        HyprRemoteDevice curRemoteDevice = curUserProfile.getRemoteDeviceDatas().getCurRemoteDevice();
                        // If there is neither a requester name nor a current remote device, the
                        // label keeps its previous text.
                        if (curRemoteDevice != null) {
                            String text = curRemoteDevice.getMachineDisplayName();
                            // Web-type machines show their raw machine name rather than the
                            // display name.
                            if (HyprRpAppType.isWeb(curRemoteDevice.getMachineType())) {
                                text = curRemoteDevice.getMachineName();
                            }
                            accountText.setText(text);
                        }
                    }
                }
            } catch (HyprException e) {
                // Failures are not logged here; the debug hook runs with getActivity only when the
                // fragment is attached, and the label stays unchanged.
                if (getActivity() != null) {
                    App.isShowDebug(getActivity(), 67586L);
                }
            }
        }
    }
}
