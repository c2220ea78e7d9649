// Stand-in for the maker's experiment SDK's record of one experiment's change (com.daltedex.ezalter.ChangedExpMeta),
// which no registry serves: the experiment as it is now and what changed.
package com.daltedex.ezalter;

import app.telemetry.ExpRecord;

public class ChangedExpMeta {

    public enum ChangeType {
        NONE,
        NEW,
        DELETE,
        STATE_CHANGE,
        PARAM_CHANGE
    }

    /** Two records of one experiment that differ where they may not (its key or its variant). */
    public static class EzalterUnexpectedChangeException extends Exception {
        public EzalterUnexpectedChangeException(String message) {
            super(message);
        }
    }

    public final ExpRecord value;
    public final ChangeType type;

    public ChangedExpMeta(ExpRecord value, ChangeType type) {
        this.value = value;
        this.type = type;
    }
}
