package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Discovery result from the FIDO Client: supported UAF versions, client vendor and version, and
 * the authenticators currently available.
 */
public class DiscoveryData extends BaseJsonObject {

    private static final long serialVersionUID = 42L;

    /**
     * A list of the UAF protocol versions supported by the FIDO Client.
     */
    @Expose
    @SerializedName("supportedUAFVersions")
    private List<Version> mSupportedUafVersions; // List<Version>

    @Expose
    @SerializedName("clientVendor")
    private String mClientVendor;

    /**
     * The version of the client
     */
    @Expose
    @SerializedName("clientVersion")
    private Version mClientVersion;

    /**
     * A list of the available authenticators
     */
    @Expose
    @SerializedName("availableAuthenticators")
    private List<Authenticator> mAvailableAuthenticators; // List<Authenticator>

    public DiscoveryData() {
        init();
    }

    /**
     * Skips init(), so null arguments stay null. The getters here pass null straight through.
     */
    public DiscoveryData(List<Version> supportedUAFVersions, String clientVendor, Version clientVersion, List<Authenticator> availableAuthenticators) {
        mSupportedUafVersions = supportedUAFVersions;
        mClientVendor = clientVendor;
        mClientVersion = clientVersion;
        mAvailableAuthenticators = availableAuthenticators;
    }

    private void init() {
        mSupportedUafVersions = new ArrayList<>();
        mClientVendor = "";
        mClientVersion = new Version();
        mAvailableAuthenticators = new ArrayList<>();
    }

    /**
     * Checks that at least one available authenticator is set.
     * @return true if valid, false otherwise
     */
    @Override
    public boolean isValid() {
        // A null list counts as invalid, the same as an empty one.
        if (null == mAvailableAuthenticators) {
            return false;
        }
        return mAvailableAuthenticators.size() > 0;
    }

    /**
     * Get supported Uaf Versions
     * @return value
     */
    public List<Version> getSupportedUafVersions() {
        // Returns the stored list itself, not a copy. Changes made through it alter this object,
        // and no null guard is applied.
        return mSupportedUafVersions;
    }

    /**
     * Set supported Uaf Versions to value
     * @param value
     */
    public void setSupportedUafVersions(List<Version> value) {
        mSupportedUafVersions = value;
    }

    /**
     * Get client vendor
     * @return value
     */
    public String getClientVendor() {
        return mClientVendor;
    }

    /**
     * Set client vendor to value
     * @param value
     */
    public void setClientVendor(String value) {
        mClientVendor = value;
    }

    /**
     * Get client version
     * @return value
     */
    public Version getClientVersion() {
        return mClientVersion;
    }

    /**
     * Set client version to value
     * @param value
     */
    public void setClientVersion(Version value) {
        mClientVersion = value;
    }

    /**
     * Get available authenticators
     * @return value
     */
    public List<Authenticator> getAvailableAuthenticators() {
        return mAvailableAuthenticators;
    }

    /**
     * Set available authenticators to value
     * @param value
     */
    public void setAvailableAuthenticators(List<Authenticator> value) {
        mAvailableAuthenticators = value;
    }

    /**
     * Checks that the AAID is currently available
     * @param aaid
     * @return true if an available authenticator has the AAID
     */
    public boolean isAaidValid(String aaid) {
        if (null != mAvailableAuthenticators) {
            for (Authenticator authenticator : mAvailableAuthenticators) {
                // Stops at the first match, so duplicate AAIDs are harmless. A null element in the
                // list throws NullPointerException here.
                if (authenticator.getAaid().equals(aaid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks object equality
     * @param o object to check for equality
     * @return true if two objects are equal
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DiscoveryData that = (DiscoveryData) o;

        // List fields are compared with List.equals: the same elements in the same order. Two
        // lists holding the same authenticators in a different order are unequal.
        return new EqualsBuilder()
                .append(this.mSupportedUafVersions, that.mSupportedUafVersions)
                .append(this.mClientVendor, that.mClientVendor)
                .append(this.mClientVersion, that.mClientVersion)
                .append(this.mAvailableAuthenticators, that.mAvailableAuthenticators)
                .isEquals();
    }

    /**
     * @return the hash code of the object
     */
    @Override
    public int hashCode() {
        // 17 is the starting value and 37 the multiplier; HashCodeBuilder rejects even numbers.
        // This hashes the same four fields equals compares, which keeps the two consistent.
        return new HashCodeBuilder(17, 37)
                .append(mSupportedUafVersions)
                .append(mClientVendor)
                .append(mClientVersion)
                .append(mAvailableAuthenticators)
                .toHashCode();
    }
}
