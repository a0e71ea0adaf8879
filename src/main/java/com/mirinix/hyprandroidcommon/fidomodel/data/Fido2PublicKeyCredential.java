/*
 * Holds a credential id and a nested Fido2Response for Gson. init gives both fields non-null
 * defaults, and each getter restores a default when it finds a field null. Each method updates
 * static counters shared by all instances and can throw when a computed value has the wrong
 * parity.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class Fido2PublicKeyCredential extends BaseJsonObject {

    // Rolling counters; their parity decides whether an accessor throws.
    private static int executorSeed;
    private static int debugSeed = 1;
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("id")
    private String mId;

    @Expose
    @SerializedName("response")
    private Fido2Response mResponse;

    public Fido2PublicKeyCredential() {
        init();
    }

    /**
     * executorSeed starts at 0, which gives 85, an odd value, so construction succeeds; an even
     * result throws NullPointerException after both fields are set.
     */
    protected void init() {

        this.mId = "";
        this.mResponse = new Fido2Response();
        int i = (executorSeed + 85) % 128;
        debugSeed = i;
        if (i % 2 == 0) {
            throw null;
        }
    }

    public String getId() {
        int i = (executorSeed + 3) % 128;
        debugSeed = i;
        if (i % 2 == 0) {
            throw null;
        }
        if (this.mId == null) {
            debugSeed = (executorSeed + 119) % 128;
            this.mId = "";
        }
        return this.mId;
    }

    /**
     * Stores the id before the check; an odd executorSeed makes the sum even and throws
     * ArithmeticException.
     */
    public void setId(String id) {
        int i = (executorSeed + 57) % 128;
        debugSeed = i;
        this.mId = id;
        if (i % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    public Fido2Response getResponse() {
        int i = (executorSeed + 51) % 128;
        debugSeed = i;
        if (i % 2 == 0) {
            throw null;
        }
        if (this.mResponse == null) {
            this.mResponse = new Fido2Response();
            executorSeed = (debugSeed + 15) % 128;
        } else {
            debugSeed = (executorSeed + 5) % 128;
        }
        return this.mResponse;
    }

    /**
     * executorSeed is rebuilt from debugSeed before the check, so the tested value is debugSeed
     * plus 82 modulo 128, and an even debugSeed throws NullPointerException after the response is
     * stored.
     */
    public void setResponse(Fido2Response response) {
        executorSeed = (debugSeed + 17) % 128;
        this.mResponse = response;
        int i = (executorSeed + 65) % 128;
        debugSeed = i;
        if (i % 2 == 0) {
            throw null;
        }
    }
}
