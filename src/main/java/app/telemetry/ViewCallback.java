/*
 * View callback: receive a SiteMap result, and set focus by a flag.
 */
package app.telemetry;

public interface ViewCallback {

    void onResult(SiteMap bundle);

    void setFocus(boolean forceLoad);
}
