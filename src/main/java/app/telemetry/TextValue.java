/*
 * Immutable wrapper around one string that may be null, with equality and hashing based on that
 * string.
 */
package app.telemetry;

public final class TextValue {
    private final String value;

    public final String getValue() {
        return this.value;
    }

    public TextValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Puts the value between two strings from StringDecryptor.
        String text = StringDecryptor.decode("");
        text = text + this.value + StringDecryptor.decode("");
        return text;
    }

    @Override
    public int hashCode() {
        String currentValue = this.value;
        // A null value hashes to 0 rather than throwing.
        int hash = currentValue != null ? currentValue.hashCode() : 0;
        return hash;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference gives true at once; other types and unequal values give false.
        if (this != other) {
            if (other instanceof TextValue) {
                TextValue that = (TextValue) other;
                if (Preconditions2.areEqual((Object) this.value, (Object) that.value)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
