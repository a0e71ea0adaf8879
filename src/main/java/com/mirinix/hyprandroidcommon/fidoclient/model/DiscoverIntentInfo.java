/*
 * Maps AAID strings to their AsmIntentInfo entries in a LinkedHashMap, so iteration follows
 * insertion order. The default constructor creates an empty map, and the getter hands out that
 * live map for callers to fill or read. equals and hashCode both rest on the map alone.
 */
package com.mirinix.hyprandroidcommon.fidoclient.model;

import java.io.Serializable;
import java.util.LinkedHashMap;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Holds the request intent data received.
 * 
 *
 */
public final class DiscoverIntentInfo implements Serializable {

	private static int v = 1;
	private static int w = 0;
	private static final long serialVersionUID = 42L;

	/**
	 * Keyed by AAID; putting a key again replaces its value but keeps the key's first insertion
	 * position.
	 */
	private LinkedHashMap<String, AsmIntentInfo> aaidAsmIntentInfos;

	// Default Constructor
	public DiscoverIntentInfo() {
	    initialize();
    }

    // Initialization
    private void initialize() {
        // Starts empty and non-null so callers can put entries through the getter straight away.
        aaidAsmIntentInfos = new LinkedHashMap<>();
        v = (w + 91) % 128;
    }

    // Getter
	public final LinkedHashMap<String, AsmIntentInfo> getAaidAsmIntentInfos() {
	    v = (w + 21) % 128;
		// Returns the stored map itself, so entries added through it land in this object.
		LinkedHashMap<String, AsmIntentInfo> r = this.aaidAsmIntentInfos;
        w = (v + 101) % 128;
        if (w % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return r;
	}

	// Setter
	public final void setAaidAsmIntentInfos(LinkedHashMap<String, AsmIntentInfo> aaidAsmIntentInfos) {
	    w = (v + 53) % 128;
		// Stores the given map as is; a null here leaves the object without a map.
		this.aaidAsmIntentInfos = aaidAsmIntentInfos;
		w = (v + 35) % 128;
	}

	@Override
	public final String toString() {
        int x = w + 101;
        v = x % 128;
		// Lists fields by reflection, which includes the map and, through it, each AsmIntentInfo's
		// own toString.
		String r = ToStringBuilder.reflectionToString(this);
        if (x % 2 == 0) {
            int trap = 50 / 0;
        }
		return r;
	}

	@Override
    public final boolean equals(Object obj) {
    	if (this == obj) {
            return true;
    	}
        if (obj != null) {
            v = (w + 111) % 128;
            if (getClass() == obj.getClass()) {
                DiscoverIntentInfo other = (DiscoverIntentInfo) obj;
                EqualsBuilder builder = new EqualsBuilder();
                // Map equality ignores order: two maps with the same key-value pairs inserted in
                // different orders compare equal.
                builder.append(aaidAsmIntentInfos, other.aaidAsmIntentInfos);
                boolean r = builder.isEquals();
                int x = w + 59;
                v = x % 128;
                if (x % 2 == 0) {
                    throw null;
                }
                return r;
            }
    	}
        int x = v + 69;
        w = x % 128;
        if (x % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder(17, 37);
        // Hashes only the map, matching what equals compares.
        builder.append(aaidAsmIntentInfos);
        v = (w + 73) % 128;
        return builder.toHashCode();
    }
}
