/*
 * Keeps a local notification on/off switch and the last value the server accepted, both stored in
 * the shared key-value store and cached in static fields, and uploads the local value when the two
 * differ. setNotiEnabled seeds the local switch, and syncNotiSwitch compares local with remote.
 * Uploads pass through a rate-limited main-looper poster and then a background task, whose success
 * callback records the new remote value.
 */
package app.telemetry;

import android.os.Looper;
import android.text.TextUtils;

import com.daltedex.lamech.common.log.TLog;
import com.daltedex.lamech.common.model.SimpleResponse;
import com.daltedex.lamech.push.model.NotiConfigRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotiConfigManager {
    public static final String TAG = StringDecryptor.decode("");
    private static final String notiKey = StringDecryptor.decode("");
    private static final String notiKeyRemote = StringDecryptor.decode("");
    /**
     * -1 means not read yet; when the store cannot be used, the read methods return -2 without
     * caching, so a later call tries again.
     */
    private static int cachedNotiSwitch = -1;
    private static int cachedNotiSwitchRemote = -1;
    private static RateLimitedPoster handler = new RateLimitedPoster(Looper.getMainLooper(), 3000L);

    private static int readNotiSwitch() {
        if (cachedNotiSwitch == -1) {
            if (!Environment2.hasContext()) {
                return -2;
            }
            // A missing local value defaults to 1, meaning enabled.
            cachedNotiSwitch = Environment2.getHandler().getInt(notiKey, 1);
        }
        return cachedNotiSwitch;
    }

    private static int readNotiSwitchRemote() {
        if (cachedNotiSwitchRemote == -1) {
            // Unlike readNotiSwitch, this also counts a NoOpKeyValueStore as unavailable.
            if (!Environment2.hasContext() || Environment2.getHandler().getClass() == NoOpKeyValueStore.class) {
                return -2;
            }
            // Stays -1 when nothing is stored, so it is re-read on the next call, and a local 0 or
            // 1 always differs from it.
            cachedNotiSwitchRemote = Environment2.getHandler().getInt(notiKeyRemote, -1);
        }
        return cachedNotiSwitchRemote;
    }

    public static void setNotiEnabled(boolean enabled) {
        if (!Environment2.hasContext() || Environment2.getHandler().getClass() == NoOpKeyValueStore.class) {
            return;
        }
        // Writes only when no local value is stored yet, so the first call sets the switch and
        // later calls change nothing.
        if (Environment2.getHandler().getInt(notiKey, -1) == -1) {
            cachedNotiSwitch = enabled ? 1 : 0;
            Environment2.getHandler()
                    .putInt5(notiKey, cachedNotiSwitch);
            postNotiConfig(cachedNotiSwitch);
        }
    }

    public static void syncNotiSwitch() {
        int local = readNotiSwitch();
        int remote = readNotiSwitchRemote();
        // If either side is unavailable, the sync stops without uploading.
        if (local == -2 || remote == -2) {
            TLog.cba(TAG, StringDecryptor.decode(""));
            return;
        }
        // Example: local 0 with remote 1 posts an upload of 0, while local 1 with remote 1 only
        // logs.
        if (local == remote) {
            TLog.cay(TAG, StringDecryptor.decode("") + local);
            return;
        }
        postNotiConfig(local);
    }

    public static boolean isNotiEnabled() {
        // Any value but 0 counts as enabled, including -2 when the store is unavailable.
        return readNotiSwitch() != 0;
    }

    private static void postNotiConfig(final int switchState) {
        TLog.cay(NotiConfigManager.TAG, StringDecryptor.decode("") + switchState);
        handler.post(new Runnable() {
            @Override
            public void run() {
                uploadNotiConfig(switchState);
            }
        });
    }

    private static void uploadNotiConfig(final int switchState) {
        String account = Environment2.getPolicy().getToken();
        // Without an account token nothing is sent and the remote cache is unchanged, so the next
        // sync tries again.
        if (TextUtils.isEmpty(account)) {
            return;
        }
        NotiConfigRequest request = new NotiConfigRequest(switchState);
        TLog.cay(NotiConfigManager.TAG, StringDecryptor.decode("") + switchState);
        Callback<SimpleResponse> callback = new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                SimpleResponse body = response.body();
                // Only a body with code 0 counts as success; a null body or any other code is
                // logged with the response or the code.
                if (body != null && body.getCode() == 0) {
                    TLog.cba(StringDecryptor.decode(""),
                            StringDecryptor.decode("") + switchState);
                    // Updating the remote cache lets the next syncNotiSwitch see equal values and
                    // skip uploading.
                    cachedNotiSwitchRemote = switchState;
                    Environment2.getHandler().putInt5(StringDecryptor.decode(""),
                            cachedNotiSwitchRemote);
                } else {
                    TLog.cbc(StringDecryptor.decode(""),
                            StringDecryptor.decode("") +
                            (body == null ? response.toString() : String.valueOf(body.getCode())));
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                TLog.cbc(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + t.toString());
            }
        };
        BackgroundDispatcher.getInstance().post(new NotiConfigTask(request, callback));
    }
}
