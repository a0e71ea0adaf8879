package com.mirinix.hyprandroidcommon.utils.signals.retrievers

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Base of the signal retrievers: each one collects one kind of signal and hands it to
 * SignalsStorage as a local "action.signal" broadcast, the array under its Key.
 */
abstract class SignalsRetriever(private val broadcastManager: LocalBroadcastManager) {

    enum class Key(val key: String) {
        CELL_INFO("cellInfo"),
        MOTION_ACTIVITY("motionActivity"),
        WIFI_NETWORKS("wifiNetworks"),
        BT_DEVICES("btDevices"),
        BTLE_DEVICES("btleDevices");

        companion object {
            fun byKey(key: String?): Key? = values().firstOrNull { it.key == key }
        }
    }

    protected val running = AtomicBoolean(false)

    /**
     * Starts collecting; called once per start, when the retriever is not running yet.
     */
    protected abstract fun restart(context: Context)

    fun onResume(context: Context) {
        if (!running.getAndSet(true)) {
            restart(context)
        }
    }

    open fun onForeground(context: Context) {
    }

    open fun flush(context: Context) {
    }

    open fun onFinish(context: Context) {
        running.set(false)
    }

    fun onNoPermission(context: Context) {
        Log.w("HYPR_CM_" + javaClass.simpleName, "no permission for signals")
    }

    fun notifyListeners(key: Key, items: Array<out Parcelable>) {
        broadcastManager.sendBroadcast(Intent(ACTION_SIGNAL).putExtra(key.key, items))
    }

    companion object {
        const val ACTION_SIGNAL = "action.signal"
    }
}
