// Stand-in for Bytedance crash SDK's storage info (the header's storage block), which no file declares and no registry
// serves: the free and total bytes of the app's internal storage and of external storage, as the SDK reports them.
package app.telemetry;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class StorageInfo {

    private StorageInfo() {
    }

    public static JSONObject toStorageJson(Context context) {
        JSONObject json = new JSONObject();
        try {
            File inner = context.getFilesDir();
            json.put("inner_free", inner.getFreeSpace());
            json.put("inner_total", inner.getTotalSpace());
            File sdcard = Environment.getExternalStorageDirectory();
            if (sdcard != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                json.put("sdcard_free", sdcard.getFreeSpace());
                json.put("sdcard_total", sdcard.getTotalSpace());
            }
        } catch (JSONException ignored) {
        }
        return json;
    }
}
