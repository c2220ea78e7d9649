package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.main.widget.MainHotActEntryGroup;

public class HotActEntryAction extends BaseTask {
    public HotActEntryAction(Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MainHotActEntryGroup.onClickAdvice((MainHotActEntryGroup)state[0], (View)state[1], (JoinPoint2)state[2]);
        return null;
    }
}
