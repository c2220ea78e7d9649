// Stand-in for the maker's experiment SDK's sync constants (com.daltedex.ezalter.SyncExpConsts), which no
// registry serves: what the app asks the server about an experiment and what the server answers.
package com.daltedex.ezalter;

public final class SyncExpConsts {

    private SyncExpConsts() {
    }

    public enum RequestStatus {
        JOINED,
        ABANDONED
    }

    public enum ResultStatus {
        ACK,
        REJECT
    }
}
