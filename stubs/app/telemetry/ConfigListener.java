// Stand-in for the URL hook of Pangle's adnet layer (no registry serves it): rewrites a URL before it is requested.
package app.telemetry;

public interface ConfigListener {
    String transformUrl(String url);
}
