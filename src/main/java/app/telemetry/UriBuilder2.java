/*
 * Single method that builds an android.net.Uri from a type string and an id string.
 */
package app.telemetry;

import android.net.Uri;

public interface UriBuilder2 {
    Uri buildUri(String type, String id);
}
