/*
 * A task that writes records from a failed send back into the cache store. run builds the store
 * key from the app id and type, then drops everything if the cache file is over the size limit
 * from a.b.k(). Otherwise it reads the records already cached under that key and appends them
 * after the new ones, capping the total at 6000. It then writes each record as a JSON entry under
 * the key, replacing the previous value. With null or empty records, it only logs.
 */
package com.huawei.hianalytics.f.f;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.telemetry.StringDecryptor;

class e implements f {
    private String b_3;

    private com.huawei.hianalytics.f.b.a[] d;

    private Context a_10;

    private String c;

    e(Context context, com.huawei.hianalytics.f.b.a[] records, String appId, String type) {
        this.a_10 = context.getApplicationContext();
        this.c = type;
        this.b_3 = appId;
        // The array is cloned, so later changes to the caller's array slots do not reach this
        // task; the record objects themselves are shared.
        this.d = (com.huawei.hianalytics.f.b.a[]) records.clone();
    }

    @Override
    public void run() {
        com.huawei.hianalytics.f.b.a[] pending = this.d;
        int i = 0;
        if (pending != null && pending.length > 0) {
            // The field is rewritten to the joined form, unless the app id equals a fixed value,
            // and that form is the key for both the read and the write.
            if (!this.b_3.equals(StringDecryptor.decode(""))) {
                this.b_3 += StringDecryptor.decode("") + this.c;
            }
            // The limit is in MiB, converted to bytes by multiplying by 1048576.
            int sizeLimit = com.huawei.hianalytics.a.b.k();
            com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            // An oversized file drops the new records after logging.
            if (com.huawei.hianalytics.cipher.SpHelper.isFileOversized(this.a_10, StringDecryptor.decode(""), sizeLimit * 1048576)) {
                com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""),
                        StringDecryptor.decode(""));
                return;
            }
            SharedPreferences prefs = com.huawei.hianalytics.cipher.SpHelper.getPrefs(this.a_10, StringDecryptor.decode(""));
            // The read asks for this one key (false means no full scan) and takes its entry from
            // the returned map.
            com.huawei.hianalytics.f.b.c[] cached = (com.huawei.hianalytics.f.b.c[]) com.huawei.hianalytics.f.b.a.a(
                    prefs, this.a_10, this.b_3, false).get(this.b_3);
            int length = this.d.length;
            ArrayList restoredList = new ArrayList();
            if (cached != null && cached.length > 0) {
                List events = l.a(cached);
                int size = length + events.size();
                // At most 6000 records are kept in the cache
                if (size > 6000) {
                    // The cap trims from the start of the cached list: 100 new and 6000 cached
                    // records give a size of 6100. subList(100, 6000) then keeps 5900 cached ones,
                    // for 6000 in all.
                    events = events.subList(length, 6000);
                    size = 6000;
                }
                for (int j = 0; j < events.size(); j++) {
                    restoredList.add(((com.huawei.hianalytics.f.b.e) events.get(j)).a());
                }
                // Without cached records, length stays the number of new records.
                length = size;
            }
            com.huawei.hianalytics.f.b.a[] restored = (com.huawei.hianalytics.f.b.a[]) restoredList.toArray(
                    new com.huawei.hianalytics.f.b.a[restoredList.size()]);
            com.huawei.hianalytics.f.b.a[] merged = new com.huawei.hianalytics.f.b.a[length];
            // New records come first, followed by the restored cached ones.
            System.arraycopy(this.d, 0, merged, 0, this.d.length);
            if (restored.length > 0) {
                System.arraycopy(restored, 0, merged, this.d.length, restored.length);
            }
            JSONArray jsonArray = new JSONArray();
            while (i < length) {
                com.huawei.hianalytics.f.b.a record = merged[i];
                // Each record is copied into a fresh a object for this context, and the copy's
                // a(true) supplies the JSON entry.
                com.huawei.hianalytics.f.b.a copy = new com.huawei.hianalytics.f.b.a(this.a_10);
                record.a(copy);
                jsonArray.put(copy.a(true));
                i++;
            }
            // The whole array is written as one string under the key, replacing any earlier value.
            com.huawei.hianalytics.cipher.SpHelper.putString(this.a_10, jsonArray.toString(), StringDecryptor.decode(""), this.b_3);
            return;
        }
        com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""),
                StringDecryptor.decode(""));
    }
}
