/*
 * Shows single-PIN verification: one box per digit filled from the custom keyboard, a cancel
 * button, and the transaction amount, type and text when the command's TLV carries them as JSON.
 * onViewCreated installs the verify presenter before the base class wires the boxes, then binds
 * the extra views. onResume, which runs later, wires the cancel button to the presenter, fills or
 * hides the transaction layout and records a timestamp. The box count follows the PIN size in the
 * data model, and is 6 when there is no host.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pinsingle;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mirinix.hyprandroidcommon.authenticator.BaseTlv;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pinsingle.HyprSinglePinFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.HyprStatefullEditText;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprTransactionData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;
import com.mirinix.hyprandroidpinframework.App;
import com.mirinix.hyprandroidpinframework.R;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface;

import java.util.ArrayList;

/**
 * Single PIN entry on the custom keyboard: one box per digit, the PIN is submitted once the last
 * box is filled. Transaction details are shown above the boxes when the command carries them.
 */
public class HyprPinSingleVerifyFragment extends HyprSinglePinFragment {
    /**
     * Per-class tag, for example "HYPR_PI_HyprPinSingleVerifyFragment", so a subclass logs under
     * its own name.
     */
    private final String logTag = "HYPR_PI_" + this.getClass().getSimpleName();
    private View cancelButton;
    private View movableParent;
    private View bottomAnchorView;
    private View transactionLayout;
    private TextView transactionAmount;
    private TextView transactionType;
    private TextView transactionText;

    public static HyprPinSingleVerifyFragment newInstance(BaseFragmentData fragmentData) {
        Bundle args = new Bundle();
        // The fragment data travels in the arguments under "FragmentDataState".
        args.putSerializable("FragmentDataState", fragmentData);
        HyprPinSingleVerifyFragment fragment = new HyprPinSingleVerifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The presenter is set before the base class wires the boxes, so a completed PIN always
        // has somewhere to go.
        setPresenter(new HyprPinSingleVerifyPresenter(this));
        super.onViewCreated(view, savedInstanceState);
        // Views are bound only after super.onViewCreated, and onResume reads them, so the cancel
        // and transaction fields are set before use.
        restoreBundle(savedInstanceState);
        bindViews(view);
    }

    @Override
    public String getTagName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.hypr_fragment_pin_single_verify;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Null when the layout has no cancel button; the fragment then offers no cancel.
        if (cancelButton != null) {
            cancelButton.setOnClickListener(v -> {
                // The cast relies on the presenter set in onViewCreated being a
                // HyprPinSingleVerifyPresenter.
                if (mPresenter != null) {
                    ((HyprPinSingleVerifyPresenter) mPresenter).onCancel();
                }
            });
        }
        setTransactionViews();

        // The host must implement HyprPinActivityInterface, or this cast throws
        // ClassCastException.
        HyprPinActivityInterface hyprActivity = (HyprPinActivityInterface) getBaseActivity();
        if (hyprActivity != null) {
            HyprBaseActivity baseActivity = hyprActivity.getBaseActivity();
            if (baseActivity != null) {
                // The timestamp is recorded only when both the host and its base activity are
                // present.
                HyprPerf.getInstance().addTimestamp(baseActivity,
                        HyprTimestampType.SHOW_UI_PIN_AUTH, null, logTag, "Show UI PIN", "");
            }
        }
    }

    /**
     * Returns null when there is no host, no TLV, empty content text, or JSON that fails to parse.
     */
    protected HyprTransactionData getTransactionData() {
        HyprTransactionData transactionData = null;
        HyprPinActivityInterface hyprActivity = (HyprPinActivityInterface) getBaseActivity();
        if (hyprActivity != null) {
            BaseTlv baseTlv = hyprActivity.getDataModel().getHyprAuthUserData().getBaseTlv();
            FragmentActivity activity = getActivity();
            if (baseTlv != null && activity != null) {
                String transContentText = baseTlv.getTransContentText(activity);
                if (!TextUtils.isEmpty(transContentText)) {
                    try {
                        // Gson returns null for the JSON text "null", so that case also yields no
                        // transaction data.
                        transactionData = new Gson().fromJson(transContentText, HyprTransactionData.class);
                    } catch (JsonSyntaxException e) {
                        // The parse error is swallowed and null returned; whether it is logged
                        // depends on App.isShowRelease.
                        if (App.isShowRelease(activity, 65553L)) Log.e(logTag, "getTransactionData() exception: " + e);
                    }
                }
            }
        }
        return transactionData;
    }

    @Override
    public int getPinSize() {
        HyprPinActivityInterface hyprActivity = (HyprPinActivityInterface) getBaseActivity();
        if (hyprActivity != null) {
            // The size comes from the stored PIN data, so the number of boxes matches the PIN set
            // earlier.
            return hyprActivity.getDataModel().getPinData().getPinSize(getBaseActivity());
        }
        // Fallback when the fragment has no host yet.
        return 6;
    }

    @Override
    protected ArrayList<Integer> getOneResIdEditTexts() {
        ArrayList<Integer> resIds = new ArrayList<>();

        resIds.add(R.id.hypr_pin_editview_pin_one_first);
        resIds.add(R.id.hypr_pin_editview_pin_one_second);
        resIds.add(R.id.hypr_pin_editview_pin_one_third);
        resIds.add(R.id.hypr_pin_editview_pin_one_fourth);

        // Four boxes always; size 5 adds the fifth, size 6 adds the sixth. A size above 6 still
        // gives six boxes and one below 4 still gives four.
        if (getPinSize() >= 5) resIds.add(R.id.hypr_pin_editview_pin_one_fifth);
        if (getPinSize() >= 6) resIds.add(R.id.hypr_pin_editview_pin_one_sixth);

        return resIds;
    }

    @Override
    protected void setupListenersOnEditText(View rootView, int hyprStatefullEditTextId) {
        HyprStatefullEditText hyprStatefullEditText = rootView.findViewById(hyprStatefullEditTextId);
        // Losing focus drops the border; a click marks the box ACTIVE, so the active look follows
        // the user's touch.
        hyprStatefullEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                ((HyprStatefullEditText) v).setState(HyprStatefullEditText.FieldState.WITHOUT_BORDER);
            }
        });
        hyprStatefullEditText.setOnClickListener(v -> ((HyprStatefullEditText) v).setState(HyprStatefullEditText.FieldState.ACTIVE));
    }

    @Override
    public View getMovableParentView() {
        return movableParent;
    }

    @Override
    public View getBottomAnchorView() {
        return bottomAnchorView;
    }

    @Override
    public int getKeyboardXmlResId() {
        return R.xml.hypr_common_keyboard_view;
    }

    @Override
    public int getKeyboardViewXmlId() {
        return R.id.hypr_keyboard_view;
    }

    private void bindViews(View view) {
        cancelButton = view.findViewById(R.id.hypr_pin_layout_button_cancel);
        movableParent = view.findViewById(R.id.hypr_pin_layout_movable_parent);
        bottomAnchorView = view.findViewById(R.id.hypr_pin_view_bottom_anchor);
        transactionLayout = view.findViewById(R.id.hypr_layout_transaction);
        transactionAmount = view.findViewById(R.id.hypr_text_transaction_amount);
        transactionType = view.findViewById(R.id.hypr_text_transaction_type);
        transactionText = view.findViewById(R.id.hypr_text_transaction_text);
    }

    /**
     * Shows the transaction amount, type and text when the command carries them, else hides the
     * transaction layout.
     */
    private void setTransactionViews() {
        // Null when the layout lacks the transaction section; nothing is shown or hidden then.
        if (transactionLayout == null) {
            return;
        }
        HyprTransactionData transactionData = getTransactionData();
        if (transactionData == null) {
            transactionLayout.setVisibility(View.GONE);
            return;
        }
        transactionLayout.setVisibility(View.VISIBLE);
        // Each text view is checked on its own, so a layout may omit any of the three.
        if (transactionAmount != null) transactionAmount.setText(transactionData.getAmount());
        if (transactionType != null) transactionType.setText(transactionData.getType());
        if (transactionText != null) transactionText.setText(transactionData.getText());
    }
}
