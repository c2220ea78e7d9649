/*
 * Singleton factory that ignores the requested class and builds a DiscussionViewModel backed by
 * the shared DiscussionRepository instance.
 */
package app.telemetry;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class TopicListViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public static final TopicListViewModelFactory INSTANCE;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, StringDecryptor.decode(""));
        // The unchecked cast below means a request for any other ViewModel type fails with
        // ClassCastException where the caller uses the result.
        DiscussionViewModel vm = new DiscussionViewModel(DiscussionRepository.Companion.getInstance());
        return (T)vm;
    }

    private TopicListViewModelFactory() {
    }

    static {
        TopicListViewModelFactory instance = new TopicListViewModelFactory();
        INSTANCE = instance;
    }
}
