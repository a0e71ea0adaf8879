/*
 * Reads Parcelable values out of a Bundle on both sides of API 33: newer releases use the
 * class-taking getters, and older ones fall back to the deprecated untyped getters.
 */
package com.mirinix.hyprandroidcommon.utils.signals

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

/**
 * A missing key yields null, and before API 33 the value is cast to T unchecked. The array helper
 * below instead drops items that are not T and gives an empty array for a missing key.
 */
internal inline fun <reified T: Any> extractParcelable(key: String?, bundle: Bundle): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) bundle.getParcelable(key, T::class.java)
    else @Suppress("DEPRECATION") bundle.getParcelable<Parcelable>(key) as T?

internal inline fun <reified T: Any> extractParcelableArray(key: String?, bundle: Bundle): Array<T> =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) (bundle.getParcelableArray(key, Parcelable::class.java) ?: emptyArray<Parcelable>()).filterIsInstance<T>().toTypedArray()
    // an unparceled array is a plain Parcelable[], so copy its items into a typed array
    else @Suppress("DEPRECATION") (bundle.getParcelableArray(key) ?: emptyArray<Parcelable>()).filterIsInstance<T>().toTypedArray()
