/*
 * Represents one extension entry as three Gson-mapped strings, id, data and fail_if_unknown, which
 * start empty and count as valid only once all three are filled in. Equality and hashing both use
 * all three fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class Extension extends BaseJsonObject {
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("id")
    private String mId;

    @Expose
    @SerializedName("data")
    private String mData;

    /**
     * Held as text rather than as a boolean, so "false" is a present, non-empty value for isValid.
     */
    @Expose
    @SerializedName("fail_if_unknown")
    private String mFailIfUnknown;

    public Extension() {
        init();
    }

    private void init() {
        mId = "";
        mData = "";
        mFailIfUnknown = "";
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getData() {
        return mData;
    }

    public void setData(String data) {
        this.mData = data;
    }

    public String getFailIfUnknown() {
        return mFailIfUnknown;
    }

    public void setFailIfUnknown(String failIfUnknown) {
        this.mFailIfUnknown = failIfUnknown;
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty is true for both null and "", so a freshly built Extension fails this
        // check until all three setters have been given non-empty values.
        return !TextUtils.isEmpty(mId) && !TextUtils.isEmpty(mData) && !TextUtils.isEmpty(mFailIfUnknown);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final Extension other = (Extension) obj;
        // Because of the getClass check above, a subclass instance never equals an Extension; the
        // string fields compare by content and may be null on both sides.
        return new EqualsBuilder().append(this.mId, other.mId).append(this.mData, other.mData)
                .append(this.mFailIfUnknown, other.mFailIfUnknown).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).append(this.mId).append(this.mData).append(this.mFailIfUnknown)
                .toHashCode();
    }
}
