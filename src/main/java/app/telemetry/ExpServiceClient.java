package app.telemetry;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import bbab.daemon.SyncService;

import com.daltedex.eden.ActivateType;
import com.daltedex.ezalter.EzalterClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 实验客户端服务类
 *
 * 通过AIDL接口和服务端进行交互。
 */
public class ExpServiceClient
{

    private final EzalterClient client;

    private IExpSyncService service = null;
    private Context context;

    private final LinkedHashMap<String, Intent> pendingIntents;

    private static final String TAG = StringDecryptor.decode("");

    /**
     * 类ExpServiceClient的构造函数
     *
     * @param client EzalterClient实例
     */
    public ExpServiceClient(EzalterClient client)
    {
        this.client = client;
        this.pendingIntents = new LinkedHashMap<String, Intent>();
    }

    /**
     * 发送请求
     *
     * @param context 上下文
     * @param status 状态
     * @param region 地址
     * @param platform 平台
     * @param chanel 渠道
     * @param keys 密钥
     */
    public void sendRequest(Context context, String status, String region, String platform, String chanel, ArrayList<String> keys)
    {
        long timeStart = System.currentTimeMillis();

        this.context = context;
        dispatch(buildRequestIntent(status, region, platform, chanel, keys));

        long timeEnd = System.currentTimeMillis();
        StatsReporter2.recordValue(StringDecryptor.decode(""), (timeEnd - timeStart));
    }

    /**
     * 激活请求
     *
     * @param status 请求状态
     * @param region 请求地址
     */
    public void sendActivate(String status, EzalterClient.ActivateRegion region, ActivateType type)
    {
        dispatch(buildActivateIntent(status, region, type));
    }

    /**
     * Sync Request.
     *
     * @param expKeys 密钥值
     */
    public void sendSync(ArrayList<String> expKeys, boolean active)
    {
        if (isBound()) {
            try {
                this.service.syncExperiments(expKeys, active);
            }
            catch (RemoteException e) {
                DebugLog.logException(e);
            }
            return;
        }
        dispatch(buildSyncIntent(expKeys, active));
    }

    /**
     * 派遣意图
     *
     * @param intent 意图
     */
    private void dispatch(Intent intent)
    {
        if (intent == null) {
            DebugLog.warn(
                    ExpServiceClient.TAG,
                    StringDecryptor.decode("")
            );
            return;
        }
        if (!isBound()) {
            synchronized (pendingIntents) {
                pendingIntents.put(intent.getAction(), intent);
            }
            bindService2();
            return;
        }
        try {
            SafeDispatcher.isMainThread().dispatch(context,
                    SyncService.class, intent);
        }
        catch (IllegalStateException e) {
            DebugLog.logException(e);
        }
        catch (SecurityException e) {
            DebugLog.logException(e);
        }
    }

    /**
     * 检测服务是否已绑定
     *
     * @return true是已绑定，false是未绑定
     */
    private boolean isBound()
    {
        return this.service != null;
    }

    /**
     * 尝试快速绑定服务
     */
    private void bindService2()
    {
        Intent bindIntent = this.newBindIntent();
        if (bindIntent == null) {
            DebugLog.warn(
                    ExpServiceClient.TAG,
                    StringDecryptor.decode("")
            );
            return;
        }
        try {
            boolean bindOK = context.getApplicationContext().bindService(
                    bindIntent, this.connection, Context.BIND_AUTO_CREATE
            );
            DebugLog.info(
                    ExpServiceClient.TAG,
                    StringDecryptor.decode(""),
                    bindOK
            );
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建一个绑定服务用的Intent
     *
     * @return 用于绑定服务的Intent
     */
    private Intent newBindIntent()
    {
        Intent intent = new Intent(context, SyncService.class);
        intent.setAction(StringDecryptor.decode(""));
        return intent;
    }

    /**
     * Build Request Intent: all parameters for one request.
     *
     * @param region 地区
     * @param platform 平台
     * @param channel 渠道
     * @param userKeys 用户密钥
     * @return 构造的意图
     */
    private Intent buildRequestIntent(String status, String region, String platform, String channel, ArrayList<String> userKeys)
    {
        Intent ezalterIntent = new Intent(context, SyncService.class);
        ezalterIntent.setAction(StringDecryptor.decode(""));
        ezalterIntent.putExtra(StringDecryptor.decode(""), status);
        ezalterIntent.putExtra(StringDecryptor.decode(""), region);
        ezalterIntent.putExtra(StringDecryptor.decode(""), platform);
        ezalterIntent.putExtra(StringDecryptor.decode(""), channel);
        ezalterIntent.putExtra(StringDecryptor.decode(""), userKeys);
        return ezalterIntent;
    }

    /**
     * Build 激活用的Intent
     *
     * @param status 状态
     * @param region 地区
     * @return 构造的意图
     */
    private Intent buildActivateIntent(String status, EzalterClient.ActivateRegion region, ActivateType type)
    {
        Intent ezalterIntent = new Intent(context, SyncService.class);
        ezalterIntent.setAction(StringDecryptor.decode(""));
        ezalterIntent.putExtra(StringDecryptor.decode(""), status);
        ezalterIntent.putExtra(StringDecryptor.decode(""), region.ordinal());
        ezalterIntent.putExtra(StringDecryptor.decode(""), type.ordinal());
        return ezalterIntent;
    }

    /**
     * 构建一个Sync Intent
     *
     * @param expKeys 密钥
     * @return 构造的意图
     */
    private Intent buildSyncIntent(ArrayList<String> expKeys, boolean active)
    {
        Intent ezalterIntent = new Intent(context, SyncService.class);
        ezalterIntent.setAction(StringDecryptor.decode(""));
        ezalterIntent.putExtra(StringDecryptor.decode(""), expKeys);
        ezalterIntent.putExtra(StringDecryptor.decode(""), active);
        return ezalterIntent;
    }

    /*------------------------- Private Service Methods  -------------------------*/
    private ServiceConnection connection = new ServiceConnection()
    {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder binder)
        {
            DebugLog.info(
                    StringDecryptor.decode(""),
                    StringDecryptor.decode(""),
                    componentName, binder
            );

            service = IExpSyncService.ExpSyncServiceStub.asInterface(binder);
            try {
                service.registerCallback(callback);
            }
            catch (RemoteException e) {
                DebugLog.logException(e);
            }

            LinkedHashMap<String, Intent> intents;
            synchronized (pendingIntents) {
                intents = new LinkedHashMap<String, Intent>(pendingIntents);
                pendingIntents.clear();
            }

            for (Map.Entry<String, Intent> entry : intents.entrySet()) {
                Intent intent = entry.getValue();
                DebugLog.debug(
                        StringDecryptor.decode(""),
                        StringDecryptor.decode(""),
                        intent.getAction()
                );
                try {
                    SafeDispatcher.isMainThread().dispatch(context,
                            SyncService.class, entry.getValue());
                }
                catch (IllegalStateException e) {
                    DebugLog.logException(e);
                }
                catch (SecurityException e) {
                    DebugLog.logException(e);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName)
        {
            DebugLog.info(
                            StringDecryptor.decode(""),
                            StringDecryptor.decode(""),
                            componentName
            );
            service = null;
        }
    };

    private IExpCallback.ExpCallbackStub callback = new IExpCallback.ExpCallbackStub()
    {
        @Override
        public void onExperimentsChanged() throws RemoteException
        {
            client.notifyExpChanged();
        }
    };
}
