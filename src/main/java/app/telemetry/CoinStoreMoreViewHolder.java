/*
 * View holder for the coin store footer row; it only holds the inflated view and binds no data.
 * Instances come from the Companion factory, which inflates view_coin_store_more_new using the
 * parent's context.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norbefen.money.cn.R;

public final class CoinStoreMoreViewHolder extends RecyclerView.ViewHolder {
   /**
    * Single shared factory instance; CoinStoreAdapter calls Companion.create for view type 2.
    */
   public static final CoinStoreMoreViewHolder.Factory Companion = new CoinStoreMoreViewHolder.Factory((DefaultConstructorMarker)null);

   public CoinStoreMoreViewHolder(View itemView) {
      super(itemView);
      Intrinsics.checkNotNullParameter(itemView, StringDecryptor.decode(""));
   }

   public static final class Factory {
      private Factory() {
      }

      public Factory(DefaultConstructorMarker marker) {
         this();
      }

      public final CoinStoreMoreViewHolder create(ViewGroup parent) {
         Intrinsics.checkNotNullParameter(parent, StringDecryptor.decode(""));
         LayoutInflater inflater = LayoutInflater.from(parent.getContext());
         CoinStoreMoreViewHolder.Factory companion = CoinStoreMoreViewHolder.Companion;
         // With attachToRoot false, the view gets the parent's layout params, but RecyclerView
         // attaches it itself.
         View itemView = inflater.inflate(R.layout.view_coin_store_more_new, parent, false);
         Intrinsics.checkNotNullExpressionValue(itemView, StringDecryptor.decode(""));
         return new CoinStoreMoreViewHolder(itemView);
      }
   }
}
