package com.mirinix.crypto;

/**
 * Names an EC key pair in the key store: its alias, a flag (1: create it, 0: it exists) and what
 * the key is for.
 */
public class ParamSpecEC {

    public enum KeyUsage {
        SIGN,
        KEY_AGREEMENT
    }

    private final String alias;
    private final int flags;
    private final KeyUsage keyUsage;

    public ParamSpecEC(String alias, int flags) {
        this(alias, flags, KeyUsage.SIGN);
    }

    public ParamSpecEC(String alias, int flags, KeyUsage keyUsage) {
        this.alias = alias;
        this.flags = flags;
        this.keyUsage = keyUsage;
    }

    public String getAlias() {
        return alias;
    }

    public int getFlags() {
        return flags;
    }

    public KeyUsage getKeyUsage() {
        return keyUsage;
    }
}
