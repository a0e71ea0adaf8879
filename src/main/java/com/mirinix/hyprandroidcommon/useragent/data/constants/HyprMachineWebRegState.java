package com.mirinix.hyprandroidcommon.useragent.data.constants;

/**
 * Where a workstation's web registration stands.
 */
public enum HyprMachineWebRegState {
    None,
    WaitingForFirstLogin,
    WaitingForCert,
    Paired
}
