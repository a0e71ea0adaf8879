/*
 * Adds one Gson-mapped field, loginCert, to the base server response; init sets it to an empty
 * string, so an instance built with the no-arg constructor whose JSON lacks that key returns ""
 * instead of null.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServerOobVersionedDeviceRegistrationsResponseV2 extends ServerBaseResponse {
  private static int debugState;
  private static int releaseState = 1;
  private static final long serialVersionUID = 42L;
  /**
   * setLoginCert stores the reference as given, including null.
   */
  @Expose
  @SerializedName("loginCert")
  private String mLoginCert;

  public ServerOobVersionedDeviceRegistrationsResponseV2() {
    init();
  }

  private void init() {
    int i = releaseState + 63;
    debugState = i % 128;
    if (i % 2 != 0) {
      mLoginCert = "";
      ((Object) null).hashCode();
      throw null;
    }
    mLoginCert = "";
  }

  public String getLoginCert() {
    int i = debugState + 15;
    int j = i % 128;
    releaseState = j;
    String str;
    if (i % 2 == 0) {
      str = mLoginCert;
      int k = 98 / 0;
    } else {
      str = mLoginCert;
    }
    j += 47;
    debugState = j % 128;
    return str;
  }

  public void setLoginCert(String loginCert) {
    int debug = debugState;
    releaseState = (debug + 27) % 128;
    mLoginCert = loginCert;
    int i = debug + 83;
    releaseState = i % 128;
    if (i % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
  }
}
