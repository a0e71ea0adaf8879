/*
 * Models a protocol version as a pair of shorts, major and minor, read from the JSON keys major
 * and minor. isValid checks it against a caller-supplied list of supported versions, matching on
 * both numbers through equals. isLower orders two versions, comparing major first.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Protocol version:
 * . Major version number
 * . Minor version number
 */
public class Version extends BaseJsonObject {
    private static final long serialVersionUID = 42L;

    @SerializedName("major")
    @Expose
    private short mMajor;
    @SerializedName("minor")
    @Expose
    private short mMinor;

    public Version() {
        init();
    }

    public Version(short major, short minor) {
        mMajor = major;
        mMinor = minor;
    }

    /**
     * -1 marks an unset version, which always fails isValid because major must be above zero.
     */
    private void init() {
        mMajor = -1;
        mMinor = -1;
    }

    /**
     * Example: 1.0 checked against a list holding 1.0 and 1.1 is valid; 0.5 fails the major check,
     * and a null list makes it fail without throwing.
     */
    public boolean isValid(List<Version> supportedVersions) {
        return (mMinor >= 0 && mMajor > 0 && supportedVersions != null && supportedVersions.contains(this));
    }

    /**
     * Major decides first and minor only breaks a tie: 1.1 is lower than 2.0 and than 1.2, but not
     * lower than 1.0 or than itself. The argument must not be null.
     */
    public boolean isLower(Version version) {
        return mMajor < version.getMajor() || (mMajor == version.getMajor() && mMinor < version.getMinor());
    }

    public short getMajor() {
        return mMajor;
    }

    public void setMajor(short major) {
        mMajor = major;
    }

    public short getMinor() {
        return mMinor;
    }

    public void setMinor(short minor) {
        mMinor = minor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;

        Version version1 = (Version) o;

        return new EqualsBuilder().append(mMajor, version1.mMajor).append(mMinor, version1.mMinor).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).append(mMajor).append(mMinor).toHashCode();
    }
}
