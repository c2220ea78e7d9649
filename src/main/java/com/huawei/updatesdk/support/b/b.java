/*
 * Chooses a directory for downloaded data and reports its free and total space. a() picks either
 * the app's internal files directory or a folder on a storage volume selected through reflective
 * StorageManager and StorageVolume calls. It then creates the directory and returns it with its
 * path, sizes and location tag. b() returns a cached copy of a one-element path array built on the
 * same chosen volume, using the context held by NetworkManager.
 */
package com.huawei.updatesdk.support.b;

import android.content.Context;
import android.os.Build;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;

import app.telemetry.StringDecryptor;

import com.huawei.updatesdk.sdk.base.util.log.core.Logger;
import com.huawei.updatesdk.sdk.device.info.DeviceInfo;
import com.huawei.updatesdk.sdk.service.network.NetworkManager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class b {

    /**
     * Filled lazily by b() from c(Context) and then reused for the rest of the process.
     */
    private static String[] a_10 = null;

    /**
     * Returns free bytes as available blocks times block size, so 1000 blocks of 4096 bytes give
     * 4,096,000. A path that StatFs rejects yields 0.
     */
    private static long a(String path) {
        StatFs statFs;
        long availableBlocks;
        long blockSize;
        try {
            statFs = new StatFs(path);
        } catch (IllegalArgumentException e) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
            return 0;
        }
        // API 18 added the long getters; older releases only have the int versions.
        if (Build.VERSION.SDK_INT >= 18) {
            blockSize = statFs.getBlockSizeLong();
            availableBlocks = statFs.getAvailableBlocksLong();
        } else {
            blockSize = statFs.getBlockSize();
            availableBlocks = statFs.getAvailableBlocks();
        }
        return availableBlocks * blockSize;
    }

    /**
     * Total capacity is block count times block size. Unlike a(String), a rejected path lets the
     * IllegalArgumentException escape.
     */
    private static long b(String path) {
        long blockSize;
        long blockCount;
        StatFs statFs = new StatFs(path);
        if (Build.VERSION.SDK_INT >= 18) {
            blockSize = statFs.getBlockSizeLong();
            blockCount = statFs.getBlockCountLong();
        } else {
            blockSize = statFs.getBlockSize();
            blockCount = statFs.getBlockCount();
        }
        return blockSize * blockCount;
    }

    /**
     * Looks up, by reflection, the no-argument StorageVolume method whose result d(Context) reads
     * as a Boolean flag. Returns null if the method does not exist.
     */
    private static Method c() {
        Method method = null;
        try {
            method = StorageVolume.class.getMethod(StringDecryptor.decode(""), new Class[0]);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
            return method;
        }
    }

    /**
     * Same lookup for the no-argument method whose String result d(Context) uses as the volume
     * path.
     */
    private static Method d() {
        Method method = null;
        try {
            method = StorageVolume.class.getMethod(StringDecryptor.decode(""), new Class[0]);
            method.setAccessible(true);
        } catch (NoSuchMethodException e) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
        }
        return method;
    }

    /**
     * Returns the path of the first volume whose flag is false and whose path lacks the excluded
     * fragment. Returns null when the volume list is empty or unreadable, or when no volume
     * qualifies.
     */
    private static String d(Context context) {
        StorageManager storageManager = (StorageManager) context.getSystemService(StringDecryptor.decode(""));
        StorageVolume[] volumes = new StorageVolume[0];
        try {
            Method method = StorageManager.class.getMethod(StringDecryptor.decode(""), new Class[0]);
            method.setAccessible(true);
            volumes = (StorageVolume[]) method.invoke(storageManager, new Object[0]);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
        }
        if (volumes == null || volumes.length <= 0) {
            return null;
        }
        Method flagMethod = c();
        Method pathMethod = d();
        // first volume that is neither flagged nor matches the excluded path part
        for (StorageVolume storageVolume : volumes) {
            boolean flagged = false;
            if (flagMethod != null) {
                try {
                    // If the flag call fails, flagged stays false and the volume is still
                    // considered.
                    flagged = ((Boolean) flagMethod.invoke(storageVolume, new Object[0])).booleanValue();
                } catch (IllegalAccessException | InvocationTargetException e) {
                    Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
                }
            }
            String path = "";
            try {
                path = (String) pathMethod.invoke(storageVolume, new Object[0]);
            } catch (IllegalAccessException | InvocationTargetException e) {
                Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
            }
            if (!flagged && !path.contains(StringDecryptor.decode(""))) {
                return path;
            }
        }
        return null;
    }

    private static a a(Context context) {
        // The directory is the chosen volume root, then the package name, then a fixed subfolder.
        // A failure to create it is only logged, and the sizes are still read.
        File file = new File(d(context) + File.separator + context.getPackageName() + File.separator + StringDecryptor.decode(""));
        if (!file.exists() && !file.mkdirs()) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        a storageInfo = new a();
        String absolutePath = file.getAbsolutePath();
        storageInfo.b(a(absolutePath));
        storageInfo.a(b(absolutePath));
        storageInfo.a(absolutePath);
        // Tagged with a.a_2.b, whereas b(Context) uses a.a_2.a.
        storageInfo.a(a.a_2.b);
        return storageInfo;
    }

    private static a b(Context context) {
        File filesDir = context.getFilesDir();
        a storageInfo = new a();
        // When getFilesDir returns null, no path or sizes are set and only the tag is recorded.
        if (filesDir != null) {
            String absolutePath = filesDir.getAbsolutePath();
            storageInfo.b(a(absolutePath));
            storageInfo.a(b(absolutePath));
            storageInfo.a(absolutePath);
        }
        storageInfo.a(a.a_2.a);
        return storageInfo;
    }

    private static String[] c(Context context) {
        String storageDir = d(context);
        return new String[]{storageDir + File.separator + StringDecryptor.decode("") + File.separator + StringDecryptor.decode("") + File.separator + context.getPackageName() + File.separator + StringDecryptor.decode("")};
    }

    public static String[] b() {
        if (a_10 == null) {
            a_10 = c(NetworkManager.getInstance().getContext());
        }
        // A clone is returned so callers cannot alter the cached array.
        return (String[]) a_10.clone();
    }

    public static a a() {
        Context context = NetworkManager.getInstance().getContext();
        // API 24 and above, or a zero from DeviceInfo.getSdkVersionFromClass, use the internal
        // files directory; otherwise the volume folder is used.
        a storageInfo = (Build.VERSION.SDK_INT >= 24 || DeviceInfo.getSdkVersionFromClass() == 0) ? b(context) : a(context);
        if (TextUtils.isEmpty(storageInfo.a())) {
            return null;
        }
        // From here on, the returned path ends with the file separator.
        storageInfo.a(storageInfo.a() + File.separator);
        File file = new File(storageInfo.a());
        if (!file.exists() && !file.mkdirs()) {
            return null;
        }
        // Below API 24 the folder is made executable for all users, not only the owner. A failure
        // is only logged.
        if (Build.VERSION.SDK_INT < 24 && !file.setExecutable(true, false)) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        return storageInfo;
    }
}
