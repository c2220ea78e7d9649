/*
 * Prepares and uploads log files. It zips a folder's files into one archive with retries, encrypts
 * a file with a fresh IV, and unzips an archive under limits on entry count, path and size. The
 * upload path runs up to three signed requests. The first is signed with the app secret and
 * returns a code, a domain and a session secret. The second, signed with that secret, sends
 * collected file info and yields an array for the uploader. Only when the uploader returns HTTP
 * 200 is the time stored and a final report sent. Failures are logged and end in false, or in the
 * source file being extracted or deleted.
 */
package com.huawei.hianalytics.log.f;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hianalytics.log.signing.a;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

/**
 * Implements interface c; the unzip and encrypt overrides also back the private helper b(String),
 * which falls back to unzipping or deleting.
 */
public class b implements c {

    /**
     * Builds the host checked and used by the upload method by putting a fixed decoded prefix in
     * front of the domain the server returned.
     */
    private String a(String originalPath) {
        return StringDecryptor.decode("") + originalPath;
    }

    // Extracts the next entry of the stream, then recurses for the following entries.
    private static void a(ZipInputStream zipInputStream, File targetDir) {
        // Stays null for directory entries, so the finally block gets null then; it runs only
        // after the deeper recursive calls have returned.
        FileOutputStream fileOutputStream = null;
        try {
            ZipEntry nextEntry = zipInputStream.getNextEntry();
            if (nextEntry == null) {
                return;
            }
            // An empty result from c means the entry name was rejected; returning here stops
            // extraction of this entry and of every later one.
            String safeEntryPath = c(nextEntry.getName());
            if (safeEntryPath.equals("")) {
                com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return;
            }
            File file = new File(targetDir.getAbsolutePath() + File.separator + safeEntryPath);
            if (nextEntry.isDirectory()) {
                // mkdirs also returns false when the directory already exists, so a repeated
                // directory entry ends extraction of the rest of the archive.
                if (!file.mkdirs()) {
                    com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    return;
                }
                a(zipInputStream, targetDir);
                return;
            }
            // createNewFile returns false for an existing file, so an entry whose target already
            // exists stops this and all later entries.
            if (!file.createNewFile()) {
                com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return;
            }
            fileOutputStream = new FileOutputStream(file);
            byte[] buffer = new byte[2048];
            int total = 0;
            while (true) {
                int read = zipInputStream.read(buffer);
                // total counts only this entry's bytes and is checked before the chunk is written.
                // With full 2048-byte reads, read 2560 brings total to 5,242,880 and is still
                // written; read 2561 gives 5,244,928, so the file is deleted and the loop ends.
                // The next entry is then still extracted at the following call.
                if (read == -1 || !a(total += read, file)) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            a(zipInputStream, targetDir);
        } catch (IOException e) {
            com.huawei.hianalytics.g.b.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } finally {
            com.huawei.hianalytics.log.e.d.a(0, fileOutputStream);
        }
    }

    // Deletes the partly written file once the extracted size exceeds 5 MB.
    private static boolean a(int i, File file) {
        // 5242880 is 5 × 1024 × 1024; a total exactly equal to it is still accepted.
        if (i <= 5242880) {
            return true;
        }
        com.huawei.hianalytics.g.b.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
        if (file.exists() && file.delete()) {
            com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        return false;
    }

    /**
     * Delegates to signing.a.a; the upload method uses the result as the signature of its first
     * request.
     */
    private String b(String path, String queryString, String salt) throws UnsupportedEncodingException {
        return a.a(path, queryString, salt);
    }

    private void b(String str) {
        // Expects at least two path parts after the split; with fewer, indexing length - 2 throws
        // ArrayIndexOutOfBoundsException.
        String[] split = str.split(StringDecryptor.decode(""));
        if (split[split.length - 2].equals(StringDecryptor.decode(""))) {
            // Calls the unzip override with the last part replaced as the destination and the file
            // itself as the archive; unzip deletes the archive afterwards. String.replace swaps
            // every occurrence of the last part's text in the path.
            a(str.replace(split[split.length - 1], StringDecryptor.decode("")), str);
        } else if (new File(str).delete()) {
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
    }

    /**
     * Resolves the entry name with getCanonicalPath, so ".." parts are collapsed. A relative name
     * is resolved against the process working directory, not the target directory. The name is
     * accepted only if the result starts with the canonical form of a fixed base path; otherwise,
     * or on IOException, it returns "".
     */
    private static String c(String path) {
        File file = new File(path);
        try {
            String canonicalPath = file.getCanonicalPath();
            if (canonicalPath.startsWith(new File(StringDecryptor.decode("")).getCanonicalPath())) {
                return canonicalPath;
            }
            com.huawei.hianalytics.g.b.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } catch (IOException e) {
            return "";
        }
        return "";
    }

    @Override
    public void a(String destDir, String zipPath) {
        ZipFile zipFile = null;
        ZipInputStream zipInputStream = null;
        try {
            zipFile = new ZipFile(zipPath);
            // ZipFile.size() counts the entries in the central directory; an archive with 11 or
            // more is rejected before anything is written.
            if (zipFile.size() > 10) {
                com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return;
            }
            // A second, sequential stream over the same file does the extraction; the ZipFile
            // serves only for the count and is closed in finally.
            zipInputStream = new ZipInputStream(new FileInputStream(zipPath));
            File file = new File(destDir);
            boolean exists = file.exists();
            // A failed mkdirs is only logged; extraction is still attempted.
            if (!exists && !file.mkdirs()) {
                com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
            a(zipInputStream, file);
            // The recursive extractor returns nothing, so the archive is deleted even when
            // extraction stopped early.
            if (new File(zipPath).delete()) {
                com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
        } catch (FileNotFoundException e) {
            com.huawei.hianalytics.g.b.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } catch (IOException e) {
            com.huawei.hianalytics.g.b.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } finally {
            com.huawei.hianalytics.log.e.d.a(4, zipInputStream);
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
            }
        }
    }

    @Override
    public void a(String fileToEncryptPath, String encryptedSavePath, Key key) {
        byte[] iv = com.huawei.hianalytics.log.e.b.a();
        // Mode 1 is Cipher.ENCRYPT_MODE; the IV from log.e.b.a is passed in here and written out
        // first below.
        Cipher cipher = com.huawei.hianalytics.log.e.b.a(1, key, iv);
        if (cipher == null) {
            com.huawei.hianalytics.g.b.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            // Without a cipher, the plain source goes through b(String), so it is unzipped or
            // deleted rather than left in place.
            b(fileToEncryptPath);
            return;
        }
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            fileInputStream = new FileInputStream(fileToEncryptPath);
            fileOutputStream = new FileOutputStream(encryptedSavePath);
            // The IV is written unencrypted at the head of the output, ahead of the ciphertext.
            fileOutputStream.write(iv);
            byte[] buffer = new byte[2048];
            while (fileInputStream.read(buffer) != -1) {
                // Each 2048-byte buffer is sealed by its own doFinal call, which returns the
                // cipher to its initial state. The output is thus the IV followed by one
                // independently padded ciphertext per read.
                fileOutputStream.write(cipher.doFinal(buffer));
            }
        } catch (FileNotFoundException e) {
            com.huawei.hianalytics.g.b.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } catch (BadPaddingException e) {
            com.huawei.hianalytics.g.b.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            b(fileToEncryptPath);
        } catch (IllegalBlockSizeException e) {
            com.huawei.hianalytics.g.b.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            b(fileToEncryptPath);
        } catch (IOException e) {
            com.huawei.hianalytics.g.b.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            b(fileToEncryptPath);
        } finally {
            com.huawei.hianalytics.log.e.d.a(1, fileInputStream);
            com.huawei.hianalytics.log.e.d.a(0, fileOutputStream);
        }
    }

    @Override
    public boolean a(String str, String str2, Context context) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2) || context == null) {
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }
        String appSecret = com.huawei.hianalytics.a.d.c();
        String appId = com.huawei.hianalytics.a.d.b();
        // Both the app id and the app secret must be set; otherwise the method logs and returns
        // false without a network call.
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSecret)) {
            e logFileInfoCollector = new f();
            String serverHost = com.huawei.hianalytics.a.d.i();
            // A fixed template gets one token replaced by the configured host, then a fixed suffix
            // and the app id.
            String concat = StringDecryptor.decode("").replace(StringDecryptor.decode(""), serverHost)
                    .concat(StringDecryptor.decode("")).concat(appId);
            String deviceInfo = com.huawei.hianalytics.log.e.e.a(context);
            try {
                String signature = b(concat, deviceInfo, appSecret);
                // The body from h.d.a(...).b() is parsed as JSON. A missing field makes getString
                // throw JSONException, which the catch below turns into false.
                JSONObject jSONObject = new JSONObject(com.huawei.hianalytics.h.d.a(concat, deviceInfo, signature).b());
                String string = jSONObject.getString(StringDecryptor.decode(""));
                com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""), StringDecryptor.decode("") + string);
                // Any other result code falls through to return false, so no file info is sent.
                if (string.equals(StringDecryptor.decode(""))) {
                    String domain = jSONObject.optString(StringDecryptor.decode(""), "");
                    String sessionSecret = jSONObject.optString(StringDecryptor.decode(""), "");
                    String host = a(domain);
                    // The derived host must pass util.f.a against a fixed value before the session
                    // secret is used for anything.
                    if (!com.huawei.hianalytics.util.f.a(host, StringDecryptor.decode(""))) {
                        com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""), StringDecryptor.decode(""));
                        return false;
                    }
                    String concat2 = StringDecryptor.decode("").replace(StringDecryptor.decode(""), host)
                            .concat(StringDecryptor.decode("")).concat(appId);
                    // The collector first builds info from both arguments, then merges it with the
                    // device info into the body of the second request.
                    String allFileInfos = logFileInfoCollector.a(deviceInfo, logFileInfoCollector.a(str, str2));
                    // From here on, requests are signed with the session secret from the first
                    // response, not the app secret.
                    String sign = a.a(concat2, allFileInfos, sessionSecret);
                    JSONObject jSONObject2 = new JSONObject(com.huawei.hianalytics.h.d.a(concat2, allFileInfos, sign).b());
                    String string2 = jSONObject2.getString(StringDecryptor.decode(""));
                    com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""), StringDecryptor.decode("") + string2);
                    if (string2.equals(StringDecryptor.decode(""))) {
                        com.huawei.hianalytics.log.e.f.a(context, jSONObject2.getString(StringDecryptor.decode("")));
                        String reportParam = jSONObject2.optString(StringDecryptor.decode(""));
                        String reportValue = jSONObject2.optString(StringDecryptor.decode(""));
                        // The collector turns the returned array, together with str, into the
                        // input for d.a, whose status decides success; only 200 counts.
                        int uploadResult = d.a(logFileInfoCollector.a(jSONObject2.getJSONArray(StringDecryptor.decode("")), str));
                        com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""), StringDecryptor.decode("") + uploadResult);
                        if (uploadResult == 200) {
                            com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""), StringDecryptor.decode(""));
                            long currentTimeMillis = System.currentTimeMillis();
                            // The current time is stored through log.e.c only after a 200 upload.
                            com.huawei.hianalytics.log.e.c.a(com.huawei.hianalytics.log.e.c.b(context),
                                    StringDecryptor.decode(""), Long.valueOf(currentTimeMillis));
                            String concat3 = StringDecryptor.decode("").replace(StringDecryptor.decode(""), host)
                                    .concat(StringDecryptor.decode("")).concat(appId);
                            // optString gives "" for a missing field, so the report body still has
                            // its separators when the report values are absent.
                            String concat4 = deviceInfo.concat(StringDecryptor.decode("")).concat(reportParam)
                                    .concat(StringDecryptor.decode("")).concat(reportValue);
                            String sign2 = a.a(concat3, concat4, sessionSecret);
                            // The result of this final report is only logged; true is returned
                            // whatever code comes back. An IOException or JSONException from it
                            // still makes the method return false.
                            String string3 = new JSONObject(com.huawei.hianalytics.h.d.a(concat3, concat4, sign2).b())
                                    .getString(StringDecryptor.decode(""));
                            com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""), StringDecryptor.decode("") + string3);
                            return true;
                        }
                        com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
                        return false;
                    }
                }
                return false;
            } catch (IOException e) {
                com.huawei.hianalytics.g.b.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return false;
            } catch (JSONException e) {
                com.huawei.hianalytics.g.b.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return false;
            }
        }
        com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
        return false;
    }

    @Override
    public boolean a(String str, String str2, String str3) {
        // Entries come from log.f.a.a; an empty result means there is nothing to archive, so no
        // archive is attempted.
        File[] files = com.huawei.hianalytics.log.f.a.a(str);
        if (files.length < 1) {
            com.huawei.hianalytics.g.b.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }
        // str3 and str2 are joined with no separator added, so str3 must end with one.
        File file = new File(str3 + str2);
        int i = 0;
        // Two attempts; the incomplete archive is removed after the second failure.
        while (i < 2) {
            if (com.huawei.hianalytics.log.e.f.a(files, file)) {
                // On success the source folder is handed to log.e.a.a before returning true.
                com.huawei.hianalytics.log.e.a.a(new File(str));
                return true;
            }
            if (i == 1) {
                com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""), StringDecryptor.decode(""));
                if (file.exists() && file.delete()) {
                    com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
            }
            i++;
        }
        return false;
    }
}
