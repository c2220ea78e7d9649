/*
 * Handles clicks for two lists, and the constructor that ran decides which one: a non-null
 * healthAdapter selects the health path, otherwise the chooser path is used. For each click,
 * onClick builds a join point from a static part made at class load. It then passes a closure
 * holding this listener, the view and that join point to ClickAspect.traceClick. onClickBody and
 * handleClick hold the per-list work and read their state from the listener's fields.
 */
package app.telemetry;


import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norbefen.money.cn.health.bean.HealthItem;

/**
 * The item click of two lists: the e-mail app chooser (EmailChooser.AppAdapter) and the health
 * list (HealthAdapter); each constructor sets the adapter of its list.
 */
class ItemClickListener implements View.OnClickListener {
    /**
     * Built in the static initializer, one per list. Each click's join point is made from the
     * static part of its own list.
     */
    private static JoinPoint2.JoinPointStaticPart ajc$tjp_0 = null;
    private static JoinPoint2.JoinPointStaticPart clickJoinPoints;
    final EmailChooser.AppAdapter adapter;
    final HealthAdapter healthAdapter;
    final RecyclerView.ViewHolder holder;

    static {
        // Both static parts are built before any listener instance exists, so onClick never sees
        // them null.
        ajc$preClinit();
        initClickJoinPoints();
    }

    private static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("EmailChooser.java", ItemClickListener.class);
        ajc$tjp_0 = factory.makeStaticPart("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.business.utils.EmailChooser$AppAdapter$1", "android.view.View", "v", "", "void"), 219);
    }

    private static void initClickJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("HealthAdapter.kt", ItemClickListener.class);
        clickJoinPoints = factory.makeStaticPart("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.health.adapter.HealthAdapter$bindCommonView$1", "android.view.View", "it", "", "void"), 138);
    }

    ItemClickListener(EmailChooser.AppAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.healthAdapter = null;
        this.holder = holder;
    }

    ItemClickListener(HealthAdapter adapter, ItemViewHolder holder) {
        super();
        this.adapter = null;
        this.healthAdapter = adapter;
        this.holder = holder;
    }

    /**
     * Needs a listener made with the chooser constructor, because adapter is null on health
     * listeners. The position is read at click time and picks the package from the shared app
     * list. The message goes to the chooser's content address, and the dialog is closed only after
     * sendEmail returns.
     */
    static final void onClickBody(ItemClickListener listener, View view, JoinPoint2 joinPoint) {
        int pos = listener.holder.getAdapterPosition();
        String packageName = listener.adapter.apps.get(pos).packageName;
        listener.adapter.chooser.sendEmail(listener.adapter.context, packageName, listener.adapter.chooser.content);
        //close after one email app is clicked
        listener.adapter.chooser.dialog.dismiss();
    }

    /**
     * Converts the layout position to a data position through HealthAdapter. An item is passed to
     * the listener only when that position is below the item count and getOrNull returns an item.
     * For example, with 3 items, a data position of 3 is ignored.
     */
    static final void handleClick(ItemClickListener clickListener,   View it, JoinPoint2 clickJoinPoint) {
        int position = HealthAdapter.getDataPosition(clickListener.healthAdapter,  clickListener.holder
                .getLayoutPosition());
        if (position < HealthAdapter.getItems(clickListener.healthAdapter).size()) {
            HealthItem item = (HealthItem)ListUtils.getOrNull(HealthAdapter.getItems(clickListener.healthAdapter), position);
            if(item !=null) {
                HealthAdapter.ItemListener listener = HealthAdapter.getListener(clickListener.healthAdapter);
                View itemView = clickListener.holder.itemView;
                listener.onItemClick(itemView, position, item);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // healthAdapter is non-null only for listeners built with the health constructor, so this
        // branch separates the two lists.
        if (healthAdapter != null) {
            JoinPoint2 clickJoinPoint = JoinPointFactory.makeJP(clickJoinPoints, this, this, view);
            ClickAspect clickAspect = ClickAspect.getInstance();
            Object[] paramValues = new Object[] { this, view, clickJoinPoint };
            clickAspect.traceClick((new HealthItemClickClosure(paramValues)).linkClosureAndJoinPoint(69648));
            return;
        }
        JoinPoint2 joinPoint = JoinPointFactory.makeJP(ajc$tjp_0, this, this, view);
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] args = new Object[]{this, view, joinPoint};
        aspect.traceClick((new ViewBindingTask(args)).linkClosureAndJoinPoint(69648));
    }
}
