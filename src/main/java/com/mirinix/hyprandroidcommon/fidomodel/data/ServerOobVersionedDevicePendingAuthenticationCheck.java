/*
 * Carries the values sent when checking for a pending out-of-band authentication: a relying-party
 * app id, a device id, a machine id, a machine user name and a message HMAC, plus a version, each
 * mapped to its JSON key by Gson annotations. Both constructors run init, which empties all five
 * strings and chooses the version. The five-argument constructor then overwrites the strings in
 * its parameter order. Getters and setters each touch one field, and equals and hashCode cover all
 * six serialized fields. Nothing here validates the values.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDevicePendingAuthenticationCheck extends BaseJsonObject
{
  /**
   * These counters are shared by every instance, and init reads debugState to choose the version.
   */
  private static int appState = 1;
  private static int debugState;
  private static final long serialVersionUID = 42L;
  /**
   * init uses this version when debugState + 121 is odd, and 3 otherwise.
   */
  private static final int VERSION = 4;
  @Expose
  @SerializedName("deviceId")
  private String mDeviceId;
  @Expose
  @SerializedName("machineId")
  private String mMachineId;
  @Expose
  @SerializedName("machineUsername")
  private String mMachineUserName;
  /**
   * Stored as given; this class neither computes nor checks the HMAC.
   */
  @Expose
  @SerializedName("msgHMAC")
  private String mMsgHmac;

  @Expose
  @SerializedName("rpAppId")
  private String mRpAppId;
  @Expose
  @SerializedName("version")
  private int mVersion;

  public ServerOobVersionedDevicePendingAuthenticationCheck()
  {
    init();
  }

  /**
   * The parameter order (rpAppId first) differs from the field declaration order, so swapping two
   * string arguments compiles but stores the wrong values.
   */
  public ServerOobVersionedDevicePendingAuthenticationCheck(String rpAppId, String deviceId, String machineId, String machineUserName, String msgHmac)
  {
    init();
    mRpAppId = rpAppId;
    mDeviceId = deviceId;
    mMachineId = machineId;
    mMachineUserName = machineUserName;
    mMsgHmac = msgHmac;
  }

  /**
   * Protected, so a subclass may override it; because the constructors call it, an override runs
   * before the subclass's own field initializers.
   */
  protected void init()
  {
    int i = debugState + 121;
    appState = i % 128;
    // With debugState at its default of 0, i is 121, appState becomes 121, and the odd sum selects
    // VERSION, 4; an even sum would select 3.
    mVersion = i % 2 == 0 ? 3 : VERSION;
    mRpAppId = "";
    mDeviceId = "";
    mMachineId = "";
    mMachineUserName = "";
    mMsgHmac = "";
  }

  public int getVersion()
  {
    int debug = debugState;
    int i = debug + 45;
    appState = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    int version = mVersion;
    debug += 123;
    appState = debug % 128;
    return version;
  }

  public void setVersion(int version)
  {
    int debug = debugState;
    int i = debug + 103;
    appState = i % 128;
    if (i % 2 == 0)
    {
      mVersion = version;
      throw null;
    }
    mVersion = version;
    debug += 125;
    appState = debug % 128;
    if (debug % 2 == 0)
    {
      int j = 74 / 0;
    }
  }

  public String getRpAppId()
  {
    int i = appState = (debugState + 17) % 128;
    String rpAppId = mRpAppId;
    debugState = (i + 97) % 128;
    return rpAppId;
  }

  public void setRpAppId(String rpAppId)
  {
    int i = appState + 119;
    debugState = i % 128;
    if (i % 2 != 0)
    {
      mRpAppId = rpAppId;
      throw null;
    }
    mRpAppId = rpAppId;
  }

  public String getDeviceId()
  {
    int i = appState = (debugState + 71) % 128;
    String deviceId = mDeviceId;
    int j = i + 51;
    debugState = j % 128;
    if (j % 2 != 0)
    {
      ((Object) null).hashCode();
      throw null;
    }
    return deviceId;
  }

  public void setDeviceId(String deviceId)
  {
    int i = appState = (debugState + 25) % 128;
    mDeviceId = deviceId;
    debugState = (i + 71) % 128;
  }

  public String getMachineId()
  {
    int i = appState;
    int j = i + 67;
    debugState = j % 128;
    if (j % 2 != 0)
    {
      ((Object) null).hashCode();
      throw null;
    }
    String machineId = mMachineId;
    i += 13;
    debugState = i % 128;
    if (i % 2 != 0)
    {
      int k = 9 / 0;
    }
    return machineId;
  }

  public void setMachineId(String machineId)
  {
    int i = debugState + 43;
    appState = i % 128;
    if (i % 2 == 0)
    {
      mMachineId = machineId;
      throw null;
    }
    mMachineId = machineId;
  }

  public String getMachineUserName()
  {
    int i = appState = (debugState + 7) % 128;
    String machineUserName = this.mMachineUserName;
    debugState = (i + 11) % 128;
    return machineUserName;
  }

  public void setMachineUserName(String machineUserName)
  {
    int i = appState;
    debugState = (i + 35) % 128;
    mMachineUserName = machineUserName;
    debugState = (i + 15) % 128;
  }

  public String getMsgHmac()
  {
    int debug = debugState;
    appState = (debug + 125) % 128;
    String msgHmac = mMsgHmac;
    int i = debug + 59;
    appState = i % 128;
    if (i % 2 == 0)
    {
      int j = 89 / 0;
    }
    return msgHmac;
  }

  public void setMsgHmac(String msgHmac)
  {
    int i = debugState = (appState + 21) % 128;
    mMsgHmac = msgHmac;
    int j = i + 47;
    appState = j % 128;
    if (j % 2 == 0)
    {
      int k = 5 / 0;
    }
  }

  @Override
  public boolean equals(Object obj)
  {
    int i = appState + 67;
    debugState = i % 128;
    if (i % 2 != 0)
    {
      int j = 5 / 0;
      if (this == obj) {
        return true;
      }
    }
    else if (this == obj)
    {
      return true;
    }
    if (obj != null && getClass() == obj.getClass())
    {
      ServerOobVersionedDevicePendingAuthenticationCheck other = (ServerOobVersionedDevicePendingAuthenticationCheck) obj;
      return new EqualsBuilder().append(mVersion, other.mVersion).append(mRpAppId, other.mRpAppId).append(mDeviceId, other.mDeviceId).append(mMachineId, other.mMachineId).append(mMachineUserName, other.mMachineUserName).append(mMsgHmac, other.mMsgHmac).isEquals();
    }
    int j = debugState + 25;
    appState = j % 128;
    if (j % 2 == 0) {
      throw null;
    }
    return false;
  }

  @Override
  public int hashCode()
  {
    int i = new HashCodeBuilder(17, 37).append(mVersion).append(mRpAppId).append(mDeviceId).append(mMachineId).append(mMachineUserName).append(mMsgHmac).toHashCode();
    int j = appState + 39;
    debugState = j % 128;
    if (j % 2 != 0) {
      j = 88 / 0;
    }
    return i;
  }
}
