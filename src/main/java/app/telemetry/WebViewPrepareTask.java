/*
 * Closure that replays a back click from its captured state.
 */
package app.telemetry;

import android.view.View;

import bbab.daemon.BackClickListener;

public class WebViewPrepareTask extends BaseTask {

    public WebViewPrepareTask(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // The args of run are ignored; state holds listener, view and join point in that order.
        BackClickListener.onClickBody((BackClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
