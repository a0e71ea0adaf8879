package com.mirinix.hyprandroidcommon.fidomodel.data;

/**
 * The op of a UAF message header (Reg, Auth, Dereg) and the client's own local operations.
 */
public enum Operation {
    Reg,
    Auth,
    Dereg,
    GetReg,
    GetInfo,
    OpenSettings
}
