package com.mirinix.hyprandroidcommon.fidoclient.client;

/**
 * Which ASM activities discovery accepts: only this app's, this app's and verified vendor ASMs, or
 * this app's product ASMs.
 */
enum AsmMatchMode {
    SAME_PACKAGE_ONLY,
    VERIFIED_INTENT,
    PRODUCT_NAME
}
