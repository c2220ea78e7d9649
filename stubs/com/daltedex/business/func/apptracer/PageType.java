// Stand-in for the maker's business SDK (com.daltedex.business): the kinds of page its tracer records.
package com.daltedex.business.func.apptracer;

public enum PageType {
    activity, fragment, others
}
