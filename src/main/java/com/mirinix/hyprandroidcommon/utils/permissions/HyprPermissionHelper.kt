/*
 * Checks a subclass-supplied set of runtime permissions for one Activity, requests the missing
 * ones and routes the outcome to two callbacks. checkPermission stores the callbacks and rebuilds
 * the missing and rationale lists. onRequestPermissionsResult and the dialog callbacks then read
 * those lists and reqCode, so checkPermission must run before a result arrives. An AtomicBoolean
 * is cleared once a system request is sent, so later checks call goForward without asking again
 * until reset is called. A denial leads to a rationale dialog if the system still allows asking,
 * and otherwise to a dialog that offers the app's settings screen.
 */
package com.mirinix.hyprandroidcommon.utils.permissions

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.core.app.ActivityCompat
import com.mirinix.hyprandroidcommon.App
import com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs.HyprAlertDialogs
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog
import java.util.concurrent.atomic.AtomicBoolean


abstract class HyprPermissionHelper @JvmOverloads constructor(private val activity: Activity, private val dialogs: Dialogs = Dialogs())  {

    /**
     * Starts true, is set false whenever a system request is sent (in checkPermission and the
     * rationale dialog), and is set true again only by reset.
     */
    private val checkPermissionFlag = AtomicBoolean(true)
    /**
     * Both callbacks are assigned by checkPermission; a result or dialog callback arriving before
     * any check throws UninitializedPropertyAccessException.
     */
    lateinit var goForward: () -> Unit
    lateinit var onSettings: () -> Unit
    /**
     * The getters below hand out these same mutable lists typed as List, so callers see each
     * rebuild.
     */
    private val requiredList = mutableListOf<String>()
    private val rationaleList = mutableListOf<String>()
    /**
     * Used only to post onSettings after the settings screen is launched.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The request code should be unique per helper, because onRequestPermissionsResult matches
     * results on it alone.
     */
    abstract val checkingPermissions: Array<String>
    abstract val rationaleTitleId: Int
    abstract val rationaleMessageId: Int
    abstract val rationaleManualMessageId: Int
    abstract val reqCode: Int

    fun getActivity(): Activity = activity
    fun getDialogs(): Dialogs = dialogs
    /**
     * Returns the flag object itself, so the dialog callbacks and subclasses share one state.
     */
    internal fun getShouldCheckPermission(): AtomicBoolean = checkPermissionFlag
    fun getRequiredPermissions(): List<String> = requiredList
    fun getRationalePermissions(): List<String> = rationaleList
    fun getHandler(): Handler = mainHandler

    companion object {

        private val TAG = "HYPR_CM_HyprPermissionHelper"
    }

    private fun addSupportLog(context: Context, message: String) {
        HyprSupportLog.addEntry(context, message, TAG, 16385L, null)
    }

    /**
     * Read on every check; when false, checkPermission never requests and goes straight to
     * goForward.
     */
    abstract val isCheckNeeded: Boolean

    // Re-enables the permission request on the next check
    fun reset() {
        checkPermissionFlag.set(true)
    }

    // Checks the permissions and requests the missing ones.
    fun checkPermission(goForward: () -> Any,
                        onSettings: () -> Any) {

        // Wrapping turns the () -> Any arguments into () -> Unit, dropping their return values.
        this.goForward = { goForward() }
        this.onSettings = { onSettings() }

        // Cleared so entries from an earlier check don't carry over into this request.
        requiredList.clear()
        rationaleList.clear()

        val permissionsToCheck = checkingPermissions

        for (perm in permissionsToCheck) {
            if (activity.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                requiredList.add(perm)
            }
            // Tested for every permission, whether or not it is granted.
            if (activity.shouldShowRequestPermissionRationale(perm)) {
                rationaleList.add(perm)
            }
        }

        // True when nothing is missing; for checkingPermissions [A, B] with only A granted,
        // requiredList is [B] and this is false.
        val hasRequiredPermissions = requiredList.isEmpty()
        val hasRationaleNeeded = rationaleList.isNotEmpty()
        if (App.isShowDebug(activity, 16386L)) {
            checkPermissionFlag.get()
            isCheckNeeded
        }

        // Only request permissions if required and the check is needed
        if (getShouldCheckPermission().get() && !hasRequiredPermissions && isCheckNeeded) {

            addSupportLog(activity, "Required permissions: $requiredList for $reqCode; rationale = $hasRationaleNeeded")

            if (!hasRationaleNeeded) {
                // No rationale needed, request all missing permissions directly.
                ActivityCompat.requestPermissions(activity, requiredList.toTypedArray(), reqCode)
                // Cleared right after sending so another check, made while the system prompt is
                // open, does not request again.
                getShouldCheckPermission().set(false)
            }
            else {
                // Only the positive button of this dialog sends the request; its other buttons do
                // nothing, so goForward is not called on that path.
                this.showRationaleDialog()
            }
        }
        else {
            // Nothing to request, just proceed.
            addSupportLog(activity, "All permissions granted for ${reqCode} - ${checkingPermissions.asList()}")
            // Also reached with permissions still missing when the flag is cleared or
            // isCheckNeeded is false.
            goForward()
        }
    }

    // Returns true if the result belongs to this helper's request code.
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean {
        if (App.isShowDebug(activity, 16386L)) {
            requestCode == reqCode
        }
        if (requestCode == reqCode) {
            // Check all permissions that were required to see if any were denied.
            val permanentlyDenied = requiredList.any { perm ->
                val index = permissions.indexOf(perm)
                index >= 0 && grantResults[index] != PackageManager.PERMISSION_GRANTED
            }

            // True when at least one required permission was denied in this result, whether or not
            // it can be asked again.
            if (permanentlyDenied) {
                App.isShowDebug(activity, 16386L)
                // Check if we can ask again for any of the denied permissions.
                val rationalePermission = requiredList.firstOrNull { perm ->
                    val index = permissions.indexOf(perm)
                    index >= 0 && grantResults[index] != PackageManager.PERMISSION_GRANTED && activity.shouldShowRequestPermissionRationale(perm)
                }

                if (rationalePermission != null) {
                    // A rationale can be shown. Show our custom rationale dialog.
                    addSupportLog(activity, "Permission not granted for helper: $reqCode, but rationale shown")
                    showRationaleDialog()
                }
                else {
                    // No rationale possible, prompt the user to go to settings.
                    addSupportLog(activity, "Permission not granted for helper: $reqCode")
                    showManualPermissionDialog()
                }
                // True is returned on every matching path, telling the caller the result was
                // handled here.
                return true
            }

            // All permissions were granted. Continue the flow.
            if (App.isShowDebug(activity, 16386L)) {
                goForward()
            }
            else {
                goForward()
            }
            return true
        }
        // Returning false lets the caller pass the result on to another handler.
        addSupportLog(activity, "PermissionHelper code mismatch: required ${reqCode} but is ${requestCode}")
        return false
    }

    // --- Dialog Handlers ---
    private fun showRationaleDialog() {

        val self = this
        dialogs.showRationaleDialog(activity, rationaleTitleId, rationaleMessageId, object : HyprAlertDialogs.AlertDialogCallback {
            override fun onPositive(dialog: DialogInterface) {
                // Requests the whole required list from the last check, not just the permissions
                // that were denied.
                ActivityCompat.requestPermissions(self.getActivity(), self.getRequiredPermissions().toTypedArray(), reqCode)
                self.getShouldCheckPermission().set(false)
            }
            override fun onNegative(dialog: DialogInterface)  {}
            override fun onNeutral(dialog: DialogInterface)   {}
        })
    }

    private fun showManualPermissionDialog() {
        val self = this
        dialogs.showManualPermissionDialog(activity, rationaleTitleId, rationaleManualMessageId, object : HyprAlertDialogs.AlertDialogCallback {
            override fun onPositive(dialog: DialogInterface) {
                self.addSupportLog(self.getActivity(), "Permission settings opened $reqCode")
                // The package URI opens this app's own details page in system settings.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", self.getActivity().getPackageName(), null))
                self.getActivity().startActivity(intent)
                // Posting runs onSettings after this callback returns, once startActivity has
                // already been issued.
                self.getHandler().post { runOnSettings(self) }
            }
            private fun runOnSettings(helper: HyprPermissionHelper) {
                helper.onSettings()
            }

            override fun onNegative(dialog: DialogInterface) {
                self.addSupportLog(self.getActivity(), "Permission settings denied for $reqCode")
                // Declining settings still continues the flow, without the permissions.
                self.goForward()
            }
            override fun onNeutral(dialog: DialogInterface) {}

        })
    }
}
