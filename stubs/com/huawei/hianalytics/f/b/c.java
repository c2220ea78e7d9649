// Stand-in for HiAnalytics' cached event record (com.huawei.hianalytics.f.b.c), which no file holds and no registry
// serves: the record's text fields, with its content read and set as a.java and f.java use it (f(String) sets the
// content c_3, g() reads it, f() reads d, the value both files store beside a, b_3, f and g_3).
package com.huawei.hianalytics.f.b;

public class c {
    public String a;
    public String b_3;
    public String c_3;
    public String d;
    public String e;
    public String f;
    public String g_3;

    public String f() {
        return d;
    }

    public void f(String content) {
        c_3 = content;
    }

    public String g() {
        return c_3;
    }
}
