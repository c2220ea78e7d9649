package cn.jiguang.ag;

import android.text.TextUtils;

import java.io.File;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;
import cn.jiguang.device3.FileUtils2;
import cn.jiguang.device3.JsonUtils;

public final class c {
  private File file;
  private JSONObject data;
  private boolean dirty;
  public JSONObject b;
  public long a;
  private boolean merged;

  private c(File file, JSONObject data, JSONObject b, boolean merged) {
    this.file = file;
    this.data = data;
    this.b = b;
    this.a = file.length();
    this.merged = merged;
    dirty = merged;
  }

  public static c a(File file, Set<String> tags) {
    JSONObject data = a(file);
    if (data != null)
      return new c(file, data, JsonUtils.pickKeys(data, tags), false);
    FileUtils2.deleteFileQuietly(file);
    return null;
  }

  public static c a(File file, JSONObject extras) {
    JSONObject data = a(file);
    if (data != null)
      return new c(file, data, extras, true);
    FileUtils2.deleteFileQuietly(file);
    return null;
  }

  public static JSONObject a(File file) {
    try {
      String data = FileUtils2.readString(file);
      if (!TextUtils.isEmpty(data)) {
        JSONObject result = new JSONObject(data);
        JSONArray meta = result.optJSONArray(StringDecryptor.decode(""));
        if (meta != null && meta.length() > 0)
          return result;
      }
    } catch (Throwable t) {
      // do nothing
    }
    return null;
  }

  public final boolean a(c spare, File dest) {
    try {
      // absorb the other file's entries while the combined size stays within the limit
      if (spare != null && a + spare.a <= 40960L) {
        JSONArray meta = data.getJSONArray(StringDecryptor.decode(""));
        JSONArray smt = spare.data.getJSONArray(StringDecryptor.decode(""));
        for (int i = 0; i < smt.length(); ++i)
          meta.put(smt.getJSONObject(i));
        a += spare.a;
        dirty = true;
        FileUtils2.deleteFileQuietly(spare.file);
        return true;
      }
      if (!dest.exists()) dest.mkdirs();
      File proper = new File(dest, file.getName());
      if (merged) JsonUtils.mergeInto(data, b);
      boolean moved = !file.equals(proper);
      if (dirty || moved) {
        FileUtils2.writeString(proper, data.toString());
      }
      if (moved) {
        FileUtils2.deleteFileQuietly(file);
      }
    } catch (Throwable t) {
      // do nothing
    }
    return false;
  }
}
