package app.telemetry;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.sdk.adnet.d.d;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Description: Configuration fetcher
 */
public class ConfigFetcher implements ConfigListener , WeakHandler.MessageListener {

    static private ConfigFetcher instance;
    private volatile boolean testMode = false;
    final WeakHandler handler;
    private boolean firstRun = true;
    private boolean fetching = false;
    private long lastFetchTime = 0;
    private long lastAttemptTime = 0;
    private AtomicBoolean inFlight = new AtomicBoolean(false);
    private volatile boolean initialized = false;

    final private Context appContext;
    final private boolean mainProcess;

    private ConfigFetcher(Context context , boolean isMainProcess){
        handler = new WeakHandler(Looper.getMainLooper(), this);
        this.appContext = context ;
        this.mainProcess = isMainProcess;
    }

    static public ConfigFetcher getInstance(Context context) {
        synchronized(ConfigFetcher.class) {
            if (instance == null) {
                boolean isMainProcess = NetUtils.isMainProcess(context);
                instance = new ConfigFetcher(context.getApplicationContext(), isMainProcess);
                AdManager.setConfigListener(instance);
            }
            return instance;
        }
    }

    public void refresh(){
        refresh(false);
    }

    /**
     * @param wifiChanged when true, the main process uses the shorter refresh interval.
     */
    public synchronized void refresh(boolean wifiChanged){
        if(mainProcess == true){
            scheduleSync(wifiChanged);
        }else{
            if(lastFetchTime <= 0){
                try{
                    Thread refreshThread = new Thread(StringDecryptor.decode("")) {
                        public void run() {
                            syncIfStale();
                        }
                    };
                    refreshThread.start();
                }catch (Throwable t){

                }
            }
        }
    }


    static public void onNetworkChanged(Context ctx){
        ConfigFetcher fetcher = instance;
        if(fetcher != null){
            if(NetUtils.isMainProcess(ctx) == true) {
                fetcher.refresh(true);
            } else {
                fetcher.refresh();
            }
        }

    }

    @Override
    public String transformUrl(String url) {
        if (TextUtils.isEmpty(url)) return url;

        Looper looper = Looper.myLooper();
        final boolean blocking = looper == Looper.getMainLooper();
        if (blocking == true) {
            try {
                url = IpCacheManager.getInstance().rewriteUrl(url);
            } catch (Throwable throwable) {

            }
        } else {
            try {
                if(mainProcess == true) {
                    loadLastSyncTime();
                } else {
                    syncIfStale();
                }

                url = IpCacheManager.getInstance().rewriteUrl(url);
            } catch (Throwable throwable) {
            }
        }
        return url;
    }


    synchronized void syncIfStale() {
        long now = System.currentTimeMillis();
        if (now - lastFetchTime > 1000*60*60) {//1 hour
            lastFetchTime = System.currentTimeMillis();
            try {
                if (IpCacheManager.getInstance().getConfigStore() != null) {
                    IpCacheManager.getInstance().getConfigStore().loadFromCache();
                }
            } catch (Exception exception){
            }
        }
    }

    private void scheduleSync(boolean wifiChanged) {
        if (fetching){
            return;
        }

        if (firstRun){
            firstRun = false;
            lastFetchTime = 0;
            lastAttemptTime = 0;
        }

        long cfgRefreshTimeMinutes;
        if (wifiChanged) {
            cfgRefreshTimeMinutes = 60 * 1000 * 60 * 3; // 配置刷新时间：3个小时
        } else {
            cfgRefreshTimeMinutes = 60 * 1000 * 60 * 12; // 配置刷新时间：12个小时
        }

        long now = System.currentTimeMillis();
        if (now - lastFetchTime > cfgRefreshTimeMinutes) {
            if (now - lastAttemptTime > 2 * 60 * 1000) {//最多尝试的间隔时间：2分钟
                boolean connected = NetworkStatus.isConnected(appContext);
                if(initialized == false || connected == true){
                    startSync(connected);
                }

            }
        }
    }

    public boolean startSync(final boolean recordAttempt) {
        d.cay(StringDecryptor.decode(""), StringDecryptor.decode("") + inFlight.get());

        if (!inFlight.compareAndSet(false, true)) {
            d.cay(StringDecryptor.decode(""),StringDecryptor.decode("") );
            return false;
        }

        if (recordAttempt) {
            lastAttemptTime = System.currentTimeMillis();
        }


        Thread fetchthread = new Thread(StringDecryptor.decode("")) {
            public void run() {
                doSync(recordAttempt);
            }
        };
        fetchthread.start();
        return true;
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what){
            case 101 : //call back
            {
                fetching = false;
                lastFetchTime = System.currentTimeMillis();
                d.cay(StringDecryptor.decode(""), StringDecryptor.decode(""));
                if(firstRun == true){
                    refresh();
                }
                inFlight.set(false);
                break;
            }
            case 102 : //call back
            {
                fetching = false;
                if(firstRun == true){
                    refresh();
                }
                d.cay(StringDecryptor.decode(""), StringDecryptor.decode(""));
                inFlight.set(false);
            }
        }
    }

    public synchronized void loadLastSyncTime(){
        if(initialized == true){
            return;
        }
        initialized = true;

        SharedPreferences settings = appContext.getSharedPreferences(StringDecryptor.decode(""), 0);
        long lastSyncTime = settings.getLong(StringDecryptor.decode(""), 0);
        long now = System.currentTimeMillis();
        lastFetchTime = lastSyncTime > now ? now : lastSyncTime;
        if (IpCacheManager.getInstance().getConfigStore() != null) {
            IpCacheManager.getInstance().getConfigStore().loadFromPreferences();
        }
    }

    void doSync(boolean sendMsg) {
        d.cay(StringDecryptor.decode(""), StringDecryptor.decode(""));
        loadLastSyncTime();
        fetching = true;

        if(sendMsg == false){
            handler.sendEmptyMessage(102);
            return;
        }
        try {
            requestFromFirstUrl();
        } catch (Exception e) {
            inFlight.set(false);
        }
    }

    public String[] getConfigUrls(){
        String[] urls = AdManager.getDataProvider().getPermissions();
        if(urls == null || urls.length <= 0){
            return new String[0];
        }
        return urls;
    }

    private boolean parseConfig( Object jsonObj) throws Exception {

        JSONObject json = null;
        if(jsonObj instanceof String){
            String jsonStr = (String) jsonObj;

            if(!TextUtils.isEmpty(jsonStr)){
                json = new JSONObject(jsonStr);

                String sec = json.getString(StringDecryptor.decode(""));;
                if(!StringDecryptor.decode("").equals(sec)){
                    return false;
                }
            }else{
                return false;
            }
        }else if(jsonObj instanceof JSONObject){
            json = (JSONObject) jsonObj;
        }

        if(json == null){
            return false;
        }

        final JSONObject json2 = json.getJSONObject(StringDecryptor.decode(""));
        synchronized (this) {
            SharedPreferences settings = appContext.getSharedPreferences(StringDecryptor.decode(""), 0);
            SharedPreferences.Editor editor = settings.edit();
            long currentTime = System.currentTimeMillis();
            editor.putLong(StringDecryptor.decode(""), currentTime);
            editor.apply();
        }

        if (IpCacheManager.getInstance().getConfigStore() != null) {
            IpCacheManager.getInstance().getConfigStore().applyResponse(json2);
        }
        return true;
    }

    private boolean requestFromFirstUrl() {
        String[] urlsConf = getConfigUrls();
        if(urlsConf == null || urlsConf.length == 0){
            return false;
        }
        requestFromIndex(0);
        return false;
    }

    private void requestFromIndex(final int index){
        String[] urlsConf = getConfigUrls();
        if(urlsConf == null || urlsConf.length <= index){
            sendMessage(102);
            return ;
        }

        String url = urlsConf[index];
        if(TextUtils.isEmpty(url)){
            sendMessage(102);
            return;
        }

        try {
            final String realUrl = buildRequestUrl(url);
            if(TextUtils.isEmpty(realUrl)){
                sendMessage(102);
                return;
            }

            JSONObject postParams = new JSONObject();
            new JsonRequest(0, realUrl, postParams, new Response2.ResponseCallback<JSONObject>() {
                @Override
                public void onSuccess(Response2<JSONObject> response) {
                    JSONObject jsResp = response.result;
                    if (jsResp == null) {
                        requestFromIndex(index + 1);
                        return;
                    }

                    String code = null;
                    try{
                        code = jsResp.getString(StringDecryptor.decode(""));
                    }catch (Exception e){}

                    if(!StringDecryptor.decode("").equals(code)){
                        requestFromIndex(index + 1);
                        return;
                    }

                    try {
                        boolean suc = parseConfig(jsResp);
                        if(suc == true){//call back : loading success
                            sendMessage(101);
                        }else{
                            requestFromIndex(index + 1);
                            return ;
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Response2<JSONObject> response) {
                    requestFromIndex(index + 1);
                }
            }).setRetryPolicy(new RetryPolicy().setTimeoutMs(10*1000).setMaxRetries(0)).build(AdManager.getRequestQueue(appContext));
        } catch (Throwable t) {
            d.cay(StringDecryptor.decode(""), StringDecryptor.decode("") + t);
        }
    }

    private void sendMessage(int value){
        if(handler != null){
            handler.sendEmptyMessage(value);
        }
    }

    private String buildRequestUrl(String url) {
        if(TextUtils.isEmpty(url)){
            return null;
        }

        url = StringDecryptor.decode("") + url + StringDecryptor.decode("");

        Address address = AdManager.getDataProvider().getLocation(appContext);
        String city = null;
        double lat = 0;
        double lng = 0;
        UrlQueryBuilder builder = new UrlQueryBuilder(url);
        if(address != null
                && address.hasLatitude()
                && address.hasLongitude()){
            lng = address.getLongitude();
            lat = address.getLatitude();
            city = address.getLocality();
            builder.addParam(StringDecryptor.decode(""), lat);
            builder.addParam(StringDecryptor.decode(""), lng);
            if(!TextUtils.isEmpty(city)){
                String encodeCity = Uri.encode(city);
                builder.addParam(StringDecryptor.decode(""), encodeCity);
            }
        }

        if(testMode == true){
            builder.addParam(StringDecryptor.decode(""), 1);
        }
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            try{
                String cpu_api = Build.CPU_ABI;
                builder.addParam(StringDecryptor.decode(""), cpu_api);
            }catch (Throwable t){
                t.printStackTrace();
            }
        }else{
            try {
                String cpu_api = Build.SUPPORTED_ABIS[0];
                builder.addParam(StringDecryptor.decode(""), cpu_api);
            }catch (Throwable t){
                t.printStackTrace();
            }
        }
        builder.addParam(StringDecryptor.decode(""), AdManager.getDataProvider().getSdkName());
        builder.addParam(StringDecryptor.decode(""), AdManager.getDataProvider().getSdkVersionCode());
        builder.addParam(StringDecryptor.decode(""), AdManager.getDataProvider().getDeviceId());
        builder.addParam(StringDecryptor.decode(""), AdManager.getDataProvider().getSdkId());
        builder.addParam(StringDecryptor.decode(""), AdManager.getDataProvider().getChannel());
        url = builder.toString();

        return url;
    }

}
