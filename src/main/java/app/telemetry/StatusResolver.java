/*
 * Turns an HTTP status plus an h control object into an int status.
 */
package app.telemetry;

import com.ss.android.socialbase.downloader.i.h;

public interface StatusResolver {

    int resolveStatus(int httpStatus, h controlInfo);
}
