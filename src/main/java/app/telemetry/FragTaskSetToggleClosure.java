/*
 * Replays a fragment-task remind toggle: stored slots are listener, button, checked flag (through
 * ValueConverter.toBoolean) and join point, passed to handleCheckedChange.
 */
package app.telemetry;


import android.widget.CompoundButton;

import com.norbefen.money.cn.scene.ui.fragtask.LuckyRemindCheckListener;

public class FragTaskSetToggleClosure extends BaseTask {
    public FragTaskSetToggleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        LuckyRemindCheckListener.handleCheckedChange((LuckyRemindCheckListener) this.state[0], (CompoundButton) this.state[1], ValueConverter.toBoolean(this.state[2]), (JoinPoint2) this.state[3]);
        return null;
    }
}
