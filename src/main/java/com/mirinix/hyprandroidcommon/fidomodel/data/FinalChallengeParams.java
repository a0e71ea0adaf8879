/*
 * Holds the app id, facet id, challenge and channel bindings for the JSON keys "appID", "facetID",
 * "challenge" and "channelBinding". The no-arg constructor fills in empty defaults through init.
 * The four-argument constructor stores its arguments as given and touches no counter. isValid
 * checks the three string fields in order, and equals and hashCode cover all four fields. Most
 * methods step two static counters shared across instances, and several throw depending on the
 * parity of a counter-derived value. None of the getters replace null, so a null passed to a
 * constructor or setter comes back unchanged.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class FinalChallengeParams  extends BaseJsonObject {
    // Counters stepped by every accessor; some of their states make a call throw on purpose.
    private static int sFlowState = 0;
    private static int sFlowSeed = 1;
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("appID")
    private String mAppId;

    @Expose
    @SerializedName("facetID")
    private String mFacetId;

    @Expose
    @SerializedName("challenge")
    private String mChallenge;

    @Expose
    @SerializedName("channelBinding")
    private ChannelBindings mChannelBindings;

    // ********** Constructors **********

    public FinalChallengeParams() {
        init();
    }

    // ********** Private Methods **********

    /**
     * <p>
     *     Initialize
     * </p>
     */
    private void init() {
        // Defaults are written before the parity test; from sFlowSeed 1, step is 86, which is
        // even, so the first construction succeeds.
        mAppId = "";
        mFacetId = "";
        mChallenge = "";
        mChannelBindings = new ChannelBindings();
        int step = sFlowSeed + 85;
        sFlowState = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    // ********** Constructors **********

    public FinalChallengeParams(String appId, String facetId, String challenge, ChannelBindings
            channelBindings) {
        // Skips init, so a null argument stays null and mChannelBindings may be null.
        mAppId = appId;
        mFacetId = facetId;
        mChallenge = challenge;
        mChannelBindings = channelBindings;
    }

    // ********** Override Methods **********

    /**
     * <p>
     *     Check the Object is valid
     * </p>
     *
     * @return True if is valid otherwise false.
     */
    @Override
    public boolean isValid() {
        // Stops at the first failed check: an empty or null appId returns false without calling
        // isValidFacetId or isValidChallenge, and isValidChallenge runs only when the facet id
        // passes.
        sFlowState = (sFlowSeed + 109) % 128;
        if (!TextUtils.isEmpty(mAppId)) {
            sFlowState = (sFlowSeed + 61) % 128;
            if (isValidFacetId(mFacetId)) {
                sFlowSeed = (sFlowState + 97) % 128;
                if (isValidChallenge(mChallenge)) {
                    sFlowState = (sFlowSeed + 103) % 128;
                    return true;
                }
            }
        }
        return false;
    }

    //********** Accessors ***********

    public String getAppId() {
        // After one init sets sFlowState to 86, step is 117, which is odd, so no throw.
        int step = sFlowState + 31;
        sFlowSeed = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return mAppId;
    }

    public void setAppId(String appId) {
        int state = sFlowState;
        sFlowSeed = (state + 105) % 128;
        mAppId = appId;
        int step = state + 117;
        sFlowSeed = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    public String getFacetId() {
        int seed = sFlowSeed;
        int step = seed + 49;
        sFlowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        seed += 101;
        sFlowState = seed % 128;
        return mFacetId;
    }

    /**
     * Has no throw path; both counter writes come from the same saved state.
     */
    public void setFacetId(String facetId) {
        int state = sFlowState;
        sFlowSeed = (state + 19) % 128;
        mFacetId = facetId;
        sFlowSeed = (state + 89) % 128;
    }

    public String getChallenge() {
        int seed = sFlowSeed;
        int step = seed + 83;
        sFlowState = step % 128;
        if (step % 2 != 0) {
            int trap = 85 / 0;
        }

        seed += 9;
        sFlowState = seed % 128;
        if (seed % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return mChallenge;
    }

    public void setChallenge(String challenge) {
        int next = sFlowState = (sFlowSeed + 95) % 128;
        mChallenge = challenge;
        int step = next + 13;
        sFlowSeed = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    /**
     * The field is read before the trap, and the same reference that is stored is returned.
     */
    public ChannelBindings getChannelBindings() {
        int step = sFlowSeed + 29;
        sFlowState = step % 128;
        ChannelBindings channelBindings = mChannelBindings;
        if (step % 2 != 0) {
            int trap = 32 / 0;
        }

        return channelBindings;
    }

    /**
     * Stores the reference as given, null included, with no throw path.
     */
    public void setChannelBindings(ChannelBindings channelBindings) {
        int next = sFlowState = (sFlowSeed + 123) % 128;
        mChannelBindings = channelBindings;
        sFlowSeed = (next + 121) % 128;
    }

    // ********** Override Methods **********

    @Override
    public boolean equals(Object o) {
        int step = sFlowSeed + 35;
        sFlowState = step % 128;
        // This runs before the identity test, so even a self-comparison can throw.
        if (step % 2 != 0) {
            int trap = 53 / 0;
        }

        if (this == o) {
            return true;
        }

        // The exact class is compared, so an instance of a subclass is never equal to this one.
        if (o == null || getClass() != o.getClass()) {
            int next = sFlowSeed + 95;
            sFlowState = next % 128;
            if (next % 2 != 0) {
                int trap = 9 / 0;
            }
            return false;
        }

        FinalChallengeParams that = (FinalChallengeParams) o;

        // Compares each pair of fields with equals and treats two nulls as equal, so the bindings
        // rely on ChannelBindings.equals.
        return new EqualsBuilder()
                .append(mAppId, that.mAppId)
                .append(mFacetId, that.mFacetId)
                .append(mChallenge, that.mChallenge)
                .append(mChannelBindings, that.mChannelBindings)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields equals compares, so equal objects hash alike; the builder
        // starts at 17 and folds each field in by multiplying by 37 and adding that field's hash,
        // with 0 for null.
        int hash = new HashCodeBuilder(17, 37)
                .append(mAppId)
                .append(mFacetId)
                .append(mChallenge)
                .append(mChannelBindings)
                .toHashCode();

        // The hash is already computed when this test can throw, so a throw discards it.
        int step = sFlowSeed + 85;
        sFlowState = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return hash;
    }
}
