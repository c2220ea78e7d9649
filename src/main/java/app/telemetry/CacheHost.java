package app.telemetry;

/** Where the mediation hub keeps its cached material settings (MediationHub.cacheHost). */
public interface CacheHost {
}
