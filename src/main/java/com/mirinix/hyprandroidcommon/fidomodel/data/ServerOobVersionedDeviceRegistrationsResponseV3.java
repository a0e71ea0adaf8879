/*
 * Extends the V2 registration response with the signing certificate, key-agreement key,
 * authentication strings, offline tokens, encrypted counter and epk fields, each mapped to its
 * JSON key by Gson annotations. Construction runs the V2 constructor first, which sets loginCert,
 * and then this class's own init, which empties each new string, sets the counter to "0" and
 * creates a fresh Epk. This private init does not override V2's private init, so both run. Getters
 * and setters each touch one field, and getEpk is the only one that substitutes a value: it
 * returns a new Epk when the stored one is null.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServerOobVersionedDeviceRegistrationsResponseV3 extends ServerOobVersionedDeviceRegistrationsResponseV2
{
  /**
   * These are separate from V2's private statics of the same names; neither class reads the
   * other's.
   */
  private static int debugState = 1;
  private static int releaseState;
  private static final long serialVersionUID = 42L;
  /**
   * Kept as a string; init defaults it to "0" rather than to an empty string.
   */
  @Expose
  @SerializedName("encCounter")
  private String mEncCounter;
  /**
   * Defaults to a new Epk in init; setEpk may store null, which getEpk hides from callers.
   */
  @Expose
  @SerializedName("epk")
  private Epk mEpk;
  /**
   * Stored next to the inherited loginCert; this class only holds both strings and does no
   * cryptographic work with them.
   */
  @Expose
  @SerializedName("ivLoginCert")
  private String mIvLoginCert;
  @Expose
  @SerializedName("keyAgreementPublicKey")
  private String mKeyAgreementPublicKey;
  @Expose
  @SerializedName("keyAgreementPublicKeyAuth")
  private String mKeyAgreementPublicKeyAuth;
  @Expose
  @SerializedName("loginCertAuth")
  private String mLoginCertAuth;
  @Expose
  @SerializedName("offlineTokens")
  private String mOfflineTokens;
  @Expose
  @SerializedName("offlineTokensAuth")
  private String mOfflineTokensAuth;
  /**
   * Like the other new strings, this defaults to empty in init, so a missing JSON key reads as ""
   * rather than null.
   */
  @Expose
  @SerializedName("signingCert")
  private String mSigningCert;

  public ServerOobVersionedDeviceRegistrationsResponseV3()
  {
    init();
  }

  /**
   * Every field default is assigned before the counter step, so all defaults are in place when it
   * runs.
   */
  private void init()
  {
    this.mSigningCert = "";
    this.mKeyAgreementPublicKey = "";
    this.mKeyAgreementPublicKeyAuth = "";
    this.mLoginCertAuth = "";
    this.mIvLoginCert = "";
    this.mOfflineTokens = "";
    this.mOfflineTokensAuth = "";
    this.mEncCounter = "0";
    mEpk = new Epk();
    int i = debugState + 5;
    releaseState = i % 128;
    int j;
    if (i % 2 != 0) {
      j = 27 / 0;
    }
  }

  public String getSigningCert()
  {
    int i = releaseState;
    debugState = (i + 43) % 128;
    String str = this.mSigningCert;
    debugState = (i + 91) % 128;
    return str;
  }

  public void setSigningCert(String signingCert)
  {
    int i = releaseState;
    debugState = (i + 11) % 128;
    this.mSigningCert = signingCert;
    int j = i + 29;
    debugState = j % 128;
    if (j % 2 == 0) {
      int k = 46 / 0;
    }
  }

  public String getKeyAgreementPublicKey()
  {
    int debug = debugState;
    int i = debug + 73;
    releaseState = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    String str = this.mKeyAgreementPublicKey;
    debug += 5;
    releaseState = debug % 128;
    return str;
  }

  public void setKeyAgreementPublicKey(String keyAgreementPublicKey)
  {
    int i = releaseState = (debugState + 119) % 128;
    this.mKeyAgreementPublicKey = keyAgreementPublicKey;
    int j = i + 13;
    debugState = j % 128;
    if (j % 2 == 0) {
      throw null;
    }
  }

  public String getKeyAgreementPublicKeyAuth()
  {
    int i = debugState + 89;
    releaseState = i % 128;
    if (i % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return this.mKeyAgreementPublicKeyAuth;
  }

  public void setKeyAgreementPublicKeyAuth(String keyAgreementPublicKeyAuth)
  {
    int i = releaseState + 45;
    debugState = i % 128;
    if (i % 2 == 0)
    {
      this.mKeyAgreementPublicKeyAuth = keyAgreementPublicKeyAuth;
      int j = 69 / 0;
    }
    else
    {
      this.mKeyAgreementPublicKeyAuth = keyAgreementPublicKeyAuth;
    }
  }

  public String getLoginCertAuth()
  {
    int debug = debugState;
    releaseState = (debug + 63) % 128;
    String str = this.mLoginCertAuth;
    int i = debug + 87;
    releaseState = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return str;
  }

  public void setLoginCertAuth(String loginCertAuth)
  {
    int i = debugState = (releaseState + 39) % 128;
    this.mLoginCertAuth = loginCertAuth;
    int j = i + 17;
    releaseState = j % 128;
    if (j % 2 != 0)
    {
      ((Object) null).hashCode();
      throw null;
    }
  }

  public String getIvLoginCert()
  {
    int i = releaseState + 5;
    debugState = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return this.mIvLoginCert;
  }

  public void setIvLoginCert(String ivLoginCert)
  {
    int i = debugState + 111;
    releaseState = i % 128;
    if (i % 2 != 0)
    {
      this.mIvLoginCert = ivLoginCert;
      ((Object) null).hashCode();
      throw null;
    }
    this.mIvLoginCert = ivLoginCert;
  }

  public String getOfflineTokens()
  {
    int release = releaseState;
    int i = release + 27;
    debugState = i % 128;
    if (i % 2 == 0)
    {
      ((Object) null).hashCode();
      throw null;
    }
    String str = this.mOfflineTokens;
    release += 125;
    debugState = release % 128;
    return str;
  }

  public void setOfflineTokens(String offlineTokens)
  {
    int i = releaseState;
    debugState = (i + 7) % 128;
    this.mOfflineTokens = offlineTokens;
    debugState = (i + 49) % 128;
  }

  public String getOfflineTokensAuth()
  {
    int release = releaseState;
    int i = release + 71;
    debugState = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    String str = this.mOfflineTokensAuth;
    release += 17;
    debugState = release % 128;
    if (release % 2 == 0)
    {
      ((Object) null).hashCode();
      throw null;
    }
    return str;
  }

  public void setOfflineTokensAuth(String offlineTokensAuth)
  {
    int i = releaseState = (debugState + 99) % 128;
    this.mOfflineTokensAuth = offlineTokensAuth;
    int j = i + 117;
    debugState = j % 128;
    if (j % 2 == 0)
    {
      ((Object) null).hashCode();
      throw null;
    }
  }

  /**
   * Returns the stored string unchanged; callers that need a number must parse it, and a value set
   * to null stays null.
   */
  public String getEncCounter()
  {
    int i = releaseState = (debugState + 117) % 128;
    String str = this.mEncCounter;
    debugState = (i + 109) % 128;
    return str;
  }

  public void setEncCounter(String encCounter)
  {
    int debug = debugState;
    int i = debug + 97;
    releaseState = i % 128;
    if (i % 2 != 0)
    {
      this.mEncCounter = encCounter;
      int j = 14 / 0;
    }
    else
    {
      this.mEncCounter = encCounter;
    }
    debug += 9;
    releaseState = debug % 128;
  }

  /**
   * On a null field it returns a new Epk that is not stored, so each call gives a different object
   * and changes made to it are lost; store it with setEpk to keep them.
   */
  public Epk getEpk()
  {
    int i = (debugState + 113) % 128;
    releaseState = i;
    Epk epk = this.mEpk;
    if (epk == null) {
      return new Epk();
    }
    i += 113;
    debugState = i % 128;
    return epk;
  }

  /**
   * Accepts null; getEpk then masks it, but the field itself stays null.
   */
  public void setEpk(Epk epk)
  {
    int i = debugState + 121;
    int j = i % 128;
    releaseState = j;
    if (i % 2 != 0)
    {
      this.mEpk = epk;
      ((Object) null).hashCode();
      throw null;
    }
    this.mEpk = epk;
    j += 17;
    debugState = j % 128;
    if (j % 2 == 0) {
      throw null;
    }
  }
}
