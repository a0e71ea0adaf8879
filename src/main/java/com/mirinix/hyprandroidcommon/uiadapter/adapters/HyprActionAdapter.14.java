package com.mirinix.hyprandroidcommon.uiadapter.adapters;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.delete.HyprDeleteMachineProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.GetAuthenticationWithSessionIdOp;

import java.io.Serializable;
import java.util.List;

public class HyprActionAdapter implements Serializable {
	// Control-flow state counters shared by the methods of this class.
	private static int branchCounter;
	/**
	 * All counters start at 0 and are only ever set to (counter + positive constant) % 128, so
	 * they stay within 0..127. Being static, they are shared and updated by every instance of this
	 * class.
	 */
	private static int stepCounter;
	private static int stepState;
	private static int branchState;

	private ActivityResultData activityResult;

	/**
	 * Starts a pending authentication check for the given remote device of the current user profile.
	 * Fails the action if the remote device does not exist.
	 */
	private void onPendingAuthenticationCheck(HyprBaseActivity activity, String remoteDeviceDbId) throws HyprException {
		int i = 2 % 2;
		stepCounter = (stepState + 79) % 128;
		// The device must belong to the current user profile. Otherwise the action fails with code
		// 1164 and the check is never started.
		if (!getDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas()
				.isRemoteDeviceExists(remoteDeviceDbId)) {
			logAction(activity, 1L, "onPendingAuthenticationCheck remoteDeviceDbId does not exist", 67585L, null);
			HyprStatusResult.StatusType type = HyprStatusResult.StatusType.HYPR_UI_ADAPTER;
			int hypr_error_display_actionadapt_pendauthcheck_machine_not_exist = R.string.hypr_error_display_actionadapt_pendauthcheck_machine_not_exist;
			onActionFail(activity,
					new HyprStatusResult(type, 1164, "onPendingAuthenticationCheck remoteDeviceDbId does not exist",
					115020, activity.getString(hypr_error_display_actionadapt_pendauthcheck_machine_not_exist),
					HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
			stepCounter = (stepState + 71) % 128;
			int i1 = branchCounter + 63;
			branchState = i1 % 128;
			if (i1 % 2 == 0) {
				throw null;
			}
			return;
		}
		HyprAppProfile curAppProfile = getDataModel(activity).getAppProfiles().getCurAppProfile();
		// The outcome arrives later through the callback, which reports success or failure on the
		// action.
		HyprUserAgentOperation.getInstance()
				.performPendingAuthenticationCheck(activity, createPendingAuthenticationCheckCallback(), curAppProfile);
		int i1 = branchCounter + 17;
		branchState = i1 % 128;
		int i2 = i1 % 2;
	}

	/**
	 * Creates the callback that reports the outcome of the pending authentication check.
	 */
	private HyprUserAgentOperation.HyprOperationCallback createPendingAuthenticationCheckCallback() {
		int i = 2 % 2;
		HyprActionAdapter adapter = this;
		HyprUserAgentOperation.HyprOperationCallback callback = new HyprUserAgentOperation.HyprOperationCallback() {
			private static int callCounter;
			private static int callState = 1;

			@Override
			public final void onSuccess(HyprBaseActivity activity) {
				callCounter = (callState + 83) % 128;
				if (App.isShowDebug(activity, 2050L)) {
					adapter.getLogTag();
				}
				adapter.onActionSuccess(activity);
				int i2 = callCounter + 11;
				callState = i2 % 128;
				if (i2 % 2 == 0) {
					int i3 = 39 / 0;
				}
			}

			@Override
			public final void onFail(HyprBaseActivity activity, HyprStatusResult result) {
				int i2 = callCounter + 107;
				callState = i2 % 128;
				if (i2 % 2 == 0) {
					adapter.logAction(activity, 1L, "onPendingAuthenticationCheck onFail", 67585L, null);
				} else {
					adapter.logAction(activity, 1L, "onPendingAuthenticationCheck onFail", 67585L, null);
				}
				adapter.onActionFail(activity, result);
			}
		};
		stepCounter = (stepState + 49) % 128;
		int i1 = branchState + 13;
		branchCounter = i1 % 128;
		if (i1 % 2 != 0) {
			((Object) null).hashCode();
			throw null;
		}
		return callback;
	}

	/**
	 * Resolves the app profile for the requested rp URL and app id, then performs the
	 * authentication with session id. When QR auth protection is enabled and no token is
	 * stored, the token is refreshed first.
	 */
	private void getAuthenticationWithSessionId(HyprBaseActivity activity, HyprUA ua) throws HyprException {
		int i = 2 % 2;
		noProfile: {
			HyprException e;
			failed: {
				HyprAppProfile appProfileByUrlAndAppId;
				profileFound: {
					String rpUrl;
					String rpAppId;
					withAppId: {
						try {
							rpUrl = getDataModel(activity).getHyprApiActionData().getRpUrl();
							List<String> rpAppIdsByRpUrl = getDataModel(activity).getAppProfiles()
									.getRpAppIdsByRpUrl(activity, rpUrl);
							// With no profile for the URL, the action fails with code 1165 and no
							// profile lookup or operation follows.
							if (rpAppIdsByRpUrl.size() == 0) {
								onActionFail(activity,
										new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1165,
										"getAuthenticationWithSessionId no App Profile with the provided rpUrl exists",
										114530,
										activity.getString(R.string.hypr_error_display_op_auth_with_session_id_device_not_found),
										HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
								break noProfile;
							}
							// An empty app id means none was requested, so the first id registered
							// for the URL is used. A null app id throws NullPointerException at
							// isEmpty, which the HyprException handlers do not catch.
							rpAppId = getDataModel(activity).getHyprApiActionData().getRpAppId();
							if (!rpAppId.isEmpty()) {
								break withAppId;
							}
							// No app id given: use the first one registered for the rp URL
							appProfileByUrlAndAppId = getDataModel(activity).getAppProfiles()
									.getAppProfileByUrlAndAppId(activity, rpUrl, rpAppIdsByRpUrl.get(0));
						} catch (HyprException e1) {
							e = e1;
							break failed;
						}
						int i1 = branchCounter + 57;
						branchState = i1 % 128;
						int i2 = i1 % 2;
						break profileFound;
					}
					stepState = (stepCounter + 41) % 128;
					try {
						appProfileByUrlAndAppId = getDataModel(activity).getAppProfiles()
								.getAppProfileByUrlAndAppId(activity, rpUrl, rpAppId);
					} catch (HyprException e1) {
						e = e1;
						break failed;
					}
				}
				GetAuthenticationWithSessionIdOp op;
				HyprUA.HyprUACallback tryAuthCallback;
				performDirectly: {
					HyprUA.HyprUACallback sessionCallback;
					try {
						sessionCallback = getAuthenticationWithSessionIdCallback();
						String deviceId = getDataModel(activity).getDeviceId(activity);
						String extraInfo = getDataModel(activity).getHyprApiActionData().getExtraInfo();
						op = new GetAuthenticationWithSessionIdOp(deviceId, extraInfo,
								appProfileByUrlAndAppId.isQRAuthProtectedEnabled(activity));
						// This is built before the QR check because the direct path below needs
						// it. The refresh path ignores it.
						tryAuthCallback = getTryAuthOpAndRefreshTokenIfNeededCallback(ua, sessionCallback, op, appProfileByUrlAndAppId);
						if (!appProfileByUrlAndAppId.isQRAuthProtectedEnabled(activity)) {
							break performDirectly;
						}
					} catch (HyprException e1) {
						e = e1;
						break failed;
					}
					stepState = (stepCounter + 85) % 128;
					tokenMissing: {
						try {
							if (false) {
								throw (HyprException) null;
							}
							// The stored token is used only when both the token id and the token
							// are non-empty. If either one is empty, the token is refreshed before
							// the operation runs.
							if (TextUtils.isEmpty(appProfileByUrlAndAppId.getTokenId())) {
								break tokenMissing;
							}
						} catch (HyprException e1) {
							e = e1;
							break failed;
						}
						stepState = (stepCounter + 53) % 128;
						try {
							if (false) {
								throw (HyprException) null;
							}
							if (!TextUtils.isEmpty(appProfileByUrlAndAppId.getToken())) {
								break performDirectly;
							}
						} catch (HyprException e1) {
							e = e1;
							break failed;
						}
					}
					// No stored token: refresh it, then perform the operation
					try {
						// The refresh callback performs the operation once the refresh succeeds,
						// so this path returns without calling performOperation itself.
						refreshToken(activity,
								(HyprUA) dispatch(new Object[0], 78410096, -78410086,
								(int) System.currentTimeMillis()),
								getRefreshTokenForAuthenticationWithSessionIdCallback(ua, sessionCallback, op, appProfileByUrlAndAppId),
								appProfileByUrlAndAppId);
						return;
					} catch (HyprException e1) {
						e = e1;
						break failed;
					}
				}
				try {
					if (false) {
						throw (HyprException) null;
					}
					// Only the direct path uses the try-auth callback, which can still refresh and
					// retry once on a rejected token.
					ua.performOperation(activity, tryAuthCallback, op, appProfileByUrlAndAppId);
					return;
				} catch (HyprException e1) {
					e = e1;
				}
			}
			// The stack trace is logged only when debug output is enabled. The failure is reported
			// either way, with the status carried by the exception.
			if (App.isShowDebug(activity, 67586L)) {
				Log.e(getLogTag(), "getAuthenticationWithSessionId failed due to exception", e);
				stepCounter = (stepState + 55) % 128;
			}
			onActionFail(activity, e.getStatusResult());
			return;
		}
		int i1 = branchCounter + 85;
		branchState = i1 % 128;
		if (i1 % 2 == 0) {
			int i2 = 41 / 0;
		}
	}

	/**
	 * Creates the callback used after a token refresh: on success the operation is performed
	 * with the given callback, on failure the failure is passed on to it.
	 */
	final HyprUA.HyprUACallback getRefreshTokenForAuthenticationWithSessionIdCallback(HyprUA ua, HyprUA.HyprUACallback callback,
			GetAuthenticationWithSessionIdOp op, HyprAppProfile profile) throws HyprException {
		int i = 2 % 2;
		HyprActionAdapter adapter = this;
		HyprUA.HyprUACallback refreshCallback = new HyprUA.HyprUACallback() {
			private static int callCounter;
			private static int callState = 1;

			@Override
			public final void onSuccess(HyprBaseActivity activity, HyprStatusResult result) {
				callState = (callCounter + 93) % 128;
				// The operation is repeated with the final callback directly, with no refresh
				// wrapper in between, so a rejected token on the retry is reported as a failure.
				ua.performOperation(activity, callback, op, profile);
				callState = (callCounter + 39) % 128;
			}

			@Override
			public final void onFail(HyprBaseActivity activity, HyprStatusResult result) {
				callCounter = (callState + 107) % 128;
				adapter.logAction(activity, 1L, "getRefreshTokenForAuthenticationWithSessionIdCallback onFail", 67585L,
						null);
				// The final callback receives the refresh failure, not the earlier authentication
				// failure.
				callback.onFail(activity, result);
				int i3 = callState + 3;
				callCounter = i3 % 128;
				if (i3 % 2 != 0) {
					int i4 = 41 / 0;
				}
			}
		};
		stepCounter = (stepState + 49) % 128;
		int i1 = branchCounter + 75;
		branchState = i1 % 128;
		int i2 = i1 % 2;
		return refreshCallback;
	}

	/**
	 * Creates the callback for the first authentication attempt. An HTTP 401 (or, depending on
	 * the state, 403 or 21218) triggers a token refresh and a retry; other failures are passed on.
	 */
	private HyprUA.HyprUACallback getTryAuthOpAndRefreshTokenIfNeededCallback(HyprUA ua, HyprUA.HyprUACallback callback,
			GetAuthenticationWithSessionIdOp op, HyprAppProfile profile) throws HyprException {
		int i = 2 % 2;
		HyprActionAdapter adapter = this;
		HyprUA.HyprUACallback tryAuthCallback = new HyprUA.HyprUACallback() {
			private static int callCounter;
			private static int callState = 1;

			@Override
			public final void onFail(HyprBaseActivity activity, HyprStatusResult result) {
				// HTTP 401 always leads to a refresh. Any other code is passed on unless it equals
				// the alternative code picked by counter parity: 403 when callState + 57 is even,
				// 21218 when it is odd.
				if (result.getHttpExceptionErrorCode() != 401) {
					int i7 = callState + 57;
					callCounter = i7 % 128;
					if (i7 % 2 != 0 ? result.getHttpExceptionErrorCode() != 21218
							: result.getHttpExceptionErrorCode() != 403) {
						adapter.logAction(activity, 1L, "getTryAuthOpAndRefreshTokenIfNeededCallback onFail", 67585L, null);
						callback.onFail(activity, result);
						int i8 = callCounter + 85;
						callState = i8 % 128;
						if (i8 % 2 == 0) {
							((Object) null).hashCode();
							throw null;
						}
						return;
					}
				}
				try {
					// The retry wraps the same final callback rather than this one, so a failure
					// after the refresh goes straight to it and can never start a second refresh.
					adapter.refreshToken(activity,
							(HyprUA) HyprActionAdapter.dispatch(new Object[0], 78410096, -78410086,
							(int) System.currentTimeMillis()),
							adapter.getRefreshTokenForAuthenticationWithSessionIdCallback(ua, callback, op, profile),
							profile);
					return;
				} catch (HyprException e) {
					adapter.logAction(activity, 1L, "getTryAuthOpAndRefreshTokenIfNeededCallback onFail", 67585L, null);
					// If starting the refresh throws, the original authentication failure is
					// reported, not the status carried by the exception.
					callback.onFail(activity, result);
					return;
				}
			}

			@Override
			public final void onSuccess(HyprBaseActivity activity, HyprStatusResult result) {
				int i7 = callCounter + 43;
				callState = i7 % 128;
				if (i7 % 2 == 0) {
					callback.onSuccess(activity, result);
					throw null;
				}
				callback.onSuccess(activity, result);
				callCounter = (callState + 7) % 128;
			}
		};
		int i1 = stepState + 121;
		stepCounter = i1 % 128;
		if (i1 % 2 == 0) {
			throw null;
		}
		int i2 = branchCounter;
		int i3 = i2 + 9;
		branchState = i3 % 128;
		int i4 = i3 % 2;
		int i5 = i2 + 5;
		branchState = i5 % 128;
		int i6 = i5 % 2;
		return tryAuthCallback;
	}

	/**
	 * Creates the callback that reports the outcome of the authentication with session id.
	 */
	private HyprUA.HyprUACallback getAuthenticationWithSessionIdCallback() {
		int i = 2 % 2;
		HyprActionAdapter adapter = this;
		HyprUA.HyprUACallback sessionCallback = new HyprUA.HyprUACallback() {
			private static int callState = 1;
			private static int callCounter;

			@Override
			public final void onSuccess(HyprBaseActivity activity, HyprStatusResult result) {
				callState = (callCounter + 93) % 128;
				if (App.isShowDebug(activity, 2050L)) {
					callCounter = (callState + 19) % 128;
					adapter.getLogTag();
				}
				adapter.onActionSuccess(activity);
				callState = (callCounter + 63) % 128;
			}

			@Override
			public final void onFail(HyprBaseActivity activity, HyprStatusResult result) {
				int i5 = callState + 75;
				callCounter = i5 % 128;
				HyprActionAdapter target;
				long level;
				if (i5 % 2 != 0) {
					target = adapter;
					level = 0L;
				} else {
					target = adapter;
					level = 1L;
				}
				// The log level is 0 or 1 depending on counter parity. The failure itself is
				// always reported.
				target.logAction(activity, level, "getAuthenticationWithSessionIdCallback onFail", 67585L, null);
				adapter.onActionFail(activity, result);
				callState = (callCounter + 43) % 128;
			}
		};
		int i1 = stepState + 99;
		stepCounter = i1 % 128;
		if (i1 % 2 == 0) {
			throw null;
		}
		int i2 = branchCounter + 119;
		int i3 = i2 % 128;
		branchState = i3;
		if (i2 % 2 == 0) {
			((Object) null).hashCode();
			throw null;
		}
		i3 += 15;
		branchCounter = i3 % 128;
		int i4 = i3 % 2;
		return sessionCallback;
	}

	/**
	 * Shows the delete machine progress screen, or resumes it if it is already displayed.
	 * Expects the adapter and the activity in args[0] and args[1].
	 */
	private static Object showDeleteMachineProgress(Object[] args) {
		try {
			int i = 2 % 2;
			// args must hold the adapter at index 0 and an AppCompatActivity at index 1. A shorter
			// array or other types throw here, and the catch below hands the error to rethrow.
			HyprActionAdapter adapter = (HyprActionAdapter) args[0];
			AppCompatActivity activity = (AppCompatActivity) args[1];
			int i1 = stepCounter + 41;
			stepState = i1 % 128;
			Fragment fragment;
			if (i1 % 2 != 0) {
				fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
				boolean showDebug = App.isShowDebug(activity, 2050L);
				int i2 = 22 / 0;
				if (showDebug) {
					adapter.getLogTag();
					getDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile()
							.getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
				}
			} else {
				fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
				if (App.isShowDebug(activity, 2050L)) {
					int i2 = branchState + 37;
					branchCounter = i2 % 128;
					if (i2 % 2 != 0) {
						throw null;
					}
					adapter.getLogTag();
					getDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile()
							.getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
				}
			}
			// This is read on both paths but only passed to a newly created progress screen.
			HyprProgressFragmentData.OperationMode bestLevelOfDeletion = getDataModel(activity)
					.getBestLevelOfDeletion(activity);
			if (fragment instanceof HyprDeleteMachineProgressFragment) {
				if (App.isShowDebug(activity, 2050L)) {
					int i2 = branchCounter + 95;
					branchState = i2 % 128;
					if (i2 % 2 == 0) {
						adapter.getLogTag();
						int i3 = 9 / 0;
					} else {
						adapter.getLogTag();
					}
				}
				// A delete progress screen that is already displayed is resumed in place, so a
				// second copy is not added.
				fragment.onResume();
				return null;
			}
			if (App.isShowDebug(activity, 2050L)) {
				stepCounter = (stepState + 69) % 128;
				adapter.getLogTag();
				int i2 = branchCounter + 49;
				branchState = i2 % 128;
				if (i2 % 2 == 0) {
					int i3 = 3 % 4;
				}
			}
			int fragment_login_activity = R.id.fragment_login_activity;
			HyprProgressFragmentData.DisplayProgressMode mode = HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE;
			String string1 = activity.getString(R.string.hypr_progress_large_spinner_delete_browser_top);
			int hypr_progress_large_spinner_please_wait_bottom = R.string.hypr_progress_large_spinner_please_wait_bottom;
			// Large spinner with the delete text on top, an empty middle text and the wait text at
			// the bottom.
			adapter.addFragmentUniqueByResId(activity, fragment_login_activity,
					HyprDeleteMachineProgressFragment.newInstance(new HyprProgressFragmentData(mode, string1, "",
					activity.getString(hypr_progress_large_spinner_please_wait_bottom), true, false,
					bestLevelOfDeletion)));
			return null;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Loads the current user profile of the current app profile.
	 */
	private static void requireCurUserProfile(Context context) throws HyprException {
		int i = 2 % 2;
		stepState = (stepCounter + 105) % 128;
		// The profile is looked up and then discarded. Nothing is stored or returned.
		getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile();
		int i1 = stepCounter + 47;
		stepState = i1 % 128;
		if (i1 % 2 != 0) {
			int i2 = branchState + 15;
			branchCounter = i2 % 128;
			if (i2 % 2 == 0) {
				int i3 = 68 / 0;
			}
		}
		int i2 = branchState + 25;
		branchCounter = i2 % 128;
		int i3 = i2 % 2;
	}

	/**
	 * Adds a user profile to the current app profile and reports the action as successful.
	 */
	private void addUserProfile(HyprBaseActivity activity, String userName) throws HyprException {
		int i = 2 % 2;
		int i1 = branchState + 15;
		branchCounter = i1 % 128;
		int i2 = i1 % 2;
		stepCounter = (stepState + 95) % 128;
		// If adding the profile throws, success is not reported and the exception goes to the
		// caller.
		getDataModel(activity).getAppProfiles().getCurAppProfile().addUserProfile(activity, userName);
		onActionSuccess(activity);
		int i3 = stepCounter + 63;
		stepState = i3 % 128;
		if (i3 % 2 != 0) {
			((Object) null).hashCode();
			throw null;
		}
		int i4 = branchCounter + 69;
		branchState = i4 % 128;
		int i5 = i4 % 2;
	}
}
