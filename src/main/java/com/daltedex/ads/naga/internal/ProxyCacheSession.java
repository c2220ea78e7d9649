package com.daltedex.ads.naga.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ProxyCacheSession {

    public final String url;
    public final ProxyConfig config;
    public final List<ProxyListener> listeners = new CopyOnWriteArrayList<>();
    public final ProxyListener listener;
    public boolean active;
    public volatile HttpProxy proxy;

    public final AtomicInteger clientCount = new AtomicInteger(0);

    public ProxyCacheSession(String url, ProxyConfig config) {
        this.url = AdUtils.checkNotNull(url);
        this.config = AdUtils.checkNotNull(config);
        this.listener = new ListenerHandler(url, listeners);
    }

    public void writeResponse(CacheControl requestInfo, Socket socket) {
        ensureProxy();
        try {
            active = true;
            proxy.responding = true;
            proxy.writeResponse(requestInfo, socket);
        } finally {
            release();
        }
    }

    public final synchronized void ensureProxy() {
        if (proxy == null) {
            final HttpDataSource httpRequest = new HttpDataSource(url, config.headers, config.strategy);
            final String cacheFileName = config.fileNameGenerator.generate(url);
            final File videoCache = new File(config.cacheDir, cacheFileName);
            HttpProxy proxy = new HttpProxy(httpRequest, new FileCache(videoCache, config.diskUsage));
            proxy.progressListener = listener;
            this.proxy = proxy;
        }
        // one count per request; release() takes it back
        clientCount.incrementAndGet();
    }

    public final synchronized void release() {
        if (clientCount.decrementAndGet() <= 0) {
            if (proxy != null) {
                proxy.shutdown();
                proxy = null;
            }
        }
    }

    public static final class ListenerHandler extends Handler implements ProxyListener {

        public final String url;
        public final List<ProxyListener> listeners;

        public ListenerHandler(String url, List<ProxyListener> listeners) {
            super(Looper.getMainLooper());
            this.url = url;
            this.listeners = listeners;
        }

        @Override
        public void onProgress(File file, String url, int percentsAvailable) {
            Message message = obtainMessage();
            message.arg1 = percentsAvailable;
            message.obj = file;
            sendMessage(message);
        }

        @Override
        public void handleMessage(Message msg) {
            for (ProxyListener listener : listeners) {
                listener.onProgress((File) msg.obj, url, msg.arg1);
            }
        }
    }

}
