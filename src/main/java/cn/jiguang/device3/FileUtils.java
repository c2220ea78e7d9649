package cn.jiguang.device3;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

import app.telemetry.StringDecryptor;
import cn.jiguang.log.Logger2;

public final class FileUtils {

    private static final Object LOCK = new Object();
    // one SimpleDateFormat per pattern and thread, since the class is not thread-safe
    private static ConcurrentHashMap<String, ThreadLocal<SimpleDateFormat>> formatCache =
            new ConcurrentHashMap<String, ThreadLocal<SimpleDateFormat>>();

    public static String DEFAULT_PATTERN = StringDecryptor.decode("");

    public static String nowString() {
        return getFormat(StringDecryptor.decode("")).format(new Date());
    }

    public static SimpleDateFormat getFormat(String input) {
        ThreadLocal<SimpleDateFormat> format = formatCache.get(input);
        if (format == null) {
            synchronized (LOCK) {
                format = formatCache.get(input);
                if (format == null) {
                    format = new DateFormatLocal(input);
                    formatCache.put(input, format);
                }
            }
        }
        return format.get();
    }

    public static boolean isOlderThanTwoDays(Date date, int depth) {
        if (date == null) {
            return false;
        }
        Calendar makeCal = Calendar.getInstance();
        Calendar makeAtCal = Calendar.getInstance();
        makeAtCal.setTimeInMillis(date.getTime());
        makeCal.add(Calendar.DAY_OF_YEAR, -2);
        return makeCal.after(makeAtCal);
    }


    public static String currentFormattedDate() {
        return getFormat(DEFAULT_PATTERN).format(new Date());
    }

    public static Date parseDate(String input) {
        SimpleDateFormat sdf = getFormat(DEFAULT_PATTERN);
        try {
            return sdf.parse(input);
        } catch (ParseException e) {
            Logger2.errorThrowable(StringDecryptor.decode(""), StringDecryptor.decode("") + input, e);
            return null;
        }
    }

}
