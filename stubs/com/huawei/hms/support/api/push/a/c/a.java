// Stand-in for HMS push's obfuscated notification display style (com.huawei.hms.support.api.push.a.c.a in HMS'
// SDK), which no registry serves: a message names its style by ordinal, so the constants keep the obfuscated
// names in their order (a to i, the last one a caller names).
package com.huawei.hms.support.api.push.a.c;

public enum a {
    a, b, c, d, e, f, g, h, i
}
