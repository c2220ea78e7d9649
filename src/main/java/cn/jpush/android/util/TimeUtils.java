/*
 * Date helpers: getFormat hands out one SimpleDateFormat per pattern and per thread, so callers
 * can share patterns across threads without sharing a formatter instance. isSameDay checks whether
 * two millisecond timestamps fall on the same calendar day, and parseTime turns a string in a
 * fixed pattern into epoch milliseconds through getFormat.
 */
package cn.jpush.android.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import app.telemetry.StringDecryptor;

public class TimeUtils {

    /**
     * Serializes creation of a new pattern's ThreadLocal.
     */
    private static final Object lock = new Object();
    /**
     * Maps each pattern to its ThreadLocal; entries are never removed, so every distinct pattern
     * stays cached.
     */
    private static ConcurrentHashMap<String,ThreadLocal<SimpleDateFormat>> formatCache = new ConcurrentHashMap<>();

    public static SimpleDateFormat getFormat(String pattern) {
        // The lock-free read serves known patterns; the second read under the lock makes threads
        // racing on a new pattern end up with one shared ThreadLocal.
        ThreadLocal<SimpleDateFormat> format = formatCache.get(pattern);
        if (null == format) {
            synchronized (lock) {
                format = formatCache.get(pattern);
                if (null == format) {
                    format = new PatternThreadLocal(pattern);
                    formatCache.put(pattern, format);
                }
            }
        }
        // Each thread lazily gets its own formatter through initialValue on its first call.
        return format.get();
    }

    static class PatternThreadLocal extends ThreadLocal {

        private String pattern;

        PatternThreadLocal(final String pattern) {
            this.pattern = pattern;
        }

        protected SimpleDateFormat createFormat() {
            // Locale.ENGLISH keeps month and day names the same whatever the device locale is.
            return new SimpleDateFormat(pattern, Locale.ENGLISH);
        }

        @Override
        protected Object initialValue() {
            return createFormat();
        }

    }

    public static boolean isSameDay(long messageTime,long currentTime){
        boolean result = false;
        try{
            Calendar messageCal = Calendar.getInstance(); //msgTime
            Calendar currentCal = Calendar.getInstance(); //curTime
            // Both formatters use the default locale and time zone, so the day boundary is the
            // device's local midnight.
            SimpleDateFormat dayFormat = new SimpleDateFormat(StringDecryptor.decode(""));
            SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecryptor.decode(""));
            String messageTimeString = dayFormat.format(messageTime);
            String currentTimeString=dateFormat.format(currentTime);

            // Formatting and then parsing back drops every field the pattern leaves out.
            Date messageDate = dayFormat.parse(messageTimeString);
            Date currentDate=dateFormat.parse(currentTimeString);

            messageCal.setTime(messageDate);
            currentCal.setTime(currentDate);

            int messageTimeEra = messageCal.get(Calendar.ERA);
            int currentTimeEra = currentCal.get(Calendar.ERA);

            int msgYear = messageCal.get(Calendar.YEAR);
            int curYear = currentCal.get(Calendar.YEAR);


            int msgDayInYear = messageCal.get(Calendar.DAY_OF_YEAR);
            int curDayInYear = currentCal.get(Calendar.DAY_OF_YEAR);

            // The timestamps match only when era, year and day of year are all equal.
            if ((messageTimeEra == currentTimeEra)
                    && (msgYear == curYear)
                    && (msgDayInYear == curDayInYear)) {
                result = true;
            }
        }catch (Exception ignored){}

        return result;
    }

    /**
     * 将按固定格式格式化后的时间字符串转换为时间戳
     * @param time 时间字符串
     * @return 一个表示该指定时间的时间戳, 若字符串为空或无法解析, 则返回 -1
     */
    public static long parseTime(String time) {
        // Null or empty input gives -1.
        if (!TextUtils.isEmpty(time)) {
            try {
                // Parsing uses the calling thread's cached formatter in the default time zone;
                // unparsable text gives -1.
                return TimeUtils.getFormat(StringDecryptor.decode("")).parse(time).getTime();
            } catch (final ParseException error) {
                return -1;
            }
        }
        return -1;
    }

}
