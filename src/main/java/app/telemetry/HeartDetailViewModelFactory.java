/*
 * A singleton ViewModel factory that ignores the requested class and always returns a
 * HeartHistoryViewModel backed by HeartRepository2's shared instance, cast to T without a check.
 */
package app.telemetry;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class HeartDetailViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public static final HeartDetailViewModelFactory INSTANCE = new HeartDetailViewModelFactory();

    private HeartDetailViewModelFactory() {
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Preconditions2.checkParameterIsNotNull(modelClass, StringDecryptor.decode(""));
        HeartHistoryViewModel viewModel = new HeartHistoryViewModel(HeartRepository2.Companion.getInstance());
        return (T) viewModel;
    }
}
