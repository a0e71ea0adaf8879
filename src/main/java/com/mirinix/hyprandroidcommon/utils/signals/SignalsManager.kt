/*
 * Gathers device signals from a set of retrievers into a shared storage that also listens for
 * local broadcasts, and on foreground sends them once for each profile that has continuous signals
 * on. onResume registers the storage for "action.signal", then either creates and resumes the
 * default retrievers or calls stop when the database reports signals off. onForeground resumes,
 * notifies the retrievers and asks for a location. Ten seconds later it flushes the retrievers,
 * and 100 ms after that it starts one SignalsOp per profile. stop unregisters the receiver,
 * finishes and drops every retriever, and returns the stored snapshot.
 */
package com.mirinix.hyprandroidcommon.utils.signals

import android.content.Context
import android.content.IntentFilter
import android.location.Location
import android.os.Handler
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.mirinix.hyprandroidcommon.App
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp
import com.mirinix.hyprandroidcommon.useragent.HyprUA
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.SignalsOp
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog
import com.mirinix.hyprandroidcommon.utils.LocationUtils
import com.mirinix.hyprandroidcommon.utils.signals.model.DeviceSignalsSnapshot
import com.mirinix.hyprandroidcommon.utils.signals.retrievers.SignalsRetriever
import com.mirinix.hyprandroidcommon.utils.signals.retrievers.bt.BluetoothLERetriever
import com.mirinix.hyprandroidcommon.utils.signals.retrievers.bt.BluetoothRetriever
import com.mirinix.hyprandroidcommon.utils.signals.retrievers.motion.MotionRetriever
import com.mirinix.hyprandroidcommon.utils.signals.retrievers.telephony.TelephonyRetriever
import com.mirinix.hyprandroidcommon.utils.signals.retrievers.wifi.WifiRetriever
import java.util.concurrent.atomic.AtomicBoolean

class SignalsManager {
    private val logTag = "HYPR_CM_" + this.javaClass.simpleName
    private val storage = SignalsStorage()
    /**
     * Keyed by class, so each retriever type exists at most once; ensureRetrievers adds missing
     * entries and stop clears the map.
     */
    var retrievers: MutableMap<Class<out SignalsRetriever>, SignalsRetriever> = HashMap()
        private set
    /**
     * Flipped with getAndSet, so the storage is registered on a false-to-true change and
     * unregistered on a true-to-false change, never twice in a row.
     */
    var registered = AtomicBoolean(false)
        private set
    /**
     * Bound to the main looper, so the delayed flush and send both run on the main thread.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Read from storage on every access rather than cached here.
     */
    val snapshot: DeviceSignalsSnapshot
        get() = storage.getCurrentSnapshot()
    val defaultRetrievers: List<Class<out SignalsRetriever>>
        get() = defaultRetrieverClasses

    @JvmOverloads
    fun stop(
        context: Context,
        broadcast: LocalBroadcastManager = LocalBroadcastManager.getInstance(context)
    ): DeviceSignalsSnapshot? {
        // onResume calls stop while already holding this lock, which works because JVM monitors
        // are reentrant.
        synchronized(this) {
            if (App.isShowDebug(context, 16386L)) {
            }
            // A second stop in a row sees false and skips unregistering.
            if (registered.getAndSet(false)) {
                broadcast.unregisterReceiver(storage)
            }
            // Every retriever is finished before the map is cleared, so the next onResume creates
            // fresh instances.
            enumRetrievers { retriever ->
                retriever.onFinish(context)
            }
            retrievers.clear()
            return this.snapshot
        }
    }

    fun onResume(context: Context, broadcast: LocalBroadcastManager) {
        synchronized(this) {
            if (!registered.getAndSet(true)) {
                broadcast.registerReceiver(
                    storage,
                    IntentFilter("action.signal")
                )
            }
            // When signals are off, stop unregisters the receiver that may have just been
            // registered above, using the LocalBroadcastManager obtained from the context instead
            // of the one passed in.
            if (HyprApp.getDbAdapter().hasSignalsOn(context)) {
                ensureRetrievers(context, this.defaultRetrievers)
            } else {
                stop(context)
            }
        }
    }

    /**
     * Creates a retriever only when its class is requested and not already in the map. Creation
     * follows the fixed order of the checks below, not the order of the list. Example: if the map
     * holds Motion and Wifi and the defaults are requested, Bluetooth, BLE and Telephony are
     * created. All five are then resumed.
     */
    private fun ensureRetrievers(
        context: Context,
        retrieverClasses: List<Class<*>>
    ) {
        if (App.isShowDebug(context, 16386L)) {
        }
        if (!retrievers.containsKey(
                MotionRetriever::class.java
            ) && retrieverClasses.contains(
                MotionRetriever::class.java
            )
        ) {
            retrievers.put(
                MotionRetriever::class.java, MotionRetriever.create(
                    context
                )
            )
        }
        if (!retrievers.containsKey(
                BluetoothRetriever::class.java
            ) && retrieverClasses.contains(
                BluetoothRetriever::class.java
            )
        ) {
            retrievers.put(
                BluetoothRetriever::class.java, BluetoothRetriever.create(
                    context
                )
            )
        }
        if (!retrievers.containsKey(
                BluetoothLERetriever::class.java
            ) && retrieverClasses.contains(
                BluetoothLERetriever::class.java
            )
        ) {
            retrievers.put(
                BluetoothLERetriever::class.java,
                BluetoothLERetriever.create(context)
            )
        }
        if (!retrievers.containsKey(
                WifiRetriever::class.java
            ) && retrieverClasses.contains(
                WifiRetriever::class.java
            )
        ) {
            retrievers.put(
                WifiRetriever::class.java, WifiRetriever.create(
                    context
                )
            )
        }
        if (!retrievers.containsKey(
                TelephonyRetriever::class.java
            ) && retrieverClasses.contains(
                TelephonyRetriever::class.java
            )
        ) {
            retrievers.put(
                TelephonyRetriever::class.java, TelephonyRetriever.create(
                    context
                )
            )
        }
        // Resumes existing retrievers as well as the ones just created.
        enumRetrievers { retriever ->
            retriever.onResume(context)
        }
    }

    fun onForeground(appContext: Context) {
        val profiles = HyprApp.getDbAdapter()
            .getProfilesWithContinuousSignalsOn(appContext)
        // With no such profiles, nothing is registered, resumed or scheduled.
        if (profiles.isEmpty()) {
            return
        }

        val broadcastManager = LocalBroadcastManager.getInstance(appContext)
        // If signals are off, this stops everything, so the loop below visits an empty map.
        onResume(appContext, broadcastManager)

        enumRetrievers { retriever ->
            retriever.onForeground(appContext)
        }

        // Set asynchronously by the callback; read only when the delayed send runs
        var foundLoc: Location? = null
        val cb = object : LocationUtils.LocationCallback {
            override fun onLocationFound(location: Location) {
                foundLoc = location
            }

            override fun onFailure(ex: Exception) {
                addSupportLog(appContext, "Location fore foreground signals failed", ex)
            }
        }
        // The location only counts if the callback fires before the 10-second delay ends;
        // otherwise the SignalsOp gets null.
        LocationUtils.getInstance().getCurrentLocation(appContext, cb)

        // Waits 10000 ms so the retrievers can collect data before the flush.
        handler.postDelayed({
            scheduleSignalsSend(
                appContext, foundLoc,
                profiles
            )
        }, 10000)

        addSupportLog(appContext, "Foreground SignalsOp scheduled")
    }

    /**
     * Flushes each retriever, then waits 100 ms before sending, so the flushed data can reach
     * storage first.
     */
    private fun scheduleSignalsSend(
        appContext: Context,
        foundLoc: Location?,
        profiles: Set<HyprAppProfile>
    ) {
        enumRetrievers { retriever ->
            retriever.flush(appContext)
        }
        handler.postDelayed(
            { sendSignalsDelayed(profiles, foundLoc, appContext, this) }, 100
        )
    }

    fun addSupportLog(context: Context, message: String, exception: Throwable? = null) {
        HyprSupportLog.addEntry(context, message, logTag, 16385L, exception)
    }

    /**
     * Not synchronized itself; it iterates the live map values directly.
     */
    private fun enumRetrievers(visitor: (SignalsRetriever) -> Unit) {
        val retrieverMap: Map<Class<out SignalsRetriever>, SignalsRetriever> = retrievers
        for (retriever in retrieverMap.values) {
            visitor(retriever)
        }
    }

    /**
     * The getter builds a new callback on each access. Success is silent; failure adds a
     * support-log entry with the result.
     */
    private val callbackImpl: HyprUA.HyprUABackgroundCallback
        get() = object :
            HyprUA.HyprUABackgroundCallback {
            override fun onSuccess(context: Context, hyprStatusResult: HyprStatusResult) {
            }

            override fun onFail(context: Context, hyprStatusResult: HyprStatusResult) {
                addSupportLog(context, "Signals sending failed: $hyprStatusResult")
            }
        }

    companion object {
        /**
         * The order here does not affect creation order, which ensureRetrievers fixes.
         */
        private val defaultRetrieverClasses: List<Class<out SignalsRetriever>> =
            listOf<Class<out SignalsRetriever>>(
                MotionRetriever::class.java,
                BluetoothRetriever::class.java,
                BluetoothLERetriever::class.java,
                WifiRetriever::class.java,
                TelephonyRetriever::class.java
            )

        /**
         * Lives in the companion object, so it receives the manager as "that" to reach its
         * callback and its logging.
         */
        private fun sendSignalsDelayed(
            profiles: Set<HyprAppProfile>,
            foundLoc: Location?,
            appContext: Context,
            that: SignalsManager
        ) {
            for (profile in profiles) {
                // A new SignalsOp per profile, all carrying the same location, possibly null.
                val op = SignalsOp(foundLoc)
                HyprUA.getInstance().performOperation(
                    appContext,
                    that.callbackImpl, op, profile
                )
                that.addSupportLog(appContext, "Foreground SignalsOp started")
            }
        }
    }
}
