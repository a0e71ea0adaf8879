// Stand-in for the advanced device protection engine's installer, which this build does not have.
package com.mirinix.crypto.adp.connector;

public interface InstallManagerListener {

    void onInstallComplete(InstallManager manager, boolean personalizationRequired);

    void onInstallError(String description, Throwable cause);
}
