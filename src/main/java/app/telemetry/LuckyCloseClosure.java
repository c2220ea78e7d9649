/*
 * Replays a lucky-dialog close click: run ignores its argument and passes stored listener, view
 * and join point to handleClick.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.scene.ui.lucky.CloseClickListener;

public class LuckyCloseClosure extends BaseTask {
    public LuckyCloseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        CloseClickListener.handleClick((CloseClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
