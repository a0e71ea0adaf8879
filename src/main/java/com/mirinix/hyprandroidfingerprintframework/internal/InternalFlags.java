/*
 * Carries one public integer flag, showDebug, which defaults to zero.
 */
package com.mirinix.hyprandroidfingerprintframework.internal;

public class InternalFlags {

    public int showDebug;

}
