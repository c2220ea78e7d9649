/*
 * Read-only holder of a header's name, key and value, read by EventSender; nothing in this class
 * assigns these fields.
 */
package app.telemetry;

public class HeaderInfo {
    private String headerName;
    private String headerKey;
    private String headerValue;

    public String getHeaderKey() {
        return headerKey;
    }
    public String getHeaderName() {
        return headerName;
    }
    public String getHeaderValue() {
        return headerValue;
    }
}
