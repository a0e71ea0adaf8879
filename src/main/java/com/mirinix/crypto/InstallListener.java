package com.mirinix.crypto;

/**
 * Told when Trust is ready, with the key store's commands, or why it could not start.
 */
public interface InstallListener {

    void onInstallComplete(TrustCommandInterface commandInterface);

    void onInstallError(String description, Throwable cause);
}
