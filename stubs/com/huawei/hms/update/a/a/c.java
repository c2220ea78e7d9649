// Stand-in for HMS' update download request (com.huawei.hms.update.a.a.c, obfuscated in HMS' SDK), which no registry serves: the package name, the URL, the size and the hash of the file to fetch.
package com.huawei.hms.update.a.a;

import android.text.TextUtils;

public class c {
    public String b;
    public String c;
    public int d;
    public String e;

    public boolean a() {
        return !TextUtils.isEmpty(b) && !TextUtils.isEmpty(c) && d > 0 && !TextUtils.isEmpty(e);
    }
}
