/*
 * Serves as a switchMap function. Each EntranceData becomes a new LiveData carrying its web banner
 * in a OneShot wrapper. A missing banner is swapped for an all-null FuliWebBanner, so a value is
 * always emitted.
 */
package app.telemetry;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbefen.money.cn.main.bean.EntranceData;
import com.norbefen.money.cn.main.bean.FuliWebBanner;

public final class BannerMapper<I, O> implements Function<EntranceData, LiveData<OneShot<FuliWebBanner>>> {
  @Override
  public final LiveData<OneShot<FuliWebBanner>> apply(EntranceData arg) {
    EntranceData entranceData = (EntranceData)arg;
    var result = new MutableLiveData<OneShot<FuliWebBanner>>();
    FuliWebBanner banner = entranceData.getFuliDiseaseWebBanner();
    if (banner == null) {
      banner = new FuliWebBanner(null, null, null);
    }

    // postValue hands delivery to the main thread, so the value arrives after this method returns.
    result.postValue(new OneShot<>(banner));
    return (LiveData<OneShot<FuliWebBanner>>)result;
  }
}
