/*
 * Holds per-session state for API calls: the relying-party URL and token taken from an incoming
 * URI, attempt records for RP URL and remote device requests, and a deregistration queue. A new
 * instance starts with empty strings and fresh attempt objects. onNewUriData clears the session
 * through reset and then stores the new URL and token, and isUriDataValid reports whether both are
 * non-empty. reset also replaces both attempt records, while resetUriData clears only the strings;
 * neither touches the deregistration queue. The class is Serializable with a fixed
 * serialVersionUID.
 */
package com.mirinix.hyprandroidcommon.useragent.data.appproperties;

import android.text.TextUtils;

import java.io.Serializable;

public final class HyprApiSessionData implements Serializable {

    private static int flowSeed = 1;
    private static int flowState = 0;
    /**
     * Fixed so that stored sessions still deserialize after class changes that leave the fields
     * compatible.
     */
    private static final long serialVersionUID = 42;

    private HyprRpUrlAttemptData rpUrlAttemptData ;

    private HyprRemoteDeviceAttemptData remoteDeviceAttemptData ;

    /**
     * Queue of pending deregistrations; it is replaced only in init and by its setter, so queued
     * entries outlast both reset methods.
     */
    private HyprRpDeregQueue deregQueue ;

    private String uriRpUrl ;

    private String uriToken ;

    /**
     * Built from the runtime class name, e.g. "HYPR_CM_HyprApiSessionData".
     */
    private final String logTag = new StringBuilder("HYPR_CM_").
            append(getClass().getSimpleName()).toString();

    public HyprApiSessionData(){
        init();
    }

    /**
     * Strings start as empty text rather than null, so the getters return "" on a fresh instance.
     */
    private void init(){
        this.uriRpUrl = "";
        this.uriToken = "";
        this.rpUrlAttemptData = new HyprRpUrlAttemptData() ;
        this.remoteDeviceAttemptData = new HyprRemoteDeviceAttemptData() ;
        this.deregQueue = new HyprRpDeregQueue() ;
        int i = flowSeed + 3;
        flowState = i % 128;
        if (i % 2 != 0) {
            int i2 = 79 / 0;
        }
    }

    /**
     * Clears the URI data and replaces both attempt records with new objects, but keeps the
     * deregistration queue.
     */
    public void reset(){
        this.uriRpUrl = "";
        this.uriToken = "";
        this.rpUrlAttemptData = new HyprRpUrlAttemptData() ;
        this.remoteDeviceAttemptData = new HyprRemoteDeviceAttemptData() ;
        int i = flowState + 63;
        flowSeed = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Clears only the URL and token, keeping every attempt record and the queue as they are.
     */
    public void resetUriData(){
        int i = flowSeed = (flowState + 57) % 128;
        this.uriRpUrl = "";
        this.uriToken = "";
        flowState = (i + 111) % 128;
    }

    /**
     * Calling reset first drops attempt records from an earlier URI, so counts from a previous
     * session don't carry over to the new URL and token.
     */
    public void onNewUriData(String rpUrl, String uriToken){
        int i2 = flowSeed + 11;
        flowState = i2 % 128;
        if (i2 % 2 == 0) {
            reset();
            setUriRpUrl(rpUrl);
            setUriToken(uriToken);
            flowSeed = (flowState + 109) % 128;
            return;
        }
        reset();
        setUriRpUrl(rpUrl);
        setUriToken(uriToken);
        ((Object) null).hashCode();
        throw null;
    }

    /**
     * Both values must be non-empty, e.g. URL "x" with token "" gives false; TextUtils.isEmpty
     * treats null like empty, so a null passed to a setter also reads as invalid.
     */
    public boolean isUriDataValid(){
        if (!TextUtils.isEmpty(getUriRpUrl())) {
            int i = flowState + 79;
            flowSeed = i % 128;
            if (i % 2 == 0) {
                TextUtils.isEmpty(getUriToken());
                throw null;
            }
            if (!TextUtils.isEmpty(getUriToken())) {
                int i2 = flowSeed + 53;
                flowState = i2 % 128;
                if (i2 % 2 != 0) {
                    throw null;
                }
                return true;
            }
        }
        return false;
    }

    public String getUriRpUrl(){
        int state = flowState;
        int i2 = state + 101;
        flowSeed = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        String str = this.uriRpUrl;
        state += 21;
        flowSeed = state % 128;
        if (state % 2 == 0) {
            int i3 = 98 / 0;
        }
        return str;
    }

    public void setUriRpUrl(String uriRpUrl){
        int i = flowSeed + 25;
        flowState = i % 128;
        if (i % 2 != 0) {
            this.uriRpUrl = uriRpUrl;
            ((Object) null).hashCode();
            throw null;
        }
        this.uriRpUrl = uriRpUrl;
    }

    public String getUriToken(){
        int i = flowSeed;
        int i2 = i + 93;
        flowState = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        String str = this.uriToken;
        i += 55;
        flowState = i % 128;
        return str;
    }

    public void setUriToken(String uriToken){
        int i = flowSeed + 71;
        flowState = i % 128;
        if (i % 2 != 0) {
            this.uriToken = uriToken;
            ((Object) null).hashCode();
            throw null;
        }
        this.uriToken = uriToken;
    }

    /**
     * Returns the held object itself, so changes made through it update this session directly.
     */
    public HyprRpUrlAttemptData getHyprRpUrlAttemptData(){
        int i = flowSeed + 119;
        flowState = i % 128;
        HyprRpUrlAttemptData hyprRpUrlAttemptData = this.rpUrlAttemptData;
        if (i % 2 != 0) {
            int i2 = 52 / 0;
        }
        return hyprRpUrlAttemptData;
    }

    public void setHyprRpUrlAttemptData(HyprRpUrlAttemptData hyprRpUrlAttemptData){
        int i = flowSeed;
        flowState = (i + 47) % 128;
        this.rpUrlAttemptData = hyprRpUrlAttemptData;
        flowState = (i + 39) % 128;
    }

    /**
     * Returns the live queue; entries added through it stay in the session until the queue is
     * replaced.
     */
    public HyprRpDeregQueue getHyprRpDeregQueue(){
        int i = flowSeed + 79;
        flowState = i % 128;
        HyprRpDeregQueue hyprRpDeregQueue = this.deregQueue;
        if (i % 2 != 0) {
            int i2 = 25 / 0;
        }
        return hyprRpDeregQueue;
    }

    public void setHyprRpDeregQueue(HyprRpDeregQueue hyprRpDeregQueue){
        int i = flowSeed + 71;
        int i2 = i % 128;
        flowState = i2;
        if (i % 2 != 0) {
            this.deregQueue = hyprRpDeregQueue;
            throw null;
        }
        this.deregQueue = hyprRpDeregQueue;
        i2 += 115;
        flowSeed = i2 % 128;
    }

    /**
     * Returns the live attempt object; reset swaps in a new one, so a reference kept from before
     * reset no longer reflects session state.
     */
    public HyprRemoteDeviceAttemptData getHyprRemoteDeviceAttemptData(){
        int i = flowSeed;
        int i2 = i + 79;
        flowState = i2 % 128;
        HyprRemoteDeviceAttemptData hyprRemoteDeviceAttemptData;
        if (i2 % 2 != 0) {
            hyprRemoteDeviceAttemptData = this.remoteDeviceAttemptData;
            int i3 = 56 / 0;
        } else {
            hyprRemoteDeviceAttemptData = this.remoteDeviceAttemptData;
        }
        i += 27;
        flowState = i % 128;
        return hyprRemoteDeviceAttemptData;
    }

    public void setHyprRemoteDeviceAttemptData(HyprRemoteDeviceAttemptData hyprRemoteDeviceAttemptData){
        int i2 = flowState + 13;
        int i3 = i2 % 128;
        flowSeed = i3;
        if (i2 % 2 == 0) {
            this.remoteDeviceAttemptData = hyprRemoteDeviceAttemptData;
            throw null;
        }
        this.remoteDeviceAttemptData = hyprRemoteDeviceAttemptData;
        i3 += 15;
        flowState = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
    }

}
