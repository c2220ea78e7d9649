package app.telemetry;

import io.reactivex.functions.Function;

import java.util.List;

final class FirstQuestionMapper<T, R> implements Function<List<QuestionRewardDb>, QuestionRewardDb> {
    public static final FirstQuestionMapper instance = new FirstQuestionMapper();

    FirstQuestionMapper() {
    }

    @Override
    public QuestionRewardDb apply(List<QuestionRewardDb> list) {
        return pickFirstQuestion(list);
    }

    public final QuestionRewardDb pickFirstQuestion(List<QuestionRewardDb> list) {
        Preconditions2.checkNotNullParameter(list, StringDecryptor.decode("DBE="));
        return (QuestionRewardDb) ListUtils.firstOrNull((List) list);
    }
}
