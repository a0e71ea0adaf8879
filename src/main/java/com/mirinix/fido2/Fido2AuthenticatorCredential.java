package com.mirinix.fido2;

/// A credential of the native CTAP engine (its credential list, the delegate's callbacks); no Java
/// code reads its members.
public class Fido2AuthenticatorCredential {
}
