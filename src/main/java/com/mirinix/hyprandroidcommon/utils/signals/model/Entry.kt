/*
 * Pairs a value with a timestamp that defaults to its creation time in milliseconds.
 */
package com.mirinix.hyprandroidcommon.utils.signals.model

data class Entry<T>(
    val data: T,
    val time: Long = System.currentTimeMillis()
)
