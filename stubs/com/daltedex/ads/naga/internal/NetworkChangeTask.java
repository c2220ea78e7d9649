// Stand-in for the naga ad SDK's task run when the network comes back (served by no registry). The SDK resumes its
// pending ad requests and downloads there; with no ad server and no download here nothing is pending.
package com.daltedex.ads.naga.internal;

public final class NetworkChangeTask implements Runnable {
    @Override
    public void run() {
    }
}
