/*
 * List adapter for FuliTask rows that lets DiffUtil work out updates from each submitted list.
 * Every row uses the one holder built by FuliTaskViewHolder.Companion.create, which receives the
 * click listener given at construction. The no-argument constructor leaves that listener null.
 * refreshPlaceholder rebinds a single row in place without submitting a new list.
 */
package app.telemetry;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.norbefen.money.cn.fuli.bean.FuliTask;

public final class FuliTaskAdapter extends ListAdapter<FuliTask, RecyclerView.ViewHolder> {
   public static final FuliTaskAdapter.Companion Companion = new FuliTaskAdapter.Companion((DefaultConstructorMarker)null);
   /**
    * Rows with equal keys count as the same item, so a task that changes but keeps its key is
    * rebound in place rather than removed and reinserted; contents are compared with equals.
    */
   private static final DiffUtil.ItemCallback<FuliTask> DIFF_CALLBACK = new DiffUtil.ItemCallback<FuliTask>() {
      @Override
      public boolean areItemsTheSame(FuliTask oldItem, FuliTask newItem) {
         Intrinsics.checkNotNullParameter(oldItem, StringDecryptor.decrypt(""));
         Intrinsics.checkNotNullParameter(newItem, StringDecryptor.decrypt(""));
         return Intrinsics.areEqual(oldItem.getKey(), newItem.getKey());
      }

      @Override
      public boolean areContentsTheSame(FuliTask oldItem, FuliTask newItem) {
         Intrinsics.checkNotNullParameter(oldItem, StringDecryptor.decrypt(""));
         Intrinsics.checkNotNullParameter(newItem, StringDecryptor.decrypt(""));
         return Intrinsics.areEqual(oldItem, newItem);
      }
   };
   private final Function2<View, FuliTask, Unit> itemClickListener;

   public FuliTaskAdapter(Function2<? super View, ? super FuliTask, Unit> listener) {
      super(DIFF_CALLBACK);
      this.itemClickListener = (Function2<View, FuliTask, Unit>) listener;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, StringDecryptor.decrypt(""));
      return FuliTaskViewHolder.Companion.create(parent, this.itemClickListener);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The second bind argument is true for every row but the last: with 4 items, rows 0 to 2 get
      // true and row 3 gets false.
      Intrinsics.checkNotNullParameter(holder, StringDecryptor.decrypt(""));
      ((FuliTaskViewHolder)holder).bind(this.getItem(position), position != this.getItemCount() - 1);
   }

   /**
    * Rebinds only the first row whose taskId equals the decoded constant and then stops; if none
    * matches, nothing changes.
    */
   public final void refreshPlaceholder() {
      int count = this.getItemCount();

      for(int i = 0; i < count; ++i) {
         if (Intrinsics.areEqual(this.getItem(i).getTaskId(), StringDecryptor.decrypt(""))) {
            this.notifyItemChanged(i);
            break;
         }
      }

   }

   /**
    * Bit 1 of mask discards listener, leaving a null click listener.
    */
   public FuliTaskAdapter(Function2 listener, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? (Function2)null : listener);
   }

   /**
    * Same as passing a null listener.
    */
   public FuliTaskAdapter() {
      this(null, 1, null);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
