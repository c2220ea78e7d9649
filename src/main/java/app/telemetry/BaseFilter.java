/*
 * Base class holding the frame classifier and tag label that lag strategies such as
 * StackTraceFilter read.
 */
package app.telemetry;

abstract class BaseFilter {
    protected StackSampler.Classifier filter;
    protected String label;

    BaseFilter(StackSampler.Classifier filter, String label) {
        this.filter = filter;
        this.label = label;
    }
}
