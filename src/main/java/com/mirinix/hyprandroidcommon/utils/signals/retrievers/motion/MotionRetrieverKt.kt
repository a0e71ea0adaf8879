/*
 * Turns an activity recognition result into DeviceSignalsMotion entries and publishes them under
 * Key.MOTION_ACTIVITY through the callback it is given.
 */
package com.mirinix.hyprandroidcommon.utils.signals.retrievers.motion

import android.os.Parcelable

import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.DetectedActivity
import com.mirinix.hyprandroidcommon.utils.signals.model.DeviceSignalsMotion
import com.mirinix.hyprandroidcommon.utils.signals.retrievers.SignalsRetriever.Key

internal fun handleActivity(
    activityResult: ActivityRecognitionResult,
    notifyListeners: (Key, Array<out Parcelable>) -> Unit
) {
    extractActivities(activityResult, notifyListeners)
}

private fun extractActivities(
    result: ActivityRecognitionResult,
    notifyListeners: (Key, Array<out Parcelable>) -> Unit
){
    // Each probable activity becomes one DeviceSignalsMotion with its type and confidence, in the
    // result's order, so two activities give an array of two.
    val activities:MutableList<DetectedActivity> = result.probableActivities
    val detectedActivities = activities.map {
            DeviceSignalsMotion(
                activityType = it.type,
                confidence = it.confidence
            )
        }.toTypedArray()
    // An empty activity list still leads to this call, with an empty array.
    notifyListeners(Key.MOTION_ACTIVITY, detectedActivities)
}
