/*
 * Replays a checked change from stored state: slot 0 listener, 1 button, 2 checked flag through
 * ValueConverter.toBoolean, 3 join point.
 */
package app.telemetry;


import android.widget.CompoundButton;

import com.norbefen.money.cn.scene.ui.RemindCheckListener;

public class DesktopSetToggleClosure extends BaseTask {
    public DesktopSetToggleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        RemindCheckListener.handleCheckedChanged((RemindCheckListener) this.state[0], (CompoundButton) this.state[1], ValueConverter.toBoolean(this.state[2]), (JoinPoint2) this.state[3]);
        return null;
    }
}
