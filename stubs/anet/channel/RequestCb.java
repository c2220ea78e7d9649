// Stand-in for Taobao's network SDK (anet.channel.RequestCb), which no file declares and no registry serves: the callback of a sent request.
package anet.channel;

import anet.channel.bytes.ByteArray;
import anet.channel.statist.RequestStatistic;
import java.util.List;
import java.util.Map;

public interface RequestCb {
    void onResponseCode(int code, Map<String, List<String>> headers);

    void onDataReceive(ByteArray data, boolean isFinished);

    void onFinish(int code, String msg, RequestStatistic rs);
}
