/*
 * Carries the per-request context an authenticator works with: a persona and an operation fixed at
 * construction, plus a username, AAID and app id that start empty and are set later, and a
 * deprecated-mode flag. The alias accessors join these fields into a key string, and the persona's
 * profile id is added in front only when the persona reports itself valid. Each accessor also
 * advances the two static counters, so the branch a call takes depends on what earlier calls on
 * any instance left in them.
 */
package com.mirinix.hyprandroidcommon.authenticator;

import android.app.Activity;

import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class BaseTlv implements Serializable {

    // counters threaded through every accessor; their parity picks the branch taken
    private static int msn = 1;
    private static int gc = 0;

    private static final long serialVersionUID = 42l;

    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    private String username;
    private String aaid;
    /**
     * Final and set only by the constructor; getAlias calls isValid on it, so it must be non-null
     * for that method.
     */
    private final HyprPersona persona;
    private String appId;
    private final Operation operation;
    private boolean useDeprecated;


    public BaseTlv(HyprPersona persona, Operation operation) {
        // Runs before persona and operation are assigned and gives the three strings empty values
        // and the flag false, so their getters return null only after a setter stores null.
        initFields();

        this.persona = persona;
        this.operation = operation;
    }

    private void initFields() {
        // (a & b) + (a | b) equals a + b, so gc becomes (msn + 95) mod 128.
        gc = ((msn & 95) + (msn | 95)) % 128;
        this.username = "";
        this.aaid = "";
        this.appId = "";
        this.useDeprecated = false;
        gc = (((msn | 19) << 1) - (msn ^ 19)) % 128;
    }

    public String getUsername() {
        gc = (((msn & 119) + (msn | 119)) % 128);
        String str = this.username;
        gc = ((msn + 87) % 128);
        return str;
    }

    public void setUsername(String username) {
        gc = ((msn & 71) + (msn | 71)) % 128;
        this.username = username;
        // Here msn is derived from gc: with msn at 1, gc becomes 72 and msn becomes 171 % 128 =
        // 43.
        msn = (gc + 99) % 128;
    }

    public String getAaid() {
        int current = msn;
        gc = ((current ^ 79) + ((current & 79) << 1)) % 128;
        String str = this.aaid;
        // step is msn + 7; with msn at its initial 1 it is 8, which is even, so the value is
        // returned.
        int step = (current ^ 7) + ((current & 7) << 1);
        gc = step % 128;
        if (step % 2 != 0) {
            int trap = 49 / 0;
        }
        return str;
    }

    public void setAaid(String aaid) {
        int current = gc;
        // step is gc + 93. The AAID is stored on both paths, but the method returns normally only
        // when this sum is odd, and then next + 15 is even.
        int step = (current ^ 93) + ((current & 93) << 1);
        int next = step % 128;
        msn = next;
        if (step % 2 == 0) {
            this.aaid = aaid;
            ((Object) null).hashCode();
            throw null;
        }
        this.aaid = aaid;
        int tail = (next ^ 15) + ((next & 15) << 1);
        gc = tail % 128;
        if (tail % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public String getAppId() {
        // step equals msn + 77, by the same identity as in the other accessors.
        int step = ((msn | 77) << 1) - (msn ^ 77);
        gc = step % 128;
        String appId = this.appId;
        if (step % 2 != 0) {
            int trap = 82 / 0;
        }
        return appId;
    }

    public void setAppId(String appId) {
        int current = (msn + 3) % 128;
        gc = current;
        this.appId = appId;
        int step = (current & 21) + (current | 21);
        msn = step % 128;
        if (step % 2 == 0) {
            int trap = 90 / 0;
        }
    }

    public HyprPersona getHyprPersona() {
        int current = gc;
        msn = ((current & 37) + (current | 37)) % 128;
        HyprPersona persona = this.persona;
        int step = (current & 67) + (current | 67);
        msn = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return persona;
    }


    public boolean isUseDeprecated() {
        int current = msn;
        gc = ((current ^ 93) + ((current & 93) << 1)) % 128;
        boolean value = this.useDeprecated;
        int step = ((current | 75) << 1) - (current ^ 75);
        gc = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return value;
    }

    public void setUseDeprecated(boolean useDeprecated) {
        int step = (msn ^ 109) + ((msn & 109) << 1);
        int next = step % 128;
        gc = next;
        if (step % 2 != 0) {
            this.useDeprecated = useDeprecated;
            int trap = 24 / 0;
        } else {
            this.useDeprecated = useDeprecated;
        }
        next += 115;
        msn = next % 128;
    }

    public Operation getOperation() {
        int current = (gc + 45) % 128;
        msn = current;
        Operation operation = this.operation;
        gc = (((current | 91) << 1) - (current ^ 91)) % 128;
        return operation;
    }

    /**
     * When the persona is valid, the alias is the profile id, the username and the AAID joined
     * with no separator; otherwise it is only the username and the AAID. For example, a profile id
     * rendering as 7 with username u and AAID a gives 7ua, or ua when the persona is not valid.
     */
    public String getAlias() {
        int step = ((msn | 47) << 1) - (msn ^ 47);
        gc = step % 128;
        String str;
        aliasWithProfile:
        {
            if (step % 2 != 0) {
                boolean valid = persona.isValid();
                int trap = 85 / 0;
                if (!valid) {
                    break aliasWithProfile;
                }
            } else if (!persona.isValid()) {
                break aliasWithProfile;
            }
            str = persona.getUserProfileDbId() + this.username + this.aaid;
            int current = gc;
            int tail = (current ^ 23) + ((current & 23) << 1);
            msn = tail % 128;
            if (tail % 2 == 0) {
                int filler = 4 / 3;
            }
            return str;
        }
        // Fallback for an invalid persona; it gives the same string as getDeprecatedAlias.
        str = this.username + this.aaid;
        gc = (msn + 37) % 128;
        return str;
    }

    public String getDeprecatedAlias() {
        // Always the username followed by the AAID, regardless of the persona and of
        // useDeprecated.
        String str = this.username + this.aaid;
        int step = msn + 119;
        gc = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return str;
    }

    public String getTransContentText(Activity activity) {
        int current = (msn + 113) % 128;
        gc = current;
        msn = ((current & 47) + (current | 47)) % 128;
        // The activity argument is not read, so every call gives the same result.
        return "";
    }

    @Override
    public String toString() {
        gc = (msn + 81) % 128;
        // Commons Lang reflection output lists this instance's non-static fields, including
        // logTag, persona and operation, each through its own toString.
        String toStringBuilder = ToStringBuilder.reflectionToString(this);
        int current = gc;
        int step = (current & 119) + (current | 119);
        msn = step % 128;
        if (step % 2 == 0) {
            int trap = 43 / 0;
        }
        return toStringBuilder;
    }
}
