/*
 * Receives the outcome of a user-agent call for the unlock progress presenter. On success it
 * queues a workstation-unlock cancel on the app's executor, passing the operation a value read
 * from the presenter. If that call throws, the exception is logged and the presenter's access$4200
 * routine runs with the activity. On failure it logs the status result and runs the same routine
 * directly. Two static counters, shared by every instance, are stepped on each callback.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.unlock;

import androidx.annotation.NonNull;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

/**
 *         Callback class to detect success/failure from the SDK.
 */
final class HyprUnlockMachineProgressCallback implements HyprUA.HyprUACallback {

	private static int callbackState;

	private static int callbackMark = 1;


	// Dependency
	final HyprUserAgentOperation operation;

	final HyprUnlockMachineProgressPresenter presenter;

	HyprUnlockMachineProgressCallback(@NonNull final HyprUnlockMachineProgressPresenter presenter, @NonNull final HyprUserAgentOperation hyprUserAgentOperation) {
		this.presenter = presenter;
		operation = hyprUserAgentOperation;
	}

	@Override
	public void onSuccess(@NonNull final HyprBaseActivity activity, @NonNull final HyprStatusResult hyprStatusResult) {
		// The cancel runs on an executor thread, so onSuccess returns before it finishes, and any
		// HyprException is caught inside the task rather than by the caller.
		App.getExecutorService().execute(new Runnable() {
			@Override
			public void run() {
				try {
					operation.performWorkstationUnlockCancel(activity, HyprUnlockMachineProgressPresenter.access$3700(presenter), true);
				} catch (final HyprException hyprException) {
					final String cmLog = "getRefreshTokenOfflineModeCallback onSuccess hyprException: " + hyprException.toString();
					HyprSupportLog.addEntry(activity, 1L, cmLog, "HYPR_CM_" + presenter.getClass().getSimpleName(), 67585L, hyprException);
					HyprUnlockMachineProgressPresenter.access$4200(presenter, activity);
				}
			}
		});

		// callbackState starts at 0, so a first success gives 69 and callbackMark becomes 69;
		// because 69 is odd, nothing is thrown. An even sum would reach throw null, which raises a
		// NullPointerException after the task is already queued.
		final int state = callbackState + 69;
		callbackMark = state % 128;
		// Parity check on the static counters
		if (state % 2 == 0) {
			throw null;
		}
	}

	@Override
	public void onFail(@NonNull final HyprBaseActivity activity, @NonNull final HyprStatusResult
			hyprStatusResult) {
		// With callbackMark at 1, callbackState becomes 42 here and then 8 after the log; only
		// onSuccess changes callbackMark.
		callbackState = (callbackMark + 41) % 128;
		final String cmLog = "getRefreshTokenOfflineModeCallback onFail hyprStatusResult: " + hyprStatusResult;
		HyprSupportLog.addEntry(activity, 1L, cmLog, "HYPR_CM_" + presenter.getClass().getSimpleName(), 67585L, null);

		HyprUnlockMachineProgressPresenter.access$4200(presenter, activity);

		callbackState = (callbackMark + 7) % 128;
	}
}
