package app.telemetry;

import java.util.concurrent.atomic.AtomicInteger;

public class IdGenerator {

    private static AtomicInteger sequence;
    static {
        sequence = new AtomicInteger(0);
    }

    /**
     * Returns an id of the form "name.prefixN", where N is a sequence number.
     * Null parts are left out.
     */

    public static String createUniqueName(String name, String prefix) {
        StringBuilder idBuilder = new StringBuilder(16);

        if (name != null) {
            idBuilder.append(name);
            idBuilder.append('.');
        }

        if (prefix != null) {
            idBuilder.append(prefix);
            idBuilder.append(sequence.incrementAndGet() & 0x7fffFFFF);
        }

        return idBuilder.toString();
    }

}
