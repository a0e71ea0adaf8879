/*
 * Serializable wrapper around a list of DeregAaidKey entries. Its getter turns a null list into a
 * new empty one, so readers never get null.
 */
package com.mirinix.hyprandroidcommon.useragent.data.fido;

import com.mirinix.hyprandroidcommon.fidomodel.data.DeregAaidKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * contains information about deregistered Aaid keys
 */
public final class HyprDeregisterData implements Serializable {

    private static final long serialVersionUID = 42L;

    private List<DeregAaidKey> deregAaidKeys;

    public HyprDeregisterData() {
        this.deregAaidKeys = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show here. A null list is
     * allowed.
     */
    public HyprDeregisterData( final List<DeregAaidKey> deregAaidKeys ) {
        this.deregAaidKeys = deregAaidKeys;
    }

    public final List<DeregAaidKey> getDeregAaidKeys() {
        if( deregAaidKeys == null ) {
            deregAaidKeys = new ArrayList<>();
        }

        return deregAaidKeys;
    }

    public final void setDeregAaidKeys( final List<DeregAaidKey> deregAaidKeys ) {
        this.deregAaidKeys = deregAaidKeys;
    }

    @Override
    public final String toString() {
        // Reads the fields by reflection without calling the getter, so a null list prints as null
        // instead of being replaced.
        return ToStringBuilder.reflectionToString( this );
    }
}
