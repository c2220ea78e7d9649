// Stand-in for the runnable of HMS' threaded update download (com.huawei.hms.update.a.d, an inner class of update.a.c in HMS' SDK), which no registry serves: it runs the wrapped download with a listener that answers on the main thread.
package com.huawei.hms.update.a;

class d implements Runnable {
    private final c owner;
    private final com.huawei.hms.update.a.a.b listener;
    private final com.huawei.hms.update.a.a.c request;

    d(c owner, com.huawei.hms.update.a.a.b listener, com.huawei.hms.update.a.a.c request) {
        this.owner = owner;
        this.listener = listener;
        this.request = request;
    }

    @Override
    public void run() {
        owner.a_10.a(c.b(listener), request);
    }
}
