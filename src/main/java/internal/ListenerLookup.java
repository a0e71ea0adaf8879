// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package internal;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidsample.R;
import com.mirinix.hyprandroidsample.ui.screens.workstationonly.edit.EditWorkstationFragment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Built as the workstation details screen's listeners, each calling the fragment's handler for
// what it is set on (toolbar back, the default switch, delete, history, save, the name field, the
// shortcut button) and its title announcement runnable.
public class ListenerLookup implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, TextWatcher, Runnable {
    public static final Map<Integer, Object> cache = new ConcurrentHashMap<>();

    public static Object findClass(int length, int offset, char key) {
        return ListenerLookup.class;
    }
    private final EditWorkstationFragment fragment;
    private final Context context;
    private final HyprMachineProfileData machine;

    public ListenerLookup(EditWorkstationFragment fragment) {
        this(fragment, null, null);
    }

    public ListenerLookup(EditWorkstationFragment fragment, Context context, HyprMachineProfileData machine) {
        this.fragment = fragment;
        this.context = context;
        this.machine = machine;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (machine != null) {
            fragment.onCreateShortcutClick(context, machine, view);
        } else if (id == R.id.button_delete) {
            fragment.onDeleteClick(view);
        } else if (id == R.id.button_history) {
            fragment.onHistoryClick(view);
        } else if (id == R.id.button_save) {
            fragment.onSaveClick(view);
        } else {
            fragment.onBackNavigation(view);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.onDefaultToggled(buttonView, isChecked);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.setSaveButtonState();
    }

    @Override
    public void run() {
        fragment.sendLayoutTitleEvent();
    }
}
