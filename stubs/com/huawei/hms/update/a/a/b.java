// Stand-in for HMS' update download listener (com.huawei.hms.update.a.a.b, obfuscated in HMS' SDK), which no registry serves: told the result or progress code, the bytes so far, the total and the file.
package com.huawei.hms.update.a.a;

import java.io.File;

public interface b {
    void a(int code, int progress, int total, File file);
}
