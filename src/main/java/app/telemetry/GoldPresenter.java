/*
 * Presenter that fetches lottery, notify, coin and gold data from the LotteryRepository and
 * CoinManager singletons and reports results to an attached LotteryContract.Callback2 view. Each
 * request subscribes on the IO scheduler, delivers on the main thread and registers its Disposable
 * through the base presenter's addDisposable. Most success paths pass the data with code 200; most
 * error paths convert the Throwable with ExceptionMapper and pass null data with the mapped code
 * and message. Every callback rechecks getView, because it can return null by the time a response
 * arrives.
 */
package app.telemetry;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.app.Application;
import android.content.Context;

import com.daltedex.business.bbase;
import com.norbefen.money.cn.R;
import com.norbefen.money.cn.coin.bean.ConsumeResp;
import com.norbefen.money.cn.coin.bean.GoldRespData;
import com.norbefen.money.cn.lottery.bean.BaseException;
import com.norbefen.money.cn.network.ApiException;

public final class GoldPresenter extends BasePresenter2<LotteryContract.Callback2> {

    private final String TAG = GoldPresenter.class.getSimpleName();

    /**
     * Static accessor so code holding only a GoldPresenter reference, such as the anonymous
     * consumers below, can read the private class-name tag.
     */
    public static final String getTag(GoldPresenter presenter) {
        return presenter.TAG;
    }

    /**
     * Requests the draw status from getLotteryInfo2 and reports it through onDrawStatusInfo;
     * nothing is sent to the view before the response arrives.
     */
    public void clearView() {
        Logger7.log(TAG, StringDecryptor.decode(""));
        Disposable disposable = LotteryRepository.Companion.getInstance().getLotteryInfo2()
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe((Consumer) new Consumer() {
                    @Override
                    public void accept(Object obj) {
                        onSuccess((DrawStatusInfo) obj);
                    }

                    public final void onSuccess(DrawStatusInfo lotteryInfo) {
                        Logger7.log(GoldPresenter.getTag(GoldPresenter.this), StringDecryptor.decode(""));
                        // getView can return null, so the result is dropped silently when no view
                        // is attached.
                        LotteryContract.Callback2 view = GoldPresenter.this.getView();
                        if (view != null) {
                            // Success always reports code 200 here, whatever the response
                            // contains.
                            view.onDrawStatusInfo(lotteryInfo, 200, StringDecryptor.decode(""));
                        }
                    }
                }, (Consumer) new Consumer() {
                    @Override
                    public void accept(Object obj) {
                        onError((Throwable) obj);
                    }

                    public final void onError(Throwable throwable) {
                        // ExceptionMapper converts the Throwable into a BaseException whose
                        // errorCode and resultMessage are forwarded to the view.
                        BaseException baseException = ExceptionMapper.toBaseException(throwable);
                        Logger7.log(GoldPresenter.getTag(GoldPresenter.this), StringDecryptor.decode("") + baseException);
                        LotteryContract.Callback2 view = GoldPresenter.this.getView();
                        if (view != null) {
                            // The failure path reuses the same view method with null data, so
                            // onDrawStatusInfo must handle a null DrawStatusInfo.
                            view.onDrawStatusInfo((DrawStatusInfo) null, baseException.errorCode, baseException.resultMessage);
                        }
                    }
                });
        addDisposable(disposable);
    }


    /**
     * Claims a gold reward for taskType and goldCount. Without a network connection only a toast
     * is shown; when connected but not logged in the call does nothing at all, with no toast and
     * no view callback.
     */
    public void claimGold(String taskType, int goldCount) {
        // Checks connectivity first, so no request is built while offline.
        if (!DeviceInfo4.isNetworkConnected((Context) bbase.app())) {
            CustomToast.Companion companion = CustomToast.Companion;
            Application application = bbase.app();
            companion.makeText((Context) application, (CharSequence) bbase.app().getString(R.string.network_error), 0).show();
        } else if (UserSession.INSTANCE.isLoggedIn()) {
            Disposable disposable = CoinManager.Companion.getInstance().fetchGoldReward(taskType, goldCount, "")
                    .subscribeOn(IoScheduler.io())
                    .observeOn(MainScheduler.mainThread())
                    .subscribe((Consumer) new Consumer() {
                        @Override
                        public void accept(Object obj) {
                            onSuccess((GoldRespData) obj);
                        }

                        public final void onSuccess(GoldRespData goldRespData) {
                            LotteryContract.Callback2 view = GoldPresenter.this.getView();
                            if (view != null) {
                                // On success the view gets back the original taskType and
                                // goldCount, not values from the response; the GoldRespData itself
                                // is ignored.
                                view.onMessage(taskType, goldCount);
                            }
                        }
                    }, (Consumer) ErrorReportConsumer.INSTANCE);
            addDisposable(disposable);
        }
    }


    /**
     * Loads the notify config. If getNotify2 returns null, the view immediately gets null data
     * with code -1 and an empty message, and no subscription is made.
     */
    public void disposeAll() {
        Observable<NotifyConfig> notify2 = LotteryRepository.Companion.getInstance().getNotify2();
        if (notify2 == null) {
            LotteryContract.Callback2 view = getView();
            if (view != null) {
                view.onNotifyConfig((NotifyConfig) null, -1, "");
                return;
            }
            return;
        }
        Logger7.log(TAG, StringDecryptor.decode(""));
        // Subscribes only after the null check; calling subscribeOn on a null Observable would
        // throw NullPointerException.
        Disposable subscribe = notify2.subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe((Consumer) new Consumer() {
                    @Override
                    public void accept(Object obj) {
                        onSuccess((NotifyConfig) obj);
                    }

                    public final void onSuccess(NotifyConfig notifyConfig) {
                        Logger7.log(GoldPresenter.getTag(GoldPresenter.this), StringDecryptor.decode(""));
                        LotteryContract.Callback2 view = GoldPresenter.this.getView();
                        if (view != null) {
                            view.onNotifyConfig(notifyConfig, 200, StringDecryptor.decode(""));
                        }
                    }
                }, (Consumer) new Consumer() {
                    @Override
                    public void accept(Object obj) {
                        onError((Throwable) obj);
                    }

                    public final void onError(Throwable th) {
                        BaseException BaseException = ExceptionMapper.toBaseException(th);
                        Logger7.log(GoldPresenter.getTag(GoldPresenter.this), StringDecryptor.decode("") + BaseException);
                        LotteryContract.Callback2 view = GoldPresenter.this.getView();
                        if (view != null) {
                            // As with the draw status call, onNotifyConfig receives a null config
                            // on failure together with the mapped code.
                            view.onNotifyConfig((NotifyConfig) null, BaseException.errorCode, BaseException.resultMessage);
                        }
                    }
                });
        addDisposable(subscribe);
    }

    /**
     * Loads lottery info from play2 and reports it through onLotteryInfo, using the
     * 200-or-mapped-error pattern.
     */
    public void loadGoldRecord() {
        Logger7.log(TAG, StringDecryptor.decode(""));
        // The request is built and subscribed immediately; each call starts a new request and adds
        // another Disposable.
        Disposable subscribe = LotteryRepository.Companion.getInstance().play2()
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe((Consumer) new Consumer() {
                    @Override
                    public void accept(Object obj) {
                        onSuccess((LotteryInfo) obj);
                    }

                    public final void onSuccess(LotteryInfo lotteryInfo) {
                        Logger7.log(GoldPresenter.getTag(GoldPresenter.this), StringDecryptor.decode(""));
                        LotteryContract.Callback2 view = GoldPresenter.this.getView();
                        if (view != null) {
                            view.onLotteryInfo(lotteryInfo, 200, StringDecryptor.decode(""));
                        }
                    }
                }, (Consumer) new Consumer() {
                    @Override
                    public void accept(Object obj) {
                        onError((Throwable) obj);
                    }

                    public final void onError(Throwable th) {
                        BaseException BaseException = ExceptionMapper.toBaseException(th);
                        Logger7.log(GoldPresenter.getTag(GoldPresenter.this), StringDecryptor.decode("") + BaseException);
                        LotteryContract.Callback2 view = GoldPresenter.this.getView();
                        if (view != null) {
                            // onLotteryInfo must accept null data together with the mapped error
                            // code.
                            view.onLotteryInfo((LotteryInfo) null, BaseException.errorCode, BaseException.resultMessage);
                        }
                    }
                });
        addDisposable(subscribe);
    }

    /**
     * orderId goes to doTask2; taskId is not sent to the repository but is echoed to
     * onLotteryDrawTask on both success and failure, so the view can match the response to its
     * task.
     */
    public void loadOrder(String orderId, String taskId) {
        Logger7.log(TAG, StringDecryptor.decode("") + orderId);
        Disposable subscribe = LotteryRepository.Companion.getInstance().doTask2(orderId)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe((Consumer) new Consumer() {
                    @Override
                    public void accept(Object obj) {
                        onSuccess((LotteryDrawTask) obj);
                    }

                    public final void onSuccess(LotteryDrawTask lotteryDrawTask) {
                        Logger7.log(GoldPresenter.getTag(GoldPresenter.this), StringDecryptor.decode(""));
                        LotteryContract.Callback2 view = GoldPresenter.this.getView();
                        if (view != null) {
                            view.onLotteryDrawTask(lotteryDrawTask, taskId, 200, StringDecryptor.decode(""));
                        }
                    }
                }, (Consumer) new Consumer() {
                    @Override
                    public void accept(Object obj) {
                        onError((Throwable) obj);
                    }

                    public final void onError(Throwable th) {
                        BaseException BaseException = ExceptionMapper.toBaseException(th);
                        Logger7.log(GoldPresenter.getTag(GoldPresenter.this), StringDecryptor.decode("") + BaseException);
                        LotteryContract.Callback2 view = GoldPresenter.this.getView();
                        if (view != null) {
                            // The anonymous consumer captures taskId from the method parameter, so
                            // the parameter must stay effectively final.
                            view.onLotteryDrawTask((LotteryDrawTask) null, taskId, BaseException.errorCode, BaseException.resultMessage);
                        }
                    }
                });
        addDisposable(subscribe);
    }

    /**
     * Loads sign award data from getSignAward2 and reports it as a LotteryDrawInfo via
     * onLotteryDrawInfo.
     */
    public void loadCoinRules() {
        Logger7.log(TAG, StringDecryptor.decode(""));
        Disposable subscribe = LotteryRepository.Companion.getInstance().getSignAward2()
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe((Consumer) new Consumer() {
                    @Override
                    public void accept(Object obj) {
                        onSuccess((LotteryDrawInfo) obj);
                    }

                    public final void onSuccess(LotteryDrawInfo lotteryDrawInfo) {
                        Logger7.log(GoldPresenter.getTag(GoldPresenter.this), StringDecryptor.decode(""));
                        LotteryContract.Callback2 view = GoldPresenter.this.getView();
                        if (view != null) {
                            view.onLotteryDrawInfo(lotteryDrawInfo, 200, StringDecryptor.decode(""));
                        }
                    }
                }, (Consumer) new Consumer() {
                    @Override
                    public void accept(Object obj) {
                        onError((Throwable) obj);
                    }

                    public final void onError(Throwable th) {
                        BaseException BaseException = ExceptionMapper.toBaseException(th);
                        Logger7.log(GoldPresenter.getTag(GoldPresenter.this), StringDecryptor.decode("") + BaseException);
                        LotteryContract.Callback2 view = GoldPresenter.this.getView();
                        if (view != null) {
                            view.onLotteryDrawInfo((LotteryDrawInfo) null, BaseException.errorCode, BaseException.resultMessage);
                        }
                    }
                });
        addDisposable(subscribe);
    }

    /**
     * Loads sign data from sign2 and reports it as LotteryInfo2 via onLotteryInfo2.
     */
    public void loadDailyTasks() {
        Logger7.log(TAG, StringDecryptor.decode(""));
        Disposable subscribe = LotteryRepository.Companion.getInstance().sign2()
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe((Consumer) new Consumer() {
                    @Override
                    public void accept(Object obj) {
                        onSuccess((LotteryInfo2) obj);
                    }

                    public final void onSuccess(LotteryInfo2 lotteryInfo2) {
                        Logger7.log(GoldPresenter.getTag(GoldPresenter.this), StringDecryptor.decode(""));
                        LotteryContract.Callback2 view = GoldPresenter.this.getView();
                        if (view != null) {
                            view.onLotteryInfo2(lotteryInfo2, 200, StringDecryptor.decode(""));
                        }
                    }
                }, (Consumer) new Consumer() {
                    @Override
                    public void accept(Object obj) {
                        onError((Throwable) obj);
                    }

                    public final void onError(Throwable th) {
                        BaseException BaseException = ExceptionMapper.toBaseException(th);
                        Logger7.log(GoldPresenter.getTag(GoldPresenter.this), StringDecryptor.decode("") + BaseException);
                        LotteryContract.Callback2 view = GoldPresenter.this.getView();
                        if (view != null) {
                            view.onLotteryInfo2((LotteryInfo2) null, BaseException.errorCode, BaseException.resultMessage);
                        }
                    }
                });
        addDisposable(subscribe);
    }

    /**
     * Spends coins of coinType for game through the repository's consume call and reports the
     * ConsumeResp.
     */
    public void consumeCoins(int coinType, String game) {
        Disposable subscribe = LotteryRepository.Companion.getInstance().consume(coinType, game)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe((Consumer) new Consumer() {
                    @Override
                    public void accept(Object obj) {
                        onSuccess((ConsumeResp) obj);
                    }

                    public final void onSuccess(ConsumeResp consumeResp) {
                        // Success reports the response with code 200; this path does no logging.
                        LotteryContract.Callback2 view = GoldPresenter.this.getView();
                        if (view != null) {
                            view.onConsumeResult(consumeResp, 200, StringDecryptor.decode(""));
                        }
                    }
                }, (Consumer) new Consumer() {
                    @Override
                    public void accept(Object obj) {
                        onError((Throwable) obj);
                    }

                    // This handler does not use ExceptionMapper: every error's stack trace is
                    // printed, but the view hears about it only for an ApiException with code
                    // 74201, receiving that code and the exception's message.
                    public final void onError(Throwable th) {
                        th.printStackTrace();
                        if (th instanceof ApiException) {
                            ApiException apiException = (ApiException) th;
                            // Any other error code or exception type ends here with no view
                            // callback, so the view must not wait for a result in those cases.
                            if (apiException.getErrorCode() == 74201) {
                                LotteryContract.Callback2 view = GoldPresenter.this.getView();
                                if (view != null) {
                                    view.onConsumeResult((ConsumeResp) null, apiException.getErrorCode(), apiException.getMsg());
                                }
                            }
                        }
                    }
                });
        addDisposable(subscribe);
    }
}
