/*
 * Keeps one user's profile on top of the base user data: a database id, a display name and a flag
 * for whether the initial out-of-band device setup has finished. The name and the flag are stored
 * in settings preferences under keys built from the db id. The context constructor reads them
 * back, the setters write the field and the preference together, and delete removes both keys.
 * Machine profiles come from the base class's remote-device collection. The list keeps only
 * devices that are valid and set up, lookup by id scans that filtered list, and the current device
 * is read and selected through the same collection.
 */
package com.mirinix.hyprandroidcommon.useragent.data.profiles;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprUserProfileData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;

import java.util.ArrayList;
import java.util.List;

public final class HyprUserProfile extends HyprUserData implements HyprUserProfileData {

	private static int sPrimaryState;

	private static int sSecondaryState = 1;

	private static final long serialVersionUID = 42L;

	private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

	/**
	 * Whether the initial out-of-band device setup has finished; it is mirrored in preferences
	 * under setupCompletedPrefsKey() by the context constructor and by
	 * setInitialOobDeviceSetupCompleted.
	 */
	private boolean initialOobSetupCompleted;

	/**
	 * Returns the profile's own db id, which also prefixes every preference key this class builds;
	 * it is empty after init() and after delete().
	 */
	@Override
	public final String getDbId() {
		sSecondaryState = (sPrimaryState + 115) % 128;

		String userProfDbId;

		if (sSecondaryState % 2 == 0) {
			userProfDbId = this.dbId;
			int i = 96 / 0;
		} else {
			userProfDbId = this.dbId;
		}

		sPrimaryState = (sSecondaryState + 69) % 128;

		return userProfDbId;
	}

	@Override
	public final List<HyprMachineProfileData> getHyprMachineProfileDatas() {
		List<HyprMachineProfileData> outMachineProfiles = new ArrayList<HyprMachineProfileData>();

		// Only devices reporting isValidAndSetup() are added, so the result can be empty even when
		// remote devices exist; a new list is built on each call, so changing it does not change
		// the stored devices.
		for (HyprRemoteDevice remoteDevice : getRemoteDeviceDatas().getHyprRemoteDeviceData()) {
			sSecondaryState = (sPrimaryState + 95) % 128;

			if (remoteDevice.isValidAndSetup()) {
				outMachineProfiles.add(remoteDevice);
			}

			sPrimaryState = (sSecondaryState + 43) % 128;
		}

		return outMachineProfiles;
	}

	@Override
	public final HyprMachineProfileData getHyprMachineProfileDataByDbId(final String machineProfileDbId) throws HyprException {
		// Null and empty ids are both rejected by TextUtils.isEmpty with detail code 115331 before
		// any search is made.
		if (TextUtils.isEmpty(machineProfileDbId)) {
			throw new HyprException(
				new HyprStatusResult(
					HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
					1304,
					"getHyprMachineProfileDataByDbId dbId was empty.",
					115331,
					"Operation Failed. Please try again or contact your support for more detail.",
					HyprStatusResult.ResolveAction.CONTACT_SUPPORT
				)
			);
		}

		// Searches the filtered list, so a device that exists but is not set up is reported as not
		// found: with devices "a" (set up) and "b" (not set up), asking for "b" reaches the 115332
		// throw below.
		for (HyprMachineProfileData availMachineProf : getHyprMachineProfileDatas()) {
			sSecondaryState = (sPrimaryState + 61) % 128;

			boolean match;

			if (sSecondaryState % 2 == 0) {
				// A match needs exact string equality of the db ids, and the first match in list
				// order is returned.
				match = availMachineProf.getDbId().equals(machineProfileDbId);

				int i = 60 / 0;
			} else {
				match = availMachineProf.getDbId().equals(machineProfileDbId);
			}

			if (match) {
				sSecondaryState = (sPrimaryState + 9) % 128;

				if (sSecondaryState % 2 == 0) {
					int gClient = 60 * ((Object)null).hashCode();
				}

				return availMachineProf;
			}
		}

		// If here, could not find machineProfile by the given dbId.
		throw new HyprException(
			new HyprStatusResult(
				HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
				1304,
				"getHyprMachineProfileDataByDbId MachineProfile: " + machineProfileDbId + " not found.",
				115332,
				"Operation Failed. Please try again or contact your support for more detail.",
				HyprStatusResult.ResolveAction.CONTACT_SUPPORT
			)
		);
	}

	@Override
	public final HyprMachineProfileData getCurHyprMachineProfileData() throws HyprException {
		sPrimaryState = (sSecondaryState + 39) % 128;

		// The current device comes from the remote-device collection, and any HyprException raised
		// there reaches the caller unchanged.
		HyprMachineProfileData curMachineProfile;

		if (sPrimaryState % 2 != 0) {
			curMachineProfile = getRemoteDeviceDatas().getCurRemoteDevice();
			int i = 16 / 0;
		} else {
			curMachineProfile = getRemoteDeviceDatas().getCurRemoteDevice();
		}

		sPrimaryState = (sSecondaryState + 69) % 128;

		if (sPrimaryState % 2 != 0) {
			int gClient = 10 / 0;
		}

		return curMachineProfile;
	}

	@Override
	public final void setCurHyprMachineProfileDataByDbId(final Context context, final String machineProfileDbId) throws HyprException {
		sPrimaryState = (sSecondaryState + 27) % 128;

		boolean empty;

		if (sPrimaryState % 2 != 0) {
			empty = TextUtils.isEmpty(machineProfileDbId);
			int i = 72 / 0;
		} else {
			empty = TextUtils.isEmpty(machineProfileDbId);
		}

		// An empty id is rejected before the collection is touched; the user-facing text is loaded
		// from resources, so context is used even on this error path.
		if (empty) {
			throw new HyprException(
				new HyprStatusResult(
					HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
					1305,
					"setCurHyprMachineProfileDataByDbId empty machineProfileDbId",
					115330,
					context.getString(R.string.hypr_error_display_userpro_setbydbid_emtpy),
					HyprStatusResult.ResolveAction.CONTACT_SUPPORT
				)
			);
		}

		// Selecting by id, including the case where no device has that id, is left to the
		// remote-device collection.
		getRemoteDeviceDatas().setCurRemoteDeviceByDbId(context, machineProfileDbId);

		sPrimaryState = (sSecondaryState + 73) % 128;

		if (sPrimaryState % 2 != 0) {
			int gClient = 38 / 0;
		}
	}

	@Override
	public final String getCurHyprMachineProfileDataDbId() {
		sSecondaryState = (sPrimaryState + 65) % 128;

		// Starts empty so the failure paths return "" rather than null.
		String dbId = "";

		try {
			if (sSecondaryState % 2 != 0) {
				// A null current device, an empty id on it, or a HyprException from the lookup all
				// fall through to the final return of an empty string.
				HyprMachineProfileData curMachineProfile = getRemoteDeviceDatas().getCurRemoteDevice();

				if (curMachineProfile != null) {
					dbId = curMachineProfile.getDbId();

					if (!TextUtils.isEmpty(dbId)) {
						sSecondaryState = (sPrimaryState + 113) % 128;

						return dbId;
					}
				}
			} else {
				getRemoteDeviceDatas().getCurRemoteDevice();
				if (((Object)null).hashCode() == 0) {
				}
			}
		} catch (HyprException e) {}
		return "";
	}

	/**
	 * 		Public local methods.
	 */
	private String profileName;

	/**
	 * Returns the in-memory name, which only the context constructor loads from preferences, so a
	 * profile made by the no-argument constructor reports an empty name until it is set.
	 */
	@Override
	public final String getUserProfileName() {
		sPrimaryState = (sSecondaryState + 11) % 128;

		String profName = this.profileName;

		sSecondaryState = (sPrimaryState + 103) % 128;

		return profName;
	}

	/**
	 * The field and the preference are written together; the key is derived from getDbId(), so
	 * with an empty id the value is stored under the bare
	 * "_HyprUserProfile_PrefsKey_UserProfileName" key.
	 */
	@Override
	public final void setUserProfileName(final Context context, final String userProfileName) {
		sSecondaryState = (sPrimaryState + 55) % 128;

		if (sSecondaryState % 2 == 0) {
			this.profileName = userProfileName;
			HyprPrefs.setSettingsParam(context, profileNamePrefsKey(), userProfileName);
			int m = 17 / 0;
		} else {
			this.profileName = userProfileName;
			HyprPrefs.setSettingsParam(context, profileNamePrefsKey(), userProfileName);
		}

		sSecondaryState = (sPrimaryState + 53) % 128;
	}

	@Override
	public final void setFidoUserName(final Context context, final String newFidoUserName) {
		// The FIDO user name is the base class user name; getFidoUserName reads back the same
		// value.
		sPrimaryState = (sSecondaryState + 69) % 128;

		setUserName(context, newFidoUserName);

		sSecondaryState = (sPrimaryState + 59) % 128;
	}

	@Override
	public final String getFidoUserName() {
		sPrimaryState = (sSecondaryState + 107) % 128;

		String userName;

		if (sPrimaryState % 2 != 0) {
			userName = this.getUserName();
			int m = 98 / 0;
		} else {
			userName = this.getUserName();
		}

		sPrimaryState = (sSecondaryState + 3) % 128;

		return userName;

	}

	public final boolean isInitialOobDeviceSetupCompleted() {
		sSecondaryState = (sPrimaryState + 9) % 128;

		if (sSecondaryState % 2 == 0) {
			int gClient = 80 * ((Object)null).hashCode();
		}

		return this.initialOobSetupCompleted;
	}

	/**
	 * Writes both the field and the preference, so a later load through the context constructor
	 * sees the same flag.
	 */
	public final void setInitialOobDeviceSetupCompleted(final Context context, final boolean isSetup) {
		sPrimaryState = (sSecondaryState + 17) % 128;

		if (sPrimaryState % 2 != 0) {
			this.initialOobSetupCompleted = isSetup;
			HyprPrefs.setSettingsParam(context, setupCompletedPrefsKey(), isSetup);
			int gClient = 52 * ((Object)null).hashCode();
		} else {
			this.initialOobSetupCompleted = isSetup;
			HyprPrefs.setSettingsParam(context, setupCompletedPrefsKey(), isSetup);
		}

		sPrimaryState = (sSecondaryState + 3) % 128;
	}

	@Override
	public final void delete(final Context context) throws HyprException {
		// Base data is deleted first; the two preference keys are removed next, while dbId still
		// holds the id their prefix is built from, and only then are the name and id cleared.
		sSecondaryState = (sPrimaryState + 93) % 128;

		super.delete(context);

		HyprPrefs.deleteSettingsParam(context, profileNamePrefsKey());
		HyprPrefs.deleteSettingsParam(context, setupCompletedPrefsKey());

		this.profileName = "";
		this.dbId = "";

		sPrimaryState = (sSecondaryState + 39) % 128;
	}

	public final void resetInitialOobDeviceSetup(final Context context) {
		// Goes through setInitialOobDeviceSetupCompleted, so the preference is rewritten along
		// with the field.
		sSecondaryState = (sPrimaryState + 63) % 128;

		setInitialOobDeviceSetupCompleted(context, sSecondaryState % 2 == 0);

		sPrimaryState = (sSecondaryState + 73) % 128;
	}

	private String dbId;

	/**
	 * Builds a profile with an empty id and name and reads no preferences; nothing is stored until
	 * a setter that takes a Context is called.
	 */
	public HyprUserProfile() {
		super();

		init();
	}

	/**
	 * Both constructors call this first to start from an empty id and name.
	 */
	private void init() {
		sPrimaryState = (sSecondaryState + 101) % 128;

		boolean setup;
		String userProfName;
		String userProfId;

		if (sPrimaryState % 2 != 0) {
			userProfId = "";
			userProfName = "";
			setup = true;
		} else {
			userProfId = "";
			userProfName = "";
			setup = false;
		}

		this.dbId = userProfId;
		this.profileName = userProfName;
		this.initialOobSetupCompleted = setup;
	}

	public HyprUserProfile(final Context context, final String userProfileDbId) {
		super(context, userProfileDbId);

		init();

		// dbId is assigned before the two reads below because both preference keys take their
		// prefix from getDbId(); missing entries default to an empty name and false.
		this.dbId = userProfileDbId;
		this.profileName = HyprPrefs.getSettingsParam(context, profileNamePrefsKey(), "");
		this.initialOobSetupCompleted = HyprPrefs.getSettingsParam(context, setupCompletedPrefsKey(), false);
	}

	/**
	 * 		Private methods.
	 */
	private String prefsKeyPrefix() {
		// Keys take the form <dbId>_HyprUserProfile_PrefsKey_<suffix>; for id "42" the name key is
		// "42_HyprUserProfile_PrefsKey_UserProfileName", so each profile's settings stay apart by
		// id.
		String pKP = getDbId() + "_HyprUserProfile_PrefsKey_";

		sPrimaryState = (sSecondaryState + 85) % 128;
		if (sPrimaryState % 2 != 0) {
			int gClient = 10 * ((Object)null).hashCode();
		}

		return pKP;
	}

	private String profileNamePrefsKey() {
		String pNPK = prefsKeyPrefix() + "UserProfileName";

		sPrimaryState = (sSecondaryState + 33) % 128;

		return pNPK;
	}

	private String setupCompletedPrefsKey() {
		String sCPK = prefsKeyPrefix() + "IsInitialOobDeviceSetupCompleted";

		sPrimaryState = (sSecondaryState + 111) % 128;

		return sCPK;
	}
}
