/*
 * Carries push notification settings: an enabled flag, a default push id, a list of project ids, a
 * notification key and a provider name, each bound to its JSON key. Every reference field starts
 * empty rather than null, and each of their getters swaps a null back to an empty value and stores
 * it before returning.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 此模型描述app push的配置数据
 */
public class AsyncApplicationPushConfig extends BaseJsonObject {
    private static final long serialVersionUID = 42l;

    public AsyncApplicationPushConfig() {
        init();
    }

    private void init() {
        // A primitive boolean cannot be null, so the enabled flag needs no guard in its getter and
        // defaults to false.
        mIsPushEnabled = false;
        mDefaultPushId = "";
        mProjectIds = new ArrayList<>();
        mNotificationKey = "";
        mPushProvider = "";
    }

    /**
     * 是否启用了push notification
     */
    @Expose
    @SerializedName("isPushEnabled")
    private boolean mIsPushEnabled;

    @Expose
    @SerializedName("defaultPushId")
    private String mDefaultPushId;

    @Expose
    @SerializedName("projectIds")
    private List<String> mProjectIds;

    @Expose
    @SerializedName("notificationKey")
    private String mNotificationKey;

    /**
     * 推送的提供者
     */
    @Expose
    @SerializedName("pushProvider")
    private String mPushProvider;

    public boolean getIsPushEnabled() {
        return mIsPushEnabled;
    }

    public void setIsPushEnabled(boolean isPushEnabled) {
        mIsPushEnabled = isPushEnabled;
    }

    public String getDefaultPushId() {
        // Setters accept null; replacing it here and keeping the replacement means a getter call
        // can change the object's state.
        if (mDefaultPushId == null) {
            mDefaultPushId = "";
        }
        return mDefaultPushId;
    }

    public void setDefaultPushId(String defaultPushId) {
        mDefaultPushId = defaultPushId;
    }

    public List<String> getProjectIds() {
        // The new list is kept in the field, so items a caller adds to the returned list persist
        // in this config.
        if (mProjectIds == null) {
            mProjectIds = new ArrayList<>();
        }
        return mProjectIds;
    }

    public void setProjectIds(List<String> projectIds) {
        mProjectIds = projectIds;
    }

    public String getNotificationKey() {
        if (mNotificationKey == null) {
            mNotificationKey = "";
        }
        return mNotificationKey;
    }

    public void setNotificationKey(String notificationKey) {
        mNotificationKey = notificationKey;
    }

    public String getPushProvider() {
        if (mPushProvider == null) {
            mPushProvider = "";
        }
        return mPushProvider;
    }

    public void setPushProvider(String pushProvider) {
        mPushProvider = pushProvider;
    }
}
