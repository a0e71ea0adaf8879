package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.select;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;

/**
 * Select machine add method UI adapter.
 * Provides two options (qr code and pin) for machine add.
 */
public final class HyprSelectAddMachineFragment extends HyprBaseFragment implements HyprBaseScreenView {

    private final String tag = "HYPR_CM_" + this.getClass().getSimpleName();

    private RelativeLayout qrButton;
    private RelativeLayout pinButton;
    private RelativeLayout cancelButton;
    private HyprSelectAddMachinePresenter presenter;

    /**
     * Creates a new fragment instance
     * @param data bundle data object to use
     * @return HyprSelectAddMachineFragment Select type add machine fragment
     */
    public static HyprSelectAddMachineFragment newInstance(@NonNull BaseFragmentData data) {
        // The data travels as a Serializable in the arguments bundle under "FragmentDataState", so
        // it survives the system recreating the fragment; readers must use the same key.
        Bundle args = new Bundle();
        args.putSerializable("FragmentDataState", data);

        HyprSelectAddMachineFragment fragment = new HyprSelectAddMachineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Override. Initialize fragment on view created event
     * @param view fragment view object
     * @param savedInstanceState Bundle object storing data of previous saved instance state
     */
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // State is restored before the buttons are looked up, and the view references are read
        // again from the new view each time it is created.
        restoreBundle(savedInstanceState);
        bindButtons(view);
    }

    /**
     * Get screen tag name
     * @return String tag name
     */
    @NonNull
    @Override
    public String getTagName() {
        // Returns the plain simple class name, without the "HYPR_CM_" prefix used in the log tag.
        return this.getClass().getSimpleName();
    }

    /**
     * Get fragment layout
     * @return XML fragment layout id
     */
    @Override
    public int getFragmentLayout() {
        return R.layout.hypr_common_fragment_machine_add_selection;
    }

    /**
     * Override. SDK fragment resume event
     */
    @Override
    public void onResume() {
        super.onResume();

        // The presenter is created once per fragment instance and kept across resumes.
        if (presenter == null) {
            presenter = new HyprSelectAddMachinePresenter(this);
        }

        // Listeners are set again on every resume; setOnClickListener replaces the previous one,
        // so repeated resumes do not stack handlers.
        attachClickListeners();
    }

    /**
     * Method binds buttons to actions
     * @param view Fragment view object
     */
    private void bindButtons(@NonNull final View view) {
        // Each lookup gives null if the layout has no view with that id, and attachClickListeners
        // then skips that button.
        qrButton = view.findViewById(R.id.button_qr);
        pinButton = view.findViewById(R.id.button_pin);
        cancelButton = view.findViewById(R.id.button_cancel);
    }

    /**
     * Method attach click listeners to buttons
     */
    private void attachClickListeners() {
        final HyprSelectAddMachineFragment fragment = this;
        // The activity is captured when the listeners are attached and may be null. Clicks are
        // ignored in that case, and also while the presenter is null.
        final HyprBaseActivity activity = getBaseActivity();

        // Listen to qr button click events
        if (qrButton != null) {
            qrButton.setOnClickListener(new View.OnClickListener() {
                /**
                 * Override. Event callback, called when click event occurs
                 * @param v View object
                 * */
                @Override
                public void onClick(View v) {
                    if (fragment.presenter != null && activity != null) {
                        fragment.presenter.onAddMachineQr(activity);
                    }
                }
            });
        }

        // Listen to pin button click events
        if (pinButton != null) {
            pinButton.setOnClickListener(new View.OnClickListener() {
                /**
                 * Override. Event callback, called when click event occurs
                 * @param v View object
                 * */
                @Override
                public void onClick(View v) {
                    if (fragment.presenter != null && activity != null) {
                        fragment.presenter.onAddMachinePin(activity);
                    }
                }
            });
        }

        // Listen to cancel button click events
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                /**
                 * Override. Event callback, called when click event occurs
                 * @param v View object
                 * */
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
