/*
 * Runs a stored click from its state array, where slot 0 is the listener, slot 1 the View and slot
 * 2 the JoinPoint2; the run argument is not read.
 */
package app.telemetry;


import android.view.View;

public class ItemClickTask extends BaseTask {

    public ItemClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        if (state[0] instanceof MusicItemClickListener) {
            MusicItemClickListener.onClickBody((MusicItemClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
            return null;
        }
        ItemClickListener.handleClick((ItemClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
