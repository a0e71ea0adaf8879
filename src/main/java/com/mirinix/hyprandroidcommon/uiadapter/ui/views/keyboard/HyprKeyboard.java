/*
 * Drives an on-screen keyboard that lives inside an activity's own layout, supplied by a
 * HyprKeyboardScreenView. The constructor loads the layout into the screen's KeyboardView and
 * registers itself as the key listener. onKey then routes each key to the focused
 * HyprStatefullEditText: it inserts characters at the selection, passes delete to the screen, and
 * hides on done. showCustomKeyboard makes the view and overlay visible and slides the movable
 * parent so the edited field sits just above the keyboard; hideCustomKeyboard slides it back and
 * hides them. The customKeyboardShown flag is shared by show, hide, onKey and setActive, and
 * decides whether the enter and exit animations play.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.views.keyboard;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.HyprStatefullEditText;

public class HyprKeyboard  extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
    private final HyprKeyboardScreenView screenView;
    private final KeyboardView keyboardView;
    /**
     * Set true by showCustomKeyboard after it starts the entry animation and cleared by hide, the
     * DONE key or setActive(false); while true, show skips the entry animation, and while false,
     * hide skips the exit animation.
     */
    private boolean customKeyboardShown;
    /**
     * Uses the runtime class name, so a subclass gets its own tag.
     */
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    /**
     * With a null screen view or null activity the keyboard view is left without a layout or
     * listener; every later method checks the same nulls and then does nothing.
     */
    public HyprKeyboard(HyprKeyboardScreenView screenView) {
        this.screenView = screenView;
        this.keyboardView = screenView != null ? screenView.getKeyboardView() : null;

        Activity activity = this.screenView != null ? this.screenView.getActivity() : null;
        if (activity == null) {
            return;
        }
        this.customKeyboardShown = false;
        if (keyboardView != null) {
            Keyboard keyboard = new Keyboard(activity, this.screenView.getKeyboardXmlResId());
            keyboardView.setKeyboard(keyboard);
            // No popup preview balloon appears above a pressed key.
            keyboardView.setPreviewEnabled(false);
            // Without this registration onKey would never be called.
            keyboardView.setOnKeyboardActionListener(this);
            if (App.isShowDebug(activity, 2050L)) {
                int visibilityMode = keyboardView.getVisibility();

            }
        }
    }


    /**
     * Rebuilds the layout from the same resource and re-registers the listener each time the
     * service asks, then returns the screen's existing view rather than inflating one; returns
     * null when the screen view, keyboard view or activity is missing.
     */
    @Override
    public View onCreateInputView() {
        if (screenView == null) {
            return null;
        }

        if (keyboardView != null) {
            Activity activity = screenView.getActivity();

            if (activity == null) {
                return null;
            }

            if (App.isShowDebug(activity, 2050L)) {
                int visibilityMode = keyboardView.getVisibility();

                }

            Keyboard keyboard = new Keyboard(activity, screenView.getKeyboardXmlResId());
            keyboardView.setKeyboard(keyboard);
            keyboardView.setOnKeyboardActionListener(this);
            return  keyboardView;


        }
        return null;
    }

    @Override
    public void onPress(int primaryCode) {}

    @Override
    public void onRelease(int primaryCode) {}

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
      if (screenView == null) {
          return;
      }
      Activity activity = screenView.getActivity();
      if (activity == null) {
          return;
        }

      // Input goes to whatever view has focus in the activity's window, not through the service's
      // input connection; any focused view other than a HyprStatefullEditText makes the key a
      // no-op.
      View focusedView = activity.getWindow ().getCurrentFocus ();
      if (!(focusedView instanceof HyprStatefullEditText)) {
          return;
      }

     HyprStatefullEditText focusedET = (HyprStatefullEditText) focusedView;

        switch (primaryCode) {
            // ALT is the numeric keyboard's acknowledge key: it changes no text and ends the
            // entry as the editor's done action does.
            case Keyboard.KEYCODE_ALT:
                focusedET.onEditorAction(EditorInfo.IME_ACTION_DONE);
                break;
            case Keyboard.KEYCODE_DELETE:
                // Deletion is left to the screen, which receives the field and decides what to
                // remove.
                screenView.onDelete(focusedET);
                break;
            case Keyboard.KEYCODE_DONE:
                // Clearing the flag before the call makes hideCustomKeyboard skip the slide-down
                // and fade-out, so the keyboard only disappears and the parent slides back.
                customKeyboardShown = false;
                hideCustomKeyboard ();
                break;
            // MODE_CHANGE falls through to default, where negative control codes insert nothing.
            case Keyboard.KEYCODE_MODE_CHANGE:
            default:
                Editable editable = focusedET.getText();
                // Keyboard control codes are negative (SHIFT is -1, MODE_CHANGE is -2), so they
                // insert nothing here.
                if (editable != null && primaryCode >= 0) {
                    int start = focusedET.getSelectionStart();
                    int end = focusedET.getSelectionEnd();

                    // Each key code is one UTF-16 unit, so a key with code 49 inserts "1".
                    String insertValue = Character.toString ((char) primaryCode);

                    // Replaces the selected range; with a bare caret start equals end, so this is
                    // a plain insert, e.g. start = end = 3 puts the character at index 3.
                    editable.replace (start, end, insertValue);
                }

        }

    }

    @Override
    public void onText(CharSequence text) {}

    @Override
    public void swipeLeft() {}

    @Override
    public void swipeRight() {}

    @Override
    public void swipeDown() {}

    @Override
    public void swipeUp() {}

    /**
     * Reads only the KeyboardView's own visibility, not the overlay or customKeyboardShown, so it
     * can disagree with isActive; returns false when the screen view, keyboard view or activity is
     * null.
     */
    public boolean isCustomKeyboardVisible() {
        if (screenView == null) {
            return false;
        }

        if (keyboardView != null) {
            Activity activity = screenView.getActivity();
            if (activity == null) {
                return false;
            }

            if (App.isShowDebug(activity, 2050L)) {
                int visibilityMode = keyboardView.getVisibility ();

                boolean visibleMode = visibilityMode == View.VISIBLE;
                return visibleMode;

            }
                int visibilityMode = keyboardView.getVisibility();
                boolean visibleMode = visibilityMode == View.VISIBLE;
                return visibleMode;


        }
       return false;
    }

    public void showCustomKeyboard(View editText) {
        if (screenView == null) {
            return ;
        }

        Activity activity = screenView.getActivity();
        if (activity == null) {
            return;
        }

        if (App.isShowDebug(activity, 2050L)) {
            isCustomKeyboardVisible ();
            this.screenView.getMovableParentView ();

        }

        // Returning here also skips the repositioning, so a second call for another field while
        // the keyboard is up leaves the parent where it is.
        if (isCustomKeyboardVisible() ) {
            return;
        }

        View keyboardOverlay = screenView.getKeyboardOverlay();
        if (keyboardView == null || keyboardOverlay == null) {
            return;
        }

        keyboardView.setVisibility(View.VISIBLE);
        keyboardOverlay.setVisibility(View.VISIBLE);
        keyboardView.setEnabled(true);

        // The entry animation runs on the overlay, not on the keyboard view itself.
        if (!customKeyboardShown) {
            // show slide up / fade in animation
            AnimationSet animationSet = new AnimationSet(true);
            Animation slideUpAnimation = AnimationUtils.loadAnimation(activity, R.anim.hypr_common_slide_from_bottom);
            Animation fadeInAnimation = AnimationUtils.loadAnimation(activity, R.anim.hypr_common_keyboard_fade_in);
            animationSet.addAnimation(slideUpAnimation);
            animationSet.addAnimation(fadeInAnimation);
            animationSet.setDuration(getKeyboardAnimDuration());
            keyboardOverlay.startAnimation(animationSet);
            customKeyboardShown = true;
        }


        // Both positions are read on screen after the keyboard was made visible; the gap between
        // the field's bottom and the keyboard's top decides how far the parent moves.
        if (screenView.getMovableParentView() != null && editText != null) {
            int[] anchorLocations = new int[2];
            editText.getLocationOnScreen(anchorLocations);

            int anchorPositionY = anchorLocations[1];
            int anchorHeight = editText.getHeight();

            if (App.isShowDebug(activity, 2050L)) {
                int posy =   anchorPositionY + anchorHeight;
            }

            int[] keyboardLocations = new int[2];
            keyboardView.getLocationOnScreen(keyboardLocations);
            int keyboardPositionY = keyboardLocations[1];
            App.isShowDebug(activity, 2050L);
            // Example: keyboard top 1200, field top 1100, height 150 gives 1200 - 1250 = -50, so
            // the parent rises 50 px and the field's bottom meets the keyboard; a field ending at
            // 1100 gives +100 and the parent returns to 0 instead.
            int newTranslationY = keyboardPositionY -
                    (anchorPositionY + anchorHeight);

            App.isShowDebug(activity, 2050L);

            if (newTranslationY <= 0) {
                App.isShowDebug(activity, 2050L);
                ObjectAnimator oam = ObjectAnimator.ofFloat (screenView.getMovableParentView (),
                        "translationY", newTranslationY);
                oam.setInterpolator (new AccelerateDecelerateInterpolator ());
                oam.setDuration (getKeyboardAnimDuration());
                oam.start ();
            } else {
                App.isShowDebug(activity, 2050L);
                ObjectAnimator oam = ObjectAnimator.ofFloat (screenView.getMovableParentView (),
                        "translationY", 0);
                oam.setInterpolator (new AccelerateDecelerateInterpolator ());
                oam.setDuration (getKeyboardAnimDuration());
                oam.start ();
            }

        }

    }

    /**
     * Plays the exit animation only when the flag is set, and clears it. It always animates the
     * parent back to translation 0, sets the view and overlay to INVISIBLE, which keeps their
     * layout space, and disables key input.
     */
    public void hideCustomKeyboard() {
        if (screenView == null) {
            return ;
        }

        Activity activity = screenView.getActivity();
        if (activity == null) {
            return;
        }

        if (App.isShowDebug(activity, 2050L)) {

            if (customKeyboardShown) {
                customKeyboardShown = false;
                // show slide down / fade out animation
                AnimationSet animationSet = new AnimationSet(true);
                Animation slideUpAnimation = AnimationUtils.loadAnimation(activity, R.anim.hypr_common_slide_to_bottom);
                Animation fadeInAnimation = AnimationUtils.loadAnimation(activity, R.anim.hypr_common_keyboard_fade_out);
                animationSet.addAnimation(slideUpAnimation);
                animationSet.addAnimation(fadeInAnimation);
                animationSet.setDuration(getKeyboardAnimDuration());
                screenView.getKeyboardOverlay().startAnimation(animationSet);
            }
            if (screenView.getMovableParentView() != null) {
                ObjectAnimator oam = ObjectAnimator.ofFloat(screenView.getMovableParentView(),
                        "translationY", 0);
                oam.setInterpolator(new AccelerateDecelerateInterpolator());
                oam.setDuration(getKeyboardAnimDuration());
                oam.start();
            }

            keyboardView.setVisibility (View.INVISIBLE);
            screenView.getKeyboardOverlay().setVisibility(View.INVISIBLE);
            keyboardView.setEnabled(false);
            return;
        }
            if (customKeyboardShown) {
                customKeyboardShown = false;
                // show slide down / fade out animation
                AnimationSet animationSet = new AnimationSet(true);
                Animation slideUpAnimation = AnimationUtils.loadAnimation(activity, R.anim.hypr_common_slide_to_bottom);
                Animation fadeInAnimation = AnimationUtils.loadAnimation(activity, R.anim.hypr_common_keyboard_fade_out);
                animationSet.addAnimation(slideUpAnimation);
                animationSet.addAnimation(fadeInAnimation);
                animationSet.setDuration(getKeyboardAnimDuration());
                screenView.getKeyboardOverlay().startAnimation(animationSet);
            }
            if (screenView.getMovableParentView() != null) {
                ObjectAnimator oam = ObjectAnimator.ofFloat(screenView.getMovableParentView(),
                        "translationY", 0);
                oam.setInterpolator(new AccelerateDecelerateInterpolator());
                oam.setDuration(getKeyboardAnimDuration());
                oam.start();
            }

        keyboardView.setVisibility (View.INVISIBLE);
        screenView.getKeyboardOverlay().setVisibility(View.INVISIBLE);
        keyboardView.setEnabled(false);

    }

    /**
     * Reports the flag, not actual visibility; it can differ from isCustomKeyboardVisible after
     * setActive.
     */
    public boolean isActive() {
        return customKeyboardShown;
    }

    /**
     * Changes only the flag and only when the screen view and activity exist. Passing true before
     * showCustomKeyboard suppresses the entry animation; passing false before hideCustomKeyboard
     * suppresses the exit animation.
     */
    public void setActive(boolean active) {

        if (screenView == null) {
            return;
        }

        Activity activity = screenView.getActivity();
        if (activity == null) {
            return;
        }

        if (App.isShowDebug(activity, 2050L)) {
            customKeyboardShown = active;
            return;
        }
            customKeyboardShown = active;

    }

    /**
     * A fixed 250 ms shared by the overlay animation sets and the parent translation; subclasses
     * may override it.
     */
    public int getKeyboardAnimDuration() {
        return 250;
    }
}
