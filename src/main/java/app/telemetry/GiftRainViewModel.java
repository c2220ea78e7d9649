/*
 * Drives the two network steps of a gift rain round. loadGiftRain fetches the round details and
 * posts them to stateLiveData. loadSummary groups the collected prizes, uploads them, and posts
 * the returned coin result to resultLiveData. Both methods share one isLoading flag. While either
 * request is running, a call to either method returns without doing anything. Every request runs
 * on the IO scheduler, delivers on the main scheduler, and is added to the view model's
 * CompositeDisposable.
 */
package app.telemetry;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class GiftRainViewModel extends ScopedViewModel {
    /**
     * Is shared by both loads and is cleared only in an error or completion callback.
     */
    private boolean isLoading;

    private final MutableLiveData<RedPackTapInfo> stateLiveData = new MutableLiveData<>();
    private final MutableLiveData<RedPackHitInfo> resultLiveData = new MutableLiveData<>();

    @NotNull
    public final LiveData<RedPackTapInfo> getStateLiveData() {
        return stateLiveData;
    }

    @NotNull
    public final LiveData<RedPackHitInfo> getResultLiveData() {
        return resultLiveData;
    }

    public final void loadGiftRain(boolean refresh) {
        // A request already in flight, whether details or summary, makes this call a no-op.
        if (isLoading) {
            return;
        }

        isLoading = true;

        CompositeDisposable disposables = getDisposables();

        Disposable sub = GiftRainRepository.INSTANCE
                .getGiftRainDetail(refresh)
                .subscribeOn(IoScheduler.getScheduler())
                .observeOn(MainScheduler.getScheduler())
                .subscribe(
                        new Consumer<RedEnvelopeInfo>() {
                            @Override
                            public void accept(RedEnvelopeInfo detail) {
                                // The true flag marks a successful load that carries its detail.
                                stateLiveData.setValue(new RedPackTapInfo(detail, true));
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable error) {
                                isLoading = false;
                                // On failure, observers get a null detail with a false flag
                                // instead of no update, so they can react to the error.
                                stateLiveData.setValue(new RedPackTapInfo(null, false));
                                error.printStackTrace();
                            }
                        },
                        new Action() {
                            @Override
                            public void run() {
                                isLoading = false;
                            }
                        }
                );

        Preconditions2.checkValue(sub, StringDecryptor.decode(""));
        DisposableUtils.add(disposables, sub);
    }

    /**
     * Requires entries and activityKey to pass Preconditions2.checkParam before the busy check.
     */
    public final void loadSummary(@NotNull List<BoomPrize> entries,
                                  @NotNull String activityKey) {
        Preconditions2.checkParam(entries, StringDecryptor.decode(""));
        Preconditions2.checkParam(activityKey, StringDecryptor.decode(""));

        if (isLoading) {
            return;
        }

        isLoading = true;

        CompositeDisposable disposables = getDisposables();

        // The request is built on the calling thread before the subscription starts.
        RedEnvelopeSubmitReq request = groupEntries(entries, activityKey);

        Disposable sub = GiftRainRepository.INSTANCE
                .uploadCollect(request)
                .subscribeOn(IoScheduler.getScheduler())
                .observeOn(MainScheduler.getScheduler())
                .subscribe(
                        new Consumer<CoinsReward>() {
                            @Override
                            public void accept(CoinsReward coins) {
                                // Counts the uploaded entries whose key equals one decoded literal
                                // and stores that number on the reward. For example, three such
                                // entries out of five give 3.
                                coins.setCollectedCoins(
                                        entries.stream()
                                                .filter(e -> Preconditions2.areEqual(
                                                        e.getKey(),
                                                        StringDecryptor.decode("")
                                                ))
                                                .collect(Collectors.toList())
                                                .size()
                                );

                                // Counts again against a second decoded literal, so an entry
                                // matching neither literal is counted in neither number.
                                coins.setPendingCoins(
                                        entries.stream()
                                                .filter(e -> Preconditions2.areEqual(
                                                        e.getKey(),
                                                        StringDecryptor.decode("")
                                                ))
                                                .collect(Collectors.toList())
                                                .size()
                                );

                                resultLiveData.setValue(new RedPackHitInfo(coins, true));
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable error) {
                                isLoading = false;
                                // On failure, posts a null reward with a false flag, so the screen
                                // always gets a result.
                                resultLiveData.setValue(new RedPackHitInfo(null, false));
                                error.printStackTrace();
                            }
                        },
                        new Action() {
                            @Override
                            public void run() {
                                isLoading = false;
                            }
                        }
                );

        Preconditions2.checkValue(sub, StringDecryptor.decode(""));
        DisposableUtils.add(disposables, sub);
    }

    // Groups the entries by key and label, collecting the weights of each group.
    @NotNull
    private RedEnvelopeSubmitReq groupEntries(@NotNull List<BoomPrize> list,
                                         @NotNull String activityKey) {
        // Uses a composite key made of key, a decoded separator and label. For example, entries
        // (k1,L,3), (k1,L,5) and (k2,L,2) become two groups, k1/L with weights [3,5] and k2/L with
        // weights [2].
        Map<String, Prize2> map = new HashMap<>();

        for (BoomPrize item : list) {
            String key = item.getKey() + StringDecryptor.decode("") + item.getLabel();
            // The first time a key/label pair is seen, its group starts with a one-element weight
            // list. Later entries with that pair add their weight to that list.
            if (map.get(key) == null) {
                Prize2 entry = new Prize2(
                        item.getKey(),
                        item.getLabel(),
                        (ArrayList<Integer>) ListUtils.toMutableList(new Integer[]{item.getWeight()})
                );
                map.put(key, entry);
            } else {
                Prize2 entry = map.get(key);
                if (entry != null) {
                    ArrayList<Integer> weights = entry.getPrizeAmounts();
                    if (weights != null) {
                        weights.add(item.getWeight());
                    }
                }
            }
        }

        ArrayList<Prize2> prizes = new ArrayList<>();
        // The HashMap gives no ordering, so the order of prizes in the request is not fixed; an
        // empty input gives an empty list.
        prizes.addAll(map.values());

        return new RedEnvelopeSubmitReq(activityKey, prizes);
    }
}
