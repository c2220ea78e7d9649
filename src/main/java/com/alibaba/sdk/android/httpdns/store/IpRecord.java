/*
 * Holds one IP row belonging to a HostRecord. saveRecord fills id and hostId, and queries read all
 * four fields back. toString prints fields between fixed fragments, showing 0 for ids never
 * assigned.
 */
package com.alibaba.sdk.android.httpdns.store;

import app.telemetry.StringDecryptor;

public class IpRecord {
	public long id;
	// id of the owning host row
	public long hostId;
	public String address;
	public String detail;

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(128);
		sb.append(StringDecryptor.decrypt(""));
		sb.append(StringDecryptor.decrypt(""));
		sb.append(id);

		sb.append(StringDecryptor.decrypt(""));
		sb.append(StringDecryptor.decrypt(""));
		sb.append(hostId);

		sb.append(StringDecryptor.decrypt(""));
		sb.append(StringDecryptor.decrypt(""));
		sb.append(address);

		sb.append(StringDecryptor.decrypt(""));
		sb.append(StringDecryptor.decrypt(""));
		sb.append(detail);

		sb.append(StringDecryptor.decrypt(""));
		return sb.toString();
	}
}
