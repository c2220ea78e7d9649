// Stand-in for Taobao's network SDK (anet.channel.request.b), which no file declares and no registry serves: a cancelable around a running future.
package anet.channel.request;

import java.util.concurrent.Future;

public class b implements Cancelable {
    private final Future future;
    private final String seq;

    public b(Future future, String seq) {
        this.future = future;
        this.seq = seq;
    }

    @Override
    public void cancel() {
        if (future != null) {
            future.cancel(true);
        }
    }
}
