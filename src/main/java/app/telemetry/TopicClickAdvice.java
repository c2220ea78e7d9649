/*
 * AspectJ around-closure: when run, it unpacks its state (TopicClickListener, clicked View,
 * JoinPoint, in that order), calls TopicClickListener.handleClick, and returns null.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class TopicClickAdvice extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        TopicClickListener.handleClick((TopicClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);

        return null;
    }

    public TopicClickAdvice(Object[] args) {
        super(args);
    }
}
