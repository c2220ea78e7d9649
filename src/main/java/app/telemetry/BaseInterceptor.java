/*
 * An abstract OkHttp interceptor that lets subclasses answer requests in handleRequest. Because
 * shouldIntercept returns true for every request, each request is routed to handleRequest. The
 * proceed branch would pass a request on unchanged.
 */
package app.telemetry;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseInterceptor implements Interceptor {
   @Override
   public Response intercept(Interceptor.Chain chain) throws IOException {
      Preconditions2.checkNotNullParameter(chain, StringDecryptor.decode(""));
      Request request = chain.request();
      Preconditions2.checkNotNullExpressionValue(request, StringDecryptor.decode(""));
      Response response;
      if(this.shouldIntercept(request)) {
         response = this.handleRequest(chain);
      } else {
         response = chain.proceed(request);
         Preconditions2.checkNotNullExpressionValue(response, StringDecryptor.decode(""));
      }
      return response;
   }

   /**
    * Subclasses must produce the response. This signature declares no IOException, so a subclass
    * cannot throw one out of it as a checked exception.
    */
   public abstract Response handleRequest(Interceptor.Chain chain);

   private final boolean shouldIntercept(Request request) {
      return true;
   }
}
