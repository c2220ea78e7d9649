package app.telemetry;

import android.content.SharedPreferences;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps SharedPreferences' apply() from blocking the main thread (the wait that apply leaves for the
 * next pause or stop can end in an ANR): the advice hands the editor here, which writes it with commit()
 * on a background thread, in order, instead.
 */
public final class LatchReleaser {
    public static boolean debugLogging = false;
    private static final LatchReleaser INSTANCE = new LatchReleaser();
    private final ExecutorService writer = Executors.newSingleThreadExecutor();

    private LatchReleaser() {
    }

    public static LatchReleaser getInstance() {
        return INSTANCE;
    }

    public boolean isSupported() {
        return true;
    }

    public boolean isTargetClass(Object target) {
        return target instanceof SharedPreferences.Editor;
    }

    public void releaseLatch(Object target) {
        final SharedPreferences.Editor editor = (SharedPreferences.Editor) target;
        writer.execute(editor::commit);
    }
}
