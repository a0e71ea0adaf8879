/*
 * Models a JSON trusted-facets entry: a protocol version plus a list of id strings. isValid
 * accepts it only when the version is in HyprUafFidoData.SUPPORTED_UPV_VERSIONS and every id is
 * non-empty. The list is stored by reference, not copied, so changes made through getIds, or to
 * the list passed in, show up in this object.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class TrustedFacets extends BaseJsonObject {
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("version")
    private Version mVersion;
    @Expose
    @SerializedName("ids")
    private List<String> mIds;

    public TrustedFacets() {
        init();
    }

    /**
     * Both arguments are kept as given, including null, which isValid later rejects.
     */
    public TrustedFacets(Version version, List<String> ids) {
        mVersion = version;
        mIds = ids;
    }

    /**
     * The default version is -1.-1 and the list is empty, so a new instance fails isValid until
     * both are replaced.
     */
    private void init() {
        mVersion = new Version();
        mIds = new ArrayList<>();
    }

    /**
     * The order matters: the null and size checks run before isValidIds, which iterates mIds and
     * would throw on a null list.
     */
    @Override
    public boolean isValid() {
        return (mVersion != null && mVersion.isValid(HyprUafFidoData.SUPPORTED_UPV_VERSIONS))
                && (mIds != null && mIds.size() > 0 && isValidIds());
    }

    private boolean isValidIds() {
        for (String id : mIds) {
            if (TextUtils.isEmpty(id)) {
                return false;
            }
        }
        return true;
    }

    public Version getVersion() {
        return mVersion;
    }

    public void setVersion(Version version) {
        mVersion = version;
    }

    public List<String> getIds() {
        return mIds;
    }

    public void setIds(List<String> ids) {
        mIds = ids;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;

        TrustedFacets that = (TrustedFacets) o;

        // List equality compares elements in order, so ["a","b"] and ["b","a"] are not equal.
        return new EqualsBuilder().append(mVersion, that.mVersion).append(mIds, that.mIds).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).append(mVersion).append(mIds).toHashCode();
    }
}
