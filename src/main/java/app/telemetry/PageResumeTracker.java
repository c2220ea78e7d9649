package app.telemetry;

/**
 * Where the anti-cheat monitor reports a page coming to the front; no file reads a count or time of them, so none is kept.
 */
final class PageResumeTracker {
    private static final PageResumeTracker INSTANCE = new PageResumeTracker();

    static PageResumeTracker getInstance() {
        return INSTANCE;
    }

    synchronized void onPageResumed() {
    }
}
