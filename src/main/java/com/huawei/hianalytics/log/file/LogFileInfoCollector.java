/*
 * Builds a size and digest report for one file in a log directory, renders that report as a
 * formatted text block, and turns a JSON array into upload tasks. collectFileInfo takes the first
 * entry of the directory listing, rejects it above 5 MiB, runs computeDigest twice with two
 * algorithm names, and packs both digests and the size into a FileReport. buildReportJson then
 * formats that report, one JSON object per FileInfo, behind a caller-supplied prefix.
 * parseUploadTasks stands apart: each array element yields one UploadTask holding the URL, content
 * type, directory path and eight headers taken from the element's header object.
 */
package com.huawei.hianalytics.log.file;

import android.text.TextUtils;

import com.huawei.hianalytics.log.file.model.FileInfo;
import com.huawei.hianalytics.log.file.model.FileReport;
import com.huawei.hianalytics.log.file.model.UploadTask;
import com.huawei.hianalytics.log.util.NetworkUtils2;
import com.huawei.hianalytics.log.HiLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

/**
 * collect file info.
 *
 */
class LogFileInfoCollector implements LogFileInfoSource {
    /**
     * collect file info within log dir.
     *
     * @param dir log dir path.
     * @param tag tag value.
     * @return report for files.
     */
    @Override
    public FileReport collectFileInfo(String dir, String tag) {
        FileReport fileReport = new FileReport();
        File[] fileList = new File(dir).listFiles();
        // listFiles returns null when the path is missing, is not a directory or cannot be read,
        // so an empty or unreadable directory makes this method return null, and callers must
        // handle that.
        if (fileList == null || fileList.length < 1) {
            HiLog.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return null;
        }
        // Only one file is reported and any others are ignored; the order of listFiles is not
        // guaranteed, so with several files which one is picked is unspecified.
        File file = fileList[0];
        // 5242880 bytes is 5 * 1024 * 1024, so a file of exactly 5 MiB still passes and one byte
        // more is rejected.
        if (file.length() > 5242880) {
            HiLog.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return null;
        }
        // Each call maps and reads the whole file again; a failed digest comes back as an empty
        // string, so the report can still be built with an empty hash.
        String firstDigest = computeDigest(file, StringDecryptor.decode(""));
        String secondDigest = computeDigest(file, StringDecryptor.decode(""));
        // The same size string feeds the FileInfo, fileSize and fileLength, so all three always
        // agree, for example "1024" for a 1 KiB file.
        String fileSize = String.valueOf(file.length());
        FileInfo fileInfo = new FileInfo(firstDigest, fileSize, secondDigest);
        List<FileInfo> arrayList = new ArrayList<>();
        arrayList.add(fileInfo);
        fileReport.setType(StringDecryptor.decode(""));
        fileReport.setFileName(file.getName());
        fileReport.setFileInfos(arrayList);
        fileReport.setFileSize(fileSize);
        fileReport.setTag(tag);
        fileReport.setFileLength(fileSize);
        fileReport.setAppId(StringDecryptor.decode(""));
        fileReport.setChannel(StringDecryptor.decode(""));
        fileReport.setSdkVersion(StringDecryptor.decode(""));
        return fileReport;
    }

    /**
     * compute digest for given file.
     */
    public String computeDigest(File file, String algorithm) {
        // The digest is computed over a read-only memory mapping of the whole file, from offset 0
        // to file.length(), and returned as lowercase hex; any I/O error or an unknown algorithm
        // name yields an empty string instead of an exception.
        FileInputStream fileInputStream = null;
        try {
            FileInputStream openedStream = new FileInputStream(file);
            String digest;
            try {
                MappedByteBuffer buffer = openedStream.getChannel()
                        .map(FileChannel.MapMode.READ_ONLY, 0L, file.length());
                // An algorithm name the platform does not support throws NoSuchAlgorithmException
                // here and is turned into an empty result below.
                MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
                messageDigest.update(buffer);
                // Signum 1 keeps the number non-negative, but BigInteger drops leading zero
                // digits, so a digest starting with byte 0x0a renders as "a..." and the hex can be
                // shorter than twice the digest length.
                digest = new BigInteger(1, messageDigest.digest()).toString(16);
                NetworkUtils2.closeQuietly(1, openedStream);
                return digest;
            } catch (IOException e) {
                // The opened stream is copied into the outer variable so the close in every exit
                // path releases the stream that is actually open.
                fileInputStream = openedStream;
                try {
                    HiLog.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    NetworkUtils2.closeQuietly(1, fileInputStream);
                    return "";
                } catch (Throwable th) {
                    NetworkUtils2.closeQuietly(1, fileInputStream);
                    throw th;
                }
            } catch (NoSuchAlgorithmException e) {
                fileInputStream = openedStream;
                HiLog.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
                NetworkUtils2.closeQuietly(1, fileInputStream);
                return "";
            } catch (Throwable th) {
                // Runtime errors still close the stream before they propagate to the caller.
                fileInputStream = openedStream;
                NetworkUtils2.closeQuietly(1, fileInputStream);
                throw th;
            }
        } catch (IOException e) {
            // Mainly reached when the FileInputStream cannot be opened, for example when the file
            // has disappeared since it was listed.
            HiLog.error(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            NetworkUtils2.closeQuietly(1, fileInputStream);
            return "";
        } catch (Throwable th) {
            NetworkUtils2.closeQuietly(1, fileInputStream);
            throw th;
        }
    }

    /**
     * build file json.
     */
    @Override
    public String buildReportJson(String prefix, FileReport fileReport) throws JSONException {
        // A null report or an empty prefix yields an empty string rather than an exception, so
        // callers can test the result with isEmpty.
        if (fileReport == null || TextUtils.isEmpty(prefix)) {
            HiLog.error(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            return "";
        }
        List<FileInfo> fileInfos = fileReport.getFileInfos();
        JSONArray array = new JSONArray();
        // Each FileInfo becomes one object with three keys, holding the first hash, the size and
        // the second hash, in that order.
        for (FileInfo fileInfo : fileInfos) {
            JSONObject object = new JSONObject();
            object.put(StringDecryptor.decode(""), fileInfo.getHash1());
            object.put(StringDecryptor.decode(""), fileInfo.getSize());
            object.put(StringDecryptor.decode(""), fileInfo.getHash2());
            array.put(object);
        }
        // The arguments alternate between a label and a report value, and their order must match
        // the placeholders in the format template; the JSON array enters as its compact toString
        // text, and the extra field is whatever the report holds, since collectFileInfo never sets
        // it.
        return String.format(Locale.getDefault(), StringDecryptor.decode(""),
                prefix + StringDecryptor.decode("") + StringDecryptor.decode(""), fileReport
                        .getType(), StringDecryptor.decode(""), fileReport.getFileName(),
                StringDecryptor.decode(""), array, StringDecryptor.decode(""),
                fileReport.getTag(), StringDecryptor.decode(""),
                fileReport.getFileLength(), StringDecryptor.decode(""),
                fileReport.getAppId(), StringDecryptor.decode(""), fileReport.getChannel(),
                StringDecryptor.decode(""), fileReport.getSdkVersion(),
                StringDecryptor.decode(""), fileReport.getExtra());
    }

    /**
     * parse json to file items.
     *
     * @param array item jsons.
     * @param dirPath dir path.
     * @return upload tasks.
     * @throws JSONException parse json error.
     */
    @Override
    public List<UploadTask> parseUploadTasks(JSONArray array, String dirPath) throws JSONException {
        // An empty array yields an empty list.
        List<UploadTask> arrayList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            // optString returns an empty string for a missing key, so a missing URL or content
            // type produces a task with empty values, which uploadFiles later rejects with -1.
            String contentType = item.optString(StringDecryptor.decode(""));
            String url = item.optString(StringDecryptor.decode(""));
            // optJSONObject returns null when the key is absent or not an object, and headerJson
            // is dereferenced right below, so every element must carry a header object.
            JSONObject headerJson = item.optJSONObject(StringDecryptor.decode(""));
            UploadTask uploadTask = new UploadTask(url, contentType, dirPath);
            // Header values missing from the header object are added as empty strings.
            uploadTask.addHeader(StringDecryptor.decode(""), headerJson.optString(StringDecryptor.decode("")));
            uploadTask.addHeader(StringDecryptor.decode(""), headerJson.optString(StringDecryptor.decode("")));
            uploadTask.addHeader(StringDecryptor.decode(""), headerJson.optString(StringDecryptor.decode("")));
            uploadTask.addHeader(StringDecryptor.decode(""), headerJson.optString(StringDecryptor.decode("")));
            uploadTask.addHeader(StringDecryptor.decode(""), headerJson.optString(StringDecryptor.decode("")));
            uploadTask.addHeader(StringDecryptor.decode(""), headerJson.optString(StringDecryptor.decode("")));
            uploadTask.addHeader(StringDecryptor.decode(""), headerJson.optString(StringDecryptor.decode("")));
            uploadTask.addHeader(StringDecryptor.decode(""), headerJson.optString(StringDecryptor.decode("")));
            arrayList.add(uploadTask);
        }
        return arrayList;
    }
}
