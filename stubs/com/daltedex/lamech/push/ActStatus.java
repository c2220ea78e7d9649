// Stand-in for the maker's push SDK (com.daltedex.lamech.push): what the user did with a shown push.
package com.daltedex.lamech.push;

public enum ActStatus {
    CLICK;

    /** What a click resolved to; PLACEHOLDER when nothing handled it. */
    public enum Info {
        PLACEHOLDER
    }
}
