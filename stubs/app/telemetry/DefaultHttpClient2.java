// Stand-in for the default network client of Bytedance's AppLog (GzipHttpClient's instance, declared by no file): there
// is no server here, so every request fails with CommonHttpException and nothing leaves this machine.
package app.telemetry;

import com.bytedance.common.utility.CommonHttpException;

import java.util.Map;

class DefaultHttpClient2 extends GzipHttpClient {

    @Override
    public String executeGet(String url, Map<String, String> headers, RequestOptions options) throws Exception {
        throw new CommonHttpException(0, url);
    }

    @Override
    public String executePost(String url, byte[] bytes, Map<String, String> headers, RequestOptions options) throws CommonHttpException {
        throw new CommonHttpException(0, url);
    }
}
