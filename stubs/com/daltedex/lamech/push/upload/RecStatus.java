// Stand-in for the lamech push SDK's receive status (served by no registry): whether a received push passed its checks,
// and why it was blocked.
package com.daltedex.lamech.push.upload;

import java.util.Locale;

public enum RecStatus {
    PASS, BLOCK;

    public String getContent() {
        return name().toLowerCase(Locale.ROOT);
    }

    public enum Info {
        BLOCK_EXPIRE, BLOCK_PARSE_FAIL, BLOCK_SUPPORT_FAIL;

        public String getContent() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
