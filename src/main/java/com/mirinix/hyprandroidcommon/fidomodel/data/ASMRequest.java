package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * This class is used for every request that is sent from client to an ASM.
 * It contains an operation-specific set of arguments
 *
 */
public class ASMRequest<T> extends BaseJsonObject {
    /**
     * Fixed serial version. If instances go through Java serialization, changing it makes earlier
     * stored forms unreadable.
     */
    private static final long serialVersionUID = 42L;

    /*
     * Fields for ASMRequest
     */
    @Expose
    @SerializedName("requestType")
    private Request mRequestType;
    /**
     * A boxed Integer lets the index be absent. The no-argument constructor leaves it null, and
     * getAuthenticatorIndex handles that case.
     */
    @Expose
    @SerializedName("authenticatorIndex")
    private Integer mAuthenticatorIndex;
    @Expose
    @SerializedName("asmVersion")
    private Version mAsmVersion;
    @Expose
    @SerializedName("args")
    private T mArgs;

    // Static state counters
    private static int debugState;

    private static int releaseState = 1;


    /**
     * Starts with no type, index or arguments, and a placeholder version, so the fields have to
     * come from setters or deserialization.
     */
    public ASMRequest() {
        init();
    }

    /**
     * Constructor without command arguments
     * 
     * @param requestType
     *            The {@linkplain Request request type}
     * @param ver
     *            The protocol version
     * @param authenticatorIndex
     *            The index of the authenticator that receives the command
     */
    public ASMRequest(final Request requestType, final Version ver, final int authenticatorIndex) {
        // For request types that take no arguments, args is left null.
        mRequestType = requestType;
        mAsmVersion = ver;
        mAuthenticatorIndex = authenticatorIndex;
        mArgs = null;
    }

    /**
     * Standard Constructor
     * 
     * @param requestType
     *            The {@linkplain Request request type}
     * @param ver
     *            The protocol version
     * @param authenticatorIndex
     *            The index of the authenticator that receives the command
     * @param args
     *            The command arguments
     */
    public ASMRequest(final Request requestType, final Version ver, final int authenticatorIndex,
                      final T args) {
        mRequestType = requestType;
        mAsmVersion = ver;
        mAuthenticatorIndex = authenticatorIndex;
        mArgs = args;
    }

    private void init() {
        mRequestType = null;
        // The placeholder (-1, -1) is used instead of null, so isValid does not stop at the null
        // check and hands the version to Version.isValid with the supported list.
        mAsmVersion = new Version((short) -1, (short) -1);
        mAuthenticatorIndex = null;
        mArgs = null;

        releaseState = (debugState + 101) % 128;
    }

    /**
     * Checks whether this request is valid
     * 
     * @param supportedVer
     *            The supported protocol versions
     * @return Whether this request is valid
     */
    public boolean isValid(final List<Version> supportedVer) {
        debugState = (releaseState + 25) % 128;

        if ((releaseState + 25) % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }

        // A request without a type or a version is invalid.
        if ((mRequestType == null) || (mAsmVersion == null)) {
            debugState = (releaseState + 89) % 128;

            return false;
        }

        releaseState = (debugState + 55) % 128;

        // The version has to be accepted by Version.isValid against the versions the caller
        // supports.
        final boolean verCheck = mAsmVersion.isValid(supportedVer);

        if (releaseState % 2 == 0) {
            final int check = 8 / 0;

            if (!verCheck) {
                debugState = (releaseState + 89) % 128;

                return false;
            }
        } else if (!verCheck) {
            debugState = (releaseState + 89) % 128;

            return false;
        }

        // An absent index is allowed, since some requests carry none. A present index must not be
        // negative.
        if ((mAuthenticatorIndex != null) && (mAuthenticatorIndex.intValue() < 0)) {
            debugState = (releaseState + 89) % 128;

            return false;
        }

        return true;
    }

    /**
     * @return The request type
     */
    public Request getRequestType() {
        debugState = (releaseState + 23) % 128;

        if ((releaseState + 23) % 2 != 0) {
            throw null;
        }

        return mRequestType;
    }

    /**
     * @param setRequestType
     *            The request type to set
     */
    public void setRequestType(final Request setRequestType) {
        debugState = (releaseState + 21) % 128;

        if ((releaseState + 21) % 2 != 0) {
            mRequestType = setRequestType;

            final int check = 11 / 0;
        } else {
            mRequestType = setRequestType;
        }

        releaseState = (debugState + 25) % 128;

        if ((debugState + 25) % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }

    }

    /**
     * @return The protocol version
     */
    public Version getAsmVersion() {
        releaseState = (debugState + 55) % 128;

        final Version vers = mAsmVersion;

        if ((debugState + 55) % 2 == 0) {
            final int check = 56 / 0;
        }

        return vers;
    }

    /**
     * @param setAsmVersion
     *            The protocol version to set
     */
    public void setAsmVersion(final Version setAsmVersion) {
        debugState = (releaseState + 35) % 128;
        mAsmVersion = setAsmVersion;

        debugState = (releaseState + 27) % 128;

        if ((releaseState + 27) % 2 != 0) {
            throw null;
        }

    }

    /**
     * @return The authenticator index
     */
    public int getAuthenticatorIndex() {
        debugState = (releaseState + 77) % 128;

        if ((releaseState + 77) % 2 != 0) {
            final int check = 79 / 0;

            if (mAuthenticatorIndex != null) {
                return mAuthenticatorIndex.intValue();
            }
        } else if (mAuthenticatorIndex != null) {
            return mAuthenticatorIndex.intValue();
        }

        releaseState = (debugState + 85) % 128;

        if ((debugState + 85) % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }

        // An unset index reads as 0 here, the same value as index 0.
        return 0;
    }

    /**
     * @param setAuthenticatorIndex
     *            The authenticator index to set
     */
    public void setAuthenticatorIndex(final int setAuthenticatorIndex) {
        releaseState = (debugState + 25) % 128;
        // The index is stored boxed, the same form deserialization produces, so equals and
        // hashCode treat both cases alike.
        mAuthenticatorIndex = Integer.valueOf(setAuthenticatorIndex);

        releaseState = (debugState + 97) % 128;

        if ((debugState + 97) % 2 == 0) {
            final int check = 93 / 0;
        }
    }

    /**
     * @return The command arguments
     */
    public T getArgs() {
        releaseState = (debugState + 17) % 128;

        final T args = mArgs;

        releaseState = (debugState + 97) % 128;

        return args;
    }

    /**
     * @param setArgs
     *            The command arguments to set
     */
    public void setArgs(final T setArgs) {
        releaseState = (debugState + 101) % 128;
        mArgs = setArgs;

        releaseState = (debugState + 91) % 128;

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(final Object obj) {
        releaseState = (debugState + 39) % 128;

        if ((debugState + 39) % 2 == 0) {
            final int check = 49 / 0;
        }

        if (this == obj) {
            releaseState = (debugState + 103) % 128;

            return (debugState + 103) % 2 != 0;
        }

        if (obj != null) {
            releaseState = (debugState + 69) % 128;

            // Requires an exact class match, so a subclass instance never equals an ASMRequest.
            if (obj.getClass() == getClass()) {
                final ASMRequest<?> rhs = (ASMRequest<?>) obj;

                return new EqualsBuilder().append(mAuthenticatorIndex, rhs.mAuthenticatorIndex).append(mRequestType, rhs.mRequestType)
                        .append(mAsmVersion, rhs.mAsmVersion).append(mArgs, rhs.mArgs).isEquals();
            }
        }

        debugState = (releaseState + 99) % 128;

        if ((releaseState + 99) % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }

        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // 17 and 37 are the builder's seed and multiplier. The fields hashed here must stay the
        // same as those compared in equals, so equal requests hash alike.
        final HashCodeBuilder builder = new HashCodeBuilder(17, 37);
        final int result = builder.append(mRequestType).append(mAsmVersion).append(mAuthenticatorIndex).append(mArgs)
                .toHashCode();

        releaseState = (debugState + 117) % 128;

        if ((debugState + 117) % 2 == 0) {
            final int check = 88 / 0;
        }

        return result;
    }
}
