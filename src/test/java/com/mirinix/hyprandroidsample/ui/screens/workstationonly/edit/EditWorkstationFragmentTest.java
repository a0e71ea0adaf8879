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
import com.mirinix.hyprandroidcommon.test.TestDevice;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionsJobsTest;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.BaseData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.PairedMachines;
import com.mirinix.hyprandroidsample.R;
import com.mirinix.hyprandroidsample.ui.activities.LoggedInActivity;
import com.mirinix.hyprandroidsample.ui.activities.PinActivity;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivity;
import com.mirinix.hyprandroidsample.ui.overlays.success.PairMachineSuccessOverlay;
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

import stubs.RelyingPartyServer;

/**
 * Job 7: a workstation's details screen, reached from the main screen's grid; its home-screen
 * shortcut unlocks it.
 */
@RunWith(RobolectricTestRunner.class)
public class EditWorkstationFragmentTest {
    private Context context;
    private RelyingPartyServer server;
    private ActivityFlow flow;
    private LoggedInActivity activity;

    /** Pairs two workstations of the relying-party stand-in from the launcher, as their QR codes do. */
    @Before
    public void pairTwoWorkstations() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestDevice.installApp();
        new BaseData().setEncData(context, "", 1); // root check off (see the README)
        server = RelyingPartyServer.start();
        // Each pairing runs in its own flow, closed before the next, so the second QR payload
        // reaches a freshly launched activity.
        for (String name : new String[]{"Workstation 1", "Workstation 2"}) {
            flow = start(new Intent().putExtra("NATIVE_QR_JSON_STRING", server.newPairingQr(name, "WorkstationOnly")));
            // Pairing includes the PIN entry and several server round trips, hence the timeout of
            // 30000 rather than the 10000 used for screens.
            assertTrue(flow.runUntil(() -> HyprActionsJobsTest.shows(flow.top(), PairMachineSuccessOverlay.class), 30000));
            flow.close();
        }
        // An intent with no extras starts the launcher with no pairing to handle.
        flow = start(new Intent());
        activity = flow.find(LoggedInActivity.class);
        assertTrue(flow.runUntil(() -> activity.getCurrentFragment() instanceof MainWorkstationFragment, 10000));
    }

    @After
    public void close() throws Exception {
        flow.close();
        server.close();
        // the data model outlives the test: the machines, the session and the profile's server go
        PairedMachines.clear(context);
        HyprAppProfile appProfile = HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile();
        // Hard-resets the current session data of the user's remote devices.
        appProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().hardReset(context);
        appProfile.getUafFidoData().setBaseDomainUrl(context, "");
        appProfile.getUafFidoData().setRpAppId(context, "");
    }

    /** The launcher started as the system starts it for the intent; the PIN is typed where asked. */
    private ActivityFlow start(Intent intent) {
        // Registers enterPin as the handler the flow applies when a HyprPinActivity comes up.
        return ActivityFlow.start(LoggedInActivity.class, intent).when(HyprPinActivity.class, HyprActionsJobsTest::enterPin);
    }

    /** Long press on the workstation's tile, then the options overlay's details button. */
    private void openDetails(String tileName) {
        ArrayList<View> tiles = new ArrayList<>();
        // Tiles are matched by their shown text, and the first match is taken.
        activity.getCurrentFragment().getView().findViewsWithText(tiles, tileName, View.FIND_VIEWS_WITH_TEXT);
        tiles.get(0).performLongClick();
        // Gives the options overlay time to appear after the long press.
        flow.settle(300);
        activity.findViewById(R.id.button_workstation_options_details).performClick();
        assertTrue(flow.runUntil(() -> activity.getCurrentFragment() instanceof EditWorkstationFragment, 5000));
    }

    private HyprRemoteDevice device(int index) throws Exception {
        // The index follows the order getWorkstations returns; the cast expects that entry to be a
        // HyprRemoteDevice.
        return (HyprRemoteDevice) App.getHyprOneDataModel().getWorkstations(context).get(index);
    }

    @Test
    public void renameMakeDefaultAddShortcutAndOpenHistory() throws Exception {
        // The database id is read before the rename, because it stays the same and serves as the
        // key for the later checks.
        String secondDbId = device(1).getDbId();
        // Before the rename, the tile shows the machine user name.
        openDetails(device(1).getMachineUserName());

        ((EditText) activity.findViewById(R.id.edit_text_name)).setText("Office");
        CompoundButton makeDefault = activity.findViewById(R.id.switch_workstation_default);
        assertEquals("the first workstation is the default, so the second's switch shows", View.VISIBLE, makeDefault.getVisibility());
        makeDefault.setChecked(true);
        activity.findViewById(R.id.button_save).performClick();
        assertTrue(flow.runUntil(() -> activity.getCurrentFragment() instanceof MainWorkstationFragment, 5000));
        assertEquals("Office", device(1).getMachineDisplayName());
        // The default now points at the second workstation's database id.
        assertEquals(secondDbId, App.getHyprOneDataModel().getDefaultWorkstationDbId(context));

        // After the save, the tile shows the new name Office.
        openDetails("Office");
        activity.findViewById(R.id.button_dynamic_shortcut_creation).performClick();
        flow.settle(300);
        // The shortcut button's result is read back from the system ShortcutManager's pinned list,
        // which should hold exactly this one.
        List<ShortcutInfo> pinned = context.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        Intent unlock = pinned.get(0).getIntent();
        // The shortcut's data string is the unlock action string resource.
        assertEquals(context.getString(R.string.hypr_shortcut_unlock_primary_computer_action), unlock.getDataString());
        // The shortcut names its workstation by database id in the WORKSTATION_SHORTCUT_ID extra.
        assertEquals(secondDbId, unlock.getStringExtra(LoggedInActivity.WORKSTATION_SHORTCUT_ID));

        activity.findViewById(R.id.button_history).performClick();
        assertTrue(flow.runUntil(() -> activity.getCurrentFragment() instanceof HistoryWorkstationFragment, 5000));

        // the launcher starts the pinned shortcut: its workstation unlocks after the PIN, as its tile unlocks it
        flow.close();
        // Launches with the shortcut's own intent, as the home screen would.
        flow = start(unlock);
        assertTrue(flow.seen() + " " + server.getRequests(), flow.runUntil(() -> server.getRequests().stream().anyMatch(p -> p.contains("authorize/ws/complete")), 30000));
        assertTrue(flow.seen().contains(PinActivity.class));
        // The unlocked workstation ends up as the current remote device.
        assertEquals(secondDbId, HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile()
                .getRemoteDeviceDatas().getCurRemoteDevice().getDbId());
    }
}
