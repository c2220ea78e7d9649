/*
 * AspectJ around-closure that, when run, ignores its arguments, calls
 * MoreClickListener.onClickAdvice with the listener, View and JoinPoint held in state slots 0, 1
 * and 2, and returns null.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.topic.ui.MoreClickListener;

public class TopicPreviewClickTask extends AroundClosure {
    public TopicPreviewClickTask(final Object... state) {
        super(state);
    }

    @Override
    public Object run(final Object... args) {
        MoreClickListener.onClickAdvice((MoreClickListener) this.state[0],
                (View) this.state[1],
                (JoinPoint) this.state[2]);
        return null;
    }
}
