/*
 * Immutable Gson model of a dated record of activity and body values, with converters to StepData
 * and SMBMI. toStepData copies the date and step fields and drops the three body values. toBmi
 * uses the body values and the date, and yields null only when all three body values equal SMBMI's
 * not-valid value. equals and hashCode cover all nine fields.
 */
package app.telemetry;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;
import com.norbefen.money.cn.recording.model.bean.SMBMI;
import com.norbefen.money.cn.service.stepdata.StepData;

public final class StepSummary {
   @SerializedName("date_ymd")
   private final String dateYmd;
   @SerializedName("steps")
   private final int steps;
   @SerializedName("energy")
   private final float energy;
   @SerializedName("distance")
   private final float distance;
   @SerializedName("duration")
   private final long duration;
   @SerializedName("target_steps")
   private final int targetSteps;
   @SerializedName("height")
   private final float height;
   @SerializedName("weight")
   private final float weight;
   @SerializedName("target_weight")
   private final float targetWeight;

   public StepSummary(String dateYmd, int steps, float energy, float distance, long duration, int targetSteps, float height, float weight, float targetWeight) {
      // A null date is rejected up front, since both converters run string replacement on it.
      Intrinsics.checkNotNullParameter(dateYmd, StringDecryptor.decode(""));
      this.dateYmd = dateYmd;
      this.steps = steps;
      this.energy = energy;
      this.distance = distance;
      this.duration = duration;
      this.targetSteps = targetSteps;
      this.height = height;
      this.weight = weight;
      this.targetWeight = targetWeight;
   }

   public final StepData toStepData() {
      StepData data = new StepData();
      // Removes every case-sensitive occurrence of the decoded pattern before storing the date;
      // energy becomes calories and duration becomes active time.
      data.setToday(StringsKt.replace(this.dateYmd, StringDecryptor.decode(""), "", false));
      data.setStep(this.steps);
      data.setCalories(this.energy);
      data.setDistance(this.distance);
      data.setActiveTime(this.duration);
      data.setTargetSteps(this.targetSteps);
      return data;
   }

   /**
    * Returns null only when height, weight and target weight all equal the marker. For example, a
    * set height with the other two unset still builds an SMBMI, and the marker values are carried
    * into it.
    */
   public final SMBMI toBmi() {
      SMBMI bmi;
      // No BMI record while all body values still hold the unset marker.
      if (this.height == SMBMI.Companion.getNotValidValue() && this.weight == SMBMI.Companion.getNotValidValue() && this.targetWeight == SMBMI.Companion.getNotValidValue()) {
         bmi = null;
      } else {
         // The date gets the same pattern removal as in toStepData before
         // DateUtils2.parseCompactDate parses it for the third argument; both flags are passed as
         // true.
         bmi = new SMBMI(
            this.height,
            this.weight,
            DateUtils2.parseCompactDate(StringsKt.replace(this.dateYmd, StringDecryptor.decode(""), "", false)),
            true,
            true,
            this.targetWeight
         );
      }

      return bmi;
   }

   @Override
   public String toString() {
      return StringDecryptor.decode("") + this.dateYmd + StringDecryptor.decode("") + this.steps + StringDecryptor.decode("") + this.energy + StringDecryptor.decode("") + this.distance + StringDecryptor.decode("") + this.duration + StringDecryptor.decode("") + this.targetSteps + StringDecryptor.decode("") + this.height + StringDecryptor.decode("") + this.weight + StringDecryptor.decode("") + this.targetWeight + StringDecryptor.decode("");
   }

   @Override
   public int hashCode() {
      String dateYmd = this.dateYmd;
      // 31-multiplier chain over all nine fields in declaration order. Floats are hashed by
      // Float.floatToIntBits and the long by Long.hashCode, which matches the Float.compare checks
      // in equals.
      return ((((((((dateYmd != null ? dateYmd.hashCode() : 0) * 31 + this.steps) * 31 + Float.floatToIntBits(this.energy)) * 31
            + Float.floatToIntBits(this.distance)) * 31 + Long.hashCode(this.duration)) * 31 + this.targetSteps) * 31 + Float.floatToIntBits(this.height))
            * 31 + Float.floatToIntBits(this.weight)) * 31 + Float.floatToIntBits(this.targetWeight);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StepSummary)) {
         return false;
      } else {
         // Floats are compared with Float.compare, not ==, so NaN equals NaN and 0.0f differs from
         // -0.0f, which keeps equals consistent with the bit-based hashes.
         StepSummary summary = (StepSummary)other;
         if (!Intrinsics.areEqual(this.dateYmd, summary.dateYmd)) {
            return false;
         } else if (this.steps != summary.steps) {
            return false;
         } else if (Float.compare(this.energy, summary.energy) != 0) {
            return false;
         } else if (Float.compare(this.distance, summary.distance) != 0) {
            return false;
         } else if (this.duration != summary.duration) {
            return false;
         } else if (this.targetSteps != summary.targetSteps) {
            return false;
         } else if (Float.compare(this.height, summary.height) != 0) {
            return false;
         } else if (Float.compare(this.weight, summary.weight) != 0) {
            return false;
         } else {
            return Float.compare(this.targetWeight, summary.targetWeight) == 0;
         }
      }
   }
}
