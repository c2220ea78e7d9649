/*
 * Requests gold rewards from the coin service and, on success, routes the reward type to a checker
 * that records the claim. requestReward sends one request, while requestMergedGold runs two
 * requests in sequence and reports a single outcome, preferring the second response. Every
 * subscription is added to one CompositeDisposable, which onDestroy clears, so pending results
 * stop reaching callbacks once the bound owner is destroyed. bindLifecycle stores a listener that
 * onCreate attaches to both checkers and onDestroy detaches again.
 */
package com.norbefen.money.cn.coin;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.norbefen.money.cn.coin.bean.Coin;
import com.norbefen.money.cn.coin.bean.GoldRespData;
import com.norbefen.money.cn.coin.checker.GuideCoinChecker;
import com.norbefen.money.cn.coin.checker.StepsGoldChecker;

import app.telemetry.CoinManager;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.telemetry.CallbackHolder;
import app.telemetry.HappySportWidgetManager;
import app.telemetry.IoScheduler;
import app.telemetry.Logger8;
import app.telemetry.MainScheduler;
import io.reactivex.Observable;
import app.telemetry.Preconditions2;
import io.reactivex.Observer;
import app.telemetry.StringDecryptor;

public final class CoinHelper implements LifecycleObserver {

    /**
     * Receives progress of a reward request: onStart is called synchronously before the request is
     * sent, then onSuccess or onFailure is called when results arrive on the main scheduler.
     */
    public interface Callback2 {
        void onStart();

        void onSuccess(GoldRespData goldRespData);

        void onFailure(Throwable th);
    }

    /**
     * Needed to obtain the GuideCoinChecker instance in handleTaskType, onCreate and onDestroy.
     */
    private final Context context;
    /**
     * Collects the request subscriptions so that onDestroy can cancel them together; clear()
     * disposes them but leaves the container usable for later requests.
     */
    private final CompositeDisposable disposables;
    /**
     * Listener passed to bindLifecycle; when null, onCreate and onDestroy skip checker
     * registration entirely.
     */
    private CallbackHolder.Callback<Coin> listener;

    public CoinHelper(Context context) {
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        this.context = context;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Static accessor that lets the anonymous observer in requestMergedGold add its subscription
     * to this helper's disposables.
     */
    public static final CompositeDisposable access$getDisposables$p(CoinHelper coinHelper) {
        return coinHelper.disposables;
    }

    /**
     * Static bridge used by the success consumer in requestReward to reach the private
     * handleTaskType.
     */
    public static final void dispatchTask(CoinHelper coinHelper, String str, boolean z) {
        coinHelper.handleTaskType(str, z);
    }

    /**
     * Default-argument helper: when bit 2 of the mask is set, the listener is replaced with null,
     * so a mask of 2 binds with no listener.
     */
    public static void bindLifecycle$default(CoinHelper coinHelper, LifecycleOwner lifecycleOwner, CallbackHolder.Callback<Coin> listener, int i, Object obj) {
        if ((i & 2) != 0) {
            listener = null;
        }
        coinHelper.bindLifecycle(lifecycleOwner, listener);
    }

    /**
     * Registering this helper as an observer makes the owner's ON_CREATE and ON_DESTROY events
     * reach onCreate and onDestroy; binding again overwrites the stored listener.
     */
    public final void bindLifecycle(LifecycleOwner lifecycleOwner, CallbackHolder.Callback<Coin> listener) {
        Preconditions2.checkNotNullParameter(lifecycleOwner, StringDecryptor.decode(""));
        this.listener = listener;
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    /**
     * Default-argument helper: mask bit 4 replaces str2 with an empty string, bit 8 sets the
     * callback to null and bit 16 sets z to true. For example, i2 = 24 keeps str2 but passes no
     * callback and z true.
     */
    public static void requestReward$default(CoinHelper coinHelper, String str, int i, String str2, Callback2 callback, boolean z, int i2, Object obj) {
        if ((i2 & 4) != 0) {
            str2 = "";
        }
        if ((i2 & 8) != 0) {
            callback = null;
        }
        if ((i2 & 16) != 0) {
            z = true;
        }
        coinHelper.requestReward(str, i, str2, callback, z);
    }

    /**
     * Calls fetchGoldReward(str, i, str2) on the IO scheduler and delivers results on the main
     * scheduler. onStart fires before the subscription; each emitted GoldRespData goes to
     * onSuccess and then triggers handleTaskType(str, z), while an error goes to ErrorHandler,
     * which reports onFailure.
     */
    public final void requestReward(String str, int i, String str2, Callback2 callback, boolean z) {
        Preconditions2.checkNotNullParameter(str, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(str2, StringDecryptor.decode(""));
        if (callback != null) {
            callback.onStart();
        }
        // Adding the subscription to disposables lets onDestroy drop the callbacks if the owner is
        // destroyed before the response arrives.
        this.disposables.add(CoinManager.Companion.getInstance().fetchGoldReward(str, i, str2).subscribeOn(IoScheduler.scheduler()).observeOn(MainScheduler.scheduler()).subscribe(new Consumer<GoldRespData>() {
            @Override
            public final void accept(GoldRespData it) {
                Callback2 callback2 = callback;
                if (callback2 != null) {
                    Preconditions2.checkNotNullExpressionValue(it, StringDecryptor.decode(""));
                    callback2.onSuccess(it);
                }
                // The task dispatch runs even when callback is null, so the claim does not depend
                // on a caller listening.
                CoinHelper.dispatchTask(CoinHelper.this, str, z);
            }
        }, new ErrorHandler(callback)));
    }

    /**
     * Requests rewards for str and then str2, both with i and str3. Results are matched to slots
     * by their type, and a single outcome is reported when the stream ends.
     */
    public final void requestMergedGold(final String str, final String str2, int i, String str3, final Callback2 callback) {
        Preconditions2.checkNotNullParameter(str, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(str2, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(str3, StringDecryptor.decode(""));
        if (callback != null) {
            callback.onStart();
        }
        // Because concat subscribes to the second request only after the first completes, a
        // failure of the first ends the stream and the second request never runs.
        Observable.concat(CoinManager.Companion.getInstance().fetchGoldReward(str, i, str3), CoinManager.Companion.getInstance().fetchGoldReward(str2, i, str3)).subscribeOn(IoScheduler.scheduler()).observeOn(MainScheduler.scheduler()).subscribe(new Observer<GoldRespData>() {
            // firstGold and secondGold are set by handleResult when a response's type equals str
            // or str2 respectively; a response of any other type is dropped.
            private GoldRespData firstGold;
            private GoldRespData secondGold;

            @Override
            public void onNext(GoldRespData goldRespData) {
                handleResult(goldRespData);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                Preconditions2.checkNotNullParameter(disposable, StringDecryptor.decode(""));
                // Adding the subscription here lets onDestroy cancel both requests at once.
                CoinHelper.access$getDisposables$p(CoinHelper.this).add(disposable);
            }

            public void handleResult(GoldRespData goldRespData) {
                Preconditions2.checkNotNullParameter(goldRespData, StringDecryptor.decode(""));
                if (Preconditions2.areEqual(goldRespData.getType(), str)) {
                    this.firstGold = goldRespData;
                } else if (Preconditions2.areEqual(goldRespData.getType(), str2)) {
                    this.secondGold = goldRespData;
                }
            }

            // Errors also go through finish, so a result stored before the failure is reported as
            // a success instead of the error.
            @Override
            public void onError(Throwable th) {
                Preconditions2.checkNotNullParameter(th, StringDecryptor.decode(""));
                finish(th);
            }

            @Override
            public void onComplete() {
                finish(null);
            }

            // Reports one outcome: secondGold if present, else firstGold, else onFailure. For
            // example, if both responses arrive, only onSuccess(secondGold) is called. Both
            // success branches dispatch the task for str, not str2.
            private final void finish(Throwable th) {
                GoldRespData goldRespData = this.secondGold;
                if (goldRespData != null) {
                    Callback2 callback2 = callback;
                    if (callback2 != null) {
                        if (goldRespData == null) {
                            Preconditions2.throwNpe();
                        }
                        callback2.onSuccess(goldRespData);
                    }
                    // Mask 2 makes handleTaskType$default replace the passed false with true, so
                    // the task for str is dispatched with z true.
                    CoinHelper.handleTaskType$default(CoinHelper.this, str, false, 2, null);
                    Logger8.debug(StringDecryptor.decode("") + this.secondGold, new Object[0]);
                    return;
                }
                GoldRespData goldRespData2 = this.firstGold;
                if (goldRespData2 != null) {
                    Callback2 callback3 = callback;
                    if (callback3 != null) {
                        if (goldRespData2 == null) {
                            Preconditions2.throwNpe();
                        }
                        callback3.onSuccess(goldRespData2);
                    }
                    CoinHelper.handleTaskType$default(CoinHelper.this, str, false, 2, null);
                    Logger8.debug(StringDecryptor.decode("") + this.firstGold, new Object[0]);
                    return;
                }
                Callback2 callback4 = callback;
                if (callback4 != null) {
                    // A completed stream with no matching type has no error, so a new Throwable is
                    // created and onFailure always receives a non-null value.
                    callback4.onFailure(th != null ? th : new Throwable(StringDecryptor.decode("")));
                }
                Logger8.error(StringDecryptor.decode("") + th);
            }
        });
    }

    /**
     * Default-argument helper: mask bit 2 forces z to true, overriding whatever value was passed.
     */
    static void handleTaskType$default(CoinHelper coinHelper, String str, boolean z, int i, Object obj) {
        if ((i & 2) != 0) {
            z = true;
        }
        coinHelper.handleTaskType(str, z);
    }

    /**
     * Picks a checker from the reward type by switching on hashCode, then confirming with equals,
     * so a different string that shares a hash just returns. Four cases call
     * GuideCoinChecker.claimCoin and three call StepsGoldChecker.grantCoin. Only case 109761319
     * passes z through; the other grant cases pass true. An unknown type does nothing.
     */
    private final void handleTaskType(String str, boolean z) {
        switch (str.hashCode()) {
            case -1709775040:
                if (!str.equals(StringDecryptor.decode(""))) {
                    return;
                }
                GuideCoinChecker.Companion.getInstance(this.context).claimCoin(str);
                return;
            case -1396691228:
                if (str.equals(StringDecryptor.decode(""))) {
                    StepsGoldChecker.Companion.getChecker().grantCoin(str, true);
                    return;
                }
                return;
            case -1389979973:
                if (str.equals(StringDecryptor.decode(""))) {
                    GuideCoinChecker.Companion.getInstance(this.context).claimCoin(str);
                    return;
                }
                return;
            case 109761319:
                if (str.equals(StringDecryptor.decode(""))) {
                    StepsGoldChecker.Companion.getChecker().grantCoin(str, z);
                    // This type also calls setTheme(context, 0) on the widget manager after the
                    // coin is granted.
                    HappySportWidgetManager.COMPANION.getInstance().setTheme(this.context, 0);
                    return;
                }
                return;
            case 1150107397:
                if (!str.equals(StringDecryptor.decode(""))) {
                    return;
                }
                GuideCoinChecker.Companion.getInstance(this.context).claimCoin(str);
                return;
            case 1979416897:
                if (str.equals(StringDecryptor.decode(""))) {
                    GuideCoinChecker.Companion.getInstance(this.context).claimCoin(str);
                    return;
                }
                return;
            case 2062697234:
                if (str.equals(StringDecryptor.decode(""))) {
                    StepsGoldChecker.Companion.getChecker().grantCoin(str, true);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Registers the bound listener with both checkers and lets each observe the same owner; with
     * no listener bound, nothing is registered.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate(LifecycleOwner lifecycleOwner) {
        Preconditions2.checkNotNullParameter(lifecycleOwner, StringDecryptor.decode(""));
        CallbackHolder.Callback<Coin> listener2 = this.listener;
        if (listener2 != null) {
            GuideCoinChecker checker = GuideCoinChecker.Companion.getInstance(this.context);
            checker.addListener(listener2);
            checker.observeLifecycle(lifecycleOwner);
            StepsGoldChecker checker2 = StepsGoldChecker.Companion.getChecker();
            checker2.addListener(listener2);
            checker2.observeLifecycle(lifecycleOwner);
        }
    }

    /**
     * Removes the listener from both checkers, then clears every pending subscription from
     * requestReward and requestMergedGold. The clear runs even when no listener was bound.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        Preconditions2.checkNotNullParameter(lifecycleOwner, StringDecryptor.decode(""));
        CallbackHolder.Callback<Coin> listener2 = this.listener;
        if (listener2 != null) {
            GuideCoinChecker.Companion.getInstance(this.context).removeListener(listener2);
            StepsGoldChecker.Companion.getChecker().removeListener(listener2);
        }
        this.disposables.clear();
    }
}
