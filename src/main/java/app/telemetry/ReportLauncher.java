/*
 * Each call starts a new ReportTask3. The two entry points differ only in the report type string,
 * which selects the URL.
 */
package app.telemetry;

public class ReportLauncher {

    public static void sendReport(ReportParams2 params, ReportCallback callback){
        ReportTask3 reportTask = new ReportTask3(params, callback, StringDecryptor.decode(""));
        reportTask.execute();
    }

    public static void sendReportSecondary(ReportParams2 params, ReportCallback callback){
        ReportTask3 reportTask = new ReportTask3(params, callback, StringDecryptor.decode(""));
        reportTask.execute();
    }
}
