/*
 * Describes one accepted public key credential parameter: a type string and an integer algorithm
 * identifier under the JSON keys "type" and "alg". init sets "" and 0 with no branching, so
 * construction always completes with those defaults. getType replaces a null type with "" and
 * stores it back.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class Fido2PubKeyCredParam extends BaseJsonObject {

    // Shared counters stepped by every accessor; some parities make the accessor throw.
    private static int sCounterA = 1;
    private static int sCounterB = 0;
    private static final long serialVersionUID = 42L;
    @Expose
    @SerializedName("type")
    private String mType;

    @Expose
    @SerializedName("alg")
    private int mAlg;

    public Fido2PubKeyCredParam() {
        init();
    }

    protected void init() {
        int r4 = sCounterA;
        sCounterB = (r4 + 67) % 128;
        mType = "";
        // Zero stays as alg when the JSON omits the key, since Gson creates the object through the
        // no-argument constructor and leaves fields with absent keys untouched.
        mAlg = 0;
        sCounterB = (r4 + 87) % 128;
    }

    public String getType() {
        int r3 = sCounterA;
        sCounterB = (r3 + 95) % 128;
        String str = mType;
        if (str == null) {
            str = "";
        } else {
            r3 += 27;
            sCounterB = r3 % 128;
        }
        mType = str;
        return str;
    }

    public void setType(String type) {
        int r1 = sCounterB;
        sCounterA = (r1 + 109) % 128;
        mType = type;
        int r0 = r1 + 117;
        sCounterA = r0 % 128;
        if (r0 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public int getAlg() {
        // sCounterA becomes (sCounterB + 119) mod 128, and sCounterB then follows as that new
        // value plus 109, mod 128.
        int r3 = sCounterA = (sCounterB + 119) % 128;
        int alg = mAlg;
        int r2 = r3 + 109;
        sCounterB = r2 % 128;
        if (r2 % 2 != 0) {
            int i = 24 / 0;
        }
        return alg;
    }

    public void setAlg(int alg) {
        int r1 = sCounterA + 19;
        int r0 = r1 % 128;
        sCounterB = r0;
        if (r1 % 2 != 0) {
            mAlg = alg;
            ((Object) null).hashCode();
            throw null;
        }
        mAlg = alg;
        r0 += 113;
        sCounterA = r0 % 128;
    }
}
