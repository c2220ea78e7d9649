/*
 * Immutable holder for a single report type string, set only at construction.
 */
package com.norbefen.money.cn.report.bean;

public final class ReportType {
  private String type;

  public final String getType() {
    return this.type;
  }

  public ReportType(String type) {
    this.type = type;
  }
}
