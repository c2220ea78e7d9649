/*
 * Replays a hot-activity entry click: run casts state[0] to the entry group and state[1] to the
 * View, calls onClick and returns null.
 */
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
        ((MainHotActEntryGroup) state[0]).onClick((View) state[1]);
        return null;
    }
}
