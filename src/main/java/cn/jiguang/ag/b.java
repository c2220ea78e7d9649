/*
 * Builds HTTPS POST requests for two kinds of upload and maps the server's reply to an n holding a
 * result code and the response body. Both overloads set 30-second timeouts, share the lazily built
 * pinned trust manager in a_10, add decoded headers, and then post up to maxAttempts times,
 * retrying only on status 3005. Status 200 gives code 0 and 401 gives -3. Statuses 404, 410 and
 * 429 give -1, as does any status of 500 or above other than 503. Status 503, every other status,
 * any thrown error and running out of attempts give -2.
 */
package cn.jiguang.ag;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.net.HttpRequest;
import cn.jiguang.net.HttpResponse;
import cn.jiguang.net.HttpUtils;
import cn.jiguang.net.SSLTrustManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import app.telemetry.StringDecryptor;

public final class b {
  /**
   * Pinned trust manager shared by both overloads; it stays null if the decoded pin is empty or
   * construction throws, so the next call tries again.
   */
  public static SSLTrustManager a_10;

  public static n a(Context context, String url, byte[] content, int tag, int maxAttempts,
                    int timeout) {
    try {
      HttpRequest req = new HttpRequest(url);
      req.setConnectTimeout(30000);
      req.setReadTimeout(30000);
      req.setDoOutPut(true);
      req.setDoInPut(true);
      req.setUseCaches(false);
      // The body is sent as given and its byte length becomes a header value; a null content
      // throws there and is caught as code -2.
      req.setBody(content);
      req.setRequestProperty(StringDecryptor.decode(""), String.valueOf(content.length));
      req.setNeedRetryIfHttpsFailed(true);
      if (a_10 == null) {
        try {
          String pinSha256 = StringDecryptor.decode("");
          if (!TextUtils.isEmpty(pinSha256))
            a_10 = new SSLTrustManager(pinSha256);
        } catch (Throwable t) {
          // do nothing
        }
      }
      if (a_10 != null)
        req.setSslTrustManager(a_10);
      req.setRequestProperty(StringDecryptor.decode(""), StringDecryptor.decode(""));
      req.setRequestProperty(StringDecryptor.decode(""), StringDecryptor.decode(""));
      req.setRequestProperty(StringDecryptor.decode(""), cn.jiguang.ae.a.a(context));
      req.setRequestProperty(StringDecryptor.decode(""), StringDecryptor.decode(""));

      // _ts is derived from tag and passed to k.a with the value computed from content, and that
      // result follows a decoded prefix in one header.
      String _ts = cn.jiguang.at.d.a(tag);
      // This overload expects no response data and no unzipping, unlike the second overload.
      req.setHaveRspData(false);
      req.setRspDatazip(false);
      String auth = k.a(context, cn.jiguang.f.i.a(content), _ts);
      req.setRequestProperty(StringDecryptor.decode(""), StringDecryptor.decode("") + auth);
      // Example: maxAttempts 3 with status 3005 every time makes three posts and then falls
      // through to the final -2 return; a maxAttempts of 0 or less skips posting entirely.
      while (maxAttempts > 0) {
        --maxAttempts;
        HttpResponse res = HttpUtils.httpPost(context, req);
        int statusCode = res.getResponseCode();
        cn.jiguang.af.d.c(StringDecryptor.decode(""), StringDecryptor.decode("") + statusCode + StringDecryptor.decode("") + maxAttempts);
        if (statusCode == 200) {
          return new n(0, res.getResponseBody());

        } else if (statusCode == 401) {
          return new n(-3, res.getResponseBody());

        } else if (statusCode == 404 || statusCode == 410 || statusCode == 429) {
          return new n(-1, res.getResponseBody());

        } else if (statusCode == 503) {
          return new n(-2, res.getResponseBody());

        } else if (statusCode == 3005) {
          // 3005 is the only status that retries, and the attempt count was already lowered above.
          continue;

        } else if (statusCode >= 500) {
          return new n(-1, res.getResponseBody());

        } else {
          return new n(-2, res.getResponseBody());
        }
      }

    } catch (AssertionError e) {
      return new n(-2, StringDecryptor.decode("") + e.getMessage());

    } catch (Exception e) {
      return new n(-2, StringDecryptor.decode("") + e.getMessage());

    } catch (Throwable t) {
      return new n(-2, StringDecryptor.decode("") + t.getMessage());
    }

    // Reached only when every attempt returned 3005 or maxAttempts was not positive.
    return new n(-2, StringDecryptor.decode(""));
  }

  public static n a(String url, String cipherKey, Context context, boolean raw, int maxAttempts, int timeout) {
    try {
      byte[] rawContent;
      try {
        // The cipherKey text is encoded with a decoded charset name and then passed through
        // cn.jiguang.f.k.a; a failure at either step returns -2 before any request is built.
        rawContent = cipherKey.getBytes(StringDecryptor.decode(""));

      } catch (UnsupportedEncodingException e) {
        return new n(-2, StringDecryptor.decode("") + e.getMessage());
      }
      try {
        rawContent = cn.jiguang.f.k.a(rawContent);

      } catch (IOException e) {
        return new n(-2, StringDecryptor.decode("") + e.getMessage());
      }
      HttpRequest req = new HttpRequest(url);
      req.setConnectTimeout(30000);
      req.setReadTimeout(30000);
      req.setDoOutPut(true);
      req.setDoInPut(true);
      req.setUseCaches(false);
      // A fresh _ts is used both to transform the body and, through k.a, to build a later header
      // value, so body and header come from the same _ts.
      String _ts = cn.jiguang.at.d.a(cn.jiguang.at.d.a());
      byte[] enc = cn.jiguang.at.d.a(rawContent, _ts, StringDecryptor.decode(""), true);
      req.setBody(enc);
      // The header carries the length of the transformed body, not of rawContent.
      req.setRequestProperty(StringDecryptor.decode(""), String.valueOf(enc.length));
      req.setNeedRetryIfHttpsFailed(true);
      if (a_10 == null) {
        try {
          String pinSha256 = StringDecryptor.decode("");
          if (!TextUtils.isEmpty(pinSha256))
            a_10 = new SSLTrustManager(pinSha256);
        } catch (Throwable t) {
          // do nothing
        }
      }
      if (a_10 != null)
        req.setSslTrustManager(a_10);
      req.setRequestProperty(StringDecryptor.decode(""), StringDecryptor.decode(""));
      req.setRequestProperty(StringDecryptor.decode(""), StringDecryptor.decode(""));
      req.setRequestProperty(StringDecryptor.decode(""), cn.jiguang.ae.a.a(context));

      // Unlike the first overload, this one asks for response data, an unzipped reply and the
      // error stream's input.
      req.setHaveRspData(true);
      req.setRspDatazip(true);
      req.setNeedErrorInput(true);
      req.setRequestProperty(StringDecryptor.decode(""), StringDecryptor.decode(""));
      String encrypt = k.a(_ts);
      req.setRequestProperty(StringDecryptor.decode(""), encrypt);
      req.setRequestProperty(StringDecryptor.decode(""), StringDecryptor.decode(""));
      while (maxAttempts > 0) {
        --maxAttempts;
        HttpResponse res = HttpUtils.httpPost(context, req);
        int statusCode = res.getResponseCode();
        cn.jiguang.af.d.c(StringDecryptor.decode(""), StringDecryptor.decode("") + statusCode + StringDecryptor.decode("") + maxAttempts);
        if (statusCode == 200) {
          return new n(0, res.getResponseBody());

        } else if (statusCode == 401) {
          return new n(-3, res.getResponseBody());

        } else if (statusCode == 404 || statusCode == 410 || statusCode == 429) {
          return new n(-1, res.getResponseBody());

        } else if (statusCode == 503) {
          return new n(-2, res.getResponseBody());

        } else if (statusCode == 3005) {
          continue;

        } else if (statusCode >= 500) {
          return new n(-1, res.getResponseBody());

        } else {
          return new n(-2, res.getResponseBody());
        }
      }

    } catch (AssertionError e) {
      return new n(-2, StringDecryptor.decode("") + e.getMessage());

    } catch (Exception e) {
      return new n(-2, StringDecryptor.decode("") + e.getMessage());

    } catch (Throwable t) {
      return new n(-2, StringDecryptor.decode("") + t.getMessage());
    }

    // Reached only after every attempt returned 3005 or when maxAttempts was not positive.
    return new n(-2, StringDecryptor.decode(""));
  }

}
