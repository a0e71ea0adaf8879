/*
 * Holds the push-notification setup for one distribution domain: the chosen push service type, an
 * Urban Airship settings object, a Firebase settings object and a pending payload made of an id, a
 * body and an expiration time. Only the push type is stored here in preferences, under a key
 * prefixed with the domain. The context constructors read that type back, falling back to None or
 * to a given default, and build both service objects for the same domain. initPushAppData runs
 * first in every constructor and again during delete, resetting the type to None, replacing both
 * service objects and emptying the payload. The payload fields live only in memory;
 * isPushPayloadAvailable passes them to HyprPushPayloadAdapter to decide validity.
 */
package com.mirinix.hyprandroidcommon.useragent.data.pushnotifications;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;

import java.io.Serializable;

public final class HyprPushAppData implements Serializable {

	private static int sPrimaryState = 1;

	private static int sSecondaryState = 0;

	private static final long serialVersionUID = 42L;

	private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

	/**
	 * 		Public methods.
	 */
	public final void resetPayload() {
		// Clears only the in-memory payload, leaving an empty id and body and an expiration time
		// of 0; nothing in preferences is touched.
		sSecondaryState = (sPrimaryState + 87) % 128;

		this.payloadId = "";
		this.payload = "";
		this.expirationTime = 0;

		sPrimaryState = (sSecondaryState + 109) % 128;

		if (sPrimaryState % 2 == 0) {
			int gClient = 22 * ((Object)null).hashCode();
		}
	}

	public final void delete(final Context context, final String hyprDomain) {
		sSecondaryState = (sPrimaryState + 75) % 128;

		// The loaded service objects delete their domain data before initPushAppData replaces them
		// with fresh ones; the stored push type is removed last, so a later load for the same
		// domain falls back to its default type.
		this.urbanAirship.delete(context, hyprDomain);
		this.firebase.delete(context, hyprDomain);
		initPushAppData();
		deletePersistedPushAppType(context, hyprDomain);

		sPrimaryState = (sSecondaryState + 11) % 128;
	}

	/**
	 * Validity is decided by HyprPushPayloadAdapter.isPayloadValid from the current payload id and
	 * body, so right after resetPayload it is given two empty strings.
	 */
	public final boolean isPushPayloadAvailable(final Context context) {
		sPrimaryState = (sSecondaryState + 85) % 128;

		if (sPrimaryState % 2 == 0) {
			HyprPushPayloadAdapter.isPayloadValid(context, this.payloadId, this.payload);
			throw null;
		} else {
			return HyprPushPayloadAdapter.isPayloadValid(context, this.payloadId, this.payload);
		}
	}

	private HyprPushAppType pushAppType;

	public final HyprPushAppType getPushAppType() {
		sSecondaryState = (sPrimaryState + 7) % 128;

		if (sSecondaryState % 2 != 0) {
			int gClient = 13 * ((Object)null).hashCode();
		}

		HyprPushAppType pushSubscriber = this.pushAppType;

		sPrimaryState = (sSecondaryState + 39) % 128;

		if (sPrimaryState % 2 == 0) {
			int gClient = 48 * ((Object)null).hashCode();
		}

		return pushSubscriber;
	}

	/**
	 * The type is stored by its enum name under the domain key, so a null type fails at name();
	 * the constructors turn the stored name back into a type with valueOf.
	 */
	public final void setPushAppType(final Context context, final String hyprDomain,final HyprPushAppType newPushSubscriber) {
		sPrimaryState = (sSecondaryState + 7) % 128;

		if (sPrimaryState % 2 == 0) {
			this.pushAppType = newPushSubscriber;
			HyprPrefs.setSettingsParam(context, pushAppTypeKey(hyprDomain), newPushSubscriber.name());
			int gClient = 14 * ((Object)null).hashCode();
		} else {
			this.pushAppType = newPushSubscriber;
			HyprPrefs.setSettingsParam(context, pushAppTypeKey(hyprDomain), newPushSubscriber.name());
		}
	}

	private HyprPushAppUrbanAirship urbanAirship;

	public final HyprPushAppUrbanAirship getUrbanAirship() {
		sSecondaryState = (sPrimaryState + 57) % 128;

		HyprPushAppUrbanAirship hyprUA = urbanAirship;

		sPrimaryState = (sSecondaryState + 7) % 128;

		return hyprUA;
	}

	/**
	 * Updates the existing Urban Airship object in place and passes the domain to each of the
	 * three setters; the object itself is not replaced.
	 */
	public final void setUrbanAirship(final Context context, final String hyprDomain,
			final String gcmSender,
			final String pushKey,
			final String pushSecret) {
		sPrimaryState = (sSecondaryState + 33) % 128;

		if (sPrimaryState % 2 == 0) {
			this.urbanAirship.setGcmSender(context, hyprDomain, gcmSender);
			this.urbanAirship.setPushKey(context, hyprDomain, pushKey);
			this.urbanAirship.setPushSecret(context, hyprDomain, pushSecret);
			int gClient = 72 * ((Object)null).hashCode();
		} else {
			this.urbanAirship.setGcmSender(context, hyprDomain, gcmSender);
			this.urbanAirship.setPushKey(context, hyprDomain, pushKey);
			this.urbanAirship.setPushSecret(context, hyprDomain, pushSecret);
		}

		sSecondaryState = (sPrimaryState + 51) % 128;
	}

	private HyprPushAppFirebase firebase;

	/**
	 * Only the sender of the existing Firebase object is changed; the object itself is kept.
	 */
	public final void setFirebaseGcmSender(final Context context, final String hyprDomain, final String gcmSender) {
		sPrimaryState = (sSecondaryState + 77) % 128;

		if (sPrimaryState % 2 == 0) {
			this.firebase.setGcmSender(context, hyprDomain, gcmSender);
			int gClient = 26 * ((Object)null).hashCode();
		} else {
			this.firebase.setGcmSender(context, hyprDomain, gcmSender);
		}

		sSecondaryState = (sPrimaryState + 5) % 128;

		if (sSecondaryState % 2 != 0) {
			int i = 38 / 0;
		}
	}

	public final String getFirebaseGcmSender() {
		sPrimaryState = (sSecondaryState + 95) % 128;

		if (sPrimaryState % 2 == 0) {
			this.firebase.getGcmSender();
			int i = 0 / ((Object)null).hashCode();
		}

		String fbGcmSender = this.firebase.getGcmSender();

		sSecondaryState = (sPrimaryState + 69) % 128;

		if (sSecondaryState % 2 != 0) {
			int gClient = 98 * ((Object)null).hashCode();
		}

		return fbGcmSender;
	}

	/**
	 * Payload id, body and expiration time use no preference key, so they are lost when a new
	 * instance is loaded from preferences.
	 */
	private String payloadId;

	public final String getPayloadId() {
		sSecondaryState = (sPrimaryState + 117) % 128;

		String plldId = this.payloadId;

		sSecondaryState = (sPrimaryState + 21) % 128;

		return plldId;
	}

	public final void setPayloadId(String payloadId) {
		sPrimaryState = (sSecondaryState + 45) % 128;

		this.payloadId = payloadId;

		sPrimaryState = (sSecondaryState + 117) % 128;

		if (sPrimaryState % 2 == 0) {
			int i = 60 / 0;
		}
	}

	private String payload;

	public final String getPayload() {
		sSecondaryState = (sPrimaryState + 45) % 128;

		String plld;

		if (sSecondaryState % 2 != 0) {
			plld = this.payload;
			int i = 26 / 0;
		} else {
			plld = this.payload;
		}

		sSecondaryState = (sPrimaryState + 111) % 128;

		if (sSecondaryState % 2 != 0) {
			int gClient = 36 * ((Object)null).hashCode();
		}

		return plld;
	}

	public final void setPayload(String payload) {
		sPrimaryState = (sSecondaryState + 31) % 128;

		if (sPrimaryState % 2 == 0) {
			this.payload = payload;
			int i = 72 / 0;
		} else {
			this.payload = payload;
		}

		sPrimaryState = (sSecondaryState + 25) % 128;
	}

	private long expirationTime;

	public final long getExpirationTime() {
		sSecondaryState = (sPrimaryState + 23) % 128;

		if (sSecondaryState % 2 != 0) {
			int gClient = 68 * ((Object)null).hashCode();
		}

		long expTime = this.expirationTime;

		sSecondaryState = (sPrimaryState + 79) % 128;

		return expTime;
	}

	public final void setExpirationTime(long expirationTime) {
		sPrimaryState = (sSecondaryState + 55) % 128;

		if (sPrimaryState % 2 == 0) {
			this.expirationTime = expirationTime;
			int gClient = 58 * ((Object)null).hashCode();
		} else {
			this.expirationTime = expirationTime;
		}
	}

	/**
	 * Starts with type None, service objects built without a context and an empty payload, reading
	 * no preferences.
	 */
	public HyprPushAppData() {
		initPushAppData();
	}

	public HyprPushAppData(final Context context, final String hyprDistributionDomain) {
		initPushAppData();

		// Falls back to None when no type is stored; valueOf throws IllegalArgumentException if
		// the stored string is not a HyprPushAppType name.
		String pushSubStr = HyprPrefs.getSettingsParam(context, pushAppTypeKey(hyprDistributionDomain), HyprPushAppType.None.name());

		this.pushAppType = HyprPushAppType.valueOf(pushSubStr);
		this.urbanAirship = new HyprPushAppUrbanAirship(context, hyprDistributionDomain);
		this.firebase = new HyprPushAppFirebase(context, hyprDistributionDomain);
	}

	public HyprPushAppData(final Context context, final String hyprDistributionDomain, final HyprPushAppType defaultPushAppType) {
		initPushAppData();

		// Works like the two-argument constructor, except that the caller picks the fallback type
		// used when none is stored.
		String pushSubStr = HyprPrefs.getSettingsParam(context, pushAppTypeKey(hyprDistributionDomain), defaultPushAppType.name());

		this.pushAppType = HyprPushAppType.valueOf(pushSubStr);
		this.urbanAirship = new HyprPushAppUrbanAirship(context, hyprDistributionDomain);
		this.firebase = new HyprPushAppFirebase(context, hyprDistributionDomain);
	}

	/**
	 * Every constructor runs this first, so the type and both service objects are set before any
	 * other field is assigned.
	 */
	private void initPushAppData() {
		this.pushAppType = HyprPushAppType.None;
		this.urbanAirship = new HyprPushAppUrbanAirship();
		this.firebase = new HyprPushAppFirebase();

		resetPayload();

		sSecondaryState = (sPrimaryState + 103) % 128;
		if (sSecondaryState % 2 != 0) {
			int gClient = 94 * ((Object)null).hashCode();
		}
	}

	private void deletePersistedPushAppType(final Context context, final String hyprDomain) {
		sPrimaryState = (sSecondaryState + 3) % 128;

		if (sPrimaryState % 2 == 0) {
			HyprPrefs.deleteSettingsParam(context, pushAppTypeKey(hyprDomain));
			int gClient = 62 * ((Object)null).hashCode();
		} else {
			HyprPrefs.deleteSettingsParam(context, pushAppTypeKey(hyprDomain));
		}

		sSecondaryState = (sPrimaryState + 39) % 128;

		if (sSecondaryState % 2 != 0) {
			int i = 87 / 0;
		}
	}

	private static String prefsKeyPrefix(final String hyprDistributionDomain) {
		// For domain "d" the type key becomes "d_HyprPushAppData_PrefsKey_PushAppType", so each
		// distribution domain keeps its own stored type.
		String pKP = hyprDistributionDomain + "_HyprPushAppData_PrefsKey_";

		sSecondaryState = (sPrimaryState + 121) % 128;

		return pKP;
	}

	private static String pushAppTypeKey(final String hyprDomain) {
		String pATK = prefsKeyPrefix(hyprDomain) + "PushAppType";

		sPrimaryState = (sSecondaryState + 57) % 128;

		return pATK;
	}
}
