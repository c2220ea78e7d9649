// Stand-in for Bytedance crash SDK's crash type (com.bytedance.tea.crash.c, CrashType), which no file declares and no
// registry serves: the kinds of report the SDK's files name, each with its name.
package com.bytedance.tea.crash;

public enum c {
    a("launch"),
    b("java"),
    d("anr"),
    g("dart"),
    h("custom_java");

    private final String name;

    c(String name) {
        this.name = name;
    }

    public String a() {
        return name;
    }
}
