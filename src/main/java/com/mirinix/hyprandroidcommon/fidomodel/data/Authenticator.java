package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Class represents the authenticator payload, serialized to and from JSON.
 */
public class Authenticator extends BaseJsonObject {

    /**
     * Default serial version UID.
     */
    private static final long serialVersionUID = 42L;

    /**
     * Authenticator title.
     */
    @Expose
    @SerializedName("title")
    private String mTitle;

    /**
     * Authenticator AAID.
     */
    @Expose
    @SerializedName("aaid")
    private String mAaid;

    /**
     * Authenticator description.
     */
    @Expose
    @SerializedName("description")
    private String mDescription;


    /**
     * Authenticator supported UAF versions.
     */
    @Expose
    @SerializedName("supportedUAFVersions")
    private List<Version> mSupportedUafVersions;


    /**
     * Authenticator assertion scheme.
     */
    @Expose
    @SerializedName("assertionScheme")
    private String mAssertionScheme;

    /**
     * Authenticator authentication algorithm value.
     */
    @Expose
    @SerializedName("authenticationAlgorithm")
    private short mAuthenticationAlgorithm;


    /**
     * Authenticator attestation types.
     */
    @Expose
    @SerializedName("attestationTypes")
    private List<Short> mAttestationTypes;

    /**
     * Authenticator user verification.
     */
    @Expose
    @SerializedName("userVerification")
    private long mUserVerification;

    /**
     * Authenticator key protection info.
     */
    @Expose
    @SerializedName("keyProtection")
    private short mKeyProtection;

    /**
     * Authenticator matcher protection info.
     */
    @Expose
    @SerializedName("matcherProtection")
    private short mMatcherProtection;

    /**
     * Authenticator attachment hint.
     */
    @Expose
    @SerializedName("attachmentHint")
    private long mAttachmentHint;

    /**
     * Authenticator second factor capability.
     */
    @Expose
    @SerializedName("isSecondFactorOnly")
    private boolean mIsSecondFactorOnly;

    /**
     * Authenticator transactional confirmation display.
     */
    @Expose
    @SerializedName("tcDisplay")
    private short mTcDisplay;

    /**
     * Authenticator transactional confirmation display content type.
     */
    @Expose
    @SerializedName("tcDisplayContentType")
    private String mTcDisplayContentType;

    /**
     * Authenticator transactional confirmation display PNG characteristics info.
     */
    @Expose
    @SerializedName("tcDisplayPNGCharacteristics")
    private List<DisplayPngCharacteristicDescriptor> mTcDisplayPngCharacteristics;

    /**
     * Authenticator icon.
     */
    @Expose
    @SerializedName("icon")
    private String mIcon;

    /**
     * Authenticator supported extension ids.
     */
    @Expose
    @SerializedName("supportedExtenstionsIDs")
    private List<String> mSupportedExtenstionsIds;

    /**
     * Constructor instantiates authenticator field with the given attributes.
     *
     * @param title                         the authenticator title.
     * @param aaid                          the authenticator AAID.
     * @param description                   the authenticator description.
     * @param supportedUafVersions          the authenticator's supported UAF versions.
     * @param assertionScheme               the authenticator's assertion scheme.
     * @param authenticationAlgorithm       the authenticator's authentication algorithm.
     * @param attestationTypes              the authenticator's attestation types.
     * @param userVerification              the authenticator's user verification value.
     * @param keyProtection                 the authenticator key protection value.
     * @param matcherProtection             the authenticator matcher protection value.
     * @param attachmentHint                the authenticator attachment hint.
     * @param isSecondFactorOnly            the authenticator second factor capability.
     * @param tcDisplay                     the  authenticator transactional confirmation display value.
     * @param tcDisplayContentType          the authenticator transactional confirmation display content type value.
     * @param tcDisplayPngCharacteristics   the  authenticator transactional confirmation display png characteristics value.
     * @param icon                          the authenticator's icon.
     * @param supportedExtenstionsIds       the  authenticator's supported extension ids.
     */
    public Authenticator(String title, String aaid, String description, List<Version> supportedUafVersions,
                         String assertionScheme, short authenticationAlgorithm, List<Short> attestationTypes,
                         long userVerification, short keyProtection, short matcherProtection, long attachmentHint,
                         boolean isSecondFactorOnly, short tcDisplay, String tcDisplayContentType,
                         List<DisplayPngCharacteristicDescriptor> tcDisplayPngCharacteristics, String icon, List<String> supportedExtenstionsIds) {

        // Nothing is validated: any argument may be null, and the lists are kept by reference, not
        // copied. Later changes the caller makes to those lists show up here and change equals and
        // hashCode.
        this.mTitle = title;
        this.mAaid = aaid;
        this.mDescription = description;
        this.mSupportedUafVersions = supportedUafVersions;
        this.mAssertionScheme = assertionScheme;
        this.mAuthenticationAlgorithm = authenticationAlgorithm;
        this.mAttestationTypes = attestationTypes;
        // The user verification value is a long. In hashCode it contributes (int) (value ^ (value
        // >>> 32)), so both halves of the 64 bits count.
        this.mUserVerification = userVerification;
        this.mKeyProtection = keyProtection;
        this.mMatcherProtection = matcherProtection;
        // The attachment hint is also a long and is hashed the same way as user verification, with
        // both halves of the 64 bits folded in.
        this.mAttachmentHint = attachmentHint;
        this.mIsSecondFactorOnly = isSecondFactorOnly;
        this.mTcDisplay = tcDisplay;
        this.mTcDisplayContentType = tcDisplayContentType;
        this.mTcDisplayPngCharacteristics = tcDisplayPngCharacteristics;
        this.mIcon = icon;
        this.mSupportedExtenstionsIds = supportedExtenstionsIds;
    }

    /**
     * Instantiates the authenticator by copying all of the fields from the given AuthenticatorInfo.
     *
     * @param authenticatorInfo the authenticatorInfo to copy fields from.
     */
    public Authenticator(AuthenticatorInfo authenticatorInfo) {
        // A null authenticatorInfo throws NullPointerException here, before any field is set.
        // Lists are stored exactly as the getters return them, so this object may share those
        // lists with the info.
        this.mTitle = authenticatorInfo.getTitle();
        this.mAaid = authenticatorInfo.getAaid();
        this.mDescription = authenticatorInfo.getDescription();
        // The supported UAF versions are filled from the info's ASM versions. That list is what
        // equals, hashCode and the supportedUAFVersions JSON key then use.
        this.mSupportedUafVersions = authenticatorInfo.getAsmVersions();
        this.mAssertionScheme = authenticatorInfo.getAssertionScheme();
        this.mAuthenticationAlgorithm = authenticatorInfo.getAuthenticationAlgorithm();
        this.mAttestationTypes = authenticatorInfo.getAttestationTypes();
        this.mUserVerification = authenticatorInfo.getUserVerification();
        this.mKeyProtection = authenticatorInfo.getKeyProtection();
        this.mMatcherProtection = authenticatorInfo.getMatcherProtection();
        this.mAttachmentHint = authenticatorInfo.getAttachmentHint();
        // In hashCode this boolean adds 0 when true and 1 when false, so flipping it alone changes
        // the hash.
        this.mIsSecondFactorOnly = authenticatorInfo.isSecondFactorOnly();
        this.mTcDisplay = authenticatorInfo.getTcDisplay();
        this.mTcDisplayContentType = authenticatorInfo.getTcDisplayContentType();
        this.mTcDisplayPngCharacteristics = authenticatorInfo.getTcDisplayPngCharacteristics();
        this.mIcon = authenticatorInfo.getIcon();
        this.mSupportedExtenstionsIds = authenticatorInfo.getSupportedExtensionIds();
    }

    /**
     * Get the authenticator title.
     *
     * @return the authenticator title.
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * Set the authenticator title.
     *
     * @param title the authenticator title.
     */
    public void setTitle(String title) {
        this.mTitle = title;
    }

    /**
     * Get the authenticator AAID.
     *
     * @return the authenticator's AAID.
     */
    public String getAaid() {
        return mAaid;
    }

    /**
     * Set the authenticator AAID.
     *
     * @param aaid the authenticator's AAID.
     */
    public void setAaid(String aaid) {
        this.mAaid = aaid;
    }

    /**
     * Get the authenticator description.
     *
     * @return the authenticator's description.
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * Set the authenticator description.
     *
     * @param description the authenticator's description.
     */
    public void setDescription(String description) {
        this.mDescription = description;
    }

    /**
     * Get the authenticator's supported UAF versions.
     *
     * @return the authenticator's supported UAF versions.
     */
    public List<Version> getSupportedUafVersions() {
        // This returns the stored list itself, so callers can change it in place. Changing it
        // while the object sits in a HashSet or is a HashMap key leaves it filed under a stale
        // hash.
        return mSupportedUafVersions;
    }

    /**
     * Set the authenticator's supported UAF versions.
     *
     * @param supportedUafVersions the authenticator's supported UAF versions.
     */
    public void setSupportedUafVersions(List<Version> supportedUafVersions) {
        this.mSupportedUafVersions = supportedUafVersions;
    }

    /**
     * Get the authenticator's assertion scheme.
     *
     * @return the authenticator's assertion scheme.
     */
    public String getAssertionScheme() {
        return mAssertionScheme;
    }

    /**
     * Set the authenticator's assertion scheme.
     *
     * @param assertionScheme the authenticator's assertion scheme.
     */
    public void setAssertionScheme(String assertionScheme) {
        this.mAssertionScheme = assertionScheme;
    }

    /**
     * Get the authenticator's  authentication algorithm.
     *
     * @return the authenticator's  authentication algorithm.
     */
    public short getAuthenticationAlgorithm() {
        return mAuthenticationAlgorithm;
    }

    /**
     * Set the authenticator's  authentication algorithm.
     *
     * @param authenticationAlgorithm the authenticator's  authentication algorithm.
     */
    public void setAuthenticationAlgorithm(short authenticationAlgorithm) {
        this.mAuthenticationAlgorithm = authenticationAlgorithm;
    }

    /**
     * Get the authenticator's attestation types.
     *
     * @return the authenticator's  attestation types.
     */
    public List<Short> getAttestationTypes() {
        // Same rule as the other list getters: this is the live list, and editing it changes
        // equality and hashing.
        return mAttestationTypes;
    }

    /**
     * Set the authenticator's attestation types.
     *
     * @param attestationTypes the authenticator's  attestation types.
     */
    public void setAttestationTypes(List<Short> attestationTypes) {
        this.mAttestationTypes = attestationTypes;
    }

    /**
     * Get the authenticator's user verification value.
     *
     * @return the authenticator's  user verification value.
     */
    public long getUserVerification() {
        return mUserVerification;
    }

    /**
     * Set the authenticator's user verification value.
     *
     * @param userVerification the authenticator's  user verification value.
     */
    public void setUserVerification(long userVerification) {
        this.mUserVerification = userVerification;
    }

    /**
     * Get the authenticator's key protection value.
     *
     * @return the authenticator's  key protection value.
     */
    public short getKeyProtection() {
        return mKeyProtection;
    }

    /**
     * Set the authenticator's key protection value.
     *
     * @param keyProtection the authenticator's  key protection value.
     */
    public void setKeyProtection(short keyProtection) {
        this.mKeyProtection = keyProtection;
    }

    /**
     * Get the authenticator's matcher protection value.
     *
     * @return the authenticator's  matcher protection value.
     */
    public short getMatcherProtection() {
        return mMatcherProtection;
    }

    /**
     * Set the authenticator's matcher protection value.
     *
     * @param matcherProtection the authenticator's  matcher protection value.
     */
    public void setMatcherProtection(short matcherProtection) {
        this.mMatcherProtection = matcherProtection;
    }

    /**
     * Get the authenticator's attachment hint value.
     *
     * @return the authenticator's  attachment hint value.
     */
    public long getAttachmentHint() {
        return mAttachmentHint;
    }

    /**
     * Set the authenticator's attachment hint value.
     *
     * @param attachmentHint the authenticator's  attachment hint value.
     */
    public void setAttachmentHint(long attachmentHint) {
        this.mAttachmentHint = attachmentHint;
    }

    /**
     * Get the authenticator second factor capability.
     *
     * @return the authenticator's second factor capability.
     */
    public boolean isSecondFactorOnly() {
        return mIsSecondFactorOnly;
    }

    /**
     * Set the authenticator second factor capability.
     *
     * @param secondFactorOnly the authenticator's second factor capability.
     */
    public void setSecondFactorOnly(boolean secondFactorOnly) {
        this.mIsSecondFactorOnly = secondFactorOnly;
    }

    /**
     * Get the authenticator transactional confirmation display value.
     *
     * @return the authenticator's  transactional confirmation display value.
     */
    public short getTcDisplay() {
        return mTcDisplay;
    }

    /**
     * Set the authenticator transactional confirmation display value.
     *
     * @param tcDisplay the authenticator's  transactional confirmation display value.
     */
    public void setTcDisplay(short tcDisplay) {
        this.mTcDisplay = tcDisplay;
    }

    /**
     * Get the authenticator transactional confirmation display content type value.
     *
     * @return the authenticator's  transactional confirmation display content type value.
     */
    public String getTcDisplayContentType() {
        return mTcDisplayContentType;
    }

    /**
     * Set the authenticator transactional confirmation display content type value.
     *
     * @param tcDisplayContentType the authenticator's  transactional confirmation display content type value.
     */
    public void setTcDisplayContentType(String tcDisplayContentType) {
        this.mTcDisplayContentType = tcDisplayContentType;
    }

    /**
     * Get the authenticator transactional confirmation display PNG characteristics value.
     *
     * @return the authenticator's  transactional confirmation display PNG characteristics value.
     */
    public List<DisplayPngCharacteristicDescriptor> getTcDisplayPngCharacteristics() {
        // This returns the stored descriptor list, not a copy. Its elements take part in equals
        // and hashCode through the list's own equals and hashCode.
        return mTcDisplayPngCharacteristics;
    }

    /**
     * Set the authenticator's transactional confirmation display PNG characteristics value.
     *
     * @param tcDisplayPngCharacteristics the authenticator's  transactional confirmation display PNG characteristics value.
     */
    public void setTcDisplayPngCharacteristics(List<DisplayPngCharacteristicDescriptor> tcDisplayPngCharacteristics) {
        this.mTcDisplayPngCharacteristics = tcDisplayPngCharacteristics;
    }

    /**
     * Get the authenticator's icon value.
     *
     * @return the authenticator's  icon value.
     */
    public String getIcon() {
        return mIcon;
    }

    /**
     * Set the authenticator's icon value.
     *
     * @param icon the authenticator's icon value.
     */
    public void setIcon(String icon) {
        this.mIcon = icon;
    }

    /**
     * Get the authenticator's supported extension ids.
     *
     * @return the authenticator's   supported extension ids.
     */
    public List<String> getSupportedExtenstionsIds() {
        // This returns the stored list of extension ids. Editing it in place changes equals and
        // hashCode for this object.
        return mSupportedExtenstionsIds;
    }

    /**
     * Set the authenticator's supported extension ids.
     *
     * @param supportedExtenstionsIds the authenticator's  supported extension id values.
     */
    public void setSupportedExtenstionsIds(List<String> supportedExtenstionsIds) {
        this.mSupportedExtenstionsIds = supportedExtenstionsIds;
    }

    /**
     * Compares the current authenticator object with the given authenticator.
     *
     * @param object the authenticator to check for equality.
     * @return true if the two authenticators are equal
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(final Object object) {
        // Identity is checked first, so comparing an object with itself returns true without
        // touching any field.
        if (this == object) {
            return true;
        }
        // Comparing exact classes rather than using instanceof means an instance of a subclass
        // never equals a plain Authenticator. This keeps equals symmetric when a subclass adds
        // fields.
        if ((object == null) || (getClass() != object.getClass())) {
            return false;
        }

        Authenticator authenticator = (Authenticator) object;

        // The primitive fields come first because they are cheap to compare, and EqualsBuilder
        // skips every later append once one pair differs. Lists are compared with their own
        // equals, so the same elements in a different order make two authenticators unequal. Two
        // null fields count as equal; null against non-null does not.
        EqualsBuilder equalsBuilder = new EqualsBuilder().append(mAuthenticationAlgorithm, authenticator.mAuthenticationAlgorithm)
                .append(mUserVerification, authenticator.mUserVerification)
                .append(mKeyProtection, authenticator.mKeyProtection)
                .append(mMatcherProtection, authenticator.mMatcherProtection)
                .append(mAttachmentHint, authenticator.mAttachmentHint)
                .append(mIsSecondFactorOnly, authenticator.mIsSecondFactorOnly)
                .append(mTcDisplay, authenticator.mTcDisplay)
                .append(mTitle, authenticator.mTitle)
                .append(mAaid, authenticator.mAaid)
                .append(mDescription, authenticator.mDescription)
                .append(mSupportedUafVersions, authenticator.mSupportedUafVersions)
                .append(mAssertionScheme, authenticator.mAssertionScheme)
                .append(mAttestationTypes, authenticator.mAttestationTypes)
                .append(mTcDisplayContentType, authenticator.mTcDisplayContentType)
                .append(mTcDisplayPngCharacteristics, authenticator.mTcDisplayPngCharacteristics)
                .append(mIcon, authenticator.mIcon)
                .append(mSupportedExtenstionsIds, authenticator.mSupportedExtenstionsIds);

        // The result is true only if every appended pair matched.
        return equalsBuilder.isEquals();
    }

    /**
     * Get the authenticator hash code.
     *
     * @return the authenticators hash code.
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        // This must cover exactly the fields that equals compares, or equal objects could hash
        // differently; the order here may differ from equals, but the set may not. Both builder
        // constants must be odd and non-zero. Each append computes total * 37 + fieldHash,
        // starting from 17, and a null field adds 0. With a null title, the first step gives 17 *
        // 37 + 0 = 629.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(17, 37)
                .append(mTitle)
                .append(mAaid)
                .append(mDescription)
                .append(mSupportedUafVersions)
                .append(mAssertionScheme)
                .append(mAuthenticationAlgorithm)
                .append(mAttestationTypes)
                .append(mUserVerification)
                .append(mKeyProtection)
                .append(mMatcherProtection)
                .append(mAttachmentHint)
                .append(mIsSecondFactorOnly)
                .append(mTcDisplay)
                .append(mTcDisplayContentType)
                .append(mTcDisplayPngCharacteristics)
                .append(mIcon)
                .append(mSupportedExtenstionsIds);

        // The result is stable only while none of the fields or stored lists change.
        return hashCodeBuilder.toHashCode();
    }
}
