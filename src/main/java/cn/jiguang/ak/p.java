/*
 * Builds one g instance from a string and 3 in static initialization, sets four indexed strings on
 * it, and fills the arrays b and c. a(int) reads from that g instance.
 */
package cn.jiguang.ak;

import app.telemetry.StringDecryptor;

public final class p
{
	private static g a = new g
			(StringDecryptor.decode(""), 3);
	private static String[] b = new String[4];
	private static String[] c = new String[4];

	static
	{
		a.a(3);
		a.a(true);
		a.a(0, StringDecryptor.decode(""));
		a.a(1, StringDecryptor.decode(""));
		a.a(2, StringDecryptor.decode(""));
		a.a(3, StringDecryptor.decode(""));
		b[0] = StringDecryptor.decode("");
		b[1] = StringDecryptor.decode("");
		b[2] = StringDecryptor.decode("");
		b[3] = StringDecryptor.decode("");
		c[0] = StringDecryptor.decode("");
		c[1] = StringDecryptor.decode("");
		c[2] = StringDecryptor.decode("");
		c[3] = StringDecryptor.decode("");
	}

	/**
	 * Forwards the index to g.b, where indexes 0 to 3 were set above.
	 */
	public static String a(int index)
	{
		return a.b(index);
	}
}
