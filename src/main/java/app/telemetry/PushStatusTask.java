package app.telemetry;

import com.daltedex.lamech.push.upload.PushStatusUsageRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PushStatusTask extends AbstractTask {

    private PushStatusUsageRequest request;
    private Callback<Void> callback;

    // 使用空回调，失败时仍会重新入队
    public PushStatusTask(final PushStatusUsageRequest request) {
        this(request, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Do nothing
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // Do nothing
            }
        });
    }

    public PushStatusTask(
            final PushStatusUsageRequest request,
            final Callback<Void> callback) {
        this.request = request;
        this.callback = new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                callback.onFailure(call, t);
                // 对于失败任务重新入队
                BackgroundDispatcher.getInstance().postPending(new PushStatusTask(request, callback));
            }
        };
    }

    @Override
    public void execute() {
        ApiClientManager.getInstance()
                .getSecondaryApi()
                .uploadPushStatus(request)
                .enqueue(callback);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PushStatusTask that = (PushStatusTask) o;

        return request.equals(that.request);
    }

    @Override
    public int hashCode() {
        return request.hashCode();
    }
}
