package com.mirinix.hyprandroidcommon.fidomodel.data;

/**
 * RelayFido: UAF messages go through the out-of-band relying-party API. DirectFido: through the
 * plain UAF endpoints.
 */
public enum RelyingPartyType {
    RelayFido,
    DirectFido
}
