/*
 * File helpers for the telemetry code: writing strings to files, deleting single files or whole
 * trees, reading text files, and turning JSON into report files or UploadItem records.
 * writeJsonReportWithExtra wraps a payload in a JSON envelope and stores it through
 * writeStringToFile, while readConfigFile parses a JSON file into an UploadItem. Every stream
 * opened here is closed through IoUtils2.closeQuietly, so failures on close are swallowed.
 */
package app.telemetry;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class FileUtils {

    public static void writeStringToFile(File file, String string, boolean isAppend)
            throws IOException {
        // A null or empty string is skipped entirely, so no file is created or truncated, even
        // when isAppend is false.
        if (TextUtils.isEmpty(string)) {
            return;
        }

        // mkdirs returns false both when creation fails and when the parent already exists, so its
        // result cannot signal an error; a real failure shows up as an IOException from the stream
        // below.
        if (!file.getParentFile().mkdirs()) {
            // maybe the parent file exists, ignore this
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file, isAppend);
            // getBytes uses the platform default charset.
            fos.write(string.getBytes());
            fos.flush();
        } finally {
            IoUtils2.closeQuietly(fos);
        }
    }

    /**
     * Returns true only when a file existed at the path and was deleted; a null or empty path, or
     * a missing file, gives false.
     */
    public static boolean deleteFileAtPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        boolean result = false;
        File file = new File(path);
        if (file.exists()) {
            result = file.delete();
        }
        return result;
    }

    public static boolean deleteFile(File file) {
        boolean result = false;
        if (file.exists()) {
            result = file.delete();
        }
        return result;
    }

    /**
     * The result is the AND of every deletion, so one failure makes it false while the remaining
     * entries are still attempted. Example: a directory with two files where one delete fails
     * returns false; the other file is removed, and the directory delete then fails as well
     * because it is not empty.
     */
    public static boolean deleteRecursively(File file, boolean recursive) {
        boolean result = true;
        // With recursive false, a directory goes straight to deleteFile, which succeeds only if it
        // is empty.
        if (!recursive || file.isFile()) {
            result = deleteFile(file);
        } else if (file.isDirectory()) {
            // listFiles gives null on an I/O error; the loop condition then skips the children and
            // only the directory delete is tried.
            File[] subFiles = file.listFiles();
            for (int i = 0; subFiles != null && i < subFiles.length; ++i) {
                if (subFiles[i].isFile()) {
                    result &= deleteFile(subFiles[i]);
                } else {
                    result &= deleteRecursively(subFiles[i], true);
                }
            }
            result &= deleteFile(file);
        }
        return result;
    }

    /**
     * Line terminators are dropped and the delimiter follows every line, the last one included:
     * lines "a" and "b" with "," give "a,b,". A null path or empty path returns null; a missing
     * file throws FileNotFoundException.
     */
    public static String readLinesJoined(String filePath, String delimiter) throws IOException {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        BufferedReader reader = null;
        File file = new File(filePath);
        StringBuilder info = new StringBuilder();
        try {
            reader = new BufferedReader(new FileReader(file));
            String line = null;
            while ((line = reader.readLine()) != null) {
                info.append(line);
                if (delimiter != null) {
                    info.append(delimiter);
                }
            }

        } finally {
            IoUtils2.closeQuietly(reader);
        }
        return info.toString();
    }

    public static String readTextFile(String filePath) throws IOException {
        return readLinesJoined(filePath, null);
    }

    /**
     * Any failure, such as a missing file, bad JSON or null content, returns null instead of
     * throwing. Absent keys become an empty string, a null object or false through the opt
     * methods.
     */
    public static UploadItem readConfigFile(String path) {
        try {
            final String fileContent = readTextFile(path);
            JSONObject configJson = new JSONObject(fileContent);
            UploadItem uploadItem = new UploadItem();
            uploadItem.setName(configJson.optString(StringDecryptor.decode("")));
            uploadItem.setJson(configJson.optJSONObject(StringDecryptor.decode("")));
            uploadItem.setFilePath(configJson.optString(StringDecryptor.decode("")));
            uploadItem.setUploaded(configJson.optBoolean(StringDecryptor.decode(""), false));
            return uploadItem;
        } catch (Throwable e) {
        }
        return null;
    }

    public static String writeJsonReport(
            File dir, String name, String type, JSONObject json, boolean isOnJavaCrash) {
        return writeJsonReportWithExtra(dir, name, type, json, null, isOnJavaCrash);
    }

    public static String writeJsonReportWithExtra(
            File dir,
            String name,
            String type,
            JSONObject json,
            String extraInfo,
            boolean isOnJavaCrash) {
        // The mkdirs result is not checked; if the directory cannot be made, the write throws an
        // IOException, which is printed.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name);

        JSONObject reportObj = new JSONObject();
        try {
            reportObj.put(StringDecryptor.decode(""), type);
            reportObj.put(StringDecryptor.decode(""), json);
            // A null extraInfo is stored as an empty string, so this key is always present.
            reportObj.put(
                    StringDecryptor.decode(""), extraInfo == null ? "" : extraInfo);
            reportObj.put(StringDecryptor.decode(""), isOnJavaCrash);
            writeStringToFile(file, reportObj.toString(), false);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path is returned whether or not the write succeeded.
        return file.getAbsolutePath();
    }

    /**
     * Appends one newline-terminated line of the form "millis tag line" to the secondary storage
     * file; a null tag or line is replaced by a decoded default.
     */
    public static void appendLogLine(Context context, String tag, String line) {
        try {
            String content =
                    System.currentTimeMillis()
                            + " "
                            + (tag == null ? StringDecryptor.decode("") : tag)
                            + " "
                            + (line == null ? StringDecryptor.decode("") : line)
                            + "\n";
            writeStringToFile(StorageDirs.getSecondaryStorageFile(context), content, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first line is read. If the marker is found after position 0, the text is cut two
     * characters past the marker's start, e.g. a marker at index 5 keeps text from index 7; a
     * marker at index 0 leaves the line whole. An empty file gives a null line, whose exception is
     * caught, and null is returned.
     */
    public static String[] readFirstLineTokens(String path) {
        BufferedReader reader = null;
        try {
            reader =
                    new BufferedReader(
                            new InputStreamReader(new FileInputStream(path)), 1000);
            String line = reader.readLine();
            final int markerIndex = line.indexOf(StringDecryptor.decode(""));
            if (markerIndex > 0) {
                line = line.substring(markerIndex + 2);
            }
            // Runs of spaces yield empty tokens between them.
            return line.split(" ");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils2.closeQuietly(reader);
        }
        return null;
    }
}
