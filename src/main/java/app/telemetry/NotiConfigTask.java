package app.telemetry;

import com.daltedex.lamech.common.model.SimpleResponse;
import com.daltedex.lamech.push.model.NotiConfigRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotiConfigTask extends AbstractTask {

    private NotiConfigRequest request;
    private Callback<SimpleResponse> callback;

    public NotiConfigTask(
            final NotiConfigRequest request,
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
                BackgroundDispatcher.getInstance().postPending(new NotiConfigTask(request, callback));
            }
        };
    }

    @Override
    public void execute() {
        ApiClientManager.getInstance()
                .getSecondaryApi()
                .uploadNotiConfig(request)
                .enqueue(callback);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NotiConfigTask that = (NotiConfigTask) o;

        return request.equals(that.request);
    }

    @Override
    public int hashCode() {
        return request.hashCode();
    }
}
