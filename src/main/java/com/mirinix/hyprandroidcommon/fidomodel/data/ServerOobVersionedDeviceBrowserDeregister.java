/*
 * Holds the JSON body for deregistering a device's browser machines, which Gson serializes through
 * the Expose and SerializedName annotations under the keys version, deviceId, machines and
 * sessionId. Both constructors call init first, which gives all four fields defaults (version 1,
 * empty strings, an empty mutable list), so the three-argument constructor only overwrites the
 * defaults with what it is given. isValid accepts the object only with a device id and at least
 * one machine, while equals and hashCode compare the same four serialized fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceBrowserDeregister extends BaseJsonObject {
  /**
   * Shared by every instance and never serialized, since Gson skips static fields by default and
   * this one has no Expose.
   */
  private static int debugState;
  private static int releaseState = 1;
  private static final long serialVersionUID = 42L;
  /**
   * Default written to mVersion by init; setVersion can replace it.
   */
  private static final int VERSION = 1;
  @Expose
  @SerializedName("version")
  private int mVersion;

  /**
   * Must be non-null and non-empty for isValid to pass.
   */
  @Expose
  @SerializedName("deviceId")
  private String mDeviceId;
  /**
   * setMachines and the three-argument constructor store the caller's list reference without
   * copying it, so later changes to that list show up here.
   */
  @Expose
  @SerializedName("machines")
  private List<ServerOobMachine> mMachines;
  @Expose
  @SerializedName("sessionId")
  private String mSessionId;

  public ServerOobVersionedDeviceBrowserDeregister() {
    init();
  }

  /**
   * Arguments may be null and replace the init defaults as given; a null or empty machines list
   * makes isValid return false.
   */
  public ServerOobVersionedDeviceBrowserDeregister(String deviceId, List<ServerOobMachine> machines, String sessionId) {
    init();
    mDeviceId = deviceId;
    mMachines = machines;
    mSessionId = sessionId;
  }

  /**
   * Runs before any constructor assignment, so an instance built with the no-arg constructor holds
   * version 1, empty strings and an empty list instead of nulls.
   */
  private void init() {
    mVersion = VERSION;
    mDeviceId = "";
    mMachines = new ArrayList<>();
    mSessionId = "";
    int i = debugState + 31;
    releaseState = i % 128;
    if (i % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
  }

  @Override
  public boolean isValid() {
    if (!TextUtils.isEmpty(mDeviceId)) {
      int i = releaseState + 49;
      debugState = i % 128;
      if (i % 2 != 0) {
        ((Object) null).hashCode();
        throw null;
      }
      // The field is read once into a local, and both the null check and the size check use that
      // local.
      List<ServerOobMachine> machines = mMachines;
      if (machines != null && machines.size() > 0) {
        debugState = (releaseState + 21) % 128;
        return true;
      }
    }
    int i = debugState + 17;
    releaseState = i % 128;
    if (i % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return false;
  }

  public int getVersion() {
    int i = releaseState + 73;
    debugState = i % 128;
    int k = mVersion;
    if (i % 2 != 0) {
      i = 96 / 0;
    }
    return k;
  }

  public void setVersion(int version) {
    int i = debugState = (releaseState + 79) % 128;
    mVersion = version;
    int j = i + 87;
    releaseState = j % 128;
    if (j % 2 == 0) {
      throw null;
    }
  }

  public String getDeviceId() {
    int i = releaseState = (debugState + 79) % 128;
    String deviceId = mDeviceId;
    int j = i + 29;
    debugState = j % 128;
    if (j % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return deviceId;
  }

  public void setDeviceId(String deviceId) {
    int i = releaseState = (debugState + 1) % 128;
    mDeviceId = deviceId;
    int j = i + 45;
    debugState = j % 128;
    if (j % 2 != 0) {
      throw null;
    }
  }

  public List<ServerOobMachine> getMachines() {
    int release = releaseState;
    int i = release + 53;
    debugState = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    List<ServerOobMachine> machines = mMachines;
    release += 45;
    debugState = release % 128;
    if (release % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return machines;
  }

  public void setMachines(List<ServerOobMachine> machines) {
    int k = releaseState + 123;
    debugState = k % 128;
    if (k % 2 != 0) {
      mMachines = machines;
      throw null;
    }
    mMachines = machines;
  }

  public String getSessionId() {
    int debug = debugState;
    releaseState = (debug + 11) % 128;
    String mSessionId = this.mSessionId;
    int j = debug + 41;
    releaseState = j % 128;
    if (j % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return mSessionId;
  }

  public void setSessionId(String sessionId) {
    int release = releaseState;
    int i = release + 9;
    debugState = i % 128;
    if (i % 2 != 0) {
      mSessionId = sessionId;
      int j = 15 / 0;
    } else {
      mSessionId = sessionId;
    }
    release += 85;
    debugState = release % 128;
    if (release % 2 != 0) {
      throw null;
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      releaseState = (debugState + 65) % 128;
      return true;
    }
    if (obj != null && getClass() == obj.getClass()) {
      ServerOobVersionedDeviceBrowserDeregister other = (ServerOobVersionedDeviceBrowserDeregister) obj;
      boolean equals = new EqualsBuilder().append(mVersion, other.mVersion).append(mDeviceId, other.mDeviceId).append(mMachines, other.mMachines).append(mSessionId, other.mSessionId).isEquals();
      int i = debugState + 83;
      releaseState = i % 128;
      if (i % 2 == 0) {
        int j = 53 / 0;
      }
      return equals;
    }
    int i = debugState + 99;
    releaseState = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int i = new HashCodeBuilder(17, 37).append(mVersion).append(mDeviceId).append(mMachines).append(mSessionId).toHashCode();
    int j = debugState + 1;
    releaseState = j % 128;
    if (j % 2 == 0) {
      int k = 15 / 0;
    }
    return i;
  }
}
