// Stand-in for JPush core's action interface (cn.jiguang.internal.JCoreHelperAction), which no registry
// serves: the core hands its events, direct calls and common methods to the implementation it loads.
package cn.jiguang.internal;

import android.content.Context;
import android.os.Bundle;

public abstract class JCoreHelperAction {

    public abstract Bundle directHandle(Context context, String messagePair, String messageName, Bundle parameters);

    public abstract Object onCommonMethod(Context context, String methodName, Object params);

    public abstract Object onEvent(Context context, String tag, int actionStage, String strValue, Bundle bundle,
                                   Object... objects);
}
