/*
 * Runs a FIDO2 authenticator whose protocol engine is a native library, and connects it to several
 * transports: DNS-SD registrations for a TCP and a UDP port, a Bluetooth HID device profile, and a
 * Bluetooth LE GATT server with a FIDO service and a device-information service. A single instance
 * from getInstance is set up through the setters and then started. start launches the native
 * engine and registers the network services. When a Bluetooth transport is enabled, start also
 * follows adapter state broadcasts, so the Bluetooth services come up and go down with the radio.
 * HID interrupt data and BLE control-point writes go to native handlers, outgoing BLE data is
 * queued and sent one notification at a time, and stop tears these down before stopping the
 * engine.
 */
package com.mirinix.fido2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothHidDevice;
import android.bluetooth.BluetoothHidDeviceAppQosSettings;
import android.bluetooth.BluetoothHidDeviceAppSdpSettings;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;
import android.os.ParcelUuid;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.UUID;

/**
 * Keeps the configuration read by start, the Bluetooth and NSD handles opened by start, and the
 * native entry points. Every transport feeds the same native engine.
 */
public class Fido2Authenticator {

    private static final String TAG = "Fido2Authenticator";

    // public constants
    public static final int LOG_NONE = 0;
    /**
     * Severity levels run from the most severe (1) to the most verbose (6), with LOG_NONE at 0.
     * logLevel defaults to LOG_INFO, and writeLogMessage takes one of these values as its first
     * argument.
     */
    public static final int LOG_FATAL = 1;
    public static final int LOG_ERROR = 2;
    public static final int LOG_WARN = 3;
    public static final int LOG_INFO = 4;
    public static final int LOG_DEBUG = 5;
    public static final int LOG_TRACE = 6;

    /**
     * UP result codes. CANCELLED is the only negative value, so a test for less than zero picks it
     * out from timeout, allowed and denied.
     */
    public static final int UP_TIMEOUT = 0;
    public static final int UP_ALLOWED = 1;
    public static final int UP_DENIED = 2;
    public static final int UP_CANCELLED = -1;

    /**
     * UV result codes use the same numbering as the UP codes: 0, 1, 2, and -1 for cancelled.
     */
    public static final int UV_TIMEOUT = 0;
    public static final int UV_ALLOWED = 1;
    public static final int UV_DENIED = 2;
    public static final int UV_CANCELLED = -1;

    // internal constants
    private static final int BLE_BUFFER_SIZE = 512;
    private static final int HID_REPORT_SIZE = 64;

    private static final String SDP_NAME = "Acme FIDO2 Mobile Authenticator";
    private static final String SDP_DESCRIPTION = "FIDO2/U2F Android OS Security Key";
    private static final String SDP_PROVIDER = "Acme Labs";
    private static final byte[] HID_REPORT_DESC = {};

    private static final int QOS_TOKEN_RATE = 1000;     // Bytes/second
    /**
     * The token bucket holds one full HID report plus one byte, which is 64 + 1 = 65 bytes.
     */
    private static final int QOS_TOKEN_BUCKET_SIZE = HID_REPORT_SIZE + 1;   // Bytes
    /**
     * The peak bandwidth is twice the token rate, 2 * 1000 = 2000 bytes per second.
     */
    private static final int QOS_PEAK_BANDWIDTH = QOS_TOKEN_RATE * 2;       // Bytes/second
    /**
     * 5000 microseconds is a 5 ms latency target.
     */
    private static final int QOS_LATENCY = 5000;        // Microseconds
    /**
     * The SDP record passed to registerApp when the HID_DEVICE proxy connects. Its subclass is the
     * combo subclass, and its report descriptor is the HID_REPORT_DESC array.
     */
    public static final BluetoothHidDeviceAppSdpSettings SDP_RECORD =
            new BluetoothHidDeviceAppSdpSettings(
                    SDP_NAME, SDP_DESCRIPTION, SDP_PROVIDER,
                    (byte) (BluetoothHidDevice.SUBCLASS1_COMBO),
                    HID_REPORT_DESC);
    /**
     * Only the outgoing direction gets QoS settings. registerApp is given null for the incoming
     * side.
     */
    public static final BluetoothHidDeviceAppQosSettings QOS_OUT =
            new BluetoothHidDeviceAppQosSettings(
                    BluetoothHidDeviceAppQosSettings.SERVICE_BEST_EFFORT, QOS_TOKEN_RATE,
                    QOS_TOKEN_BUCKET_SIZE, QOS_PEAK_BANDWIDTH, QOS_LATENCY,
                    BluetoothHidDeviceAppQosSettings.MAX);

    /**
     * CTAPHID command byte values. A command byte of 0x3f marks an error and 0x3b a keepalive.
     */
    private static final int CTAPHID_PING = 0x01;
    private static final int CTAPHID_CBOR = 0x10;
    private static final int CTAPHID_CANCEL = 0x11;
    private static final int CTAPHID_ERROR = 0x3f;
    private static final int CTAPHID_KEEPALIVE = 0x3b;

    /**
     * BLE command byte values. Each one has its high bit set (0x81 to 0xbf), unlike the CTAPHID
     * values above.
     */
    private static final int CTAPBLE_PING = 0x81;
    private static final int CTAPBLE_KEEPALIVE = 0x82;
    private static final int CTAPBLE_MSG = 0x83;
    private static final int CTAPBLE_CANCEL = 0xbe;
    private static final int CTAPBLE_ERROR = 0xbf;

    /**
     * onCharacteristicReadRequest returns these strings for the three device-information
     * characteristics. They are encoded with String.getBytes, which uses the platform default
     * charset.
     */
    private static final String MANUFACTURER_NAME = "Acme Labs";
    private static final String MODEL_NUMBER = "FIDO2 Mobile Authenticator";
    private static final String FIRMWARE_REVISION = "1.0";

    // Device Information service
    private static final UUID DEVICEINFO_SERVICE_UUID = UUID.fromString("");
    private static final UUID DEVICEINFO_MANUFACTURER_NAME_UUID = UUID.fromString("");
    private static final UUID DEVICEINFO_MODEL_NUMBER_UUID = UUID.fromString("");
    private static final UUID DEVICEINFO_FIRMWARE_REVISION_UUID = UUID.fromString("");
    /**
     * These are static, yet startBluetoothServices rebuilds them on each call. Each Bluetooth
     * start therefore replaces the objects that the GATT server callbacks see.
     */
    static private BluetoothGattService deviceInfoService;
    static private BluetoothGattCharacteristic deviceInfoManufacturerName;
    static private BluetoothGattCharacteristic deviceInfoModelNumber;
    static private BluetoothGattCharacteristic deviceInfoFirmwareRevision;

    // FIDO Bluetooth Low Energy server
    private static final UUID FIDO_SERVICE_UUID = UUID.fromString("");
    private static final UUID FIDO_CONTROL_POINT_UUID = UUID.fromString("");
    private static final UUID FIDO_STATUS_UUID = UUID.fromString("");
    private static final UUID FIDO_CONTROL_POINT_LENGTH_UUID = UUID.fromString("");
    private static final UUID FIDO_SERVICE_REVISION_BITFIELD_UUID = UUID.fromString("");
    private static final UUID FIDO_SERVICE_REVISION_UUID = UUID.fromString("");
    private static final UUID CLIENT_CHARACTERISTIC_CONFIGURATION_UUID = UUID.fromString("");
    static private BluetoothGattService fidoService;
    static private BluetoothGattCharacteristic fidoControlPoint;
    /**
     * The notify characteristic that carries outgoing BLE data. sendBleFragment overwrites its
     * value before each notification.
     */
    static private BluetoothGattCharacteristic fidoStatus;
    static private BluetoothGattCharacteristic fidoControlPointLength;
    static private BluetoothGattCharacteristic fidoServiceRevisionBitfield;
    static private BluetoothGattCharacteristic fidoServiceRevision;

    // DNS service listeners
    private NsdManager.RegistrationListener tcpRegistrationListener = new NsdManager.RegistrationListener() {
        @Override
        public void onRegistrationFailed(NsdServiceInfo info, int errorCode) {
            writeLogMessage(LOG_ERROR, "onRegistrationFailed(" + info.getServiceName() + ") - " + errorCode);
        }

        @Override
        public void onUnregistrationFailed(NsdServiceInfo info, int errorCode) {
            writeLogMessage(LOG_ERROR, "onUnregistrationFailed(" + info.getServiceName() + ") - " + errorCode);
        }

        @Override
        public void onServiceRegistered(NsdServiceInfo info) {
            writeLogMessage(LOG_INFO, "onServiceRegistered(" + info.getServiceName() + ")");
        }

        @Override
        public void onServiceUnregistered(NsdServiceInfo info) {
            writeLogMessage(LOG_INFO, "onServiceUnregistered(" + info.getServiceName() + ")");
        }
    };

    /**
     * This is the UDP counterpart of tcpRegistrationListener. It has to be a separate object so
     * the two registrations can be unregistered one at a time.
     */
    private NsdManager.RegistrationListener udpRegistrationListener = new NsdManager.RegistrationListener() {
        @Override
        public void onRegistrationFailed(NsdServiceInfo info, int errorCode) {
            writeLogMessage(LOG_ERROR, "onRegistrationFailed(" + info.getServiceName() + ") - " + errorCode);
        }

        @Override
        public void onUnregistrationFailed(NsdServiceInfo info, int errorCode) {
            writeLogMessage(LOG_ERROR, "onUnregistrationFailed(" + info.getServiceName() + ") - " + errorCode);
        }

        @Override
        public void onServiceRegistered(NsdServiceInfo info) {
            writeLogMessage(LOG_INFO, "onServiceRegistered(" + info.getServiceName() + ")");
        }

        @Override
        public void onServiceUnregistered(NsdServiceInfo info) {
            writeLogMessage(LOG_INFO, "onServiceUnregistered(" + info.getServiceName() + ")");
        }
    };

    // internal members
    private Context context;
    /**
     * When false, start skips startDnsAdvertising and stop skips stopDnsAdvertising. The value in
     * force at each call decides what happens.
     */
    private boolean advertiseDnsService = true;
    private boolean advertiseUdpBroadcast = true;
    private boolean biometricCapable = true;
    private boolean biometricConfigured = true;

    /**
     * Each new instance gets a random UUID string. It is published as the "deviceid" TXT attribute
     * only while it is non-null and non-empty.
     */
    private String deviceId = UUID.randomUUID().toString();
    private String filePath;
    /**
     * start and stop check this flag, so a repeated start or a stop without a start does nothing.
     */
    private boolean isRunning;
    private int logLevel = LOG_INFO;

    /**
     * Published as the "machineId" TXT attribute. Setting it goes through setMachineId, which
     * restarts the authenticator.
     */
    private String machineId;
    private Fido2AuthenticatorDelegate delegate;

    /**
     * start replaces this with a fresh Hashtable and stop sets it to null. A table obtained from
     * getCustomProperties before a restart is no longer the one this object holds. Hashtable also
     * rejects null keys and values.
     */
    private Dictionary<String, String> customProperties = new Hashtable<String, String>();
    private boolean bluetoothHidEnabled;
    private boolean bluetoothLeEnabled;
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothHidDevice bluetoothHidDevice;
    private BluetoothHidDevice.Callback bluetoothHidDeviceCallback;
    private BluetoothServiceListener bluetoothServiceListener;

    /**
     * Port numbers are only advertised in the DNS-SD records. startDnsAdvertising reads them, so a
     * changed port is published after the next start.
     */
    private boolean tcpEnabled = true;
    private int tcpPort = 8111;
    private NsdServiceInfo tcpServiceInfo;

    private boolean udpEnabled = true;
    private int udpPort = 8112;
    private NsdServiceInfo udpServiceInfo;

    private BluetoothGattServer bluetoothGattServer;
    /**
     * The head element is the message whose notification is in flight, and the elements behind it
     * are waiting. start creates the list when a Bluetooth transport is enabled, and stop sets it
     * to null.
     */
    private List<byte[]> bluetoothLeMessageQueue;

    // native methods
    public native String getErrorText(int errorCode);

    private native void writeLogMessage(int level, String message);

    public native List<Fido2AuthenticatorCredential> retrieveCredentials();

    public native boolean deleteCredential(byte[] credentialId);

    /**
     * start calls startAuthenticator before it registers any transport, and stop calls
     * stopAuthenticator after it has torn them all down.
     */
    private native void startAuthenticator();

    public native boolean isOperationActive();
    /**
     * The GATT write callback calls handleBleMessage, the HID interrupt callback calls
     * handleHidReport, and handleCtapCommand calls handleCtapMessage. The boolean results are not
     * read by these callers.
     */
    public native boolean handleHidReport(BluetoothDevice device, byte type, byte[] buffer);
    public native boolean handleBleMessage(BluetoothDevice device, int cmd, byte[] buffer);
    public native boolean handleCtapMessage(byte[] buffer);

    private native void stopAuthenticator();

    static {
        // Runs once, when the class is initialized. If the library cannot be loaded, class
        // initialization fails and no instance can be made.
        System.loadLibrary("Fido2Authenticator");
    }

    private static Fido2Authenticator instance;

    /**
     * A lazy singleton guarded by the class lock. The class declares no constructor, so the
     * implicit public constructor can still make other instances.
     */
    public static synchronized Fido2Authenticator getInstance() {
        if (instance == null) {
            instance = new Fido2Authenticator();
        }
        return instance;
    }

    // A CTAP message from the NFC service: the engine sends its reply through the delegate's
    // onSendCtapMessage, which hands it back here; the delegate's other calls go on to the one set.
    public byte[] handleCtapCommand(byte[] command) {
        // A lambda can only capture effectively final locals, so the reply goes into slot 0 of a
        // one-element array. If onSendCtapMessage is not called through the delegate field while
        // handleCtapMessage runs, the method returns null.
        final byte[][] reply = new byte[1][];
        // The application's delegate is kept so the proxy can forward to it and the finally block
        // can put it back.
        final Fido2AuthenticatorDelegate appDelegate = this.delegate;
        this.delegate = (Fido2AuthenticatorDelegate) Proxy.newProxyInstance(Fido2AuthenticatorDelegate.class.getClassLoader(),
                new Class<?>[] {Fido2AuthenticatorDelegate.class}, (proxy, method, args) -> {
                    // The match is on the method name only, so any method called onSendCtapMessage
                    // is captured. Its first argument is taken as the reply, and the application
                    // delegate never sees that call.
                    if (method.getName().equals("onSendCtapMessage")) {
                        reply[0] = (byte[]) args[0];
                        return null;
                    }
                    // Every other delegate call is forwarded to the saved delegate unchanged. If
                    // that method throws, reflection wraps the exception in
                    // InvocationTargetException.
                    return method.invoke(appDelegate, args);
                });
        try {
            handleCtapMessage(command);
        } finally {
            // The finally block puts the application delegate back even when the native call
            // throws. Later delegate calls then go straight to the application again.
            this.delegate = appDelegate;
        }
        return reply[0];
    }

    /**
     * start registers this receiver only when a Bluetooth transport is enabled. If the state extra
     * is missing it defaults to STATE_OFF, so such a broadcast stops the services. The TURNING_ON
     * and TURNING_OFF states fall through and are ignored.
     */
    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            switch (state) {
                case BluetoothAdapter.STATE_ON:
                    startBluetoothServices();
                    break;

                case BluetoothAdapter.STATE_OFF:
                    stopBluetoothServices();
                    break;
            }
        }
    };

    private final BluetoothGattServerCallback bluetoothGattServerCallback = new BluetoothGattServerCallback() {
        @Override
        public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic) {
            UUID charUuid = characteristic.getUuid();

            super.onCharacteristicReadRequest(device, requestId, offset, characteristic);

            // Each branch sends the complete value of its characteristic and echoes back the
            // offset the client asked for. A read of a UUID not listed here gets no sendResponse
            // call from this method.
            if (charUuid.equals(DEVICEINFO_MANUFACTURER_NAME_UUID)) {
                bluetoothGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS,
                        offset, MANUFACTURER_NAME.getBytes());
            }
            else if (charUuid.equals(DEVICEINFO_MODEL_NUMBER_UUID)) {
                bluetoothGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS,
                        offset, MODEL_NUMBER.getBytes());
            }
            else if (charUuid.equals(DEVICEINFO_FIRMWARE_REVISION_UUID)) {
                bluetoothGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS,
                        offset, FIRMWARE_REVISION.getBytes());
            }
            else if (charUuid.equals(FIDO_CONTROL_POINT_LENGTH_UUID)) {
                // The control point length, revision bitfield and revision are answered with empty
                // byte arrays.
                bluetoothGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS,
                        offset, new byte[] {});
            }
            else if (charUuid.equals(FIDO_SERVICE_REVISION_BITFIELD_UUID)) {
                bluetoothGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS,
                        offset, new byte[] {});
            }
            else if (charUuid.equals(FIDO_SERVICE_REVISION_UUID)) {
                bluetoothGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS,
                        offset, new byte[] {});
            }
            else if (charUuid.equals(FIDO_STATUS_UUID)) {
                // A status read gets a success response with a null value. Status data reaches
                // clients only through notifications sent by sendBleFragment.
                bluetoothGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS,
                        offset, null);
            }
        }

        @Override
        public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
            UUID charUuid = characteristic.getUuid();

            super.onCharacteristicWriteRequest(device, requestId, characteristic, preparedWrite, responseNeeded, offset, value);
            String msg = Arrays.toString(value);

            // Only writes that ask for a response are handled. A write without response is not
            // acknowledged and not passed on by this method.
            if (responseNeeded) {
                if (charUuid.equals(FIDO_SERVICE_REVISION_BITFIELD_UUID)) {
                    bluetoothGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, new byte[0]);
                } else if (charUuid.equals(FIDO_CONTROL_POINT_UUID)) {
                    // The write is acknowledged first, so the client's write completes before the
                    // native engine starts on the message.
                    bluetoothGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, null);
                    // The written bytes go to the native handler along with the sending device and
                    // the request id.
                    handleBleMessage(device, requestId, value);
                }
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
            super.onConnectionStateChange(device, status, newState);
        }

        @Override
        public void onDescriptorReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattDescriptor descriptor) {
            UUID descUuid = descriptor.getUuid();

            super.onDescriptorReadRequest(device, requestId, offset, descriptor);
            String msg = Arrays.toString(descriptor.getValue());

            // Replies with whatever value the descriptor holds. For the client configuration
            // descriptor, that is ENABLE_NOTIFICATION_VALUE from its creation, or the last value a
            // client wrote.
            bluetoothGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS,
                    offset, descriptor.getValue());
        }

        @Override
        public void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
            UUID descUuid = descriptor.getUuid();

            super.onDescriptorWriteRequest(device, requestId, descriptor, preparedWrite, responseNeeded, offset, value);
            String msg = Arrays.toString(value);

            // The value is stored on the shared descriptor object, not per device. A later read by
            // any client returns what the last client wrote.
            descriptor.setValue(value);

            if (responseNeeded) {
                bluetoothGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, null);
            }
        }

        @Override
        public void onExecuteWrite(BluetoothDevice device, int requestId, boolean execute) {
            super.onExecuteWrite(device, requestId, execute);
        }

        @Override
        public void onMtuChanged(BluetoothDevice device, int mtu) {
            super.onMtuChanged(device, mtu);
        }

        @Override
        public void onNotificationSent(BluetoothDevice device, int status) {
            // remove sent message from start of queue
            super.onNotificationSent(device, status);
            // Each notification that completes removes the head message. Example: with A in flight
            // and B and C queued, A's completion removes A and sends B, and B's completion removes
            // B and sends C.
            bluetoothLeMessageQueue.remove(0);

            // if there's more, send the next message
            if (bluetoothLeMessageQueue.size() > 0) {
                byte[] obj = bluetoothLeMessageQueue.get(0);
                sendBleFragment(device, obj);
            }
        }

        @Override
        public void onPhyRead(BluetoothDevice device, int txPhy, int rxPhy, int status) {
            super.onPhyRead(device, txPhy, rxPhy, status);
        }

        @Override
        public void onPhyUpdate(BluetoothDevice device, int txPhy, int rxPhy, int status) {
            super.onPhyUpdate(device, txPhy, rxPhy, status);
        }

        @Override
        public void onServiceAdded(int status, BluetoothGattService service) {
            super.onServiceAdded(status, service);
        }
    };

    /**
     * Both callbacks only call the superclass. Start success and failure of advertising are not
     * recorded.
     */
    private final AdvertiseCallback bluetoothLeCallback = new AdvertiseCallback() {
        @Override
        public void onStartFailure(int errorCode) {
            super.onStartFailure(errorCode);
        }

        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            super.onStartSuccess(settingsInEffect);
        }
    };

    /**
     * getProfileProxy is given this listener, and the HID_DEVICE proxy arrives here
     * asynchronously. HID report handling starts only after onServiceConnected has registered the
     * app.
     */
    final class BluetoothServiceListener implements BluetoothProfile.ServiceListener {

        private BluetoothServiceListener() {
        }

        @Override
        public final void onServiceConnected(int profile, BluetoothProfile proxy) {
            // Only the HID_DEVICE profile is handled. Calls for other profiles are ignored.
            if (profile == BluetoothProfile.HID_DEVICE) {
                // A new callback object is made on each connection, and it is handed to
                // registerApp below.
                bluetoothHidDeviceCallback = new BluetoothHidDevice.Callback() {
                    @Override
                    public void onAppStatusChanged(BluetoothDevice pluggedDevice, boolean registered) {
                        pluggedDevice.getName();
                        pluggedDevice.getAddress();
                        super.onAppStatusChanged(pluggedDevice, registered);
                    }

                    @Override
                    public void onConnectionStateChanged(BluetoothDevice device, int state) {
                        super.onConnectionStateChanged(device, state);
                    }

                    @Override
                    public void onGetReport(BluetoothDevice device, byte type, byte id, int bufferSize) {
                        super.onGetReport(device, type, id, bufferSize);

                        if (bluetoothHidDevice != null) {
                            // A feature report request gets an empty report. Input and output
                            // report requests are answered with an unsupported-request error.
                            if (type == BluetoothHidDevice.REPORT_TYPE_FEATURE) {
                                bluetoothHidDevice.replyReport(device, type, id, new byte[] {});
                            } else {
                                bluetoothHidDevice.reportError(device, BluetoothHidDevice.ERROR_RSP_UNSUPPORTED_REQ);
                            }
                        }
                    }

                    @Override
                    public void onSetReport(BluetoothDevice device, byte type, byte id, byte[] data) {
                        super.onSetReport(device, type, id, data);
                        if (bluetoothHidDevice != null) {
                            // On this API a SET_REPORT is acknowledged through reportError.
                            // ERROR_RSP_SUCCESS acknowledges the host's request without using the
                            // data.
                            bluetoothHidDevice.reportError(device, BluetoothHidDevice.ERROR_RSP_SUCCESS);
                        }
                    }

                    @Override
                    public void onInterruptData(BluetoothDevice device, byte reportId, byte[] data) {
                        super.onInterruptData(device, reportId, data);

                        // Interrupt data from the host goes to the native engine, with the report
                        // id passed as the type argument.
                        if ((bluetoothHidDevice != null) && (device != null)) {
                            handleHidReport(device, reportId, data);
                        }
                    }
                };

                // The proxy is stored before registerApp, so callbacks that arrive during or right
                // after registration find bluetoothHidDevice set.
                bluetoothHidDevice = (BluetoothHidDevice) proxy;
                // The Runnable::run executor runs each callback on the thread that delivers it,
                // with no handoff to another thread.
                bluetoothHidDevice.registerApp(SDP_RECORD, null, QOS_OUT, Runnable::run, bluetoothHidDeviceCallback);
            }
        }

        @Override
        public final void onServiceDisconnected(int profile) {
            // When the service disconnects, the app is unregistered and the proxy dropped, so the
            // callbacks and sendHidReport stop using it.
            if ((profile == BluetoothProfile.HID_DEVICE) && (bluetoothHidDevice != null)) {
                bluetoothHidDevice.unregisterApp();
                bluetoothHidDevice = null;
            }
        }
    }

    /**
     * This and the flag setters below only store their value. start reads them, so a change takes
     * effect at the next start.
     */
    public void setAdvertiseDnsService(boolean value) {
        this.advertiseDnsService = value;
    }

    public void setAdvertiseUdpBroadcast(boolean value) {
        this.advertiseUdpBroadcast = value;
    }

    public void setBiometricCapable(boolean capable) {
        this.biometricCapable = capable;
    }

    public void setBiometricConfigured(boolean configured) {
        this.biometricConfigured = configured;
    }

    public boolean getBluetoothHidEnabled() {
        return this.bluetoothHidEnabled;
    }

    /**
     * stopBluetoothServices checks this same flag. If the value changes while running, the value
     * in force at stop decides whether the HID proxy is closed.
     */
    public void setBluetoothHidEnabled(boolean value) {
        this.bluetoothHidEnabled = value;
    }

    public boolean getBluetoothLeEnabled() {
        return this.bluetoothLeEnabled;
    }

    /**
     * stopBluetoothServices also checks this flag. It decides whether the GATT server and the
     * advertising are torn down.
     */
    public void setBluetoothLeEnabled(boolean value) {
        this.bluetoothLeEnabled = value;
    }

    /**
     * The context must be set before start when a Bluetooth transport is enabled, because start
     * then calls getSystemService and registerReceiver on it. Without a context, DNS advertising
     * is skipped.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Returns the live table, not a copy. After stop it is null, and the next start replaces it.
     */
    public Dictionary<String, String> getCustomProperties() {
        return this.customProperties;
    }

    /**
     * handleCtapCommand swaps this field for a proxy during each call and puts it back afterwards.
     */
    public void setDelegate(Fido2AuthenticatorDelegate delegate) {
        this.delegate = delegate;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    /**
     * Always restarts. If the authenticator was not running, the stop inside restart does nothing
     * and start still runs, so this call starts it.
     */
    public void setMachineId(String machineId) {
        this.machineId = machineId;
        restart();
    }

    public boolean getTcpEnabled() {
        return this.tcpEnabled;
    }

    public void setTcpEnabled(boolean value) {
        this.tcpEnabled = value;
    }

    public int getTcpPort() {
        return this.tcpPort;
    }

    /**
     * The port is only read when the DNS-SD records are built, so a new value reaches clients
     * after a restart.
     */
    public void setTcpPort(int value) {
        this.tcpPort = value;
    }

    public boolean getUdpEnabled() {
        return this.udpEnabled;
    }

    public void setUdpEnabled(boolean value) {
        this.udpEnabled = value;
    }

    public int getUdpPort() {
        return this.udpPort;
    }

    public void setUdpPort(int value) {
        this.udpPort = value;
    }

    public void start() {
        if (isRunning) {
            return;
        }

        // reset custom properties
        this.customProperties = new Hashtable<String, String>();

        // start authenticator service
        startAuthenticator();

        // start network services listeners
        if (this.advertiseDnsService) {
            startDnsAdvertising();
        }

        // start bluetooth services
        if (this.bluetoothHidEnabled || this.bluetoothLeEnabled) {
            // The manager being non-null is what stop later checks to decide whether the receiver
            // was registered.
            this.bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            this.bluetoothAdapter = this.bluetoothManager.getAdapter();
            IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            // The receiver is registered before the enabled check, so a radio that turns on after
            // the check is still caught by the broadcast.
            context.registerReceiver(this.bluetoothReceiver, filter);

            // When the radio is already on, no STATE_ON broadcast will come, so the services are
            // started here.
            if (this.bluetoothAdapter.isEnabled()) {
                startBluetoothServices();
            }

            this.bluetoothLeMessageQueue = new ArrayList<byte[]>();
        }

        isRunning = true;
    }

    /**
     * Tears down in roughly the reverse order of start. The network advertising goes first, then
     * Bluetooth, then the native engine.
     */
    public void stop() {
        if (!isRunning) {
            return;
        }

        // stop network services listeners
        if (this.advertiseDnsService) {
            // This uses the flag's current value, as start did, so a flag changed while running
            // changes what is undone.
            stopDnsAdvertising();
        }

        // stop bluetooth services
        stopBluetoothServices();
        // Unregistering a receiver that was never registered throws IllegalArgumentException. The
        // manager field shows whether start registered it.
        if (this.bluetoothManager != null) {
            context.unregisterReceiver(this.bluetoothReceiver);
        }
        // Clearing these fields makes the next start fetch a new manager and adapter and create a
        // new queue.
        this.bluetoothAdapter = null;
        this.bluetoothManager = null;
        this.bluetoothLeMessageQueue = null;

        // stop authenticator service
        stopAuthenticator();

        this.customProperties = null;

        isRunning = false;
    }


    /**
     * Does a full stop and start, so every setter value is read again and every transport is
     * re-registered.
     */
    public void restart() {
        stop();
        start();
    }

    /**
     * Returns false when there is no GATT server. Otherwise it queues the message, and it sends
     * the message only if the queue was empty. When another message is in flight,
     * onNotificationSent sends this one later.
     */
    private boolean sendBleMessage(BluetoothDevice device, int cmd, byte[] msg) {
        if (bluetoothGattServer == null) {
            // fail
            return false;
        }

        // add message to the queue
        bluetoothLeMessageQueue.add(msg);

        // if there's only one in the queue, send it
        if (bluetoothLeMessageQueue.size() == 1) {
            sendBleFragment(device, msg);
        }

        // success
        return false;
    }

    /**
     * Puts the whole message into the status characteristic and sends it as a notification
     * (confirm is false), trying up to three times. In the worst case the calling thread is
     * blocked for about 3 * 100 = 300 ms.
     */
    private boolean sendBleFragment(BluetoothDevice device, byte[] msg) {
        int attempt;
        int msgLen = msg.length;

        fidoStatus.setValue(msg);

        // retry operation to handle intermittent errors
        for (attempt = 0; attempt < 3; attempt++) {
            // notifyCharacteristicChanged returns false when the stack does not accept the
            // notification, which triggers the next attempt.
            if (bluetoothGattServer.notifyCharacteristicChanged(device, fidoStatus, false)) {
                // success
                return true;
            }

            try {
                // The pause blocks the caller, which can be the GATT callback thread when the call
                // comes from onNotificationSent. An interrupted sleep just moves on to the next
                // attempt.
                Thread.sleep(100);
            } catch (Exception e) {
                // do nothing
            }
        }

        // fail
        return false;
    }

    /**
     * Sends through the HID proxy once it is connected. Otherwise the data is queued as a BLE
     * message.
     */
    private boolean sendHidReport(BluetoothDevice device, byte id, byte[] reportData) {
        if (this.bluetoothHidDevice != null) {
            this.bluetoothHidDevice.sendReport(device, id, reportData);
        } else {
            sendBleMessage(device, id, reportData);
        }

        // success
        return false;
    }

    /**
     * Builds a display name from the build properties. The startsWith test is case-sensitive.
     * Example: maker "Maker" and model "Maker X1" gives "Maker X1", while model "X1" gives "Maker
     * X1" too.
     */
    private static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String result;

        if (model.startsWith(manufacturer)) {
            result = model;
        } else {
            result = manufacturer + " " + model;
        }

        return result;
    }

    /**
     * Looks only at the interface named "wlan0" and returns its first IPv4 address. It returns
     * null if that interface is missing, has no IPv4 address, or the lookup throws.
     */
    private InetAddress getHostAddress() {
        InetAddress result = null;

        try {
            NetworkInterface networkInterface = NetworkInterface.getByName("wlan0");
            if (networkInterface != null) {
                writeLogMessage(LOG_DEBUG, "networkInterface=" + networkInterface.toString());

                // get the first IPv4 address
                Enumeration<InetAddress> inetAddressEntry = networkInterface.getInetAddresses();
                while (inetAddressEntry.hasMoreElements()) {
                    InetAddress candidate = inetAddressEntry.nextElement();
                    writeLogMessage(LOG_DEBUG, "  inetAddress=" + candidate);

                    // An IPv4 address is 4 bytes long and an IPv6 address 16, so this keeps the
                    // first IPv4 entry.
                    if (candidate.getAddress().length == 4) {
                        result = candidate;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // swallow exceptions in attempt to get an address
        }

        return result;
    }

    private void startDnsAdvertising() {
        writeLogMessage(LOG_DEBUG, "starting DNS advertiser");

        // start if context available
        if (this.context != null) {
            try {
                // If no address is found, the call on hostAddress below throws. The catch at the
                // end logs it, and no service is registered.
                InetAddress hostAddress = getHostAddress();
                // getHostName can do a reverse lookup, which may block. If the lookup fails it
                // returns the address as text.
                String hostName = hostAddress.getHostName();
                String hostAddr = hostAddress.getHostAddress();
                String deviceName = getDeviceName();
                // Both registrations share this name. Example: "host (Maker X1)".
                String serviceName = hostName + " (" + deviceName + ")";
                NsdManager manager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);

                // register services
                writeLogMessage(LOG_INFO, "registering DNS service - ipaddr=" + (hostAddr != null ? hostAddr : "") +
                        ", deviceId=" + (deviceId != null ? deviceId : "") +
                        ", machineId=" + (machineId != null ? machineId : ""));

                if (hostName != null) {
                    writeLogMessage(LOG_DEBUG, "hostName=" + hostName.toString());
                }
                if (hostAddr != null) {
                    writeLogMessage(LOG_DEBUG, "hostAddr=" + hostAddr);
                }
                if (deviceName != null) {
                    writeLogMessage(LOG_DEBUG,"deviceName=" + deviceName.toString());
                }

                if (this.tcpEnabled) {
                    writeLogMessage(LOG_DEBUG, "registering TCP listener");
                    // The TCP and UDP records differ only in service type, port and listener. Both
                    // carry the same ipaddr, deviceid and machineId TXT attributes.
                    NsdServiceInfo serviceInfo = new NsdServiceInfo();
                    serviceInfo.setServiceName(serviceName);
                    serviceInfo.setServiceType("_fido2._tcp.");
                    serviceInfo.setHost(hostAddress);
                    serviceInfo.setPort(this.tcpPort);
                    serviceInfo.setAttribute("ipaddr", hostAddr);

                    // The key is lowercase "deviceid", while the machine key is "machineId" in
                    // mixed case. Clients must look them up exactly as written.
                    if ((this.deviceId != null) && (!this.deviceId.isEmpty())) {
                        serviceInfo.setAttribute("deviceid", this.deviceId);
                    }

                    if ((this.machineId != null) && (!this.machineId.isEmpty())) {
                        serviceInfo.setAttribute("machineId", this.machineId);
                    }

                    manager.registerService(serviceInfo, NsdManager.PROTOCOL_DNS_SD, tcpRegistrationListener);
                    // Keeping the service info marks this registration as active, so
                    // stopDnsAdvertising unregisters it.
                    this.tcpServiceInfo = serviceInfo;
                }

                if (this.udpEnabled) {
                    writeLogMessage(LOG_DEBUG, "registering UDP listener");
                    NsdServiceInfo serviceInfo = new NsdServiceInfo();
                    serviceInfo.setServiceName(serviceName);
                    serviceInfo.setServiceType("_fido2._udp.");
                    serviceInfo.setHost(hostAddress);
                    serviceInfo.setPort(this.udpPort);
                    serviceInfo.setAttribute("ipaddr", hostAddr);

                    if ((this.deviceId != null) && (!this.deviceId.isEmpty())) {
                        serviceInfo.setAttribute("deviceid", this.deviceId);
                    }

                    if ((this.machineId != null) && (!this.machineId.isEmpty())) {
                        serviceInfo.setAttribute("machineId", this.machineId);
                    }

                    // The UDP registration uses its own listener, so unregistering it leaves the
                    // TCP registration alone.
                    manager.registerService(serviceInfo, NsdManager.PROTOCOL_DNS_SD, udpRegistrationListener);
                    this.udpServiceInfo = serviceInfo;
                }
            } catch (Exception e) {
                // log failure and continue
                writeLogMessage(LOG_ERROR, "exception registering network services");
            }
        }
    }

    /**
     * Unregisters each service by its listener, but only where startDnsAdvertising stored service
     * info. Does nothing without a context.
     */
    private void stopDnsAdvertising() {
        writeLogMessage(LOG_DEBUG, "stopping DNS advertiser");

        // stop if context available
        if (this.context != null) {
            try {
                NsdManager manager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);

                // unregister services
                writeLogMessage(LOG_INFO, "unregistering DNS service" +
                                " - deviceId=" + (deviceId != null ? deviceId : ""));

                // registerService works asynchronously, so a registration can still be pending or
                // failed here. That shows up in the listener logs, not in this method.
                if (this.tcpServiceInfo != null) {
                    manager.unregisterService(this.tcpRegistrationListener);
                }

                if (this.udpServiceInfo != null) {
                    manager.unregisterService(this.udpRegistrationListener);
                }
            } catch (Exception e) {
                // log failure and continue
                writeLogMessage(LOG_ERROR, "exception unregistering network services");
            }

            // The markers are cleared even when unregistering threw, so the next start registers
            // anew.
            if (this.tcpServiceInfo != null) {
                this.tcpServiceInfo = null;
            }

            if (this.udpServiceInfo != null) {
                this.udpServiceInfo = null;
            }
        }
    }

    private void startBluetoothServices() {
        // HID service for platform
        if (this.bluetoothHidEnabled) {
            try {
                // getProfileProxy returns before the proxy is ready. bluetoothHidDevice is set
                // later, in onServiceConnected.
                this.bluetoothServiceListener = new BluetoothServiceListener();
                this.bluetoothAdapter.getProfileProxy(this.context, this.bluetoothServiceListener, BluetoothProfile.HID_DEVICE);
            } catch (Exception e) {
                e.getMessage();
                e.printStackTrace();
            }
        }

        // Bluetooth Low Energy service for platform
        if (this.bluetoothLeEnabled) {
            try {
                // Generic Attribute Profile server configuration
                // - FIDO Service
                fidoService = new BluetoothGattService(FIDO_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
                // The control point is write-only and needs an encrypted link. Clients must pair
                // and encrypt before they can send messages.
                fidoControlPoint = new BluetoothGattCharacteristic(FIDO_CONTROL_POINT_UUID,
                        BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE_ENCRYPTED);
                fidoStatus = new BluetoothGattCharacteristic(FIDO_STATUS_UUID,
                        BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);

                // Notifications are enabled from the start, and the descriptor can only be read or
                // written over an encrypted link.
                BluetoothGattDescriptor config = new BluetoothGattDescriptor(CLIENT_CHARACTERISTIC_CONFIGURATION_UUID,
                        BluetoothGattDescriptor.PERMISSION_WRITE_ENCRYPTED | BluetoothGattDescriptor.PERMISSION_READ_ENCRYPTED);
                config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                fidoStatus.addDescriptor(config);

                fidoControlPointLength = new BluetoothGattCharacteristic(FIDO_CONTROL_POINT_LENGTH_UUID,
                        BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_READ_ENCRYPTED);
                fidoServiceRevisionBitfield = new BluetoothGattCharacteristic(FIDO_SERVICE_REVISION_BITFIELD_UUID,
                        BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE,
                        BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_READ_ENCRYPTED
                                | BluetoothGattCharacteristic.PERMISSION_WRITE | BluetoothGattCharacteristic.PERMISSION_WRITE_ENCRYPTED);
                fidoServiceRevision = new BluetoothGattCharacteristic(FIDO_SERVICE_REVISION_UUID,
                        BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);

                // The characteristics are added before openGattServer and addService, so they are
                // part of the service when it is published.
                fidoService.addCharacteristic(fidoControlPoint);
                fidoService.addCharacteristic(fidoStatus);
                fidoService.addCharacteristic(fidoControlPointLength);
                fidoService.addCharacteristic(fidoServiceRevisionBitfield);

                // - Device Information Service
                deviceInfoService = new BluetoothGattService(DEVICEINFO_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
                deviceInfoManufacturerName = new BluetoothGattCharacteristic(DEVICEINFO_MANUFACTURER_NAME_UUID,
                        BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
                deviceInfoModelNumber = new BluetoothGattCharacteristic(DEVICEINFO_MODEL_NUMBER_UUID,
                        BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
                deviceInfoFirmwareRevision = new BluetoothGattCharacteristic(DEVICEINFO_FIRMWARE_REVISION_UUID,
                        BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);

                deviceInfoService.addCharacteristic(deviceInfoManufacturerName);
                deviceInfoService.addCharacteristic(deviceInfoModelNumber);
                deviceInfoService.addCharacteristic(deviceInfoFirmwareRevision);

                // - create GATT server
                this.bluetoothGattServer = this.bluetoothManager.openGattServer(this.context, this.bluetoothGattServerCallback);

                // add the FIDO service first
                this.bluetoothGattServer.addService(fidoService);
                // addService completes asynchronously through onServiceAdded, and Android accepts
                // only one pending addition at a time. The pause gives the first service time to
                // finish before the second is added.
                Thread.sleep(100);

                // then add the other attributes
                this.bluetoothGattServer.addService(deviceInfoService);
                Thread.sleep(100);

                // - Platform Advertising Data
                BluetoothLeAdvertiser advertiser = bluetoothAdapter.getBluetoothLeAdvertiser();
                // Advertising must be connectable so that centrals can open a GATT connection to
                // the server above. The balanced mode and low power keep radio use moderate.
                AdvertiseSettings advertiseSettings = new AdvertiseSettings.Builder()
                        .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_BALANCED)
                        .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_LOW)
                        .setConnectable(true)
                        .build();
                // Leaving the device name out saves room in the advertising packet. The packet
                // already carries two service UUIDs and one byte of service data for the FIDO
                // service.
                AdvertiseData advertiseData = new AdvertiseData.Builder()
                        .setIncludeDeviceName(false)
                        .addServiceUuid(new ParcelUuid(FIDO_SERVICE_UUID))
                        .addServiceData(new ParcelUuid(FIDO_SERVICE_UUID), new byte[] {(byte) 0xc0})
                        .addServiceUuid(new ParcelUuid(DEVICEINFO_SERVICE_UUID))
                        .build();

                // The result is reported only to bluetoothLeCallback, which does not record it, so
                // a failed start leaves no state here.
                advertiser.startAdvertising(advertiseSettings, advertiseData, this.bluetoothLeCallback);
            } catch (Exception e) {
                e.getMessage();
                e.printStackTrace();
                // Any exception stops the setup at that step. Objects already built or opened stay
                // as they are until stopBluetoothServices runs.
                return;
            }
        }
    }

    private void stopBluetoothServices() {
        // HID service for platform
        if (this.bluetoothHidEnabled) {
            try {
                // If the HID proxy has not connected yet, there is nothing to close, and the
                // pending listener is left in place.
                if (this.bluetoothHidDevice != null) {
                    this.bluetoothAdapter.closeProfileProxy(BluetoothProfile.HID_DEVICE, this.bluetoothHidDevice);
                    this.bluetoothHidDevice = null;
                    this.bluetoothHidDeviceCallback = null;
                    this.bluetoothServiceListener = null;
                }
            } catch (Exception e) {
                e.getMessage();
                e.printStackTrace();
            }
        }

        // Bluetooth Low Energy service for platform
        if (this.bluetoothLeEnabled) {
            try {
                // clean up bluetooth gatt server
                if (this.bluetoothGattServer != null) {
                    // Closing the server drops its services and connections. Setting the field to
                    // null makes sendBleMessage return false from then on.
                    this.bluetoothGattServer.close();
                    this.bluetoothGattServer = null;
                }

                // stop advertising platform
                BluetoothLeAdvertiser advertiser = bluetoothAdapter.getBluetoothLeAdvertiser();
                // getBluetoothLeAdvertiser returns null while the adapter is off. That is the
                // usual case when this runs from a STATE_OFF broadcast.
                if (advertiser != null) {
                    advertiser.stopAdvertising(this.bluetoothLeCallback);
                }
            } catch (Exception e) {
                e.getMessage();
                e.printStackTrace();
            }
        }
    }
}
