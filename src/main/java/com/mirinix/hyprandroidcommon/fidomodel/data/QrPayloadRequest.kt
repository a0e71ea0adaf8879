/*
 * Carries one activation code as a BaseHeaderRequest subtype; data-class equality and copy cover
 * only that code.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data

data class QrPayloadRequest(val activationCode: String) : BaseHeaderRequest()
