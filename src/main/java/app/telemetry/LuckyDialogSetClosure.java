/*
 * Replays a lucky get click: run ignores its argument and passes stored listener, view and join
 * point to LuckyGetClickListener.handleClick.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.scene.ui.lucky.LuckyGetClickListener;

public class LuckyDialogSetClosure extends BaseTask {
    public LuckyDialogSetClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        LuckyGetClickListener.handleClick((LuckyGetClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
