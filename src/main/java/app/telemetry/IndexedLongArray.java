/*
 * Supplies a preset long for each 1-based position, parsed once in the constructor from a
 * delimited string. computeProgressRange clamps the position into the array, so a lookup never
 * goes out of bounds, and it returns 0 when nothing was parsed.
 */
package app.telemetry;

import android.text.TextUtils;

/**
 * 按序号访问的long类型数组
 * <p>
 * 实现ProgressCalculator接口的computeProgressRange方法：
 * - 第一个参数为从1开始的序号，用于从数组中取值（序号 - 1），小于1时取第一个，越界时取最后一个
 * - 第二个参数不参与计算
 * <p>
 * 数组为空（未配置或解析失败）时返回0。
 */
public class IndexedLongArray implements ProgressCalculator {

    /** 预设的long值数组，可能为null（解析失败时） */
    private final long[] values;

    public IndexedLongArray(String str) {
        this.values = parseLongList(str);
    }

    @Override
    public long computeProgressRange(int position, int ignored) {
        long result = 0L;
        if (values != null && values.length > 0) {
            // Converts to 0-based and clamps. With values {5,10,20}, position 0 gives index 0 (5),
            // position 2 gives 10, and position 9 gives index 2 (20).
            int index = position - 1;
            if (index < 0) {
                index = 0;
            }
            if (index > values.length - 1) {
                index = values.length - 1;
            }
            result = values[index];
        }
        return result;
    }

    private long[] parseLongList(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            String[] parts = str.split(StringDecryptor.decode("SQ=="));
            if (parts.length == 0) {
                return null;
            }
            long[] result = new long[parts.length];
            for (int i = 0; i < parts.length; i++) {
                // Any non-numeric part throws, and the whole list then falls back to null.
                result[i] = Long.parseLong(parts[i]);
            }
            return result;
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }
}
