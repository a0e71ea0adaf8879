/*
 * An abstract activity base that runs one runtime-permission check at a time through helper
 * objects and sends the system's permission results back to the helper last requested. Each public
 * Once/Again pair picks a helper class, and the notification, motion and Bluetooth checks go
 * straight to the continuation below their API levels. checkWithHelper claims the shared
 * onPermissionProcess flag, fetches the helper through getHelper (which also makes it current),
 * optionally resets it and starts its check. The flag is released only when the helper calls one
 * of its two callbacks. onRequestPermissionsResult passes results to the current helper and falls
 * back to the superclass.
 */
package com.mirinix.hyprandroidcommon.ui.activities

import android.os.Build
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.mirinix.hyprandroidcommon.App
import com.mirinix.hyprandroidcommon.utils.permissions.BtPermissionHelper
import com.mirinix.hyprandroidcommon.utils.permissions.HyprPermissionHelper
import com.mirinix.hyprandroidcommon.utils.permissions.HyprPermissionHelperContinue
import com.mirinix.hyprandroidcommon.utils.permissions.LocationPermissionHelper
import com.mirinix.hyprandroidcommon.utils.permissions.MotionPermissionHelper
import com.mirinix.hyprandroidcommon.utils.permissions.NotificationPermissionHelper
import com.mirinix.hyprandroidcommon.utils.permissions.TelephonyPermissionHelper

import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Базовая активити, способная выполнять запросы на разрешения
 * Отправляет onRequestPermissionsResult в текущий HyprPermissionHelper
 */
abstract class HyprPermissionActivity: AppCompatActivity() {
    private val tag = "HyprPermissionActivity"

    /**
     * Class key of the helper that getHelper last returned. onRequestPermissionsResult looks it up
     * in permissionHelpers, so while it is null, results go to the superclass.
     */
    var currentPermissionHelper: Class<out HyprPermissionHelper>? = null

    /**
     * Holds one helper instance per class, created on first use by getHelper and kept for the
     * activity's lifetime. permissionHelpers returns this same map object.
     */
    var permissionHelpers_ = hashMapOf<Class<out HyprPermissionHelper>, HyprPermissionHelper>()

    val permissionHelpers: HashMap<Class<out HyprPermissionHelper>, HyprPermissionHelper>
        get() = permissionHelpers_

    /**
     * True while a helper check is running. checkWithHelper sets it, and it is cleared only in the
     * helper's goForward or onSettings callbacks. While it is true, new check calls return without
     * running their continuation.
     */
    var onPermissionProcess_ = AtomicBoolean(false)

    val onPermissionProcess: AtomicBoolean
        get() = onPermissionProcess_

    /**
     * Два поведения - просьба один раз или просьба проверить заново со сбросом состояния хелпера
     */
    fun checkNotificationsOnce(goForward: HyprPermissionHelperContinue)
        = checkNotifications(goForward, needsResettingPersistentState = false)

    fun checkNotificationsAgain(goForward: HyprPermissionHelperContinue)
        = checkNotifications(goForward, needsResettingPersistentState = true)

    fun checkMotionOnce(goForward: HyprPermissionHelperContinue)
        = checkMotion(goForward, needsResettingPersistentState = false)

    fun checkMotionAgain(goForward: HyprPermissionHelperContinue)
            = checkMotion(goForward, needsResettingPersistentState = true)

    fun checkBtOnce(goForward: HyprPermissionHelperContinue)
        = checkBt(goForward, needsResettingPersistentState = false)

    fun checkBtAgain(goForward: HyprPermissionHelperContinue)
            = checkBt(goForward, needsResettingPersistentState = true)

    fun checkLocationOnce(goForward: HyprPermissionHelperContinue)
        = checkLocation(goForward, needsResettingPersistentState = false)

    fun checkLocationAgain(goForward: HyprPermissionHelperContinue)
            = checkLocation(goForward, needsResettingPersistentState = true)

    fun checkTelephonyOnce(goForward: HyprPermissionHelperContinue)
        = checkTelephony(goForward, needsResettingPersistentState = false)

    fun checkTelephonyAgain(goForward: HyprPermissionHelperContinue)
            = checkTelephony(goForward, needsResettingPersistentState = true)

    private fun checkNotifications(goForward: HyprPermissionHelperContinue, needsResettingPersistentState: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkWithHelper(NotificationPermissionHelper::class.java, goForward, needsResettingPersistentState)
        } else {
            // Все считаем разрешенным
            // Если проверка еще не идет - сразу идем дальше
            if (!onPermissionProcess.get()) {
                // While another check holds the flag, this continuation is dropped rather than
                // queued, so the caller does not proceed from this call.
                goForward.goForward()
            }
        }
    }

    private fun checkMotion(goForward: HyprPermissionHelperContinue, needsResettingPersistentState: Boolean) {
        // On API 29 and above the motion check goes through a helper. Below that it takes the same
        // skip path as notifications.
        if (Build.VERSION.SDK_INT >= 29) {
            checkWithHelper(MotionPermissionHelper::class.java, goForward, needsResettingPersistentState)
        } else {
            // Все считаем разрешенным
            // Если проверка еще не идет - сразу идем дальше
            if (!onPermissionProcess.get()) {
                goForward.goForward()
            }
        }
    }

    private fun checkBt(goForward: HyprPermissionHelperContinue, needsResettingPersistentState: Boolean) {
        // On API 31 and above Bluetooth goes through a helper. Below that it takes the skip path.
        if (Build.VERSION.SDK_INT >= 31) {
            checkWithHelper(BtPermissionHelper::class.java, goForward, needsResettingPersistentState)
        } else {
            // Все считаем разрешенным
            // Если проверка еще не идет - сразу идем дальше
            if (!onPermissionProcess.get()) {
                goForward.goForward()
            }
        }
    }

    private fun checkLocation(goForward: HyprPermissionHelperContinue, needsResettingPersistentState: Boolean) {
        // Location and telephony go through a helper on every API level.
        checkWithHelper(LocationPermissionHelper::class.java, goForward, needsResettingPersistentState)
    }

    private fun checkTelephony(goForward: HyprPermissionHelperContinue, needsResettingPersistentState: Boolean) {
        checkWithHelper(TelephonyPermissionHelper::class.java, goForward, needsResettingPersistentState)
    }

    /**
     * Запускает проверку через хелпер, только если другая проверка сейчас не идет
     */
    private fun <T: HyprPermissionHelper> checkWithHelper(helperClass: Class<T>, goForward: HyprPermissionHelperContinue, needsResettingPersistentState: Boolean) {
        // getAndSet tests and claims the flag in one atomic step. If the flag is false, it becomes
        // true and this call proceeds. A second call made before the callback sees true and
        // returns without calling goForward.
        if (!onPermissionProcess.getAndSet(true)) {
            val permissionHelper = getHelper(helperClass)

            if (needsResettingPersistentState) {
                // The reset happens before checkPermission, so the helper evaluates the request
                // from cleared persistent state.
                permissionHelper.reset()
            }

            // Both callbacks release the flag, but only goForward runs the caller's continuation.
            // After onSettings, another check call is needed to move on. Until the helper calls
            // one of them, every later check is dropped.
            permissionHelper.checkPermission(
                goForward = {
                    onPermissionProcess.set(false)
                    goForward.goForward()
                },
                onSettings = {
                    onPermissionProcess.set(false)
                }
            )
        }
    }

    /**
     * Универсальный доступ к помощникам, они живут всегда в активити
     * Запрошенный хелпер становится текущим
     */
    fun <T: HyprPermissionHelper>getHelper(c: Class<T>): HyprPermissionHelper {
        // This is set before the cache lookup, so a cached helper also becomes the target for the
        // next permission result.
        currentPermissionHelper = c
        return permissionHelpers[c] ?: run {
            // Each branch repeats the API gate of its check method. For example, on API 30 a
            // request for BtPermissionHelper falls through to else and throws
            // IllegalArgumentException, while checkBt never asks for it there.
            val permissionHelper: HyprPermissionHelper = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        && c == NotificationPermissionHelper::class.java -> {
                    NotificationPermissionHelper(this)
                }

                Build.VERSION.SDK_INT >= 29
                        && c == MotionPermissionHelper::class.java -> {
                    MotionPermissionHelper(this)
                }

                Build.VERSION.SDK_INT >= 31
                        && c == BtPermissionHelper::class.java -> {
                    BtPermissionHelper(this)
                }

                c == LocationPermissionHelper::class.java -> {
                    LocationPermissionHelper(this)
                }

                c == TelephonyPermissionHelper::class.java -> {
                    TelephonyPermissionHelper(this)
                }

                else -> throw IllegalArgumentException("Unexpected value: $c")
            }
            // Caching the helper keeps its state across checks and lets onRequestPermissionsResult
            // find it later.
            permissionHelpers[c] = permissionHelper
            permissionHelper
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // With no current helper, or a current class that has no instance, this is null and the
        // results go to super.
        val currentHelper = permissionHelpers[currentPermissionHelper]

        // Results are logged only when App.isShowDebug allows it for this activity.
        if (App.isShowDebug(this, 32770L)) {
            val log = "RC: ${currentHelper?.reqCode} " +
                "Permissions: ${permissions.contentToString()} " +
                "ResultCodes: ${grantResults.contentToString()}"
            Log.d(tag, log)
        }

        // Обращаться будем только к текущему хелперу
        if (currentHelper != null) {
            // The helper returns whether it handled the result. When it returns false, the result
            // is passed on to super.
            if (!currentHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                // Хелпер не обработал результат - отдаем родителю
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        } else {
            // Текущего хелпера нет
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
