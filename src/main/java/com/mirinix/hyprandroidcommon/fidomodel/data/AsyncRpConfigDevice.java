/*
 * Holds device display and notification text: three colors, a logo URL, registration-success and
 * header texts, a support email, and a push-notification title and bodies, each bound to a JSON
 * key by SerializedName. The constructor sets every field to an empty string, and that value stays
 * for keys missing from parsed JSON when Gson uses this no-argument constructor. Getters turn null
 * into an empty string. The three color getters also pass the value through
 * HyprColorConfig.reformatColor, while the copy methods return the text as stored.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.uiadapter.ui.config.HyprColorConfig;

public class AsyncRpConfigDevice extends BaseJsonObject {

    private static final long serialVersionUID = 42L;

    @SerializedName("primaryColor")
    @Expose
    private String mColorPrimary;

    @SerializedName("secondaryColor")
    @Expose
    private String mColorSecondary;

    @SerializedName("tertiaryColor")
    @Expose
    private String mColorTertiary;

    @SerializedName("customerLogoUrl")
    @Expose
    private String mCustomerLogoUrl;

    @SerializedName("successRegistrationTitle")
    @Expose
    private String mSuccessRegistrationTitle;

    @SerializedName("successRegistrationMsg")
    @Expose
    private String mSuccessRegistrationMsg;

    @SerializedName("mainHeaderSubtitleText")
    @Expose
    private String mMainHeaderSubtitleText;

    @SerializedName("mainHeaderTitleText")
    @Expose
    private String mMainHeaderTitleText;

    @SerializedName("supportEmail")
    @Expose
    private String mSupportEmail;

    @SerializedName("pushNotificationTitle")
    @Expose
    private String mPushNotificationTitle;

    @SerializedName("pushNotificationForAuthBody")
    @Expose
    private String mPushNotificationForAuthBody;

    @SerializedName("pushNotificationForTXBody")
    @Expose
    private String mPushNotificationForTXBody;

    public AsyncRpConfigDevice() {
        super();
        init();
    }

    /**
     * Empty strings give every field a defined start value; a setter can still store null, and the
     * getters handle that case.
     */
    private void init() {
        mColorPrimary = "";
        mColorSecondary = "";
        mColorTertiary = "";
        mCustomerLogoUrl = "";
        mSuccessRegistrationTitle = "";
        mSuccessRegistrationMsg = "";
        mPushNotificationTitle = "";
        mPushNotificationForAuthBody = "";
        mSupportEmail = "";
        mPushNotificationForTXBody = "";
        mMainHeaderTitleText = "";
        mMainHeaderSubtitleText = "";
    }

    public String getColorPrimary() {
        // Null yields an empty string without calling reformatColor or changing the field.
        // Non-null text is passed through reformatColor on every call while the stored value stays
        // as set, so what is read here is whatever reformatColor returns, not necessarily the text
        // given to the setter.
        return mColorPrimary != null ? HyprColorConfig.reformatColor(mColorPrimary) : "";
    }

    /**
     * Returns the stored color text without reformatting; unlike getColorPrimary, it writes an
     * empty string back into the field when that field was null.
     */
    public String copyColorPrimary() {
        mColorPrimary = mColorPrimary != null ? mColorPrimary : "";
        return mColorPrimary;
    }

    public void setColorPrimary(String value) {
        // Takes the value as given, including null; reformatting happens only when getColorPrimary
        // reads it.
        mColorPrimary = value;
    }

    public String getColorSecondary() {
        // Same rule as getColorPrimary: null gives an empty string, and anything else goes through
        // reformatColor.
        return mColorSecondary != null ? HyprColorConfig.reformatColor(mColorSecondary) : "";
    }

    public String copyColorSecondary() {
        // Raw counterpart of getColorSecondary; a null field is replaced by an empty string and
        // kept.
        mColorSecondary = mColorSecondary != null ? mColorSecondary : "";
        return mColorSecondary;
    }

    public void setColorSecondary(String value) {
        mColorSecondary = value;
    }

    public String getColorTertiary() {
        // Reformats on each read; the field keeps the text as it was set.
        return mColorTertiary != null ? HyprColorConfig.reformatColor(mColorTertiary) : "";
    }

    public String copyColorTertiary() {
        mColorTertiary = mColorTertiary != null ? mColorTertiary : "";
        return mColorTertiary;
    }

    public void setColorTertiary(String value) {
        mColorTertiary = value;
    }

    public String getCustomerLogoUrl() {
        // Unlike the color getters, this returns the text unchanged; a null field is overwritten
        // with an empty string, so later reads and serialization see empty text.
        mCustomerLogoUrl = mCustomerLogoUrl != null ? mCustomerLogoUrl : "";
        return mCustomerLogoUrl;
    }

    public void setCustomerLogoUrl(String value) {
        mCustomerLogoUrl = value;
    }

    public String getSuccessRegistrationTitle() {
        mSuccessRegistrationTitle = mSuccessRegistrationTitle != null ? mSuccessRegistrationTitle : "";
        return mSuccessRegistrationTitle;
    }

    public void setSuccessRegistrationTitle(String value) {
        mSuccessRegistrationTitle = value;
    }

    public String getSuccessRegistrationMsg() {
        mSuccessRegistrationMsg = mSuccessRegistrationMsg != null ? mSuccessRegistrationMsg : "";
        return mSuccessRegistrationMsg;
    }

    public void setSuccessRegistrationMsg(String value) {
        mSuccessRegistrationMsg = value;
    }

    public String getMainHeaderTitleText() {
        mMainHeaderTitleText = mMainHeaderTitleText != null ? mMainHeaderTitleText : "";
        return mMainHeaderTitleText;
    }

    public void setMainHeaderTitleText(String value) {
        mMainHeaderTitleText = value;
    }

    public String getMainHeaderSubtitleText() {
        mMainHeaderSubtitleText = mMainHeaderSubtitleText != null ? mMainHeaderSubtitleText : "";
        return mMainHeaderSubtitleText;
    }

    public void setMainHeaderSubtitleText(String value) {
        mMainHeaderSubtitleText = value;
    }

    public String getSupportEmail() {
        // A null support email, for example after setSupportEmail(null), reads back as empty text
        // rather than null.
        mSupportEmail = mSupportEmail != null ? mSupportEmail : "";
        return mSupportEmail;
    }

    public void setSupportEmail(String value) {
        mSupportEmail = value;
    }

    public String getPushNotificationTitle() {
        mPushNotificationTitle = mPushNotificationTitle != null ? mPushNotificationTitle : "";
        return mPushNotificationTitle;
    }

    public void setPushNotificationTitle(String value) {
        mPushNotificationTitle = value;
    }

    public String getPushNotificationForAuthBody() {
        // Same null-to-empty rule as the other text getters; the stored field changes only when it
        // was null.
        mPushNotificationForAuthBody = mPushNotificationForAuthBody != null ? mPushNotificationForAuthBody : "";
        return mPushNotificationForAuthBody;
    }

    public void setPushNotificationForAuthBody(String value) {
        mPushNotificationForAuthBody = value;
    }

    public String getPushNotificationForTXBody() {
        // Like every other text getter, this never returns null, so callers can use the result
        // directly without a null check.
        mPushNotificationForTXBody = mPushNotificationForTXBody != null ? mPushNotificationForTXBody : "";
        return mPushNotificationForTXBody;
    }

    public void setPushNotificationForTXBody(String value) {
        mPushNotificationForTXBody = value;
    }
}
