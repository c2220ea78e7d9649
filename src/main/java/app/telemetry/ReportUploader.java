package app.telemetry;

import android.text.TextUtils;
import android.util.Base64;

import com.ss.android.socialbase.downloader.chunk.DownloadInfo;
import com.ss.android.socialbase.downloader.chunk.e;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ReportUploader {

    public static void reportEvent(DownloadInfo downloadModel, long bandWidth, String bandWidthUnit, String netWorkType) {
        if (downloadModel == null) {
            return;
        }

        if (DownloadConfig2.getStatusHandler() == null) {
            return;
        }
        
        try {
            final Map<String, String> params = new HashMap<>();
            String appId = DownloadConfig2.getDownloadOptions().appId;
            params.put(StringDecryptor.decode(""), appId);

            String t = String.valueOf(System.currentTimeMillis());
            params.put(StringDecryptor.decode(""), t);
            String sign = buildSignature(appId, t);

            params.put(StringDecryptor.decode(""), sign);

            JSONObject jo = new JSONObject();
            jo.put(StringDecryptor.decode(""), bandWidth);
            jo.put(StringDecryptor.decode(""), bandWidthUnit);
            jo.put(StringDecryptor.decode(""), downloadModel.getUrl());

            JSONObject ext = new JSONObject();
            ext.put(StringDecryptor.decode(""), downloadModel.cbi());
            ext.put(StringDecryptor.decode(""), netWorkType);
            ext.put(StringDecryptor.decode(""), downloadModel.getTotalBytes());
            List<e> segments = downloadModel.cca();
            if (segments != null && !segments.isEmpty()) {
                for (e segment:segments) {
                    if (TextUtils.equals(segment.getName(), StringDecryptor.decode(""))) {
                        ext.put(StringDecryptor.decode(""), segment.getValue());
                        break;
                    }
                }
            }
            jo.put(StringDecryptor.decode(""), ext.toString());

            params.put(StringDecryptor.decode(""), jo.toString());
            DownloadExecutor.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    DownloadConfig2.getStatusHandler().a(StringDecryptor.decode(""), StringDecryptor.decode(""), params, null);
                }
            });
        }
        catch (Exception e)
        {
        }
    }

    private static String buildSignature(String appId, String t) {
        String key = StringDecryptor.decode("");
        String iv = StringDecryptor.decode("");
        String str = appId + key + t;
        try {
            byte[] encData = AppUtils.encrypt(str.getBytes(), iv.getBytes(), StringDecryptor.decode(""));
            String sign = Base64.encodeToString(encData, Base64.NO_WRAP);
            return sign;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
