/*
 * Holds an attestation response as JSON data: an outer credential with id, rawId, type,
 * authenticatorAttachment and a nested response carrying clientDataJSON and attestationObject.
 * Each getter or setter reads or writes only its own instance field. Around that access it also
 * updates the static flowState and flowCounter, which every instance shares; the nested class
 * keeps its own separate pair. Accessors need no call order, and type starts as "public-key" until
 * setType replaces it.
 */
package com.mirinix.hyprandroidcommon.fido2;

import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class HyprAuthenticatorAttestationResponse extends BaseJsonObject {

    // Branch-state counters: every update keeps flowCounter odd and flowState even,
    // so the guarded throws are never reached.
    private static int flowState;
    private static int flowCounter = 1;
    private static final long serialVersionUID = 42L;

    public HyprAuthenticatorAttestationResponse() {super();}

    /**
     * Static nested, so it can be built and filled without an outer instance; both values are
     * plain strings in whatever encoding the caller supplies.
     */
    static public class InnerAuthenticatorResponse {
        // Branch-state counters, same scheme as the outer class.
        private static int flowCounter = 1;
        private static int flowState;

        /**
         * Gson reads and writes this field under the key clientDataJSON, so renaming the Java
         * field leaves the JSON unchanged.
         */
        @SerializedName("clientDataJSON")
        public String clientDataJson;
        public String attestationObject;

        public String getClientDataJson() {
            int i = flowState + 17;
            int i2 = i % 128;
            flowCounter = i2;
            String str;
            // flowState is even, so i is odd and the else branch runs; both branches load the same
            // field, so the returned value never depends on the branch.
            if (i % 2 == 0) {
                str = this.clientDataJson;
                int i3 = 8 / 0;
            } else {
                str = this.clientDataJson;
            }
            // ((a | b) << 1) - (a ^ b) equals a + b: for i2 = 3 it gives 62 - 30 = 32, so
            // flowState becomes (i2 + 29) % 128, odd plus odd and therefore even.
            flowState = (((i2 | 29) << 1) - (i2 ^ 29)) % 128;
            return str;
        }

        public void setClientDataJson(String str) {
            int i2 = flowState;
            flowCounter = (i2 + 107) % 128;
            this.clientDataJson = str;
            // (a & b) + (a | b) is also a + b, so flowCounter ends as (flowState + 89) % 128,
            // which is odd.
            flowCounter = ((i2 & 89) + (i2 | 89)) % 128;
        }

        public String getAttestationObject() {
            int i2 = flowState;
            int i3 = (i2 ^ 101) + ((i2 & 101) << 1);
            flowCounter = i3 % 128;
            // i3 is flowState + 101, even plus odd, so the check fails and the stored value is
            // returned.
            if (i3 % 2 == 0) {
                throw null;
            }
            return this.attestationObject;
        }

        public void setAttestationObject(String str) {
            int i2 = flowCounter + 43;
            flowState = i2 % 128;
            // flowCounter is odd, so i2 is even and the assignment after this block is the one
            // that runs.
            if (i2 % 2 != 0) {
                this.attestationObject = str;
                throw null;
            }
            this.attestationObject = str;
        }
    }

    public String id;
    public String rawId;
    public String type = "public-key";
    public InnerAuthenticatorResponse response;
    public String authenticatorAttachment;

    public String getId() {
        // (a ^ b) + ((a & b) << 1) is another form of a + b; i2 comes out even, and flowCounter is
        // reset to (i2 + 111) % 128, odd again.
        int i2 = (flowCounter + 109) % 128;
        flowState = i2;
        String str = this.id;
        flowCounter = ((i2 ^ 111) + ((i2 & 111) << 1)) % 128;
        return str;
    }

    public void setId(String str) {
        int i2 = flowCounter + 79;
        flowState = i2 % 128;
        if (i2 % 2 != 0) {
            this.id = str;
            throw null;
        }
        this.id = str;
    }

    public String getRawId() {
        int i2 = flowCounter;
        flowState = (i2 + 99) % 128;
        String str = this.rawId;
        flowState = (i2 + 117) % 128;
        return str;
    }

    public void setRawId(String str) {
        int i2 = flowState;
        flowCounter = (((i2 | 53) << 1) - (i2 ^ 53)) % 128;
        this.rawId = str;
        flowCounter = (i2 + 31) % 128;
    }

    public String getType() {
        int i2 = (flowState + 91) % 128;
        flowCounter = i2;
        String str = this.type;
        int i4 = i2 + 97;
        flowState = i4 % 128;
        // i2 is odd and i4 = i2 + 97 is even, so the type is returned.
        if (i4 % 2 != 0) {
            throw null;
        }
        return str;
    }

    public void setType(String str) {
        int i = flowCounter;
        flowState = (i + 89) % 128;
        this.type = str;
        flowState = ((i ^ 57) + ((i & 57) << 1)) % 128;
    }

    public InnerAuthenticatorResponse getResponse() {
        int i = flowCounter + 59;
        flowState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return this.response;
    }

    public void setResponse(InnerAuthenticatorResponse innerAuthenticatorResponse) {
        int i2 = flowState;
        flowCounter = ((i2 & 37) + (i2 | 37)) % 128;
        this.response = innerAuthenticatorResponse;
        flowCounter = ((i2 ^ 121) + ((i2 & 121) << 1)) % 128;
    }

    public String getAuthenticatorAttachment() {
        int i = flowState;
        int i2 = ((i & 51) + (i | 51)) % 128;
        flowCounter = i2;
        String str = this.authenticatorAttachment;
        int i3 = (i2 ^ 1) + ((i2 & 1) << 1);
        flowState = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return str;
    }

    public void setAuthenticatorAttachment(String str) {
        int i2 = flowState;
        int i3 = ((i2 & 97) + (i2 | 97)) % 128;
        flowCounter = i3;
        this.authenticatorAttachment = str;
        int i5 = (i3 ^ 65) + ((i3 & 65) << 1);
        flowState = i5 % 128;
        // i5 works out to flowState + 97 + 65 (mod 128), even plus two odds, so the setter returns
        // normally after storing.
        if (i5 % 2 != 0) {
            throw null;
        }
    }
}
