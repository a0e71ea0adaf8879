/*
 * Serializable holder of two public string lists, sslPinsNew and sslPinsAllPayload, each starting
 * empty so callers can add directly.
 */
package com.mirinix.hyprandroidcommon.useragent.data.fido;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class HyprAppSessionData implements Serializable {

    private static final long serialVersionUID = 42L;

    public List<String> sslPinsNew = new ArrayList<>();
    public List<String> sslPinsAllPayload = new ArrayList<>();

}
