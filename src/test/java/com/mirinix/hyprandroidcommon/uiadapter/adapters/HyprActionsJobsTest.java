package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mirinix.hyprandroidcommon.barcode.barcode.BarcodeCaptureActivity;
import com.mirinix.hyprandroidcommon.barcode.ui.activities.QRFallbackActivity;
import com.mirinix.hyprandroidcommon.barcode.ui.camera.CameraSource;
import com.mirinix.hyprandroidcommon.test.ActivityFlow;
import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprLicensePinActivity;
import com.mirinix.hyprandroidcommon.ui.activities.HyprDeregisterAaidsActivity;
import com.mirinix.hyprandroidcommon.test.TestDevice;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.BaseData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidpinframework.R;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivity;
import com.mirinix.hyprandroidsample.PairedMachines;
import com.mirinix.hyprandroidsample.model.HyprOneDataModel;
import com.mirinix.hyprandroidsample.ui.activities.LoggedInActivity;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainBrowserFragment;
import com.mirinix.hyprandroidsample.ui.screens.licenseflow.begin.BeginFragment;
import com.mirinix.hyprandroidsample.ui.overlays.failure.DetailedFailureOverlay;
import com.mirinix.hyprandroidsample.ui.overlays.success.BlueCheckSuccessOverlay;
import com.mirinix.hyprandroidsample.ui.overlays.success.PairMachineSuccessOverlay;
import com.mirinix.hyprandroidsample.ui.screens.workstationonly.main.MainWorkstationFragment;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import o.MainWorkstationPresenter;

import stubs.RelyingPartyServer;

/**
 * The UI adapter's jobs, each from the launcher's intent or HyprActions through
 * HyprActionActivity to its result screen, against the relying-party stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HyprActionsJobsTest {

    private static final String PIN = "135790";
    private static final int[] PIN_ONE = {R.id.hypr_pin_editview_pin_one_first, R.id.hypr_pin_editview_pin_one_second,
            R.id.hypr_pin_editview_pin_one_third, R.id.hypr_pin_editview_pin_one_fourth,
            R.id.hypr_pin_editview_pin_one_fifth, R.id.hypr_pin_editview_pin_one_sixth};
    private static final int[] PIN_TWO = {R.id.hypr_pin_editview_pin_two_first, R.id.hypr_pin_editview_pin_two_second,
            R.id.hypr_pin_editview_pin_two_third, R.id.hypr_pin_editview_pin_two_fourth,
            R.id.hypr_pin_editview_pin_two_fifth, R.id.hypr_pin_editview_pin_two_sixth};

    private final Context context = RuntimeEnvironment.getApplication();
    private RelyingPartyServer server;
    private ActivityFlow flow;

    @Before
    public void setUp() throws Exception {
        TestDevice.installApp();
        new BaseData().setEncData(context, "", 1); // root check off
        server = RelyingPartyServer.start();
    }

    @After
    public void tearDown() throws Exception {
        if (flow != null) {
            flow.close();
        }
        server.close();
        // the data model outlives the test: the paired machines and the app profile's server go
        // (the next stand-in runs on another port of the same host, which the app takes for the same server)
        HyprAppProfile appProfile = HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile();
        for (HyprRemoteDevice device : new ArrayList<>(devices())) {
            appProfile.getCurUserProfile().getRemoteDeviceDatas().deleteRemoteDevice(context, device.getDbId());
        }
        appProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().hardReset(context);
        appProfile.getUafFidoData().setBaseDomainUrl(context, "");
        appProfile.getUafFidoData().setRpAppId(context, "");
    }

    /**
     * Job 1: the workstation's QR JSON payload, handed to the launcher, pairs it with PIN
     * enrolment; so does another workstation's pairing PIN typed in the PIN entry.
     */
    @Test
    public void pairsByQrJsonPayloadAndPinEntry() throws Exception {
        pair();
        assertEquals(server.getPairedMachineIds(), List.of(devices().get(0).getMachineId()));

        String pin = JsonParser.parseString(server.newPairingQr("Workstation 3", "WorkstationOnly")).getAsJsonObject().get("pin").getAsString();
        flow.when(HyprLicensePinActivity.class, activity -> type(activity, PIN_ONE, pin));
        assertEquals("OK", act((activity, callback) -> HyprActions.getInstance().addMachineToAppProfileWithPinEntry(activity,
                HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getDbId(), callback)));
        assertEquals(2, devices().size());
        assertEquals(2, server.getPairedMachineIds().size());
    }

    /**
     * Job 1 by the scanner: on a new install, Begin opens it, and the workstation's QR it scans
     * pairs it to the success overlay and its tile; the scanner's manual entry pairs another by its
     * activation code (refused while empty), which the app fetches the QR for over https.
     */
    @Test
    public void pairsByScannedQrAndActivationCode() throws Exception {
        TestDevice.installCertificate(RelyingPartyServer.getCertificate());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraSource.showQrCode(server.newPairingQr("Workstation", "WorkstationOnly"));
        flow = ActivityFlow.start(LoggedInActivity.class, new Intent()).when(HyprPinActivity.class, HyprActionsJobsTest::enterPin);
        LoggedInActivity launcher = flow.find(LoggedInActivity.class);
        assertTrue(flow.runUntil(() -> launcher.getCurrentFragment() instanceof BeginFragment, 10000));
        launcher.findViewById(R.id.button_begin).performClick();
        assertTrue(flow.runUntil(() -> shows(flow.top(), PairMachineSuccessOverlay.class), 30000));
        assertEquals("Paired", ((TextView) launcher.findViewById(R.id.text_success_title)).getText().toString());
        assertTrue(flow.seen().contains(BarcodeCaptureActivity.class));
        assertEquals(server.getPairedMachineIds(), List.of(devices().get(0).getMachineId()));
        ArrayList<View> tiles = new ArrayList<>();
        launcher.getCurrentFragment().getView().findViewsWithText(tiles, devices().get(0).getMachineDisplayName(), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, tiles.size());

        String code = JsonParser.parseString(server.newPairingQr("Workstation 2", "WorkstationOnly")).getAsJsonObject().get("pin").getAsString();
        flow.on(BarcodeCaptureActivity.class, scanner -> scanner.findViewById(R.id.button_fallback).performClick())
                .on(QRFallbackActivity.class, entry -> {
                    ((EditText) entry.findViewById(R.id.input_app_name)).setText("localhost:" + server.getHttpsHost().split(":")[1]);
                    assertFalse(entry.findViewById(R.id.button_submit).isEnabled());
                    ((EditText) entry.findViewById(R.id.input_pin)).setText(code);
                    assertTrue(entry.findViewById(R.id.button_submit).isEnabled());
                    entry.findViewById(R.id.button_submit).performClick();
                });
        assertEquals("OK", act((activity, callback) -> HyprActions.getInstance().addMachineWithQrScanner(activity, callback)));
        assertTrue(server.getRequests().contains("rp/device/pendingqr"));
        assertEquals(2, server.getPairedMachineIds().size());
        assertEquals(2, devices().size());
    }

    /**
     * Job 3: of two paired workstations, the first, tapped on the main screen, unlocks after the
     * PIN to the success overlay, which leaves a second later; the server sees the unlock completed.
     * The second, dropped at the server, is refused there, and its tile shows the failure overlay.
     */
    @Test
    public void unlocksWorkstation() throws Exception {
        pair();
        pairAnother();
        LoggedInActivity launcher = flow.find(LoggedInActivity.class);
        tile(launcher, devices().get(0)).performClick();
        assertTrue(flow.runUntil(() -> shows(launcher, BlueCheckSuccessOverlay.class), 30000));
        // the stand-in accepts the completion only with both HMACs over its nonces
        assertTrue(server.getRequests().toString(), server.getRequests().stream().anyMatch(p -> p.contains("authorize/ws/complete")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(shows(launcher, BlueCheckSuccessOverlay.class));
        server.dropMachine(devices().get(1).getMachineId());
        tile(launcher, devices().get(1)).performClick();
        assertTrue(flow.runUntil(() -> shows(launcher, DetailedFailureOverlay.class), 30000));
    }

    /** The workstation's tile on the launcher's main screen. */
    private static View tile(LoggedInActivity launcher, HyprRemoteDevice device) {
        ArrayList<View> tiles = new ArrayList<>();
        launcher.getCurrentFragment().getView().findViewsWithText(tiles, device.getMachineDisplayName(), View.FIND_VIEWS_WITH_TEXT);
        return tiles.get(0);
    }

    /**
     * Job 5: a paired workstation is locked from the phone: the server gets the lock request under
     * the session the pairing opened (on its device API: its features ask for the device token).
     */
    @Test
    public void locksWorkstation() throws Exception {
        pair();
        assertEquals("OK", act((activity, callback) -> HyprActions.getInstance().lockWorkstation(activity, devices().get(0).getDbId(), callback)));
        assertTrue(server.getRequests().toString(), server.getRequests().stream().anyMatch(p -> p.endsWith("device/ws/lock")));
    }

    /**
     * Job 6: an offline unlock of a paired workstation stops before the user's verification: the
     * stand-in sends no offline tokens, so the pairing stored no offline unlock request (README).
     */
    @Test
    public void offlineUnlockStopsWithoutAnOfflineUnlockRequest() throws Exception {
        pair();
        String[] result = {null};
        HyprActions.getInstance().offlineUnlockWorkstation(flow.find(LoggedInActivity.class), devices().get(0).getDbId(),
                new HyprActionCallbacks.HyprWorkstationOfflineUnlockCallback() {
                    @Override
                    public void onSuccess(String offlineUnlockPayload, HyprStatusResult statusResult) {
                        result[0] = "PIN " + offlineUnlockPayload;
                    }

                    @Override
                    public void onFailure(HyprStatusResult statusResult) {
                        result[0] = String.valueOf(statusResult);
                    }
                });
        assertTrue(flow.runUntil(() -> result[0] != null, 30000));
        assertTrue(result[0], result[0].contains("DisplayCode: 116014"));
    }

    /** Job 6 from the main screen, as its options overlay starts it: the refusal shows the failure overlay. */
    @Test
    public void offlineUnlockFromTheMainScreenShowsItsFailure() throws Exception {
        pair();
        LoggedInActivity launcher = flow.find(LoggedInActivity.class);
        MainWorkstationPresenter presenter = ((MainWorkstationFragment) launcher.getCurrentFragment()).getPresenter();
        presenter.setCurRemoteDeviceDbId(devices().get(0).getDbId());
        presenter.cancelAll(HyprOneDataModel.StatusOperationType.TriggeredFromOfflineClick, -1, -1);
        assertTrue(flow.runUntil(() -> shows(launcher, DetailedFailureOverlay.class), 30000));
    }

    /**
     * Job 4: a paired domain workstation's QR unlocks it only for a user whose workstation holds a
     * login certificate; the stand-in issues none (see the README), so the unlock is refused there.
     */
    @Test
    public void unlockByWorkstationQrStopsWithoutLoginCertificate() throws Exception {
        flow = ActivityFlow.start(LoggedInActivity.class, new Intent().putExtra("NATIVE_QR_JSON_STRING",
                server.newPairingQr("Workstation", "WorkstationDomain"))).when(HyprPinActivity.class, HyprActionsJobsTest::enterPin);
        assertTrue(flow.runUntil(() -> flow.finished().stream().anyMatch(f -> f.startsWith("HyprActionActivity 10011")), 30000));
        JsonObject qr = JsonParser.parseString(server.newPairingQr("Workstation", "WorkstationDomain")).getAsJsonObject();
        qr.addProperty("mi", devices().get(0).getMachineId());
        qr.addProperty("mpk", "key");
        qr.addProperty("qt", "AUTH");
        String userProfileDbId = HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().getDbId();
        String result = act((activity, callback) -> HyprActions.getInstance().unlockWorkstationQrJson(activity, userProfileDbId, qr.toString(), callback));
        assertTrue(result, result.contains("DisplayCode: 115152"));
    }

    /**
     * Job 8: of two paired workstations, one dropped at the server goes at the next status
     * refresh; the other is deleted: the server drops it, its FIDO key is deregistered (the server
     * names it) and the app forgets it.
     */
    @Test
    public void deletesWorkstation() throws Exception {
        pair();
        pairAnother();
        server.dropMachine(devices().get(1).getMachineId());
        assertEquals("OK", act((activity, callback) -> HyprActions.getInstance().refreshMachineStatus(activity,
                HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getDbId(), callback)));
        assertEquals(1, devices().size());

        String result = act((activity, callback) -> HyprActions.getInstance().deleteWorkstation(activity, devices().get(0).getDbId(), callback));
        assertEquals("OK", result);
        assertEquals(0, devices().size());
        assertEquals(List.of(), server.getPairedMachineIds());
        assertTrue(flow.seen().contains(HyprDeregisterAaidsActivity.class));
        // the registrations' UAF requests, then the deregistration's
        assertEquals(3, Collections.frequency(server.getRequests(), "rp/versioned/fido/get"));
    }

    /**
     * Job 8 at the user agent: a workstation deregister that fails (its machine is no longer
     * stored, 114391) reaches the caller as a failure with its status.
     */
    @Test
    public void failedWorkstationDeregisterIsReportedAsAFailure() throws Exception {
        pair();
        String[] result = {null};
        HyprUserAgentOperation.getInstance().performWorkstationDeregister(flow.find(LoggedInActivity.class),
                new HyprUserAgentOperation.HyprOperationCallback() {
                    @Override
                    public void onSuccess(HyprBaseActivity activity) {
                        result[0] = "OK";
                    }

                    @Override
                    public void onFail(HyprBaseActivity activity, HyprStatusResult statusResult) {
                        result[0] = String.valueOf(statusResult);
                    }
                }, List.of("gone"), false);
        assertTrue(flow.runUntil(() -> result[0] != null, 30000));
        assertTrue(result[0], result[0].contains("DisplayCode: 114391"));
    }

    /**
     * Job 8 by the accounts refresh: of two paired workstations, the one dropped at the server goes
     * and the other stays.
     */
    @Test
    public void refreshAccountsForgetsAWorkstationDroppedAtTheServer() throws Exception {
        pair();
        pairAnother();
        String kept = devices().get(0).getMachineId();
        server.dropMachine(devices().get(1).getMachineId());
        assertEquals("OK", act((activity, callback) -> HyprActions.getInstance().refreshAccounts(activity, callback)));
        assertEquals(1, devices().size());
        assertEquals(kept, devices().get(0).getMachineId());
    }

    /**
     * Job 13: a web login's push reaches the app's messaging service, whose payload check
     * (HyprPnaData's decode over an empty table, see the README) stops it.
     */
    @Test
    public void pushLoginStopsAtThePayloadCheck() throws Exception {
        pair();
        server.requestWebLogin(devices().get(0).getMachineId());
        // the push the server sends for the login, as its pending-login reply carries it
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getUrl() + "/rp/oob/device/authentication/request").openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write("{}".getBytes(StandardCharsets.UTF_8));
        Map<String, String> data = new HashMap<>();
        JsonParser.parseString(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                .entrySet().forEach(entry -> data.put(entry.getKey(), entry.getValue().isJsonPrimitive()
                        ? entry.getValue().getAsString() : entry.getValue().toString()));
        BeePushService service = Robolectric.setupService(BeePushService.class);
        assertThrows(StringIndexOutOfBoundsException.class,
                () -> service.onMessageReceived(new RemoteMessage.Builder("app").setData(data).build()));
    }

    /**
     * Job 21: with a web account paired, the launcher asks for the notification permission before
     * it goes on; allowed, it shows the accounts.
     */
    @Test
    public void asksNotificationPermissionForWebAccounts() throws Exception {
        HyprAppProfile appProfile = HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile();
        appProfile.getUafFidoData().setBaseDomainUrl(context, server.getUrl());
        appProfile.getUafFidoData().setRpAppId(context, RelyingPartyServer.RP_APP_ID);
        PairedMachines.add(context, "w1", "alice", "WebsiteOnly");
        flow = ActivityFlow.start(LoggedInActivity.class, new Intent());
        LoggedInActivity activity = flow.find(LoggedInActivity.class);
        flow.settle(1000);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.POST_NOTIFICATIONS), List.of(request.requestedPermissions));
        assertEquals(null, activity.getCurrentFragment());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(flow.runUntil(() -> activity.getCurrentFragment() instanceof MainBrowserFragment, 10000));
    }

    private interface Action {
        void start(Activity activity, HyprActionCallbacks.HyprActionCallback callback) throws Exception;
    }

    /** Runs an action from the launcher's activity until its callback reports: "OK" or the failure. */
    private String act(Action action) throws Exception {
        String[] result = {null};
        action.start(flow.find(LoggedInActivity.class), new HyprActionCallbacks.HyprActionCallback() {
            @Override
            public void onSuccess(HyprStatusResult statusResult) {
                result[0] = "OK";
            }

            @Override
            public void onFailure(HyprStatusResult statusResult) {
                result[0] = String.valueOf(statusResult);
            }
        });
        flow.runUntil(() -> result[0] != null, 30000);
        return result[0];
    }

    private void pair() {
        pair(new Intent().putExtra("NATIVE_QR_JSON_STRING", server.newPairingQr("Workstation", "WorkstationOnly")));
    }

    /** Pairs another workstation by its pairing PIN, as job 1 does. */
    private void pairAnother() throws Exception {
        String pin = JsonParser.parseString(server.newPairingQr("Workstation 2", "WorkstationOnly")).getAsJsonObject().get("pin").getAsString();
        assertEquals("OK", act((activity, callback) -> HyprActions.getInstance().addMachineToAppProfileWithPinDirect(activity,
                HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getDbId(), pin, callback)));
        assertEquals(2, server.getPairedMachineIds().size());
    }

    private void pair(Intent intent) {
        flow = ActivityFlow.start(LoggedInActivity.class, intent).when(HyprPinActivity.class, HyprActionsJobsTest::enterPin);
        boolean paired = flow.runUntil(() -> shows(flow.top(), PairMachineSuccessOverlay.class), 30000);
        assertTrue("no success overlay: " + flow.seen() + " " + flow.finished() + " " + server.getRequests(), paired);
    }

    /** Accepts the sign-in and types the PIN into the entry that shows (enrolment asks twice). */
    public static boolean enterPin(Activity activity) {
        for (int[] fields : new int[][]{PIN_ONE, PIN_TWO}) {
            View first = activity.findViewById(fields[0]);
            if (first != null && first.isShown() && ((EditText) first).getText().length() == 0) {
                type(activity, fields, PIN);
                return false;
            }
        }
        View accept = activity.findViewById(R.id.button_ok);
        if (accept != null && accept.isShown()) {
            accept.performClick();
        }
        return false;
    }

    /** Types the digits into the fields once they show; whether it did. */
    private static boolean type(Activity activity, int[] fields, String digits) {
        View first = activity.findViewById(fields[0]);
        if (first == null || !first.isShown()) {
            return false;
        }
        for (int i = 0; i < fields.length; i++) {
            ((EditText) activity.findViewById(fields[i])).setText(String.valueOf(digits.charAt(i)));
        }
        return true;
    }

    public static boolean shows(Activity activity, Class<? extends View> viewClass) {
        return activity != null && activity.getWindow().peekDecorView() != null && find(activity.getWindow().peekDecorView(), viewClass);
    }

    private static boolean find(View view, Class<? extends View> viewClass) {
        if (viewClass.isInstance(view) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), viewClass)) {
                    return true;
                }
            }
        }
        return false;
    }

    private List<HyprRemoteDevice> devices() throws Exception {
        return HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile()
                .getRemoteDeviceDatas().getHyprRemoteDeviceData();
    }
}
