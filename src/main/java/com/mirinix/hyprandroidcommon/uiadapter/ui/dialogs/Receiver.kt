package com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * <h3>Class description</h3>
 * <p>
 * Simple callback object to interact with positive / negative actions in our [HyprQuestionDialog]
 *
 * <p>
 * The [Receiver] inherits its attributes, methods from [BroadcastReceiver]
 * <h3>Description</h3>
 * <p>
 * There's nothing special to say here, our [Receiver] is simple [BroadcastReceiver], the only _extra_ thing
 * to know is that [onReceive] is already implemented for you.
 * You'd only need to override [onPositive] / [onNegative] callbacks in order for you to interact with our [HyprQuestionDialog]
 *
 */

abstract class Receiver : BroadcastReceiver() {



    // re-implementation of the [BroadcastReceiver.onReceive] method,
    // since it's only purpose is to tell what action is being used (negative / positive)
    override fun onReceive(context: Context?, intent: Intent?) {

        // A null intent or a null action calls neither callback.
        intent?.action?.let {

            // Only the action string is checked; the context and any intent extras are ignored.
            when(HyprQuestionDialog.Action.getAction(it)) {
                HyprQuestionDialog.Action.POSITIVE -> onPositive()
                HyprQuestionDialog.Action.NEGATIVE -> onNegative()
            }
        }
    }

    abstract fun onPositive()
    abstract fun onNegative()
}
