/*
 * Models the characteristics of a PNG image for display as a Gson-mapped value object: its size,
 * five single-byte header values and a palette list. A descriptor is built either empty through
 * the no-argument constructor or in full through the eight-argument one, and is then read or
 * changed through plain accessors. Equality and hashing both cover all eight fields, so two equal
 * descriptors always hash alike.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class DisplayPngCharacteristicDescriptor extends BaseJsonObject {
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("width")
    private int mWidth;

    @Expose
    @SerializedName("height")
    private int mHeight;

    /**
     * Java bytes are signed, so a header value above 127 comes back from its getter as a negative
     * number; for example (byte) 255 reads as -1, and masking with 0xFF recovers 255.
     */
    @Expose
    @SerializedName("bitDepth")
    private byte mBitDepth;

    @Expose
    @SerializedName("colorType")
    private byte mColorType;

    @Expose
    @SerializedName("compresion")
    private byte mCompresion;

    @Expose
    @SerializedName("filter")
    private byte mFilter;

    @Expose
    @SerializedName("interlacae")
    private byte mInterlacae;

    /**
     * Palette entries in order; this is null only when the full constructor or setPlte was given
     * null.
     */
    @Expose
    @SerializedName("plte")
    private List<RgbPalletteEntry> mPlte;

    /**
     * Leaves every byte field at 0 and starts with an empty palette, so getPlte never returns null
     * for a descriptor built this way.
     */
    public DisplayPngCharacteristicDescriptor() {
        init();
    }

    /**
     * Skips init and stores the caller's list reference itself, so later changes to that list show
     * up here and a null palette stays null.
     */
    public DisplayPngCharacteristicDescriptor(int width, int height, byte bitDepth, byte colorType, byte compresion,
                                              byte filter, byte interlacae, List<RgbPalletteEntry> plte) {
        this.mWidth = width;
        this.mHeight = height;
        this.mBitDepth = bitDepth;
        this.mColorType = colorType;
        this.mCompresion = compresion;
        this.mFilter = filter;
        this.mInterlacae = interlacae;
        this.mPlte = plte;
    }

    private void init() {
        mWidth = 0;
        mHeight = 0;
        mPlte = new ArrayList<>();
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        this.mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        this.mHeight = height;
    }

    public byte getBitDepth() {
        return mBitDepth;
    }

    public void setBitDepth(byte bitDepth) {
        this.mBitDepth = bitDepth;
    }

    public byte getColorType() {
        return mColorType;
    }

    public void setColorType(byte colorType) {
        this.mColorType = colorType;
    }

    public byte getCompresion() {
        return mCompresion;
    }

    public void setCompresion(byte compresion) {
        this.mCompresion = compresion;
    }

    public byte getFilter() {
        return mFilter;
    }

    public void setFilter(byte filter) {
        this.mFilter = filter;
    }

    public byte getInterlacae() {
        return mInterlacae;
    }

    public void setInterlacae(byte interlacae) {
        this.mInterlacae = interlacae;
    }

    public List<RgbPalletteEntry> getPlte() {
        return mPlte;
    }

    public void setPlte(List<RgbPalletteEntry> plte) {
        this.mPlte = plte;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final DisplayPngCharacteristicDescriptor other = (DisplayPngCharacteristicDescriptor) obj;
        // Palettes are compared with List.equals, element by element in order, so the same entries
        // in a different order make two descriptors unequal; the getClass check above keeps
        // subclasses from matching this type.
        return new EqualsBuilder().append(this.mWidth, other.mWidth).append(this.mHeight, other.mHeight)
                .append(this.mBitDepth, other.mBitDepth).append(this.mColorType, other.mColorType)
                .append(this.mCompresion, other.mCompresion).append(this.mFilter, other.mFilter)
                .append(this.mInterlacae, other.mInterlacae).append(this.mPlte, other.mPlte).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal descriptors land in the same
        // hash bucket; the palette's contents feed in through its own hashCode.
        return new HashCodeBuilder(17, 37).append(this.mWidth).append(this.mHeight).append(this.mBitDepth)
                .append(this.mColorType).append(this.mCompresion).append(this.mFilter).append(this.mInterlacae)
                .append(this.mPlte).toHashCode();
    }
}
