/*
 * RecyclerView list adapter for ShoulderNeckPackage items. Submitted lists are diffed by the
 * static callback, rows are created by ShoulderNeckViewHolder.Companion.create with the adapter's
 * click callback, and rows are bound from getItem. That one callback is passed to every row, and
 * it is null when the no-argument constructor is used.
 */
package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.norbefen.money.cn.shoulderneck.bean.ShoulderNeckPackage;

public final class ShoulderNeckAdapter extends ListAdapter<ShoulderNeckPackage, RecyclerView.ViewHolder> {
   private final Function1<ShoulderNeckPackage, Unit> onItemClick;
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   /**
    * Two items count as the same row when their ids match, compared null-safely via
    * Intrinsics.areEqual. Their contents match when ShoulderNeckPackage.equals says the packages
    * are equal.
    */
   private static final DiffUtil.ItemCallback<ShoulderNeckPackage> diffCallback = new DiffUtil.ItemCallback() {
      public boolean sameItem(ShoulderNeckPackage oldItem, ShoulderNeckPackage newItem) {
         Intrinsics.checkNotNullParameter(oldItem, StringDecryptor.decode(""));
         Intrinsics.checkNotNullParameter(newItem, StringDecryptor.decode(""));
         return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
      }

      public boolean sameContents(ShoulderNeckPackage oldItem, ShoulderNeckPackage newItem) {
         Intrinsics.checkNotNullParameter(oldItem, StringDecryptor.decode(""));
         Intrinsics.checkNotNullParameter(newItem, StringDecryptor.decode(""));
         return Intrinsics.areEqual(oldItem, newItem);
      }

      // DiffUtil calls these untyped overrides; they cast and forward to the typed checks above,
      // which reject null items before comparing.
      @Override
      public boolean areItemsTheSame(Object oldItem, Object newItem) {
         return this.sameItem((ShoulderNeckPackage)oldItem, (ShoulderNeckPackage)newItem);
      }

      @Override
      public boolean areContentsTheSame(Object oldItem, Object newItem) {
         return this.sameContents((ShoulderNeckPackage)oldItem, (ShoulderNeckPackage)newItem);
      }
   };

   public ShoulderNeckAdapter(Function1<? super ShoulderNeckPackage, Unit> onItemClick) {
      super(diffCallback);
      this.onItemClick = (Function1<ShoulderNeckPackage, Unit>) onItemClick;
   }

   // Default-argument bridge: bit 0 of mask means onItemClick was left out.
   public ShoulderNeckAdapter(Function1 onItemClick, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? (Function1)null : onItemClick);
   }

   /**
    * Worked case: mask 1 gives 1 & 1 = 1, so the bridge passes null and the adapter has no click
    * callback.
    */
   public ShoulderNeckAdapter() {
      this((Function1)null, 1, (DefaultConstructorMarker)null);
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, StringDecryptor.decode(""));
      return (RecyclerView.ViewHolder) ShoulderNeckViewHolder.Companion.create(parent, this.onItemClick);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast assumes every holder came from onCreateViewHolder; a holder of any other type
      // would throw ClassCastException here.
      Intrinsics.checkNotNullParameter(holder, StringDecryptor.decode(""));
      ((ShoulderNeckViewHolder) holder).bind(this.getItem(position));
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
