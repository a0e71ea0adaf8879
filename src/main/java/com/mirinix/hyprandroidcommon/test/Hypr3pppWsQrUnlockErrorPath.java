/*
 * Enum of selectable failure points for QR unlock, with None at ordinal 0 and suffixes 114900 to
 * 114905.
 */
package com.mirinix.hyprandroidcommon.test;

import java.io.Serializable;

public enum Hypr3pppWsQrUnlockErrorPath implements Serializable
{
    None,
    WsQrUnlock3ppp_GetTlv_DataUserNull_114900,
    WsQrUnlock3ppp_GetTlv_Exception_114901,
    WsQrUnlock3ppp_GetTlv_KpException_114902,
    WsQrUnlock3ppp_GetTlv_RpkLength_114903,
    WsQrUnlock3ppp_GetTlv_EncodeStream_114904,
    WsQrUnlock3ppp_GetTlv_EncodeLength_114905;
}
