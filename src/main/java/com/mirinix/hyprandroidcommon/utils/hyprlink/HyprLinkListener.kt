package com.mirinix.hyprandroidcommon.utils.hyprlink

/**
 * Listens HyprLink [onSuccess] and [onFailure]
 */
interface HyprLinkListener {
    /**
     * [HyprLink] will respond when success
     */
    fun onSuccess(link: String)

    /**
     * [HyprLink] will respond when failure
     */
    fun onFailure(error: String)
}
