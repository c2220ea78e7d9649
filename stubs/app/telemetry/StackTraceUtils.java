// Stand-in for Bytedance crash SDK's stack utilities (com.bytedance.tea.crash's stack helper, here
// app.telemetry.StackTraceUtils), which no file declares and no registry serves: it writes stacks and throwables as text.
package app.telemetry;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

public final class StackTraceUtils {

    private StackTraceUtils() {
    }

    public static String throwableToString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter out = new StringWriter();
        throwable.printStackTrace(new PrintWriter(out));
        return out.toString();
    }

    /** Whether the throwable or one of its causes is an OutOfMemoryError. */
    public static boolean isOutOfMemory(Throwable throwable) {
        for (Throwable t = throwable; t != null; t = t.getCause() == t ? null : t.getCause()) {
            if (t instanceof OutOfMemoryError) {
                return true;
            }
        }
        return false;
    }

    public static String stackTraceToString(StackTraceElement[] stack) {
        StringBuilder sb = new StringBuilder();
        if (stack != null) {
            for (StackTraceElement element : stack) {
                sb.append("\tat ").append(element).append('\n');
            }
        }
        return sb.toString();
    }

    /** The stacks of all live threads but the one named (the crashed one, whose stack the report holds already). */
    public static String getAllThreadStacks(String skipThreadName) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            Thread thread = entry.getKey();
            if (skipThreadName != null && skipThreadName.equals(thread.getName())) {
                continue;
            }
            sb.append(thread.getName()).append('\n').append(stackTraceToString(entry.getValue()));
        }
        return sb.toString();
    }
}
