// Stand-in for the maker's push SDK (com.daltedex.lamech.push): whether a received push was shown.
package com.daltedex.lamech.push;

public enum EdStatus {
    SUCCESS, BLOCK;

    /** Why a push was not shown. */
    public enum Info {
        ED_BLOCK_EXPIRE, ED_BLOCK_CONTENT, ED_BLOCK_TARGET
    }
}
