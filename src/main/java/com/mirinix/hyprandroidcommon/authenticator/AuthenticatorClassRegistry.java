// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidcommon.authenticator;

import android.content.Context;
import android.os.Handler;

import com.mirinix.crypto.AndroidDeviceProtection;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprDbAdapter;
import com.mirinix.hyprandroidcommon.useragent.HyprInit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Built as TrustData's two initialisation steps: the first hands on to the executor step
// (access$3700); the second keeps a command interface in TrustData (the software key store, keyed
// by the app's package name) and reports the outcome, or the failure, to the callback on the
// handler's thread. TrustData's plain code names no installer, so Trust is not called.
public class AuthenticatorClassRegistry implements Runnable {
    public static final Map<Integer, Object> cache = new ConcurrentHashMap<>();

    public static Object loadClass(int length, char key, int offset) {
        return AuthenticatorClassRegistry.class;
    }
    private final TrustData data;
    private final Context context;
    private final HyprInit.InitTrustDataCallback callback;
    private final Handler handler;
    private final boolean install;

    public AuthenticatorClassRegistry(TrustData data, Context context, HyprInit.InitTrustDataCallback callback,
            HyprDbAdapter dbAdapter, Handler handler) {
        this(data, context, callback, handler, false);
    }

    public AuthenticatorClassRegistry(TrustData data, Context context, Handler handler,
            HyprInit.InitTrustDataCallback callback) {
        this(data, context, callback, handler, true);
    }

    private AuthenticatorClassRegistry(TrustData data, Context context, HyprInit.InitTrustDataCallback callback,
            Handler handler, boolean install) {
        this.data = data;
        this.context = context;
        this.callback = callback;
        this.handler = handler;
        this.install = install;
    }

    @Override
    public void run() {
        if (!install) {
            TrustData.access$3700(data, context, callback, handler);
            return;
        }
        try {
            install();
        } catch (Throwable t) {
            handler.post(() -> callback.onInstallError(t.toString(), t));
        }
    }

    private void install() {
        data.setCommandInterface(new AndroidDeviceProtection(context, context.getPackageName()));
        handler.post(callback::onInstallComplete);
    }
}
