/*
 * Builds one device-description string in a static initializer, which runs once when the class is
 * first loaded. It joins decoded text pieces with the release version, model and build ID, each
 * added only when its checks pass.
 */
package app.telemetry;

import android.os.Build;
import android.text.TextUtils;

public class DeviceInfo7 {

	// Device description assembled once from the build properties.
	public final static String deviceInfo;

	static {
		StringBuilder builder = new StringBuilder();

		// RELEASE is appended twice below, and both times only when it is non-empty.
		boolean isAndroid = !TextUtils.isEmpty(android.os.Build.VERSION.RELEASE);
		boolean isWear = !TextUtils.isEmpty(android.os.Build.ID);
		// The model is added only when the codename matches the decoded value and the model is
		// non-empty.
		boolean isTv = StringDecryptor.decode("").equals(Build.VERSION.CODENAME)
				&& !TextUtils.isEmpty(android.os.Build.MODEL);

		builder.append(StringDecryptor.decode(""));

		if (isAndroid) {
			builder.append(StringDecryptor.decode(""))
					.append(android.os.Build.VERSION.RELEASE);
		}
		builder.append(StringDecryptor.decode(""));
		if (isAndroid) {
			builder.append(" ").append(android.os.Build.VERSION.RELEASE);
		}
		// When neither the model nor the ID qualifies, this separator is skipped as well.
		if (isTv || isWear) {
			builder.append(StringDecryptor.decode(""));
			if (isTv) {
				builder.append(" ").append(android.os.Build.MODEL);
			}
			if (isWear) {
				builder.append(StringDecryptor.decode(""))
						.append(android.os.Build.ID);
			}
		}

		builder.append(StringDecryptor.decode(""));

		deviceInfo = builder.toString();
	}

}
