/*
 * Declares how many chunks a download is split into, given its total byte count.
 */
package app.telemetry;

public interface ChunkCountProvider {

    int computeChunkCount(long totalBytes);
}
