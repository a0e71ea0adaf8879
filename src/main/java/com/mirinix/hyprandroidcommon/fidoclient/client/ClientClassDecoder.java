// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidcommon.fidoclient.client;

import com.mirinix.hyprandroidcommon.relyingpartyadapter.ObserverClassDecoder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Hands out the relying-party observer, ObserverClassDecoder.
public class ClientClassDecoder {
    public static final Map<Integer, Object> constructorCache = new ConcurrentHashMap<>();

    public static Object decodeClass(char key, int length, int offset) {
        return ObserverClassDecoder.class;
    }
}
