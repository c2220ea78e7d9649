/*
 * A mutable holder of five padding values: top, left, right, bottom and end, each with its own
 * getter and setter. All start at 0. The setters store any int as given, negatives included, with
 * no checks and no link between the values.
 */
package app.telemetry;

public final class PaddingSet {
    private int paddingTop;
    private int paddingLeft;
    private int paddingRight;
    private int paddingBottom;
    private int paddingEnd;

    public final int getPaddingLeft() {
        return this.paddingLeft;
    }

    public final void setPaddingLeft(int i) {
        this.paddingLeft = i;
    }

    public final int getPaddingTop() {
        return this.paddingTop;
    }

    public final void setPaddingTop(int i) {
        this.paddingTop = i;
    }

    public final int getPaddingRight() {
        return this.paddingRight;
    }

    public final void setPaddingRight(int i) {
        this.paddingRight = i;
    }

    public final int getPaddingEnd() {
        return this.paddingEnd;
    }

    public final void setPaddingEnd(int i) {
        this.paddingEnd = i;
    }

    public final int getPaddingBottom() {
        return this.paddingBottom;
    }

    public final void setPaddingBottom(int i) {
        this.paddingBottom = i;
    }
}
