/*
 * Holds one report's HTTP status and server result code; both start at zero.
 */
package app.telemetry;

class ReportResult {
    int resultCode;
    int httpCode;
}
