/*
 * Top-level request-code constants, exposed to Java as static fields of HyprPermissionHelperKt.
 */
@file:JvmName("HyprPermissionHelperKt")

package com.mirinix.hyprandroidcommon.utils.permissions

const val NOTIFICATION_PERMISSION_REQ_CODE = 1010
const val MOTION_PERMISSION_REQ_CODE = 1011
const val BT_PERMISSION_REQ_CODE = 1012
const val LOCATION_PERMISSION_REQ_CODE = 1013
const val TELEPHONY_PERMISSION_REQ_CODE = 1014
