/*
 * Listener told of an upload, with its type, content string and thread.
 */
package app.telemetry;

import com.bytedance.tea.crash.c;

public interface CrashUploadListener {
    void onUpload(c type, String content, Thread thread);
}
