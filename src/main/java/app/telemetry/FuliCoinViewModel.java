/*
 * Backs the Fuli coin screen with LiveData for the task list, task-completion results, coin
 * amounts and serial check-in info. Each request method subscribes to a repository or manager Rx
 * stream and turns success and failure into values on its LiveData. It then adds the subscription
 * to getDisposables(), so the subscription belongs to this ViewModel's scope. Single results are
 * wrapped in OneShot. The tasksRequested and serialLoading flags make loadTasks and
 * loadSerialCheckInfo return early while their request is in flight, and both the success and
 * error handlers clear them.
 */
package app.telemetry;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbefen.money.cn.coin.bean.GoldRespData;
import com.norbefen.money.cn.fuli.bean.CompleteTaskResp;
import com.norbefen.money.cn.fuli.bean.FuliCompleteTaskResp;
import com.norbefen.money.cn.fuli.bean.FuliTask;
import com.norbefen.money.cn.fuli.bean.SerialCheckInfo;
import com.norbefen.money.cn.fuli.bean.SerialCheckInfoResp;
import com.norbefen.money.cn.utils.ABTest;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public final class FuliCoinViewModel extends ScopedViewModel {
    private final MutableLiveData<List<FuliTask>> taskList = new MutableLiveData();
    private final MutableLiveData<OneShot<FuliCompleteTaskResp>> completeResult = new MutableLiveData();
    private final MutableLiveData<OneShot<Integer>> coinResult = new MutableLiveData();
    /**
     * Receives the same values as serialCheckInfo on each load, but resetSerialCheckInfo leaves it
     * untouched.
     */
    private final MutableLiveData<OneShot<SerialCheckInfoResp>> checkInfo = new MutableLiveData();
    private final MutableLiveData<OneShot<SerialCheckInfoResp>> serialCheckInfo = new MutableLiveData();
    private final MutableLiveData<OneShot<Boolean>> boolResult = new MutableLiveData();
    private final MutableLiveData<OneShot<Pair<Boolean, Boolean>>> pairResult = new MutableLiveData();
    private boolean tasksRequested;
    private boolean serialLoading;

    public final LiveData<List<FuliTask>> getTaskList() {
        return this.taskList;
    }

    public final LiveData<OneShot<FuliCompleteTaskResp>> getCompleteResult() {
        return this.completeResult;
    }

    public final LiveData<OneShot<Integer>> getCoinResult() {
        return this.coinResult;
    }

    public final LiveData<OneShot<SerialCheckInfoResp>> getSerialCheckInfo() {
        return this.serialCheckInfo;
    }

    /**
     * Builds the task type list in a fixed order. Six entries are always added, plus one each when
     * pin widgets are supported, when AppConfig3 flag A is on and when the September answer style
     * is off. That gives 6 to 9 entries; with only pin support true, flag A off and the style
     * enabled, 7 are sent.
     */
    public final void loadTasks() {
        if (this.tasksRequested) {
            return;
        }
        this.tasksRequested = true;
        List taskTypes = new ArrayList();
        taskTypes.add(StringDecryptor.decode(""));
        if (WidgetPinManager.INSTANCE.isPinWidgetSupported()) {
            taskTypes.add(StringDecryptor.decode(""));
        }
        taskTypes.add(StringDecryptor.decode(""));
        if (AppConfig3.INSTANCE.isFlagA()) {
            taskTypes.add(StringDecryptor.decode(""));
        }
        taskTypes.add(StringDecryptor.decode(""));
        taskTypes.add(StringDecryptor.decode(""));
        taskTypes.add(StringDecryptor.decode(""));
        taskTypes.add(StringDecryptor.decode(""));
        if (!ABTest.INSTANCE.isAnswerNewStyleSeptemberEnabled()) {
            taskTypes.add(StringDecryptor.decode(""));
        }
        CompositeDisposable disposables = getDisposables();
        // The fetch subscribes on IoScheduler, and the handlers, with their setValue calls, are
        // observed on MainScheduler.
        Disposable disposable = FuliRepository.instance.fetchTaskList((List) taskTypes).subscribeOn(IoScheduler.get()).observeOn(MainScheduler.get()).subscribe((Consumer) new Consumer() {
            @Override
            public void accept(Object o) {
                handleTasks((List<FuliTask>)o);
            }

            public final void handleTasks(List<FuliTask> tasks) {
                taskList.setValue(tasks);
                tasksRequested = false;
            }
        }, (Consumer) new Consumer() {
            @Override
            public void accept(Object o) {
                handleError((Throwable) o);
            }

            public final void handleError(Throwable throwable) {
                throwable.printStackTrace();
                // A failure posts null rather than an empty list, so task list observers have to
                // handle null.
                taskList.setValue(null);
                tasksRequested = false;
            }
        });
        Preconditions2.requireNonNull(disposable, StringDecryptor.decode(""));
        DisposableUtils.addTo(disposables, disposable);
    }

    /**
     * Fills in defaults chosen by mask bits: bit 8 resets isNewUser to false and bit 16 resets
     * type to null. Other bits and marker are ignored. For mask 24 both defaults apply; for 0 the
     * given values pass through.
     */
    public static void completeTask(FuliCoinViewModel fuliCoinViewModel, String taskId, String title, int reward, boolean isNewUser, String type, int mask, Object marker) {
        if ((mask & 8) != 0) {
            isNewUser = false;
        }
        if ((mask & 16) != 0) {
            type = null;
        }
        fuliCoinViewModel.completeTask(taskId, title, reward, isNewUser, type);
    }

    public final void completeTask(String taskId, String title, int reward, boolean newUser, String type) {
        Preconditions2.checkNotNull(taskId, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(title, StringDecryptor.decode(""));
        CompositeDisposable disposables = getDisposables();
        // There is no in-flight guard here, so each call subscribes anew and posts its own result.
        Disposable disposable = FuliRepository.instance.completeTask(taskId).subscribeOn(IoScheduler.get()).observeOn(MainScheduler.get()).subscribe((Consumer) new Consumer() {
            @Override
            public void accept(Object o) {
                handleResult((CompleteTaskResp)o);
            }

            public final void handleResult(CompleteTaskResp completeTaskResp) {
                // Success and failure both echo the caller's task data. Only the success flag and
                // the attached response differ, and a failure carries a null response.
                completeResult.setValue(new OneShot(new FuliCompleteTaskResp(taskId, title, reward, true, newUser, type, completeTaskResp)));
            }
        }, (Consumer) new Consumer() {
            @Override
            public void accept(Object o) {
                handleError((Throwable) o);
            }

            public final void handleError(Throwable throwable) {
                throwable.printStackTrace();
                completeResult.setValue(new OneShot(new FuliCompleteTaskResp(taskId, title, reward, false, newUser, type, null)));
            }
        });
        Preconditions2.requireNonNull(disposable, StringDecryptor.decode(""));
        DisposableUtils.addTo(disposables, disposable);
    }

    public final void loadSerialCheckInfo() {
        if (this.serialLoading) {
            return;
        }
        this.serialLoading = true;
        CompositeDisposable disposables = getDisposables();
        // Unlike the other requests, no subscribeOn or observeOn is applied, so the handlers run
        // on whatever thread the repository's stream emits on.
        Disposable disposable = SerialCheckinRepository.instance.fetchCheckinInfo().subscribe((Consumer) new Consumer() {
            @Override
            public void accept(Object o) {
                handleCheckInfo((SerialCheckInfoResp)o);
            }

            public final void handleCheckInfo(SerialCheckInfoResp serialCheckInfoResp) {
                // Clears the guard first. When today's item exists, it saves that item's state and
                // prize amount with the total days through PopupGate. Both LiveData get the
                // response either way.
                serialLoading = false;
                int totalDays = serialCheckInfoResp.getTotalDays();
                SerialCheckInfo findTodayItem = serialCheckInfoResp.findTodayItem();
                if (findTodayItem != null) {
                    PopupGate.INSTANCE.saveConfig(findTodayItem.getState(), findTodayItem.getPrizeAmount(), totalDays);
                }
                checkInfo.setValue(new OneShot(serialCheckInfoResp));
                serialCheckInfo.setValue(new OneShot(serialCheckInfoResp));
            }
        }, (Consumer) new Consumer() {
            @Override
            public void accept(Object o) {
                handleError((Throwable) o);
            }

            // The error is not logged. Both streams get OneShot(null), so observers can tell the
            // load finished without data.
            public final void handleError(Throwable error) {
                serialLoading = false;
                checkInfo.setValue(new OneShot(null));
                serialCheckInfo.setValue(new OneShot(null));
            }
        });
        Preconditions2.requireNonNull(disposable, StringDecryptor.decode(""));
        DisposableUtils.addTo(disposables, disposable);
    }

    public final void resetSerialCheckInfo() {
        // Posts an empty OneShot so observers of serialCheckInfo see cleared info, while checkInfo
        // keeps its last value.
        this.serialCheckInfo.setValue(new OneShot(null));
    }

    public final void fetchCoins(Context context, String taskId, int coins, boolean shouldFetchReward) {
        Preconditions2.checkNotNull(context, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(taskId, StringDecryptor.decode(""));
        // The reward is fetched only when it is requested, the device is online and the user is
        // logged in; any other case posts the plain amount at once. With coins 50, a successful
        // fetch posts 100, and a failure or a skipped fetch posts 50.
        if (shouldFetchReward && DeviceInfo4.isNetworkConnected(context) && UserSession.INSTANCE.isLoggedIn()) {
            CompositeDisposable disposables = getDisposables();
            Disposable disposable = CoinManager.Companion.getInstance().fetchGoldReward(taskId, coins, "").subscribeOn(IoScheduler.get()).observeOn(MainScheduler.get()).subscribe((Consumer) new Consumer() {
                @Override
                public void accept(Object o) {
                    handleGold((GoldRespData)o);
                }

                public final void handleGold(GoldRespData goldRespData) {
                    coinResult.setValue(new OneShot(coins * 2));
                }
            }, (Consumer) new Consumer() {
                @Override
                public void accept(Object o) {
                    handleError((Throwable) o);
                }

                public final void handleError(Throwable throwable) {
                    throwable.printStackTrace();
                    coinResult.setValue(new OneShot(coins));
                }
            });
            Preconditions2.requireNonNull(disposable, StringDecryptor.decode(""));
            DisposableUtils.addTo(disposables, disposable);
            // Returning here keeps the plain amount below from being posted as well.
            return;
        }
        this.coinResult.setValue(new OneShot(coins));
    }
}
