package cn.jiguang.prefs;

import app.telemetry.StringDecryptor;

public final class PrefEntry<T> {
    public static String primaryFile;
    public static String secondaryFile;

    boolean encrypted;
    String fileName;
    boolean multiProcess;
    String key;
    T value;

    static {
        primaryFile = StringDecryptor.decode("");
        secondaryFile = StringDecryptor.decode("");
    }

    public PrefEntry(String file, String k, T defaultValue) {
        this.fileName = file;
        this.key = k;
        if (defaultValue == null) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }
        this.value = defaultValue;
    }

    public static PrefEntry<Boolean> booleanAlternateTrue() {
        return new PrefEntry<>(secondaryFile, StringDecryptor.decode(""), Boolean.valueOf(true));
    }

    public static PrefEntry<Boolean> booleanFalse() {
        return new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode(""), Boolean.valueOf(false));
    }

    public static PrefEntry<Integer> integerMultiProcess() {
        PrefEntry<Integer> prefEntry = new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode(""), -1);
        prefEntry.multiProcess = true;
        return prefEntry;
    }

    public static PrefEntry<String> primaryString() {
        return new PrefEntry<>(secondaryFile, StringDecryptor.decode(""), "");
    }

    public static PrefEntry<String> primaryStringPlain() {
        return new PrefEntry<>(secondaryFile, StringDecryptor.decode(""), "");
    }

    public static PrefEntry<String> primaryStringAlt() {
        return new PrefEntry<>(secondaryFile, StringDecryptor.decode(""), "");
    }

    public static PrefEntry<String> primaryStringNone() {
        return new PrefEntry<>(secondaryFile, StringDecryptor.decode(""), "");
    }

    public static PrefEntry<String> primaryStringEncrypted() {
        PrefEntry<String> prefEntry = new PrefEntry<>(secondaryFile, StringDecryptor.decode(""), "");
        prefEntry.encrypted = true;
        return prefEntry;
    }

    public static PrefEntry<Long> longMinusOne() {
        return new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode(""), -1L);
    }

    public static PrefEntry<Integer> integerMinusOne() {
        return new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode(""), -1);
    }

    public static PrefEntry<String> stringEncrypted() {
        PrefEntry<String> prefEntry = new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode(""), "");
        prefEntry.encrypted = true;
        return prefEntry;
    }

    public static PrefEntry<String> stringEncryptedAlt() {
        PrefEntry<String> prefEntry = new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode(""), "");
        prefEntry.encrypted = true;
        return prefEntry;
    }

    public static PrefEntry<Boolean> booleanFalseDefault() {
        return new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode(""), Boolean.valueOf(false));
    }

    public static PrefEntry<Long> longZero() {
        return new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode(""), 0L);
    }

    public static PrefEntry<Long> longZeroAlt() {
        return new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode(""), 0L);
    }

    public static PrefEntry<String> stringEncryptedOther() {
        PrefEntry<String> prefEntry = new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode(""), "");
        prefEntry.encrypted = true;
        return prefEntry;
    }

    public static PrefEntry<String> stringEncryptedThird() {
        PrefEntry<String> prefEntry = new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode(""), "");
        prefEntry.encrypted = true;
        return prefEntry;
    }

    public static PrefEntry<String> stringEncryptedFourth() {
        PrefEntry<String> prefEntry = new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode(""), "");
        prefEntry.encrypted = true;
        return prefEntry;
    }

    public static PrefEntry<String> stringMultiProcessEncrypted() {
        PrefEntry<String> prefEntry = new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode(""), "");
        prefEntry.multiProcess = true;
        prefEntry.encrypted = true;
        return prefEntry;
    }

    public static PrefEntry<String> stringDefault() {
        return new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode(""), "");
    }

    public static PrefEntry<String> stringMultiProcess() {
        PrefEntry<String> prefEntry = new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode(""), "");
        prefEntry.multiProcess = true;
        return prefEntry;
    }

    public static PrefEntry<String> stringWithSuffix(String appKey) {
        return new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode("") + appKey, "");
    }

    public static PrefEntry<String> stringMultiProcessEncryptedFlag(boolean flag) {
        PrefEntry<String> prefEntry = new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode(""), "");
        prefEntry.multiProcess = true;
        prefEntry.encrypted = true;
        return prefEntry;
    }

    public static PrefEntry<Boolean> booleanTrue() {
        return new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode(""), Boolean.valueOf(true));
    }

    public static PrefEntry<String> stringEncryptedWithSuffix(String appKey) {
        PrefEntry<String> prefEntry = new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode("") + appKey, "");
        prefEntry.encrypted = true;
        return prefEntry;
    }

    public static PrefEntry<String> stringEncryptedWithFlag(boolean flag) {
        PrefEntry<String> prefEntry = new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode("") + StringDecryptor.decode(flag ? "" : ""), "");
        prefEntry.encrypted = true;
        return prefEntry;
    }

    public static PrefEntry<Long> longMultiProcess() {
        PrefEntry<Long> prefEntry = new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode(""), 0L);
        prefEntry.multiProcess = true;
        return prefEntry;
    }

    public static PrefEntry<Long> longWithSuffix(String appKey) {
        return new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode("") + appKey, 0L);
    }

    public static PrefEntry<String> stringEncryptedWithFlagB(boolean flag) {
        PrefEntry<String> prefEntry = new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode("") + StringDecryptor.decode(flag ? "" : ""), "");
        prefEntry.encrypted = true;
        return prefEntry;
    }

    public static PrefEntry<String> stringMultiProcessDefault() {
        PrefEntry<String> prefEntry = new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode(""), "");
        prefEntry.multiProcess = true;
        return prefEntry;
    }

    public static PrefEntry<String> stringEncryptedWithSuffixB(String appKey) {
        PrefEntry<String> prefEntry = new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode("") + appKey, "");
        prefEntry.encrypted = true;
        return prefEntry;
    }

    public static PrefEntry<String> stringMultiProcessEncryptedBool(boolean flag) {
        PrefEntry<String> prefEntry = new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode(flag ? "" : ""), "");
        prefEntry.multiProcess = true;
        prefEntry.encrypted = true;
        return prefEntry;
    }

    public static PrefEntry<String> stringMultiProcessAlt() {
        PrefEntry<String> prefEntry = new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode(""), "");
        prefEntry.multiProcess = true;
        return prefEntry;
    }

    public static PrefEntry<Long> longWithSuffixB(String appKey) {
        return new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode("") + appKey, 0L);
    }

    public static PrefEntry<Integer> integerMultiProcessAlt() {
        PrefEntry<Integer> prefEntry = new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode(""), -1);
        prefEntry.multiProcess = true;
        return prefEntry;
    }

    public static PrefEntry<String> stringEncryptedFromValue(String appKey) {
        PrefEntry<String> prefEntry = new PrefEntry<>(StringDecryptor.decode(""), appKey, "");
        prefEntry.encrypted = true;
        return prefEntry;
    }

    public static PrefEntry<Long> longMinusOneAlt() {
        return new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode(""), -1L);
    }

    public static PrefEntry<Integer> integerWithString(String file) {
        return new PrefEntry<>(StringDecryptor.decode(""), file, 0);
    }

    public static PrefEntry<Long> longMinusOneB() {
        return new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode(""), -1L);
    }

    public static PrefEntry<String> stringPrimaryFileMultiProcess() {
        PrefEntry<String> prefEntry = new PrefEntry<>(primaryFile, StringDecryptor.decode(""), "");
        prefEntry.multiProcess = true;
        return prefEntry;
    }

    public static PrefEntry<Long> longPrimaryFileMultiProcess() {
        PrefEntry<Long> prefEntry = new PrefEntry<>(primaryFile, StringDecryptor.decode(""), -1L);
        prefEntry.multiProcess = true;
        return prefEntry;
    }

    public static PrefEntry<Integer> integerPrimaryFileMultiProcess() {
        PrefEntry<Integer> prefEntry = new PrefEntry<>(primaryFile, StringDecryptor.decode(""), -1);
        prefEntry.multiProcess = true;
        return prefEntry;
    }

    public static PrefEntry<String> stringPlainDefault() {
        return new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode(""), "");
    }

    public static PrefEntry<String> stringPlainDefaultB() {
        return new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode(""), "");
    }

    public static PrefEntry<Boolean> booleanTrueAlt() {
        return new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode(""), Boolean.valueOf(true));
    }

    public static PrefEntry<Long> longZeroC() {
        return new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode(""), 0L);
    }

    public static PrefEntry<Long> longZeroD() {
        return new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode(""), 0L);
    }

    public static PrefEntry<Long> longMinusOneC() {
        return new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode(""), -1L);
    }

    public static PrefEntry<String> tagsList() {
        return new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode(""), "");
    }

    public static PrefEntry<String> stringEncryptedC() {
        PrefEntry<String> prefEntry = new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode(""), "");
        prefEntry.encrypted = true;
        return prefEntry;
    }

    public static PrefEntry<String> tagsConfig() {
        PrefEntry<String> prefEntry = new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode(""), "");
        prefEntry.encrypted = true;
        return prefEntry;
    }

    public static PrefEntry<Long> tagsUpdateTime() {
        return new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode(""), 0L);
    }

    public static PrefEntry<Long> tagsInterval() {
        return new PrefEntry<>(StringDecryptor.decode(""), StringDecryptor.decode(""), 3600000L);
    }

    public static PrefEntry<String> stringAlternateMultiProcess() {
        PrefEntry<String> prefEntry = new PrefEntry<>(secondaryFile, StringDecryptor.decode(""), "");
        prefEntry.multiProcess = true;
        return prefEntry;
    }

    public static PrefEntry<Long> longAlternate() {
        return new PrefEntry<>(secondaryFile, StringDecryptor.decode(""), 0L);
    }

    public static PrefEntry<Long> longAlternateB() {
        return new PrefEntry<>(secondaryFile, StringDecryptor.decode(""), 0L);
    }

    public final PrefEntry<T> withValue(T val) {
        this.value = val;
        return this;
    }
}
