// Stand-in for the maker's experiment SDK's state of one experiment (com.daltedex.ezalter.ExpState), which
// no registry serves: joined or abandoned, and whether the server knows it yet. stateStr is what the
// experiment database stores; findExpState reads it back.
package com.daltedex.ezalter;

public enum ExpState {
    NONE("none"),
    PREFETCH("prefetch"),
    JOIN_NOT_SYNCED("join_not_synced"),
    JOIN_AND_SYNCED("join_and_synced"),
    ABANDON_NOT_SYNCED("abandon_not_synced"),
    ABANDON_AND_SYNCED("abandon_and_synced");

    public final String stateStr;

    ExpState(String stateStr) {
        this.stateStr = stateStr;
    }

    public static ExpState findExpState(String stateStr) {
        for (ExpState state : values()) {
            if (state.stateStr.equals(stateStr)) {
                return state;
            }
        }
        return NONE;
    }
}
