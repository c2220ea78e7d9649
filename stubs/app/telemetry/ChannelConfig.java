// Stand-in for the maker's business SDK's channel setting (app.telemetry.ChannelConfig, as the app names it),
// which no registry serves: the release channel this build was given; none is given here.
package app.telemetry;

public class ChannelConfig {
    private String channel = "";

    public String getChannel() {
        return channel;
    }
}
