/*
 * Reads the package name, version name and version code from an archive file without installing
 * it. readPackageInfo finds one named entry in the zip, gives its stream to a
 * ManifestBufferReader, and advances that reader's tokens until one returns 2. It then scans the
 * attributes the reader exposes for three decoded names. readEntryValue turns each attribute's
 * type and raw value into text, using getTypePrefix for type 2. Every failure leaves as a c
 * exception built from a decoded prefix plus the cause's message and text.
 */
package app.telemetry;

import android.content.pm.PackageInfo;

import com.ss.android.socialbase.appdownloader.exception.c;

import java.io.File;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkPackageParser {
    public static PackageInfo readPackageInfo(File file) {
        try {
            ZipFile zipFile = new ZipFile(file);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            String versionCodeText = null;
            ZipEntry zipEntry = null;
            // The loop leaves zipEntry on the last entry it examined. When nothing matches, it
            // holds the final entry rather than null, so the name is tested again after the loop.
            while (entries.hasMoreElements()) {
                zipEntry = entries.nextElement();
                if (!zipEntry.isDirectory() && StringDecryptor.decode("").equals(zipEntry.getName())) {
                    break;
                }
            }
            // zipEntry is null only for an empty archive; otherwise the repeated name test catches
            // a loop that ran out without a match.
            if (zipEntry == null || !StringDecryptor.decode("").equals(zipEntry.getName())) {
                throw new c(StringDecryptor.decode(""));
            }
            ManifestBufferReader manifestBufferReader = new ManifestBufferReader();
            manifestBufferReader.load(zipFile.getInputStream(zipEntry));
            // Tokens other than 1 and 2 are passed over. Token 1 aborts with an error, and token 2
            // stops the loop so the attribute reads below use the reader's state at that token.
            while (true) {
                int readToken = manifestBufferReader.readToken();
                if (readToken == 1) {
                    throw new c(StringDecryptor.decode(""));
                } else if (readToken == 2) {
                    break;
                }
            }
            int count = manifestBufferReader.getCount();
            String versionName = null;
            String packageName = null;
            // Keys are compared in order, so a name that appears twice keeps the later attribute,
            // and a name that never appears leaves its variable null.
            for (int i = 0; i != count; i++) {
                if (StringDecryptor.decode("").equals(manifestBufferReader.getKey(i))) {
                    versionName = readEntryValue(manifestBufferReader, i);
                } else if (StringDecryptor.decode("").equals(manifestBufferReader.getKey(i))) {
                    versionCodeText = readEntryValue(manifestBufferReader, i);
                } else if (StringDecryptor.decode("").equals(manifestBufferReader.getKey(i))) {
                    packageName = readEntryValue(manifestBufferReader, i);
                }
            }
            long versionCode;
            try {
                // A missing version code reaches parseLong as null and fails; anything that
                // escapes ends in the outer catch.
                versionCode = Long.parseLong(versionCodeText);
            } catch (c ignored) {
                versionCode = -1;
            }
            // A parsed value of -1 is refused like an unparsable one, with the raw text appended
            // to the message.
            if (versionCode == -1) {
                throw new c(StringDecryptor.decode("") + versionCodeText);
            }
            PackageInfo packageInfo = new PackageInfo();
            packageInfo.versionName = versionName;
            // Narrowing to int keeps only the low 32 bits of the parsed value.
            packageInfo.versionCode = (int) versionCode;
            packageInfo.packageName = packageName;
            return packageInfo;
        } catch (Throwable error) {
            throw new c(StringDecryptor.decode("") + error.getMessage() + error.toString());
        }
    }

    /**
     * Tests the top byte of the raw value: 0x01000005 has top byte 1 and gets the decoded prefix,
     * and any other top byte gets an empty prefix.
     */
    private static String getTypePrefix(int value) {
        if (value >>> 24 == 1) {
            return StringDecryptor.decode("");
        }
        return "";
    }

    /**
     * Type 3 returns the stored string, type 2 is formatted with its prefix, and types below 16 or
     * above 31 are formatted with value and type. Types 16 to 31 give the plain decimal, so type
     * 16 with value 42 yields "42", which readPackageInfo parses to 42.
     */
    private static String readEntryValue(ManifestBufferReader manifestBufferReader, int i) {
        int type = manifestBufferReader.getType(i);
        int value = manifestBufferReader.getValue(i);
        if (type == 3) {
            return manifestBufferReader.getStringValue(i);
        }
        if (type == 2) {
            return String.format(StringDecryptor.decode(""), getTypePrefix(value), Integer.valueOf(value));
        }
        if (type < 16 || type > 31) {
            return String.format(StringDecryptor.decode(""), Integer.valueOf(value), Integer.valueOf(type));
        }
        return String.valueOf(value);
    }
}
