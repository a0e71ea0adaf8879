/*
 * Holds a map from string keys to HyprAuthExtraData entries, and equality and hashing depend on
 * that map alone. Construction and reset call init, which installs a fresh HashMap. The map-taking
 * constructor, setAuthExtraData and copy keep map references rather than copying contents. As a
 * result, instances and callers can end up sharing one map. toString renders the entries in a
 * single delimited line.
 */
package com.mirinix.hyprandroidcommon.useragent.data.error;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public final class HyprStatusExtraData implements Serializable {
    /**
     * Instances are equal when their runtime classes match and EqualsBuilder finds the maps equal.
     * A null map equals only another null map; otherwise Map.equals compares keys and values.
     */
    @Override
    public final boolean equals(Object other) {

        if (this == other) {
            int i = isShowRelease + 91;
            int i1 = i % 128;
            getExecutorService = i1;
            boolean same = i % 2 != 0;
            i1 += 47;
            isShowRelease = i1 % 128;
            if (i1 % 2 != 0) {
                throw null;
            }
            return same;
        }

        // Because the class is final, this check rejects only null and objects of other types.
        if (other == null || getClass() != other.getClass())
            return false;

        Map<String, HyprAuthExtraData> otherMap = ((HyprStatusExtraData) other).mAuthExtraData;

        boolean equals = new EqualsBuilder()
                .append(this.mAuthExtraData, otherMap)
                .isEquals();
        int i = getExecutorService + 109;
        isShowRelease = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return equals;
    }

    /**
     * The hash covers only the map, to stay consistent with equals. With seed 17 and multiplier
     * 37, an empty HashMap (hash 0) or a null map gives 17 * 37 = 629.
     */
    @Override
    public final int hashCode() {
        int hash = new HashCodeBuilder(17, 37).
                append(this.mAuthExtraData)
                .toHashCode();
        isShowRelease = (getExecutorService + 17) % 128;
        return hash;
    }

    // Rolling counters; odd/even results gate the forced failures below.
    private static int getExecutorService = 1;

    private static int isShowRelease;

    /**
     * Entry type stored in the map; its toString supplies each entry's text in the outer toString.
     */
    public interface HyprAuthExtraData extends Serializable {

        HyprAuthExtraData copy();

        @Override
        String toString();
    }

    private static final long serialVersionUID = 42L;
    /**
     * Can become null when the map constructor or setAuthExtraData receives null. toString
     * tolerates that, but addAuthExtraData would then throw NullPointerException.
     */
    private Map<String, HyprAuthExtraData> mAuthExtraData;

    public HyprStatusExtraData() {
        init();
    }

    /**
     * Keeps the caller's map itself, so later changes made through either side are visible to the
     * other. The HashMap created by init is discarded immediately.
     */
    public HyprStatusExtraData(Map<String, HyprAuthExtraData> bundleData) {
        init();
        mAuthExtraData = bundleData;
    }

    private void init() {
        mAuthExtraData = new HashMap<>();
        int i = getExecutorService + 3;
        isShowRelease = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Replaces the map with a new empty one, so a map previously returned by getAuthExtraData
     * keeps its entries.
     */
    public final void reset() {
        isShowRelease = (getExecutorService + 35) % 128;
        init();
        int i = isShowRelease + 43;
        getExecutorService = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * The copy shares this instance's map, so adding through either object affects both. Entries
     * are not duplicated with HyprAuthExtraData.copy.
     */
    public final HyprStatusExtraData copy() {
        HyprStatusExtraData strExtraData = new HyprStatusExtraData();

        strExtraData.setAuthExtraData(mAuthExtraData);
        getExecutorService = (isShowRelease + 89) % 128;
        return strExtraData;
    }

    /**
     * One entry "a" whose value prints "x" gives " ||| AuthenticatorData:  |||     a: x ||| ".
     * Entries follow the map's key iteration order, which for a HashMap is unspecified.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        String contents = " ||| AuthenticatorData: " + " ||| ";
        sb.append(contents);
        if (mAuthExtraData != null) {
            isShowRelease = (getExecutorService + 33) % 128;
            if (mAuthExtraData.size() > 0) {
                for (String key : mAuthExtraData.keySet()) {
                    int i = isShowRelease + 27;
                    getExecutorService = i % 128;
                    HyprAuthExtraData authExtraData = mAuthExtraData.get(key);
                    if (i % 2 == 0) {
                        throw null;
                    }
                    // A null value prints as nothing after the key and colon.
                    String strAuthExtraData = "";
                    if (authExtraData != null) {
                        strAuthExtraData = authExtraData.toString();
                        getExecutorService = (isShowRelease + 17) % 128;
                    }

                    sb.append("    ").append(key).append(": ").append(strAuthExtraData).append(" ||| ");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Returns the live map, so changes made by the caller alter this instance and its equals and
     * hashCode.
     */
    public final Map<String, HyprAuthExtraData> getAuthExtraData() {
        int executorService = getExecutorService;
        isShowRelease = (executorService + 123) % 128;
        Map<String, HyprAuthExtraData> authExtraData = mAuthExtraData;
        int i = executorService + 115;
        isShowRelease = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return authExtraData;
    }

    public final void setAuthExtraData(Map<String, HyprAuthExtraData> authExtraData) {
        int showRelease = isShowRelease;
        int i = showRelease + 29;
        getExecutorService = i % 128;
        mAuthExtraData = authExtraData;
        if (i % 2 == 0) {
            int i1 = 74 / 0;
        }
        showRelease += 67;
        getExecutorService = showRelease % 128;
        if (showRelease % 2 == 0) {
            throw null;
        }
    }

    /**
     * Putting an existing uri replaces its previous entry, so each key holds at most one entry.
     */
    public final void addAuthExtraData(String uri, HyprAuthExtraData extraData) {
        int i = isShowRelease + 111;
        getExecutorService = i % 128;
        mAuthExtraData.put(uri, extraData);
        if (i % 2 == 0) {
            throw null;
        }
    }
}
