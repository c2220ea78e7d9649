/*
 * Holds a fixed set of keyword strings, filled once when the class is initialized from
 * StringDecryptor.decode results and exposed through getKeywords.
 */
package app.telemetry;

import java.util.HashSet;
import java.util.Set;

public final class KeywordRegistry {

    /**
     * Being a HashSet, duplicate decoded values collapse, so the set can hold fewer than the 33
     * values added below.
     */
    private static final Set<String> keywordSet = new HashSet<>();

    /**
     * Returns the live set, not a copy: a caller that adds or removes entries changes it for every
     * other caller, and HashSet is not synchronized.
     */
    public static Set<String> getKeywords() {
        return keywordSet;
    }

    static {
        // These adds run during class initialization, after the field above is assigned and before
        // any call to getKeywords can return the set.
        keywordSet.add(StringDecryptor.decode(""));
        keywordSet.add(StringDecryptor.decode(""));
        keywordSet.add(StringDecryptor.decode(""));
        keywordSet.add(StringDecryptor.decode(""));
        keywordSet.add(StringDecryptor.decode(""));
        keywordSet.add(StringDecryptor.decode(""));
        keywordSet.add(StringDecryptor.decode(""));
        keywordSet.add(StringDecryptor.decode(""));
        keywordSet.add(StringDecryptor.decode(""));
        keywordSet.add(StringDecryptor.decode(""));
        keywordSet.add(StringDecryptor.decode(""));
        keywordSet.add(StringDecryptor.decode(""));
        keywordSet.add(StringDecryptor.decode(""));
        keywordSet.add(StringDecryptor.decode(""));
        keywordSet.add(StringDecryptor.decode(""));
        keywordSet.add(StringDecryptor.decode(""));
        keywordSet.add(StringDecryptor.decode(""));
        keywordSet.add(StringDecryptor.decode(""));
        keywordSet.add(StringDecryptor.decode(""));
        keywordSet.add(StringDecryptor.decode(""));
        keywordSet.add(StringDecryptor.decode(""));
        keywordSet.add(StringDecryptor.decode(""));
        keywordSet.add(StringDecryptor.decode(""));
        keywordSet.add(StringDecryptor.decode(""));
        keywordSet.add(StringDecryptor.decode(""));
        keywordSet.add(StringDecryptor.decode(""));
        keywordSet.add(StringDecryptor.decode(""));
        keywordSet.add(StringDecryptor.decode(""));
        keywordSet.add(StringDecryptor.decode(""));
        keywordSet.add(StringDecryptor.decode(""));
        keywordSet.add(StringDecryptor.decode(""));
        keywordSet.add(StringDecryptor.decode(""));
        keywordSet.add(StringDecryptor.decode(""));
    }

}
