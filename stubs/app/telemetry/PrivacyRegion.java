// Stand-in for the maker's privacy SDK (com.daltedex.tark.privacy), which no registry serves: a region whose privacy rules
// the SDK applies (a country, or a group of them).
package app.telemetry;

public interface PrivacyRegion {
}
