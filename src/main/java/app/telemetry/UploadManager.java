package app.telemetry;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.daltedex.business.anticheat.UploadInfo;
import com.daltedex.business.bbase;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadManager {
    private static final String contentType = StringDecryptor.decode("");
    private static final String uploadPath = StringDecryptor.decode("");
    private static final String cacheDirName = StringDecryptor.decode("");

    private Gson gson;
    private int uploadCount = 0;
    private UploadHandler handler;
    private HandlerThread handlerThread = new HandlerThread(StringDecryptor.decode(""));
    private Timer timer;

    class UploadHandler extends Handler {
        UploadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(final Message msg) {
            try {
                switch (msg.what) {
                    case 1:
                        if (canUpload()) {
                            processCacheFiles();
                        }
                        DeviceMonitor.getInstance().resetMotion();
                        break;
                    case 2:
                        final UploadInfo uploadInfo = (UploadInfo) msg.obj;
                        saveToFile(uploadInfo);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    UploadManager() {
        handlerThread.start();
        handler = new UploadHandler(handlerThread.getLooper());
        gson = new GsonBuilder()
                .disableHtmlEscaping()
                .create();
        scheduleTimer();
    }

    private void scheduleTimer() {
        if (timer == null) {
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            };

            timer.schedule(task, 30000, 30000);
        }
    }

    public void enqueue(final UploadInfo uploadInfo) {
        if (uploadInfo == null || uploadInfo.mes == null || uploadInfo.mes.get(0) == null) return;
        Message msg = handler.obtainMessage(2, uploadInfo);
        handler.sendMessage(msg);

        if (bbase.isDebug()) {
            Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + uploadInfo);
        }
    }

    private boolean upload(ArrayList<UploadInfo> uploadInfos) {
        if (uploadInfos == null || uploadInfos.isEmpty()) {
            return false;
        }

        ArrayList<UploadInfo> currentBatch = new ArrayList<>(uploadInfos);
        uploadInfos.removeAll(currentBatch);

        OkHttpClient okHttpClient = HttpClient2.getInstance().getClient();
        HashMap<String, Object> uploadData = new HashMap<>();
        uploadData.put(StringDecryptor.decode(""), currentBatch);
        uploadData.put(StringDecryptor.decode(""), String.valueOf(DeviceInfo4.getScreenWidth(bbase.getAppContext())));
        uploadData.put(StringDecryptor.decode(""), String.valueOf(DeviceInfo4.getScreenHeight(bbase.getAppContext())));
        uploadData.put(StringDecryptor.decode(""), DeviceMonitor.getInstance().isMotionDetected() ? StringDecryptor.decode("") : StringDecryptor.decode(""));
        uploadData.put(StringDecryptor.decode(""), DeviceMonitor.getProxyAddress());
        uploadData.put(StringDecryptor.decode(""), String.valueOf(DeviceMonitor.getBandwidthKbps()));
        uploadData.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        uploadData.put(StringDecryptor.decode(""), String.valueOf(DeviceInfo4.getVersionCode(bbase.getAppContext())));
        String encoded = null;
        try {
            encoded = CipherUtil.encode(gson.toJson(uploadData));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // when encoding succeeds, only the encoded payload is sent
        if (!TextUtils.isEmpty(encoded)) {
            uploadData = new HashMap<>();
            uploadData.put(StringDecryptor.decode(""), encoded);
            uploadData.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        Map<String, Object> sendData = new HashMap<>();
        sendData.put(StringDecryptor.decode(""), gson.toJson(uploadData));
        String jsonData = gson.toJson(sendData);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType), jsonData);
        Request request = new Request.Builder()
                .url(StringDecryptor.decode("").concat(ServerUrl.getHost2()).concat(uploadPath))
                .post(requestBody)
                .build();
        String auth = bbase.getToken();
        if (!TextUtils.isEmpty(auth)) {
            request = request.newBuilder().addHeader(StringDecryptor.decode(""), StringDecryptor.decode("") + auth).build();
        }

        Call call = okHttpClient.newCall(request);

        try {
            Response response = call.execute();
            uploadCount++;
            ResponseBody rb = response.body();
            if (response.code() == 200 && rb != null) {
                String result = rb.string();
                JSONObject rspJson = new JSONObject(result);
                int authResult = rspJson.getInt(StringDecryptor.decode(""));
                if (authResult == 0) {
                    return true;
                } else {
                    logDebug(StringDecryptor.decode("") + authResult);
                }
            } else {
                logDebug(StringDecryptor.decode("") + response.code());
            }
        } catch (IOException e) {
            logDebug(StringDecryptor.decode(""));
            e.printStackTrace();
        } catch (JSONException e) {
            logDebug(StringDecryptor.decode(""));
            e.printStackTrace();
        } catch (Exception e) {
            logDebug(StringDecryptor.decode(""));
            e.printStackTrace();
        }
        return false;
    }

    private void logDebug(final String msg) {
        if (bbase.isDebug()) {
            Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + msg);
        }
    }

    public void resetUploadCount() {
        uploadCount = 0;
    }

    private void processCacheFiles() {
        File cacheDir = getCacheDir(bbase.getAppContext());
        File[] files = cacheDir.listFiles();
        if (files == null || files.length == 0) return;

        ArrayList<File> toUpload = new ArrayList<>();
        bbase.log(StringDecryptor.decode(""), StringDecryptor.decode("") + files.length);
        for (File file : files) {
            toUpload.add(file);
            if (shouldFlush(toUpload)) {
                toUpload.remove(file);
                bbase.log(StringDecryptor.decode(""), StringDecryptor.decode("") + toUpload.size());
                uploadFiles(toUpload);
                toUpload = new ArrayList<>();
                toUpload.add(file);
            }
        }
        bbase.log(StringDecryptor.decode(""), StringDecryptor.decode("") + toUpload.size());
        uploadFiles(toUpload);
    }

    private boolean shouldFlush(ArrayList<File> fileList) {
        if (fileList != null && !fileList.isEmpty()) {
            final long MAX_SIZE = 1024 * 1024;
            final int MAX_LIMIT = 100;
            boolean exceedLimit = fileList.size() > MAX_LIMIT;
            long totalSize = 0;
            for (File file : fileList) {
                totalSize += file.length();
            }
            boolean exceedSize = totalSize > MAX_SIZE;
            return exceedLimit || exceedSize;
        }

        return false;
    }

    private boolean canUpload() {
        if (!isDailyLimitReached()) {
            return true;
        }
        if (uploadCount < 6) {
            return true;
        }
        return DeviceInfo3.isUploadUnrestricted(bbase.getAppContext());
    }

    private boolean isDailyLimitReached() {
        final long lastUploadTime = SettingsCache.getInstance().getLong(StringDecryptor.decode(""), 0);
        if (DateUtils.isToday(lastUploadTime)) {
            int todayUploadCount = SettingsCache.getInstance().getInt(StringDecryptor.decode(""), 0);
            bbase.log(StringDecryptor.decode(""), StringDecryptor.decode("") + todayUploadCount);
            return todayUploadCount >= 40;
        } else {
            SettingsCache.getInstance().putInt(StringDecryptor.decode(""), 0);
            return false;
        }
    }

    private void saveToFile(final UploadInfo uploadInfo) {
        if (isDailyLimitReached()) {
            return;
        }

        trimCacheFiles();

        File cacheDir = getCacheDir(bbase.getAppContext());
        File cacheFile = newCacheFile(cacheDir);

        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(new FileOutputStream(cacheFile));
            oos.writeObject(uploadInfo);
            oos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private synchronized void trimCacheFiles() {
        File cacheDir = getCacheDir(bbase.getAppContext());
        File[] files = cacheDir.listFiles();
        if (files.length <= 5000) {
            return;
        }

        bbase.getUsage().record(StringDecryptor.decode(""), files.length);
        Arrays.sort(files);
        final int REMOVE_LIMIT = 1000;
        for (int i = 0; i < REMOVE_LIMIT; i++) {
            try {
                files[i].delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void uploadFiles(ArrayList<File> fileList) {
        ArrayList<UploadInfo> uploadInfos = new ArrayList<>();
        for (File file : fileList) {
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(new FileInputStream(file));
                UploadInfo uploadInfo = (UploadInfo) ois.readObject();
                uploadInfos.add(uploadInfo);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        boolean success = upload(uploadInfos);
        if (success) {
            recordUpload();
            for (File file : fileList) {
                try {
                    file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void recordUpload() {
        SettingsCache.getInstance().putLong(StringDecryptor.decode(""), System.currentTimeMillis());
        int todayUploadCount = SettingsCache.getInstance().getInt(StringDecryptor.decode(""), 0) + 1;
        SettingsCache.getInstance().putInt(StringDecryptor.decode(""), todayUploadCount);
    }

    // names files by timestamp, stepping back until a free name is found
    private File newCacheFile(File cacheDir) {
        long seed = System.currentTimeMillis();
        while (true) {
            File newFile = new File(cacheDir, String.valueOf(seed));
            if (!newFile.exists()) {
                return newFile;
            }
            seed -= 1;
        }
    }

    private File getCacheDir(Context context) {
        File dir = new File(context.getFilesDir(), cacheDirName);
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir;
    }
}
