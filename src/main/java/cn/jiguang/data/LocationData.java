package cn.jiguang.data;

import app.telemetry.StringDecryptor;

public final class LocationData {
  public long timestamp;
  /** 位置信息的来源 */
  public String provider;
  /** 纬度 */
  public double latitude;
  /** 经度 */
  public double longitude;
  public double bearing;
  /** 精度 */
  public double accuracy;
  /** 海拔高度 */
  public double altitude;
  /** 速度 */
  public double speed;

  @Override public final String toString() {
    return StringDecryptor.decrypt("")
        + timestamp
        + StringDecryptor.decrypt("")
        + provider
        + '\''
        + StringDecryptor.decrypt("")
        + latitude
        + StringDecryptor.decrypt("")
        + longitude
        + StringDecryptor.decrypt("")
        + accuracy
        + StringDecryptor.decrypt("")
        + altitude
        + StringDecryptor.decrypt("")
        + speed
        + '}';
  }
}
