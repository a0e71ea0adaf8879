package com.mirinix.hyprandroidcommon.test;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;
import android.os.Binder;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

/**
 * What a real device knows about the installed app and Robolectric leaves out: the app is signed
 * (the FIDO client takes its facet id, "android:apk-key-hash:...", from the signing certificate)
 * and its package answers for the calling uid.
 */
public final class TestDevice {

    /** A self-signed EC certificate standing for the app's signing certificate. */
    private static final String SIGNING_CERTIFICATE =
            "MIIBVTCB/aADAgECAggVU06TMLMwWDAKBggqhkjOPQQDAjAfMR0wGwYDVQQDExRTZWN1cml0eSB0ZXN0IHNpZ25lcj"
            + "AgFw0yNjEyMTcwNzM4MDNaGA8yMTI2MTEyMzA3MzgwM1owHzEdMBsGA1UEAxMUU2VjdXJpdHkgdGVzdCBzaWduZXIw"
            + "WTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAAR70QWmgfjtCsM5XKGdocNH1SbiWGI5K+/ALVSZvzmOjV2JnMu3XT3pgq"
            + "Z0l9eqzmaHgEhQR9cCxrDP4/0W4Cb7oyEwHzAdBgNVHQ4EFgQUQYGpdAUT7DwO0DUgMTOuG2b1v1owCgYIKoZIzj0E"
            + "AwIDRwAwRAIgAl4WBGIFFesMvIJk/4JqvTjOyF53Ctx4A8ns+imzKX0CIGia9mZCdDQiITuOOeixGcovyNijUVKPCD"
            + "j4yoXwM8Cv";

    private TestDevice() {
    }

    public static void installApp() {
        Context context = RuntimeEnvironment.getApplication();
        String packageName = context.getPackageName();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(packageName).signatures =
                new Signature[]{new Signature(Base64.decode(SIGNING_CERTIFICATE, Base64.DEFAULT))};
        shadowOf(context.getPackageManager()).setPackagesForUid(Binder.getCallingUid(), packageName);
    }
}
