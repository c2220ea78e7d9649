/*
 * Single-method interface for anything that can supply a text value.
 */
package app.telemetry;

public interface TextSource2 
{
    String getText();
}
