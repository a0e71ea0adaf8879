/*
 * Pairs a fresh AaidIndex cursor with a nullable uaf object; both fields can be reassigned.
 */
package com.mirinix.hyprandroidcommon.fidoclient.model

import com.mirinix.hyprandroidcommon.fidoclient.client.AaidIndex
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject

data class AuthData(
    var aaid: AaidIndex = AaidIndex(),
    var uaf: BaseJsonObject? = null
)
