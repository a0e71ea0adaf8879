// Stand-in for the advanced device protection engine's install state, which this build does not have.
package com.mirinix.crypto.adp.connector;

public final class InstallInfo {
    static boolean installed;

    private InstallInfo() {
    }

    public static boolean isInstalled() {
        return installed;
    }
}
