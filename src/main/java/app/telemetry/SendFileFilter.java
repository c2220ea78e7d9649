/*
 * Filename filter that accepts non-null names starting with the prefix StringDecryptor.decode
 * returns.
 */
package app.telemetry;

import java.io.File;
import java.io.FilenameFilter;

final class SendFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String filename) {
        return filename != null && filename.startsWith(StringDecryptor.decode(""));
    }
}
