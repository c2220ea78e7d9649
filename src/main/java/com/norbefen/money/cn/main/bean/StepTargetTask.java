/*
 * Models one step-count goal: a target step number, an awarded flag, a task id and a nested
 * StepTargetTaskPrize. Parceling writes the three primitives and then hands the prize to
 * StepTargetTaskPrize's own parcel code, so Creator must read the prize last. isWatchAdTarget
 * tests membership in the static list that StepTaskInfo.processWatchAdTargets fills. Its answer
 * therefore depends on whether that method has run, and on which StepTaskInfo it ran for last.
 */
package com.norbefen.money.cn.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class StepTargetTask implements Parcelable {

   public static final android.os.Parcelable.Creator CREATOR = (android.os.Parcelable.Creator)(new StepTargetTask.Creator());
   private final boolean is_awarded;
   private final StepTargetTaskPrize prize;
   private final int target_steps;
   private final int task_id;

   public StepTargetTask(int target_steps, boolean is_awarded, int task_id, StepTargetTaskPrize prize) {
      Preconditions2.checkNotNull(prize, StringDecryptor.decode(""));
      this.target_steps = target_steps;
      this.is_awarded = is_awarded;
      this.task_id = task_id;
      this.prize = prize;
   }

   public final int getTargetSteps() {
      return this.target_steps;
   }

   public final boolean isAwarded() {
      return this.is_awarded;
   }

   public final int getTaskId() {
      return this.task_id;
   }

   public final StepTargetTaskPrize getPrize() {
      return this.prize;
   }

   /**
    * contains uses equals, so any task with the same four field values counts, not only this
    * instance. The list is empty until processWatchAdTargets has run.
    */
   public final boolean isWatchAdTarget() {
      return StepTaskInfo.Companion.getWatchAdTargets().contains(this);
   }

   /**
    * Compares the prize kind against the same decoded constant that
    * StepTaskInfo.findLowestUnawardedPrizeTarget uses to filter tasks.
    */
   public final boolean matchesPrizeKind() {
      return Preconditions2.areEqual((Object)this.prize.getPrizeKind(), (Object)StringDecryptor.decode(""));
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = false;
      if(this != other) {
         if(other instanceof StepTargetTask) {
            StepTargetTask task = (StepTargetTask)other;
            if(this.target_steps == task.target_steps && this.is_awarded == task.is_awarded && this.task_id == task.task_id && Preconditions2.areEqual((Object)this.prize, (Object)task.prize)) {
               result = true;
            }
         }

         return result;
      } else {
         result = true;
         return result;
      }
   }

   @Override
   public int hashCode() {
      int stepsHash = this.target_steps * 31;
      int awardedFlag = this.is_awarded ? 1 : 0;
      int awardedHash = awardedFlag;
      if(awardedFlag != 0) {
         awardedHash = 1;
      }

      int taskId = this.task_id;
      StepTargetTaskPrize taskPrize = this.prize;
      int prizeHash;
      if(taskPrize != null) {
         prizeHash = taskPrize.hashCode();
      } else {
         prizeHash = 0;
      }

      // Folds target_steps, the awarded flag (1 or 0), task_id and the prize hash with multiplier
      // 31. For example, 100 steps, awarded, id 5 and prize hash 0 give ((3100+1)*31+5)*31 =
      // 2980216.
      return ((stepsHash + awardedHash) * 31 + taskId) * 31 + prizeHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(StringDecryptor.decode(""));
      builder.append(this.target_steps);
      builder.append(StringDecryptor.decode(""));
      builder.append(this.is_awarded);
      builder.append(StringDecryptor.decode(""));
      builder.append(this.task_id);
      builder.append(StringDecryptor.decode(""));
      builder.append(this.prize);
      builder.append(StringDecryptor.decode(""));
      return builder.toString();
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
      parcel.writeInt(this.target_steps);
      parcel.writeInt(this.is_awarded ? 1 : 0);
      parcel.writeInt(this.task_id);
      // The prize is written inline rather than as a tagged Parcelable, so the reader must call
      // StepTargetTaskPrize.CREATOR directly at this exact position in the stream.
      this.prize.writeToParcel(parcel, 0);
   }

   public static final class Creator implements android.os.Parcelable.Creator {

      @Override
      public final Object createFromParcel(Parcel parcel) {
         Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
         // Arguments evaluate left to right, which matches the write order: steps, flag, id, then
         // the nested prize.
         return new StepTargetTask(parcel.readInt(), parcel.readInt() != 0, parcel.readInt(), (StepTargetTaskPrize)StepTargetTaskPrize.CREATOR.createFromParcel(parcel));
      }

      @Override
      public final Object[] newArray(int size) {
         return (Object[])(new StepTargetTask[size]);
      }
   }
}
