// Stand-in for the lamech push SDK's ordered target dimension (com.daltedex.lamech.push.model.ComparableDimension),
// which no registry serves: values a push is meant for or not, and the bounds of a range; null means any.
package com.daltedex.lamech.push.model;

public class ComparableDimension {
    private String[] include;
    private String[] exclude;
    private String gte;
    private String lte;
    private String gt;
    private String lt;

    public String[] cbb() {
        return include;
    }

    public String[] cbe() {
        return exclude;
    }

    /** At least. */
    public String caz() {
        return gte;
    }

    /** At most. */
    public String cay() {
        return lte;
    }

    /** Greater than. */
    public String cba() {
        return gt;
    }

    /** Less than. */
    public String cbc() {
        return lt;
    }
}
