/*
 * Holds one red, green and blue triple, read from and written to JSON under the keys r, g and b,
 * with value equality so entries with the same three components compare and hash alike.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class RgbPalletteEntry extends BaseJsonObject {
    @SerializedName("r")
    @Expose
    private short mR;
    @SerializedName("g")
    @Expose
    private short mG;
    @SerializedName("b")
    @Expose
    private short mB;
    @SuppressWarnings("unused")
    private final static long serialVersionUID = 42L;

    /**
     * Leaves all three components at the short default of 0 until the setters or Gson fill them.
     */
    public RgbPalletteEntry(){
    }

    public RgbPalletteEntry(short r, short g, short b) {
        mR = r;
        mG = g;
        mB = b;
    }

    public short getR() {
        return mR;
    }

    public void setR(short r) {
        mR = r;
    }

    public short getG() {
        return mG;
    }

    public void setG(short g) {
        mG = g;
    }

    public short getB() {
        return mB;
    }

    public void setB(short b) {
        mB = b;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RgbPalletteEntry rhs = ((RgbPalletteEntry) obj);
        // Compares components in r, g, b order, and hashCode appends the same three fields, so
        // equal entries always produce equal hashes.
        return (new EqualsBuilder().append(mR, rhs.mR).append(mG, rhs.mG).append(mB, rhs.mB).isEquals());
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).append(mR).append(mG).append(mB).toHashCode();
    }
}
