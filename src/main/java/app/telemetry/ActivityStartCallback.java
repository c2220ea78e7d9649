/*
 * Runs once activation succeeds for an activity-created report: it sends the report through
 * ReportLauncher.sendReportSecondary with ActivityReporter's context provider and handles the
 * three outcomes. Every outcome clears ActivityReporter's pending-activity flag so the next
 * activity can report. Each outcome also logs a result event carrying the page name and type. Only
 * success stores the current time.
 */
package app.telemetry;

import com.daltedex.business.bbase;

final class ActivityStartCallback implements ActivationManager2.ActivationListener {

    /**
     * Captured when queued, so result events describe the page that started the report.
     */
    final String pageName;

    final String pageType;

    ActivityStartCallback(final String pageName, final String pageType) {
        this.pageName = pageName;
        this.pageType = pageType;
    }

    @Override
    public final void onSuccess() {
        ReportLauncher.sendReportSecondary(ActivityReporter.ContextProvider.INSTANCE, new ReportCallback() {
            @Override
            public void onSuccess() {
                // Cleared before the other steps, so the flag is reset even if a later step
                // throws.
                ActivityReporter.setPendingActivity(ActivityReporter.INSTANCE, false);
                bbase.cbc(StringDecryptor.decode(""));
                // Only success records a timestamp; failure and rejection leave the last time
                // unchanged, so a retry is not throttled.
                SettingsCache.getInstance().putLong(StringDecryptor.decode(""), System.currentTimeMillis());
                bbase.cbl().cay(StringDecryptor.decode(""),
                        Maps.of(EventParam.of(StringDecryptor.decode(""), StringDecryptor.decode("")),
                                EventParam.of(StringDecryptor.decode(""), pageName),
                                EventParam.of(StringDecryptor.decode(""), pageType))
                );
            }

            @Override
            public void onFailure(String reason) {
                ActivityReporter.setPendingActivity(ActivityReporter.INSTANCE, false);
                // A null failure reason is sent as an empty string.
                bbase.cbl().cay(StringDecryptor.decode(""),
                        Maps.of(EventParam.of(StringDecryptor.decode(""), StringDecryptor.decode("")),
                                EventParam.of(StringDecryptor.decode(""), pageName),
                                EventParam.of(StringDecryptor.decode(""), pageType),
                                EventParam.of(StringDecryptor.decode(""), reason == null ? "" : reason))
                );
            }

            @Override
            public void onRejected() {
                ActivityReporter.setPendingActivity(ActivityReporter.INSTANCE, false);
                // The return value is ignored; when no provider is set, this re-requests
                // activation if the token is missing or the version changed.
                ActivationManager2.isActivated(bbase.cbd());
                bbase.cbl().cay(StringDecryptor.decode(""),
                        Maps.of(EventParam.of(StringDecryptor.decode(""), StringDecryptor.decode("")),
                                EventParam.of(StringDecryptor.decode(""), pageName),
                                EventParam.of(StringDecryptor.decode(""), pageType),
                                EventParam.of(StringDecryptor.decode(""), StringDecryptor.decode("")))
                );
            }
        });
    }
}
