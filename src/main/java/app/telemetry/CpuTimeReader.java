/*
 * Reads a per-process text file for a given pid, adds its 14th and 15th fields as split by
 * readCpuTime, and converts that tick sum to milliseconds. readFileText supplies the text and
 * yields an empty string on any read problem.
 */
package app.telemetry;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * CPU 时间读取器
 */
public class CpuTimeReader {

    /**
     * 读取 pid 对应文件中第 14、15 个字段之和，并换算后返回
     * @return 换算后的结果，失败返回 -1
     */
    public static long readCpuTime(int pid) {
        // Any failure, such as a non-numeric field or a runtime error while splitting, ends at the
        // -1 return below.
        try {
            String stat = readFileText(StringDecryptor.decode("") + pid + StringDecryptor.decode(""));
            String[] parts = stat.split(StringDecryptor.decode(""));
            // Requires at least 16 fields even though only indexes 13 and 14 are read; empty text
            // splits to one part and falls through to -1.
            if (parts.length > 15) {
                long utime = Long.parseLong(parts[13]);
                long stime = Long.parseLong(parts[14]);
                // Example: utime 120 and stime 30 give 150 ticks, returned as 1500 ms.
                return ticksToMillis(utime + stime);
            }
        } catch (Exception e) {
            // 静默失败
        }
        return -1;
    }

    /**
     * The factor is a fixed 10 ms per tick and is not queried from the system.
     */
    private static long ticksToMillis(long ticks) {
        // 1 tick 按 10ms 计算
        return ticks * 10;
    }

    /**
     * 读取文件全部文本（带基本容错，读取出错时返回空串）
     */
    public static String readFileText(String path) {
        java.io.File file = new java.io.File(path);
        // A missing path or a directory gives the same empty result as a read error, so callers
        // cannot tell these cases apart.
        if (!file.exists() || file.isDirectory()) return "";

        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();
        String result = "";
        String line;
        try {
            fis = new FileInputStream(file);
            isr = new InputStreamReader(fis);
            br = new BufferedReader(isr);
            while ((line = br.readLine()) != null) {
                // Each line gets a trailing newline, so a one-line file comes back as that line
                // plus one newline.
                sb.append(line).append("\n");
            }
            result = sb.toString();
        } catch (IOException e) {
            // 静默失败
        } finally {
            if (fis != null) try { fis.close(); } catch (IOException ignored) { }
            if (isr != null) try { isr.close(); } catch (IOException ignored) { }
            if (br != null) try { br.close(); } catch (IOException ignored) { }
        }
        return result;
    }
}
