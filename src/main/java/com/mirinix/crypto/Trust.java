package com.mirinix.crypto;

import android.content.Context;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.mirinix.crypto.adp.connector.InstallInfo;
import com.mirinix.crypto.adp.connector.InstallManager;
import com.mirinix.crypto.adp.connector.InstallManagerListener;

import java.lang.reflect.Method;

import decoder.DecodeCursor;
import decoder.ReflectionCache;

/**
 * Provides access to crypto functionality.
 */
public class Trust {

    private static int rotationCursorB;
    private static int rotationCursorA = 1;
    private static final String FAILED_TO_INITIALIZE = "failed to initialize: ";
    private static long LIGHT_CHAR;
    private static char[] charArrayA;
    private static int lastCheck = 0;

    /**
     * Name of the class whose presence shows that advanced device protection is linked.
     */
    private static final String CA_CRYPTO_PACKAGE;
    private static int cursorBase;

    static {
        cursorBase = 1;
        initDecoderTables();
        Object[] decoded = new Object[1];
        decodeString((char) (KeyEvent.normalizeMetaState(0) + 17966), 9 - TextUtils.indexOf("", ""),
                ImageFormat.getBitsPerPixel(0) + 45, decoded);
        CA_CRYPTO_PACKAGE = ((String) decoded[0]).intern();
        int check = lastCheck + 109;
        cursorBase = check % 128;
        if (check % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Enforce this class is uninstantiable.
     *
     * @throws IllegalStateException
     *             always.
     */
    private Trust() {
        throw new IllegalStateException("cannot initialize " + getClass().getSimpleName());
    }

    /**
     * Initialize Trust.
     *
     * @param ctxt
     *            Context to use, must not be {@code null}.
     * @param listener
     *            {@link InstallListener} to receive callback, must not be {@code null}.
     *
     * @param trustId
     * Trust id; it has to be a non-empty {@link String} when advanced device protection is not linked.
     */
    public static synchronized void install(final Context ctxt, final InstallListener listener,
                                            String trustId) {
        try {
            // Class.forName throws ClassNotFoundException if the requested class is not available,
            // that is when ADP is not integrated.
            Class.forName(CA_CRYPTO_PACKAGE);
            installAdvancedDeviceProtection(ctxt, listener);
        }
        catch (final ClassNotFoundException e) {
            if (trustId == null || trustId.length() == 0) {
                throw new IllegalArgumentException("Trust id cannot be null");
            }
            installAndroidDeviceProtection(ctxt, listener, trustId);
        }
    }

    /**
     * Initialize Trust without Trust Id.
     *
     * @param ctxt
     *            Context to use, must not be {@code null}.
     * @param listener
     *            {@link InstallListener} to receive callback, must not be {@code null}.
     */
    public static synchronized void install(Context ctxt, InstallListener listener) {
        install(ctxt, listener, null);
    }

    /**
     * Install Advance Device Protection.
     *
     * @param ctxt
     *          Context to use, must not be {@code null}
     * @param listener
     *          {@link InstallListener} to receive callback, must not be {@code null}.
     */
    private static void installAdvancedDeviceProtection(final Context ctxt,
                                                        final InstallListener listener) {
        final InstallManagerListener ml = new InstallManagerListener() {

            @Override
            public final void onInstallError(final String description, final Throwable t) {
                listener.onInstallError(description, t);
            }

            @Override
            public final void onInstallComplete(final InstallManager manager,
                                                final boolean personalizationRequired) {
                try {
                    // create an instance bound to the context used for the installation of Trust
                    final TrustCommand trustCommand = new TrustCommand(
                            manager.getContextUsedForInstallation());
                    if (personalizationRequired) {
                        manager.signalPersonalizationCompleted();
                    }
                    listener.onInstallComplete(trustCommand);
                } catch (final Exception e) {
                    final String description = e.getMessage();
                    Log.e("Trust", description, e);
                    listener.onInstallError(FAILED_TO_INITIALIZE
                            + description, e);
                }
            }
        };
        final InstallManager im = new InstallManager(ctxt, ml);

        try {
            enforcePackageId(ctxt);
        }
        catch (final PackageNameMismatchException e) {
            listener.onInstallError(e.getMessage(), e);
            return;
        }
        im.install();
        int check = cursorBase + 29;
        lastCheck = check % 128;
        if (check % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    /**
     * Install Android Device Protection.
     *
     * @param ctxt
     *          Context to use, must not be {@code null}
     * @param listener
     *          {@link InstallListener} to receive callback, must not be {@code null}.
     * @param trustId
     *          Trust ID provided by you.
     */
    private static void installAndroidDeviceProtection(final Context ctxt,
                                                        final InstallListener listener,
                                                        final String trustId) {
        try {
            listener.onInstallComplete(new AndroidDeviceProtection(ctxt, trustId));
        } catch (final Exception e) {
            final String description = e.getMessage();
            Log.e("Trust", description, e);
            listener.onInstallError(FAILED_TO_INITIALIZE
                    + description, e);
            return;
        }
        int check = cursorBase + 33;
        lastCheck = check % 128;
    }

    /**
     * Checks that the package name matches the {@code intended_package_id} string resource.
     *
     * @throws PackageNameMismatchException
     *          if the package name differs from the intended package id.
     */
    private static void enforcePackageId(final Context ctxt)
            throws PackageNameMismatchException {
        int check = cursorBase + 71;
        lastCheck = check % 128;
        final String intendedId = ctxt.getString(ctxt.getResources()
                .getIdentifier("intended_package_id", "string", ctxt.getPackageName()));
        final String packageName = ctxt.getPackageName();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object[] prefix = new Object[1];
        decodeString((char) (TextUtils.indexOf("", "") + 44591),
                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1,
                TextUtils.indexOf("", '0', 0, 0) + 10, prefix);
        // ids that both start with the decoded prefix skip the exact match
        if (packageName.startsWith(((String) prefix[0]).intern())) {
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            float complexToFloat = TypedValue.complexToFloat(0);
            Object[] intendedPrefix = new Object[1];
            decodeString((char) (44591 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                    complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1,
                    9 - KeyEvent.keyCodeFromString(""), intendedPrefix);
            if (intendedId.startsWith(((String) intendedPrefix[0]).intern())) {
                int skip = cursorBase + 5;
                lastCheck = skip % 128;
                return;
            }
        }
        if (!packageName.equalsIgnoreCase(intendedId)) {
            throw new PackageNameMismatchException(packageName, intendedId);
        }
        int done = cursorBase + 5;
        lastCheck = done % 128;
    }

    /**
     * Uninstall Trust.
     * <p/>
     * NOTE: you cannot call uninstall if you already called {@link #install}.
     * <p/>
     * Throws {@link IllegalStateException} if you called {@link #install} first and {@link UnsupportedOperationException} if advanced device protection is
     * not linked.
     *
     * @param ctxt
     *            Android context to use.
     */
    public static synchronized void uninstall(final Context ctxt) {
        try {
            // Class.forName throws ClassNotFoundException if the requested class is not available,
            // that is when ADP is not integrated.
            Class.forName(CA_CRYPTO_PACKAGE);

            if (InstallInfo.isInstalled()) {
                throw new IllegalStateException("ADP can only be uninstalled before a "
                        + "process calls Trust.install");
            }

            // delete the files ADP keeps in the app's private storage
            final String[] files = ctxt.fileList();
            for (final String file : files) {
                if (file.equals("adp_ctx.bin")
                        || file.equals("SecureCtx.hypr")
                        || file.equals("personalization.hypr")
                        || file.matches("Store(.*).tf")) {
                    ctxt.deleteFile(file);
                }
            }
        }
        catch (final ClassNotFoundException e) {
            throw new UnsupportedOperationException("uninstall");
        }
    }

    /**
     * Loads the decoder's character table and key.
     */
    static void initDecoderTables() {
        charArrayA = new char[]{};
        LIGHT_CHAR = 7127745393930035816L;
    }

    /**
     * Decodes {@code length} characters of the table starting at {@code offset} with {@code key},
     * storing the resulting string in {@code out[0]}.
     */
    private static void decodeString(char key, int offset, int length, Object[] out) {
        try {
            DecodeCursor cursor = new DecodeCursor();
            long[] values = new long[length];
            cursor.index = 0;
            while (cursor.index < length) {
                int index = cursor.index;
                char encoded = charArrayA[offset + cursor.index];
                long mapped;
                try {
                    Object[] args = {(int) encoded};
                    Object method = ReflectionCache.methods.get(1842752143);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) View.resolveSizeAndState(0, 0, 0),
                                33 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                android.os.Process.getGidForName("") + 2773)).getMethod("", int.class);
                        ReflectionCache.methods.put(1842752143, method);
                    }
                    mapped = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long position = cursor.index;
                long seed = LIGHT_CHAR;
                long decoded;
                try {
                    Object[] args = {mapped, position, seed, (int) key};
                    Object method = ReflectionCache.methods.get(-1928822837);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (KeyEvent.keyCodeFromString("") + 64415),
                                TextUtils.indexOf("", "", 0) + 12, 2189 - (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                                .getMethod("", long.class, long.class, long.class, int.class);
                        ReflectionCache.methods.put(-1928822837, method);
                    }
                    decoded = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                values[index] = decoded;
                // moves the cursor on to the next position
                try {
                    Object[] args = {cursor, cursor};
                    Object method = ReflectionCache.methods.get(-1175796125);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) TextUtils.getTrimmedLength(""),
                                (KeyEvent.getMaxKeyCode() >> 16) + 24,
                                (ViewConfiguration.getJumpTapTimeout() >> 16) + 257))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methods.put(-1175796125, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }

            char[] cArr = new char[length];
            cursor.index = 0;
            int start = rotationCursorB + 95;
            rotationCursorA = start % 128;
            while (cursor.index < length) {
                int branch = rotationCursorA + 123;
                rotationCursorB = branch % 128;
                if (branch % 2 != 0) {
                    cArr[cursor.index] = (char) values[cursor.index];
                    try {
                        Object[] args = {cursor, cursor};
                        Object method = ReflectionCache.methods.get(-1175796125);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (KeyEvent.getMaxKeyCode() >> 16),
                                    24 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                    (ViewConfiguration.getScrollDefaultDelay() >> 16) + 257))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methods.put(-1175796125, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Object) null).hashCode();
                } else {
                    cArr[cursor.index] = (char) values[cursor.index];
                    try {
                        Object[] args = {cursor, cursor};
                        Object method = ReflectionCache.methods.get(-1175796125);
                        if (method == null) {
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            method = ((Class) ReflectionCache.loadClass((char) (-1
                                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                                    24 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                    (android.os.Process.myPid() >> 22) + 257))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methods.put(-1175796125, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                int next = rotationCursorB + 49;
                rotationCursorA = next % 128;
            }
            out[0] = new String(cArr);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
