/*
 * Runs a request through an HTTP stack, taken from the image manager's configuration when it gives
 * one, else a SimpleHttpStack, and wraps the result together with its originating request.
 */
package com.bytedance.sdk.openadsdk.net.stack;

import com.bytedance.sdk.adnet.core.Request;
import com.bytedance.sdk.adnet.err.VAdError;
import com.bytedance.sdk.openadsdk.image.ImageManager;

import java.io.IOException;

import app.telemetry.HttpResponse2;
import app.telemetry.HttpStack;
import app.telemetry.RetryPolicy;
import app.telemetry.SimpleHttpStack;

public class DefaultStack implements NetStack {

	private HttpStack client;

	public DefaultStack() {
		this.client = ImageManager.getConfig();
		// fall back to the default stack when none is configured
		if (this.client == null) {
			this.client = new SimpleHttpStack();
		}
	}

	@Override
	public NetResponse execute(final ClipCache request) throws IOException, VAdError {
		Request req = new NoopRequest(request.method, request.url);
		// A timeout of -1 keeps the request's default retry policy; any other value is narrowed to
		// int and applied.
		if (request.timeout != -1) {
			req.setRetryPolicy(new RetryPolicy()
					.setTimeout((int) request.timeout));
		}
		HttpResponse2 response = client.performRequest(req, request.headers);
		return new NetResponseImpl(response, request);
	}

}
