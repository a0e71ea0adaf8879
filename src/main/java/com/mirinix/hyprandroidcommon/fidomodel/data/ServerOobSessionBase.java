/*
 * Has no fields and always reports itself invalid, so two instances are equal exactly when they
 * are of the same class.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobSessionBase extends BaseJsonObject {

    private static final long serialVersionUID = 42L;

    /**
     * Subclasses that carry real data override this; ServerOobSession, for one, checks for a
     * non-empty id.
     */
    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;

        ServerOobSessionBase that = (ServerOobSessionBase) o;

        return new EqualsBuilder()
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Nothing is appended, so the result is the initial value 17 for every instance, which
        // agrees with equals.
        return new HashCodeBuilder(17, 37)
                .toHashCode();
    }
}
