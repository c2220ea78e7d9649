/*
 * Measures the gap between a server's HTTP Date header and the device clock, and stores it through
 * PrefsStore. requestSync runs on the caller's thread and checks a stored enable flag and a time
 * throttle. It then posts message 9 to a handler on its own HandlerThread, and the handler runs
 * syncServerTime off the caller's thread. syncServerTime fetches and stores the offset once and
 * sets a done flag. Later runs only log the corrected time.
 */
package app.telemetry;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ServerTimeSync {
    /**
     * The four keys map onto different PrefsStore accessors: enabled via readTimeLong, last
     * request via the stamp pair, done flag via the key pair, and offset via the policy-prefixed
     * readLong/writeLong.
     */
    private static final String enabledKey = StringDecryptor.decode("");
    private static final String lastRequestKey = StringDecryptor.decode("");
    private static final String syncDoneKey = StringDecryptor.decode("");
    private static final String serverOffsetKey = StringDecryptor.decode("");
    private static final String urlPrefix = StringDecryptor.decode("");
    private static final String urlSuffix = StringDecryptor.decode("");
    private NetworkConfig2 settings;
    private HandlerThread syncThread;
    private Handler syncHandler;

    ServerTimeSync(final NetworkConfig2 app) {
        this.settings = app;
        (this.syncThread = new HandlerThread(StringDecryptor.decode(""))).start();
        // getLooper() waits until the started thread has its looper, so start() must run first.
        this.syncHandler = new SyncHandler(this.syncThread.getLooper());
    }

    
    public void requestSync() {
        // 0 is also the default for a key never written, so syncing stays off until something
        // stores a non-zero value.
        if (PrefsStore.getInstance().readTimeLong(ServerTimeSync.enabledKey) == 0L) {
            if (this.settings.isEnabled()) {
                Log.i(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
            return;
        }
        final long nowTime = System.currentTimeMillis();
        final long lastRequest = PrefsStore.getInstance().readStampLong(ServerTimeSync.lastRequestKey);
        // Example: with a max age of 3600000, a last request at 1000000 and now at 4000000, the
        // gap is 3000000 and nothing happens; at 4600000 the gap reaches 3600000 and a sync is
        // requested.
        if (lastRequest == 0L || nowTime - lastRequest >= this.settings.getCacheMaxAge()) {
            // The timestamp is saved even when the cache is disabled, so the throttle window
            // restarts either way.
            PrefsStore.getInstance().writeStampLong(ServerTimeSync.lastRequestKey, nowTime);
            if (this.settings.isCacheEnabled()) {
                // The code 9 must match the check in SyncHandler.handleMessage.
                final Message msg = this.syncHandler.obtainMessage(9);
                this.syncHandler.sendMessage(msg);
            }
        }
    }

    
    // stores the difference between the server's Date header and the local clock once
    private void syncServerTime() {
        final long isDone = PrefsStore.getInstance().readKeyLong(ServerTimeSync.syncDoneKey);
        final NetworkConfig2 settings = UsageTracker.config;
        // Once the done flag is non-zero, no more requests are made; only the logging branch below
        // runs.
        if (isDone == 0L) {
            final Context context = settings.getContext();
            long netSpeed;
            // With no network, it returns without storing anything, so a later message tries
            // again. The same variable then holds the server date.
            if ((netSpeed = NetworkChecker.getNetworkState(context)) <= 0L) {
                return;
            }
            try {
                final URL url = new URL(this.buildUrl());
                if (this.settings.isEnabled()) {
                    Log.i(StringDecryptor.decode(""), this.buildUrl().toString());
                }
                final URLConnection urlConnection = url.openConnection();
                urlConnection.setReadTimeout(UsageTracker.config.getReadTimeout());
                urlConnection.setConnectTimeout(UsageTracker.config.getConnectTimeout());
                urlConnection.connect();
                // getDate returns the Date header in milliseconds since the epoch, or 0 when the
                // header is missing.
                netSpeed = urlConnection.getDate();
            } catch (Exception e) {
                if (UsageTracker.config.isEnabled()) {
                    Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + e.toString());
                    Log.i(StringDecryptor.decode(""), this.buildUrl().toString());
                }
                return;
            }
            // A zero date means no Date header, so nothing is stored and a later request retries.
            if (netSpeed != 0L) {
                final long localTime = System.currentTimeMillis();
                PrefsStore.getInstance().writeKeyLong(ServerTimeSync.syncDoneKey, 1L);
                // Offset = server time − local time. Example: a server time of 1000500 and a local
                // time of 1000000 store 500, and adding 500 to the local clock later estimates
                // server time.
                PrefsStore.getInstance().writeLong(ServerTimeSync.serverOffsetKey, netSpeed - localTime);
                if (UsageTracker.config.isEnabled()) {
                    final String netSpeedMsg = Long.toString(netSpeed);
                    final SimpleDateFormat sdf = new SimpleDateFormat(StringDecryptor.decode(""));
                    final String dateStr = sdf.format(new Date(Long.parseLong(netSpeedMsg)));
                    Log.i(StringDecryptor.decode(""), dateStr);
                    Log.i(StringDecryptor.decode(""), Long.toString(netSpeed));
                }
            }
        }
        else if (settings.isEnabled()) {
            final long offset = PrefsStore.getInstance().readLong(ServerTimeSync.serverOffsetKey);
            // The stored offset is applied to the current local time to estimate the server's
            // clock.
            final long netSpeedCorrected = System.currentTimeMillis() + offset;
            final String netSpeedStampCorrected = Long.toString(netSpeedCorrected);
            final SimpleDateFormat sdf2 = new SimpleDateFormat(StringDecryptor.decode(""));
            final String dateStr = sdf2.format(new Date(Long.parseLong(netSpeedStampCorrected)));
            Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + dateStr);
            Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + Long.toString(netSpeedCorrected));
        }
    }

    
    /**
     * A host that already contains urlPrefix is used unchanged. Otherwise the URL becomes
     * urlPrefix + host + ":" + secure port + urlSuffix + "/".
     */
    private String buildUrl() {
        String host = UsageTracker.config.getProxyHost();
        if (host.contains(ServerTimeSync.urlPrefix)) {
            return host;
        }
        return ServerTimeSync.urlPrefix + host + ":" + this.settings.getSecurePort() + ServerTimeSync.urlSuffix + "/";
    }

    class SyncHandler extends Handler {
        
        /**
         * Bound to the sync thread's looper, so handleMessage runs on that thread.
         */
        public SyncHandler(final Looper looper) {
            super(looper);
        }

        
        @Override
        public void handleMessage(final Message msg) {
            try {
                // Any other message code is ignored.
                if (msg.what == 9) {
                    ServerTimeSync.this.syncServerTime();
                }
            }
            catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
