// Stand-in for Bytedance crash SDK's upload service (com.bytedance.tea.crash.upload.CrashUploadService), which no file
// declares and no registry serves: the service whose process the SDK looks for; it uploads nothing.
package com.bytedance.tea.crash.upload;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class CrashUploadService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
