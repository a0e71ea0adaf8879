/*
 * Subscribes to Google Play services activity recognition and passes each detected-activity
 * broadcast on to the retriever's listeners. restart registers a not-exported receiver for
 * ACTION_ACTIVITY, then asks for updates only if the permission check passes. Updates come back
 * through a PendingIntent aimed at that same action in the app's own package. The receiver
 * extracts the ActivityRecognitionResult and hands it to handleActivity together with
 * notifyListeners. onFinish removes the updates with the same PendingIntent, unregisters the
 * receiver while running is set, and then runs the base class finish.
 */
package com.mirinix.hyprandroidcommon.utils.signals.retrievers.motion

import android.Manifest
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.tasks.Task
import com.mirinix.hyprandroidcommon.App
import com.mirinix.hyprandroidcommon.utils.signals.retrievers.SignalsRetriever
import com.mirinix.hyprandroidcommon.utils.signals.retrievers.SignalsRetriever.Key

class MotionRetriever(val context: Context) :
    SignalsRetriever(LocalBroadcastManager.getInstance(context)) {

    private val pendingIntent: PendingIntent
    private val receiver: BroadcastReceiver
    private val intentFilter = IntentFilter(ACTION_ACTIVITY)

    init {
        val intent = Intent(ACTION_ACTIVITY)
        // Limiting the intent to this package lets the broadcast reach the not-exported receiver
        // registered in restart.
        intent.setPackage(context.packageName)
        // FLAG_MUTABLE lets Play services add the result extras to the intent, and the same
        // PendingIntent is needed later to remove the updates.
        pendingIntent = PendingIntent.getBroadcast(
                context, 0x10b,
                intent, PendingIntent.FLAG_MUTABLE
        )
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (context == null) return
                when (intent?.action) {
                    ACTION_ACTIVITY -> {
                        // extractResult returns null when the intent carries no recognition
                        // result, and such broadcasts are dropped.
                        val activityResult = ActivityRecognitionResult.extractResult(intent)
                        if (activityResult != null) {
                            handleActivity(activityResult, ::notifyListeners)
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val ACTION_ACTIVITY = "action.activity"

        private val LOG_TAG = "HYPR_CM_" + this::class.java.simpleName

        /**
         * Tells whether the device runs Android 10 (Q) or later
         */
        private val isQorLater get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

        // Whether the app has the `ACTIVITY_RECOGNITION` permission
        private fun hasActivityPermission(context: Context) =
                when {
                    // Before Android 10 there is no runtime permission for activity recognition,
                    // so the check passes.
                    !isQorLater -> true
                    ActivityCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) ==
                            PackageManager.PERMISSION_GRANTED -> true
                    else -> false
                }

        private fun onFailure(retriever: MotionRetriever, key: Key, e: Exception) {
            App.isShowDebug(retriever.context, 16386L)
        }

        private fun onCanceled(retriever: MotionRetriever, key: Key) {
            App.isShowDebug(retriever.context, 16386L)
        }

        fun create(context: Context): SignalsRetriever = MotionRetriever(context)
    }

    override fun restart(context: Context) {
        // The receiver is registered first, so it is in place before any update is requested.
        ContextCompat.registerReceiver(context, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        startUpdates(context)
    }

    /**
     * Tries to get motion activity updates
     */
    private fun startUpdates(context: Context) {

        if (!hasActivityPermission(context)) {
            App.isShowDebug(context, 16386L)
            // On this path no updates are requested, but the receiver registered in restart stays
            // registered.
            onNoPermission(context)
            return
        }

        requestActivityUpdates(context)
    }

    /**
     * Stops the motion activity updates and unregisters the receiver
     */
    override fun onFinish(context: Context) {
        if (!hasActivityPermission(context)) {
            App.isShowDebug(context, 16386L)
        } else {
            // Removal has to use the same PendingIntent that was passed to requestActivityUpdates
            // for the registration to match.
            ActivityRecognition.getClient(context).removeActivityUpdates(pendingIntent)
        }
        // The running check guards the call, because unregisterReceiver throws if the receiver is
        // not registered.
        if (running.get()) {
            context.unregisterReceiver(receiver)
        }
        super.onFinish(context)
    }

    private fun requestActivityUpdates(context: Context) {
        val key = Key.MOTION_ACTIVITY
        val requestTask: Task<Void> = ActivityRecognition.getClient(context)
                .requestActivityUpdates(5 * 1000L, pendingIntent)
        requestTask.addOnSuccessListener {
            App.isShowDebug(this.context, 16386L)
        }
        requestTask.addOnFailureListener { e: Exception ->
            onFailure(this, key, e)
        }
        requestTask.addOnCanceledListener { onCanceled(this, key) }
    }
}
