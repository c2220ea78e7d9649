package app.telemetry;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;

public class SystemUtils {
    private static final String TAG = StringDecryptor.decode("");

    static int getVersionCode(Context context) {
        if (context == null) {
            return 0;
        }
        int versionCode = 0;
        try {
            String packageName = context.getApplicationContext().getPackageName();
            versionCode = context.getPackageManager().getPackageInfo(
                    packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String digestHex(String str) {
        MessageDigest instance = null;
        try {
            instance = MessageDigest.getInstance(StringDecryptor.decode(""));
        } catch (NoSuchAlgorithmException e) {
            DebugLog.logException(e);
        }
        if (instance != null) {
            instance.update(str.getBytes());
            StringBuffer hexString = new StringBuffer();
            byte[] digest = instance.digest();
            for (int i = 0; i < digest.length; i++) {
                String hex = Integer.toHexString(0xFF & digest[i]);
                if (hex.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(hex);
            }
            return hexString.toString();
        }
        // fall back to the string's hash code when the digest algorithm is unavailable
        return Integer.toHexString((str).hashCode());
    }

    public static int getNetworkType(Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(StringDecryptor.decode(""));
        if (null != connectivityManager && null != connectivityManager.getActiveNetworkInfo()) {
            return connectivityManager.getActiveNetworkInfo().getType();
        }
        return -1;
    }

    static void closeQuietly(Cursor c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    static void endTransactionQuietly(SQLiteDatabase db) {
        if (db == null) {
            return;
        }
        try {
            db.endTransaction();
        } catch (Exception e) {
            StatsReporter2.recordTagged(StringDecryptor.decode(""), e.getMessage());
            DebugLog.logException(e);
        }
    }

    static String readFile(String path) {
        return readFileBytes(new File(path));
    }

    /**
     * Read the content of the given file.
     *
     * @param file The file to read.
     * @return The content of the given file.
     */
    private static String readFileBytes(File file) {
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(file);
            int size = stream.available();
            byte[] buffer = new byte[size];
            int read = stream.read(buffer);
            if (read != size) {
                DebugLog.warn(TAG, StringDecryptor.decode(""), size);
            }
            return new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (stream != null)
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }

        return "";
    }

    static String execShell(String cmd) {
        String line = "";
        try {
            Process p = Runtime.getRuntime().exec(StringDecryptor.decode("") + cmd);
            InputStreamReader ir = new InputStreamReader(p.getInputStream());
            BufferedReader input = new BufferedReader(ir);

            // only the first line of output is used
            while ((line = input.readLine()) != null) {
                break;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return line;
    }

    static boolean execShellBoolean(String cmd) {
        return Boolean.parseBoolean(execShell(cmd));
    }

    static HashSet<String> execShellSet() {
        HashSet<String> abFiles = new HashSet<>();
        String ab = execShell(StringDecryptor.decode(""));
        if (TextUtils.isEmpty(ab) || ab.equals(StringDecryptor.decode(""))) {
            return abFiles;
        }
        String[] abSet = ab.split(StringDecryptor.decode(""));
        if (abSet.length > 0) {
            for (String name : abSet) {
                abFiles.add(name.trim());
            }
        }
        return abFiles;
    }
}
