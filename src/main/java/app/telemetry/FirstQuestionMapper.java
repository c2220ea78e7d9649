package app.telemetry;

import kotlin.jvm.functions.Function2;

import java.util.List;

final class FirstQuestionMapper<T, R> implements Function2<List<QuestionRewardDb>, QuestionRewardDb> {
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
