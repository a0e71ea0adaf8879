package com.mirinix.fido2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.nfc.cardemulation.HostApduService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Job 18: the phone as an NFC security key. The service that the manifest registers for
 * HOST_APDU_SERVICE answers a reader's SELECT of the AID its registration lists with FIDO_2_0 90 00,
 * and an instruction it does not support with 6D 00. (CTAP messages go on to the native engine,
 * which the project lacks: see the README.)
 */
@RunWith(RobolectricTestRunner.class)
public class Fido2HostApduServiceTest {

    @Test
    public void answersTheSelectOfItsAid() throws Exception {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        List<ResolveInfo> services = packageManager.queryIntentServices(
                new Intent(HostApduService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
        assertEquals(1, services.size());
        assertEquals(Manifest.permission.BIND_NFC_SERVICE, services.get(0).serviceInfo.permission);

        // The AID that the service's registration lists, as the NFC stack routes it.
        XmlResourceParser parser = services.get(0).serviceInfo.loadXmlMetaData(packageManager,
                HostApduService.SERVICE_META_DATA);
        while (!(parser.next() == XmlPullParser.START_TAG && parser.getName().equals("aid-filter"))) {
        }
        String aid = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "name");

        HostApduService service = (HostApduService) Robolectric.buildService(
                Class.forName(services.get(0).serviceInfo.name).asSubclass(Service.class)).create().get();
        ByteArrayOutputStream select = new ByteArrayOutputStream();
        select.write(new byte[] {0x00, (byte) 0xA4, 0x04, 0x00, (byte) (aid.length() / 2)});
        for (int i = 0; i < aid.length(); i += 2) {
            select.write(Integer.parseInt(aid.substring(i, i + 2), 16));
        }
        select.write(0x00);
        ByteArrayOutputStream fido2 = new ByteArrayOutputStream();
        fido2.write("FIDO_2_0".getBytes(StandardCharsets.US_ASCII));
        fido2.write(new byte[] {(byte) 0x90, 0x00});
        assertArrayEquals(fido2.toByteArray(), service.processCommandApdu(select.toByteArray(), null));

        // READ BINARY is no instruction of the FIDO applet.
        assertArrayEquals(new byte[] {0x6D, 0x00}, service.processCommandApdu(new byte[] {0x00, (byte) 0xB0, 0x00, 0x00, 0x00}, null));
    }
}
