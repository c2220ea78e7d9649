/*
 * A singleton ViewModel factory that ignores the requested class and always returns a
 * HeartDetectViewModel backed by HeartRepository2's shared instance, cast to T without a check.
 */
package app.telemetry;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class HeartViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public static final HeartViewModelFactory INSTANCE = new HeartViewModelFactory();

    private HeartViewModelFactory() {
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Preconditions2.checkParameterIsNotNull(modelClass, StringDecryptor.decode(""));
        HeartDetectViewModel viewModel = new HeartDetectViewModel(HeartRepository2.Companion.getInstance());
        return (T) viewModel;
    }
}
