/*
 * RecyclerView adapter that lists HealthItem rows, with an optional ad row at position 1 and an
 * optional footer row at the end. getItemViewType picks a type from the position,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills item rows from the
 * items list or starts an ad load. toDataPosition maps adapter positions to list indexes by
 * skipping the ad row. The adLoading flag is set by bindAd and cleared by reset or
 * setAdLoading(false), and while it is on no new ad load starts; releaseAd destroys the materials
 * for the same ad slot.
 */
package app.telemetry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltedex.business.bbase;
import com.norbefen.money.cn.R;
import com.norbefen.money.cn.health.bean.HealthItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class HealthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids fixed in the constructor: 100 for an item, 101 for the footer, 102 for the ad.
     */
    private final int viewTypeAd;
    private final int viewTypeFooter;
    private final int viewTypeItem;
    private ItemListener listener;
    /**
     * Added to every item's people count when it is shown; reset sets it from
     * HealthHelper.minutesSince(), and it stays 0 until reset runs.
     */
    private int countOffset;
    private final Context context;
    private final boolean hasFooter;
    /**
     * When true, the ad row takes position 1 and counts as one extra row in getItemCount.
     */
    private final boolean hasHeader;
    /**
     * The adapter's own list; setItems copies the caller's rows into it instead of keeping the
     * caller's list.
     */
    private final List<HealthItem> items;
    /**
     * True from the start of bindAd until reset or setAdLoading(false), so rebinding the ad row
     * does not start a second load.
     */
    private boolean adLoading;

    /**
     * Passing false lets the next bind of the ad row request a fresh ad.
     */
    public final void setAdLoading(boolean adLoading) {
        this.adLoading = adLoading;
    }
    public HealthAdapter(Context context, boolean hasFooter, boolean hasHeader) {
        super();
        this.context = context;
        this.hasFooter = hasFooter;
        this.hasHeader = hasHeader;
        this.items = (List)(new ArrayList());
        this.viewTypeAd = 102;
        this.viewTypeFooter = 101;
        this.viewTypeItem = 100;
    }

    public final void setListener(HealthAdapter.ItemListener listener) {
        this.listener = listener;
    }

    /**
     * Takes a new people offset, allows the ad to load again and redraws every row so that both
     * changes appear.
     */
    public final void reset() {
        this.countOffset = HealthHelper.INSTANCE.minutesSince();
        this.setAdLoading(false);
        Logger8.log(StringDecryptor.decode(""), new Object[0]);
        this.notifyDataSetChanged();
    }

    /**
     * Replaces all rows and redraws everything; an empty list leaves only the ad and footer rows,
     * when they are enabled.
     */
    public final void setItems(List<HealthItem> items) {
        this.items.clear();
        this.items.addAll((Collection)items);
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object holder;
        View view;
        if (viewType == this.viewTypeItem) {
            view = LayoutInflater.from(this.context).inflate(R.layout.view_item_health, parent, false);
            holder = new ItemViewHolder(view);
        } else if (viewType == this.viewTypeFooter) {
            view = LayoutInflater.from(this.context).inflate(R.layout.view_item_health_footer, parent, false);
            holder = new FooterViewHolder(view);
        } else if (viewType == this.viewTypeAd) {
            view = LayoutInflater.from(this.context).inflate(R.layout.view_item_health_ad, parent, false);
            holder = new AdViewHolder(view);

            Logger8.log(StringDecryptor.decode(""), new Object[0]);
        } else {
            // Any unknown view type gets a bare View wrapped in a FooterViewHolder, so holder
            // creation still succeeds.
            Context context = this.context;

            view = new View(context);
            holder = new FooterViewHolder(view);
        }

        return (RecyclerView.ViewHolder)holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders match neither check and keep their layout as it was inflated.
        if (holder instanceof ItemViewHolder) {
            this.bindItem((ItemViewHolder)holder, position);
        } else if (holder instanceof AdViewHolder) {
            this.bindAd((AdViewHolder)holder);
        }

    }

    /**
     * Starts one ad load: it resolves the slot, makes a fresh request id, sizes the container to a
     * 1.81 ratio, calls caz, and then loads with success and failure listeners that share the same
     * holder, slot and id.
     */
    private final void bindAd(final AdViewHolder holder) {
        // 防止重复加载
        if (adLoading) return;

        adLoading = true;
        // releaseAd resolves the same 35, so the slot loaded here is the one it destroys.
        int adPos = AdMaterialManager.INSTANCE.resolveDavinciId(35);
        final String requestId = AdMaterialManager.INSTANCE.generateRequestId();


        //动态计算图片展示大小
        AdMaterialManager.INSTANCE.adjustMaterialSize(adPos, holder.getAdContainer(), 1.81f);

        // This caz call takes two arguments before the load; AdLoadListener calls caz again with
        // three after a successful load.
        bbase.cbl().caz(adPos, requestId);

        Logger8.log(StringDecryptor.decode(""), new Object[0]);
        AdMaterialManager.INSTANCE.loadEmbeddedMaterial(adPos, requestId, new AdLoadListener(holder, adPos, requestId), new AdFailListener(holder));
    }

    public final void releaseAd() {
        int adPos = AdMaterialManager.INSTANCE.resolveDavinciId(35);
        AdMaterialManager.INSTANCE.destroyMaterials(new int[]{adPos});
    }


    /**
     * Fills the title, the duration with the minute unit, the thumbnail and the people count. A
     * data index past the end of the list gives null and leaves the holder unchanged, for example
     * position 0 when the list is empty.
     */
    private final void bindItem(final ItemViewHolder holder, int position) {
        int dataPosition = this.toDataPosition(position);
        final HealthItem item = (HealthItem)ListUtils.getOrNull(this.items, dataPosition);
        if (item != null) {
            holder.getTitle().setText((CharSequence)item.getAction());
            holder.getSummary().setText((CharSequence)(String.valueOf(item.getDuration()) + this.context.getString(R.string.step_unit_min)));
            // Click and long-click handlers are attached only if a listener was set before this
            // bind.
            if (this.listener != null) {
                holder.itemView.setOnClickListener((View.OnClickListener)(new ItemClickListener(this, holder)));
                holder.itemView.setOnLongClickListener((View.OnLongClickListener)(new View.OnLongClickListener() {
                    @Override
                    public final boolean onLongClick(View it) {
                        // The index is recomputed from the holder's layout position at click time,
                        // not from the bind position; the size check covers a list that has shrunk
                        // since the bind.
                        int position = HealthAdapter.getDataPosition(HealthAdapter.this, holder.getLayoutPosition());
                        if (position < HealthAdapter.getItems(HealthAdapter.this).size()) {
                            HealthItem item = (HealthItem)ListUtils.getOrNull(HealthAdapter.getItems(HealthAdapter.this), position);
                            if (item != null) {
                                ItemListener listener = HealthAdapter.getListener(HealthAdapter.this);
                                View itemView = holder.itemView;
                                listener.onItemLongClick(itemView, position, item);
                            }
                        }
                        return true;
                    }
                }));
            }

            ImageLoaderKt.loadImage$default(holder.getImage(), item.getPreviewThumb(), 0, 0, 0, false, false, 62, null);
            // Example: people 120 with countOffset 15 is shown as 135 through the health_help_num
            // string.
            holder.getHelp().setText((CharSequence)this.context.getString(R.string.health_help_num, new Object[]{item.getPeople() + this.countOffset}));
        }

    }

    @Override
    public int getItemCount() {
        // Example: 5 items with a footer and a header give 7 positions: 0 is item 0, 1 is the ad,
        // 2 to 5 are items 1 to 4, and 6 is the footer.
        int count = this.items.size() + (this.hasFooter?1:0);
        return this.hasHeader ? count +1 : count;
    }

    // When enabled, the ad slot sits at position 1
    private final boolean isHeader(final int position) {
        return this.hasHeader && position == 1;
    }

    private final boolean isFooter(final int position) {
        // Using >= makes every position from the last one onward count as the footer.
        return this.hasFooter && position >= this.getItemCount() - 1;
    }

    private final int toDataPosition(int position) {
        // Positions 0 and 1 pass through unchanged, and only later positions shift down past the
        // ad row; for example, position 3 maps to index 2.
        return this.hasHeader && position > 1 ? position - 1 : position;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes first, so with a header, a footer and no items (2 positions),
        // position 1 becomes the footer, not the ad.
        if (this.isFooter(position)) {
            return this.viewTypeFooter;
        } else {
            return this.isHeader(position) ? this.viewTypeAd : this.viewTypeItem;
        }
    }

    /**
     * onItemLongClick receives the list index after the ad offset is removed, not the adapter
     * position.
     */
    public interface ItemListener {
        void onItemClick(View view, int position, HealthItem item);

        void onItemLongClick(View view, int position, HealthItem item);
    }

    /**
     * These static accessors let the long-click listener read the adapter's private listener,
     * position mapping and items.
     */
    public static final ItemListener getListener(HealthAdapter adapter) {
        return adapter.listener;
    }

    public static final int getDataPosition(HealthAdapter adapter, int position){
        return adapter.toDataPosition(position);
    }

    public static final List getItems(HealthAdapter adapter){
        return adapter.items;
    }
}
