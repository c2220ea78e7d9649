package app.telemetry;

import io.reactivex.functions.Consumer;

import com.norbefen.money.cn.network.bean.EmptyResp;

final class EmptyRespConsumer<T> implements Consumer {
    public static final EmptyRespConsumer INSTANCE = new EmptyRespConsumer<>();

    EmptyRespConsumer() {
    }

    @Override
    public void accept(Object response) {
        this.handleResponse((EmptyResp) response);
    }

    public final void handleResponse(EmptyResp response) {
    }
}
