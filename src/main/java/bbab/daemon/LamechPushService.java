package bbab.daemon;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.daltedex.lamech.common.log.TLog;
import com.daltedex.lamech.push.model.LamechEvent;

import java.util.List;

import app.telemetry.ForegroundNotifier;
import com.daltedex.lamech.push.PushCallback3;
import com.daltedex.lamech.push.PushController;
import com.daltedex.lamech.push.PushService;
import com.daltedex.lamech.push.PushService2;
import com.daltedex.lamech.push.AlarmScheduler2;
import app.telemetry.StringDecryptor;

public class LamechPushService extends Service
{
    private static final String TAG = LamechPushService.class.getSimpleName();
    private final PushService.Stub binder = new PushService.Stub()
    {
        @Override
        public void registerListener(PushService2 listener) throws RemoteException
        {
            PushController.getInstance().setRemote(listener);
        }

        @Override
        public void start() throws RemoteException
        {
            PushController.getInstance().registerProviders(getApplicationContext());
        }

        @Override
        public void stop() throws RemoteException
        {
            PushController.getInstance().clearStore();
        }

        @Override
        public void reset() throws RemoteException
        {
            TLog.i(TAG, StringDecryptor.decode(""));
            PushController.getInstance().flushQueue();
        }

        @Override
        public List<LamechEvent> getEvents() throws RemoteException
        {
            return PushController.getInstance().loadEvents();
        }

        @Override
        public void subscribe(String topic, String payload, PushCallback3 callback) throws RemoteException
        {
            TLog.i(TAG, StringDecryptor.decode("") + topic);
            PushController.getInstance().sendWithCallback(topic, payload, callback);
        }

        @Override
        public void addTag(String tag) throws RemoteException
        {
            TLog.i(TAG, StringDecryptor.decode("") + tag);
            PushController.getInstance().sendDirect(tag);
        }

        @Override
        public void removeTag(String tag) throws RemoteException
        {
            TLog.i(TAG, StringDecryptor.decode("") + tag);
            PushController.getInstance().cancelEvent(tag);
        }

        @Override
        public void ignoreTag(String tag) throws RemoteException
        {
            TLog.i(TAG, StringDecryptor.decode("") + tag);
            PushController.getInstance().markSent(tag);
        }

        @Override
        public void bindAlias(String type, String payload) throws RemoteException
        {
            TLog.i(TAG, StringDecryptor.decode("") + type);
            PushController.getInstance().storeEvent(type, payload);
        }

        @Override
        public void flush() throws RemoteException
        {
            TLog.i(TAG, StringDecryptor.decode(""));
        }

        @Override
        public void connect() throws RemoteException
        {
            TLog.i(TAG, StringDecryptor.decode(""));
            PushController.getInstance().flushQueue();
        }

        @Override
        public void deleteEvent(String event) throws RemoteException
        {
            TLog.i(TAG, StringDecryptor.decode("") + event);
            PushController.getInstance().sendEvent(event);
        }
    };

    @Override
    public void onCreate()
    {
        super.onCreate();
        TLog.i(TAG, StringDecryptor.decode(""));
        PushController.getInstance().init(getApplicationContext());
        PushController.getInstance().registerReceiver2();
        AlarmScheduler2.scheduleAlarm(this, TAG);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            ForegroundNotifier.createChannel(this);
            ForegroundNotifier.startForeground(this);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        TLog.i(TAG, StringDecryptor.decode("") + intent + StringDecryptor.decode("") + flags + StringDecryptor.decode("") + startId);
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return binder;
    }
}
