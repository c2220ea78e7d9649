/*
 * Shared helpers for building header text and handling responses. buildRequestHeader turns a
 * successful NetResponse into CRLF-separated header text. validateResponse screens a response
 * before use, parseContentLength works out its total length, getOrCreateCacheEntry stores a
 * CacheEntry from it, and buildCachedResponseHeader rebuilds header text from that entry for a
 * given offset. The other helpers close resources quietly, parse numbers, convert between header
 * maps and ConfigLine lists, and move work between threads through the shared main-thread Handler
 * and a single-thread executor.
 */
package com.bytedance.sdk.openadsdk.cache3;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.proxy.HttpConfigParser;
import com.bytedance.sdk.openadsdk.proxy.PreloadConfig;
import com.bytedance.sdk.openadsdk.proxy.store.CacheEntry;
import com.bytedance.sdk.openadsdk.proxy.store.CacheStore;
import com.bytedance.sdk.openadsdk.net.stack.NetResponse;

import java.io.Closeable;
import java.io.File;
import java.io.FilenameFilter;
import java.io.RandomAccessFile;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

/**
 * 储存一些小工具
 */
public final class HttpUtils2 {

  /**
   * Bound to the main Looper so runOnMainThread can post work there from any other thread.
   */
  private static final Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Resolved when the class loads; Charset.forName throws for an unsupported name, which would
   * fail class initialization for every caller, DigestUtil included.
   */
  public static final Charset CHARSET = Charset.forName(StringDecryptor.decode(""));

  public static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (Throwable ignored) {
      }
    }
  }

  public static void closeQuietly(ServerSocket socket) {
    if (socket != null) {
      try {
        socket.close();
      } catch (Throwable ignored) {
      }
    }
  }

  public static void closeQuietly(Socket socket) {
    if (socket != null) {
      try {
        socket.close();
      } catch (Throwable ignored) {
      }
    }
  }

  public static void closeQuietly(RandomAccessFile file) {
    if (file != null) {
      try {
        // Syncing the descriptor pushes written bytes to storage before the handle is released.
        file.getFD().sync();
        file.close();
      } catch (Throwable ignored) {
      }
    }
  }

  public static boolean hasAcceptedPrefix(String url) {
    // A null url returns false; otherwise the url is accepted if it starts with either of two
    // prefixes.
    return url != null && (url.startsWith(StringDecryptor.decode("")) || url.startsWith(StringDecryptor.decode("")));
  }

  public static int parseInt(String s) {
    return parseIntOrDefault(s, 0);
  }

  /**
   * An empty or null string, or text that Integer.parseInt rejects such as "12a", yields defValue;
   * "-5" parses to -5.
   */
  public static int parseIntOrDefault(String s, int defValue) {
    if (TextUtils.isEmpty(s)) {
      return defValue;
    }
    try {
      return Integer.parseInt(s);
    } catch (NumberFormatException e) {
      return defValue;
    }
  }

  public static String buildRequestHeader(NetResponse redirectRequest, int offset) {
    // The result is null for a missing or unsuccessful response, so callers must treat null as "no
    // header".
    if (redirectRequest == null || !redirectRequest.isSuccessful()) {
      return null;
    }
    StringBuilder bui = new StringBuilder();
    // The first line joins the upper-cased getContentType(), the status code and the reason
    // phrase, separated by single spaces.
    bui.append(redirectRequest.getContentType().toUpperCase())
            .append(' ').append(redirectRequest.getStatusCode())
            .append(' ').append(redirectRequest.getReasonPhrase())
            .append("\r\n");

    if (PreloadConfig.debugEnabled) {
      Log.i(StringDecryptor.decode(""), redirectRequest.getContentType().toUpperCase()
              + " " + redirectRequest.getStatusCode() + " " + redirectRequest.getReasonPhrase());
    }
    boolean appendLengthLine = true;
    // filterHeaders removes lines from the list it is given, not from a copy, and returns null
    // when that list is null or empty.
    List<HttpConfigParser.ConfigLine> headerLines = filterHeaders(redirectRequest.getHeaders());
    if (headerLines != null) {
      for (int i = 0, n = headerLines.size(); i < n; i++) {

        HttpConfigParser.ConfigLine header = headerLines.get(i);
        if (header != null) {
          String key = header.key;
          String value = header.value;
          bui.append(key).append(StringDecryptor.decode("")).append(value).append("\r\n");

          // && binds tighter than ||, so the length line is suppressed when the key equals the
          // first name, or when the key equals the second name and the value equals the third.
          if (StringDecryptor.decode("").equalsIgnoreCase(key)
                  || StringDecryptor.decode("").equalsIgnoreCase(key) && StringDecryptor.decode("").equalsIgnoreCase(value)) {
            appendLengthLine = false;
          }
        }
      }
    }
    if (appendLengthLine) {
      // With offset 100 and contentLen 1000 this line reads 100, then 999, then 1000; a negative
      // offset is written as 0, and a length of zero or less adds no line.
      int contentLen = parseContentLength(redirectRequest);
      if (contentLen > 0) {
        bui.append(StringDecryptor.decode(""))
                .append(Math.max(offset, 0)).append(StringDecryptor.decode(""))
                .append(contentLen - 1).append(StringDecryptor.decode(""))
                .append(contentLen).append("\r\n");
      }
    }

    // A final header line, then an empty line, closes the header block.
    bui.append(StringDecryptor.decode(""))
            .append("\r\n").append("\r\n");

    String request = bui.toString();
    if (PreloadConfig.debugEnabled) {
      Log.i(StringDecryptor.decode(""), request);
    }
    return request;
  }

  public static String formatPrefixedBounds(int offset, int length) {
    String value = formatBounds(offset, length);
    // A null from formatBounds is passed through without adding the prefix.
    return value == null ? null : StringDecryptor.decode("") + value;
  }

  public static String formatBounds(int offset, int length) {
    // For (0, 500) both numbers are joined by a separator; (300, 0) gives the offset plus a
    // suffix; (-1, 500) gives a prefix plus the length; (0, 0) and (-1, 0) give null.
    if (offset >= 0 && length > 0) {
      return offset + StringDecryptor.decode("") + length;
    } else if (offset > 0) {
      return offset + StringDecryptor.decode("");
    } else if (offset < 0 && length > 0) {
      return StringDecryptor.decode("") + length;
    }
    return null;
  }

  public static List<String> filterByAcceptedPrefix(String... urls) {
    if (urls != null && urls.length != 0) {
      ArrayList<String> lines = new ArrayList<String>(urls.length);
      for (String url : urls) {
        if (hasAcceptedPrefix(url)) {
          lines.add(url);
        }
      }
      // Input order is kept, and null is returned, not an empty list, when nothing matches or no
      // urls are given.
      return lines.isEmpty() ? null : lines;
    }
    return null;
  }

  public static String buildCachedResponseHeader(CacheEntry entry, int offset) {
    StringBuilder bui = new StringBuilder();
    // An offset of 0 or less picks the full-content status line; a positive offset picks the
    // partial one and adds range lines.
    if (offset <= 0) {
      bui.append(StringDecryptor.decode("")).append("\r\n");
    } else {
      bui.append(StringDecryptor.decode("")).append("\r\n");
    }
    bui.append(StringDecryptor.decode("")).append("\r\n");
    bui.append(StringDecryptor.decode("")).append(entry.headerValue).append("\r\n");
    if (offset <= 0) {
      bui.append(StringDecryptor.decode("")).append(entry.contentLength).append("\r\n");
    } else {
      // For contentLength 1000 and offset 400 the range reads 400, 999, 1000, and the next line
      // gives 600, which is contentLength minus offset.
      bui.append(StringDecryptor.decode(""))
              .append(offset).append(StringDecryptor.decode(""))
              .append(entry.contentLength - 1).append(StringDecryptor.decode(""))
              .append(entry.contentLength).append("\r\n");
      bui.append(StringDecryptor.decode("")).append(entry.contentLength - offset).append("\r\n");
    }

    bui.append(StringDecryptor.decode(""))
            .append("\r\n").append("\r\n");

    String response = bui.toString();
    if (PreloadConfig.debugEnabled) {
      Log.i(StringDecryptor.decode(""), response);
    }
    return response;
  }

  public static CacheEntry getOrCreateCacheEntry(NetResponse redirectRequest, CacheStore store, String key, int length) {
    // The store is checked first by key and length, so an existing entry is returned unchanged and
    // the response is not read.
    CacheEntry entry = store.getEntry(key, length);
    if (entry == null) {
      int contentLen = parseContentLength(redirectRequest);
      String headerValue = redirectRequest.getHeaderValue(StringDecryptor.decode(""), null);

      // A new entry is created and stored only when the length is positive and the header value is
      // non-empty; otherwise null is returned and nothing is stored.
      if (contentLen > 0 && !TextUtils.isEmpty(headerValue)) {

        String label = "";
        String requestHeaders = "";
        if (redirectRequest.getRequest() != null) {
          label = redirectRequest.getRequest().label;
          requestHeaders = mapToHeaderString(redirectRequest.getRequest().requestHeaders);
        }

        String responseHeaders = headersToString(redirectRequest.getHeaders());
        String extParams = "";
        // If building the JSON fails, extParams stays "" and the entry is still created.
        try {
          JSONObject ext = new JSONObject();
          ext.put(StringDecryptor.decode(""), label);
          ext.put(StringDecryptor.decode(""), requestHeaders);
          ext.put(StringDecryptor.decode(""), responseHeaders);
          extParams = ext.toString();
        } catch (Throwable ignored) {
        }

        entry = new CacheEntry(key, headerValue, contentLen, length, extParams);
        store.putEntry(entry);
      }
    }
    return entry;
  }

  public static String headersToString(List<HttpConfigParser.ConfigLine> headers) {
    // A null or empty list gives ""; null lines are skipped, and each remaining line ends with
    // CRLF.
    if (headers == null || headers.size() == 0) {
      return "";
    }
    StringBuilder bui = new StringBuilder();
    for (int i = 0, n = headers.size(); i < n; i++) {
      HttpConfigParser.ConfigLine configLine = headers.get(i);
      if (configLine != null) {
        bui.append(configLine.key).append(StringDecryptor.decode("")).append(configLine.value).append("\r\n");
      }
    }
    return bui.toString();
  }

  public static String mapToHeaderString(Map<String, String> requestHeaders) {
    if (requestHeaders == null || requestHeaders.size() == 0) {
      return "";
    }
    StringBuilder bui = new StringBuilder();
    Set<Map.Entry<String, String>> values = requestHeaders.entrySet();
    // The output order follows the map's entrySet iteration order.
    for (Map.Entry<String, String> value : values) {
      bui.append(value.getKey()).append(StringDecryptor.decode("")).append(value.getValue()).append("\r\n");
    }
    return bui.toString();
  }

  public static String joinIntArray(int[] array) {
    if (array == null) {
      return "";
    }
    StringBuffer sbf = new StringBuffer();
    for (int i = 0; i < array.length; i++) {
      // The separator goes after every element except the last, so {1, 2, 3} gives three numbers
      // with two separators; an empty array gives "".
      if (i < array.length - 1) {
        sbf.append(String.valueOf(array[i]) + StringDecryptor.decode(""));
      } else {
        sbf.append(String.valueOf(array[i]));
      }
    }
    return sbf.toString();
  }

  public static boolean isAcceptedHeaderValue(String value) {
    // A null value is rejected; otherwise the value passes if it has one prefix or equals either
    // of two exact values.
    return value != null && (value.startsWith(StringDecryptor.decode(""))
            || StringDecryptor.decode("").equals(value) || StringDecryptor.decode("").equals(value));
  }

  public static boolean isMainThread() {
    return Thread.currentThread() == Looper.getMainLooper().getThread();
  }

  public static void runOnMainThread(Runnable r) {
    if (r != null) {
      // On the main thread the runnable runs at once, synchronously; from any other thread it is
      // queued on mainHandler; null is ignored.
      if (isMainThread()) {
        r.run();
      } else {
        mainHandler.post(r);
      }
    }
  }

  public static void runInBackground(Runnable r) {
    if (r != null) {
      // This is the reverse of runOnMainThread: from the main thread the work goes to EXECUTOR,
      // and from any other thread it runs on the caller, which waits until it finishes.
      if (isMainThread()) {
        EXECUTOR.execute(r);
        if (PreloadConfig.debugEnabled) {
          android.util.Log.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
      } else {
        r.run();
        if (PreloadConfig.debugEnabled) {
          android.util.Log.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
      }
    }
  }

  /**
   * With zero core threads and an unbounded queue, the pool never grows past one thread, so
   * submitted tasks run one after another; an idle thread ends after 60 seconds.
   */
  private static final ExecutorService EXECUTOR = new ThreadPoolExecutor(
          0,  // core
          1, // max
          60,
          TimeUnit.SECONDS,
          new LinkedBlockingQueue<Runnable>()
  );

  public static List<HttpConfigParser.ConfigLine> filterHeaders(List<HttpConfigParser.ConfigLine> headerLines) {

    if (headerLines == null || headerLines.size()==0) {
      return null;
    }

    if (PreloadConfig.debugEnabled) {
      for (int i = 0, n = headerLines.size(); i < n; i++) {
        HttpConfigParser.ConfigLine configLine = headerLines.get(i);
        if (configLine != null) {
          Log.i(StringDecryptor.decode(""), configLine.key + StringDecryptor.decode("") + configLine.key);
        }
      }
    }

    List<HttpConfigParser.ConfigLine> invalidLines = new ArrayList<HttpConfigParser.ConfigLine>();
    for (HttpConfigParser.ConfigLine configLine : headerLines) {
      // Matching uses case-sensitive equals against four names.
      if (StringDecryptor.decode("").equals(configLine.key)
              || StringDecryptor.decode("").equals(configLine.key)
              || StringDecryptor.decode("").equals(configLine.key)
              || StringDecryptor.decode("").equals(configLine.key)) {
        invalidLines.add(configLine);
      }
    }
    // Removing from the caller's list means the list object passed in is the one returned, now
    // shorter.
    headerLines.removeAll(invalidLines);

    if (PreloadConfig.debugEnabled) {
      for (int i = 0, n = headerLines.size(); i < n; i++) {
        HttpConfigParser.ConfigLine configLine = headerLines.get(i);
        if (configLine != null) {
          Log.i(StringDecryptor.decode(""), configLine.key + StringDecryptor.decode("") + configLine.value);
        }
      }
    }

    return headerLines;
  }

  public static List<HttpConfigParser.ConfigLine> toHeaderList(Map<String, String> headers) {
    try {
      // A null or empty map gives null, not an empty list; any failure while copying is printed
      // and also gives null.
      if (headers == null || headers.isEmpty()) {
        return null;
      }
      Set<Map.Entry<String, String>> set = headers.entrySet();
      List<HttpConfigParser.ConfigLine> list = new ArrayList<HttpConfigParser.ConfigLine>();
      for (Map.Entry<String, String> entry : set) {
        HttpConfigParser.ConfigLine configLine = new HttpConfigParser.ConfigLine(entry.getKey(), entry.getValue());
        list.add(configLine);
      }
      return list;
    } catch (Throwable throwable) {
      throwable.printStackTrace();
      return null;
    }
  }

  /*
   * Return the number of cores available in the current device.
   */
  public static int getCpuCount() {
    if (Build.VERSION.SDK_INT >= 17) {
      // On API 17 and above the runtime processor count is used, with a floor of 1.
      return Math.max(Runtime.getRuntime().availableProcessors(), 1);
    }

    int cores;
    try {
      File dir = new File(StringDecryptor.decode(""));
      if (dir.exists()) {
        // listFiles returning null throws inside the try and ends as a count of 1, the same as a
        // missing directory.
        cores = dir.listFiles(new CpuCoreFilter()).length;
      } else {
        cores = 0;
      }
    } catch (Throwable ignored) {
      cores = 0;
    }
    return Math.max(cores, 1);
  }

  /*
   * Checks the CPU core.
   */
  private static class CpuCoreFilter implements FilenameFilter {

    private Pattern pattern = Pattern.compile(StringDecryptor.decode(""));

    @Override
    public boolean accept(File dir, String filename) {
      // matches() requires the whole file name to fit the pattern, not just a part of it.
      return pattern.matcher(filename).matches();
    }

  }

  /**
   * 返回错误信息或 null
   */
  public static String validateResponse(NetResponse request, boolean checkHeaderToken, boolean requireContent) {
    // The checks run in this order: null response, unsuccessful status, header value, length,
    // optional token, optional body. The first failure returns a message with the offending value
    // appended, and null means every check passed.
    if (request == null) {
      if (PreloadConfig.debugEnabled) {
        android.util.Log.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
      }
      return StringDecryptor.decode("");
    }
    if (!request.isSuccessful()) {
      if (PreloadConfig.debugEnabled) {
        android.util.Log.e(StringDecryptor.decode(""), StringDecryptor.decode("") + request.getStatusCode());
      }
      return StringDecryptor.decode("") + request.getStatusCode();
    }

    String headerValue = request.getHeaderValue(StringDecryptor.decode(""), null);
    if (!HttpUtils2.isAcceptedHeaderValue(headerValue)) {
      if (PreloadConfig.debugEnabled) {
        android.util.Log.e(StringDecryptor.decode(""), StringDecryptor.decode("") + headerValue);
      }
      return StringDecryptor.decode("") + headerValue;
    }

    int contentLen = HttpUtils2.parseContentLength(request);
    if (contentLen <= 0) {
      if (PreloadConfig.debugEnabled) {
        android.util.Log.e(StringDecryptor.decode(""), StringDecryptor.decode("") + contentLen);
      }
      return StringDecryptor.decode("") + contentLen;
    }

    if (checkHeaderToken) {
      String checkedValue = request.getHeaderValue(StringDecryptor.decode(""), null);
      // A missing header fails in the same way as a header that lacks the token.
      if (checkedValue == null || !checkedValue.contains(StringDecryptor.decode(""))) {
        if (PreloadConfig.debugEnabled) {
          android.util.Log.e(StringDecryptor.decode(""), StringDecryptor.decode("") + checkedValue);
        }
        return StringDecryptor.decode("") + checkedValue;
      }
    }

    if (requireContent) {
      if (request.getContent() == null) {
        if (PreloadConfig.debugEnabled) {
          android.util.Log.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        return StringDecryptor.decode("");
      }
    }
    return null;
  }

  // 200: the value of one header; 206: the part of another header after the last separator
  public static int parseContentLength(NetResponse resp) {
    // A null response, or any status other than 200 or 206, gives -1.
    if (resp == null) {
      return -1;
    }
    if (resp.getStatusCode() == 200) {
      return HttpUtils2.parseIntOrDefault(resp.getHeaderValue(StringDecryptor.decode(""), null), -1);
    } else if (resp.getStatusCode() == 206) {
      String headerValue = resp.getHeaderValue(StringDecryptor.decode(""), null);
      if (!TextUtils.isEmpty(headerValue)) {
        // The last separator is used, so a value ending in the separator followed by 5000 gives
        // 5000; a separator at the very end, or none at all, leaves -1.
        int separatorIndex = headerValue.lastIndexOf(StringDecryptor.decode(""));
        int contentLen = -1;
        if (separatorIndex >= 0 && separatorIndex < headerValue.length() - 1) {
          contentLen = HttpUtils2.parseIntOrDefault(headerValue.substring(separatorIndex + 1), -1);
        }
        return contentLen;
      }
    }
    return -1;
  }

}
