package cn.jiguang.log;

import cn.jiguang.device3.FileUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Iterator;

import app.telemetry.StringDecryptor;

final class LogWriteTask implements Runnable {
    final ArrayList logs;

    LogWriteTask(ArrayList arrayList) {
        this.logs = arrayList;
    }

    @Override
    public final void run() {
        BufferedWriter writer = null;
        try {
            String path = LogFile.logFilePath + StringDecryptor.decode("") + FileUtils.currentFormattedDate() + StringDecryptor.decode("");
            File file = new File(path);
            file.getParentFile().mkdirs();
            int suffix = 2;
            // look for a file name that is not taken yet, numbering the tries
            while (file.exists()) {
                path = LogFile.logFilePath + StringDecryptor.decode("") + FileUtils.currentFormattedDate() + StringDecryptor.decode("") + suffix + StringDecryptor.decode("");
                file = new File(path);
                if (suffix > 10) {
                    Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    break;
                }
                suffix++;
            }
            Logger2.verbose(StringDecryptor.decode(""), StringDecryptor.decode("") + file.getName());
            if (!file.exists()) {
                file.createNewFile();
            }
            writer = new BufferedWriter(new FileWriter(path));
            Iterator iterator = this.logs.iterator();
            while (iterator.hasNext()) {
                writer.write((String) iterator.next() + "\n");
            }
        } catch (Throwable th) {
            Logger2.warnThrowable(StringDecryptor.decode(""), StringDecryptor.decode(""), th);
        } finally {
            try {
                this.logs.clear();
                if (writer != null) {
                    writer.close();
                }
            } catch (Throwable th) {
                Logger2.errorThrowable(StringDecryptor.decode(""), StringDecryptor.decode(""), th);
            }
        }
        LogFile.deleteOldLogs();
    }
}
