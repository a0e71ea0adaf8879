/*
 * Runs the phone side of unlocking a remote workstation as a state machine whose state lives in
 * the current session data. Each onResume pass reads that state on a background executor, does one
 * step and stores the next state. Location steps then re-enter onResume themselves, while network
 * steps finish in callbacks. The path runs from a version check, through optional location
 * permission and a signal refresh, to a FIDO authenticate request, an unlock authorization and a
 * completion call. Network calls choose between token-verified and plain forms by a feature flag
 * and refresh the token first when it is missing. Cancel and offline mode send an unlock-cancel
 * call and then report the outcome. In offline mode that outcome carries the next offline PIN.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.unlock;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.crypto.OfflineMode;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.config.HyprStringConfig;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.HyprMachineProgressPresenter;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressView;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprMachineState;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.user.account.HyprAccess;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.LocationUtils;

/**
 * Unlock-specific presenter on top of HyprMachineProgressPresenter. It supplies the FIDO request
 * type, the FIDO result callback and the unlock failure reporting used by the inherited steps.
 */
public class HyprUnlockMachineProgressPresenter extends HyprMachineProgressPresenter {
  /**
   * Built from the runtime class, so a subclass logs under its own name; used as the tag of every
   * support-log entry here.
   */
  private final String TAG = "HYPR_CM_" + this.getClass().getSimpleName();

  /**
   * Kept as well as being passed to super, so this class can rebuild the spinner screen between
   * steps. It may be null, and each use checks it.
   */
  private final HyprProgressView progressView;

  public HyprUnlockMachineProgressPresenter(HyprProgressView progressView) {
    super(progressView);
    this.progressView = progressView;
  }

  /**
   * Posts the work to App's executor, so the data-model reads and the calls that start network
   * steps run off the caller's thread. Each call handles only the state stored at that moment.
   */
  @Override
  public void onResume(HyprBaseActivity activity, HyprUserAgentOperation hyprUserAgentOperation) {
    App.getExecutorService().execute(new Runnable() {
      @Override
      public void run() {
        // A HyprException from the profile chain or from a step ends the flow through
        // onActionFail. Whatever state was stored before the failure stays stored.
        try {
          HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
          HyprSessionData sessionData = curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();

          if (App.isShowDebug(activity, 2050L)) {
            sessionData.getUnlockRemoteDeviceState();
          }

          // Steps that wait on a dialog or an async result store their next state before starting,
          // so a later resume continues from there. States with no case of their own fall to
          // default and do nothing.
          switch (sessionData.getUnlockRemoteDeviceState()) {
            // None is the state a fresh session holds: the unlock begins with the location step.
            case None:
            // Both location-request states share the entry step: a version check, then a choice of
            // next state from the permission level.
            case RequestSignalsLocationForFido:
            case RequestingSignalsLocationForFido: {
              // Can throw when the version rules fail; the catch below turns that into
              // onActionFail.
              checkSignalsLocationPermission(activity, curAppProfile, sessionData);
              break;
            }

            case RequestApproximateLocation: {
              // RequestingApproximateLocation has no case, so resumes while the permission dialog
              // is up fall to default and start no second request.
              sessionData.setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.RequestingApproximateLocation);
              getLocationUtils().requestApproximateLocation(activity);

              break;
            }

            // Reached after a permission prompt; the granted level is read again there, not
            // assumed.
            case ResumeWithLocation: {
              resumeWithLocation(activity, sessionData);
              break;
            }

            case RequestPreciseLocation: {
              // RefreshLocation is stored before asking for precise location, so the next pass
              // refreshes signals whether or not precise access was granted.
              sessionData.setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.RefreshLocation);
              getLocationUtils().requestPreciseLocation(activity);
              break;
            }

            case RefreshLocation: {
              // StartFido is stored before the refresh starts, so the pass after it begins FIDO
              // whatever the refresh outcome.
              sessionData.setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.StartFido);
              refreshSignalsLocationThenAuth(activity, curAppProfile);

              break;
            }

            case StartFido: {
              //reinit progress view
              if (progressView != null) {
                // Large spinner with a cancel-unlock action. Its title comes from
                // getStatusMessage, so it reflects an asleep or unreachable machine.
                HyprProgressFragmentData progressFragData = new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE,
                    getStatusMessage(activity),
                    "",
                    activity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom),
                    activity.getString(R.string.hypr_progress_large_spinner_cancel_unlock_top),
                    "",
                    "",
                    true,
                    true,
                    true);

                progressView.setHyprProgressFragmentData(progressFragData);
              }

              // The previous session id is cleared before a new FIDO request starts.
              sessionData.setSessionId(activity, "");
              // FidoStarted has no case, so resumes while FIDO runs do nothing. The FIDO success
              // callback later stores StartAuthorizeUnlock for the next pass.
              sessionData.setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.FidoStarted);
              startFido(activity, hyprUserAgentOperation);

              break;
            }

            // Reached on the pass after FIDO succeeded, once getFidoOperationCallback has stored
            // this state.
            case StartAuthorizeUnlock: {
              //reinit progress view
              if (progressView != null) {
                HyprProgressFragmentData progressFragData = new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE,
                    getStatusMessage(activity),
                    "",
                    activity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom),
                    activity.getString(R.string.hypr_progress_large_spinner_cancel_unlock_top),
                    "",
                    "",
                    true,
                    true,
                    true);

                progressView.setHyprProgressFragmentData(progressFragData);
                progressView.refresh();
              }

              // AuthorizeUnlockStarted falls to default, so a resume during the authorization does
              // not send it twice.
              sessionData.setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.AuthorizeUnlockStarted);
              startMimuAuthorization(activity, hyprUserAgentOperation);

              break;
            }

            // Covers the in-progress states such as FidoStarted, AuthorizeUnlockStarted and
            // AuthorizeCompleteStarted.
            default: {
              App.isShowDebug(activity, 2050L);

              break;
            }
          }
        } catch (HyprException hyprException) {
          HyprSupportLog.addEntry(activity, 1L, "onResume hyprException: " + hyprException.toString(), TAG, 67585L, hyprException);
          HyprSetup.getHyprActionAdapter().onActionFail(activity, hyprException.getStatusResult());
        }
      }
    });
  }

  /**
   * On resume view status message
   */
  public String getStatusMessage(AppCompatActivity context) {
    // Default title from the string config. It is replaced only when a current device exists and
    // reports ASLEEP or UNREACHABLE; for example, ASLEEP gives the asleep spinner text, and any
    // other state keeps the default.
    String statusMessage = new HyprStringConfig(context).getUnlockingWorkstationText2();

    try {
      HyprRemoteDevice device = HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile()
          .getRemoteDeviceDatas().getCurRemoteDevice();
      if (device != null) {
        HyprMachineState machineState = device.getMachineState();
        if (machineState == HyprMachineState.ASLEEP) {
          statusMessage = context.getString(R.string.hypr_progress_large_spinner_unlock_asleep);
        } else if (machineState == HyprMachineState.UNREACHABLE) {
          statusMessage = context.getString(R.string.hypr_progress_large_spinner_unlock_unreachable);
        }
      }
    } catch (HyprException hyprException) {
      // A failure to read the device is only logged, and the default title is returned instead of
      // failing the screen.
      HyprSupportLog.addEntry(context, 1L, "getStatusMessage hyprException: " + hyprException.toString(), TAG, 67585L, hyprException);
    }

    return statusMessage;
  }

  /**
   * Records the failed access and reports the failure
   */
  private void reportStatusFailure(HyprBaseActivity context, HyprStatusResult statusResult) {

    if (App.isShowDebug(context, 2050L)) {
      getCurRemoteDeviceDbId(context);
    }

    // Order: access record, soft reset of the current device, then the adapter callback. A reset
    // failure is only logged, so the adapter is still told of the failure.
    addAccessData(context, HyprAccess.HyprAccessDataType.WorkstationOnlineAuth, statusResult);

    try {
      HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile()
          .getRemoteDeviceDatas().softResetCurRemoteDevice(context);
    } catch (HyprException hyprException) {
      HyprSupportLog.addEntry(context, 1L, "onUnlockError hyprException: " + hyprException.toString(), TAG, 67585L, hyprException);
    }

    HyprSetup.getHyprActionAdapter().onActionFail(context, statusResult);
  }

  /**
   * Handle offline mode
   */
  @Override
  public void onOfflineMode(HyprBaseActivity context, HyprUserAgentOperation operation) {
    // Stores AuthorizeCompleteStarted first so a resume during the cancel does nothing. Example:
    // with the token feature on and an empty token id, the token is refreshed and the cancel is
    // sent with the token flag true. With the feature on and both token values set, the cancel is
    // sent at once with true. With the feature off, it is sent with false.
    try {
      HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile();
      HyprSessionData sessionData = curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();

      if (App.isShowDebug(context, 2050L)) {
        sessionData.getUnlockRemoteDeviceState();
      }

      sessionData.setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.AuthorizeCompleteStarted);

      if (HyprSetup.getHyprDbAdapter().isFeatureEnabled(context, curAppProfile.getDbId(),
          HyprFeatureData.HyprFeatureName.ENDPOINT_API_SECURITY_TOKEN_DEVICE, false)) {
        if (TextUtils.isEmpty(curAppProfile.getTokenId()) || TextUtils.isEmpty(curAppProfile.getToken())) {
          refreshTokenEndpointExchange(context, HyprUA.getInstance(), tokenExchangeCallback(operation), curAppProfile);
        } else {
          operation.performWorkstationUnlockCancel(context, offlineCancelCallback(), true);
        }
      } else {
        operation.performWorkstationUnlockCancel(context, offlineCancelCallback(), false);
      }
    } catch (Exception exception) {
      HyprSupportLog.addEntry(context, 1L, "onOfflineMode exception: " + exception.toString(), TAG, 67585L, exception);
      // Any exception here, runtime ones included, still ends in the offline report, so an offline
      // PIN is still attempted.
      reportOfflineFailure(context);
    }
  }

  /**
   * Returns the next Offline Pin as the failure result
   */
  private void reportOfflineFailure(HyprBaseActivity context) {
    HyprException hyprException = null;
    try {
      // The PIN is derived for the current remote device of the current user profile.
      HyprRemoteDevice remoteDevice = HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().
          getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice();
      // With no current device there is nothing to derive a PIN from; the method logs and returns
      // without calling the action adapter.
      if (remoteDevice == null) {
        HyprSupportLog.addEntry(context, 1L, "processOfflinePin but remoteDevice was null", TAG, 67585L, hyprException);
        return;
      }

      // Records an offline access before the status result is built.
      addAccessData(context, HyprAccess.HyprAccessDataType.WorkstationOfflineAuth);

      OfflineMode offlineMode = new OfflineMode();
      // Asks OfflineMode for the next offline PIN for this device.
      String offlineServicePinToken = offlineMode.getNextOfflineTokenPin(context, remoteDevice);
      // Resolve action USE_OFFLINE_PIN tells the adapter to use the PIN carried below.
      HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
          1126,
          "processOfflinePin with Offline PIN",
          11101,
          context.getString(R.string.hypr_error_display_cancelled_with_offline_token_returned),
          HyprStatusResult.ResolveAction.USE_OFFLINE_PIN);
      // The PIN travels as the success payload of a result that is reported through the failure
      // path, so onActionFail is what receives it.
      hyprStatusResult.setSuccessPayload(offlineServicePinToken);

      App.isShowDebug(context, 2050L);

      // Goes through the common failure path, which also soft-resets the device before
      // onActionFail.
      reportStatusFailure(context, hyprStatusResult);
    } catch (HyprException e) {
      hyprException = e;
      HyprSupportLog.addEntry(context, 1L, "processOfflinePin hyprException: " + hyprException.toString(), TAG, 67585L, hyprException);
      // If the PIN cannot be produced, the exception's own status result is sent instead.
      HyprSetup.getHyprActionAdapter().onActionFail(context, hyprException.getStatusResult());
    }

  }


  /**
   * Offline Pin cancel callback check and return
   */
  final HyprUserAgentOperation.HyprOperationCallback offlineCancelCallback() {

    // Both outcomes lead to reportOfflineFailure; the cancel result only changes what is logged.
    return new HyprUserAgentOperation.HyprOperationCallback() {
      @Override
      public void onSuccess(HyprBaseActivity context) {
        App.isShowDebug(context, 2050L);
        reportOfflineFailure(context);
      }

      @Override
      public void onFail(HyprBaseActivity context, HyprStatusResult hyprStatusResult) {
        HyprSupportLog.addEntry(context, 1L, "getOfflinePinCancelCallback onFail hyprStatusResult: " + hyprStatusResult.toString(), TAG, 67585L, null);

        reportOfflineFailure(context);
      }
    };
  }

  /**
   * Token refresh callback for offline mode
   */
  private HyprUA.HyprUACallback tokenExchangeCallback(HyprUserAgentOperation operation) {
    return new HyprUA.HyprUACallback() {
      @Override
      public void onSuccess(HyprBaseActivity context, HyprStatusResult hyprStatusResult) {
        try {
          // After a successful token refresh, the cancel is sent with the token flag true.
          operation.performWorkstationUnlockCancel(context, offlineCancelCallback(), true);
        } catch (HyprException e) {
          reportOfflineFailure(context);
        }
      }

      @Override
      public void onFail(HyprBaseActivity context, HyprStatusResult hyprStatusResult) {
        // A failed refresh skips the cancel and goes straight to the offline PIN report.
        reportOfflineFailure(context);
      }
    };
  }

  /**
   * Unlock or Fido cancel callback check and return
   */
  @Override
  public void onCancel(HyprBaseActivity context, HyprUserAgentOperation operation, HyprUA userAgent) {


    // Same three-way choice as onOfflineMode, but the outcome is reported as a cancel rather than
    // an offline PIN.
    HyprException hyprException = null;
    try {
      HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile();
      HyprSessionData sessionData = curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();

      if (App.isShowDebug(context, 2050L)) {
        sessionData.getUnlockRemoteDeviceState();
      }

      // AuthorizeCompleteStarted has no case in onResume, so the flow does not move on while the
      // cancel is sent.
      sessionData.setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.AuthorizeCompleteStarted);

      if (HyprSetup.getHyprDbAdapter().isFeatureEnabled(context, curAppProfile.getDbId(),
          HyprFeatureData.HyprFeatureName.ENDPOINT_API_SECURITY_TOKEN_DEVICE, false)) {
        if (TextUtils.isEmpty(curAppProfile.getTokenId()) || TextUtils.isEmpty(curAppProfile.getToken())) {
          refreshTokenEndpointExchange(context, HyprUA.getInstance(), refreshCancelCallback(operation), curAppProfile);
        } else {
          operation.performWorkstationUnlockCancel(context, versionedCancelCallback(), true);
        }
      } else {
        operation.performWorkstationUnlockCancel(context, versionedCancelCallback(), false);
      }
    } catch (HyprException e) {
      hyprException = e;
      HyprSupportLog.addEntry(context, 1L, "onCancel hyprException: " + hyprException.toString(), TAG, 67585L, hyprException);
      // The exception's own status result is reported, with the device soft-reset.
      reportStatusFailure(context, hyprException.getStatusResult());
    } catch (NullPointerException npe) {
      // A null link anywhere in the profile chain lands here. It is turned into a cancel result
      // with TRY_AGAIN rather than escaping to the caller.
      String message = "onCancel exception: " + npe.toString();
      HyprSupportLog.addEntry(context, 1L, message, TAG, 67585L, npe);
      reportStatusFailure(context, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
          1001,
          message,
          11100,
          context.getString(R.string.hypr_error_display_default_operation_cancel),
          HyprStatusResult.ResolveAction.TRY_AGAIN));
    }
  }

  /**
   * Unlock or Fido cancel callback callback check and return
   */
  private HyprUA.HyprUACallback refreshCancelCallback(HyprUserAgentOperation operation) {
    return new HyprUA.HyprUACallback() {
      @Override
      public void onSuccess(HyprBaseActivity context, HyprStatusResult hyprStatusResult) {
        try {
          // After the token refresh, the cancel is retried with the token flag true, using the
          // same cancel callback as the direct path.
          operation.performWorkstationUnlockCancel(context, versionedCancelCallback(), true);
        } catch (HyprException e) {
          HyprSupportLog.addEntry(context, 1L, "getRefreshTokenCancelCallback onSuccess hyprException: " +
              e.toString(), TAG, 67585L, e);

          reportStatusFailure(context, e.getStatusResult());
        }
      }

      @Override
      public void onFail(HyprBaseActivity context, HyprStatusResult hyprStatusResult) {
        HyprSupportLog.addEntry(context, 1L, "getRefreshTokenCancelCallback onFail hyprStatusResult: " +
            hyprStatusResult.toString(), TAG, 67585L, null);

        // A failed token refresh is reported with the refresh's own status result; no cancel is
        // sent.
        reportStatusFailure(context, hyprStatusResult);
      }
    };
  }

  /**
   * Unlock or Fido cancel callback callback success check and return
   */
  private HyprUserAgentOperation.HyprOperationCallback versionedCancelCallback() {
    // Even a successful cancel is reported through the failure path, because the unlock did not
    // take place.
    return new HyprUserAgentOperation.HyprOperationCallback() {
      @Override
      public void onSuccess(HyprBaseActivity context) {

        App.isShowDebug(context, 2050L);
        // Built as a cancel result with TRY_AGAIN; the display string doubles as the message.
        HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
            1001,
            context.getString(R.string.hypr_error_display_default_operation_cancel),
            11100,
            context.getString(R.string.hypr_error_display_default_operation_cancel),
            HyprStatusResult.ResolveAction.TRY_AGAIN);

        reportStatusFailure(context, hyprStatusResult);
      }

      @Override
      public void onFail(HyprBaseActivity context, HyprStatusResult hyprStatusResult) {
        HyprSupportLog.addEntry(context, 1L, "getVersionedCancelCallback onFail hyprStatusResult: " + hyprStatusResult.toString(), TAG, 67585L, null);
        // A failed cancel passes on the status result from the cancel call.
        reportStatusFailure(context, hyprStatusResult);
      }
    };
  }

  /**
   * Fido operation callback
   */
  @Override
  public HyprUserAgentOperation.HyprOperationCallback getFidoOperationCallback(HyprBaseActivity context, HyprProgressFragmentData progressFragData, HyprUserAgentOperation hyprUserAgentOperation) {
    // On success this only marks FIDO complete and stores StartAuthorizeUnlock; the authorization
    // itself is started by the next onResume pass.
    return new HyprUserAgentOperation.HyprOperationCallback() {
      @Override
      public void onSuccess(HyprBaseActivity context) {

        App.isShowDebug(context, 2050L);

        try {
          HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile();
          HyprSessionData sessionData = curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();

          sessionData.setOobFidoComplete(true);
          sessionData.setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.StartAuthorizeUnlock);
        } catch (HyprException hyprException) {
          HyprSupportLog.addEntry(context, 1L, "getFidoOperationCallback onSuccess hyprException: " +
              hyprException.toString(), TAG, 67585L, hyprException);
          // If the session cannot be read, the error is logged and reported as a failure.
          reportStatusFailure(context, hyprException.getStatusResult());
          // Stops here so nothing else runs after the failure report.
          return;
        }
      }

      @Override
      public void onFail(HyprBaseActivity context, HyprStatusResult hyprStatusResult) {
        HyprSupportLog.addEntry(context, 1L, "getFidoOperationCallback onFail hyprStatusResult: " +
            hyprStatusResult.toString(), TAG, 67585L, null);
        // FIDO failure goes through onStartFidoFailHyprStatusResult, so an override there changes
        // this path too.
        onStartFidoFailHyprStatusResult(context, hyprStatusResult);
      }
    };
  }

  /**
   * The FIDO step of an unlock asks for an authentication, never a registration.
   */
  @Override
  public Request getFidoRequest(HyprBaseActivity context) {
    return Request.Authenticate;
  }

  @Override
  public void onStartFidoFailHyprStatusResult(HyprBaseActivity context, HyprStatusResult hyprStatusResult) {
    // Failures when starting FIDO go straight to the common failure path.
    reportStatusFailure(context, hyprStatusResult);
  }

  /**
   * Start MiMU authorization part
   */
  protected void startMimuAuthorization(HyprBaseActivity context, HyprUserAgentOperation hyprUserAgentOperation) {
    // Picks one of three ways to send the unlock, depending on the token feature and whether a
    // token is stored.
    try {
      HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile();

      HyprSessionData sessionData = curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
      // The FIDO-complete flag set by the FIDO callback is cleared once the authorization starts.
      sessionData.setOobFidoComplete(false);//clear after Fido

      if (!HyprSetup.getHyprDbAdapter().isFeatureEnabled(context, curAppProfile.getDbId(),
          HyprFeatureData.HyprFeatureName.ENDPOINT_API_SECURITY_TOKEN_DEVICE, false)) {
        // Feature off: plain unlock with the no-fallback callback and the token flag false. The
        // return skips the branches below.
        hyprUserAgentOperation.performWorkstationUnlock(context, getMimuAuthorizationCallbackNoTokenExchangeFallback(context, hyprUserAgentOperation), curAppProfile, false);
        return;
      } else if (TextUtils.isEmpty(curAppProfile.getTokenId()) || TextUtils.isEmpty(curAppProfile.getToken())) {
        // Token missing: refresh first; refreshUnlockCallback then sends the unlock with the token
        // flag true.
        refreshTokenEndpointExchange(context, HyprUA.getInstance(), refreshUnlockCallback(hyprUserAgentOperation, curAppProfile), curAppProfile);
      } else {
        // Token present: the with-fallback callback lets a 401 or 403 trigger a token refresh and
        // a retry.
        hyprUserAgentOperation.performWorkstationUnlock(context, getMimuAuthorizationCallbackWithTokenExchangeFallback(hyprUserAgentOperation, curAppProfile), curAppProfile, true);
      }
    } catch (NullPointerException npe) {
      HyprSupportLog.addEntry(context, 1L, "startMimuAuthorization exception: " + npe.toString(), TAG, 67585L, npe);
      // A null link becomes a CONTACT_SUPPORT failure through onPostStartFidoErrorException.
      onPostStartFidoErrorException(context, "startMimuAuthorization: " + npe.toString());
    } catch (HyprException hyprException) {
      HyprSupportLog.addEntry(context, 1L, "startMimuAuthorization hyprException: " + hyprException.toString(), TAG, 67585L, hyprException);
      reportStatusFailure(context, hyprException.getStatusResult());
    }
  }

  /**
   * Token refresh callback for the unlock
   */
  final HyprUA.HyprUACallback refreshUnlockCallback(HyprUserAgentOperation hyprUserAgentOperation, HyprAppProfile curAppProfile) {
    return new HyprUA.HyprUACallback() {
      @Override
      public void onSuccess(HyprBaseActivity context, HyprStatusResult hyprStatusResult) {
        try {
          // The retry after a refresh uses the no-fallback callback. A second 401 or 403 is
          // therefore reported instead of refreshing again, so the loop can run at most once.
          hyprUserAgentOperation.performWorkstationUnlock(context,
              getMimuAuthorizationCallbackNoTokenExchangeFallback(context,
                  hyprUserAgentOperation),
              curAppProfile,
              true);
        } catch (HyprException e) {
          HyprSupportLog.addEntry(context, 1L, "getRefreshTokenUnlockCallback onSuccess hyprException: " +
              e.toString(), TAG, 67585L, e);

          reportStatusFailure(context, e.getStatusResult());
        }
      }

      @Override
      public void onFail(HyprBaseActivity context, HyprStatusResult hyprStatusResult) {
        HyprSupportLog.addEntry(context, 1L, "getRefreshTokenUnlockCallback onFail hyprStatusResult: " +
            hyprStatusResult.toString(), TAG, 67585L, null);

        // A failed refresh is reported with its own status result; no unlock is sent.
        reportStatusFailure(context, hyprStatusResult);
      }
    };
  }

  /**
   * MiMU authorization callback with token check & handling
   */
  protected HyprUserAgentOperation.HyprOperationCallback getMimuAuthorizationCallbackWithTokenExchangeFallback(HyprUserAgentOperation hyprUserAgentOperation, HyprAppProfile hyprAppProfile) {
    // Success rebuilds the spinner, marks the unlock complete and moves on to the completion call.
    // Failure retries once on an auth error.
    return new HyprUserAgentOperation.HyprOperationCallback() {
      @Override
      public void onSuccess(HyprBaseActivity context) {
        try {
          App.isShowDebug(context, 2050L);
          // Built inside the try, so a failure reading the session is logged and the completion
          // call below still runs.
          HyprStringConfig stringConfig = new HyprStringConfig(context);

          //reinit progress view
          if (progressView != null) {
            HyprProgressFragmentData progressFragData = new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE,
                stringConfig.getUnlockingWorkstationText2(),
                "",
                context.getString(R.string.hypr_progress_large_spinner_please_wait_bottom),
                context.getString(R.string.hypr_progress_large_spinner_cancel_unlock_top),
                "",
                "",
                true,
                true,
                true);
            progressView.setHyprProgressFragmentData(progressFragData);
            progressView.refresh();
          }

          HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile();
          HyprSessionData sessionData = curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
          sessionData.setOobMobileInitiatedMachineUnlockComplete(true);
          // StartAuthorizeComplete is stored here, then replaced with AuthorizeCompleteStarted by
          // completeMimuAuthorization.
          sessionData.setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.StartAuthorizeComplete);
        } catch (HyprException hyprException) {
          HyprSupportLog.addEntry(context, 1L, "getMimuAuthorizationCallbackWithTokenExchangeFallback onSuccess hyprException: " +
              hyprException.toString(), TAG, 67585L, hyprException);
        }
        // Runs even when the session update above threw, because that exception is only logged.
        completeMimuAuthorization(context, hyprUserAgentOperation);
      }

      @Override
      public void onFail(HyprBaseActivity context, HyprStatusResult hyprStatusResult) {
        HyprSupportLog.addEntry(context, 1L, "getMimuAuthorizationCallbackWithTokenExchangeFallback onFail hyprStatusResult: " +
            hyprStatusResult.toString(), TAG, 67585L, null);

        // Example: an HTTP error code of 401 or 403 refreshes the token and retries through
        // refreshUnlockCallback. A 500, or a result with no HTTP code, is reported as it is.
        if (hyprStatusResult.getHttpExceptionErrorCode() == 401 || hyprStatusResult.getHttpExceptionErrorCode() == 403) {
          refreshTokenEndpointExchange(context, HyprUA.getInstance(), refreshUnlockCallback(hyprUserAgentOperation, hyprAppProfile), hyprAppProfile);
        } else {
          reportStatusFailure(context, hyprStatusResult);
        }
      }
    };
  }

  /**
   * MiMU authorization callback success check & handling
   */
  protected HyprUserAgentOperation.HyprOperationCallback getMimuAuthorizationCallbackNoTokenExchangeFallback(HyprBaseActivity context, HyprUserAgentOperation hyprUserAgentOperation) {
    // Same success handling as the with-fallback callback, but every failure is reported without a
    // token retry.
    return new HyprUserAgentOperation.HyprOperationCallback() {
      @Override
      public void onSuccess(HyprBaseActivity context) {
        try {
          App.isShowDebug(context, 2050L);

          HyprStringConfig stringConfig = new HyprStringConfig(context);

          //reinit progress view
          if (progressView != null) {
            HyprProgressFragmentData progressFragData = new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE,
                stringConfig.getUnlockingWorkstationText2(),
                "",
                context.getString(R.string.hypr_progress_large_spinner_please_wait_bottom),
                context.getString(R.string.hypr_progress_large_spinner_cancel_unlock_top),
                "",
                "",
                true,
                true,
                true);
            progressView.setHyprProgressFragmentData(progressFragData);
            progressView.refresh();
          }

          HyprAppProfile hyprAppProfile = HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile();
          HyprSessionData sessionData = hyprAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
          sessionData.setOobMobileInitiatedMachineUnlockComplete(true);
          sessionData.setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.StartAuthorizeComplete);
        } catch (HyprException hyprException) {
          HyprSupportLog.addEntry(context, 1L, "getMimuAuthorizationCallbackNoTokenExchangeFallback onSuccess hyprException: " +
              hyprException.toString(), TAG, 67585L, hyprException);
        }
        // As in the with-fallback callback, completion runs even if updating the session threw.
        completeMimuAuthorization(context, hyprUserAgentOperation);
      }

      @Override
      public void onFail(HyprBaseActivity context, HyprStatusResult hyprStatusResult) {
        HyprSupportLog.addEntry(context, 1L, "getMimuAuthorizationCallbackNoTokenExchangeFallback onFail hyprStatusResult: " +
            hyprStatusResult.toString(), TAG, 67585L, null);

        // No token refresh on this path: any failure, 401 and 403 included, is reported directly.
        reportStatusFailure(context, hyprStatusResult);
      }
    };
  }

  /**
   * Sends the unlock-complete call. No token refresh is made here; the token flag just mirrors the
   * feature setting.
   */
  private void completeMimuAuthorization(HyprBaseActivity context, HyprUserAgentOperation hyprUserAgentOperation) {
    try {
      HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile();
      // Stored before the call, so onResume does nothing while the completion is in flight.
      curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.AuthorizeCompleteStarted);

      // True exactly when the token feature is enabled; for example, feature off sends false.
      boolean wasTokenVerified = false;
      if (HyprSetup.getHyprDbAdapter().isFeatureEnabled(context, curAppProfile.getDbId(),
          HyprFeatureData.HyprFeatureName.ENDPOINT_API_SECURITY_TOKEN_DEVICE, false)) {
        wasTokenVerified = true;
      }
      // mimuCompleteCallback carries the result to the end of the flow.
      hyprUserAgentOperation.performWorkstationUnlockComplete(context, mimuCompleteCallback(), curAppProfile, wasTokenVerified);
    } catch (NullPointerException npe) {
      HyprSupportLog.addEntry(context, 1L, "startMimuAuthorizationComplete exception: " + npe.toString(), TAG, 67585L, npe);
      // A null link becomes a CONTACT_SUPPORT failure, like the one in startMimuAuthorization.
      onPostStartFidoErrorException(context, "onStartFidoOperations: " + npe.toString());
    } catch (HyprException hyprException) {
      HyprSupportLog.addEntry(context, 1L, "startMimuAuthorizationComplete hyprException: " + hyprException.toString(), TAG, 67585L, hyprException);
      reportStatusFailure(context, hyprException.getStatusResult());
    }
  }

  /**
   * Final step of MiMU authorization
   */
  private HyprUserAgentOperation.HyprOperationCallback mimuCompleteCallback() {
    // onActionSuccess is called only here in this class, so this is the single success exit of the
    // unlock.
    return new HyprUserAgentOperation.HyprOperationCallback() {
      @Override
      public void onSuccess(HyprBaseActivity context) {

        // Records an online access with no status result, unlike the failure path, which passes
        // one.
        addAccessData(context, HyprAccess.HyprAccessDataType.WorkstationOnlineAuth);

        try {
          // The soft reset runs on success as on failure; a reset error is only logged, so success
          // is still reported.
          HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile()
              .getRemoteDeviceDatas().softResetCurRemoteDevice(context);

        } catch (HyprException e) {
          HyprSupportLog.addEntry(context, 1L, "getMimuAuthorizationCompleteCallback onSuccess hyprException: " +
              e.toString(), TAG, 67585L, e);
        }

        HyprSetup.getHyprActionAdapter().onActionSuccess(context);
      }

      @Override
      public void onFail(HyprBaseActivity context, HyprStatusResult hyprStatusResult) {
        HyprSupportLog.addEntry(context, 1L, "getMimuAuthorizationCompleteCallback onFail hyprStatusResult: " +
            hyprStatusResult.toString(), TAG, 67585L, null);

        // A failed completion is reported with the server's status result.
        reportStatusFailure(context, hyprStatusResult);
      }
    };
  }

  @Override
  public void onPostStartFidoErrorException(HyprBaseActivity context, String str) {
    // The given text becomes the message of a CONTACT_SUPPORT result, shown with the screen-unlock
    // error string.
    reportStatusFailure(context, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000,
        str, 114240,
        context.getString(R.string.hypr_error_display_screen_unlock_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
  }

  @Override
  public void onPostStartFidoErrorHyprStatusResult(HyprBaseActivity hyprBaseActivity, String statusMethod, HyprStatusResult hyprStatusResult) {
    // The incoming result is wrapped as the nested cause of a new result whose message is
    // statusMethod.
    reportStatusFailure(hyprBaseActivity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
        1000, statusMethod, 114240, hyprBaseActivity.getString(R.string
        .hypr_error_display_screen_unlock_exception), hyprStatusResult));
  }


  //--------------------------------------- Location methods
  // version check, then pick the location step needed before sending device signals
  final void checkSignalsLocationPermission(HyprBaseActivity activity, HyprAppProfile profile, HyprSessionData sessionData) throws HyprException {
    // Throws before any state change when the version rules fail.
    HyprException.throwIfFailsVersionControlRules(activity, HyprEvent.HyprEventType.AuthDeniedLowVersion);
    // With signals sent during authentication, the next state depends on the current location
    // permission level.
    if (getDbAdapter().isFeatureEnabled(activity, profile.getDbId(),
        HyprFeatureData.HyprFeatureName.SEND_DEVICE_SIGNAL_DURING_AUTHENTICATION, false)) {
      switch (getLocationUtils().getPermissionLevel(activity)) {
        case PRECISE:
          // Precise access is already granted, so the flow goes straight to refreshing signals.
          sessionData.setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.RefreshLocation);
          break;
        case APPROXIMATE:
          // Approximate access only: ask for precise access next.
          sessionData.setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.RequestPreciseLocation);
          break;
        case NONE:
          // No access: ask for approximate access first, then precise access on a later pass.
          sessionData.setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.RequestApproximateLocation);
          break;
        default:
          break;
      }
    } else {
      // Signals are not sent, so all location steps are skipped and FIDO starts on the next pass.
      sessionData.setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.StartFido);
    }
    // Hands control back through the one-argument onResume once the new state is stored.
    onResume(activity);
  }

  final void resumeWithLocation(HyprBaseActivity activity, HyprSessionData sessionData) {
    // Example: only approximate access granted leads to a precise-access request. Precise access,
    // or no access at all, leads to RefreshLocation.
    if (getLocationUtils().getPermissionLevel(activity) == LocationUtils.LocationPermissionLevel.APPROXIMATE) {
      sessionData.setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.RequestPreciseLocation);
    } else {
      sessionData.setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.RefreshLocation);
    }
    // Re-enters the state machine with the state chosen above.
    onResume(activity);
  }

  /**
   * Delegates unchanged to the superclass.
   */
  @Override
  public LocationUtils.LocationCallback getLocationCallback(HyprBaseActivity context, final HyprAppProfile profile) {

    return super.getLocationCallback(context, profile);
  }

  /**
   * Both outcomes store StartFido and resume, so a failed signal refresh never blocks the unlock.
   */
  public HyprUA.HyprUABackgroundCallback getSignalsOpCallback(final HyprBaseActivity activity, final HyprSessionData sessionData) {

    return new HyprUA.HyprUABackgroundCallback() {
      @Override
      public void onSuccess(Context context, HyprStatusResult hyprStatusResult) {
        // The signal result itself is not inspected; the flow just moves on to FIDO.
        sessionData.setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.StartFido);
        onResume(activity);
      }

      @Override
      public void onFail(Context context, HyprStatusResult hyprStatusResult) {
        // A failed refresh moves on to FIDO exactly as a successful one does.
        sessionData.setUnlockRemoteDeviceState(HyprSessionData.UnlockRemoteDeviceState.StartFido);
        onResume(activity);
      }
    };
  }

}
