package app.telemetry;

import kotlin.Pair;

/**
 * One name/value parameter of an analytics event, as the event loggers take it (a kotlin.Pair,
 * what Kotlin's {@code to} makes). The callers use several names for the same factory.
 */
public final class EventParam {

    private EventParam() {
    }

    public static <A, B> Pair<A, B> of(A name, B value) {
        return new Pair<>(name, value);
    }

    public static <A, B> Pair<A, B> create(A name, B value) {
        return of(name, value);
    }

    public static <A, B> Pair<A, B> pair(A name, B value) {
        return of(name, value);
    }

    public static <A, B> Pair<A, B> to(A name, B value) {
        return of(name, value);
    }

    public static <A, B> Pair<A, B> toPair(A name, B value) {
        return of(name, value);
    }

    public static <A, B> Pair<A, B> pairOf(A name, B value) {
        return of(name, value);
    }
}
