/*
 * Models one application registration as an app id plus the list of key ids used for it, mapped to
 * the JSON keys appID and keyIDs. isValid accepts it only when the id is non-empty and the list is
 * non-null, non-empty and holds no null or empty entry. equals and hashCode compare both fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * AppRegistration 表示一次APP注册产生的身份数据模型
 */
public class AppRegistration extends BaseJsonObject implements Serializable{
    private static final long serialVersionUID = 42l;

    public AppRegistration() {
        init();
    }

    /**
     * Skips init, so null arguments stay null; the list reference is stored as given, so later
     * changes by the caller show up here.
     */
    public AppRegistration(String appId, List<String> keyIds) {
        mAppId = appId;
        mKeyIds = keyIds;
    }

    private void init() {
        mAppId = "";
        mKeyIds = new ArrayList<>();
    }

    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(mAppId)) {
            return false;
        }
        // Example: appId "a" with keyIds ["k1", ""] passes this check but fails isValidKeyIds on
        // the second entry.
        if (mKeyIds == null || mKeyIds.size() <= 0) {
            return false;
        }

        return isValidKeyIds();
    }

    private boolean isValidKeyIds() {
        for (String id : mKeyIds) {
            if (TextUtils.isEmpty(id)) {
                return false;
            }
        }

        return true;
    }

    /**
     * 应用的id
     */
    @Expose
    @SerializedName("appID")
    private String mAppId;

    /**
     * 此注册所用密钥的id列表
     */
    @Expose
    @SerializedName("keyIDs")
    private List<String> mKeyIds;

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    /**
     * Returns the stored list itself, so callers that modify it change this registration and its
     * equals and hashCode results.
     */
    public List<String> getKeyIds() {
        return mKeyIds;
    }

    public void setKeyIds(List<String> keyIds) {
        mKeyIds = keyIds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AppRegistration rhs = (AppRegistration) o;
        return new EqualsBuilder()
                .append(this.mAppId, rhs.mAppId)
                .append(this.mKeyIds, rhs.mKeyIds)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(this.mAppId).append(this.mKeyIds).toHashCode();
    }
}
