package app.telemetry;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.daltedex.lamech.common.log.TLog;
import com.daltedex.lamech.push.model.LamechEvent;
import com.daltedex.lamech.push.model.LamechMessageRequest;
import com.daltedex.lamech.push.model.NoahMessageResponse;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

class PushMessageHandler extends Handler {
    private static String logTag = HandlerManager.class.getSimpleName();

    private long lastSyncTime = 0;

    PushMessageHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2) {
            TLog.cay(logTag, StringDecryptor.decode(""));
            pullMessages(false);
        } else if (msg.what == 3) {
            TLog.cay(logTag, StringDecryptor.decode(""));
            pullMessages(true);
        } else if (msg.what == 4) {
            // 解析 JSON 事件数组并分发
            TLog.cay(logTag, StringDecryptor.decode(""));
            try {
                String json = (String) msg.obj;
                JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray();
                ArrayList<LamechEvent> events = new ArrayList<>();
                Gson gson = new Gson();
                for (JsonElement element : jsonArray) {
                    events.add(gson.fromJson(element, LamechEvent.class));
                }
                PushEventManager.getInstance().handleEvents(events.toArray(new LamechEvent[events.size()]));
            } catch (JsonParseException e) {
                TLog.cbb(logTag, e.toString());
            } catch (Throwable t) {
                // 忽略其他异常
            }
        }
    }

    private void pullMessages(boolean passive) {
        if (!Environment2.hasContext()) {
            return;
        }

        if (TextUtils.isEmpty(Environment2.getPolicy().getValue())) {
            return;
        }

        if (String.valueOf(false).equalsIgnoreCase(
                Environment2.getPolicy().getValue(StringDecryptor.decode(""), String.valueOf(true)))) {
            return;
        }

        TLog.cay(logTag, StringDecryptor.decode("") + passive);

        if (!passive) {
            if (!isPullDue()) {
                return;
            }
        }

        TLog.cay(logTag, StringDecryptor.decode(""));

        LamechMessageRequest request = new LamechMessageRequest();

        Call<NoahMessageResponse> call = ApiClientManager
                .getInstance()
                .getPrimaryApi()
                .pullNoahMessage(request);

        // 预定下一次尝试
        lastSyncTime = System.currentTimeMillis() - getPullIntervalMillis() + getRetryIntervalMillis();

        try {
            Response<NoahMessageResponse> response = call.execute();
            TLog.cay(logTag, StringDecryptor.decode("") + response + StringDecryptor.decode("") + response.code());
            if (response.code() == 200) {
                NoahMessageResponse messageResponse = response.body();
                if (messageResponse != null) {
                    LamechEvent[] messages = messageResponse.getMessages();
                    PushEventManager.getInstance().handleEvents(messages);
                }
                lastSyncTime = System.currentTimeMillis();
                LastTimeStore.getInstance().setLastTime(lastSyncTime);
            } else {
                rescheduleAfterFailure();
            }
            EventSource bridge = HandlerManager.getInstance().getBridge();
            if (bridge.hasEvents()) {
                LamechEvent[] events = bridge.getEvents();
                if (events.length > 0) {
                    PushEventManager.getInstance().handleEvents(events);
                    LastTimeStore.getInstance().setLastTime(System.currentTimeMillis());
                }
            }
        } catch (Throwable t) {
            TLog.cay(logTag, StringDecryptor.decode("") + t.getMessage());
            rescheduleAfterFailure();
        }
    }

    private void rescheduleAfterFailure() {
        // 预定下一次尝试
        lastSyncTime = System.currentTimeMillis();
        LastTimeStore.getInstance().setLastTime(lastSyncTime - getPullIntervalMillis() + getRetryIntervalMillis());
    }

    private boolean isPullDue() {
        long last = lastSyncTime == 0 ? LastTimeStore.getInstance().getLastTime() : lastSyncTime;
        long diff = Math.abs(System.currentTimeMillis() - last);
        if (diff < getPullIntervalMillis()) {
            TLog.cay(logTag, StringDecryptor.decode("") + diff);
            return false;
        }
        TLog.cay(logTag, StringDecryptor.decode(""));
        return true;
    }

    private static long getPullIntervalMillis() {
        long value;
        try {
            value = Integer.parseInt(Environment2.getPolicy().getValue(StringDecryptor.decode(""), StringDecryptor.decode("")));
            if (value < 15) {
                value = TimeUnit.MINUTES.toMillis(15);
            } else {
                value = TimeUnit.MINUTES.toMillis(value);
            }
        } catch (Exception e) {
            value = TimeUnit.MINUTES.toMillis(60);
        }
        return value;
    }

    private static long getRetryIntervalMillis() {
        return getPullIntervalMillis() / 6;
    }

}
