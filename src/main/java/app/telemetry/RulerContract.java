/*
 * Contract for a ruler picker that reports and restores its reading as a RulerState: whether the
 * primary unit is selected, the value, and the value in the secondary unit.
 */
package app.telemetry;

public interface RulerContract {
   RulerContract.RulerState getState();

   void setState(float value, float secondary, boolean primaryUnit);

   /**
    * Immutable snapshot; secondaryValue is stored but has no getter here.
    */
   public static final class RulerState {
      private final boolean primary;
      private final float value;
      private final float secondaryValue;

      public RulerState(boolean primary, float value, float secondaryValue) {
         this.primary = primary;
         this.value = value;
         this.secondaryValue = secondaryValue;
      }

      public final float getValue() {
         return this.value;
      }

      public final boolean isPrimary() {
         return this.primary;
      }
   }
}
