/*
 * Process-wide holder of the coin store list. Every field is static, so all callers share one
 * list, one request queue and one loading flag. fetchStore starts a request only when none is in
 * flight. StoreSuccessConsumer or StoreErrorConsumer then publishes into storeList and clears the
 * flag through the static accessors below.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbefen.money.cn.fuli.bean.CoinStoreResp;

import java.util.List;

public final class CoinStoreRepository {
  private static final MutableLiveData<List<CoinStoreResp>> storeList = new MutableLiveData();
  private static final CompositeDisposable requestQueue = new CompositeDisposable();
  private static boolean loading;
  public static final CoinStoreRepository instance = new CoinStoreRepository();

  private CoinStoreRepository() {
  }

  public final LiveData<List<CoinStoreResp>> getStoreList() {
    return (LiveData)storeList;
  }

  public final void fetchStore() {
    if (loading) return;
    loading = true;
    CompositeDisposable queue = requestQueue;
    Disposable disposable = FuliRepository.instance.fetchCoinStoreList()
        .subscribeOn(IoScheduler.get()).observeOn(MainScheduler.get())
        .subscribe((Consumer)StoreSuccessConsumer.INSTANCE, (Consumer)StoreErrorConsumer.INSTANCE);
    Preconditions2.checkNotNull(disposable, StringDecryptor.decode(""));
    DisposableUtils.addTo(queue, disposable);
  }

  /**
   * Clearing the queue disposes pending requests, so their consumers never run; the flag is reset
   * here so that fetchStore can start again.
   */
  public final void cancel() {
    loading = false;
    requestQueue.clear();
  }

  public static final MutableLiveData storeListOf(CoinStoreRepository repository) {
    return storeList;
  }

  public static final void setLoading(CoinStoreRepository repository, boolean b) {
    loading = b;
  }
}
