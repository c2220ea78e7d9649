/*
 * Carries a failed Response as an IOException, keeping it reachable through the public field and
 * appending it to the message.
 */
package com.bytedance.sdk.net.error;

import java.io.IOException;

import app.telemetry.StringDecryptor;

public final class ResponseException extends IOException {
  public final Response response;
  public ResponseException(Response response) {
    super(StringDecryptor.decode("") + response);
    this.response = response;
  }
}
