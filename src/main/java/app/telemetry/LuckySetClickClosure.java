/*
 * Replays a back click on the lucky settings activity: run ignores its argument and passes stored
 * listener, view and join point to handleBackClick.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.scene.ui.lucky.LuckyDesktopDialogSetActivity$BackClickListener;

public class LuckySetClickClosure extends BaseTask {
    public LuckySetClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        LuckyDesktopDialogSetActivity$BackClickListener.handleBackClick((LuckyDesktopDialogSetActivity$BackClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
