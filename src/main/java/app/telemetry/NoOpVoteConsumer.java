/*
 * Shared Consumer for vote responses: accept casts each value to TopicSelectResp and then discards
 * it, so a value of another type fails with ClassCastException.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;

import com.norbefen.money.cn.topic.bean.TopicSelectResp;

final class NoOpVoteConsumer<T> implements Consumer {

    public static final NoOpVoteConsumer INSTANCE = new NoOpVoteConsumer();

    public final void handleVoteResult(TopicSelectResp it) {
    }

    @Override
    public void accept(Object value) {
        this.handleVoteResult((TopicSelectResp)value);
    }
}
