// Stand-in for JPush core's own SDK action (cn.jiguang.core.CoreDispatchAction), which no registry serves: the
// core registers it beside the other SDKs' actions; it names the core's version and takes part in nothing else.
package cn.jiguang.core;

import cn.jiguang.api.JDispatchAction;
import cn.jiguang.bootstrap.Launcher;

public class CoreDispatchAction extends JDispatchAction {

    @Override
    public String getSdkVersion(String actionName) {
        return Launcher.sdkVersionName;
    }
}
