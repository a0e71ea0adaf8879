package com.mirinix.hyprandroidcommon.utils.permissions

/**
 * Declares a single no-argument callback, goForward, for implementers to provide.
 */
interface HyprPermissionHelperContinue {
    fun goForward()
}
