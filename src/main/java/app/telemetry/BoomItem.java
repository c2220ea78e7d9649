/*
 * Tracks one on-screen item tied to a BoomPrize: its position, an index, a count, a numeric state
 * and a tick counter. Callers move it with moveX and moveY, add time with addTicks, and change
 * state with setState, which zeroes the ticks only when the state actually changes. isActive
 * reports state 1, the state every new item starts in. hitTest checks a point against a box
 * anchored at the item's current x and y.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BoomItem {
   /**
    * Companion declares no members; it is only the static holder for the class.
    */
   public static final BoomItem.Companion Companion = new BoomItem.Companion((DefaultConstructorMarker)null);
   private final BoomPrize config;
   private int count;
   private int index;
   private int state;
   private int ticks;
   private int x;
   private int y;

   public BoomItem(int x, int y, BoomPrize config) {
      Preconditions2.checkNotNull((Object)config, StringDecryptor.decode(""));
      // The index stays -1 until setIndex is called; state starts at 1, so a new item is active
      // until setState moves it elsewhere.
      this.index = -1;
      this.state = 1;
      this.config = config;
      this.x = x;
      this.y = y;
   }

   public final BoomPrize getConfig() {
      return this.config;
   }

   public final int getIndex() {
      return this.index;
   }

   public final void setIndex(int index) {
      this.index = index;
   }

   public final int getX() {
      return this.x;
   }

   public final int getY() {
      return this.y;
   }

   public final void setCount(int count) {
      this.count = count;
   }

   public final int getCount() {
      return this.count;
   }

   public final int getState() {
      return this.state;
   }

   // Changing to a different state restarts the tick counter.
   public final void setState(int state) {
      // Setting the state it already has keeps the tick count, so repeated calls with the same
      // state don't restart timing.
      if(this.state != state) {
         this.ticks = 0;
      }

      this.state = state;
   }

   public final boolean isActive() {
      boolean active;
      if(this.state == 1) {
         active = true;
      } else {
         active = false;
      }

      return active;
   }

   public final int moveX(int dx) {
      this.x += dx;
      return this.x;
   }

   public final int moveY(int dy) {
      this.y += dy;
      return this.y;
   }

   /**
    * Returns the running total since the last state change; for example, from 0, addTicks(16)
    * twice returns 16 and then 32.
    */
   public final int addTicks(int delta) {
      this.ticks += delta;
      return this.ticks;
   }

   // True when the point lies strictly inside the box of the given size at this item's position.
   public final boolean hitTest(int pointX, int pointY, int width, int height) {
      boolean hit;
      // Example with x=10 and width=20: pointX 10 and 30 miss because both edges are excluded,
      // while 11 through 29 pass; the y test below only runs once the x test has passed.
      label33: {
         if(pointX > this.x) {
            int left = this.x;
            if(pointX < left + width) {
               hit = true;
               break label33;
            }
         }

         hit = false;
      }

      label28: {
         if(hit && pointY > this.y) {
            int top = this.y;
            if(pointY < top + height) {
               hit = true;
               break label28;
            }
         }

         hit = false;
      }

      return hit;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(StringDecryptor.decode(""));
      builder.append(this.index);
      builder.append(StringDecryptor.decode(""));
      builder.append(this.x);
      builder.append(StringDecryptor.decode(""));
      builder.append(this.y);
      builder.append(StringDecryptor.decode(""));
      builder.append(this.config);
      builder.append(StringDecryptor.decode(""));
      return builder.toString();
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
