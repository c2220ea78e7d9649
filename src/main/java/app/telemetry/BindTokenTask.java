package app.telemetry;

import com.daltedex.lamech.common.model.SimpleResponse;
import com.daltedex.lamech.push.model.BindTokenRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindTokenTask extends AbstractTask {

    private BindTokenRequest request;
    private Callback<SimpleResponse> callback;
    private int requestHash;

    public BindTokenTask(
            final BindTokenRequest request,
            final Callback<SimpleResponse> callback) {
        this.request = request;
        this.callback = new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                callback.onFailure(call, t);
                // 对于失败任务重新入队
                BackgroundDispatcher.getInstance().postPending(new BindTokenTask(request, callback));
            }
        };
        this.requestHash = request.hashCode();
    }

    @Override
    public void execute() {
        ApiClientManager.getInstance()
                .getPrimaryApi()
                .bindToken(request)
                .enqueue(callback);
    }

    @Override
    public int hashCode() {
        return requestHash;
    }
}
