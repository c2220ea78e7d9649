/*
 * Success callback for CoinStoreRepository.fetchStore that publishes the loaded list, or an empty
 * list when the input is null or empty, and then clears the loading flag.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;

import com.norbefen.money.cn.fuli.bean.CoinStoreResp;

import java.util.List;

final class StoreSuccessConsumer<T> implements Consumer<List<CoinStoreResp>> {
  public static final StoreSuccessConsumer INSTANCE = new StoreSuccessConsumer<>();

  @Override
  public void accept(List<CoinStoreResp> data) {
    onStoreLoaded(data);
  }

  public final void onStoreLoaded(List<CoinStoreResp> list) {
    if (list == null || list.isEmpty()) {
      CoinStoreRepository.storeListOf(CoinStoreRepository.instance).setValue(CollectionsKt.emptyList());
    } else {
      CoinStoreRepository.storeListOf(CoinStoreRepository.instance).setValue(list);
    }
    // The flag is cleared after setValue, so an observer that calls fetchStore while being
    // notified still finds loading set and is ignored.
    CoinStoreRepository.setLoading(CoinStoreRepository.instance, false);
  }
}
