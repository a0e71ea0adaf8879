// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package internal;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.mirinix.hyprandroidsample.ui.screens.workstationonly.edit.EditWorkstationFragment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Built as the workstation details screen's failure-overlay back listener, name-field focus and
// editor-action listeners, and the runnable that follows a saved change (onSuccessDismissed).
public class ListenerLookupAlt implements View.OnClickListener, View.OnFocusChangeListener, TextView.OnEditorActionListener, Runnable {
    public static final Map<Integer, Object> cache = new ConcurrentHashMap<>();

    public static Object findClass(char key, int length, int offset) {
        return ListenerLookupAlt.class;
    }
    private final EditWorkstationFragment fragment;

    public ListenerLookupAlt(EditWorkstationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onEditFailDismiss(view);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        fragment.onInlineEditFocus(view, hasFocus);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return fragment.onEditorAction(view, actionId, event);
    }

    @Override
    public void run() {
        fragment.onSuccessDismissed();
    }
}
