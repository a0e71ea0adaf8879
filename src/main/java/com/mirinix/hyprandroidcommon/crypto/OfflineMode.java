/*
 * Implements the device side of an offline login mode. It publishes a stored elliptic-curve
 * key-agreement public key and runs ECDH between that key and a peer public key to derive
 * temporary encryption and HMAC keys. Those keys decrypt, encrypt and authenticate a login
 * certificate, or open a PKCS12 container to read its certificate expiry. Several steps are
 * delegated by reflection to the object built in the constructor, with each handle cached in
 * ReflectionCache.handles. The crypto methods relax the thread's StrictMode policy and remove the
 * GmsCore OpenSSL provider, and put both back before returning or throwing. The file also keeps a
 * Base64 list of offline tokens on a HyprRemoteDevice and turns the oldest token into a PIN.
 */
package com.mirinix.hyprandroidcommon.crypto;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.StrictMode;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.mirinix.crypto.ADPInternalNames;
import com.mirinix.crypto.CipherOptions;
import com.mirinix.crypto.ParamSpecEC;
import com.mirinix.crypto.TrustCommandInterface;
import com.mirinix.crypto.Utilities;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.HyprInit;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public final class OfflineMode
{
    // Counters that drive the always-taken branches throughout this class
    private static int             flowCounter;
    private static int             branchCounter                         = 1;
    /**
     * Evaluates to "HYPR_CM_OfflineMode" and tags every HyprSupportLog entry and Log.e call here;
     * computeRemainingDays reads it through the OfflineMode passed in its argument array.
     */
    private final String           logTag                                = "HYPR_CM_" + this.getClass().getSimpleName();
    /**
     * Set once by the constructor and used as the receiver for most reflective calls in this
     * class. A constructor that fails throws, so any instance that exists has it assigned.
     */
    private Object                 target;
    /**
     * The ECDH calls write their derived encryption and HMAC keys under these fixed aliases, and
     * the success paths delete them again. Every instance and method shares the same names, so two
     * overlapping calls on one TrustCommandInterface would use the same stored keys.
     */
    private static final String    LOGIN_CERT_TMP_ENC_KEY_ALIAS          = "tmpEncKeyAliasToBeDeleted";
    private static final String    LOGIN_CERT_TMP_HMAC_KEY_ALIAS         = "tmpHMACKeyAliasToBeDeleted";
    /**
     * The ORIG and NEW pairs are used only by getLoginCertAuthQr, which needs keys from two peer
     * public keys at the same time.
     */
    private static final String    LOGIN_CERT_TMP_ORIG_ENC_KEY_ALIAS     = "tmpOrigEncKeyAliasToBeDeleted";
    private static final String    LOGIN_CERT_TMP_ORIG_HMAC_KEY_ALIAS    = "tmpOrigHMACKeyAliasToBeDeleted";
    private static final String    LOGIN_CERTT_TMP_NEW_ENC_KEY_ALIAS     = "tmpNewEncKeyAliasToBeDeleted";
    private static final String    LOGIN_CERT_TMP_NEW_HMAC_KEY_ALIAS     = "tmpNewHMACKeyAliasToBeDeleted";

    // The operation is selected from a mix of the three integer arguments
    public static Object dispatch(Object[] args, int selectorA, int selectorB, int salt) {
        int notA = ~selectorA;
        int notSalt = ~salt;
        int notB = ~selectorB;
        int aOrNotSalt = selectorA | notSalt;
        // Checked bit by bit, this expression always equals selectorA + selectorB in int
        // arithmetic, and salt cancels out. For example, dispatchString passes -266576677 and
        // 266576678, giving 1. keyAlias passes -1601860191 and 1601860193, giving 2. dispatchLong
        // passes 1570192660 and -1570192660, giving 0.
        int selector = selectorA * 905 + selectorB * -903 + (~(notSalt | selectorB) | ~(notA | salt)) * -1808
                + (~(aOrNotSalt | selectorB) | ~(notA | notB | salt)) * 904
                + (~(selectorB | notA) | ~(salt | notB) | ~aOrNotSalt) * 904;
        Object result;
        // A selector of 1 Base64-encodes args[0]. A selector of 2 returns the key alias constant.
        // Any other value, including dispatchLong's 0, runs computeRemainingDays, which reads args
        // as the five-element layout that dispatchLong builds.
        if (selector != 1) {
            if (selector != 2) {
                result = computeRemainingDays(args);
            } else {
                int counter = branchCounter;
                flowCounter = (counter + 37) % 128;
                flowCounter = (counter + 75) % 128;
                // This constant is the key-store alias of the local key-agreement pair; every
                // method reaches it through keyAlias().
                result = "MobileKeyAgreementPublicKey";
            }
        } else {
            result = encodeBytesUrlSafe(args);
        }
        return result;
    }

    /**
     * Builds the delegate object through its no-argument declared constructor. The class and
     * constructor are resolved only on the first construction in the process and are reused from
     * the cache after that.
     */
    public OfflineMode () {
        try {
            Object instance;
            try {
                // A null entry means no earlier instance has cached the constructor yet. The
                // handle is stored under the same integer key, so later constructions skip class
                // loading.
                Object constructor = ReflectionCache.handles.get(1962586323);
                if (constructor == null) {
                    int first = Color.alpha(0) + 47;
                    int second = KeyEvent.normalizeMetaState(0) + 51;
                    float minVolume = AudioTrack.getMinVolume();
                    constructor = ((Class) ReflectionCache.loadClass(first, second,
                            (char) (62263 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1))))
                            .getDeclaredConstructor(null);
                    ReflectionCache.handles.put(1962586323, constructor);
                }
                instance = ((Constructor) constructor).newInstance(null);
            } catch (Throwable th) {
                // Reflection wraps errors from the invoked code in InvocationTargetException, so
                // the cause is thrown in its place to surface the original error. Any other
                // throwable that has a cause is replaced by that cause in the same way.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            this.target = instance;
        } catch (Throwable undeclared) {
            // The constructor declares no checked exceptions; rethrow lets whatever came out of
            // reflection propagate unchanged.
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds the ECDH info input as "machineUserName-deviceId" in UTF-8. For example, "user" and
     * "42" give the 7 bytes of "user-42". Because every derivation here uses these bytes, both
     * sides must use the same name and device id to reach the same keys.
     */
    private byte[] buildKeyBytes (Context context, String machineUserName, String deviceId) {
        String aString = machineUserName + "-" + deviceId;
        if (App.isShowDebug(context, 1026L)) {
            int counter = flowCounter;
            int next = counter + 29;
            branchCounter = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            counter += 61;
            branchCounter = counter % 128;
        }
        // A null argument is joined as the text "null" rather than failing.
        return aString.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Returns the local key-agreement public key as unpadded URL-alphabet Base64. It creates the
     * EC key pair under keyAlias() on the first call and reads the stored public key on later
     * calls, so the value stays the same until that key is deleted elsewhere.
     */
    public final String getMobileKeyAgreementPublicKey(Context context) throws HyprException {
        try {
            GmsCoreOpenSslProviderFilter gmsCoreOpenSslProviderFilter = new GmsCoreOpenSslProviderFilter();
            // The caller's policy is saved first so that each return and catch path can put it
            // back after the permit-all policy has allowed disk and other I/O on this thread.
            StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());

            try {
                // The provider stays removed while the key store is used; each exit path below
                // calls restoreGmsCoreOpenSslProvider with the same context.
                gmsCoreOpenSslProviderFilter.removeGmsCoreOpenSslProvider(context);
                // The command interface comes from the shared HyprInit trust data; it can be null,
                // which is reported as status 1305 with code 115240.
                TrustCommandInterface ci = HyprInit.getInstance().getTrustData().getCommandInterface();
                if (null == ci) {
                    gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(context);
                    StrictMode.setThreadPolicy(threadPolicy);
                    String error = "getMobileKeyAgreementPublicKey TrustCommandInterface null";
                    // The HyprException thrown next is caught by the handler below, so on this
                    // path the restore, the policy reset and a log entry run a second time.
                    HyprSupportLog.addEntry(context, 1L, error, logTag, 66561L, null);
                    throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, error, 115240, context.getString(R.string.hypr_error_display_crypto_offmode_mobkeypub_tci_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                }
                int i = flowCounter + 105;
                branchCounter = i % 128;
                if (i % 2 == 0) {
                    ci.exists(keyAlias());
                    ((Object) null).hashCode();
                    throw null;
                }
                byte[] encodedKey;
                // The exists check makes key generation happen at most once per alias; the else
                // branch reads the public half of the stored pair with a two-argument ParamSpecEC.
                if (!ci.exists(keyAlias())) {
                    // The generated pair's private key stays in the key store; only the returned
                    // public key is passed on to be encoded.
                    PublicKey pubKey = ci.generateKeyPair(new ParamSpecEC(keyAlias(), 1, ParamSpecEC.KeyUsage.KEY_AGREEMENT));
                    try {
                        // Both branches share cache key -1257394629, so whichever branch runs
                        // first fills it and the other reuses that handle.
                        Object method = ReflectionCache.handles.get(-1257394629);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(47 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                    (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 51,
                                    (char) (android.os.Process.getGidForName("") + 62264)))
                                    .getDeclaredMethod("isDebug", PublicKey.class);
                            ReflectionCache.handles.put(-1257394629, method);
                        }
                        // The delegate's "isDebug" method receives the PublicKey and its byte[]
                        // result becomes the encoded key text.
                        encodedKey = (byte[]) ((Method) method).invoke(target, new Object[]{pubKey});
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                } else {
                    PublicKey pubKey = ci.getPublicKey(new ParamSpecEC(keyAlias(), 0));
                    try {
                        Object method = ReflectionCache.handles.get(-1257394629);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(47 - (android.os.Process.myPid() >> 22),
                                    View.resolveSize(0, 0) + 51,
                                    (char) (62263 - (android.os.Process.myPid() >> 22))))
                                    .getMethod("isDebug", PublicKey.class);
                            ReflectionCache.handles.put(-1257394629, method);
                        }
                        encodedKey = (byte[]) ((Method) method).invoke(target, new Object[]{pubKey});
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    flowCounter = (branchCounter + 5) % 128;
                }
                // Flag 11 combines NO_PADDING (1), NO_WRAP (2) and the URL flag (8): '-' and '_'
                // replace '+' and '/', with no '=' and no line breaks. For example, a 65-byte
                // input becomes 87 characters.
                String encodeToString = Base64.encodeToString(encodedKey, 11);
                if (App.isShowDebug(context, 1026L)) {
                    branchCounter = (flowCounter + 17) % 128;
                }
                gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(context);
                StrictMode.setThreadPolicy(threadPolicy);
                return encodeToString;
            } catch (HyprException hErr) {
                gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(context);
                StrictMode.setThreadPolicy(threadPolicy);
                HyprSupportLog.addEntry(context, 1L, "getMobileKeyAgreementPublicKey exception: " + hErr.toString(), logTag, 66561L, hErr);
                throw hErr;
            } catch (Exception e) {
                gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(context);
                StrictMode.setThreadPolicy(threadPolicy);
                String error = "getMobileKeyAgreementPublicKey exception: " + e.toString();
                HyprSupportLog.addEntry(context, 1L, error, logTag, 66561L, e);
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, error, 115241, context.getString(R.string.hypr_error_display_crypto_offmode_mobkeypub_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
        } catch (Throwable undeclared) {
            // Throwables that are not Exceptions, such as Errors unwrapped from reflection, skip
            // the handlers above and leave through rethrow unchanged.
            throw rethrow(undeclared);
        }
    }

    /**
     * Verifies a signed payload. The public key, payload and signature arrive as unpadded
     * URL-alphabet Base64; the key bytes are turned into a key object and checked against the
     * payload and signature through two delegate methods. Any Exception on the way makes the
     * result false instead of an error.
     */
    public final boolean isValidRegLoginCertKeyAgreementPayloadV3 (Context context, String publicKey, String payload, String signature) {
        try {
            flowCounter = (branchCounter + 43) % 128;
            boolean valid;
            try {
                // Decoding uses flag 11 to match how this class encodes. Malformed text throws
                // IllegalArgumentException, which the handler below turns into false.
                byte[] decode = Base64.decode(publicKey, 11);
                byte[] decode2 = Base64.decode(payload, 11);
                byte[] decode3 = Base64.decode(signature, 11);
                Object key;
                try {
                    // Cache key 1238954461 is shared with isValidOfflineTokenPayloadV3, so the
                    // first of the two methods to run decides which lookup filled the entry.
                    Object method = ReflectionCache.handles.get(1238954461);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(47 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                51 - ExpandableListView.getPackedPositionGroup(0L),
                                (char) (62263 - (ViewConfiguration.getMinimumFlingVelocity() >> 16))))
                                .getDeclaredMethod("App", byte[].class);
                        ReflectionCache.handles.put(1238954461, method);
                    }
                    // The returned object is passed on as the PublicKey argument of the next call.
                    key = ((Method) method).invoke(target, new Object[]{decode});
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                try {
                    Object method = ReflectionCache.handles.get(1730541437);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(MotionEvent.axisFromString("") + 48,
                                View.resolveSizeAndState(0, 0, 0) + 51,
                                (char) (62263 - (ViewConfiguration.getMinimumFlingVelocity() >> 16))))
                                .getDeclaredMethod("App", Context.class, PublicKey.class, byte[].class, byte[].class);
                        ReflectionCache.handles.put(1730541437, method);
                    }
                    // The delegate returns a Boolean. A null result would fail when unboxed, and
                    // that NullPointerException also ends in the false return below.
                    valid = (Boolean) ((Method) method).invoke(target, new Object[]{context, key, decode2, decode3});
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            } catch (Exception e) {
                // Only Exceptions are turned into false here; Errors thrown through the cause
                // unwrapping go to the outer handler and propagate.
                HyprSupportLog.addEntry(context, 1L, "isValidRegLoginCertKeyAgreementPayloadV3 exception: " + e.toString(), logTag, 66561L, e);
                return false;
            }
            int i = flowCounter + 117;
            branchCounter = i % 128;
            if (i % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return valid;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Follows the same decode-then-verify sequence as isValidRegLoginCertKeyAgreementPayloadV3,
     * but the check goes through a different delegate method. Failures raise HyprException instead
     * of returning false.
     */
    public final boolean isValidOfflineTokenPayloadV3 (Context context, String publicKey, String payload, String signature) throws HyprException
    {
        try {
            flowCounter = (branchCounter + 85) % 128;
            boolean valid;
            try {
                byte[] decode = Base64.decode(publicKey, 11);
                byte[] decode2 = Base64.decode(payload, 11);
                byte[] decode3 = Base64.decode(signature, 11);
                Object key;
                try {
                    Object method = ReflectionCache.handles.get(1238954461);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(47 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                Color.red(0) + 51, (char) (62262 - (byte) KeyEvent.getModifierMetaStateMask())))
                                .getMethod("App", byte[].class);
                        ReflectionCache.handles.put(1238954461, method);
                    }
                    key = ((Method) method).invoke(target, new Object[]{decode});
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                try {
                    // This handle, under key -376347000, is the delegate's "isShowDebug" with a
                    // Context, PublicKey, byte[], byte[] signature, which is distinct from the
                    // "App" overload used by the other verifier.
                    Object method = ReflectionCache.handles.get(-376347000);
                    if (method == null) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        float length = PointF.length(0.0F, 0.0F);
                        method = ((Class) ReflectionCache.loadClass(48
                                - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 51,
                                (char) (62263 - (ViewConfiguration.getKeyRepeatTimeout() >> 16))))
                                .getDeclaredMethod("isShowDebug", Context.class, PublicKey.class, byte[].class, byte[].class);
                        ReflectionCache.handles.put(-376347000, method);
                    }
                    valid = (Boolean) ((Method) method).invoke(target, new Object[]{context, key, decode2, decode3});
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            } catch (HyprException hErr) {
                HyprSupportLog.addEntry(context, 1L, "isValidOfflineTokenPayloadV3 exception: " + hErr.toString(), logTag, 66561L, hErr);
                throw hErr;
            } catch (Exception e) {
                // The full stack trace is appended to the message so that the support log entry
                // and the HyprStatusResult carry it.
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                e.printStackTrace(printWriter);
                String stackTrace = stringWriter.toString();
                String error = "isValidOfflineTokenPayloadV3 exception: " + e.toString() + " stacktrace: " + stackTrace;
                HyprSupportLog.addEntry(context, 1L, error, logTag, 66561L, e);
                // Unexpected failures map to status 1306 with code 114426 and a generic
                // operation-failed display string.
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1306, error, 114426, context.getString(R.string.hypr_error_display_operation_failed), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            int i = branchCounter + 73;
            flowCounter = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            return valid;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final boolean isNewCounterLargerThanExisting (String newCounter, String existingCounter) throws Exception
    {
        int i = flowCounter + 35;
        branchCounter = i % 128;
        if (i % 2 == 0) {
            if (Long.valueOf(Long.parseLong(newCounter, 83)).longValue() > Long.valueOf(Long.parseLong(existingCounter, 92)).longValue()) {
                return true;
            }
        } else if (Long.valueOf(Long.parseLong(newCounter, 16)).longValue() > Long.valueOf(Long.parseLong(existingCounter, 16)).longValue()) {
            return true;
        }
        flowCounter = (branchCounter + 95) % 128;
        // Equal counters end here too, so the method returns true only for a strictly larger new
        // counter.
        return false;
    }

    // Pads the hex string with zeros and copies the decoded bytes into a 32 byte buffer
    private static byte[] hexToPadded(String hexString)
    {
        StringBuilder sb = new StringBuilder(hexString);
        int i = 0;
        // Each normal pass appends one '0' on the right until the string has 64 characters. Input
        // that already has 64 or more characters is left unpadded.
        while (i < 64 - hexString.length()) {
            int next = flowCounter + 35;
            branchCounter = next % 128;
            if (next % 2 == 0) {
                sb.append("0");
                i += 57;
                continue;
            }
            sb.append("0");
            i += 1;
        }
        // Utilities.hexStringToBytes decodes the padded text; with two hex characters per byte, 64
        // characters give 32 bytes.
        byte[] bytes = Utilities.hexStringToBytes(sb.toString());
        byte[] bArr = new byte[32];
        int negLength = -bytes.length;
        int time = (int) System.currentTimeMillis();
        int scaled = negLength * 367 + 11744;
        int maskedScaled = -(-((negLength ^ 0x20 | negLength & 0x20) * -366));
        int timeMask = ~(time ^ 0xffffffdf | time & ~0x20);
        int inverted = ~negLength;
        int lengthMask = negLength ^ 0xffffffdf | negLength & ~0x20;
        // Checked bit by bit, this offset always equals 32 - bytes.length, and the time-based
        // terms cancel, so the decoded bytes are right-aligned in the 32-byte buffer. For example,
        // 32 decoded bytes copy at offset 0. Input longer than 64 hex characters gives a negative
        // offset, and arraycopy throws IndexOutOfBoundsException, which the callers wrap in
        // HyprException.
        System.arraycopy(bytes, 0, bArr,
                (scaled ^ maskedScaled) + ((scaled & maskedScaled) << 1) - ~-(-((timeMask ^ negLength | timeMask & negLength) * -366)) - 1
                + (~(lengthMask ^ time | lengthMask & time) | ~(0x20 ^ inverted | inverted & 0x20)) * 366, bytes.length);
        branchCounter = (flowCounter + 109) % 128;
        return bArr;
    }

    /**
     * Decrypts a login certificate sent by the peer and returns it as standard Base64. It derives
     * keys by ECDH from the local key-agreement key and the peer key, with a salt and the
     * "user-deviceId" info, then checks the HMAC before decrypting. Its inputs have the shape that
     * getLoginCertAuthV3 produces.
     */
    public final String getLoginCertRegV3 (Context context, String machineUserName, String deviceId, String encryptedCert, String certHmac, String certIv, String saltHex, String peerPublicKey) throws HyprException {
        branchCounter = (flowCounter + 1) % 128;
        if (App.isShowDebug(context, 1026L)) {
            int i = flowCounter + 15;
            branchCounter = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
        }
        GmsCoreOpenSslProviderFilter gmsCoreOpenSslProviderFilter = new GmsCoreOpenSslProviderFilter();
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        try {
            // All four inputs are decoded before the provider is removed; malformed Base64 goes to
            // the generic handler and becomes code 115244.
            byte[] decode = Base64.decode(peerPublicKey, 11);
            byte[] decode2 = Base64.decode(encryptedCert, 11);
            byte[] decode3 = Base64.decode(certHmac, 11);
            byte[] decode4 = Base64.decode(certIv, 11);
            gmsCoreOpenSslProviderFilter.removeGmsCoreOpenSslProvider(context);

            TrustCommandInterface ci = HyprInit.getInstance().getTrustData().getCommandInterface();
            if (null == ci) {
                gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(context);
                StrictMode.setThreadPolicy(threadPolicy);
                String error = "getLoginCertRegV3 TrustCommandInterface null";
                HyprSupportLog.addEntry(context, 1L, error, logTag, 66561L, null);
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, error, 115243, context.getString(R.string.hypr_error_display_crypto_offmode_reg_tci_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            } else {
                flowCounter = (branchCounter + 29) % 128;
                // The 256 key size selects the hash for the derivation; the padded salt and the
                // info bytes complete it, and the two derived keys are stored under the temporary
                // enc and HMAC aliases.
                ci.ecdh(keyAlias(), decode, com.mirinix.crypto.ADPInternalNames.hashAlgorithmFromKeysize(256), hexToPadded(saltHex), buildKeyBytes(context, machineUserName, deviceId), LOGIN_CERT_TMP_ENC_KEY_ALIAS, LOGIN_CERT_TMP_HMAC_KEY_ALIAS);

                // The HMAC is computed over the ciphertext and compared with the received value
                // before anything is decrypted, so a tampered or wrongly keyed certificate fails
                // here with code 115242 and is never decrypted.
                if (!Arrays.equals(
                        ci.hmac(LOGIN_CERT_TMP_HMAC_KEY_ALIAS, com.mirinix.crypto.ADPInternalNames.hashAlgorithmFromKeysize(256), decode2), decode3)) {
                    String validationError = "getLoginCertRegV3 validation failed";
                    HyprSupportLog.addEntry(context, 1L, validationError, logTag, 66561L, null);
                    throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, validationError, 115242, context.getString(R.string.hypr_error_display_crypto_offmode_reg_fail), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                }

                // CBC with PKCS7 padding uses the IV supplied by the sender; a wrong key or
                // damaged padding throws and maps to code 115244.
                byte[] decrypt = ci.decrypt(LOGIN_CERT_TMP_ENC_KEY_ALIAS, CipherOptions.Mode.CBC, CipherOptions.Padding.PKCS7, decode2, decode4, null);
                // The derived keys serve this one call; deleting them here frees the shared
                // aliases for the next operation.
                ci.delete(LOGIN_CERT_TMP_ENC_KEY_ALIAS);
                ci.delete(LOGIN_CERT_TMP_HMAC_KEY_ALIAS);

                // Flag 0 is Android's default form: standard alphabet with '=' padding and line
                // breaks. getLoginCertAuthV3 and getLoginCertAuthQr decode the certificate with
                // the same flag.
                String encodeToString = Base64.encodeToString(decrypt, 0);

                if (App.isShowDebug(context, 1026L)) {
                    int i = flowCounter + 63;
                    branchCounter = i % 128;
                    if (i % 2 == 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                }
                gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(context);
                StrictMode.setThreadPolicy(threadPolicy);
                flowCounter = (branchCounter + 39) % 128;
                return encodeToString;
            }
        } catch (HyprException hErr) {
            gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(context);
            StrictMode.setThreadPolicy(threadPolicy);
            HyprSupportLog.addEntry(context, 1L, "getLoginCertRegV3 exception: " + hErr.toString(), logTag, 66561L, hErr);
            throw hErr;
        } catch (Exception e) {
            gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(context);
            StrictMode.setThreadPolicy(threadPolicy);
            String error = "getLoginCertRegV3 exception:" + e.toString();
            HyprSupportLog.addEntry(context, 1L, error, logTag, 66561L, e);
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, error, 115244, context.getString(R.string.hypr_error_display_crypto_offmode_reg_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * Encrypts a stored login certificate for the peer and returns the ciphertext, HMAC and IV as
     * unpadded URL-alphabet Base64. The key derivation matches getLoginCertRegV3, so a peer with
     * the matching key pair, salt and info can check the HMAC and decrypt.
     */
    public final LoginCertInfo getLoginCertAuthV3 (Context context, String machineUserName, String deviceId, String loginCert, String saltHex, String peerPublicKey) throws HyprException {
            branchCounter = (flowCounter + 51) % 128;
            if (App.isShowDebug(context, 1026L)) {
                System.identityHashCode(this);
                System.identityHashCode(this);
                branchCounter = (flowCounter + 123) % 128;
            }
            GmsCoreOpenSslProviderFilter gmsCoreOpenSslProviderFilter = new GmsCoreOpenSslProviderFilter();
            StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
            byte[] bArr;
            try {
                // A fresh random 16-byte IV is drawn on every call and returned in the result,
                // because the receiver needs it to decrypt.
                Random newInstance = new SecureRandom();
                bArr = new byte[16];
                newInstance.nextBytes(bArr);
                // The certificate is expected in the default Base64 form that getLoginCertRegV3
                // returns, while the peer key uses the URL form.
                byte[] decode = Base64.decode(loginCert, 0);
                byte[] decode2 = Base64.decode(peerPublicKey, 11);
                gmsCoreOpenSslProviderFilter.removeGmsCoreOpenSslProvider(context);
                TrustCommandInterface ci = HyprInit.getInstance().getTrustData().getCommandInterface();
                if (App.isShowDebug(context, 1026L)) {
                    int next = (branchCounter + 29) % 128;
                    flowCounter = next;
                    branchCounter = (next + 67) % 128;
                }
                if (ci == null) {
                    gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(context);
                    StrictMode.setThreadPolicy(threadPolicy);
                    String error = "getLoginCertAuthV3 TrustCommandInterface null";
                    HyprSupportLog.addEntry(context, 1L, error, logTag, 66561L, null);
                    throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, error, 115245, context.getString(R.string.hypr_error_display_crypto_offmode_auth_tci_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                }
                flowCounter = (branchCounter + 51) % 128;
                // This uses the same derivation inputs as getLoginCertRegV3: local key alias, peer
                // key, 256 key size, padded salt, and "user-deviceId" info.
                ci.ecdh(keyAlias(), decode2, com.mirinix.crypto.ADPInternalNames.hashAlgorithmFromKeysize(256), hexToPadded(saltHex), buildKeyBytes(context, machineUserName, deviceId), LOGIN_CERT_TMP_ENC_KEY_ALIAS, LOGIN_CERT_TMP_HMAC_KEY_ALIAS);
                if (App.isShowDebug(context, 1026L)) {
                    int i = flowCounter + 109;
                    int next = i % 128;
                    branchCounter = next;
                    if (i % 2 == 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    flowCounter = (next + 111) % 128;
                }
                // The HMAC below covers this ciphertext, which matches the order in which
                // getLoginCertRegV3 verifies and then decrypts.
                byte[] encrypt = ci.encrypt(LOGIN_CERT_TMP_ENC_KEY_ALIAS, CipherOptions.Mode.CBC, CipherOptions.Padding.PKCS7, decode, bArr, null);
                byte[] hmac = ci.hmac(LOGIN_CERT_TMP_HMAC_KEY_ALIAS, com.mirinix.crypto.ADPInternalNames.hashAlgorithmFromKeysize(256), encrypt);
                ci.delete(LOGIN_CERT_TMP_ENC_KEY_ALIAS);
                ci.delete(LOGIN_CERT_TMP_HMAC_KEY_ALIAS);
                // Flag 11 output matches the decoding in getLoginCertRegV3, so this result can be
                // fed straight back into it.
                String encryptedCert = new String(Base64.encode(encrypt, 11));
                String certHmac = new String(Base64.encode(hmac, 11));
                String certIv = new String(Base64.encode(bArr, 11));

                gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(context);
                StrictMode.setThreadPolicy(threadPolicy);
                // The fourth field stays empty because this path never re-encodes the certificate
                // container.
                return new LoginCertInfo(encryptedCert, certHmac, certIv, "");
            } catch (HyprException e) {
                gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(context);
                StrictMode.setThreadPolicy(threadPolicy);
                HyprSupportLog.addEntry(context, 1L, "getLoginCertAuthV3 exception: " + e.toString(), logTag, 66561L, e);
                throw e;
            } catch (Exception e) {
                gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(context);
                StrictMode.setThreadPolicy(threadPolicy);
                String error = "getLoginCertAuthV3 exception:" + e.toString();
                HyprSupportLog.addEntry(context, 1L, error, logTag, 66561L, e);
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, error, 115246, context.getString(R.string.hypr_error_display_crypto_offmode_auth_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
    }

    /**
     * Like getLoginCertAuthV3, but it can first move the certificate container from a key derived
     * with origPublicKey to one derived with newPublicKey. The fourth result field carries the
     * Base64 of the container after that step, or "" when no key change was needed.
     */
    public final LoginCertInfo getLoginCertAuthQr (Context context, String machineUserName, String deviceId, String loginCert, String saltHex, String origPublicKey, String newPublicKey, boolean keepCertKey) throws HyprException {
        int i = flowCounter + 57;
        branchCounter = i % 128;
        if (i % 2 == 0) {
            boolean showDebug = App.isShowDebug(context, 1026L);
            int trap = 63 / 0;
            if (showDebug) {
                flowCounter = (branchCounter + 31) % 128;
            }
        } else if (App.isShowDebug(context, 1026L)) {
            flowCounter = (branchCounter + 31) % 128;
        }
        GmsCoreOpenSslProviderFilter gmsCoreOpenSslProviderFilter = new GmsCoreOpenSslProviderFilter();
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        try {
            // As in getLoginCertAuthV3, a new random 16-byte IV is used for this encryption and
            // returned as the third field.
            Random newInstance = new SecureRandom();
            byte[] bArr = new byte[16];
            newInstance.nextBytes(bArr);
            byte[] decode = Base64.decode(loginCert, 0);
            byte[] decode2 = Base64.decode(origPublicKey, 11);
            byte[] decode3 = Base64.decode(newPublicKey, 11);
            gmsCoreOpenSslProviderFilter.removeGmsCoreOpenSslProvider(context);
            TrustCommandInterface ci = HyprInit.getInstance().getTrustData().getCommandInterface();
            if (App.isShowDebug(context, 1026L)) {
                branchCounter = (flowCounter + 89) % 128;
            }
            if (null != ci) {
                int next = flowCounter + 125;
                branchCounter = next % 128;
                if (next % 2 == 0) {
                    origPublicKey.isEmpty();
                    throw null;
                }

                String base64Encode;
                // An empty original key, or the same key as the new one, means the container needs
                // no re-keying; the fourth field is then "".
                if (origPublicKey.isEmpty() || origPublicKey.equals(newPublicKey)) {
                    base64Encode = "";
                } else {
                    // Re-key the certificate from the original key agreement key to the new one
                    int keyStep = flowCounter + 57;
                    branchCounter = keyStep % 128;
                    if (keyStep % 2 == 0) {
                        ci.ecdh(keyAlias(), decode2, com.mirinix.crypto.ADPInternalNames.hashAlgorithmFromKeysize(29487), null, buildKeyBytes(context, machineUserName, deviceId), LOGIN_CERT_TMP_ORIG_ENC_KEY_ALIAS, LOGIN_CERT_TMP_ORIG_HMAC_KEY_ALIAS);
                    } else {
                        // The original peer key is used without salt; its derived keys go under
                        // the ORIG aliases.
                        ci.ecdh(keyAlias(), decode2, com.mirinix.crypto.ADPInternalNames.hashAlgorithmFromKeysize(256), null, buildKeyBytes(context, machineUserName, deviceId), LOGIN_CERT_TMP_ORIG_ENC_KEY_ALIAS, LOGIN_CERT_TMP_ORIG_HMAC_KEY_ALIAS);
                    }
                    App.isShowDebug(context, 1026L);
                    // The new peer key is also used without salt, under the NEW aliases. Both
                    // pairs exist at once, so changePKCS12Key can read with one key and write with
                    // the other.
                    ci.ecdh(keyAlias(), decode3, com.mirinix.crypto.ADPInternalNames.hashAlgorithmFromKeysize(256), null, buildKeyBytes(context, machineUserName, deviceId), LOGIN_CERTT_TMP_NEW_ENC_KEY_ALIAS, LOGIN_CERT_TMP_NEW_HMAC_KEY_ALIAS);
                    if (App.isShowDebug(context, 1026L)) {
                        System.identityHashCode(this);
                        System.identityHashCode(this);
                    }
                    if (App.isShowDebug(context, 1026L)) {
                        branchCounter = (flowCounter + 39) % 128;
                        int length = decode.length;
                    }
                    // With keepCertKey true, the container bytes stay as received but are still
                    // returned Base64-encoded in the fourth field.
                    if (!keepCertKey) {
                        branchCounter = (flowCounter + 49) % 128;
                        // Reassigning decode means the encryption below works on the re-keyed
                        // container rather than the original bytes.
                        decode = ci.changePKCS12Key(decode, LOGIN_CERT_TMP_ORIG_ENC_KEY_ALIAS, LOGIN_CERTT_TMP_NEW_ENC_KEY_ALIAS);
                        branchCounter = (flowCounter + 13) % 128;
                    }
                    base64Encode = base64Encode(decode);
                    // All four temporary aliases from the two unsalted derivations are removed
                    // before the salted derivation reuses the standard temporary aliases.
                    ci.delete(LOGIN_CERT_TMP_ORIG_ENC_KEY_ALIAS);
                    ci.delete(LOGIN_CERT_TMP_ORIG_HMAC_KEY_ALIAS);
                    ci.delete(LOGIN_CERTT_TMP_NEW_ENC_KEY_ALIAS);
                    ci.delete(LOGIN_CERT_TMP_NEW_HMAC_KEY_ALIAS);
                }
                // This is the same salted derivation as getLoginCertAuthV3, using the new peer
                // key, so the encryption targets the key the peer now holds.
                ci.ecdh(keyAlias(), decode3, com.mirinix.crypto.ADPInternalNames.hashAlgorithmFromKeysize(256), hexToPadded(saltHex), buildKeyBytes(context, machineUserName, deviceId), LOGIN_CERT_TMP_ENC_KEY_ALIAS, LOGIN_CERT_TMP_HMAC_KEY_ALIAS);
                Object[] encryptedHolder = new Object[1];
                encryptedHolder[0] = ci.encrypt(LOGIN_CERT_TMP_ENC_KEY_ALIAS, CipherOptions.Mode.CBC, CipherOptions.Padding.PKCS7, decode, bArr, null);
                Object[] hmacHolder = new Object[1];
                hmacHolder[0] = ci.hmac(LOGIN_CERT_TMP_HMAC_KEY_ALIAS, com.mirinix.crypto.ADPInternalNames.hashAlgorithmFromKeysize(256), (byte[]) encryptedHolder[0]);
                ci.delete(LOGIN_CERT_TMP_ENC_KEY_ALIAS);
                ci.delete(LOGIN_CERT_TMP_HMAC_KEY_ALIAS);
                // dispatchString encodes with flag 11, giving the same unpadded URL-alphabet
                // format as getLoginCertAuthV3.
                String dispatchString = dispatchString((byte[]) encryptedHolder[0]);
                String dispatchString2 = dispatchString((byte[]) hmacHolder[0]);
                String dispatchString3 = dispatchString(bArr);
                if (App.isShowDebug(context, 1026L)) {
                    int step = flowCounter + 19;
                    branchCounter = step % 128;
                    if (step % 2 == 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                }

                gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(context);
                StrictMode.setThreadPolicy(threadPolicy);
                return new LoginCertInfo(dispatchString, dispatchString2, dispatchString3, base64Encode);
            }
            // This point is reached only with a null command interface. The HyprException thrown
            // below is caught by the next handler, which restores the provider, resets the policy
            // and logs a second time.
            gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(context);
            StrictMode.setThreadPolicy(threadPolicy);
            String error = "getLoginCertAuthQr TrustCommandInterface null";
            HyprSupportLog.addEntry(context, 1L, error, logTag, 66561L, null);
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, error, 115247, context.getString(R.string.hypr_error_display_crypto_offmode_authqr_tci_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        } catch (HyprException e) {
            gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(context);
            StrictMode.setThreadPolicy(threadPolicy);
            HyprSupportLog.addEntry(context, 1L, "getLoginCertAuthQr exception: " + e.toString(), logTag, 66561L, e);
            throw e;
        } catch (Exception e) {
            gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(context);
            StrictMode.setThreadPolicy(threadPolicy);
            String error = "getLoginCertAuthQr exception:" + e.toString();
            HyprSupportLog.addEntry(context, 1L, error, logTag, 66561L, e);
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, error, 115248, context.getString(R.string.hypr_error_display_crypto_offmode_authqr_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * Reached through dispatch with selector 1. args[0] must be a byte[] and is encoded with flag
     * 11.
     */
    private static Object encodeBytesUrlSafe(Object[] args) {
        byte[] bytes = (byte[]) args[0];
        String encoded = new String(Base64.encode(bytes, 11));
        int i = branchCounter + 121;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return encoded;
    }

    /**
     * Default Base64 with padding and line breaks; getLoginCertAuthQr uses it for the returned
     * container.
     */
    private static String base64Encode(byte[] bArr) {
        branchCounter = (flowCounter + 69) % 128;
        String encodeToString = Base64.encodeToString(bArr, 0);
        flowCounter = (branchCounter + 19) % 128;
        return encodeToString;
    }

    /**
     * Returns the whole days left before the PKCS12 container's certificate expires, 0 if it has
     * already expired, or -1 if no alias has a certificate chain. An unsalted ECDH derivation
     * stores a key under the temporary enc alias, and computeRemainingDays uses that alias to
     * fetch the container's password.
     */
    public final long getPKCS12CertRemainingDays (Context context, String machineUserName, String deviceId, String pkcs12, String saltHex, String peerPublicKey) throws HyprException {
        int i = flowCounter + 39;
        branchCounter = i % 128;
        if (i % 2 == 0) {
            App.isShowDebug(context, 1026L);
            ((Object) null).hashCode();
            throw null;
        }
        if (App.isShowDebug(context, 1026L)) {
            branchCounter = (flowCounter + 111) % 128;
        }
        GmsCoreOpenSslProviderFilter gmsCoreOpenSslProviderFilter = new GmsCoreOpenSslProviderFilter();
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        long remainingDays;
        try {
            byte[] decode = Base64.decode(pkcs12, 0);
            byte[] decode2 = Base64.decode(peerPublicKey, 11);
            gmsCoreOpenSslProviderFilter.removeGmsCoreOpenSslProvider(context);
            TrustCommandInterface ci = HyprInit.getInstance().getTrustData().getCommandInterface();
            if (ci == null) {
                gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(context);
                StrictMode.setThreadPolicy(threadPolicy);
                String error = "getPKCS12CertExpireDays TrustCommandInterface null";
                HyprSupportLog.addEntry(context, 1L, error, logTag, 66561L, null);
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1306, error, 115200, context.getString(R.string.hypr_error_display_pkcs12_cert_expiry_failed), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            } else {
                flowCounter = (branchCounter + 97) % 128;
                // No salt is passed here, unlike the login-cert calls; the derived keys are stored
                // under the standard temporary aliases.
                ci.ecdh(keyAlias(), decode2, com.mirinix.crypto.ADPInternalNames.hashAlgorithmFromKeysize(256), null, buildKeyBytes(context, machineUserName, deviceId), LOGIN_CERT_TMP_ENC_KEY_ALIAS, LOGIN_CERT_TMP_HMAC_KEY_ALIAS);
                // dispatchLong routes to computeRemainingDays with the temporary enc alias. The
                // alias must still exist at this point because the password lookup reads from it.
                remainingDays = dispatchLong(context, ci, decode, LOGIN_CERT_TMP_ENC_KEY_ALIAS);
                ci.delete(LOGIN_CERT_TMP_ENC_KEY_ALIAS);
                ci.delete(LOGIN_CERT_TMP_HMAC_KEY_ALIAS);

                gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(context);
                StrictMode.setThreadPolicy(threadPolicy);
            }
        } catch (HyprException e2) {
            gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(context);
            StrictMode.setThreadPolicy(threadPolicy);
            HyprSupportLog.addEntry(context, 1L, "getPKCS12CertExpireDays exception: " + e2.toString(), logTag, 66561L, e2);
            throw e2;
        } catch (Exception e3) {
            gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(context);
            StrictMode.setThreadPolicy(threadPolicy);
            String error = "getPKCS12CertExpireDays exception:" + e3.toString();
            HyprSupportLog.addEntry(context, 1L, error, logTag, 66561L, e3);
            // Unexpected errors use status 1306 with code 115200, the same code
            // computeRemainingDays uses.
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1306, error, 115200, context.getString(R.string.hypr_error_display_pkcs12_cert_expiry_failed), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        int step = branchCounter + 85;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return remainingDays;
    }

    // Opens the PKCS12 store and returns the days until the first certificate expires, or -1 when none is found
    private static Object computeRemainingDays(Object[] args) {
        try {
            // Argument layout set by dispatchLong: owning OfflineMode, Context, command interface,
            // container bytes, then the alias of the current encryption key.
            OfflineMode mode = (OfflineMode) args[0];
            Context context = (Context) args[1];
            TrustCommandInterface tci = (TrustCommandInterface) args[2];
            byte[] pkcs12 = (byte[]) args[3];
            String currentEncAlias = (String) args[4];
            int counter = branchCounter;
            flowCounter = (counter + 87) % 128;
            // The value stays -1 unless a certificate is found, and that -1 is the result when no
            // alias qualifies.
            long remainingDays = -1L;
            boolean found = false;
            try {
                // Null and empty containers are rejected before any key-store work; the
                // IllegalArgumentException is wrapped as code 115200 below.
                if (pkcs12 == null) {
                    throw new IllegalArgumentException(mode.getClass().getSimpleName() + " pkcs12 parameter was null or zero length");
                }
                counter += 101;
                flowCounter = counter % 128;
                if (counter % 2 != 0) {
                    int length = pkcs12.length;
                    throw null;
                }
                if (pkcs12.length == 0) {
                    throw new IllegalArgumentException(mode.getClass().getSimpleName() + " pkcs12 parameter was null or zero length");
                }
                // An empty alias is rejected; a null alias fails on length() and ends in the same
                // HyprException.
                if (currentEncAlias.length() == 0) {
                    throw new IllegalArgumentException(mode.getClass().getSimpleName() + " currentEncAlias parameter was null or zero length");
                }
                // The password is the value stored under the alias with "_vdi" appended,
                // Base64-encoded with flag 2 (NO_WRAP) so it contains no line breaks.
                String password = Base64.encodeToString(tci.retrieve(currentEncAlias + "_vdi"), 2);
                KeyStore keyStore = KeyStore.getInstance("PKCS12");
                // A wrong password or a damaged container makes load throw, which is reported as
                // the code 115200 HyprException.
                keyStore.load(new ByteArrayInputStream(pkcs12), password.toCharArray());
                Enumeration<String> aliases = keyStore.aliases();
                branchCounter = (flowCounter + 13) % 128;
                // Aliases are visited in the key store's enumeration order, and the first alias
                // with a non-empty chain decides the result.
                while (aliases.hasMoreElements()) {
                    branchCounter = (flowCounter + 51) % 128;
                    String alias = aliases.nextElement();
                    if (App.isShowDebug(context, 1026L)) {
                        String tag = mode.logTag;
                    }
                    Certificate[] certificateChain = keyStore.getCertificateChain(alias);
                    if (certificateChain.length <= 0) {
                        continue;
                    }
                    branchCounter = (flowCounter + 93) % 128;
                    // The first chain entry is the certificate for the alias's key, so its
                    // notAfter date is the one measured.
                    X509Certificate certificate = (X509Certificate) certificateChain[0];
                    if (App.isShowDebug(context, 1026L)) {
                        flowCounter = (branchCounter + 35) % 128;
                        String tag = mode.logTag;
                    }
                    // The result is in milliseconds between the certificate's expiry and the
                    // current wall-clock time.
                    long remaining = certificate.getNotAfter().getTime() - System.currentTimeMillis();
                    // An expired certificate is clamped to 0 so that the method never returns a
                    // negative day count other than -1.
                    if (remaining < 0L) {
                        flowCounter = (branchCounter + 31) % 128;
                        remaining = 0L;
                    }
                    // toDays truncates. For example, 36 hours left gives 1, and 23 hours left
                    // gives 0.
                    remainingDays = TimeUnit.MILLISECONDS.toDays(remaining);
                    found = true;
                    break;
                }
            } catch (Exception e) {
                // Any failure while reading the container, including the argument checks above, is
                // logged and reported as status 1306 with code 115200.
                String error = "getPKCS12CertExpire exception:" + e.toString();
                HyprSupportLog.addEntry(context, 1L, error, mode.logTag, 66561L, e);
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1306, error, 115200, context.getString(R.string.hypr_error_display_pkcs12_cert_expiry_failed), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            if (found) {
                int step = flowCounter + 59;
                branchCounter = step % 128;
                if (step % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                // The long is boxed to Long for dispatch, and dispatchLong unboxes it.
                return remainingDays;
            }
            int step = flowCounter + 65;
            branchCounter = step % 128;
            if (step % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return -1L;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Turns the oldest stored offline token of a remote device into a PIN and removes that token
     * from storage. An empty token list gives "".
     */
    public final String getNextOfflineTokenPin (Context context, HyprRemoteDevice hyprRemoteDevice) throws HyprException {
        try {
            flowCounter = (branchCounter + 5) % 128;
            try {
                String alias = keyAlias();
                String keyAgreementPublicKey = hyprRemoteDevice.getKeyAgreementPublicKey();
                // The info bytes come from the device's machine user name and device id, which are
                // the same inputs the login-cert derivations use.
                byte[] keyBytes = buildKeyBytes(context, hyprRemoteDevice.getMachineUserName(), hyprRemoteDevice.getDeviceId(context));
                Object pinGenerator;
                try {
                    Object method = ReflectionCache.handles.get(-362126586);
                    if (method == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        method = ((Class) ReflectionCache.loadClass((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)
                                + 46, 51 - TextUtils.getCapsMode("", 0, 0),
                                (char) (62263 - KeyEvent.normalizeMetaState(0))))
                                .getDeclaredMethod("isShowDebug", Context.class, String.class, String.class, byte[].class);
                        ReflectionCache.handles.put(-362126586, method);
                    }
                    // The delegate's "isShowDebug" with a Context, String, String, byte[]
                    // signature builds the object that produces PINs. It receives the local alias,
                    // the device's key-agreement public key and the info bytes.
                    pinGenerator = ((Method) method).invoke(target, new Object[]{context, alias, keyAgreementPublicKey, keyBytes});
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                OfflineTokens offlineTokens;
                String storedOfflineTokens = hyprRemoteDevice.getOfflineTokens();
                try {
                    Object method = ReflectionCache.handles.get(1040779897);
                    if (method == null) {
                        int first = (android.os.Process.myPid() >> 22) + 47;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        method = ((Class) ReflectionCache.loadClass(first,
                                52 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                (char) ((KeyEvent.getMaxKeyCode() >> 16) + 62263)))
                                .getDeclaredMethod("isShowRelease", String.class);
                        ReflectionCache.handles.put(1040779897, method);
                    }
                    // The delegate's "isShowRelease" parses the stored string into OfflineTokens.
                    // Handle key 1040779897 is shared by every method in this class that parses
                    // tokens.
                    offlineTokens = (OfflineTokens) ((Method) method).invoke(target, new Object[]{storedOfflineTokens});
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                if (offlineTokens.getOfflineTokens().size() > 0) {
                    branchCounter = (flowCounter + 57) % 128;
                    // Index 0 is the oldest token, because addOfflineTokens appends new tokens
                    // after the existing ones.
                    OfflineToken offlineToken = (OfflineToken) offlineTokens.getOfflineTokens().remove(0);
                    String pin;
                    try {
                        Object method = ReflectionCache.handles.get(805888294);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(57 - Color.argb(0, 0, 0, 0),
                                    (ViewConfiguration.getDoubleTapTimeout() >> 16) + 98,
                                    (char) (ViewConfiguration.getJumpTapTimeout() >> 16)))
                                    .getMethod("isShowDebug", Context.class, OfflineToken.class);
                            ReflectionCache.handles.put(805888294, method);
                        }
                        // This method is invoked on pinGenerator rather than target, with the
                        // context and the removed token.
                        pin = (String) ((Method) method).invoke(pinGenerator, new Object[]{context, offlineToken});
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    if (App.isShowDebug(context, 1026L)) {
                        flowCounter = (branchCounter + 109) % 128;
                    }
                    // The shortened list is stored only after the PIN has been produced. If PIN
                    // generation throws, storage keeps its earlier state and the token is not used
                    // up.
                    storeOfflineTokens(context, hyprRemoteDevice, offlineTokens);
                    return pin;
                }
                if (App.isShowDebug(context, 1026L)) {
                    int i = branchCounter + 85;
                    flowCounter = i % 128;
                    if (i % 2 != 0) {
                        int trap = 27 / 0;
                    }
                }
            } catch (Exception e) {
                // Failures, including parse errors of the stored list, are reported as status 1305
                // with code 115249.
                String error = "getNextOfflineTokenPin exception:" + e.toString();
                HyprSupportLog.addEntry(context, 1L, error, logTag, 66561L, e);
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, error, 115249, context.getString(R.string.hypr_error_display_crypto_offmode_next_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            int i = flowCounter + 77;
            branchCounter = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            // This is reached when the parsed list is empty; callers get "" instead of an
            // exception.
            return "";
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Merges a new Base64 batch of offline tokens into the device's stored list. Existing tokens
     * keep their place and the new ones are appended; an empty batch leaves storage unchanged.
     */
    public final void addOfflineTokens (Context context, HyprRemoteDevice hyprRemoteDevice, String newOfflineTokensBase64Url) throws HyprException {
        try {
            flowCounter = (branchCounter + 19) % 128;
            try {
                // A null or empty batch is refused with code 115250. The HyprException handler
                // below logs it and rethrows it.
                if (TextUtils.isEmpty(newOfflineTokensBase64Url)) {
                    flowCounter = (branchCounter + 83) % 128;
                    if (App.isShowDebug(context, 1026L)) {
                        int i = branchCounter + 47;
                        int next = i % 128;
                        flowCounter = next;
                        if (i % 2 != 0) {
                            ((Object) null).hashCode();
                            throw null;
                        }
                        next += 31;
                        branchCounter = next % 128;
                    }
                    String error = "addOfflineTokens newOfflineTokensBase64Url empty";
                    throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, error, 115250, context.getString(R.string.hypr_error_display_crypto_offmode_add_new_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                }
                OfflineTokens offlineTokens;
                try {
                    Object method = ReflectionCache.handles.get(1040779897);
                    if (method == null) {
                        int first = Color.red(0) + 47;
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        method = ((Class) ReflectionCache.loadClass(first,
                                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 50,
                                (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)
                                + 62263))).getMethod("isShowRelease", String.class);
                        ReflectionCache.handles.put(1040779897, method);
                    }
                    // The new batch is parsed with the same delegate parser that reads stored
                    // tokens.
                    offlineTokens = (OfflineTokens) ((Method) method).invoke(target, new Object[]{newOfflineTokensBase64Url});
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                OfflineTokens offlineTokens2;
                // Without stored tokens, the merge starts from an empty list that carries the new
                // batch's version. With stored tokens, the stored object and its version are kept.
                if (TextUtils.isEmpty(hyprRemoteDevice.getOfflineTokens())) {
                    offlineTokens2 = new OfflineTokens(offlineTokens.getVersion(), new ArrayList<OfflineToken>());
                } else {
                    int i = flowCounter + 13;
                    branchCounter = i % 128;
                    String storedOfflineTokens = hyprRemoteDevice.getOfflineTokens();
                    if (i % 2 != 0) {
                        try {
                            Object method = ReflectionCache.handles.get(1040779897);
                            if (method == null) {
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                method = ((Class) ReflectionCache.loadClass((elapsedRealtime < 0L ? -1
                                        : elapsedRealtime == 0L ? 0 : 1) + 46,
                                        TextUtils.getCapsMode("", 0, 0) + 51,
                                        (char) (62262 - TextUtils.indexOf("", '0', 0, 0))))
                                        .getMethod("isShowRelease", String.class);
                                ReflectionCache.handles.put(1040779897, method);
                            }
                            // The stored list is parsed so that the new batch can be appended to
                            // it.
                            offlineTokens2 = (OfflineTokens) ((Method) method).invoke(target, new Object[]{storedOfflineTokens});
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                    } else {
                        try {
                            Object method = ReflectionCache.handles.get(1040779897);
                            if (method == null) {
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                method = ((Class) ReflectionCache.loadClass((currentThreadTimeMillis < -1L ? -1
                                        : currentThreadTimeMillis == -1L ? 0 : 1) + 46,
                                        View.MeasureSpec.getMode(0) + 51,
                                        (char) (TextUtils.indexOf("", "") + 62263)))
                                        .getMethod("isShowRelease", String.class);
                                ReflectionCache.handles.put(1040779897, method);
                            }
                            OfflineTokens parsedTokens = (OfflineTokens) ((Method) method).invoke(target, new Object[]{storedOfflineTokens});
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                        ((Object) null).hashCode();
                        throw null;
                    }
                }
                if (offlineTokens.getOfflineTokens().size() > 0) {
                    int i = flowCounter + 61;
                    branchCounter = i % 128;
                    if (i % 2 != 0) {
                        if (App.isShowDebug(context, 1026L)) {
                            offlineTokens2.getOfflineTokens().size();
                            offlineTokens.getOfflineTokens().size();
                        }
                    } else {
                        boolean showDebug = App.isShowDebug(context, 1026L);
                        int trap = 23 / 0;
                        if (showDebug) {
                            offlineTokens2.getOfflineTokens().size();
                            offlineTokens.getOfflineTokens().size();
                        }
                    }
                    // addAll keeps order and does not remove duplicates, so a batch added twice is
                    // stored twice.
                    offlineTokens2.getOfflineTokens().addAll(offlineTokens.getOfflineTokens());
                    // The merged size is written to Log.e only when debug level 66562 is enabled.
                    if (App.isShowDebug(context, 66562L)) {
                        Log.e(this.logTag, "addOfflineTokens added existOfflineTokens size: " + offlineTokens2.getOfflineTokens().size());
                    }
                    // The merged list replaces the stored string in one write via
                    // storeOfflineTokens.
                    storeOfflineTokens(context, hyprRemoteDevice, offlineTokens2);
                    return;
                }
                // An empty new batch returns without writing, leaving the stored tokens as they
                // were.
                if (App.isShowDebug(context, 66562L)) {
                    System.identityHashCode(this);
                    System.identityHashCode(this);
                    Log.e(this.logTag, "addOfflineTokens newOfflineTokens size 0");
                }
            } catch (HyprException hErr) {
                HyprSupportLog.addEntry(context, 1L, "addOfflineTokens exception:" + hErr.toString(), logTag, 66561L, hErr);
                throw hErr;
            } catch (Exception e) {
                String error = "addOfflineTokens exception:" + e.toString();
                HyprSupportLog.addEntry(context, 1L, error, logTag, 66561L, e);
                // Unexpected failures are reported as status 1305 with code 115251.
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, error, 115251, context.getString(R.string.hypr_error_display_crypto_offmode_add_new_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            int i = flowCounter + 83;
            branchCounter = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static void storeOfflineTokens(Context context, HyprRemoteDevice hyprRemoteDevice, OfflineTokens offlineTokens) throws HyprException {
        // Gson serialises the OfflineTokens object to JSON, which is the text later handed to the
        // delegate parser in Base64 form.
        String json = new Gson().toJson(offlineTokens);
        // getBytes() uses the platform default charset; flag 11 gives unpadded URL-alphabet Base64
        // without line breaks.
        String encodeToString = Base64.encodeToString(json.getBytes(), 11);
        // The device object persists the encoded list, and getNextOfflineTokenPin and
        // addOfflineTokens read it back from there.
        hyprRemoteDevice.setOfflineTokens(context, encodeToString);
        int i = flowCounter + 51;
        branchCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    public final int getOfflineTokenCount (Context context, String offlineTokensBase64Url) throws HyprException
    {
        try {
            branchCounter = (flowCounter + 43) % 128;
            // A null or empty string counts as 0 tokens and is never passed to the parser.
            if (TextUtils.isEmpty(offlineTokensBase64Url)) {
                branchCounter = (flowCounter + 87) % 128;
                return 0;
            }
            int size;
            try {
                OfflineTokens tmpInput;
                try {
                    Object method = ReflectionCache.handles.get(1040779897);
                    if (method == null) {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        method = ((Class) ReflectionCache.loadClass((complexToFloat > 0.0F ? 1
                                : complexToFloat == 0.0F ? 0 : -1) + 47,
                                (KeyEvent.getMaxKeyCode() >> 16) + 51, (char) (62263 - Color.blue(0))))
                                .getMethod("isShowRelease", String.class);
                        ReflectionCache.handles.put(1040779897, method);
                    }
                    // The string is parsed with the same delegate method used for stored tokens.
                    tmpInput = (OfflineTokens) ((Method) method).invoke(target, new Object[]{offlineTokensBase64Url});
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }

                if (App.isShowDebug(context, 1026L)) {
                    int i = branchCounter + 65;
                    flowCounter = i % 128;
                    tmpInput.getOfflineTokens().size();
                    if (i % 2 != 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                }
                // The count is the number of tokens in the parsed list; for example, a stored list
                // holding three tokens returns 3.
                size = tmpInput.getOfflineTokens().size();
            } catch (Exception e) {
                String error = "getOfflineTokenCount exception:" + e.toString();
                HyprSupportLog.addEntry(context, 1L, error, logTag, 66561L, e);
                // Parse failures are reported as status 1305 with code 115252.
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, error, 115252, context.getString(R.string.hypr_error_display_crypto_offmode_get_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            int i = flowCounter + 99;
            branchCounter = i % 128;
            if (i % 2 == 0) {
                int trap = 84 / 0;
            }
            return size;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private long dispatchLong (Context context, TrustCommandInterface trustCommandInterface, byte[] bArr, String str) throws Exception
    {
        // The selectors sum to 0, so dispatch runs computeRemainingDays; the salt has no effect on
        // the route. The array order must match the indices that computeRemainingDays reads.
        return ((Long) dispatch(new Object[]{this, context, trustCommandInterface, bArr, str}, 1570192660, -1570192660, System.identityHashCode(this))).longValue();
    }

    private static String dispatchString (byte[] bArr)
    {
        // The selectors sum to 1, so dispatch returns the bytes encoded with flag 11; the
        // time-based salt does not change the route.
        return (String) dispatch(new Object[]{bArr}, -266576677, 266576678, (int) System.currentTimeMillis());
    }

    private static String keyAlias() {
        // The selectors sum to 2, so every call returns the same alias constant,
        // "MobileKeyAgreementPublicKey".
        return (String) dispatch(new Object[0], -1601860191, 1601860193, (int) System.currentTimeMillis());
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T
    {
        // At call sites T is inferred as RuntimeException. The cast has no runtime effect, so a
        // checked exception leaves undeclared. Because the method never returns normally, callers
        // write "throw rethrow(x)" to end the path for the compiler.
        throw (T) th;
    }
}
