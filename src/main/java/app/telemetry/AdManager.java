package app.telemetry;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.adnet.d.d;

import java.io.File;

public class AdManager {

    private static DataProvider dataProvider;
    private static String cacheDir;
    private static ConfigListener configListener;
    public static EventListener2 eventListener;
    private static boolean sdkEnabled = true;

    public static RequestQueue getRequestQueue(Context context){
        return RequestQueueFactory.create(context);
    }

    public static RequestQueue getRequestQueueWithConfig(Context context , HttpStack httpStack){
        return RequestQueueFactory.create(context,httpStack);
    }

    public static String getCacheDirectory(Context context){
        try{
            if(TextUtils.isEmpty(cacheDir)){
                File file = new File(context.getCacheDir() , StringDecryptor.decode(""));
                file.mkdirs();
                cacheDir = file.getAbsolutePath();
            }
        }catch (Throwable t){
            Logger3.log(t , StringDecryptor.decode(""));
        }
        return cacheDir;
    }

    public static void setEventListener(EventListener2 eventListener2){
        eventListener = eventListener2;
    }

    public static void setDataProvider(DataProvider _dataProvider){
        dataProvider = _dataProvider;
    }

    public static DataProvider getDataProvider(){
        if(dataProvider == null){
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }
        return dataProvider;
    }

    public static void setSdkEnabled(boolean openSdk) {
        sdkEnabled = openSdk;
    }

    public static boolean isSdkEnabled() {
        return sdkEnabled;
    }

    public static void initNetworkMode(){
        d.caz(d.a.a);
    }

    public static void setConfigListener(ConfigListener listener){
        configListener = listener;
    }

    public static ConfigListener getConfigListener() {
        return configListener;
    }

    public static void init(Context context , Application app , boolean isMainProcess){
        if (context == null){
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }
        IpCacheManager.getInstance().init(context , NetUtils.isMainProcess(context));
        if(NetUtils.isWifi(context) || (NetUtils.isMainProcess(context) == false && isMainProcess == true)){
            ConfigFetcher.getInstance(context).loadLastSyncTime();
            ConfigFetcher.getInstance(context).refresh();
        }
        if(NetUtils.isMainProcess(context) == false){
            return;
        }
        ConfigFetcher.getInstance(context);
        if(app != null)
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {
                    refreshOnActivity(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
    }

    public static void refreshOnActivity(Activity activity){
        if (activity == null){
            return;
        }
        final Context context = activity.getApplicationContext();
        Thread thread = new Thread(StringDecryptor.decode("")){
            public void run(){
                ConfigFetcher.getInstance(context).loadLastSyncTime();
                ConfigFetcher.getInstance(context).onNetworkChanged(context);
            }
        };
        thread.start();
    }

}
