/*
 * Runs once activation succeeds for a page-enter report: it sends the report through
 * ReportLauncher.sendReport with ActivityReporter's context provider and handles success, failure
 * and rejection. Each outcome clears ActivityReporter's pending-page flag. Each also logs a result
 * event with the page name and type, built as a Kotlin map. Success also stores the current time,
 * and rejection re-runs the activation check.
 */
package app.telemetry;

import kotlin.collections.MapsKt;

import kotlin.TuplesKt;

import com.daltedex.business.bbase;

final class PageEnterCallback implements ActivationManager2.ActivationListener {

    /**
     * Captured when queued, so result events name the page that started the report.
     */
    final String pageName;

    final String pageType;

    PageEnterCallback(final String pageName, final String pageType) {
        this.pageName = pageName;
        this.pageType = pageType;
    }

    @Override
    public final void onSuccess() {
        ReportLauncher.sendReport(ActivityReporter.ContextProvider.INSTANCE, new ReportCallback() {
            @Override
            public void onSuccess() {
                // Cleared before the other steps, so the flag is reset even if a later step
                // throws.
                ActivityReporter.setPendingPage(ActivityReporter.INSTANCE, false);
                bbase.cbc(StringDecryptor.decode(""));
                // Only success records a time; failure and rejection leave the last time
                // unchanged, so a retry is not throttled.
                SettingsCache.getInstance().putLong(StringDecryptor.decode(""), System.currentTimeMillis());
                bbase.cbl().cay(StringDecryptor.decode(""),
                        MapsKt.mapOf(TuplesKt.to(StringDecryptor.decode(""), StringDecryptor.decode("")),
                                TuplesKt.to(StringDecryptor.decode(""), pageName),
                                TuplesKt.to(StringDecryptor.decode(""), pageType))
                );
            }

            @Override
            public void onFailure(String reason) {
                ActivityReporter.setPendingPage(ActivityReporter.INSTANCE, false);
                // A null failure reason is sent as an empty string.
                bbase.cbl().cay(StringDecryptor.decode(""),
                        MapsKt.mapOf(TuplesKt.to(StringDecryptor.decode(""), StringDecryptor.decode("")),
                                TuplesKt.to(StringDecryptor.decode(""), pageName),
                                TuplesKt.to(StringDecryptor.decode(""), pageType),
                                TuplesKt.to(StringDecryptor.decode(""), reason == null ? "" : reason))
                );
            }

            @Override
            public void onRejected() {
                ActivityReporter.setPendingPage(ActivityReporter.INSTANCE, false);
                // Return value ignored; when no provider is set, this requests activation again if
                // the token is missing or the version changed.
                ActivationManager2.isActivated(bbase.cbd());
                bbase.cbl().cay(StringDecryptor.decode(""),
                        MapsKt.mapOf(TuplesKt.to(StringDecryptor.decode(""), StringDecryptor.decode("")),
                                TuplesKt.to(StringDecryptor.decode(""), pageName),
                                TuplesKt.to(StringDecryptor.decode(""), pageType),
                                TuplesKt.to(StringDecryptor.decode(""), StringDecryptor.decode("")))
                );
            }
        });
    }
}
