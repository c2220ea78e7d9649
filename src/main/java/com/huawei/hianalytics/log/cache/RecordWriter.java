package com.huawei.hianalytics.log.cache;

import android.os.Build;
import android.os.Bundle;

import com.huawei.hianalytics.device.IdResult;
import com.huawei.hianalytics.deviceid.EventManager;
import com.huawei.hianalytics.log.util.CryptoUtils;
import com.huawei.hianalytics.log.util.DeviceInfo;
import com.huawei.hianalytics.log.util.NetworkUtils2;
import com.huawei.hianalytics.log.HiLog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class RecordWriter implements LogTask {

    private Bundle record;

    private String fileName;

    private String cacheDir;

    public RecordWriter(Bundle record, String fileName, String cacheDir) {
        this.record = record;
        this.fileName = fileName;
        this.cacheDir = cacheDir;
    }

    private void writeRecord() {
        BufferedWriter writer = null;
        FileOutputStream outputStream = null;
        File file = new File(cacheDir, fileName);
        if (file.length() > 25600L) {
            if (file.delete()) {
                HiLog.error(StringDecryptor.decode(""),
                        StringDecryptor.decode(""));
                return;
            }
        }
        String content = record.getString(StringDecryptor.decode(""));
        String tag = record.getString(StringDecryptor.decode(""));
        String wrappedInfo = DeviceInfo.wrapAsJson(tag, content);

        IdResult idResult = EventManager.getInstance().getIdResult();
        String imei = "";
        String oaid = "";
        String gaid = "";
        switch (idResult.getType()) {
            case IMEI:
                imei = idResult.getId();
                break;
            case OAID:
                oaid = idResult.getId();
                break;
            case GAID:
                gaid = idResult.getId();
                break;
            default:
                break;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt(StringDecryptor.decode(""), StringDecryptor.decode(""));
            jsonObject.putOpt(StringDecryptor.decode(""), StringDecryptor.decode(""));
            jsonObject.putOpt(StringDecryptor.decode(""), Build.DISPLAY);
            jsonObject.putOpt(StringDecryptor.decode(""), CryptoUtils.digest(imei));
            jsonObject.putOpt(StringDecryptor.decode(""), CryptoUtils.digest(oaid));
            jsonObject.putOpt(StringDecryptor.decode(""), CryptoUtils.digest(gaid));
            jsonObject.putOpt(StringDecryptor.decode(""),
                    CryptoUtils.digest(EventManager.getInstance().getDeviceKey()));
            jsonObject.putOpt(StringDecryptor.decode(""), tag);
            long eventTime = System.currentTimeMillis();
            jsonObject.putOpt(StringDecryptor.decode(""), String.valueOf(eventTime));
            jsonObject.putOpt(StringDecryptor.decode(""),
                    EventManager.getInstance().getAppVersion());
            jsonObject.putOpt(StringDecryptor.decode(""),
                    EventManager.getInstance().getChannel());
            jsonObject.putOpt(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            jsonObject.putOpt(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            jsonObject.putOpt(StringDecryptor.decode(""), Build.MODEL);
            jsonObject.putOpt(StringDecryptor.decode(""), com.huawei.hianalytics.config.DeviceInfo.getPackageName());
        } catch (JSONException e) {
            HiLog.error(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
        }
        String deviceAndUserInfo = jsonObject.toString();
        try {
            outputStream = new FileOutputStream(file);
            writer = new BufferedWriter(new OutputStreamWriter(outputStream,
                    StringDecryptor.decode("")));
            writer.append(deviceAndUserInfo + "\n");
            writer.append(wrappedInfo);
            writer.flush();
        } catch (FileNotFoundException e) {
            HiLog.error(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
        } catch (UnsupportedEncodingException e) {
            HiLog.error(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
        } catch (IOException e) {
            HiLog.error(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
        } finally {
            NetworkUtils2.closeQuietly(9, writer);
            NetworkUtils2.closeQuietly(0, outputStream);
        }
        if (file.length() > 25600L) {
            if (file.delete()) {
                HiLog.error(StringDecryptor.decode(""),
                        StringDecryptor.decode(""));
            }
        }
    }

    @Override
    public void run() {
        writeRecord();
    }
}
