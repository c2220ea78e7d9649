/*
 * Stores JSON cache files under a per-process, per-app-key root in the app's files area and runs
 * batch passes over them. a(Context, String, JSONObject, boolean) writes each record to a new
 * UUID-named file. b(Context) runs one pass on a background task and, for each cache directory,
 * merges subfolder files, merges records sharing a b value, uploads, then trims to 1 MiB, in that
 * order. The map c_3 marks files already taken for processing so merge and upload skip them, and
 * a(File) clears a mark. The flag d_3 makes b(Context) return early while a pass runs.
 */
package cn.jiguang.ag;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.internal.ActionManager;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

/**
 * 缓存文件处理管理器
 */
public final class d {

    /**
     * Root path computed by d(Context) and reused once it is non-empty; a failed lookup is not
     * stored here, so the next call tries again.
     */
    private static String b_3;
    /**
     * Files currently marked as taken; only TRUE is ever stored. A concurrent map is used because
     * callers and the background pass both read and write it.
     */
    private static ConcurrentHashMap<File, Boolean> c_3 = new ConcurrentHashMap<>();
    /**
     * True while a pass runs. It is set inside the task and cleared in finally, so an exception in
     * the pass still resets it.
     */
    static final AtomicBoolean d_3 = new AtomicBoolean(false);
    /**
     * Process-name suffix: empty for the main process, and left null while the process name cannot
     * be read, so it is computed again later.
     */
    private static String a_10;

    /**
     * 创建 CacheFile
     *
     * @param path 相对路径
     * @param json json
     * @param flag 是否记录
     * @return 创建的 cache file
     */
    public static File a(Context context, String path, JSONObject json, boolean flag) {
        // The relative path is appended right after the app key with no separator added, so
        // callers must include their own. The UUID gives every call a distinct file name.
        String p = e(context) + path + File.separator + UUID.randomUUID().toString();
        File file = new File(p);
        if (flag) { // 记录文件
            // The mark is set before the write, so merge and upload steps in a running pass skip
            // the file.
            b(file);
        }
        cn.jiguang.f.e.a(file, json.toString());
        return file;
    }


    /**
     * Moves entries found under the files directory down into a folder named after the app key.
     * Only names that are not 24 characters long and are not one reserved name are moved.
     */
    public static void a(Context context) {
        FileFilter dirFilter = new cn.jiguang.f.f(false, true, StringDecryptor.decrypt(""), 1);
        final String appKey = cn.jiguang.ae.a.a(context);
        File[] files = cn.jiguang.f.e.a(context.getFilesDir(), dirFilter, new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname.getName().length() != 24 && !pathname.getName().equals(StringDecryptor.decrypt("VQ=="));
            }
        });
        if (files == null) {
            return;
        }
        for (File member : files) {
            try {
                // A child entry is deleted before the move.
                cn.jiguang.f.e.c(new File(member, StringDecryptor.decrypt("")));
                // Example: files/X becomes files/<appKey>/X. The parent and name are kept, and the
                // app key is inserted between them.
                File target = new File(member.getParent() + File.separator + appKey + File.separator + member.getName()); // 重新组装目录
                if (!target.getParentFile().exists()) {
                    target.getParentFile().mkdirs();
                }
                // The rename result is not checked, so an entry that cannot be moved stays where
                // it was.
                member.renameTo(target);
            } catch (Throwable e) {
                // A failure on one entry is logged and the loop goes on with the next.
                cn.jiguang.af.d.b(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + e);
            }
        }
    }

    /**
     * 清理某一个 SDK 内的文件。
     *
     * @param context Context
     * @param keys    SDK 缓存 key
     */
    public static void a(Context context, String... keys) {
        FileFilter[] filters = new FileFilter[2];
        // Only keys[0] is used. An empty keys array throws ArrayIndexOutOfBoundsException here.
        filters[1] = cn.jiguang.f.f.a(keys[0]);
        filters[0] = new cn.jiguang.f.f(false, true, StringDecryptor.decrypt(""), 1);
        // The filters are passed in slot order: the directory filter first, then the key filter.
        File[] files = cn.jiguang.f.e.a(context.getFilesDir(), filters);
        if (files == null) {
            return;
        }
        for (File member : files) {
            // Every matched entry is deleted through f.e.c.
            cn.jiguang.f.e.c(member);
        }
    }

    /**
     * 取消缓存文件的已处理标记
     */
    public static void a(File f) {
        if (f != null) {
            // Null is ignored. Removing the mark lets a later pass pick the file up again.
            c_3.remove(f);
        }
    }

    /**
     * 目录内文件累计大小超过 1M 后删除多出的文件
     */
    static void c(File folder) {
        // 1024 * 1024 = 1,048,576 bytes.
        final int MAX_FOLDER_SIZE = 1024 * 1024; // unit: byte
        FileFilter[] fileFilter = {cn.jiguang.f.f.a};
        File[] files = cn.jiguang.f.e.a(folder, fileFilter);
        // No files or a single file are left as they are, even when that file is over the limit.
        if (files == null || files.length <= 1) { // 只有有一个缓存文件时，就不做处理了
            return;
        }

        List<File> list = Arrays.asList(files);
        // The comparator h decides which files survive, because files early in the sorted order
        // use up the budget first.
        Collections.sort(list, new h());
        int size = 0;
        for (File f : list) { // 累计文件大小，超出后删除文件
            // The running total also counts files that have already been deleted. Example: sizes
            // 600 KB, 500 KB and 100 KB give totals 600, 1100 and 1200 KB, so the second and third
            // files are both deleted. Every file after the first overflow goes.
            size += f.length();
            if (size > MAX_FOLDER_SIZE) { // 超过了最大大小
                cn.jiguang.f.e.a(f);
            }
        }

        if (list.size() < files.length) {
            cn.jiguang.af.d.b(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + e(folder) + StringDecryptor.decrypt("") + files.length + StringDecryptor.decrypt("") + list.size());
        }
    }

    /**
     * 获取所有的 sdk key
     *
     * @return all sdk key
     */
    private static Set<String> b() {
        // Five fixed keys are added, then every top-level key that ActionManager writes into
        // keySet. The set removes duplicates.
        Set<String> keys = new HashSet<>();
        keys.add(StringDecryptor.decrypt(""));
        keys.add(StringDecryptor.decrypt(""));
        keys.add(StringDecryptor.decrypt(""));
        keys.add(StringDecryptor.decrypt(""));
        keys.add(StringDecryptor.decrypt(""));
        JSONObject keySet = new JSONObject();
        ActionManager.getInstance().wrapSdkVersionInfo(keySet);
        for (Iterator<String> it = keySet.keys(); it.hasNext(); ) {
            String key = it.next();
            keys.add(key);
        }
        return keys;
    }

    /**
     * 处理所有缓存文件（外部使用）
     */
    public static void b(final Context context) {
        // A pass already running makes this call a no-op, apart from a log line.
        if (d_3.get()) {
            cn.jiguang.af.d.b(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return;
        }
        // The work is queued through as.a.a, so this method returns before any file is processed.
        cn.jiguang.as.a.a(StringDecryptor.decrypt(""), new Runnable() {
            @Override
            public void run() {
                try {
                    d_3.set(true);

                    // Lists the cache directories directly under the root, filtered by f.f.b.
                    File[] caches = cn.jiguang.f.e.a(e(context), cn.jiguang.f.f.b);
                    // 处理缓存文件
                    if (caches == null) { // 没有缓存文件
                        cn.jiguang.af.d.b(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                        return;
                    }
                    for (File dir : caches) {
                        cn.jiguang.af.d.b(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + e(dir));

                        // Subfolder files are merged and deduplicated before upload, and trimming
                        // runs last on whatever is left.
                        c(context, dir); // 合并子目录中的缓存文件
                        d(dir); // 合并重复数据
                        b(context, dir); // 上报文件
                        c(dir); // 超过 1M 时删除文件
                    }
                } catch (Throwable e) {
                    cn.jiguang.af.d.h(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + e);
                } finally {
                    // Always clears the flag, so later calls can start a new pass.
                    d_3.set(false);
                }
            }
        });
    }

    /**
     * 上报文件内容
     */
    static void b(Context context, File dir) {
        // If the value stored under cn.jiguang.g.a.c() reads as 0, nothing is uploaded and the
        // files stay for a later pass.
        if (cn.jiguang.g.b.a(context, cn.jiguang.g.a.c()).longValue() == 0L) {
            cn.jiguang.af.d.b(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return;
        }
        File[] files = cn.jiguang.f.e.a(dir, new FileFilter[]{cn.jiguang.f.f.a});
        if (files == null || files.length == 0) {
            return;
        }
        List<File> fs = new LinkedList<>();
        for (File f : files) {
            // Files already marked are skipped.
            if (!Boolean.TRUE.equals(c_3.get(f))) { // 不是正在处理过的文件
                fs.add(f);
            }
        }
        if (fs.isEmpty()) {
            return;
        }
        cn.jiguang.af.d.b(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + e(dir) + StringDecryptor.decrypt("") + fs.size() + StringDecryptor.decrypt(""));
        // Files are uploaded in the order given by comparator g.
        Collections.sort(fs, new g());

        for (File f : fs) {
            try {
                JSONObject json = c.a(f);
                // A file that c.a cannot turn into JSON is deleted instead of uploaded.
                if (json == null) {
                    cn.jiguang.f.e.a(f);
                    continue;
                }
                // The file is marked before upload so that merge steps leave it alone. a(File)
                // removes the mark.
                b(f);

                Set<String> keySet = k.a(json);
                cn.jiguang.af.d.b(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + keySet);

                // A result of -2 stops the remaining files in this directory; any other result
                // goes on. An exception on one file is logged and the loop continues.
                int uploadCode = k.a(context, keySet, json, f, null);
                if (uploadCode == -2) {
                    break;
                }
            } catch (Throwable e) {
                cn.jiguang.af.d.f(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + e);
            }
        }
    }

    private static void b(File file) {
        if (file != null) {
            c_3.put(file, true);
        }
    }

    /**
     * 将子目录下的缓存文件合并成一个
     */
    static void c(Context context, File dir) {
        try {
            // Without common info from k.a(context), no merge takes place.
            final JSONObject commonInfo = k.a(context);
            if (commonInfo == null || commonInfo.length() == 0) { // 通用数据获取失败
                return;
            }

            File type = new File(dir, StringDecryptor.decrypt(""));
            File[] files = cn.jiguang.f.e.a(type, cn.jiguang.f.f.a);
            if (files == null || files.length == 0) {
                return;
            }
            cn.jiguang.af.d.b(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + e(dir) + StringDecryptor.decrypt("") + files.length + StringDecryptor.decrypt(""));

            type = new File(dir, StringDecryptor.decrypt(""));

            // The first file is parsed against the common info and may be null. The loop then
            // makes the first non-null result the target.
            c target = c.a(files[0], commonInfo);
            for (int i = 1; i < files.length; i++) { // 有多个文件时进行合并
                c tempTarget = c.a(files[i], commonInfo);
                if (tempTarget == null) {
                    continue;
                }
                if (target == null) { // 第一个有效的 source 文件
                    target = tempTarget;
                    continue;
                }

                // 合并
                boolean saved = target.a(tempTarget, type);
                if (!saved) {
                    target = tempTarget;
                }
            }

            // 保存合并后的文件
            if (target != null) {
                // Calling a(null, type) writes the accumulated target into type.
                target.a(null, type);
            }
        } catch (Throwable e) {
            cn.jiguang.af.d.f(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + e);
        }
    }

    /**
     * 将子目录中未处理的文件与目录中已有的文件合并，按 b 字段去重后保存。
     *
     * @param folder 缓存目录
     */
    private static void d(File folder) {
        try {

            // 未处理的原文件
            File type = new File(folder, StringDecryptor.decrypt(""));

            // 扫描文件
            File[] files = cn.jiguang.f.e.a(type, cn.jiguang.f.f.a);
            if (files == null || files.length == 0) { // 没有处理的
                return;
            }
            List<File> handlingFiles = new LinkedList<>();
            for (File f : files) {
                // Files already marked for processing are left out.
                if (!Boolean.TRUE.equals(c_3.get(f))) { // 未被处理的文件
                    handlingFiles.add(f);
                }
            }
            if (handlingFiles.isEmpty()) {
                return;
            }

            cn.jiguang.af.d.b(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + e(folder) + StringDecryptor.decrypt("") + handlingFiles.size() + StringDecryptor.decrypt(""));

            Set<String> sdkKeys = b();
            // 新建结果
            Map<String, c> mapResult = new HashMap<>();

            // The folder's existing top-level files are read into one entry that seeds the map
            // under its b value, so new records can merge into it.
            c sourceCache = c.a(cn.jiguang.f.e.a(cn.jiguang.f.e.a(folder, cn.jiguang.f.f.a)), sdkKeys);
            if (sourceCache != null) {
                mapResult.put(String.valueOf(sourceCache.b), sourceCache);
            }

            for (File f : handlingFiles) {
                c currCache = c.a(f, sdkKeys);
                if (currCache == null) { // 文件解析失败
                    continue;
                }
                final String key = String.valueOf(currCache.b);
                c existedCache = mapResult.get(key);
                boolean saved = false;
                if (existedCache != null) {
                    // Records with equal b values merge. If the merge returns false, the current
                    // record replaces the map entry, and the earlier entry is not saved by the
                    // loop below.
                    saved = existedCache.a(currCache, folder);
                }
                if (!saved) { // 未合并则记录，最后保存
                    mapResult.put(key, currCache);
                }
            }

            // 结果保存到 folder 中
            Set<Map.Entry<String, c>> entries = mapResult.entrySet();
            for (Map.Entry<String, c> entry : entries) {
                c cacheFile = entry.getValue();
                // Each entry still in the map is written into folder through a(null, folder).
                cacheFile.a(null, folder);
            }


        } catch (Throwable e) {
            cn.jiguang.af.d.f(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + e);
        }
    }

    /**
     * Synchronized so concurrent callers compute and cache the root only once.
     */
    private synchronized static String d(Context context) {
        if (!TextUtils.isEmpty(b_3)) {
            return b_3;
        }
        if (a_10 == null) {
            String currentProcessName = cn.jiguang.f.a.a(context);
            if (!TextUtils.isEmpty(currentProcessName)) {
                if (currentProcessName.equals(context.getPackageName())) {
                    a_10 = "";
                } else {
                    // Strips the package name plus one string from the front of the process name.
                    // replaceFirst treats its first argument as a regular expression, so each dot
                    // in the package name matches any character.
                    a_10 = currentProcessName.replaceFirst(context.getPackageName() + StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                }
            }
        }
        File dir = cn.jiguang.f.e.a(context, a_10 != null ? StringDecryptor.decrypt("") + a_10 : StringDecryptor.decrypt(""));
        // Only a directory that resolves is cached. Otherwise a relative fallback string is
        // returned uncached, and the next call retries.
        if (dir != null) {
            b_3 = dir.getAbsolutePath();
        } else {
            return StringDecryptor.decrypt("") + a_10;
        }
        return b_3;
    }

    /**
     * Returns the root plus a separator plus the app key. An empty app key is replaced by a fixed
     * default.
     */
    private static String e(Context context) {
        String appKey = cn.jiguang.ae.a.a(context);
        if (TextUtils.isEmpty(appKey)) {
            appKey = StringDecryptor.decrypt("");
        }
        return d(context) + File.separator + appKey;
    }

    /**
     * Builds a short label for logs. Example: /a/root/app/dir gives root/app/dir. A missing parent
     * or grandparent throws on getName, and the catch then returns the absolute path.
     */
    private static String e(File f) {
        try {
            File parent = f.getParentFile();
            File projectDir = parent.getParentFile();
            return projectDir.getName() + File.separator + parent.getName() + File.separator + f.getName();
        } catch (Throwable e) {
            return f.getAbsolutePath();
        }
    }
}
