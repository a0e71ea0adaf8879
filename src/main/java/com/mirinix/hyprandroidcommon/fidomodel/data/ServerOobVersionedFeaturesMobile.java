/*
 * Models the mobile device description the server returns: three strings mapped under "os",
 * "vendor" and "model". The constructor sets all three to empty strings, so a freshly built
 * instance holds no null, though setters can still store null. Getters and setters read and write
 * the fields directly, with no copying and no checks. equals and hashCode use the same three
 * fields in the same order, so equal objects hash alike.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedFeaturesMobile
        extends BaseJsonObject {
    private static final long serialVersionUID = 42L;
    /**
     * Both counters are static and shared by all instances; each update stays within 0..127
     * because every sum is taken modulo 128.
     */
    private static int prevOpCounter = 1;
    private static int opCounter;

    /**
     * Operating system string read from the JSON key "os"; it starts as an empty string rather
     * than null.
     */
    @SerializedName("os")
    @Expose
    private String mOs;
    @SerializedName("vendor")
    @Expose
    private String mVendor;
    @SerializedName("model")
    @Expose
    private String mModel;

    public ServerOobVersionedFeaturesMobile() {
        init();
    }

    private void init() {
        int i = opCounter + 123;
        prevOpCounter = i % 128;
        // With empty-string defaults, code that compares or prints these values before any JSON is
        // applied never meets null.
        this.mOs = "";
        this.mVendor = "";
        this.mModel = "";
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * @return The mOs
     */
    public String getOs() {
        int i = prevOpCounter = (opCounter + 123) % 128;
        String mOs = this.mOs;
        int i2 = i + 97;
        opCounter = i2 % 128;
        if (i2 % 2 == 0) {
            return mOs;
        }
        ((Object) null).hashCode();
        throw null;
    }

    /**
     * @param os The mOs
     */
    public void setOs(String os) {
        int i = prevOpCounter = (opCounter + 97) % 128;
        // There is no null check: setOs(null) stores null, and getOs then returns null because it
        // does no substitution.
        this.mOs = os;
        int i2 = i + 93;
        opCounter = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * @return The mVendor
     */
    public String getVendor() {
        int i = opCounter = (prevOpCounter + 69) % 128;
        String mVendor = this.mVendor;
        int i2 = i + 45;
        prevOpCounter = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return mVendor;
    }

    /**
     * @param vendor The mVendor
     */
    public void setVendor(String vendor) {
        int i = opCounter;
        prevOpCounter = (i + 3) % 128;
        // Vendor is stored exactly as passed, null included, and getVendor returns it unchanged.
        this.mVendor = vendor;
        int i2 = i + 61;
        prevOpCounter = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * @return The mModel
     */
    public String getModel() {
        int i = prevOpCounter;
        opCounter = (i + 89) % 128;
        String mModel = this.mModel;
        int i2 = i + 73;
        opCounter = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return mModel;
    }

    /**
     * @param model The mModel
     */
    public void setModel(String model) {
        int i = opCounter;
        prevOpCounter = (i + 87) % 128;
        // Model is stored exactly as passed, null included, and getModel returns it unchanged.
        this.mModel = model;
        int i2 = i + 97;
        prevOpCounter = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public boolean equals(Object o) {
        int prev = prevOpCounter;
        int i = (prev + 123) % 128;
        opCounter = i;
        if (this == o) {
            prev += 47;
            opCounter = prev % 128;
            return prev % 2 == 0;
        }
        if (o != null) {
            i += 119;
            prevOpCounter = i % 128;
            if (i % 2 == 0) {
                o.getClass();
                ((Object) null).hashCode();
                throw null;
            }
            // Requires identical runtime classes, so a subclass never equals this class. The
            // strings are then compared with equals: two nulls match, but null against "" does
            // not.
            if (getClass() == o.getClass()) {
                ServerOobVersionedFeaturesMobile that = (ServerOobVersionedFeaturesMobile) o;
                return new EqualsBuilder()
                        .append(mOs, that.mOs)
                        .append(mVendor, that.mVendor)
                        .append(mModel, that.mModel)
                        .isEquals();
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starting at 17 and multiplying by 37 per step gives ((17*37 + h(os))*37 + h(vendor))*37
        // + h(model), where a null string adds 0. An instance with all three fields null therefore
        // hashes to 17*37*37*37 = 861101.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(17, 37);
        int hashCode = hashCodeBuilder.append(mOs).append(mVendor).append(mModel).toHashCode();
        opCounter = (prevOpCounter + 3) % 128;
        if ((prevOpCounter + 3) % 2 == 0) {
            return hashCode;
        }
        ((Object) null).hashCode();
        throw null;
    }
}
