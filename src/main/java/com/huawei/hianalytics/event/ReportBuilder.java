/*
 * Assembles the upload payload from cached events. createReport keeps a hex key and its
 * RSA-encrypted form in the shared KeyStore, reusing both for 12 hours after creation and then
 * replacing them. It then adds a header, client info, device info and the events that have not
 * expired. The header's device token and session tag are set through ResultCallback from a digest
 * of the request id and the encoded key material. Note the argument orders: createReport and the
 * helpers take (appId, secret), while the EventManager and IdUtils calls take (secret, appId).
 */
package com.huawei.hianalytics.event;

import android.content.SharedPreferences;
import android.util.Pair;

import app.telemetry.StringDecryptor;
import com.huawei.hianalytics.device.IdResult;
import com.huawei.hianalytics.device.IdSource;
import com.huawei.hianalytics.deviceid.EventManager;
import com.huawei.hianalytics.global.GlobalInfo;
import com.huawei.hianalytics.global.IdUtils;
import com.huawei.hianalytics.log.HiLog;
import com.huawei.hianalytics.report.cache.KeyStore;
import com.huawei.hianalytics.cipher.HexCodec;
import com.huawei.hianalytics.cipher.RsaCipher;
import com.huawei.hianalytics.cipher.SpHelper;
import com.huawei.hianalytics.crypto.digest.DigestHelper;
import com.huawei.hianalytics.crypto.digest.DigestHelper.DigestCallback;
import com.huawei.hianalytics.report.payload.CacheBase;
import com.huawei.hianalytics.report.payload.CacheEntry;
import com.huawei.hianalytics.report.payload.CacheEventEntry;
import com.huawei.hianalytics.report.payload.DeviceInfo;
import com.huawei.hianalytics.report.payload.EventEntry;
import com.huawei.hianalytics.report.payload.EventRecord;
import com.huawei.hianalytics.report.payload.ReportHeader;
import com.huawei.hianalytics.report.payload.ReportPayload;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * 生成最终上报数据
 *
 */
public class ReportBuilder {


    /**
     * 生成最终上报数据
     */
    static ReportPayload createReport(List<EventEntry> events, String appId,
                                      String secret) {

        // 取缓存的key
        KeyStore cache = EventReporter.getInstance().getEventCache();
        // A timestamp of 0 means no key has been cached yet; both generating branches store
        // timestamp, key and encrypted key together, so the three stay consistent.
        long time = cache.getTimestamp();
        String key;
        String encrtptedKey;
        long current;
        if (time == 0) {
            current = System.currentTimeMillis();
            //生成Hex key
            key = HexCodec.generateRandomKeyHex();
            //加密生成 encrypted key
            encrtptedKey = RsaCipher.encrypt(key);

            cache.setTimestamp(current);
            cache.setKey(key);
            cache.setEncryptedKey(encrtptedKey);
        } else {
            current = System.currentTimeMillis();
            // 12 hours is 43,200,000 ms. For example, a key created 13 hours ago gives 46,800,000
            // and is replaced. The timestamp changes only when a key is regenerated, so reuse does
            // not extend a key's life.
            if (current - time > 12 * 60 * 60 * 1000) {
                //生成Hex key
                key = HexCodec.generateRandomKeyHex();
                //加密生成 encrypted key
                encrtptedKey = RsaCipher.encrypt(key);
                cache.setTimestamp(current);
                cache.setKey(key);
                cache.setEncryptedKey(encrtptedKey);
            } else {
                key = cache.getKey();
                encrtptedKey = cache.getEncryptedKey();

            }
        }

        // The plain key goes into the payload object, while the header carries only the encrypted
        // form.
        ReportPayload report = new ReportPayload(key, secret, appId);
        //创建头
        ReportHeader header = buildEncryptedRequest(encrtptedKey, secret, appId);
        report.setHeader(header);
        //创建公共消息
        EventRecord eventRecord = buildAppInfo(appId, secret);
        report.setClientInfo(eventRecord);
        //创建设备公共信息
        DeviceInfo deviceInfo = buildDeviceInfo(appId, secret);
        report.setDeviceInfo(deviceInfo);
        //创建日志
        List<CacheEntry> records = new ArrayList<>();
        long now = System.currentTimeMillis(); // ms
        long days = IdUtils.getRetentionDays(secret, appId);
        // days is long, so the product is computed in long; for example, 7 days gives 604,800,000
        // ms. Entries that isExpired rejects are dropped without logging, and the rest keep their
        // order.
        long threshold = days * 24 * 60 * 60 * 1000L;
        for (EventEntry eventEntry : events) {
            if (!eventEntry.isExpired(now, threshold)) {
                records.add(eventEntry.toCacheEntry());
            }
        }
        report.setRecords(records);
        return report;
    }


    /**
     * 构造头
     */
    private static ReportHeader buildEncryptedRequest(String encrtptedKey, String secret,
                                                      String appId) {
        ReportHeader header = new ReportHeader();
        header.setChannel(encrtptedKey);
        header.setRequestId(GlobalInfo.generateRequestId());
        header.setExtra(secret);
        // The app name is the decoded prefix, then appId, then the decoded suffix.
        header.setAppName(new StringBuffer(StringDecryptor.decode("")).append(appId)
                .append(StringDecryptor.decode("")).toString());
        String appKey = EventManager.getInstance().getKeyMaterial(secret, appId);
        String enc = GlobalInfo.encodeKey(appKey);
        try {
            // If the digest throws NoSuchAlgorithmException or a native-link UnsatisfiedLinkError,
            // the error is logged. The header is still returned, without the fields that
            // ResultCallback sets.
            DigestHelper.digest(header.getRequestId(), enc,
                    new ResultCallback(header));
        } catch (NoSuchAlgorithmException e) {
            HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } catch (UnsatisfiedLinkError e) {
            HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        return header;
    }


    /**
     * 生成公共设备属性
     */
    private static DeviceInfo buildDeviceInfo(String appId, String secret) {
        DeviceInfo deviceInfo = new DeviceInfo();
        fillDeviceInfo(deviceInfo, appId, secret);
        return deviceInfo;
    }


    /**
     * 将缓存转换为上报消息体
     */
    static List<EventEntry> toEvents(CacheBase[] records) {
        // One CacheEventEntry per record, in array order; the list is pre-sized to the array
        // length.
        List<EventEntry> result = new ArrayList<EventEntry>(records.length);
        for (CacheBase record : records) {
            result.add(new CacheEventEntry(record));
        }
        return result;
    }

    /**
     * 生成消息体公共属性
     */
    private static void fillAppInfo(EventRecord eventRecord, String appId,
                                    String secret) {
        // A null record is left untouched.
        if (eventRecord == null) {
            return;
        }
        // 获取事件名
        String name = EventManager.getInstance().getEventName(secret, appId);
        IdResult idResult = EventManager.getInstance().getIdResult(secret, appId);
        String cookieId = "";
        String udid = "";
        String oaid = "";
        // The IdResult value goes into exactly one of the three ids, chosen by its source; the
        // other two stay "".
        IdSource source = idResult.getSource();
        switch (source) {
            case COOKIE:
                cookieId = idResult.getValue();
                break;
            case UDID:
                udid = idResult.getValue();
                break;
            case OAID:
                oaid = idResult.getValue();
            default:
        }
        // Field mapping: udid goes to value, oaid to source, cookie id to tag, and the secondary
        // id to extra. type uses the same encodeKey transform as the header's key material.
        eventRecord.setName(name);
        eventRecord.setType(GlobalInfo.encodeKey(EventManager.getInstance().getKeyMaterial(secret, appId)));
        eventRecord.setValue(udid);
        eventRecord.setTime(EventManager.getInstance().getTime(secret, appId));
        String secondaryId = IdUtils.getSecondaryId(secret, appId);
        eventRecord.setSource(oaid);
        eventRecord.setTag(cookieId);
        eventRecord.setExtra(secondaryId);
    }

    /**
     * 填充设备属性
     */
    private static void fillDeviceInfo(DeviceInfo deviceInfo, String appId,
                                       String secret) {
        // api
        deviceInfo.setSystemVersion(GlobalInfo.getSystemVersion());
        // The raw Pair's first and second elements are cast to String as screen size and language;
        // any other element type throws ClassCastException here.
        Pair pair =
                EventManager.getInstance().getScreenInfo(secret, appId);
        // 分辨率
        String screenSize = (String) pair.first;
        deviceInfo.setScreenSize(screenSize);
        // 语言
        String language = (String) pair.second;
        deviceInfo.setLanguage(language);
        // tag
        deviceInfo.setRomName(GlobalInfo.getRomName());
        SharedPreferences preferences =
                SpHelper.getPrefs(EventReporter.getInstance().getContext(), StringDecryptor.decode(""));
        // The locale comes from preferences and is "" when nothing is stored.
        String geoLocale = (String) SpHelper.getValue(preferences, StringDecryptor.decode(""), "");
        deviceInfo.setLocale(geoLocale);
        deviceInfo.setTimezone(EventManager.getInstance().getTimezone(secret, appId));
        String networkType = EventManager.getInstance().getNetworkType(secret, appId);
        deviceInfo.setNetworkType(networkType);
    }

    /**
     * 生成消息体属性
     */
    private static EventRecord buildAppInfo(String appId, String secret) {
        EventRecord eventRecord = new EventRecord();
        fillAppInfo(eventRecord, appId, secret);
        return eventRecord;
    }


    /**
     * Receives the digest output for one header, storing the token as a decimal string and the sum
     * as hex.
     */
    static class ResultCallback implements DigestCallback {

        private ReportHeader request;

        public ResultCallback(ReportHeader request) {
            this.request = request;
        }

        @Override
        public void onDigest(long token, byte[] sum) {
            request.setDeviceToken(String.valueOf(token));
            request.setSessionTag(HexCodec.toHex(sum));
        }

    }
}
