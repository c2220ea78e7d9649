/*
 * Request body holding an activity key and a list of task entries, written to JSON under the Gson
 * field names and passed between Android components as a Parcelable. writeToParcel writes the key,
 * then the list size, then each entry in list order. Creator.createFromParcel reads them back in
 * that same order, so the two methods must change together. equals, hashCode and toString all
 * cover both fields.
 */
package com.norbefen.money.cn.wish.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class WishLampTasksReq implements Parcelable {

   @SerializedName(value = "activity_key")
   private final String activityKey;
   @SerializedName(value = "tasks")
   private final List<WishLampTaskInfo> tasks;
   /**
    * Raw Creator type. Android finds this static field by its name when it unparcels an object, so
    * it must stay public, static and named CREATOR.
    */
   public static final android.os.Parcelable.Creator CREATOR = new WishLampTasksReq.Creator();

   public final String getActivityKey() {
      return this.activityKey;
   }

   public final List<WishLampTaskInfo> getTasks() {
      return this.tasks;
   }

   public WishLampTasksReq(String activityKey, List<WishLampTaskInfo> tasks) {
      super();
      Preconditions2.checkNotNullParameter(activityKey, StringDecryptor.decode(""));
      Preconditions2.checkNotNullParameter(tasks, StringDecryptor.decode(""));
      this.activityKey = activityKey;
      // The list is stored as given, not copied, so a caller who changes it afterwards also
      // changes this request and its hash.
      this.tasks = tasks;
   }

   public int describeContents() {
      return 0;
   }

   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof WishLampTasksReq) {
            WishLampTasksReq req = (WishLampTasksReq)other;
            if(Preconditions2.areEqual((Object)this.activityKey, (Object)req.activityKey) && Preconditions2.areEqual(this.tasks, req.tasks)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      String key = this.activityKey;
      // The key hash is multiplied by 31 and the list hash is added to it, and a null field counts
      // as 0.
      int result = (key != null?key.hashCode():0) * 31;
      List<WishLampTaskInfo> taskList = this.tasks;
      return result + (taskList != null?taskList.hashCode():0);
   }

   public String toString() {
      return StringDecryptor.decode("") + this.activityKey + StringDecryptor.decode("") + this.tasks + StringDecryptor.decode("");
   }

   public void writeToParcel(Parcel parcel, int i) {
      Preconditions2.checkNotNullParameter(parcel, StringDecryptor.decode(""));
      parcel.writeString(this.activityKey);
      List<WishLampTaskInfo> taskList = this.tasks;
      // The size goes before the entries so the reader knows how many to read. Each entry then
      // writes itself with flags 0.
      parcel.writeInt(taskList.size());
      Iterator<WishLampTaskInfo> iterator = taskList.iterator();

      while(iterator.hasNext()) {
         WishLampTaskInfo info = iterator.next();
         info.writeToParcel(parcel, 0);
      }

   }

   public static final class Creator implements android.os.Parcelable.Creator {
      public Object createFromParcel(Parcel parcel) {
         Preconditions2.checkNotNullParameter(parcel, StringDecryptor.decode(""));
         String key = parcel.readString();
         int count = parcel.readInt();
         // The capacity is set from the count just read. Entries must be read in the same order
         // that writeToParcel wrote them.
         ArrayList<WishLampTaskInfo> list = new ArrayList<>(count);

         // This counts down to zero, so a count of 0 gives an empty list. A count of 2 reads
         // exactly two entries from the parcel.
         while(count != 0) {
            list.add((WishLampTaskInfo)WishLampTaskInfo.CREATOR.createFromParcel(parcel));
            --count;
         }

         return new WishLampTasksReq(key, list);
      }

      public Object[] newArray(int size) {
         return new WishLampTasksReq[size];
      }
   }
}
