package com.mirinix.hyprandroidcommon.crypto;

import android.content.Context;

import java.security.Provider;
import java.security.Security;

/**
 * Takes the Play services OpenSSL security provider out of the provider list for the length of a
 * key store operation, so the key store's own provider serves it, and puts it back afterwards at
 * the position it had.
 */
public final class GmsCoreOpenSslProviderFilter {
    private static final String GMS_CORE_OPENSSL_PROVIDER = "GmsCore_OpenSSL";

    private Provider removedProvider;
    private int removedPosition;

    public void removeGmsCoreOpenSslProvider(Context context) {
        Provider[] providers = Security.getProviders();
        for (int i = 0; i < providers.length; i++) {
            if (GMS_CORE_OPENSSL_PROVIDER.equals(providers[i].getName())) {
                removedProvider = providers[i];
                removedPosition = i + 1;
                Security.removeProvider(GMS_CORE_OPENSSL_PROVIDER);
                return;
            }
        }
    }

    public void restoreGmsCoreOpenSslProvider(Context context) {
        if (removedProvider != null && Security.getProvider(GMS_CORE_OPENSSL_PROVIDER) == null) {
            Security.insertProviderAt(removedProvider, removedPosition);
        }
        removedProvider = null;
    }
}
