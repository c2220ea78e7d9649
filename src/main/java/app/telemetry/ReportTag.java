/*
 * Exposes a tag string, the value StringDecryptor.decode returns.
 */
package app.telemetry;

public class ReportTag {

	public static String getTag() {
		return StringDecryptor.decode( "");
	}
}
