/*
 * View model for the step game that runs four network calls through StepGameRepository: loading
 * the game home, loading it again as a tagged result, signing up for a match, and claiming a
 * reward. Each call has its own volatile busy flag that drops a repeat call while one is in
 * flight, shows loading through loadingLiveData, runs on the IO scheduler and delivers on the main
 * thread. Results, or a null response on failure, go to a dedicated LiveData that the UI observes
 * through the read-only getters, and each subscription is added to the inherited disposables.
 * Sign-up and reward responses also update the coin balance.
 */
package app.telemetry;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbefen.money.cn.stepgame.bean.GetStepGameResp;
import com.norbefen.money.cn.stepgame.bean.GetStepGameResult;
import com.norbefen.money.cn.stepgame.bean.LastPeriodInfo;
import com.norbefen.money.cn.stepgame.bean.StepGameRewardResp;
import com.norbefen.money.cn.stepgame.bean.StepGameRewardResult;
import com.norbefen.money.cn.stepgame.bean.StepGameSignUpResp;
import com.norbefen.money.cn.stepgame.bean.StepGameSignUpResult;

public final class StepGameViewModel extends ScopedViewModel {

    /**
     * Home data from fetchGame; set to null when that request fails.
     */
    private final MutableLiveData<GetStepGameResp> gameLiveData = new MutableLiveData();

    /**
     * Home data wrapped with the caller's flag by fetchGameResult, so observers can tell which
     * caller asked.
     */
    private final MutableLiveData<GetStepGameResult> gameResultLiveData = new MutableLiveData();

    /**
     * True while a request is in flight; every success and failure path sets it back to false.
     */
    private final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData();

    private final MutableLiveData<StepGameSignUpResult> signUpLiveData = new MutableLiveData();

    private final MutableLiveData<StepGameRewardResult> rewardLiveData = new MutableLiveData();

    /**
     * Set to true by requestClose.
     */
    private final MutableLiveData<Boolean> closeLiveData = new MutableLiveData();

    /**
     * Busy flag for fetchGame; each of the four flags guards only its own request, so different
     * requests can overlap.
     */
    private volatile boolean isLoadingGame;

    private volatile boolean isFetchingGame;

    private volatile boolean isSigningUp;

    private volatile boolean isRewarding;

    private volatile boolean isTargetReached;

    // Accessors used by the subscription callbacks.
    public static final MutableLiveData accessLoadingLiveData(StepGameViewModel viewModel) {
        return viewModel.loadingLiveData;
    }

    public static final void setIsFetchingGame(StepGameViewModel viewModel, boolean value) {
        viewModel.isFetchingGame = value;
    }

    public static final MutableLiveData accessGameLiveData(StepGameViewModel viewModel) {
        return viewModel.gameLiveData;
    }

    public static final void setIsLoadingGame(StepGameViewModel viewModel, boolean value) {
        viewModel.isLoadingGame = value;
    }

    public static final MutableLiveData accessGameResultLiveData(StepGameViewModel viewModel) {
        return viewModel.gameResultLiveData;
    }

    public static final void setIsSigningUp(StepGameViewModel viewModel, boolean value) {
        viewModel.isSigningUp = value;
    }

    public static final MutableLiveData accessRewardLiveData(StepGameViewModel viewModel) {
        return viewModel.rewardLiveData;
    }

    public static final MutableLiveData accessSignUpLiveData(StepGameViewModel viewModel) {
        return viewModel.signUpLiveData;
    }

    public static final void setIsRewarding(StepGameViewModel viewModel, boolean value) {
        viewModel.isRewarding = value;
    }

    public final LiveData<GetStepGameResp> getGameLiveData() {
        return gameLiveData;
    }

    public final LiveData<GetStepGameResult> getGameResultLiveData() {
        return gameResultLiveData;
    }

    public final LiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    public final LiveData<StepGameSignUpResult> getSignUpLiveData() {
        return signUpLiveData;
    }

    public final LiveData<StepGameRewardResult> getRewardLiveData() {
        return rewardLiveData;
    }

    public final LiveData<Boolean> getCloseLiveData() {
        return closeLiveData;
    }

    public final void markTargetReached() {
        isTargetReached = true;
    }

    /**
     * Uses setValue, so showLoading and hideLoading must be called on the main thread.
     */
    public final void showLoading() {
        loadingLiveData.setValue(true);
    }

    public final void hideLoading() {
        loadingLiveData.setValue(false);
    }

    /**
     * Drops the call while a previous fetchGame is still running; the flag is cleared only in the
     * success or failure callback.
     */
    public final void fetchGame() {
        if (isLoadingGame) {
            return;
        }
        isLoadingGame = true;
        loadingLiveData.setValue(true);
        CompositeDisposable disposables = getDisposables();
        // The total step count is sent as a decimal string, e.g. 8250 steps becomes "8250"; the
        // work runs on the IO scheduler and the callbacks on the main thread, where
        // LiveData.setValue is allowed.
        Disposable fetchRaceHome = StepGameRepository.INSTANCE.fetchRaceHome(String.valueOf(StepCounter.getInstance().getTotalStep()), true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<GetStepGameResp>() {
                            @Override
                            public void accept(GetStepGameResp response) {
                                this.onResponse(response);
                            }

                            public final void onResponse(GetStepGameResp response) {
                                // Data is posted before loading is cleared, so observers of
                                // gameLiveData receive it while loading is still true.
                                StepGameViewModel.accessGameLiveData(StepGameViewModel.this).setValue(response);
                                StepGameViewModel.setIsLoadingGame(StepGameViewModel.this, false);
                                StepGameViewModel.accessLoadingLiveData(StepGameViewModel.this).setValue(false);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                this.onFailure(throwable);
                            }

                            public final void onFailure(Throwable throwable) {
                                throwable.printStackTrace();
                                // A null value is how observers learn the request failed.
                                StepGameViewModel.accessGameLiveData(StepGameViewModel.this).setValue(null);
                                StepGameViewModel.setIsLoadingGame(StepGameViewModel.this, false);
                                StepGameViewModel.accessLoadingLiveData(StepGameViewModel.this).setValue(false);
                            }
                        });
        // Tracking the subscription in the shared disposables lets it be disposed together with
        // the others.
        DisposableUtils.add(disposables, fetchRaceHome);
    }

    public final void requestClose() {
        closeLiveData.setValue(true);
    }

    /**
     * Same request as fetchGame but guarded by its own flag, so a running fetchGame does not block
     * it; from is echoed back in the result.
     */
    public final void fetchGameResult(boolean from) {
        if (isFetchingGame) {
            return;
        }
        isFetchingGame = true;
        loadingLiveData.setValue(true);
        CompositeDisposable disposables = getDisposables();
        Disposable fetchRaceHome = StepGameRepository.INSTANCE.fetchRaceHome(String.valueOf(StepCounter.getInstance().getTotalStep()), true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<GetStepGameResp>() {
                            @Override
                            public void accept(GetStepGameResp response) {
                                this.onResponse(response);
                            }

                            public final void onResponse(GetStepGameResp response) {
                                StepGameViewModel.accessGameResultLiveData(StepGameViewModel.this).setValue(new GetStepGameResult(from,response));
                                StepGameViewModel.setIsFetchingGame(StepGameViewModel.this, false);
                                StepGameViewModel.accessLoadingLiveData(StepGameViewModel.this).setValue(false);
                            }
                        },

                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                this.onFailure(throwable);
                            }

                            public final void onFailure(Throwable throwable) {
                                throwable.printStackTrace();
                                // On failure a result is still posted, with from and a null
                                // response, so the observer always gets an answer for its caller.
                                StepGameViewModel.accessGameResultLiveData(StepGameViewModel.this).setValue(new GetStepGameResult(from, null));
                                StepGameViewModel.setIsFetchingGame(StepGameViewModel.this, false);
                                StepGameViewModel.accessLoadingLiveData(StepGameViewModel.this).setValue(false);
                            }
                        });
        DisposableUtils.add(disposables, fetchRaceHome);
    }

    /**
     * Signs up for a match; periodId and from are not sent but carried back in the result, while
     * matchId and isComplete go to the repository.
     */
    public final void signUp(boolean periodId, String from, String matchId, String isComplete) {
        if (isSigningUp) {
            return;
        }
        isSigningUp = true;
        loadingLiveData.setValue(true);
        CompositeDisposable disposables = getDisposables();
        Disposable signUpMatch = StepGameRepository.INSTANCE.signUpMatch(matchId, isComplete).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<StepGameSignUpResp>() {
                            @Override
                            public void accept(StepGameSignUpResp response) {
                                this.onResponse(response);
                            }

                            public final void onResponse(StepGameSignUpResp response) {
                                // The busy flag and loading are cleared before the result is
                                // posted, so an observer reacting to it can start another sign-up
                                // at once.
                                StepGameViewModel.setIsSigningUp(StepGameViewModel.this, false);
                                StepGameViewModel.accessLoadingLiveData(StepGameViewModel.this).setValue(false);
                                StepGameViewModel.accessSignUpLiveData(StepGameViewModel.this).setValue(new StepGameSignUpResult(periodId, from, response));
                                // The coin balance is updated only for a non-null response.
                                if (response != null) {
                                    int balance = response.getBalance();
                                    CoinManager.Companion.getInstance().setCoinCount(balance);
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                this.onFailure(throwable);
                            }

                            public final void onFailure(Throwable throwable) {
                                throwable.printStackTrace();
                                StepGameViewModel.setIsSigningUp(StepGameViewModel.this, false);
                                StepGameViewModel.accessLoadingLiveData(StepGameViewModel.this).setValue(false);
                                // Failure posts a result with a null response and leaves the coin
                                // balance unchanged.
                                StepGameViewModel.accessSignUpLiveData(StepGameViewModel.this).setValue(new StepGameSignUpResult(periodId, from,null));
                            }
                        });
        DisposableUtils.add(disposables, signUpMatch);
    }

    /**
     * Claims the reward for periodId; from and lastPeriodInfo are only echoed back in the result.
     */
    public final void claimReward(boolean from, String periodId, LastPeriodInfo lastPeriodInfo) {
        if (isRewarding) {
            return;
        }
        isRewarding = true;
        loadingLiveData.setValue(true);
        CompositeDisposable disposables = getDisposables();
        // Sends periodId together with a fixed true flag.
        Disposable claimReward = StepGameRepository.INSTANCE.claimReward(periodId, true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<StepGameRewardResp>() {
                            @Override
                            public void accept(StepGameRewardResp response) {
                                this.onResponse(response);
                            }

                            public final void onResponse(StepGameRewardResp response) {
                                StepGameViewModel.setIsRewarding(StepGameViewModel.this, false);
                                StepGameViewModel.accessLoadingLiveData(StepGameViewModel.this).setValue(false);
                                // As in signUp, the flag and loading are cleared before the result
                                // is posted.
                                StepGameViewModel.accessRewardLiveData(StepGameViewModel.this).setValue(new StepGameRewardResult(from, lastPeriodInfo,response));
                                if (response != null) {
                                    int balance = response.getBalance();
                                    CoinManager.Companion.getInstance().setCoinCount(balance);
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                this.onFailure(throwable);
                            }

                            public final void onFailure(Throwable throwable) {
                                throwable.printStackTrace();
                                StepGameViewModel.setIsRewarding(StepGameViewModel.this, false);
                                StepGameViewModel.accessLoadingLiveData(StepGameViewModel.this).setValue(false);
                                // Failure still posts a result, with a null response, so the
                                // reward observer hears back on every path.
                                StepGameViewModel.accessRewardLiveData(StepGameViewModel.this).setValue(new StepGameRewardResult(from,lastPeriodInfo, null));
                            }
                        });
        // Added to the shared disposables like the other requests.
        DisposableUtils.add(disposables, claimReward);
    }
}
