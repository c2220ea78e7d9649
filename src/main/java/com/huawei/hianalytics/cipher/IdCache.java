/*
 * Keeps one process-wide device identifier, stored encrypted in SharedPreferences under key
 * material derived from several identifier files beneath the app's files directory. getId decrypts
 * the stored value on first use; if there is none, it tries a second preferences file, and if that
 * is empty too it generates a new value and saves it. generateHash builds the key material lazily
 * from generateId plus four file-backed values from readOrCreateId, and caches it. setId accepts a
 * new identifier only when result is 1. It applies a 12-hour age rule, and once 365 days have
 * passed it also rewrites the four files and rebuilds the key material before re-encrypting.
 */
package com.huawei.hianalytics.cipher;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import app.telemetry.StringDecryptor;
import com.huawei.hianalytics.log.HiLog;
import com.huawei.hianalytics.util.ByteBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * ID缓存
 */
public final class IdCache {

    /**
     * Single shared instance, created under the class lock in getInstance.
     */
    private static IdCache instance;

    /**
     * Plain identifier returned by getId; null or empty means it must still be loaded, so an empty
     * load result is retried on the next call.
     */
    private String cachedId;

    /**
     * Key material handed to every encrypt and decrypt call; built on first need by getCachedHash
     * and replaced only by setId after resetFiles.
     */
    private String cachedHash;

    private Context context;

    /**
     * Captured once, so every path built below is rooted in the same files directory.
     */
    private String filesPath;


    private IdCache(Context context) {
        this.context = context;
        this.filesPath = context.getFilesDir().getPath();
    }

    /**
     * Only the first call's context is kept; later calls return the existing instance and ignore
     * their argument.
     */
    public static IdCache getInstance(Context context) {
        synchronized (IdCache.class) {
            if (instance == null) {
                instance = new IdCache(context);
            }
            return instance;
        }
    }


    /**
     * Reads the whole file in 1024-byte chunks and decodes it with the charset named by the
     * decoded constant. A missing, unreadable or empty file yields "", which every caller treats
     * as "no value".
     */
    private String readFile(File file) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            ByteBuilder bos = new ByteBuilder(1024);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = fis.read(buffer)) != -1) {
                // After a short read only the first len bytes of buffer are valid, so only those
                // are appended.
                bos.write(buffer, len);
            }

            if (bos.size() == 0) {
                return "";
            }

            String content = new String(bos.toByteArray(), StringDecryptor.decode(""));
            return content;

        } catch (FileNotFoundException e) {
            HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return "";
        } catch (IOException e) {
            HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return "";
        } finally {
            // Closing happens in finally so the stream is released on every path; a close failure
            // is only logged and does not change the returned value.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
            }
        }
    }


    /**
     * A missing directory returns "" without touching any file; otherwise the file name is the
     * decoded prefix followed by fileName.
     */
    private String readFileInDir(File dir, String fileName) {
        if (!dir.exists()) {
            return "";
        }
        fileName = StringDecryptor.decode("") + fileName;
        File file = new File(dir.getPath(), fileName);
        return readFile(file);
    }


    /**
     * Looks first in <files>/<tag> for a file named from tag. If a value is found there, that
     * directory is handed to com.huawei.hianalytics.f.g.d.a and deleted, and the value is
     * rewritten under <files>/<constant>/<id>. If it is not found, the newer location is read and
     * returned unchanged when present. Otherwise a value from com.huawei.hianalytics.f.g.e.b() is
     * written there. The returned string is the in-memory value, even if writeFile failed.
     */
    private String readOrCreateId(String tag, String id) {
        File fileDirs = new File(getFilesPath() + File.separator + tag);
        File fileId;

        String idStr = readFileInDir(fileDirs, tag);
        if (!TextUtils.isEmpty(idStr)) {
            // 存在在旧目录就移动
            File oFileDirs = new File(getFilesPath() + File.separator + tag);
            // File.delete removes only an empty directory, so this call runs before the delete.
            com.huawei.hianalytics.f.g.d.a(oFileDirs);
            if (oFileDirs.isDirectory()) {
                if (oFileDirs.delete()) {
                    HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
            }
            // 移动文件夹
            File dirs =
                    new File(getFilesPath() + File.separator + StringDecryptor.decode("")
                            + File.separator + id);
            // mkdirs also creates the intermediate constant directory; the target file can only be
            // opened once its parent exists.
            if (!dirs.exists()) {
                if (dirs.mkdirs()) {
                    HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
            }

            fileId = new File(getFilesPath() + File.separator + StringDecryptor.decode("")
                    + File.separator + id, StringDecryptor.decode("") + id);
        } else {
            // 先检查是否在新的目录存在
            idStr =
                    readFileInDir(new File(getFilesPath() + File.separator
                            + StringDecryptor.decode("") + File.separator + id), id);
            // Found in the newer location: nothing is moved or rewritten.
            if (!TextUtils.isEmpty(idStr)) {
                return idStr;
            }

            // 重新生成一个
            idStr = com.huawei.hianalytics.f.g.e.b();

            // 保存在新的目录
            File dirs =
                    new File(getFilesPath() + File.separator + StringDecryptor.decode("")
                            + File.separator + id);
            if (!dirs.exists()) {
                if (dirs.mkdirs()) {
                    HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
            }
            fileId = new File(getFilesPath() + File.separator + StringDecryptor.decode("")
                    + File.separator + id, StringDecryptor.decode("") + id);
        }

        // 写入
        writeFile(fileId, idStr);
        return idStr;
    }


    /**
     * Each save gets a fresh IV from com.huawei.hianalytics.f.g.c.a(). The id is encrypted with
     * that IV and the cached key material, then the IV and the ciphertext are passed together to
     * c.a, and its result is stored alongside the save time. Calling getCachedHash here may
     * trigger generateHash and its file reads and writes.
     */
    private void saveEncrypted(SharedPreferences prefs, String id) {
        // 生成新的iv
        byte[] iv = com.huawei.hianalytics.f.g.c.a();
        long time = System.currentTimeMillis();
        // 加密
        String cipher = com.huawei.hianalytics.f.g.c.a(getCachedHash(), iv, id);
        cipher = com.huawei.hianalytics.f.g.c.a(iv, cipher);
        // 缓存
        SpHelper.put(prefs, StringDecryptor.decode(""), cipher);
        SpHelper.put(prefs, StringDecryptor.decode(""), time);
    }


    /**
     * Concatenates three values in a fixed order and passes the result to KeyDerivation.rotate
     * with 4; it reads no instance state, so the result does not depend on which context created
     * the singleton.
     */
    public static String generateId() {
        StringBuilder appName = new StringBuilder();
        appName.append(KeyDerivation.getTag());
        appName.append(com.huawei.hianalytics.f.a.a.a());
        appName.append(com.huawei.hianalytics.f.g.e.c());
        return KeyDerivation.rotate(appName.toString(), 4);
    }


    /**
     * Lookup order is primary prefs, then backup prefs, then a new value from
     * com.huawei.hianalytics.f.g.e.a(). A new value is saved encrypted into the backup prefs
     * object just opened. A backup cipher is decrypted and returned as is. A primary cipher that
     * decrypts to "" is replaced by a new value, which is saved.
     */
    private String loadId(Context context) {
        SharedPreferences prefs =
                SpHelper.getPrefs(context, StringDecryptor.decode(""));
        String cipher = (String) SpHelper.getValue(prefs, StringDecryptor.decode(""), "");
        if (TextUtils.isEmpty(cipher)) {
            // 如果原id不存在，尝试取备用id
            prefs = SpHelper.getPrefs(context, StringDecryptor.decode(""));
            cipher = (String) SpHelper.getValue(prefs, StringDecryptor.decode(""), "");

            if (TextUtils.isEmpty(cipher)) {
                // 重新生成
                String key = com.huawei.hianalytics.f.g.e.a();
                saveEncrypted(prefs, key);
                return key;
            }

            // 解密备用id
            Pair<byte[], String> decode =
                    com.huawei.hianalytics.f.g.c.a(cipher);
            return com.huawei.hianalytics.f.g.c.b(getCachedHash(), decode.first,
                    decode.second);

        } else {
            // cipher存在
            Pair<byte[], String> decode = com.huawei.hianalytics.f.g.c.a(cipher);
            String id =
                    com.huawei.hianalytics.f.g.c.b(getCachedHash(), decode.first,
                            decode.second);
            if (TextUtils.isEmpty(id)) {
                id = com.huawei.hianalytics.f.g.e.a();
                prefs = SpHelper.getPrefs(context, StringDecryptor.decode(""));
                saveEncrypted(prefs, id);
            }
            return id;
        }
    }


    /**
     * FileOutputStream without append truncates, so any earlier content is replaced. The parent
     * directory must already exist, and every failure is only logged, so callers cannot tell
     * whether the write happened.
     */
    private void writeFile(File filePath, String content) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePath);
            fos.write(content.getBytes(StringDecryptor.decode("")));
            fos.flush();
        } catch (FileNotFoundException e) {
            HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } catch (IOException e) {
            HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
            }
        }
    }


    /**
     * Overwrites four fixed files with new values from com.huawei.hianalytics.f.g.e.b(). No
     * directories are created here, so a file whose directory is missing is skipped with only a
     * log entry. setId calls this before rebuilding cachedHash, so that generateHash reads the new
     * values.
     */
    private void resetFiles() {
        String dir1 =
                getFilesPath() + File.separator + StringDecryptor.decode("") + File.separator
                        + StringDecryptor.decode("");
        String dir2 =
                getFilesPath() + File.separator + StringDecryptor.decode("") + File.separator
                        + StringDecryptor.decode("");
        String dir3 =
                getFilesPath() + File.separator + StringDecryptor.decode("") + File.separator
                        + StringDecryptor.decode("");
        String dir4 =
                getFilesPath() + File.separator + StringDecryptor.decode("") + File.separator
                        + StringDecryptor.decode("");
        File file1 = new File(dir1, StringDecryptor.decode(""));
        File file2 = new File(dir2, StringDecryptor.decode(""));
        File file3 = new File(dir3, StringDecryptor.decode(""));
        File file4 = new File(dir4, StringDecryptor.decode(""));

        writeFile(file1, com.huawei.hianalytics.f.g.e.b());

        writeFile(file2, com.huawei.hianalytics.f.g.e.b());

        writeFile(file3, com.huawei.hianalytics.f.g.e.b());

        writeFile(file4, com.huawei.hianalytics.f.g.e.b());
    }


    private String getCachedHash() {
        if (TextUtils.isEmpty(cachedHash)) {
            cachedHash = generateHash();
        }
        return cachedHash;
    }


    /**
     * generateId comes first, then four readOrCreateId calls; their results go to deriveKey in
     * that order, so reordering changes the derived key. Each readOrCreateId call may create or
     * move files as a side effect.
     */
    private String generateHash() {
        // appTag
        String appTag01 = generateId();
        // 其他
        String secondTag = readOrCreateId(StringDecryptor.decode(""), StringDecryptor.decode(""));
        String thirdTag = readOrCreateId(StringDecryptor.decode(""), StringDecryptor.decode(""));
        String p3 = readOrCreateId(StringDecryptor.decode(""), StringDecryptor.decode(""));
        String p4 = readOrCreateId(StringDecryptor.decode(""), StringDecryptor.decode(""));
        return KeyDerivation.deriveKey(appTag01, secondTag, thirdTag, p3, p4);
    }


    private String getFilesPath() {
        return filesPath;
    }

    public String getId() {
        if (TextUtils.isEmpty(cachedId)) {
            cachedId = loadId(context);
        }
        return cachedId;
    }

    /**
     * Does nothing unless id is non-empty and result is 1. If the first prefs has no timestamp
     * (the -1 default), the timestamp comes from the other prefs, and nothing is deleted or saved
     * yet. Otherwise a prefs file is deleted, id is saved and cached at once, and that first
     * timestamp drives the age check below.
     */
    public void setId(String id, int result) {
        if (!TextUtils.isEmpty(id) && result == 1) {
            // 检查time1是否为过期
            SharedPreferences prefs = SpHelper.getPrefs(context, StringDecryptor.decode(""));
            // 判断id是否初始id
            long time = (Long) SpHelper.getValue(prefs, StringDecryptor.decode(""), (long) -1);
            if (time == -1) {
                // id是初始id
                prefs = SpHelper.getPrefs(context, StringDecryptor.decode(""));
                time = (Long) SpHelper.getValue(prefs, StringDecryptor.decode(""),
                        (long) -1);
            } else {
                // id不是初始id，覆盖以前的id，偏好
                SpHelper.deleteFile(context, StringDecryptor.decode(""), StringDecryptor.decode(""));
                prefs = SpHelper.getPrefs(context, StringDecryptor.decode(""));
                saveEncrypted(prefs, id);
                cachedId = id;
            }

            // 进一步判断时间
            if (System.currentTimeMillis() - time <= 12 * 60 * 60 * 1000) {
                return;
            } else {
                cachedId = id;
            }

            // 进一步判断过期
            time = (Long) SpHelper.getValue(prefs, StringDecryptor.decode(""), (long) -1);
            // Uses a second timestamp from whichever prefs is current. If it is absent, it is set
            // to now and there is no reset. If it is older than 365L*24*60*60*1000 =
            // 31,536,000,000 ms, the files are reset, the timestamp is renewed and cachedHash is
            // rebuilt. The long literal is needed because that product overflows int. In every
            // case id is then saved under the current key material.
            if (time == -1) {
                // 初始化time2
                SpHelper.put(prefs, StringDecryptor.decode(""), System.currentTimeMillis());
            } else {
                // 检查time2是否为过期
                if (System.currentTimeMillis() - time > 365L * 24 * 60 * 60
                        * 1000) {
                    // 过期了，重写文件
                    resetFiles();
                    // 重置time2
                    SpHelper.put(prefs, StringDecryptor.decode(""), System.currentTimeMillis());

                    // 重新创建hash
                    cachedHash = generateHash();
                }
            }

            // 保存新的id
            saveEncrypted(prefs, id);
        } else {
            return;
        }
    }

}
