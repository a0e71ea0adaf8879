/*
 * Holds a set of authenticator selection criteria that Gson maps to and from JSON under the keys
 * given in each @SerializedName, with a null field meaning the criterion is unset. isValid picks
 * one of two rule sets depending on whether the aaid list passes the inherited isValidAaidList
 * check. With aaids, isValidWithAaid requires most other criteria to be absent. Without them,
 * isValidWithoutAaid requires at least one criterion to be present. The scalar criteria use boxed
 * types so that null can mark absence, and equals and hashCode cover all thirteen fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class MatchCriteria extends BaseJsonObject {

    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("aaid") private List<String> mAaid;
    @Expose
    @SerializedName("vendorID") private List<String> mVendorId;
    @Expose
    @SerializedName("keyIDs") private List<String> mKeyIds;
    @Expose
    @SerializedName("userVerification") private Long mUserVerification;
    @Expose
    @SerializedName("keyProtection") private Short mKeyProtection;
    @Expose
    @SerializedName("matcherProtection") private Short mMatcherProtection;
    @Expose
    @SerializedName("attachmentHint") private Long mAttachmentHint;
    @Expose
    @SerializedName("tcDisplay") private Short mTcDisplay;
    @Expose
    @SerializedName("authenticationAlgorithms") private List<Short> mAuthenticationAlgorithms;
    @Expose
    @SerializedName("assertionSchemes") private List<String> mAssertionSchemes;
    @Expose
    @SerializedName("attestationTypes") private List<Short> mAttestationTypes;
    @Expose
    @SerializedName("authenticatorVersion") private Short mAuthenticatorVersion;
    @Expose
    @SerializedName("exts") private List<Extension> mExts;

    /**
     * Leaves every criterion null, so for a fresh instance isValidWithoutAaid returns false and
     * isValidWithAaid returns true.
     */
    public MatchCriteria() {
        init();
    }

    /**
     * The primitive scalar parameters are autoboxed, so every scalar field ends up non-null and
     * isValidWithAaid is false for any instance built here; with an aaid list that passes
     * isValidAaidList, isValid then returns false, since branch (2) needs that check to fail.
     */
    public MatchCriteria(List<String> aaid, List<String> vendorId, List<String> keyIds, long userVerification, short keyProtection, short matcherProtection, long attachmentHint, short tcDisplay, List<Short> authenticationAlgorithms, List<String> assertionSchemes, List<Short> attestationTypes, short authenticatorVersion, List<Extension> exts) {
        mAaid = aaid;
        mVendorId = vendorId;
        mKeyIds = keyIds;
        mUserVerification = userVerification;
        mKeyProtection = keyProtection;
        mMatcherProtection = matcherProtection;
        mAttachmentHint = attachmentHint;
        mTcDisplay = tcDisplay;
        mAuthenticationAlgorithms = authenticationAlgorithms;
        mAssertionSchemes = assertionSchemes;
        mAttestationTypes = attestationTypes;
        mAuthenticatorVersion = authenticatorVersion;
        mExts = exts;
    }

    private void init() {
        mAaid = null;
        mVendorId = null;
        mKeyIds = null;
        mUserVerification = null;
        mKeyProtection = null;
        mMatcherProtection = null;
        mAttachmentHint = null;
        mTcDisplay = null;
        mAuthenticationAlgorithms = null;
        mAssertionSchemes = null;
        mAttestationTypes = null;
        mAuthenticatorVersion = null;
        mExts = null;
    }

    /**
     * isValidAaidList is called twice on the same list, so at most one branch can hold; for
     * example, aaids plus a one-entry vendorId list fails branch (1) in isValidWithAaid and branch
     * (2) on the repeated aaid check, giving false.
     */
    @Override
    public boolean isValid() {

        // one of the following must be satisfied
        return  // (1) at least one aaid is specified in a non-empty list and
                // vendorId, authenticationAlgorithms, assertionSchemes, attestationTypes,
                // userVerification, keyProtection, matcherProtection, tcDisplay are not defined
                (isValidAaidList(getAaid()) && isValidWithAaid()) ||

                        // (2) no aaid is specified and
                        // at least one of the other fields is specified
                        (!isValidAaidList(getAaid()) && isValidWithoutAaid());
    }

    /**
     * Null and empty lists both count as absent, but the four scalars count as absent only when
     * null, so a userVerification of 0 still rules out the aaid form; keyIds, attachmentHint,
     * authenticatorVersion and exts are not checked and may accompany aaids.
     */
    public boolean isValidWithAaid() {
        return (( mVendorId == null || mVendorId.size() == 0 ) &&
                ( mAuthenticationAlgorithms == null || mAuthenticationAlgorithms.size() == 0 ) &&
                ( mAssertionSchemes == null || mAssertionSchemes.size() == 0 ) &&
                ( mAttestationTypes == null || mAttestationTypes.size() == 0 ) &&
                (mUserVerification == null && mKeyProtection == null && mMatcherProtection == null && mTcDisplay == null));
    }

    /**
     * Returns true as soon as any one criterion is present: a list counts only when non-null and
     * non-empty, a scalar whenever it is non-null, and the aaid list is not consulted; for
     * example, only an empty vendorId list gives false, while adding attachmentHint 0 gives true.
     */
    public boolean isValidWithoutAaid() {
        return (mVendorId != null && mVendorId.size() > 0) ||
                (mKeyIds != null && mKeyIds.size() > 0)    ||
                (mAuthenticationAlgorithms != null && mAuthenticationAlgorithms.size() > 0) ||
                (mAssertionSchemes != null && mAssertionSchemes.size() > 0)  ||
                (mAttestationTypes != null && mAttestationTypes.size() > 0) ||
                (mExts != null && mExts.size() > 0) ||
                (mUserVerification != null) || (mKeyProtection != null)  ||
                (mMatcherProtection != null)  || (mAttachmentHint != null)  ||
                (mTcDisplay != null)  || (mAuthenticatorVersion != null );

    }

    public List<String> getAaid() {
        return mAaid;
    }

    public void setAaid(List<String> aaid) {
        mAaid = aaid;
    }

    public List<String> getVendorId() {
        return mVendorId;
    }

    public void setVendorId(List<String> vendorId) {
        mVendorId = vendorId;
    }

    public List<String> getKeyIds() {
        return mKeyIds;
    }

    public void setKeyIds(List<String> keyIds) {
        mKeyIds = keyIds;
    }

    public Long getUserVerification() {
        return mUserVerification;
    }

    /**
     * Takes a primitive, so this setter can never put the field back to null; the same holds for
     * the other scalar setters below.
     */
    public void setUserVerification(long userVerification) {
        mUserVerification = userVerification;
    }

    public Short getKeyProtection() {
        return mKeyProtection;
    }

    public void setKeyProtection(short keyProtection) {
        mKeyProtection = keyProtection;
    }

    public Short getMatcherProtection() {
        return mMatcherProtection;
    }

    public void setMatcherProtection(short matcherProtection) {
        mMatcherProtection = matcherProtection;
    }

    public Long getAttachmentHint() {
        return mAttachmentHint;
    }

    public void setAttachmentHint(long attachmentHint) {
        mAttachmentHint = attachmentHint;
    }

    public Short getTcDisplay() {
        return mTcDisplay;
    }

    public void setTcDisplay(short tcDisplay) {
        mTcDisplay = tcDisplay;
    }

    public List<Short> getAuthenticationAlgorithms() {
        return mAuthenticationAlgorithms;
    }

    public void setAuthenticationAlgorithms(List<Short> authenticationAlgorithms) {
        mAuthenticationAlgorithms = authenticationAlgorithms;
    }

    public List<String> getAssertionSchemes() {
        return mAssertionSchemes;
    }

    public void setAssertionSchemes(List<String> assertionSchemes) {
        mAssertionSchemes = assertionSchemes;
    }

    public List<Short> getAttestationTypes() {
        return mAttestationTypes;
    }

    public void setAttestationTypes(List<Short> attestationTypes) {
        mAttestationTypes = attestationTypes;
    }

    public Short getAuthenticatorVersion() {
        return mAuthenticatorVersion;
    }

    public void setAuthenticatorVersion(short authenticatorVersion) {
        mAuthenticatorVersion = authenticatorVersion;
    }

    public List<Extension> getExts() {
        return mExts;
    }

    public void setExts(List<Extension> exts) {
        mExts = exts;
    }

    /**
     * Uses getClass rather than instanceof, so a subclass instance never equals a MatchCriteria;
     * lists are compared with List.equals, which is order-sensitive, so the same aaids in a
     * different order are unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if ((obj == null) || (getClass() != obj.getClass())) return false;

        MatchCriteria other = (MatchCriteria) obj;

        return new EqualsBuilder()
                .append(mUserVerification, other.mUserVerification)
                .append(mKeyProtection, other.mKeyProtection)
                .append(mMatcherProtection, other.mMatcherProtection)
                .append(mAttachmentHint, other.mAttachmentHint)
                .append(mTcDisplay, other.mTcDisplay)
                .append(mAuthenticatorVersion, other.mAuthenticatorVersion)
                .append(this.mAaid, other.mAaid)
                .append(this.mVendorId, other.mVendorId)
                .append(this.mKeyIds, other.mKeyIds)
                .append(this.mAuthenticationAlgorithms, other.mAuthenticationAlgorithms)
                .append(this.mAssertionSchemes, other.mAssertionSchemes)
                .append(this.mAttestationTypes, other.mAttestationTypes)
                .append(this.mExts, other.mExts)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Appends the same thirteen fields that equals compares, which keeps equal objects
        // hash-equal; HashCodeBuilder requires both seeds to be odd, as 17 and 37 are.
        return new HashCodeBuilder(17, 37)
                .append(mAaid)
                .append(mVendorId)
                .append(mKeyIds)
                .append(mUserVerification)
                .append(mKeyProtection)
                .append(mMatcherProtection)
                .append(mAttachmentHint)
                .append(mTcDisplay)
                .append(mAuthenticationAlgorithms)
                .append(mAssertionSchemes)
                .append(mAttestationTypes)
                .append(mAuthenticatorVersion)
                .append(mExts)
                .toHashCode();
    }

}
