// Stand-in for the maker's usage-statistics SDK session tracker (app.telemetry.ManagerHolder, as the app names it), which no registry serves.
package app.telemetry;

/** The tracker that the usage SDK creates once per configuration; it keeps the configuration it was made with. */
public class ManagerHolder {
    private final NetworkConfig2 config;

    public ManagerHolder(NetworkConfig2 config) {
        this.config = config;
    }
}
