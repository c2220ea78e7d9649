package app.telemetry;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class Logger4 {

    private static String customTag;
    public static final String nullMessage = StringDecryptor.decode("");
    private static final String unusedLabel = StringDecryptor.decode("");
    private static final String argPrefix = StringDecryptor.decode("");
    private static final String nullArg = StringDecryptor.decode("");
    private static final String defaultTag = StringDecryptor.decode("");
    private static final String classNameSuffix = StringDecryptor.decode("");
    public static final String systemProperty = System.getProperty(StringDecryptor.decode(""));
    private static boolean useDefaultTag = true;
    private static boolean debugEnabled = true;

    public static void setDebug(boolean debugEnabled) {
        Logger4.debugEnabled = debugEnabled;
    }


    public static void logDebug(String function, Object... msg) {
        log(2, function, msg);
    }

    public static void logInfo(String function, Object... msg) {
        log(3, function, msg);
    }

    public static void logError(String function, Object... msg) {
        log(5, function, msg);
    }

    private static void log(int type, String function, Object... msg) {
        if (!debugEnabled) {
            return;
        }

        String[] outputs = buildTagAndMessage(function, msg);
        String tag = outputs[0];
        String message = outputs[1];
        String location = outputs[2];

        switch (type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                logChunked(type, tag, location + message);
                break;
            default:
                break;
        }

    }

    /**
     * 将较长日志分片，以便完全输出
     */
    private static void logChunked(int type, String tag, String msg) {
        int length = msg.length();
        int countOfSub = length / 4000;
        if (countOfSub > 0) {
            int index = 0;
            for (int i = 0; i < countOfSub; i++) {
                String sub = msg.substring(index, index + 4000);
                printLine(type, tag, sub);
                index += 4000;
            }
            printLine(type, tag, msg.substring(index, length));
        } else {
            printLine(type, tag, msg);
        }
    }


    // 级别：1 verbose，2 debug，3 info，4 warn，5 error，6 assert
    private static void printLine(int type, String tag, String subMsg) {
        switch (type) {
            case 2:
                Log.d(tag, subMsg);
                break;
            case 3:
                Log.i(tag, subMsg);
                break;
            case 4:
                Log.w(tag, subMsg);
                break;
            case 5:
                Log.e(tag, subMsg);
                break;
            case 6:
                Log.wtf(tag, subMsg);
                break;
            case 1:
                Log.v(tag, subMsg);
                break;
            default:
                break;
        }
    }


    /**
     * 清理堆栈信息
     *
     * @return 0 TAG；1 MESSAGE；2 LOCATION
     */
    private static String[] buildTagAndMessage(String tag, Object... msg) {
        StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
        int logIndex = 5;
        for (int i = 5; i < stacks.length; i++) {
            if (!stacks[i].getFileName().contains(StringDecryptor.decode(""))) {
                logIndex = i;
                break;
            }
        }

        StackTraceElement targetElement = stacks[logIndex];

        String className = targetElement.getClassName();
        String[] classNameInfo = className.split(StringDecryptor.decode(""));

        if (classNameInfo.length > 0) {
            className = classNameInfo[(classNameInfo.length - 1)] + classNameSuffix;
        }

        if (className.contains(StringDecryptor.decode(""))) {
            className = className.split(StringDecryptor.decode(""))[0] + classNameSuffix;
        }

        String methodName = targetElement.getMethodName();
        int lineNumber = targetElement.getLineNumber();

        if (lineNumber < 0) {
            lineNumber = 0;
        }

        methodName = methodName.substring(0, 1).toUpperCase(Locale.US) + methodName.substring(1);

        String methodLocation = "";

        if (tag == null) {
            tag = className;
        }

        if (useDefaultTag && TextUtils.isEmpty(tag)) {
            tag = defaultTag;
        } else if (!useDefaultTag) {
            tag = customTag;
        }

        String msgString = nullMessage;

        if (msg == null || msg.length == 0) {
            msgString = nullMessage;
        } else {
            msgString = formatArgs(msg);
        }

        methodLocation = StringDecryptor.decode("") + className + StringDecryptor.decode("") + lineNumber + StringDecryptor.decode("") + methodName + StringDecryptor.decode("");

        return new String[]{tag, msgString,methodLocation};
    }

    private static String formatArgs(Object[] objects) {

        boolean hasMultipleArgs = objects.length > 1;

        if (hasMultipleArgs) {
            StringBuilder args = new StringBuilder();

            args.append("\n");

            for (int i = 0; i < objects.length; i++) {
                Object parameter = objects[i];
                if (parameter == null) {
                    args.append(argPrefix).append(StringDecryptor.decode("")).append(i).append(StringDecryptor.decode("")).append(StringDecryptor.decode("")).append(nullArg).append("\n");
                } else {
                    args.append(argPrefix).append(StringDecryptor.decode("")).append(i).append(StringDecryptor.decode("")).append(StringDecryptor.decode("")).append(parameter.toString()).append("\n");
                }
            }

            return args.toString();
        } else {
            Object singleArg = objects[0];
            return (singleArg == null) ? nullArg : singleArg.toString();
        }
    }

}
