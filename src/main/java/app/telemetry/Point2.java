/*
 * Immutable pair of int coordinates whose equals, hashCode and toString all use both x and y, so
 * it works as a hash key.
 */
package app.telemetry;

public final class Point2 {
   private final int x;
   private final int y;

   public Point2(int x, int y) {
      this.x = x;
      this.y = y;
   }

   public final int getX() {
      return this.x;
   }

   public final int getY() {
      return this.y;
   }

   @Override
   public boolean equals(Object o) {
      boolean result = true;
      if(this != o) {
         if(o instanceof Point2) {
            Point2 other = (Point2)o;
            if(this.x != other.x || this.y != other.y) {
               result = false;
            }
         } else {
            result = false;
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      // Example: (2, 3) hashes to 2*31 + 3 = 65; (0, 65) has the same hash, but equals still tells
      // them apart.
      return this.x * 31 + this.y;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(StringDecryptor.decode(""));
      builder.append(this.x);
      builder.append(StringDecryptor.decode(""));
      builder.append(this.y);
      builder.append(StringDecryptor.decode(""));
      return builder.toString();
   }
}
