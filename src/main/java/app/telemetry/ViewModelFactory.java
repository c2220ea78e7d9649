/*
 * Factory that ignores the requested class and returns a new EntranceViewModel for every create
 * call, so it fits only requests for that type.
 */
package app.telemetry;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
  public static final ViewModelFactory INSTANCE = new ViewModelFactory();

  @Override
  public <T extends ViewModel> T create(Class<T> arg) {
    Preconditions2.checkParameterIsNotNull(arg, StringDecryptor.decode(""));
    return (T)new EntranceViewModel();
  }

  private ViewModelFactory() {
  }
}
