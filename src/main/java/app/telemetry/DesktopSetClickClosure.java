/*
 * Replays a desktop-set back click by unpacking the stored state as listener, view and join point
 * for BackClickListener.handleClick.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.scene.ui.BackClickListener;

public class DesktopSetClickClosure extends BaseTask {
    public DesktopSetClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        BackClickListener.handleClick((BackClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
