/*
 * Delays push-status usage uploads by a random interval. Each pending request is kept both in an
 * in-memory set and as Gson JSON in SharedPreferences, so it survives restarts. cacheUsage
 * schedules a request, loadPending restores saved requests into memory, and flushPending sends
 * each due request through the background dispatcher, then deletes their stored copies on a
 * single-thread executor. flushPending does nothing until a loadPending call has completed, and
 * the flushing flag lets only one flush run at a time.
 */
package app.telemetry;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.daltedex.lamech.common.log.TLog;
import com.daltedex.lamech.push.upload.PushStatusUsageRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class UsageCache {
    private static final String prefsName = StringDecryptor.decode("");
    private static final String prefsFileSuffix = StringDecryptor.decode("");
    private static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);

    private static final String TAG = UsageCache.class.getSimpleName();

    private Gson gson;
    private SharedPreferences prefs;
    private volatile boolean loaded = false;
    private volatile boolean flushing = false;
    /**
     * In-memory copy of the scheduled requests; because of CachedUsage equality, adding an equal
     * entry again has no effect.
     */
    private CopyOnWriteArraySet<CachedUsage> pendingUsages;
    private ExecutorService executor;

    private int retryCount = 0;

    /**
     * The holder class creates the instance on the first getInstance call, and class
     * initialization ensures this happens once.
     */
    private static class SingletonHolder {
        private static UsageCache INSTANCE = new UsageCache();
    }

    private UsageCache() {
        this.pendingUsages = new CopyOnWriteArraySet<>();

        openPrefs();
        gson = new Gson();
        // A single thread keeps preference writes and removals in the order they were submitted.
        executor = Executors.newSingleThreadExecutor(
                new NamedThreadFactory4(StringDecryptor.decode(""))
        );
    }

    private void openPrefs() {
        Context context = Environment2.getContext();
        if (context == null) {
            return;
        }
        try {
            // The main process uses the base file; other processes whose name contains the
            // separator get a file prefixed with the second segment of their name.
            if (ProcessUtils2.isMainProcess(context)) {
                prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            } else {
                String currProcessName = ProcessUtils2.getCurrentProcessName(Environment2.getContext());
                if (currProcessName.contains(StringDecryptor.decode(""))) {
                    String[] split = currProcessName.split(StringDecryptor.decode(""));
                    prefs = Environment2.getContext()
                            .getSharedPreferences(split[1] + StringDecryptor.decode("") + prefsName,
                                    Context.MODE_PRIVATE);
                } else if (StringDecryptor.decode("").equals(currProcessName)) {
                    prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                }
            }
        } catch (Exception e) {}
    }

    public static UsageCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void loadPending() {
        if (prefs == null) {
            openPrefs();
            if (prefs == null) {
                return;
            }
        }

        TLog.cay(TAG, StringDecryptor.decode(""));

        CachedUsage item;
        Map<String, ?> entries = prefs.getAll();
        for (Map.Entry<String, ?> entry : entries.entrySet()) {
            // Non-string values cannot be saved entries and are skipped, as are entries whose JSON
            // fails to parse.
            if (!(entry.getValue() instanceof String)) {
                continue;
            }
            try {
                item = gson.fromJson((String) entry.getValue(), CachedUsage.class);
            } catch (Exception e) {
                continue;
            }
            if (item != null && item.isRequestValid()) {
                pendingUsages.add(item);
            }
        }

        // Set even when no entries were found, which lets flushPending proceed.
        loaded = true;

        TLog.cay(TAG, StringDecryptor.decode("") + pendingUsages.size());
    }

    private void retryLoad() {
        if (loaded) {
            return;
        }
        retryCount++;
        // Example: the first two calls made while unloaded load again; from the third on
        // retryCount is 3 or more and nothing happens.
        if (retryCount < 3) {
            loadPending();
        }
    }

    public void cacheUsage(final PushStatusUsageRequest request) {
        if (prefs == null) {
            openPrefs();
            if (prefs == null) {
                // Without storage the request is sent at once instead of being delayed.
                BackgroundDispatcher.getInstance().post(new PushStatusTask(request));
                return;
            }
        }
        long random = randomDelayMillis();
        // A zero delay, for example when the random draw rounds to 0, also means sending at once.
        if (random <= 0) {
            BackgroundDispatcher.getInstance().post(new PushStatusTask(request));
            return;
        }
        TLog.cay(TAG, StringDecryptor.decode("") + random / 1000);

        // Example: a draw of 0.5 with the default 20-minute maximum gives 600000 ms, so the plan
        // time is now plus ten minutes.
        final CachedUsage usage = new CachedUsage(System.currentTimeMillis() + random, request);
        pendingUsages.add(usage);

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Stored under request.toSimpleKey(), so a later request with the same key
                // replaces the saved JSON, while the in-memory set keeps both unless they are
                // equal.
                prefs.edit()
                        .putString(request.toSimpleKey(), gson.toJson(usage))
                        .commit();
            }
        });
    }

    public void flushPending() {
        // Before a load has completed, a flush only retries loading and sends nothing.
        if (prefs == null || !loaded) {
            retryLoad();
            return;
        }

        // Set here and cleared on each early return or after the stored keys are removed, so an
        // overlapping call returns instead of sending the same items twice.
        if (flushing) {
            return;
        }
        flushing = true;

        final ArrayList<CachedUsage> tempList = new ArrayList<>();
        final ArrayList<String> tempKeys = new ArrayList<>();

        for (CachedUsage item : pendingUsages) {
            if (isDue(item)) {
                tempList.add(item);
                tempKeys.add(item.getRequest().toSimpleKey());
            }
        }

        if (tempList.size() == 0) {
            flushing = false;
            return;
        }

        // With no network nothing is removed, so due items stay pending for the next flush.
        if (!NetworkUtils4.isNetworkConnected()) {
            flushing = false;
            return;
        }

        TLog.cay(TAG, StringDecryptor.decode("") + tempList.size());

        String account = Environment2.getPolicy().getToken();

        // Removed before sending, so a later flush cannot pick these items up again.
        pendingUsages.removeAll(tempList);

        for (CachedUsage item : tempList) {
            PushStatusUsageRequest request = item.getRequest();
            String token = request.getToken();
            // A request without a token takes the current account token; if that is empty too, the
            // item is dropped, yet its stored key is still removed below.
            if (TextUtils.isEmpty(token) || StringDecryptor.decode("").equals(token)) {
                if (TextUtils.isEmpty(account) || StringDecryptor.decode("").equals(account)) {
                    continue;
                }
                request.setToken(account);
            }

            BackgroundDispatcher.getInstance().post(
                    new PushStatusTask(request)
            );
        }

        // clear sp cache in background thread
        executor.execute(new Runnable() {
            @Override
            public void run() {
                SharedPreferences.Editor editor = prefs.edit();
                for (String key : tempKeys) {
                    editor.remove(key);
                }
                editor.commit();
                // Cleared only after the commit on the executor, so a new flush cannot start while
                // removals are pending.
                flushing = false;
            }
        });
    }

    private static long randomDelayMillis() {
        double val = Math.random();
        // Math.random is in [0,1), so the delay ranges from 0 up to the configured maximum.
        double result = maxDelayMillis() * val;
        return Math.round(result);
    }

    private static long maxDelayMillis() {
        long delayMin = 20;
        try {
            // The policy value is read as whole minutes and defaults to 20; if it does not parse,
            // the assignment never happens and 20 is kept.
            delayMin = Long.parseLong(
                    Environment2.getPolicy().getConfig(
                            StringDecryptor.decode(""),
                            String.valueOf(delayMin)
                    )
            );
            return TimeUnit.MINUTES.toMillis(delayMin);
        } catch (Exception e) {
            return TimeUnit.MINUTES.toMillis(delayMin);
        }
    }

    private boolean isDue(CachedUsage item) {
        long currTime = System.currentTimeMillis();
        // Due when the plan time has passed or lies more than a day ahead; for example, a plan
        // time 25 hours ahead is sent at once instead of waiting.
        return item.getPlanTime() < currTime
                || (item.getPlanTime() - currTime) > ONE_DAY_MILLIS;
    }
}
