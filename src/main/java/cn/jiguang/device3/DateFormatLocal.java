package cn.jiguang.device3;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** One SimpleDateFormat of a pattern per thread (FileUtils' cache). */
final class DateFormatLocal extends ThreadLocal<SimpleDateFormat> {
    private final String pattern;

    DateFormatLocal(String pattern) {
        this.pattern = pattern;
    }

    @Override
    protected SimpleDateFormat initialValue() {
        return new SimpleDateFormat(pattern, Locale.ENGLISH);
    }
}
