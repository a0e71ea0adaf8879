/*
 * Holds one persona: an app profile and a user profile, each with a database id and a name, plus a
 * HyprPersonaExtraData of flags. Both constructors call init first, so a default-built persona has
 * empty strings and its own extra-data object, and is invalid. isValid needs all four strings to
 * be non-empty. The three prefix methods build key prefixes from the ids only when it passes, and
 * otherwise return an empty string. equals and hashCode cover the same five fields, and the static
 * sequence and state fields are shared by every instance and rewritten by most calls.
 */
package com.mirinix.hyprandroidcommon.useragent.data.profiles;

import android.text.TextUtils;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public final class HyprPersona implements Serializable {

	/**
	 * Globals
	 */
	private static final long serialVersionUID = 42L;
	/**
	 * Static, so shared by every instance of this class; each update takes a value modulo 128,
	 * which keeps both counters between 0 and 127.
	 */
	private static int sequence;
    private static int state = 1;

	/**
	 * Member variables
	 */
	private String appProfileDbId;
	private String appProfileName;
	private String userProfileDbId;
	private String userProfileName;
	/**
	 * init sets this to a fresh object, so it is never null after construction, though
	 * setExtraData stores whatever it is given, null included.
	 */
	private HyprPersonaExtraData extraData;

    /**
     * Constructors
     */

    public HyprPersona() {
        init();
    }

    /**
     * init runs first and the arguments then overwrite its empty strings as given; a null argument
     * is kept, and because TextUtils.isEmpty treats null as empty, isValid then returns false.
     */
    public HyprPersona(String appProfileDbId, String appProfileName, String userProfileDbId, String userProfileName) {
        init();
        this.appProfileDbId = appProfileDbId;
        this.appProfileName = appProfileName;
        this.userProfileDbId = userProfileDbId;
        this.userProfileName = userProfileName;
    }

    private void init() {
        this.appProfileDbId = "";
        this.appProfileName = "";
        this.userProfileDbId = "";
        this.userProfileName = "";
        // Each persona gets its own extra-data object, so default-built personas never share flag
        // state.
        this.extraData = new HyprPersonaExtraData();
        sequence = (state + 123) % 128;
    }

    /**
	 * Base methods
	 */

	public boolean isValid() {
        sequence = (state + 85) % 128;
        if (sequence % 2 != 0) {
            TextUtils.isEmpty(appProfileDbId);
            throw null;
        }
        // All four strings must be non-empty, names included, even though the prefix methods only
        // use the ids; for example, ids "a1" and "u1" with an empty userProfileName make the
        // persona invalid.
        if (!TextUtils.isEmpty(appProfileDbId) && !TextUtils.isEmpty(appProfileName)
                && !TextUtils.isEmpty(userProfileDbId) && !TextUtils.isEmpty(userProfileName)) {
            state = (sequence + 15) % 128;
        } else {
            return false;
        }
        return true;
	}

    @Override
    public String toString() {
        state = (sequence + 35) % 128;
        // Reflection lists every instance field, and extraData is rendered through its own
        // toString.
        String mToString = ToStringBuilder.reflectionToString(this);
        state = (sequence + 111) % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return mToString;
    }

    @Override
    public boolean equals(final Object obj) {
        int i = sequence;
        state = (i + 3) % 128;
        if (state % 2 == 0) {
            int j = 63/0;
        }
        if (this == obj) {
            state = (i + 105) % 128;
            if (state % 2 == 0) {
                throw null;
            }
            return true;
        }
        if ((obj == null) || (getClass() != obj.getClass())) return false;
        final HyprPersona other = (HyprPersona) obj;
        // EqualsBuilder compares field by field, treats two nulls as equal, and defers extraData
        // to HyprPersonaExtraData.equals.
        return new EqualsBuilder()
            .append(appProfileDbId, other.appProfileDbId)
            .append(appProfileName, other.appProfileName)
            .append(userProfileDbId, other.userProfileDbId)
            .append(userProfileName, other.userProfileName)
            .append(extraData, other.extraData)
            .isEquals();
    }

    @Override
    public int hashCode() {
        // 17 and 37 are the odd seed and multiplier that HashCodeBuilder requires; hashing the
        // same five fields as equals gives equal personas equal hashes.
        final int hashCode = new HashCodeBuilder(17, 37)
            .append(appProfileDbId)
            .append(appProfileName)
            .append(userProfileDbId)
            .append(userProfileName)
            .append(extraData)
            .toHashCode();
        state = (sequence + 103) % 128;
        return hashCode;
    }

	/**
	 * Getters and Setters
	 */

    public String getAppProfileDbId() {
        int i = state;
        sequence = (i + 93) % 128;
        String str = this.appProfileDbId;
        sequence = (i + 105) % 128;
        return str;
    }

    /**
     * Every field feeds equals and hashCode, so changing one on a persona already stored as a
     * HashMap key or HashSet element leaves it filed under its old hash.
     */
    public void setAppProfileDbId(String appProfileDbId) {
        sequence = (state + 123) % 128;
        this.appProfileDbId = appProfileDbId;
        state = (sequence + 49) % 128;
    }

    public String getAppProfileName() {
        int i = state;
        sequence = (i + 29) % 128;
        String str = this.appProfileName;
        sequence = (i + 63) % 128;
        if (sequence % 2 != 0) {
            throw null;
        }
        return str;
    }

    public void setAppProfileName(String appProfileName) {
        sequence = (state + 61) % 128;
        if (sequence % 2 != 0) {
            this.appProfileName = appProfileName;
            throw null;
        }
        this.appProfileName = appProfileName;
        state = (sequence + 53) % 128;
        if (state % 2 == 0) {
            int i = 44/0;
        }
    }

    public String getUserProfileDbId() {
        sequence = (state + 59) % 128;
        String str = this.userProfileDbId;
        state = (sequence + 7) % 128;
        return str;
    }

    public void setUserProfileDbId(String userProfileDbId) {
        sequence = (state + 101) % 128;
        this.userProfileDbId = userProfileDbId;
        state = (sequence + 49) % 128;
    }

    public String getUserProfileName() {
        sequence = (state + 73) % 128;
        String str = this.userProfileName;
        state = (sequence + 55) % 128;
        return str;
    }

    public void setUserProfileName(String userProfileName) {
        sequence = (state + 13) % 128;
        if (sequence % 2 != 0) {
            this.userProfileName = userProfileName;
            int i = 20/0;
        }
        this.userProfileName = userProfileName;
        state = (sequence + 57) % 128;
    }

    public HyprPersonaExtraData getExtraData() {
        sequence = (state + 33) % 128;
        if (sequence % 2 != 0) {
            throw null;
        }
        HyprPersonaExtraData hyprPersonaExtraData = this.extraData;
        state = (sequence + 63) % 128;
        return hyprPersonaExtraData;
    }

    public void setExtraData(HyprPersonaExtraData extraData) {
        state = (sequence + 29) % 128;
        if (state % 2 == 0) {
            this.extraData = extraData;
            throw null;
        }
        this.extraData = extraData;
    }

	/**
	 * Utility methods
	 */

	public String getDbPrefix() {
        sequence = (state + 11) % 128;
        if (sequence % 2 != 0) {
            isValid();
            int i = 21/0;
        }
        if (!isValid()) {
            state = (sequence + 115) % 128;
            if (state % 2 == 0) {
                throw null;
            }
            return "";
        }
        // Both ids are joined, each followed by a separator: app id "7" and user id "42" give
        // "7_42_". An invalid persona returns the empty string instead.
        return appProfileDbId + "_" + userProfileDbId + "_";
	}

	public String getAppDbPrefix() {
        sequence = (state + 83) % 128;
        if (isValid()) {
            // Only the app id is used, yet the full isValid check still applies, so a persona with
            // an empty user name also gets an empty string here; app id "7" gives "7_".
            return appProfileDbId + "_";
        }
        state = (sequence + 103) % 128;
        if (state % 2 == 0) {
            int i = 21/0;
        }
        return "";
	}

	public String getUserDbPrefix() {
        if (isValid()) {
            // Works like getAppDbPrefix but for the user id: user id "42" gives "42_", and any
            // invalid persona gives an empty string.
            String str = userProfileDbId + "_";
            state = (sequence + 3) % 128;
            return str;
        }
        state = (sequence + 29) % 128;
        return "";
	}

}
