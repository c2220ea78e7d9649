/*
 * Replays a daily-share bubble click: run passes the listener, View and JoinPoint2 held in
 * state[0] to state[2] to the static invokeCallback, and returns null.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.main.widget.DailyShareBubbleClickListener;

public class DailyShareBubbleAction extends BaseTask {
    public DailyShareBubbleAction(Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DailyShareBubbleClickListener.invokeCallback((DailyShareBubbleClickListener)state[0], (View)state[1], (JoinPoint2)state[2]);
        return null;
    }
}
