/*
 * Chooses which coin to show and pushes it as a Coin to its listeners. grantCoin tries, in order,
 * an hourly offline coin, a FuliTask coin and a guide-rank coin from CoinManager's reward config.
 * When the user is logged out, the checker is suspended or none of these applies, reloadConfigs
 * emits one coin per random-coin config in coinConfigs. Coin counts, claim flags and a timestamp
 * persist in a named MmkvStorage. A shared instance is created lazily by Companion.getInstance,
 * and lifecycle callbacks attach the CoinManager listener and the broadcast receiver that requests
 * refreshes.
 */
package com.norbefen.money.cn.coin.checker;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.norbefen.money.cn.coin.bean.Coin;
import com.norbefen.money.cn.coin.bean.DailyCoinConfig;
import com.norbefen.money.cn.coin.bean.DailyCoinStatusResp;
import com.norbefen.money.cn.coin.bean.RandomCoinConfig;
import com.norbefen.money.cn.coin.bean.RewardCoinConfig;
import com.norbefen.money.cn.fuli.bean.FuliTask;
import com.norbefen.money.cn.main.OfflineCoinHelper;

import java.util.Map;
import java.util.Random;

import app.telemetry.CoinManager;
import app.telemetry.DateUtils2;
import app.telemetry.DateUtils3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.DeviceInfo4;
import app.telemetry.Logger8;
import app.telemetry.MmkvStorage;
import app.telemetry.Preconditions2;
import app.telemetry.RangeHelper;
import app.telemetry.StringDecryptor;
import app.telemetry.UserSession;

public final class GuideCoinChecker extends BaseStatusChecker<Coin> implements CoinManager.CoinListener {
    /**
     * Volatile so the unlocked read in Companion.getInstance sees a fully built instance published
     * by another thread.
     */
    private static volatile GuideCoinChecker instance;

    /**
     * Random-coin configs by key, filled by reloadConfigs. Entries are only replaced, never
     * removed, and claimCoin stores a claim only for a key held here.
     */
    private final ArrayMap<String, RandomCoinConfig> coinConfigs;
    private final Context context;
    private final StatusReceiver receiver;

    /**
     * Set by requestRefresh when the receiver fires, and consumed on the next onResume, which
     * re-emits coins.
     */
    private boolean refreshPending;
    private final MmkvStorage store;
    /**
     * While true, grantCoin skips the offline, FuliTask and guide-rank coins and goes straight to
     * the random-coin configs.
     */
    private boolean suspended = false;
    /**
     * Offline coin amount; that coin is offered only when this is positive.
     */
    private int coins;

    private FuliTask fuliTask;

    private DailyCoinStatusResp statusResp;

    public static final Companion Companion = new Companion(null);

    public static final void setInstance(GuideCoinChecker guideCoinChecker) {
        instance = guideCoinChecker;
    }

    public static final void triggerRefresh(GuideCoinChecker guideCoinChecker) {
        guideCoinChecker.requestRefresh();
    }

    public static final GuideCoinChecker getInstance() {
        return instance;
    }

    // The companion's getInstance(Context) as Kotlin callers write it.
    public static final GuideCoinChecker getInstance(Context context) {
        return Companion.getInstance(context);
    }

    // Set when a guide coin was tapped before login; the login's result carries the coin on to CoinGroupLayout.
    private boolean pendingLoginGuide;

    public final void setPendingLoginGuide(boolean pending) {
        this.pendingLoginGuide = pending;
    }

    public final void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public final boolean isSuspended() {
        return this.suspended;
    }

    public GuideCoinChecker(Context context, DefaultConstructorMarker marker) {
        this(context);
    }

    private GuideCoinChecker(Context context) {
        this.context = context;
        this.coinConfigs = new ArrayMap<>();
        MmkvStorage named = MmkvStorage.getNamed(StringDecryptor.decode(""));
        this.store = named;
        this.receiver = new StatusReceiver();
    }

    private final void putConfig(String key, RandomCoinConfig config) {
        this.coinConfigs.put(key, config);
    }

    public final void setFuliTask(FuliTask fuliTask) {
        this.fuliTask = fuliTask;
    }

    public final void setStatusResp(DailyCoinStatusResp dailyCoinStatusResp) {
        this.statusResp = dailyCoinStatusResp;
    }

    public final void setCoins(int coins) {
        this.coins = coins;
    }

    @Override
    public void onReset() {
        super.onReset();
        // Mask 1 selects the default, so this grants with skipPreload false.
        grantCoinDefault(this, false, 1, null);
    }

    public final boolean isGuideAvailable() {
        // True only when CoinManager has no flag set under today's formatted date and RangeHelper
        // reports no limit reached. Because the flag is looked up by date, a flag set today stops
        // counting once the date changes.
        if (!CoinManager.Companion.getInstance().isFlagSet(StringDecryptor.decode(""), DateUtils2.formatToday()) && !RangeHelper.INSTANCE.isOverLimit()) {
            return true;
        }
        return false;
    }

    public static void grantCoinDefault(GuideCoinChecker guideCoinChecker, boolean skipPreload, int mask, Object marker) {
        // Bit 1 of mask marks skipPreload as omitted and forces it to false. For example,
        // grantCoinDefault(c, true, 1, null) still calls grantCoin(false).
        if ((mask & 1) != 0) {
            skipPreload = false;
        }
        guideCoinChecker.grantCoin(skipPreload);
    }

    public final void grantCoin(boolean skipPreload) {
        Coin coin;
        // All three direct coins need a logged-in, unsuspended session; otherwise control falls
        // through to reloadConfigs with notify on.
        if (UserSession.INSTANCE.isLoggedIn() && !this.suspended) {
            // The offline coin needs eligibility, a positive amount and more than 3600000 ms (one
            // hour) since the last coin. A coin 59 minutes ago gives 3540000, which fails, and
            // control moves on to the FuliTask check.
            if (OfflineCoinHelper.CoinTimer.isEligible() && this.coins > 0 && DateUtils3.instance.now() - OfflineCoinHelper.CoinTimer.getLastCoinTime() > 3600000L) {
                coin = new Coin(StringDecryptor.decode(""), this.coins, null, 0, null, null, 60, null);
                if (!skipPreload) {
                    // Refreshes stored random-coin counts with notify off, so this one coin is the
                    // only value sent.
                    reloadConfigs(false, false);
                }
                notifyListeners(coin);
                Logger8.log(StringDecryptor.decode("") + coin, new Object[0]);
                return;
            } else if (this.fuliTask != null) {
                coin = new Coin(StringDecryptor.decode(""), this.fuliTask.getCoins(), null, 0, null, this.fuliTask, 28, null);
                if (!skipPreload) {
                    reloadConfigs(false, false);
                }
                notifyListeners(coin);
                Logger8.log(StringDecryptor.decode("") + coin, new Object[0]);
                return;
            } else if (this.statusResp != null && this.statusResp.hasRemainingQuota() && isGuideAvailable()) {
                RewardCoinConfig rewardConfig = CoinManager.Companion.getInstance().getRewardConfig();
                // The guide coin needs a guide-rank entry in the reward config. 18 is used only if
                // the second read of that config yields none.
                if ((rewardConfig != null ? rewardConfig.getGuideRankCoin() : null) != null) {
                    RewardCoinConfig currentConfig = CoinManager.Companion.getInstance().getRewardConfig();
                    DailyCoinConfig dailyCoinConfig;
                    int guideCoins = 18;
                    if (currentConfig != null && (dailyCoinConfig = currentConfig.getGuideRankCoin()) != null) {
                        guideCoins = dailyCoinConfig.getRewardCoins();
                    }
                    coin = new Coin(StringDecryptor.decode(""), guideCoins, null, 0, null, null, 60, null);
                    if (!skipPreload) {
                        reloadConfigs(false, false);
                    }
                    notifyListeners(coin);
                    Logger8.log(StringDecryptor.decode("") + coin, new Object[0]);
                    return;
                }
            }
        }
        // Reached when no direct coin was sent; each random-coin config becomes a Coin passed to
        // listeners.
        reloadConfigs(skipPreload, true);
    }

    private final void reloadConfigs(boolean skipPreload, boolean notify) {
        // Copies the show and hide configs from CoinManager into coinConfigs, replacing older
        // entries under the same keys. A null config leaves any older entry in place.
        RewardCoinConfig rewardConfig = CoinManager.Companion.getInstance().getRewardConfig();
        if (rewardConfig != null) {
            RandomCoinConfig randomShowNum = rewardConfig.getRandomShowNum();
            if (randomShowNum != null) {
                putConfig(StringDecryptor.decode(""), randomShowNum);
            }
            RandomCoinConfig randomHideNum = rewardConfig.getRandomHideNum();
            if (randomHideNum != null) {
                putConfig(StringDecryptor.decode(""), randomHideNum);
            }
        }
        for (Map.Entry next : this.coinConfigs.entrySet()) {
            String key = (String) next.getKey();
            RandomCoinConfig randomCoinConfig = (RandomCoinConfig) next.getValue();
            boolean needsCoins = false;
            // needsCoins is true only when DeviceInfo4.isAppUpdated returns false and the key has
            // no claim flag, which lets buildCoin draw a fresh count.
            if (!DeviceInfo4.isAppUpdated(this.context)) {
                Preconditions2.checkNotNull(key, StringDecryptor.decode(""));
                if (!isKeyRewarded(key)) {
                    needsCoins = true;
                }
            }
            Preconditions2.checkNotNull(key, StringDecryptor.decode(""));
            Preconditions2.checkNotNull(randomCoinConfig, StringDecryptor.decode(""));
            Coin buildCoin = buildCoin(key, randomCoinConfig, needsCoins, skipPreload);
            // With notify false the counts are still stored, but nothing is sent to listeners.
            if (notify) {
                notifyListeners(buildCoin);
                Logger8.log(StringDecryptor.decode("") + buildCoin, new Object[0]);
            }
        }
    }

    @Override
    protected void onCreate(LifecycleOwner lifecycleOwner) {
        Preconditions2.checkNotNullParameter(lifecycleOwner, StringDecryptor.decode(""));
        super.onCreate(lifecycleOwner);
        // Paired with removal in onDestroy, so CoinManager data events reach this checker between
        // those two lifecycle events.
        CoinManager.Companion.getInstance().addCoinListener(this);
    }

    @Override
    protected void onResume(LifecycleOwner lifecycleOwner) {
        Preconditions2.checkNotNullParameter(lifecycleOwner, StringDecryptor.decode(""));
        super.onResume(lifecycleOwner);
        // The receiver is registered on each resume and unregistered on each pause, so refresh
        // broadcasts arrive only while the host is resumed.
        registerFor(lifecycleOwner);
        // A refresh requested by the receiver is carried out here on the next resume, not when the
        // broadcast arrives. onReset runs before the flag is cleared.
        if (this.refreshPending) {
            onReset();
            this.refreshPending = false;
        }
    }

    @Override
    protected void onPause(LifecycleOwner lifecycleOwner) {
        Preconditions2.checkNotNullParameter(lifecycleOwner, StringDecryptor.decode(""));
        super.onPause(lifecycleOwner);
        unregisterFor(lifecycleOwner);
    }

    @Override
    protected void onDestroy(LifecycleOwner lifecycleOwner) {
        Preconditions2.checkNotNullParameter(lifecycleOwner, StringDecryptor.decode(""));
        super.onDestroy(lifecycleOwner);
        CoinManager.Companion.getInstance().removeCoinListener(this);
        // Records the current time so the next isExpired check measures from this teardown.
        saveTimestamp();
    }

    private final void requestRefresh() {
        // Only marks the refresh for the next onResume, and stamps the time that isExpired
        // measures from.
        this.refreshPending = true;
        saveTimestamp();
    }

    @Override
    public void onDataRefreshed() {
        onReset();
    }

    @Override
    public void onDataChanged(String key) {
        Preconditions2.checkNotNullParameter(key, StringDecryptor.decode(""));
        // Only changes to these two keys re-emit coins; other keys are ignored.
        if (Preconditions2.areEqual((Object) key, (Object) StringDecryptor.decode("")) || Preconditions2.areEqual((Object) key, (Object) StringDecryptor.decode(""))) {
            onReset();
        }
    }

    public final void claimCoin(String key) {
        Preconditions2.checkNotNullParameter(key, StringDecryptor.decode(""));
        // For either of two fixed keys, a zero-count coin is sent without touching the store. A
        // key held in coinConfigs gets its claim flag set and its count zeroed before a zero coin
        // is sent. Any other key does nothing.
        if (Preconditions2.areEqual((Object) key, (Object) StringDecryptor.decode("")) || Preconditions2.areEqual((Object) key, (Object) StringDecryptor.decode(""))) {
            Coin coin = new Coin(key, 0, null, 0, null, null, 60, null);
            Logger8.log(StringDecryptor.decode("") + coin, new Object[0]);
            notifyListeners(coin);
        } else if (this.coinConfigs.containsKey(key)) {
            MmkvStorage mmkvStorage = this.store;
            // The claim flag stops reloadConfigs from setting needsCoins for this key, so a new
            // count is drawn only once the timestamp interval expires.
            mmkvStorage.putBoolean(StringDecryptor.decode("") + key, true);
            mmkvStorage.putInt(StringDecryptor.decode("") + key, 0);
            Coin coin2 = new Coin(key, 0, null, 0, null, null, 60, null);
            Logger8.log(StringDecryptor.decode("") + coin2, new Object[0]);
            notifyListeners(coin2);
        }
    }

    private final Coin buildCoin(String key, RandomCoinConfig randomCoinConfig, boolean needsCoins, boolean skipPreload) {
        // Keeps a positive stored count as is. A count of 0 or less is redrawn only when
        // needsCoins is set or the interval has expired. For example, a stored 0 with an expired
        // interval draws a new amount and stores it, while a stored 0 with needsCoins false and no
        // expiry gives a zero coin.
        int coinCount = getCoinCount(key);
        boolean generate = false;
        if (needsCoins || isExpired(randomCoinConfig)) {
            generate = true;
        }
        if (coinCount <= 0 && generate) {
            coinCount = pickRandomCoins(randomCoinConfig);
            this.store.putInt(StringDecryptor.decode("") + key, coinCount);
        }
        Coin coin = new Coin(key, coinCount, null, 0, null, null, 60, null);
        Logger8.log(StringDecryptor.decode("") + key + StringDecryptor.decode("") + randomCoinConfig + StringDecryptor.decode("") + generate + StringDecryptor.decode("") + coin, new Object[0]);
        return coin;
    }

    public final int getCoinCount(String key) {
        Preconditions2.checkNotNullParameter(key, StringDecryptor.decode(""));
        return this.store.getInt(StringDecryptor.decode("") + key, 0);
    }

    public final void setCachedKey(String value) {
        this.store.putString(StringDecryptor.decode(""), value);
    }

    public final String getCachedKey() {
        return this.store.getString(StringDecryptor.decode(""), (String) null);
    }

    public final void setStoredCount(int count) {
        this.store.putInt(StringDecryptor.decode(""), count);
    }

    public final int getStoredCount() {
        return this.store.getInt(StringDecryptor.decode(""), 0);
    }

    private final boolean isExpired(RandomCoinConfig randomCoinConfig) {
        long lastTime = this.store.getLong(StringDecryptor.decode(""), 0L);
        // False until a timestamp has been saved, since lastTime is 0 then. Math.abs counts a
        // clock moved backwards as elapsed time too. With an interval of 600000 ms and a stamp
        // 700000 ms old, this returns true.
        return lastTime > 0 && Math.abs(System.currentTimeMillis() - lastTime) > randomCoinConfig.getIntervalMillis();
    }

    private final int pickRandomCoins(RandomCoinConfig randomCoinConfig) {
        Random random = new Random();
        int rewardMin = randomCoinConfig.getRewardMin();
        // Draws uniformly from min to max inclusive: min 10 and max 30 give nextInt(21), which
        // returns 0 to 20, so the result is 10 to 30. Max must be at least min, as nextInt throws
        // on a bound below 1.
        return rewardMin + random.nextInt((randomCoinConfig.getRewardMax() - rewardMin) + 1);
    }

    private final boolean isKeyRewarded(String key) {
        return this.store.getBoolean(StringDecryptor.decode("") + key, false);
    }

    public final void saveTimestamp() {
        this.store.putLong(StringDecryptor.decode(""), System.currentTimeMillis());
        Logger8.log(StringDecryptor.decode(""), new Object[0]);
    }

    private final void registerFor(LifecycleOwner lifecycleOwner) {
        // A Fragment registers through its host activity; when getActivity returns null, nothing
        // is registered.
        if (lifecycleOwner instanceof Activity) {
            registerReceiver((Activity) lifecycleOwner);
        } else if (lifecycleOwner instanceof Fragment) {
            registerReceiver((Activity) ((Fragment) lifecycleOwner).getActivity());
        }
    }

    private final void registerReceiver(Activity activity) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecryptor.decode(""));
        if (activity != null) {
            activity.registerReceiver(this.receiver, intentFilter);
        }
    }

    private final void unregisterFor(LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner instanceof Activity) {
            unregisterReceiver((Activity) lifecycleOwner);
        } else if (lifecycleOwner instanceof Fragment) {
            unregisterReceiver((Activity) ((Fragment) lifecycleOwner).getActivity());
        }
    }

    private final void unregisterReceiver(Activity activity) {
        if (activity != null) {
            // Android throws when the receiver is not registered with this activity, for example
            // when a Fragment had no activity at resume. The exception is printed and the pause
            // goes on.
            try {
                activity.unregisterReceiver(this.receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDataCleared() {
    }

    final class StatusReceiver extends BroadcastReceiver {
        public StatusReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
            Preconditions2.checkNotNullParameter(intent, StringDecryptor.decode(""));
            // Both the action and one string extra must match before a refresh is requested.
            if (Preconditions2.areEqual((Object) StringDecryptor.decode(""), (Object) intent.getAction()) && Preconditions2.areEqual((Object) StringDecryptor.decode(""), (Object) intent.getStringExtra(StringDecryptor.decode(""))) ) {
                GuideCoinChecker.triggerRefresh(GuideCoinChecker.this);
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final GuideCoinChecker getInstance(Context context) {
            GuideCoinChecker guideCoinChecker;
            Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
            // Fast path without locking once the instance exists. The synchronized block
            // re-checks, so two racing first calls build only one instance.
            GuideCoinChecker companion = GuideCoinChecker.getInstance();
            if (companion != null) {
                return companion;
            }
            synchronized (this) {
                guideCoinChecker = GuideCoinChecker.getInstance();
                if (guideCoinChecker == null) {
                    // The application context is kept so the long-lived shared instance does not
                    // hold on to an Activity.
                    Context applicationContext = context.getApplicationContext();
                    Preconditions2.checkNotNull(applicationContext, StringDecryptor.decode(""));
                    guideCoinChecker = new GuideCoinChecker(applicationContext, (DefaultConstructorMarker) null);
                    GuideCoinChecker.setInstance(guideCoinChecker);
                }
            }
            return guideCoinChecker;
        }
    }
}
