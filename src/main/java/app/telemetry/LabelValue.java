/*
 * Mutable label and value text pair; StepDataBinder attaches one per bar, holding the date label
 * and the formatted step count.
 */
package app.telemetry;

public final class LabelValue {
    private String label;
    private String value;

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String str) {
        this.label = str;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String str) {
        this.value = str;
    }
}
