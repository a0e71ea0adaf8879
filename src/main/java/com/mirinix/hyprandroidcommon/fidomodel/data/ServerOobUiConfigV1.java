/*
 * Carries server-supplied UI branding for one user: three colors, a theme, a logo URL, default
 * EULA text and a support email, mapped to JSON by Gson annotations. Each instance can be saved
 * to, restored from or removed from HyprPrefs under keys built from the user id plus a fixed
 * prefix and a per-field suffix. The three-argument constructor copies raw values from a parsed
 * config and stores them at once, while the two-argument constructor reads back what was stored.
 * The color getters turn a stored #RRGGBBAA string into #AARRGGBB, whereas the copy methods return
 * the stored text unchanged.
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

@SuppressWarnings("UnusedDeclaration")
public class ServerOobUiConfigV1 extends BaseJsonObject {

   private static final long serialVersionUID = 42;

   /**
    * Built per instance from the runtime class name, so a subclass gets its own tag.
    */
   private final String LOG_TAG = "HYPR_CM_" + getClass().getSimpleName();

   /*
    * Payload fields
    */

   @Expose
   @SerializedName("primaryColor")
   private String mColorPrimary;

   @Expose
   @SerializedName("secondaryColor")
   private String mColorSecondary;

   @Expose
   @SerializedName("tertiaryColor")
   private String mColorTertiary;

   @Expose
   @SerializedName("theme")
   private String mTheme;

   @Expose
   @SerializedName("customerLogoUrl")
   private String mCustomerLogo;

   @Expose
   @SerializedName("defaultEula")
   private String mDefaultEula;

   @Expose
   @SerializedName("supportEmail")
   private String mSupportEmail;

   /**
    * Starts every field as an empty string, so getters and persistence see no null unless a setter
    * or the JSON supplies one.
    */
   public ServerOobUiConfigV1() {
      super();
      // Explicit init
      init();
   }

   /**
    * Clears the fields first, then loads each one from stored settings, passing an empty string as
    * the default for a key that was never written.
    */
   public ServerOobUiConfigV1(Context context, String userId) {
      // Restore persisted UI configuration
      init();
      restorePersist(context, userId);
   }

   public ServerOobUiConfigV1(Context context, String userId, ServerOobUiConfigV1 uiConfig)
   {
      // Update with new ui configuration and persist locally
      init();
      // Copies the raw stored colors through the copy methods, not the getters. The getters
      // rewrite 9-character values, so copying their output would save #AARRGGBB, and a later read
      // would move the channels a second time. A null uiConfig throws NullPointerException here.
      mColorPrimary = uiConfig.copyColorPrimary();
      mColorSecondary = uiConfig.copyColorSecondary();
      mColorTertiary = uiConfig.copyColorTertiary();
      mTheme = uiConfig.getTheme();
      mCustomerLogo = uiConfig.getCustomerLogo();
      mDefaultEula = uiConfig.getDefaultEula();
      mSupportEmail = uiConfig.getSupportEmail();
      // Saves right away, so building this object overwrites the user's stored branding.
      storePersist(context, userId);
   }

   private void init() {
      mColorPrimary = "";
      mColorSecondary = "";
      mColorTertiary = "";
      mTheme = "";
      mCustomerLogo = "";
      mDefaultEula = "";
      mSupportEmail = "";
   }

   /**
    * Empties the in-memory fields and removes all seven stored keys for that user.
    */
   public void delete(Context context, String userId) {
      init();
      deletePersist(context, userId);
   }

   /*
    * Accessors
    */

   public String getColorPrimary() {
      String colorValue = "";
      if (!TextUtils.isEmpty(mColorPrimary)) {
         // Reformat from RGBA to ARGB value
         if (mColorPrimary.length() == 9) {
            // Moves the trailing alpha pair to the front, so #11223344 gives #44112233. Only the
            // length is checked, so the first character is dropped whatever it is and replaced by
            // #.
            colorValue = "#" + mColorPrimary.substring(7, 9) +  mColorPrimary.substring(1, 7);
         } else if (mColorPrimary.length() == 7) {
            // A 7-character #RRGGBB value passes through unchanged. Any other length, and an empty
            // or null value, yields an empty string.
            colorValue = mColorPrimary;
         }
      }
      return colorValue;
   }

   /**
    * Returns the field exactly as received or restored, without the channel reorder, for copying
    * into another instance.
    */
   public String copyColorPrimary() {
      return mColorPrimary;
   }

   public void setColorPrimary(String color) {
      mColorPrimary = color;
   }

   public String getColorSecondary() {
      String colorValue = "";
      if (!TextUtils.isEmpty(mColorSecondary)) {
         // Reformat from RGBA to ARGB value
         if (mColorSecondary.length() == 9) {
            // Follows the same reorder and length rules as getColorPrimary.
            colorValue = "#" + mColorSecondary.substring(7, 9) +  mColorSecondary.substring(1, 7);
         } else if (mColorSecondary.length() == 7) {
            colorValue = mColorSecondary;
         }
      }
      return colorValue;
   }

   public String copyColorSecondary() {
      return mColorSecondary;
   }

   public void setColorSecondary(String color) {
      mColorSecondary = color;
   }

   public String getColorTertiary() {
      String colorValue = "";
      if (!TextUtils.isEmpty(mColorTertiary)) {
         // Reformat from RGBA to ARGB value
         if (mColorTertiary.length() == 9)  {
            // Follows the same reorder and length rules as getColorPrimary.
            colorValue = "#" + mColorTertiary.substring(7, 9) + mColorTertiary.substring(1, 7);
         } else if (mColorTertiary.length() == 7) {
            colorValue = mColorTertiary;
         }
      }
      return colorValue;
   }

   public String copyColorTertiary() {
      return mColorTertiary;
   }

   public void setColorTertiary(String color) {
      mColorTertiary = color;
   }

   public String getTheme() {
      return mTheme;
   }

   public void setTheme(String theme) {
      mTheme = theme;
   }

   public String getCustomerLogo() {
      return mCustomerLogo;
   }

   public void setCustomerLogo(String logoUrl) {
      mCustomerLogo = logoUrl;
   }

   public String getDefaultEula() {
      return mDefaultEula;
   }

   public void setDefaultEula(String eulaText) {
      mDefaultEula = eulaText;
   }

   public String getSupportEmail() {
      return mSupportEmail;
   }

   public void setSupportEmail(String email) {
      mSupportEmail = email;
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      // Compares the raw stored values, not the reformatted colors the getters return.
      if (obj == null || getClass() != obj.getClass()) {
         return false;
      }

      ServerOobUiConfigV1 other = (ServerOobUiConfigV1) obj;
      return new EqualsBuilder()
              .append(mColorPrimary, other.mColorPrimary)
              .append(mColorSecondary, other.mColorSecondary)
              .append(mColorTertiary, other.mColorTertiary)
              .append(mTheme, other.mTheme)
              .append(mCustomerLogo, other.mCustomerLogo)
              .append(mDefaultEula, other.mDefaultEula)
              .append(mSupportEmail, other.mSupportEmail)
              .isEquals();
   }

   @Override
   public int hashCode() {
      return new HashCodeBuilder(17, 37)
              .append(mColorPrimary)
              .append(mColorSecondary)
              .append(mColorTertiary)
              .append(mTheme)
              .append(mCustomerLogo)
              .append(mDefaultEula)
              .append(mSupportEmail)
              .toHashCode();
   }

   /*
    * Persist
    */

   public void storePersist(Context context, String userId) {
      // Writes all seven fields, empty ones included, so a stored empty value overwrites whatever
      // the key held before.
      HyprPrefs.setSettingsParam(context, getPrefsKeyColorPrimary(userId), mColorPrimary);
      HyprPrefs.setSettingsParam(context, getPrefsKeyColorSecondary(userId), mColorSecondary);
      HyprPrefs.setSettingsParam(context, getPrefsKeyColorTertiary(userId), mColorTertiary);
      HyprPrefs.setSettingsParam(context, getPrefsKeyTheme(userId), mTheme);
      HyprPrefs.setSettingsParam(context, getPrefsKeyCustomerLogo(userId), mCustomerLogo);
      HyprPrefs.setSettingsParam(context, getPrefsKeyDefaultEula(userId), mDefaultEula);
      HyprPrefs.setSettingsParam(context, getPrefsKeySupportEmail(userId), mSupportEmail);
   }

   /**
    * Removes the same seven keys that storePersist writes, since both build them through the
    * shared key methods.
    */
   private void deletePersist(Context context, String userId) {
      HyprPrefs.deleteSettingsParam(context, getPrefsKeyColorPrimary(userId));
      HyprPrefs.deleteSettingsParam(context, getPrefsKeyColorSecondary(userId));
      HyprPrefs.deleteSettingsParam(context, getPrefsKeyColorTertiary(userId));
      HyprPrefs.deleteSettingsParam(context, getPrefsKeyTheme(userId));
      HyprPrefs.deleteSettingsParam(context, getPrefsKeyCustomerLogo(userId));
      HyprPrefs.deleteSettingsParam(context, getPrefsKeyDefaultEula(userId));
      HyprPrefs.deleteSettingsParam(context, getPrefsKeySupportEmail(userId));
   }

   private void restorePersist(Context context, String userId) {
      // A missing key falls back to the empty string passed here, matching the state init leaves.
      mColorPrimary = HyprPrefs.getSettingsParam(context, getPrefsKeyColorPrimary(userId), "");
      mColorSecondary = HyprPrefs.getSettingsParam(context, getPrefsKeyColorSecondary(userId), "");
      mColorTertiary = HyprPrefs.getSettingsParam(context, getPrefsKeyColorTertiary(userId), "");
      mTheme = HyprPrefs.getSettingsParam(context, getPrefsKeyTheme(userId), "");
      mCustomerLogo = HyprPrefs.getSettingsParam(context, getPrefsKeyCustomerLogo(userId), "");
      mDefaultEula = HyprPrefs.getSettingsParam(context, getPrefsKeyDefaultEula(userId), "");
      mSupportEmail = HyprPrefs.getSettingsParam(context, getPrefsKeySupportEmail(userId), "");
   }

   /*
    * App settings param keys
    */

   protected String getDbPrefix(String userId) {
      // Every key starts with this prefix, so for user id abc the primary color key is
      // abc_ServerOobCustomerConfig_PrefsKeyColorPrimary. A null user id becomes the text null
      // through string concatenation and still forms a key.
      return userId + "_ServerOobCustomerConfig_PrefsKey";
   }

   protected String getPrefsKeyColorPrimary(String userId) {
      return getDbPrefix(userId) + "ColorPrimary";
   }

   protected String getPrefsKeyColorSecondary(String userId) {
      return getDbPrefix(userId) + "ColorSecondary";
   }

   protected String getPrefsKeyColorTertiary(String userId) {
      return getDbPrefix(userId) + "ColorTertiary";
   }

   protected String getPrefsKeyTheme(String userId) {
      return getDbPrefix(userId) + "Theme";
   }

   protected String getPrefsKeyCustomerLogo(String userId) {
      return getDbPrefix(userId) + "CustomerLogo";
   }

   protected String getPrefsKeyDefaultEula(String userId) {
      return getDbPrefix(userId) + "DefaultEula";
   }

   /**
    * Unlike the other key builders this one is private, so a subclass cannot override it directly,
    * although overriding getDbPrefix still changes the key it returns.
    */
   private String getPrefsKeySupportEmail(String userId) {
      return getDbPrefix(userId) + "SupportEmail";
   }
}
