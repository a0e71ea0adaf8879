/*
 * Enum of selectable failure points for passkey registration over TLV data, with None at ordinal 0
 * and suffixes 114906 to 114912.
 */
package com.mirinix.hyprandroidcommon.test;

import java.io.Serializable;

public enum Hypr3pppPasskeyWsRegErrorPath implements Serializable
{
    None,
    PasskeyWsReg3ppp_GetTlvField_Length_114906,
    PasskeyWsReg3ppp_GetTlvField_Tag_114907,
    PasskeyWsReg3ppp_GetTlvField_Field_114908,
    PasskeyWsReg3ppp_GetTlvField_Exception_114909,
    PasskeyWsReg3ppp_GetTlvField_FieldNotFound_114910,
    PasskeyWsReg3ppp_CreatePasskeyFromTlvException_114911,
    PasskeyWsReg3ppp_CreatePasskeyFromTlvKpbException_114912;
}
