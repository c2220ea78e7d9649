package app.telemetry;

import com.daltedex.usage.UsageOutOfMemoryError;

import java.io.IOException;

class CrashHandler3 implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultHandler;
    private CrashListener listener;
    private String processName;

    CrashHandler3(String procName, Thread thread) {
        this.processName = procName;
        defaultHandler = thread.getUncaughtExceptionHandler();
    }

    private void notifyListener(boolean killed, String message, Throwable throwable) {
        if (listener != null) {
            listener.onCrash(killed, message, throwable);
        }
    }

    void setListener(CrashListener listener) {
        this.listener = listener;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (ex instanceof UsageOutOfMemoryError) {
            boolean killed = false;

            try {
                // Exit code 0 means the command succeeded; the default handler is then skipped.
                int code = Runtime.getRuntime().exec(StringDecryptor.decode("") + processName).waitFor();
                killed = code == 0;
            } catch (IOException ignore) {
                ignore.printStackTrace();
            } catch (InterruptedException ignore) {
                ignore.printStackTrace();
            } finally {
                notifyListener(killed, "", ex);

                if (defaultHandler != null && !killed)
                    defaultHandler.uncaughtException(thread, ex);
            }
        } else {
            if (defaultHandler != null)
                defaultHandler.uncaughtException(thread, ex);
        }
    }

    interface CrashListener {
        void onCrash(boolean killed, String message, Throwable throwable);
    }
}
