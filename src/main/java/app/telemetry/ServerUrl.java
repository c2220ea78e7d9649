/*
 * Derives the server host, port and scheme from one address. An override host is used when
 * EnvironmentHelper reports overrides enabled and that host is non-empty; otherwise the address
 * comes from ServerLocator. resolveUri normalizes the chosen address with withPrefix and parses
 * it. Each public accessor calls resolveUri afresh, so results follow the current override
 * settings.
 */
package app.telemetry;

import android.net.Uri;
import android.text.TextUtils;

import com.daltedex.business.bbase;

public class ServerUrl {
	private static final String OTHER_PREFIX = StringDecryptor.decode("");
	private static final String SPARE_TEXT = StringDecryptor.decode("");
	private static final String DEFAULT_PREFIX = StringDecryptor.decode("");
	private static final String DEFAULT_SCHEME = StringDecryptor.decode("");

	public static String getHost2() {
		try {
			// Any exception during resolution falls back to the raw ServerLocator address, which
			// is neither prefixed nor parsed.
			return resolveUri().getHost();
		} catch (Exception e) {
			return ServerLocator.getServerAddress2();
		}
	}

	private static Uri resolveUri() {
		String overrideHost = EnvironmentHelper.getOverrideHost(bbase.application());
		if (EnvironmentHelper.isOverrideEnabled(bbase.application()) && !TextUtils.isEmpty(overrideHost)) {
			return Uri.parse(withPrefix(overrideHost));
		}
		return Uri.parse(withPrefix(getBaseHost()));
	}

	public static int getPort(boolean secure) {
		Uri resolveUri = resolveUri();
		// A port of -1 means the address names no port. Example: such an address gives 443 when
		// secure is true and 80 when it is false.
		if (resolveUri.getPort() == -1) {
			return secure ? 443 : 80;
		}
		return resolveUri.getPort();
	}

	public static boolean isDefaultScheme() {
		String scheme = resolveUri().getScheme();
		return TextUtils.isEmpty(scheme) || scheme.startsWith(DEFAULT_SCHEME);
	}

	public static boolean isHttp() {
		return "http".equals(resolveUri().getScheme());
	}

	public static String getPrefix() {
		return isDefaultScheme() ? DEFAULT_PREFIX : OTHER_PREFIX;
	}

	private static String withPrefix(String address) {
		// Addresses already starting with either prefix are kept as they are. Anything else gets
		// DEFAULT_PREFIX, so a bare host is treated as using the default scheme.
		return address.startsWith(OTHER_PREFIX) || address.startsWith(DEFAULT_PREFIX) ? address : DEFAULT_PREFIX.concat(address);
	}

	private static String getBaseHost() {
		String address;
		try {
			// An IllegalArgumentException from the locator leads to installing a
			// ContextInfoProvider and retrying the lookup once. A second failure propagates.
			address = ServerLocator.getServerAddress2();
		} catch (IllegalArgumentException e) {
			ServerLocator.setProvider(new ContextInfoProvider());
			address = ServerLocator.getServerAddress2();
		}
		return address;
	}
}
