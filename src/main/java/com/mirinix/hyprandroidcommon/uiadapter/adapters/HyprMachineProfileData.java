/*
 * Declares the contract for one machine profile: its ids, names and type, its access and offline
 * data, its machine state and web-registration state, and its setup-validity checks. Because it
 * extends Serializable, implementations and the fields they hold need to be serializable.
 */
package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.content.Context;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprMachineState;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprMachineWebRegState;

import java.io.Serializable;
import java.util.List;

public interface HyprMachineProfileData extends Serializable {
    String getCorrespondingWebRegWebsiteDbId();

    String getDbId();

    List<HyprAccessData> getHyprAccessDatas();

    HyprMachineWebRegState getHyprMachineWebRegState();

    /**
     * Unlike the plain getters, this method and isFido2EnabledRp need a Context.
     */
    HyprOfflineData getHyprOfflineData(Context context);

    String getMachineDisplayName();

    String getMachineId();

    String getMachineLocalDisplayName();

    String getMachineName();

    HyprMachineState getMachineState();

    String getMachineType();

    String getMachineUserName();

    String getMachineUserPrincipalName();

    String getShortcutId();

    String getSingleRegId();

    boolean isFido2EnabledRp(Context context);

    boolean isOfflineValidAndSetup();

    boolean isValidAndSetup();

    boolean isValidAndSetupDomain();

    /**
     * Takes a Context along with the new state, as do the other two setters.
     */
    void setHyprMachineWebRegState(Context context, HyprMachineWebRegState hyprMachineWebRegState);

    /**
     * This is the only member declared to throw HyprException, so callers have to handle a failed
     * rename.
     */
    void setMachineDisplayName(Context applicationContext, String machineDisplayName) throws HyprException;

    void setShortcutId(Context context, String shortcutId);
}
