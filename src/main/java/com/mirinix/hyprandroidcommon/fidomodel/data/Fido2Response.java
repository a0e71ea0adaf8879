/*
 * Holds attestationObject and clientDataJSON strings for Gson, both defaulting to empty, with
 * getters that return an empty string in place of null. Methods move static counters shared by all
 * instances. Only init, getClientDataJSON and setClientDataJSON can throw NullPointerException,
 * depending on the parity of the counters.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class Fido2Response extends BaseJsonObject {

    // Rolling counters; their parity decides whether an accessor throws.
    private static int executorSeed = 1;
    private static int debugSeed;
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("attestationObject")
    private String mAttestationObject;

    @Expose
    @SerializedName("clientDataJSON")
    private String mClientDataJSON;

    public Fido2Response() {
        init();
    }

    /**
     * debugSeed starts at 0, which gives 47, an odd value, so the first construction passes; an
     * odd debugSeed would throw.
     */
    protected void init() {
        executorSeed = (debugSeed + 47) % 128;
        this.mAttestationObject = "";
        this.mClientDataJSON = "";
        if (executorSeed % 2 == 0) {
            throw null;
        }
    }

    public String getAttestationObject() {
        if (this.mAttestationObject == null) {
            executorSeed = (debugSeed + 93) % 128;
            this.mAttestationObject = "";
        } else {
            executorSeed = (debugSeed + 115) % 128;
        }
        return this.mAttestationObject;
    }

    public void setAttestationObject(String attestationObject) {
        executorSeed = (debugSeed + 113) % 128;
        this.mAttestationObject = attestationObject;
        executorSeed = (debugSeed + 47) % 128;
    }

    /**
     * Only a null field reaches the check: an even executorSeed makes the sum odd, throws, and
     * leaves the field null. A non-null value is returned directly.
     */
    public String getClientDataJSON() {
        debugSeed = (executorSeed + 13) % 128;
        if (this.mClientDataJSON == null) {

            debugSeed = (executorSeed + 65) % 128;
            if (debugSeed % 2 != 0) {
                throw null;
            }

            this.mClientDataJSON = "";
        }
        return this.mClientDataJSON;
    }

    /**
     * Stores first; the tested value works out to debugSeed plus 146, so an odd debugSeed throws.
     */
    public void setClientDataJSON(String clientDataJSON) {

        executorSeed = (debugSeed + 107) % 128;
        this.mClientDataJSON = clientDataJSON;
        debugSeed = (executorSeed + 39) % 128;
        if (debugSeed % 2 != 0) {
            throw null;
        }
    }
}
