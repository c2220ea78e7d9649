package app.telemetry;

import java.io.IOException;

public abstract class RequestBody2 {
  /** Returns the Content-Type header for this body. */
  public abstract MediaType2 contentType();

  /**
   * Returns the number of bytes that will be written to {@code sink} in a call to {@link #writeTo},
   * or -1 if that count is unknown.
   */
  public long contentLength() throws IOException {
    return -1;
  }

  /** Writes the content of this request to {@code sink}. */
  public abstract void writeTo(BufferedSink sink) throws IOException;

  public static RequestBody2 create(final MediaType2 contentType, final byte[] content) {
    return create(contentType, content, 0, content.length);
  }

  public static RequestBody2 create(final MediaType2 contentType, final byte[] content,
                                    final int offset, final int byteCount) {
    if (content == null) throw new NullPointerException(StringDecryptor.decode(""));
    ByteRangeChecker.checkRange(content.length, offset, byteCount);
    return new RequestBody2() {
      @Override public MediaType2 contentType() {
        return contentType;
      }

      @Override public long contentLength() {
        return byteCount;
      }

      @Override public void writeTo(BufferedSink sink) throws IOException {
        sink.write(content, offset, byteCount);
      }
    };
  }

}
