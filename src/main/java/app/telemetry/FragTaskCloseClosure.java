/*
 * Replays a fragment-task close click: run ignores its argument and passes stored listener, view
 * and join point to handleClick.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.scene.ui.fragtask.CloseClickListener;

public class FragTaskCloseClosure extends BaseTask {
    public FragTaskCloseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        CloseClickListener.handleClick((CloseClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
