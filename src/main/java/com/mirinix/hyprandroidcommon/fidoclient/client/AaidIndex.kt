/*
 * Cursor over size entries; current starts at -1, so the first getNextIndex call returns 0.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client

import java.io.Serializable

/**
 * Index and size of processing AAID
 * */
data class AaidIndex(
    var current: Int = -1,
    var size: Int = 0
) : Serializable {
    fun hasNext(): Boolean {
        // With size 0, hasNext is false from the start.
        return this.current < this.size - 1
    }

    fun getNextIndex(): Int {
        this.current++
        return this.current
    }
}
