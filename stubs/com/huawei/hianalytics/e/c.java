// Stand-in for HiAnalytics' per-type id cache item (com.huawei.hianalytics.e.c, obfuscated in its SDK), which no
// registry serves: e.e holds four of them by type; no caller reads a member of it.
package com.huawei.hianalytics.e;

public class c {
}
