package com.mirinix.hyprandroidcommon.fido2;

/**
 * What a FIDO2 biometric prompt is shown for.
 */
final class HyprFido2DataSessionOp {
    enum HyprFido2Op {
        Reg,
        Auth
    }
}
