/*
 * Thin view model over the DrawRepository singleton: getState exposes the repository's own result
 * LiveData, setActive asks it to fetch with the given flag, and onCleared disposes it.
 */
package app.telemetry;

import androidx.lifecycle.LiveData;

public final class WelfareViewModel extends ScopedViewModel {
  private final LiveData<DrawStatusInfo> stateLive;
  public final LiveData<DrawStatusInfo> getState() {
    return this.stateLive;
  }

  public final void setActive(boolean active) {
    DrawRepository.INSTANCE.fetchDraw(active);
  }

  @Override
  public void onCleared() {
    super.onCleared();
    DrawRepository.INSTANCE.dispose();
  }

  public WelfareViewModel() {
    stateLive = DrawRepository.INSTANCE.getResult();
  }
}
