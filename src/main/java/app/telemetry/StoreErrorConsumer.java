/*
 * Error callback for CoinStoreRepository.fetchStore. It prints the error and publishes an empty
 * list so observers still get an answer, then clears the loading flag so fetchStore can run again.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;

final class StoreErrorConsumer<T> implements Consumer<Throwable> {
  public static final StoreErrorConsumer INSTANCE = new StoreErrorConsumer<>();

  @Override
  public void accept(Throwable throwable) {
    onError(throwable);
  }

  public final void onError(Throwable err) {
    err.printStackTrace();
    CoinStoreRepository.storeListOf(CoinStoreRepository.instance).setValue(CollectionsKt.emptyList());
    CoinStoreRepository.setLoading(CoinStoreRepository.instance, false);
  }
}
