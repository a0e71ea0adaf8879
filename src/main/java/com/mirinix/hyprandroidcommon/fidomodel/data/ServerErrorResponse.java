/*
 * Models a server error body with type, title, status and detail strings plus a numeric error
 * code, under the JSON keys type, title, status, detail and errorCode. Both constructors run init
 * first, so the strings start empty and the code starts at -1. The four-argument form then
 * overwrites only the strings, never the code. isValid checks the strings in a fixed chain and
 * ignores the error code. Equality and hashing cover all five fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Server Error Response to give the reason of the error.
 *
 */
public class ServerErrorResponse extends BaseJsonObject {
    private static final long serialVersionUID = 42L;
    @Expose
    @SerializedName("type")
    private String mType;
    @Expose
    @SerializedName("title")
    private String mTitle;
    @Expose
    @SerializedName("status")
    private String mStatus;
    @Expose
    @SerializedName("detail")
    private String mDetail;
    @Expose
    @SerializedName("errorCode")
    private int mErrorCode;

    /**
     * Constructor: ServerErrorResponse
     */
    public ServerErrorResponse() {
        // An instance built this way is invalid, because the empty type fails the first check.
        init();
    }

    /**
     * Constructor: ServerErrorResponse
     * @param type Error type
     * @param title Title of the error
     * @param status Status of the error
     * @param detail Detail messages of the error
     */
    public ServerErrorResponse(String type, String title, String status, String detail) {
        // Running init first gives the error code its -1 default, since none of the arguments sets
        // a code.
        init();
        this.mType = type;
        this.mTitle = title;
        this.mStatus = status;
        this.mDetail = detail;
    }

    /**
     * Initialize the values
     */
    private void init() {
        mType = "";
        mTitle = "";
        mStatus = "";
        mDetail = "";
        // The code stays -1 until setErrorCode changes it.
        mErrorCode = -1;
    }

    @Override
    public boolean isValid() {
        // Passes only when type, title, status and detail are all non-empty; for example type "x",
        // title "Bad", status "400" and an empty detail return false at the detail check, while an
        // empty type skips straight to the final false.
        if(!TextUtils.isEmpty(mType)) {
            if(TextUtils.isEmpty(mTitle)) {
                return false;
            }
            // An empty status drops out of this block to the final false, even when type and title
            // are set.
            if(!TextUtils.isEmpty(mStatus)) {
                if(TextUtils.isEmpty(mDetail)) {
                    return false;
                }
                return true;
            }

        }
        return false;
    }

    ///////////////////// Getter/Setter /////////////////////

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }

    public String getDetail() {
        return mDetail;
    }

    public void setDetail(String detail) {
        this.mDetail = detail;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {
            ServerErrorResponse that = (ServerErrorResponse) o;
            result = new EqualsBuilder()
                    .append(mType, that.mType)
                    .append(mTitle, that.mTitle)
                    .append(mStatus, that.mStatus)
                    .append(mDetail, that.mDetail)
                    .append(mErrorCode, that.mErrorCode)
                    .isEquals();
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Appends the same five fields that equals compares, with the int code folded in by its
        // value, so a default instance and one built with four empty strings have the same hash.
        return new HashCodeBuilder(17, 37)
                .append(mType)
                .append(mTitle)
                .append(mStatus)
                .append(mDetail)
                .append(mErrorCode)
                .toHashCode();
    }
}
