/*
 * Robolectric tests that launch LoggedInActivity with a main intent and check which fragment it
 * settles on, given the paired machines in the app's stored data model. With no machine the Begin
 * screen shows, and with one workstation or with ten the workstation main screen shows. Each test
 * builds an ActivityFlow, waits through launch for the expected fragment, closes the flow and then
 * removes the machines it added, so later tests start from the same state.
 */
package com.mirinix.hyprandroidsample.ui.activities;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.mirinix.hyprandroidcommon.test.ActivityFlow;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidsample.PairedMachines;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainBrowserFragment;
import com.mirinix.hyprandroidsample.ui.screens.licenseflow.begin.BeginFragment;
import com.mirinix.hyprandroidsample.ui.screens.workstationonly.main.MainWorkstationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: App and the launcher's LoggedInActivity route to the Begin screen or the main screens. */
@RunWith(RobolectricTestRunner.class)
public class LoggedInActivityStartTest {

    private static LoggedInActivity launch(ActivityFlow flow, Class<?> screen) {
        LoggedInActivity activity = flow.find(LoggedInActivity.class);
        // Polls the activity's current fragment until it is an instance of the screen, with a
        // timeout of 10000. The assertion message is the screen's simple name, so a timeout
        // reports which screen never showed.
        assertTrue(screen.getSimpleName(), flow.runUntil(() -> screen.isInstance(activity.getCurrentFragment()), 10000));
        return activity;
    }

    @Test
    public void newInstallShowsTheBeginScreen() {
        // Adds no machine, so this passes only while no earlier test has left a paired machine in
        // the shared data model.
        ActivityFlow flow = ActivityFlow.start(LoggedInActivity.class, new Intent(Intent.ACTION_MAIN));
        launch(flow, BeginFragment.class);
        flow.close();
    }

    @Test
    public void pairedMachinesShowTheirMainScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The returned device is kept for its database id, which the clean-up below deletes.
        HyprRemoteDevice device = PairedMachines.add(context, "m1", "alice", "WorkstationOnly");
        ActivityFlow flow = ActivityFlow.start(LoggedInActivity.class, new Intent(Intent.ACTION_MAIN));
        launch(flow, MainWorkstationFragment.class);
        flow.close();
        // the data model outlives the test
        HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile()
                .getRemoteDeviceDatas().deleteRemoteDevice(context, device.getDbId());
    }

    @Test
    public void moreThanNineWorkstationsShowTheirMainScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Ten machines, named m0 to m9, push the count past nine.
        for (int i = 0; i < 10; i++) {
            PairedMachines.add(context, "m" + i, "alice", "WorkstationOnly");
        }
        ActivityFlow flow = ActivityFlow.start(LoggedInActivity.class, new Intent(Intent.ACTION_MAIN));
        launch(flow, MainWorkstationFragment.class);
        flow.close();
        // Removes the added machines through PairedMachines.clear rather than deleting the ten
        // devices by id.
        PairedMachines.clear(context);
    }
}
