/*
 * Decides whether a remote plugin version should be fetched and, if so, downloads it and stages it
 * for later loading. checkUpdate pulls a version number out of remoteVersion with VERSION_PATTERN,
 * skips anything below 1061, and submits a GET request on the supplied executor. DownloadCallback
 * streams the body to the download file while computing a digest, verifies that digest, writes an
 * info file, and renames both files into their staged places. The outcome goes to the listener
 * from setListener. The listener field is read only when the callback runs, so it may be set after
 * checkUpdate.
 */
package com.qq.e.comm.managers.plugin;

import android.content.Context;

import com.qq.e.comm.net.NetworkCallBack;
import com.qq.e.comm.net.NetworkClient;
import com.qq.e.comm.net.NetworkClientImpl;
import com.qq.e.comm.net.rr.PlainRequest;
import com.qq.e.comm.net.rr.Request;
import com.qq.e.comm.net.rr.Response;
import com.qq.e.comm.util.FileUtil;
import com.qq.e.comm.util.GDTLogger;
import com.qq.e.comm.util.Md5Util;
import com.qq.e.comm.util.SignatureVerifier;
import com.qq.e.comm.util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.telemetry.StringDecryptor;

/**
 * 插件升级
 */
public final class PluginUpdater {
    private static final Pattern VERSION_PATTERN = Pattern.compile(StringDecryptor.decode(""));

    /**
     * Handed to NetworkClientImpl.submit with every request that checkUpdate sends.
     */
    private Executor executor;

    final class DownloadCallback implements NetworkCallBack {
        private final String url;

        private final int targetVersion;

        /**
         * Refers to the same enclosing instance that onResponse reaches implicitly; notifyFailure
         * reads listener through it.
         */
        private PluginUpdater outer = PluginUpdater.this;

        public DownloadCallback(String url, int targetVersion) {
            this.url = url;
            this.targetVersion = targetVersion;
        }

        @Override
        public final void onResponse(Request request, Response response) {
            // Only status 200 leads to a download; any other code is reported and counts as a
            // failure.
            if (response.getStatusCode() == 200) {
                try {
                    File downloadFile = PluginPaths.getDownloadFile(appContext);
                    File downloadInfoFile = PluginPaths.getDownloadInfoFile(appContext);
                    // downloadAndDigest returns null on an I/O or algorithm error, and that null
                    // is then passed to the verifier as the digest.
                    String responseDigest = downloadAndDigest(response, downloadFile);
                    // The verifier is given the url value held by this callback together with the
                    // hex digest of the downloaded bytes.
                    boolean verifyPass = SignatureVerifier.getInstance().verifyEncrypted(url, responseDigest);
                    if (verifyPass) {
                        // The && chain stops at the first step that fails. A failed info write
                        // leaves both files unmoved, and a failed first rename skips the second.
                        boolean ok = writeInfo(downloadInfoFile)
                                && FileUtil.renameTo(downloadFile, PluginPaths.getPluginTempFile(appContext))
                                && FileUtil.renameTo(downloadInfoFile, PluginPaths.getBackupInfoFile(appContext));
                        GDTLogger.d(StringDecryptor.decode("") + ok);

                        // ok is only logged, so the listener hears success whenever verification
                        // passed, whatever the staging result.
                        if (listener != null) {
                            listener.onUpdateSuccess();
                        }
                    } else {
                        // The unverified download is deleted, so it is not staged.
                        downloadFile.delete();
                        GDTLogger.report(String.format(
                                StringDecryptor.decode(""),
                                url, responseDigest));
                        notifyFailure();
                    }
                } catch (Throwable t) {
                    GDTLogger.e(StringDecryptor.decode(""), t);
                    notifyFailure();
                } finally {
                    GDTLogger.d(StringDecryptor.decode("") + System.nanoTime() +
                            StringDecryptor.decode("") + url);
                }
            } else {
                GDTLogger.report(StringDecryptor.decode("") + response.getStatusCode());
                notifyFailure();
            }
        }

        @Override
        public final void onException(Exception e) {
            GDTLogger.w(StringDecryptor.decode(""), e);
            notifyFailure();
        }

        private void notifyFailure() {
            if (outer.listener != null) {
                outer.listener.onUpdateFailure();
            }
        }

        /**
         * Writes the target version, a separator, then the url. A write error returns false
         * instead of throwing, which halts the staging chain.
         */
        private boolean writeInfo(File downloadInfoFile) {
            String content = new StringBuilder().append(targetVersion)
                    .append(StringDecryptor.decode(""))
                    .append(url).toString();
            try {
                StringUtil.writeTo(content, downloadInfoFile);
                return true;
            } catch (IOException e) {
                GDTLogger.e(StringDecryptor.decode(""), e);
            }
            return false;
        }

        /*返回摘要*/
        private static String downloadAndDigest(Response response, File downloadFile) {
            MessageDigest digest;
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            byte[] chunk;
            try {
                digest = MessageDigest.getInstance(StringDecryptor.decode(""));
                inputStream = response.getStreamContent();
                outputStream = new FileOutputStream(downloadFile);
                chunk = new byte[1024];
                int count;
                while ((count = inputStream.read(chunk)) > 0) {
                    digest.update(chunk, 0, count);
                    outputStream.write(chunk, 0, count);
                }
                return Md5Util.byteArrayToHexString(digest.digest());
            } catch (IOException e) {
                GDTLogger.e(StringDecryptor.decode(""), e);
            } catch (NoSuchAlgorithmException e) {
                GDTLogger.e(StringDecryptor.decode(""), e);
            } finally {
                FileUtil.tryClose(inputStream);
                FileUtil.tryClose(outputStream);
            }
            return null;
        }
    }

    private final Context appContext;
    private PM.Callbacks.PluginListener listener;

    public PluginUpdater(Context context, Executor executor) {
        // Holding the application context keeps the updater from retaining a shorter-lived context
        // during the asynchronous download.
        appContext = context.getApplicationContext();
        this.executor = executor;
    }

    public final void setListener(PM.Callbacks.PluginListener listener) {
        this.listener = listener;
    }

    public final void checkUpdate(String url, String remoteVersion) {
        // Returns silently when either argument is empty, so no listener callback fires.
        if (StringUtil.isEmpty(url) || StringUtil.isEmpty(remoteVersion)) {
            return;
        }
        // When remoteVersion does not fully match VERSION_PATTERN, this default string is parsed
        // instead. A string parseInteger cannot read becomes 0, which falls below the threshold.
        String targetVersionStr = StringDecryptor.decode("");
        Matcher matcher = VERSION_PATTERN.matcher(remoteVersion);
        if (matcher.matches()) {
            targetVersionStr = matcher.group(1);
        }
        int targetVersion = StringUtil.parseInteger(targetVersionStr, 0);
        boolean dirtySkip = false;

        // Versions below 1061 are skipped: a group value of 1060 only logs and sends nothing,
        // while 1061 goes ahead.
        if (targetVersion < 1061) {
            GDTLogger.i(StringDecryptor.decode("") + targetVersion
                    + StringDecryptor.decode("") + StringDecryptor.decode(""));
            dirtySkip = true;
        }

        if (!dirtySkip) {
            GDTLogger.d(StringDecryptor.decode("") + System.nanoTime());
            // The request goes to remoteVersion itself; url travels only inside the callback, as
            // the value checked against the digest.
            PlainRequest request = new PlainRequest(remoteVersion,
                    Request.Method.GET, null);
            NetworkClientImpl.getInstance().submit(request,
                    NetworkClient.Priority.High, new DownloadCallback(url, targetVersion), executor);
        }
    }
}
