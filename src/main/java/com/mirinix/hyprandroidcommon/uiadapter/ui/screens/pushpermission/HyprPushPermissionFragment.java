/*
 * Asks the user to allow push authorization, with an OK and a cancel button. onViewCreated
 * restores saved state and looks up the description and the two buttons; onResume creates the
 * presenter once, wires the buttons to its onConfirm and onCancel, and after the delay from
 * AccessibilityUtils sends a focus event to the description so screen readers start there. When
 * the fragment pauses while attached, the activity is told the app went to the background through
 * errorOnBackgroundApp.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pushpermission;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.utils.AccessibilityUtils;

public class HyprPushPermissionFragment extends HyprBaseFragment implements HyprBaseScreenView {
    private Button cancelButton;
    private View description;
    private HyprPushPermissionPresenter presenter;
    private Button setTouchIdButton;
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    public static HyprPushPermissionFragment newInstance(BaseFragmentData baseFragmentData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("FragmentDataState", baseFragmentData);
        HyprPushPermissionFragment hyprPushPermissionFragment = new HyprPushPermissionFragment();
        hyprPushPermissionFragment.setArguments(bundle);
        return hyprPushPermissionFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // State is restored before the views are looked up, matching the order the base fragment
        // data is expected in.
        restoreBundle(bundle);
        initViews(view);
    }

    @Override
    public String getTagName() {
        return getClass().getSimpleName();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.hypr_common_fragment_push_permission;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both branches wire the buttons; the presenter is only created on the first resume, and
        // listeners are set again on every resume, replacing the previous ones.
        if (this.presenter != null) {
            getPresenterAndWire();
        } else {
            this.presenter = new HyprPushPermissionPresenter(this);
            getPresenterAndWire();
        }
        // Move accessibility focus to the description once the screen is shown
        this.description.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the view's message queue after the delay; description must already have
                // been found in initViews, so onResume depends on onViewCreated having run first.
                HyprPushPermissionFragment.this.description.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }, AccessibilityUtils.getFocusDelay());
    }

    @Override
    public void onPauseFragment() {
        HyprBaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            if (App.isShowDebug(baseActivity, 2050L)) {
                baseActivity.isFinishing();
            }
            // Called on every pause while an activity is attached, whether or not debug output is
            // enabled.
            baseActivity.errorOnBackgroundApp();
        }
    }

    private void initViews(View view) {
        this.description = view.findViewById(R.id.hypr_text_push_desc);
        // The OK button is kept in setTouchIdButton and triggers the confirm path.
        this.setTouchIdButton = (Button) view.findViewById(R.id.button_ok);
        this.cancelButton = (Button) view.findViewById(R.id.button_cancel);
    }

    private void getPresenterAndWire() {
        // The activity is captured when wiring, so later clicks act on this activity rather than
        // looking one up at click time.
        final HyprBaseActivity baseActivity = getBaseActivity();
        // With no activity, no listeners are set on this resume, and buttons keep whatever
        // listeners an earlier resume gave them.
        if (baseActivity != null) {
            View view = this.setTouchIdButton;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view2) {
                        if (HyprPushPermissionFragment.this.presenter != null) {
                            HyprPushPermissionFragment.this.presenter.onConfirm(baseActivity);
                        }
                    }
                });
            }
            View view2 = this.cancelButton;
            if (view2 != null) {
                view2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view3) {
                        if (HyprPushPermissionFragment.this.presenter != null) {
                            // Cancel also gets the shared user-agent operation instance, while
                            // confirm receives only the activity.
                            HyprPushPermissionFragment.this.presenter.onCancel(baseActivity, HyprUserAgentOperation.getInstance());
                        }
                    }
                });
            }
        }
    }
}
