// Stand-in for Pangle app downloader's host file-uri provider (IAppDownloadFileUriProvider): gives the content uri of a task's downloaded file for the installer.
package app.telemetry;

import android.net.Uri;

public interface TaskUriBuilder {
    Uri buildUri(int taskId, String authority, String path);
}
