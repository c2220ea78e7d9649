/*
 * Runs a local proxy listener. start2 starts one background thread that binds a server socket to a
 * port the system picks, checks that socket by connecting to itself, and then accepts clients,
 * handing each to a ProxyConnection that runs on the executor pool. The atomic state moves from 0
 * to 1 only after that self-check passes and to 2 on stop, and buildProxyUrl gives a proxy address
 * only while the state is 1. Connections report start and finish through the shared listener,
 * which keeps per-type sets so hasPendingUrl can find in-flight URLs and stop can close them.
 */
package com.bytedance.sdk.openadsdk.proxy;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.executor.ExecutorTask;
import com.bytedance.sdk.openadsdk.executor.FutureTask2;
import com.bytedance.sdk.openadsdk.executor.TaskExecutor;
import com.bytedance.sdk.openadsdk.proxy.cache.CacheLoader;
import com.bytedance.sdk.openadsdk.proxy.cache.FileCache;
import com.bytedance.sdk.openadsdk.proxy.store.CacheStore;
import com.bytedance.sdk.openadsdk.cache3.DigestUtil;
import com.bytedance.sdk.openadsdk.cache3.HttpUtils2;
import com.bytedance.sdk.openadsdk.utils.LogUtils2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.telemetry.StringDecryptor;

/**
 * 代理服务核心类
 * 单例模式，监听端口并把接入的连接交给 ProxyConnection 处理
 * 管理活跃的代理连接
 */
public class ProxyServer {

    // 单例实例 双重检查锁定
    private volatile static ProxyServer instance;

    /**
     * Volatile because the accept thread writes these while buildProxyUrl reads port on the
     * caller's thread.
     */
    private volatile ServerSocket serverSocket;
    private volatile int port;

    private volatile CacheSlot primarySession;
    private volatile CacheSlot secondarySession;

    // 状态管理
    private final AtomicInteger state = new AtomicInteger(0);  // 0:初始 1:运行 2:停止
    /**
     * Only the first start2 call launches the accept thread, and this flag is never reset; a
     * server that has reached state 2 never returns to 0, so it cannot run again.
     */
    private final AtomicBoolean started = new AtomicBoolean();

    // 核心存储组件
    private volatile CacheStore cacheSource;
    private volatile CacheLoader cacheStore;
    private volatile FileCache cacheLoader;

    // 活跃连接管理
    private final SparseArray<Set<ProxyConnection>> connections = new SparseArray<>(2);

    // 连接监听器
    private final ProxyConnection.Listener connectionListener = new ProxyConnection.Listener() {
        // Tracks the connection under its type; a type with no set (anything but 0 or 1) is
        // silently not tracked.
        @Override
        public void onStart(ProxyConnection connection) {
            synchronized (connections) {
                Set<ProxyConnection> set = connections.get(connection.getType());
                if (set != null) {
                    set.add(connection);
                }
            }
        }

        @Override
        public void onFinish(ProxyConnection connection) {
            // Removing is done under the same lock as adding and closeConnections, so a finishing
            // connection cannot race the bulk close.
            if (PreloadConfig.debugEnabled) {
                Log.d(StringDecryptor.decode(""), StringDecryptor.decode("") + connection);
            }
            final int type = connection.getType();
            synchronized (connections) {
                Set<ProxyConnection> set = connections.get(type);
                if (set != null) {
                    set.remove(connection);
                }
            }
        }
    };

    /**
     * True when a tracked connection of this type has an equal url field; a null url returns false
     * before any locking.
     */
    boolean hasPendingUrl(int type, String url) {
        if (url == null) return false;
        synchronized (connections) {
            Set<ProxyConnection> set = connections.get(type);
            if (set != null) {
                for (ProxyConnection pc : set) {
                    if (pc != null && url.equals(pc.url)) return true;
                }
            }
        }
        return false;
    }

    /**
     * Double-checked locking, which relies on instance being volatile so other threads never see a
     * partly built object.
     */
    public static ProxyServer getInstance() {
        if (instance == null) {
            synchronized (ProxyServer.class) {
                if (instance == null) {
                    instance = new ProxyServer();
                }
            }
        }
        return instance;
    }

    /**
     * Only keys 0 and 1 are created here and nothing adds more, so those are the only connection
     * types ever tracked.
     */
    private ProxyServer() {
        // 初始化连接集合
        connections.put(0, new HashSet<ProxyConnection>());
        connections.put(1, new HashSet<ProxyConnection>());
    }

    CacheSlot getPrimarySession() {
        return primarySession;
    }

    CacheSlot getSecondarySession() {
        return secondarySession;
    }

    void setCacheLoader(CacheStore loader) {
        cacheSource = loader;
    }

    void setFileCache(FileCache buffer) {
        this.cacheLoader = buffer;
    }

    /**
     * Builds a local proxy address for url, or falls back: an empty defaults array gives null, and
     * every other failed check gives defaults[0]. The checks run in order: url present,
     * cacheSource set, the session's own component set, state running, defaults filtered, encoded
     * host built. parametersVer passes url itself as the second argument to encodeWithinLimit,
     * otherwise its hex digest. The main session inserts an extra "1" segment after the port.
     */
    public String buildProxyUrl(boolean isMainSession, boolean parametersVer, String url, String... defaults) {
        if (defaults == null || defaults.length == 0) {
            logError(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return null;
        }
        if (TextUtils.isEmpty(url)) {
            logError(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return defaults[0];
        }
        if (cacheSource == null) {
            logError(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return defaults[0];
        }
        // The main session needs cacheStore and the other session needs cacheLoader; a missing one
        // gives the fallback even if cacheSource is set.
        if ((isMainSession ? cacheStore : cacheLoader) == null) {
            logError(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return defaults[0];
        }
        int currentState = state.get();
        if (currentState != 1) {
            logError(StringDecryptor.decode(""), StringDecryptor.decode("") + currentState);
            return defaults[0];
        }
        List<String> validUrls = HttpUtils2.filterHttpUrls(defaults);
        if (validUrls == null) {
            logError(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return defaults[0];
        }
        // A null here falls back to defaults[0] and no proxy address is returned.
        String hostStr = HttpConfigParser.encodeWithinLimit(url, parametersVer ? url : DigestUtil.digestHex(url),validUrls);
        if (hostStr == null) {
            logError(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return defaults[0];
        }
        if (isMainSession) {
            return StringDecryptor.decode("") + port + StringDecryptor.decode("") + "1" + StringDecryptor.decode("") + hostStr;
        } else {
            return StringDecryptor.decode("") + port + StringDecryptor.decode("") + hostStr;
        }
    }

    // 空实现，传入的信息不做处理
    private static void logError(String tag, String msg) {}

    /**
     * Safe to call repeatedly; the compare-and-set lets only one thread through.
     */
    public void start2() {
        if (started.compareAndSet(false, true)) {
            new Thread(acceptLoop).start();
        }
    }


    /**
     * Sequence is bind, record the port, self-check, switch to running, then loop on accept until
     * the state leaves 1 or accept fails too often; the server is stopped on every exit path.
     */
    private final Runnable acceptLoop = new Runnable() {
        @Override
        public void run() {
            try {
                // Port 0 asks the system for any free port; 50 is the backlog of pending
                // connections.
                serverSocket = new ServerSocket(0, 50, InetAddress.getByName(StringDecryptor.decode("")));
            } catch (IOException e) {
                if (PreloadConfig.debugEnabled) {
                    Log.e(StringDecryptor.decode(""), StringDecryptor.decode("") + Log.getStackTraceString(e));
                }
                logError(StringDecryptor.decode(""), Log.getStackTraceString(e));
                stop();
                return;
            }
            // getLocalPort gives -1 for an unbound socket, so this guards against a bind that did
            // not take effect.
            port = serverSocket.getLocalPort();
            if (port == -1) {
                logError(StringDecryptor.decode(""), "");
                stop();
                return;
            }
            CacheDatabase.record(StringDecryptor.decode(""), port);
            // verifyServer already called stop when it fails, so this only returns.
            if (!verifyServer()) return;
            // Fails if stop already moved the state to 2, for example from another path, so the
            // loop never starts on a stopped server.
            if (!state.compareAndSet(0, 1)) return;
            if (PreloadConfig.debugEnabled) Log.i(StringDecryptor.decode(""), StringDecryptor.decode(""));

            // The count is never reset after a good accept, so failures add up over the server's
            // life: failures one to three continue, the fourth breaks the loop.
            int retryCount = 0;
            final int MAX_RETRY = 3;
            try {
                while (state.get() == 1) {
                    Socket client = null;
                    try {
                        client = serverSocket.accept();
                    } catch (IOException e) {
                        e.printStackTrace();
                        logError(StringDecryptor.decode(""), Log.getStackTraceString(e));
                        retryCount++;
                        if (retryCount > MAX_RETRY) {
                            break;  // 达到重试次数上限, 退出循环
                        }
                        continue;
                    }
                    // Read once into a local so the null check and the builder see the same value
                    // even if setCacheLoader runs concurrently.
                    CacheStore cacheSource = ProxyServer.this.cacheSource;
                    if (cacheSource != null) {
                        ProxyConnection pc = new ProxyConnection.Builder()
                                .setCache(cacheSource)
                                .setSocket(client)
                                .setListener(connectionListener)
                                .build();
                        TaskExecutor.getInstance().executeOnShortPoolTask(pc, 10);
                    } else {
                        // With no cache source the client cannot be served, so its socket is
                        // closed at once instead of being left open.
                        HttpUtils2.closeQuietly(client);
                    }
                }
            } catch (Throwable e) {
                String stackTrace = Log.getStackTraceString(e);
                Log.e(StringDecryptor.decode(""), StringDecryptor.decode("") + stackTrace);
                logError(StringDecryptor.decode(""), stackTrace);
            }
            if (PreloadConfig.debugEnabled) Log.i(StringDecryptor.decode(""), StringDecryptor.decode(""));
            // Also covers the break after too many accept failures and any unexpected throwable
            // from the loop.
            stop();  // 循环结束后停止服务
        }
    };

    /**
     * Moves from running or initial to stopped; only the call that wins the compare-and-set closes
     * anything, so repeat calls do nothing.
     */
    private void stop() {
        if (state.compareAndSet(1, 2) || state.compareAndSet(0, 2)) {
            // Closing the server socket makes a blocked accept throw, and the loop then exits
            // because the state is no longer 1.
            HttpUtils2.closeQuietly(serverSocket);
            closeConnections();
        }
    }

    /**
     * Connections are copied and the sets cleared under the lock, but close runs outside it, so
     * listener callbacks that take the same lock cannot block it.
     */
    private void closeConnections() {
        ArrayList<ProxyConnection> list = new ArrayList<>();
        synchronized (connections) {
            for (int i = 0, cnt = connections.size(); i < cnt; i++) {
                int key = connections.keyAt(i);
                Set<ProxyConnection> set = connections.get(key);
                if (set != null) {
                    list.addAll(set);
                    set.clear();
                }
            }
        }
        for (ProxyConnection pc : list) {
            pc.close();
        }
    }

    /**
     * The probe runs on a pool thread while this thread serves it through handleProbe; both must
     * run at once, because accept blocks until the probe connects. Any failure or a false result
     * stops the server and returns false.
     */
    private boolean verifyServer() {
        final ProbeTask probeTask = new ProbeTask(StringDecryptor.decode(""), port);
        final FutureTask2<Boolean> task = new FutureTask2<>(probeTask, 5, 1);
        TaskExecutor.getInstance().executeOnShortPool(new ExecutorTask() {
            @Override
            public void run() {
                LogUtils2.logDebug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                task.run();
            }
        });
        handleProbe();
        try {
            // Blocks until the probe finishes; an exception from the future lands in the catch and
            // counts as failure.
            boolean pingText = task.get();
            if (!pingText) {
                Log.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
                logError(StringDecryptor.decode(""), "");
                stop();
                return false;
            }
            if (PreloadConfig.debugEnabled) Log.i(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return pingText;
        } catch (Throwable e) {
            e.printStackTrace();
            logError(StringDecryptor.decode(""), Log.getStackTraceString(e));
            stop();
            return false;
        }
    }


    /**
     * Accepts exactly one connection and treats it as the probe, with a 2000 ms read limit. It
     * replies only when the first line matches; otherwise the probe reads no matching line and
     * reports false.
     */
    private void handleProbe() {
        // 接受自检连接，收到约定的请求行后写回应答
        Socket client = null;
        try {
            client = serverSocket.accept();
            client.setSoTimeout(2000);
            BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream()));
            String line = reader.readLine();
            if (StringDecryptor.decode("").equals(line)) {
                OutputStream out = client.getOutputStream();
                out.write(StringDecryptor.decode("").getBytes(HttpUtils2.CHARSET));
                out.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            logError(StringDecryptor.decode(""), Log.getStackTraceString(e));
        } finally {
            HttpUtils2.closeQuietly(client);
        }
    }


    /**
     * Client side of the self-check, run through FutureTask2 as a Callable.
     */
    static final class ProbeTask implements Callable {
        @Override
        public Object call() throws Exception {
            return probe();
        }

        private final String host;
        private final int port;

        ProbeTask(String host, int port) {
            this.host = host;
            this.port = port;
        }

        /**
         * Connects to host and port, sends the request line and reads one reply line with a 2000
         * ms limit. It returns true only on an exact match; any exception gives false, and the
         * socket is closed either way.
         */
        public Boolean probe() {
            boolean pingText = false;
            Socket probe = null;
            try {
                probe = new Socket(host, port);
                probe.setSoTimeout(2000);
                OutputStream out = probe.getOutputStream();
                out.write(StringDecryptor.decode("").getBytes(HttpUtils2.CHARSET));
                out.flush();
                BufferedReader reader = new BufferedReader(new InputStreamReader(probe.getInputStream()));
                String line = reader.readLine();
                if (StringDecryptor.decode("").equals(line)) {
                    pingText = true;
                }
                return pingText;
            } catch (Throwable e) {
                e.printStackTrace();
                logError(StringDecryptor.decode(""), Log.getStackTraceString(e));
            } finally {
                HttpUtils2.closeQuietly(probe);
            }
            return pingText;
        }
    }
}
