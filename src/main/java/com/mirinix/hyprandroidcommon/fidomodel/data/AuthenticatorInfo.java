package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * AuthenticatorInfo class represents a unique correlation between
 * an available ASM and an authenticator.
 */
public class AuthenticatorInfo extends BaseJsonObject
{
	/**
	 * Fixes the identifier used for Java serialization. Changing it makes instances serialized
	 * with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 42;

    /**
     * Locally unique number allocated to each Authenticator and
     * returned together with the authenticator information.
     * Type: short
     */
    @SerializedName("authenticatorIndex")
    @Expose
    private short mAuthenticatorIndex;

    /**
     * List of supported versions of the ASM in the form major, minor versioning scheme
     * @see Version
     * Type: list<version>
     */
    @SerializedName("asmVersions")
    @Expose
    private List<Version> mAsmVersions;

    /**
     * Indicates if the user has enrolled with this specific authenticator.
     * Default value is false.
     * @see AuthenticatorInfo#mAaid
     * Type: boolean
     */
    @SerializedName("isUserEnrolled")
    @Expose
    private boolean mIsUserEnrolled;

    /**
     * ASM can have optional registration settings which need to be shown, if available.
     * Type: boolean
     * Possible values:
     * true - authenticator has configurable parameters which can be shown by the ASM
     * false - there are no configurable parameters available
     */
    @SerializedName("hasSettings")
    @Expose
    private boolean mHasSettings;

    /**
     * Type Aaid describes type of authenticator consisting of authenticator vendor identifier and authenticator model identifier
     * Type: string
     */
    @SerializedName("aaid")
    @Expose
    private String mAaid;

    /**
     * Authentication Assertion scheme for this AAID
     * Type: string
     */
    @SerializedName("assertionScheme")
    @Expose
    private String mAssertionScheme;

    /**
     * Authentication algorithm supported for this Assertion Scheme
     * Type: unsigned short
     */
    @SerializedName("authenticationAlgorithm")
    @Expose
    private short mAuthenticationAlgorithm;

    /**
     * List of attestation types supported by this AAID
     * Type: List<unsigned short>
     */
    @SerializedName("attestationTypes")
    @Expose
    private List<Short> mAttestationTypes;

    /**
     * User verification methods supported by this authenticator
     * Type: unsigned long
     */
    @SerializedName("userVerification")
    @Expose
    private long mUserVerification;

    /**
     * Key protection types supported for this Assertion Scheme
     * Type: unsigned short
     */
    @SerializedName("keyProtection")
    @Expose
    private short mKeyProtection;

    /**
     * Matcher protection types supported for this Assertion Scheme
     * Type: unsigned short
     */
    @SerializedName("matcherProtection")
    @Expose
    private short mMatcherProtection;

    /**
     * Authenticator attachment hint for this Assertion Scheme
     * Type: unsigned long
     */
    @SerializedName("attachmentHint")
    @Expose
    private long mAttachmentHint;

    /**
     * It defines if the authenticator has capabilities which make is suitable for only secondary authentication calls
     * Type: boolean
     * Possible values:
     * true - The authenticator has a second factor only capability.
     * false - The authenticator has other capabilities (for example TransactionConfirmation)
     */
    @SerializedName("isSecondFactorOnly")
    @Expose
    private boolean mIsSecondFactorOnly;

    /**
     * Whether the authenticator is a roaming authenticator
     * Type: boolean
     * Possible values:
     * true - authenticator is roaming
     * false - authenticator is not roaming
     */
    @SerializedName("isRoamingAuthenticator")
    @Expose
    private boolean mIsRoamingAuthenticator;

    /**
     * List of IDs corresponding to supported extensions.
     * Type: List<String>
     */
    @SerializedName("supportedExtensionIDs")
    @Expose
    private List<String> mSupportedExtensionIds;

    /**
     * Display type supported for transaction confirmation
     * Type: unsigned short
     */
    @SerializedName("tcDisplay")
    @Expose
    private short mTcDisplay;

    /**
     * Content type of the message to be displayed by the authenticator.
     * Type: string
     */
    @SerializedName("tcDisplayContentType")
    @Expose
    private String mTcDisplayContentType;

    /**
     * List of PNG characteristics that need to be met in a png-image-ref
     * Type: List<DisplayPNGCharacteristicsDescriptor>
     */
    @SerializedName("tcDisplayPNGCharacteristics")
    @Expose
    private List<DisplayPngCharacteristicDescriptor> mTcDisplayPngCharacteristics;

    /**
     * User friendly title
     * Type: string
     */
    @SerializedName("title")
    @Expose
    private String mTitle;

    /**
     * User friendly description
     * Type: string
     */
    @SerializedName("description")
    @Expose
    private String mDescription;

    /**
     * Type: URL
     */
    @SerializedName("icon")
    @Expose
    private String mIcon;

    /**
     * Starts from the placeholders set by init(). Until an AAID is set, isValid() returns false.
     */
    public AuthenticatorInfo()
    {
        super();
        init();
    }

    /**
     * Shortcut for a locally built authenticator. The caller supplies identity, display text and
     * verification data, and every other field gets a fixed value. Lists passed in are stored as
     * given, not copied.
     */
    public AuthenticatorInfo(short authenticatorIndex, String aaid, String title, String description,
                             long userVerification, List<Short> attestationTypes, String icon,
                             List<Version> asmVersions)
    {
        super();
        mAuthenticatorIndex = authenticatorIndex;
        mAsmVersions = asmVersions;
        mIsUserEnrolled = false;
        mHasSettings = false;

        mAaid = aaid;
        mAssertionScheme = "UAFV1TLV";
        mAuthenticationAlgorithm = 1;
        mAttestationTypes = attestationTypes;
        mUserVerification = userVerification;
        mKeyProtection = 1;
        mMatcherProtection = 1;
        mAttachmentHint = 1L;
        mIsSecondFactorOnly = false;
        mIsRoamingAuthenticator = false;

        mSupportedExtensionIds = new ArrayList<>();
        mTcDisplay = 1;
        mTcDisplayContentType = "text/plain";
        // Null here, unlike the empty list init() uses, so getTcDisplayPngCharacteristics() can
        // return null for objects built this way. It also makes such an object unequal to an
        // otherwise identical one holding an empty list.
        mTcDisplayPngCharacteristics = null;

        mTitle = title;
        mDescription = description;
        mIcon = icon;
    }

    /**
     * Stores every argument exactly as passed. Null strings and lists are kept, and lists are
     * shared with the caller rather than copied.
     */
    public AuthenticatorInfo(short authenticatorIndex, List<Version> asmVersions, boolean isUserEnrolled,
                             boolean hasSettings, String aaid, String assertionScheme,
                             short authenticationAlgorithm, List<Short> attestationTypes,
                             long userVerification, short keyProtection, short matcherProtection,
                             long attachmentHint, boolean isSecondFactorOnly,
                             boolean isRoamingAuthenticator, List<String> supportedExtensionIds,
                             short tcDisplay, String tcDisplayContentType,
                             List<DisplayPngCharacteristicDescriptor> tcDisplayPngCharacteristics,
                             String title, String description, String icon)
    {
        super();
        mAuthenticatorIndex = authenticatorIndex;
        mAsmVersions = asmVersions;
        mIsUserEnrolled = isUserEnrolled;
        mHasSettings = hasSettings;

        mAaid = aaid;
        mAssertionScheme = assertionScheme;
        mAuthenticationAlgorithm = authenticationAlgorithm;
        mAttestationTypes = attestationTypes;
        mUserVerification = userVerification;
        mKeyProtection = keyProtection;
        mMatcherProtection = matcherProtection;
        mAttachmentHint = attachmentHint;
        mIsSecondFactorOnly = isSecondFactorOnly;
        mIsRoamingAuthenticator = isRoamingAuthenticator;

        mSupportedExtensionIds = supportedExtensionIds;
        mTcDisplay = tcDisplay;
        mTcDisplayContentType = tcDisplayContentType;
        mTcDisplayPngCharacteristics = tcDisplayPngCharacteristics;

        mTitle = title;
        mDescription = description;
        mIcon = icon;
    }

    /**
     * Fills every field with a placeholder so nothing starts as null: numeric fields get -1,
     * strings get "" and lists get new empty lists. Gson builds objects through the no-arg
     * constructor when one exists, so keys missing from the JSON keep these placeholders instead
     * of 0 or null. Fields documented as unsigned are Java signed types, so a reader treating the
     * short -1 as unsigned would see 65535.
     */
    private void init()
    {
        mAuthenticatorIndex = -1;
        mAsmVersions = new ArrayList<>();
        mIsUserEnrolled = false;
        mHasSettings = false;

        mAaid = "";
        mAssertionScheme = "";
        mAuthenticationAlgorithm = -1;
        mAttestationTypes = new ArrayList<>();
        mUserVerification = -1;
        mKeyProtection = -1;
        mMatcherProtection = -1;
        mAttachmentHint = -1;
        mIsSecondFactorOnly = false;
        mIsRoamingAuthenticator = false;

        mSupportedExtensionIds = new ArrayList<>();
        mTcDisplay = -1;
        mTcDisplayContentType = "";
        mTcDisplayPngCharacteristics = new ArrayList<>();

        mTitle = "";
        mDescription = "";
        mIcon = "";
    }

    /**
     * Only the AAID decides validity: null or "" gives false, and every other field is ignored. An
     * object with all other fields at their -1 or empty placeholders still passes once it has an
     * AAID.
     */
    @Override
    public boolean isValid()
    {
        if (!TextUtils.isEmpty(mAaid))
        {
            return true;
        }

        return false;
    }

    public short getAuthenticatorIndex()
    {
        return mAuthenticatorIndex;
    }

    public void setAuthenticatorIndex(short authenticatorIndex)
    {
        mAuthenticatorIndex = authenticatorIndex;
    }

    /**
     * Returns the stored list itself, not a copy. Changes made by the caller alter this object and
     * its hash code. The same holds for the other list getters.
     */
    public List<Version> getAsmVersions()
    {
        return mAsmVersions;
    }

    public void setAsmVersions(List<Version> asmVersions)
    {
        mAsmVersions = asmVersions;
    }

    public boolean isUserEnrolled()
    {
        return mIsUserEnrolled;
    }

    public void setUserEnrolled(boolean userEnrolled)
    {
        mIsUserEnrolled = userEnrolled;
    }

    public boolean isHasSettings()
    {
        return mHasSettings;
    }

    public void setHasSettings(boolean hasSettings)
    {
        mHasSettings = hasSettings;
    }

    public String getAaid()
    {
        return mAaid;
    }

    /**
     * This is the only field isValid() checks, so passing null or "" makes the object invalid.
     */
    public void setAaid(String aaid)
    {
        mAaid = aaid;
    }

    public String getAssertionScheme()
    {
        return mAssertionScheme;
    }

    public void setAssertionScheme(String assertionScheme)
    {
        mAssertionScheme = assertionScheme;
    }

    public short getAuthenticationAlgorithm()
    {
        return mAuthenticationAlgorithm;
    }

    public void setAuthenticationAlgorithm(short authenticationAlgorithm) {
        mAuthenticationAlgorithm = authenticationAlgorithm;
    }

    public List<Short> getAttestationTypes()
    {
        return mAttestationTypes;
    }

    public void setAttestationTypes(List<Short> attestationTypes)
    {
        mAttestationTypes = attestationTypes;
    }

    public long getUserVerification()
    {
        return mUserVerification;
    }

    public void setUserVerification(long userVerification)
    {
        mUserVerification = userVerification;
    }

    public short getKeyProtection()
    {
        return mKeyProtection;
    }

    public void setKeyProtection(short keyProtection)
    {
        mKeyProtection = keyProtection;
    }

    public short getMatcherProtection()
    {
        return mMatcherProtection;
    }

    public void setMatcherProtection(short matcherProtection)
    {
        mMatcherProtection = matcherProtection;
    }

    public long getAttachmentHint()
    {
        return mAttachmentHint;
    }

    public void setAttachmentHint(long attachmentHint)
    {
        mAttachmentHint = attachmentHint;
    }

    public boolean isSecondFactorOnly()
    {
        return mIsSecondFactorOnly;
    }

    public void setSecondFactorOnly(boolean secondFactorOnly)
    {
        mIsSecondFactorOnly = secondFactorOnly;
    }

    public boolean isRoamingAuthenticator()
    {
        return mIsRoamingAuthenticator;
    }

    public void setRoamingAuthenticator(boolean roamingAuthenticator)
    {
        mIsRoamingAuthenticator = roamingAuthenticator;
    }

    public List<String> getSupportedExtensionIds()
    {
        return mSupportedExtensionIds;
    }

    public void setSupportedExtensionIds(List<String> supportedExtensionIds)
    {
        mSupportedExtensionIds = supportedExtensionIds;
    }

    public short getTcDisplay()
    {
        return mTcDisplay;
    }

    public void setTcDisplay(short tcDisplay)
    {
        mTcDisplay = tcDisplay;
    }

    public String getTcDisplayContentType()
    {
        return mTcDisplayContentType;
    }

    public void setTcDisplayContentType(String tcDisplayContentType)
    {
        mTcDisplayContentType = tcDisplayContentType;
    }

    public List<DisplayPngCharacteristicDescriptor> getTcDisplayPngCharacteristics()
    {
        return mTcDisplayPngCharacteristics;
    }

    public void setTcDisplayPngCharacteristics(List<DisplayPngCharacteristicDescriptor> tcDisplayPngCharacteristics)
    {
        mTcDisplayPngCharacteristics = tcDisplayPngCharacteristics;
    }

    public String getTitle()
    {
        return mTitle;
    }

    public void setTitle(String title)
    {
        mTitle = title;
    }

    public String getDescription()
    {
        return mDescription;
    }

    public void setDescription(String description)
    {
        mDescription = description;
    }

    public String getIcon()
    {
        return mIcon;
    }

    public void setIcon(String icon)
    {
        mIcon = icon;
    }

    /**
     * Compares every field. A field added to the class must be added here and in hashCode(), or
     * equal objects may hash differently.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        // Uses getClass() rather than instanceof, so an instance of a subclass is never equal to a
        // plain AuthenticatorInfo.
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }

        AuthenticatorInfo other = (AuthenticatorInfo) obj;

        // EqualsBuilder treats two nulls as equal and null as unequal to an empty list. Lists are
        // compared with List.equals, so element order matters.
        return new EqualsBuilder()
                .append(mAuthenticatorIndex, other.mAuthenticatorIndex)
                .append(mIsUserEnrolled, other.mIsUserEnrolled)
                .append(mHasSettings, other.mHasSettings)
                .append(mAuthenticationAlgorithm, other.mAuthenticationAlgorithm)
                .append(mUserVerification, other.mUserVerification)
                .append(mKeyProtection, other.mKeyProtection)
                .append(mMatcherProtection, other.mMatcherProtection)
                .append(mAttachmentHint, other.mAttachmentHint)
                .append(mIsSecondFactorOnly, other.mIsSecondFactorOnly)
                .append(mIsRoamingAuthenticator, other.mIsRoamingAuthenticator)
                .append(mTcDisplay, other.mTcDisplay)
                .append(mAsmVersions, other.mAsmVersions)
                .append(mAaid, other.mAaid)
                .append(mAssertionScheme, other.mAssertionScheme)
                .append(mAttestationTypes, other.mAttestationTypes)
                .append(mSupportedExtensionIds, other.mSupportedExtensionIds)
                .append(mTcDisplayContentType, other.mTcDisplayContentType)
                .append(mTcDisplayPngCharacteristics, other.mTcDisplayPngCharacteristics)
                .append(mTitle, other.mTitle)
                .append(mDescription, other.mDescription)
                .append(mIcon, other.mIcon)
                .isEquals();
    }

    /**
     * Hashes the same fields that equals() compares, keeping equal objects on equal hash codes.
     * Every field can change through a setter or through the live lists the getters return. An
     * instance changed while held in a hash-based collection can then no longer be found there.
     */
    @Override
    public int hashCode()
    {
        // HashCodeBuilder requires an odd, non-zero seed and multiplier and throws
        // IllegalArgumentException otherwise. Changing either number changes every hash value
        // produced.
        return new HashCodeBuilder(17, 37)
                .append(mAuthenticatorIndex)
                .append(mAsmVersions)
                .append(mIsUserEnrolled)
                .append(mHasSettings)
                .append(mAaid)
                .append(mAssertionScheme)
                .append(mAuthenticationAlgorithm)
                .append(mAttestationTypes)
                .append(mUserVerification)
                .append(mKeyProtection)
                .append(mMatcherProtection)
                .append(mAttachmentHint)
                .append(mIsSecondFactorOnly)
                .append(mIsRoamingAuthenticator)
                .append(mSupportedExtensionIds)
                .append(mTcDisplay)
                .append(mTcDisplayContentType)
                .append(mTcDisplayPngCharacteristics)
                .append(mTitle)
                .append(mDescription)
                .append(mIcon)
                .toHashCode();
    }
}
