/*
 * Holds three strings that Gson maps to the JSON keys offlineTokens, offlineTokensAuth and
 * signingCert, and compares and hashes instances by those three values. The constructor sets every
 * field to an empty string, so a new instance holds no null until a setter or Gson assigns one.
 * Each accessor reads and rewrites the two static counters at the bottom of the class. These
 * counters are shared by all instances and are kept in the range 0 to 127 by the modulo 128 step.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceWsAuthorizeCompleteRespOfflineAccessV3 extends BaseJsonObject {

	private static final long serialVersionUID = 42L;

	@Expose
	@SerializedName("offlineTokens")
	private String mOfflineTokens;

	@Expose
	@SerializedName("offlineTokensAuth")
	private String mOfflineTokensAuth;

	@Expose
	@SerializedName("signingCert")
	private String mSigningCert;

	public ServerOobVersionedDeviceWsAuthorizeCompleteRespOfflineAccessV3() {
		init();
	}

	/**
	 * Gives all three strings an empty default, so equals and hashCode see "" rather than null for
	 * fields that were never set.
	 */
	private void init() {
		int i = showDebugCounter = (debugCounter + 77) % 128;
		mOfflineTokens = "";
		mOfflineTokensAuth = "";
		mSigningCert = "";
		int j = i + 77;
		debugCounter = j % 128;
		if (j % 2 != 0) {
			((Object) null).hashCode();
			throw null;
		}
	}

	public String getOfflineTokens() {
		int showDebug = showDebugCounter;
		int i = showDebug + 49;
		debugCounter = i % 128;
		String temp;
		if (i % 2 != 0) {
			temp = mOfflineTokens;
			int j = 33 / 0;
		} else {
			temp = mOfflineTokens;
		}
		showDebug += 13;
		debugCounter = showDebug % 128;
		return temp;
	}

	public void setOfflineTokens(String offlineTokens) {
		int i = debugCounter + 69;
		int j = i % 128;
		showDebugCounter = j;
		if (i % 2 == 0) {
			mOfflineTokens = offlineTokens;
			int k = 17 / 0;
		} else {
			mOfflineTokens = offlineTokens;
		}
		j += 19;
		debugCounter = j % 128;
		if (j % 2 != 0) {
			((Object) null).hashCode();
			throw null;
		}
	}

	/**
	 * Returns the stored certificate, or an empty string when the field is null, because Gson can
	 * write null into the field directly.
	 */
	public String getSigningCert() {
		int i = (showDebugCounter + 15) % 128;
		debugCounter = i;
		String temp = mSigningCert;
		if (temp != null) {
			i += 41;
			showDebugCounter = i % 128;
			if (i % 2 == 0) {
				throw null;
			}
			return temp;
		} else {
			return "";
		}
	}

	/**
	 * Stores null and empty input alike as "", so there is one value for no certificate; for
	 * example, setSigningCert(null) and setSigningCert("") both leave mSigningCert equal to "".
	 */
	public void setSigningCert(String signingCert) {
		int showDebug = showDebugCounter;
		int i = showDebug + 71;
		debugCounter = i % 128;
		if (i % 2 != 0) {
			throw null;
		}
		if (signingCert != null) {
			showDebug += 97;
			debugCounter = showDebug % 128;
			mSigningCert = !signingCert.isEmpty() ? signingCert : "";
		} else {
			mSigningCert = "";
		}
		int j = debugCounter + 67;
		showDebugCounter = j % 128;
		if (j % 2 == 0) {
			int k = 8 / 0;
		}
	}

	public String getOfflineTokensAuth() {
		int i = debugCounter + 35;
		int j = i % 128;
		showDebugCounter = j;
		if (i % 2 == 0) {
			((Object) null).hashCode();
			throw null;
		}
		String temp = mOfflineTokensAuth;
		j += 37;
		debugCounter = j % 128;
		return temp;
	}

	/**
	 * Stores the value unchanged, null included, unlike setSigningCert.
	 */
	public void setOfflineTokensAuth(String offlineTokensAuth) {
		int i = debugCounter + 125;
		showDebugCounter = i % 128;
		if (i % 2 == 0) {
			mOfflineTokensAuth = offlineTokensAuth;
			((Object) null).hashCode();
			throw null;
		}
		mOfflineTokensAuth = offlineTokensAuth;
	}

	/**
	 * Returns true for the same reference and false for null or a different runtime class, so a
	 * subclass instance is never equal to this class. Otherwise EqualsBuilder compares the three
	 * strings in order, and two nulls count as equal.
	 */
	@Override
	public boolean equals(Object o) {

		int showDebug = showDebugCounter;
		int i = (showDebug + 77) % 128;
		debugCounter = i;
		if (this == o) {
			i += 21;
			showDebugCounter = i % 128;
			return true;
		}
		if (o != null) {
			showDebug += 17;
			debugCounter = showDebug % 128;
			if (showDebug % 2 != 0) {
				o.getClass();
				((Object) null).hashCode();
				throw null;
			}
			if (getClass() == o.getClass()) {
				ServerOobVersionedDeviceWsAuthorizeCompleteRespOfflineAccessV3 that = (ServerOobVersionedDeviceWsAuthorizeCompleteRespOfflineAccessV3) o;

				boolean ret = new EqualsBuilder()
					.append(mOfflineTokens, that.mOfflineTokens)
					.append(mOfflineTokensAuth, that.mOfflineTokensAuth)
					.append(mSigningCert, that.mSigningCert)
					.isEquals();
				int k = showDebugCounter + 123;
				debugCounter = k % 128;
				if (k % 2 != 0) {
					throw null;
				}
				return ret;
			}
		}

		return false;
	}

	@Override
	public int hashCode() {
		// Uses the seeds 17 and 37 and the same three fields as equals, so instances that are
		// equal also get equal hashes.
		int hashCode = new HashCodeBuilder(17, 37)
			.append(mOfflineTokens)
			.append(mOfflineTokensAuth)
			.append(mSigningCert)
			.toHashCode();
		showDebugCounter = (debugCounter + 103) % 128;
		return hashCode;
	}

	// Counters driving the parity checks in the methods above
	private static int showDebugCounter = 1;
	/**
	 * Defaults to 0, while showDebugCounter starts at 1.
	 */
	private static int debugCounter;
}
