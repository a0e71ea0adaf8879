package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.barcode.ui.camera.CameraSource;
import com.mirinix.hyprandroidcommon.fidomodel.data.RelyingPartyType;
import com.mirinix.hyprandroidcommon.test.ActivityFlow;
import com.mirinix.hyprandroidcommon.test.TestDevice;
import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprLicensePinActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.BaseData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprAddAppData;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprMachineState;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfiles;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPnaData;
import com.mirinix.hyprandroidcommon.utils.VersionUtils;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivity;
import com.mirinix.hyprandroidsample.PairedMachines;
import com.mirinix.hyprandroidsample.ui.activities.LoggedInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

import io.reactivex.plugins.RxJavaPlugins;
import stubs.RelyingPartyServer;

/**
 * The relying-party jobs, each started from the launcher (its intent, or HyprActions on top of it
 * as the app starts them) against the server stand-in: 2 (licence PIN), 9 (status and pending
 * certificates), 14 (pending login), 15 (web login by deep link), 19 (profiles and administration)
 * and 22 (magic and short links). Where a job needs a paired machine, it is set up on both sides as a
 * pairing leaves it (job 1's pairing has its own test).
 */
@RunWith(RobolectricTestRunner.class)
public class HyprActionsRelyingPartyTest {
    private static final String PROFILE = "standin";

    private Application app;
    private RelyingPartyServer server;
    private ActivityFlow flow;
    /** Errors that a reply's callback threw, which Rx hands to its error handler. */
    private final List<Throwable> undelivered = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // a stored detection level below 3 keeps the ops' root check off: its method name is hidden (see the README)
        new BaseData().setEncData(app, "", 1);
        TestDevice.installApp();
        TestDevice.installCertificate(RelyingPartyServer.getCertificate());
        RxJavaPlugins.setErrorHandler(undelivered::add);
        server = RelyingPartyServer.start();
    }

    @After
    public void tearDown() throws Exception {
        if (flow != null) {
            flow.close();
        }
        server.close();
        RxJavaPlugins.reset();
        // the data model outlives the test: later tests start as on a new install
        // as an action that ends would: no link or action left for the launcher to take up
        HyprSetup.getHyprDataModel(app).getHyprApiSessionData().resetUriData();
        HyprSetup.getHyprDataModel(app).getHyprApiActionData().reset();
        HyprAppProfiles profiles = HyprSetup.getHyprDataModel(app).getAppProfiles();
        for (String name : new String[]{PROFILE, "MagicLinkAppProfile", "second"}) {
            if (profiles.isAppProfileExists(name)) {
                profiles.deleteAppProfile(app, name);
            }
        }
        if (profiles.getAppProfiles().isEmpty()) {
            // the empty profile a new install starts with (a status refresh drops it as unset)
            profiles.addAppProfile(app, "", HyprRpAppType.None);
        } else {
            profiles.setCurAppProfileDbId(app, profiles.getAppProfiles().get(0).getDbId());
        }
    }

    @Test
    public void licencePinEndsInTheLicenceServersRefusal() throws Exception {
        HyprAppProfile profile = addProfile(HyprRpAppType.WorkstationOnly);
        profile.getUafFidoData().setLicenseDomainUrl(app, server.getUrl());
        profile.setLicenseEnabled(app, true);
        launch(null);
        flow.when(HyprLicensePinActivity.class, HyprActionsRelyingPartyTest::typeLicencePin);

        HyprActions.getInstance().startingInitialReg();
        Result result = run((activity, callback) ->
                HyprActions.getInstance().addMachineToAppProfileWithPinEntry(activity, profile.getDbId(), callback));

        assertFalse(result.success);
        assertEquals(403, result.status.getHttpExceptionErrorCode());
        assertTrue(result.status.getExtraInfo(), result.status.getExtraInfo().contains("refuses every device"));
        assertEquals(Collections.singletonList("license/device/setup"), server.getRequests());
    }

    @Test
    public void statusRefreshAndPendingCertificates() throws Exception {
        HyprRemoteDevice account = pair("WebsiteOnly");
        launch(null);
        String profileDbId = HyprSetup.getHyprDataModel(app).getAppProfiles().getCurAppProfile().getDbId();

        assertTrue(run((activity, callback) -> HyprActions.getInstance().refreshMachineStatus(activity, profileDbId, callback)).success);
        assertEquals(HyprMachineState.UNLOCKED, account.getMachineState());

        // the stand-in issues no workstation login certificate: the app refuses the empty one
        // and tells the server so
        Result certs = run((activity, callback) -> HyprActions.getInstance().retrieveAllPendingCerts(activity, callback));
        assertFalse(certs.success);
        assertEquals(114632, certs.status.getDisplayCode());
        assertEquals(List.of("rp/deviceapi/device/query/ws/status", "rp/deviceapi/device/query/ws/status/reg",
                "rp/deviceapi/device/query/ws/status/reg/confirm"), server.getRequests().subList(2, 5));
    }

    @Test
    public void pendingLoginReachesThePushPayloadCheck() throws Exception {
        HyprRemoteDevice account = pair("WebsiteOnly");
        server.requestWebLogin(account.getMachineId());
        launch(null);
        Result result = new Result();

        HyprActions.getInstance().checkServerForPendingAuthentication(flow.top(), account.getDbId(), callback(result));

        assertTrue(flow.runUntil(() -> !undelivered.isEmpty(), 30000));
        assertTrue(server.getRequests().contains("rp/oob/device/authentication/request"));
        // the server's push payload reaches the check of its payload id, whose decode routine
        // reads an empty table (see the README): the check fails, and the action never ends
        assertStoppedInThePayloadCheck(undelivered.get(0));
        assertEquals(null, result.success);
    }

    @Test
    public void webLoginByDeepLinkReachesThePushPayloadCheck() throws Exception {
        HyprRemoteDevice account = pair("WebsiteOnly");
        String sessionId = server.requestWebLogin(account.getMachineId());
        // notifications allowed: with a machine paired, the launcher first asks for them (job 21)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-links.example/link?action=AUTH&rpUrl="
                + server.getUrl() + "/rp/oob/qr/client/landing/" + sessionId)));

        // the deep link hands its session id to the session-id login, whose reply reaches the
        // same payload check as job 14: the action fails
        assertTrue(flow.seen().toString(), flow.runUntil(() -> !flow.finished().isEmpty(), 30000));
        String failure = flow.finished().get(0);
        assertTrue(failure, failure.contains("DisplayCode: 114510") && failure.contains("StringIndexOutOfBoundsException"));
        assertEquals("rp/oob/qr/device/message/" + sessionId + "/" + new HyprAppProperties(app).getDeviceId(),
                server.getRequests().get(2));
    }

    @Test
    public void profilesAndAdministration() throws Exception {
        launch(null);
        HyprAppProfiles profiles = HyprSetup.getHyprDataModel(app).getAppProfiles();
        Result added = run((activity, callback) -> HyprActions.getInstance().addAppProfile(activity,
                new HyprAddAppData(HyprRpAppType.WebsiteOnly, PROFILE, server.getUrl(), RelyingPartyServer.RP_APP_ID, "sender"), callback));
        assertTrue(added.success);
        HyprAppProfile profile = profiles.getCurAppProfile();
        assertEquals(PROFILE, profile.getAppProfileName());
        assertEquals(server.getUrl(), profile.getUafFidoData().getBaseDomainUrlNoChecks());

        assertTrue(run((activity, callback) -> HyprActions.getInstance().addUserProfile(activity, profile.getDbId(), "bob", callback)).success);
        assertEquals("bob", profile.getCurUserProfile().getUserProfileName());

        pair("WebsiteOnly");
        assertTrue(run((activity, callback) -> HyprActions.getInstance().refreshFeatureFlags(activity, callback)).success);
        assertTrue(run((activity, callback) -> HyprActions.getInstance().updatePushToken(activity, "token-2", callback)).success);
        assertTrue(server.getRequests().containsAll(List.of("rp/versioned/features/rpapps", "rp/versioned/deviceconfig/pushtoken")));

        // a user with no account yet, and a second app profile, each deleted alone
        String firstUser = profile.getUserProfiles().get(0).getDbId();
        assertTrue(run((activity, callback) -> HyprActions.getInstance().deleteUserProfile(activity, firstUser, callback)).success);
        assertEquals(1, profile.getUserProfiles().size());
        assertEquals("bob", profile.getUserProfiles().get(0).getUserProfileName());
        HyprAddAppData second = new HyprAddAppData(HyprRpAppType.WorkstationOnly, "second", server.getUrl(), RelyingPartyServer.RP_APP_ID, "sender");
        assertTrue(run((activity, callback) -> HyprActions.getInstance().addAppProfile(activity, second, callback)).success);
        String secondDbId = profiles.getCurAppProfile().getDbId();
        assertTrue(run((activity, callback) -> HyprActions.getInstance().deleteAppProfile(activity, secondDbId, callback)).success);
        assertFalse(profiles.isAppProfileExists("second"));
        assertEquals(1, profile.getUserProfiles().get(0).getRemoteDeviceDatas().getSize());

        // one of two profiles reset: bob's account goes, and the profile, left with no paired machine,
        // goes in the clean-up after it (see the README); the other keeps its workstation
        assertTrue(run((activity, callback) -> HyprActions.getInstance().addAppProfile(activity, second, callback)).success);
        HyprAppProfile other = profiles.getCurAppProfile();
        pair("WorkstationOnly");
        assertTrue(run((activity, callback) -> HyprActions.getInstance().resetAppProfile(activity, profile.getDbId(), callback)).success);
        assertEquals(1, profiles.getAppProfiles().size());
        assertTrue(profiles.isAppProfileExists("second"));
        assertEquals(1, other.getCurUserProfile().getRemoteDeviceDatas().getSize());

        assertTrue(run((activity, callback) -> HyprActions.getInstance().resetApplication(activity, callback)).success);
        // back on the launcher, the app is as on a new install: one empty profile
        assertTrue(flow.runUntil(() -> HyprSetup.getHyprDataModel(app).getAppProfiles().getAppProfiles().size() == 1, 10000));
        assertFalse(HyprSetup.getHyprDataModel(app).getAppProfiles().isAppProfileExists(PROFILE));
    }

    /**
     * Job 19 at initialization: a push token update that fails ends the initialization, and is not
     * started again.
     */
    @Test
    public void failedPushTokenUpdateEndsTheInitialization() {
        launch(null);
        int[] told = {0};
        HyprApp.initializeApp(app, new HyprApp.initFinishedListener() {
            @Override
            public void onComplete(boolean isOnline) {
                told[0]++;
            }
        });
        assertTrue(flow.runUntil(() -> told[0] == 1, 10000));
        HyprPnaData pnaData = new HyprPnaData(app);
        pnaData.setPushChannelId(app, "token-3");
        pnaData.setIsUpdateFirebaseTokenNeeded(app, true);
        int updates = Collections.frequency(flow.seen(), HyprResultsActivity.class);
        new HyprApp$3(HyprApp.getInstance()).onFailure(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER));
        flow.settle(1000);
        pnaData.setIsUpdateFirebaseTokenNeeded(app, false);
        assertEquals(2, told[0]);
        assertEquals(updates, Collections.frequency(flow.seen(), HyprResultsActivity.class));
    }

    @Test
    public void versionsStartingWithALetterCompareInOrder() {
        // the feature checks behind job 19's refresh compare release versions part by part
        assertEquals(-1, VersionUtils.versionCompare("v1.0", "v2.0"));
    }

    @Test
    public void magicLinkFromTheLauncherSetsUpTheDevice() throws Exception {
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-links.example/link?rpUrl=" + server.getUrl()
                + "&token=magic-1")));

        // the magic link's pairing payload sets up the device; pairing goes on as job 1
        assertTrue(flow.runUntil(() -> server.getRequests().contains("rp/versioned/device/setup"), 30000));
        assertEquals(List.of("rp/versioned/magiclink/register", "rp/versioned/features", "rp/versioned/device/setup"),
                server.getRequests());
        HyprAppProfile profile = HyprSetup.getHyprDataModel(app).getAppProfiles().getCurAppProfile();
        assertEquals(server.getUrl(), profile.getUafFidoData().getBaseDomainUrlNoChecks());
        assertEquals(RelyingPartyServer.RP_APP_ID, profile.getUafFidoData().getRpAppId());
    }

    /**
     * Job 22 by a short link: scanned from the launcher's QR-scan shortcut, it is resolved at the
     * server over https to its long link, whose pairing payload sets up the device.
     */
    @Test
    public void shortLinkScannedFromTheLauncherSetsUpTheDevice() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CameraSource.showQrCode(server.newShortLink("Workstation", "WorkstationOnly"));
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.hypr_shortcut_qr_scan_action))));

        assertTrue(flow.runUntilTop(HyprPinActivity.class, 30000));
        assertEquals(List.of("rp/versioned/link", "rp/versioned/features", "rp/versioned/device/setup", "rp/versioned/fido/get"),
                server.getRequests());
    }

    /** Job 22 by a deep link with an action: its query, the action included, is the pairing payload. */
    @Test
    public void deepLinkWithAnActionFromTheLauncherSetsUpTheDevice() throws Exception {
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse(pairingLinkWithAnAction())));

        // the payload sets up the device; pairing goes on as job 1
        assertTrue(flow.runUntil(() -> server.getRequests().contains("rp/versioned/device/setup"), 30000));
    }

    /** Job 22 by the same deep link scanned from the launcher's QR-scan shortcut. */
    @Test
    public void deepLinkWithAnActionScannedFromTheLauncherSetsUpTheDevice() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CameraSource.showQrCode(pairingLinkWithAnAction());
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.hypr_shortcut_qr_scan_action))));

        assertTrue(flow.runUntil(() -> server.getRequests().contains("rp/versioned/device/setup"), 30000));
    }

    private static void assertStoppedInThePayloadCheck(Throwable error) {
        Throwable cause = error.getCause() != null ? error.getCause() : error;
        assertTrue(String.valueOf(cause), cause instanceof StringIndexOutOfBoundsException);
        boolean inCheck = false;
        for (StackTraceElement element : cause.getStackTrace()) {
            inCheck |= element.getMethodName().equals("isPushPayloadAvailable");
        }
        assertTrue(inCheck);
    }

    private static HyprActionCallbacks.HyprActionCallback callback(Result result) {
        return new HyprActionCallbacks.HyprActionCallback() {
            @Override
            public void onSuccess(HyprStatusResult status) {
                result.status = status;
                result.success = true;
            }

            @Override
            public void onFailure(HyprStatusResult status) {
                result.status = status;
                result.success = false;
            }
        };
    }

    /** Starts the app from its launcher, as the system does for the intent (null: the launcher icon). */
    /** A fresh pairing payload as the query of a link with an action: its query is the payload. */
    private String pairingLinkWithAnAction() {
        Uri.Builder link = Uri.parse("https://app-links.example/link?action=REG").buildUpon();
        JsonParser.parseString(server.newPairingQr("Workstation", "WorkstationOnly")).getAsJsonObject().entrySet()
                .forEach(field -> link.appendQueryParameter(field.getKey(), field.getValue().isJsonPrimitive()
                        ? field.getValue().getAsString() : field.getValue().toString()));
        return link.build().toString();
    }

    private void launch(Intent intent) {
        flow = ActivityFlow.start(LoggedInActivity.class, intent);
    }

    private static class Result {
        volatile Boolean success;
        HyprStatusResult status;
    }

    /** Runs an action from the screen on top and waits for its callback. */
    private Result run(BiConsumer<Activity, HyprActionCallbacks.HyprActionCallback> action) {
        Result result = new Result();
        action.accept(flow.top(), callback(result));
        assertTrue("no result: " + flow.seen(), flow.runUntil(() -> result.success != null, 30000));
        return result;
    }

    private HyprAppProfile addProfile(HyprRpAppType type) throws Exception {
        return HyprSetup.getHyprDataModel(app).getAppProfiles().addAppProfile(app, PROFILE, server.getUrl(),
                RelyingPartyType.RelayFido, type, RelyingPartyServer.RP_APP_ID, "alice");
    }

    /**
     * A machine of the type as a pairing leaves it: the server knows it with the phone's keys, and
     * the phone stores it in a profile for the server.
     */
    private HyprRemoteDevice pair(String machineType) throws Exception {
        JsonObject setup = new JsonObject();
        setup.addProperty("pin", JsonParser.parseString(server.newPairingQr("Host", machineType))
                .getAsJsonObject().get("pin").getAsString());
        setup.addProperty("version", 4);
        JsonObject reply = post("rp/versioned/device/setup", setup);
        if (!HyprSetup.getHyprDataModel(app).getAppProfiles().isAppProfileExists(PROFILE)) {
            addProfile(HyprRpAppType.getAppType(machineType));
        }
        HyprRemoteDevice device = PairedMachines.add(app, reply.get("machineId").getAsString(),
                reply.get("machineUserName").getAsString(), machineType);
        device.setOobNegotiatedVersion(app, 4);
        device.setHmacDeviceSeed(app, "device-seed");
        device.setHmacAuthenticationSeed(app, "authentication-seed");
        JsonObject session = new JsonObject();
        session.addProperty("sessionId", reply.get("sessionId").getAsString());
        JsonObject keys = new JsonObject();
        keys.addProperty("deviceId", new HyprAppProperties(app).getDeviceId());
        keys.addProperty("deviceKey", device.generateHmacDeviceKey());
        keys.addProperty("authenticationKey", device.generateHmacAuthenticationKey());
        JsonObject registration = new JsonObject();
        registration.add("session", session);
        registration.add("device", keys);
        post("rp/versioned/device/registrations", registration);
        return device;
    }

    private JsonObject post(String path, JsonObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getUrl() + "/" + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static boolean typeLicencePin(Activity activity) {
        int[] fields = {R.id.hypr_pin_editview_pin_one_first, R.id.hypr_pin_editview_pin_one_second,
                R.id.hypr_pin_editview_pin_one_third, R.id.hypr_pin_editview_pin_one_fourth,
                R.id.hypr_pin_editview_pin_one_fifth, R.id.hypr_pin_editview_pin_one_sixth};
        if (activity.findViewById(fields[0]) == null || !activity.findViewById(fields[0]).isShown()) {
            return false;
        }
        for (int i = 0; i < fields.length; i++) {
            ((EditText) activity.findViewById(fields[i])).setText(String.valueOf(i + 1));
        }
        return true;
    }
}
