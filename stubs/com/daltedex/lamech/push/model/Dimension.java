// Stand-in for the lamech push SDK's target dimension (com.daltedex.lamech.push.model.Dimension), which no registry
// serves: the values a push is meant for and those it is not; null means any.
package com.daltedex.lamech.push.model;

public class Dimension {
    private String[] include;
    private String[] exclude;

    /** The values a push is meant for. */
    public String[] caz() {
        return include;
    }

    /** The values a push is not meant for. */
    public String[] cay() {
        return exclude;
    }
}
