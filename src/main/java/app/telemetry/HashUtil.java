/*
 * Hashing helpers: two return a lowercase hex digest of a string, and one digests KEY and passes
 * that digest with padded content to AesCrypto for encryption. On failure each prints the stack
 * trace and returns null, except md5Hex, which returns the input itself.
 */
package app.telemetry;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class HashUtil {
	
	private static final String KEY = StringDecryptor.decode("");

	static String digestHex(String content) {

		ByteArrayInputStream is = null;

		try {
			
			MessageDigest md = MessageDigest.getInstance(StringDecryptor.decode(""));
			is = new ByteArrayInputStream(content.getBytes(StringDecryptor.decode("")));

			// Reads the content bytes through a 1024-byte buffer; read returns -1 at the end,
			// which breaks the loop.
			byte[] filedata = new byte[1024];
			do {
				int filedatalength = is.read(filedata);
				if (filedatalength > 0) {
					md.update(filedata, 0, filedatalength);
				} else
					break;
			} while (true);

			byte[] digest = md.digest();

			StringBuilder hexDigest = new StringBuilder();
			for (int i = 0; i < digest.length; i++)
				hexDigest.append(Integer.toString((digest[i] & 0xff) + 0x100, 16).substring(1));

			return hexDigest.toString();

		} catch (NoSuchAlgorithmException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			if (is != null)
				try {
					is.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
		}

		return null;
	}

	public static String md5Hex(String content) {
		try {
			MessageDigest instance = MessageDigest.getInstance(StringDecryptor.decode(""));
			// getBytes uses the platform default charset here, unlike the named charset in
			// digestHex.
			instance.update(content.getBytes());
			// BigInteger drops leading zero digits, so the result is left-padded with zeros to 32
			// characters; for example, a 30-digit value gains two.
			String hashedpass = new BigInteger(1, instance.digest()).toString(16);
			if (hashedpass.length() < 32) {
				StringBuilder sb = new StringBuilder(hashedpass);
				for (int j = 0; j < 32 - hashedpass.length(); j++) {
					sb.insert(0, 0);
				}

				hashedpass = sb.toString();
			}

			return hashedpass;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return content;
	}

	protected static String digestWithKey(String content) {
		
		try {
			MessageDigest instance = MessageDigest.getInstance(StringDecryptor.decode(""));
			instance.update((getKey()).getBytes(StringDecryptor.decode("")));

			String data = AesCrypto.padToBlock(content);
			// encryptAes receives the digest of the key, not the key string itself.
			byte[] digestedKey = instance.digest();

			return AesCrypto.encryptAes(data.getBytes(StringDecryptor.decode("")), digestedKey);
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
		} catch (NoSuchAlgorithmException ex) {
			ex.printStackTrace();
		}

		return null;
	}
	
	protected static String getKey() {
		return AesCrypto.unreverseParts(AesCrypto.reverseParts(KEY, 8), 14);
	}
}
