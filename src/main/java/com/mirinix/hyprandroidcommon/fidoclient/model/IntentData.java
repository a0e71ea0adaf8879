/*
 * Holds a UAF intent type, a message string and channel bindings as a Java-serializable value. The
 * default constructor leaves the type and bindings null and sets the message to an empty string.
 * Each field is then set through its own setter. equals and hashCode use all three fields, each
 * compared null-safely.
 */
package com.mirinix.hyprandroidcommon.fidoclient.model;

import com.mirinix.hyprandroidcommon.fidomodel.constants.UafIntentType;
import com.mirinix.hyprandroidcommon.fidomodel.data.ChannelBindings;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class IntentData implements Serializable {

    private static int v = 1;
    private static int w;
    private static final long serialVersionUID = 42L;

    // Intent Type
    private UafIntentType uafIntentType;
    private String messageExtra;
    // Contextual Bindings
    private ChannelBindings channelBindings;

    // Default Constructor
    public IntentData() {
        initialize();
    }

    // Initialization
    private void initialize() {
        v = (w + 55) % 128;
        // No intent type until setUafIntentType is called, so callers must handle null here.
        this.uafIntentType = null;
        // Empty rather than null so getMessageExtra returns a string on a fresh object.
        this.messageExtra = "";
        // Null until set; equals treats two null bindings as equal.
        this.channelBindings = null;
        v = (w + 21) % 128;

    }

    // Getter
    public UafIntentType getUafIntentType() {
        v = (w + 95) % 128;
        UafIntentType r = this.uafIntentType;
        int x = w + 107;
        v = x % 128;
        if (x % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return r;

    }

    // Setter
    public void setUafIntentType(UafIntentType uafIntentType) {
        int x = w + 103;
        v = x % 128;
        if (x % 2 == 0) {
            this.uafIntentType = uafIntentType;
            ((Object) null).hashCode();
            throw null;
        }
        this.uafIntentType = uafIntentType;
    }

    // Getter
    public String getMessageExtra() {
        w = (v + 1) % 128;
        String r = this.messageExtra;
        v = (w + 95) % 128;
        return r;
    }

    // Setter
    public void setMessageExtra(String messageExtra) {
        w = (v + 37) % 128;
        this.messageExtra = messageExtra;
        int x = w + 9;
        v = x % 128;
        if (x % 2 == 0) {
            throw null;
        }
    }

    // Getter
    public ChannelBindings getChannelBindings() {
        v = (w + 75) % 128;
        ChannelBindings r = this.channelBindings;
        w = (v + 1) % 128;
        return r;
    }

    // Setter
    public void setChannelBindings(ChannelBindings channelBindings) {
        int x = w + 27;
        v = x % 128;
        if (x % 2 == 0) {
            this.channelBindings = channelBindings;
            throw null;
        }
        this.channelBindings = channelBindings;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            int x = w + 49;
            v = x % 128;
            if (x % 2 == 0) {
                int trap = 44 / 0;
            }
            return true;
        }
        // Rejects null and any other runtime class, including subclasses, before the cast below.
        if (obj == null
                || getClass() != obj.getClass()) {
            v = (w + 21) % 128;
            return false;
        }

        boolean r;
        IntentData other = (IntentData) obj;
        EqualsBuilder builder = new EqualsBuilder();
        // Intent types compare through their own equals; two nulls count as equal.
        builder.append(uafIntentType, other.uafIntentType);
        builder.append(messageExtra, other.messageExtra);
        builder.append(channelBindings, other.channelBindings);
        r = builder.isEquals();
        return r;
    }

    @Override
    public int hashCode() {
        // Covers the same three fields as equals, so equal objects get the same hash code.
        HashCodeBuilder builder = new HashCodeBuilder(17, 37);
        builder.append(uafIntentType);
        builder.append(messageExtra);
        builder.append(channelBindings);
        v = (w + 113) % 128;
        return builder.toHashCode();
    }
}
