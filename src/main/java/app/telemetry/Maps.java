/*
 * Builds read-only maps from Kotlin pairs through MapsKt. When pairs repeat a key, the later
 * pair's value is the one kept.
 */
package app.telemetry;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * 由键值对构造 Map（Kotlin 的 mapOf / toMap）
 */
public final class Maps {

    private Maps() {
    }

    @SafeVarargs
    public static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.mapOf(pairs);
    }

    @SafeVarargs
    public static <K, V> Map<K, V> of(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.mapOf(pairs);
    }

    @SafeVarargs
    public static <K, V> Map<K, V> fromPairs(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.mapOf(pairs);
    }

    public static <K, V> Map<K, V> ofPair(Pair<? extends K, ? extends V> pair) {
        // A single pair gives a one-entry map.
        return MapsKt.mapOf(pair);
    }

    public static <K, V> Map<K, V> copyOf(Map<? extends K, ? extends V> map) {
        // Copies the entries, so later changes to the source map are not seen in the result.
        return MapsKt.toMap(map);
    }

    public static <K, V> Map<K, V> toImmutable(Map<? extends K, ? extends V> map) {
        return MapsKt.toMap(map);
    }
}
