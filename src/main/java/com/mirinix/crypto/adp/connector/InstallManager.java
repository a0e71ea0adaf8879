// Stand-in for the advanced device protection engine's installer, which this build does not have:
// it installs nothing and reports completion at once.
package com.mirinix.crypto.adp.connector;

import android.content.Context;

public class InstallManager {
    private final Context context;
    private final InstallManagerListener listener;

    public InstallManager(Context context, InstallManagerListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void install() {
        InstallInfo.installed = true;
        listener.onInstallComplete(this, false);
    }

    public Context getContextUsedForInstallation() {
        return context;
    }

    public void signalPersonalizationCompleted() {
    }
}
