/*
 * Holds one Wi-Fi reading as public mutable fields, filled by WifiCollector and rendered as text.
 */
package cn.jiguang.data;

import app.telemetry.StringDecryptor;

public final class WifiData {
  public long timestamp;

  /** wifi名称 */
  public String ssid;

  /**
   * WifiCollector sets this for the connected network and the first listed scan result and leaves
   * it null for the rest.
   */
  public String tag;

  /** 信号强度 */
  public int rssi;

  /** wifi BSSID */
  public String bssid;

  /**
   * The three string fields are each followed by a quote; rssi is not.
   */
  @Override public final String toString() {
    return StringDecryptor.decrypt("")
        + timestamp
        + StringDecryptor.decrypt("")
        + ssid
        + '\''
        + StringDecryptor.decrypt("")
        + tag
        + '\''
        + StringDecryptor.decrypt("")
        + rssi
        + StringDecryptor.decrypt("")
        + bssid
        + '\''
        + '}';
  }
}
