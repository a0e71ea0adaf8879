/*
 * Holds one server-supplied display configuration: three colors, a logo URL, a theme, a default
 * EULA, a support email, many screen texts and three workstation flags. Gson fills it from JSON
 * through the @SerializedName keys, and HyprPrefs keeps a copy in settings storage. There are four
 * ways to build one. The no-argument constructor gives blanks; the (context, prefix) constructor
 * reads settings; the copy and async-response constructors fill fields and then write them
 * straight to settings. Every settings key is the caller's prefix plus a fixed marker plus a field
 * suffix, so one prefix must be used for storing, restoring and deleting. The two static counters
 * are shared by every instance.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobRpConfigV2 extends BaseJsonObject {
    // Counters that only steer the branches below; they carry no configuration data.
    private static int sNextState;
    private static int sState = 1;
    private static final long serialVersionUID = 42;

    /**
     * Raw color text as received or as set. getColorPrimary checks its length and may rearrange or
     * blank it. copyColorPrimary returns it unchanged.
     */
    @Expose
    @SerializedName("primaryColor")
    private String mColorPrimary;

    @Expose
    @SerializedName("secondaryColor")
    private String mColorSecondary;

    /**
     * Same storage rules as the other two colors. Reads go through getColorTertiary's length
     * check; copies go through copyColorTertiary.
     */
    @Expose
    @SerializedName("tertiaryColor")
    private String mColorTertiary;

    /**
     * Fed from the JSON key customerLogoUrl. The async-response constructor fills it from the
     * device section's getCustomerLogoUrl. No part of the class checks that it is a valid URL.
     */
    @Expose
    @SerializedName("customerLogoUrl")
    private String mCustomerLogo;

    @Expose
    @SerializedName("successRegistrationTitle")
    private String mSuccessRegistrationTitle;

    @Expose
    @SerializedName("successRegistrationMsg")
    private String mSuccessRegistrationMsg;

    @Expose
    @SerializedName("mainHeaderTitleText")
    private String mMainHeaderTitleText;

    @Expose
    @SerializedName("mainHeaderSubtitleText")
    private String mMainHeaderSubtitleText;

    @Expose
    @SerializedName("supportEmail")
    private String mSupportEmail;

    /**
     * One of three boolean settings. The async-response constructor takes it from the workstation
     * section. restorePersist reads it back with a default of false, which matches init.
     */
    @Expose
    @SerializedName("workstationLoginEnabled")
    private boolean mWorkstationLoginEnabled;

    @Expose
    @SerializedName("workstationEnforcesUserPresence")
    private boolean mWorkstationEnforcesUserPresence;

    /**
     * The only field with a setter that can also write straight to settings, through
     * setVdiEnabled(Context, String, boolean).
     */
    @Expose
    @SerializedName("vdiEnabled")
    private boolean mVdiEnabled;

    /**
     * The async-response constructor does not fill this field. After that constructor it stays ""
     * and is stored as "".
     */
    @Expose
    @SerializedName("theme")
    private String mTheme;

    /**
     * The async-response constructor does not fill this field either, so it is stored as "" on
     * that path.
     */
    @Expose
    @SerializedName("defaultEula")
    private String mDefaultEula;

    /**
     * The settings key for this field uses the literal suffix "mMainWorkstationTitle". Keep that
     * suffix unchanged, or values already stored under it will not be found by restorePersist.
     */
    @Expose
    @SerializedName("mainWorkstationTitle")
    private String mMainWorkstationTitle;

    @Expose
    @SerializedName("mainWorkstationUnlockText")
    private String mMainWorkstationUnlockText;

    @Expose
    @SerializedName("mainWorkstationAddText")
    private String mMainWorkstationAddText;

    @Expose
    @SerializedName("mainTapUnlockWorkstationText")
    private String mMainTapUnlockWorkstationText;

    @Expose
    @SerializedName("loggedInWelcomeTextShort")
    private String mLoggedInWelcomeTextShort;

    @Expose
    @SerializedName("loggedInWelcomeTextLong")
    private String mLoggedInWelcomeTextLong;

    @Expose
    @SerializedName("deleteWorkstationTitleText")
    private String mDeleteWorkstationTitleText;

    @Expose
    @SerializedName("deleteWorkstationText1")
    private String mDeleteWorkstationText1;

    @Expose
    @SerializedName("deleteWorkstationText2")
    private String mDeleteWorkstationText2;

    @Expose
    @SerializedName("pairingWorkstationTitleText")
    private String mPairingWorkstationTitleText;

    @Expose
    @SerializedName("pairingWorkstationText")
    private String mPairingWorkstationText;

    @Expose
    @SerializedName("pairingWorkstationText1")
    private String mPairingWorkstationText1;

    @Expose
    @SerializedName("pairingWorkstationText2")
    private String mPairingWorkstationText2;

    @Expose
    @SerializedName("manageWorkstationsTitleText")
    private String mManageWorkstationsTitleText;

    @Expose
    @SerializedName("manageNoWorkstationsText")
    private String mManageNoWorkstationsText;

    @Expose
    @SerializedName("unlockingWorkstationText1")
    private String mUnlockingWorkstationText1;

    @Expose
    @SerializedName("unlockingWorkstationText2")
    private String mUnlockingWorkstationText2;

    @Expose
    @SerializedName("unlockingWorkstationText3")
    private String mUnlockingWorkstationText3;

    @Expose
    @SerializedName("transactionTitleText")
    private String mTransactionTitleText;

    @Expose
    @SerializedName("transactionSubtitleText")
    private String mTransactionSubtitleText;

    @Expose
    @SerializedName("transactionConfirmationText")
    private String mTransactionConfirmationText;

    /**
     * Blank instance: init sets every string to "" and every flag to false, and settings are not
     * touched. Gson uses a no-argument constructor when one exists, so JSON keys that are absent
     * keep these blank values rather than null.
     */
    public ServerOobRpConfigV2() {
        init();
    }

    /**
     * Loads a previously saved configuration. init runs first, then restorePersist overwrites
     * every field from settings under this prefix. A prefix with nothing stored yields "" and
     * false everywhere, because those are the defaults passed to each read.
     */
    public ServerOobRpConfigV2(Context context, String prefix) {
        init();
        restorePersist(context, prefix);
    }

    /**
     * Full copy that is also persisted. Every field of config is copied, and then storePersist
     * writes all of them under prefix, replacing whatever that prefix held. A null config fails at
     * the first dereference, before anything is written.
     */
    public ServerOobRpConfigV2(Context context, String prefix, ServerOobRpConfigV2 config) {
        init();
        // The copy*() accessors are used here, not getColor*, so the raw text is copied. With a
        // getter, "#11223344" would arrive as "#44112233", and the copy's own getter would then
        // return "#33441122".
        mColorPrimary = config.copyColorPrimary();
        mColorSecondary = config.copyColorSecondary();
        mColorTertiary = config.copyColorTertiary();
        mTheme = config.getTheme();
        mCustomerLogo = config.getCustomerLogo();
        mDefaultEula = config.getDefaultEula();
        mSupportEmail = config.getSupportEmail();
        mSuccessRegistrationTitle = config.getSuccessRegistrationTitle();
        mSuccessRegistrationMsg = config.getSuccessRegistrationMsg();
        mMainWorkstationTitle = config.getMainWorkstationTitle();
        mMainWorkstationUnlockText = config.getMainWorkstationUnlockText();
        mMainWorkstationAddText = config.getMainWorkstationAddText();
        mMainTapUnlockWorkstationText = config.getMainTapUnlockWorkstationText();
        mLoggedInWelcomeTextShort = config.getLoggedInWelcomeTextShort();
        mLoggedInWelcomeTextLong = config.getLoggedInWelcomeTextLong();
        mDeleteWorkstationTitleText = config.getDeleteWorkstationTitleText();
        mDeleteWorkstationText1 = config.getDeleteWorkstationText1();
        mDeleteWorkstationText2 = config.getDeleteWorkstationText2();
        mPairingWorkstationTitleText = config.getPairingWorkstationTitleText();
        mPairingWorkstationText = config.getPairingWorkstationText();
        mPairingWorkstationText1 = config.getPairingWorkstationText1();
        mPairingWorkstationText2 = config.getPairingWorkstationText2();
        mManageWorkstationsTitleText = config.getManageWorkstationsTitleText();
        mManageNoWorkstationsText = config.getManageNoWorkstationsText();
        mUnlockingWorkstationText1 = config.getUnlockingWorkstationText1();
        mUnlockingWorkstationText2 = config.getUnlockingWorkstationText2();
        mUnlockingWorkstationText3 = config.getUnlockingWorkstationText3();
        mMainHeaderTitleText = config.getMainHeaderTitleText();
        mMainHeaderSubtitleText = config.getMainHeaderSubtitleText();
        mTransactionTitleText = config.getTransactionTitleText();
        mTransactionSubtitleText = config.getTransactionSubtitleText();
        mTransactionConfirmationText = config.getTransactionConfirmationText();
        // The flags are copied after all strings, but the order has no effect because storePersist
        // runs only once every field is set.
        mWorkstationLoginEnabled = config.isWorkstationLoginEnabled();
        mWorkstationEnforcesUserPresence = config.isWorkstationEnforcesUserPresence();
        mVdiEnabled = config.isVdiEnabled();
        // Writing here means that building the copy alone updates settings; no separate save call
        // is needed.
        storePersist(context, prefix);
    }

    /**
     * Builds a configuration from an async registration-start response and persists it at once.
     * The device section supplies nine strings and the workstation section supplies the three
     * flags. The other 23 strings keep the "" values from init. storePersist then writes those
     * blanks too, so any texts stored earlier under the same prefix are replaced by "".
     */
    public ServerOobRpConfigV2(Context context, String prefix, AsyncRegStartRespPayload asyncRegStartResponse) {
        init();
        // Both sections come from getRpConfig() on the same response. A missing rpConfig, device
        // or workstation section fails here, before any field or setting changes.
        AsyncRpConfigDevice deviceConfig = asyncRegStartResponse.getRpConfig().getDevice();
        AsyncRpConfigWorkstation workstationConfig = asyncRegStartResponse.getRpConfig().getWorkstation();
        // Colors are taken through the device section's copy accessors. Whatever text that section
        // holds arrives raw, so this class's own length check still applies on read.
        mColorPrimary = deviceConfig.copyColorPrimary();
        mColorSecondary = deviceConfig.copyColorSecondary();
        mColorTertiary = deviceConfig.copyColorTertiary();
        mCustomerLogo = deviceConfig.getCustomerLogoUrl();
        mSuccessRegistrationTitle = deviceConfig.getSuccessRegistrationTitle();
        mSuccessRegistrationMsg = deviceConfig.getSuccessRegistrationMsg();
        mMainHeaderTitleText = deviceConfig.getMainHeaderTitleText();
        mMainHeaderSubtitleText = deviceConfig.getMainHeaderSubtitleText();
        mSupportEmail = deviceConfig.getSupportEmail();
        // The device section has no flags. Login, user-presence and VDI all come from the
        // workstation section.
        mWorkstationLoginEnabled = workstationConfig.isLoginEnabled();
        mWorkstationEnforcesUserPresence = workstationConfig.isEnforcesUserPresence();
        mVdiEnabled = workstationConfig.isVdiEnabled();
        // Persisting is the last step, so a failure while reading the response leaves settings as
        // they were.
        storePersist(context, prefix);
    }

    /**
     * Resets every field to its empty value. After construction no field is null unless later set
     * to null. delete also calls this so that the in-memory object matches the cleared settings.
     */
    private void init() {
        int state = sState;
        sNextState = (state + 21) % 128;
        // Strings reset to "" rather than null. getColor* treat "" as empty and return "", and
        // storePersist can write them without a null check in this class.
        mColorPrimary = "";
        mColorSecondary = "";
        mColorTertiary = "";
        mTheme = "";
        mCustomerLogo = "";
        mDefaultEula = "";
        mSupportEmail = "";
        mSuccessRegistrationTitle = "";
        mSuccessRegistrationMsg = "";
        mMainWorkstationTitle = "";
        mMainWorkstationUnlockText = "";
        mMainWorkstationAddText = "";
        mMainTapUnlockWorkstationText = "";
        mLoggedInWelcomeTextShort = "";
        mLoggedInWelcomeTextLong = "";
        mDeleteWorkstationTitleText = "";
        mDeleteWorkstationText1 = "";
        mDeleteWorkstationText2 = "";
        mPairingWorkstationTitleText = "";
        mPairingWorkstationText = "";
        mPairingWorkstationText1 = "";
        mPairingWorkstationText2 = "";
        mManageWorkstationsTitleText = "";
        mManageNoWorkstationsText = "";
        mUnlockingWorkstationText1 = "";
        mUnlockingWorkstationText2 = "";
        mUnlockingWorkstationText3 = "";
        mMainHeaderTitleText = "";
        mMainHeaderSubtitleText = "";
        mTransactionTitleText = "";
        mTransactionSubtitleText = "";
        mTransactionConfirmationText = "";
        // Flags reset to false, the same default that restorePersist uses when a key is absent.
        mWorkstationLoginEnabled = false;
        mWorkstationEnforcesUserPresence = false;
        mVdiEnabled = false;
        int i = state + 3;
        sNextState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Persists the current in-memory values under prefix. Setters change only memory, so edits
     * made through them are lost when the process ends unless save runs afterwards. The one
     * exception is the three-argument setVdiEnabled.
     */
    public void save(Context context, String prefix) {
        sState = (sNextState + 7) % 128;
        // storePersist rewrites all keys, not only the fields that changed. Saving under a new
        // prefix therefore creates a complete second copy.
        storePersist(context, prefix);
        sNextState = (sState + 79) % 128;
    }

    /**
     * Clears this configuration in memory and in settings for prefix. Afterwards, a (context,
     * prefix) constructor call yields an all-blank instance. Other prefixes are not touched.
     */
    public void delete(Context context, String prefix) {
        int i = sState + 81;
        sNextState = i % 128;
        if (i % 2 != 0) {
            // init and deletePersist run in the same order on both paths: memory first, then
            // settings.
            init();
            deletePersist(context, prefix);
            int unused = 27 / 0;
        } else {
            init();
            deletePersist(context, prefix);
        }
    }

    // Nine-character colors get their last two digits moved to the front.
    public String getColorPrimary() {
        // The null-or-empty test comes first, so the length checks below never dereference null.
        // Null and "" both return "".
        if (!TextUtils.isEmpty(mColorPrimary)) {
            int i = sState + 79;
            sNextState = i % 128;
            if (i % 2 != 0 ? mColorPrimary.length() == 32 : mColorPrimary.length() == 9) {
                // Worked case: "#11223344" has length 9. The result is "#" + substring(7, 9) "44"
                // + substring(1, 7) "112233" = "#44112233". Character 0 is dropped and replaced by
                // "#", whatever it was.
                return "#" + this.mColorPrimary.substring(7, 9) + this.mColorPrimary.substring(1, 7);
            }
            // A 7-character value such as "#112233" is returned exactly as stored, with no
            // rearranging and no check of its first character.
            if (mColorPrimary.length() == 7) {
                sState = (sNextState + 113) % 128;
                return mColorPrimary;
            }
        }
        // Any length other than 7 or 9, for example "#1122334" with 8 characters, falls through to
        // "". Callers cannot tell this result apart from an unset color.
        return "";
    }

    /**
     * Returns the stored text without the length check or digit move in getColorPrimary. Both
     * copying constructors rely on this so that a value is not rearranged a second time.
     */
    public String copyColorPrimary() {
        int i = (sState + 29) % 128;
        sNextState = i;
        String str = mColorPrimary;
        sState = (i + 5) % 128;
        return str;
    }

    /**
     * Stores the value as given, with no format check. A badly shaped color is detected only when
     * read through getColorPrimary, which then returns "".
     */
    public void setColorPrimary(String colorPrimary) {
        int state = sState;
        int i = state + 21;
        sNextState = i % 128;
        if (i % 2 != 0) {
            mColorPrimary = colorPrimary;
            int unused = 44 / 0;
        } else {
            mColorPrimary = colorPrimary;
        }
        state += 113;
        sNextState = state % 128;
    }

    /**
     * Same rules as getColorPrimary. A 9-character value has its last two characters moved to
     * follow "#", a 7-character value is returned unchanged, and anything else, including null or
     * "", gives "".
     */
    public String getColorSecondary() {
        int i = sNextState + 105;
        sState = i % 128;
        if (i % 2 == 0) {
            boolean empty = TextUtils.isEmpty(mColorSecondary);
            int unused = 85 / 0;
            if (empty) {
                return "";
            }
        } else if (TextUtils.isEmpty(mColorSecondary)) {
            return "";
        }
        sNextState = (sState + 63) % 128;
        // Example: "#AABBCCDD" becomes "#" + "DD" + "AABBCC" = "#DDAABBCC".
        if (mColorSecondary.length() == 9) {
            return "#" + this.mColorSecondary.substring(7, 9) + this.mColorSecondary.substring(1, 7);
        }
        // Seven characters, such as "#A1B2C3", pass through unchanged.
        if (mColorSecondary.length() == 7) {
            sState = (sNextState + 71) % 128;
            return mColorSecondary;
        }
        // Any other length reaches this point, for example a 6-character "A1B2C3" with no leading
        // character.
        return "";
    }

    /**
     * Raw stored secondary color, used by the copy constructor so that the value is not rearranged
     * twice.
     */
    public String copyColorSecondary() {
        int nextState = sNextState;
        sState = (nextState + 57) % 128;
        String str = mColorSecondary;
        int i = nextState + 75;
        sState = i % 128;
        if (i % 2 == 0) {
            int unused = 13 / 0;
        }
        return str;
    }

    /**
     * Stores the value unchecked; format problems only show up later as "" from getColorSecondary.
     */
    public void setColorSecondary(String colorSecondary) {
        int i = sState + 95;
        int j = i % 128;
        sNextState = j;
        if (i % 2 != 0) {
            mColorSecondary = colorSecondary;
            throw null;
        }
        mColorSecondary = colorSecondary;
        j += 35;
        sState = j % 128;
        if (j % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Same three-way length rule as the other colors: 9 characters are rearranged, 7 are returned
     * as is, anything else gives "".
     */
    public String getColorTertiary() {
        if (!TextUtils.isEmpty(mColorTertiary)) {
            sState = (sNextState + 27) % 128;
            if (mColorTertiary.length() == 9) {
                return "#" + this.mColorTertiary.substring(7, 9) + this.mColorTertiary.substring(1, 7);
            } else if (mColorTertiary.length() == 7) {
                // Unlike the other two color getters, this branch changes no counter before
                // returning.
                return mColorTertiary;
            }
        }
        int i = sState + 109;
        sNextState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        // Reached for null, "" or any length other than 7 and 9.
        return "";
    }

    /**
     * Raw tertiary color for copying, without the getter's length check.
     */
    public String copyColorTertiary() {
        int i = sNextState + 53;
        sState = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return mColorTertiary;
    }

    /**
     * Stores the value unchecked, like the other color setters.
     */
    public void setColorTertiary(String color) {
        int i = sNextState + 29;
        sState = i % 128;
        if (i % 2 == 0) {
            mColorTertiary = color;
            int unused = 92 / 0;
        } else {
            mColorTertiary = color;
        }
    }

    /**
     * Returns the theme text as stored. The class does not interpret it.
     */
    public String getTheme() {
        int i = sNextState + 31;
        int j = i % 128;
        sState = j;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        String str = mTheme;
        j += 29;
        sNextState = j % 128;
        return str;
    }

    /**
     * Changes memory only. Call save, or build a copy, to persist the change.
     */
    public void setTheme(String theme) {
        int i = (sNextState + 65) % 128;
        sState = i;
        mTheme = theme;
        sNextState = (i + 93) % 128;
    }

    /**
     * Returns the logo text exactly as received from JSON key customerLogoUrl or as set later.
     */
    public String getCustomerLogo() {
        int nextState = sNextState;
        sState = (nextState + 97) % 128;
        String str = mCustomerLogo;
        int i = nextState + 79;
        sState = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    /**
     * Stores the logo text without checking it.
     */
    public void setCustomerLogo(String customerLogo) {
        int i = sNextState + 29;
        sState = i % 128;
        if (i % 2 == 0) {
            mCustomerLogo = customerLogo;
            int unused = 35 / 0;
        } else {
            mCustomerLogo = customerLogo;
        }
    }

    /**
     * Returns the stored EULA text. It is "" after the async-response constructor, which does not
     * fill it.
     */
    public String getDefaultEula() {
        int nextState = sNextState;
        int i = nextState + 121;
        sState = i % 128;
        String str;
        if (i % 2 == 0) {
            str = mDefaultEula;
            int unused = 23 / 0;
        } else {
            str = mDefaultEula;
        }
        nextState += 119;
        sState = nextState % 128;
        if (nextState % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    /**
     * Memory-only change; it is persisted by save.
     */
    public void setDefaultEula(String defaultEula) {
        int state = sState;
        int i = state + 111;
        sNextState = i % 128;
        if (i % 2 != 0) {
            mDefaultEula = defaultEula;
            throw null;
        }
        mDefaultEula = defaultEula;
        state += 59;
        sNextState = state % 128;
    }

    /**
     * Returns the stored support email unchanged. The class does not check its format.
     */
    public String getSupportEmail() {
        int i = (sNextState + 23) % 128;
        sState = i;
        String str = mSupportEmail;
        int j = i + 91;
        sNextState = j % 128;
        if (j % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    /**
     * Stores the email as given; the next save writes it to the SupportEmail key.
     */
    public void setSupportEmail(String supportEmail) {
        int nextState = sNextState;
        int i = nextState + 69;
        sState = i % 128;
        if (i % 2 == 0) {
            mSupportEmail = supportEmail;
            int unused = 58 / 0;
        } else {
            mSupportEmail = supportEmail;
        }
        nextState += 15;
        sState = nextState % 128;
    }

    /**
     * Returns the title that the async-response constructor takes from the device section, or the
     * value from JSON or settings.
     */
    public String getSuccessRegistrationTitle() {
        int i = sState + 69;
        sNextState = i % 128;
        String str = mSuccessRegistrationTitle;
        if (i % 2 != 0) {
            int unused = 89 / 0;
        }
        return str;
    }

    public void setSuccessRegistrationTitle(String successRegistrationTitle) {
        int i = sState + 89;
        sNextState = i % 128;
        if (i % 2 != 0) {
            mSuccessRegistrationTitle = successRegistrationTitle;
            int unused = 10 / 0;
        } else {
            mSuccessRegistrationTitle = successRegistrationTitle;
        }
    }

    /**
     * Returns the message paired with the title above, from the same sources.
     */
    public String getSuccessRegistrationMsg() {
        int nextState = sNextState;
        int i = nextState + 53;
        sState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        String str = mSuccessRegistrationMsg;
        nextState += 59;
        sState = nextState % 128;
        return str;
    }

    public void setSuccessRegistrationMsg(String successRegistrationMsg) {
        int i = sState + 15;
        sNextState = i % 128;
        if (i % 2 != 0) {
            mSuccessRegistrationMsg = successRegistrationMsg;
            int unused = 39 / 0;
        } else {
            mSuccessRegistrationMsg = successRegistrationMsg;
        }
    }

    /**
     * Stored under the key whose suffix keeps the leading "m". See
     * getPrefsKeyMainWorkstationTitle.
     */
    public String getMainWorkstationTitle() {
        int i = (sState + 15) % 128;
        sNextState = i;
        String str = mMainWorkstationTitle;
        int j = i + 1;
        sState = j % 128;
        if (j % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    public void setMainWorkstationTitle(String mainWorkstationTitle) {
        int i = sState + 19;
        int j = i % 128;
        sNextState = j;
        if (i % 2 != 0) {
            mMainWorkstationTitle = mainWorkstationTitle;
            int unused = 54 / 0;
        } else {
            mMainWorkstationTitle = mainWorkstationTitle;
        }
        j += 77;
        sState = j % 128;
        if (j % 2 == 0) {
            int unused = 88 / 0;
        }
    }

    /**
     * Plain accessor. The async-response constructor leaves this text "".
     */
    public String getMainWorkstationUnlockText() {
        int i = (sNextState + 89) % 128;
        sState = i;
        String str = mMainWorkstationUnlockText;
        int j = i + 61;
        sNextState = j % 128;
        if (j % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    /**
     * Memory-only change, like every single-field setter except the three-argument setVdiEnabled.
     */
    public void setMainWorkstationUnlockText(String mainWorkstationUnlockText) {
        int i = (sNextState + 93) % 128;
        sState = i;
        mMainWorkstationUnlockText = mainWorkstationUnlockText;
        sNextState = (i + 23) % 128;
    }

    public String getMainWorkstationAddText() {
        int nextState = sNextState;
        sState = (nextState + 87) % 128;
        String str = mMainWorkstationAddText;
        int i = nextState + 97;
        sState = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    public void setMainWorkstationAddText(String mainWorkstationAddText) {
        int i = sNextState + 15;
        sState = i % 128;
        if (i % 2 == 0) {
            mMainWorkstationAddText = mainWorkstationAddText;
            throw null;
        }
        mMainWorkstationAddText = mainWorkstationAddText;
    }

    /**
     * Plain accessor for the tap-to-unlock text.
     */
    public String getMainTapUnlockWorkstationText() {
        int state = sState;
        sNextState = (state + 83) % 128;
        String str = mMainTapUnlockWorkstationText;
        sNextState = (state + 63) % 128;
        return str;
    }

    public void setMainTapUnlockWorkstationText(String mainTapUnlockWorkstationText) {
        int nextState = sNextState;
        int i = nextState + 77;
        sState = i % 128;
        if (i % 2 == 0) {
            mMainTapUnlockWorkstationText = mainTapUnlockWorkstationText;
            int unused = 94 / 0;
        } else {
            mMainTapUnlockWorkstationText = mainTapUnlockWorkstationText;
        }
        nextState += 17;
        sState = nextState % 128;
        if (nextState % 2 == 0) {
            int unused = 23 / 0;
        }
    }

    /**
     * Short welcome text. It has no link to the long variant below; each has its own settings key.
     */
    public String getLoggedInWelcomeTextShort() {
        int nextState = sNextState;
        int i = nextState + 43;
        sState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        String str = mLoggedInWelcomeTextShort;
        nextState += 5;
        sState = nextState % 128;
        if (nextState % 2 == 0) {
            int unused = 61 / 0;
        }
        return str;
    }

    public void setLoggedInWelcomeTextShort(String loggedInWelcomeTextShort) {
        int i = sNextState + 105;
        sState = i % 128;
        if (i % 2 == 0) {
            mLoggedInWelcomeTextShort = loggedInWelcomeTextShort;
            throw null;
        }
        mLoggedInWelcomeTextShort = loggedInWelcomeTextShort;
    }

    /**
     * Long welcome text, stored under its own LoggedInWelcomeTextLong key.
     */
    public String getLoggedInWelcomeTextLong() {
        int i = (sNextState + 111) % 128;
        sState = i;
        String str = mLoggedInWelcomeTextLong;
        int j = i + 35;
        sNextState = j % 128;
        if (j % 2 != 0) {
            throw null;
        }
        return str;
    }

    public void setLoggedInWelcomeTextLong(String text) {
        int state = sState;
        sNextState = (state + 93) % 128;
        mLoggedInWelcomeTextLong = text;
        sNextState = (state + 83) % 128;
    }

    /**
     * Title of the delete-workstation text group. Text1 and Text2 follow as separate fields and
     * separate keys.
     */
    public String getDeleteWorkstationTitleText() {
        int i = (sNextState + 79) % 128;
        sState = i;
        String str = mDeleteWorkstationTitleText;
        sNextState = (i + 111) % 128;
        return str;
    }

    public void setDeleteWorkstationTitleText(String deleteWorkstationTitleText) {
        int state = sState;
        sNextState = (state + 27) % 128;
        mDeleteWorkstationTitleText = deleteWorkstationTitleText;
        sNextState = (state + 51) % 128;
    }

    public String getDeleteWorkstationText1() {
        int nextState = sNextState;
        sState = (nextState + 25) % 128;
        String str = mDeleteWorkstationText1;
        sState = (nextState + 51) % 128;
        return str;
    }

    public void setDeleteWorkstationText1(String deleteWorkstationText1) {
        int state = sState;
        sNextState = (state + 7) % 128;
        mDeleteWorkstationText1 = deleteWorkstationText1;
        sNextState = (state + 59) % 128;
    }

    /**
     * Second delete-workstation text, kept apart from Text1 in both memory and settings.
     */
    public String getDeleteWorkstationText2() {
        int i = (sNextState + 119) % 128;
        sState = i;
        String str = mDeleteWorkstationText2;
        sNextState = (i + 81) % 128;
        return str;
    }

    public void setDeleteWorkstationText2(String deleteWorkstationText2) {
        int state = sState;
        sNextState = (state + 123) % 128;
        mDeleteWorkstationText2 = deleteWorkstationText2;
        sNextState = (state + 121) % 128;
    }

    public String getPairingWorkstationTitleText() {
        int state = sState;
        int i = state + 121;
        sNextState = i % 128;
        String str;
        if (i % 2 != 0) {
            str = mPairingWorkstationTitleText;
            int unused = 86 / 0;
        } else {
            str = mPairingWorkstationTitleText;
        }
        state += 37;
        sNextState = state % 128;
        return str;
    }

    public void setPairingWorkstationTitleText(String pairingWorkstationTitleText) {
        int i = sNextState + 117;
        int j = i % 128;
        sState = j;
        if (i % 2 == 0) {
            mPairingWorkstationTitleText = pairingWorkstationTitleText;
            throw null;
        }
        mPairingWorkstationTitleText = pairingWorkstationTitleText;
        j += 91;
        sNextState = j % 128;
        if (j % 2 != 0) {
            int unused = 94 / 0;
        }
    }

    /**
     * Pairing texts come in four fields: a title, an unnumbered text, Text1 and Text2. Each has
     * its own key suffix, so the unnumbered one is not an alias for Text1.
     */
    public String getPairingWorkstationText() {
        int i = (sState + 1) % 128;
        sNextState = i;
        String str = mPairingWorkstationText;
        sState = (i + 11) % 128;
        return str;
    }

    public void setPairingWorkstationText(String pairingWorkstationText) {
        int i = (sState + 97) % 128;
        sNextState = i;
        mPairingWorkstationText = pairingWorkstationText;
        sState = (i + 117) % 128;
    }

    public String getPairingWorkstationText1() {
        int nextState = sNextState;
        sState = (nextState + 61) % 128;
        String str = mPairingWorkstationText1;
        int i = nextState + 95;
        sState = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    public void setPairingWorkstationText1(String pairingWorkstationText1) {
        int i = (sState + 67) % 128;
        sNextState = i;
        mPairingWorkstationText1 = pairingWorkstationText1;
        int j = i + 111;
        sState = j % 128;
        if (j % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Last of the pairing texts, stored under the PairingWorkstationText2 key.
     */
    public String getPairingWorkstationText2() {
        int state = sState;
        int i = state + 21;
        sNextState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        String str = mPairingWorkstationText2;
        state += 113;
        sNextState = state % 128;
        return str;
    }

    public void setPairingWorkstationText2(String value) {
        int i = (sState + 25) % 128;
        sNextState = i;
        mPairingWorkstationText2 = value;
        sState = (i + 35) % 128;
    }

    /**
     * Title of the manage-workstations screen text pair.
     */
    public String getManageWorkstationsTitleText() {
        int i = sState + 95;
        sNextState = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return mManageWorkstationsTitleText;
    }

    public void setManageWorkstationsTitleText(String text) {
        int i = (sNextState + 39) % 128;
        sState = i;
        mManageWorkstationsTitleText = text;
        int j = i + 9;
        sNextState = j % 128;
        if (j % 2 != 0) {
            throw null;
        }
    }

    public String getManageNoWorkstationsText() {
        int i = sNextState + 69;
        sState = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return mManageNoWorkstationsText;
    }

    public void setManageNoWorkstationsText(String text) {
        int nextState = sNextState;
        int i = nextState + 27;
        sState = i % 128;
        if (i % 2 == 0) {
            mManageNoWorkstationsText = text;
            throw null;
        }
        mManageNoWorkstationsText = text;
        nextState += 37;
        sState = nextState % 128;
    }

    /**
     * First of three numbered unlocking texts, each persisted separately.
     */
    public String getUnlockingWorkstationText1() {
        int i = (sState + 99) % 128;
        sNextState = i;
        String str = mUnlockingWorkstationText1;
        int j = i + 65;
        sState = j % 128;
        if (j % 2 == 0) {
            throw null;
        }
        return str;
    }

    public void setUnlockingWorkstationText1(String text) {
        int i = (sNextState + 35) % 128;
        sState = i;
        mUnlockingWorkstationText1 = text;
        sNextState = (i + 29) % 128;
    }

    public String getUnlockingWorkstationText2() {
        int i = sState + 27;
        int j = i % 128;
        sNextState = j;
        if (i % 2 != 0) {
            throw null;
        }
        String str = mUnlockingWorkstationText2;
        j += 69;
        sState = j % 128;
        return str;
    }

    public void setUnlockingWorkstationText2(String text) {
        int nextState = sNextState;
        int i = nextState + 65;
        sState = i % 128;
        if (i % 2 == 0) {
            mUnlockingWorkstationText2 = text;
            ((Object) null).hashCode();
            throw null;
        }
        mUnlockingWorkstationText2 = text;
        nextState += 55;
        sState = nextState % 128;
        if (nextState % 2 == 0) {
            int unused = 29 / 0;
        }
    }

    public String getUnlockingWorkstationText3() {
        int state = sState;
        sNextState = (state + 3) % 128;
        String str = mUnlockingWorkstationText3;
        int i = state + 23;
        sNextState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return str;
    }

    public void setUnlockingWorkstationText3(String text) {
        int i = sNextState + 5;
        sState = i % 128;
        if (i % 2 == 0) {
            mUnlockingWorkstationText3 = text;
            throw null;
        }
        mUnlockingWorkstationText3 = text;
    }

    /**
     * Header title, one of the nine strings that the async-response constructor fills from the
     * device section.
     */
    public String getMainHeaderTitleText() {
        int i = (sState + 39) % 128;
        sNextState = i;
        String str = mMainHeaderTitleText;
        sState = (i + 65) % 128;
        return str;
    }

    public void setMainHeaderTitleText(String value) {
        int state = sState;
        sNextState = (state + 103) % 128;
        mMainHeaderTitleText = value;
        int i = state + 5;
        sNextState = i % 128;
        if (i % 2 != 0) {
            int unused = 80 / 0;
        }
    }

    public String getMainHeaderSubtitleText() {
        int state = sState;
        int i = state + 71;
        sNextState = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        String str = mMainHeaderSubtitleText;
        state += 111;
        sNextState = state % 128;
        if (state % 2 != 0) {
            int unused = 75 / 0;
        }
        return str;
    }

    public void setMainHeaderSubtitleText(String value) {
        int i = sNextState + 43;
        int j = i % 128;
        sState = j;
        if (i % 2 == 0) {
            mMainHeaderSubtitleText = value;
            ((Object) null).hashCode();
            throw null;
        }
        mMainHeaderSubtitleText = value;
        j += 109;
        sNextState = j % 128;
    }

    /**
     * First of the three transaction texts. None of them is filled by the async-response
     * constructor.
     */
    public String getTransactionTitleText() {
        int nextState = sNextState;
        sState = (nextState + 17) % 128;
        String str = mTransactionTitleText;
        int i = nextState + 65;
        sState = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    public void setTransactionTitleText(String value) {
        int i = sState + 103;
        int j = i % 128;
        sNextState = j;
        if (i % 2 != 0) {
            mTransactionTitleText = value;
            ((Object) null).hashCode();
            throw null;
        }
        mTransactionTitleText = value;
        j += 13;
        sState = j % 128;
    }

    public String getTransactionSubtitleText() {
        int i = (sNextState + 95) % 128;
        sState = i;
        String str = mTransactionSubtitleText;
        int j = i + 57;
        sNextState = j % 128;
        if (j % 2 != 0) {
            throw null;
        }
        return str;
    }

    public void setTransactionSubtitleText(String value) {
        int i = (sNextState + 73) % 128;
        sState = i;
        mTransactionSubtitleText = value;
        int j = i + 103;
        sNextState = j % 128;
        if (j % 2 != 0) {
            throw null;
        }
    }

    /**
     * Returns the stored confirmation text unchanged.
     */
    public String getTransactionConfirmationText() {
        int i = sNextState + 37;
        sState = i % 128;
        String str = mTransactionConfirmationText;
        if (i % 2 == 0) {
            int unused = 49 / 0;
        }
        return str;
    }

    public void setTransactionConfirmationText(String value) {
        int i = (sNextState + 7) % 128;
        sState = i;
        mTransactionConfirmationText = value;
        int j = i + 117;
        sNextState = j % 128;
        if (j % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Returns the in-memory flag. It reflects settings only if this instance was restored or
     * saved.
     */
    public boolean isWorkstationLoginEnabled() {
        int nextState = sNextState;
        sState = (nextState + 57) % 128;
        boolean value = mWorkstationLoginEnabled;
        int i = nextState + 1;
        sState = i % 128;
        if (i % 2 == 0) {
            int unused = 82 / 0;
        }
        return value;
    }

    /**
     * Memory-only change; the flag reaches settings on the next save.
     */
    public void setWorkstationLoginEnabled(boolean workstationLoginEnabled) {
        int i = sState + 65;
        sNextState = i % 128;
        if (i % 2 != 0) {
            mWorkstationLoginEnabled = workstationLoginEnabled;
            ((Object) null).hashCode();
            throw null;
        }
        mWorkstationLoginEnabled = workstationLoginEnabled;
    }

    /**
     * Plain accessor for the user-presence flag.
     */
    public boolean isWorkstationEnforcesUserPresence() {
        int i = (sNextState + 123) % 128;
        sState = i;
        boolean value = mWorkstationEnforcesUserPresence;
        sNextState = (i + 43) % 128;
        return value;
    }

    /**
     * Memory-only change, like the other flag setters.
     */
    public void setWorkstationEnforcesUserPresence(boolean workstationEnforcesUserPresence) {
        int state = sState;
        sNextState = (state + 9) % 128;
        mWorkstationEnforcesUserPresence = workstationEnforcesUserPresence;
        sNextState = (state + 89) % 128;
    }

    /**
     * Returns the in-memory VDI flag.
     */
    public boolean isVdiEnabled() {
        int state = sState;
        int i = state + 81;
        sNextState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        boolean value = mVdiEnabled;
        state += 105;
        sNextState = state % 128;
        if (state % 2 != 0) {
            int unused = 70 / 0;
        }
        return value;
    }

    /**
     * Changes memory only; compare the overload below that also writes settings.
     */
    public void setVdiEnabled(boolean vdiEnabled) {
        int i = (sNextState + 83) % 128;
        sState = i;
        mVdiEnabled = vdiEnabled;
        int j = i + 75;
        sNextState = j % 128;
        if (j % 2 != 0) {
            int unused = 81 / 0;
        }
    }

    /**
     * Sets the VDI flag and writes that single key at once. Other fields changed in memory since
     * the last save stay unsaved. Use save to persist all of them.
     */
    public void setVdiEnabled(Context context, String prefix, boolean vdiEnabled) {
        sNextState = (sState + 103) % 128;
        mVdiEnabled = vdiEnabled;
        // Uses the same key builder as storePersist, so this value is what restorePersist reads
        // back for prefix.
        HyprPrefs.setSettingsParam(context, getPrefsKeyVdiEnabled(prefix), vdiEnabled);
        int i = sState + 13;
        sNextState = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Two configurations are equal only when their classes match exactly and all fields are equal.
     * A subclass instance therefore never equals a ConfigV2 here.
     */
    @Override
    public boolean equals(Object o) {
        // Same reference: equal without comparing any fields.
        if (this == o) {
            sNextState = (sState + 57) % 128;
            return true;
        }
        // null is never equal and falls through to false.
        if (o != null) {
            sNextState = (sState + 45) % 128;
            // getClass is used rather than instanceof, so equality is symmetric even if a subclass
            // adds fields.
            if (getClass() == o.getClass()) {
                ServerOobRpConfigV2 that = (ServerOobRpConfigV2) o;
                // EqualsBuilder compares the flags with == and the strings with String.equals,
                // null-safely. A field holding null differs from one holding "", even though both
                // save the same way only if HyprPrefs treats them the same.
                return new EqualsBuilder().append(this.mWorkstationLoginEnabled, that.mWorkstationLoginEnabled).append(this.mWorkstationEnforcesUserPresence, that.mWorkstationEnforcesUserPresence).append(this.mVdiEnabled, that.mVdiEnabled).append(this.mColorPrimary, that.mColorPrimary).append(this.mColorSecondary, that.mColorSecondary).append(this.mColorTertiary, that.mColorTertiary).append(this.mTheme, that.mTheme).append(this.mCustomerLogo, that.mCustomerLogo).append(this.mDefaultEula, that.mDefaultEula).append(this.mSupportEmail, that.mSupportEmail).append(this.mSuccessRegistrationTitle, that.mSuccessRegistrationTitle).append(this.mSuccessRegistrationMsg, that.mSuccessRegistrationMsg).append(this.mMainWorkstationTitle, that.mMainWorkstationTitle).append(this.mMainWorkstationUnlockText, that.mMainWorkstationUnlockText).append(this.mMainWorkstationAddText, that.mMainWorkstationAddText).append(this.mMainTapUnlockWorkstationText, that.mMainTapUnlockWorkstationText).append(this.mLoggedInWelcomeTextShort, that.mLoggedInWelcomeTextShort).append(this.mLoggedInWelcomeTextLong, that.mLoggedInWelcomeTextLong).append(this.mDeleteWorkstationTitleText, that.mDeleteWorkstationTitleText).append(this.mDeleteWorkstationText1, that.mDeleteWorkstationText1).append(this.mDeleteWorkstationText2, that.mDeleteWorkstationText2).append(this.mPairingWorkstationTitleText, that.mPairingWorkstationTitleText).append(this.mPairingWorkstationText, that.mPairingWorkstationText).append(this.mPairingWorkstationText1, that.mPairingWorkstationText1).append(this.mPairingWorkstationText2, that.mPairingWorkstationText2).append(this.mManageWorkstationsTitleText, that.mManageWorkstationsTitleText).append(this.mManageNoWorkstationsText, that.mManageNoWorkstationsText).append(this.mUnlockingWorkstationText1, that.mUnlockingWorkstationText1).append(this.mUnlockingWorkstationText2, that.mUnlockingWorkstationText2).append(this.mUnlockingWorkstationText3, that.mUnlockingWorkstationText3).append(this.mMainHeaderTitleText, that.mMainHeaderTitleText).append(this.mMainHeaderSubtitleText, that.mMainHeaderSubtitleText).append(this.mTransactionTitleText, that.mTransactionTitleText).append(this.mTransactionSubtitleText, that.mTransactionSubtitleText).append(this.mTransactionConfirmationText, that.mTransactionConfirmationText).isEquals();
            }
        }
        // Reached for null or for a different class.
        return false;
    }

    /**
     * Built from the same fields that equals compares, so equal instances give equal hashes.
     * HashCodeBuilder needs odd, non-zero seeds, and 17 and 37 meet that. The order of appends
     * differs from equals, which affects only the hash value, not consistency.
     */
    @Override
    public int hashCode() {
        // Each append multiplies the running total by 37 and adds the field's hash. A null string
        // adds 0, and a boolean adds 0 for true and 1 for false under the library's rule.
        int val = new HashCodeBuilder(17, 37).append(this.mColorPrimary).append(this.mColorSecondary).append(this.mColorTertiary).append(this.mTheme).append(this.mCustomerLogo).append(this.mDefaultEula).append(this.mSupportEmail).append(this.mSuccessRegistrationTitle).append(this.mSuccessRegistrationMsg).append(this.mMainWorkstationTitle).append(this.mMainWorkstationUnlockText).append(this.mMainWorkstationAddText).append(this.mMainTapUnlockWorkstationText).append(this.mLoggedInWelcomeTextShort).append(this.mLoggedInWelcomeTextLong).append(this.mDeleteWorkstationTitleText).append(this.mDeleteWorkstationText1).append(this.mDeleteWorkstationText2).append(this.mPairingWorkstationTitleText).append(this.mPairingWorkstationText).append(this.mPairingWorkstationText1).append(this.mPairingWorkstationText2).append(this.mManageWorkstationsTitleText).append(this.mManageNoWorkstationsText).append(this.mUnlockingWorkstationText1).append(this.mUnlockingWorkstationText2).append(this.mUnlockingWorkstationText3).append(this.mMainHeaderTitleText).append(this.mMainHeaderSubtitleText).append(this.mTransactionTitleText).append(this.mTransactionSubtitleText).append(this.mTransactionConfirmationText).append(this.mWorkstationLoginEnabled).append(this.mWorkstationEnforcesUserPresence).append(this.mVdiEnabled).toHashCode();
        sNextState = (sState + 43) % 128;
        return val;
    }

    /**
     * Writes all fields under prefix, one key per field. Strings go through the String form of
     * setSettingsParam and flags through the boolean form. Stale keys are never left behind,
     * because every key is rewritten with the current value.
     */
    private void storePersist(Context context, String prefix) {
        sState = (sNextState + 111) % 128;
        // Each key comes from getDbPrefix(prefix) plus a suffix, so a prefix of "rp1" writes this
        // color to "rp1_ServerOobCustomerConfig_PrefsKeyColorPrimary".
        HyprPrefs.setSettingsParam(context, getPrefsKeyColorPrimary(prefix), this.mColorPrimary);
        HyprPrefs.setSettingsParam(context, getPrefsKeyColorSecondary(prefix), this.mColorSecondary);
        HyprPrefs.setSettingsParam(context, getPrefsKeyColorTertiary(prefix), this.mColorTertiary);
        HyprPrefs.setSettingsParam(context, getPrefsKeyTheme(prefix), this.mTheme);
        HyprPrefs.setSettingsParam(context, getPrefsKeyCustomerLogo(prefix), this.mCustomerLogo);
        HyprPrefs.setSettingsParam(context, getPrefsKeyDefaultEula(prefix), this.mDefaultEula);
        HyprPrefs.setSettingsParam(context, getPrefsKeySupportEmail(prefix), this.mSupportEmail);
        HyprPrefs.setSettingsParam(context, getPrefsKeySuccessRegistrationTitle(prefix), this.mSuccessRegistrationTitle);
        HyprPrefs.setSettingsParam(context, getPrefsKeySuccessRegistrationMsg(prefix), this.mSuccessRegistrationMsg);
        HyprPrefs.setSettingsParam(context, getPrefsKeyMainWorkstationTitle(prefix), this.mMainWorkstationTitle);
        HyprPrefs.setSettingsParam(context, getPrefsKeyMainWorkstationUnlockText(prefix), this.mMainWorkstationUnlockText);
        HyprPrefs.setSettingsParam(context, getPrefsKeyMainWorkstationAddText(prefix), this.mMainWorkstationAddText);
        HyprPrefs.setSettingsParam(context, getPrefsKeyMainTapUnlockWorkstationText(prefix), this.mMainTapUnlockWorkstationText);
        HyprPrefs.setSettingsParam(context, getPrefsKeyLoggedInWelcomeTextShort(prefix), this.mLoggedInWelcomeTextShort);
        HyprPrefs.setSettingsParam(context, getPrefsKeyLoggedInWelcomeTextLong(prefix), this.mLoggedInWelcomeTextLong);
        HyprPrefs.setSettingsParam(context, getPrefsKeyDeleteWorkstationTitleText(prefix), this.mDeleteWorkstationTitleText);
        HyprPrefs.setSettingsParam(context, getPrefsKeyDeleteWorkstationText1(prefix), this.mDeleteWorkstationText1);
        HyprPrefs.setSettingsParam(context, getPrefsKeyDeleteWorkstationText2(prefix), this.mDeleteWorkstationText2);
        HyprPrefs.setSettingsParam(context, getPrefsKeyPairingWorkstationTitleText(prefix), this.mPairingWorkstationTitleText);
        HyprPrefs.setSettingsParam(context, getPrefsKeyPairingWorkstationText(prefix), this.mPairingWorkstationText);
        HyprPrefs.setSettingsParam(context, getPrefsKeyPairingWorkstationText1(prefix), this.mPairingWorkstationText1);
        HyprPrefs.setSettingsParam(context, getPrefsKeyPairingWorkstationText2(prefix), this.mPairingWorkstationText2);
        HyprPrefs.setSettingsParam(context, getPrefsKeyManageWorkstationsTitleText(prefix), this.mManageWorkstationsTitleText);
        HyprPrefs.setSettingsParam(context, getPrefsKeyManageNoWorkstationsText(prefix), this.mManageNoWorkstationsText);
        HyprPrefs.setSettingsParam(context, getPrefsKeyUnlockingWorkstationText1(prefix), this.mUnlockingWorkstationText1);
        HyprPrefs.setSettingsParam(context, getPrefsKeyUnlockingWorkstationText2(prefix), this.mUnlockingWorkstationText2);
        HyprPrefs.setSettingsParam(context, getPrefsKeyUnlockingWorkstationText3(prefix), this.mUnlockingWorkstationText3);
        HyprPrefs.setSettingsParam(context, getPrefsKeyMainHeaderTitleText(prefix), this.mMainHeaderTitleText);
        HyprPrefs.setSettingsParam(context, getPrefsKeyMainHeaderSubtitleText(prefix), this.mMainHeaderSubtitleText);
        HyprPrefs.setSettingsParam(context, getPrefsKeyTransactionTitleText(prefix), this.mTransactionTitleText);
        HyprPrefs.setSettingsParam(context, getPrefsKeyTransactionSubtitleText(prefix), this.mTransactionSubtitleText);
        HyprPrefs.setSettingsParam(context, getPrefsKeyTransactionConfirmationText(prefix), this.mTransactionConfirmationText);
        // Flags are written as booleans. restorePersist must read them with a boolean default for
        // the stored type to match.
        HyprPrefs.setSettingsParam(context, getPrefsKeyWorkstationLoginEnabled(prefix), this.mWorkstationLoginEnabled);
        HyprPrefs.setSettingsParam(context, getPrefsKeyWorkstationEnforcesUserPresence(prefix), this.mWorkstationEnforcesUserPresence);
        // The last key written. The list must match deletePersist and restorePersist key for key,
        // or a field would be orphaned or never cleared.
        HyprPrefs.setSettingsParam(context, getPrefsKeyVdiEnabled(prefix), this.mVdiEnabled);
        sState = (sNextState + 89) % 128;
    }

    /**
     * Removes the same keys that storePersist writes. If a field is added, its key must be added
     * here too, or delete would leave it behind.
     */
    private void deletePersist(Context context, String prefix) {
        sNextState = (sState + 33) % 128;
        // Deletion order does not matter; each key is removed independently.
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyColorPrimary(prefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyColorSecondary(prefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyColorTertiary(prefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyTheme(prefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyCustomerLogo(prefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyDefaultEula(prefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeySupportEmail(prefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeySuccessRegistrationTitle(prefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeySuccessRegistrationMsg(prefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyMainWorkstationTitle(prefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyMainWorkstationUnlockText(prefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyMainWorkstationAddText(prefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyMainTapUnlockWorkstationText(prefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyLoggedInWelcomeTextShort(prefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyLoggedInWelcomeTextLong(prefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyDeleteWorkstationTitleText(prefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyDeleteWorkstationText1(prefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyDeleteWorkstationText2(prefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyPairingWorkstationTitleText(prefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyPairingWorkstationText(prefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyPairingWorkstationText1(prefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyPairingWorkstationText2(prefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyManageWorkstationsTitleText(prefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyManageNoWorkstationsText(prefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyUnlockingWorkstationText1(prefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyUnlockingWorkstationText2(prefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyUnlockingWorkstationText3(prefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyMainHeaderTitleText(prefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyMainHeaderSubtitleText(prefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyTransactionTitleText(prefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyTransactionSubtitleText(prefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyTransactionConfirmationText(prefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyWorkstationLoginEnabled(prefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyWorkstationEnforcesUserPresence(prefix));
        // The VDI key is also written alone by setVdiEnabled(Context, String, boolean), and it is
        // cleared here together with the rest.
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyVdiEnabled(prefix));
        sNextState = (sState + 29) % 128;
    }

    /**
     * Reads every field back from settings under prefix, using "" for missing strings and false
     * for missing flags. A never-saved prefix therefore gives the same state as init.
     */
    private void restorePersist(Context context, String prefix) {
        sNextState = (sState + 119) % 128;
        // The default "" matches init. Without it, a missing key could leave a null color, which
        // getColorPrimary would report as "".
        this.mColorPrimary = HyprPrefs.getSettingsParam(context, getPrefsKeyColorPrimary(prefix), "");
        this.mColorSecondary = HyprPrefs.getSettingsParam(context, getPrefsKeyColorSecondary(prefix), "");
        this.mColorTertiary = HyprPrefs.getSettingsParam(context, getPrefsKeyColorTertiary(prefix), "");
        this.mTheme = HyprPrefs.getSettingsParam(context, getPrefsKeyTheme(prefix), "");
        this.mCustomerLogo = HyprPrefs.getSettingsParam(context, getPrefsKeyCustomerLogo(prefix), "");
        this.mDefaultEula = HyprPrefs.getSettingsParam(context, getPrefsKeyDefaultEula(prefix), "");
        this.mSupportEmail = HyprPrefs.getSettingsParam(context, getPrefsKeySupportEmail(prefix), "");
        this.mSuccessRegistrationTitle = HyprPrefs.getSettingsParam(context, getPrefsKeySuccessRegistrationTitle(prefix), "");
        this.mSuccessRegistrationMsg = HyprPrefs.getSettingsParam(context, getPrefsKeySuccessRegistrationMsg(prefix), "");
        this.mMainWorkstationTitle = HyprPrefs.getSettingsParam(context, getPrefsKeyMainWorkstationTitle(prefix), "");
        this.mMainWorkstationUnlockText = HyprPrefs.getSettingsParam(context, getPrefsKeyMainWorkstationUnlockText(prefix), "");
        this.mMainWorkstationAddText = HyprPrefs.getSettingsParam(context, getPrefsKeyMainWorkstationAddText(prefix), "");
        this.mMainTapUnlockWorkstationText = HyprPrefs.getSettingsParam(context, getPrefsKeyMainTapUnlockWorkstationText(prefix), "");
        this.mLoggedInWelcomeTextShort = HyprPrefs.getSettingsParam(context, getPrefsKeyLoggedInWelcomeTextShort(prefix), "");
        this.mLoggedInWelcomeTextLong = HyprPrefs.getSettingsParam(context, getPrefsKeyLoggedInWelcomeTextLong(prefix), "");
        this.mDeleteWorkstationTitleText = HyprPrefs.getSettingsParam(context, getPrefsKeyDeleteWorkstationTitleText(prefix), "");
        this.mDeleteWorkstationText1 = HyprPrefs.getSettingsParam(context, getPrefsKeyDeleteWorkstationText1(prefix), "");
        this.mDeleteWorkstationText2 = HyprPrefs.getSettingsParam(context, getPrefsKeyDeleteWorkstationText2(prefix), "");
        this.mPairingWorkstationTitleText = HyprPrefs.getSettingsParam(context, getPrefsKeyPairingWorkstationTitleText(prefix), "");
        this.mPairingWorkstationText = HyprPrefs.getSettingsParam(context, getPrefsKeyPairingWorkstationText(prefix), "");
        this.mPairingWorkstationText1 = HyprPrefs.getSettingsParam(context, getPrefsKeyPairingWorkstationText1(prefix), "");
        this.mPairingWorkstationText2 = HyprPrefs.getSettingsParam(context, getPrefsKeyPairingWorkstationText2(prefix), "");
        this.mManageWorkstationsTitleText = HyprPrefs.getSettingsParam(context, getPrefsKeyManageWorkstationsTitleText(prefix), "");
        this.mManageNoWorkstationsText = HyprPrefs.getSettingsParam(context, getPrefsKeyManageNoWorkstationsText(prefix), "");
        this.mUnlockingWorkstationText1 = HyprPrefs.getSettingsParam(context, getPrefsKeyUnlockingWorkstationText1(prefix), "");
        this.mUnlockingWorkstationText2 = HyprPrefs.getSettingsParam(context, getPrefsKeyUnlockingWorkstationText2(prefix), "");
        this.mUnlockingWorkstationText3 = HyprPrefs.getSettingsParam(context, getPrefsKeyUnlockingWorkstationText3(prefix), "");
        this.mMainHeaderTitleText = HyprPrefs.getSettingsParam(context, getPrefsKeyMainHeaderTitleText(prefix), "");
        this.mMainHeaderSubtitleText = HyprPrefs.getSettingsParam(context, getPrefsKeyMainHeaderSubtitleText(prefix), "");
        this.mTransactionTitleText = HyprPrefs.getSettingsParam(context, getPrefsKeyTransactionTitleText(prefix), "");
        this.mTransactionSubtitleText = HyprPrefs.getSettingsParam(context, getPrefsKeyTransactionSubtitleText(prefix), "");
        this.mTransactionConfirmationText = HyprPrefs.getSettingsParam(context, getPrefsKeyTransactionConfirmationText(prefix), "");
        // Boolean reads use false as the default, matching how init and the JSON defaults treat
        // absent flags.
        this.mWorkstationLoginEnabled = HyprPrefs.getSettingsParam(context, getPrefsKeyWorkstationLoginEnabled(prefix), false);
        this.mWorkstationEnforcesUserPresence = HyprPrefs.getSettingsParam(context, getPrefsKeyWorkstationEnforcesUserPresence(prefix), false);
        this.mVdiEnabled = HyprPrefs.getSettingsParam(context, getPrefsKeyVdiEnabled(prefix), false);
        int i = sState + 99;
        sNextState = i % 128;
        if (i % 2 != 0) {
            int unused = 5 / 0;
        }
    }

    /**
     * Common part of every key: the prefix followed by "_ServerOobCustomerConfig_PrefsKey".
     * Different prefixes keep separate configurations side by side. A null prefix becomes the text
     * "null_ServerOobCustomerConfig_PrefsKey" through Java string concatenation, and "" gives
     * "_ServerOobCustomerConfig_PrefsKey".
     */
    private String getDbPrefix(String prefix) {
        // Each field helper appends its suffix directly with no separator, as in
        // "rp1_ServerOobCustomerConfig_PrefsKeyTheme".
        String str = prefix + "_ServerOobCustomerConfig_PrefsKey";
        sState = (sNextState + 83) % 128;
        return str;
    }

    /**
     * Key for the raw primary color as stored, not the rearranged form returned by
     * getColorPrimary.
     */
    private String getPrefsKeyColorPrimary(String prefix) {
        String str = getDbPrefix(prefix) + "ColorPrimary";
        sNextState = (sState + 65) % 128;
        return str;
    }

    /**
     * Key for the secondary color, built the same way as the primary one.
     */
    private String getPrefsKeyColorSecondary(String prefix) {
        String str = getDbPrefix(prefix) + "ColorSecondary";
        int i = sState + 5;
        sNextState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return str;
    }

    private String getPrefsKeyColorTertiary(String prefix) {
        String str = getDbPrefix(prefix) + "ColorTertiary";
        sNextState = (sState + 21) % 128;
        return str;
    }

    private String getPrefsKeyTheme(String prefix) {
        String str = getDbPrefix(prefix) + "Theme";
        int i = sNextState + 123;
        sState = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    private String getPrefsKeyCustomerLogo(String prefix) {
        String str = getDbPrefix(prefix) + "CustomerLogo";
        int i = sState + 43;
        sNextState = i % 128;
        if (i % 2 != 0) {
            int unused = 32 / 0;
        }
        return str;
    }

    private String getPrefsKeyDefaultEula(String prefix) {
        String str = getDbPrefix(prefix) + "DefaultEula";
        int i = sState + 57;
        sNextState = i % 128;
        if (i % 2 != 0) {
            int unused = 77 / 0;
        }
        return str;
    }

    private String getPrefsKeySupportEmail(String prefix) {
        String str = getDbPrefix(prefix) + "SupportEmail";
        int i = sNextState + 41;
        sState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return str;
    }

    private String getPrefsKeySuccessRegistrationTitle(String prefix) {
        String str = getDbPrefix(prefix) + "SuccessRegistrationTitle";
        int i = sState + 119;
        sNextState = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    private String getPrefsKeySuccessRegistrationMsg(String prefix) {
        String str = getDbPrefix(prefix) + "SuccessRegistrationMsg";
        sState = (sNextState + 111) % 128;
        return str;
    }

    /**
     * This suffix keeps the field's "m" prefix, unlike the others, so the stored key ends in
     * "PrefsKeymMainWorkstationTitle". Changing it would hide values already saved.
     */
    private String getPrefsKeyMainWorkstationTitle(String prefix) {
        String str = getDbPrefix(prefix) + "mMainWorkstationTitle";
        int i = sNextState + 99;
        sState = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    private String getPrefsKeyMainWorkstationUnlockText(String prefix) {
        String str = getDbPrefix(prefix) + "MainWorkstationUnlockText";
        sState = (sNextState + 123) % 128;
        return str;
    }

    private String getPrefsKeyMainWorkstationAddText(String prefix) {
        String str = getDbPrefix(prefix) + "MainWorkstationAddText";
        sNextState = (sState + 17) % 128;
        return str;
    }

    private String getPrefsKeyMainTapUnlockWorkstationText(String prefix) {
        String str = getDbPrefix(prefix) + "MainTapUnlockWorkstationText";
        int i = sNextState + 61;
        sState = i % 128;
        if (i % 2 == 0) {
            int unused = 62 / 0;
        }
        return str;
    }

    private String getPrefsKeyLoggedInWelcomeTextShort(String prefix) {
        String str = getDbPrefix(prefix) + "LoggedInWelcomeTextShort";
        int i = sState + 33;
        sNextState = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    private String getPrefsKeyLoggedInWelcomeTextLong(String prefix) {
        String str = getDbPrefix(prefix) + "LoggedInWelcomeTextLong";
        sNextState = (sState + 65) % 128;
        return str;
    }

    private String getPrefsKeyDeleteWorkstationTitleText(String prefix) {
        String str = getDbPrefix(prefix) + "DeleteWorkstationTitleText";
        sState = (sNextState + 61) % 128;
        return str;
    }

    private String getPrefsKeyDeleteWorkstationText1(String prefix) {
        String str = getDbPrefix(prefix) + "DeleteWorkstationText1";
        sState = (sNextState + 119) % 128;
        return str;
    }

    private String getPrefsKeyDeleteWorkstationText2(String prefix) {
        String str = getDbPrefix(prefix) + "DeleteWorkstationText2";
        int i = sState + 7;
        sNextState = i % 128;
        if (i % 2 != 0) {
            int unused = 66 / 0;
        }
        return str;
    }

    private String getPrefsKeyPairingWorkstationTitleText(String prefix) {
        String str = getDbPrefix(prefix) + "PairingWorkstationTitleText";
        int i = sState + 101;
        sNextState = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    private String getPrefsKeyPairingWorkstationText(String prefix) {
        String str = getDbPrefix(prefix) + "PairingWorkstationText";
        sState = (sNextState + 87) % 128;
        return str;
    }

    private String getPrefsKeyPairingWorkstationText1(String prefix) {
        String str = getDbPrefix(prefix) + "PairingWorkstationText1";
        sState = (sNextState + 1) % 128;
        return str;
    }

    private String getPrefsKeyPairingWorkstationText2(String prefix) {
        String str = getDbPrefix(prefix) + "PairingWorkstationText2";
        sNextState = (sState + 109) % 128;
        return str;
    }

    private String getPrefsKeyManageWorkstationsTitleText(String prefix) {
        String str = getDbPrefix(prefix) + "ManageWorkstationsTitleText";
        sNextState = (sState + 119) % 128;
        return str;
    }

    private String getPrefsKeyManageNoWorkstationsText(String prefix) {
        String str = getDbPrefix(prefix) + "ManageNoWorkstationsText";
        int i = sState + 45;
        sNextState = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    private String getPrefsKeyUnlockingWorkstationText1(String prefix) {
        String str = getDbPrefix(prefix) + "UnlockingWorkstationText1";
        int i = sNextState + 37;
        sState = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    private String getPrefsKeyUnlockingWorkstationText2(String prefix) {
        String str = getDbPrefix(prefix) + "UnlockingWorkstationText2";
        int i = sState + 45;
        sNextState = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    private String getPrefsKeyUnlockingWorkstationText3(String prefix) {
        String str = getDbPrefix(prefix) + "UnlockingWorkstationText3";
        int i = sState + 107;
        sNextState = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    private String getPrefsKeyMainHeaderTitleText(String prefix) {
        String str = getDbPrefix(prefix) + "MainHeaderTitleText";
        sNextState = (sState + 49) % 128;
        return str;
    }

    private String getPrefsKeyMainHeaderSubtitleText(String prefix) {
        String str = getDbPrefix(prefix) + "MainHeaderSubtitleText";
        int i = sNextState + 31;
        sState = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    private String getPrefsKeyTransactionTitleText(String prefix) {
        String str = getDbPrefix(prefix) + "TransactionTitleText";
        int i = sNextState + 109;
        sState = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    private String getPrefsKeyTransactionSubtitleText(String prefix) {
        String str = getDbPrefix(prefix) + "TransactionSubtitleText";
        int i = sNextState + 19;
        sState = i % 128;
        if (i % 2 == 0) {
            int unused = 73 / 0;
        }
        return str;
    }

    private String getPrefsKeyTransactionConfirmationText(String prefix) {
        String str = getDbPrefix(prefix) + "TransactionConfirmationText";
        sState = (sNextState + 63) % 128;
        return str;
    }

    /**
     * Boolean key; storePersist writes a boolean under it and restorePersist reads one with
     * default false.
     */
    private String getPrefsKeyWorkstationLoginEnabled(String prefix) {
        String str = getDbPrefix(prefix) + "WorkstationLoginEnabled";
        sNextState = (sState + 95) % 128;
        return str;
    }

    private String getPrefsKeyWorkstationEnforcesUserPresence(String prefix) {
        String str = getDbPrefix(prefix) + "WorkstationEnforcesUserPresence";
        sNextState = (sState + 105) % 128;
        return str;
    }

    /**
     * Shared by storePersist, deletePersist, restorePersist and the three-argument setVdiEnabled,
     * so all four reach the same stored VDI value.
     */
    private String getPrefsKeyVdiEnabled(String prefix) {
        String str = getDbPrefix(prefix) + "VdiEnabled";
        sNextState = (sState + 57) % 128;
        return str;
    }
}
