package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class ItemClickTask extends AroundClosure {

    public ItemClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        if (state[0] instanceof MusicItemClickListener) {
            MusicItemClickListener.onClickBody((MusicItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
        ItemClickListener.handleClick((ItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
