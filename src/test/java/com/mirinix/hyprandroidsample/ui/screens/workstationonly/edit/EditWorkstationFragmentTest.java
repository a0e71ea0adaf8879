package com.mirinix.hyprandroidsample.ui.screens.workstationonly.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.mirinix.hyprandroidcommon.test.ActivityFlow;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.PairedMachines;
import com.mirinix.hyprandroidsample.R;
import com.mirinix.hyprandroidsample.ui.activities.LoggedInActivity;
import com.mirinix.hyprandroidsample.ui.screens.workstationonly.history.HistoryWorkstationFragment;
import com.mirinix.hyprandroidsample.ui.screens.workstationonly.main.MainWorkstationFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Job 7: a workstation's details screen, reached from the main screen's grid. */
@RunWith(RobolectricTestRunner.class)
public class EditWorkstationFragmentTest {
    private Context context;
    private ActivityFlow flow;
    private LoggedInActivity activity;

    @Before
    public void pairTwoWorkstations() throws Exception {
        context = RuntimeEnvironment.getApplication();
        PairedMachines.add(context, "m1", "alice", "WorkstationOnly");
        PairedMachines.add(context, "m2", "bob", "WorkstationOnly");
        flow = ActivityFlow.start(LoggedInActivity.class, new Intent());
        activity = flow.find(LoggedInActivity.class);
        assertTrue(flow.runUntil(() -> activity.getCurrentFragment() instanceof MainWorkstationFragment, 10000));
    }

    @After
    public void close() throws Exception {
        flow.close();
        PairedMachines.clear(context);
    }

    /** Long press on the workstation's tile, then the options overlay's details button. */
    private void openDetails(String tileName) {
        ArrayList<View> tiles = new ArrayList<>();
        activity.getCurrentFragment().getView().findViewsWithText(tiles, tileName, View.FIND_VIEWS_WITH_TEXT);
        tiles.get(0).performLongClick();
        flow.settle(300);
        activity.findViewById(R.id.button_workstation_options_details).performClick();
        assertTrue(flow.runUntil(() -> activity.getCurrentFragment() instanceof EditWorkstationFragment, 5000));
    }

    private HyprRemoteDevice device(int index) throws Exception {
        return (HyprRemoteDevice) App.getHyprOneDataModel().getWorkstations(context).get(index);
    }

    @Test
    public void renameMakeDefaultAddShortcutAndOpenHistory() throws Exception {
        String bobDbId = device(1).getDbId();
        openDetails("bob");

        ((EditText) activity.findViewById(R.id.edit_text_name)).setText("Office");
        CompoundButton makeDefault = activity.findViewById(R.id.switch_workstation_default);
        assertEquals("the first workstation is the default, so bob's switch shows", View.VISIBLE, makeDefault.getVisibility());
        makeDefault.setChecked(true);
        activity.findViewById(R.id.button_save).performClick();
        assertTrue(flow.runUntil(() -> activity.getCurrentFragment() instanceof MainWorkstationFragment, 5000));
        assertEquals("Office", device(1).getMachineDisplayName());
        assertEquals(bobDbId, App.getHyprOneDataModel().getDefaultWorkstationDbId(context));

        openDetails("Office");
        activity.findViewById(R.id.button_dynamic_shortcut_creation).performClick();
        flow.settle(300);
        List<ShortcutInfo> pinned = context.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        Intent unlock = pinned.get(0).getIntent();
        assertEquals(context.getString(R.string.hypr_shortcut_unlock_primary_computer_action), unlock.getDataString());
        assertEquals(bobDbId, unlock.getStringExtra(LoggedInActivity.WORKSTATION_SHORTCUT_ID));

        activity.findViewById(R.id.button_history).performClick();
        assertTrue(flow.runUntil(() -> activity.getCurrentFragment() instanceof HistoryWorkstationFragment, 5000));
    }
}
