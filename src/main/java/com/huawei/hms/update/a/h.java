package com.huawei.hms.update.a;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.huawei.hms.update.a.a.a;
import com.huawei.hms.update.provider.UpdateProvider;

import java.io.File;
import java.io.IOException;

import app.telemetry.StringDecryptor;

public class h implements a {
    private com.huawei.hms.update.a.a.b c;
    private final com.huawei.hms.update.download2.Downloader b;
    private File d_3;
    private final Context a_10;
    final a_2 e_3 = new a_2();

    public h(Context context) {
        this.b = new com.huawei.hms.update.download2.HttpDownloader();
        this.a_10 = context.getApplicationContext();
    }

    private synchronized void a(com.huawei.hms.update.a.a.b listener) {
        this.c = listener;
    }

    synchronized void a(int error, int progress, int total) {
        if (c != null) {
            c.a(error, progress, total, d_3);
        }
    }

    public Context b() {
        return a_10;
    }

    @Override
    public void a() {
        com.huawei.hms.support.log.a_2.b(StringDecryptor.decode(""), StringDecryptor.decode(""));
        a((com.huawei.hms.update.a.a.b) null);
        b.abort();
    }

    @Override
    public void a(com.huawei.hms.update.a.a.b listener, com.huawei.hms.update.a.a.c requestParams) {
        java.util.Objects.requireNonNull(listener, StringDecryptor.decode(""));
        com.huawei.hms.support.log.a_2.b(StringDecryptor.decode(""), StringDecryptor.decode(""));
        a(listener);
        if (requestParams == null || !requestParams.a()) {
            com.huawei.hms.support.log.a_2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            a(2201, 0, 0);
        } else {
            String state = Environment.getExternalStorageState();
            if (!StringDecryptor.decode("").equals(state)) {
                com.huawei.hms.support.log.a_2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                a(2204, 0, 0);
            } else {
                String name = requestParams.b;
                if (TextUtils.isEmpty(name)) {
                    com.huawei.hms.support.log.a_2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    a(2201, 0, 0);
                } else {
                    d_3 = UpdateProvider.getLocalFile(a_10, name + StringDecryptor.decode(""));
                    if (d_3 == null) {
                        com.huawei.hms.support.log.a_2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                        a(2204, 0, 0);
                    } else {
                        File parentDir = d_3.getParentFile();
                        if (parentDir == null || !(parentDir.mkdirs() || parentDir.isDirectory())) {
                            com.huawei.hms.support.log.a_2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                            a(2201, 0, 0);
                        } else {
                            long available = parentDir.getUsableSpace();
                            if (available < requestParams.d * 3) {
                                com.huawei.hms.support.log.a_2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                                a(2203, 0, 0);
                            } else {
                                try {
                                    a(requestParams);
                                } catch (com.huawei.hms.update.download2.DownloadException e) {
                                    com.huawei.hms.support.log.a_2.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
                                    a(2101, 0, 0);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private static boolean a(String expectedHash, File file) {
        byte[] fileHash = com.huawei.hms.util.DigestUtils.computeFileDigest(file);
        if (fileHash == null) {
            return false;
        }
        String computedHash = com.huawei.hms.support.api.push.b.a.a.a.a(fileHash);
        return computedHash.equalsIgnoreCase(expectedHash);
    }

    void a(com.huawei.hms.update.a.a.c requestParams) throws com.huawei.hms.update.download2.DownloadException {
        com.huawei.hms.support.log.a_2.b(StringDecryptor.decode(""), StringDecryptor.decode(""));
        b outputStream = null;
        try {
            String name = requestParams.b;
            if (TextUtils.isEmpty(name)) {
                com.huawei.hms.support.log.a_2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                a(2201, 0, 0);
                return;
            }
            e_3.a(b(), name);
            if (e_3.b(requestParams.c, requestParams.d, requestParams.e)) {
                if (e_3.b() == e_3.a()) {
                    if (a(requestParams.e, d_3)) {
                        a(2000, 0, 0);
                        return;
                    }
                    e_3.a(requestParams.c, requestParams.d, requestParams.e);
                    outputStream = a(d_3, requestParams.d, name);
                } else {
                    // Resume from the previously recorded position
                    outputStream = a(d_3, requestParams.d, name);
                    outputStream.a(e_3.b());
                }
            } else {
                e_3.a(requestParams.c, requestParams.d, requestParams.e);
                outputStream = a(d_3, requestParams.d, name);
            }
            int responseCode = b.download(requestParams.c, outputStream, e_3.b(), e_3.a());
            if (responseCode == 200 || responseCode == 206) {
                if (a(requestParams.e, d_3)) {
                    a(2000, 0, 0);
                } else {
                    a(2202, 0, 0);
                }
            } else {
                com.huawei.hms.support.log.a_2.d(StringDecryptor.decode(""), StringDecryptor.decode("") + responseCode);
                a(2201, 0, 0);
            }
        } catch (IOException e) {
            com.huawei.hms.support.log.a_2.d(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
            a(2201, 0, 0);
        } finally {
            b.disconnect();
            com.huawei.hms.util.IoUtils.closeQuietly(outputStream);
        }
    }

    private b a(File targetFile, int totalSize, String name) throws IOException {
        return new i(this, targetFile, totalSize, totalSize, name);
    }
}
