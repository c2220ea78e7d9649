/*
 * Singleton ViewModel factory that ignores the requested class and always builds a fresh
 * TopicDetailViewModel, cast unchecked to the caller's type, so asking it for any other ViewModel
 * class fails with ClassCastException where the result is used.
 */
package app.telemetry;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class DetailViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public static final DetailViewModelFactory INSTANCE;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, StringDecryptor.decrypt(""));
        return (T)(new TopicDetailViewModel());
    }

    private DetailViewModelFactory() {
    }

    static {
        DetailViewModelFactory instance = new DetailViewModelFactory();
        INSTANCE = instance;
    }
}
