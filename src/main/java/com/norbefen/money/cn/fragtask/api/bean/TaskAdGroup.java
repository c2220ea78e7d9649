/*
 * Immutable wrapper around one int read from the JSON key version2_1, compared and hashed by that
 * value alone.
 */
package com.norbefen.money.cn.fragtask.api.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;

public final class TaskAdGroup {

  @SerializedName("version2_1")
  private final int versionV21;

  public TaskAdGroup(int versionV21) {
    this.versionV21 = versionV21;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else {
      return obj instanceof TaskAdGroup && this.versionV21 == ((TaskAdGroup) obj).versionV21;
    }
  }

  @Override
  public final int hashCode() {
    // The value is its own hash, so equal groups always hash alike.
    return versionV21;
  }

  @Override
  public final String toString() {
    return StringDecryptor.decode("") + versionV21 + StringDecryptor.decode("");
  }
}
