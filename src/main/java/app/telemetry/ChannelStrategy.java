package app.telemetry;

import com.daltedex.business.bbase;
import com.tencent.bugly.BuglyStrategy;

/*
* 出版渠道管理
* */
public final class ChannelStrategy extends BuglyStrategy {

    ChannelStrategy() {
        super();
    }

    @Override
    public String getAppChannel() {
        String appChannel = bbase.cbz();
        Preconditions2.checkNotNullExpressionValue(appChannel, StringDecryptor.decode(""));
        return appChannel;
    }
}
