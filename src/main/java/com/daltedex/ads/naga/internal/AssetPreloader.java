package com.daltedex.ads.naga.internal;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.daltedex.ads.naga.NagaAds;

import java.io.ByteArrayOutputStream;
import java.io.File;

import app.telemetry.StringDecryptor;

public class AssetPreloader
{
    public AdItem adData;
    public PreloadListener listener;
    public int retryLimit;
    
    public AssetPreloader(final AdItem adData, final PreloadListener listener) {
        this.adData = adData;
        this.listener = listener;
    }
    
    public static boolean cacheImage(final AssetPreloader assetPreloader, final String url, final String fallbackUrl) {
        try {
            if (!((AdLoader) AdUtils.getDiskCache(StringDecryptor.decode(""))).contains(fallbackUrl) && AdUtils.downloadToCache(fallbackUrl, StringDecryptor.decode("")) == null && !((AdLoader) AdUtils.getDiskCache(StringDecryptor.decode(""))).contains(url)) {
                final Bitmap bitmap = AdUtils.loadBitmap(url, 990L);
                if (bitmap == null) {
                    return false;
                }
                final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                ((AdLoader) AdUtils.getDiskCache(StringDecryptor.decode(""))).put(url, byteArrayOutputStream.toByteArray());
            }
        }
        catch (Exception ex) {
            return false;
        }
        return true;
    }
    
    public static boolean hasCache(final AssetPreloader assetPreloader, final String url, final String type) {
        try {
            if (assetPreloader.adData.adInfo.adStyle == 32) {
                return ((AdLoader) AdUtils.getSecondaryCache(type)).contains(url) || AdUtils.downloadToSecondaryCache(url, type) != null;
            }
            return ((AdLoader) AdUtils.getDiskCache(type)).contains(url) || AdUtils.downloadToCache(url, type) != null;
        }
        catch (Exception ex) {
            return false;
        }
    }
    
    public static void finishLoad(final AssetPreloader assetPreloader, final String upgrade) {
        if (upgrade.equals(StringDecryptor.decode(""))) {
            assetPreloader.notifySuccess();
        }
        MainHandler.post(new PreloadFinishedRunnable(assetPreloader));
    }
    
    public final void notifyError(final int code, final AdError2 adError2) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AdTracker.getInstance().reportRequestResult(code, adError2, AssetPreloader.this.adData);
                final PreloadListener listener = AssetPreloader.this.listener;
                if (listener != null) {
                    listener.onError(adError2);
                }
            }
        });
    }
    
    public final void notifySuccess() {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                final PreloadListener listener = AssetPreloader.this.listener;
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }
    
    public void startPreload() {
        try {
            final AdInfo adInfo = this.adData.adInfo;
            String url;
            String fallback;
            if (adInfo.creative.materialType == 3 && UrlParams.isNetworkUrl(adInfo.creative.imageUrl)) {
                url = adInfo.creative.imageUrl;
                fallback = "";
            }
            else if (adInfo.creative.materialType == 4 && adInfo.creative.video != null && UrlParams.isNetworkUrl(adInfo.creative.video.url)) {
                this.retryLimit = adInfo.creative.video.preloadSize;
                url = adInfo.creative.video.url;
                fallback = adInfo.creative.video.coverUrl;
            }
            else {
                if (adInfo.creative.materialType != 1 || TextUtils.isEmpty(adInfo.creative.html)) {
                    this.notifyError(100, AdError2.PRELOAD_FAILED);
                    return;
                }
                this.notifySuccess();
                return;
            }
            final String type = StringDecryptor.decode("");
            Executors2.executor.execute(new PreloadTask(url, fallback, type));
        }
        catch (Exception ex) {
            this.notifyError(100, AdError2.PRELOAD_FAILED);
        }
    }
    
    public interface PreloadListener
    {
        void onError(final AdError2 error);
        
        void onFinish();
        
        void onSuccess();
    }
    
    public class PreloadTask implements Runnable
    {
        public String fallbackUrl;
        public String type;
        public String url;
        
        public PreloadTask(final String url, final String fallbackUrl, final String type) {
            this.url = url;
            this.fallbackUrl = fallbackUrl;
            this.type = type;
        }
        
        @Override
        public void run() {
            if (this.type.equals(StringDecryptor.decode(""))) {
                if (!cacheImage(AssetPreloader.this, this.url, this.fallbackUrl)) {
                    AssetPreloader.this.notifyError(100, AdError2.PRELOAD_FAILED);
                    return;
                }
                AssetPreloader.this.notifySuccess();
                if (AssetPreloader.this.retryLimit > 0) {
                    final ProxyServer proxyServer = UrlRedirector.getProxyServer(NagaAds.getContext());
                    final String url = this.url;
                    final ProxyListener proxyListener = new ProxyListener() {
                        public int lastProgress;
                        
                        @Override
                        public void onProgress(final File file, final String cachedUrl, final int percent) {
                            if (percent == 100 && this.lastProgress != percent) {
                                this.lastProgress = percent;
                                finishLoad(AssetPreloader.this, StringDecryptor.decode(""));
                            }
                        }
                    };
                    try {
                        if (proxyServer.isCached(url)) {
                            final ProxyConfig config = proxyServer.config;
                            final File cacheRoot = config.cacheDir;
                            final File file = new File(cacheRoot, config.fileNameGenerator.generate(url));
                            proxyServer.trimFile(file);
                            proxyListener.onProgress(file, url, 100);
                        }
                        else {
                            final ProxyCacheSession handler = proxyServer.getHandler(url);
                            handler.listeners.add(proxyListener);
                            try {
                                handler.start();
                                final byte[] buffer = new byte[8192];
                                handler.source.read(buffer, 8192);
                            }
                            catch (Exception ex) {
                                // preloading is best effort
                            }
                            finally {
                                if (!handler.stopped) {
                                    handler.shutdown();
                                }
                            }
                        }
                    }
                    catch (Throwable t) {
                        // preloading is best effort
                    }
                    return;
                }
            }
            if (hasCache(AssetPreloader.this, this.url, this.type)) {
                finishLoad(AssetPreloader.this, this.type);
            }
            else if (this.type.equals(StringDecryptor.decode(""))) {
                AssetPreloader.this.notifyError(100, AdError2.PRELOAD_FAILED);
            }
            else {
                AdTracker.getInstance().reportRequestResult(102, AdError2.CACHE_MISS, AssetPreloader.this.adData);
            }
        }
    }
}
