/*
 * Request subclass that only carries method, URL and retry policy into an HTTP stack: it parses
 * nothing, delivers nothing and orders all requests as equal.
 */
package com.bytedance.sdk.openadsdk.net.stack;

import com.bytedance.sdk.adnet.core.Request;

import app.telemetry.NetworkResponse2;
import app.telemetry.Response2;

public class NoopRequest extends Request {

	public NoopRequest(int method, String url) {
		this(method, url, null);
	}

	/**
	 * listener may be null, as the two-argument constructor passes.
	 */
	public NoopRequest(int method, String url,
			Response2.ResponseCallback listener) {
		super(method, url, listener);
	}

	@Override
	public Response2 parseNetworkResponse(NetworkResponse2 response) {
		// No parsed result is ever produced through this request.
		return null;
	}

	@Override
	public void deliverResponse(Response2 response) {

	}

	@Override
	public int compareTo(Object o) {
		return 0;
	}
}
