/*
 * A mutable box for one int that callers can share and update.
 */
package com.mirinix.hyprandroidcommon.internal;

public class StateHolder {
   public int value;
}
