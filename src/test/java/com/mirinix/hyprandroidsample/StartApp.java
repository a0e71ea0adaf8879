package com.mirinix.hyprandroidsample;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirinix.hyprandroidcommon.test.ActivityFlow;
import com.mirinix.hyprandroidcommon.test.TestDevice;
import com.mirinix.hyprandroidcommon.useragent.data.BaseData;
import com.mirinix.hyprandroidsample.ui.activities.LoggedInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import stubs.RelyingPartyServer;

/**
 * The README's start: runs the app under Robolectric as a launcher would. Not a test (surefire's
 * default includes skip it); run it with
 *
 * <pre>mvn -B test -Dtest=StartApp [-Dstart.uri=URI] [-Dstart.extras='KEY=VALUE;...'] [-Dstart.ms=MS] [-Dstart.log=true]</pre>
 *
 * It starts the relying-party stand-in, creates App and launches LoggedInActivity with the intent
 * (action VIEW with the URI, string extras), lets it settle, prints the texts on screen, the
 * activities it went through and the server's requests, and writes target/screenshots/start.png
 * (start.log also prints the app's log). In the URI and the extras, {server} stands for the
 * stand-in's URL and {pairingQr} for a new workstation pairing QR payload of the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        try (RelyingPartyServer server = RelyingPartyServer.start()) {
            if (Boolean.getBoolean("start.log")) {
                ShadowLog.stream = System.out;
            }
            // The app is installed signed, with the stand-in's https certificate installed as
            // trusted, and the sampled root check stays off (see the README).
            TestDevice.installApp();
            TestDevice.installCertificate(RelyingPartyServer.getCertificate());
            new BaseData().setEncData(RuntimeEnvironment.getApplication(), "", 1);
            Intent intent = new Intent(Intent.ACTION_MAIN);
            String uri = System.getProperty("start.uri", "");
            if (!uri.isEmpty()) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fill(uri, server)));
            }
            for (String extra : System.getProperty("start.extras", "").split(";")) {
                int eq = extra.indexOf('=');
                if (eq > 0) {
                    intent.putExtra(extra.substring(0, eq), fill(extra.substring(eq + 1), server));
                }
            }
            ActivityFlow flow = ActivityFlow.start(LoggedInActivity.class, intent);
            flow.settle(Long.parseLong(System.getProperty("start.ms", "8000")));
            Activity top = flow.top();
            System.out.println("== " + (top == null ? "no activity" : top.getClass().getName()));
            if (top != null) {
                for (String text : texts(top.getWindow().getDecorView())) {
                    System.out.println(text);
                }
                System.out.println("== screenshot: " + screenshot(top).getAbsolutePath());
            }
            System.out.println("== activities: " + flow.seen().stream().map(Class::getSimpleName).collect(Collectors.joining(" ")));
            System.out.println("== server saw: " + server.getRequests());
            flow.close();
        }
    }

    private static String fill(String value, RelyingPartyServer server) {
        if (value.contains("{pairingQr}")) {
            value = value.replace("{pairingQr}", server.newPairingQr("Workstation", "WorkstationOnly"));
        }
        return value.replace("{server}", server.getUrl());
    }

    /** The texts of the shown text views that are not fully transparent, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown() || view.getAlpha() == 0) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(texts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    private static File screenshot(Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/start.png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
