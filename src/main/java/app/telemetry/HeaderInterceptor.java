package app.telemetry;

import com.daltedex.business.bbase;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 拦截器，为请求添加token请求头
 */
public class HeaderInterceptor implements Interceptor{
    @Override
    public Response intercept(Chain chain) throws IOException {
     Request request=chain.request();

        String token = ActivationManager2.getToken(bbase.app());

        String url=request.url().toString();

        if (url.contains(StringDecryptor.decode(""))){
            return chain.proceed(request);
        }else {
            if(token==null){
                token="";
            }
            request = request.newBuilder().addHeader(StringDecryptor.decode(""), StringDecryptor.decode("") + token).build();

        }
        return chain.proceed(request);

    }
}
