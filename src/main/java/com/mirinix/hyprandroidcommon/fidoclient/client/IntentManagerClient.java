/*
 * Routes a FIDO client request to a handler chosen by its UAF intent type, then interprets the
 * activity results that come back. processIntent reads the intent type from the client data model.
 * DISCOVER starts the discovery activity, while the operation, policy-check and completion-status
 * types run a newly created IntentTypeBase only when discovery is valid, and start discovery
 * otherwise. dispatchActivityResult reads the raw Intent of each finished sub-activity into the
 * client data model and ActivityResultData, and handleResult acts on that stored data by request
 * code, often calling processIntent again so the pending request continues. The handler chosen
 * last is kept in currentIntentType, which getIntentTypeName and getOperationManager delegate to.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidoclient.model.AaidMatchList;
import com.mirinix.hyprandroidcommon.fidoclient.model.DiscoverIntentInfo;
import com.mirinix.hyprandroidcommon.fidomodel.constants.UafIntentType;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticatorInfo;
import com.mirinix.hyprandroidcommon.fidomodel.data.GetRegAndDeregOut;
import com.mirinix.hyprandroidcommon.fidomodel.data.UafMessage;
import com.mirinix.hyprandroidcommon.test.HyprTestDataModel;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class manages the client intents.
 */
public final class IntentManagerClient extends IntentManagerBase
{
	/** The unique class tag. */
	private final String logTag;

	/** The current intent type to run. */
	private IntentTypeBase currentIntentType;

	/** Class serial UID. */
	private static final long serialVersionUID = 42L;

	/**
	 * Package-private, so instances are created only from within this package.
	 */
	IntentManagerClient()
	{
		// getSimpleName gives the bare class name, so the tag is HYPR_CM_IntentManagerClient; the
		// log, support-log and perf calls below all pass it.
		logTag = "HYPR_CM_" + getClass().getSimpleName();
	}

	/**
	 * Falls back to a fixed error text while no handler has been created, for example when
	 * processIntent fails early or runs DISCOVER, which never sets currentIntentType.
	 */
	@Override
	final String getIntentTypeName()
	{
		if(currentIntentType != null)
			return currentIntentType.getIntentTypeName();
		else
			return "error - ReturnIntentTypeNameNull";
	}

	/**
	 * Each pass re-reads the intent type and re-checks discovery, because handleResult calls this
	 * method again after several sub-activities return; each time a handler runs, a new instance
	 * replaces currentIntentType.
	 */
	@Override
	public final void processIntent(HyprFidoClientInterface hfci)
	{
		// Determine the intent type selected
		UafIntentType uafIntentType = hfci.getClientDataModel().getIntentData().getUafIntentType();
		App.isShowDebug(hfci.getBaseActivity(), 130L);

		// A missing type cannot be routed, so the request ends at once with a FIDO_CLIENT failure
		// whose resolve action is CONTACT_SUPPORT.
		if (uafIntentType == null){
			String msg = "processIntent type null";
			HyprSupportLog.addEntry(hfci.getBaseActivity(), 1L, msg, logTag, 65665L, null);
			hfci.returnFailFinish(getIntentTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, msg, 113011, hfci.getBaseActivity().getString(R.string.hypr_error_display_fc_imclient_procint_type_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));

			return;
		}//end if

		switch (uafIntentType) {
			// Launch discovery
			case DISCOVER:
				// The client data model goes along as an extra so the discovery activity receives
				// the request's data; the persona is added only when it is valid.
				Intent discoverIntent = new Intent(hfci.getBaseActivity(), HyprDiscoverActivity.class);

				discoverIntent.putExtra("INTENT_KEY_CLIENT_DATA_MODEL", hfci.getClientDataModel());

				//Check if we have a persona in the dataModel and pass it to the discoverd activity;
				if (hfci.getClientDataModel().getHyprPersona().isValid())
					discoverIntent.putExtra("INTENT_KEY_PERSONA_DATA", hfci.getClientDataModel().getHyprPersona());

				try {
					// If this check throws, startActivityForResult is skipped and the exception
					// goes to the base activity's handleHyprException instead of returnFailFinish.
					HyprException.throwIfBackgrounded(hfci.getBaseActivity());

					// Request code 11050 is the code that dispatchActivityResult and handleResult
					// match to treat the returned data as discovery results.
					hfci.getBaseActivity().startActivityForResult(discoverIntent, 11050);
				}catch(HyprException he){
					hfci.getBaseActivity().handleHyprException(he);
				}
				break;
			// Process an operation request
			case UAF_OPERATION:
				// Execute the operation if it has already been discovered
				// If discovery is required, run discovery users the hfci.
				if (hfci.getClientDataModel().isDiscoveryValid(hfci.getBaseActivity())) {
					// With valid discovery the handler runs now; otherwise discovery is started
					// and no handler runs in this pass.
					currentIntentType = new IntentTypeOperation();
					currentIntentType.processIntent(hfci);
				} else {
					// Only a failure to start discovery ends the request here; the three
					// discovery-gated cases differ only in handler class and error code (113013,
					// 113012, 113014).
					try {
						hfci.startDiscovery();
					}catch (HyprException e){
						if (App.isShowDebug(hfci.getBaseActivity(), 65666L)) {
							Log.e(logTag, "processIntent HyprException", e);
						}
						String msg ="processIntent type:" + uafIntentType + " discovery failed";
						HyprSupportLog.addEntry(hfci.getBaseActivity(), 1L, msg, logTag, 65665L, e);
						hfci.returnFailFinish(getIntentTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, msg, 113013, hfci.getBaseActivity().getString(R.string.hypr_error_display_fc_imclient_procint_op_disc_fail), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
						return;
					}
				}
				break;
			case CHECK_POLICY:
				// Execute the operation if it has already been discovered
				// If discovery is required, run discovery users the hfci.
				if (hfci.getClientDataModel().isDiscoveryValid(hfci.getBaseActivity())) {
					currentIntentType = new IntentTypeCheckPolicy();
					currentIntentType.processIntent(hfci);
				} else {
					try {
						hfci.startDiscovery();
					}catch (HyprException e){
						if (App.isShowDebug(hfci.getBaseActivity(), 65666L)) {
							Log.e(logTag, "processIntent HyprException", e);
						}
						String msg ="processIntent type:" + uafIntentType + " discovery failed";
						HyprSupportLog.addEntry(hfci.getBaseActivity(), 1L, msg, logTag, 65665L, e);
						hfci.returnFailFinish(getIntentTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, msg, 113012, hfci.getBaseActivity().getString(R.string.hypr_error_display_fc_imclient_procint_check_disc_fail), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
						return;
					}
				}
				break;
			// Restoration happens before the discovery check, so isDiscoveryValid and the
			// completion-status handler both see the restored data.
			case UAF_OPERATION_COMPLETION_STATUS:
				// Restore AAID Data before current operation started
				hfci.getClientDataModel().restoreAsmIntentInfosOnStatusComplete(hfci.getBaseActivity());

				// Execute the operation if it has already been discovered.
				// If discovery is required, run discovery users the hfci.
				if (hfci.getClientDataModel().isDiscoveryValid(hfci.getBaseActivity())) {
					currentIntentType = new IntentTypeOperationCompletionStatus();
					currentIntentType.processIntent(hfci);
				} else {
					try {
						hfci.startDiscovery();
					}catch (HyprException e){
						if (App.isShowDebug(hfci.getBaseActivity(), 65666L)) {
							Log.e(logTag, "processIntent HyprException", e);
						}
						String msg ="processIntent type:" + uafIntentType + " discovery failed";
						HyprSupportLog.addEntry(hfci.getBaseActivity(), 1L, msg, logTag, 65665L, e);
						hfci.returnFailFinish(getIntentTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, msg, 113014, hfci.getBaseActivity().getString(R.string.hypr_error_display_fc_imclient_procint_opcomp_disc_fail), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
						return;
					}
				}
				break;
			// Invalid
			default:
				// Every other UafIntentType ends up here, including the result types that
				// handleResult hands back to the caller, and fails with 113015.
				String msg = "processIntent invalid type:" + uafIntentType;
				HyprSupportLog.addEntry(hfci.getBaseActivity(), 1L, msg, logTag, 65665L, null);
				hfci.returnFailFinish(getIntentTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, msg, 113015, hfci.getBaseActivity().getString(R.string.hypr_error_display_fc_imclient_procint_invalid_type), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
		}//end switch
	}


	/**
	 * Null until processIntent has created an operation, policy-check or completion-status
	 * handler; callers must handle a null manager.
	 */
	@Override
	public final OperationManagerBase getOperationManager()
	{
		if(currentIntentType != null)
			return currentIntentType.getOperationManager();
		else
			return null;
	}//end method


	/**
	 * Works on ActivityResultData already gathered; the request code decides whether the result
	 * goes back to the caller, is parsed into the data model, or restarts processIntent.
	 */
	@Override
	public final void handleResult(HyprFidoClientInterface hfci, ActivityResultData data)
	{
		Context baseActivity = hfci.getBaseActivity();
		// Without an activity no resource string can be loaded and no failure reported, so the
		// result is only logged and dropped.
		if(baseActivity == null)
		{
			Log.e(logTag, "processActivityResult base activity null");
			return;
		}

		// Restore the persisted operation AAIDs if they were lost
		if(hfci.getClientDataModel().getCurrentOpAaids().size() == 0)
			hfci.getClientDataModel().restoreCurOpPersist(baseActivity);

		// messageExtra is parsed as JSON for 11080 and 11130 and is forwarded unparsed for 11040,
		// 11050, 12120 and 12130.
		String messageExtra = data.getMessageExtra();

		switch(data.getRequestCode()) {
			case 11040:
				// Returns the message to the caller under the key message as UAF_OPERATION_RESULT;
				// 11050 does the same with the key discoveryData as DISCOVER_RESULT.
				hfci.processActivityFinishResult(UafIntentType.UAF_OPERATION_RESULT.name(), "message", messageExtra, null);
				break;

			case 11050:
				hfci.processActivityFinishResult(UafIntentType.DISCOVER_RESULT.name(), "discoveryData", messageExtra, null);
				break;

			case 11060:
				// No data is read for 11060; processIntent simply runs again, so an intent that
				// waited for discovery is routed with the current data model.
				processIntent(hfci);
				break;

			// Record the AAIDs chosen for the current operation
			case 11080:
				try
				{
					// Gson returns null for null or empty input, and that case is reported as a
					// cancelled operation with TRY_AGAIN rather than as a support error.
					AaidMatchList aaidMatchList = new Gson().fromJson(messageExtra, AaidMatchList.class);
					if(aaidMatchList == null)
					{
						hfci.returnFailFinish(getIntentTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 3, baseActivity.getString(R.string.hypr_error_display_default_operation_cancel), 11100, baseActivity.getString(R.string.hypr_error_display_default_operation_cancel), HyprStatusResult.ResolveAction.TRY_AGAIN));
						return;
					}

					// The whole match list is kept for verification, while only the AAID strings
					// are stored as the current operation AAIDs, the value handleResult restores
					// when it is empty.
					hfci.getClientDataModel().setAaidMatchListToVerify(aaidMatchList);

					// For a match list with two AuthenticatorInfo entries, aaids ends up holding
					// their two AAIDs in the list's iteration order.
					List<String> aaids = new ArrayList<>();
					Iterator<AuthenticatorInfo> iterator = aaidMatchList.getAaidAuthInfos().iterator();
					while(iterator.hasNext())
						aaids.add(iterator.next().getAaid());

					hfci.getClientDataModel().setCurrentOpAaids(baseActivity, aaids);
					// Runs again so the pending request continues with the chosen authenticators.
					processIntent(hfci);
				}catch(Exception e){
					// Any parse or storage failure, such as JSON of the wrong shape, ends the
					// request with 113019 and goes to the support log.
					String msg = "processActivityResult Exception exception: " + e;
					HyprSupportLog.addEntry(hfci.getBaseActivity(), 1L, msg, logTag, 65665L, e);
					hfci.returnFailFinish(getIntentTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, msg, 113019, baseActivity.getString(R.string.hypr_error_display_fc_imclient_procactres_choose_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
				}
				break;

			// Record the registered AAID key ids
			case 11130:
				try
				{
					Gson gson = new Gson();
					// The extra is nested: the outer JSON is a UafMessage whose protocol message
					// is parsed a second time as GetRegAndDeregOut.
					GetRegAndDeregOut getRegAndDeregOut = gson.fromJson(gson.fromJson(messageExtra, UafMessage.class).getUafProtocolMessage(), GetRegAndDeregOut.class);
					// The done flag and the dereg AAID keys are both set before processIntent
					// reruns, so the rerun sees them together.
					hfci.getClientDataModel().setRegAaidKeyIdsCheckDone(true);
					hfci.getClientDataModel().setRegAaidKeyIds(getRegAndDeregOut.getDeregAaidKeys());
					processIntent(hfci);
				}catch(Exception e){
					if(App.isShowDebug(baseActivity, 65666L))
						Log.e(logTag, "processActivityResult exception", e);

					String msg = "processActivityResult getData exception " + e;
					// Unlike the other failures in this method, this one uses status 1004 and
					// writes no support-log entry.
					hfci.returnFailFinish(getIntentTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 1004, msg, 113018, baseActivity.getString(R.string.hypr_error_display_fc_imclient_procactres_getreg_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
				}
				break;

			case 12120:
			case 12130:
				// Fallback (12120) and multi-auth pick (12130) results go to the handler that
				// processIntent created, so one must exist by then.
				currentIntentType.processActivityResult(hfci, messageExtra);
				break;

			default:
		}//end switch
	}//end method


	/**
	 * For most request codes handleActivityResult is asked first and, when it returns true,
	 * nothing more is done; otherwise the result is flagged for processing.
	 */
	@Override
	final void dispatchActivityResult(HyprFidoClientInterface hfci, int requestCode, int resultCode, Intent data)
	{
		// Read back the returned result for the core trace
		if(App.isShowDebug(hfci.getBaseActivity(), 130L))
		{
			if(data != null && data.hasExtra("INTENT_KEY_HYPR_STATUS_RESULT"))
				data.getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");
			else if(data != null && data.hasExtra("INTENT_KEY_DISCOVER_RESULTS"))
				data.getSerializableExtra("INTENT_KEY_DISCOVER_RESULTS");
		}

		// Only the 12120 branch uses the index, to check whether another AAID remains and to
		// report the current position and size.
		AaidIndex aaidIndex = hfci.getClientDataModel().getAaidIndex();

		switch(requestCode) {
			case 11050:
			case 11060:
				// Both discovery codes stamp the discovery end time first, even when
				// handleActivityResult then takes the result.
				HyprPerf.getInstance().addTimestamp(hfci.getBaseActivity(), HyprTimestampType.FINISH_DISCOVERY, 16777216L, null, logTag, "Discovery End", "");

				if(handleActivityResult(hfci, resultCode, data))
					return;

				// Signal that the result was processed
				hfci.getActivityResultData().setProcessActivityResult(true);

				if(data != null && data.hasExtra("INTENT_KEY_DISCOVER_RESULTS"))
				{
					DiscoverIntentInfo discoverIntentInfo = (DiscoverIntentInfo)data.getSerializableExtra("INTENT_KEY_DISCOVER_RESULTS");

					// An extra that deserializes to null leaves the processed flag set but records
					// no discovery data.
					if (discoverIntentInfo == null) {
						return;
					}//end if

					// Record the discovery results in the data model
					hfci.getClientDataModel().setAaidAsmIntentInfos(discoverIntentInfo.getAaidAsmIntentInfos());

					// Update the SDK Version in the Client Data Model from the String resource
					String hyprSdkVersion = hfci.getBaseActivity().getString(R.string.hypr_sdk_version);
					// The SDK version from the hypr_sdk_version resource is recorded along with
					// the discovery results.
					hfci.getClientDataModel().setDiscoverySdkVersion(hfci.getBaseActivity(), hyprSdkVersion);
				}//end if
				break;

			case 11080:
				HyprPerf.getInstance().addTimestamp(hfci.getBaseActivity(), HyprTimestampType.FINISH_UI_AAID_PICK, 16777216L, null, logTag, "Finish UI AAID Pick", "");

				if(handleActivityResult(hfci, resultCode, data))
					return;

				hfci.getActivityResultData().setProcessActivityResult(true);
				break;

			// Handle result from HyprOperationCompletionActivity
			case 11100:
				// Completion status goes back to the caller only when the completion message names
				// an AAID; otherwise a default FIDO_CLIENT status is stored and the processed flag
				// is cleared.
				if(!TextUtils.isEmpty(hfci.getClientDataModel().getCompletionStatusMessage().getAaid()))
					hfci.processActivityFinishResult(UafIntentType.UAF_OPERATION_COMPLETION_STATUS.name(), null, null, null);
				else
				{
					hfci.getActivityResultData().setHyprStatusResult(new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT));
					hfci.getActivityResultData().setProcessActivityResult(false);
				}
				return;

			case 11130:
				// Logs the timing only in test mode or when this debug flag is set.
				if(HyprTestDataModel.getInstance().isTestModeOn() || App.isShowDebug(hfci.getBaseActivity(), 262146L))
					Log.e(logTag, "PERF - GetRegistrations End");

				if(handleActivityResult(hfci, resultCode, data))
					return;

				hfci.getActivityResultData().setProcessActivityResult(true);
				break;

			case 12130:
				if(handleActivityResult(hfci, resultCode, data))
					return;

				// A picked AAID is stored and messageExtra becomes the marker
				// HYPR_DO_NOT_PROCESS_ASM_OUT, which handleResult then passes to the current
				// handler.
				if(data != null && data.hasExtra("INTENT_KEY_AAID")) {
					String mMultiAuthPickAaid = data.getStringExtra("INTENT_KEY_AAID");

					// If AAID returned is null show error HYPR_UI_INTENT_RESULT_NULL_AAID
					if(mMultiAuthPickAaid != null) {
						// Record the AAID into the data model
						hfci.getClientDataModel().setAaidFromMultiAuthDisplay(mMultiAuthPickAaid);


						hfci.getActivityResultData().setMessageExtra("HYPR_DO_NOT_PROCESS_ASM_OUT");
					}
					else {
						// A null AAID (113016) and a missing extra (113017) both finish the base
						// activity with a support error, and the processed flag is still set after
						// the branch.
						HyprStatusResult mStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, "Null AAID returned from HyprMultiAuthActivity", 113016, hfci.getBaseActivity().getString(R.string.hypr_error_display_fc_imclient_actres_mai_keyaaid_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
						hfci.getActivityResultData().setHyprStatusResult(mStatusResult);
						hfci.getBaseActivity().finish();
					}
				}
				else {
					HyprStatusResult mStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, "No AAID returned from HyprMultiAuthActivity", 113017, hfci.getBaseActivity().getString(R.string.hypr_error_display_fc_imclient_actres_mai_aaid_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
					hfci.getActivityResultData().setHyprStatusResult(mStatusResult);
					hfci.getBaseActivity().finish();
				}

				hfci.getActivityResultData().setProcessActivityResult(true);
				break;

			case 12120:
				if(data != null && data.hasExtra("INTENT_KEY_HYPR_STATUS_RESULT"))
				{
					HyprStatusResult fallbackHsr = (HyprStatusResult)data.getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");

					HyprBaseActivity activity = hfci.getBaseActivity();

					// Success records a success event and falls through to the 11040 handling;
					// failure with another AAID left records an in-progress event, clears the
					// result data and both match lists, and returns.
					if(fallbackHsr.isSuccess())
						HyprSetup.getHyprDataModel(activity).getHyprEvents().setEventsSuccess(activity, HyprEvent.HyprEventType.FallbackAuthenticator);
					else if(aaidIndex.hasNext())
					{
						HyprEvent hyprEvent = HyprSetup.getHyprDataModel(activity).getHyprEvents().addHyprEventInProg(activity, HyprEvent.HyprEventType.FallbackAuthenticator, fallbackHsr, false);
						// For example, with getCurrent 1 and getSize 3 the message ends in
						// index=1/3.
						hyprEvent.setMessage(activity, "error=" + hyprEvent.getErrorCode() + ", aaid=" + fallbackHsr.getLowestLevelAaid() + ", index=" + aaidIndex.getCurrent() + "/" + aaidIndex.getSize());

						// Set result data to null because we are about to process the fallback processor which has different data than Hypr activity result data
						activity.setActivityResultData(null);
						hfci.getClientDataModel().setAaidMatchListToVerify(new AaidMatchList());
						hfci.getClientDataModel().setAaidMatchListVerified(new AaidMatchList());
						return;
					}
				}
				// fall through
			case 11040:
				// Reached for 11040, and for 12120 when the status extra is absent, the fallback
				// succeeded, or no AAID is left.
				if(handleActivityResult(hfci, resultCode, data))
					return;

				hfci.getActivityResultData().setProcessActivityResult(true);
				break;

			// Reset the AAID match list and the current operation AAIDs
			case 16010:
				// Clears both the match list to verify and the current operation AAIDs.
				hfci.getClientDataModel().resetAaidMatchListToVerify();
				hfci.getClientDataModel().resetCurrentOpAaids(hfci.getBaseActivity());

				App.isShowDebug(hfci.getBaseActivity(), 130L);

				break;

			case 16030:
				// The whole client data model is reset before the reset result is reported to the
				// caller.
				hfci.getClientDataModel().resetAll(hfci.getBaseActivity());
				hfci.processResetActivityFinishResult();
				break;

			default:
		}//end switch
	}//end method
}//end class
