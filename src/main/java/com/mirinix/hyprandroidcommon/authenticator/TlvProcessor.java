/*
 * Turns TLV request bytes into parsed request objects, and turns a processed request object into
 * response bytes for the authenticator flow. processTlvCommand reads a two-short header (tag, then
 * content length), picks a request class by tag and has it parse the content. getTlvResult later
 * takes that object and builds the response; for authentication and deregistration it first checks
 * which keystore alias holds a key and marks the request to use the deprecated alias when only
 * that one does. Members reached through TlvClassLookup and AsmClassLookup are loaded reflectively
 * and memoized in each lookup's shared cache under fixed integer keys. Failures are recorded with
 * HyprSupportLog and passed to AsmAuthErrorHandling, and those paths return null, so a null result
 * means the error has already been reported.
 */
package com.mirinix.hyprandroidcommon.authenticator;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.asm.AsmAuthErrorHandling;
import com.mirinix.hyprandroidcommon.asm.AsmClassLookup;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;
import java.util.List;

/**
 * Instantiates the TLV classes for incoming requests and hands the processing off to them.
 * Several TLV and key handling classes are resolved at runtime through the class lookup tables.
 */
public final class TlvProcessor {
    /**
     * getClass() on this final class always yields TlvProcessor, so the tag is fixed. It is used
     * both for Log and as the source field of every support log entry below.
     */
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    /**
     * Returns the first two bytes read as a short tag, or -1 when that read throws an IOException,
     * which is logged and swallowed. The stream reads a private copy of the array. A null array
     * fails with a NullPointerException at bytes.length, before any read.
     */
    public final int getTagCommand(byte[] bytes) {
        byte[] clone = Arrays.copyOf(bytes, bytes.length);

        DataInputStream bis = new DataInputStream(new ByteArrayInputStream(clone));
        // The -1 survives only on the failure path, because a successful read overwrites it.
        int tagCmd = -1;
        try {
            tagCmd = BasicTlvUtils.getShort(bis);
        } catch (IOException e) {
            Log.e(logTag, "exception", e);
        }
        return tagCmd;
    }

    /**
     * Builds a fresh instance of the class from TlvClassLookup.load(72, 0, 308) with the persona,
     * calls its method named "isDebug" with the six request arguments, and returns the byte[] it
     * produces. Although the signature only declares UnsupportedEncodingException, any exception
     * thrown by the callee reaches the caller unchanged through unwrap and sneakyThrow.
     */
    public final byte[] processGetInfoCommand(Context activity, String aaid, short authenticatorIndex, int tagInfoContext, short getInfoResCount, List<Short> getInfoCommandList, HyprPersona persona) throws UnsupportedEncodingException {
        try {
            // The cache is checked before loading, so the class is resolved and the constructor
            // looked up only on the first call. The cached value is cast blindly, so each key must
            // keep naming the same member throughout the class.
            Object constructor = TlvClassLookup.cache.get(-1604255234);
            if (constructor == null) {
                constructor = ((Class<?>) TlvClassLookup.load(72, (char) 0, 308)).getDeclaredConstructor(HyprPersona.class);
                TlvClassLookup.cache.put(-1604255234, constructor);
            }
            // Only the Constructor is shared between calls; every call works on its own new
            // instance.
            Object getInfoTlv = ((Constructor<?>) constructor).newInstance(persona);
            Object method = TlvClassLookup.cache.get(-707771522);
            if (method == null) {
                method = ((Class<?>) TlvClassLookup.load(72, (char) 0, 308)).getMethod("isDebug", Context.class, String.class, short.class, int.class, short.class, List.class);
                TlvClassLookup.cache.put(-707771522, method);
            }
            // Method.invoke boxes the short and int arguments and unboxes them to match the
            // short.class and int.class parameters in the looked-up signature.
            return (byte[]) ((Method) method).invoke(getInfoTlv, activity, aaid, authenticatorIndex, tagInfoContext, getInfoResCount, getInfoCommandList);
        } catch (Throwable e) {
            // unwrap swaps a reflective wrapper for the exception the callee threw. sneakyThrow
            // never returns, and the throw keyword only satisfies the compiler.
            throw sneakyThrow(unwrap(e));
        }
    }

    /**
     * Same pattern as the get-info path, with a different class from TlvClassLookup.load(72,
     * 59897, 456). It calls the no-argument method "getExecutorService" and returns its byte[].
     * The constructor and the method are memoized under their own two keys.
     */
    public final byte[] processOpenSettingsCommand(HyprPersona persona) {
        try {
            Object constructor = TlvClassLookup.cache.get(-810332143);
            if (constructor == null) {
                constructor = ((Class<?>) TlvClassLookup.load(72, (char) 59897, 456)).getDeclaredConstructor(HyprPersona.class);
                TlvClassLookup.cache.put(-810332143, constructor);
            }
            Object openSettingsTlv = ((Constructor<?>) constructor).newInstance(persona);
            Object method = TlvClassLookup.cache.get(1975907340);
            if (method == null) {
                method = ((Class<?>) TlvClassLookup.load(72, (char) 59897, 456)).getMethod("getExecutorService");
                TlvClassLookup.cache.put(1975907340, method);
            }
            return (byte[]) ((Method) method).invoke(openSettingsTlv);
        } catch (Throwable e) {
            throw sneakyThrow(unwrap(e));
        }
    }

    /**
     * This method determines which type of BaseTLV class should be used and then hands the request content to that class.  The resulting class is returned.
     *
     * @param activity    The activity is needed for any UI activity needs
     * @param bytes       The TLV request bytes
     * @param aaid        The AAID associated with this request
     * @param keystoreKey The username set on authentication and deregistration requests
     * @param authService The authenticator handling registration requests
     * @return The BaseTlv object, with fields populated from the request bytes
     */
    public final BaseTlv processTlvCommand(Activity activity, byte[] bytes, String aaid, String keystoreKey, HyprAuthenticator authService, HyprPersona persona) {
        try {
            // Unlike getTagCommand, the stream reads the caller's array directly, with no copy.
            DataInputStream bis = new DataInputStream(new ByteArrayInputStream(bytes));
            BaseTlv result;
            // The header is two shorts: the command tag, then the length of the content that
            // follows. Both reads can throw IOException, which lands in the catch at the end of
            // this method with code 112516's neighbour 112517.
            int tagCmd = BasicTlvUtils.getShort(bis);
            int contentLen = BasicTlvUtils.getShort(bis);
            // A zero or negative length is rejected before any allocation. This reports code
            // 112516 and returns null.
            if (contentLen <= 0) {
                String errorMsg = "processTlvCommand data is empty";
                HyprSupportLog.addEntry(activity, 1L, errorMsg, logTag, 65553L, null);
                AsmAuthErrorHandling.finishAuthenticatorOnError(activity, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 1, errorMsg, 112516, activity.getString(R.string.hypr_error_display_auth_tlvproc_tag_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                return null;
            }
            byte[] content = new byte[contentLen];
            // readFully throws EOFException, an IOException, when fewer than contentLen bytes
            // remain, which leads to code 112517. Bytes past the content are never read. For
            // example, a 10-byte array with length 6 uses bytes 4 to 9.
            bis.readFully(content);

            // Only the registration, authentication and deregistration tags yield a request
            // object. The get-info tag reports 112513, the open-settings tag reports 112514, and
            // any other tag reports 112515 with the tag value in the message. Each of these
            // reports and returns null.
            switch (tagCmd) {
                case 13314: // TAG_UAFV1_REG_CMD
                    result = new TlvV1_0_RegInTlv(persona);
                    result.setAaid(aaid);
                    // Registration parsing reports its own status. A failed status is passed to
                    // onAsmErrorStatusProvidedFinish, and the result is dropped to null.
                    HyprStatusResult status = ((TlvV1_0_RegInTlv) result).parse(activity, content, authService);
                    if (!status.isSuccess()) {
                        AsmAuthErrorHandling.onAsmErrorStatusProvidedFinish(activity, status);
                        result = null;
                    }
                    break;
                case 13315: // TAG_UAFV1_AUTH_CMD
                    result = new TlvV1_0_AuthInTlv(persona);
                    result.setAaid(aaid);
                    // keystoreKey is stored as the username before parsing, so dispatch sees it.
                    result.setUsername(keystoreKey);
                    // The arguments are packed into an Object array for dispatch. Whatever
                    // dispatch returns is not used, and the request object is returned after it.
                    TlvV1_0_AuthInTlv.dispatch(new Object[]{result, activity, content}, 1681978120, -1681978120, System.identityHashCode(result));
                    break;
                case 13316: // TAG_UAFV1_DEREG_CMD
                    result = new TlvV1_0_DeregInTlv(persona);
                    result.setAaid(aaid);
                    result.setUsername(keystoreKey);
                    // Deregistration follows the same dispatch pattern as authentication, with its
                    // own key pair.
                    TlvV1_0_DeregInTlv.dispatch(new Object[]{result, activity, content}, -675184244, 675184244, System.identityHashCode(result));
                    break;
                case 13318: // TAG_UAFV1_OPEN_SETTINGS_CMD
                    String errorMsgOPEN_SETTINGS = "processTlvCommand - TAG_UAFV1_OPEN_SETTINGS_CMD Should not get executed.";
                    HyprSupportLog.addEntry(activity, 1L, errorMsgOPEN_SETTINGS, logTag, 65553L, null);
                    AsmAuthErrorHandling.finishAuthenticatorOnError(activity, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 1, errorMsgOPEN_SETTINGS, 112514, activity.getString(R.string.hypr_error_display_auth_tlvproc_tag_set_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    result = null;
                    break;
                case 13313: // TAG_UAFV1_GETINFO_CMD
                    String errorMsgGET_INFO = "processTlvCommand - TAG_UAFV1_GETINFO_CMD Should not get executed.";
                    HyprSupportLog.addEntry(activity, 1L, errorMsgGET_INFO, logTag, 65553L, null);
                    AsmAuthErrorHandling.finishAuthenticatorOnError(activity, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 1, errorMsgGET_INFO, 112513, activity.getString(R.string.hypr_error_display_auth_tlvproc_tag_get_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    result = null;
                    break;
                default:
                    String errorMsgDefault = "processTlvCommand invalid tagCmd:" + tagCmd;
                    HyprSupportLog.addEntry(activity, 1L, errorMsgDefault, logTag, 65553L, null);
                    AsmAuthErrorHandling.finishAuthenticatorOnError(activity, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 1, errorMsgDefault, 112515, activity.getString(R.string.hypr_error_display_auth_tlvproc_tag_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    result = null;
                    break;
            }
            // The switch assigns result on every branch. A null here therefore always means an
            // error was already reported.
            return result;
        } catch (IOException e) {
            String errorMsg = "processTlvCommand exception: " + e.toString();
            HyprSupportLog.addEntry(activity, 1L, errorMsg, logTag, 65553L, e);
            AsmAuthErrorHandling.finishAuthenticatorOnError(activity, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 1, errorMsg, 112517, activity.getString(R.string.hypr_error_display_auth_tlvproc_tag_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            return null;
        }
    }

    /**
     * Builds the response bytes for a processed request TLV by handing it to the matching output TLV class.
     *
     * @param activity
     * @param tlv
     * @param assertAuthRegResult Passed on to the output TLV
     * @throws HyprException
     */
    public final byte[] getTlvResult(Activity activity, BaseTlv tlv, short assertAuthRegResult, HyprPersona persona) throws HyprException {
        // The outer catch rethrows every throwable unchanged and unchecked, so checked exceptions
        // from reflective callees reach the caller even when not declared. The inner catch turns
        // stray NullPointerExceptions into error 112526.
        try {
            try {
                // Called only for its effect; its return value is unused.
                App.isShowDebug(activity, 18L);
                // Registration skips this whole block and is handled after it. Authentication
                // returns from inside. Deregistration falls through to the output object built
                // below. Every other type reports an error and returns null.
                if (!(tlv instanceof TlvV1_0_RegInTlv)) {
                    if (tlv instanceof TlvV1_0_AuthInTlv) {
                        BaseTlv authOutTlv;
                        try {
                            Object constructor = AsmClassLookup.cache.get(137310902);
                            if (constructor == null) {
                                // The authentication output object comes from
                                // AsmClassLookup.load(70, 60941, 677) and is built with the
                                // persona.
                                constructor = ((Class<?>) AsmClassLookup.load(70, (char) 60941, 677)).getDeclaredConstructor(HyprPersona.class);
                                AsmClassLookup.cache.put(137310902, constructor);
                            }
                            authOutTlv = (BaseTlv) ((Constructor<?>) constructor).newInstance(persona);
                        } catch (Throwable e) {
                            throw unwrap(e);
                        }
                        authOutTlv.setAaid(tlv.getAaid());
                        // The alias can change below. Key handle, key id and username are all read
                        // under whichever alias finally holds a key.
                        String keystoreAlias = tlv.getAlias();
                        byte[] rawKeyHandle;
                        try {
                            Object constructor = AsmClassLookup.cache.get(2125596983);
                            if (constructor == null) {
                                // A new keystore handler instance from AsmClassLookup.load(70, 0,
                                // 607) is made for each call. Constructor key 2125596983 is shared
                                // by every handler creation in this class.
                                constructor = ((Class<?>) AsmClassLookup.load(70, (char) 0, 607)).getDeclaredConstructor();
                                AsmClassLookup.cache.put(2125596983, constructor);
                            }
                            Object keystoreHandler = ((Constructor<?>) constructor).newInstance();
                            Object method = AsmClassLookup.cache.get(1199640271);
                            if (method == null) {
                                // isShowRelease(Context, String) returns the raw key handle stored
                                // under the alias, and an empty array means no key. Cache key
                                // 1199640271 is shared by all four lookups of this signature, and
                                // whichever runs first fills it.
                                method = ((Class<?>) AsmClassLookup.load(70, (char) 0, 607)).getDeclaredMethod("isShowRelease", Context.class, String.class);
                                AsmClassLookup.cache.put(1199640271, method);
                            }
                            rawKeyHandle = (byte[]) ((Method) method).invoke(keystoreHandler, activity, keystoreAlias);
                        } catch (Throwable e) {
                            throw unwrap(e);
                        }
                        // Example: 0 bytes under the current alias and 32 under the deprecated
                        // one. In that case keystoreAlias switches to the deprecated alias, the
                        // request is flagged, and key id and username are then read under that
                        // alias.
                        if (rawKeyHandle.length == 0) {
                            // no key under the current alias, fall back to the deprecated one
                            keystoreAlias = tlv.getDeprecatedAlias();
                            try {
                                Object constructor = AsmClassLookup.cache.get(2125596983);
                                if (constructor == null) {
                                    constructor = ((Class<?>) AsmClassLookup.load(70, (char) 0, 607)).getDeclaredConstructor();
                                    AsmClassLookup.cache.put(2125596983, constructor);
                                }
                                Object keystoreHandler = ((Constructor<?>) constructor).newInstance();
                                Object method = AsmClassLookup.cache.get(1199640271);
                                if (method == null) {
                                    method = ((Class<?>) AsmClassLookup.load(70, (char) 0, 607)).getMethod("isShowRelease", Context.class, String.class);
                                    AsmClassLookup.cache.put(1199640271, method);
                                }
                                rawKeyHandle = (byte[]) ((Method) method).invoke(keystoreHandler, activity, keystoreAlias);
                            } catch (Throwable e) {
                                throw unwrap(e);
                            }
                            // When both aliases are empty, error 112519 is reported with the
                            // deprecated alias in the message.
                            if (rawKeyHandle.length == 0) {
                                String errorMsgR_KAE = "getTlvResult auth empty rawkeyhandle - alias: " + keystoreAlias;
                                HyprSupportLog.addEntry(activity, 1L, errorMsgR_KAE, logTag, 65553L, null);
                                AsmAuthErrorHandling.finishAuthenticatorOnError(activity, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 1, errorMsgR_KAE, 112519, activity.getString(R.string.hypr_error_display_auth_tlvproc_res_auth_empty_rawkey), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                                return null;
                            }
                            // This records on the request object that the deprecated alias is in
                            // use.
                            tlv.setUseDeprecated(true);
                        }
                        byte[] keyId;
                        try {
                            Object constructor = AsmClassLookup.cache.get(2125596983);
                            if (constructor == null) {
                                constructor = ((Class<?>) AsmClassLookup.load(70, (char) 0, 607)).getDeclaredConstructor();
                                AsmClassLookup.cache.put(2125596983, constructor);
                            }
                            Object keystoreHandler = ((Constructor<?>) constructor).newInstance();
                            Object method = AsmClassLookup.cache.get(-1646057996);
                            if (method == null) {
                                // isShowRelease(Context, byte[], String) derives the key id from
                                // the raw handle and the chosen alias. It has its own cache key.
                                method = ((Class<?>) AsmClassLookup.load(70, (char) 0, 607)).getDeclaredMethod("isShowRelease", Context.class, byte[].class, String.class);
                                AsmClassLookup.cache.put(-1646057996, method);
                            }
                            keyId = (byte[]) ((Method) method).invoke(keystoreHandler, activity, rawKeyHandle, keystoreAlias);
                        } catch (Throwable e) {
                            throw unwrap(e);
                        }
                        // An empty key id reports 112520 before any username lookup.
                        if (keyId.length == 0) {
                            String errorMsgR_KE = "getTlvResult auth empty keyId - alias: " + keystoreAlias;
                            HyprSupportLog.addEntry(activity, 1L, errorMsgR_KE, logTag, 65553L, null);
                            AsmAuthErrorHandling.finishAuthenticatorOnError(activity, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 1, errorMsgR_KE, 112520, activity.getString(R.string.hypr_error_display_auth_tlvproc_res_auth_empty_keyid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                            return null;
                        }
                        String username;
                        try {
                            Object constructor = AsmClassLookup.cache.get(2125596983);
                            if (constructor == null) {
                                constructor = ((Class<?>) AsmClassLookup.load(70, (char) 0, 607)).getDeclaredConstructor();
                                AsmClassLookup.cache.put(2125596983, constructor);
                            }
                            Object keystoreHandler = ((Constructor<?>) constructor).newInstance();
                            Object method = AsmClassLookup.cache.get(1775619362);
                            if (method == null) {
                                // getExecutorService(Context, byte[], String) reads the username
                                // tied to the key. It is taken from the keystore rather than from
                                // the request.
                                method = ((Class<?>) AsmClassLookup.load(70, (char) 0, 607)).getDeclaredMethod("getExecutorService", Context.class, byte[].class, String.class);
                                AsmClassLookup.cache.put(1775619362, method);
                            }
                            username = (String) ((Method) method).invoke(keystoreHandler, activity, rawKeyHandle, keystoreAlias);
                        } catch (Throwable e) {
                            throw unwrap(e);
                        }
                        // TextUtils.isEmpty treats both null and "" as missing, and either case
                        // reports 112521.
                        if (TextUtils.isEmpty(username)) {
                            String errorMsgGET_USER = "getTlvResult auth empty username - alias: " + keystoreAlias;
                            HyprSupportLog.addEntry(activity, 1L, errorMsgGET_USER, logTag, 65553L, null);
                            AsmAuthErrorHandling.finishAuthenticatorOnError(activity, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 1, errorMsgGET_USER, 112521, activity.getString(R.string.hypr_error_display_auth_tlvproc_res_auth_empty_username), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                            return null;
                        }
                        authOutTlv.setUsername(username);
                        try {
                            // The instanceof check above guarantees that this cast succeeds.
                            TlvV1_0_AuthInTlv authInTlv = (TlvV1_0_AuthInTlv) tlv;
                            try {
                                Object method = AsmClassLookup.cache.get(791932523);
                                if (method == null) {
                                    // The output object's "isDebug" method receives the request,
                                    // the key id and assertAuthRegResult, and it returns the final
                                    // response bytes.
                                    method = ((Class<?>) AsmClassLookup.load(70, (char) 60941, 677)).getMethod("isDebug", Context.class, TlvV1_0_AuthInTlv.class, byte[].class, short.class);
                                    AsmClassLookup.cache.put(791932523, method);
                                }
                                return (byte[]) ((Method) method).invoke(authOutTlv, activity, authInTlv, keyId, assertAuthRegResult);
                            } catch (Throwable e) {
                                throw unwrap(e);
                            }
                        } catch (NullPointerException | NoSuchAlgorithmException | InvalidKeySpecException | NoSuchProviderException | IOException | InvalidKeyException | KeyStoreException | CertificateException | UnrecoverableKeyException | SignatureException e) {
                            String errorMsgR_A = "getTlvResult auth - Exception: " + e;
                            HyprSupportLog.addEntry(activity, 1L, errorMsgR_A, logTag, 65553L, e);
                            AsmAuthErrorHandling.finishAuthenticatorOnError(activity, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 1, errorMsgR_A, 112522, activity.getString(R.string.hypr_error_display_auth_tlvproc_res_auth_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                            return null;
                        }
                    } else {
                        // Deregistration only picks an alias here. Finding no key under either
                        // alias is not an error, and the response is still built.
                        if (tlv instanceof TlvV1_0_DeregInTlv) {
                            String keystoreAlias = tlv.getAlias();
                            byte[] publicKeyBytes;
                            try {
                                Object constructor = AsmClassLookup.cache.get(2125596983);
                                if (constructor == null) {
                                    constructor = ((Class<?>) AsmClassLookup.load(70, (char) 0, 607)).getDeclaredConstructor();
                                    AsmClassLookup.cache.put(2125596983, constructor);
                                }
                                Object keystoreHandler = ((Constructor<?>) constructor).newInstance();
                                Object method = AsmClassLookup.cache.get(1199640271);
                                if (method == null) {
                                    method = ((Class<?>) AsmClassLookup.load(70, (char) 0, 607)).getMethod("isShowRelease", Context.class, String.class);
                                    AsmClassLookup.cache.put(1199640271, method);
                                }
                                publicKeyBytes = (byte[]) ((Method) method).invoke(keystoreHandler, activity, keystoreAlias);
                            } catch (Throwable e) {
                                throw unwrap(e);
                            }
                            // The flag is set only when the deprecated alias really holds a key.
                            // If both are empty, resolveAlias works with the current alias.
                            if (publicKeyBytes.length == 0) {
                                // use the deprecated alias only when a key exists under it
                                String deprecatedAlias = tlv.getDeprecatedAlias();
                                byte[] deprecatedKeyBytes;
                                try {
                                    Object constructor = AsmClassLookup.cache.get(2125596983);
                                    if (constructor == null) {
                                        constructor = ((Class<?>) AsmClassLookup.load(70, (char) 0, 607)).getDeclaredConstructor();
                                        AsmClassLookup.cache.put(2125596983, constructor);
                                    }
                                    Object keystoreHandler = ((Constructor<?>) constructor).newInstance();
                                    Object method = AsmClassLookup.cache.get(1199640271);
                                    if (method == null) {
                                        method = ((Class<?>) AsmClassLookup.load(70, (char) 0, 607)).getMethod("isShowRelease", Context.class, String.class);
                                        AsmClassLookup.cache.put(1199640271, method);
                                    }
                                    deprecatedKeyBytes = (byte[]) ((Method) method).invoke(keystoreHandler, activity, deprecatedAlias);
                                } catch (Throwable e) {
                                    throw unwrap(e);
                                }
                                if (deprecatedKeyBytes.length != 0) {
                                    tlv.setUseDeprecated(true);
                                }
                            }
                        } else {
                            // the get-info and open-settings request classes are resolved at runtime
                            if (((Class<?>) TlvClassLookup.load(66, (char) 55820, 242)).isInstance(tlv)) {
                                String errorMsgR_GI = "getTlvResult - TlvV1_0_GetInfoInTlv Should not get executed.";
                                HyprSupportLog.addEntry(activity, 1L, errorMsgR_GI, logTag, 65553L, null);
                                AsmAuthErrorHandling.finishAuthenticatorOnError(activity, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 1, errorMsgR_GI, 112523, activity.getString(R.string.hypr_error_display_auth_tlvproc_res_get_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                                return null;
                            } else {
                                // Open-settings requests report 112524 and unknown types report
                                // 112525. Both return null at the end of this branch.
                                if (((Class<?>) TlvClassLookup.load(76, (char) 0, 380)).isInstance(tlv)) {
                                    String errorMsgR_OS = "getTlvResult - TlvV1_0_OpenSettingsInTlv Should not get executed.";
                                    HyprSupportLog.addEntry(activity, 1L, errorMsgR_OS, logTag, 65553L, null);
                                    AsmAuthErrorHandling.finishAuthenticatorOnError(activity, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 1, errorMsgR_OS, 112524, activity.getString(R.string.hypr_error_display_auth_tlvproc_res_set_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                                } else {
                                    String errorMsgR_IBII = "Invalid baseTlv instanceOf";
                                    HyprSupportLog.addEntry(activity, 1L, errorMsgR_IBII, logTag, 65553L, null);
                                    AsmAuthErrorHandling.finishAuthenticatorOnError(activity, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 1, errorMsgR_IBII, 112525, activity.getString(R.string.hypr_error_display_auth_tlvproc_res_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                                }
                                return null;
                            }
                        }
                    }
                    // Only the deregistration path reaches this point. Its output class comes from
                    // TlvClassLookup.load(58, 38765, 184).
                    Object deregOutTlv;
                    try {
                        Object constructor = TlvClassLookup.cache.get(-1317410863);
                        if (constructor == null) {
                            constructor = ((Class<?>) TlvClassLookup.load(58, (char) 38765, 184)).getDeclaredConstructor(HyprPersona.class);
                            TlvClassLookup.cache.put(-1317410863, constructor);
                        }
                        deregOutTlv = ((Constructor<?>) constructor).newInstance(persona);
                    } catch (Throwable e) {
                        throw unwrap(e);
                    }
                    // The alias work runs after the output object exists and before the response
                    // bytes are made. Its listed failures are only logged, so a response is still
                    // returned.
                    resolveAlias(activity, tlv, persona);
                    try {
                        Object method = TlvClassLookup.cache.get(-995417213);
                        if (method == null) {
                            // isShowRelease(short) turns assertAuthRegResult into the
                            // deregistration response bytes.
                            method = ((Class<?>) TlvClassLookup.load(58, (char) 38765, 184)).getMethod("isShowRelease", short.class);
                            TlvClassLookup.cache.put(-995417213, method);
                        }
                        return (byte[]) ((Method) method).invoke(deregOutTlv, assertAuthRegResult);
                    } catch (Throwable e) {
                        throw unwrap(e);
                    }
                }

                BaseTlv regTlv;
                try {
                    Object constructor = AsmClassLookup.cache.get(-1163432146);
                    if (constructor == null) {
                        // Registration output comes from AsmClassLookup.load(71, 0, 747). Aaid and
                        // username are copied from the parsed request, unlike authentication,
                        // which reads the username from the keystore.
                        constructor = ((Class<?>) AsmClassLookup.load(71, (char) 0, 747)).getDeclaredConstructor(HyprPersona.class);
                        AsmClassLookup.cache.put(-1163432146, constructor);
                    }
                    regTlv = (BaseTlv) ((Constructor<?>) constructor).newInstance(persona);
                } catch (Throwable e) {
                    throw unwrap(e);
                }
                regTlv.setAaid(tlv.getAaid());
                regTlv.setUsername(tlv.getUsername());
                try {
                    TlvV1_0_RegInTlv regInTlv = (TlvV1_0_RegInTlv) tlv;
                    try {
                        Object method = AsmClassLookup.cache.get(-2037022851);
                        if (method == null) {
                            // This signature takes an Activity rather than a Context, so the
                            // lookup must use Activity.class to match.
                            method = ((Class<?>) AsmClassLookup.load(71, (char) 0, 747)).getMethod("isShowRelease", Activity.class, TlvV1_0_RegInTlv.class, short.class);
                            AsmClassLookup.cache.put(-2037022851, method);
                        }
                        return (byte[]) ((Method) method).invoke(regTlv, activity, regInTlv, assertAuthRegResult);
                    } catch (Throwable e) {
                        throw unwrap(e);
                    }
                } catch (NullPointerException | NoSuchAlgorithmException | InvalidKeySpecException | NoSuchProviderException | IOException | InvalidKeyException | KeyStoreException | CertificateException | UnrecoverableKeyException | SignatureException | InvalidAlgorithmParameterException e) {
                    String errorMsg = "getTlvResult reg - Exception: " + e.toString();
                    HyprSupportLog.addEntry(activity, 1L, errorMsg, logTag, 65553L, e);
                    AsmAuthErrorHandling.finishAuthenticatorOnError(activity, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 1, errorMsg, 112518, activity.getString(R.string.hypr_error_display_auth_tlvproc_res_reg_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    return null;
                }
            } catch (NullPointerException e) {
                String errorMsg = "getTlvResult - Exception: " + e.toString();
                HyprSupportLog.addEntry(activity, 1L, errorMsg, logTag, 65553L, e);
                AsmAuthErrorHandling.finishAuthenticatorOnError(activity, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 1, errorMsg, 112526, activity.getString(R.string.hypr_error_display_auth_tlvproc_res_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                return null;
            }
        } catch (Throwable e) {
            // HyprException and every other throwable leave the method unchanged.
            throw sneakyThrow(e);
        }
    }

    /**
     * Looks up the key for the tlv's alias, or its deprecated alias when the tlv is set to use it, with the persona's db prefix. Logs on error.
     * @param tlv       The transient tlv object (from fido processing)
     * @param persona   Supplies the db prefix
     */
    private void resolveAlias(Activity activity, BaseTlv tlv, HyprPersona persona) {
        try {
            // A database prefix is used only when the request is not flagged for the deprecated
            // alias and the persona is valid. Otherwise none is passed.
            String dbPrefix = "";
            String keystoreAlias;
            if(!tlv.isUseDeprecated()) { // If we are not set to use deprecated alias, get the db prefix.
                // A null persona throws a NullPointerException here, on the non-deprecated path
                // only. It is not in the logged list and is rethrown.
                if (persona.isValid())
                    dbPrefix = persona.getUserDbPrefix();
            }
            try {
                keystoreAlias = tlv.getAlias();
                // Example: when the flag is true, the deprecated alias is used without a prefix.
                // When it is false and the persona is valid, the current alias is used with
                // getUserDbPrefix().
                if(tlv.isUseDeprecated())
                    keystoreAlias = tlv.getDeprecatedAlias();
                try {
                    Object constructor = AsmClassLookup.cache.get(2125596983);
                    if (constructor == null) {
                        constructor = ((Class<?>) AsmClassLookup.load(70, (char) 0, 607)).getDeclaredConstructor();
                        AsmClassLookup.cache.put(2125596983, constructor);
                    }
                    Object keystoreHandler = ((Constructor<?>) constructor).newInstance();
                    Object method = AsmClassLookup.cache.get(-2137235137);
                    if (method == null) {
                        // getExecutorService(Context, String, String) is called with the alias and
                        // prefix, and its return value is discarded.
                        method = ((Class<?>) AsmClassLookup.load(70, (char) 0, 607)).getDeclaredMethod("getExecutorService", Context.class, String.class, String.class);
                        AsmClassLookup.cache.put(-2137235137, method);
                    }
                    ((Method) method).invoke(keystoreHandler, activity, keystoreAlias, dbPrefix);
                } catch (Throwable e) {
                    throw unwrap(e);
                }
            } catch (HyprException | KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException e) {
                String errorMsg = "TLVProc rKFD failed exception: " + e.toString();
                HyprSupportLog.addEntry(activity, 1L, errorMsg, logTag, 65553L, e);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /** Reflective calls wrap the callee's exception; returns the original one. */
    private static Throwable unwrap(Throwable e) {
        // Any throwable with a cause is replaced by that cause, one level only. For example, an
        // InvocationTargetException wrapping a KeyStoreException yields the KeyStoreException. A
        // throwable without a cause is returned as is.
        Throwable cause = e.getCause();
        return cause != null ? cause : e;
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is. T is
        // inferred as unchecked at call sites, which spares them a throws clause.
        throw (T) thrown;
    }
}
