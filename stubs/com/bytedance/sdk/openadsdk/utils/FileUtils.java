// Stand-in for Pangle's file helper (com.bytedance.sdk.openadsdk.utils, no registry serves the SDK): lists a cache folder oldest first and marks a file as just used.
package com.bytedance.sdk.openadsdk.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class FileUtils {

    private FileUtils() {
    }

    public static List<File> listFiles(File dir) {
        List<File> result = new ArrayList<>();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return result;
        }
        result.addAll(Arrays.asList(files));
        Collections.sort(result, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        return result;
    }

    public static void updateLastModified(File file) {
        if (file != null && file.exists()) {
            file.setLastModified(System.currentTimeMillis());
        }
    }
}
