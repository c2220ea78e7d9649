/*
 * Maps a file name and a directory to an int result.
 */
package app.telemetry;

public interface NameResolver {

    int resolveFileName(String fileName, String directory);
}
