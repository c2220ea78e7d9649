package com.daltedex.ads.naga.internal;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.telemetry.StringDecryptor;

/**
 * Simple http proxy server with caching support.
 */
public class ProxyServer {

    public final ServerSocket serverSocket;
    public final int port;
    public final Thread acceptThread;
    public final ExecutorService executor = Executors.newFixedThreadPool(8);
    public final PingChecker pingChecker;
    public final ProxyConfig config;

    public final Map<String, ProxyCacheSession> handlers = new ConcurrentHashMap<String, ProxyCacheSession>();
    public final Object lock = new Object();

    public ProxyServer(ProxyConfig proxyConfig) {
        this.config = AdUtils.checkNotNull(proxyConfig);
        try {
            InetAddress address = InetAddress.getByName(StringDecryptor.decode(""));
            this.serverSocket = new ServerSocket(0, 8, address);
            this.port = serverSocket.getLocalPort();
            HostProxySelector.install(StringDecryptor.decode(""), this.port);
            CountDownLatch startSignal = new CountDownLatch(1);
            acceptThread = new Thread(new AcceptLoop(startSignal));
            acceptThread.start();
            startSignal.await(); // wait until the accept thread has started
            this.pingChecker = new PingChecker(StringDecryptor.decode(""), this.port);
            StringDecryptor.decode("");
            pingServer();
        } catch (IOException | InterruptedException e) {
            executor.shutdown();
            throw new IllegalStateException(StringDecryptor.decode(""), e);
        }
    }

    private static final int MAX_RETRIES = 3;

    public final class AcceptLoop implements Runnable {
        public final CountDownLatch latch;

        public AcceptLoop(CountDownLatch latch) {
            this.latch = latch;
        }

        @Override
        public void run() {
            latch.countDown();

            try {
                while (!Thread.currentThread().isInterrupted()) {
                    Socket socket = serverSocket.accept();
                    String acceptMessage = StringDecryptor.decode("") + socket;
                    executor.submit(new ConnectionHandler(socket));
                }
            } catch (IOException e) {
                new AdException2(StringDecryptor.decode(""), e);
            }
        }

    }

    public final class ConnectionHandler implements Runnable {

        public final Socket socket;

        public ConnectionHandler(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try {
                InputStream in = socket.getInputStream();
                CacheControl request = CacheControl.readFrom(in);
                String requestMessage = StringDecryptor.decode("") + request;
                String url = MiscUtils.decodeUrl(request.name);
                if (StringDecryptor.decode("").equals(url)) {
                    pingChecker.respondPing(socket);
                } else {
                    getHandler(url).writeResponse(request, socket);
                }
            } catch (SocketException e) {
                // Socket closed by the client, ignored.
            } catch (AdException2 | IOException e) {
                new AdException2(StringDecryptor.decode(""), e);
            } finally {
                closeSocket(socket);
                StringDecryptor.decode("");
                countClients();
            }
        }
    }

    /**
     * Returns url that wraps the original url and should be used by the client (MediaPlayer, ImageLoader, etc).
     *
     * If the file for this url exists in the cache directory, its file uri is returned.
     *
     * @param originalUrl an url to be proxied.
     * @return cached file uri, proxied url, or the original url if the proxy server is not reachable
     */
    public String getProxyUrl(String originalUrl) {
        if (isCached(originalUrl)) {
            File cacheFile = new File(this.config.cacheDir, this.config.fileNameGenerator.generate(originalUrl));
            trimFile(cacheFile);
            return Uri.fromFile(cacheFile).toString();
        }
        if (pingServer()) { // proxy server is available
            String encodedUrl;
            try {
                encodedUrl = URLEncoder.encode(originalUrl, StringDecryptor.decode(""));
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(StringDecryptor.decode(""), e);
            }
            return String.format(
                    Locale.US,
                    StringDecryptor.decode(""),
                    StringDecryptor.decode(""), port, encodedUrl);
        }
        return originalUrl;
    }

    public boolean isCached(String url) {
        if (url == null) {
            throw new NullPointerException(StringDecryptor.decode(""));
        }
        File cacheFile = new File(this.config.cacheDir, this.config.fileNameGenerator.generate(url));
        return cacheFile.exists();
    }

    public final ProxyCacheSession getHandler(String url) {
        synchronized (lock) {
            ProxyCacheSession clientContext = handlers.get(url);
            if (clientContext == null) {
                clientContext = new ProxyCacheSession(url, this.config);
                handlers.put(url, clientContext);
            }
            return clientContext;
        }
    }

    public final void trimFile(final File cacheFile) {
        BaseFileCleaner diskUsage = (BaseFileCleaner) this.config.diskUsage;
        diskUsage.executor.submit(diskUsage.new CleanTask(cacheFile));
    }

    public final int countClients() {
        synchronized (lock) {
            int result = 0;
            for (ProxyCacheSession session : handlers.values()) {
                result += session.clientCount.get();
            }
            return result;
        }
    }

    public final boolean pingServer() {
        int timeout = 70;
        int retry = 0;
        while (retry < MAX_RETRIES) {
            try {
                Future<Boolean> pingFuture = pingChecker.executor.submit(pingChecker.new PingTask());
                boolean pinged = pingFuture.get(timeout, TimeUnit.MILLISECONDS);
                if (pinged) {
                    return true;
                }
            } catch (TimeoutException e) {
                // Ignored
                StringDecryptor.decode("");
                StringDecryptor.decode("");
                StringDecryptor.decode("");
            } catch (InterruptedException | ExecutionException e) {
                // Ignored
            }
            retry++;
            timeout *= 2;
        }
        List<Proxy> proxies;
        try {
            proxies = ProxySelector.getDefault().select(new URI(pingChecker.getPingUrl()));
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        String error = String.format(Locale.US, StringDecryptor.decode(""), retry, timeout / 2, proxies);
        new AdException2(error);
        return false;
    }

    public final void closeSocket(final Socket socket) {
        try {
            if (!socket.isClosed()) {
                socket.close();
            }
        } catch (IOException e) {
            new AdException2(StringDecryptor.decode(""), e);
        }
    }
}
