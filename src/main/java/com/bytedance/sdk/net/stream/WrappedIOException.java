/*
 * Lets an IOException pass through code that only allows unchecked exceptions, while the held
 * exception can be swapped later. The exception given to the constructor becomes the fixed cause
 * and is never changed by setIoException. A replacement set later is first linked to the one it
 * replaces, through a reflected Throwable method that takes one Throwable.
 */
package com.bytedance.sdk.net.stream;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.telemetry.StringDecryptor;

/**
 * Unchecked wrapper around an {@code IOException}.
 */
public final class WrappedIOException extends RuntimeException {

  /**
   * Null when the lookup fails, which makes linking a no-op without affecting construction or the
   * other methods.
   */
  private static final Method linkMethod;

  private IOException ioException;

  static {
    Method method = null;
    try {
      method = Throwable.class.getDeclaredMethod(StringDecryptor.decode(""), Throwable.class);
    } catch (Exception ignored) {
    }
    linkMethod = method;
  }

  public WrappedIOException(IOException ioException) {
    super(ioException);
    this.ioException = ioException;
  }

  public IOException getIoException() {
    return ioException;
  }

  public void setIoException(IOException ioException) {
    // Linking runs before the field is overwritten, so the previous exception is still available
    // to pass in; exceptions from the reflective call are dropped and the replacement still
    // happens.
    linkExceptions(ioException, this.ioException);
    this.ioException = ioException;
  }

  // Reflectively passes the previous exception to the new one when the method lookup succeeded.
  private void linkExceptions(IOException self, IOException ex) {
    Method method = linkMethod;
    if (method != null) {
      try {
        method.invoke(self, ex);
      } catch (InvocationTargetException ite) {
      } catch (IllegalAccessException e) {
      }
    }
  }
}
