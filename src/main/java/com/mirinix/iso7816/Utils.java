package com.mirinix.iso7816;

/// The APDU helpers the NFC service calls (bytesToHex, isEqual): those of com.mirinix.fido2.Utils.
public class Utils extends com.mirinix.fido2.Utils {
}
