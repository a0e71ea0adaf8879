/*
 * Drives the signals manager end to end under Robolectric against a stub relying-party server.
 * setUp points the current app profile at the stub, pairs one workstation and stores the
 * continuous-signals feature flag. One test fakes a Wi-Fi scan result, an LTE cell and a Bluetooth
 * discovery, resumes the logged-in activity and polls the manager's snapshot until all three parts
 * are filled. The other test calls the foreground hook and waits for the stub to record a request
 * on the signal path. tearDown stops the manager and undoes every profile change made in setUp.
 */
package com.mirinix.hyprandroidcommon.utils.signals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.mirinix.hyprandroidcommon.fidomodel.data.RelyingPartyType;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRespFeatureV4;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.BaseData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.utils.signals.model.DeviceSignalsSnapshot;
import com.mirinix.hyprandroidcommon.utils.signals.model.DeviceSignalsTelephonyIdentity;
import com.mirinix.hyprandroidsample.PairedMachines;
import com.mirinix.hyprandroidsample.ui.activities.LoggedInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import stubs.RelyingPartyServer;

/**
 * Job 23: with a profile whose server turned continuous signals on, the signals manager collects
 * the networks, cells and Bluetooth devices around while the app's activities are resumed (from
 * HyprBaseActivity's resume), and sends them to the server when the app comes to the foreground.
 */
@RunWith(RobolectricTestRunner.class)
public class SignalsManagerTest {

    private Application app;
    /**
     * Started fresh for each test and closed in tearDown; its URL becomes the profile's base
     * domain, so whatever the manager sends lands here and shows up in getRequests.
     */
    private RelyingPartyServer server;
    private HyprAppProfile profile;
    private HyprRemoteDevice workstation;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = RelyingPartyServer.start();
        // The current app profile is the one the manager reads, so every setting below is written
        // to it with the application context.
        profile = HyprSetup.getHyprDataModel(app).getAppProfiles().getCurAppProfile();
        profile.getUafFidoData().setRelyingPartyType(app, RelyingPartyType.RelayFido);
        profile.getUafFidoData().setBaseDomainUrl(app, server.getUrl());
        profile.getUafFidoData().setRpAppId(app, RelyingPartyServer.RP_APP_ID);
        // The returned device's database id is kept so tearDown can delete this pairing again.
        workstation = PairedMachines.add(app, "m1", "user1", "WorkstationOnly");
        // the server's feature flag, as the feature refresh stores it
        profile.getHyprFeatureDatas().addUpdateHyprFeatureData(app, "9.9.0", new ServerOobVersionedFeaturesRespFeatureV4(
                "ENABLE_SEND_CONTINUOUS_SIGNALS", true, "", "1.0.0", Collections.emptyList()));
        // The stored root-check level (read under the key "", its hidden name) below 3 keeps the
        // check off: its method name is hidden and cannot be looked up (see the README).
        new BaseData().setEncData(app, "", 1);
    }

    @After
    public void tearDown() throws Exception {
        // Stopping the manager comes first, because the steps after it close the server and delete
        // the profile data the manager works with.
        HyprApp.getSignalsManager().stop(app);
        server.close();
        // the data model outlives the test: the later tests' app has no signals on
        profile.getHyprFeatureDatas().delete(app);
        profile.getCurUserProfile().getRemoteDeviceDatas().deleteRemoteDevice(app, workstation.getDbId());
    }

    /**
     * Tries up to 250 times, each time draining the main looper and then sleeping 20 ms, so about
     * 5 s at most. Work that other threads post to the main thread runs between checks. It returns
     * the condition's final value instead of throwing, so the caller's assertTrue reports a
     * timeout.
     */
    private static boolean runUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void theLauncherResumedWithSignalsOnCollectsTheNetworksCellsAndBluetoothDevicesAround() throws Exception {
        // Granted before the activity starts, since collection begins on its resume; without the
        // location permissions the Wi-Fi and cell retrievers read nothing, as the retrievers test
        // shows.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACTIVITY_RECOGNITION);
        ScanResult network = new ScanResult();
        network.BSSID = "00:11:22:33:44:55";
        network.level = -50;
        // The shadow Wi-Fi manager answers every scan-results query with this one result; BSSID
        // and level must come through as bssid and rssi.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Collections.singletonList(network));
        // One LTE cell with cell identity 4242, which the snapshot must expose through the Lte
        // identity type.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setAllCellInfo(Collections.singletonList(
                CellInfoLteBuilder.newBuilder().setCellIdentity(CellIdentityLteBuilder.newBuilder().setCi(4242).build()).build()));

        // setup() runs create, start and resume, and that resume is what starts collection under
        // the signals-on profile.
        Robolectric.buildActivity(LoggedInActivity.class).setup();
        // The discovery broadcasts are sent only after the resume, so the receiver it registered
        // is there to get them; they come in started, found, finished order, as in a real scan.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:AA:BB");
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_RSSI, (short) -60));
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));

        // A single reference is polled, so the manager must fill this same snapshot object in
        // place as results arrive.
        DeviceSignalsSnapshot snapshot = HyprApp.getSignalsManager().getSnapshot();
        // All three parts are awaited because Wi-Fi, telephony and Bluetooth results arrive
        // independently of one another.
        assertTrue(runUntil(() -> snapshot.getNetworks() != null && snapshot.getCellInfo() != null && snapshot.getBt() != null));
        assertEquals("00:11:22:33:44:55", snapshot.getNetworks().getData()[0].getBssid());
        assertEquals(-50, snapshot.getNetworks().getData()[0].getRssi());
        // The cast fails with ClassCastException if the cell was stored under another identity
        // type.
        assertEquals(4242, ((DeviceSignalsTelephonyIdentity.Lte) snapshot.getCellInfo().getData()[0].getIdentity()).getCi());
        assertEquals("00:11:22:33:AA:BB", snapshot.getBt().getData()[0].getMac());
    }

    @Test
    public void theForegroundPassSendsTheSignalsToTheServer() throws Exception {
        // as HyprLifecycleObserver's ON_START hands it on
        HyprApp.getSignalsManager().onForeground(app);
        // the send waits 10 s for a location, then 100 ms for the retrievers' flush
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10100));

        // The manager makes the request by itself, so the stub's request log is polled until the
        // signal path appears.
        assertTrue(runUntil(() -> server.getRequests().contains("rp/deviceapi/signal")));
    }
}
