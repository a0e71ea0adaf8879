/*
 * Holds per-persona boolean flags: two UI skin choices, two cleanup markers, a first-auth-verify
 * marker and an out-of-band push flag. Every constructor runs init first, which sets all six flags
 * false, and then applies only the flags it takes, so the others stay false. equals and hashCode
 * compare all six flags and read the push flag through its getter rather than the field.
 * isUiSkinAlt2Enabled ignores the stored uiSkinAlt2 flag and decides from a string resource on the
 * given Context. As in HyprPersona, static sequence and state counters are shared by every
 * instance and rewritten by most calls.
 */
package com.mirinix.hyprandroidcommon.useragent.data.profiles;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public final class HyprPersonaExtraData implements Serializable {

	/**
	 * Globals
	 */
	private static final long serialVersionUID = 42L;
	/**
	 * Static and shared by every instance, separate from the counters of the same names in
	 * HyprPersona; values stay between 0 and 127.
	 */
	private static int sequence;
    private static int state = 1;

    /**
	 * Member variables
	 */
	private final String logTag = "HYPR_CM_" + getClass().getSimpleName();
	private boolean uiSkinAlt1;
	private boolean uiSkinAlt2;
	private boolean preLicenseDeregAaidsCleanupRequired;
	private boolean allDeregAaidsCleanupRequired;
	private boolean firstAuthVerify;

	private boolean oobPushAuthentication;

    /**
     * Constructors
     */

    public HyprPersonaExtraData() {
        init();
    }

    /**
     * Sets only the first skin flag and the pre-license cleanup flag; uiSkinAlt2 and the other
     * flags keep the false that init gave them.
     */
    public HyprPersonaExtraData(boolean uiSkinAlt1, boolean preLicenseDeregAaidsClenupRequired) {
        init();
        this.uiSkinAlt1 = uiSkinAlt1;
        this.preLicenseDeregAaidsCleanupRequired = preLicenseDeregAaidsClenupRequired;
    }

    /**
     * Adds uiSkinAlt2 to the two-flag form; the cleanup-all, first-auth-verify and push flags
     * still start false.
     */
    public HyprPersonaExtraData(boolean uiSkinAlt1, boolean uiSkinAlt2, boolean preLicenseDeregAaidsClenupRequired) {
        init();
        this.uiSkinAlt1 = uiSkinAlt1;
        this.uiSkinAlt2 = uiSkinAlt2;
        this.preLicenseDeregAaidsCleanupRequired = preLicenseDeregAaidsClenupRequired;
    }

    private void init() {
        state = (sequence + 73) % 128;
        this.uiSkinAlt1 = false;
        this.uiSkinAlt2 = false;
        this.preLicenseDeregAaidsCleanupRequired = false;
        this.allDeregAaidsCleanupRequired = false;
        this.firstAuthVerify = false;
        this.oobPushAuthentication = false;
        sequence = (state + 53) % 128;
    }

    /**
     * Base methods
     */

    @Override
    public String toString() {
        state = (sequence + 59) % 128;
        String mToString = ToStringBuilder.reflectionToString(this);
        state = (sequence + 109) % 128;
        if (state % 2 == 0) {
            int i = 37/0;
        }
        return mToString;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            sequence = (state + 35) % 128;
            state = (sequence + 97) % 128;
            if (state % 2 == 0) {
                throw null;
            }
            return true;
        }
        if (obj != null) {
            sequence = (state + 91) % 128;
            if (sequence % 2 != 0) {
                obj.getClass();
                throw null;
            }
            // The classes must match exactly, so null or any other type falls through to false.
            if (getClass() == obj.getClass()) {
                final HyprPersonaExtraData other = (HyprPersonaExtraData) obj;
                // All six flags are compared, and the push flag is read through
                // isOobPushAuthentication on both objects rather than from the field.
                return new EqualsBuilder()
                        .append(uiSkinAlt1, other.uiSkinAlt1)
                        .append(uiSkinAlt2, other.uiSkinAlt2)
                        .append(preLicenseDeregAaidsCleanupRequired, other.preLicenseDeregAaidsCleanupRequired)
                        .append(allDeregAaidsCleanupRequired, other.allDeregAaidsCleanupRequired)
                        .append(firstAuthVerify, other.firstAuthVerify)
                        .append(isOobPushAuthentication(), other.isOobPushAuthentication())
                        .isEquals();
            }
        }
        sequence = (state + 39) % 128;
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same six flags in the same order as equals, so equal objects produce equal
        // hashes.
        final int hashCode = new HashCodeBuilder(17, 37)
                .append(uiSkinAlt1)
                .append(uiSkinAlt2)
                .append(preLicenseDeregAaidsCleanupRequired)
                .append(allDeregAaidsCleanupRequired)
                .append(firstAuthVerify)
                .append(isOobPushAuthentication())
                .toHashCode();
        state = (sequence + 99) % 128;
        return hashCode;
	}

	/**
	 * Getters and Setters
	 */

    public boolean isUiSkinAlt1() {
        int i = state;
        sequence = (i + 29) % 128;
        boolean value = this.uiSkinAlt1;
        sequence = (i + 1) % 128;
        return value;
    }

    public void setUiSkinAlt1(boolean uiSkinAlt1) {
        sequence = (state + 83) % 128;
        if (sequence % 2 != 0) {
            this.uiSkinAlt1 = uiSkinAlt1;
            throw null;
        }
        this.uiSkinAlt1 = uiSkinAlt1;
        state = (sequence + 115) % 128;
    }

    public boolean isUiSkinAlt2() {
        int i = state;
        sequence = (i + 13) % 128;
        boolean value = this.uiSkinAlt2;
        sequence = (i + 97) % 128;
        return value;
    }

    /**
     * The result comes only from the hypr_alt2_backgrounds_enabled_override string resource, not
     * from any field of this object. Only a value that lowercases to "true" returns true, so
     * "TRUE" and "True" count, while an empty value, "yes" or "1" return false. Any exception
     * while reading the resource, such as one caused by a null context, also yields false.
     */
    public boolean isUiSkinAlt2Enabled(Context context) {
        sequence = (state + 71) % 128;
        try {
            String alt2enabledOverride = context.getString(R.string.hypr_alt2_backgrounds_enabled_override);
            if (!TextUtils.isEmpty(alt2enabledOverride)) {
                state = (sequence + 119) % 128;
                if (alt2enabledOverride.toLowerCase().equals("true")) {
                    state = (sequence + 55) % 128;
                    // App.isShowDebug is called with the context and 2050L before every return,
                    // and its result is ignored.
                    App.isShowDebug(context, 2050L);
                    return true;
                }
            }
            App.isShowDebug(context, 2050L);
            return false;
        } catch (Exception e) {
            App.isShowDebug(context, 2050L);
            return false;
        }
    }

    public void setUiSkinAlt2(boolean uiSkinAlt2) {
        sequence = (state + 119) % 128;
        this.uiSkinAlt2 = uiSkinAlt2;
        sequence = (state + 71) % 128;
        if (sequence % 2 != 0) {
            throw null;
        }
    }

    public boolean isPreLicenseDeregAaidsCleanupRequired() {
        sequence = (state + 119) % 128;
        if (sequence % 2 != 0) {
            throw null;
        }
        boolean value = this.preLicenseDeregAaidsCleanupRequired;
        sequence = (state + 15) % 128;
        if (sequence % 2 != 0) {
            throw null;
        }
        return value;
    }

    /**
     * Each cleanup marker is stored on its own; nothing here ties this one to
     * allDeregAaidsCleanupRequired.
     */
    public void setPreLicenseDeregAaidsCleanupRequired(boolean preLicenseDeregAaidsCleanupRequired) {
        state = (sequence + 51) % 128;
        this.preLicenseDeregAaidsCleanupRequired = preLicenseDeregAaidsCleanupRequired;
        sequence = (state + 19) % 128;
        if (sequence % 2 != 0) {
            throw null;
        }
    }

    public boolean isAllDeregAaidsCleanupRequired() {
        sequence = (state + 27) % 128;
        boolean value = this.allDeregAaidsCleanupRequired;
        if (sequence % 2 != 0) {
            int i = 18/0;
        }
        return value;
    }

    public void setAllDeregAaidsCleanupRequired(boolean allDeregAaidsCleanupRequired) {
        sequence = (state + 115) % 128;
        if (sequence % 2 != 0) {
            this.allDeregAaidsCleanupRequired = allDeregAaidsCleanupRequired;
            int i = 97/0;
            return;
        }
        this.allDeregAaidsCleanupRequired = allDeregAaidsCleanupRequired;
    }

    public boolean isOobPushAuthentication() {
        int i = sequence;
        state = (i + 53) % 128;
        if (state % 2 == 0) {
            throw null;
        }
        boolean value = this.oobPushAuthentication;
        state = (i + 79) % 128;
        return value;
    }

    /**
     * This flag feeds equals and hashCode, so changing it on an object already held in a
     * hash-based collection changes its hash while it is stored.
     */
    public void setOobPushAuthentication(boolean oobPushAuthentication) {
        state = (sequence + 57) % 128;
        this.oobPushAuthentication = oobPushAuthentication;
        state = (sequence + 119) % 128;
        if (state % 2 == 0) {
            int i = 14/0;
        }
    }

    /**
     * firstAuthVerify also takes part in equals and hashCode, which read it directly from the
     * field.
     */
    public boolean isFirstAuthVerify() {
        sequence = (state + 63) % 128;
        boolean value = this.firstAuthVerify;
        state = (sequence + 97) % 128;
        return value;
    }

    public void setFirstAuthVerify(boolean firstAuthVerify) {
        state = (sequence + 23) % 128;
        if (state % 2 == 0) {
            this.firstAuthVerify = firstAuthVerify;
            int i = 76/0;
        } else {
            this.firstAuthVerify = firstAuthVerify;
        }
        state = (sequence + 53) % 128;
    }

}
