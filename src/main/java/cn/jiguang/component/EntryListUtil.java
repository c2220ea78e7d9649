/*
 * Maintains a list of AppInfo records keyed by package name and version, parsed from a JSON string
 * through ServiceUtil.parseEntries. Re-adding an existing pair therefore replaces it, and the pair
 * ends up at the end of the list.
 */
package cn.jiguang.component;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.model.AppInfo;
import cn.jiguang.log2.Logger2;
import app.telemetry.StringDecryptor;

public final class EntryListUtil {

    /**
     * Parses the stored entries, drops the one matching packageName and version,
     * and appends a fresh entry for them when flag is 1.
     */
    public static List<AppInfo> updateList(String existingJson, String packageName, String version, int flag) {
        AppInfo entry = new AppInfo();
        entry.packageName = packageName;
        entry.version = version;

        List<AppInfo> list = null;
        if (existingJson != null && !TextUtils.isEmpty(existingJson)) {
            list = ServiceUtil.parseEntries(existingJson);
            Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(list).toString());
        }

        if (list != null && !list.isEmpty()) {
            // The scan runs from the end and stops at the first match, so only the last matching
            // entry is removed; for example, A/1, B/1, A/1 with A and 1 becomes A/1, B/1.
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).packageName.equals(packageName) && list.get(i).version.equals(version)) {
                    list.remove(i);
                    break;
                }
            }
        }

        // No input, or a null parse result, gives a fresh empty list, so the caller never receives
        // null.
        if (list == null) {
            list = new ArrayList<AppInfo>();
        }

        if (flag == 1) {
            list.add(entry);
        }

        return list;
    }
}
