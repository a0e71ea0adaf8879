// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidcommon.asm;

import android.content.Context;
import android.util.Base64;

import com.mirinix.hyprandroidcommon.authenticator.BasicTlvUtils;
import com.mirinix.hyprandroidcommon.authenticator.HyprAuthenticator;
import com.mirinix.hyprandroidcommon.authenticator.HyprAuthenticatorListener;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.constants.UafAuthenticatorCommands;
import com.mirinix.hyprandroidcommon.fidomodel.constants.UafCommandTags;
import com.mirinix.hyprandroidcommon.fidomodel.constants.UafRegistryOfPredefinedValues;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticateIn;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticateOut;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregisterIn;
import com.mirinix.hyprandroidcommon.fidomodel.data.RegisterIn;
import com.mirinix.hyprandroidcommon.fidomodel.data.RegisterOut;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The placeholder answers the ASM's hidden members: the registration store (kept by
 * HyprServices), the register, authenticate and deregister handlers that send the UAF command TLV
 * to the authenticator, and the listener that turns the authenticator's reply into the ASM
 * response.
 */
public class ReflectionTable implements HyprAuthenticatorListener {
    public static final Map<Integer, Object> cache = new ConcurrentHashMap<>();

    /**
     * Returns ReflectionTable.class, whatever the three arguments are.
     */
    public static Object loadClass(int length, char key, int offset) {
        return ReflectionTable.class;
    }

    /**
     * Both fields are set only by the two-argument constructor and are read only by onSuccess.
     * That method uses the interface to find the pending request and the intent manager to deliver
     * the finished response.
     */
    private AsmIntentManager asmIntentManager;
    private HyprAsmInterface hyprAsmInterface;

    public ReflectionTable() {
    }

    public ReflectionTable(AsmIntentManager asmIntentManager, HyprAsmInterface hyprAsmInterface) {
        this.asmIntentManager = asmIntentManager;
        this.hyprAsmInterface = hyprAsmInterface;
    }

    // registration store: the app ID registered for the user and AAID, null when none
    public Object isDebug(Context context, String userName, String appId, String aaid) {
        // HyprServices has no fields and keeps everything in HyprPrefs under a key built from user
        // and AAID, so a fresh instance on each call sees the same store. The appId argument does
        // not affect the lookup.
        return new HyprServices().getPublicKeyIdFidoRegistration(context, userName, appId, aaid);
    }

    // registration store: whether the registration has been confirmed by a completion status
    public Boolean getExecutorService(Context context, String userName, String appId, String aaid) {
        // This yields false when no confirmation flag was ever stored, including for a user and
        // AAID that were never registered.
        return new HyprServices().isAsmTokenConfirmed(context, userName, appId, aaid);
    }

    // registration store: confirms the registration
    public void isShowDebug(Context context, String userName, String appId, String aaid) {
        // This has an effect only when a registration exists for the user and AAID; otherwise
        // nothing is written.
        new HyprServices().confirmAsmToken(context, userName, appId, aaid);
    }

    // registration store: the registered app ID
    public String App(Context context, String userName, String appId, String aaid) {
        // This is the same lookup as isDebug, typed as String; it is null when the user has not
        // registered with this AAID.
        return new HyprServices().getPublicKeyIdFidoRegistration(context, userName, appId, aaid);
    }

    // register handler: the authenticator answers through its activity, so null is returned
    public ASMResponse App(HyprStatusResult hyprStatusResult, HyprAsmInterface asm, int authenticatorIndex,
                           RegisterIn registerIn, HyprPersona hyprPersona, boolean isRegistered)
            throws UnsupportedEncodingException {
        // The authenticator is resolved from the index in the request, and its AAID also feeds the
        // access token below.
        HyprAuthenticator authenticator = asm.getHyprAuthenticators().getHyprAuthenticator(authenticatorIndex);
        // Nested under the register tag are the index, the app ID, the SHA-256 of the final
        // challenge rather than the challenge itself, the user name, the attestation type as two
        // little-endian bytes and the KHAccessToken. The index is narrowed to one byte, so index 3
        // becomes {0x03} and only the low eight bits of a larger index survive.
        byte[] command = command(UafCommandTags.TAG_UAFV1_REGISTER_CMD,
                element(UafAuthenticatorCommands.TAG_AUTHENTICATOR_INDEX, new byte[]{(byte) authenticatorIndex}),
                element(UafAuthenticatorCommands.TAG_APPID, BasicTlvUtils.convertToByte(registerIn.getAppId())),
                element(UafRegistryOfPredefinedValues.TAG_FINAL_CHALLENGE,
                        BasicTlvUtils.computeSha256(registerIn.getFinalChallenge())),
                element(UafAuthenticatorCommands.TAG_USERNAME, BasicTlvUtils.convertToByte(registerIn.getUsername())),
                element(UafAuthenticatorCommands.TAG_ATTESTATION_TYPE, shortBytes(registerIn.getAttestationType())),
                element(UafAuthenticatorCommands.TAG_KEYHANDLE_ACCESS_TOKEN,
                        accessToken(registerIn.getAppId(), registerIn.getUsername(), authenticator.getAaid())));
        // The byte array that receiveTlvCommand returns is dropped. The reply is handled in
        // onSuccess, which reads the pending request from the data model to learn that it was a
        // registration.
        authenticator.receiveTlvCommand(hyprStatusResult, asm.getBaseActivity(), command, hyprPersona);
        return null;
    }

    // authenticate handler
    public ASMResponse isShowRelease(HyprStatusResult hyprStatusResult, HyprAsmInterface asm, int authenticatorIndex,
                                     AuthenticateIn authenticateIn, HyprPersona hyprPersona)
            throws UnsupportedEncodingException {
        HyprAuthenticator authenticator = asm.getHyprAuthenticators().getHyprAuthenticator(authenticatorIndex);
        // A list is used because the transaction element is optional. The order matches the
        // register command, without the user name and attestation type.
        List<byte[]> elements = new ArrayList<>();
        elements.add(element(UafAuthenticatorCommands.TAG_AUTHENTICATOR_INDEX, new byte[]{(byte) authenticatorIndex}));
        elements.add(element(UafAuthenticatorCommands.TAG_APPID, BasicTlvUtils.convertToByte(authenticateIn.getAppId())));
        elements.add(element(UafRegistryOfPredefinedValues.TAG_FINAL_CHALLENGE,
                BasicTlvUtils.computeSha256(authenticateIn.getFinalChallenge())));
        // The user name comes from the ASM data model, not from the request. The token therefore
        // equals the one sent at registration only while the model holds the same user and the app
        // ID and authenticator match.
        elements.add(element(UafAuthenticatorCommands.TAG_KEYHANDLE_ACCESS_TOKEN,
                accessToken(authenticateIn.getAppId(), asm.getAsmDataModel().getUserName(), authenticator.getAaid())));
        // A null or empty transaction list adds no element. When there are several, only the first
        // one's content is sent, decoded from URL-safe Base64 to raw bytes.
        if (authenticateIn.getTransactions() != null && !authenticateIn.getTransactions().isEmpty()) {
            elements.add(element(UafAuthenticatorCommands.TAG_TRANSACTION_CONTENT,
                    Base64.decode(authenticateIn.getTransactions().get(0).getContent(), Base64.URL_SAFE)));
        }
        // toArray with a zero-length byte[][] turns the list into the varargs array that command
        // expects.
        byte[] command = command(UafCommandTags.TAG_UAFV1_SIGN_CMD, elements.toArray(new byte[0][]));
        authenticator.receiveTlvCommand(hyprStatusResult, asm.getBaseActivity(), command, hyprPersona);
        return null;
    }

    // deregister handler
    public ASMResponse isShowRelease(HyprStatusResult hyprStatusResult, HyprAsmInterface asm, int authenticatorIndex,
                                     DeregisterIn deregisterIn, HyprPersona hyprPersona)
            throws UnsupportedEncodingException {
        HyprAuthenticator authenticator = asm.getHyprAuthenticators().getHyprAuthenticator(authenticatorIndex);
        // The deregister command carries the index, the app ID, the KHAccessToken built as in
        // authenticate, and the raw key ID bytes decoded from the request's URL-safe Base64
        // string.
        byte[] command = command(UafCommandTags.TAG_UAFV1_DEREGISTER_CMD,
                element(UafAuthenticatorCommands.TAG_AUTHENTICATOR_INDEX, new byte[]{(byte) authenticatorIndex}),
                element(UafAuthenticatorCommands.TAG_APPID, BasicTlvUtils.convertToByte(deregisterIn.getAppId())),
                element(UafAuthenticatorCommands.TAG_KEYHANDLE_ACCESS_TOKEN,
                        accessToken(deregisterIn.getAppId(), asm.getAsmDataModel().getUserName(), authenticator.getAaid())),
                element(UafRegistryOfPredefinedValues.TAG_KEYID,
                        Base64.decode(deregisterIn.getKeyId(), Base64.URL_SAFE)));
        authenticator.receiveTlvCommand(hyprStatusResult, asm.getBaseActivity(), command, hyprPersona);
        return null;
    }

    // listener: the authenticator's response TLV for the pending request
    @Override
    public void onSuccess(byte[] tlvResponse, HyprStatusResult hyprStatusResult) {
        try {
            // The pending request in the data model tells which command this reply answers and
            // which authenticator index, and so which AAID, it came from.
            ASMRequest asmRequest = hyprAsmInterface.getAsmDataModel().getAsmRequest();
            String aaid = hyprAsmInterface.getAaidByIndex(asmRequest.getAuthenticatorIndex());
            // value strips the outer response tag and length, and elements maps each inner tag to
            // its value.
            Map<Short, byte[]> response = elements(value(tlvResponse));
            // The status is read as a little-endian short and mapped to an ASM status. The mapped
            // status goes into every branch's response, so a failing status still produces a
            // response object.
            short status = BasicTlvUtils.getShortLittleEndian(response.get(UafAuthenticatorCommands.TAG_STATUS_CODE));
            int asmStatus = AsmAuthErrorHandling.getAsmStatusFromTlvStatus(status);
            // This is null when the reply has no assertion element; base64url then turns it into
            // an empty string.
            byte[] assertion = response.get(UafAuthenticatorCommands.TAG_AUTHENTICATOR_ASSERTION);
            ASMResponse asmResponse;
            if (asmRequest.getRequestType() == Request.Register) {
                RegisterIn registerIn = (RegisterIn) asmRequest.getArgs();
                if (assertion != null) {
                    // The key ID sits two levels down: the assertion holds a KRD element, whose
                    // value holds the KEYID element. If KRD is absent, elements gets null,
                    // ByteArrayInputStream throws NullPointerException, and control goes to the
                    // catch below.
                    byte[] keyId = elements(elements(value(assertion))
                            .get(UafRegistryOfPredefinedValues.TAG_UAFV1_KRD))
                            .get(UafRegistryOfPredefinedValues.TAG_KEYID);
                    // The Base64url key ID is stored with the app ID and AAID in the data model. A
                    // second record goes to HyprServices, where it stays unconfirmed until
                    // confirmAsmToken runs.
                    hyprAsmInterface.getAsmDataModel().addAppRegistration(hyprAsmInterface, registerIn.getAppId(),
                            base64url(keyId), aaid);
                    new HyprServices().addASMRegistration(hyprAsmInterface.getBaseActivity(),
                            hyprAsmInterface.getAsmDataModel().getUserName(), registerIn.getAppId(), aaid);
                }
                // This is built whether or not an assertion was present, so a registration without
                // one still reaches the intent manager, with its status and an empty assertion
                // string.
                asmResponse = new ASMResponse<>(asmStatus,
                        new RegisterOut(base64url(assertion), UafRegistryOfPredefinedValues.ASSERTION_SCHEME));
            } else if (asmRequest.getRequestType() == Request.Authenticate) {
                asmResponse = new ASMResponse<>(asmStatus,
                        new AuthenticateOut(base64url(assertion), UafRegistryOfPredefinedValues.ASSERTION_SCHEME));
            } else {
                // Any request type other than Register or Authenticate is handled as a
                // deregistration. Arguments of another type raise ClassCastException, which is
                // caught below.
                DeregisterIn deregisterIn = (DeregisterIn) asmRequest.getArgs();
                // Both stores drop the registration for the data model's user and this AAID
                // whatever status the authenticator returned.
                new HyprServices().removeASMRegistration(hyprAsmInterface.getBaseActivity(),
                        hyprAsmInterface.getAsmDataModel().getUserName(), deregisterIn.getAppId(), aaid);
                hyprAsmInterface.getAsmDataModel().deregister(hyprAsmInterface, aaid);
                asmResponse = new ASMResponse<>(asmStatus);
            }
            // The intent manager receives the response only when parsing and storage finished
            // without an exception.
            asmIntentManager.processResult(hyprStatusResult, hyprAsmInterface, asmResponse);
        } catch (IOException | HyprException | RuntimeException e) {
            // Truncated TLVs (EOFException from readFully), missing nested elements, bad casts and
            // HyprException all end here. They finish the ASM with a FIDO_ASM status result whose
            // message includes the exception text, and no response is built.
            AsmAuthErrorHandling.onAsmErrorStatusProvidedFinish(hyprAsmInterface,
                    new HyprStatusResult(HyprStatusResult.StatusType.FIDO_ASM, 1,
                            "authenticator response exception: " + e, 112016,
                            hyprAsmInterface.getBaseActivity().getString(
                                    com.mirinix.hyprandroidcommon.R.string.hypr_error_display_asm_intentmanager_exception),
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    // KHAccessToken: binds the key handle to the app, the user and the authenticator
    private static byte[] accessToken(String appId, String userName, String aaid) throws UnsupportedEncodingException {
        // This is a SHA-256 over the three strings joined with no separator: app ID "a", user "b"
        // and AAID "c" hash the string "abc". Register, authenticate and deregister must pass the
        // same three values to produce the same token.
        return BasicTlvUtils.computeSha256(appId + userName + aaid);
    }

    private static byte[] shortBytes(short value) {
        // The low byte goes first, so 0x1234 becomes {0x34, 0x12}.
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    private static byte[] element(short tag, byte[] value) {
        // The length field is the value's byte count, cast to short.
        return BasicTlvUtils.createOneTlvElement(tag, (short) value.length, value);
    }

    private static byte[] command(short tag, byte[]... elements) {
        // The already-built elements are concatenated and become the value of one outer element
        // with the given tag.
        byte[] value = BasicTlvUtils.createTlvValueByteArray(elements);
        return element(tag, value);
    }

    private static String base64url(byte[] bytes) {
        // This uses the URL-safe alphabet with no line breaks and no '=' padding, so 3 bytes give
        // 4 characters and 1 byte gives 2. A null input yields an empty string.
        return bytes == null ? "" : Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    // the value of a single TLV element
    private static byte[] value(byte[] tlv) throws IOException {
        // The tag is read and discarded. The length is masked to 0–65535 so that a set top bit
        // does not make it negative, and then exactly that many bytes are read. Trailing bytes are
        // ignored, and too few bytes raise EOFException.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(tlv));
        BasicTlvUtils.getShort(in);
        byte[] value = new byte[BasicTlvUtils.getShort(in) & 0xffff];
        in.readFully(value);
        return value;
    }

    // the values of the elements of a TLV value, by tag
    private static Map<Short, byte[]> elements(byte[] value) throws IOException {
        Map<Short, byte[]> elements = new HashMap<>();
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(value));
        // available counts the bytes left in the array, so the loop stops at the end of the value.
        // A length that runs past the end makes readFully throw EOFException.
        while (in.available() > 0) {
            short tag = (short) BasicTlvUtils.getShort(in);
            byte[] element = new byte[BasicTlvUtils.getShort(in) & 0xffff];
            in.readFully(element);
            // A repeated tag keeps only its last value.
            elements.put(tag, element);
        }
        return elements;
    }
}
