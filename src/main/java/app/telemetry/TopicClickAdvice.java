package app.telemetry;

import android.view.View;

public class TopicClickAdvice extends BaseTask {
    @Override
    public Object run(Object[] args) {
        TopicClickListener.handleClick((TopicClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);

        return null;
    }

    public TopicClickAdvice(Object[] args) {
        super(args);
    }
}
