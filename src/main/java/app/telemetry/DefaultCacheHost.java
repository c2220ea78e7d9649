package app.telemetry;

/** The mediation hub's cache host until the app's config is in place. */
public class DefaultCacheHost implements CacheHost {
}
