// Stand-in for Pangle downloader's table definitions (socialbase.downloader.db DBDefinition): the column lists of its task
// table (37 columns, in the order DownloadInfo.bindTo binds them; keyed by the id) and its chunk table (7 columns, in the order
// DownloadChunk.bindToStatement binds them; keyed by the task id). Their names are hidden strings, as in the rest of the downloader.
package app.telemetry;

final class StringTable2 {
    static final String[] ALL_NAMES = columns(37);
    static final String[] NAME_ONLY = columns(1);
    static final String[] SEVEN_NAMES = columns(7);
    static final String[] FIRST_NAME = columns(1);

    private StringTable2() {
    }

    private static String[] columns(int count) {
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            names[i] = StringDecryptor.decode("");
        }
        return names;
    }
}
