/*
 * Holds one cell-tower reading as public mutable fields that callers fill directly, and renders it
 * as text; nothing here checks or derives any value.
 */
package cn.jiguang.data;

import app.telemetry.StringDecryptor;

public final class CellData {
  public long timestamp;
  public int mcc;
  public int mnc;
  /** 位置区域码 */
  public int lac;
  /** 基站编号 */
  public int cid;
  /** 信号强度 */
  public int signal;
  /** 网络类型 */
  public String networkType;
  /** 网络运营商名字 */
  public String operator;
  /** 电台类型 */
  public String radio;

  /**
   * Joins a label from StringDecryptor and each field, in declaration order; the three string
   * fields get a closing single quote and the text ends with a brace. A null string field prints
   * as the word null and does not throw.
   */
  @Override public final String toString() {
    return StringDecryptor.decrypt("")
        + timestamp
        + StringDecryptor.decrypt("")
        + mcc
        + StringDecryptor.decrypt("")
        + mnc
        + StringDecryptor.decrypt("")
        + lac
        + StringDecryptor.decrypt("")
        + cid
        + StringDecryptor.decrypt("")
        + signal
        + StringDecryptor.decrypt("")
        + networkType
        + '\''
        + StringDecryptor.decrypt("")
        + operator
        + '\''
        + StringDecryptor.decrypt("")
        + radio
        + '\''
        + '}';
  }
}
