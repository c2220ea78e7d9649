// Stand-in for the maker's usage-statistics SDK record (com.daltedex.usage.UsageData), which no registry serves.
package com.daltedex.usage;

import java.io.Serializable;

/** One usage record as the dispatcher stores it in its cache files: its table, path and JSON value. */
public class UsageData implements Serializable {
    private static final long serialVersionUID = 1L;

    public String type;
    public String path;
    public String value;
}
