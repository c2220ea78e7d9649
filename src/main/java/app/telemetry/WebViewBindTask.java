/*
 * Closure that replays a reload click from its captured state.
 */
package app.telemetry;

import android.view.View;

import bbab.daemon.ReloadClickListener;

public class WebViewBindTask extends BaseTask {

    public WebViewBindTask(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // The args of run are ignored; state holds listener, view and join point in that order.
        ReloadClickListener.onClickBody((ReloadClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
