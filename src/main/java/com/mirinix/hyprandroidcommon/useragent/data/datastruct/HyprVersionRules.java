/*
 * Keeps version-control rules, one per platform, and stores them in app settings through
 * HyprPrefs. The list of rule IDs is serialized with ObjectSerializer under a key built from
 * keyPrefix, and each HyprVersionRule is built from the Context and its ID. The Context
 * constructor first creates empty lists through dispatch, then loads the IDs and builds one rule
 * per ID. addUpdateRule either updates the platform's existing rule or creates one with a random
 * ID and saves the ID list. delete removes every rule and the ID key, then resets both lists to
 * empty.
 */
package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.authenticator.ObjectSerializer;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedVersionControlRule;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HyprVersionRules implements Serializable {

    private static int stateB = 0;
    private static int stateA = 1;
    private static final long serialVersionUID = 42L;


    /**
     * Key prefix
     */
    private String keyPrefix;

    private List<String> ruleIds;
    private List<HyprVersionRule> rules;


    /**
     * The key and hash arguments are not used; this only forwards to initLists, which needs
     * args[0] to be a HyprVersionRules.
     */
    public static Object dispatch(Object[] args, int key1, int key2, int hash) {
        return initLists(args);
    }

    /**
     * Leaves keyPrefix null, so string concatenation in prefsKeyBase would produce
     * "null_HyprVersionRules_PrefsKey_".
     */
    public HyprVersionRules() {
        Object[] objArr = new Object[1];
        objArr[0] = this;
        dispatch(objArr, -1565928586, 1565928586, System.identityHashCode(this));
    }

    private static Object initLists(Object[] objArr) {
        HyprVersionRules versionRules = (HyprVersionRules) objArr[0];
        versionRules.ruleIds = new ArrayList<>();
        versionRules.rules = new ArrayList<>();
        int i = stateA + 23;
        stateB = i % 128;
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        return null;
    }

    public HyprVersionRules(Context context, String str) {
        Object[] objArr = new Object[1];
        objArr[0] = this;
        dispatch(objArr, -1565928586, 1565928586, System.identityHashCode(this));
        // Set before loadRules because prefsKey reads keyPrefix to find the stored ID list.
        this.keyPrefix = str;
        loadRules(context);
    }

    public final void delete (Context context) {
        int i = stateB + 83;
        stateA = i % 128;
        if (i % 2 == 0) {
            // Rules must be deleted before dispatch replaces the lists; in the other order the
            // loop in deleteRules would find nothing to delete.
            deleteRules(context);
            dispatch(new Object[]{this}, -1565928586, 1565928586, System.identityHashCode(this));
            int i1 = 55 / 0;
        } else {
            deleteRules(context);
            dispatch(new Object[]{this}, -1565928586, 1565928586, System.identityHashCode(this));
        }
        int i1 = stateA + 9;
        stateB = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 78 / 0;
        }
    }

    /**
     * Linear scan that returns the first rule whose platform matches by reference (enum identity)
     * or null when none does; addUpdateRule relies on this to keep one rule per platform.
     */
    public final HyprVersionRule getRule (HyprVersionRule.HyprVersionRulePlatform hyprVersionRulePlatform) {
        stateB = (stateA + 105) % 128;
        Iterator<HyprVersionRule> it = this.rules.iterator();
        HyprVersionRule hyprVersionRule;
        do {
            if (!it.hasNext()) {
                return null;
            }
            stateB = (stateA + 89) % 128;
            hyprVersionRule = it.next();
        } while (hyprVersionRule.getPlatform() != hyprVersionRulePlatform);
        return hyprVersionRule;
    }

    public final void addUpdateRule (Context context, ServerOobVersionedVersionControlRule serverOobVersionedVersionControlRule) {
        stateB = (stateA + 41) % 128;
        HyprVersionRule.HyprVersionRulePlatform platformFromString = HyprVersionRule.HyprVersionRulePlatform.getPlatformFromString(serverOobVersionedVersionControlRule.getPlatform());
        // A platform string that maps to NONE is dropped without error.
        if (platformFromString != HyprVersionRule.HyprVersionRulePlatform.NONE) {
            stateB = (stateA + 125) % 128;
            HyprVersionRule rule = getRule(platformFromString);
            if (rule == null) {
                String newRuleId = newRuleId();
                HyprVersionRule hyprVersionRule = new HyprVersionRule(context, newRuleId, serverOobVersionedVersionControlRule);
                // The ID and the rule are appended together, so ruleIds and rules stay
                // index-aligned, matching the order loadRules rebuilds them in.
                this.ruleIds.add(newRuleId);
                this.rules.add(hyprVersionRule);
                saveRuleIds(context);
                int i = stateB + 111;
                stateA = i % 128;
                if (i % 2 == 0) {
                    throw null;
                }
                return;
            }
            // The existing rule is updated in place, and its ID is already stored, so the ID list
            // is not saved again.
            rule.update(context, serverOobVersionedVersionControlRule);
        }
    }

    private static String newRuleId() {
        // 130 random bits written in base 32 give at most 26 digits (130 / 5), fewer when leading
        // digits are zero, after the fixed prefix.
        String str = "HyprVersionRule" + new BigInteger(130, new SecureRandom()).toString(32);
        int i = stateA + 121;
        stateB = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return str;
    }

    private void deleteRules (Context context) {
        stateA = (stateB + 117) % 128;
        Iterator<HyprVersionRule> it = this.rules.iterator();
        while (it.hasNext()) {
            HyprVersionRule hyprVersionRule = it.next();
            hyprVersionRule.delete(context);
            stateA = (stateB + 51) % 128;
        }
        // Once every rule has deleted its own data, the key holding the ID list is removed as
        // well.
        HyprPrefs.deleteSettingsParam(context, prefsKey());
        int i = stateB + 21;
        stateA = i % 128;
        if (i % 2 == 0) {
            int i1 = 11 / 0;
        }
    }

    private void loadRules(Context context) {
        loadRuleIds(context);
        this.rules = new ArrayList<>();
        Iterator<String> iterator = this.ruleIds.iterator();
        stateB = (stateA + 55) % 128;
        while (iterator.hasNext()) {
            this.rules.add(new HyprVersionRule(context, iterator.next()));
            stateB = (stateA + 109) % 128;
        }
    }

    private void loadRuleIds(Context context) {
        // The default is a serialized empty list, so a missing key deserializes to an empty list
        // instead of reaching the fallback below.
        String settingsParam = HyprPrefs.getSettingsParam(context, prefsKey(), ObjectSerializer.serialize(context, new ArrayList<>()));
        if (!TextUtils.isEmpty(settingsParam)) {
            // Unchecked cast: whatever list was stored is taken as a list of String IDs.
            this.ruleIds = (List<String>) ObjectSerializer.deserialize(context, settingsParam);
            int i = stateB + 1;
            stateA = i % 128;
            if (i % 2 == 0) {
                int i1 = 96 / 0;
            }
            return;
        }
        this.ruleIds = new ArrayList<>();
        stateB = (stateA + 39) % 128;
    }

    private void saveRuleIds(Context context) {
        stateB = (stateA + 115) % 128;
        // The cast needs ruleIds to be an ArrayList at runtime, which holds for lists made here
        // and depends on ObjectSerializer for deserialized ones.
        HyprPrefs.setSettingsParam(context, prefsKey(), ObjectSerializer.serialize(context, (ArrayList<String>) this.ruleIds));
        int i = stateB + 39;
        stateA = i % 128;
        if (i % 2 == 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
    }

    private String prefsKeyBase () {
        String str = this.keyPrefix + "_HyprVersionRules_PrefsKey_";
        int i = stateA + 81;
        stateB = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return str;
    }

    private String prefsKey () {
        // For example, a keyPrefix of "abc" yields
        // "abc_HyprVersionRules_PrefsKey_HyprVersionRuleDbIds".
        String str = prefsKeyBase() + "HyprVersionRuleDbIds";
        stateA = (stateB + 123) % 128;
        return str;
    }

    private void reset () {
        dispatch(new Object[]{this}, -1565928586, 1565928586, System.identityHashCode(this));
    }
}
