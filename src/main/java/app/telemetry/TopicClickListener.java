/*
 * Click listener for a topic row. onClick builds an AspectJ join point for itself and hands a
 * TopicClickAdvice closure to ClickAspect.traceClick. handleClick does the actual work, passing
 * the row's itemView and layout position to the adapter's listener. The static join-point
 * description is built once in the class initialiser, before any click.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.view.View;

final class TopicClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPoint = null;

    @Override
    public final void onClick(View view) {
        JoinPoint executionJoinPoint = Factory.makeJP(joinPoint, this, this, view);

        // The state array order must match what TopicClickAdvice.run unpacks: this listener, the
        // view, then the join point.
        ClickAspect.getInstance().traceClick(new TopicClickAdvice(new Object[]{this, view, executionJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void handleClick(TopicClickListener topicClickListener, View view, JoinPoint aJoinPoint2) {
        // The position is read when the click is handled, not when the row was bound.
        int layoutPosition = topicClickListener.holder.getLayoutPosition();

        TopicAdapter.OnTopicItemClickListener listener = TopicAdapter.getListener(topicClickListener.adapter);

        // With no listener set on the adapter, the click goes no further.
        if (listener != null) {

            View view2 = topicClickListener.holder.itemView;

            Preconditions2.checkExpression(view2, StringDecryptor.decode(""));

            listener.onItemClick(view2, layoutPosition);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("TopicAdapter.kt", TopicClickListener.class);

        // Describes onClick as a method-execution join point, so the join points made in onClick
        // carry this signature.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.main.adapter.TopicAdapter$bindCommonView$1", "android.view.View", "it", "", "void"), 88);
    }

    TopicClickListener(TopicAdapter topicAdapter, TopicAdapter.TopicPreviewHolder topicPreviewHolder) {
        this.adapter = topicAdapter;
        this.holder = topicPreviewHolder;
    }

    static {
        // Runs once on class load, so joinPoint is set before any onClick reads it.
        initJoinPoints();
    }

    final TopicAdapter adapter;

    final TopicAdapter.TopicPreviewHolder holder;

}
