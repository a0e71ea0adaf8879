/*
 * Shows a two-answer question built entirely from resource ids and reports the answer as a local
 * broadcast, not through a listener on the fragment. The ids travel in the fragment arguments, so
 * onCreateDialog can rebuild the dialog from them. Callers pair register and unregister around the
 * time they want to hear the answer.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * A question with a positive and a negative answer. The answer is broadcast locally, and a
 * registered [Receiver] hears it.
 */
class HyprQuestionDialog : DialogFragment() {

    /**
     * Each answer maps to a fixed action string, which is both the broadcast sent and the filter
     * entry registered.
     */
    enum class Action(val action: String) {
        POSITIVE("com.mirinix.hyprandroidcommon.HYPR_QUESTION_DIALOG_POSITIVE"),
        NEGATIVE("com.mirinix.hyprandroidcommon.HYPR_QUESTION_DIALOG_NEGATIVE");

        companion object {
            @JvmStatic
            fun getAction(action: String): Action = values().first { it.action == action }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws IllegalStateException if the fragment was created without arguments, that is, not
        // through show.
        val args = requireArguments()
        // With a theme id of 0, AlertDialog.Builder falls back to the alert dialog theme of the
        // context.
        val builder = AlertDialog.Builder(requireContext(), args.getInt(KEY_THEME))
            .setMessage(args.getInt(KEY_MESSAGE))
            .setPositiveButton(args.getInt(KEY_POSITIVE)) { _, _ -> answer(Action.POSITIVE) }
            .setNegativeButton(args.getInt(KEY_NEGATIVE)) { _, _ -> answer(Action.NEGATIVE) }
        // A title id of 0 means the question has no title.
        if (args.getInt(KEY_TITLE) != 0) {
            builder.setTitle(args.getInt(KEY_TITLE))
        }
        return builder.create()
    }

    private fun answer(action: Action) {
        // LocalBroadcastManager delivers only inside this process, and only to receivers
        // registered at the moment the answer is sent.
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent(action.action))
    }

    companion object {
        private const val TAG = "HyprQuestionDialog"
        private const val KEY_MESSAGE = "message"
        private const val KEY_TITLE = "title"
        private const val KEY_POSITIVE = "positive"
        private const val KEY_NEGATIVE = "negative"
        private const val KEY_THEME = "theme"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, messageId: Int, titleId: Int, positiveId: Int, negativeId: Int, themeId: Int) {
            val dialog = HyprQuestionDialog()
            dialog.arguments = Bundle().apply {
                putInt(KEY_MESSAGE, messageId)
                putInt(KEY_TITLE, titleId)
                putInt(KEY_POSITIVE, positiveId)
                putInt(KEY_NEGATIVE, negativeId)
                putInt(KEY_THEME, themeId)
            }
            dialog.show(fragmentManager, TAG)
        }

        @JvmStatic
        fun register(context: Context, receiver: Receiver) {
            val filter = IntentFilter()
            // Both actions go into one filter, so a single receiver hears either answer and tells
            // them apart by the intent action.
            Action.values().forEach { filter.addAction(it.action) }
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
        }

        @JvmStatic
        fun unregister(context: Context, receiver: Receiver) {
            // Pairs with register, and must be passed the same receiver instance.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
        }
    }
}
