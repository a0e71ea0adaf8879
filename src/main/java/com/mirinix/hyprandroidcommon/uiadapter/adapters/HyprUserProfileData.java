/*
 * Declares a stored user profile: its id, display name and FIDO user name, and the machine
 * profiles under it, one of which is marked current. Setters and deletion take a Context. The
 * machine profile lookups, the current-machine setter and delete can throw HyprException.
 */
package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.content.Context;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;

import java.io.Serializable;
import java.util.List;

/**
 * A user of an app profile and the machines (workstations, web accounts) paired for that user.
 */
public interface HyprUserProfileData extends Serializable {

    String getDbId();

    List<HyprMachineProfileData> getHyprMachineProfileDatas();

    HyprMachineProfileData getHyprMachineProfileDataByDbId(String machineProfileDbId) throws HyprException;

    HyprMachineProfileData getCurHyprMachineProfileData() throws HyprException;

    void setCurHyprMachineProfileDataByDbId(Context context, String machineProfileDbId) throws HyprException;

    String getCurHyprMachineProfileDataDbId();

    String getUserProfileName();

    void setUserProfileName(Context context, String userProfileName);

    void setFidoUserName(Context context, String newFidoUserName);

    String getFidoUserName();

    void delete(Context context) throws HyprException;
}
