/*
 * RxJava mapping function, used through the shared instance in FeedBackViewModel, that reduces a
 * question list to its first entry, or to null when the list is empty.
 */
package app.telemetry;

import io.reactivex.functions.Function;

import java.util.List;

final class FirstQuestionMapper<T, R> implements Function<List<QuestionReward>, QuestionReward> {
    public static final FirstQuestionMapper instance = new FirstQuestionMapper();

    FirstQuestionMapper() {
    }

    @Override
    public QuestionReward apply(List<QuestionReward> list) {
        return pickFirstQuestion(list);
    }

    public final QuestionReward pickFirstQuestion(List<QuestionReward> list) {
        Preconditions2.checkNotNullParameter(list, StringDecryptor.decode("DBE="));
        return (QuestionReward) ListUtils.firstOrNull((List) list);
    }
}
