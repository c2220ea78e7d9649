package app.telemetry;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.b.h;
import com.ss.android.socialbase.downloader.b.i;
import com.ss.android.socialbase.downloader.exception.DownloadException;
import com.ss.android.socialbase.downloader.chunk.DownloadChunk;
import com.ss.android.socialbase.downloader.chunk.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadRequest;
import com.ss.android.socialbase.downloader.chunk.Segment;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpRetryException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import okhttp3.internal.http2.StreamResetException;

import org.json.JSONObject;

public class DownloadUtils {
    private static final String TAG = DownloadUtils.class.getSimpleName();
    
    private static final Pattern contentRangePattern = Pattern.compile(
            StringDecryptor.decode(""));
    private static String cachedProcessName = null;
    private static volatile SparseArray<Boolean> taskRunningMap = 
            new SparseArray<>();
    private static volatile SparseArray<List<IDownloadStateListener>> pendingCallbacks = 
            new SparseArray<>();
    private static final char[] HEX_CHARS = new char[]
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private static Pattern sizePattern = null;
    private static Pattern sizePatternAlt = null;
    private static Boolean cachedMainProcess;
    private static Boolean cachedRemoteProcess;
    
    public static String bytesToHex(byte[] data) {
        if (data == null) {
            throw new NullPointerException(StringDecryptor.decode(""));
        }
        return bytesToHex(data, 0, data.length);
    }

    public static String bytesToHex(byte[] data, int offset, int length) {
        if (data == null)
            throw new NullPointerException(StringDecryptor.decode(""));
        if ((offset < 0) || (offset + length > data.length))
            throw new IndexOutOfBoundsException();
        char[] chars = new char[length * 2];
        int i = 0;
        for (int j = 0;; j++) {
            if (j >= length) {
                return new String(chars, 0, length * 2);
            }
            int k = 0xFF & data[(j + offset)];
            char[] hexChars = HEX_CHARS;
            int m = i + 1;
            chars[i] = hexChars[(k >> 4)];
            chars[m] = hexChars[(k & 0xF)];
            i = m + 1;
        }
    }
    
    
    public static long getResponseLength(HttpResponse httpResponse) {
        if (httpResponse == null) return -1;
        String contentLengthStr = null;
        contentLengthStr = httpResponse.getHeader(StringDecryptor.decode(""));
        if (TextUtils.isEmpty(contentLengthStr) && FlagChecker.hasFlag(1)) {
            return parseRangeLength(httpResponse);
        } else {
            try {
                return Long.parseLong(contentLengthStr);
            } catch (NumberFormatException ignore) {
                return -1;
            }
        }
    }
    
    public static long parseRangeLength(HttpResponse httpResponse) {
        if (httpResponse == null) return -1;
        String contentRange = httpResponse.getHeader(StringDecryptor.decode(""));
        if (TextUtils.isEmpty(contentRange)) return -1;
        StringDecryptor.decode("");
        try {
            Pattern p = Pattern.compile(StringDecryptor.decode(""));
            Matcher matcher = p.matcher(contentRange);
            if (matcher.find()) {
                long start = Long.parseLong(matcher.group(1));
                long end = Long.parseLong(matcher.group(2));
                return end - start + 1;
            }
        } catch (Exception e) {
            DownloadLogger.warn(TAG,
                    StringDecryptor.decode("") + e);
        }
        return -1;
    }
    
    public static long parseLengthValue(String lengthVal) {
        if (lengthVal == null) return -1;
        String[] infoArr = lengthVal.split(StringDecryptor.decode(""));
        if (infoArr.length >= 2) {
            try {
                return Long.parseLong(infoArr[1]);
            } catch (NumberFormatException e) {
                DownloadLogger.warn(TAG,
                        StringDecryptor.decode("") + lengthVal);
            }
        }
        return -1;
    }
    
    private static String extractFileName(String fileName) {
        if (fileName == null) return null;
        try {
            if (sizePattern == null) {
                sizePattern = Pattern.compile(
                        StringDecryptor.decode(""));
            }
            Matcher matcher = sizePattern.matcher(fileName);
            if (matcher.find()) {
                return matcher.group(1);
            } else {
                if (sizePatternAlt == null) {
                    sizePatternAlt = Pattern.compile(StringDecryptor.decode(""));
                }
                matcher = sizePatternAlt.matcher(fileName);
                if (matcher.find()) {
                    return matcher.group(1);
                }
            }
        } catch (Exception ignore) {
        }
        return null;
    }
    
    public static String resolveFileName(HttpResponse httpResponse, String fallbackName) {
        String contentDisposition = httpResponse.getHeader(StringDecryptor.decode(""));
        String fileName = extractFileName(contentDisposition);
        if (fileName != null) {
            int separator = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
            fileName = fileName.substring(separator + 1);
            if (".".equals(fileName) || "..".equals(fileName)) {
                fileName = null;
            }
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = md5(fallbackName);
        }
        return fileName;
    }
    
    /** A task's file name when only its url is known: the same fallback the response-based lookup takes. */
    public static String resolveFileName(String url) {
        return md5(url);
    }

    public static String resolveTempPath(String dirPath, String url) {
        return joinPath(dirPath, md5(url));
    }

    public static boolean isValidSize(long totalBytes) {
        return totalBytes > 0;
    }

    /** Ranges can be asked for and the total size is known. */
    public static boolean canSplit(DownloadInfo info) {
        return info.isRangeSupported() && !info.isSizeUnknown();
    }

    public static DownloadRequest buildRequest(String dirPath, String url, String mediaKey) {
        return new DownloadRequest(dirPath, url, mediaKey);
    }

    public static ChunkFile createTargetFile(String dirPath,
                                                   String fileName, int fileSize) throws DownloadException {
        if (TextUtils.isEmpty(dirPath) || TextUtils.isEmpty(fileName)) {
            throw new DownloadException(1021,
                    new IOException(
                            StringDecryptor.decode("")));
        }
        File targetFile = new File(dirPath, fileName);
        if (targetFile.exists() && targetFile.isDirectory()) {
            throw new DownloadException(1035,
                    new IOException(String.format(
                            StringDecryptor.decode("")
                            , dirPath, targetFile.isDirectory())));
        }
        if (!targetFile.exists()) {
            try {
                File downloadDir = new File(dirPath);
                if (!downloadDir.exists() || !downloadDir.isDirectory()) {
                    if (downloadDir.exists()) {
                        downloadDir.delete();
                        throw new DownloadException(
                                1031,
                                StringDecryptor.decode(""));
                    } else {
                        if (!downloadDir.mkdirs()) {
                            throw new DownloadException(
                                    1030,
                                    StringDecryptor.decode(""));
                        }
                    }
                }
                targetFile.createNewFile();
            } catch (IOException e) {
                throw new DownloadException(
                        1036, e);
            }
        }
        ChunkFile chunkFile = new ChunkFile(targetFile, fileSize);
        return chunkFile;
    }
    
    public static List<DownloadChunk> linkChildTasks(List<DownloadChunk> segments) {
        SparseArray<DownloadChunk> roots = new SparseArray<DownloadChunk>();
        SparseArray<List<DownloadChunk>> pending = new SparseArray<List<DownloadChunk>>();
        for (DownloadChunk s : segments) {
            if (s == null) {
                continue;
            }
            if (s.isNew()) {
                roots.put(s.getThreadId(), s);
                List<DownloadChunk> children = pending.get(s.getThreadId());
                if (children != null) {
                    for (DownloadChunk child : children) {
                        child.setParent(s);
                    }
                    s.setChildren(children);
                }
            } else {
                DownloadChunk parent = roots.get(s.getStatus());
                if (parent != null) {
                    List<DownloadChunk> children = parent.getChildren();
                    if (children == null) {
                        children = new ArrayList<DownloadChunk>();
                        parent.setChildren(children);
                    }
                    s.setParent(parent);
                    children.add(s);
                } else {
                    List<DownloadChunk> children = pending.get(s.getStatus());
                    if (children == null) {
                        children = new ArrayList<DownloadChunk>();
                        pending.put(s.getStatus(), children);
                    }
                    children.add(s);
                }
            }
        }
        List<DownloadChunk> chunks = new ArrayList<DownloadChunk>();
        for (int i = 0; i < roots.size(); i++) {
            chunks.add(roots.get(roots.keyAt(i)));
        }
        if (!chunks.isEmpty()) {
            return chunks;
        } else {
            return segments;
        }
    }
    
    public static String joinPath(String directory, String fileName) {
        if (!TextUtils.isEmpty(directory) && !TextUtils.isEmpty(fileName)) {
            return String.format(StringDecryptor.decode(""), directory, File.separator,
                    fileName);
        } else {
            return null;
        }
    }
    
    public static String firstNonEmpty(String primary, String fallback) {
        if (TextUtils.isEmpty(primary) && TextUtils.isEmpty(fallback)) {
            return null;
        } else if (!TextUtils.isEmpty(fallback)) {
            return fallback;
        } else {
            return primary;
        }
    }
    
    public static String formatValue(String name) {
        if (TextUtils.isEmpty(name)) return null;
        return String.format(StringDecryptor.decode(""), name);
    }
    
    //Integrate task segments
    public static long sumTaskSizes(List<DownloadChunk> list) {
        long total = 0;
        for (DownloadChunk task : list) {
            total += task.getTotalDownloaded();
        }
        return total;
    }
    
    public static void cleanTaskFiles(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }

        deleteFileIfExists(downloadInfo.getSavePath(), downloadInfo.getName());
        deleteFileIfExists(downloadInfo.getTempPath(), downloadInfo.getTempFileName());

        if (downloadInfo.isForceDelete()) {
            cleanupTaskDirectory(downloadInfo);
        }
    }

    public static void cleanupTaskDirectory(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        JSONObject fileUriProvider = DownloadSettings.getByTask(downloadInfo).getJsonObject(
                StringDecryptor.decode("")
        );
        if (fileUriProvider != null) {
            String tempFilename = fileUriProvider.optString(
                    StringDecryptor.decode("")
            );
            if (!TextUtils.isEmpty(tempFilename)) {
                deleteFileIfExists(downloadInfo.getSavePath(), tempFilename);
            }
            deleteDirectory(downloadInfo.getSavePath());
        }
    }

    private static void deleteDirectory(String savePath) {
        Log.w(TAG, StringDecryptor.decode("") + Thread.currentThread().toString());
        if (!TextUtils.isEmpty(savePath)) {
            File temp = new File(savePath);
            if (temp.isDirectory()) {
                if (!temp.delete()) {
                    Log.w(TAG, StringDecryptor.decode(""));
                }
            }
        }
    }

    public static void deleteFileIfExists(String parentDir,
                                                 String fileName) {
        if (TextUtils.isEmpty(parentDir) || TextUtils.isEmpty(fileName)) {
            return;
        }
        File file = new File(parentDir, fileName);
        if (file.exists()) {
            Log.e(TAG, StringDecryptor.decode("") + parentDir + StringDecryptor.decode("") + fileName);
            file.delete();
        }
    }
    
    public static boolean hasPermission(Context context, String perm) {
        return context != null && !TextUtils.isEmpty(perm) &&
                context.checkCallingOrSelfPermission(perm)
                        == PackageManager.PERMISSION_GRANTED;
    }
    
    public static boolean isTaskFileValid(DownloadInfo task) {
        return isDownloadedFileValid(task, task.isSizeUnknown(),
                task.getMd5());
    }
    
    public static boolean isDownloadedFileValid(DownloadInfo task,
                                                       boolean sizeIsHint, String checkSum) {
        if (!sizeIsHint && !TextUtils.isEmpty(task.getSavePath())
                && !TextUtils.isEmpty(task.getName())) {
            try {
                File file = new File(task.getSavePath(), task.getName());
                if (file.exists()) {
                    i code = checkFileMd5(task.getSavePath(), task.getName(),
                            checkSum);
                    if (code == i.a) {
                        return true;
                    }
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        return false;
    }
    
    public static i checkFileMd5(String dirPath,
                                                      String fileName, String md5) {
        if (TextUtils.isEmpty(md5)) {
            return i.a;
        }
        File file = new File(dirPath, fileName);
        if (!file.exists()) {
            return i.b;
        }
        String cmd5 = HashUtils.hashFile(file);
        if (TextUtils.isEmpty(cmd5)) {
            return i.c;
        }
        if (!cmd5.equals(md5)) {
            return i.d;
        }
        return i.a;
    }
    
    private static i checkFileMd5(File file, String md5) {
        if (TextUtils.isEmpty(md5)) {
            return i.a;
        }
        String cmd5 = HashUtils.hashFile(file);
        if (TextUtils.isEmpty(cmd5)) {
            return i.c;
        }
        if (!cmd5.equals(md5)) {
            return i.d;
        }
        return i.a;
    }
    
    @SuppressWarnings("ConstantConditions")
    public static long getAvailableSpace(String path) throws DownloadException {
        
        long space;
        try {
            StatFs stat = new StatFs(path);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                space = stat.getAvailableBytes();
            } else {
                // noinspection deprecation
                space = (long) stat.getAvailableBlocks() * stat.getBlockSize();
            }
        } catch (IllegalArgumentException e) {
            throw new DownloadException(1050, e);
        } catch (Throwable e) {
            throw new DownloadException(1052, e);
        }
        return space;
    }
    
    public static void completeDownload(DownloadInfo downloadInfo,
                                               IDownloadStateListener downloadProgressListener) {
        DownloadLogger.debug(TAG,
                StringDecryptor.decode("") + downloadInfo.getUrl());
        try {
            //Check if complete file exists.
            // 检查是否存在完成下载的文件
            File tempFile = new File(downloadInfo.getTempPath(),
                    downloadInfo.getTempFileName());
            File tarFile = new File(downloadInfo.getSavePath(),
                    downloadInfo.getName());
            Context context = AppContextHolder.getAppContext();
            DownloadInfo downloadTask =
                    ConfigBuilder2.getInstance(context).getDownloadInfo(downloadInfo.getDownloadId());
            if (!tempFile.exists()) {
                DownloadLogger.debug(TAG,
                        StringDecryptor.decode(""));
                if (tarFile.exists()) {
                    DownloadLogger.debug(TAG,
                            StringDecryptor.decode(""));
                    i code = checkFileMd5(downloadInfo.getSavePath(), downloadInfo.getName(), downloadInfo.getMd5());
                    if (code == i.a) {
                        DownloadLogger.debug(TAG,
                                StringDecryptor.decode(""));
                        if (downloadProgressListener != null) {
                            downloadProgressListener.onReset();
                        }
                        return;
                    } else {
                        if (downloadTask != null && downloadTask.isNotifying()) {
                            downloadTask.addListener(downloadProgressListener);
                            return;
                        }
                    }
                } else {
                    DownloadLogger.debug(TAG,
                            StringDecryptor.decode(""));
                    if (downloadTask != null && downloadTask.isNotifying()) {
                        downloadTask.addListener(downloadProgressListener);
                        return;
                    }
                }
            } else if (tarFile.exists()) {
                DownloadLogger.debug(TAG,
                        StringDecryptor.decode(""));
                i code = checkFileMd5(downloadInfo.getSavePath(), downloadInfo.getName(), downloadInfo.getMd5());
                if (code == i.a) {
                    DownloadLogger.debug(TAG,
                            StringDecryptor.decode(""));
                    if (downloadProgressListener != null) {
                        downloadProgressListener.onReset();
                    }
                    return;
                }
                if (downloadTask != null && downloadTask.isNotifying()) {
                    downloadTask.addListener(downloadProgressListener);
                    return;
                }
                if (downloadTask != null) {
                    downloadTask.setNotifying(true);
                }
                Log.e(TAG, StringDecryptor.decode("") + tarFile.getPath());
                if (!tarFile.delete()) {
                    DownloadException deleteFailed = new DownloadException(
                            1037,
                            StringDecryptor.decode("") +
                                    code.name() +
                                    StringDecryptor.decode(""));
                    if (downloadProgressListener != null) {
                        downloadProgressListener.onStateChanged(deleteFailed);
                    }
                    if (downloadTask != null) {
                        downloadTask.notifyListeners(false, deleteFailed);
                    }
                    return;
                }
            }
            if (downloadTask != null) {
                downloadTask.setNotifying(true);
            }
            boolean success = false;
            DownloadException e = null;
            try {
                success = !DownloadUtils.moveFile(tempFile, tarFile);
            } catch (DownloadException de) {
                e = de;
            }
            if (success) {
                if (e == null) {
                    boolean exists = tempFile.exists();
                    e = new DownloadException(
                            1038,
                            String.format(StringDecryptor.decode(""),
                                    downloadInfo.getTempPath(),
                                    downloadInfo.getTempFileName(),
                                    downloadInfo.getSavePath(),
                                    downloadInfo.getName(),
                                    exists));
                }
                if (downloadProgressListener != null) {
                    downloadProgressListener.onStateChanged(e);
                }
                if (downloadTask != null) {
                    downloadTask.notifyListeners(false, e);
                }
            } else {
                if (downloadProgressListener != null) {
                    downloadProgressListener.onReset();
                }
                if (downloadTask != null) {
                    downloadTask.notifyListeners(true, null);
                }
            }
        } catch (Throwable e) {
            DownloadLogger.debug(TAG,
                    StringDecryptor.decode("") +
                            e.getMessage());
            if (downloadProgressListener != null) {
                downloadProgressListener.onStateChanged(
                        new DownloadException(
                                1038,
                                buildErrorMessage(e,
                                        StringDecryptor.decode("")))
                );
            }
        }
    }
    
    public static void startDownload(DownloadInfo downloadInfo,
                                            JsonSource downloadRetryHandler,
                                            IDownloadStateListener downloadProgressListener) {
        DownloadLogger.debug(TAG, StringDecryptor.decode("") + downloadInfo.getUrl());
        
        try {
            synchronized (taskRunningMap) {
                boolean isTaskRunning = taskRunningMap.get(downloadInfo.getDownloadId())
                        == Boolean.TRUE;
                if (isTaskRunning) {
                    DownloadLogger.debug(TAG,
                            StringDecryptor.decode(""));
                    if (downloadProgressListener != null) {
                        List<IDownloadStateListener> progressListenerList = pendingCallbacks
                                .get(downloadInfo.getDownloadId());
                        if (progressListenerList == null) {
                            progressListenerList = new ArrayList<IDownloadStateListener>();
                            pendingCallbacks.put(downloadInfo.getDownloadId(), progressListenerList);
                        }
                        progressListenerList.add(downloadProgressListener);
                    }
                    return;
                }
                DownloadLogger.debug(TAG,
                        StringDecryptor.decode("") +
                                downloadInfo.getDownloadId());
                taskRunningMap.put(downloadInfo.getDownloadId(), true);
            }
            
            File tempFile = new File(downloadInfo.getTempPath(),
                    downloadInfo.getTempFileName());
            File tarFile = new File(downloadInfo.getSavePath(),
                    downloadInfo.getName());
            boolean needMove;
            if (tarFile.exists()) {
                DownloadLogger.debug(TAG,
                        StringDecryptor.decode(""));
                i code = checkFileMd5(downloadInfo.getSavePath(), downloadInfo.getName(), downloadInfo.getMd5());
                if (code == i.a) {
                    DownloadLogger.debug(TAG,
                            StringDecryptor.decode(""));
                    if (downloadProgressListener != null) {
                        downloadProgressListener.onReset();
                    }
                    notifyTaskFinished(downloadInfo.getDownloadId(), true, null);
                    needMove = false;
                } else {
                    if (!tempFile.exists()) {
                        DownloadException fileNotFound = new DownloadException(
                                1005,
                                String.format(StringDecryptor.decode(""),
                                        downloadInfo.getTempPath(),
                                        downloadInfo.getTempFileName(),
                                        downloadInfo.getSavePath(),
                                        downloadInfo.getName(),
                                        code.name()));
                        if (downloadProgressListener != null) {
                            downloadProgressListener.onStateChanged(fileNotFound);
                        }
                        notifyTaskFinished(downloadInfo.getDownloadId(), false, fileNotFound);
                        needMove = false;
                    } else {
                        needMove = true;
                    }
                    if (!tarFile.delete()) {
                        if (!needMove) {
                            if (downloadRetryHandler != null) {
                                DownloadStatsReporter.report(downloadRetryHandler, downloadInfo,
                                        new DownloadException(
                                                1038,
                                                StringDecryptor.decode("")),
                                        downloadInfo.getStatusCode());
                            }
                        } else {
                            DownloadException deleteFailed = new DownloadException(
                                    1037,
                                    StringDecryptor.decode("") +
                                            code.name() +
                                            StringDecryptor.decode(""));
                            if (downloadProgressListener != null) {
                                downloadProgressListener.onStateChanged(deleteFailed);
                            }
                            notifyTaskFinished(downloadInfo.getDownloadId(), false, deleteFailed);
                            needMove = false;
                        }
                    }
                }
            } else if (tempFile.exists()) {
                needMove = true;
            } else {
                DownloadException fileNotFound = new DownloadException(
                        1005,
                        String.format(StringDecryptor.decode(""),
                                downloadInfo.getTempPath(),
                                downloadInfo.getTempFileName(),
                                downloadInfo.getSavePath(),
                                downloadInfo.getName()));
                if (downloadProgressListener != null) {
                    downloadProgressListener.onStateChanged(fileNotFound);
                }
                notifyTaskFinished(downloadInfo.getDownloadId(), false, fileNotFound);
                needMove = false;
            }
            if (needMove) {
                i code = checkFileMd5(tempFile, downloadInfo.getMd5());
                if (code != i.a) {
                    DownloadException md5Error = new DownloadException(
                            1038,
                            String.format(StringDecryptor.decode(""),
                                    downloadInfo.getTempPath(),
                                    downloadInfo.getTempFileName(),
                                    downloadInfo.getSavePath(),
                                    downloadInfo.getName(),
                                    code.name()));
                    if (downloadProgressListener != null) {
                        downloadProgressListener.onStateChanged(md5Error);
                    }
                    notifyTaskFinished(downloadInfo.getDownloadId(), false, md5Error);
                    if (!tempFile.delete() && downloadRetryHandler != null) {
                        DownloadStatsReporter.report(downloadRetryHandler,
                                downloadInfo,
                                new DownloadException(
                                        1038,
                                        StringDecryptor.decode("")),
                                downloadInfo.getStatusCode());
                    }
                } else {
                    boolean success = false;
                    DownloadException e = null;
                    try {
                        success = !DownloadUtils.moveFile(tempFile, tarFile);
                    } catch (DownloadException de) {
                        e = de;
                    }
                    if (success) {
                        if (e == null) {
                            e = new DownloadException(
                                    1038,
                                    String.format(StringDecryptor.decode(""),
                                            downloadInfo.getTempPath(),
                                            downloadInfo.getTempFileName(),
                                            downloadInfo.getSavePath(),
                                            downloadInfo.getName()));
                        }
                        if (downloadProgressListener != null) {
                            downloadProgressListener.onStateChanged(e);
                        }
                        notifyTaskFinished(downloadInfo.getDownloadId(), false, e);
                    } else {
                        if (downloadProgressListener != null) {
                            downloadProgressListener.onReset();
                        }
                        notifyTaskFinished(downloadInfo.getDownloadId(), true, null);
                    }
                }
            }
        } catch (Throwable e) {
            DownloadLogger.debug(TAG,
                    StringDecryptor.decode("") +
                            e.getMessage());
            if (downloadProgressListener != null) {
                downloadProgressListener.onStateChanged(
                        new DownloadException(
                                1038,
                                buildErrorMessage(e,
                                        StringDecryptor.decode("")))
                );
            }
        }
    }
    
    private static void notifyTaskFinished(int taskId, boolean success, DownloadException e) {
        synchronized (taskRunningMap) {
            List<IDownloadStateListener> progressListenerList =
                    pendingCallbacks.get(taskId);
            if (progressListenerList != null) {
                for (IDownloadStateListener l : progressListenerList) {
                    if (l != null) {
                        if (success) {
                            l.onReset();
                        } else {
                            l.onStateChanged(e);
                        }
                    }
                }
            }
            DownloadLogger.debug(TAG, StringDecryptor.decode("") + taskId);
            taskRunningMap.remove(taskId);
        }
    }
    
    public static void renameDownloadFile(DownloadInfo info,
                                                 String nameWithoutExtension) throws DownloadException {
        if (info != null && !TextUtils.isEmpty(nameWithoutExtension)) {
            if (nameWithoutExtension.equals(info.getName()))
                return;
            File dstFile = new File(info.getSavePath(),
                    nameWithoutExtension);
            File srcFile = new File(info.getSavePath(),
                    info.getName());
            Log.e(TAG,
                    StringDecryptor.decode("") +
                            dstFile.getPath() +
                            StringDecryptor.decode("") +
                            srcFile.getPath());
            if (dstFile.exists()) {
                if (!dstFile.delete())
                    throw new DownloadException(
                            1037,
                            StringDecryptor.decode(""));
            }
            if (!copyFileSafely(srcFile, dstFile)) {
                throw new DownloadException(1001,
                        String.format(
                                StringDecryptor.decode(""),
                                info.getSavePath(),
                                nameWithoutExtension,
                                info.getSavePath(),
                                info.getName()));
            }
        }
    }
    
    public static boolean copyFileSafely(File source, File target)
            throws DownloadException {
        return copyFile(source, target, true);
    }
    
    
    public static boolean copyFile(File source,
                                         File target,
                                         boolean lastModified) throws DownloadException {
        try {
            if (source != null && target != null && source.exists() && !source.isDirectory()) {
                if (!source.getCanonicalPath().equals(target.getCanonicalPath())) {
                    File parentFile = target.getParentFile();
                    if (parentFile != null && !parentFile.mkdirs() && !parentFile.isDirectory()) {
                        throw new DownloadException(
                                1053,
                                StringDecryptor.decode("") +
                                        parentFile +
                                        StringDecryptor.decode(""));
                    }
                    Log.e(TAG, StringDecryptor.decode("") +
                            source.getPath() + StringDecryptor.decode("") + target.getPath());
                    if (target.exists()) {
                        if (!target.canWrite() && !target.delete()) {
                            throw new IOException(
                                    StringDecryptor.decode("") +
                                            target +
                                            StringDecryptor.decode(""));
                        }
                    }
                    copyFileStreams(source, target, lastModified);
                    return true;
                }
            }
            return false;
        } catch (DownloadException e) {
            throw e;
        } catch (Throwable e) {
            throwDownloadError(e,
                    StringDecryptor.decode(""));
            return false;
        }
    }
    
    private static void copyFileStreams(File from, File to, boolean lastModified) throws IOException {
        if (to.exists() && to.isDirectory()) {
            throw new IOException(
                    StringDecryptor.decode("") + to +
                            StringDecryptor.decode(""));
        }
        try (FileInputStream fis = new FileInputStream(from);
             FileChannel input = fis.getChannel();
             FileOutputStream fos = new FileOutputStream(to);
             FileChannel output = fos.getChannel();) {
            long size = input.size();
            long pos = 0;
            long count = 0;
            while (pos < size) {
                count = size - pos > 30 * 1024 * 1024 ? 30 * 1024 * 1024 : size - pos;
                long bytesCopied = output.transferFrom(input, pos, count);
                if (bytesCopied == 0) {
                    break;
                }
                pos += bytesCopied;
            }
        }
        final long fromLength = from.length();
        final long toLength = to.length();
        if (fromLength != toLength) {
            throw new IOException(
                    StringDecryptor.decode("") + from +
                            StringDecryptor.decode("") + to +
                            StringDecryptor.decode("") + fromLength +
                            StringDecryptor.decode("") + toLength
            );
        }
        if (lastModified) {
            to.setLastModified(from.lastModified());
        }
    }
    
    public static boolean moveFile(File from, File to) throws DownloadException {
        Log.e(TAG, StringDecryptor.decode("") + from.getPath() +
                StringDecryptor.decode("") + to.getPath());
        boolean success = from.renameTo(to);
        if (!success) {
            success = copyFileSafely(from, to);
            try {
                Log.e(TAG, StringDecryptor.decode("") + from.getPath() + StringDecryptor.decode("") + to.getPath());
                from.delete();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return success;
    }
    
    public static boolean fileExists(String directory, String fileName) {
        if (TextUtils.isEmpty(directory) || TextUtils.isEmpty(fileName)) {
            return false;
        } else {
            return new File(directory, fileName).exists();
        }
    }
    
    public static boolean isSuccessCode(int code, String customProtocol) {
        if (FlagChecker.hasFlag(16777216)) {
            if (code == 206 || code == 1) {
                return true;
            } else {
                return false;
            }
        } else {
            if (code < 400) {
                if (code == 206
                        || code == 1
                        || StringDecryptor.decode("").equals(customProtocol)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }
    
    public static boolean isContentLengthMissing(final HttpResponse response) {
        if (response == null) {
            return false;
        }
        if (FlagChecker.hasFlag(8)) {
            if (StringDecryptor.decode("").equals(
                    response.getHeader(StringDecryptor.decode(""))) ||
                    getResponseLength(response) == -1) {
                return true;
            } else {
                return false;
            }
        } else {
            if (getResponseLength(response) == -1) {
                return true;
            } else {
                return false;
            }
        }
    }
    
    public static List<Segment> buildRangeHeaders(List<Segment> originHeaders,
                                                           String userRange, DownloadChunk segment) {
        return buildRangeHeaders(originHeaders, userRange,
                segment.getStartOffset(), segment.getEndOffset());
    }
    
    public static List<Segment> buildRangeHeaders(List<Segment> originHeaders,
                                                           String userRange, long start, long end) {
        List<Segment> newHeaders = new ArrayList<Segment>();
        if (originHeaders != null && originHeaders.size() > 0) {
            for (Segment header : originHeaders) {
                if (header != null) {
                    newHeaders.add(header);
                }
            }
        }
        if (!TextUtils.isEmpty(userRange)) {
            newHeaders.add(new Segment(StringDecryptor.decode(""), userRange));
        }
        newHeaders.add(new Segment(StringDecryptor.decode(""), StringDecryptor.decode("")));
        {
            DownloadLogger.debug(TAG, StringDecryptor.decode("") + start + StringDecryptor.decode("") + end);
            String range = end == 0 ? String.format(StringDecryptor.decode(""), String.valueOf(start)) : String.format(StringDecryptor.decode(""), String.valueOf(start), String.valueOf(end));
            newHeaders.add(new Segment(StringDecryptor.decode(""), range));
        }
        return newHeaders;
    }
    
    public static boolean isResponseResumable(int status, String directory, String fileName) {
        return status == -3
                && !fileExists(directory, fileName);
    }
    
    public static boolean isWifiConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(StringDecryptor.decode(""));
            if (cm == null)
                return false;
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isAvailable() ||
                    ConnectivityManager.TYPE_WIFI != networkInfo.getType()) {
                return false;
            }
            return true;
        } catch (Exception ignore) {
        }
        return false;
    }

    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(StringDecryptor.decode(""));
            if (cm == null)
                return false;
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo == null) {
                return false;
            } else {
                return networkInfo.isConnected();
            }
        } catch (Exception e) {
            return false;
        }
    }
    
    public static String md5(final String key) {
        try {
            if (key == null || key.length() == 0)
                return null;
            MessageDigest alg = MessageDigest.getInstance(StringDecryptor.decode(""));
            alg.update(key.getBytes(StringDecryptor.decode("")));
            return bytesToHex(alg.digest());
        } catch (Exception e) {
        }
        return null;
    }
    
    public static String getCurrentProcessName(final Context context) {
        if (!TextUtils.isEmpty(cachedProcessName)) return cachedProcessName;
        try {
            final int pid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager)
                    context.getSystemService(StringDecryptor.decode(""));
            if (manager != null) {
                for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                    if (process.pid == pid) {
                        if (DownloadLogger.isLoggable()) {
                            DownloadLogger.debug(StringDecryptor.decode(""),
                                    StringDecryptor.decode("") + process.processName);
                        }
                        return cachedProcessName = process.processName;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedProcessName = readProcessName();
    }
    
    private static String readProcessName() {
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(StringDecryptor.decode("")
                    + android.os.Process.myPid()
                    + StringDecryptor.decode("")), StringDecryptor.decode("")));
            int ch;
            StringBuilder processName = new StringBuilder();
            while ((ch = bufferedReader.read()) > 0) {
                processName.append((char) ch);
            }
            if (DownloadLogger.isLoggable()) {
                DownloadLogger.debug(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + processName.toString());
            }
            return processName.toString();
        } catch (Throwable e) {
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                    
                }
            }
        }
        return null;
    }
    
    public static boolean isMainProcess() {
        if (cachedMainProcess != null) return cachedMainProcess;
        String processName = getCurrentProcessName(AppContextHolder.getAppContext());
        if (processName != null && processName.contains(StringDecryptor.decode(""))) {
            cachedMainProcess = false;
        } else {
            cachedMainProcess = processName != null &&
                    processName.equals(AppContextHolder.getAppContext().getPackageName());
        }
        return cachedMainProcess;
    }
    
    public static boolean canRunMainDownloader() {
        return !isRemoteProcess() && AppContextHolder.isReady()
                && SinkFactory.getInstance(true).isConnected();
    }
    
    public static boolean isRemoteProcess() {
        if (cachedRemoteProcess != null) return cachedRemoteProcess;
        String processName = getCurrentProcessName(AppContextHolder.getAppContext());
        if (processName != null && processName
                .equals(AppContextHolder.getAppContext().getPackageName() + StringDecryptor.decode(""))) {
            cachedRemoteProcess = true;
        } else {
            cachedRemoteProcess = false;
        }
        return cachedRemoteProcess;
        
    }
    
    public static boolean isCurrentProcess(String processName) {
        if (TextUtils.isEmpty(processName))
            return true;
        String currentName = getCurrentProcessName(AppContextHolder.getAppContext());
        return currentName != null && currentName.equals(processName);
    }
    
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
    
    public static String escapeNonPrintable(final String s) {
        StringBuilder builder = new StringBuilder();
        final int len = s.length();
        for (int i = 0; i < len; i++) {
            char c = s.charAt(i);
            // Control codes (0 to 31), DEL (127) and anything above 127
            // are written through the escape format instead of as-is
            if (c <= '\u001f' || c >= '\u007f') {
                builder.append(String.format(StringDecryptor.decode(""), (int) c));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
    
    public static boolean isTimeoutError(Throwable th) {
        if (th == null)
            return false;
        String errorMsg = getThrowableString(th);
        if (th instanceof SocketTimeoutException) {
            return true;
        } else if (!TextUtils.isEmpty(errorMsg) && (
                errorMsg.contains(StringDecryptor.decode("")) ||
                        errorMsg.contains(StringDecryptor.decode(""))
        )) {
            return true;
        }
        return false;
    }
    
    public static boolean isForbiddenError(Throwable th) {
        if (th == null)
            return false;
        String errorMsg = getThrowableString(th);
        if (th instanceof com.ss.android.socialbase.downloader.e.c) {
            com.ss.android.socialbase.downloader.e.c se = (com.ss.android.socialbase.downloader.e.c) th;
            
            if ((se != null && se.c() == 403) || (!TextUtils.isEmpty(errorMsg) &&
                    errorMsg.contains(StringDecryptor.decode("")))) {
                return true;
            }
        }
        if (!TextUtils.isEmpty(errorMsg) &&
                errorMsg.contains(StringDecryptor.decode(""))) {
            return true;
        }
        return false;
    }
    
    public static boolean isNonRetryableMessage(final Throwable th) {
        if (th == null)
            return false;
        String errorMsg = getThrowableString(th);
        if (!TextUtils.isEmpty(errorMsg) && errorMsg
                .contains(StringDecryptor.decode(""))) {
            return true;
        }
        return false;
    }
    
    public static boolean isConnectFailedMessage(final Throwable th) {
        if (th == null)
            return false;
        String errorMsg = getThrowableString(th);
        if (!TextUtils.isEmpty(errorMsg) && errorMsg
                .contains(StringDecryptor.decode(""))) {
            return true;
        }
        return false;
    }

    public static boolean isPreconditionFailedMessage(final Throwable th) {
        if (th == null)
            return false;
        String errorMsg = getThrowableString(th);
        if (!TextUtils.isEmpty(errorMsg) && errorMsg
                .contains(StringDecryptor.decode(""))) {
            return true;
        }
        return false;
    }

    public static boolean isRangeNotSatisfiableMessage(final Throwable th) {
        if (th == null)
            return false;
        String errorMsg = getThrowableString(th);
        if (!TextUtils.isEmpty(errorMsg) && errorMsg
                .contains(StringDecryptor.decode(""))) {
            return true;
        }
        return false;
    }
    
    public static boolean isFileSizeMismatchError(DownloadException err) {
        if (err != null) {
            int code = err.getCode();
            return code == 1051;
        }
        return false;
    }

    public static boolean isRangeNotSatisfiableError(DownloadException err) {
        if (err instanceof com.ss.android.socialbase.downloader.e.c) {
            com.ss.android.socialbase.downloader.e.c se = (com.ss.android.socialbase.downloader.e.c) err;
            return se.c() == 412 || se.c() == 416;
        }
        return false;
    }
    
    public static void throwDownloadError(Throwable e, String description)
            throws DownloadException {
        String msg = !TextUtils.isEmpty(description) ? description : "";
        if (e instanceof DownloadException) {
            DownloadException de = (DownloadException) e;
            de.setMessage(msg + StringDecryptor.decode("") + de.getErrorMessage());
            throw de;
        } else if (e instanceof SSLHandshakeException) {
            throw new DownloadException(
                    1011, buildErrorMessage(e, msg));
        } else if (isTimeoutError(e)) {
            throw new DownloadException(
                    1048, buildErrorMessage(e, msg));
        } else if (isPreconditionFailedMessage(e)) {
          throw new com.ss.android.socialbase.downloader.e.c(1004, 412,
                    buildErrorMessage(e, msg));
        } else if (isRangeNotSatisfiableMessage(e)) {
          throw new com.ss.android.socialbase.downloader.e.c(1004, 416,
                    buildErrorMessage(e, msg));
        } else if (isForbiddenError(e)) {
            throw new DownloadException(1047,
                    buildErrorMessage(e, msg));
        } else if (isNonRetryableMessage(e)) {
            throw new DownloadException(1049,
                    buildErrorMessage(e, msg));
        } else if (isConnectFailedMessage(e)) {
            throw new DownloadException(1041,
                    buildErrorMessage(e, msg));
        } else if (e instanceof IOException) {
            throwIoError((IOException) e, description);
        } else {
            throw new DownloadException(1000,
                    buildErrorMessage(e, msg));
        }
    }

    public static void throwIoError(IOException e, String description)
            throws DownloadException {
        String msg = buildErrorMessage(e, description != null ? description : "");
        if (e instanceof ConnectException) {
            throw new DownloadException(1041, msg);
        } else if (e instanceof UnknownHostException) {
            throw new DownloadException(1055, msg);
        } else if (e instanceof NoRouteToHostException) {
            throw new DownloadException(1056, msg);
        } else if (e instanceof UnknownServiceException) {
            throw new DownloadException(1057, msg);
        } else if (e instanceof PortUnreachableException) {
            throw new DownloadException(1058, msg);
        } else if (e instanceof SocketTimeoutException) {
            throw new DownloadException(1048, msg);
        } else if (e instanceof SocketException) {
            throw new DownloadException(1059, msg);
        } else if (e instanceof HttpRetryException) {
            throw new DownloadException(1060, msg);
        } else if (e instanceof ProtocolException) {
            throw new DownloadException(1061, msg);
        } else if (e instanceof MalformedURLException) {
            throw new DownloadException(1062, msg);
        } else if (e instanceof FileNotFoundException) {
            throw new DownloadException(1063, msg);
        } else if (e instanceof InterruptedIOException) {
            throw new DownloadException(1064, msg);
        } else if (e instanceof UnsupportedEncodingException) {
            throw new DownloadException(1065, msg);
        } else if (e instanceof EOFException) {
            throw new DownloadException(1066, msg);
        } else if (e instanceof StreamResetException) {
            throw new DownloadException(1067, msg);
        } else if (e instanceof SSLException) {
            throw new DownloadException(1011, msg);
        } else if (isRetryableIoError(e)) {
            throw new DownloadException(1006, msg);
        } else {
            throw new DownloadException(1023, msg);
        }
    }

    public static boolean isRetryableIoError(Throwable e) {
        if (e != null) {
            if (e instanceof DownloadException) {
                DownloadException downloadErr = (DownloadException) e;
                int errCode = downloadErr.getCode();
                if (errCode == 1006) {
                    return true;
                }
                boolean shouldTryParseString = errCode == 1023 ||
                        errCode == 1039 ||
                        errCode == 1040 ||
                        errCode == 1054 ||
                        errCode == 1064;
                if (shouldTryParseString) {
                    String message = downloadErr.getMessage();
                    return !TextUtils.isEmpty(message) &&
                            message.contains(StringDecryptor.decode(""));
                }
            } else if (e instanceof IOException) {
                String errorMsg = getThrowableString(e);
                return !TextUtils.isEmpty(errorMsg) &&
                        errorMsg.contains(StringDecryptor.decode(""));
            }
        }
        return false;
    }

    /** Whether the task failed as out of space (the downloader's out-of-space error). */
    public static boolean isDiskFullError(Throwable e) {
        return e instanceof com.ss.android.socialbase.downloader.exception.e;
    }

    public static boolean isRecoverableError(Throwable e) {
        if (!(e instanceof DownloadException)) {
            return false;
        }
        final int errorCode = ((DownloadException) e).getCode();
        return errorCode == 1055 ||
                errorCode == 1023 ||
                errorCode == 1041 ||
                errorCode == 1022 ||
                errorCode == 1048 ||
                errorCode == 1056 ||
                errorCode == 1057 ||
                errorCode == 1058 ||
                errorCode == 1059 ||
                errorCode == 1060 ||
                errorCode == 1061 ||
                errorCode == 1067 ||
                errorCode == 1049 ||
                errorCode == 1047 ||
                errorCode == 1051 ||
                errorCode == 1004 ||
                errorCode == 1011 ||
                errorCode == 1002 ||
                errorCode == 1013;
    }

    public static boolean canRetryTask(DownloadException err, DownloadInfo task) {
        if (err == null) {
            return false;
        }
        int ecode = err.getCode();
        if (ecode == 1000 ||
                ecode == 1032 ||
                ecode == 1033 ||
                ecode == 1034 ||
                ecode == 1008 ||
                ecode == 1026 ||
                ecode == 1027 ||
                ecode == 1044 ||
                ecode == 1020) {
            return true;
        }
        
        boolean isNetworkErrorCode = ecode == 1049 ||
                ecode == 1055 ||
                ecode == 1006;
        if (!isNetworkErrorCode && task != null) {
            long downloaded = task.getTotalBytes();
            return downloaded < 8 * 1024 * 1024;
        }
        return false;
    }
    
    public static String buildErrorMessage(Throwable e, String prepend) {
        if (prepend == null) {
            return getThrowableString(e);
        }
        return prepend + StringDecryptor.decode("") + getThrowableString(e);
    }
    
    public static String getThrowableString(Throwable e) {
        if (e == null) return "";
        try {
            return e.toString();
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return StringDecryptor.decode("");
    }
    
    public static h getStatusByIndex(int statusIndex) {
        h status = h.a;
        if (statusIndex == h.b.ordinal()) {
            status = h.b;
        } else if (statusIndex == h.c.ordinal()) {
            status = h.c;
        }
        return status;
    }
    
    public static <K> HashMap<Integer, K> sparseArrayToHashMap(
            SparseArray<K> sparseArray) {
        if (sparseArray == null) return null;
        HashMap<Integer, K> map = new HashMap<Integer, K>();
        for (int i = 0, size = sparseArray.size(); i < size; i++) {
            int key = sparseArray.keyAt(i);
            K value = sparseArray.valueAt(i);
            map.put(key, value);
        }
        return map;
    }
    
    
    public static <K> void copyMapIntoSparseArray(SparseArray<K> sparseArray,
                                                         Map<Integer, K> map) {
        if (map == null || sparseArray == null) return;
        Integer key;
        for (Object o : map.keySet()) {
            key = (Integer) o;
            if (key != null) {
                K value = map.get(key);
                sparseArray.put(key.intValue(), value);
            }
        }
    }
    
    public static long getExpectedFileSize(final DownloadInfo task) {
        if (task == null) return -1;
        List<DownloadChunk> segments =
                AppContextHolder.getDownloadDao()
                        .getChunks(task.getDownloadId());
        int chunkCount = task.getChunkCount();
        long fileSize = 0;
        if (chunkCount == 1) {
            fileSize = task.getTotalBytes();
        } else if (segments != null && segments.size() > 1) {
            long minimumStart = findMinimumStart(segments);
            if (minimumStart >= 0) {
                fileSize = minimumStart;
            }
        }
        return fileSize;
    }
    
    private static long findMinimumStart(List<DownloadChunk> segments) {
        if (segments == null || segments.isEmpty()) return -1;
        long smallestStart = -1;
        for (DownloadChunk s : segments) {
            if (s == null) continue;
            if (s.getCurrentBytes() <= s.getEndOffset() || s.getEndOffset() == 0) {
                if (smallestStart == -1 || smallestStart > s.getCurrentBytes()) {
                    smallestStart = s.getCurrentBytes();
                }
            }
        }
        return smallestStart;
    }
    
    public static long getDownloadedLength(final DownloadInfo task) {
        if (task == null) {
            return 0;
        }
        List<DownloadChunk> segments =
                AppContextHolder.getDownloadDao()
                        .getChunks(task.getDownloadId());
        long downloadedLength = 0;
        boolean hasSegments = task.getChunkCount() > 1;
        if (task.checkComplete()) {
            downloadedLength = hasSegments
                    ? (segments != null && task.getChunkCount()
                    == segments.size() ? sumTaskSizes(segments) : 0)
                    // No segments.
                    : task.getTotalBytes();
        }
        return downloadedLength;
    }
    
    public static boolean isSameHeaders(List<Segment> leftList,
                                               List<Segment> rightList) {
        if (leftList == rightList) {
            return true;
        }
        if (leftList == null || rightList == null) {
            return false;
        } else {
            if (leftList.size() != rightList.size()) {
                return false;
            }
            Set<Segment> leftSet = new HashSet<Segment>(leftList);
            Set<Segment> rightSet = new HashSet<Segment>(rightList);
            return leftSet.equals(rightSet);
        }
    }
    
    public static boolean isSuccessOrPartial(int status) {
        return status == 206 ||
                status == 200;
    }
    
    public static boolean isUnknownLength(long length) {
        return length == -1;
    }
    
    public static double bytesToMb(long bytes) {
        return bytes / 1.0 / (1024 * 1024);
    }
    
    public static boolean isSuccessCode(int httpStatusCode) {
        return httpStatusCode == 200 ||
                httpStatusCode == 201 ||
                httpStatusCode == 0;
    }
}
