package com.mirinix.hyprandroidsample.ui.overlays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.mirinix.hyprandroidcommon.fidomodel.data.RelyingPartyType;
import com.mirinix.hyprandroidcommon.test.ActivityFlow;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.BaseData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidsample.PairedMachines;
import com.mirinix.hyprandroidsample.R;
import com.mirinix.hyprandroidsample.ui.activities.LoggedInActivity;
import com.mirinix.hyprandroidsample.ui.screens.licenseflow.begin.BeginFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import stubs.RelyingPartyServer;

/**
 * Job 20: the support overlay from the Begin screen: copy the summary, e-mail the logs, and,
 * once a pairing has named a server that takes logs, submit them to it.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugInfoOverlayTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final RelyingPartyServer server;
    private ActivityFlow flow;
    private LoggedInActivity activity;

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own server on
     * ports the system picks.
     */
    public DebugInfoOverlayTest() throws Exception {
        server = RelyingPartyServer.start();
    }

    @After
    public void close() throws Exception {
        // flow is set only by openSupport, so a test that never called it leaves flow null here.
        flow.close();
        server.close();
        // the data model outlives the test: the machine and the profile's server go
        PairedMachines.clear(app);
        HyprAppProfile profile = HyprSetup.getHyprDataModel(app).getAppProfiles().getCurAppProfile();
        profile.getUafFidoData().setBaseDomainUrl(app, "");
        profile.getUafFidoData().setRpAppId(app, "");
    }

    private void openSupport() {
        flow = ActivityFlow.start(LoggedInActivity.class, new Intent(Intent.ACTION_MAIN));
        activity = flow.find(LoggedInActivity.class);
        assertTrue(flow.runUntil(() -> activity.getCurrentFragment() instanceof BeginFragment, 10000));
        activity.findViewById(R.id.text_version).performClick();
        // Advances the main looper's clock by 1500 ms so the overlay's delayed posts run before
        // its buttons are clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    @Test
    public void copiesTheSummaryEmailsTheLogsAndSubmitsThemToTheServer() throws Exception {
        openSupport();
        activity.findViewById(R.id.button_copy).performClick();
        // Reads back the first item of the primary clip that the copy button set.
        String summary = app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(summary, summary.contains("App version:"));

        activity.findViewById(R.id.button_send).performClick();
        flow.settle(200);
        // No handler took the send intent, so it shows among the flow's unresolved intents. The
        // e-mail itself sits in the EXTRA_INTENT of the first one, as in a chooser intent.
        Intent email = flow.unresolved().get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, email.getAction());
        ArrayList<Uri> logs = email.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Logs are attached as content URIs, not as file paths.
        assertEquals("content", logs.get(0).getScheme());
        // Closes this flow before the profile changes; openSupport below starts a new one on the
        // changed data.
        flow.close();

        // a domain workstation paired with a server whose settings take log submissions, its
        // login certificate still to come (so the Begin screen still shows)
        new BaseData().setEncData(app, "", 1); // root check off (see SignalsManagerTest)
        HyprAppProfile profile = HyprSetup.getHyprDataModel(app).getAppProfiles().getCurAppProfile();
        profile.getUafFidoData().setRelyingPartyType(app, RelyingPartyType.RelayFido);
        // The URL and app id set here are the fields close resets afterwards.
        profile.getUafFidoData().setBaseDomainUrl(app, server.getUrl());
        profile.getUafFidoData().setRpAppId(app, RelyingPartyServer.RP_APP_ID);
        profile.getHyprGlobalSettingsDatas().addUpdateHyprGlobalSettingsData(app, server.getUrl(), "Stand-in", "", true);
        PairedMachines.add(app, "d1", "carol", "WorkstationDomain");
        openSupport();
        activity.findViewById(R.id.button_send).performClick();
        // Waits until three activities have finished after the second send.
        assertTrue(flow.runUntil(() -> flow.finished().size() == 3, 10000));
        // The server records each request path, so this proves a log upload reached it.
        assertTrue(server.getRequests().stream().anyMatch(p -> p.endsWith("logs/binary")));
        // The assertion message is the first finished record itself, shown when its prefix does
        // not match.
        assertTrue(flow.finished().get(0), flow.finished().get(0).startsWith("HyprProcessActionActivity 10011"));
    }
}
