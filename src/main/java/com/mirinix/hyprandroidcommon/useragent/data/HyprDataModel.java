/*
 * Holds the client's state in one Serializable object: FIDO data, user data, relying-party config,
 * app profiles, API action and session data, events, feature URLs, global settings and two
 * lifecycle broadcast receivers. The constructors either build empty parts, load parts through a
 * Context, or load parts around a given HyprUafFidoData; the Context constructor fills most fields
 * on a worker thread through the static assign helpers and dispatch. The deprecated getters answer
 * from the current app profile when app profiles are enabled and fall back to the model's own
 * copies otherwise. The deletion methods choose how much to delete and prune profiles that no
 * longer hold a usable remote device, working through the profile objects' delete calls. Most
 * methods also step two static counters that are kept in 0..127.
 */
package com.mirinix.hyprandroidcommon.useragent.data;

import android.content.Context;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobRpConfigTopLevelV2;
import com.mirinix.hyprandroidcommon.test.HyprTestDataModel;
import com.mirinix.hyprandroidcommon.ui.observers.HyprLifecycleObserver;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprApiSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvents;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureRpUrls;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprGlobalSettingsDatas;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfiles;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprUserProfile;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Top level object in the whole data model.
 *
 * This contains essentially all of the state of the client.  Note that HyprAppProfiles contains the app specific info.
 */
public class HyprDataModel implements Serializable {
	/**
	 * Built from the runtime class's simple name, so a subclass logs under its own name; used by
	 * the deprecated getters.
	 */
	private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();
	/**
	 * An explicit serialVersionUID, so Java serialization does not derive one from the class
	 * shape.
	 */
	private static final long serialVersionUID = 42;


	private HyprUafFidoData uafFidoData;
	private HyprUserData userData;
	private ServerOobRpConfigTopLevelV2 rpConfig;
	/**
	 * When true, getUafFidoData and getUserData answer from the current app profile rather than
	 * from uafFidoData and userData; it is stored in settings under appProfilesEnabledKey().
	 */
	private boolean appProfilesEnabled;
	/**
	 * The app, user and remote-device hierarchy that logProfileTree, getBestLevelOfDeletion and
	 * cleanUpLocalDb walk.
	 */
	private HyprAppProfiles appProfiles;
	private HyprApiActionData apiActionData;
	private HyprEvents hyprEvents;
	private HyprApiSessionData apiSessionData;
	private HyprFeatureRpUrls featureRpUrls;
	private HyprGlobalSettingsDatas globalSettings;
	/**
	 * Both receivers are created along with every model and are only handed out by their getters;
	 * no method here registers them.
	 */
	private HyprLifecycleObserver.HyprLifecycleFeatureFlagsFinishedBroadcastReceiver finishedBroadcastReceiver;
	private HyprLifecycleObserver.HyprPushPayloadRetrievedBroadcastReceiver pushPayloadReceiver;

	// Counters stepped by the parity checks throughout this class
	private static int flowCounter = 1;
	/**
	 * Both counters are static, so every instance and every thread steps the same pair. Each
	 * update takes a non-negative sum % 128, so the values stay in 0..127.
	 */
	private static int flowOffset = 0;

	/**
	 * Builds an in-memory model with empty parts and app profiles disabled; no Context is
	 * involved.
	 */
	public HyprDataModel() {

		uafFidoData = new HyprUafFidoData();
		userData = new HyprUserData();
		rpConfig = new ServerOobRpConfigTopLevelV2();
		appProfilesEnabled = false;
		appProfiles = new HyprAppProfiles();
		apiActionData = new HyprApiActionData();
		hyprEvents = new HyprEvents();
		apiSessionData = new HyprApiSessionData();
		featureRpUrls = new HyprFeatureRpUrls();
		globalSettings = new HyprGlobalSettingsDatas();
		finishedBroadcastReceiver = new HyprLifecycleObserver.HyprLifecycleFeatureFlagsFinishedBroadcastReceiver();
		pushPayloadReceiver = new HyprLifecycleObserver.HyprPushPayloadRetrievedBroadcastReceiver();
	}

	// Loads the stored data on a worker thread and blocks until it is done.
	public HyprDataModel(Context context) {
		/**
		 * Create a single thread executor
		 */
		ExecutorService executor = Executors.newSingleThreadExecutor();
		/**
		 * submit the task to the executor
		 */
		executor.execute(new Runnable() {
			// These counters belong to the runnable. runOffset is never assigned, so it stays 0
			// and the last step sets runCounter to 3.
			private int runCounter = 1;
			private int runOffset;

			@Override
			public final void run() {
				// dispatch returns its second array element on either branch, so this cast always
				// matches the object that was passed in; the current time goes in as the third
				// selector argument.
				uafFidoData = (HyprUafFidoData) dispatch(new Object[]{HyprDataModel.this, new HyprUafFidoData(context)}, 1805507109, -1805507109, (int) System.currentTimeMillis());
				assignUserData(HyprDataModel.this, new HyprUserData(context));
				assignRpConfig(HyprDataModel.this, new ServerOobRpConfigTopLevelV2(context));

				// The flag is read under the same key that setIsAppProfilesEnabled writes, with
				// true passed as the third argument. The other two constructors start with false.
				assignAppProfilesEnabled(HyprDataModel.this, HyprPrefs.getSettingsParam(context, checkedAppProfilesEnabledKey(), true));
				// Action and session data are built without the Context, unlike events and feature
				// URLs on the neighbouring lines.
				assignApiActionData(HyprDataModel.this, new HyprApiActionData());
				assignHyprEvents(HyprDataModel.this, new HyprEvents(context));
				assignApiSessionData(HyprDataModel.this, new HyprApiSessionData());
				assignFeatureRpUrls(HyprDataModel.this, new HyprFeatureRpUrls(context));

				globalSettings = (HyprGlobalSettingsDatas) dispatch(new Object[]{HyprDataModel.this, new HyprGlobalSettingsDatas()}, -1304720102, 1304720103, (int) System.currentTimeMillis());
				assignLifecycleReceiver(HyprDataModel.this, new HyprLifecycleObserver.HyprLifecycleFeatureFlagsFinishedBroadcastReceiver());
				assignPushPayloadReceiver(HyprDataModel.this, new HyprLifecycleObserver.HyprPushPayloadRetrievedBroadcastReceiver());
				runCounter = (runOffset + 3) % 128;
			}

		});
		// App profiles load on the calling thread while the worker fills the other fields, and the
		// two sides write different fields. The constructor returns only after the worker
		// finishes, so every field is set by then.
		appProfiles = new HyprAppProfiles(context);
		/**
		 * initiate shutdown, no new tasks accepted
		 */
		executor.shutdown();
		/**
		 * wait here until all tasks completed
		 */

		while (!executor.isTerminated()) {
		}
	}

	/**
	 * Uses the caller's FIDO data and builds user data, RP config, app profiles and feature URLs
	 * through the Context. App profiles start disabled, and events are built without the Context.
	 */
	public HyprDataModel(Context context, HyprUafFidoData hyprUafFidoData) {

		uafFidoData = hyprUafFidoData;
		userData = new HyprUserData(context);
		rpConfig = new ServerOobRpConfigTopLevelV2(context);
		appProfilesEnabled = false;
		appProfiles = new HyprAppProfiles(context);
		apiActionData = new HyprApiActionData();
		hyprEvents = new HyprEvents();
		apiSessionData = new HyprApiSessionData();
		featureRpUrls = new HyprFeatureRpUrls(context);

		globalSettings = new HyprGlobalSettingsDatas();
		finishedBroadcastReceiver = new HyprLifecycleObserver.HyprLifecycleFeatureFlagsFinishedBroadcastReceiver();
		pushPayloadReceiver = new HyprLifecycleObserver.HyprPushPayloadRetrievedBroadcastReceiver();
	}

	/**
	 * Stores objArr[1] on the HyprDataModel in objArr[0] and returns objArr[1] on both branches:
	 * either inline into uafFidoData, or into globalSettings through setGlobalSettings. The
	 * expression below, taken over the three int arguments, picks the branch. objArr must hold the
	 * model first and then a value of the chosen field's type, or that branch's cast throws
	 * ClassCastException.
	 */
	public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
		int notI = ~i;
		int i4 = ~(~i3 | notI);
		// Evaluates to a fixed value for each pair of selector arguments
		if (i * -337 + i2 * 339 + (~(~i2 | i) | i4 | ~(i | i3)) * -338 + ~(notI | i2) * 338 + (~(i | i2 | i3) | i4) * 338 != 1) {
			HyprDataModel hyprDataModel = (HyprDataModel) objArr[0];
			HyprUafFidoData hyprUafFidoData = (HyprUafFidoData) objArr[1];
			int i5 = flowCounter = (flowOffset + 85) % 128;
			hyprDataModel.uafFidoData = hyprUafFidoData;
			flowOffset = (i5 + 95) % 128;
			return hyprUafFidoData;
		}
		return setGlobalSettings(objArr);
	}

	/**
	 * The assign helpers below are static setters called from the Context constructor's worker.
	 * Each one sets a single field on the given model, returns the value and steps the shared
	 * counters.
	 */
	static ServerOobRpConfigTopLevelV2 assignRpConfig(HyprDataModel model, ServerOobRpConfigTopLevelV2 value) {
		int counter = flowCounter;
		flowOffset = (counter + 77) % 128;
		model.rpConfig = value;
		flowOffset = (counter + 97) % 128;
		return value;
	}

	static HyprEvents assignHyprEvents(HyprDataModel model, HyprEvents value) {
		int i = flowOffset = (flowCounter + 65) % 128;
		model.hyprEvents = value;
		int i1 = i + 101;
		flowCounter = i1 % 128;
		if (i1 % 2 == 0) {
			int failure = 69 / 0;
		}
		return value;
	}

	static HyprApiActionData assignApiActionData(HyprDataModel model, HyprApiActionData value) {
		int i = flowCounter = (flowOffset + 93) % 128;
		model.apiActionData = value;
		int i1 = i + 7;
		flowOffset = i1 % 128;
		if (i1 % 2 != 0) {
			int failure = 90 / 0;
		}
		return value;
	}

	static HyprApiSessionData assignApiSessionData(HyprDataModel model, HyprApiSessionData value) {
		int i = flowCounter = (flowOffset + 9) % 128;
		model.apiSessionData = value;
		flowOffset = (i + 17) % 128;
		return value;
	}

	static HyprLifecycleObserver.HyprLifecycleFeatureFlagsFinishedBroadcastReceiver assignLifecycleReceiver(HyprDataModel model,
			HyprLifecycleObserver.HyprLifecycleFeatureFlagsFinishedBroadcastReceiver value) {
		int i = flowCounter + 109;
		flowOffset = i % 128;
		model.finishedBroadcastReceiver = value;
		if (i % 2 != 0) {
			throw null;
		}
		return value;
	}

	static HyprLifecycleObserver.HyprPushPayloadRetrievedBroadcastReceiver assignPushPayloadReceiver(HyprDataModel model,
			HyprLifecycleObserver.HyprPushPayloadRetrievedBroadcastReceiver value) {
		int offset = flowOffset;
		flowCounter = (offset + 67) % 128;
		model.pushPayloadReceiver = value;
		int i = offset + 27;
		flowCounter = i % 128;
		if (i % 2 == 0) {
			int failure = 42 / 0;
		}
		return value;
	}

	static HyprFeatureRpUrls assignFeatureRpUrls(HyprDataModel model, HyprFeatureRpUrls value) {
		int i = flowCounter = (flowOffset + 121) % 128;
		model.featureRpUrls = value;
		int i1 = i + 91;
		flowOffset = i1 % 128;
		if (i1 % 2 != 0) {
			int failure = 83 / 0;
		}
		return value;
	}

	static HyprUserData assignUserData(HyprDataModel model, HyprUserData value) {
		int i = flowOffset = (flowCounter + 107) % 128;
		model.userData = value;
		flowCounter = (i + 5) % 128;
		return value;
	}

	/**
	 * A package-visible route to the private settings key, used when the Context constructor reads
	 * the flag.
	 */
	static String checkedAppProfilesEnabledKey() {
		int i = flowCounter + 47;
		flowOffset = i % 128;
		if (i % 2 != 0) {
			appProfilesEnabledKey();
			throw null;
		}
		return appProfilesEnabledKey();
	}

	static boolean assignAppProfilesEnabled(HyprDataModel model, boolean value) {
		int i = flowCounter + 35;
		flowOffset = i % 128;
		model.appProfilesEnabled = value;
		if (i % 2 != 0) {
			throw null;
		}
		return value;
	}

	/**
	 * A typed wrapper around the same dispatch call that the Context constructor makes inline for
	 * globalSettings.
	 */
	static HyprGlobalSettingsDatas dispatchGlobalSettings(HyprDataModel model, HyprGlobalSettingsDatas value) {
		return (HyprGlobalSettingsDatas) dispatch(new Object[]{model, value}, -1304720102, 1304720103,
				(int) System.currentTimeMillis());
	}

	/**
	 * A typed wrapper around the same dispatch call that the Context constructor makes inline for
	 * uafFidoData.
	 */
	static HyprUafFidoData dispatchUafFidoData(HyprDataModel model, HyprUafFidoData value) {
		return (HyprUafFidoData) dispatch(new Object[]{model, value}, 1805507109, -1805507109,
				(int) System.currentTimeMillis());
	}

	/**
	 * Logs the tree of app profiles, user profiles and remote devices at error level. Each level
	 * adds spaces after prevSpaces, so nesting shows as indentation under the whereLog tag.
	 */
	public void logProfileTree(Context context, String whereLog, String prevSpaces) {
		flowCounter = (flowOffset + 27) % 128;
		// Output happens only in test mode or when App.isShowDebug accepts the given flag for this
		// context; otherwise the method only steps a counter.
		if (HyprTestDataModel.getInstance().isTestModeOn() || App.isShowDebug(context, 8194L)) {
			for (HyprAppProfile appProfile : appProfiles.getAppProfiles()) {
				Log.e(whereLog, prevSpaces + " appProfile: " + appProfile.getAppProfileName() + "   dbId: " + appProfile.getDbId());
				Log.e(whereLog, prevSpaces + "  appProfile appProfile.HyprRpAppType: " + appProfile.getHyprRpAppType());
				Log.e(whereLog, prevSpaces + "  appProfile appProfile.RpAppId: " + appProfile.getUafFidoData().getRpAppId());
				Log.e(whereLog, prevSpaces + "  appProfile appProfile.BaseDomainUrlNoChecks: " + appProfile.getUafFidoData().getBaseDomainUrlNoChecks());
				try {
					// A missing current user profile arrives as a HyprException, which is caught
					// for each app profile so the rest of the tree is still logged.
					HyprUserProfile curHyprUserProfile = appProfile.getCurUserProfile();

					Log.e(whereLog, prevSpaces + "  appProfile curHyprUserProfile: " + curHyprUserProfile.getUserProfileName() + "   dbId: " + curHyprUserProfile.getDbId());
				} catch (HyprException e) {
					Log.e(whereLog, prevSpaces + "  appProfile - No Current User Profile exception");
				}
				flowCounter = (flowOffset + 117) % 128;
				for (HyprUserProfile userProfile : appProfile.getUserProfiles()) {
					Log.e(whereLog, prevSpaces + "   userProfile: " + userProfile.getUserProfileName() + "   dbId: " + userProfile.getDbId());
					Log.e(whereLog, prevSpaces + "    userProfile curHyprMachineProfileData.curHyprMachineProfileDataDbId: " + userProfile.getCurHyprMachineProfileDataDbId());
					try {
						// A null current device and a thrown HyprException are logged as separate
						// messages.
						HyprRemoteDevice hyprRemoteDevice = userProfile.getRemoteDeviceDatas().getCurRemoteDevice();

						if (hyprRemoteDevice != null) {
							Log.e(whereLog, prevSpaces + "    userProfile curHyprMachineProfile: " + hyprRemoteDevice.getMachineDisplayName());
						} else {
							Log.e(whereLog, prevSpaces + "    userProfile - No Current Machine Profile");
						}
					} catch (HyprException e) {
						Log.e(whereLog, prevSpaces + "    userProfile - No Current Machine Profile exception");
					}
					for (HyprRemoteDevice machineProfile : userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData()) {
						Log.e(whereLog, prevSpaces + "     machineProfile: " + machineProfile.getMachineDisplayName() + "   dbId: " + machineProfile.getDbId());
						Log.e(whereLog, prevSpaces + "      machineProfile.machineState: " + machineProfile.getMachineState());
						Log.e(whereLog, prevSpaces + "      machineProfile.machineType: " + machineProfile.getMachineType());
						Log.e(whereLog, prevSpaces + "      machineProfile.machineUserName: " + machineProfile.getMachineUserName());
						Log.e(whereLog, prevSpaces + "      machineProfile.machineUserPrincipalName: " + machineProfile.getMachineUserPrincipalName());
						Log.e(whereLog, prevSpaces + "      machineProfile.machineName: " + machineProfile.getMachineName());
						Log.e(whereLog, prevSpaces + "      machineProfile.rpAppIdWs: " + machineProfile.getRpAppIdWs());
						Log.e(whereLog, prevSpaces + "      machineProfile.rpAppIdWeb: " + machineProfile.getRpAppIdWeb());
						Log.e(whereLog, prevSpaces + "      machineProfile.machineId: " + machineProfile.getMachineId());
						Log.e(whereLog, prevSpaces + "      machineProfile.machine: " + machineProfile.getMachine());
						Log.e(whereLog, prevSpaces + "      machineProfile.oobNegotiatedVersion: " + machineProfile.getOobNegotiatedVersion());
						// Only the lengths of the certificates and the key-agreement public key
						// are logged, not their content.
						Log.e(whereLog, prevSpaces + "      machineProfile.loginCert.length: " + machineProfile.getLoginCert().length());
						Log.e(whereLog, prevSpaces + "      machineProfile.signingCert.length: " + machineProfile.getSigningCert().length());
						Log.e(whereLog, prevSpaces + "      machineProfile.keyAgreementPublicKey.length: " + machineProfile.getKeyAgreementPublicKey().length());
					}
				}
				flowOffset = (flowCounter + 77) % 128;
			}
		}
	}

	/**
	 * The answer depends on the flag and the profiles. If profiles are enabled and non-empty, it
	 * is the current profile's data. If they are enabled but empty, it is the model copy as it
	 * stands. If they are enabled but null, or disabled, it is the model copy, created when null.
	 */
	@Deprecated
	public HyprUafFidoData getUafFidoData() {
		if (appProfilesEnabled && appProfiles != null) {
			if (appProfiles.getSize() > 0) {
				try {
					return appProfiles.getCurUafFidoData();
				} catch (HyprException e) {
					Log.e(logTag, "getUafFidoData - returning new fidoData, not current", e);
					// When the current profile's data cannot be read, the model copy is replaced
					// by a new empty object, dropping whatever it held, and that object is
					// returned.
					uafFidoData = new HyprUafFidoData();
					return uafFidoData;
				}
			} else {
				Log.e(logTag, "getUafFidoData HyprAppProfiles enabled, but HyprAppProfiles null. Returning general HyprUafFidoData");
				HyprUafFidoData hyprUafFidoData = uafFidoData;
				flowOffset = (flowCounter + 45) % 128;
				return hyprUafFidoData;
			}
		} else {
			// On this path and the next, a null model copy is created first, so neither path
			// returns null.
			if (appProfiles == null && appProfilesEnabled) {
				Log.e(logTag, "getUafFidoData HyprAppProfiles enabled, but null. Returning general HyprUafFidoData");
				if (uafFidoData == null) {
					Log.e(logTag, "getUafFidoData HyprAppProfiles enabled, but HyprUafFidoData null. creating HyprUafFidoData");
					uafFidoData = new HyprUafFidoData();
				}
				HyprUafFidoData hyprUafFidoData = uafFidoData;
				int i = flowOffset + 1;
				flowCounter = i % 128;
				if (i % 2 == 0) {
					throw null;
				}
				return hyprUafFidoData;
			} else {
				if (uafFidoData == null) {
					Log.e(logTag, "getUafFidoData HyprAppProfiles not enabled, but HyprUafFidoData null. creating HyprUafFidoData");
					uafFidoData = new HyprUafFidoData();
				}
				return uafFidoData;
			}
		}
	}

	/**
	 * Picks user data the same way getUafFidoData picks FIDO data. For example, with the flag on
	 * and two app profiles, the current profile's user data is returned; with the flag off, the
	 * model copy is returned, created if null.
	 */
	@Deprecated
	public HyprUserData getUserData() {
		flowCounter = (flowOffset + 63) % 128;
		if (appProfilesEnabled && appProfiles != null) {
			if (appProfiles.getSize() > 0) {
				try {
					return appProfiles.getCurUserData();
				} catch (HyprException e) {
					Log.e(logTag, "getUserData - returning new userData, not current", e);
					// On failure the model copy is replaced by an empty HyprUserData, so earlier
					// model-level user data is lost.
					userData = new HyprUserData();
					return userData;
				}
			} else {
				Log.e(logTag, "getUserData HyprAppProfiles enabled, but empty. Returning general userdata");
				return userData;
			}
		} else {
			if (appProfiles == null && appProfilesEnabled) {
				Log.e(logTag, "getUserData HyprAppProfiles enabled, but null. Returning general userdata");
				if (userData == null) {
					Log.e(logTag, "getUserData HyprAppProfiles enabled, but HyprAppProfiles null. creating userdata");
					userData = new HyprUserData();
				}
				return userData;
			} else {
				if (userData == null) {
					Log.e(logTag, "getUserData HyprAppProfiles not enabled, but UserData null. creating userdata");
					userData = new HyprUserData();
					flowOffset = (flowCounter + 65) % 128;
				}

				return userData;
			}
		}
	}

	public HyprAppProfiles getAppProfiles() {
		int offset = flowOffset;
		flowCounter = (offset + 85) % 128;
		HyprAppProfiles hyprAppProfiles = appProfiles;
		int i = offset + 11;
		flowCounter = i % 128;
		if (i % 2 == 0) {
			throw null;
		}
		return hyprAppProfiles;
	}

	public boolean isAppProfilesEnabled() {
		int i = flowCounter + 39;
		flowOffset = i % 128;
		if (i % 2 != 0) {
			throw null;
		}
		return appProfilesEnabled;
	}

	/**
	 * Updates the in-memory flag and stores it under the key that the Context constructor reads,
	 * so the choice carries over to the next model built from that Context.
	 */
	public void setIsAppProfilesEnabled(Context context, boolean value) {
		flowOffset = (flowCounter + 5) % 128;
		appProfilesEnabled = value;
		HyprPrefs.setSettingsParam(context, appProfilesEnabledKey(), value);
		int i = flowOffset + 11;
		flowCounter = i % 128;
		if (i % 2 == 0) {
			throw null;
		}
	}

	public ServerOobRpConfigTopLevelV2 getRpConfig() {
		int i = flowCounter + 73;
		flowOffset = i % 128;
		if (i % 2 != 0) {
			throw null;
		}
		return rpConfig;
	}

	/**
	 * Deletes the stored old config through the Context before building the replacement from
	 * value, so rpConfig is replaced rather than cleared.
	 */
	public void setRpConfig(Context context, ServerOobRpConfigTopLevelV2 value) {
		rpConfig.delete(context);
		rpConfig = new ServerOobRpConfigTopLevelV2(context, value);
		int i = flowCounter + 109;
		flowOffset = i % 128;
		if (i % 2 != 0) {
			throw null;
		}
	}

	/**
	 * Reads the device ID from a new HyprAppProperties on each call; the model keeps no copy of
	 * it.
	 */
	public String getDeviceId(Context context) {
		HyprAppProperties hyprAppProperties = new HyprAppProperties(context);
		String ret = hyprAppProperties.getDeviceId();
		int i = flowOffset + 81;
		flowCounter = i % 128;
		if (i % 2 == 0) {
			throw null;
		}
		return ret;
	}

	public HyprEvents getHyprEvents() {
		int i = flowOffset + 119;
		flowCounter = i % 128;
		if (i % 2 == 0) {
			throw null;
		}
		return hyprEvents;
	}

	public HyprApiSessionData getHyprApiSessionData() {
		int offset = flowOffset;
		flowCounter = (offset + 47) % 128;
		HyprApiSessionData hyprApiSessionData = apiSessionData;
		flowCounter = (offset + 7) % 128;
		return hyprApiSessionData;
	}

	public HyprFeatureRpUrls getHyprFeatureRpUrls() {
		int counter = flowCounter;
		flowOffset = (counter + 105) % 128;
		HyprFeatureRpUrls hyprFeatureRpUrls = featureRpUrls;
		flowOffset = (counter + 125) % 128;
		return hyprFeatureRpUrls;
	}

	public HyprGlobalSettingsDatas getHyprGlobalSettings() {
		int i = flowCounter + 81;
		int i1 = i % 128;
		flowOffset = i1;
		if (i % 2 != 0) {
			throw null;
		}
		HyprGlobalSettingsDatas hyprGlobalSettingsDatas = globalSettings;
		i1 += 55;
		flowCounter = i1 % 128;
		if (i1 % 2 == 0) {
			throw null;
		}
		return hyprGlobalSettingsDatas;
	}

	public HyprLifecycleObserver.HyprLifecycleFeatureFlagsFinishedBroadcastReceiver getHyprLifecycleBroadcastReceiver() {
		int i = flowOffset = (flowCounter + 125) % 128;
		HyprLifecycleObserver.HyprLifecycleFeatureFlagsFinishedBroadcastReceiver hyprLifecycleFeatureFlagsFinishedBroadcastReceiver = finishedBroadcastReceiver;
		flowCounter = (i + 21) % 128;
		return hyprLifecycleFeatureFlagsFinishedBroadcastReceiver;
	}

	public HyprLifecycleObserver.HyprPushPayloadRetrievedBroadcastReceiver getHyprPushPayloadRetrievedBroadcastReceiver() {
		int i = (flowCounter + 7) % 128;
		flowOffset = i;
		HyprLifecycleObserver.HyprPushPayloadRetrievedBroadcastReceiver hyprPushPayloadRetrievedBroadcastReceiver = pushPayloadReceiver;
		int i1 = i + 21;
		flowCounter = i1 % 128;
		if (i1 % 2 == 0) {
			throw null;
		}
		return hyprPushPayloadRetrievedBroadcastReceiver;
	}

	/**
	 * Deletes the stored app profiles and swaps in a collection newly built from the Context, then
	 * deletes the stored RP config while keeping the same rpConfig object. A HyprException from
	 * the first delete stops the method before rpConfig is touched.
	 */
	public void resetAllApps(Context context) throws HyprException {
		appProfiles.delete(context);
		appProfiles = new HyprAppProfiles(context);
		rpConfig.delete(context);
		int i = flowOffset + 51;
		flowCounter = i % 128;
		if (i % 2 == 0) {
			int failure = 20 / 0;
		}
	}

	/**
	 * Resets only the current app profile. Exceptions from getCurAppProfile or reset reach the
	 * caller.
	 */
	public void resetCurApp(Context context) throws HyprException {
		int i = flowCounter + 51;
		flowOffset = i % 128;
		if (i % 2 != 0) {
			appProfiles.getCurAppProfile().reset(context);
			throw null;
		}
		appProfiles.getCurAppProfile().reset(context);
	}

	public HyprApiActionData getHyprApiActionData() {
		int i = flowCounter + 1;
		flowOffset = i % 128;
		if (i % 2 != 0) {
			throw null;
		}
		return apiActionData;
	}

	/**
	 * Replaces the whole action-data object. getBestLevelOfDeletion writes profile IDs into
	 * whatever object is held at that time.
	 */
	public void setHyprApiActionData(HyprApiActionData value) {
		int i = flowOffset = (flowCounter + 77) % 128;
		apiActionData = value;
		int i1 = i + 1;
		flowCounter = i1 % 128;
		if (i1 % 2 == 0) {
			throw null;
		}
	}

	/**
	 * The settings key shared by the Context constructor's read and setIsAppProfilesEnabled's
	 * write; changing it would leave the stored flag behind.
	 */
	private static String appProfilesEnabledKey() {
		int counter = flowCounter;
		flowOffset = (counter + 43) % 128;
		flowOffset = (counter + 23) % 128;
		return "HyprDataModel_" + "IsAppProfilesEnabled";
	}

	/**
	 * The second branch of dispatch: stores objArr[1] as the model's globalSettings and returns
	 * it.
	 */
	private static Object setGlobalSettings(Object[] objArr) {
		HyprDataModel hyprDataModel = (HyprDataModel) objArr[0];
		HyprGlobalSettingsDatas hyprGlobalSettingsDatas = (HyprGlobalSettingsDatas) objArr[1];
		int i = flowCounter + 19;
		flowOffset = i % 128;
		hyprDataModel.globalSettings = hyprGlobalSettingsDatas;
		if (i % 2 != 0) {
			int failure = 95 / 0;
		}
		return hyprGlobalSettingsDatas;
	}

	public final HyprProgressFragmentData.OperationMode getBestLevelOfDeletion(Context appContext) throws HyprException {
		// Escalates from removing one device to larger scopes. A current user with exactly one
		// device gives DeleteUserProfile; if that user is the app profile's only user,
		// DeleteAppProfile; if that app profile is the only one, ResetApp. For example, 1 device,
		// 2 users and 3 apps gives DeleteUserProfile, and 1 device, 1 user and 1 app gives
		// ResetApp. Missing current profiles surface as HyprException.
		HyprProgressFragmentData.OperationMode ret = HyprProgressFragmentData.OperationMode.DeleteRemoteDevice;

		// If this is the last machine, then best to do userProfile, etc.
		if (getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getSize() == 1) {
			flowCounter = (flowOffset + 89) % 128;
			// Records the target app and user profile IDs in the shared action data for the delete
			// step that follows.
			getHyprApiActionData().setAppProfileDbId(getAppProfiles().getCurAppProfile().getDbId());
			getHyprApiActionData().setUserProfileDbId(getAppProfiles().getCurAppProfile().getCurUserProfile().getDbId());
			ret = HyprProgressFragmentData.OperationMode.DeleteUserProfile;

			// Only the app profile ID is set again here; the user profile ID from the step above
			// stays in place.
			if (getAppProfiles().getCurAppProfile().getHyprUserProfileDatas().size() == 1) {
				getHyprApiActionData().setAppProfileDbId(getAppProfiles().getCurAppProfile().getDbId());
				ret = HyprProgressFragmentData.OperationMode.DeleteAppProfile;
				if (getAppProfiles().getAppProfiles().size() == 1) {
					ret = HyprProgressFragmentData.OperationMode.ResetApp;
				}
			}
		}
		if (App.isShowDebug(appContext, 2050L)) {
			int i = flowOffset + 79;
			flowCounter = i % 128;
			if (i % 2 == 0) {
				throw null;
			}
		}
		return ret;
	}

	public final void cleanUpLocalDb(Context appContext) {
		// IDs are gathered first and deleted after each scan, so no list is changed while it is
		// being iterated.
		List<String> appProfileDbIdsToDelete = new ArrayList<>();
		// Declared outside the app-profile loop, so it keeps the IDs from earlier app profiles,
		// and each later app profile is also asked to delete them. Failures there are caught.
		List<String> userProfileDbIdsToDelete = new ArrayList<>();

		for (HyprAppProfile hyprAppProfile : getAppProfiles().getAppProfiles()) {
			flowCounter = (flowOffset + 55) % 128;
			for (HyprUserProfile hyprUserProfile : hyprAppProfile.getUserProfiles()) {
				List<String> machineProfileDbIdsToDelete = new ArrayList<>();

				for (HyprRemoteDevice hpHyprRemoteDevice : hyprUserProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData()) {
					// A device is queued when its machine name equals the VDI_VALUE_NOT_SET
					// marker, or when isValidAndSetup() returns false.
					if (!hpHyprRemoteDevice.getMachineName().equals("VDI_VALUE_NOT_SET")) {
						int i = flowCounter + 125;
						flowOffset = i % 128;
						if (i % 2 != 0) {
							hpHyprRemoteDevice.isValidAndSetup();
							throw null;
						}
						if (hpHyprRemoteDevice.isValidAndSetup()) {
							continue;
						}
					}
					machineProfileDbIdsToDelete.add(hpHyprRemoteDevice.getDbId());
				}

				// Machine profiles that are invalid or not setup are deleted only when none of the user's machine profiles is valid
				if (machineProfileDbIdsToDelete.size() == hyprUserProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData().size()) {
					// For example, with two devices of which one is invalid, the list holds 1 of 2
					// and nothing is deleted; with both invalid, both are deleted.
					for (String remoteDeviceDbId : machineProfileDbIdsToDelete) {
						try {
							// A failed device delete is swallowed, so the remaining devices are
							// still tried.
							hyprUserProfile.getRemoteDeviceDatas().deleteRemoteDevice(appContext, remoteDeviceDbId);
						} catch (HyprException hpHyprException) {
							if (App.isShowDebug(appContext, 2050L)) {
								hpHyprException.getMessage();
							}
						}
					}
				}
				// Any user profile left with no devices, whether it was emptied just now or was
				// empty before, is queued for removal.
				if (hyprUserProfile.getRemoteDeviceDatas().getSize() <= 0) {
					flowCounter = (flowOffset + 45) % 128;
					userProfileDbIdsToDelete.add(hyprUserProfile.getDbId());
				}
			}
			for (String userProfileDbId : userProfileDbIdsToDelete) {
				try {
					hyprAppProfile.deleteUserProfileByDbId(appContext, userProfileDbId);
				} catch (HyprException hpHyprException) {
					if (App.isShowDebug(appContext, 2050L)) {
						hpHyprException.getMessage();
					}
				}
			}
			// An app profile with no user profiles after the deletions above is queued for removal
			// at the end.
			if (hyprAppProfile.getUserProfiles().isEmpty()) {
				appProfileDbIdsToDelete.add(hyprAppProfile.getDbId());
			}
		}
		// App profiles are deleted through the collection only after every profile has been
		// scanned.
		for (String appProfileDbId : appProfileDbIdsToDelete) {
			try {
				getAppProfiles().deleteAppProfileByDbId(appContext, appProfileDbId);
			} catch (HyprException e) {
				if (App.isShowDebug(appContext, 2050L)) {
					e.getMessage();
					flowCounter = (flowOffset + 45) % 128;
				}
				flowCounter = (flowOffset + 71) % 128;
			}
		}

		// When no app profile remains, resetAllApps builds a fresh collection. The DB adapter is
		// then given the current app profile of the model that HyprSetup returns for this Context,
		// and any HyprException is swallowed.
		if (!(!getAppProfiles().getAppProfiles().isEmpty())) {
			try {
				resetAllApps(appContext);
				HyprSetup.getHyprDbAdapter().onNewAppProfileCreated(appContext, HyprSetup.getHyprDataModel(appContext).getAppProfiles().getCurAppProfile());
			} catch (HyprException hpHyprException) {
				if (App.isShowDebug(appContext, 2050L)) {
					hpHyprException.getMessage();
				}
			}
		}

	}

}
