// Stand-in for Bytedance AppLog's OAID observer (com.bytedance.embedapplog.IOaidObserver), which no file declares and
// no registry serves: what the app registers to hear the OAID once the device register has loaded it.
package com.bytedance.embedapplog;

public interface IOaidObserver {

    void onOaidLoaded(Oaid oaid);

    final class Oaid {
        public final String id;

        public Oaid(String id) {
            this.id = id;
        }
    }
}
