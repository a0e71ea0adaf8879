// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pindouble;

import android.app.Activity;
import android.content.DialogInterface;

import com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs.HyprAlertDialogs;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.HyprStatefullEditText;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The placeholder answers the double PIN screen's hidden members: the delayed runnable that puts
 * the focus on the first PIN field and opens the keyboard, and the callback of the invalid-input
 * alert (try again clears the fields, cancel leaves the screen).
 */
public class LoadedClasses implements Runnable, HyprAlertDialogs.AlertDialogCallback {
    public static final Map<Integer, Object> CACHE = new ConcurrentHashMap<>();

    public static Object load(int length, int offset, char key) {
        return LoadedClasses.class;
    }

    private final HyprDoublePinFragment fragment;
    private HyprStatefullEditText first;
    private Activity activity;

    public LoadedClasses(HyprDoublePinFragment fragment, HyprStatefullEditText first) {
        this.fragment = fragment;
        this.first = first;
    }

    public LoadedClasses(HyprDoublePinFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            first.requestFocus();
            fragment.showKeyboard();
        }
    }

    @Override
    public void onPositive(DialogInterface dialog) {
        fragment.resetPins();
    }

    @Override
    public void onNegative(DialogInterface dialog) {
        activity.onBackPressed();
    }

    @Override
    public void onNeutral(DialogInterface dialog) {
    }
}
