// Stand-in for Taobao ACCS' service base (com.taobao.accs.base.TaoBaseService), which no registry serves: only the extra info handed to listeners.
package com.taobao.accs.base;

public abstract class TaoBaseService {
    public static class ExtraInfo {
    }
}
