/*
 * RecyclerView adapter for the coin-store list. It keeps its own copy of the items, creates every
 * row as a CoinExchangeHolder, and binds each row with the item at its position plus the current
 * click callback. Callers set the callback with setItemClickListener and supply data with
 * replaceItems, which redraws the whole list.
 */
package app.telemetry;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norbefen.money.cn.fuli.bean.CoinStoreResp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CoinStoreAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May stay null. It is handed to each holder at bind time, so a callback set after rows are
     * bound reaches them only when they are bound again.
     */
    private Function2<? super Integer, ? super CoinStoreResp, Unit> itemClickListener;

    private final ArrayList<CoinStoreResp> items = new ArrayList<>();

    public final void setItemClickListener(Function2<? super Integer, ? super CoinStoreResp, Unit> biCallback) {
        itemClickListener = biCallback;
    }

    /**
     * Copies into the internal list instead of keeping the caller's list, so later changes to the
     * passed list do not show until replaceItems runs again. notifyDataSetChanged redraws every
     * row.
     */
    public final void replaceItems(List<CoinStoreResp> list) {
        Preconditions2.checkParameter(list, StringDecryptor.decode(""));

        items.clear();

        items.addAll((Collection)list);

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Preconditions2.checkParameter(viewGroup, StringDecryptor.decode(""));

        return (RecyclerView.ViewHolder)CoinExchangeHolder.Companion.create(viewGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Preconditions2.checkParameter(viewHolder, StringDecryptor.decode(""));

        Object obj = items.get(i);

        Preconditions2.checkExpression(obj, StringDecryptor.decode(""));

        CoinStoreResp coinStoreResp = (CoinStoreResp)obj;

        // getItemViewType always returns 1, so this branch always runs, and the cast matches the
        // CoinExchangeHolder that onCreateViewHolder builds.
        if (getItemViewType(i) == 1) {
            ((CoinExchangeHolder)viewHolder).bind(coinStoreResp, itemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int i) {
        return 1;
    }
}
