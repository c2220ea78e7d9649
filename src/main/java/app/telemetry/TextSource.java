/*
 * Exposes a value and a name as two string getters.
 */
package app.telemetry;

interface TextSource {
    String getValue();

    String getName();
}
