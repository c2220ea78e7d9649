// Stand-in for the naga ad SDK's click handler that a paused action can go on with (served by no registry).
package com.daltedex.ads.naga.internal;

public interface ResumableActionHandler extends ActionHandler {
    void resume();
}
