package com.daltedex.ads.naga.internal;

import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Locale;

import app.telemetry.StringDecryptor;

public class HttpProxy extends ProxyCacheBase {

  public final FileCache         cacheState;
  public final HttpDataSource    upstream;
  public ProxyListener progressListener;

  public HttpProxy(HttpDataSource request, FileCache cache) {
    super(request, cache);
    this.cacheState = cache;
    this.upstream = request;
  }

  public void writeResponse(CacheControl request, Socket socket) {
    try {
      OutputStream out = new BufferedOutputStream(socket.getOutputStream());
      String mime = upstream.getContentType2();
      boolean mimeKnown = !TextUtils.isEmpty(mime);
      long length = cacheState.isComplete() ? cacheState.size() : upstream.getLength();
      boolean lengthKnown = length >= 0;
      long contentLength = request.partial ? length - request.rangeOffset : length;
      boolean addRange = lengthKnown && request.partial;

      String headers = StringDecryptor.decode(request.partial ? "" : "") + StringDecryptor.decode("")
          + (lengthKnown ? String.format(Locale.US, StringDecryptor.decode(""), contentLength) : "")
          + (addRange ? String.format(Locale.US, StringDecryptor.decode(""), request.rangeOffset, length - 1, length) : "")
          + (mimeKnown ? String.format(Locale.US, StringDecryptor.decode(""), mime) : "")
          + "\n";
      out.write(headers.getBytes(StringDecryptor.decode("")));

      long offset = request.rangeOffset;
      long contentLen = upstream.getLength();
      boolean rangeUnbound = contentLen > 0;
      long cached = cacheState.size();

      // Far beyond the cached part: stream straight from the source
      if (rangeUnbound && request.partial && !(request.rangeOffset <= cached + contentLen * 0.2F)) {
        byte[] buf = new byte[8192];
        int start = (int) offset;
        HttpDataSource upLink = new HttpDataSource(upstream);
        try {
          upLink.open(start);
          int len;
          while ((len = upLink.read(buf)) != -1) {
            out.write(buf, 0, len);
          }
          out.flush();
          return;
        } finally {
          upLink.close();
        }
      }

      byte[] data = new byte[8192];
      while (true) {
        MiscUtils.checkRange(data, offset, data.length);
        int read;
        if (offset < readOffset) {
          read = 0;
        } else {
          readOffset = offset;
          while (!cache.isComplete() && cache.size() < offset + data.length && !stopped) {
            readSourceAsync();
            waitForSourceData();
            int errorCode = readErrors.get();
            if (errorCode >= 1) {
              readErrors.set(0);
              throw new AdException2(StringDecryptor.decode("") + errorCode + StringDecryptor.decode(""));
            }
          }

          read = cache.read(data, offset, data.length);
          if (cache.isComplete() && percentsAvailable != 100) {
            percentsAvailable = 100;
            onProgress(100);
          }
        }
        if (read == -1) {
          break;
        }

        out.write(data, 0, read);
        offset += read;
      }

      out.flush();
    } catch (Throwable $ex) {
      throw sneakyThrow($ex);
    }
  }

  @Override
  public void onProgress(int percentsAvailable) {
    ProxyListener listener = this.progressListener;
    if (listener != null) {
      listener.onProgress(this.cacheState.file, this.upstream.metadata.url, percentsAvailable);
    }

  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
