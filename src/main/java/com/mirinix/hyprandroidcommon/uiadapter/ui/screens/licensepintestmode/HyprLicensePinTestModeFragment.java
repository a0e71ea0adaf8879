/*
 * Shows the test-mode license PIN screen, a text field plus an OK button, and hands the typed text
 * with a context to HyprLicensePinTestModePresenter. The views and the presenter are created in
 * onViewCreated and the listeners are attached in onResume, which relies on the usual fragment
 * order where the view exists before resume. Pressing Enter or the keyboard's Done action goes
 * through the same click handler as tapping OK. newInstance puts its data into the arguments under
 * "FragmentDataState", but nothing in this class reads it back.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.licensepintestmode;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.licensepin.HyprLicensePinFragmentData;

public class HyprLicensePinTestModeFragment extends HyprBaseFragment implements HyprBaseScreenView
{
    private final String TAG = "HYPR_CM_" + getClass().getSimpleName();
    private EditText pinEditText;
    private Button okButton;

    protected HyprLicensePinTestModePresenter mPresenter;

    public static HyprLicensePinTestModeFragment newInstance(HyprLicensePinFragmentData data)
    {
        Bundle arguments = new Bundle();
        // This key string has to match whatever reads these arguments back.
        arguments.putSerializable("FragmentDataState", data);
        HyprLicensePinTestModeFragment fragment = new HyprLicensePinTestModeFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        setUpViews(view);
    }

    private void setUpViews(View rootView)
    {
        // A new presenter is built each time the view is created, and it holds this fragment only
        // weakly.
        mPresenter = new HyprLicensePinTestModePresenter(this);

        pinEditText = rootView.findViewById(R.id.hypr_pin_test_mode);
        okButton = rootView.findViewById(R.id.button_ok);
    }

    @Override
    public void onResume() {
        super.onResume();

        // This is captured so the anonymous listeners can reach this fragment's private fields.
        final HyprLicensePinTestModeFragment fragment = this;
        // Listeners are set on every resume, and each call replaces the one set before it.
        pinEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // A hardware Enter key arrives with a KeyEvent, while the soft keyboard's Done
                // action can arrive with a null event, so both are accepted.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE) {
                    // Enter sends both a down and an up event, so clicking only on down submits
                    // once per press, while returning true consumes both.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        fragment.okButton.performClick();
                    }
                    return true;
                }
                // Other editor actions are left to the default handling.
                return false;
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = fragment.getContext();
                // The context is null while the fragment is detached, and in that case the tap is
                // ignored.
                if (context == null) return;
                // The raw text is passed on unchanged, and the presenter decides whether it is a
                // plain PIN or a JSON payload.
                fragment.mPresenter.onPinEntryComplete(context, fragment.pinEditText.getText().toString());
            }
        });
    }

    @Override
    public String getTagName()
    {
        return getClass().getSimpleName();
    }

    @Override
    public int getFragmentLayout()
    {
        return R.layout.hypr_common_fragment_license_pin_test_mode;
    }

}
