// Stand-in for the lamech push SDK's channel interface (com.daltedex.lamech.push PushProtocol), which no registry
// serves: what each phone maker's push channel offers the SDK, the same interface as the SDK's app.telemetry.PushChannel.
package com.daltedex.lamech.push;

import app.telemetry.PushChannel;

public interface PushProtocol extends PushChannel {
}
