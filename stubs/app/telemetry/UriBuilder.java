// Stand-in for Pangle downloader's per-task file-uri provider (IDownloadFileUriProvider): gives the content uri of a downloaded file for the installer.
package app.telemetry;

import android.net.Uri;

public interface UriBuilder {
    Uri buildUri(String authority, String path);
}
