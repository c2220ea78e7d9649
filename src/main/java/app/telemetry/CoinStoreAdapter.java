/*
 * RecyclerView adapter for coin store entries that always ends with one extra footer row. setItems
 * replaces the rows wholesale, copying them into the adapter's own list. getItemCount adds one
 * slot for the footer and getItemViewType marks the last position as type 2; onCreateViewHolder
 * and onBindViewHolder both branch on that type. The listener from setItemClickListener is handed
 * to each regular row when it is bound.
 */
package app.telemetry;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norbefen.money.cn.fuli.bean.CoinStoreResp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class CoinStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   private final ArrayList<CoinStoreResp> items = new ArrayList<>();
   private Function2<? super Integer, ? super CoinStoreResp, Unit> itemClickListener;

   public final void setItemClickListener(Function2<? super Integer, ? super CoinStoreResp, Unit> callback) {
      this.itemClickListener = callback;
   }

   /**
    * Replaces every row and redraws the whole list through notifyDataSetChanged, with no per-item
    * animation, and the footer stays. Later changes to newItems are not seen until setItems is
    * called again.
    */
   public final void setItems(List<CoinStoreResp> newItems) {
      Intrinsics.checkNotNullParameter(newItems, StringDecryptor.decode(""));
      this.items.clear();
      this.items.addAll((Collection)newItems);
      this.notifyDataSetChanged();
   }

   /**
    * Linear scan that returns the first entry whose goodsKey equals key. It returns null if
    * nothing matches or the list is empty, and it never returns the footer.
    */
   public final CoinStoreResp findItem(String key) {
      Intrinsics.checkNotNullParameter(key, StringDecryptor.decode(""));
      Iterable itemsIterable = (Iterable)this.items;
      Iterator iterator = itemsIterable.iterator();

      Object found;
      while(true) {
         if (iterator.hasNext()) {
            Object element = iterator.next();
            CoinStoreResp it = (CoinStoreResp)element;
            if (!Intrinsics.areEqual(it.getGoodsKey(), key)) {
               continue;
            }

            found = element;
            break;
         }

         found = null;
         break;
      }

      return (CoinStoreResp)found;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, StringDecryptor.decode(""));
      RecyclerView.ViewHolder holder;
      // Type 2 gets the footer holder; type 1 and any other value fall through to the exchange row
      // holder.
      switch(viewType) {
      case 2:
         holder = CoinStoreMoreViewHolder.Companion.create(parent);
         break;
      case 1:
      default:
         holder = CoinExchangeViewHolder.FACTORY.create(parent);
      }

      return holder;
   }

   @Override
   public int getItemViewType(int position) {
      int viewType;
      // The last position is the footer. With 3 items getItemCount is 4, so positions 0 to 2 are
      // type 1 and position 3 is type 2; with no items, position 0 is the footer.
      if (position == this.getItemCount() - 1) {
         viewType = 2;
      } else {
         viewType = 1;
      }

      return viewType;
   }

   @Override
   public int getItemCount() {
      // One extra slot for the footer, so the count is never below 1.
      return this.items.size() + 1;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, StringDecryptor.decode(""));
      // The footer has no data to bind, and skipping it keeps items.get from being called with a
      // position equal to items.size().
      if (position != this.getItemCount() - 1) {
         Object element = this.items.get(position);
         Intrinsics.checkNotNullExpressionValue(element, StringDecryptor.decode(""));
         CoinStoreResp item = (CoinStoreResp)element;
         // Regular rows are always type 1 here, so the cast matches the holder onCreateViewHolder
         // built for that type.
         if (this.getItemViewType(position) == 1) {
            ((CoinExchangeViewHolder)holder).bindCoinStore(item, this.itemClickListener);
         }
      }
   }
}
