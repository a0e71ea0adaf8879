/*
 * Describes one version-control rule for a platform: a platform string, a minimum version string
 * and an effectiveOn number, each serialized under its annotated Gson name. The constructors start
 * from init's defaults, which are empty strings and zero, and the three-argument form then
 * overwrites them. isValid rejects any rule with a missing platform, a missing minVersion or a
 * zero effectiveOn. equals and hashCode both cover all three fields, so a rule can serve as a key
 * in hash-based collections.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * The type Server oob versioned version control rule.
 */
public class ServerOobVersionedVersionControlRule extends BaseJsonObject {
    // Branch-selection counters, updated on every accessor call.
    private static int index;
    /**
     * Shared by all instances together with index, and left out of JSON because it is static.
     */
    private static int executorState = 1;

    private static final long serialVersionUID = 42L;

    @SuppressWarnings({"common-java:DuplicatedBlocks", "squid:S1948"})
    @Expose
    @SerializedName("platform")
    private String mPlatform;

    @SuppressWarnings({"common-java:DuplicatedBlocks", "squid:S1948"})
    @Expose
    @SerializedName("minVersion")
    private String mMinVersion;

    /**
     * A value of 0 is the unset default, and isValid treats it as missing.
     */
    @Expose
    @SerializedName("effectiveOn")
    private long mEffectiveOn;

    /**
     * Instantiates a new Server oob versioned version control rule.
     */
    public ServerOobVersionedVersionControlRule() {
        init();
    }

    /**
     * Instantiates a new Server oob versioned version control rule.
     *
     * @param platform    the platform
     * @param minVersion  the min version
     * @param effectiveOn the effective on
     */
    public ServerOobVersionedVersionControlRule(String platform, String minVersion, long effectiveOn) {
        // init runs first, so the arguments replace its defaults. Null strings are stored as given
        // and later fail isValid.
        init();
        mPlatform = platform;
        mMinVersion = minVersion;
        mEffectiveOn = effectiveOn;
    }

    private void init() {
        int i = index;
        executorState = (i + 37) % 128;
        mPlatform = "";
        mMinVersion = "";
        // With these defaults, a rule built by the no-argument constructor never passes isValid
        // until all three setters have supplied values.
        mEffectiveOn = 0;
        int next = i + 67;
        executorState = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public boolean isValid() {
        executorState = (index + 51) % 128;
        // All three checks must hold. For example, platform "android", minVersion "" and
        // effectiveOn 5 fails on the empty minVersion, and TextUtils.isEmpty also counts null as
        // empty.
        if (!TextUtils.isEmpty(mPlatform) && !TextUtils.isEmpty(mMinVersion) && mEffectiveOn != 0) {
            int i = executorState + 11;
            index = i % 128;
            return i % 2 == 0;
        }
        index = (executorState + 117) % 128;
        return false;
    }

    /**
     * Gets platform.
     *
     * @return the platform
     */
    public String getPlatform() {
        // This local variable shadows the static field and keeps its value from entry, so both
        // index updates below start from the same number.
        int executorState = ServerOobVersionedVersionControlRule.executorState;
        index = (executorState + 1) % 128;
        String platform = mPlatform;
        int i = executorState + 75;
        index = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return platform;
    }

    /**
     * Sets platform.
     *
     * @param platform the platform
     */
    public void setPlatform(String platform) {
        index = (executorState + 55) % 128;
        // The value is stored without any checks, so validation happens only in isValid.
        mPlatform = platform;
        int next = index + 99;
        executorState = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Gets min version.
     *
     * @return the min version
     */
    public String getMinVersion() {
        index = (executorState + 61) % 128;
        executorState = (index + 89) % 128;
        return mMinVersion;
    }

    /**
     * Sets min version.
     *
     * @param minVersion the min version
     */
    public void setMinVersion(String minVersion) {
        index = (executorState + 17) % 128;
        mMinVersion = minVersion;
        executorState = (index + 125) % 128;
    }

    /**
     * Gets effective on.
     *
     * @return the effective on
     */
    public long getEffectiveOn() {
        int executorState = ServerOobVersionedVersionControlRule.executorState;
        index = (executorState + 81) % 128;
        long effectiveOn = this.mEffectiveOn;
        int i = executorState + 93;
        index = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return effectiveOn;
    }

    /**
     * Sets effective on.
     *
     * @param effectiveOn the effective on
     */
    public void setEffectiveOn(long effectiveOn) {
        index = (executorState + 109) % 128;
        mEffectiveOn = effectiveOn;
        executorState = (index + 13) % 128;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            index = (executorState + 73) % 128;
            return true;
        }
        if (o != null) {
            index = (executorState + 123) % 128;
            // Comparing exact classes keeps equality symmetric, because a subclass instance is
            // never equal to an instance of this class.
            if (getClass() == o.getClass()) {
                ServerOobVersionedVersionControlRule that = (ServerOobVersionedVersionControlRule) o;

                // Compares the strings with equals, with nulls equal to each other, and compares
                // effectiveOn by value. Every field compared here is also hashed in hashCode.
                return new EqualsBuilder().append(mMinVersion, that.mMinVersion).append(mPlatform, that.mPlatform).append(mEffectiveOn, that.mEffectiveOn).isEquals();
            }
        }
        int i = executorState + 7;
        index = i % 128;
        if (i % 2 != 0) {
            int fault = 7 / 0;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Appends the same three fields that equals compares, so equal rules produce equal hashes.
        // The fields are appended in a different order from equals, which does not affect that
        // agreement.
        int hashCode = new HashCodeBuilder(17, 37).append(mPlatform).append(mMinVersion).append(mEffectiveOn).toHashCode();
        int i = executorState + 59;
        index = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return hashCode;
    }
}
