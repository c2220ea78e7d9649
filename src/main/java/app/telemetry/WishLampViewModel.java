package app.telemetry;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.daltedex.business.bbase;
import com.norbefen.money.cn.R;
import com.norbefen.money.cn.coin.bean.GoldRespData;
import com.norbefen.money.cn.network.ApiException;
import com.norbefen.money.cn.wish.bean.WishLampResp;
import com.norbefen.money.cn.wish.bean.WishLampSignAwardReq;
import com.norbefen.money.cn.wish.bean.WishLampSignReq;
import com.norbefen.money.cn.wish.bean.WishLampTasksAwardReq;
import com.norbefen.money.cn.wish.bean.WishLampTasksReq;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class WishLampViewModel extends ScopedViewModel {
    
    private final MutableLiveData<OneShot<WishLampResp>> homeData = new MutableLiveData<>();
    
    private final MutableLiveData<OneShot<WishLampSignReq>> signInfoData = new MutableLiveData<>();
    
    private final MutableLiveData<OneShot<Boolean>> itemDoData = new MutableLiveData<>();
    
    private final MutableLiveData<OneShot<Boolean>> itemNewData = new MutableLiveData<>();
    
    private final MutableLiveData<OneShot<Integer>> rewardData = new MutableLiveData<>();
    
    private volatile boolean homeRequested;
    
    private volatile boolean itemDoRequested;
    
    private volatile boolean itemNewRequested;
    
    private boolean signAwardRequested;
    
    private boolean awardRequested;
    
    public final LiveData<OneShot<WishLampResp>> getHome() {
        return homeData;
    }
    
    public final LiveData<OneShot<WishLampSignReq>> getSignInfo() {
        return signInfoData;
    }
    
    public final LiveData<OneShot<Boolean>> getItemDoResult() {
        return itemDoData;
    }
    
    public final LiveData<OneShot<Boolean>> getItemNewResult() {
        return itemNewData;
    }
    
    public final LiveData<OneShot<Integer>> getReward() {
        return rewardData;
    }
    
    public final void loadHome() {
        if (homeRequested) {
            return;
        }
        homeRequested = true;
        CompositeDisposable disposables = getDisposables();
        Disposable disposable = WishLampRepository.INSTANCE.fetchHome().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<WishLampResp>() {
            @Override
            public void accept(WishLampResp resp) {
                homeData.setValue(new OneShot<>(resp));
                homeRequested = false;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                e.printStackTrace();
                homeData.setValue(new OneShot<>(null));
                onError(e);
                homeRequested = false;
            }
        });
        DisposableKt.plusAssign(disposables, disposable);
    }
    
    public final void loadItemNew() {
        if (itemNewRequested) {
            return;
        }
        itemNewRequested = true;
        CompositeDisposable disposables = getDisposables();
        Disposable disposable = WishLampRepository.INSTANCE.fetchItemNew().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<WishLampResp>() {
            @Override
            public void accept(WishLampResp resp) {
                homeData.setValue(new OneShot<>(resp));
                itemNewData.setValue(new OneShot<>(true));
                BubbleStatusManager.INSTANCE.incrementWishLampCount();
                itemNewRequested = false;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                e.printStackTrace();
                homeData.setValue(new OneShot<>(null));
                itemNewData.setValue(new OneShot<>(false));
                onError(e);
                itemNewRequested = false;
            }
        });
        DisposableKt.plusAssign(disposables, disposable);
    }
    
    public final void loadItemDo() {
        if (itemDoRequested) {
            return;
        }
        itemDoRequested = true;
        CompositeDisposable disposables = getDisposables();
        Disposable disposable = WishLampRepository.INSTANCE.fetchItemDo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<WishLampResp>() {
            @Override
            public void accept(WishLampResp resp) {
                // 只有进度发生变化时才通知成功
                if (resp.getProgress().getNow() != resp.getProgress().getPrevious()) {
                    itemDoData.setValue(new OneShot<>(true));
                }
                homeData.setValue(new OneShot<>(resp));
                itemDoRequested = false;
                TaskStateStore.INSTANCE.setItemDoFinished(true);
                TaskRefresher.INSTANCE.refresh();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                e.printStackTrace();
                itemDoData.setValue(new OneShot<>(false));
                homeData.setValue(new OneShot<>(null));
                onError(e);
                itemDoRequested = false;
            }
        });
        DisposableKt.plusAssign(disposables, disposable);
    }
    
    public final void loadSignInfo() {
        CompositeDisposable disposables = getDisposables();
        Disposable disposable = WishLampRepository.INSTANCE.fetchSignInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<WishLampSignReq>() {
            @Override
            public void accept(WishLampSignReq req) {
                signInfoData.setValue(new OneShot<>(req));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                e.printStackTrace();
                signInfoData.setValue(new OneShot<>(null));
                onError(e);
            }
        });
        DisposableKt.plusAssign(disposables, disposable);
    }
    
    public final void signAward(String signDay, Function1<? super WishLampSignAwardReq, Unit> onSuccess,
            Function1<? super Throwable, Unit> onFailure) {
        if (signAwardRequested) {
            return;
        }
        signAwardRequested = true;
        CompositeDisposable disposables = getDisposables();
        Disposable disposable = WishLampRepository.INSTANCE.fetchSignAward(signDay).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<WishLampSignAwardReq>() {
            @Override
            public void accept(WishLampSignAwardReq req) {
                if (onSuccess != null) {
                    onSuccess.invoke(req);
                }
                signAwardRequested = false;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                e.printStackTrace();
                onError(e);
                if (onFailure != null) {
                    onFailure.invoke(e);
                }
                signAwardRequested = false;
            }
        });
        DisposableKt.plusAssign(disposables, disposable);
    }
    
    public final void fetchTasks(Function1<? super WishLampTasksReq, Unit> onSuccess,
            Function1<? super Throwable, Unit> onFailure) {
        ArrayList<String> tasks = CollectionsKt.arrayListOf(StringDecryptor.decode(""), StringDecryptor.decode(""),
                StringDecryptor.decode(""));
        CompositeDisposable disposables = getDisposables();
        Disposable disposable = WishLampRepository.INSTANCE.fetchTasks(tasks, false).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TasksReqConsumer(onSuccess), new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                e.printStackTrace();
                onError(e);
                if (onFailure != null) {
                    onFailure.invoke(e);
                }
            }
        });
        DisposableKt.plusAssign(disposables, disposable);
    }
    
    public final void awardTask(String activityKey, String taskKey,
            Function1<? super WishLampTasksAwardReq, Unit> onSuccess, Function1<? super Throwable, Unit> onFailure) {
        if (awardRequested) {
            return;
        }
        awardRequested = true;
        CompositeDisposable disposables = getDisposables();
        Disposable disposable = WishLampRepository.INSTANCE.fetchTasksAward(activityKey, taskKey)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WishLampTasksAwardReq>() {
            @Override
            public void accept(WishLampTasksAwardReq req) {
                if (onSuccess != null) {
                    onSuccess.invoke(req);
                }
                awardRequested = false;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                e.printStackTrace();
                onError(e);
                if (onFailure != null) {
                    onFailure.invoke(e);
                }
                awardRequested = false;
            }
        });
        DisposableKt.plusAssign(disposables, disposable);
    }
    
    public static void redeemCoins$default(WishLampViewModel viewModel, String taskKey, int count, String desc,
            int mask, Object marker) {
        viewModel.redeemCoins(taskKey, count, (mask & 4) != 0 ? "" : desc);
    }
    
    public final void redeemCoins(String taskKey, int count, String desc) {
        CompositeDisposable disposables = getDisposables();
        Disposable disposable = CoinManager.getInstance().fetchGoldReward(taskKey, count, desc)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GoldRespData>() {
            @Override
            public void accept(GoldRespData data) {
                rewardData.setValue(new OneShot<>(count));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                CoinManager coinRepository = CoinManager.getInstance();
                if (!coinRepository.handleError(e)) {
                    Application application = bbase.app();
                    ToastHelper.showToast(application,
                            String.valueOf(UiHelper.getStringOrNull(R.string.network_error, new Object[0])));
                }
                rewardData.setValue(new OneShot<>(0));
            }
        });
        DisposableKt.plusAssign(disposables, disposable);
    }
    
    public final void loadCoinInfo() {
        CompositeDisposable disposables = getDisposables();
        Disposable disposable = CoinManager.getInstance().loadCoinInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer) CoinInfoConsumer.INSTANCE, (Consumer) ErrorPrinter.INSTANCE);
        DisposableKt.plusAssign(disposables, disposable);
    }
    
    private final void onError(Throwable error) {
        if (error != null && error instanceof ApiException) {
            ApiException apiException = (ApiException) error;
            if (apiException.getMsg().length() > 0) {
                Application application = bbase.app();
                ToastHelper.showToast(application, apiException.getMsg());
            }
        }
    }
    
    public WishLampViewModel() {
        super();
        loadHome();
        loadSignInfo();
    }
}
