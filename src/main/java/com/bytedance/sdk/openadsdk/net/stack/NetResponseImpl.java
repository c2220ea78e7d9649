/*
 * Adapts an HttpResponse2 to NetResponse by copying its headers once into key/value lines and
 * delegating status and body to the wrapped response.
 */
package com.bytedance.sdk.openadsdk.net.stack;

import com.bytedance.sdk.openadsdk.proxy.HttpConfigParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.telemetry.HttpHeader;
import app.telemetry.HttpResponse2;
import app.telemetry.StringDecryptor;

public class NetResponseImpl extends NetResponse {

	private HttpResponse2 response;

	public NetResponseImpl(HttpResponse2 response, ClipCache request) {
		this.response = response;
		this.headers = new ArrayList<HttpConfigParser.ConfigLine>();
		for (int i = 0; i < this.response.getHeaders().size(); i++) {
			HttpHeader header = this.response.getHeaders().get(i);
			// Null header entries are skipped, so the copied list can be shorter than the
			// response's.
			if (header != null)
				headers.add(new HttpConfigParser.ConfigLine(header.getName(), header.getValue()));
		}
		this.request = request;
	}

	@Override
	public int getStatusCode() {
		return response.getStatusCode();
	}

	@Override
	public boolean isSuccessful() {
		// Only 200 to 299 counts as success: 204 gives true, 304 false.
		return (response.getStatusCode() >= 200 && response.getStatusCode() < 300);
	}

	@Override
	public String getHeaderValue(String name, String deflt) {
		// Returns deflt for a null or absent name; with duplicate names the first line's value is
		// used.
		if (findHeader(name) != null)
			return findHeader(name).value;
		return deflt;		
	}

	@Override
	public List<HttpConfigParser.ConfigLine> getHeaders() {
		// Returns the internal list itself, so caller changes affect later header lookups.
		return headers;
	}

	@Override
	public InputStream getContent() {
		return response.getBody();
	}

	@Override
	public String getContentType() {
		// Fixed value, independent of the response's own headers.
		return StringDecryptor.decode("");
	}

	@Override
	public String getReasonPhrase() {
		return statusPhrase(response.getStatusCode());
	}

}
