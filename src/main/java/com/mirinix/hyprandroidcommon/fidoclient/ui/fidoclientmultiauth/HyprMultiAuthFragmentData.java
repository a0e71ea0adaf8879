/*
 * Holds the serializable state for the multi-auth screen: the MultiAuthInfo that decides the
 * title, icon and AAID, plus persona extra data whose skin flag picks the background. Instances
 * are stored in the fragment's argument and saved-state bundles. Equality and hashing use just
 * these two fields.
 */
package com.mirinix.hyprandroidcommon.fidoclient.ui.fidoclientmultiauth;

import com.mirinix.hyprandroidcommon.fidoclient.model.MultiAuthInfo;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public final class HyprMultiAuthFragmentData extends BaseFragmentData {
    /**
     * Fixed so that instances restored from a bundle still deserialize as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 42L;

    private MultiAuthInfo multiAuthInfo;
    private HyprPersonaExtraData extraData;


    /**
     * Defaults the extra data to a new instance, so the fragment's skin check has an object to
     * call.
     */
    public HyprMultiAuthFragmentData(MultiAuthInfo inMultiAuthInfo) {
        this.multiAuthInfo = inMultiAuthInfo;
        this.extraData = new HyprPersonaExtraData();
    }

    /**
     * Takes the extra data exactly as given, without the default used by the other constructor.
     */
    public HyprMultiAuthFragmentData(MultiAuthInfo inMultiAuthInfo, HyprPersonaExtraData extraData) {
        this.multiAuthInfo = inMultiAuthInfo;
        this.extraData = extraData;
    }

    public final MultiAuthInfo getMultiAuthInfo() {
        return this.multiAuthInfo;
    }

    public final void setMultiAuthInfo(MultiAuthInfo inMultiAuthInfo) {
        this.multiAuthInfo = inMultiAuthInfo;
    }

    public final HyprPersonaExtraData getExtraData() {
        return this.extraData;
    }

    public final void setExtraData(HyprPersonaExtraData extraData) {
        this.extraData = extraData;
    }

    @Override
    @SuppressWarnings("EqualsReplaceableByObjectsCall")
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && this.getClass() == obj.getClass()) {
            HyprMultiAuthFragmentData that = (HyprMultiAuthFragmentData)obj;
            return (new EqualsBuilder()).append(this.multiAuthInfo, that.multiAuthInfo).append(this.extraData, that.extraData).isEquals();
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects get equal hash codes.
        return (new HashCodeBuilder(17, 37)).append(this.multiAuthInfo).append(this.extraData).toHashCode();
    }
}
