/*
 * Tests the Bluetooth, Wi-Fi and telephony retrievers one at a time, without the manager. Each
 * retriever is made with its Companion.create, started with onResume and stopped with onFinish.
 * Its results travel as local broadcasts on the action.signal action to a SignalsStorage receiver
 * registered in setUp. The storage fills its current snapshot asynchronously, so snapshot fields
 * are read through await. Two Bluetooth tests cover flushing an unfinished scan and flushing after
 * a finished one. The last test checks that without location permission no networks or cells are
 * reported.
 */
package com.mirinix.hyprandroidcommon.utils.signals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirinix.hyprandroidcommon.utils.signals.model.DeviceSignalsSnapshot;
import com.mirinix.hyprandroidcommon.utils.signals.retrievers.SignalsRetriever;
import com.mirinix.hyprandroidcommon.utils.signals.retrievers.bt.BluetoothRetriever;
import com.mirinix.hyprandroidcommon.utils.signals.retrievers.telephony.TelephonyRetriever;
import com.mirinix.hyprandroidcommon.utils.signals.retrievers.wifi.WifiRetriever;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellInfoLteBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class SignalsRetrieversTest {

    private Application app;
    /**
     * A new storage is made for each test, so its snapshot starts with no fields from an earlier
     * test.
     */
    private SignalsStorage storage;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        storage = new SignalsStorage();
        // Registered on the same local action that the retrievers broadcast on, so every result
        // reaches the storage.
        LocalBroadcastManager.getInstance(app).registerReceiver(storage, new IntentFilter("action.signal"));
    }

    /** The storage takes the broadcast extras on a background dispatcher: wait for the field. */
    private static <T> T await(Supplier<T> field) throws InterruptedException {
        // At most 100 rounds of draining the main looper and sleeping 20 ms, about 2 s. A null
        // after that means the field never arrived, and the no-permission test relies on exactly
        // that.
        for (int i = 0; i < 100 && field.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return field.get();
    }

    @Test
    public void flushHandsOnTheClassicDevicesOfAnUnfinishedScanAsBluetoothDevices() throws Exception {
        // The two Bluetooth permissions are all this retriever needs to take part in discovery
        // here.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        SignalsRetriever bt = BluetoothRetriever.Companion.create(app);
        // onResume is what makes the retriever listen for discovery broadcasts, so the broadcasts
        // below must come after it.
        bt.onResume(app);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:AA:BB");
        // A scan is started and one classic device is found, but no finished broadcast follows, so
        // the device stays part of an open scan.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_RSSI, (short) -60)
                .putExtra(BluetoothDevice.EXTRA_NAME, "headset"));
        // Runs the pending broadcast deliveries on the main looper, so the retriever has recorded
        // the device before the flush.
        shadowOf(Looper.getMainLooper()).idle();

        // flush hands on what the open scan has found so far, without waiting for the scan to
        // finish.
        bt.flush(app);

        DeviceSignalsSnapshot snapshot = storage.getCurrentSnapshot();
        assertNotNull(await(snapshot::getBt));
        assertEquals("00:11:22:33:AA:BB", snapshot.getBt().getData()[0].getMac());
        assertEquals(-60, snapshot.getBt().getData()[0].getRssi());
        // A device from a classic discovery goes only into the classic Bluetooth field, so the
        // low-energy field stays null.
        assertNull(snapshot.getBtle());
        bt.onFinish(app);
    }

    @Test
    public void flushAfterAFinishedScanSendsItsDevicesNoSecondTime() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // Records each signal broadcast that carries a btDevices extra, counting how many times a
        // Bluetooth device list is sent.
        List<Intent> sent = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.hasExtra("btDevices")) {
                    sent.add(intent);
                }
            }
        }, new IntentFilter("action.signal"));
        SignalsRetriever bt = BluetoothRetriever.Companion.create(app);
        bt.onResume(app);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:AA:CC");
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_RSSI, (short) -70)
                .putExtra(BluetoothDevice.EXTRA_NAME, "keyboard"));
        // The finished broadcast closes the scan, and closing it sends the scan's devices.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        shadowOf(Looper.getMainLooper()).idle();

        bt.flush(app);
        // Idling again delivers anything the flush posted, so a second send would be counted
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one: the send from the finished scan, with nothing more from the flush.
        assertEquals(1, sent.size());
        bt.onFinish(app);
    }

    @Test
    public void withoutLocationPermissionNoNetworksOrCellsAreRead() throws Exception {
        // Phone state is granted but neither location permission, so location is the only thing
        // missing for Wi-Fi and cell reads.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ScanResult network = new ScanResult();
        network.SSID = "office";
        network.BSSID = "00:11:22:33:44:55";
        network.level = -50;
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Collections.singletonList(network));
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setAllCellInfo(Collections.singletonList(CellInfoLteBuilder.newBuilder().build()));

        SignalsRetriever wifi = WifiRetriever.Companion.create(app);
        wifi.onResume(app);
        SignalsRetriever telephony = TelephonyRetriever.Companion.create(app);
        telephony.onResume(app);

        DeviceSignalsSnapshot snapshot = storage.getCurrentSnapshot();
        // the Wi-Fi retriever reports nothing; the telephony one registers no listener and reads no cell
        assertNull(await(snapshot::getNetworks));
        assertNull(snapshot.getCellInfo());
        wifi.onFinish(app);
        telephony.onFinish(app);
    }
}
