// Stand-in for the lamech push SDK's request telling its server whether the user lets notifications show (served by
// no registry).
package com.daltedex.lamech.push.model;

public class NotiConfigRequest {
    private final int notiSwitch;

    public NotiConfigRequest(int notiSwitch) {
        this.notiSwitch = notiSwitch;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NotiConfigRequest && ((NotiConfigRequest) o).notiSwitch == notiSwitch;
    }

    @Override
    public int hashCode() {
        return notiSwitch;
    }
}
