package com.mirinix.hyprandroidsample.ui.screens.browseronly.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mirinix.hyprandroidcommon.fidomodel.data.RelyingPartyType;
import com.mirinix.hyprandroidcommon.test.ActivityFlow;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionCallbacks;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActions;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionsJobsTest;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.BaseData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.PairedMachines;
import com.mirinix.hyprandroidsample.R;
import com.mirinix.hyprandroidsample.ui.activities.LoggedInActivity;
import com.mirinix.hyprandroidsample.ui.overlays.failure.WebRegNotReadyOverlay;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.delete.DeleteBrowserFragment;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.edit.EditBrowserFragment;
import com.mirinix.hyprandroidsample.ui.screens.workstationonly.history.HistoryWorkstationFragment;
import com.mirinix.hyprandroidsample.ui.screens.workstationonly.main.MainWorkstationFragment;
import com.mirinix.hyprandroidsample.ui.views.HyprDrawerLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import stubs.RelyingPartyServer;

/**
 * Job 16: the web accounts screen from the launcher: the list, its refresh against the server,
 * an account's details (rename, link a workstation, history) and its deletion.
 */
@RunWith(RobolectricTestRunner.class)
public class MainBrowserFragmentTest {
    private Application app;
    private RelyingPartyServer server;
    private HyprAppProfile profile;
    private HyprRpAppType appType;
    private ActivityFlow flow;
    private LoggedInActivity activity;

    @Before
    public void pairTwoWebAccounts() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = RelyingPartyServer.start();
        profile = HyprSetup.getHyprDataModel(app).getAppProfiles().getCurAppProfile();
        profile.getUafFidoData().setRelyingPartyType(app, RelyingPartyType.RelayFido);
        profile.getUafFidoData().setBaseDomainUrl(app, server.getUrl());
        profile.getUafFidoData().setRpAppId(app, RelyingPartyServer.RP_APP_ID);
        // a web registration profile
        appType = profile.getHyprRpAppType();
        profile.setHyprRpAppType(app, HyprRpAppType.WebsiteOnly);
        new BaseData().setEncData(app, "", 1); // root check off (see SignalsManagerTest)
        // web accounts take push logins: the user has allowed notifications
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        PairedMachines.add(app, "w1", "alice", "WebsiteOnly");
        PairedMachines.add(app, "w2", "bob", "WebsiteOnly");
        flow = ActivityFlow.start(LoggedInActivity.class, new Intent());
        activity = flow.find(LoggedInActivity.class);
        assertTrue(flow.runUntil(() -> activity.getCurrentFragment() instanceof MainBrowserFragment, 10000));
        // once the launcher's own refresh is done, the server's features, as the app refreshes
        // them (the server enrols workstations for web accounts)
        idle();
        boolean[] refreshed = {false};
        HyprActions.getInstance().refreshFeatureFlags(activity, new HyprActionCallbacks.HyprActionCallback() {
            @Override
            public void onSuccess(HyprStatusResult statusResult) {
                refreshed[0] = true;
            }

            @Override
            public void onFailure(HyprStatusResult statusResult) {
            }
        });
        assertTrue(flow.runUntil(() -> refreshed[0], 10000));
    }

    @After
    public void close() throws Exception {
        flow.close();
        server.close();
        // the data model outlives the test
        PairedMachines.clear(app);
        profile.getHyprFeatureDatas().delete(app);
        profile.setHyprRpAppType(app, appType);
    }

    /** Lets the actions and delayed posts end, with the launcher back on top. */
    private void idle() {
        for (int i = 0; i < 3; i++) {
            flow.settle(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        }
        assertTrue(flow.runUntil(() -> flow.top() == activity, 5000));
    }

    private View view(int id) {
        return activity.getCurrentFragment().getView().findViewById(id);
    }

    private int listed(String name) {
        ArrayList<View> rows = new ArrayList<>();
        view(R.id.recycler_view_browser_accounts).findViewsWithText(rows, "Manage " + name, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        if (!rows.isEmpty()) {
            rows.get(0).performClick();
            assertTrue(flow.runUntil(() -> activity.getCurrentFragment() instanceof EditBrowserFragment, 5000));
        }
        return rows.size();
    }

    /** Opens the menu by a drag from the left edge, picks the choice, and lets the drawer close. */
    private void menu(int choice) {
        HyprDrawerLayout drawer = activity.findViewById(R.id.drawer_logged_in);
        long time = SystemClock.uptimeMillis();
        for (int x = 0; x <= 400; x += 50) {
            drawer.dispatchTouchEvent(MotionEvent.obtain(time, time + x, x == 0 ? MotionEvent.ACTION_DOWN
                    : x < 400 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x, 400, 0));
        }
        assertTrue(drawer.isOpen());
        activity.findViewById(choice).performClick();
        idle();
        // the host draws no frames: one frame ends the drawer's slide
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(411, 914, Bitmap.Config.ARGB_8888)));
        assertFalse(drawer.isOpen());
    }

    @Test
    public void listRefreshRenameLinkHistoryAndDelete() throws Exception {
        idle();
        assertEquals(2, ((RecyclerView) view(R.id.recycler_view_browser_accounts)).getChildCount());
        assertTrue(server.getRequests().contains("rp/deviceapi/device/query/ws/status"));

        listed("alice");
        ((EditText) view(R.id.edit_browser_name)).setText("Mail");
        view(R.id.button_save).performClick();
        idle();
        assertTrue(activity.getCurrentFragment() instanceof MainBrowserFragment);

        assertEquals(1, listed("Mail"));
        assertEquals(View.VISIBLE, view(R.id.button_link_workstation).getVisibility());
        view(R.id.button_link_workstation).performClick();
        idle();
        assertEquals(1, App.getHyprOneDataModel().getWorkstations(app).size());

        // with the workstation, the main screens' menu leads to its grid and back to the list
        menu(R.id.menu_workstations);
        assertTrue(activity.getCurrentFragment() instanceof MainWorkstationFragment);
        menu(R.id.menu_web_accounts);
        assertEquals(1, listed("Mail"));
        view(R.id.button_history).performClick();
        assertTrue(flow.runUntil(() -> activity.getCurrentFragment() instanceof HistoryWorkstationFragment, 5000));
        activity.onBackPressed();
        idle();
        view(R.id.button_delete).performClick();
        assertTrue(flow.runUntil(() -> activity.getCurrentFragment() instanceof DeleteBrowserFragment, 5000));
        view(R.id.button_ok).performClick();
        idle();
        idle();
        assertTrue(activity.getCurrentFragment() instanceof MainBrowserFragment);
        assertEquals(1, App.getHyprOneDataModel().getAllValidHyprMachineProfileDatasByType(app, HyprRpAppType.WebsiteOnly).size());
        assertTrue(server.getRequests().stream().anyMatch(p -> p.endsWith("/audit")));

        // the launcher opens on the workstations: the linked one waits for its certificate, so its
        // tile offers to retry the retrieval, which stops at the stand-in's missing one (README)
        flow.close();
        flow = ActivityFlow.start(LoggedInActivity.class, new Intent());
        activity = flow.find(LoggedInActivity.class);
        assertTrue(flow.runUntil(() -> activity.getCurrentFragment() instanceof MainWorkstationFragment, 10000));
        // the list chosen in the menu opens over the grid, and an account's details over it: a tap
        // over the tile (on the blank lower padding of the title; the tile's centre lies under the
        // Cancel button) stays on the details and starts no unlock
        menu(R.id.menu_web_accounts);
        assertEquals(1, listed("bob"));
        ArrayList<View> under = new ArrayList<>();
        activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MainWorkstationFragment).findFirst().get()
                .getView().findViewById(R.id.layout_workstations).findViewsWithText(under, "alice", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(under.get(0).isShown());
        int[] tile = new int[2];
        int[] title = new int[2];
        under.get(0).getLocationInWindow(tile);
        view(R.id.text_title).getLocationInWindow(title);
        int x = tile[0] + under.get(0).getWidth() / 2;
        int y = title[1] + view(R.id.text_title).getHeight() - 4;
        assertTrue(y > tile[1]);
        long time = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        assertFalse(HyprActionsJobsTest.shows(activity, WebRegNotReadyOverlay.class));
        assertFalse(server.getRequests().contains("rp/versioned/fido/get"));
        assertTrue(activity.getCurrentFragment() instanceof EditBrowserFragment);
        activity.onBackPressed();
        activity.onBackPressed();
        idle();
        assertTrue(activity.getCurrentFragment() instanceof MainWorkstationFragment);
        ArrayList<View> tiles = new ArrayList<>();
        view(R.id.layout_workstations).findViewsWithText(tiles, "alice", View.FIND_VIEWS_WITH_TEXT);
        tiles.get(0).performClick();
        assertTrue(HyprActionsJobsTest.shows(activity, WebRegNotReadyOverlay.class));
        view(R.id.button_retry_cert_retrieval).performClick();
        idle();
        assertTrue(server.getRequests().contains("rp/deviceapi/device/query/ws/status/reg/confirm"));
    }

    @Test
    public void renameToANameInUseIsRefused() throws Exception {
        idle();
        listed("alice");
        ((EditText) view(R.id.edit_browser_name)).setText("bob");
        view(R.id.button_save).performClick();
        idle();
        // the alert says the name is in use, and the details stay with the stored name
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.getCurrentFragment() instanceof EditBrowserFragment);
        assertEquals("alice", ((EditText) view(R.id.edit_browser_name)).getText().toString());
    }
}
