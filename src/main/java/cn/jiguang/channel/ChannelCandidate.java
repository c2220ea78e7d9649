/*
 * Holds the state of one channel candidate that belongs to a ChannelManager, in package-visible
 * fields that other code fills in. toString joins those fields into a one-line summary.
 */
package cn.jiguang.channel;

import app.telemetry.StringDecryptor;

final class ChannelCandidate {

    String name;
    String source;
    String cachePath;
    int status;

    int attempts;
    long lastAttemptAt;
    long createdAt;

    final ChannelManager owner;

    ChannelCandidate(ChannelManager owner) {
        this.owner = owner;
        // Status starts at -1, and every other number starts at zero, until a real value is
        // assigned.
        this.status = -1;
    }

    @Override
    public final String toString() {
        // The summary lists status, name, createdAt, cachePath, source, attempts and lastAttemptAt
        // in that order. Each string field is followed by a quote character, and the summary ends
        // with a closing brace.
        return StringDecryptor.decode("") + status + StringDecryptor.decode("") + name + '\'' +
                StringDecryptor.decode("") + createdAt + StringDecryptor.decode("") + cachePath + '\'' +
                StringDecryptor.decode("") + source + '\'' +
                StringDecryptor.decode("") + attempts + StringDecryptor.decode("") + lastAttemptAt +
                '}';
    }
}
