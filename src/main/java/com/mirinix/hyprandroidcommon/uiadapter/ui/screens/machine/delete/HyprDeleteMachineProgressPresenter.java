/*
 * Runs deletion and reset flows for remote devices, user profiles, one app profile or all app
 * profiles as a resumable state machine. The current step is kept as a DeleteRemoteDeviceState in
 * the current user's session data. Each onResume pass works on the App executor: setInitialState
 * picks the targets and the first step when the state is None, then the stored state chooses
 * between local-only status deregistration, a user-agent deregistration operation, the FIDO
 * registration lookup and the FIDO step. The deregistration callback removes devices locally, then
 * finishes, takes the next queued machine group, or stores the FIDO step and calls onResume again;
 * the FIDO callback then deletes or resets user and app profiles one user per pass. Targets travel
 * through the shared HyprApiActionData: machine, user and app profile DbIds, the extra-info device
 * list and the queue of user/machine groups. Completed paths end in finishDeletion, and failures
 * go to the action adapter's onActionFail.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.delete;

import android.content.Context;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.HyprMachineProgressPresenter;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressView;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprDbIdsDatas;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprUserMachineDbIdsData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.MachineWSDeregisterBackgroundOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.MachineWebDeregisterBackgroundOp;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.util.ArrayList;
import java.util.List;

public class HyprDeleteMachineProgressPresenter extends HyprMachineProgressPresenter {
	/**
	 * Built per instance from the runtime class name, so a subclass logs under its own name; for
	 * this class it is HYPR_CM_HyprDeleteMachineProgressPresenter.
	 */
	private final String logTag;

	public HyprDeleteMachineProgressPresenter(HyprProgressView progressView) {
		super(progressView);

		logTag = "HYPR_CM_" + this.getClass().getSimpleName();
	}

	@Override
	public void onResume(final HyprBaseActivity activity, final HyprUserAgentOperation userAgentOperation, final HyprUA hyprUserAgent) {
		// The whole pass runs on the App executor; a HyprException thrown by setInitialState or by
		// any step is logged and passed to onActionFail with its status result.
		App.getExecutorService().execute(new Runnable() {
			@Override
			public void run() {

				try {
					setInitialState(activity);

					// Profiles and session data are read only after setInitialState, because that
					// call may switch the current app and user profiles and store the first state.
					HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
					HyprSessionData sessionData = curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();

					// Each start case first stores the matching Started value, and those values
					// fall to the default branch, so a repeated onResume during the step does not
					// launch it twice. A state left at None, as after reportError inside
					// setInitialState, also lands in default and nothing runs.
					switch (sessionData.getDeleteRemoteDeviceState()) {
						case StatusInitiatedDereg:
							HyprUA.HyprUABackgroundCallback actionCallback = createDeregistrationCallback(activity, userAgentOperation, curAppProfile);
							// Status-initiated workstation deletion skips the user-agent
							// operation: the deregistration callback is completed directly with a
							// UI-adapter status, so only the local removal and the follow-on steps
							// run.
							actionCallback.onSuccess(activity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER));
							break;
						case StartDeregistration:
							sessionData.setDeleteRemoteDeviceState(HyprSessionData.DeleteRemoteDeviceState.DeregistrationStarted);
							startDeviceDeregistration(activity, userAgentOperation, hyprUserAgent);
							break;
						case GetFidoRegistrations:
							sessionData.setDeleteRemoteDeviceState(HyprSessionData.DeleteRemoteDeviceState.GetFidoRegistrationsStarted);
							getFidoRegistrations(activity, userAgentOperation);
							break;
						case StartFido:
							sessionData.setDeleteRemoteDeviceState(HyprSessionData.DeleteRemoteDeviceState.FidoStarted);
							startFido(activity, userAgentOperation);
							break;
						default:
							if (App.isShowDebug(activity, 2050L)) {
								String tempLogTag = logTag;
								sessionData.getDeleteRemoteDeviceState();
							}
							break;
					}

				} catch (HyprException hpe) {
					String logStr = "onResume hyprException: " + hpe.toString();
					HyprSupportLog.addEntry(activity, 1L, logStr, logTag, 67585L, hpe);
					HyprSetup.getHyprActionAdapter().onActionFail(activity, hpe.getStatusResult());
				}
			}
		});
	}

	/**
	 * Logs the error, reports it through onActionFail and returns normally; callers in
	 * setInitialState return right after it, leaving the state at None. It uses the same codes,
	 * display string and contact-support action as failWith.
	 */
	private void reportError(HyprBaseActivity activity, String error) {
		String logStr = error;
		HyprSupportLog.addEntry(activity, 1L, logStr, logTag, 67585L, null);

		HyprStatusResult statusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1158, error, 114230, activity.getString(R.string.hypr_error_display_screen_del_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
		HyprSetup.getHyprActionAdapter().onActionFail(activity, statusResult);
	}

	/**
	 * Local database cleanup is done before onActionSuccess is called.
	 */
	final void finishDeletion(HyprBaseActivity activity) {
		getHyprDataModel(activity).cleanUpLocalDb(activity);
		HyprSetup.getHyprActionAdapter().onActionSuccess(activity);
	}

	/**
	 * Unlike reportError this throws, so the caller's flow stops and the exception reaches an
	 * enclosing catch, such as the one in onResume, which reports its status result through
	 * onActionFail.
	 */
	private void failWith(Context context, String error) throws HyprException {
		String logStr = error;
		HyprSupportLog.addEntry(context, 1L, logStr, logTag, 67585L, null);

		HyprStatusResult statusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1158, error, 114230, context.getString(R.string.hypr_error_display_screen_del_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
		throw new HyprException(statusResult);
	}

	/**
	 * Acts only when no deletion is in progress (state None): it resolves the targets for the
	 * operation mode, selects the matching app and user profiles and stores the first state for
	 * onResume. Input errors go through reportError and leave the state at None; an unknown mode
	 * throws through failWith.
	 */
	private void setInitialState(HyprBaseActivity activity) throws HyprException {

		if (App.isShowDebug(activity, 2050L)) {
			try {
				HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
			} catch (HyprException hpe) {
			}
		}

		HyprSessionData.DeleteRemoteDeviceState deleteDeviceState = HyprSessionData.DeleteRemoteDeviceState.None;
		try {
			// A missing profile or session makes this read throw; the exception is swallowed and
			// the state stays None, so a new deletion is set up.
			deleteDeviceState = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
		} catch (HyprException hpe) {
		}

		if (deleteDeviceState == HyprSessionData.DeleteRemoteDeviceState.None) {
			switch (mFragmentData.getOperationMode()) {
				case DeleteRemoteDevice: {
					HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();

					String deviceDbId = "";

					// This check uses the user that is current before any target has been
					// selected.
					if (curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getSize() == 0) {
						String error = "setInitialState For current user, Remote Device size 0";
						reportError(activity, error);
						return;
					}

					deviceDbId = HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getMachineProfileDbId();


					// For status-initiated deletion the first queued user/machine group becomes
					// the extra-info device list and is then removed from the queue; later groups
					// are taken by selectNextMachine. The DbIds are copied before the queue entry
					// is removed.
					if (HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getAction() == HyprApiAction.StatusInitiatedDeleteWorkstation) {
						List<String> deviceDbIds = new ArrayList<>(HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getHyprDbIdsDatas().getHyprUserMachineDbIds().get(0).getMachineProfileDbIds());
						HyprSetup.getHyprDataModel(activity).getHyprApiActionData().setExtraInfos(deviceDbIds);
						HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getHyprDbIdsDatas().getHyprUserMachineDbIds().remove(0);
					}

					List<String> deleteDevices = HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getExtraInfos();

					// Targets can come from the single machine DbId, from the extra-info list, or
					// both; the error fires only when both are empty.
					if (deviceDbId.isEmpty() && deleteDevices.isEmpty()) {
						String error = "setInitialState Passed in empty MachineProfiledbId/ExtraInfos in HyprApiActionData";
						reportError(activity, error);
						return;
					}

					// With only a single DbId given, it becomes a one-element list, so the checks
					// below and the deregistration operation work on a list.
					if (deleteDevices.isEmpty()) {
						deleteDevices.add(deviceDbId);
					}

					// Every listed device must belong to the current user; one unknown DbId aborts
					// the whole request before any state is stored.
					for (String deleteDeviceDbId : deleteDevices) {
						if (!curAppProfile.getCurUserProfile().getRemoteDeviceDatas().isRemoteDeviceExists(deleteDeviceDbId)) {
							String error = "setInitialState For current user, Remote Device DbId does not exist: " + deleteDeviceDbId;
							reportError(activity, error);
							return;
						}
					}

					// The first target decides the current app, user and device profiles; for
					// targets [m1, m2] the profiles are set from m1, and both DbIds stay in the
					// list for deregistration.
					deviceDbId = deleteDevices.get(0);

					HyprSetup.getHyprDataModel(activity).getAppProfiles().setAllCurProfilesByMachineDbId(activity, deviceDbId);
					HyprUserData curUserData = curAppProfile.getCurUserProfile();
					int negotiatedRpVersion = curAppProfile.getNegotiatedRpVersion(activity);
					curUserData.getRemoteDeviceDatas().getCurSessionData().setOobNegotiatedVersion(negotiatedRpVersion);


					// Status-initiated deletion starts with local-only removal
					// (StatusInitiatedDereg); any other request starts with the user-agent
					// deregistration (StartDeregistration).
					if (HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getAction() == HyprApiAction.StatusInitiatedDeleteWorkstation) {
						curUserData.getRemoteDeviceDatas().getCurSessionData().setDeleteRemoteDeviceState(HyprSessionData.DeleteRemoteDeviceState.StatusInitiatedDereg);
					} else {
						curUserData.getRemoteDeviceDatas().getCurSessionData().setDeleteRemoteDeviceState(HyprSessionData.DeleteRemoteDeviceState.StartDeregistration);
					}

					break;
				}
				case ResetAppProfile:
				case DeleteAppProfile: {
					// The app profile is chosen by DbId when one is given, otherwise by name; when
					// both are empty, or the name is unknown, the request is rejected through
					// reportError.
					String appProfileDbId = HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getAppProfileDbId();
					String appProfileName;
					if (appProfileDbId.isEmpty()) {
						appProfileName = HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getAppProfileName();
						if (appProfileName.isEmpty()) {
							String error = mFragmentData.getOperationMode() == HyprProgressFragmentData.OperationMode.ResetAppProfile
									? "setInitialState Passed in empty appProfileName in HyprApiActionData"
									: "setInitialState Passed in empty appProfileName and appProfileDbId in HyprApiActionData";
							reportError(activity, error);
							return;
						} else {
							if (!HyprSetup.getHyprDataModel(activity).getAppProfiles().isAppProfileExists(appProfileName)) {
								String error = "setInitialState appProfileName does not exist: " + appProfileName;
								reportError(activity, error);
								return;
							}
						}

						HyprSetup.getHyprDataModel(activity).getAppProfiles().setCurAppProfileByName(activity, appProfileName);
					} else {
						HyprSetup.getHyprDataModel(activity).getAppProfiles().setCurAppProfileDbId(activity, appProfileDbId);
					}

					HyprAppProfile curAppProfile;
					// With users present, the first user is selected and its devices are queued;
					// the FIDO callback later takes the remaining users one by one.
					if (mFragmentData.getOperationMode() == HyprProgressFragmentData.OperationMode.ResetAppProfile) {
						curAppProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
						if (!curAppProfile.getUserProfiles().isEmpty()) {
							ensureUserProfileSelected(activity);

						} else {
							// An app profile without users has nothing to deregister: reset clears
							// it, adds one blank user profile, notifies the database adapter and
							// finishes at once.
							HyprSetup.getHyprDataModel(activity).resetCurApp(activity);

							curAppProfile.addUserProfile(activity, "");
							HyprSetup.getHyprDbAdapter().onNewAppProfileCreated(activity, curAppProfile);

							finishDeletion(activity);
						}
					} else {
						curAppProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
						// Deleting an app profile without users removes it directly and finishes.
						if (curAppProfile.getUserProfiles().isEmpty()) {
							HyprSetup.getHyprDataModel(activity).getAppProfiles().deleteAppProfileByDbId(activity, curAppProfile.getDbId());
							finishDeletion(activity);

						} else {
							ensureUserProfileSelected(activity);
						}

					}

					break;
				}
				case ResetApp:
					// Handling starts with the first app profile in the list, which is made
					// current by its DbId.
					List<HyprAppProfile> APpProfiles = HyprSetup.getHyprDataModel(activity).getAppProfiles().getAppProfiles();
					if (!APpProfiles.isEmpty()) {
						String appProfileDbId = APpProfiles.get(0).getDbId();
						HyprSetup.getHyprDataModel(activity).getAppProfiles().setCurAppProfileDbId(activity, appProfileDbId);

						if (!HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getUserProfiles().isEmpty()) {
							ensureUserProfileSelected(activity);

						} else {
							// A profile with no users is deleted at once; if the list fetched
							// above still reports entries, setInitialState recurses to handle the
							// next profile in the same pass, otherwise all apps are reset, the
							// database adapter is told about the new current profile and the flow
							// finishes.
							HyprSetup.getHyprDataModel(activity).getAppProfiles().deleteAppProfileByDbId(activity, appProfileDbId);

							if (!APpProfiles.isEmpty()) {
								setInitialState(activity);
							} else {
								HyprSetup.getHyprDataModel(activity).resetAllApps(activity);
								HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
								HyprSetup.getHyprDbAdapter().onNewAppProfileCreated(activity, curAppProfile);
								finishDeletion(activity);
							}
						}
					} else {
						// With no app profiles at all, everything is reset, the database adapter
						// is told about the newly current app profile and the flow finishes.
						HyprSetup.getHyprDataModel(activity).resetAllApps(activity);
						HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
						HyprSetup.getHyprDbAdapter().onNewAppProfileCreated(activity, curAppProfile);
						finishDeletion(activity);
					}
					break;
				case DeleteUserProfile:
				case ResetUserProfile: {
					HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
					// The user must be given by DbId and must exist in the current app profile;
					// otherwise reportError ends the setup.
					String userProfileDbId = HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getUserProfileDbId();
					if (userProfileDbId.isEmpty()) {
						String error = "setInitialState Passed in empty userProfileDbId in HyprApiActionData";
						reportError(activity, error);
						return;
					}

					if (!curAppProfile.isUserProfileExistsByDbId(userProfileDbId)) {
						String error = "setInitialState For current app profile, userProfileDbId does not exist: " + userProfileDbId;
						reportError(activity, error);
						return;
					}

					// Makes the requested user current, so reselectDevice works on that user's
					// devices.
					curAppProfile.setCurHyprUserProfileDataByDbId(activity, userProfileDbId);
					reselectDevice(activity);
					// If the selected profile is no longer present, the flow finishes at once;
					// reset first adds a blank user profile.
					if (!curAppProfile.isUserProfileExistsByDbId(userProfileDbId)) {
						if (mFragmentData.getOperationMode() == HyprProgressFragmentData.OperationMode.ResetUserProfile) {
							curAppProfile.addUserProfile(activity, "");
						}
						finishDeletion(activity);
					}

					break;
				}
				default:
					// failWith throws, so the rest of the caller's pass is skipped and the error
					// is reported by the enclosing catch.
					failWith(activity, "setInitialState invalid state:" + mFragmentData.getOperationMode());
					break;
			}
		}
	}

	/**
	 * Precondition: the current app profile has at least one user profile, since get(0) is used;
	 * each caller in setInitialState checks this first.
	 */
	private void ensureUserProfileSelected(HyprBaseActivity activity) throws HyprException {
		String userProfileDbId = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getUserProfiles().get(0).getDbId();
		// The DbId is also written to the action data because the FIDO callback reads
		// getUserProfileDbId to know which user to delete.
		HyprSetup.getHyprDataModel(activity).getHyprApiActionData().setUserProfileDbId(userProfileDbId);
		HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().setCurHyprUserProfileDataByDbId(activity, userProfileDbId);

		App.isShowDebug(activity, 67586L);

		reselectDevice(activity);

		HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
		// If the user is no longer present after selection, setInitialState runs again to choose
		// from what remains.
		if (!curAppProfile.isUserProfileExistsByDbId(userProfileDbId)) {
			App.isShowDebug(activity, 67586L);
			setInitialState(activity);
		}
	}

	/**
	 * Sends one user-agent operation for all DbIds in the extra-info list, choosing the web or
	 * workstation deregister op from the current remote device's machine type; both ops get false
	 * as their first argument. With no current device, or any other type, it throws through
	 * failWith and the callback built here goes unused.
	 */
	final void startDeviceDeregistration(final HyprBaseActivity activity, final HyprUserAgentOperation userAgentOperation, HyprUA hyprUserAgent) throws HyprException {

		List<String> DeleteInfos = HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getExtraInfos();

		if (App.isShowDebug(activity, 67586L)) {
		}

		HyprRpAppType appType = null;
		HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
		if (curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice() != null) {
			appType = HyprRpAppType.getAppType(curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice().getMachineType());
		}


		final HyprUA.HyprUABackgroundCallback uaActionCallback = createDeregistrationCallback(activity, userAgentOperation, curAppProfile);

		if ((appType != null) && HyprRpAppType.isWeb(appType)) {
			hyprUserAgent.performOperation(activity, uaActionCallback,  new MachineWebDeregisterBackgroundOp(false, DeleteInfos), curAppProfile);

		} else if ((appType != null) && HyprRpAppType.isWorkstation(appType)) {
			hyprUserAgent.performOperation(activity, uaActionCallback,  new MachineWSDeregisterBackgroundOp(false, DeleteInfos), curAppProfile);

		} else {
			String error = appType == null ? "startDeviceDeregistration no current Device setup for profile: " + curAppProfile : "startDeviceDeregistration invalid machineType:" + appType;
			failWith(activity, error);
		}
	}

	/**
	 * Builds the callback that, after a deregistration attempt, removes the devices locally and
	 * decides the next step; thisAppProfile is the app profile captured when the attempt started.
	 */
	final HyprUA.HyprUABackgroundCallback createDeregistrationCallback(final HyprBaseActivity activity, final HyprUserAgentOperation userAgentOperation, final HyprAppProfile thisAppProfile) {
		return new HyprUA.HyprUABackgroundCallback() {
			// Works from the extra-info list, or from the single machine DbId when the list is
			// empty. If the DbId is empty as well, the error is reported through onActionFail and
			// the method still goes on to choose the next step.
			final void deregisterMachines(Context context) throws HyprException {
				List<String> deleteDeviceDbIds = HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getExtraInfos();

				if (App.isShowDebug(context, 67586L)) {
					String tempLogTag = logTag;

				}
				String machineDbId = HyprSetup.getHyprDataModel(context).getHyprApiActionData().getMachineProfileDbId();
				if (deleteDeviceDbIds.isEmpty()) {
					if (!machineDbId.isEmpty()) {

						try {


							// With a web registration feature on, the machine is also removed from
							// the single-registration machines before the device is deleted
							// locally.
							if (thisAppProfile.isFeatureEnabledWebReg(context) || thisAppProfile.isFeatureEnabledSingleWsWebReg(context)) {
								thisAppProfile.removeSingleRegMachines(context, machineDbId);
							}
							thisAppProfile.getCurUserProfile().getRemoteDeviceDatas().deleteCurrentRemoteDevice(context);


						} catch (HyprException hpe) {
							HyprSetup.getHyprActionAdapter().onActionFail(activity, hpe.getStatusResult());
						}
					} else {
						HyprSupportLog.addEntry(context, 1L, "getDeviceDeregistrationCallback Passed in empty MachineProfileDbId in HyprApiActionDate", logTag, 67585L, null);
						HyprSetup.getHyprActionAdapter().onActionFail(activity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, "getDeviceDeregistrationCallback Passed in empty MachineProfileDbId in HyprApiActionDate", 114231, context.getString(R.string.hypr_error_display_screen_del_machineid_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
					}
				} else {
					// Iterates a snapshot, so the loop is not disturbed if the stored list changes
					// while devices are deleted. A failure on one device is logged and reported,
					// and the loop goes on with the next DbId.
					List<String> copyDeviceDbIds = new ArrayList<>(deleteDeviceDbIds);

					for (String deleteDeviceDbId : copyDeviceDbIds) {
						try {
							if (App.isShowDebug(context, 2050L)) {
								String tempLogTag = logTag;
								thisAppProfile.getCurUserProfile().getRemoteDeviceDatas().getSize();
							}

							if (thisAppProfile.isFeatureEnabledWebReg(context) || thisAppProfile.isFeatureEnabledSingleWsWebReg(context)) {
								thisAppProfile.removeSingleRegMachines(context, deleteDeviceDbId);
							}
							thisAppProfile.getCurUserProfile().getRemoteDeviceDatas().deleteRemoteDevice(context, deleteDeviceDbId);
						} catch (HyprException hpe) {
							String logStr = "getDeviceDeregistrationCallback deviceRegistrationFinished hyprException: " + hpe.toString();
							HyprSupportLog.addEntry(context, 1L, logStr, logTag, 67585L, hpe);
							HyprSetup.getHyprActionAdapter().onActionFail(activity, hpe.getStatusResult());
						}

					}
				}

				if (App.isShowDebug(context, 2050L)) {
					String tempLogTag = logTag;
					thisAppProfile.getCurUserProfile().getRemoteDeviceDatas().getSize();
				}

				// For status-initiated deletion, if the user still has devices, the next queued
				// group is selected and onResume is called, or the flow finishes when the queue is
				// empty. Only a user left with no devices falls through to the FIDO step.
				if (HyprSetup.getHyprDataModel(context).getHyprApiActionData().getAction() == HyprApiAction.StatusInitiatedDeleteWorkstation) {
					int size = thisAppProfile.getCurUserProfile().getRemoteDeviceDatas().getSize();
					if (size != 0) {
						if (selectNextMachine(activity)) {

							onResume(activity, userAgentOperation);
						} else {
							finishDeletion(activity);
						}

						return;
					}
				} else {
					// For other requests, if the user still has devices the flow ends here and the
					// FIDO step is skipped; deleting one of three devices finishes, while deleting
					// the last one goes on to GetFidoRegistrations.
					int size = thisAppProfile.getCurUserProfile().getRemoteDeviceDatas().getSize();
					if (size > 0) {
						finishDeletion(activity);
						return;
					}
				}

				thisAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setDeleteRemoteDeviceState(HyprSessionData.DeleteRemoteDeviceState.GetFidoRegistrations);


				onResume(activity, userAgentOperation);

			}

			// onSuccess and onFail both run deregisterMachines on the executor, so local removal
			// happens whether or not the user-agent operation succeeded.
			@Override
			public void onSuccess(final Context context, HyprStatusResult hyprStatusResult) {
				if (App.isShowDebug(context, 2050L)) {
					String tempLogTag = logTag;
				}

				App.getExecutorService().execute(new Runnable() {
					@Override
					public void run() {
						try {
							deregisterMachines(context);
						} catch (HyprException hpe) {
							String logStr = "getDeviceDeregistrationCallback onSuccess hyprException: " + hpe.toString();
							HyprSupportLog.addEntry(context, 1L, logStr, logTag, 67585L, hpe);
							HyprSetup.getHyprActionAdapter().onActionFail(activity, hpe.getStatusResult());
						}
					}
				});
			}

			@Override
			public void onFail(final Context context, HyprStatusResult hyprStatusResult) {
				String logStr = "getRefreshTokenCallback onFail";
				HyprSupportLog.addEntry(context, 1L, logStr, logTag, 67585L, null);

				App.getExecutorService().execute(new Runnable() {
					@Override
					public void run() {
						try {
							deregisterMachines(context);
						} catch (HyprException hpe) {
							String logStr = "getDeviceDeregistrationCallback onFail hyprException: " + hpe.toString();
							HyprSupportLog.addEntry(context, 1L, logStr, logTag, 67585L, hpe);
							HyprSetup.getHyprActionAdapter().onActionFail(activity, hpe.getStatusResult());
						}
					}
				});
			}
		};
	}

	/**
	 * Takes the next queued user/machine group: makes its user current, sets StatusInitiatedDereg
	 * in that user's session, copies its machine DbIds into the extra-info list and removes the
	 * group from the queue. Returns false when the queue is empty. For example, the queue [(u2,
	 * [m3, m4])] gives current user u2, extra infos [m3, m4], an empty queue and true; the next
	 * call returns false.
	 */
	static boolean selectNextMachine(HyprBaseActivity activity) throws HyprException {
		HyprDbIdsDatas hyprDbIdsDatas;
		if (!HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getHyprDbIdsDatas().getHyprUserMachineDbIds().isEmpty()) {
			hyprDbIdsDatas = HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getHyprDbIdsDatas();
		} else {
			return false;
		}

		HyprUserMachineDbIdsData hyprUserMachineDbIdsData = hyprDbIdsDatas.getHyprUserMachineDbIds().get(0);

		String userProfileDbId = hyprUserMachineDbIdsData.getUserProfileDbId();
		HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().setCurHyprUserProfileDataByDbId(activity, userProfileDbId);
		HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setDeleteRemoteDeviceState(HyprSessionData.DeleteRemoteDeviceState.StatusInitiatedDereg);

		List<String> machineProfileDbIds = new ArrayList<>(hyprUserMachineDbIdsData.getMachineProfileDbIds());
		HyprSetup.getHyprDataModel(activity).getHyprApiActionData().setExtraInfos(machineProfileDbIds);

		HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getHyprDbIdsDatas().getHyprUserMachineDbIds().remove(0);

		return true;
	}

	/**
	 * With no AAID registered there is nothing to deregister, so the FIDO callback is completed
	 * directly. A HyprException here is logged when the debug flag is set and is reported as a
	 * failure.
	 */
	@Override
	public void startFido(HyprBaseActivity activity, HyprUserAgentOperation userAgentOperation) {
		if (App.isShowDebug(activity, 2050L)) {

		}

		try {
			boolean aaidRegistered = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().isAnyAaidRegistered();
			if (!aaidRegistered) {
				// mFragmentData is passed, so the same handleOperation path runs as after a
				// finished FIDO operation.
				getFidoOperationCallback(activity, mFragmentData, userAgentOperation).onSuccess(activity);
				return;
			}

			super.startFido(activity, userAgentOperation);
		} catch (HyprException hpe) {
			if (App.isShowDebug(activity, 67586L)) {
				Log.e(logTag, "startFido ignoring exception", hpe);
			}
			HyprSetup.getHyprActionAdapter().onActionFail(activity, hpe.getStatusResult());
		}
	}

	/**
	 * Builds the callback that runs after the FIDO step; success and failure both go through
	 * handleOperation, so profile cleanup proceeds either way. Unlike the deregistration callback,
	 * it does its work on the calling thread.
	 */
	@Override
	public HyprUserAgentOperation.HyprOperationCallback getFidoOperationCallback(final HyprBaseActivity activity, final HyprProgressFragmentData fragmentData, final HyprUserAgentOperation userAgentOperation) {
		return new HyprUserAgentOperation.HyprOperationCallback() {
			private void handleOperation(HyprBaseActivity activity, HyprProgressFragmentData fragmentData) throws HyprException {
				if (App.isShowDebug(activity, 2050L)) {
					String tempLogTag = logTag;
					fragmentData.getOperationMode();
				}


				switch (fragmentData.getOperationMode()) {
					// Device deletion ends here unless status-initiated groups remain in the
					// queue; in that case the next group is selected and onResume is called again.
					case DeleteRemoteDevice:
						if (HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getAction() == HyprApiAction.StatusInitiatedDeleteWorkstation) {

							if (selectNextMachine(activity)) {

								onResume(activity, userAgentOperation);

							} else {
								finishDeletion(activity);
							}
						} else {
							finishDeletion(activity);
						}
						break;
					case DeleteUserProfile:
					case ResetUserProfile: {
						String userProfileDbId = HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getUserProfileDbId();
						HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();

						// The user whose devices were just handled is deleted; reset then adds a
						// blank user profile before finishing.
						curAppProfile.deleteUserProfileByDbId(activity, userProfileDbId);
						if (mFragmentData.getOperationMode() == HyprProgressFragmentData.OperationMode.ResetUserProfile) {
							curAppProfile.addUserProfile(activity, "");
						}
						finishDeletion(activity);
						break;
					}
					case DeleteAppProfile: {
						// The DbId was recorded by ensureUserProfileSelected or by the loop below
						// and names the user whose devices were just handled.
						String userProfileDbId = HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getUserProfileDbId();

						HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().deleteUserProfileByDbId(activity, userProfileDbId);
						// Users are processed one per pass. The next user is selected and its
						// devices are queued, then the method returns after onResume. A user that
						// disappears during reselection is skipped. When none remain, the current
						// app profile is deleted.
						if (!HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getUserProfiles().isEmpty()) {
							while (!HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getUserProfiles().isEmpty()) {
								userProfileDbId = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getUserProfiles().get(0).getDbId();
								HyprSetup.getHyprDataModel(activity).getHyprApiActionData().setUserProfileDbId(userProfileDbId);
								HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().setCurHyprUserProfileDataByDbId(activity, userProfileDbId);

								if (App.isShowDebug(activity, 67586L)) {

								}

								reselectDevice(activity);
								HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
								if (!curAppProfile.isUserProfileExistsByDbId(userProfileDbId)) {
									continue;
								}

								if (App.isShowDebug(activity, 67586L)) {
								}

								onResume(activity, userAgentOperation);
								return;
							}
							String appProfileDbId = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getDbId();
							HyprSetup.getHyprDataModel(activity).getAppProfiles().deleteAppProfileByDbId(activity, appProfileDbId);

							finishDeletion(activity);

						} else {
							String appProfileDbId = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getDbId();
							HyprSetup.getHyprDataModel(activity).getAppProfiles().deleteAppProfileByDbId(activity, appProfileDbId);

							finishDeletion(activity);
						}

						break;
					}
					// Same per-user loop as DeleteAppProfile; when no user remains, the app
					// profile is reset rather than deleted, gets one blank user profile, and the
					// database adapter is notified.
					case ResetAppProfile: {
						String userProfileDbId = HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getUserProfileDbId();

						HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().deleteUserProfileByDbId(activity, userProfileDbId);
						if (!HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getUserProfiles().isEmpty()) {
							while (!HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getUserProfiles().isEmpty()) {
								userProfileDbId = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getUserProfiles().get(0).getDbId();
								HyprSetup.getHyprDataModel(activity).getHyprApiActionData().setUserProfileDbId(userProfileDbId);
								HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().setCurHyprUserProfileDataByDbId(activity, userProfileDbId);

								if (App.isShowDebug(activity, 67586L)) {

								}

								reselectDevice(activity);
								HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
								if (!curAppProfile.isUserProfileExistsByDbId(userProfileDbId)) {
									continue;
								}

								if (App.isShowDebug(activity, 67586L)) {

								}
								onResume(activity, userAgentOperation);
								return;
							}
						}
						// Reached when the user list is empty or when the loop skipped every
						// remaining user.
						HyprSetup.getHyprDataModel(activity).resetCurApp(activity);

						HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
						curAppProfile.addUserProfile(activity, "");
						HyprSetup.getHyprDbAdapter().onNewAppProfileCreated(activity, curAppProfile);
						finishDeletion(activity);
						break;
					}
					// Same per-user loop; once the current app profile has no users, it is deleted
					// and either all apps are reset (when none remain) or setInitialState selects
					// the next app profile before onResume is called.
					case ResetApp: {
						String userProfileDbId = HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getUserProfileDbId();

						HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().deleteUserProfileByDbId(activity, userProfileDbId);
						if (!HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getUserProfiles().isEmpty()) {
							while (!HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getUserProfiles().isEmpty()) {
								userProfileDbId = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getUserProfiles().get(0).getDbId();
								HyprSetup.getHyprDataModel(activity).getHyprApiActionData().setUserProfileDbId(userProfileDbId);
								HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().setCurHyprUserProfileDataByDbId(activity, userProfileDbId);

								if (App.isShowDebug(activity, 67586L)) {

								}

								reselectDevice(activity);
								HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
								if (!curAppProfile.isUserProfileExistsByDbId(userProfileDbId)) {
									continue;
								}

								if (App.isShowDebug(activity, 67586L)) {

								}

								onResume(activity, userAgentOperation);
								return;
							}

						} else {
							String appProfileDbId = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getDbId();
							HyprSetup.getHyprDataModel(activity).getAppProfiles().deleteAppProfileByDbId(activity, appProfileDbId);
							List<HyprAppProfile> APpProfiles = HyprSetup.getHyprDataModel(activity).getAppProfiles().getAppProfiles();
							if (APpProfiles.isEmpty()) {
								HyprSetup.getHyprDataModel(activity).resetAllApps(activity);
								HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
								HyprSetup.getHyprDbAdapter().onNewAppProfileCreated(activity, curAppProfile);
								finishDeletion(activity);

							} else {
								if (App.isShowDebug(activity, 67586L)) {

								}

								// setInitialState picks the first remaining app profile and its
								// first user before onResume is called.
								setInitialState(activity);
								onResume(activity, userAgentOperation);
							}
						}
						break;
					}
					default:
						// Other modes are only logged; neither success nor failure is reported.
						String logStr = "onDeleteRemoteDeviceSuccess invalid state:" + fragmentData.getOperationMode();
						HyprSupportLog.addEntry(activity, 1L, logStr, logTag, 67585L, null);
						break;
				}
			}

			@Override
			public void onSuccess(HyprBaseActivity activity) {

				if (App.isShowDebug(activity, 2050L)) {
					String tempLogTag = logTag;
				}

				try {
					handleOperation(activity, fragmentData);
				} catch (HyprException hpe) {
					String logStr = "getFidoOperationCallback onSuccess hyprException: " + hpe.toString();
					HyprSupportLog.addEntry(activity, 1L, logStr, logTag, 67585L, hpe);
					HyprSetup.getHyprActionAdapter().onActionFail(activity, hpe.getStatusResult());
				}
			}

			@Override
			public void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {

				try {
					handleOperation(activity, fragmentData);
				} catch (HyprException hpe) {
					String logStr = "getFidoOperationCallback onFail hyprException: " + hpe.toString();
					HyprSupportLog.addEntry(activity, 1L, logStr, logTag, 67585L, hpe);
					HyprSetup.getHyprActionAdapter().onActionFail(activity, hpe.getStatusResult());
				}
			}
		};
	}

	@Override
	public Request getFidoRequest(HyprBaseActivity activity) {
		if (App.isShowDebug(activity, 2050L)) {
		}

		// This presenter's FIDO request is always a deregistration.
		return Request.Deregister;
	}

	// Queues all remote devices of the current user for deregistration, or moves on to the FIDO step when none are left.
	private void reselectDevice(HyprBaseActivity activity) throws HyprException {
		if (App.isShowDebug(activity, 67586L)) {
			String tempLogTag = logTag;
			HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getRemoteDeviceDbIds();
		}

		// A user with devices d1 and d2 gets extra infos [d1, d2] and StartDeregistration, so one
		// deregistration operation covers both; a user with no devices goes straight to
		// GetFidoRegistrations.
		if (HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getSize() > 0) {
			HyprSetup.getHyprDataModel(activity).getHyprApiActionData().setExtraInfos(HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getRemoteDeviceDbIds());
			HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setDeleteRemoteDeviceState(HyprSessionData.DeleteRemoteDeviceState.StartDeregistration);

			if (App.isShowDebug(activity, 67586L)) {
				String tempLogTag = logTag;
				HyprSetup.getHyprDataModel(activity).getHyprApiActionData().getExtraInfos();
			}
		} else {
			HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setDeleteRemoteDeviceState(HyprSessionData.DeleteRemoteDeviceState.GetFidoRegistrations);
		}
	}
}
