package app.telemetry;

/**
 * Base of the entries that lists of entry views and prize rows hold (OperateEntry, PrizeEntry).
 */
public abstract class BaseEntry {
}
