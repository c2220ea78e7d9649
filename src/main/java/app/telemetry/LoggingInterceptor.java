package app.telemetry;

import kotlin.TuplesKt;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.Charset;

import kotlin.TypeCastException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;

import org.json.JSONObject;

public final class LoggingInterceptor extends BaseInterceptor {

    private final Charset charset;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LoggingInterceptor() {
        Charset charset = Charset.forName(StringDecryptor.decode(""));
        Preconditions2.checkNotNull(charset, StringDecryptor.decode(""));
        this.charset = charset;
    }

    @Override
    public Response handleRequest(Interceptor.Chain chain) {
        Preconditions2.checkNotNullParameter(chain, StringDecryptor.decode(""));
        return interceptWithLogging(chain);
    }

    private final Response interceptWithLogging(Interceptor.Chain chain) {
        Request request = chain.request();
        String requestJson = "";
        try {
            RequestBody body = request.body();
            if (body == null) {
                requestJson = "";
            } else if (body instanceof FormBody) {
                JSONObject jsonObject = new JSONObject();
                RequestBody formRequestBody = request.body();
                if (formRequestBody == null) {
                    throw new TypeCastException(StringDecryptor.decode(""));
                }
                FormBody formBody = (FormBody) formRequestBody;
                int size = formBody.size();
                for (int i = 0; i < size; i++) {
                    Logger8.debug(StringDecryptor.decode("") + formBody.encodedName(i));
                    jsonObject.put(formBody.encodedName(i), formBody.encodedValue(i));
                }
                String formJson = jsonObject.toString();
                Preconditions2.checkNotNull(formJson, StringDecryptor.decode(""));
                requestJson = formJson;
            } else {
                Buffer bodyBuffer = new Buffer();
                body.writeTo((BufferedSink) bodyBuffer);
                String bodyText = bodyBuffer.readUtf8();
                Preconditions2.checkNotNull(bodyText, StringDecryptor.decode(""));
                requestJson = bodyText;
                Request.Builder builder = request.newBuilder();
                request = builder.method(request.method(), body).build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Response proceed;
        try {
            proceed = chain.proceed(request);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
        try {
            String urlString = request.url().toString();
            Preconditions2.checkNotNull(urlString, StringDecryptor.decode(""));
            RequestBody requestBody = request.body();
            ResponseBody responseBody = proceed.body();
            long contentLength = responseBody != null ? responseBody.contentLength() : 0;
            BufferedSource source = responseBody != null ? responseBody.source() : null;
            if (source != null) {
                source.request(Long.MAX_VALUE);
            }
            Buffer buffer = source != null ? source.getBuffer() : null;
            MediaType contentType = requestBody != null ? requestBody.contentType() : null;
            Charset charset = this.charset;
            if (contentType != null) {
                charset = (Charset) contentType.charset(this.charset);
                if (charset == null) {
                    charset = this.charset;
                }
            }
            String responseText = "";
            if (contentLength != 0) {
                String responseResult = null;
                if (buffer != null) {
                    Buffer bufferCopy = buffer.clone();
                    if (bufferCopy != null) {
                        responseResult = bufferCopy.readString(charset);
                    }
                }
                if (responseResult != null) {
                    responseText = responseResult;
                }
                JSONObject responseJson = new JSONObject(responseText);
                int errCode = 0;
                if (responseJson.has(StringDecryptor.decode(""))) {
                    errCode = responseJson.optInt(StringDecryptor.decode(""));
                }
                if (errCode != 0) {
                    reportLog(urlString, requestJson, errCode);
                }
            }
            if (proceed.code() != 200) {
                reportLog(urlString, requestJson, proceed.code());
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        Preconditions2.checkNotNull(proceed, StringDecryptor.decode(""));
        return proceed;
    }

    private final void reportLog(String url, String requestJson, int code) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), url), TuplesKt.to(StringDecryptor.decode(""), requestJson), TuplesKt.to(StringDecryptor.decode(""), Integer.valueOf(code)));
    }

    // 不声明受检异常，原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
