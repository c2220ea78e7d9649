/*
 * Checks on files and directories; exists and delete treat a null file as false.
 */
package app.telemetry;

import java.io.File;

/**
 * 文件工具
 */
public final class FileUtils2 {

    private FileUtils2() {
    }

    /** 目录存在，或可以创建 */
    public static boolean isDirValid(String dirPath) {
        File dir = new File(dirPath);
        // An existing directory passes before mkdirs is tried.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    /** 文件所在目录可写 */
    public static boolean canWrite(File file) {
        // The absolute form gives a bare name such as a.txt a parent directory to check.
        File dir = file.getAbsoluteFile().getParentFile();
        return dir != null && dir.canWrite();
    }

    public static boolean delete(File file) {
        return file != null && file.delete();
    }
}
