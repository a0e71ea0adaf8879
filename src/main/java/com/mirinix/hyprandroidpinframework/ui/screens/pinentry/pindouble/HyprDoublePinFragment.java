/*
 * Runs a PIN entry screen with two rows of single-character fields: the user types a PIN in the
 * first row and repeats it in the second. Each field has a text watcher. The watcher appends the
 * typed char to pinOne or pinTwo, replaces the field text with a "*" mask, and then calls setFocus
 * to move to the next field. The shared lengths of pinOne and pinTwo decide which field is next.
 * Chars in the second row are compared with the char of pinOne at the same position. When no field
 * is left, onPinEntryComplete hands both pins to the presenter or shows an invalid input alert,
 * and the resetting flag mutes every watcher while resetPins rebuilds them.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pindouble;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs.HyprAlertDialogs;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pinsingle.HyprKeyboardPinFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.HyprStatefullEditText;
import com.mirinix.hyprandroidpinframework.App;
import com.mirinix.hyprandroidpinframework.R;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface;
import com.mirinix.hyprandroidpinframework.utils.OverrideUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

/**
 * Subclasses supply the resource ids of both rows, the key listeners for each field and the
 * presenter, which must be set with setPresenter before a valid pin completes. getPinSize from the
 * base class fixes how many fields of each row are used.
 */
public abstract class HyprDoublePinFragment extends HyprKeyboardPinFragment {

    /**
     * The simple name is taken at runtime, so each subclass logs under its own tag rather than
     * this abstract class's name.
     */
    private final String logTag = "HYPR_PI_" + this.getClass().getSimpleName();

    /** Characters typed so far for the first pin. */
    private String pinOne;

    /** Characters typed so far for the second pin. */
    private String pinTwo;

    /** Set while the pins are being reset so the watchers ignore the changes. */
    private boolean resetting;

    /**
     * Used without a null check when a valid pin completes, so it must be set before the user can
     * finish both rows.
     */
    public HyprDoublePinPresenter mPresenter;

    /** Root view passed to onViewCreated. */
    private View rootView;

    /**
     * Looked up by id in bindViews and may be null when the layout lacks it; the accessibility and
     * focus animation paths check for null before using it.
     */
    private View pinTitleView;

    private View titlePaddingView;

    /**
     * Holds the fields in the order of the resource ids, with missing ids skipped, so every loop
     * that runs to getPinSize needs at least that many fields here.
     */
    private ArrayList<HyprStatefullEditText> pinOneViews;
    private ArrayList<HyprStatefullEditText> pinTwoViews;

    /**
     * Index-aligned with pinOneViews: watcher i is attached to field i, and resetPins swaps the
     * whole list for fresh watchers.
     */
    private ArrayList<OneTextWatcher> oneWatchers;

    private ArrayList<TwoTextWatcher> twoWatchers;

    /** Binds the views and watchers, then clears both pins. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // restoreBundle runs before any view is bound, so state restored from savedInstanceState
        // is available to bindViews.
        super.onViewCreated(view, savedInstanceState);
        restoreBundle(savedInstanceState);
        // rootView must be set before bindViews, because the listener setup reached from bindViews
        // passes rootView to the abstract setupListenersOnEditText methods.
        rootView = view;
        bindViews(view);
        // The pins are cleared after binding, so the fields and watchers always start from empty
        // text and an empty pin.
        pinOne = "";
        pinTwo = "";
    }

    @Override
    public String getTagName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Logs a missing presenter and, when enabled, schedules the keyboard to open on the first input field.
     */
    @Override
    public void onResume() {

        super.onResume();

        // Clearing the flag lets the watchers and setFocus act on input again.
        resetting = false;

        FragmentActivity activity = getActivity();
        if (activity != null){

            if(mPresenter == null) {
                // The missing presenter is only logged when App.isShowRelease allows it for this
                // activity; nothing else stops the screen from running without one.
                if (App.isShowRelease(activity, 65553L)) {
                    Log.e(logTag, "No presenter set with setPresenter in extended class before this onResume was called.");
                }
            }

            // notifyResume reaches the default case of dispatch, which posts a runnable on the
            // first field after OverrideUtils.getKeyboardAutoOpenDelayMs.
            if(OverrideUtils.shouldKeyboardAutoOpen(activity)){
                notifyResume(activity);
            }

        }
    }

    protected void setPresenter(HyprDoublePinPresenter presenter){
        mPresenter = presenter;
    }

    /** Appends the next typed char to the 2nd pin. */
    private void appendPinTwo(Object def) {
        // The watchers pass a one-char String, so each call grows pinTwo by exactly one char;
        // string concatenation converts any other Object through its toString.
        pinTwo += def;
    }

    /** Appends the next typed char to the 1st pin. */
    private void appendPinOne(Object def) {
        pinOne += def;
    }

    /**
     * Resets to the initial state.
     * Clears both pins and all input fields, replaces the watchers with fresh ones,
     * restores the default colors and moves the focus back to the first field.
     */
    public void resetPins(){
        // Set first so that the setText("") calls below pass through the watchers without being
        // recorded, and so setFocus only clears focus while the reset runs.
        resetting = true;

        pinOne = "";
        pinTwo = "";

        // clearFlags only sets suppressed, so the old watchers ignore any callback that still
        // reaches them after they are detached.
        for (OneTextWatcher oneFields : oneWatchers ) {
            oneFields.clearFlags();
        }

        for (TwoTextWatcher twoFields : twoWatchers ) {
            twoFields.clearFlags();
        }

        // The old watchers must be detached before the fields are cleared, and the exact instances
        // that were added must be passed in, or removeTextChangedListener finds nothing to remove.
        removeHyprStatefullEditTextOneTextWatcher(pinOneViews, oneWatchers);
        removeHyprStatefullEditTextTwoTextWatcher(pinTwoViews, twoWatchers);


        for (OneTextWatcher oneFields : oneWatchers ) {
            oneFields = null;
        }
        oneWatchers = null;

        for (TwoTextWatcher twoFields : twoWatchers ) {
            twoFields = null;
        }
        twoWatchers = null;

        // The text is cleared while no watcher is attached and resetting is true, so emptying the
        // fields changes neither pin.
        for (HyprStatefullEditText hyprStatefullEditText : pinOneViews){
            if(hyprStatefullEditText != null){
                hyprStatefullEditText.setText("");
            }
        }

        for (HyprStatefullEditText hyprStatefullEditText : pinTwoViews){
            if(hyprStatefullEditText != null){
                hyprStatefullEditText.setText("");
            }
        }

        // New watchers start in their initial state, ready for the first typed char of each field.
        oneWatchers = createOneTextWatchers(pinOneViews);
        twoWatchers = createTwoTextWatchers(pinTwoViews);

        setupHyprStatefullEditTextOneTextWatcher(pinOneViews, oneWatchers);
        setupHyprStatefullEditTextTwoTextWatcher(pinTwoViews, twoWatchers);


        // All lines are first set to the not-focused color and made unfocusable; then only the
        // first field is made focusable, focused and given the success color.
        setDefaultColor();

        for (HyprStatefullEditText hyprStatefullEditText : pinOneViews){
            if (hyprStatefullEditText != null){
                setFocusable(hyprStatefullEditText, false);
            }
        }

        for (HyprStatefullEditText hyprStatefullEditText : pinTwoViews){
            if (hyprStatefullEditText != null){
                setFocusable(hyprStatefullEditText, false);
            }
        }

        // getFirstHyprStatefullEditText reads index 0 of pinOneViews, so a reset needs at least
        // one bound field in the first row.
        setFocusable(getFirstHyprStatefullEditText(), true);
        getFirstHyprStatefullEditText().requestFocus();
        ViewCompat.setBackgroundTintList(getFirstHyprStatefullEditText(), ColorStateList.valueOf(getFirstHyprStatefullEditText().getContext().getResources().getColor(R.color.hyprPinColorEntrySuccess)));

        resetting = false;
    }

    /** Whether a char of the second pin that does not match the first pin is rejected. */
    protected boolean isStopForInvalidMode() {
        // With true, a second-row char that differs from pinOne at the same position is not
        // appended, and its field is cleared and marked with the wrong line color. With false it
        // is appended and only the line color shows the mismatch.
        return true;
    }

    /** Resets all the input fields to the not focused line color. */
    protected void setDefaultColor(){
        for (HyprStatefullEditText hyprStatefullEditTextOne : pinOneViews){
            if(hyprStatefullEditTextOne != null){
                ViewCompat.setBackgroundTintList(hyprStatefullEditTextOne, ColorStateList.valueOf(hyprStatefullEditTextOne.getContext().getResources().getColor(R.color.hyprColorPinNotFocusedLine)));
            }
        }

        for (HyprStatefullEditText hyprStatefullEditTextTwo : pinTwoViews){
            if(hyprStatefullEditTextTwo != null){
                ViewCompat.setBackgroundTintList(hyprStatefullEditTextTwo, ColorStateList.valueOf(hyprStatefullEditTextTwo.getContext().getResources().getColor(R.color.hyprColorPinNotFocusedLine)));
            }
        }
    }

    /**
     * The count of chars recorded for the first pin; getHyprStatefullEditTextToFocusOn and
     * getHyprStatefullEditTextFromFocusedOn use it to pick a field.
     */
    protected int getPinOneSize(){
        return pinOne.length();
    }

    public int getPinTwoSize(){
        return pinTwo.length();
    }

    /**
     * Hooks for subclasses; bindViews and onDelete call setPinNotMatchStateView, and the
     * second-row watcher calls setPinMatchStateView when the last field gets a char without a
     * mismatch.
     */
    protected void setPinNotMatchStateView(){}

    protected void setPinMatchStateView(){}

    /**
     * Stores both pins and hands them on.
     *
     * @param pinOne
     * @param pinTwo
     */
    public final void onPinEntryComplete(String pinOne,String pinTwo){
        // The passed pins replace whatever the watchers recorded, and then the no-argument
        // overload runs, which subclasses may override.
        this.pinOne = pinOne;
        this.pinTwo = pinTwo;
        HyprDoublePinFragment.this.onPinEntryComplete();
    }

    /**
     * Passes valid pins to the presenter; otherwise shows the invalid input alert.
     */
    public void onPinEntryComplete(){
        // The cast needs the base activity to implement HyprPinActivityInterface; when there is no
        // base activity nothing happens and the entered pins stay as they are.
        HyprPinActivityInterface mHyprActivity = (HyprPinActivityInterface) getBaseActivity();
        if(mHyprActivity != null){
            // Only pinOne is checked here; pinTwo is passed on as recorded, and in the default
            // stop mode it can only hold chars that matched pinOne.
            if(isValidPin(pinOne)){
                mPresenter.onPinEntryComplete(mHyprActivity, pinOne, pinTwo);
            } else{
                // notifyPinChanged reaches case 9 of dispatch, which shows the invalid input alert
                // with try again and cancel buttons.
                notifyPinChanged();
            }
        }
    }

    private boolean isValidPin(String pin){
        // String.matches tests the whole pin against the pattern in
        // R.string.hypr_pin_invalid_input_regex, and the pin counts as valid only when it does not
        // match.
        if (!pin.matches(getString(R.string.hypr_pin_invalid_input_regex))){
            return true;
        } else {
            return false;
        }
    }

    protected void showWrongPinLayout() {
    }

    protected void hideWrongPinLayout(){}

    /**
     * Empty hooks for subclasses to override.
     */
    protected void onPinOneSetToPinTwoSet(){}
    protected void onPinTwoSetToPinOneSet(){}

    private void bindViews(View view) {
        // The two numbers sum to 3, so dispatch runs the static bindViews(Object[]) with this
        // fragment and the root view.
        dispatch(new Object[]{HyprDoublePinFragment.this, view}, 1731067367, -1731067364, System.identityHashCode(this));
    }

    /**
     * Sets up the key listeners and text watchers of both pins' input fields.
     */
    private void bindWatchers(){
        // For each row, the listeners are set up from the field ids first; then one watcher per
        // field is created and attached at the same index.
        setupHyprStatefullEditTextOneListeners(pinOneViews);
        oneWatchers = createOneTextWatchers(pinOneViews);
        setupHyprStatefullEditTextOneTextWatcher(pinOneViews, oneWatchers);

        setupHyprStatefullEditTextTwoListeners(pinTwoViews);
        twoWatchers = createTwoTextWatchers(pinTwoViews);
        setupHyprStatefullEditTextTwoTextWatcher(pinTwoViews, twoWatchers);
    }

    /**
     * The order of the ids sets the order of the fields, and so the order in which focus moves
     * through them.
     */
    protected abstract ArrayList<Integer> getOneResIdEditTexts();
    protected abstract ArrayList<Integer> getTwoResIdEditTexts();

    /**
     * Looks up the HyprStatefullEditText of each given resource id.
     *
     * @param viewResIds must be ordered properly (usually top to bottom) in the abstract implementation.
     * @return the HyprStatefullEditText objects found in baseFragment, in order, each made visible.
     */
    protected ArrayList<HyprStatefullEditText> createHyprStatefullEditTextsViews(View baseFragment, ArrayList<Integer> viewResIds){
        ArrayList<HyprStatefullEditText> editTextList = new ArrayList<>();

        // An id with no matching view is skipped, so the result can be shorter than viewResIds and
        // indexes then shift down.
        for (Integer resId : viewResIds ) {
            HyprStatefullEditText editText = baseFragment.findViewById(resId);
            if(editText != null) {
                editTextList.add(editText);
                editText.setVisibility(View.VISIBLE);
            }
        }

        return editTextList;
    }

    protected HyprStatefullEditText getFirstHyprStatefullEditText(){
        // Throws IndexOutOfBoundsException when no first-row field was found.
        return pinOneViews.get(0);
    }

    protected HyprStatefullEditText getLastHyprStatefullEditText(){
        // The last second-row field is at index getPinSize() - 1; for a pin size of 4 that is
        // pinTwoViews.get(3).
        return pinTwoViews.get(getPinSize() - 1);
    }

    /** Creates a TextWatcher for each input field. */
    protected ArrayList<OneTextWatcher> createOneTextWatchers(ArrayList<HyprStatefullEditText> hyprStatefullEditTexts) {
        ArrayList<OneTextWatcher> watchers = new ArrayList<>();
        // With an empty field list no watcher is created; otherwise exactly getPinSize watchers
        // are created, one per field index.
        if (hyprStatefullEditTexts.size() > 0){
            for (int i = 0; i < getPinSize(); i++){
                watchers.add(new OneTextWatcher(hyprStatefullEditTexts.get(i)));
            }
        }
        return watchers;
    }

    protected ArrayList<TwoTextWatcher> createTwoTextWatchers(ArrayList<HyprStatefullEditText> hyprStatefullEditTexts) {
        ArrayList<TwoTextWatcher> watchers = new ArrayList<>();
        if (hyprStatefullEditTexts.size() > 0){
            for (int i = 0; i < getPinSize(); i++){
                watchers.add(new TwoTextWatcher(hyprStatefullEditTexts.get(i)));
            }
        }
        return watchers;
    }

    protected void setupHyprStatefullEditTextOneTextWatcher(ArrayList<HyprStatefullEditText> hyprStatefullEditTexts, ArrayList<OneTextWatcher> hyprStatefullEditTextOneWatchers){
        if(hyprStatefullEditTexts.size() > 0) {
            // Field i gets watcher i, so both lists must have at least getPinSize entries.
            for (int i = 0; i < getPinSize(); i++) {
                if(hyprStatefullEditTexts.get(i) != null){
                    hyprStatefullEditTexts.get(i).addTextChangedListener(hyprStatefullEditTextOneWatchers.get(i));
                }
            }
        }

    }

    protected void setupHyprStatefullEditTextTwoTextWatcher(ArrayList<HyprStatefullEditText> hyprStatefullEditTexts, ArrayList<TwoTextWatcher> hyprStatefullEditTextTwoWatchers){
        if(hyprStatefullEditTexts.size() > 0){
            for (int i = 0; i < getPinSize(); i++){
                if(hyprStatefullEditTexts.get(i) != null){
                    hyprStatefullEditTexts.get(i).addTextChangedListener(hyprStatefullEditTextTwoWatchers.get(i));
                }
            }
        }
    }

    protected void removeHyprStatefullEditTextOneTextWatcher(ArrayList<HyprStatefullEditText> hyprStatefullEditTexts, ArrayList<OneTextWatcher> hyprStatefullEditTextOneWatchers){
        if(hyprStatefullEditTexts.size() > 0) {
            // Mirrors the setup loop index by index, so it must be given the same watcher list
            // that was attached.
            for (int i = 0; i < getPinSize(); i++) {
                if(hyprStatefullEditTexts.get(i) != null){
                    hyprStatefullEditTexts.get(i).removeTextChangedListener(hyprStatefullEditTextOneWatchers.get(i));
                }
            }
        }
    }

    protected void removeHyprStatefullEditTextTwoTextWatcher(ArrayList<HyprStatefullEditText> hyprStatefullEditTexts, ArrayList<TwoTextWatcher> hyprStatefullEditTextTwoWatchers){
        if(hyprStatefullEditTexts.size() > 0){
            for (int i = 0; i < getPinSize(); i++){
                if(hyprStatefullEditTexts.get(i) != null){
                    hyprStatefullEditTexts.get(i).removeTextChangedListener(hyprStatefullEditTextTwoWatchers.get(i));
                }
            }
        }
    }

    /** Decides which HyprStatefullEditText is next to receive focus.
     *
     * @return the HyprStatefullEditText that is supposed to receive focus */
    public HyprStatefullEditText getHyprStatefullEditTextToFocusOn(){
        // Example with a pin size of 4. If pinOne is "12", this returns pinOneViews.get(2). If
        // pinOne is "1234" and pinTwo is "1", it returns pinTwoViews.get(1). When both pins are
        // full, it returns pinTwoViews.get(3), the last field.
        if (getPinOneSize() < getPinSize()){
            return pinOneViews.get(getPinOneSize());
        } else if (getPinTwoSize() < getPinSize()){
            return pinTwoViews.get(getPinTwoSize());
        } else {
            return pinTwoViews.get(getPinTwoSize() - 1);
        }
    }

    public HyprStatefullEditText getHyprStatefullEditTextFromFocusedOn(){
        // Returns the field holding the last recorded char. Example with a pin size of 4: pinOne
        // "123" with pinTwo "" gives pinOneViews.get(2), and pinTwo "12" gives pinTwoViews.get(1).
        if (getPinOneSize() == 0) {
            return null;
        } else if (getPinOneSize() <= getPinSize() && getPinTwoSize() <= 0){
            return pinOneViews.get(getPinOneSize() - 1);
        } else if (getPinTwoSize() < getPinSize()){
            return pinTwoViews.get(getPinTwoSize() - 1);
        } else if (getPinTwoSize() == getPinSize()){
            // When pinTwo is full, for example 4 of 4, this returns index 2, the field before the
            // last one.
            return pinTwoViews.get(getPinTwoSize() - 2);
        } else {
            return null;
        }
    }

    protected void setupHyprStatefullEditTextOneListeners(ArrayList<HyprStatefullEditText> hyprStatefullEditTexts){
        // The listeners are set up by field id under rootView, so this needs rootView set and each
        // field carrying an id.
        if (hyprStatefullEditTexts.size() > 0){
            for (int i = 0; i < getPinSize(); i++){
                setupListenersOnEditTextOne(rootView, hyprStatefullEditTexts.get(i).getId());
            }
        }
    }

    protected void setupHyprStatefullEditTextTwoListeners(ArrayList<HyprStatefullEditText> hyprStatefullEditTexts){
        if (hyprStatefullEditTexts.size() > 0){
            for (int i = 0; i < getPinSize(); i++){
                setupListenersOnEditTextTwo(rootView, hyprStatefullEditTexts.get(i).getId());
            }
        }
    }

    /** Moves the focus from currentView to nextView, or completes the entry when there is nowhere left to go. */
    public void setFocus(View nextView, View currentView){
        // While a reset is running, the field is only unfocused and the entry never completes;
        // nextView must then be non-null.
        if (resetting){
            nextView.clearFocus();
            return;
        }
        // A null nextView or a full second pin ends the entry. Otherwise the old field loses
        // focusability, so only one field can take focus, and the new one is focused and given the
        // focused line color.
        if (nextView != null && getPinTwoSize() != getPinSize()){
            if(currentView != null){
                setFocusable(currentView,false);
            }

            setFocusable(nextView,true);
            nextView.requestFocus();
            ViewCompat.setBackgroundTintList(nextView, ColorStateList.valueOf(nextView.getContext().getResources().getColor(R.color.hyprColorPinFocusedLine)));
        } else {
            onPinEntryComplete();
        }
    }

    private static void setFocusable(View currentView, boolean b) {
        // Both flags are set so the field takes or loses focus the same way from keys and from
        // touch.
        currentView.setFocusable(b);
        currentView.setFocusableInTouchMode(b);
    }

    /** Make sure the state of this method matches the method for its corresponding watcher. */
    protected abstract void setupListenersOnEditTextOne(View rootView, int editTextResId);

    /** Make sure the state of this method matches the method for its corresponding watcher. */
    protected abstract void setupListenersOnEditTextTwo(View rootView, int editTextResId);

    private static String removeLastChar(String s) {
        // An empty or null string is returned as it is; otherwise one char is dropped, for example
        // "123" becomes "12".
        if (!TextUtils.isEmpty(s) && s.length() > 0) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    @Override
    public void onDelete(EditText editText) {
            // Any deletion first puts the view back into the not-match state and resets the line
            // of the edited field.
            setPinNotMatchStateView();

            ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(editText.getContext().getResources().getColor(R.color.hyprColorPinNotFocusedLine)));

            // When the last second-row field still shows its mask, only that field is cleared and
            // one char dropped from pinTwo. pinTwo is then shorter than the pin size, so setFocus
            // focuses the same field again.
            if(editText.getId() == getLastHyprStatefullEditText().getId()){
                if(getLastHyprStatefullEditText().getText() != null){
                    if(getLastHyprStatefullEditText().getText().length() > 0){
                        getLastHyprStatefullEditText().setText("");
                        pinTwo = removeLastChar(pinTwo);
                        setFocus(editText, null);
                        return;
                    }
                }
            }

            // The char is removed from pinTwo while it holds any; otherwise it is removed from
            // pinOne, so deleting walks back through the second row before touching the first.
            if(getPinTwoSize() > 0){
                pinTwo = removeLastChar(pinTwo);
            } else {
                pinOne = removeLastChar(pinOne);
            }

            // After the char is removed, the field to focus is the one that held it. Example:
            // pinOne "1234" and pinTwo "12" become pinTwo "1", and pinTwoViews.get(1) is cleared
            // and focused.
            HyprStatefullEditText one = getHyprStatefullEditTextToFocusOn();
            one.setText("");
            setFocusable(one, true);
            setFocus(one, editText);
    }

    /**
     * Static accessors used by the inner watchers to reach the fragment they were created for.
     */
    private static void appendPinTwoStatic(HyprDoublePinFragment fragment, Object def) {
        fragment.appendPinTwo(def);
    }

    private static int pinSizeOf(HyprDoublePinFragment fragment) {
        return fragment.getPinSize();
    }

    private static String pinTwoOf(HyprDoublePinFragment fragment) {
        return fragment.pinTwo;
    }

    private static void appendPinOneStatic(HyprDoublePinFragment fragment, Object def) {
        fragment.appendPinOne(def);
    }

    private static boolean isResettingOf(HyprDoublePinFragment fragment) {
        return fragment.resetting;
    }

    private static String pinOneOf(HyprDoublePinFragment fragment) {
        // The two numbers sum to 6, so dispatch returns pinOne through getPinOneText.
        return (String) dispatch(new Object[]{fragment}, 1513303474, -1513303468, (int) System.currentTimeMillis());
    }

    private static int dispatchPinSize(HyprDoublePinFragment fragment) {
        // The numbers sum to 4, so dispatch returns getPinSize boxed as an Integer, which is
        // unboxed here.
        return ((Integer) dispatch(new Object[]{fragment}, 1366651790, -1366651786, (int) System.currentTimeMillis())).intValue();
    }

    public static void announcePinTitle(HyprDoublePinFragment fragment) {
        // The numbers sum to 8: dispatch places the title before the first field in accessibility
        // traversal and sends a focus event from it. The next five helpers reach cases 2, 7, 1, 9
        // and 5 the same way.
        dispatch(new Object[]{fragment}, 145088061, -145088053, System.identityHashCode(fragment));
    }

    public static View titlePaddingViewOf(HyprDoublePinFragment fragment) {
        return (View) dispatch(new Object[]{fragment}, -1078081991, 1078081993, (int) System.currentTimeMillis());
    }

    public static View pinTitleViewOf(HyprDoublePinFragment fragment) {
        return (View) dispatch(new Object[]{fragment}, 226141097, -226141090, (int) System.currentTimeMillis());
    }

    public static void scheduleFocus(HyprDoublePinFragment fragment) {
        dispatch(new Object[]{fragment}, -680153962, 680153963, (int) System.currentTimeMillis());
    }

    /** Shows the invalid input alert. */
    private void notifyPinChanged(){
        dispatch(new Object[]{HyprDoublePinFragment.this}, -490684810, 490684819, System.identityHashCode(this));
    }

    private void startFocusAnimation(){
        dispatch(new Object[]{HyprDoublePinFragment.this}, 999234744, -999234739, System.identityHashCode(this));
    }

    private void announceTitle(){
        // Reaches the same case 8 as announcePinTitle, for this fragment.
        dispatch(new Object[]{HyprDoublePinFragment.this}, 145088061, -145088053, System.identityHashCode(this));
    }

    /** Opens the keyboard on the first input field after the configured delay. */
    private void notifyResume(Activity activity){
        // The numbers sum to 0, which no named case takes, so dispatch runs its default branch
        // with this fragment and the activity.
        dispatch(new Object[]{HyprDoublePinFragment.this, activity}, -1897801171, 1897801171, System.identityHashCode(this));
    }

    private static Object relayFocusAnimation(Object[] params) {
        // Forwards to case 5, scheduleFocusAnimation, with the same fragment.
        HyprDoublePinFragment target = (HyprDoublePinFragment) params[0];
        dispatch(new Object[]{target}, 999234744, -999234739, System.identityHashCode(target));
        return null;
    }

    private static Object getTitlePaddingView(Object[] params) {
        HyprDoublePinFragment attached = (HyprDoublePinFragment) params[0];
        return attached.titlePaddingView;
    }

    private static Object bindViews(Object[] params) {
        // params[0] must be the fragment and params[1] the root view passed to onViewCreated.
        HyprDoublePinFragment baseFragment = (HyprDoublePinFragment) params[0];
        View view = (View) params[1];
        // Either title view may be null here; only the focus animation and the accessibility
        // announcement read them, and both check for null.
        baseFragment.pinTitleView = view.findViewById(R.id.text_overlay_pin_title);
        baseFragment.titlePaddingView = view.findViewById(R.id.view_title_padding);

        ArrayList<Integer> oneIds = baseFragment.getOneResIdEditTexts();
        ArrayList<Integer> twoIds = baseFragment.getTwoResIdEditTexts();

        // Both rows must be built before setDefaultColor and bindWatchers, which loop over these
        // lists.
        baseFragment.pinOneViews = baseFragment.createHyprStatefullEditTextsViews(view, oneIds);
        baseFragment.pinTwoViews = baseFragment.createHyprStatefullEditTextsViews(view, twoIds);

        baseFragment.setDefaultColor();

        // The watchers are attached only after the default colors are set, so coloring the fields
        // does not reach them.
        baseFragment.bindWatchers();

        // The view starts in the not-match state before any char is typed.
        baseFragment.setPinNotMatchStateView();

        return null;
    }

    private static Object readPinSize(Object[] params) {
        HyprDoublePinFragment attached = (HyprDoublePinFragment) params[0];
        return attached.getPinSize();
    }

    private static Object scheduleFocusAnimation(Object[] params) {
        try {
            HyprDoublePinFragment target = (HyprDoublePinFragment) params[0];
            // Nothing is scheduled unless the layout has both the title and the title padding
            // view.
            if (target.pinTitleView != null && target.titlePaddingView != null) {
                HyprStatefullEditText first = target.pinOneViews.get(0);
                Runnable runnable;
                try {
                    Object[] args = {target, first};
                    // The constructor taking the fragment and a field is looked up once and kept
                    // in LoadedClasses.CACHE under a fixed key, so later calls skip
                    // LoadedClasses.load and getDeclaredConstructor.
                    Object constructor = LoadedClasses.CACHE.get(821537537);
                    if (constructor == null) {
                        int first1 = Color.alpha(0) + 91;
                        int second = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 92;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        constructor = ((Class) LoadedClasses.load(first1, second,
                                (char) (8169 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))))
                                .getDeclaredConstructor(HyprDoublePinFragment.class, HyprStatefullEditText.class);
                        LoadedClasses.CACHE.put(821537537, constructor);
                    }
                    // A failure inside the constructor arrives wrapped by Constructor.newInstance;
                    // the catch below rethrows its cause, so callers see the original exception.
                    runnable = (Runnable) ((Constructor) constructor).newInstance(args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The runnable is posted on the first field, so it runs on that view's thread 250
                // ms later.
                first.postDelayed(runnable, 250L);
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static Object getPinOneText(Object[] params) {
        HyprDoublePinFragment attached = (HyprDoublePinFragment) params[0];
        return attached.pinOne;
    }

    private static Object getPinTitleView(Object[] params) {
        HyprDoublePinFragment attached = (HyprDoublePinFragment) params[0];
        return attached.pinTitleView;
    }

    public static Object dispatch(Object[] params, int extras, int sense, int hash) {
        try {
            // Only the sum of extras and sense picks the case; each caller passes a pair with the
            // sum it needs, and the hash value leaves the case unchanged.
            int notExtras = ~extras;
            int extrasOnly = ~(notExtras | sense);
            int notSense = ~sense;
            int notHash = ~hash;
            Throwable failure;
            // The selector always works out to extras + sense.
            switch (extras * 615 + sense * -613 + (hash | extrasOnly | ~(notSense | extras)) * 614
                    + (~(notExtras | notHash) | extrasOnly | ~(notHash | sense)) * -1228
                    + (~(extras | notHash | sense) | ~(notExtras | notSense | notHash)) * 614) {
                // The cases are 1 forward to the focus animation, 2 title padding view, 3 bind
                // views, 4 pin size, 5 schedule the focus animation, 6 first pin text and 7 title
                // view.
                case 1:
                    return relayFocusAnimation(params);
                case 2:
                    return getTitlePaddingView(params);
                case 3:
                    return bindViews(params);
                case 4:
                    return readPinSize(params);
                case 5:
                    return scheduleFocusAnimation(params);
                case 6:
                    return getPinOneText(params);
                case 7:
                    return getPinTitleView(params);
                // Case 8 runs only when the title view exists, and it needs at least one first-row
                // field for its id.
                case 8: {
                    HyprDoublePinFragment fragment = (HyprDoublePinFragment) params[0];
                    View pinTitleView = fragment.pinTitleView;
                    if (pinTitleView != null) {
                        // The title is placed before the first field in accessibility traversal,
                        // and the focus event from it lets screen readers announce it.
                        pinTitleView.setAccessibilityTraversalBefore(fragment.getFirstHyprStatefullEditText().getId());
                        fragment.pinTitleView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    }
                    return null;
                }
                case 9: {
                    HyprDoublePinFragment fragment = (HyprDoublePinFragment) params[0];
                    // Without a base activity no alert is shown and the call returns quietly.
                    HyprBaseActivity baseActivity = fragment.getBaseActivity();
                    if (baseActivity != null) {
                        String title = fragment.getString(R.string.hypr_pin_invalid_input_alert_title);
                        String message = fragment.getString(R.string.hypr_pin_invalid_input_alert_message);
                        String primary = fragment.getString(R.string.hypr_try_again);
                        String secondary = fragment.getString(R.string.hypr_cancel);
                        HyprAlertDialogs.AlertDialogCallback callback;
                        try {
                            Object[] args = {fragment, baseActivity};
                            // The alert callback constructor, taking the fragment and the
                            // activity, is built once and cached under its own key.
                            Object constructor = LoadedClasses.CACHE.get(-1396187926);
                            if (constructor == null) {
                                constructor = ((Class) LoadedClasses.load(android.os.Process.getGidForName("") + 92,
                                        183 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                        (char) View.combineMeasuredStates(0, 0)))
                                        .getDeclaredConstructor(HyprDoublePinFragment.class, Activity.class);
                                LoadedClasses.CACHE.put(-1396187926, constructor);
                            }
                            callback = (HyprAlertDialogs.AlertDialogCallback) ((Constructor) constructor).newInstance(args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        // The dialog offers try again and cancel; what each button does is left to
                        // the callback object built above.
                        HyprAlertDialogs.showAlertDialog(baseActivity, title, message, primary, secondary, callback);
                    }
                    return null;
                }
                default: {
                    // The default branch needs params[1] to be the activity whose settings give
                    // the keyboard auto-open delay.
                    HyprDoublePinFragment fragment = (HyprDoublePinFragment) params[0];
                    Activity activity = (Activity) params[1];
                    HyprStatefullEditText first = fragment.pinOneViews.get(0);
                    Runnable runnable;
                    try {
                        Object[] args = {fragment, first};
                        Object constructor = LoadedClasses.CACHE.get(-108630220);
                        if (constructor == null) {
                            constructor = ((Class) LoadedClasses.load(92 - Color.green(0),
                                    -1 - android.os.Process.getGidForName(""),
                                    (char) (44805 - TextUtils.indexOf("", '0'))))
                                    .getDeclaredConstructor(HyprDoublePinFragment.class, HyprStatefullEditText.class);
                            LoadedClasses.CACHE.put(-108630220, constructor);
                        }
                        runnable = (Runnable) ((Constructor) constructor).newInstance(args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    // The delay comes from OverrideUtils for this activity, so the keyboard opens
                    // on the first field only after that time.
                    first.postDelayed(runnable, OverrideUtils.getKeyboardAutoOpenDelayMs(activity));
                    return null;
                }
            }
            // Only the two break paths reach this point, with failure set; the cause is rethrown
            // when present, so a wrapped constructor exception comes out as it was thrown.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic type erasure removes the cast at runtime, so any throwable, checked or not,
        // propagates unchanged; the RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * One watcher per first-row field. A typed char gives a first pass that records it and writes
     * the "*" mask. Writing the mask fires this watcher again, inside setText, and that second
     * pass moves focus to the next field.
     */
    class OneTextWatcher implements TextWatcher {

        private final String logTag = "HYPR_PI_" + this.getClass().getSimpleName();
        private HyprStatefullEditText editText;

        /**
         * expectingInput toggles between the user's change and the mask the watcher writes itself;
         * skipNext marks an emptied field; ignoreChange swallows one afterTextChanged; suppressed
         * silences the watcher for good.
         */
        private boolean expectingInput = true,
                        skipNext = false,
                        ignoreChange = false,
                        suppressed = false;

        private HyprDoublePinFragment fragment;

        OneTextWatcher(HyprStatefullEditText hyprStatefullEditText){
            fragment = HyprDoublePinFragment.this;
            this.editText = hyprStatefullEditText;
        }

        /**
         * Only suppressed is set, and nothing clears it, so a watcher is useless after this call;
         * resetPins therefore creates new ones.
         */
        void clearFlags() {
            suppressed = true;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Records a typed char into the first pin; the "*" mask written by afterTextChanged is ignored.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example: an empty field gets "7". Here "7" is appended to pinOne. In
            // afterTextChanged, expectingInput becomes false and setText("*") runs. The nested
            // onTextChanged ignores the mask, and the nested afterTextChanged flips expectingInput
            // back and calls setFocus for the next field.
            if (!suppressed && !isResettingOf(fragment)) {
                // The "*" mask written by afterTextChanged must not be recorded as a char of the
                // pin.
                if (!s.toString().equals("*")) {
                    // Text longer than one char, such as a key typed into a field that already
                    // shows "*", is not recorded, and the next afterTextChanged is swallowed.
                    if (s.length() > 1) {
                        ignoreChange = true;
                    } else {
                        skipNext = false;
                        if (expectingInput) {
                            if (TextUtils.isEmpty(s)) {
                                skipNext = true;
                            } else {
                                // Once pinOne holds getPinSize chars, more input into this row is
                                // swallowed instead of appended.
                                if (fragment.getPinOneSize() < HyprDoublePinFragment.dispatchPinSize(fragment)) {
                                    appendPinOneStatic(fragment, String.valueOf(s.charAt((0))));
                                } else {
                                    ignoreChange = true;
                                }
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // While suppressed or resetting, only the ignore flag is cleared; the field text and
            // the focus are left alone.
            if (suppressed || isResettingOf(fragment)){
                ignoreChange = false;
            }
            else{
                if (ignoreChange){
                    ignoreChange = false;
                } else {

                    // First pass: the field is marked as not yet finished for focus and its text
                    // is replaced, which fires this watcher again before setText returns.
                    if (expectingInput) {

                        expectingInput = false;
                        editText.setNextFocusStateIncomplete(true);


                        // An emptied field is written back as empty instead of masked, and the
                        // skip flag is consumed.
                        if (skipNext) {
                            editText.setText("");
                            skipNext = false;
                        } else {
                            editText.setText("*");
                        }

                    } else {

                        // Second pass: the watcher is ready for the next user change.
                        expectingInput = true;


                        if (skipNext) {
                            skipNext = false;
                        } else {
                            // The next field is chosen from the current pin lengths, so after the
                            // last first-row char, focus moves to pinTwoViews.get(0).
                            fragment.setFocus(fragment.getHyprStatefullEditTextToFocusOn(), editText);
                        }

                        editText.setNextFocusStateIncomplete(false);

                    }
                }
            }
        }
    }

    /**
     * One watcher per second-row field, with the same two passes as the first row. Each typed char
     * is also checked against pinOne, and the line color and wrong pin layout show whether the
     * chars match.
     */
    class TwoTextWatcher implements TextWatcher {

        private final HyprStatefullEditText editText;

        /**
         * expectingFirstChar marks the pass driven by the user; ignoreChange marks an emptied
         * field; finished makes the next afterTextChanged do nothing; wrongEntry marks a
         * mismatching char until afterTextChanged colors the field.
         */
        private boolean expectingFirstChar,
                        ignoreChange,
                        finished,
                        suppressed,
                        wrongEntry;

        private HyprDoublePinFragment fragment;

        /** Whether c matches the char of the first pin at the current position of the second pin. */
        private boolean matchesChar(char c){
            // Takes the char of pinOne at the index equal to the current length of pinTwo.
            // Example: with pinOne "1234" and pinTwo "12", the substring is "3", so typing 3
            // matches. pinOne must be longer than pinTwo, or substring throws.
            String pinToTest = pinOneOf(fragment).substring(fragment.getPinTwoSize(), fragment.getPinTwoSize() + 1);
            return pinToTest.equals(Character.toString(c));
        }

        TwoTextWatcher(HyprStatefullEditText hyprStatefullEditText){
            fragment = HyprDoublePinFragment.this;
            this.editText = hyprStatefullEditText;
            expectingFirstChar = true;
            ignoreChange = false;
            finished = false;
            suppressed = false;
            wrongEntry = false;
        }

        void clearFlags() {
            suppressed = true;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Records a typed char into the second pin when it matches the first pin;
         * a mismatch is flagged and only recorded when invalid chars are not stopped.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The "*" mask and any change while suppressed or resetting are not recorded.
            if (!suppressed && !isResettingOf(fragment) && !s.toString().equals("*")) {
                // Multi-char text is not recorded, and finished makes the following
                // afterTextChanged skip both passes.
                if (s.length() > 1) {
                    finished = true;
                } else {
                    if (expectingFirstChar) {
                        if (TextUtils.isEmpty(s)) {
                            ignoreChange = true;
                        } else {
                            if (fragment.getPinTwoSize() < HyprDoublePinFragment.pinSizeOf(fragment)) {

                                // Example: with pinOne "1234" and pinTwo "123", typing 4 appends
                                // it, making pinTwo "1234". The nested second pass then calls
                                // setFocus, which sees a full second pin and calls
                                // onPinEntryComplete.
                                if (matchesChar(s.charAt((0)))) {

                                    appendPinTwoStatic(fragment, String.valueOf(s.charAt((0))));

                                } else {
                                    wrongEntry = true;
                                    // In the default stop mode the mismatching char is dropped, so
                                    // pinTwo only ever holds chars that matched pinOne.
                                    if (fragment.isStopForInvalidMode()) {
                                        // The mismatching char is not recorded.
                                    } else {
                                        appendPinTwoStatic(fragment, String.valueOf(s.charAt((0))));
                                    }
                                }
                            } else {
                                finished = true;
                            }
                        }
                    }
                }
            }
        }

        /**
         * On the first pass masks the field and updates the line color and wrong pin layout;
         * on the second pass moves the focus to the next field.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            // The finished flag is consumed here, so only the one afterTextChanged that follows it
            // is skipped.
            if (suppressed || isResettingOf(fragment) || finished){
                finished = false;
            } else {
                if (expectingFirstChar) {
                    editText.setNextFocusStateIncomplete(true);
                    expectingFirstChar = false;
                    // An emptied field keeps the focused color and stays empty, and the wrong pin
                    // layout is hidden.
                    if (ignoreChange) {
                        ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(editText.getContext().getResources().getColor(R.color.hyprColorPinFocusedLine)));
                        editText.setText("");
                        fragment.hideWrongPinLayout();
                    } else if(!fragment.isStopForInvalidMode()){
                        if(wrongEntry){
                            wrongEntry = false;
                            ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(editText.getContext().getResources().getColor(R.color.hyprColorPinWrongLine)));
                        } else {
                            ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(editText.getContext().getResources().getColor(R.color.hyprColorPinFocusedLine)));
                            // The match state is set when the last field gets a char that did not
                            // mismatch.
                            if(editText == fragment.getLastHyprStatefullEditText()){
                                fragment.setPinMatchStateView();
                            }
                        }
                        editText.setText("*");
                        // An empty pinTwo, or one shorter than pinOne, only hides the wrong pin
                        // layout.
                        if(!TextUtils.isEmpty(pinTwoOf(fragment))){
                            if(fragment.getPinTwoSize() == fragment.getPinOneSize()){
                                if(!pinOneOf(fragment).equals(pinTwoOf(fragment))){
                                    fragment.showWrongPinLayout();
                                } else {
                                    fragment.hideWrongPinLayout();
                                }
                            } else {
                                fragment.hideWrongPinLayout();
                            }
                        } else {
                            fragment.hideWrongPinLayout();
                        }
                    } else {
                        // Stop mode with a mismatch: clearing the field runs the nested second
                        // pass, and setFocus picks this same field again because pinTwo did not
                        // grow. The wrong color is set after setText so it replaces the focused
                        // color that setFocus applied.
                        if(wrongEntry){
                            wrongEntry = false;
                            editText.setText("");
                            ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(editText.getContext().getResources().getColor(R.color.hyprColorPinWrongLine)));
                            fragment.showWrongPinLayout();
                        } else {
                            ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(editText.getContext().getResources().getColor(R.color.hyprColorPinFocusedLine)));
                            editText.setText("*");
                            fragment.hideWrongPinLayout();
                        }
                    }
                } else {

                    // Second pass: the next user change will again be checked as a first char.
                    expectingFirstChar = true;

                    if (ignoreChange){
                        ignoreChange = false;
                    } else {
                        // An emptied field keeps the focus; otherwise focus moves to the field
                        // chosen from the current pin lengths, or the entry completes when pinTwo
                        // is full.
                        fragment.setFocus(fragment.getHyprStatefullEditTextToFocusOn(), editText);
                    }

                    editText.setNextFocusStateIncomplete(false);

                }
            }
        }

    }
}
