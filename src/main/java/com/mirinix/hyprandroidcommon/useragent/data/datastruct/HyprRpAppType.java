package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import android.text.TextUtils;

/**
 * Kind of relying-party app a profile holds, named by the machine type that the server sends for
 * the paired machine. Workstations are local (WorkstationOnly) or domain accounts
 * (WorkstationDomain, and Vdi whose machines are not persisted).
 */
public enum HyprRpAppType {
    None,
    WebsiteOnly,
    WorkstationOnly,
    WorkstationDomain,
    Vdi,
    OobOff,
    DirectFido;

    public static String getName(HyprRpAppType appType) {
        return appType == null ? None.name() : appType.name();
    }

    /**
     * An empty or unknown machine type gives None.
     */
    public static HyprRpAppType getAppType(String machineType) {
        if (!TextUtils.isEmpty(machineType)) {
            for (HyprRpAppType appType : values()) {
                if (appType.name().equals(machineType)) {
                    return appType;
                }
            }
        }
        return None;
    }

    public static boolean isValid(HyprRpAppType appType) {
        return appType != null && appType != None;
    }

    public static boolean isWeb(HyprRpAppType appType) {
        return appType == WebsiteOnly;
    }

    public static boolean isWeb(String machineType) {
        return isWeb(getAppType(machineType));
    }

    public static boolean isWorkstation(HyprRpAppType appType) {
        return appType == WorkstationOnly || appType == WorkstationDomain || appType == Vdi;
    }

    public static boolean isWorkstation(String machineType) {
        return isWorkstation(getAppType(machineType));
    }

    public static boolean isLocalWorkstation(String machineType) {
        return getAppType(machineType) == WorkstationOnly;
    }

    public static boolean isDomainAccount(String machineType) {
        HyprRpAppType appType = getAppType(machineType);
        return appType == WorkstationDomain || appType == Vdi;
    }

    public static boolean isPersistedWorkstation(String machineType) {
        HyprRpAppType appType = getAppType(machineType);
        return appType == WorkstationOnly || appType == WorkstationDomain;
    }

    public static boolean isNonPersistedWorkstation(String machineType) {
        return getAppType(machineType) == Vdi;
    }
}
