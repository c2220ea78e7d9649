// Stand-in for JPush's record of one tag or alias request (cn.jpush.android.api.CallBackParams), which no registry
// serves: what was asked (proto type, action, tags, alias, the app's sequence and callback) and when, so that an
// answer can be matched to it and a request with no answer times out.
package cn.jpush.android.api;

import java.util.Set;

public class CallBackParams {
    public int sequence;
    public int protoType;
    public int action;
    public String alias;
    public Set<String> tags;
    public TagAliasCallback tagAliasCallBack;
    private final long createTime = System.currentTimeMillis();

    public boolean isTimeOut(long timeoutMillis) {
        return System.currentTimeMillis() - createTime > timeoutMillis;
    }

    @Override
    public String toString() {
        return "CallBackParams{sequence=" + sequence + ", protoType=" + protoType + ", action=" + action
                + ", alias=" + alias + ", tags=" + tags + "}";
    }
}
