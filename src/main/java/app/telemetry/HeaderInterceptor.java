/*
 * OkHttp interceptor with two modes fixed at construction. The public no-arg constructor builds a
 * mode that reads the activation token from ActivationManager2 and adds it as a header, except for
 * URLs containing a decoded marker. INSTANCE uses the session mode, which takes its token from
 * RetrofitFactory's loaded config and also stamps time headers.
 */
package app.telemetry;

import com.daltedex.business.bbase;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 拦截器，为请求添加token请求头
 * INSTANCE (RetrofitFactory's client) adds the session's headers and answers 400 without a session.
 */
public class HeaderInterceptor implements Interceptor{
    public static final HeaderInterceptor INSTANCE = new HeaderInterceptor(true);

    /**
     * Fixed per instance; true sends every request through interceptSession instead of the token
     * path below.
     */
    private final boolean sessionHeaders;

    public HeaderInterceptor() {
        this(false);
    }

    HeaderInterceptor(boolean sessionHeaders) {
        this.sessionHeaders = sessionHeaders;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (sessionHeaders) {
            return interceptSession(chain);
        }
     Request request=chain.request();

        String token = ActivationManager2.getToken(bbase.app());

        String url=request.url().toString();

        // Requests whose URL contains this decoded substring go out unchanged, with no token
        // header.
        if (url.contains(StringDecryptor.decode(""))){
            return chain.proceed(request);
        }else {
            // A missing token still produces the header, carrying only the decoded prefix as its
            // value.
            if(token==null){
                token="";
            }
            request = request.newBuilder().addHeader(StringDecryptor.decode(""), StringDecryptor.decode("") + token).build();

        }
        return chain.proceed(request);

    }

    private Response interceptSession(Interceptor.Chain chain) throws IOException {
        // Preconditions2.areEqual compares the config token with the literal empty string; on a
        // match the session is cleared first.
        if (Preconditions2.areEqual(RetrofitFactory.access$loadConfig(RetrofitFactory.INSTANCE).getToken(), (Object) "")) {
            RetrofitFactory.access$loadConfig(RetrofitFactory.INSTANCE).clearSession();
            // The request is never sent; the caller receives this locally built 400 response, tied
            // to the original request, with an empty body.
            return new Response.Builder().code(400).protocol(Protocol.HTTP_2).message(StringDecryptor.decode("")).body(ResponseBody.create(MediaType.get(StringDecryptor.decode("")), "")).request(chain.request()).build();
        }
        // Adds three headers: the config token after a decoded prefix, the current time in
        // milliseconds from DateTimeUtils, and its UTC offset id.
        return chain.proceed(chain.request().newBuilder().addHeader(StringDecryptor.decode(""), StringDecryptor.decode("") + RetrofitFactory.access$loadConfig(RetrofitFactory.INSTANCE).getToken()).addHeader(StringDecryptor.decode(""), String.valueOf(DateTimeUtils.INSTANCE.currentTimeMillis())).addHeader(StringDecryptor.decode(""), DateTimeUtils.INSTANCE.getUtcOffsetId()).build());
    }
}
