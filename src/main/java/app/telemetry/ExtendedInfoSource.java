/*
 * Adds no members to DownloadInfoSource and only gives the same contract a second type name.
 */
package app.telemetry;

public interface ExtendedInfoSource extends DownloadInfoSource {
}
