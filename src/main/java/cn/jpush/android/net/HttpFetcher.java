/*
 * Fetches a URL through HttpURLConnection, either as text or as raw bytes, and retries failed
 * attempts. fetchStringWithRetry and fetchBytesWithBackoff each run their own request loop with a
 * pause between attempts, after clamping the retry count and the pause to fixed ranges. fetchBytes
 * makes a single attempt with a size cap. fetchBytesWithRetry wraps fetchBytes in an outer loop,
 * and fetchBytesRepeated does the same for fetchBytesWithBackoff. The request paths read the body
 * through readStream and report a failed request by returning null.
 */
package cn.jpush.android.net;

import cn.jpush.android.helper.Logger;
import cn.jpush.android.util.CommonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import app.telemetry.StringDecryptor;

public class HttpFetcher {
    /**
     * Makes up to maxRetries + 1 attempts and returns the body of the first 200 response as a
     * String, or null if none succeeds. A maxRetries outside 1..10 becomes 1, and a timeoutMillis
     * outside 200..60000 becomes 2000. timeoutMillis is used only as the fixed sleep between
     * attempts, not as a connection or read timeout. For example, maxRetries 3 with timeoutMillis
     * 50 gives attempts at retryCount 0 to 3, separated by three 2000 ms pauses.
     */
    public static String fetchStringWithRetry(String requestUrl, int maxRetries, long timeoutMillis) {
        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + requestUrl);
        if (maxRetries < 1 || maxRetries > 10) {
            maxRetries = 1;
        }
        if (timeoutMillis < 200 || timeoutMillis > 60000) {
            timeoutMillis = 2000;
        }

        int retryCount = 0;
        int responseCode = -1;
        String responseText = null;

        // Each pass opens a fresh connection. A non-200 code and any Throwable both fall through
        // to the retry check instead of returning.
        while (true) {
            HttpURLConnection connection = null;
            InputStream contentStream = null;
            boolean succeeded = false;
            try {
                connection = (HttpURLConnection) new URL(requestUrl).openConnection();
                connection.setRequestProperty(StringDecryptor.decode(""), StringDecryptor.decode(""));
                connection.setRequestProperty(StringDecryptor.decode(""), StringDecryptor.decode(""));
                responseCode = connection.getResponseCode();
                Logger.v(StringDecryptor.decode(""), StringDecryptor.decode("") + responseCode);
                if (responseCode == 200) {
                    contentStream = connection.getInputStream();
                    byte[] bodyBytes = readStream(contentStream);
                    responseText = new String(bodyBytes, StringDecryptor.decode(""));
                    succeeded = true;
                }
            } catch (Throwable throwable) {
                Logger.d(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + retryCount + StringDecryptor.decode("") + responseCode);
            }

            // The connection is disconnected before the stream is closed and before the success
            // return, so each pass releases its connection whatever its outcome.
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Throwable ignored) {
                }
            }
            try {
                CommonUtils.closeQuietly(contentStream);
                // The success return sits inside this try, so if closing the stream throws, the
                // text is not returned here and the loop goes on to the retry check.
                if (succeeded) {
                    return responseText;
                }
            } catch (AssertionError assertionError) {
                Logger.e(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + assertionError.toString());
            } catch (Exception exception) {
                Logger.d(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + exception.getMessage());
            }

            if (retryCount >= maxRetries) {
                return responseText;
            }
            retryCount++;
            try {
                Thread.sleep(timeoutMillis);
            } catch (InterruptedException ignored) {
            }
        }
    }

    /**
     * Reads the whole stream into a byte array through CommonUtils.readFully, and every fetch
     * method here reads its body this way.
     */
    public static byte[] readStream(InputStream inputStream) throws IOException {
        return CommonUtils.readFully(inputStream);
    }

    /**
     * Makes one request with a 5000 ms read timeout and no retry. It returns the body only for a
     * 200 response that passes the length checks below, and null for any other code or any
     * Throwable.
     */
    private static byte[] fetchBytes(String url) {
        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + url);
        byte[] result = null;
        InputStream inputStream = null;
        HttpURLConnection connection = null;
        try {
            URL requestUrl = new URL(url);
            connection = (HttpURLConnection) requestUrl.openConnection();
            connection.setRequestProperty(StringDecryptor.decode(""), StringDecryptor.decode(""));
            connection.addRequestProperty(StringDecryptor.decode(""), StringDecryptor.decode(""));
            connection.setReadTimeout(5000);
            int responseCode = connection.getResponseCode();
            Logger.v(StringDecryptor.decode(""), StringDecryptor.decode("") + responseCode);
            if (responseCode == 200) {
                int contentLength = connection.getContentLength();
                inputStream = connection.getInputStream();
                if (inputStream != null) {
                    result = HttpFetcher.readStream(inputStream);
                }
                // getContentLength returns -1 when the length is unknown, and -1 passes all three
                // checks, so such a body is kept at any size. A declared length of 0, a length
                // above 30720 bytes, or a length larger than the bytes actually read discards the
                // body. For example, a declared 1000 with 800 bytes read returns null.
                if (result == null || contentLength == 0) {
                    Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    result = null;
                } else if (contentLength > 30720) {
                    Logger.d(StringDecryptor.decode(""),
                            StringDecryptor.decode("") + 30720);
                    result = null;
                } else if (result.length < contentLength) {
                    Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    result = null;
                }
            } else if (400 == responseCode) {
                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + url);
            } else if (404 == responseCode) {
                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + url);
            } else {
                Logger.d(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + responseCode + StringDecryptor.decode("") + url);
            }
        } catch (Throwable throwable) {
            Logger.w(StringDecryptor.decode(""), StringDecryptor.decode("") + throwable.getMessage());
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Throwable ignored) {
            }
        }
        return result;
    }

    /**
     * Calls fetchBytes up to maxRetries times back to back with no pause and stops at the first
     * non-null result. A maxRetries of 0 or less makes no request and returns null.
     */
    public static byte[] fetchBytesWithRetry(String url, int maxRetries) {
        byte[] result = null;
        int count = 0;
        while (count < maxRetries) {
            result = HttpFetcher.fetchBytes(url);
            if (result != null) break;
            ++count;
        }
        return result;
    }

    /**
     * Runs fetchBytesWithBackoff up to overallRetries times, so requests multiply. With maxEntries
     * 3 and overallRetries 2, each inner call makes up to four attempts, giving up to eight
     * requests. No 30720-byte cap applies on this path.
     */
    public static byte[] fetchBytesRepeated(String url, int maxEntries, long timeoutMilliseconds, int overallRetries) {
        byte[] result = null;
        int count = 0;
        while (count < overallRetries) {
            result = HttpFetcher.fetchBytesWithBackoff(url, maxEntries, timeoutMilliseconds);
            if (result != null) break;
            ++count;
        }
        return result;
    }

    /**
     * Uses the same clamping as fetchStringWithRetry, but the pause grows linearly with
     * retryCount: a base of 2000 ms waits 2000, 4000, then 6000 ms. Only a 200 response or a
     * handshake failure leaves the loop early. Any other code or caught exception, including an
     * unverified peer, is retried until retryCount reaches maxRetries, and then null is returned
     * directly.
     */
    public static byte[] fetchBytesWithBackoff(String requestUrl, int maxRetries, long baseSleepMillis) {
        if (maxRetries < 1 || maxRetries > 10) {
            maxRetries = 1;
        }
        if (baseSleepMillis < 200 || baseSleepMillis > 60000) {
            baseSleepMillis = 2000;
        }

        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + requestUrl);

        HttpURLConnection connection;
        InputStream inputStream;
        byte[] resultBytes;

        resultBytes = null;
        inputStream = null;
        connection = null;

        // responseCode keeps its value across passes. After a handshake failure it still holds the
        // previous attempt's code, or -1 if there was none, and that value picks the log after the
        // loop.
        int responseCode = -1;
        int contentLength = 0;
        int retryCount = 0;

        while (true) {
            try {
                connection = (HttpURLConnection) new URL(requestUrl).openConnection();
                connection.setRequestProperty(StringDecryptor.decode(""), StringDecryptor.decode(""));
                connection.addRequestProperty(StringDecryptor.decode(""), StringDecryptor.decode(""));

                responseCode = connection.getResponseCode();
                Logger.v(StringDecryptor.decode(""), StringDecryptor.decode("") + responseCode);

                if (responseCode == 200) {
                    contentLength = connection.getContentLength();
                    inputStream = connection.getInputStream();
                    if (inputStream != null) {
                        resultBytes = readStream(inputStream);
                    } else {
                        resultBytes = null;
                    }
                    break;
                }

            } catch (SSLPeerUnverifiedException e) {
                Logger.ee(StringDecryptor.decode(""), StringDecryptor.decode(""));

            } catch (SSLHandshakeException e) {
                // a failed handshake is not retried
                Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode(""));
                resultBytes = null;
                break;

            } catch (Exception e) {
                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());

            } finally {
                // The stream is closed on the 200 path too, but readStream has already copied the
                // body into resultBytes, so the checks after the loop still see it.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {}
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }

            // other failures are retried with a growing pause
            if (retryCount >= maxRetries) {
                return null;
            }
            retryCount++;
            try {
                Thread.sleep(retryCount * baseSleepMillis);
            } catch (InterruptedException ignored) {}
        }

        // 处理不同的 HTTP 状态码
        if (responseCode == 200) {
            try {
                // A length of -1 means the length is unknown and passes both checks. A null
                // resultBytes with a nonzero length makes the length check throw, and the catch
                // then leads to the final null return.
                if (contentLength == 0) {
                    Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    return null;
                }
                if (resultBytes.length < contentLength) {
                    Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    return null;
                }
                return resultBytes;
            } catch (Exception e) {
                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
            }
        } else if (responseCode == 400) {
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + requestUrl);
        } else if (responseCode == 404) {
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + requestUrl);
        } else {
            Logger.d(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + responseCode + StringDecryptor.decode("") + requestUrl);
        }

        return null;
    }
}
