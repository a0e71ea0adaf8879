/*
 * Collects a PIN one digit per field, showing each typed digit as an asterisk, and hands the
 * finished PIN to a presenter. onViewCreated binds the fields the subclass lists and gives each a
 * PinWatcher. The watchers append digits to the shared pinText and move focus forward through
 * setFocus, while onDelete trims pinText and moves focus back. When pinText reaches getPinSize,
 * onPinEntryComplete passes it to the presenter along with a resetPins callback. The resetting
 * flag, raised only inside resetPins, makes watchers and setFocus stand aside while the fields are
 * cleared.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pinsingle;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.core.view.ViewCompat;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.HyprStatefullEditText;

import java.util.ArrayList;

public abstract class HyprSinglePinFragment extends HyprKeyboardPinFragment {

    public HyprSinglePinPresenter mPresenter;
    private ArrayList<HyprStatefullEditText> editTexts;
    private ArrayList<PinWatcher> pinWatchers;
    /**
     * Digits entered so far, in order. Its length is the index of the next field to fill, so it
     * must stay in step with the field contents.
     */
    private String pinText;
    /**
     * True only while resetPins runs. PinWatcher and setFocus check it to ignore the text changes
     * and focus requests that resetPins itself causes.
     */
    private boolean resetting;
    private View rootView;
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    @Override
    public String getTagName() {
        String simpleName = getClass().getSimpleName();
        return simpleName;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        restoreBundle(savedInstanceState);
        // Must be set before bindViews, because setupHyprStatefullEditTextOneListeners passes
        // rootView to setupListenersOnEditText.
        rootView = view;
        bindViews(view);
        pinText = "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the flag in case a reset was interrupted, so the watchers start accepting input
        // again.
        resetting = false;
        // Only logs the missing presenter when debug output is enabled for this context. A null
        // presenter means completed PINs are silently dropped.
        if (mPresenter == null && getContext() != null && App.isShowDebug(getContext(), 0x00010802L)) {
            Log.e(logTag, "No presenter set with setPresenter in extended class before this onResume was called.");
        }
    }


    protected void setPresenter(HyprSinglePinPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Gives every bound field the unfocused line tint. setFocus and resetPins then tint the active
     * field with the focused colour.
     */
    protected void setDefaultColor() {
        for (HyprStatefullEditText hsfet : editTexts) {
            ViewCompat.setBackgroundTintList(hsfet, ColorStateList.valueOf(getColorPinNotFocusedLine()));
        }
    }

    protected String getPin() {
        return pinText;
    }


    /**
     * Falls back to black when the fragment has no context, for example after it is detached.
     */
    protected int getColorPinFocusedLine() {
        if (getContext() != null) {
            return getContext().getResources().getColor(R.color.hyprColorPinFocusedLine);
        } else {
            return Color.BLACK;
        }
    }

    protected int getColorPinNotFocusedLine() {
        if (getContext() != null) {
            return getContext().getResources().getColor(R.color.hyprColorPinNotFocusedLine);
        } else {
            return Color.BLACK;
        }
    }


    protected void onPinEntryComplete() {
        // Hands the presenter a way to clear all fields and refocus the first one whenever it
        // decides to.
        Runnable resetPins = new Runnable() {
            @Override
            public void run() {
                resetPins();
            }
        };
        if (mPresenter != null) {
            mPresenter.onPinEntryComplete(pinText, resetPins);
        }

    }

    private void setupPins() {
        setupEditTexts();
    }

    /**
     * Returns the ids of the EditTexts in the layout, one for each pin digit.
     *
     * @return The ids
     */
    protected abstract ArrayList<Integer> getOneResIdEditTexts();

    /**
     * Sets up the listeners for the EditText with the given id.
     *
     * @param rootView     the rootview returned in the onViewCreated method
     * @param numButtonRes the id of the EditText
     */
    protected abstract void setupListenersOnEditText(View rootView, int numButtonRes);

    private void bindViews(View rootView) {
        editTexts = createHyprStatefullEditTextsViews(rootView, getOneResIdEditTexts());
        // mKeyboardView and getKeyboardViewXmlId come from HyprKeyboardPinFragment.
        mKeyboardView = (KeyboardView) rootView.findViewById(getKeyboardViewXmlId());
        // setDefaultColor and setupPins iterate editTexts, so the fields must be bound first.
        setDefaultColor();
        setupPins();
    }

    private void setupEditTexts() {
        setupHyprStatefullEditTextOneListeners(editTexts);
        pinWatchers = createOneTextWatchers(editTexts);
        setupHyprStatefullEditTextOneTextWatcher(editTexts, pinWatchers);
    }

    /**
     * Ids with no matching view are skipped, so the result can be shorter than idList. Found
     * fields are made visible.
     */
    protected ArrayList<HyprStatefullEditText> createHyprStatefullEditTextsViews(View rootView, ArrayList<Integer> idList) {
        ArrayList<HyprStatefullEditText> etFields = new ArrayList<>();
        for (Integer i : idList) {
            HyprStatefullEditText etField = (HyprStatefullEditText) rootView.findViewById(i);
            if (etField != null) {
                etFields.add(etField);
                etField.setVisibility(View.VISIBLE);
            }
        }
        return etFields;
    }


    public HyprStatefullEditText getFirstHyprStatefullEditText() {
        return editTexts.get(0);
    }

    protected HyprStatefullEditText getLastHyprStatefullEditText() {
        // Indexes by getPinSize rather than the list size, so at least getPinSize fields must be
        // bound.
        return editTexts.get(getPinSize() - 1);
    }

    protected ArrayList<PinWatcher> createOneTextWatchers(ArrayList<HyprStatefullEditText> hyprStatefullEditText) {
        ArrayList<PinWatcher> pinWatchers = new ArrayList<>();
        // The loop runs to getPinSize, not to the list size, so a non-empty list must hold at
        // least getPinSize fields. An empty list yields no watchers.
        if (hyprStatefullEditText.size() > 0) {
            for (int i = 0; i < getPinSize(); i++) {
                pinWatchers.add(new PinWatcher(hyprStatefullEditText.get(i)));
            }
        }
        return pinWatchers;
    }

    protected void setupHyprStatefullEditTextOneTextWatcher(ArrayList<HyprStatefullEditText> editTexts, ArrayList<PinWatcher> watchers) {
        if (editTexts.size() > 0) {
            for (int i = 0; i < getPinSize(); i++) {
                editTexts.get(i).addTextChangedListener(watchers.get(i));
            }
        }

    }

    protected void removeHyprStatefullEditTextOneTextWatcher(ArrayList<HyprStatefullEditText> editTexts, ArrayList<PinWatcher> watchers) {
        if (editTexts.size() > 0) {
            for (int i = 0; i < getPinSize(); i++) {
                editTexts.get(i).removeTextChangedListener(watchers.get(i));
            }
        }

    }

    /**
     * With a pin size of 4, pinText "12" gives index 2 (the third field). A full "1234" stays on
     * index 3, the last field.
     */
    public HyprStatefullEditText getOneHyprStatefullEditTextToFocusOn() {
        if (pinText.length() < getPinSize()) {
            return editTexts.get(pinText.length());
        } else {
            return editTexts.get(pinText.length() - 1);
        }
    }

    /**
     * Returns the field holding the latest digit only when two or more digits are entered. With
     * "1" or "" it returns null.
     */
    public HyprStatefullEditText getOneHyprStatefullEditTextFromFocusedOn() {
        if (pinText.length() > 1) {
            return editTexts.get(pinText.length() - 1);
        } else {
            return null;
        }
    }

    protected void setupHyprStatefullEditTextOneListeners(ArrayList<HyprStatefullEditText> editTexts) {
        if (editTexts.size() > 0) {
            for (int i = 0; i < getPinSize(); i++) {
                setupListenersOnEditText(rootView, editTexts.get(i).getId());
            }
        }
    }

    /**
     * Both flags are set together so the field behaves the same for touch and non-touch focus.
     */
    private static void setFocusable(View editText, boolean focusable) {
        editText.setFocusable(focusable);
        editText.setFocusableInTouchMode(focusable);
    }

    /**
     * Returns true when no focus move happened: during a reset, when focusOnView is null, or when
     * pinText is already full. PinWatcher stores this result as pinComplete.
     */
    public boolean setFocus(View focusOnView, View lastFocusedOnView) {
        if (resetting) {
            focusOnView.clearFocus();
            return true;
        }

        if (focusOnView != null) {
            if (pinText.length() != getPinSize()) {
                if (lastFocusedOnView != null) {
                    // Locks the previous field so only the newly focused one can receive input.
                    setFocusable(lastFocusedOnView, false);
                }
                setFocusable(focusOnView, true);
                focusOnView.requestFocus();
                ViewCompat.setBackgroundTintList(focusOnView, ColorStateList.valueOf(getColorPinFocusedLine()));
                return false;
            }
        }
        return true;
    }


    /**
     * Returns null or empty input unchanged, so deleting with nothing entered is harmless.
     */
    private static String removeLastChar(String s) {
        if (!TextUtils.isEmpty(s) && s.length() > 0) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /**
     * Removes the last entered digit and moves the focus back to its field.
     *
     * @param editTextDeleted the EditText deleted
     */
    @Override
    public void onDelete(EditText editTextDeleted) {
        ViewCompat.setBackgroundTintList(editTextDeleted, ColorStateList.valueOf(getColorPinNotFocusedLine()));
        // The last field is the only one that can still hold a digit when deleted, because focus
        // stays on it once the PIN is full. In that case focus stays put.
        if (editTextDeleted.getId() == getLastHyprStatefullEditText().getId() && getLastHyprStatefullEditText().getText() != null &&
                getLastHyprStatefullEditText().getText().length() > 0) {
            getLastHyprStatefullEditText().setText("");
            pinText = removeLastChar(pinText);
            setFocus(editTextDeleted, null);
        } else {
            // Example with a pin size of 4 and pinText "123": the deleted field is the fourth, so
            // pinText becomes "12" and field index 2 is cleared and refocused. The deleted field
            // becomes unfocusable.
            pinText = removeLastChar(pinText);
            HyprStatefullEditText hyprStatefullEditText = getOneHyprStatefullEditTextToFocusOn();
            hyprStatefullEditText.setText("");
            setFocusable(hyprStatefullEditText, true);
            setFocus(hyprStatefullEditText, editTextDeleted);
        }
    }

    /**
     * Resets the HyprStatefullEditText fields on the screen.
     */
    public void resetPins() {
        // The flag must be raised before any setText, so the watchers ignore the clearing.
        resetting = true;
        pinText = "";
        // Disabling first means no watcher reacts even if a change event arrives before removal
        // completes.
        for (PinWatcher pW : pinWatchers) {
            pW.disable();
        }
        removeHyprStatefullEditTextOneTextWatcher(editTexts, pinWatchers);
        for (PinWatcher pW : pinWatchers) {
            pW = null;
        }
        pinWatchers = null;
        // The watchers are already detached, so clearing the fields cannot feed pinText.
        for (HyprStatefullEditText hsfet : editTexts) {
            hsfet.setText("");
        }
        // Fresh watchers start masked with no pending flags. Reusing the old ones could carry
        // half-finished state into the next entry.
        pinWatchers = createOneTextWatchers(editTexts);
        setupHyprStatefullEditTextOneTextWatcher(editTexts, pinWatchers);
        setDefaultColor();

        // All fields are locked and only the first is reopened, so input restarts at index 0.
        for (HyprStatefullEditText hsfet : editTexts) {
            setFocusable(hsfet, false);
        }
        setFocusable(getFirstHyprStatefullEditText(), true);
        getFirstHyprStatefullEditText().requestFocus();
        ViewCompat.setBackgroundTintList(getFirstHyprStatefullEditText(), ColorStateList.valueOf(getColorPinFocusedLine()));

        resetting = false;
    }

    /**
     * Records the digit typed into one field, masks it with "*" and moves the focus on.
     */
    final class PinWatcher implements TextWatcher {
        /**
         * Each watcher owns exactly one field. Its setText calls re-enter this same watcher
         * synchronously.
         */
        private final HyprStatefullEditText editText;
        private HyprSinglePinFragment fragment = HyprSinglePinFragment.this;
        private final String logTag = "HYPR_CM_" + getClass().getSimpleName();
        /**
         * Alternates between a user edit (true) and the follow-up setText this watcher performs
         * itself (false).
         */
        private boolean masked;
        /**
         * Marks that the user emptied the field. The deletion is then passed through without
         * touching pinText, which onDelete handles.
         */
        private boolean clearPending;
        /**
         * Lets afterTextChanged skip an edit that onTextChanged rejected, then clears itself.
         */
        private boolean ignoreChange;
        private boolean disabled;
        /**
         * Set by the nested afterTextChanged that runs inside setText("*"), then read by the outer
         * call.
         */
        private boolean pinComplete;

        PinWatcher(HyprStatefullEditText editText) {
            this.editText = editText;
            masked = true;
            clearPending = false;
            ignoreChange = false;
            disabled = false;
            pinComplete = false;
        }

        void disable() {
            disabled = true;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (disabled) {
                return;
            }
            // "*" is this watcher's own mask write, so it must not be counted as a digit.
            if (fragment.resetting || s.toString().equals("*")) {
                return;
            }
            // Multi-character input, such as a paste, is dropped without changing pinText.
            if (s.length() > 1) {
                ignoreChange = true;
                return;
            }
            if (masked) {
                if (TextUtils.isEmpty(s)) {
                    clearPending = true;
                    return;
                }
                // Extra input after the PIN is full is ignored rather than appended.
                if (fragment.pinText.length() < fragment.getPinSize()) {
                    fragment.pinText += String.valueOf(s.charAt(0));
                } else {
                    ignoreChange = true;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (disabled || fragment.resetting || ignoreChange) {
                ignoreChange = false;
                return;
            }
            // First pass after a user edit: rewrite the field, either clearing it or masking the
            // digit.
            if (masked) {
                editText.setNextFocusStateIncomplete(true);
                masked = false;
                if (clearPending) {
                    editText.setText("");
                } else {
                    editText.setTextColor(fragment.getColorPinFocusedLine());
                    // setText synchronously triggers the unmasked branch below, which calls
                    // setFocus and sets pinComplete. That is why pinComplete is checked only after
                    // this line.
                    editText.setText("*");
                    if (pinComplete) {
                        fragment.onPinEntryComplete();
                    }
                }
            } else {
                masked = true;
                if (clearPending) {
                    clearPending = false;
                } else {
                    // Moves focus to the next empty field. A true result means pinText is full and
                    // entry is complete.
                    pinComplete = fragment.setFocus(
                            fragment.getOneHyprStatefullEditTextToFocusOn(), editText);
                }
                // Restores the field's focus state once the masking round trip has finished.
                editText.setNextFocusStateIncomplete(false);
            }
        }
    }
}
