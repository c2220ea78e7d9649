package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.main.widget.GiftRainBubbleClickListener;

public class GiftRainBubbleAction extends BaseTask {
    public GiftRainBubbleAction(Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GiftRainBubbleClickListener.invokeCallback((GiftRainBubbleClickListener)state[0], (View)state[1], (JoinPoint2)state[2]);
        return null;
    }
}
