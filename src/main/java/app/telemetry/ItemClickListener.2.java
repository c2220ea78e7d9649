package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.view.View;

import com.norbefen.money.cn.health.bean.HealthItem;

final class ItemClickListener implements View.OnClickListener {
    ItemClickListener(HealthAdapter adapter, ItemViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    private static void initClickJoinPoints() {
        Factory factory = new Factory("HealthAdapter.kt", ItemClickListener.class);
        clickJoinPoints = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.health.adapter.HealthAdapter$bindCommonView$1", "android.view.View", "it", "", "void"), 138);
    }

    static {
        initClickJoinPoints();
    }

    static final void handleClick(ItemClickListener clickListener,   View it, JoinPoint clickJoinPoint) {
        int position = HealthAdapter.getDataPosition(clickListener.adapter,  clickListener.holder
                .getLayoutPosition());
        if (position < HealthAdapter.getItems(clickListener.adapter).size()) {
            HealthItem item = (HealthItem)ListUtils.getOrNull(HealthAdapter.getItems(clickListener.adapter), position);
            if(item !=null) {
                HealthAdapter.ItemListener listener = HealthAdapter.getListener(clickListener.adapter);
                View itemView = clickListener.holder.itemView;
                listener.onItemClick(itemView, position, item);
            }
        }
    }

    @Override
    public final void onClick(View it) {
        JoinPoint clickJoinPoint = Factory.makeJP(clickJoinPoints, this, this, it);
        ClickAspect clickAspect = ClickAspect.getInstance();
        Object[] paramValues = new Object[] { this, it, clickJoinPoint };
        clickAspect.traceClick((new HealthItemClickClosure(paramValues)).linkClosureAndJoinPoint(69648));
    }

    final HealthAdapter adapter;
    final ItemViewHolder holder;

    private static JoinPoint.StaticPart clickJoinPoints;
}
