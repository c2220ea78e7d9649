// Stand-in for the maker's experiment SDK's experiment kinds (com.daltedex.ezalter.ExpAttribute), which no
// registry serves: who assigns the variant and whether it may change. The experiment database stores the
// ordinal.
package com.daltedex.ezalter;

public enum ExpAttribute {
    LOCAL_DIVERT,
    BIZ_SERVER_DIVERT,
    CHANGE_TOLERABLE,
    CONSISTENT_EXPERIENCE
}
