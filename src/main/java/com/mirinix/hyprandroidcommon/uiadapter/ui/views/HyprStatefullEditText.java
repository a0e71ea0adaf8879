/*
 * An EditText that holds two pieces of caller-managed state: a flag marking an unfinished
 * next-focus step, and a FieldState. setState maps ACTIVE to the activated view state and
 * WITHOUT_BORDER to not activated, so drawables keyed on state_activated can show or hide a
 * border. It also overrides onCheckIsTextEditor, which the input method framework consults.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Overides default EditText to give us control over the EditText focus.
 */

public class HyprStatefullEditText extends AppCompatEditText {

  private static int stateA = 0;
  private static int stateB = 1;
  /**
   * Stored only for callers. This class reads and writes it but never acts on it.
   */
  private boolean nextFocusIncomplete;
  /**
   * Starts as WITHOUT_BORDER, but the activated state is not touched until setState is called.
   */
  private FieldState state = FieldState.WITHOUT_BORDER;

  /**
   * How the field shows: the one being typed into, or a plain one.
   */
  public enum FieldState {
    ACTIVE,
    WITHOUT_BORDER
  }

  public HyprStatefullEditText(Context context) {
    super(context);
  }

  public HyprStatefullEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HyprStatefullEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public boolean isNextFocusStateIncomplete() {

    stateA = ( stateB + 93 ) % 128;

    boolean value;

    value = this.nextFocusIncomplete;

    stateA = ( stateB + 107 ) % 128;

    return value;
  }

  public void setNextFocusStateIncomplete(boolean nextFocusIncomplete) {

    stateB = ( stateA + 47 ) % 128;

    this.nextFocusIncomplete = nextFocusIncomplete;
    int stateValue = stateB + 89;
    stateA = stateValue % 128;
    if (stateValue % 2 != 0) {
      throw null;
    }
  }

  public FieldState getState() {
    return state;
  }

  public void setState(FieldState state) {
    this.state = state;
    // Lets state-list backgrounds switch on activation without the caller handling the drawable.
    setActivated(state == FieldState.ACTIVE);
  }

  @Override
  public boolean onCheckIsTextEditor() {

    int stateValue = stateA + 111;
    stateB = stateValue % 128;

    return stateValue % 2 == 0;
  }
}
