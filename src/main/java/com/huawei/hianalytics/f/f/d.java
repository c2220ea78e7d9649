/*
 * A task that drains stored events from two SharedPreferences stores and queues them for upload.
 * It reads fresh records through f.b.f.a and cached records through f.b.a.a, either for all keys
 * or for one key built from the app id and tag. It then clears the stores and merges the two sets
 * by key, with cached records first. Each key is split into type and app id, and the events are
 * sent as a tasks in batches of at most 500. The mode in d is 1 after SpHelper.isExpired or 2 when
 * tag and app id are both empty. Both modes scan everything and prune keys first, and the mode is
 * passed to every a task.
 */
package com.huawei.hianalytics.f.f;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.telemetry.StringDecryptor;

public final class d implements f {
	  /**
	   * Tag, joined after the app id to form a single store key.
	   */
	  private String c;

	    private String b_3;

	    private Context a_10;

	    /**
	     * Mode handed to each a task; it stays -1 when a single key is drained.
	     */
	    private int d = -1;

	    public d(Context context, String appId, String tag) {
	        this.a_10 = context.getApplicationContext();
	        this.b_3 = appId;
	        this.c = tag;
	    }

	    /**
	     * Collects the keys of both stores and asks SpHelper.removeMissing to compare them with
	     * the set i.a derives from a.b.a(). It runs only before a full scan.
	     */
	    private void a() {
	        Set<String> eventKeys = com.huawei.hianalytics.cipher.SpHelper.getAllKeys(
	                com.huawei.hianalytics.cipher.SpHelper.getPrefs(this.a_10, StringDecryptor.decode("")));
	        Set<String> cacheKeys = com.huawei.hianalytics.cipher.SpHelper.getAllKeys(
	                com.huawei.hianalytics.cipher.SpHelper.getPrefs(this.a_10, StringDecryptor.decode("")));
	        HashSet combined = new HashSet(eventKeys);
	        combined.addAll(cacheKeys);
	        // removeAll changes the event key set in place; the combined copy passed on was taken
	        // before that.
	        Set<String> validKeys = com.huawei.hianalytics.f.g.i.a(com.huawei.hianalytics.a.b.a());
	        eventKeys.removeAll(validKeys);
	        com.huawei.hianalytics.cipher.SpHelper.removeMissing(validKeys, combined, this.a_10);
	    }

	    /**
	     * Unless the key equals a fixed value, it is split into app id and type. With three or
	     * more parts, the last part is the type and the app id is the rest of the key, less one
	     * separator character. For a 15-character key whose type is 4 characters long, the app id
	     * is substring(0, 10).
	     */
	    private void a(String key, com.huawei.hianalytics.f.b.c[] records) {
	        if (!StringDecryptor.decode("").equals(key)) {
	            // The key is the app id and the type joined by a separator; the type is the last part
	            String[] parts = key.split(StringDecryptor.decode(""));
	            String type;
	            String appId;
	            if (parts.length > 2) {
	                type = parts[parts.length - 1];
	                appId = key.substring(0, (key.length() - type.length()) - 1);
	            } else {
	                appId = parts[0];
	                type = parts[1];
	            }
	            a(records, type, appId);
	            return;
	        }
	        // The fixed key holds mixed types, so its records are grouped by their own type and
	        // each non-empty group is uploaded under a fixed type and app id.
	        String appId = StringDecryptor.decode("");
	        ArrayList firstGroup = new ArrayList();
	        ArrayList secondGroup = new ArrayList();
	        ArrayList thirdGroup = new ArrayList();
	        ArrayList fourthGroup = new ArrayList();
	        a(records, firstGroup, secondGroup, thirdGroup, fourthGroup);
	        if (firstGroup.size() > 0) {
	            a((com.huawei.hianalytics.f.b.c[]) firstGroup.toArray(new com.huawei.hianalytics.f.b.c[firstGroup.size()]),
	                    StringDecryptor.decode(""), appId);
	        }
	        if (secondGroup.size() > 0) {
	            a((com.huawei.hianalytics.f.b.c[]) secondGroup.toArray(new com.huawei.hianalytics.f.b.c[secondGroup.size()]),
	                    StringDecryptor.decode(""), appId);
	        }
	        if (thirdGroup.size() > 0) {
	            a((com.huawei.hianalytics.f.b.c[]) thirdGroup.toArray(new com.huawei.hianalytics.f.b.c[thirdGroup.size()]),
	                    StringDecryptor.decode(""), appId);
	        }
	        if (fourthGroup.size() > 0) {
	            a((com.huawei.hianalytics.f.b.c[]) fourthGroup.toArray(new com.huawei.hianalytics.f.b.c[fourthGroup.size()]),
	                    StringDecryptor.decode(""), appId);
	        }
	    }

	    /**
	     * Batches are cut from the end of the list: 1200 events become [700,1200), [200,700) and
	     * [0,200). Each batch is a subList view of the same list.
	     */
	    private void a(List<com.huawei.hianalytics.f.b.e> list, String type, String appId) {
	        int end = list.size();
	        if (end > 0) {
	            // Upload from the end of the list in batches of at most 500 events
	            int start;
	            for (; end > 0; end = start) {
	                int count = 500;
	                if (end <= 500) {
	                    count = end;
	                }
	                start = end - count;
	                b(list.subList(start, end), type, appId);
	            }
	        } else {
	            com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""),
	                    StringDecryptor.decode(""),
	                    appId, type);
	        }
	    }

	    /**
	     * l.a turns the stored records into the event list that the batcher works on.
	     */
	    private void a(com.huawei.hianalytics.f.b.c[] records, String type, String appId) {
	        com.huawei.hianalytics.g.b.a(StringDecryptor.decode(""),
	                StringDecryptor.decode(""),
	                appId, type);
	        a(l.a(records), type, appId);
	    }

	    /**
	     * Each non-empty batch becomes one a task queued through j.b, and an empty one is only
	     * logged.
	     */
	    private void b(List<com.huawei.hianalytics.f.b.e> list, String type, String appId) {
	        if (list.size() > 0) {
	            com.huawei.hianalytics.f.g.j.b(new a(this.a_10, list, type, appId, this.d));
	        } else {
	            com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""),
	                    StringDecryptor.decode(""), appId, type);
	        }
	    }

	    /**
	     * An empty type, or one equal to the first fixed value, goes to group 0, and three other
	     * fixed values map to groups 1 to 3. A record of any other type is skipped, so it is
	     * dropped.
	     */
	    @SafeVarargs
	    private final void a(com.huawei.hianalytics.f.b.c[] records, List<com.huawei.hianalytics.f.b.c>... groups) {
	        for (com.huawei.hianalytics.f.b.c record : records) {
	            String type = record.f();
	            List<com.huawei.hianalytics.f.b.c> group;
	            if (!TextUtils.isEmpty(type) && !StringDecryptor.decode("").equals(type)) {
	                if (StringDecryptor.decode("").equals(type)) {
	                    group = groups[1];
	                } else if (StringDecryptor.decode("").equals(type)) {
	                    group = groups[2];
	                } else if (StringDecryptor.decode("").equals(type)) {
	                    group = groups[3];
	                } else {
	                    continue;
	                }
	            } else {
	                group = groups[0];
	            }
	            group.add(record);
	        }
	    }

	    @Override
	    public void run() {
	        com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""),
	                StringDecryptor.decode(""),
	                this.b_3, this.c);
	        String key = this.b_3;
	        // An expired store forces a full scan in mode 1 even when an app id or tag is set.
	        boolean isExpired = com.huawei.hianalytics.cipher.SpHelper.isExpired(this.a_10);
	        boolean fullScan = true;
	        if (isExpired) {
	            this.d = 1;
	            a();
	        } else if (TextUtils.isEmpty(this.c) && TextUtils.isEmpty(this.b_3)) {
	            this.d = 2;
	            a();
	        } else {
	            // This app id and tag pair stops the run before anything is read or cleared.
	            if (!StringDecryptor.decode("").equals(this.b_3) && this.c.equals(StringDecryptor.decode(""))) {
	                com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""),
	                        StringDecryptor.decode(""));
	                return;
	            }
	            // The app id and tag are joined with the same separator that c uses for its keys.
	            if (!StringDecryptor.decode("").equals(this.b_3) && !this.c.equals(StringDecryptor.decode(""))) {
	                StringBuilder sb = new StringBuilder();
	                sb.append(key);
	                sb.append(StringDecryptor.decode(""));
	                sb.append(this.c);
	                key = sb.toString();
	            }
	            // Only the single key is read, and the mode stays at -1.
	            fullScan = false;
	        }
	        Map records = com.huawei.hianalytics.f.b.f.a(
	                com.huawei.hianalytics.cipher.SpHelper.getPrefs(this.a_10, StringDecryptor.decode("")),
	                this.a_10, key, fullScan);
	        Map cached = com.huawei.hianalytics.f.b.a.a(
	                com.huawei.hianalytics.cipher.SpHelper.getPrefs(this.a_10, StringDecryptor.decode("")),
	                this.a_10, key, fullScan);
	        // If either read fails, the run stops before clearing, so the stores are left intact.
	        if (records == null || cached == null) {
	            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""),
	                    StringDecryptor.decode(""));
            return;
        }
        // The stores are cleared before uploads are queued, so from here the records exist only in
        // memory. They go back to disk only through the e tasks created after a failed send.
        com.huawei.hianalytics.cipher.SpHelper.removeOrClear(key, fullScan, this.a_10);
        // The a helper is called with the value of e.a() and the current mode once per run.
        com.huawei.hianalytics.f.g.a.a(this.a_10).a(com.huawei.hianalytics.f.g.e.a(), this.d);
        Iterator it = records.entrySet().iterator();
        while (it.hasNext()) {
            String entryKey = (String) ((Map.Entry) it.next()).getKey();
            com.huawei.hianalytics.f.b.c[] fresh = (com.huawei.hianalytics.f.b.c[]) records.get(entryKey);
            com.huawei.hianalytics.f.b.c[] pending = (com.huawei.hianalytics.f.b.c[]) cached.get(entryKey);
            // Keys present in both maps are merged: cached records first, then fresh ones.
            if (pending != null) {
                // Cached records go first, followed by the new ones
                com.huawei.hianalytics.f.b.c[] merged = new com.huawei.hianalytics.f.b.c[(fresh.length + pending.length)];
                System.arraycopy(pending, 0, merged, 0, pending.length);
                System.arraycopy(fresh, 0, merged, pending.length, fresh.length);
                // Removing matched keys leaves only cache-only keys for the loop below.
                cached.remove(entryKey);
                a(entryKey, merged);
            } else {
                a(entryKey, fresh);
            }
        }
        // Cached records whose key has no fresh records are uploaded on their own.
        if (cached.size() > 0) {
            for (Map.Entry entry : (Set<Map.Entry>) cached.entrySet()) {
                a((String) entry.getKey(), (com.huawei.hianalytics.f.b.c[]) entry.getValue());
            }
        }
    }

}
