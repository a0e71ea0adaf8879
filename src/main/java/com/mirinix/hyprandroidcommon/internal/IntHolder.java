/*
 * Mutable box for one int, so callers can share and update it.
 */
package com.mirinix.hyprandroidcommon.internal;

@SuppressWarnings("WeakerAccess")
public class IntHolder {
    public int value;
}
