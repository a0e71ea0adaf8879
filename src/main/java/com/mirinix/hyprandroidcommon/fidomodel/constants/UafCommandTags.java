/*
 * Holds short tags for UAF command messages and their responses. Each response tag equals its
 * command tag plus 512; for example 13313 + 512 = 13825 for GETINFO, and the same holds for each
 * of the five pairs.
 */
package com.mirinix.hyprandroidcommon.fidomodel.constants;

public final class UafCommandTags {
    public static final short TAG_UAFV1_GETINFO_CMD = 13313;
    public static final short TAG_UAFV1_REGISTER_CMD = 13314;
    public static final short TAG_UAFV1_SIGN_CMD = 13315;
    public static final short TAG_UAFV1_DEREGISTER_CMD = 13316;
    public static final short TAG_UAFV1_OPEN_SETTINGS_CMD = 13318;
    public static final short TAG_UAFV1_GETINFO_CMD_RESPONSE = 13825;
    public static final short TAG_UAFV1_REGISTER_CMD_RESPONSE = 13826;
    public static final short TAG_UAFV1_SIGN_CMD_RESPONSE = 13827;
    public static final short TAG_UAFV1_DEREGISTER_CMD_RESPONSE = 13828;
    public static final short TAG_UAFV1_OPEN_SETTINGS_CMD_RESPONSE = 13830;

}
