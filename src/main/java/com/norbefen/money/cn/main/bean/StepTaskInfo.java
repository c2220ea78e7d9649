/*
 * Holds the step-target tasks for one activity key and picks the next goal: the unawarded task
 * with the fewest target steps, either over all tasks or only over one prize kind.
 * processWatchAdTargets refills a static list, shared by every instance, with the three tasks that
 * have the highest targets. StepTargetTask.isWatchAdTarget reads that list, so its results reflect
 * whichever instance ran the method last. Parceling writes a count, then each task inline, then
 * the key.
 */
package com.norbefen.money.cn.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import app.telemetry.StringDecryptor;
import app.telemetry.ListUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import kotlin.comparisons.ComparisonsKt;

public final class StepTaskInfo implements Parcelable {

   public static final StepTaskInfo.Companion Companion = new StepTaskInfo.Companion((DefaultConstructorMarker)null);
   /**
    * Static and mutable, so it is one list for the whole process rather than one per instance.
    * Only processWatchAdTargets clears and refills it.
    */
   private static final ArrayList<StepTargetTask> watchAdTargets = new ArrayList<>();
   public static final android.os.Parcelable.Creator CREATOR = (android.os.Parcelable.Creator)(new StepTaskInfo.Creator());
   private final String activity_key;
   private final List<StepTargetTask> items;


   /**
    * The caller's list is stored as is, so changes the caller makes to it later show up in this
    * object.
    */
   public StepTaskInfo(List<StepTargetTask> items, String activity_key) {
      Preconditions2.checkNotNull(items, StringDecryptor.decode(""));
      Preconditions2.checkNotNull(activity_key, StringDecryptor.decode(""));
      this.items = items;
      this.activity_key = activity_key;
   }

   public static final ArrayList getWatchAdTargets() {
      return watchAdTargets;
   }

   public final List<StepTargetTask> getItems() {
      return this.items;
   }

   public final String getActivityKey() {
      return this.activity_key;
   }

   // Unawarded task with the fewest target steps, or null if every task is awarded.
   public final StepTargetTask findLowestUnawardedTarget() {
      Iterable<StepTargetTask> allItems = this.items;
      // Filters first, then scans. Only a strictly smaller step count replaces the current lowest,
      // so on a tie the earlier task wins.
      Collection<StepTargetTask> unawarded = new ArrayList<>();

      for(StepTargetTask task : allItems) {
         if(!task.isAwarded()) {
            unawarded.add(task);
         }
      }

      Iterator<StepTargetTask> iterator = unawarded.iterator();
      StepTargetTask lowest;
      // An empty item list, or one where every task is awarded, leaves nothing to scan and gives
      // null.
      if(!iterator.hasNext()) {
         lowest = null;
      } else {
         lowest = iterator.next();
         int lowestSteps = lowest.getTargetSteps();

         while(iterator.hasNext()) {
            StepTargetTask candidate = iterator.next();
            int candidateSteps = candidate.getTargetSteps();
            // For example, unawarded targets 3000, 1000, 1000 pick the first 1000-step task.
            if(lowestSteps > candidateSteps) {
               lowest = candidate;
               lowestSteps = candidateSteps;
            }
         }
      }

      return lowest;
   }

   public final boolean isAllAwarded() {
      boolean allAwarded;
      // No unawarded task means all are awarded. This is also true for an empty list.
      if(this.findLowestUnawardedTarget() == null) {
         allAwarded = true;
      } else {
         allAwarded = false;
      }

      return allAwarded;
   }

   // Like findLowestUnawardedTarget, but only among tasks whose prize kind matches.
   public final StepTargetTask findLowestUnawardedPrizeTarget() {
      Iterable<StepTargetTask> allItems = this.items;
      Collection<StepTargetTask> candidates = new ArrayList<>();

      for(StepTargetTask task : allItems) {
         // The prize kind test is the same one StepTargetTask.matchesPrizeKind makes; awarded
         // tasks are dropped as well.
         if(Preconditions2.areEqual((Object)task.getPrize().getPrizeKind(), (Object)StringDecryptor.decode("")) && !task.isAwarded()) {
            candidates.add(task);
         }
      }

      Iterator<StepTargetTask> iterator = candidates.iterator();
      StepTargetTask lowest;
      if(!iterator.hasNext()) {
         lowest = null;
      } else {
         lowest = iterator.next();
         int lowestSteps = lowest.getTargetSteps();

         while(iterator.hasNext()) {
            StepTargetTask candidate = iterator.next();
            int candidateSteps = candidate.getTargetSteps();
            if(lowestSteps > candidateSteps) {
               lowest = candidate;
               lowestSteps = candidateSteps;
            }
         }
      }

      return lowest;
   }

   // Keeps the three tasks with the highest step targets.
   public final StepTaskInfo processWatchAdTargets() {
      // Clearing first means that a call with fewer items leaves no leftovers from an earlier,
      // larger call.
      watchAdTargets.clear();
      // The comparator compares second against first, which sorts tasks by descending target
      // steps. For example, targets 1000, 5000, 3000, 8000 become 8000, 5000, 3000, 1000.
      watchAdTargets.addAll((Collection)ListUtils.take((Iterable)ListUtils.sortedWith((Iterable)this.items, (Comparator)(new Comparator<StepTargetTask>() {
         @Override
         public final int compare(StepTargetTask first, StepTargetTask second) {
            return ComparisonsKt.compareValues((Comparable)Integer.valueOf(second.getTargetSteps()), (Comparable)Integer.valueOf(first.getTargetSteps()));
         }
      })), 3));
      // Returns the same instance, so callers can chain this call.
      return this;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = false;
      if(this != other) {
         if(other instanceof StepTaskInfo) {
            StepTaskInfo info = (StepTaskInfo)other;
            if(Preconditions2.areEqual((Object)this.items, (Object)info.items) && Preconditions2.areEqual((Object)this.activity_key, (Object)info.activity_key)) {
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
      List<StepTargetTask> taskList = this.items;
      int itemsHash;
      if(taskList != null) {
         itemsHash = taskList.hashCode();
      } else {
         itemsHash = 0;
      }

      String key = this.activity_key;
      int keyHash;
      if(key != null) {
         keyHash = key.hashCode();
      } else {
         keyHash = 0;
      }

      // For example, an items hash of 7 and a key hash of 2 give 7*31+2 = 219.
      return itemsHash * 31 + keyHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(StringDecryptor.decode(""));
      builder.append(this.items);
      builder.append(StringDecryptor.decode(""));
      builder.append(this.activity_key);
      builder.append(StringDecryptor.decode(""));
      return builder.toString();
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
      List<StepTargetTask> taskList = this.items;
      // The count is written first so the reader knows how many inline tasks to read before the
      // key.
      parcel.writeInt(taskList.size());
      Iterator<StepTargetTask> iterator = taskList.iterator();

      while(iterator.hasNext()) {
         iterator.next().writeToParcel(parcel, 0);
      }

      parcel.writeString(this.activity_key);
   }

   public static final class Creator implements android.os.Parcelable.Creator {

      @Override
      public final Object createFromParcel(Parcel parcel) {
         Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
         StepTaskInfo.Companion companion = StepTaskInfo.Companion;
         int count = parcel.readInt();
         // The count read from the parcel becomes the initial capacity; a negative value would
         // make the ArrayList constructor throw.
         ArrayList<StepTargetTask> list = new ArrayList<>(count);

         // Counts down from the stored size. Each createFromParcel call reads one task's fields,
         // including its nested prize.
         for(int remaining = count; remaining != 0; --remaining) {
            list.add((StepTargetTask)StepTargetTask.CREATOR.createFromParcel(parcel));
         }

         // The key is read only after all the tasks, matching the order in writeToParcel.
         return new StepTaskInfo((List<StepTargetTask>)list, parcel.readString());
      }

      @Override
      public final Object[] newArray(int size) {
         return (Object[])(new StepTaskInfo[size]);
      }
   }

   public static final class Companion {

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Returns the same static list object, so a later processWatchAdTargets call changes what
       * anyone holding this reference sees.
       */
      public final List<StepTargetTask> getWatchAdTargets() {
         return (List)StepTaskInfo.getWatchAdTargets();
      }
   }
}
