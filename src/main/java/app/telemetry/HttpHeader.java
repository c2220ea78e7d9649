package app.telemetry;

import android.text.TextUtils;

/**
 * An HTTP header.
 */
public final class HttpHeader {
    private final String name;
    private final String value;

    /**
     * Creates a HTTP header.
     *
     * @param name the name of the header
     * @param value the value of the header
     */
    public HttpHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Header name.
     */
    public final String getName() {
        return name;
    }

    /**
     * Header value.
     */
    public final String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HttpHeader header = (HttpHeader) o;
        return TextUtils.equals(name, header.name) && TextUtils.equals(value, header.value);
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + value.hashCode();
        return result;
    }

    @Override public String toString() {
        return StringDecryptor.decode("") + name +
                StringDecryptor.decode("") + value + StringDecryptor.decode("");
    }
}
