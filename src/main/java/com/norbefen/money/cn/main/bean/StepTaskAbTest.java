/*
 * Wraps one integer A/B test value with value equality. The hash is the integer itself, so equal
 * values always hash alike.
 */
package com.norbefen.money.cn.main.bean;

import app.telemetry.StringDecryptor;

public final class StepTaskAbTest {

   private final int ab_test;

   public StepTaskAbTest(int ab_test) {
      this.ab_test = ab_test;
   }

   @Override
   public boolean equals(Object other) {
      // The same instance is equal; another StepTaskAbTest is equal only if its ab_test matches;
      // any other object is not equal.
      return this != other?(other instanceof StepTaskAbTest?this.ab_test == ((StepTaskAbTest)other).ab_test:false):true;
   }

   @Override
   public int hashCode() {
      return this.ab_test;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(StringDecryptor.decode(""));
      builder.append(this.ab_test);
      builder.append(StringDecryptor.decode(""));
      return builder.toString();
   }
}
