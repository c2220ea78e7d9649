/*
 * Immutable holder of four int paddings, compared field by field and hashed in left, top, right,
 * bottom order. Only the top padding has a getter. toString places the four values between strings
 * from StringDecryptor.decode.
 */
package app.telemetry;

public final class Insets {
   private final int padBottom;
   private final int padLeft;
   private final int padRight;
   private final int padTop;

   public Insets(int padLeft, int padTop, int padRight, int padBottom) {
      this.padLeft = padLeft;
      this.padTop = padTop;
      this.padRight = padRight;
      this.padBottom = padBottom;
   }

   public final int getPadTop() {
      return this.padTop;
   }

   /**
    * Any object that is not an Insets is unequal; otherwise all four paddings must match.
    */
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Insets)) {
         return false;
      } else {
          Insets comparisonInsets = (Insets) other;
         return padLeft == comparisonInsets.padLeft &&
               padTop == comparisonInsets.padTop &&
               padRight == comparisonInsets.padRight &&
               padBottom == comparisonInsets.padBottom;
      }
   }

   /**
    * Uses a multiply-by-31 chain, so equal insets always hash equally. Example: (1, 2, 3, 4) gives
    * ((1*31+2)*31+3)*31+4 = 31810.
    */
   @Override
   public int hashCode() {
      int result;
      result = this.padLeft;
      result = result * 31 + this.padTop;
      result = result * 31 + padRight;
      result = result * 31 + padBottom;

      return result;
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append(StringDecryptor.decode(""));
      sb.append(padLeft);
      sb.append(StringDecryptor.decode(""));
      sb.append(padTop);
      sb.append(StringDecryptor.decode(""));
      sb.append(padRight);
      sb.append(StringDecryptor.decode(""));
      sb.append(padBottom);
      sb.append(StringDecryptor.decode(""));
      return sb.toString();
   }
}
