/*
 * Holds what a QR scan yielded: a parsed QrCodePayload, an optional PIN and web-auth info string,
 * and a flag for the FIDO QR type, carried as authentication extra data and serializable. Fields
 * start as empty strings and a fresh payload, so isEmpty is true for a new instance and turns
 * false once a PIN, web-auth info or any valid registration, authentication or token-auth payload
 * is present. copy and copyQrScanData build a new instance that takes over the strings and the
 * flag and gets the payload's own copy() result. Each method also rewrites the static counters
 * stateA and stateB, which all instances share.
 */
package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import com.mirinix.hyprandroidcommon.fidomodel.data.QrCodePayload;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusExtraData;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Contains data captured from scanning a QR code.
 * It can contain a QrCodePayload. It can also contain additional information like a PIN.
 */
public class HyprQrScanData implements HyprStatusExtraData.HyprAuthExtraData, Serializable {

    private static int stateB = 0;
    private static int stateA = 1;
    private static final long serialVersionUID = 42L;

    public static final String EXTRA_DATA_KEY_QR_SCAN_DATA = "EXTRA_DATA_KEY_QR_SCAN_DATA";

    public boolean isFidoQr = false; // indicates that the QR codes data was a specific fido QR type

    /**
     * Starts as an empty string rather than null because isEmpty calls pin.isEmpty() directly, so
     * setPin must not be given null.
     */
    private String pin = "";

    /**
     * Same rule as pin: isEmpty calls webAuthInfo.isEmpty() with no null check, so setWebAuthInfo
     * needs a non-null value.
     */
    private String webAuthInfo = "";

    /**
     *  Payload parsed from the scanned QR code.
     */
    private QrCodePayload qrCodePayload = new QrCodePayload();

    @Override
    public HyprStatusExtraData.HyprAuthExtraData copy () {
        int i = stateB + 23;
        stateA = i % 128;
        if (i % 2 == 0) {
            copyQrScanData();
            throw null;
        }
        // Hands back copyQrScanData's result typed as the extra-data interface, so callers holding
        // only the interface can still duplicate the scan data.
        return copyQrScanData();
    }

    public boolean isEmpty () {
        // True needs all five checks to pass, the token-auth one below included: for example, pin
        // "", webAuthInfo "" and a payload that is valid for none of registration, authentication
        // or token auth gives true, while a PIN of "1234" alone gives false.
        if (pin.isEmpty() && webAuthInfo.isEmpty() && !qrCodePayload.isValidQrReg() && !qrCodePayload.isValidQrAuth()) {
            int i = stateB + 107;
            stateA = i % 128;
            if (i % 2 == 0) {
                qrCodePayload.isValidQrTokenAuth();
                throw null;
            }
            if (!qrCodePayload.isValidQrTokenAuth()) {
                return true;
            }
        }
        int i2 = stateA + 49;
        stateB = i2 % 128;
        if (i2 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        return false;
    }

    public String getPin () {
        int i = stateA = (stateB + 81) % 128;
        String str = pin;
        stateB = (i + 33) % 128;
        return str;
    }

    public void setPin (String str) {
        int a = stateA;
        int i = a + 21;
        stateB = i % 128;
        if (i % 2 != 0) {
            pin = str;
            int i2 = 26 / 0;
        } else {
            pin = str;
        }
        a += 31;
        stateB = a % 128;
        if (a % 2 != 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
    }

    public String getWebAuthInfo () {
        int b = stateB;
        int i = b + 5;
        stateA = i % 128;
        if (i % 2 == 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        String str = webAuthInfo;
        b += 107;
        stateA = b % 128;
        if (b % 2 == 0) {
            throw null;
        }
        return str;
    }

    public void setWebAuthInfo (String str) {
        int a = stateA;
        int i = a + 97;
        stateB = i % 128;
        if (i % 2 != 0) {
            webAuthInfo = str;
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        webAuthInfo = str;
        a += 17;
        stateB = a % 128;
    }

    public QrCodePayload getQrCodePayload () {
        int b = stateB;
        int i = b + 109;
        stateA = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        // Returns the stored payload reference itself, so a caller that changes it changes this
        // object.
        QrCodePayload qrCodePayload = this.qrCodePayload;
        b += 67;
        stateA = b % 128;
        if (b % 2 == 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        return qrCodePayload;
    }

    public void setQrCodePayload (QrCodePayload qrCodePayload2) {
        int i = stateA = (stateB + 33) % 128;
        // Keeps the caller's reference as given; only copyQrScanData asks the payload for a copy.
        qrCodePayload = qrCodePayload2;
        stateB = (i + 59) % 128;
    }

    public HyprQrScanData copyQrScanData () {
        HyprQrScanData hyprQrScanData = new HyprQrScanData();
        hyprQrScanData.setPin(pin);
        hyprQrScanData.setWebAuthInfo(webAuthInfo);
        hyprQrScanData.isFidoQr = isFidoQr;
        // Passes the payload's copy() result rather than the field, so the new instance is not
        // handed this object's payload reference.
        hyprQrScanData.setQrCodePayload(qrCodePayload.copy());
        int i = stateB + 123;
        stateA = i % 128;
        if (i % 2 == 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        return hyprQrScanData;
    }

    @Override
    public String toString () {
        int i = stateA + 49;
        stateB = i % 128;
        if (i % 2 != 0) {
            ToStringBuilder.reflectionToString(this);
            throw null;
        }
        // Reflection lists every instance field, pin and webAuthInfo included.
        String str = ToStringBuilder.reflectionToString(this);
        int i2 = stateA + 27;
        stateB = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return str;
    }
}
