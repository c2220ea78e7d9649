// Stand-in for the naga ad SDK's video cache disk usage (com.daltedex.ads.naga.internal.FileCleaner, served by no
// registry): the member its BaseFileCleaner implements and FileCache calls when it has used a file.
package com.daltedex.ads.naga.internal;

import java.io.File;

public interface FileCleaner {
    void clean(File file);
}
