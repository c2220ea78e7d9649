/*
 * AspectJ around-closure that, when run, ignores its arguments, calls
 * TopicActivity$LoginClickListener.handleClick with the listener, View and JoinPoint held in state
 * slots 0, 1 and 2, and returns null.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.topic.ui.TopicActivity$LoginClickListener;

public class TopicHeaderClickTask extends AroundClosure {
    public TopicHeaderClickTask(final Object... state) {
        super(state);
    }

    @Override
    public Object run(final Object... args) {
        TopicActivity$LoginClickListener.handleClick((TopicActivity$LoginClickListener) this.state[0],
                (View) this.state[1],
                (JoinPoint) this.state[2]);
        return null;
    }
}
