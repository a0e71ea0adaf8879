package com.mirinix.hyprandroidcommon.useragent.data.profiles;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprAppProfileData;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureRpUrls;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.VersionUtils;

import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the app profiles, the list of known dbIds and the selected dbId, which is also persisted
 * to prefs under settingsKey().
 */
public final class HyprAppProfiles implements Serializable
{
  // Control-flow counters; their values only steer branches.
  private static int flowCounter = 1;
  private static int flowSeed = 1;
  private static int flowIndex;
  private static int flowStep;
  private final String logTag = "HYPR_CM_" + getClass().getSimpleName();
  private String selectedDbId;
  private List<String> dbIds;
  private List<HyprAppProfile> appProfiles;

  /**
   * Clears the selection by storing an empty string, both in the field and in prefs, rather than
   * removing the setting.
   */
  private void clearSelectedDbId(Context context) throws HyprException
  {
    int cond = (2)%(2);
    flowSeed = (flowStep+123)%128;
    flowIndex = (flowCounter+47)%128;
    selectedDbId = "";
    HyprPrefs.setSettingsParam(context, settingsKey(), selectedDbId);
    flowIndex = (flowCounter+117)%128;
    if ((flowCounter+117)%2 != 0) {
      throw null;
    }
    flowSeed = (flowStep+65)%128;
  }

  public final void setCurAppProfileByName(Context context, String appProfileName) throws HyprException
  {
    int cond = (2)%(2);
    flowStep = (flowSeed+31)%128;
    // An empty profile list or an empty name is rejected before searching. Otherwise the first
    // profile with an equal name wins, and later duplicates are ignored.
    if (appProfiles.size()<=0 || TextUtils.isEmpty(appProfileName)) {
      throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, "setCurAppProfileByName dbId does not exist or invalid appProfileName:" + String.valueOf(appProfileName), 115362, context.getString(R.string.hypr_error_display_appros_setapppro_byname_notexist), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }
    flowCounter = (flowIndex+23)%128;
    for (HyprAppProfile appProfile: appProfiles) {
      if (appProfile.getAppProfileName().equals(appProfileName)) {
        setCurAppProfileDbId(context, appProfile.getDbId());
        flowCounter = (flowIndex+51)%128;
        flowSeed = (flowStep+13)%128;

        return;
      }
    }
    throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, "setCurAppProfileByName dbId does not exist for appProfileName:" + String.valueOf(appProfileName), 115362, context.getString(R.string.hypr_error_display_appros_setapppro_byname_notexist), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
  }

  public final void setCurAppProfile(Context context, String rpUrl, String rpAppId) throws HyprException
  {
    int cond = (2)%(2);
    flowStep = (flowSeed+113)%128;
    if ((flowSeed+113)%2 != 0) {
      flowCounter = flowIndex<<20>>31451;
    } else {
      flowCounter = (flowIndex+125)%128;
    }
    if (appProfiles.size()>0) {
      flowIndex = (flowCounter+75)%128;
      if (!TextUtils.isEmpty(rpUrl) && !TextUtils.isEmpty(rpAppId)) {
        flowStep = (flowSeed+125)%128;
        for (HyprAppProfile appProfile: appProfiles) {
          flowStep = (flowSeed+125)%128;
          flowCounter = (flowIndex+45)%128;
          if (rpUrl.endsWith("/")) {
            rpUrl = rpUrl.substring(0,rpUrl.length() - 1);
          }
          if (rpUrl.endsWith("/rp")) {
            int step = flowStep+13;
            int seed = step%128;
            flowSeed = seed;
            if (step%2 == 0) {
              int next = flowIndex-5;
              flowCounter = next%3467;
              if (next%5 != 0) {
                rpUrl = rpUrl.substring(0,rpUrl.length() - 3);
              } else {
                seed += 73;
                flowStep = seed%128;
                rpUrl = rpUrl.substring(1, seed%2 != 0 ? rpUrl.length()*2 : rpUrl.length() + 2);
              }

            } else {
              int next = flowIndex+63;
              flowCounter = next%128;
              if (next%2 != 0) {
                rpUrl = rpUrl.substring(0,rpUrl.length() - 3);
              } else {
                seed += 73;
                flowStep = seed%128;
                rpUrl = rpUrl.substring(1, seed%2 != 0 ? rpUrl.length()*2 : rpUrl.length() + 2);
              }

            }
          }
          // A profile matches only when both the normalized URL and the app id are equal. A
          // profile with the same URL but a different app id is skipped.
          if (appProfile.getUafFidoData().getRpUrlNoCheckNoTrailSlash().equals(rpUrl)) {
            if (!(appProfile.getUafFidoData().getRpAppId().equals(rpAppId))) {
              flowStep = (flowSeed+35)%128;
              continue;
            }
            setCurAppProfileDbId(context, appProfile.getDbId());
            return;
          }
        }
        // Thrown when the inputs were valid but no profile matched.
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, "setCurAppProfile dbId does not exist for rpUrl:" + rpUrl + " or rpAppId:" + rpAppId, 115363, context.getString(R.string.hypr_error_display_appros_setapppro_byurl_notexist), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
      }
    }
    // Thrown when there are no profiles or when either rpUrl or rpAppId is empty.
    throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, "setCurAppProfile dbId does not exist or invalid rpUrl:" + rpUrl + " or rpAppId:" + rpAppId, 115363, context.getString(R.string.hypr_error_display_appros_setapppro_byurl_notexist), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
  }

  /**
   * Selects a profile by dbId. The id must be non-empty and present in dbIds, otherwise this
   * throws 115364.
   */
  public final void setCurAppProfileDbId(Context context, String dbId) throws HyprException
  {
    int cond = (2)%(2);
    flowStep = (flowSeed+13)%128;
    if ((flowSeed+13)%2 != 0) {
      flowCounter = (flowIndex*69)%6787;
    } else {
      flowCounter = (flowIndex+15)%128;
    }
    if (dbIds.size()>0) {
      flowCounter = (flowIndex+25)%128;
      if ((flowIndex+25)%2 == 0) {
        TextUtils.isEmpty(dbId);
        throw null;
      }
      if (!TextUtils.isEmpty(dbId)) {
        flowStep = (flowSeed+9)%128;
        flowIndex = (flowCounter+99)%128;
        if ((flowCounter+99)%2 != 0) {
          dbIds.contains(dbId);
          throw null;
        }
        if (!!dbIds.contains(dbId)) {
          // The field and prefs are updated together so the in-memory selection matches the stored
          // setting.
          selectedDbId = dbId;
          HyprPrefs.setSettingsParam(context, settingsKey(), dbId);
          flowStep = (flowSeed+13)%128;

          return;
        }
      }
    }
    throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, "setCurAppProfileDbId dbId does not exist or invalid dbId:" + String.valueOf(dbId), 115364, context.getString(R.string.hypr_error_display_appros_setapppro_byid_notexist), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
  }

  /**
   * Accepts only 0 <= position < size. With three profiles, positions 0 to 2 are valid, while -1
   * or 3 throws 115365.
   */
  public final void setAppProfilePosition(Context context, int position) throws HyprException
  {
    int cond = (2)%(2);
    flowSeed = (flowStep+113)%128;
    flowCounter = (flowIndex+85)%128;
    if ((flowIndex+85)%2 == 0) {
      throw null;
    }
    if (position>=0) {
      flowSeed = (flowStep+87)%128;
      flowIndex = (flowCounter+1)%128;
      if (appProfiles.size()>0 && position<appProfiles.size()) {
        HyprAppProfile appProfile = appProfiles.get(position);
        // Selection goes through setCurAppProfileDbId, so the profile's dbId must also appear in
        // dbIds.
        setCurAppProfileDbId(context, appProfile.getDbId());
        flowIndex = (flowCounter+121)%128;
        return;
      }
    }
    throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000, "setAppProfilePosition mAppProfiles null or empty or position (" + position + ") invalid. Not setting.", 115365, context.getString(R.string.hypr_error_display_appros_setapppro_bypos_notexist), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
  }

  /**
   * Returns a new list of names in profile order, or an empty list when there are no profiles.
   */
  public final ArrayList<String> getAppProfileNames()
  {
    int cond = (2)%(2);
    ArrayList<String> appProfileNames = new ArrayList<>();
    if (appProfiles.size()>0) {
      flowStep = (flowSeed+5)%128;
      Iterator<HyprAppProfile> iterator;
      int nextCounter;
      if ((flowSeed+5)%2 != 0) {
        flowCounter = (flowIndex<<1)>>>(20244);
        iterator = appProfiles.iterator();
        nextCounter = (flowIndex/106)>>(21926);
      } else {
        flowCounter = (flowIndex+1)%128;
        iterator = appProfiles.iterator();
        nextCounter = (flowIndex+53)%128;
      }
      flowCounter = nextCounter;
      flowStep = (flowSeed+1)%128;
      while (iterator.hasNext()) {
        flowStep = (flowSeed+37)%128;
        if ((flowSeed+37)%2 != 0) {
          appProfileNames.add(iterator.next().getAppProfileName());
          throw null;
        }
        appProfileNames.add(iterator.next().getAppProfileName());
      }

    }
    return appProfileNames;
  }

  /**
   * Returns the field's own list, so changes made through it change this object's profiles.
   */
  public final List<HyprAppProfile> getAppProfiles()
  {
    int cond = (2)%(2);
    int counter = flowIndex = (flowCounter+101)%128;
    List<HyprAppProfile> appProfiles = this.appProfiles;
    flowCounter = (counter+19)%128;
    if ((counter+19)%2 == 0) {
      throw null;
    }
    int step = flowStep = (flowSeed+101)%128;
    flowSeed = (step+99)%128;
    return appProfiles;
  }

  /**
   * The returned list is new, but its elements are the same profile objects.
   */
  public final List<HyprAppProfileData> getAppProfileDatas()
  {
    int cond = (2)%(2);
    List<HyprAppProfileData> appProfileDatas = new ArrayList<>();
    appProfileDatas.addAll(appProfiles);
    flowIndex = (flowCounter+107)%128;
    flowSeed = (flowStep+115)%128;
    if ((flowStep+115)%2 == 0) {
      throw null;
    }

    return appProfileDatas;
  }

  /**
   * Returns null when url does not parse as a URL, or when the server for its host is older than
   * 8.4.0.
   */
  public final HyprAppProfile getSettingsHyprAppProfile(Context context, String url, List<String> rpAppIds)
  {
    int cond = (2)%(2);
    HyprFeatureRpUrls featureRpUrls = getDataModel(context).getHyprFeatureRpUrls();
    HyprAppProfile appProfile = null;
    String host;
    try {
      URL urlUrl = new URL(url);
      host = urlUrl.getHost();

    } catch (Exception e) {
      return appProfile;
    }
    flowIndex = (flowCounter+47)%128;
    if ((flowCounter+47)%2 != 0) {
      cond = 4/2;
    }
    boolean securityTokenDeviceFeatureSupported;
    // A versionCompare result of 0 or more means the host's server version is 8.4.0 or newer. For
    // example, "8.3.9" leaves the feature unsupported.
    if (VersionUtils.versionCompare(featureRpUrls.getServerReleaseVersionByUrlHost(host), "8.4.0") >= 0) {
      flowStep = (flowSeed+49)%128;
      if ((flowSeed+49)%2 == 0) {
        int counter = flowCounter;
        flowIndex = (counter+23)%128;
        flowIndex = (counter+121)%128;
        securityTokenDeviceFeatureSupported = true;
      } else {
        flowIndex = flowCounter - 27793;
        securityTokenDeviceFeatureSupported = false;
      }
    } else {
      flowStep = (flowSeed+67)%128;
      securityTokenDeviceFeatureSupported = false;
    }
    App.isShowDebug(context, 2050L);
    if (securityTokenDeviceFeatureSupported) {
      HyprAppProfile lastAppProfile = null;
      // Each rpAppId is tried in turn. An exception for one id is logged and skipped, so the
      // remaining ids are still tried.
      for (String rpAppId: rpAppIds) {
        flowStep = (flowSeed+21)%128;
        int branch = flowIndex+91;
        flowCounter = branch%128;
        try {
          appProfile = getAppProfileByUrlAndAppId(context, host, rpAppId);
          boolean isSecurityTokenDeviceFeature = HyprSetup.getHyprDbAdapter()
              .isFeatureEnabled(context, appProfile.getDbId(), HyprFeatureData.HyprFeatureName.ENDPOINT_API_SECURITY_TOKEN_DEVICE, false);
          if (App.isShowDebug(context, 2050L)) {
            if (branch%2 != 0) {
              flowSeed = (flowStep+89)%128;
            }
            appProfile.getAppProfileName();
          }
          // A profile qualifies only if the security-token-device feature is enabled for its dbId
          // and both tokenId and token are non-empty.
          if (!isSecurityTokenDeviceFeature) {
            continue;
          }
          boolean hasToken = false;
          if (!TextUtils.isEmpty(appProfile.getTokenId()) && !TextUtils.isEmpty(appProfile.getToken())) {
            flowIndex = (flowCounter+55)%128;
            hasToken = (flowCounter+55)%2 == 0;
          }
          if (App.isShowDebug(context, 2050L)) {
            flowCounter = (flowIndex+85)%128;
            appProfile.getAppProfileName();
          }
          if (!hasToken) {
            continue;
          }
          flowCounter = (flowIndex+73)%128;
          if ((flowIndex+73)%2 != 0) {
            return appProfile;
          }
          lastAppProfile = appProfile;
          ((Object) null).hashCode();
          throw null;
        } catch (Exception e) {
          if (App.isShowDebug(context, 67586L)) {
            Log.e(logTag, "getFeaturesHyprAppProfile ignoring exception", e);
          }
        }
      }
      // When no id returned early, the result is lastAppProfile, not the last profile that was
      // looked up.
      appProfile = lastAppProfile;

    }
    return appProfile;
  }

  /**
   * Sets the current user profile on the owning app profile first, then selects that app profile.
   * If the second step throws, the user-profile selection made in the first step remains.
   */
  public final void setCurProfilesByUserProfileDbId(Context context, String userDataDbId) throws HyprException
  {
    int cond = (2)%(2);
    flowStep = (flowSeed+121)%128;
    flowIndex = (flowCounter+71)%128;
    HyprAppProfile appProfile = getAppProfileByUserProfileDbId(userDataDbId);
    appProfile.setCurHyprUserProfileDataByDbId(context, userDataDbId);
    setCurAppProfileDbId(context, appProfile.getDbId());
    flowIndex = (flowCounter+81)%128;
    flowStep = (flowSeed+73)%128;

  }
}
