/*
 * Replays a fragment-task back click: run ignores its argument and passes stored listener, view
 * and join point to handleClick.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.scene.ui.fragtask.BackClickListener;

public class FragTaskSetClickClosure extends BaseTask {
    public FragTaskSetClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        BackClickListener.handleClick((BackClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
