// Stand-in for the metis sampling SDK's sampling bucket (com.daltedex.metis.net.module.RatioListItemBean), which no
// registry serves: one bucket of the sampling ratios its server answers with.
package com.daltedex.metis.net.module;

public class RatioListItemBean {
    private String name;
    private float value;

    @Override
    public String toString() {
        return "{" + name + "=" + value + "}";
    }
}
