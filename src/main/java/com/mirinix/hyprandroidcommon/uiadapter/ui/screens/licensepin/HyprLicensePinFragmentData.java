/*
 * Holds the persona extra data for the license PIN screen. The fragment stores this object as a
 * Serializable in a Bundle. The no-argument constructor creates an empty HyprPersonaExtraData, so
 * getExtraData is non-null unless null is passed to the other constructor or the setter.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.licensepin;

import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;

public class HyprLicensePinFragmentData extends BaseFragmentData {
    private static final long serialVersionUID = 42L;

    private HyprPersonaExtraData extraData;

    public HyprLicensePinFragmentData(){
        extraData = new HyprPersonaExtraData();
    }

    public HyprLicensePinFragmentData(HyprPersonaExtraData extraData){
        this.extraData = extraData;
    }

    public HyprPersonaExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(HyprPersonaExtraData extraData) {
        this.extraData = extraData;
    }

}
