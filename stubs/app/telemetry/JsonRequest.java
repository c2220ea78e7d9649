// Stand-in for the JSON request of Pangle's adnet layer (a Volley fork no registry serves): parses the answer's body
// as a JSON object and hands it, or the error, to its listener.
package app.telemetry;

import com.bytedance.sdk.adnet.core.Request;
import com.bytedance.sdk.adnet.err.VAdError;

import org.json.JSONObject;

public class JsonRequest extends Request<JSONObject> {
    private final JSONObject body;

    public JsonRequest(int method, String url, JSONObject body, Response2.ResponseCallback<JSONObject> listener) {
        super(method, url, listener);
        this.body = body;
    }

    public JSONObject getBody() {
        return body;
    }

    @Override
    public Response2<JSONObject> parseNetworkResponse(NetworkResponse2 response) {
        try {
            return new Response2<>(new JSONObject(new String(response.data, "UTF-8")), null);
        } catch (Exception e) {
            return new Response2<>(null, new VAdError(String.valueOf(e)));
        }
    }

    @Override
    public void deliverResponse(Response2<JSONObject> response) {
        if (getListener() == null) {
            return;
        }
        if (response.isSuccess()) {
            getListener().onSuccess(response);
        } else {
            getListener().onFailure(response);
        }
    }

    @Override
    public int compareTo(Request<JSONObject> other) {
        return 0;
    }
}
