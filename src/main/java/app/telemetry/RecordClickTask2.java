/*
 * Runs RecordActivity$BackClickListener.onClickBody with the listener, View and JoinPoint2 held in
 * the state array passed to the constructor.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.recording.ui.RecordActivity$BackClickListener;

public class RecordClickTask2 extends BaseTask {
    @Override
    public Object run(Object[] args) {
        // The array must hold the listener at index 0, the View at 1 and the JoinPoint2 at 2; any
        // other type fails the casts.
        Object target = this.state[0];
        View view = (View) this.state[1];
        JoinPoint2 joinPoint = (JoinPoint2) this.state[2];
        RecordActivity$BackClickListener.onClickBody((RecordActivity$BackClickListener) target,view,joinPoint);
        return null;
    }

    public RecordClickTask2(Object[] state) {
        super(state);
    }
}
