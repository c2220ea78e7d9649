/*
 * Holds one cached host entry. id is the row id set by saveRecord, updateTime holds seconds as a
 * decimal string, and ips lists the IP rows whose hostId equals id. toString wraps each field in
 * fixed text fragments and appends each IP's own toString.
 */
package com.alibaba.sdk.android.httpdns.store;

import java.util.ArrayList;

import app.telemetry.StringDecryptor;

public class HostRecord {
	public long id;
	public String host;
	public String netType;
	public String updateTime;
	public ArrayList<IpRecord> ips;

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(128);
		sb.append(StringDecryptor.decrypt(""));
		sb.append(StringDecryptor.decrypt(""));
		sb.append(id);

		sb.append(StringDecryptor.decrypt(""));
		sb.append(StringDecryptor.decrypt(""));
		sb.append(host);

		sb.append(StringDecryptor.decrypt(""));
		sb.append(StringDecryptor.decrypt(""));
		sb.append(netType);

		sb.append(StringDecryptor.decrypt(""));
		sb.append(StringDecryptor.decrypt(""));
		sb.append(updateTime);

		sb.append(StringDecryptor.decrypt(""));
		sb.append(StringDecryptor.decrypt(""));
		// A null or empty ips list adds nothing between the surrounding fragments.
		if (ips != null && ips.size() > 0) {
			for (IpRecord ip : ips) {
				sb.append(ip);
			}
		}

		sb.append(StringDecryptor.decrypt(""));
		return sb.toString();
	}
}
