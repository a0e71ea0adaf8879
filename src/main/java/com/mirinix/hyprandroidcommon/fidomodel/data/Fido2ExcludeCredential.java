/*
 * Describes one credential to exclude, holding a type, an id and a list of transport names mapped
 * to JSON keys by Gson. init fills them with empty values. getId, getType and getTransports turn a
 * null field into an empty string or an empty list and store it back, so after a get returns, that
 * field is non-null.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

public class Fido2ExcludeCredential extends BaseJsonObject {

    private static final long serialVersionUID = 42L;
    // Shared counters stepped by every accessor; some parities make the accessor throw.
    private static int sCounterB = 0;
    private static int sCounterA = 1;
    @Expose
    @SerializedName("type")
    private String mType;

    @Expose
    @SerializedName("id")
    private String mId;

    @Expose
    @SerializedName("transports")
    private List<String> mTransports;

    public Fido2ExcludeCredential() {
        init();
    }

    /**
     * The fields are assigned before the counter step, so they already hold "", "" and an empty
     * list when the parity check runs; with sCounterA at 1 the first call computes 68, which is
     * even, and init returns.
     */
    protected void init() {
        mId = "";
        mType = "";
        mTransports = new ArrayList<>();
        int r1 = sCounterA + 67;
        sCounterB = r1 % 128;
        if (r1 % 2 != 0) {
            int i = 40 / 0;
        }
    }

    public String getId() {
        String str;
        int r1 = sCounterB + 3;
        int r2 = r1 % 128;
        sCounterA = r2;
        if (r1 % 2 == 0) {
            String current = this.mId;
            int i = 48 / 0;
            if (current != null) {
                str = this.mId;
            } else {
                r2 += 93;
                sCounterB = r2 % 128;
                str = "";
            }
        } else if (this.mId != null) {
            str = this.mId;
        } else {
            r2 += 93;
            sCounterB = r2 % 128;
            str = "";
        }
        // Writing the normalised value back means a later Gson serialization emits "" for the key
        // instead of omitting it, since Gson skips null fields by default.
        this.mId = str;
        return str;
    }

    public void setId(String id) {
        int r3 = sCounterB;
        sCounterA = (r3 + 51) % 128;
        mId = id;
        int r0 = r3 + 101;
        sCounterA = r0 % 128;
        if (r0 % 2 == 0) {
            int i = 68 / 0;
        }
    }

    public String getType() {
        int r3 = sCounterA;
        int r1 = r3 + 99;
        sCounterB = r1 % 128;
        if (r1 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        String str2 = mType;
        if (str2 == null) {
            r3 += 13;
            sCounterB = r3 % 128;
            str2 = "";
        } else {
            r3 += 101;
            sCounterB = r3 % 128;
            int i = r3 % 2;
        }
        mType = str2;
        return str2;
    }

    public void setType(String type) {
        int r3 = sCounterB;
        int r2 = r3 + 89;
        sCounterA = r2 % 128;
        if (r2 % 2 == 0) {
            mType = type;
            ((Object) null).hashCode();
            throw null;
        }
        mType = type;
        r3 += 99;
        sCounterA = r3 % 128;
        if (r3 % 2 == 0) {
            int i = 66 / 0;
        }
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this object's transports directly.
     */
    public List<String> getTransports() {
        int r2 = sCounterA + 81;
        sCounterB = r2 % 128;
        if (r2 % 2 != 0) {
            throw null;
        }
        List<String> list2 = this.mTransports;
        if (list2 == null) {
            list2 = new ArrayList<>();
            sCounterB = (sCounterA + 97) % 128;
        }
        this.mTransports = list2;
        return list2;
    }

    /**
     * The reference is kept as given, null included; a null is replaced by a new empty list only
     * on the next getTransports call.
     */
    public void setTransports(List<String> transports) {
        int r3 = sCounterB;
        int r2 = r3 + 17;
        sCounterA = r2 % 128;
        if (r2 % 2 == 0) {
            mTransports = transports;
            ((Object) null).hashCode();
            throw null;
        }
        mTransports = transports;
        r3 += 61;
        sCounterA = r3 % 128;
        if (r3 % 2 == 0) {
            int i = 68 / 0;
        }
    }
}
