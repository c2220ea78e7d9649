/*
 * Loads lucky-bag info off the main thread and publishes it through LiveData. loadLuckyBag fetches
 * on the io scheduler, delivers the result on the main thread into mutableInfo, and routes errors
 * to LoadErrorHandler. Observers see only the read-only info view of the same holder.
 */
package app.telemetry;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbefen.money.cn.luckybag.api.bean.LuckyBagInfo;

public final class LuckyBagViewModel extends ScopedViewModel {
  private final MutableLiveData<LuckyBagInfo> mutableInfo;
  private final LiveData<LuckyBagInfo> info;

  public final LiveData<LuckyBagInfo> getInfo() {
    return this.info;
  }

  public final void loadLuckyBag() {
    CompositeDisposable disposables = this.getDisposables();
    // setValue needs the main thread, which observeOn provides here; the subscription is added to
    // the scoped disposables.
    Disposable disposable = LuckyBagRepository.instance.fetchLuckyBagInfo().subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread()).subscribe((Consumer) (new Consumer() {
      @Override
      public void accept(Object value) {
        this.setInfo((LuckyBagInfo) value);
      }
  
      public final void setInfo(LuckyBagInfo it) {
        LuckyBagViewModel.getMutableInfo(LuckyBagViewModel.this).setValue(it);
      }
    }), (Consumer) (LoadErrorHandler.INSTANCE));
    Preconditions2.checkExpressionNotNull(disposable, StringDecryptor.decode(""));
    DisposableUtils.addDisposable(disposables, disposable);
  }

  /**
   * postValue lets any thread publish info, and LiveData delivers it later on the main thread.
   */
  public final void postInfo(LuckyBagInfo info) {
    Preconditions2.checkParameterNotNull(info, StringDecryptor.decode(""));
    this.mutableInfo.postValue(info);
  }

  public static final MutableLiveData getMutableInfo(LuckyBagViewModel viewModel) {
    return viewModel.mutableInfo;
  }

  public LuckyBagViewModel() {
    this.mutableInfo = new MutableLiveData();
    this.info = (LiveData) this.mutableInfo;
  }
}
