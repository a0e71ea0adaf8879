/*
 * Enum listing selectable failure points for web passkey registration, with None as the first
 * constant and so ordinal 0. HyprTestDataModel stores a chosen path only as an int under its own
 * preference key, and its getter falls back to 0, the same value as None's ordinal. Each other
 * constant's name ends in a distinct number from 114913 to 114938, counting up in declaration
 * order.
 */
package com.mirinix.hyprandroidcommon.test;

import java.io.Serializable;

public enum Hypr3pppPasskeyWebRegErrorPath implements Serializable
{
    /**
     * Declared first so its ordinal is 0; moving it would change which constant matches the 0
     * fallback in HyprTestDataModel.
     */
    None,
    PasskeyWebReg3ppp_CreatePasskeyFromOptionsException_Json_114913,
    PasskeyWebReg3ppp_CreatePasskeyFromOptionsException_114914,
    PasskeyWebReg3ppp_CreateCredKpgException_114915,
    PasskeyWebReg3ppp_CreateCredKpbException_114916,
    PasskeyWebReg3ppp_CreateCredMdException_114917,
    PasskeyWebReg3ppp_CreateCredNoBio_114918,
    PasskeyWebReg3ppp_CreateCredAttRespMdException_114919,
    PasskeyWebReg3ppp_CreateCredRpebException_114920,
    PasskeyWebReg3ppp_CreateCredKfException_114921,
    PasskeyWebReg3ppp_CreateCredGpiException_114922,
    PasskeyWebReg3ppp_CreateCredGpuException_114923,
    PasskeyWebReg3ppp_CreateCredJpeException_114924,
    PasskeyWebReg3ppp_CreateCredElException_114925,
    PasskeyWebReg3ppp_CreateCredPcException_114926,
    PasskeyWebReg3ppp_CreateCredBaoUnsupafException_114927,
    PasskeyWebReg3ppp_CreateCredBaoSiException_114928,
    PasskeyWebReg3ppp_CreateCredBaoIsException_114929,
    PasskeyWebReg3ppp_CreateCredBaoUpException_114930,
    PasskeyWebReg3ppp_CreateCredBaoSnException_114931,
    PasskeyWebReg3ppp_CreateCredBaoCfiException_114932,
    PasskeyWebReg3ppp_CreateCredBaoGcxception_114933,
    PasskeyWebReg3ppp_CreateCredBaoCvException_114934,
    PasskeyWebReg3ppp_CreateCredBaoGeException_114935,
    PasskeyWebReg3ppp_CreateCredBaoMeException_114936,
    PasskeyWebReg3ppp_CreateCredAdmdException_114937,
    PasskeyWebReg3ppp_CreateCredCreateCredException_114938;
}
