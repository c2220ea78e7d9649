package app.telemetry;

final class Holder<T> {
    T value;
}
