package com.mirinix.hyprandroidcommon.test;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;
import android.os.Binder;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;

/**
 * What a real device knows about the installed app and Robolectric leaves out: the app is signed
 * (the FIDO client takes its facet id, "android:apk-key-hash:...", from the signing certificate)
 * and its package answers for the calling uid; a certificate the user installed is trusted.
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

    /**
     * Trusts the certificate beside the system's ones, as a device does once the user installs it:
     * the JVM's default trust store (which the app's TLS clients use) becomes the JDK's plus it.
     */
    public static void installCertificate(Certificate certificate) throws Exception {
        char[] password = "changeit".toCharArray();
        File system = new File(System.getProperty("java.home"), "lib/security/cacerts");
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        if (system.exists()) {
            trusted = KeyStore.getInstance(system, password);
        }
        trusted.setCertificateEntry("user-installed", certificate);
        File file = File.createTempFile("trusted", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            trusted.store(out, password);
        }
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
    }
}
