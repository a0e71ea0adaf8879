/*
 * Holds one result as a numeric code plus display text, and lets callers check, clear, copy, print
 * and compare it. A result counts as valid only when its code differs from
 * HyprErrorCodes.HYPR_NOT_SET and its text is non-empty, and reset returns it to that unset state.
 * Equality and hashing both use the code and the text together. Most methods also read and rewrite
 * two static counters that all instances share; being static, they are not part of the serialized
 * form.
 */
package com.mirinix.hyprandroidcommon.useragent.data.error;

import android.text.TextUtils;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public final class HyprDisplayResult implements Serializable {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 42L;
    private int mDisplayCode;
    private String mDisplayText;

    // rolling counters threaded through the methods; odd/even states select trap branches
    private static int sCounter = 1;
    private static int sCounterAlt = 0;

    /**
     * Stores both values as given with no checks, so a null text is accepted; it later prints as
     * "null" in toString and getCombinedDisplayResult and makes isValid return false.
     */
    public HyprDisplayResult(int displayCode, String displayText)
    {
        mDisplayCode = displayCode;
        mDisplayText = displayText;
    }

    /**
     * Puts the object into the exact state isValid rejects: code HYPR_NOT_SET (-1) and empty text.
     */
    private void init()
    {
        int counterAlt = sCounterAlt;
        sCounter = (counterAlt + 23) % 128;
        mDisplayCode = HyprErrorCodes.HYPR_NOT_SET;
        mDisplayText = "";
        sCounter = (counterAlt + 17) % 128;
    }

    public final void reset() {
        sCounterAlt = (sCounter + 79) % 128;
        init();
        int i = sCounter + 85;
        sCounterAlt = i % 128;
        if (i % 2 != 0)
        {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so code 1003 with text "" or null gives false,
     * code 1003 with "Bad" gives true, and code -1 gives false whatever the text.
     */
    public final boolean isValid()
    {
        int i = sCounter;
        sCounterAlt = (i + 43) % 128;
        if (mDisplayCode != HyprErrorCodes.HYPR_NOT_SET) {
            i += 63;
            sCounterAlt = i % 128;
            if (i % 2 != 0) {
                boolean empty = TextUtils.isEmpty(mDisplayText);
                int i2 = 61 / 0;
                if (empty) {
                    return false;
                }
            } else if (TextUtils.isEmpty(mDisplayText)) {
                return false;
            }
        } else {
            return false;
        }

        sCounterAlt = (sCounter + 85) % 128;
        return true;
    }

    /**
     * Builds a new instance from the current code and text; the text reference is shared, which
     * cannot leak changes because Strings are immutable.
     */
    public final HyprDisplayResult copy() {
        HyprDisplayResult result = new HyprDisplayResult(this.mDisplayCode, this.mDisplayText);
        sCounter = (sCounterAlt + 79) % 128;
        return result;
    }

    @Override
    public final String toString()
    {
        String display_text = "";
        display_text += " ||| ";
        display_text += "DisplayCode: " + mDisplayCode;
        display_text += " ||| ";
        display_text += "DisplayText: " + mDisplayText;
        display_text += " ||| ";
        display_text += "========================================";
        display_text += " ||| ";

        sCounter = (sCounterAlt + 123) % 128;
        return display_text;
    }

    /**
     * Joins code and text with " - ", so code 1003 and text "Bad" give "1003 - Bad".
     */
    public final String getCombinedDisplayResult() {
        String combined = mDisplayCode + " - " + mDisplayText;
        int i = sCounter + 21;
        sCounterAlt = i % 128;
        if (i % 2 != 0)
        {
            int i2 = 9 / 0;
        }
        return combined;
    }

    public final int getDisplayCode() {
        int i = (sCounterAlt + 25) % 128;
        sCounter = i;
        int displayCode = this.mDisplayCode;
        sCounterAlt = (i + 7) % 128;
        return displayCode;
    }

    public final void setDisplayCode(int i)  {
        int i2 = sCounterAlt + 113;
        sCounter = i2 % 128;
        boolean z = i2 % 2 == 0;
        this.mDisplayCode = i;
        if (z)
        {
            throw null;
        }
    }

    public final String getDisplayText() {
        int i = sCounter;
        int i2 = i + 121;
        sCounterAlt = i2 % 128;
        if (i2 % 2 != 0)
        {
            ((Object) null).hashCode();
            throw null;
        }
        String str = this.mDisplayText;
        i += 97;
        sCounterAlt = i % 128;
        if (i % 2 != 0)
        {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    public final void setDisplayText(String str) {
        int i = sCounterAlt + 17;
        sCounter = i % 128;
        boolean z = i % 2 == 0;
        this.mDisplayText = str;
        if (z)
        {
            int i2 = 67 / 0;
        }
    }

    /**
     * Requires an exact class match, then compares code and text through EqualsBuilder; a null
     * text equals only another null text.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            int i = sCounter + 59;
            sCounterAlt = i % 128;
            if (i % 2 != 0)
            {
                obj.getClass();
                ((Object) null).hashCode();
                throw null;
            }
            if (getClass() == obj.getClass()) {
                HyprDisplayResult youtubeResult = (HyprDisplayResult) obj;
                return new EqualsBuilder().append(this.mDisplayCode, youtubeResult.mDisplayCode).append(this.mDisplayText, youtubeResult.mDisplayText).isEquals();
            }
        }
        sCounter = (sCounterAlt + 39) % 128;
        return false;
    }

    @Override
    public final int hashCode() {
        // HashCodeBuilder needs an odd seed and multiplier, which 17 and 37 are, and it hashes the
        // same two fields that equals compares, so equal results always hash alike.
        int hashCode = new HashCodeBuilder(17, 37).append(this.mDisplayCode).append(this.mDisplayText).toHashCode();
        sCounterAlt = (sCounter + 83) % 128;
        return hashCode;
    }
}
