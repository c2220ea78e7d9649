/*
 * Replays a lucky menu click: run ignores its argument and passes stored listener, view and join
 * point to handleClick.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.scene.ui.lucky.MenuClickListener;

public class LuckyOpenClosure extends BaseTask {
    public LuckyOpenClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        MenuClickListener.handleClick((MenuClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
