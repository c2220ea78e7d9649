/*
 * Value object for a step-count range with its distance and calorie text. Equality and hashing use
 * all four fields, and null strings are compared and hashed safely.
 */
package com.norbefen.money.cn.report.bean;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class StepRange {
  private final int minStep;
  private final int maxStep;
  private final String distance;
  private final String cal;

  public final int getMinStep() {
    return this.minStep;
  }

  public final int getMaxStep() {
    return this.maxStep;
  }

  public final String getDistance() {
    return this.distance;
  }

  public final String getCal() {
    return this.cal;
  }

  public StepRange(int minStep, int maxStep, String distance, String cal) {
    this.minStep = minStep;
    this.maxStep = maxStep;
    this.distance = distance;
    this.cal = cal;
  }

  @Override
  public boolean equals(Object other) {
    // The same instance returns true at once; an object of another type, or null, returns false.
    if(this != other) {
      if(other instanceof StepRange) {
        StepRange range = (StepRange)other;
        if(this.minStep == range.minStep && this.maxStep == range.maxStep && Preconditions2.areEqual(this.distance, range.distance) && Preconditions2.areEqual(this.cal, range.cal)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // Fields fold in by multiplying by 31: min 1 and max 2 give (31 + 2) × 31 = 1023, then the
    // distance hash (0 if null) is added and multiplied by 31, and the cal hash is added last.
    int result = (this.minStep * 31 + this.maxStep) * 31;
    String text = this.distance;
    result = (result + (text != null?text.hashCode():0)) * 31;
    text = this.cal;
    return result + (text != null?text.hashCode():0);
  }

  @Override
  public String toString() {
    return StringDecryptor.decrypt("") + this.minStep + StringDecryptor.decrypt("") + this.maxStep + StringDecryptor.decrypt("") + this.distance + StringDecryptor.decrypt("") + this.cal + StringDecryptor.decrypt("");
  }
}
