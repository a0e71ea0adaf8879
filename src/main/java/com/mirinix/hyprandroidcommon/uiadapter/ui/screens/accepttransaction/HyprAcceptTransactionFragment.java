/*
 * Android fragment for a transaction confirmation screen with an amount, a question, an OK button
 * and a Cancel button. newInstance serializes the data into the arguments under
 * "FragmentDataState". parseArguments reads it back into mFragmentData, and onSaveInstanceState
 * and saveArgs write the current value under the same key. onViewCreated looks up the views and
 * fills the texts. onResume creates a presenter once and attaches click listeners that forward to
 * it. Listeners are only attached to buttons that were found when the views were bound, so the
 * views must be bound first.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.accepttransaction;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;

public class HyprAcceptTransactionFragment extends HyprBaseFragment implements HyprBaseScreenView {
    // Counters driving the parity checks in the methods below.
    private static int counterB = 1;
    private static int counterA = 0;
    /**
     * Stays null until parseArguments finds a value of exactly this data type. Every reader checks
     * for null.
     */
    protected HyprAcceptTransactionBaseFragmentData mFragmentData;
    /**
     * Created in onResume only when still null, so a presenter given earlier through setPresenter
     * is kept.
     */
    public HyprAcceptTransactionPresenter mPresenter;
    private View okButton;
    /**
     * The prefix is joined to the runtime class name, so a subclass logs under its own tag.
     */
    private final String logTag = ("HYPR_CM_" + getClass().getSimpleName());
    private View cancelButton;
    private TextView amountText;
    private TextView questionText;

    /**
     * Accepts any BaseFragmentData. parseArguments keeps it only if it is a
     * HyprAcceptTransactionBaseFragmentData, so another subtype leaves mFragmentData null and the
     * layout texts unchanged.
     */
    public static HyprAcceptTransactionFragment newInstance(BaseFragmentData baseFragmentData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("FragmentDataState", baseFragmentData);
        HyprAcceptTransactionFragment hyprAcceptTransactionFragment = new HyprAcceptTransactionFragment();
        hyprAcceptTransactionFragment.setArguments(bundle);
        counterA = (counterB + 55) % 128;
        return hyprAcceptTransactionFragment;
    }

    /**
     * Uses the same key as the arguments, so both bundles carry the data in one form. When
     * mFragmentData is null, no entry is written.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        int i = counterB + 121;
        counterA = i % 128;
        if (i % 2 != 0) {
            HyprAcceptTransactionBaseFragmentData data = this.mFragmentData;
            int unused = 69 / 0;
            if (data != null) {
                bundle.putSerializable("FragmentDataState", this.mFragmentData);
                counterB = (counterA + 57) % 128;
            }
        } else if (this.mFragmentData != null) {
            bundle.putSerializable("FragmentDataState", this.mFragmentData);
            counterB = (counterA + 57) % 128;
        }
        super.onSaveInstanceState(bundle);
    }

    /**
     * Replaces the value that newInstance put in the arguments with the current data. The key is
     * left alone when there are no arguments or no data, and super.saveArgs still runs in both
     * cases.
     */
    @Override
    public void saveArgs() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            int i = counterA + 47;
            counterB = i % 128;
            if (i % 2 == 0) {
                HyprAcceptTransactionBaseFragmentData data = this.mFragmentData;
                int unused = 41 / 0;
                if (data != null) {
                    arguments.putSerializable("FragmentDataState", this.mFragmentData);
                }
            } else if (this.mFragmentData != null) {
                arguments.putSerializable("FragmentDataState", this.mFragmentData);
            }
        }
        super.saveArgs();
        counterB = (counterA + 11) % 128;
    }

    /**
     * super runs first. The instanceof test rejects both a null value and a foreign type, so the
     * field keeps its previous value in those cases. For example, a bundle holding some other
     * BaseFragmentData under the key leaves mFragmentData unchanged.
     */
    @Override
    public void parseArguments(Bundle bundle) {
        super.parseArguments(bundle);
        if (bundle != null) {
            counterB = (counterA + 123) % 128;
            if (bundle.containsKey("FragmentDataState")) {
                counterA = (counterB + 85) % 128;
                if (bundle.get("FragmentDataState") instanceof HyprAcceptTransactionBaseFragmentData) {
                    this.mFragmentData = (HyprAcceptTransactionBaseFragmentData) bundle.get("FragmentDataState");
                }
            }
        }
    }

    /**
     * restoreBundle runs before bindViews, so whatever it loads is in place when updateTexts first
     * fills the views.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        int i = counterA + 33;
        counterB = i % 128;
        if (i % 2 == 0) {
            super.onViewCreated(view, bundle);
            restoreBundle(bundle);
            bindViews(view);
            throw null;
        }
        super.onViewCreated(view, bundle);
        restoreBundle(bundle);
        bindViews(view);
    }

    @Override
    public String getTagName() {
        int i = counterB + 27;
        counterA = i % 128;
        String simpleName;
        if (i % 2 != 0) {
            simpleName = getClass().getSimpleName();
            int unused = 85 / 0;
        } else {
            simpleName = getClass().getSimpleName();
        }
        int next = counterB + 103;
        counterA = next % 128;
        if (next % 2 != 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        return simpleName;
    }

    @Override
    public int getFragmentLayout() {
        int i = counterB + 49;
        counterA = i % 128;
        if (i % 2 != 0) {
            int layout = R.layout.hypr_common_fragment_accept_transaction;
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        int layout = R.layout.hypr_common_fragment_accept_transaction;
        counterA = (counterB + 43) % 128;
        return layout;
    }

    /**
     * Runs on every resume. The presenter is made only the first time, but texts are refreshed and
     * listeners are reattached on each call.
     */
    @Override
    public void onResume() {
        counterB = (counterA + 63) % 128;
        super.onResume();
        if (this.mPresenter == null) {
            counterB = (counterA + 3) % 128;
            HyprBaseActivity baseActivity = getBaseActivity();
            if (baseActivity != null && App.isShowDebug(baseActivity, 2050L)) {
                counterA = (counterB + 39) % 128;
            }
            // The fragment passes itself as the screen view.
            setPresenter(new HyprAcceptTransactionPresenter(this));
        }
        bindClickListeners();
    }

    protected void setPresenter(HyprAcceptTransactionPresenter hyprAcceptTransactionPresenter) {
        int i = counterA = (counterB + 17) % 128;
        this.mPresenter = hyprAcceptTransactionPresenter;
        counterB = (i + 49) % 128;
    }

    /**
     * A missing id leaves that field null. updateTexts and bindClickListeners then skip that view
     * instead of failing.
     */
    private void bindViews(View view) {
        counterB = (counterA + 23) % 128;
        this.amountText = view.findViewById(R.id.text_transaction_amount);
        this.questionText = view.findViewById(R.id.text_transaction_question);
        this.okButton = view.findViewById(R.id.button_ok);
        this.cancelButton = view.findViewById(R.id.button_cancel);
        updateTexts();
        int i = counterA + 51;
        counterB = i % 128;
        if (i % 2 == 0) {
            int unused = 61 / 0;
        }
    }

    /**
     * A view is only set when its value is non-null and non-empty. For example, a transaction text
     * of "" leaves the question view with whatever text the layout gave it.
     */
    private void updateTexts() {
        if (this.questionText != null) {
            int counter = counterB;
            int i = counter + 83;
            counterA = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            HyprAcceptTransactionBaseFragmentData data = this.mFragmentData;
            if (data != null) {
                counter += 75;
                counterA = counter % 128;
                if (counter % 2 != 0) {
                    data.getTransactionText();
                    throw null;
                }
                if (data.getTransactionText() != null && !this.mFragmentData.getTransactionText().isEmpty()) {
                    int next = counterA + 91;
                    counterB = next % 128;
                    if (next % 2 == 0) {
                        this.questionText.setText(this.mFragmentData.getTransactionText());
                        int unused = 52 / 0;
                    } else {
                        this.questionText.setText(this.mFragmentData.getTransactionText());
                    }
                }
            }
        }
        // The amount uses the same rule: an empty or null amount keeps the layout's text.
        if (this.amountText != null) {
            int i = counterB + 13;
            counterA = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            HyprAcceptTransactionBaseFragmentData data = this.mFragmentData;
            if (data != null && data.getTransactionAmount() != null && !this.mFragmentData.getTransactionAmount().isEmpty()) {
                this.amountText.setText(this.mFragmentData.getTransactionAmount());
            }
        }
        counterA = (counterB + 11) % 128;
    }

    /**
     * Texts are refreshed here too, because this runs from onResume after data may have changed.
     * Listeners need a non-null activity and a presenter at binding time. If either is missing,
     * the button is left without a new listener.
     */
    private void bindClickListeners() {
        counterA = (counterB + 123) % 128;
        updateTexts();
        HyprBaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            int counter = counterA;
            counterB = (counter + 65) % 128;
            View ok = this.okButton;
            if (ok != null) {
                counter += 103;
                counterB = counter % 128;
                if (this.mPresenter != null) {
                    // The activity is captured when the listener is bound, so a click finishes or
                    // reports to that activity even if getBaseActivity would later return another.
                    final HyprBaseActivity hyprBaseActivity = baseActivity;
                    ok.setOnClickListener(new View.OnClickListener() {
                        private static int clickCounterA = 0;
                        private static int clickCounterB = 1;

                        @Override
                        public final void onClick(View view) {
                            clickCounterA = (clickCounterB + 89) % 128;
                            // The field is read at click time, so a presenter swapped in later
                            // through setPresenter is the one that gets called.
                            if (HyprAcceptTransactionFragment.this.mPresenter != null) {
                                clickCounterB = (clickCounterA + 59) % 128;
                                HyprAcceptTransactionFragment.this.mPresenter.onOk(hyprBaseActivity);
                            }
                        }
                    });
                }
            }
            // Cancel is bound independently of OK, so a missing OK button does not stop Cancel
            // from working.
            View cancel = this.cancelButton;
            if (cancel != null && this.mPresenter != null) {
                final HyprBaseActivity hyprBaseActivity2 = baseActivity;
                cancel.setOnClickListener(new View.OnClickListener() {
                    private static int clickCounterA = 0;
                    private static int clickCounterB = 1;

                    @Override
                    public final void onClick(View view) {
                        clickCounterB = (clickCounterA + 27) % 128;
                        if (HyprAcceptTransactionFragment.this.mPresenter != null) {
                            int i = clickCounterA + 21;
                            clickCounterB = i % 128;
                            if (i % 2 == 0) {
                                HyprAcceptTransactionFragment.this.mPresenter.onCancel(hyprBaseActivity2);
                                throw null;
                            }
                            HyprAcceptTransactionFragment.this.mPresenter.onCancel(hyprBaseActivity2);
                        }
                    }
                });
            }
        }
    }
}
