// Stand-in for the naga ad SDK's order of cached files (com.daltedex.ads.naga.internal.FileAgeComparator, served by no
// registry): the least recently modified file first, as BaseFileCleaner deletes from the front of the list.
package com.daltedex.ads.naga.internal;

import java.io.File;
import java.util.Comparator;

public class FileAgeComparator implements Comparator<File> {
    @Override
    public int compare(File a, File b) {
        return Long.compare(a.lastModified(), b.lastModified());
    }
}
