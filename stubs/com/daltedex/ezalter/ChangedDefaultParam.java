// Stand-in for the maker's experiment SDK's change of one default parameter (com.daltedex.ezalter.ChangedDefaultParam),
// which no registry serves: its key, its value and whether it was added, changed or removed.
package com.daltedex.ezalter;

public class ChangedDefaultParam {

    public enum ChangeType {
        ADD,
        MODIFY,
        DELETE
    }

    public final String key;
    public final String value;
    public final ChangeType type;

    public ChangedDefaultParam(String key, String value, ChangeType type) {
        this.key = key;
        this.value = value;
        this.type = type;
    }
}
