/*
 * A service that exposes the download cache DAO as a binder to the clients that bind to it.
 * bindCacheService binds when a connection is given and always starts the service. onBind takes
 * the cache DAO from the app's DownloadDao and returns it when it is itself an IBinder, or an
 * empty Binder otherwise.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import app.telemetry.AppContextHolder;
import app.telemetry.DownloadCacheDao;
import app.telemetry.DownloadDao;
import app.telemetry.DownloadStoreImpl;
import app.telemetry.StringDecryptor;

public class SqlDownloadCacheService extends Service {

    private static final String logTag = SqlDownloadCacheService.class.getSimpleName();

    public static void bindCacheService(Context context, ServiceConnection connection) {
        if (context == null) {
            return;
        }
        try {
            final Intent intent = new Intent(context, SqlDownloadCacheService.class);
            // With a null connection, the service is only started, not bound.
            if (connection != null) {
                context.bindService(intent, connection,
                        Context.BIND_AUTO_CREATE);
            }
            context.startService(intent);
        } catch (Throwable e) {
            // Any failure to bind or start is logged, not thrown to the caller.
            Log.w(logTag, StringDecryptor.decode(""), e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.init(getApplicationContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        DownloadCacheDao cacheManager = null;
        final DownloadDao dao = AppContextHolder.getDownloadDao();
        // Two layouts are handled: a store that wraps a cache DAO, or a DAO that is itself the
        // cache.
        if (dao instanceof DownloadStoreImpl) {
            DownloadStoreImpl store = (DownloadStoreImpl) dao;
            cacheManager = store.getCacheDao();
        } else if (dao instanceof DownloadCacheDao) {
            cacheManager = (DownloadCacheDao) dao;
        }
        if (cacheManager instanceof IBinder) {
            return (IBinder)cacheManager;
        }
        // An empty Binder lets the bind succeed while exposing no usable interface.
        return new Binder();
    }
}
