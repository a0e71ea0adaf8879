/*
 * Drives the adapter's device-setup call against a local relying-party server. setUp starts the
 * server, points the current app profile's FIDO data at its URL, and builds the adapter over that
 * data. Each test asks the server for a pairing QR to get a fresh PIN, and send posts it. send
 * then drains the main looper until a callback fills a Result. tearDown closes the server after
 * every test.
 */
package com.mirinix.hyprandroidcommon.relyingpartyadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceSetupPayloadV2;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceSetupV2;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.RelyingPartyServer;

/**
 * Job 1's first request: the pairing PIN goes to the relying-party server as the device-setup
 * operation sends it, and the server's reply (or its refusal) reaches the operation's callback
 * through the observer the adapter builds for the request.
 */
@RunWith(RobolectricTestRunner.class)
public class HyprUafOobRelyingPartyAdapterTest {
    private RelyingPartyServer server;
    private Activity activity;
    private HyprUafOobRelyingPartyAdapter adapter;

    @Before
    public void setUp() throws Exception {
        // The server starts first because the base URL stored just below is the running server's
        // address.
        server = RelyingPartyServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        HyprUafFidoData fidoData = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile()
                .getUafFidoData();
        fidoData.setBaseDomainUrl(activity, server.getUrl());
        adapter = new HyprUafOobRelyingPartyAdapter(fidoData);
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void deviceSetupReplyAndRefusalReachTheCallback() throws Exception {
        // newPairingQr returns JSON whose pin field is the code the device-setup request carries;
        // the two arguments come back as the reply's machine data.
        String pin = JsonParser.parseString(server.newPairingQr("Workstation", "WorkstationOnly"))
                .getAsJsonObject().get("pin").getAsString();

        Result setup = send(pin);
        assertNull(setup.error);
        ServerOobVersionedDeviceSetupPayloadV2 reply = (ServerOobVersionedDeviceSetupPayloadV2) setup.response;
        // A non-empty session id and the machine type passed to newPairingQr show that the server
        // answered this very PIN.
        assertFalse(reply.getSessionId().isEmpty());
        assertEquals("WorkstationOnly", reply.getMachineType());

        // the PIN is used up: the server refuses it, and the callback gets the server's status
        Result refused = send(pin);
        assertNotNull(refused.error);
        assertEquals(400, refused.error.getHttpExceptionErrorCode());
        assertTrue(refused.error.getExtraInfo(), refused.error.getExtraInfo().contains("unknown pairing PIN"));
    }

    @Test
    public void aStoredBaseUrlWithATrailingSpaceStillReachesTheServer() throws Exception {
        String appProfileDbId = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getDbId();
        // A separate HyprUafFidoData for the same profile id writes the URL with a trailing space,
        // so only the stored value reaches the adapter built below.
        new HyprUafFidoData(appProfileDbId, activity).setBaseDomainUrl(activity, server.getUrl() + " ");
        // read back from storage, as after a restart
        adapter = new HyprUafOobRelyingPartyAdapter(new HyprUafFidoData(appProfileDbId, activity));
        String pin = JsonParser.parseString(server.newPairingQr("Workstation", "WorkstationOnly"))
                .getAsJsonObject().get("pin").getAsString();

        // A null error means the stored URL, trailing space included, still led the request to the
        // server.
        assertNull(send(pin).error);
    }

    private Result send(String pin) throws Exception {
        ServerOobVersionedDeviceSetupV2 request = new ServerOobVersionedDeviceSetupV2("EMPTY_CHANNEL_ID", "", pin, "1.0");
        // The body is marked as version 2 before it is turned into JSON, so the V2 send below
        // carries that version.
        request.setVersion(2);
        JsonObject body = request.getGsonObject();
        Result result = new Result();
        // Whichever callback runs records its outcome first and sets done last, so the poller
        // never sees done without the response or error.
        adapter.sendOobRpDeviceSetupV2(activity, new BaseJsonObjectCallback() {
            @Override
            public void onSuccess(BaseJsonObject response) {
                result.response = response;
                result.done = true;
            }

            @Override
            public void onFail(HyprStatusResult error) {
                result.error = error;
                result.done = true;
            }
        }, body);
        // Waits up to 10 seconds, idling the main looper each round so posted callbacks run, then
        // sleeping 10 ms between rounds.
        long end = System.currentTimeMillis() + 10000;
        while (!result.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A missing reply fails the test with "no reply" rather than returning an empty Result.
        assertTrue("no reply", result.done);
        return result;
    }

    private static void assertNull(Object value) {
        // Passing the value as the message makes a failure show the unexpected error's text
        // instead of a bare null check.
        org.junit.Assert.assertNull(String.valueOf(value), value);
    }

    private static final class Result {
        /**
         * Volatile, so the polling thread sees done, and the fields written before it, once a
         * callback on another thread sets it.
         */
        volatile boolean done;
        BaseJsonObject response;
        HyprStatusResult error;
    }
}
