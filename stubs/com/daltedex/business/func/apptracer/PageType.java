// Stand-in for the maker's business SDK (com.daltedex.business): the kinds of page its tracer records.
package com.daltedex.business.func.apptracer;

public enum PageType {
    activity, fragment, others, carrack, count, all_duration;

    /** The kind a page was registered with in the SDK's page trace, else the given default, by name. */
    public static String getPageType(String name, PageType defaultType) {
        PageType type = com.daltedex.business.bbase.cbo().typeOf(name);
        return (type != null ? type : defaultType).name();
    }
}
