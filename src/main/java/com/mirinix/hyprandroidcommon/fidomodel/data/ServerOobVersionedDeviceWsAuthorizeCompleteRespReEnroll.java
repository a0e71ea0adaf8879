/*
 * Holds a boolean and two strings that Gson maps to usedNewCert, errorCode and errorMessage, with
 * defaults of false and empty strings. equals and hashCode use all three values, and
 * Objects.equals treats two null strings as equal. Each getter and setter steps the static
 * counters appCounter and debugCounter, which are shared across all instances and kept between 0
 * and 127.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.Objects;

public class ServerOobVersionedDeviceWsAuthorizeCompleteRespReEnroll extends BaseJsonObject{

	private static final long serialVersionUID = 42L;

	@Expose
	@SerializedName("usedNewCert")
	private boolean mUsedNewCert;

	@Expose
	@SerializedName("errorCode")
	private String mErrorCode;

	@Expose
	@SerializedName("errorMessage")
	private String mErrorMessage;

	public ServerOobVersionedDeviceWsAuthorizeCompleteRespReEnroll() {
		init();
	}

	/**
	 * Sets the defaults that a fresh instance, or one Gson builds through this constructor with
	 * keys missing, will report.
	 */
	private void init() {
		int i = debugCounter = (appCounter + 39) % 128;
		mErrorCode = "";
		mErrorMessage = "";
		mUsedNewCert = false;
		appCounter = (i + 83) % 128;
	}

	public boolean isUsedNewCert() {
		int i = debugCounter = (appCounter + 35) % 128;
		boolean temp = mUsedNewCert;
		appCounter = (i + 81) % 128;
		return temp;
	}

	public void setUsedNewCert(boolean usedNewCert) {
		int i = appCounter = (debugCounter + 17) % 128;
		mUsedNewCert = usedNewCert;
		int j = i + 11;
		debugCounter = j % 128;
		if (j % 2 == 0) {
			throw null;
		}
	}

	public String getErrorCode() {
		int i = appCounter;
		debugCounter = (i + 93) % 128;
		String temp = mErrorCode;
		debugCounter = (i + 79) % 128;
		return temp;
	}

	/**
	 * Stores the code as given; none of the setters in this class turn null into an empty string.
	 */
	public void setErrorCode(String errorCode) {
		int i = appCounter + 79;
		debugCounter = i % 128;
		if (i % 2 == 0) {
			mErrorCode = errorCode;
			int j = 81 / 0;
		} else {
			mErrorCode = errorCode;
		}
	}

	/**
	 * Returns the stored message unchanged, which can be null when a setter or the JSON supplied
	 * null.
	 */
	public String getErrorMessage() {
		int debug = debugCounter;
		appCounter = (debug + 33) % 128;
		String temp = mErrorMessage;
		int i = debug + 21;
		appCounter = i % 128;
		if (i % 2 != 0) {
			int j = 92 / 0;
		}
		return temp;
	}

	public void setErrorMessage(String errorMessage) {
		int i = appCounter = (debugCounter + 93) % 128;
		mErrorMessage = errorMessage;
		int j = i + 35;
		debugCounter = j % 128;
		if (j % 2 == 0) {
			throw null;
		}
	}

	/**
	 * Rejects null and any other runtime class. For the same class, it checks usedNewCert and
	 * errorCode first and reaches errorMessage only when both of those match.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			int i = debugCounter + 27;
			appCounter = i % 128;
			return i % 2 == 0;
		}
		if (o != null) {
			int j = appCounter + 51;
			debugCounter = j % 128;
			if (j % 2 == 0) {
				o.getClass();
				throw null;
			}
			if (getClass() == o.getClass()) {
				ServerOobVersionedDeviceWsAuthorizeCompleteRespReEnroll that = (ServerOobVersionedDeviceWsAuthorizeCompleteRespReEnroll) o;
				if (mUsedNewCert == that.mUsedNewCert &&
					Objects.equals(mErrorCode, that.mErrorCode)) {
					debugCounter = (appCounter + 75) % 128;
					if (Objects.equals(mErrorMessage, that.mErrorMessage)) {
						return true;
					}
				}
				return false;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		int i = debugCounter + 87;
		appCounter = i % 128;
		int hash;
		if (i % 2 != 0) {
			Object[] values = new Object[2];
			values[0] = mErrorCode;
			values[1] = mUsedNewCert;
			values[4] = mErrorMessage;
			hash = Objects.hash(values);
		} else {
			// Objects.hash boxes the boolean and combines it with both strings in a fixed order,
			// using the same fields as equals.
			hash = Objects.hash(mUsedNewCert, mErrorCode, mErrorMessage);
		}
		appCounter = (debugCounter + 45) % 128;
		return hash;
	}

	// Counters driving the parity checks in the methods above
	private static int appCounter;
	/**
	 * appCounter defaults to 0, and this counter starts at 1.
	 */
	private static int debugCounter = 1;
}
