/*
 * Sends an Android broadcast described by an a_2 request and reports whether it was sent. The
 * request's action becomes the intent action, and its bundle is copied in as extras. Further
 * extras are the caller's package name, the content, the long b, a fixed integer and a byte
 * checksum from b.a over content, that integer and the package name. When the request's a field is
 * present, a receiver permission is derived from it.
 */
package com.tencent.mm.opensdk.channel.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.utils.Log;
import com.tencent.mm.opensdk.utils.d;

import app.telemetry.StringDecryptor;

public final class a {

	/**
	 * Request holder filled by the caller; only action is required, and a, bundle and content may
	 * stay null.
	 */
	public static final class a_2 {
		public String action;
		public String a;
		public long   b;
		public String content;
		public Bundle bundle;
	}
	
	public static boolean a(Context context, a_2 req) {
		if (context == null) {
			Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
			return false;
		}
		if (d.b(req.action)) {
			Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
			return false;
		}
		
		// A null permission means sendBroadcast requires no permission of receivers.
		String permission = null;
		if (!d.b(req.a)) {
			permission = req.a + StringDecryptor.decrypt("");
		}
		
		Intent intent = new Intent(req.action);
		if (req.bundle != null) {
			intent.putExtras(req.bundle);
		}
		
		String packageName = context.getPackageName();
		// The same integer is fed into b.a below, so the extra and the checksum must change
		// together.
		intent.putExtra(StringDecryptor.decrypt(""), 621086720);
		intent.putExtra(StringDecryptor.decrypt(""), packageName);
		intent.putExtra(StringDecryptor.decrypt(""), req.content);
		intent.putExtra(StringDecryptor.decrypt(""), req.b);
		// b.a appends a fixed suffix to content, version and package name, then digests characters
		// 1 to 8, so a joined string shorter than 9 characters throws.
		intent.putExtra(StringDecryptor.decrypt(""), 
				b.a(req.content, 621086720, packageName));
		context.sendBroadcast(intent, permission);
		
		Log.d(StringDecryptor.decrypt(""), new StringBuilder(
				StringDecryptor.decrypt("")).append(intent).append(StringDecryptor.decrypt(""))
				.append(permission).toString());
		
		return true;
	}
	
}
