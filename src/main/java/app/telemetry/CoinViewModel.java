package app.telemetry;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbefen.money.cn.coin.bean.DailyCoinStatusResp;
import com.norbefen.money.cn.coin.bean.GoldRespData;

import kotlin.Pair;

public final class CoinViewModel extends ScopedViewModel
    implements CoinManager.RewardListener {
  private final MutableLiveData<OneShot<Integer>> goldResult = new MutableLiveData();
  private final MutableLiveData<Integer> coinCount;
  private final MutableLiveData<Pair<String, DailyCoinStatusResp>> dailyStatus;

  public final LiveData<OneShot<Integer>> getGoldResult() {
    return this.goldResult;
  }

  public final LiveData<Integer> getCoinCount() {
    return (LiveData)this.coinCount;
  }

  public final LiveData<Pair<String, DailyCoinStatusResp>> getDailyStatus() {
    return (LiveData)this.dailyStatus;
  }

  public final void loadGold() {
    CompositeDisposable disposables = getDisposables();
    Disposable disposable = CoinManager.Companion.getInstance().observeRewardGold()
        .subscribeOn(IoScheduler.get()).observeOn(MainScheduler.get())
        .subscribe((Consumer) new Consumer() { public void accept(Object o) { onGoldLoaded((GoldRespData) o); } public final void onGoldLoaded(GoldRespData it) {
          Integer n = it.getRewardThisTime();
          if (n == null) return;
          int rewardReceived = ((Number) n).intValue();
          if (goldResult.getValue() != null) {
            OneShot prev = goldResult.getValue();
            // Keep a previous result that is still present and not yet consumed
            if (prev != null && !prev.isConsumed()) return;
          }
          goldResult.setValue(new OneShot(Integer.valueOf(rewardReceived)));
        } }, (Consumer) ErrorReportConsumer.INSTANCE);
    Preconditions2.checkNotNull(disposable, StringDecryptor.decode(""));
    DisposableUtils.addTo(disposables, disposable);
  }

  public final void loadConfig() {
    CompositeDisposable disposables = getDisposables();
    Disposable disposable = CoinManager.Companion.getInstance().loadConfigAndInfo().subscribeOn(IoScheduler.get()).observeOn(MainScheduler.get()).subscribe((Consumer)ConfigConsumer.INSTANCE, (Consumer)ErrorLogConsumer.INSTANCE);
    Preconditions2.checkNotNull(disposable, StringDecryptor.decode(""));
    DisposableUtils.addTo(disposables, disposable);
  }

  public final void loadCoinInfo() {
    CompositeDisposable disposables = getDisposables();
    Disposable disposable = CoinManager.Companion.getInstance().loadCoinInfo().subscribeOn(IoScheduler.get()).observeOn(MainScheduler.get()).subscribe((Consumer)CoinInfoConsumer.INSTANCE, (Consumer)ErrorPrintConsumer.INSTANCE);
    Preconditions2.checkNotNull(disposable, StringDecryptor.decode(""));
    DisposableUtils.addTo(disposables, disposable);
  }

  public final void loadDailyStatus(String key) {
    Preconditions2.checkParameterIsNotNull(key, StringDecryptor.decode(""));
    CompositeDisposable disposables = getDisposables();
    Disposable disposable = CoinManager.Companion.getInstance().fetchDailyStatus(key).subscribeOn(IoScheduler.get()).observeOn(MainScheduler.get()).subscribe((Consumer)new Consumer() { public void accept(Object o) { onStatusLoaded((DailyCoinStatusResp) o); } public final void onStatusLoaded(DailyCoinStatusResp status) { dailyStatus.setValue(new Pair(key, status)); } }, (Consumer)new Consumer() { public void accept(Object o) { onStatusError((Throwable) o); } public final void onStatusError(Throwable err) { err.printStackTrace(); dailyStatus.setValue(new Pair(key, null)); } });
    Preconditions2.checkNotNull(disposable, StringDecryptor.decode(""));
    DisposableUtils.addTo(disposables, disposable);
  }

  @Override
  public void onRewardChanged(int newReward) {
    coinCount.postValue(Integer.valueOf(newReward));
  }

  @Override
  public void onCleared() {
    super.onCleared();
    CoinManager.Companion.getInstance().removeRewardListener((CoinManager.RewardListener)this);
  }

  public CoinViewModel() {
    dailyStatus = new MutableLiveData();
    this.coinCount = new MutableLiveData();
    CoinManager.Companion.getInstance().addRewardListener((CoinManager.RewardListener)this);
    coinCount.setValue(Integer.valueOf(CoinManager.Companion.getInstance().getCoinCount()));
  }

  public static final MutableLiveData goldResultOf(CoinViewModel model) {
    return model.goldResult;
  }

  public static final MutableLiveData dailyStatusOf(CoinViewModel model) {
    return model.dailyStatus;
  }
}
