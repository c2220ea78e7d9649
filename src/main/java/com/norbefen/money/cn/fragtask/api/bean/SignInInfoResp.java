/*
 * Holds a sign-in period's current day index and its list of per-day items, parceled and compared
 * as a whole. The helpers find the item whose dayIdx matches currentDayIdx and derive from it the
 * last signed day and the fragments still to claim. Parceling writes the item count and then each
 * item in SignInInfoItem's own layout, and the Creator rebuilds the list in that order.
 */
package com.norbefen.money.cn.fragtask.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

/**
 * This class mainly revolves around fragment amount and sign in state of each day
 */
public final class SignInInfoResp implements Parcelable {

  public static final Parcelable.Creator CREATOR = new Creator();

  @SerializedName("current_day_idx")
  private final int currentDayIdx;

  @SerializedName("items")
  private final List<SignInInfoItem> items;

  public SignInInfoResp(int currentDayIdx, List<SignInInfoItem> items) {
    Preconditions2.checkNotNull(items, StringDecryptor.decode(""));
    this.currentDayIdx = currentDayIdx;
    // The list reference is stored as given, so later changes made by the caller show through
    // getItems.
    this.items = items;
  }

  public final int getCurrentDayIdx() {
    return currentDayIdx;
  }

  public final List<SignInInfoItem> getItems() {
    return items;
  }

  /** Returns the first item whose dayIdx equals the current day, or null. */
  public final SignInInfoItem findCurrentItem() {
    // Linear scan; if several items share the index, the first one wins, and an empty list yields
    // null.
    for (SignInInfoItem item : items) {
      if (currentDayIdx == item.getDayIdx()) {
        return item;
      }
    }
    return null;
  }

  /** The current day if it is already signed in, otherwise the day before. */
  public final int getSignedDayIdx() {
    SignInInfoItem item = findCurrentItem();
    // Example: with currentDayIdx 3, a signed-in item gives 3, while an unsigned or missing item
    // gives 2; at day 0 unsigned the result is -1.
    return currentDayIdx + (item != null && item.isSignedIn() ? 0 : -1);
  }

  /** Fragments still to be claimed for the current day; 0 once signed in. */
  public final int getFragmentAmount() {
    SignInInfoItem item = findCurrentItem();
    // The cast truncates toward zero, so 2.9 becomes 2; a missing item also yields 0.
    return item != null && !item.isSignedIn() ? (int) item.getFragmentAmount() : 0;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (obj instanceof SignInInfoResp) {
      SignInInfoResp that = (SignInInfoResp) obj;
      return this.currentDayIdx == that.currentDayIdx
          && Preconditions2.equal(this.items, that.items);
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    int result = currentDayIdx;
    result = 31 * result + (items != null ? items.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return StringDecryptor.decode("") + currentDayIdx + StringDecryptor.decode("") + items
        + StringDecryptor.decode("");
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
    parcel.writeInt(currentDayIdx);
    Collection itemCollection = items;
    // The count goes first so the Creator knows how many items to read back.
    parcel.writeInt(itemCollection.size());
    Iterator iterator = itemCollection.iterator();
    while (iterator.hasNext()) {
      Object element = iterator.next();
      SignInInfoItem item = (SignInInfoItem) element;
      // Each item is written with flags 0, whatever flags the outer call received.
      item.writeToParcel(parcel, 0);
    }
  }

  public static final class Creator implements Parcelable.Creator<SignInInfoResp> {

    @Override
    public final SignInInfoResp createFromParcel(Parcel parcel) {
      Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
      int currentDayIdx = parcel.readInt();
      int itemCount = parcel.readInt();
      // itemCount only sets the initial capacity; a negative count makes ArrayList throw
      // IllegalArgumentException.
      ArrayList items = new ArrayList(itemCount);
      for (int i = 0; i < itemCount; i++) {
        // Each call consumes exactly one item's fields, so items come back in the order they were
        // written.
        items.add((SignInInfoItem) SignInInfoItem.CREATOR.createFromParcel(parcel));
      }
      return new SignInInfoResp(currentDayIdx, items);
    }

    @Override
    public final SignInInfoResp[] newArray(int size) {
      return new SignInInfoResp[size];
    }
  }
}
