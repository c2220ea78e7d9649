/*
 * Renders one task row: a title, a '+'-prefixed reward and an action button whose text and
 * background follow the task state. bindData fills the row and installs a click listener tied to
 * that task. The callback stored in taskClickListener is read only when a click happens, so
 * setOnTaskClickListener and bindData may be called in either order. Child views come from a
 * lazily built cache keyed by id.
 */
package com.norbefen.money.cn.fuli.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.fuli.bean.FuliTask;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FuliTicketTaskView extends ConstraintLayout {
    private HashMap _$_findViewCache;
    /**
     * Receives the task view and its task on click; null means clicks are ignored.
     */
    private Function2<? super View, ? super FuliTask, Unit> taskClickListener;

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // Ids are boxed as Integer keys; a null lookup result is cached too but still reads as a
        // miss.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public FuliTicketTaskView(Context context) {
        this(context, null, 0, 6, null);
    }

    public FuliTicketTaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public FuliTicketTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_fuli_ticket_task, this);
    }

    public FuliTicketTaskView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of i2 defaults attributeSet to null and bit 4 defaults i to 0; the one- and
        // two-argument constructors pass 6 and 4.
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    public final Function2<View, FuliTask, Unit> getOnTaskClickListener() {
        // Casts from the wildcard type that the setter accepts to the exact function type callers
        // receive.
        return (Function2<View, FuliTask, Unit>) this.taskClickListener;
    }

    public final void setOnTaskClickListener(Function2<? super View, ? super FuliTask, Unit> function2) {
        this.taskClickListener = function2;
    }

    public final void bindData(final FuliTask task) {
        // 0 is VISIBLE and 8 is GONE: a null task collapses the row but keeps its earlier texts
        // and click listener.
        setVisibility(task != null ? 0 : 8);
        if (task != null) {
            TextView titlePrimaryView = (TextView) _$_findCachedViewById(R.id.titlePrimaryView);
            titlePrimaryView.setText(task.getTitle());
            TextView textReward = (TextView) _$_findCachedViewById(R.id.textReward);
            StringBuilder sb = new StringBuilder();
            sb.append('+');
            // Example: a reward of 50 shows as +50.
            sb.append(task.getReward());
            textReward.setText(sb.toString());
            // Only IDLE, GET_REWARD and REWARDED change the button; a state outside these leaves
            // the text and background from the previous bind.
            switch (task.getState()) {
                case IDLE:
                    TextView btnOk = (TextView) _$_findCachedViewById(R.id.btnOk);
                    btnOk.setText(getContext().getString(R.string.fuli_task_state_idle_fuli_ticket));
                    ((TextView) _$_findCachedViewById(R.id.btnOk)).setBackgroundResource(R.drawable.bg_fuli_task_btn_idle);
                    break;
                case GET_REWARD:
                    TextView btnOk2 = (TextView) _$_findCachedViewById(R.id.btnOk);
                    btnOk2.setText(getContext().getString(R.string.fuli_task_state_get_reward));
                    ((TextView) _$_findCachedViewById(R.id.btnOk)).setBackgroundResource(R.drawable.bg_fuli_task_btn_get_reward);
                    break;
                case REWARDED:
                    TextView btnOk3 = (TextView) _$_findCachedViewById(R.id.btnOk);
                    btnOk3.setText(getContext().getString(R.string.fuli_task_state_rewarded));
                    ((TextView) _$_findCachedViewById(R.id.btnOk)).setBackgroundResource(R.drawable.bg_fuli_task_btn_rewarded);
                    break;
            }
            // Each bind replaces the old listener, so a click reports the task bound most
            // recently.
            setOnClickListener(new FuliTicketTaskView$TaskClickListener(this, task));
        }
    }
}
