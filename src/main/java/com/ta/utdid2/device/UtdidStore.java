/*
 * Keeps one device id in several places: a file-backed primary store, a secondary store, and
 * system settings entries in plain and encrypted form. resolveUtdid checks sources in a fixed
 * order: the plain settings entry, the encrypted settings entry (legacy codec, then current
 * cipher), the primary store, and the secondary store. If none holds a valid id, it generates a
 * new one. Whichever source yields a valid id is copied back to the other places. getInstance
 * creates one shared instance and runs cleanupStore on it once.
 */
package com.ta.utdid2.device;

import android.content.Context;
import android.provider.Settings;

import app.telemetry.StringDecryptor;
import com.ta.utdid2.core.util.Base64Codec;
import com.ta.utdid2.core.util.ByteUtils;
import com.ta.utdid2.util.DeviceIdUtils;
import com.ta.utdid2.util.StringUtils2;
import com.ta.utdid2.storage.core.PersistentConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Random;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class UtdidStore {
    private static final Object instanceLock = new Object();
    private static UtdidStore instance = null;
    private static final String storagePath = (StringDecryptor.decode("") + File.separator + StringDecryptor.decode(""));
    private Context mContext = null;
    private String cachedValue = null;
    private UtdidCipher cipher = null;
    private String settingKey = StringDecryptor.decode("");
    private String fileKey = StringDecryptor.decode("");
    private PersistentConfig secondaryStore = null;
    private PersistentConfig primaryStore = null;
    /**
     * A find anywhere in the string rejects the id, not just a whole-string match.
     */
    private Pattern invalidPattern = Pattern.compile(StringDecryptor.decode(""));

    public UtdidStore(Context context) {
        this.mContext = context;
        this.primaryStore = new PersistentConfig(context,
                storagePath, StringDecryptor.decode(""),
                false, true);
        this.secondaryStore = new PersistentConfig(context,
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                false, true);
        this.cipher = new UtdidCipher();
        // Field initializers run before this body, so the hash is taken of the decoded initial
        // key, and the formatted result replaces it.
        this.settingKey = String.format(StringDecryptor.decode(""), Integer.valueOf(StringUtils2.stringHash(settingKey)));
        this.fileKey = String.format(StringDecryptor.decode(""), Integer.valueOf(StringUtils2.stringHash(fileKey)));
    }

    // A valid id has 24 characters (ignoring a trailing newline) and does not match the invalid pattern.
    private boolean isValid(String str) {
        if (str != null) {
            if (str.endsWith("\n")) {
                str = str.substring(0, str.length() - 1);
            }
            if (24 == str.length()) {
                if (!this.invalidPattern.matcher(str).find()) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    public static UtdidStore getInstance(Context context) {
        // Once an instance exists, the outer check skips the lock. A null context with no instance
        // returns null. Later contexts are ignored, because the first one is kept. The second
        // check inside the lock stops two threads from both creating an instance.
        if (!(context == null || instance != null)) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new UtdidStore(context);
                    instance.cleanupStore();
                }
            }
        }
        return instance;
    }

    /**
     * Migrates and prunes primary-store entries. If the entry read with str2 is empty and the one
     * under str has a value, that value is copied through storeInPrimary, which commits on its
     * own. Two other entries and the str entry are then removed if present. A final commit happens
     * only when at least one removal took place.
     */
    private void cleanupStore() {
        String str = StringDecryptor.decode("");
        String str2 = StringDecryptor.decode("");
        boolean flag = true;
        boolean flag2 = false;
        if (this.primaryStore != null) {
            if (StringUtils2.isEmpty(this.primaryStore.getString(str2))) {
                String string = this.primaryStore.getString(str);
                if (!StringUtils2.isEmpty(string)) {
                    storeInPrimary(string);
                }
            }
            if (this.primaryStore != null) {
                if (!StringUtils2.isEmpty(this.primaryStore.getString(StringDecryptor.decode("")))) {
                    this.primaryStore.remove(StringDecryptor.decode(""));
                    flag2 = true;
                }
                if (this.primaryStore != null) {
                    if (!StringUtils2.isEmpty(this.primaryStore.getString(StringDecryptor.decode("")))) {
                        this.primaryStore.remove(StringDecryptor.decode(""));
                        flag2 = true;
                    }
                    if (this.primaryStore != null) {
                        if (!StringUtils2.isEmpty(this.primaryStore.getString(str))) {
                            this.primaryStore.remove(str);
                        } else {
                            flag = flag2;
                        }
                        if (flag) {
                            this.primaryStore.commit();
                        }
                    }
                }
            }
        }
    }

    /**
     * Accepts only ids that pass isValid, trims one trailing newline, and commits at once.
     */
    private void storeInPrimary(String str) {
        if (isValid(str)) {
            if (str.endsWith("\n")) {
                str = str.substring(0, str.length() - 1);
            }
            if (24 != str.length()) {
                return;
            }
            if (this.primaryStore != null) {
                this.primaryStore.putString(StringDecryptor.decode(""), str);
                this.primaryStore.commit();
            }
        }
    }

    /**
     * Writes only when the permission check returns 0 (granted) and the id is valid. Even then it
     * writes only if the current settings entry does not already hold a valid id, so a valid value
     * is never overwritten here. Read and write failures are swallowed.
     */
    private void writeToSettings(String str) {
        if (this.mContext.checkCallingOrSelfPermission(StringDecryptor.decode("")) == 0 && isValid(str)) {
            if (str.endsWith("\n")) {
                str = str.substring(0, str.length() - 1);
            }
            if (24 == str.length()) {
                String string = null;
                try {
                    string = Settings.System.getString(this.mContext.getContentResolver(), StringDecryptor.decode(""));
                } catch (Exception e) {
                }
                if (!isValid(string)) {
                    try {
                        Settings.System.putString(this.mContext.getContentResolver(), StringDecryptor.decode(""), str);
                    } catch (Exception e2) {
                    }
                }
            }
        }
    }

    /**
     * Needs the permission to be granted and a non-null value. writeSettings then skips the write
     * when the entry already equals the value.
     */
    private void writeSettingsIfPermitted(String str) {
        if (this.mContext.checkCallingOrSelfPermission(StringDecryptor.decode("")) == 0 && str != null) {
            writeSettings(str);
        }
    }

    private void writeSettings(String str) {
        String string = null;
        try {
            string = Settings.System.getString(this.mContext.getContentResolver(), StringDecryptor.decode(""));
        } catch (Exception e) {
        }
        if (!str.equals(string)) {
            try {
                Settings.System.putString(this.mContext.getContentResolver(), StringDecryptor.decode(""), str);
            } catch (Exception e2) {
            }
        }
    }

    /**
     * Returns the stored value itself, not its encrypted form, and only when it is non-empty and
     * the cipher produces a non-null encryption of it.
     */
    private String readFromPrimary() {
        String str = null;
        if (this.primaryStore != null) {
            String string = this.primaryStore.getString(StringDecryptor.decode(""));
            if (!StringUtils2.isEmpty(string) && this.cipher.encrypt(string) != null) {
                str = string;
            }
        }
        return str;
    }

    /**
     * Skips both the write and the commit when the secondary store already holds the same string
     * under settingKey.
     */
    private void storeInSecondary(String str) {
        if (str != null && this.secondaryStore != null && !str.equals(this.secondaryStore.getString(this.settingKey))) {
            this.secondaryStore.putString(this.settingKey, str);
            this.secondaryStore.commit();
        }
    }

    /**
     * Only branches of resolveUtdid that set cachedValue make this shortcut apply. Otherwise every
     * call resolves again.
     */
    public synchronized String getValue() {
        if (this.cachedValue != null) {
            return this.cachedValue;
        }
        return resolveUtdid();
    }

    public synchronized String resolveUtdid() {
        String str = null;
        boolean isNullOrEmptyForSettings = false;

        String string = "";
        try {
            string = Settings.System.getString(this.mContext.getContentResolver(), StringDecryptor.decode(""));
        } catch (Exception e) {
        }
        if (isValid(string)) {
            // A valid plain settings value is returned without being cached, so the next getValue
            // call reads settings again.
            str = string;
        } else {
            LegacyUtdidCodec legacyUtdidCodec = new LegacyUtdidCodec();
            String decodedStringForSettings = null;
            try {
                decodedStringForSettings = Settings.System.getString(this.mContext.getContentResolver(), StringDecryptor.decode(""));
            } catch (Exception e2) {
                decodedStringForSettings = null;
            }
            if (!StringUtils2.isEmpty(decodedStringForSettings)) {
                // A valid id from legacy decrypt-then-decode is mirrored to the plain settings
                // entry and returned uncached.
                String str2 = legacyUtdidCodec.decryptAndDecode(decodedStringForSettings);
                if (isValid(str2)) {
                    writeToSettings(str2);
                    return str2;
                }
                // A legacy-decrypted valid id is re-encrypted with the current cipher and written
                // back. The entry is then reread so that the decryption below sees the rewritten
                // value. If the reread fails, the original ciphertext is kept.
                String decodedStringForSettings2 = legacyUtdidCodec.decrypt(decodedStringForSettings);
                if (isValid(decodedStringForSettings2)) {
                    String encryptedStringForSettings = this.cipher.encrypt(decodedStringForSettings2);
                    if (!StringUtils2.isEmpty(encryptedStringForSettings)) {
                        writeSettingsIfPermitted(encryptedStringForSettings);
                        String encodedStringForSettings = decodedStringForSettings;
                        try {
                            encodedStringForSettings = Settings.System.getString(this.mContext.getContentResolver(), StringDecryptor.decode(""));
                        } catch (Exception e3) {
                        }
                        decodedStringForSettings = encodedStringForSettings;
                    }
                }
                // This decryption handles values already in the current format as well as ones
                // just migrated. On success the id is cached and copied to the primary store, to
                // the secondary store as ciphertext, and to the plain settings entry.
                String legacyUtdid = this.cipher.decrypt(decodedStringForSettings);
                if (isValid(legacyUtdid)) {
                    this.cachedValue = legacyUtdid;
                    storeInPrimary(this.cachedValue);
                    storeInSecondary(decodedStringForSettings);
                    writeToSettings(this.cachedValue);
                    return this.cachedValue;
                }
            } else {
                // Marks the encrypted settings entry as missing, so later branches may fill it. A
                // non-empty but unreadable entry is never rewritten below.
                isNullOrEmptyForSettings = true;
            }

            String decodedStringForPrimary = readFromPrimary();
            if (isValid(decodedStringForPrimary)) {
                // A valid primary value goes to the encrypted settings entry only when that entry
                // was empty. It then goes to the plain entry and, encrypted, to the secondary
                // store.
                String encryptedStringForPrimary = this.cipher.encrypt(decodedStringForPrimary);
                if (isNullOrEmptyForSettings) {
                    writeSettingsIfPermitted(encryptedStringForPrimary);
                }
                writeToSettings(decodedStringForPrimary);
                storeInSecondary(encryptedStringForPrimary);
                this.cachedValue = decodedStringForPrimary;
                return decodedStringForPrimary;
            }

            String decodedStringForSecondary = this.secondaryStore.getString(this.settingKey);
            if (!StringUtils2.isEmpty(decodedStringForSecondary)) {
                // The secondary store may hold either format, so legacy decryption is tried first
                // and the current cipher second.
                String str2 = legacyUtdidCodec.decrypt(decodedStringForSecondary);
                if (!isValid(str2)) {
                    str2 = this.cipher.decrypt(decodedStringForSecondary);
                }
                if (isValid(str2)) {
                    String encryptedStringForSecondary = this.cipher.encrypt(str2);
                    if (!StringUtils2.isEmpty(str2)) {
                        this.cachedValue = str2;
                        if (isNullOrEmptyForSettings) {
                            writeSettingsIfPermitted(encryptedStringForSecondary);
                        }
                        storeInPrimary(this.cachedValue);
                        return this.cachedValue;
                    }
                }
            }

            try {
                // With four bytes per int field, the 18 generated bytes encode to exactly 24
                // Base64 characters with no padding, which is the length isValid accepts. Any
                // exception is printed and null is returned, and the cache stays unset.
                byte[] rawBytes = generateIdBytes();
                if (rawBytes != null) {
                    this.cachedValue = Base64Codec.encodeToString(rawBytes, 2);
                    storeInPrimary(this.cachedValue);
                    String encryptedBytesForSecondary = this.cipher.encryptBytes(rawBytes);
                    if (encryptedBytesForSecondary != null) {
                        if (isNullOrEmptyForSettings) {
                            writeSettingsIfPermitted(encryptedBytesForSecondary);
                        }
                        storeInSecondary(encryptedBytesForSecondary);
                    }
                    return this.cachedValue;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }
        // Non-null here only from the plain settings branch. If generation returns no bytes, null
        // is returned.
        return str;
    }

    // Layout: timestamp in seconds, random int, two marker bytes, device id hash, hash of the HMAC over the preceding bytes.
    private final byte[] generateIdBytes() throws Exception {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] timeBytes = ByteUtils.getBytes((int) (System.currentTimeMillis() / 1000));
        byte[] randomBytes = ByteUtils.getBytes(new Random().nextInt());
        buffer.write(timeBytes, 0, 4);
        buffer.write(randomBytes, 0, 4);
        // The marker bytes 3 and 0 sit at offsets 8 and 9.
        buffer.write(3);
        buffer.write(0);
        String deviceId;
        try {
            deviceId = DeviceIdUtils.getDeviceId(this.mContext);
        } catch (Exception e3) {
            // If the device id cannot be read, the text of a random number is hashed instead, so
            // the field is still filled.
            deviceId = "" + new Random().nextInt();
        }
        buffer.write(ByteUtils.getBytes(StringUtils2.stringHash(deviceId)), 0, 4);
        // The HMAC covers the 14 bytes written so far. Its Base64 text is hashed, and the hash
        // bytes are appended.
        buffer.write(ByteUtils.getBytes(StringUtils2.stringHash(computeHmac(buffer.toByteArray()))));
        return buffer.toByteArray();
    }

    /**
     * Both the key and the algorithm name come from decoded strings. The key uses default-charset
     * bytes, and the MAC output is Base64-encoded with flags 2.
     */
    private static String computeHmac(byte[] data) throws Exception {
        String str = StringDecryptor.decode("");
        Mac mac = Mac.getInstance(StringDecryptor.decode(""));
        mac.init(new SecretKeySpec(str.getBytes(), mac.getAlgorithm()));
        return Base64Codec.encodeToString(mac.doFinal(data), 2);
    }
}
