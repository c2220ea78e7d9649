/*
 * Holds one parsed experiment config: its version, salt, id, group, bucket count and its variants
 * keyed by name, where each variant owns a half-open bucket range and string params.
 * ExpFileLoader.parseConfig fills these public fields, and ExpManager reads them to pick a variant
 * for a user.
 */
package app.telemetry;

import java.util.HashMap;

class ExpConfig {
    private static final String DETAIL_LABEL = StringDecryptor.decode("");

    public long version = 0;
    public String salt;
    public String expId;
    public String group;
    /**
     * Modulus for the user's bucket; parseConfig sets 100 when this field is absent or can't be
     * read as an int.
     */
    public int bucketCount;
    public HashMap<String, ExpVariant> variants = new HashMap<>();

    @Override
    public String toString() {
        return StringDecryptor.decode("") + version +
                StringDecryptor.decode("") + group + "'" +
                StringDecryptor.decode("") + salt + "'" +
                StringDecryptor.decode("") + expId + "'" +
                StringDecryptor.decode("") + variants +
                StringDecryptor.decode("") + bucketCount +
                "}";
    }

    static class ExpVariant {
        public String name;
        public int rangeStart;
        public int rangeEnd;
        public HashMap<String, String> params = new HashMap<>();

        @Override
        public String toString() {
            return StringDecryptor.decode("") + name + "'" +
                    StringDecryptor.decode("") + rangeStart +
                    StringDecryptor.decode("") + rangeEnd +
                    StringDecryptor.decode("") + params +
                    "}";
        }

        // bucket range is [rangeStart, rangeEnd)
        public boolean contains(int bucket) {
            // E.g. rangeStart 0 and rangeEnd 50 cover buckets 0 through 49, while bucket 50
            // belongs to whichever variant starts at 50.
            return bucket >= rangeStart && bucket < rangeEnd;
        }
    }
}
