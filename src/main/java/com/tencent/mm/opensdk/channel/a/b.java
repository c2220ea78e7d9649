package com.tencent.mm.opensdk.channel.a;

import app.telemetry.StringDecryptor;

public final class b {

	public static byte[] a(String content, int version, String packageName) {
		StringBuffer buffer = new StringBuffer();
		if (content != null) {
			buffer.append(content);
		}
		buffer.append(version)
			.append(packageName)
			.append(StringDecryptor.decrypt(""));

		// Digest is taken over characters 1..8 of the joined request fields
		return com.tencent.mm.opensdk.utils.b.c(buffer.toString().substring(1, 9).getBytes()).getBytes();
	}
	
}
