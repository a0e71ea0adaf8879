/*
 * Supplies theme colors, starting from resource defaults read at construction. The primary,
 * secondary and tertiary getters may override those defaults from the current app profile when at
 * least one profile exists, reading the customer V1 config or the RP config depending on the
 * negotiated RP version. Parsed colors are cached in fields, so an override persists after the
 * config later turns empty, and any exception is swallowed, returning the cached value. Static
 * helpers convert a "#RRGGBBAA" string to Android's "#AARRGGBB" order and lighten or darken a
 * color channel by channel while keeping alpha.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.config;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;

public class HyprColorConfig {
    private static int flowCounter;
    private static int flowIndex = 1;
    private final String logTag = ("HYPR_CM_" + getClass().getSimpleName());
    /**
     * Kept so the getters can look up the data model long after construction.
     */
    public Context mContext;
    private int failColor;
    /**
     * Holds the resource default until a getter parses a non-empty configured color, which then
     * replaces it for all later calls.
     */
    private int primaryColor;
    private int secondaryColor;
    private int tertiaryColor;

    public HyprColorConfig(Context context) {
        initColors(context);
    }

    private void initColors(Context context) {
        flowIndex = (flowCounter + 115) % 128;
        this.mContext = context;
        this.primaryColor = ContextCompat.getColor(context, R.color.hyprColorConfigPrimary);
        this.secondaryColor = ContextCompat.getColor(context, R.color.hyprColorConfigSecondary);
        this.tertiaryColor = ContextCompat.getColor(context, R.color.hyprColorConfigTertiary);
        // Read through Resources rather than ContextCompat, and no getter ever replaces it from
        // profile config.
        this.failColor = context.getResources().getColor(R.color.hyprColorRedFail);
        flowCounter = (flowIndex + 39) % 128;
    }

    /**
     * Picks the V1 customer config when the negotiated RP version is 1, otherwise the RP config;
     * for example a configured "#FF0000" is parsed to 0xFFFF0000 and cached.
     */
    public int getPrimaryColor() {
        flowIndex = (flowCounter + 15) % 128;
        try {
            // With no profiles, the default or an earlier override is returned untouched.
            if (HyprSetup.getHyprDataModel(this.mContext).getAppProfiles().getSize() > 0) {
                flowIndex = (flowCounter + 117) % 128;
                String colorPrimary;
                if (HyprSetup.getHyprDataModel(this.mContext).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(this.mContext) != 1) {
                    colorPrimary = HyprSetup.getHyprDataModel(this.mContext).getRpConfig().getColorPrimary();
                } else {
                    flowIndex = (flowCounter + 71) % 128;
                    colorPrimary = HyprSetup.getHyprDataModel(this.mContext).getAppProfiles().getCurAppProfile().getCustomerConfigV1().getColorPrimary();
                }
                // A null or empty configured string keeps the cached color rather than clearing
                // it.
                if (!TextUtils.isEmpty(colorPrimary)) {
                    this.primaryColor = Color.parseColor(colorPrimary);
                }
            }
        } catch (Exception e) {
            if (App.isShowDebug(this.mContext, 67586L)) {
                Log.e(this.logTag, "getPrimaryColor exception", e);
            }
        }
        return this.primaryColor;
    }

    public int getSecondaryColor() {
        int i = flowIndex + 71;
        flowCounter = i % 128;
        try {
            if (i % 2 != 0) {
                HyprSetup.getHyprDataModel(this.mContext).getAppProfiles().getSize();
                throw null;
            }
            if (HyprSetup.getHyprDataModel(this.mContext).getAppProfiles().getSize() > 0) {
                int i3 = flowIndex + 11;
                flowCounter = i3 % 128;
                String colorSecondary;
                if (i3 % 2 != 0 ? HyprSetup.getHyprDataModel(this.mContext).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(this.mContext) == 0 : HyprSetup.getHyprDataModel(this.mContext).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(this.mContext) == 1) {
                    colorSecondary = HyprSetup.getHyprDataModel(this.mContext).getAppProfiles().getCurAppProfile().getCustomerConfigV1().getColorSecondary();
                } else {
                    colorSecondary = HyprSetup.getHyprDataModel(this.mContext).getRpConfig().getColorSecondary();
                }
                if (!TextUtils.isEmpty(colorSecondary)) {
                    flowCounter = (flowIndex + 121) % 128;
                    this.secondaryColor = Color.parseColor(colorSecondary);
                }
            }
        } catch (Exception e) {
            if (App.isShowDebug(this.mContext, 67586L)) {
                Log.e(this.logTag, "getSecondaryColor exception", e);
                flowIndex = (flowCounter + 61) % 128;
            }
        }
        return this.secondaryColor;
    }

    /**
     * Same shape as getPrimaryColor: version 1 reads the V1 customer config, any other version
     * reads the RP config, and failures return the cached value.
     */
    public int getTertiaryColor() {
        try {
            if (HyprSetup.getHyprDataModel(this.mContext).getAppProfiles().getSize() > 0) {
                flowCounter = (flowIndex + 111) % 128;
                String colorTertiary;
                if (HyprSetup.getHyprDataModel(this.mContext).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(this.mContext) == 1) {
                    flowIndex = (flowCounter + 53) % 128;
                    colorTertiary = HyprSetup.getHyprDataModel(this.mContext).getAppProfiles().getCurAppProfile().getCustomerConfigV1().getColorTertiary();
                } else {
                    colorTertiary = HyprSetup.getHyprDataModel(this.mContext).getRpConfig().getColorTertiary();
                    flowIndex = (flowCounter + 121) % 128;
                }
                if (!TextUtils.isEmpty(colorTertiary)) {
                    this.tertiaryColor = Color.parseColor(colorTertiary);
                }
            }
        } catch (Exception e) {
            if (App.isShowDebug(this.mContext, 67586L)) {
                Log.e(this.logTag, "getTertiaryColor exception", e);
            }
        }
        return this.tertiaryColor;
    }

    /**
     * Always the resource color read at construction.
     */
    public int getFailColor() {
        int counter = (flowIndex + 113) % 128;
        flowCounter = counter;
        int i = this.failColor;
        flowIndex = (counter + 3) % 128;
        return i;
    }

    /**
     * Turns a nine-character string into Android's alpha-first order, for example "#11223380" into
     * "#80112233". A seven-character string is returned unchanged, and an empty string or any
     * other length gives "". The first character is dropped without being checked, and a null
     * argument throws NullPointerException.
     */
    public static String reformatColor(String colorName) {
        int i = flowCounter + 125;
        flowIndex = i % 128;
        if (i % 2 == 0) {
            colorName.isEmpty();
            throw null;
        }
        if (!colorName.isEmpty()) {
            if (colorName.length() == 9) {
                // Moves the trailing two hex digits of "#XXXXXXYY" to the front: "#YYXXXXXX"
                String reformatted = new StringBuilder("#").append(colorName.substring(7, 9)).append(colorName.substring(1, 7)).toString();
                int i5 = flowIndex + 123;
                flowCounter = i5 % 128;
                if (i5 % 2 != 0) {
                    int i6 = 15 / 0;
                }
                return reformatted;
            }
            if (colorName.length() == 7) {
                return colorName;
            }
        }
        return "";
    }

    /**
     * Keeps alpha and lightens red, green and blue independently via lightenChannel.
     */
    public static int lighten(int color, double fraction) {
        flowCounter = (flowIndex + 119) % 128;
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int lightenChannel = lightenChannel(red, fraction);
        int lightenChannel2 = lightenChannel(green, fraction);
        int lightenChannel3 = lightenChannel(blue, fraction);
        int argb = Color.argb(Color.alpha(color), lightenChannel, lightenChannel2, lightenChannel3);
        flowCounter = (flowIndex + 37) % 128;
        return argb;
    }

    /**
     * Keeps alpha and passes each of red, green and blue through darkenChannel.
     */
    public static int darken(int color, double fraction) {
        flowCounter = (flowIndex + 17) % 128;
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int darkenChannel = darkenChannel(red, fraction);
        int darkenChannel2 = darkenChannel(green, fraction);
        int darkenChannel3 = darkenChannel(blue, fraction);
        int argb = Color.argb(Color.alpha(color), darkenChannel, darkenChannel2, darkenChannel3);
        flowIndex = (flowCounter + 83) % 128;
        return argb;
    }

    private static int darkenChannel(int color, double fraction) {
        int i = flowIndex + 13;
        flowCounter = i % 128;
        double d = (double) color;
        // With the reduction formula, channel 200 and fraction 0.25 give 150; a fraction above 1
        // would go negative and is clamped to 0 before truncation to int.
        int max = (int) Math.max(i % 2 != 0 ? d + d % fraction : d - fraction * d, 0.0d);
        int i2 = flowIndex + 87;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 53 / 0;
        }
        return max;
    }

    private static int lightenChannel(int color, double fraction) {
        flowCounter = (flowIndex + 83) % 128;
        double d = (double) color;
        // Raises the channel by fraction of itself, truncates, and caps it at 255: for example 100
        // with 0.2 gives 120, and 240 with 0.2 gives 288, capped to 255.
        int min = (int) Math.min(d + fraction * d, 255.0d);
        int i2 = flowIndex + 117;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        return min;
    }
}
