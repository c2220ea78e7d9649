/*
 * Small file utilities: delete a file if present, read only the first line of a text file, and
 * overwrite a file with a string. Each one swallows I/O errors instead of throwing them.
 */
package app.telemetry;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * 文件操作辅助工具
 */
class FileHelper {

    static void deleteFile(File file) {
        if (file != null && file.exists()) {
            // The boolean result of delete is ignored, so a failed delete is not reported.
            file.delete();
        }
    }

    /**
     * 读取文件第一行文本
     */
    public static String readFirstLine(String path) {
        File file = new File(path);
        if (!file.exists() || !file.isFile()) {
            // Null covers four cases: a missing path, a directory or other non-regular file, an
            // I/O error, and an empty file, where readLine returns null at end of stream.
            return null;
        }

        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);
            // Only the first line is read. The finally block still closes both readers after this
            // return value is computed.
            return bufferedReader.readLine();
        } catch (IOException e) {
            return null;
        } finally {
            // 关闭资源
            if (bufferedReader != null) {
                try { bufferedReader.close(); } catch (IOException e) { }
            }
            if (fileReader != null) {
                try { fileReader.close(); } catch (IOException e) { }
            }
        }
    }


    /**
     * 将字符串写入指定路径文件
     */
    public static void writeText(String path, String content) {
        // 写文件 - 覆蓋写入
        BufferedWriter bw = null;
        try {
            // FileOutputStream without an append flag truncates an existing file and creates a
            // missing one. The writer uses the platform default charset.
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path)));
            bw.write(content);
        } catch (IOException e) {
            // 静默失败
        } finally {
            if (bw != null) {
                try {
                    // Closing flushes the buffered text, so the content reaches the file only
                    // here.
                    bw.close();
                } catch (IOException ignored) {
                    // 忽略关闭异常
                }
            }
        }
    }
}
