/*
 * Samples, batches and uploads telemetry events. Each report is kept or dropped by the type's
 * stored ratio, turned into a JSONObject and handed to a SendTask on one shared single-thread
 * executor, so the cache and stored times are touched by one background thread at a time. The task
 * timestamps the events, appends them to the cache and, if the type was not uploaded in the last
 * hour, sends the cached batch. A successful reply clears the batch, stores new ratios and
 * notifies the listener; a failure drops the batch only if it is too large.
 */
package app.telemetry;

import android.os.AsyncTask;

import com.eldedor.android.sampling.api.ISamplingListener;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SamplingDispatcher implements EventSink3 {

    /**
     * Created on first use and shared by every dispatcher, so queued sends run one after another
     * in order.
     */
    private static ExecutorService executor;
    private PrefsStore3 ratioStore;
    private SamplingUploader2 sender;
    private JsonStorage cache;
    private Clock clock;
    private static final String TAG = SamplingDispatcher.class.getSimpleName();

    private static ExecutorService getExecutor(){
        if (executor == null)
            executor = Executors.newSingleThreadExecutor();
        return executor;
    }

    /**
     * Instances come only from Builder, which sets the collaborators.
     */
    private SamplingDispatcher() {}

    @Override
    public void report(String type, Map<String, Object> stats) {
        if (type == null || stats == null)
            return;
        if (shouldDrop(type))
            return;
        // Map values are put as they are; if any put throws, the whole event is dropped silently.
        try {
            JSONObject object = new JSONObject();
            for (String key : stats.keySet()) {
                object.put(key, stats.get(key));
            }
            dispatchEvent(type, object);
        } catch (JSONException e) {

        }
    }

    @Override
    public void report(String type, JSONObject stats) {
        if (type == null || stats == null)
            return;
        if (shouldDrop(type))
            return;
        dispatchEvent(type, stats);
    }

    private void dispatchEvent(String type, JSONObject stats) {
        new SendTask(type).executeOnExecutor(getExecutor(), stats);
    }

    /**
     * nextFloat lies in [0, 1), so ratio 1.0 or above keeps everything and ratio 0.25 keeps about
     * a quarter of events; a new random generator is made on every check.
     */
    private boolean shouldDrop(String type) {
        float ratio = ratioStore.getFloat(type);
        return new Random().nextFloat() > ratio;

    }

    class SendTask extends AsyncTask<JSONObject, Object, Object> {

        private String type;

        public SendTask(String type) {
            this.type = type;
        }

        @Override
        protected Object doInBackground(JSONObject... statsArr) {
            return runSend(statsArr);
        }

        /**
         * Catches every Throwable so a failing send never surfaces from the background task.
         */
        protected Object runSend(JSONObject... stats) {
            try {
                sendObjects(stats);
            } catch (Throwable e) {
            }
            return null;
        }

        private Object sendObjects(JSONObject... stats) {
            // One time value stamps every event in this call and is also compared with the last
            // upload time.
            long now = clock.currentTime();

            for (JSONObject st: stats) {
                try {
                    // A failed stamp still lets the event be cached.
                    st.put(StringDecryptor.decode(""), now);
                } catch (JSONException e) {}

                cache.append(type, st);
            }

            // Upload at most once an hour per type
            long lastUpdated = ratioStore.getLong(type);
            // For example, a new type reads 0 and uploads at once; a report 30 minutes later only
            // adds to the cache, and the next upload goes with the first report at least 3,600,000
            // ms after the stored time.
            if (lastUpdated + 60 * 60 * 1000 > now) return null;

            JSONArray sendStats = cache.readArray(type);
            if (sendStats == null)
                return null;

            String uploadData = null;

            // A batch too large to turn into a string is thrown away, so the cache cannot grow
            // without bound from it.
            try {
                uploadData = sendStats.toString();
            } catch (OutOfMemoryError err) {
                cache.remove(type);
            }
            if (uploadData == null)
                return null;


            // Event count and character length are captured here for the listener calls in the
            // callback.
            int length = sendStats.length();
            int messageLength = uploadData.length();

            // The time is stored before the result is known, so a failed upload also waits an
            // hour; its events stay cached and go out with the next batch unless the batch is too
            // large.
            ratioStore.putLong(type, now);

            sender.upload(type, sendStats.toString(), new SamplingCallback() {

                @Override
                public void onSuccess(SamplingConfig config) {
                    try {
                        // Clearing first means the events are gone even if applying the rules
                        // below throws.
                        cache.remove(type);

                        if (null != config && null != config.samplingRatio){
                            for (SamplingConfig.SamplingRule rule : config.samplingRatio) {
                                // New ratios take effect for every later report through
                                // shouldDrop.
                                ratioStore.putFloat(rule.type, rule.ratio);
                            }
                        }

                        ISamplingListener listener = SamplingManager.getInstance().getListener();
                        if (null != listener) {
                            listener.onSampleSent(type, length, messageLength);
                        }
                    } catch (Throwable ignore) {

                    }
                }

                @Override
                public void onFailure(String errMsg, int code, int current) {
                    try {
                        // Oversized batches are dropped instead of retried
                        if (messageLength >= 1024 * 1024) {
                            cache.remove(type);
                            ISamplingListener listener = SamplingManager.getInstance().getListener();
                            if (null != listener) {
                                listener.onSampleDiscard(type, length, messageLength);
                            }
                        }
                    } catch (Throwable ignore) {

                    }
                }
            });

            return null;
        }
    }

    /**
     * Collects the three collaborators; clock is always SystemTimeClock since there is no setter
     * for it.
     */
    public static class Builder {
        PrefsStore3 ratioStore;
        JsonStorage cache;
        SamplingUploader2 sender;
        Clock clock = new SystemTimeClock();

        public Builder withRatioStore(PrefsStore3 ratioStore) {
            this.ratioStore = ratioStore;
            return this;
        }

        public Builder withCache(JsonStorage cache) {
            this.cache = cache;
            return this;
        }

        public Builder withSender(SamplingUploader2 sender) {
            this.sender = sender;
            return this;
        }

        /**
         * Copies whatever was set without checks; report and the send task use ratioStore, cache
         * and sender directly.
         */
        public SamplingDispatcher build() {
            SamplingDispatcher dispatcher = new SamplingDispatcher();
            dispatcher.ratioStore = ratioStore;
            dispatcher.cache = cache;
            dispatcher.sender = sender;
            dispatcher.clock = clock;
            return dispatcher;
        }
    }
}
