/*
 * Models a UAF client's completion status report: request type, numeric status code, aaid and
 * appId, with -1 marking an unset code. The no-arg constructor fills defaults that isValid
 * rejects, so an object becomes valid only after a request type, an aaid and a real code are set.
 * equals and hashCode compare all four fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * gson container object for UAF clients complete status message 
 */
public class CompletionStatusMessage extends BaseJsonObject {
	
	private static final long serialVersionUID = 42L;
	
	@Expose @SerializedName("requestType")
	private String mRequestType;
	
	//-1 means not set
	@Expose @SerializedName("statusCode") 
	private int mStatusCode;
	
	@Expose @SerializedName("aaid")
	private String mAaid;
	
	@Expose @SerializedName("appId")
	private String mAppId;
	
	public CompletionStatusMessage() {
		init();
	}
	
	/**
	 * Skips init, so null arguments stay null; isValid treats a null request type or aaid the same
	 * as an empty one.
	 */
	public CompletionStatusMessage(String requestType, int statusCode, String aaid, String appId) {
		mRequestType = requestType;
		mStatusCode = statusCode;
		mAaid = aaid;
		mAppId = appId;
	}
	
	private void init() {
		mRequestType = "";
		mStatusCode = -1;
		mAaid = "";
		mAppId = "";
	}
	
	@Override
	public boolean isValid() {
		// TextUtils.isEmpty is true for null or zero length. appId is never checked, and 0 counts
		// as a real code. Example: ("Reg", 0, "x", null) is valid. A default-built object fails
		// all three tests ("", "", -1).
		if (TextUtils.isEmpty(mRequestType)
			||
			TextUtils.isEmpty(mAaid)
			||
			-1 == mStatusCode
		   ) {
			return false;
		} else {
			return true;
		}
	}
	
	public String getRequestType() {
		return mRequestType;
	}
	public void setRequestType(final String requestType) {
		mRequestType = requestType;
	}
	
	public int getStatusCode() {
		return mStatusCode;
	}
	public void setStatusCode(final int statusCode) {
		mStatusCode = statusCode;
	}
	
	public String getAaid() {
		return mAaid;
	}
	public void setAaid(final String aaid) {
		mAaid = aaid;
	}
	
	public String getAppId() {
		return mAppId;
	}
	public void setAppId(final String appId) {
		mAppId = appId;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
	         return true;
	      }
	      // Exact class comparison, so subclass instances never compare equal to this type.
	      if ((obj == null) || (obj.getClass() != this.getClass())) {
	         return false;
	      }
	      CompletionStatusMessage object = (CompletionStatusMessage)obj;
	      return new EqualsBuilder().append(mRequestType, object.mRequestType)
		                            .append(mStatusCode, object.mStatusCode)
		                            .append(mAaid, object.mAaid)
		                            .append(mAppId, object.mAppId)
		                            .isEquals();
	}

	@Override
	public int hashCode() {
		// Uses the same four fields as equals; statusCode is an int and is hashed by value, so
		// equal codes contribute equally.
		return new HashCodeBuilder(17, 37).append(mRequestType)
				                          .append(mStatusCode)
				                          .append(mAaid)
				                          .append(mAppId)
		                                  .toHashCode();
	}
}
