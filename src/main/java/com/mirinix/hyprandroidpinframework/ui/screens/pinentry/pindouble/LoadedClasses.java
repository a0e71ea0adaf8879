// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pindouble;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs.HyprAlertDialogs;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.HyprStatefullEditText;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Built as the double-PIN screen's delayed focus runnable (it focuses the given field and opens the
// keyboard on it) and as the callback of its invalid-input alert (try again clears the PINs).
public class LoadedClasses implements Runnable, HyprAlertDialogs.AlertDialogCallback {
    public static final Map<Integer, Object> CACHE = new ConcurrentHashMap<>();

    private final HyprDoublePinFragment fragment;
    private final HyprStatefullEditText field;

    public static Object load(int length, int offset, char key) {
        return LoadedClasses.class;
    }

    public LoadedClasses(HyprDoublePinFragment fragment, HyprStatefullEditText field) {
        this.fragment = fragment;
        this.field = field;
    }

    public LoadedClasses(HyprDoublePinFragment fragment, Activity activity) {
        this(fragment, (HyprStatefullEditText) null);
    }

    @Override
    public void run() {
        field.requestFocus();
        InputMethodManager keyboard = (InputMethodManager) field.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboard != null) {
            keyboard.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void onPositive(DialogInterface dialog) {
        fragment.resetPins();
    }

    @Override
    public void onNegative(DialogInterface dialog) {
    }

    @Override
    public void onNeutral(DialogInterface dialog) {
    }
}
